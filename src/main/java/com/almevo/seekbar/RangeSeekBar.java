/*
 * Holds every value as a double: the absolute bounds and the selected min and max. toScreen maps a
 * value to a pixel on the track from left() to right(), and toValue maps a pixel back. On
 * touch-down the nearer thumb is taken, move() rounds the touched value and clamps it against the
 * other thumb, and notifyListener turns both values back into T through toT. The type of T comes
 * from the minimum passed to setRangeValues; before that call the getters return Integers over 0
 * to 100.
 */
package com.almevo.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a range between an absolute minimum and maximum. The listener is
 * told of the new range when a thumb is released, or while dragging when setNotifyWhileDragging(true).
 * Values are whole numbers of the type of the minimum given to setRangeValues.
 */
public class RangeSeekBar<T extends Number> extends View {

    /** Told when the selected range changes. */
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T absoluteMinValue;
    private T absoluteMaxValue;
    /**
     * These defaults, 0 to 100, apply until setRangeValues replaces them.
     */
    private double absoluteMin = 0;
    private double absoluteMax = 100;
    private double selectedMin = 0;
    private double selectedMax = 100;
    private boolean notifyWhileDragging;
    private OnRangeSeekBarChangeListener<T> listener;
    private int pressedThumb; // 0 none, 1 min, 2 max
    /**
     * The radius is 10dp in pixels. It also insets both ends of the track so a thumb at either
     * bound is drawn fully.
     */
    private final float thumbRadius;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    /**
     * Any earlier selection is dropped and reset to the whole new range.
     */
    public void setRangeValues(T minValue, T maxValue) {
        absoluteMinValue = minValue;
        absoluteMaxValue = maxValue;
        absoluteMin = minValue.doubleValue();
        absoluteMax = maxValue.doubleValue();
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
        invalidate();
    }

    public void setSelectedMinValue(T value) {
        // Clamped against the current max so the thumbs never cross, e.g. with a 0–100 range and
        // the max at 60, setting 80 gives 60. Unlike a drag, the value is not rounded here.
        selectedMin = clamp(value.doubleValue(), absoluteMin, selectedMax);
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        selectedMax = clamp(value.doubleValue(), selectedMin, absoluteMax);
        invalidate();
    }

    public T getSelectedMinValue() {
        return toT(selectedMin);
    }

    public T getSelectedMaxValue() {
        return toT(selectedMax);
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        this.listener = listener;
    }

    private static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    @SuppressWarnings("unchecked")
    private T toT(double value) {
        // The value is rounded first and then boxed as the same type as the absolute minimum, e.g.
        // 12.6 becomes Long 13 or Double 13.0. Number types other than Long, Double or Float fall
        // through to Integer.
        long rounded = Math.round(value);
        Number sample = absoluteMinValue != null ? absoluteMinValue : Integer.valueOf(0);
        if (sample instanceof Long) {
            return (T) Long.valueOf(rounded);
        }
        if (sample instanceof Double) {
            return (T) Double.valueOf(rounded);
        }
        if (sample instanceof Float) {
            return (T) Float.valueOf(rounded);
        }
        return (T) Integer.valueOf((int) rounded);
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float toScreen(double value) {
        double span = absoluteMax - absoluteMin;
        // A zero or negative span maps every value to the left end, which avoids dividing by zero.
        double fraction = span <= 0 ? 0 : (value - absoluteMin) / span;
        return (float) (left() + fraction * (right() - left()));
    }

    private double toValue(float x) {
        double width = right() - left();
        // x is clamped to the track, e.g. with a track from 20 to 220 and a 0–100 range, x=120
        // gives 0.5 and so 50, and x=300 gives 100.
        double fraction = width <= 0 ? 0 : clamp((x - left()) / width, 0, 1);
        return absoluteMin + fraction * (absoluteMax - absoluteMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is three thumb radii plus vertical padding. The width is taken straight from
        // the spec, whatever its mode.
        int height = (int) (thumbRadius * 3) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), cy, right(), cy, paint);
        paint.setColor(Color.parseColor("#E45D42"));
        canvas.drawLine(toScreen(selectedMin), cy, toScreen(selectedMax), cy, paint);
        canvas.drawCircle(toScreen(selectedMin), cy, thumbRadius, paint);
        canvas.drawCircle(toScreen(selectedMax), cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - toScreen(selectedMin));
                float toMax = Math.abs(x - toScreen(selectedMax));
                // A touch more than two radii (20dp) from both thumbs is declined, so the parent
                // can still handle it.
                if (Math.min(toMin, toMax) > thumbRadius * 2) {
                    pressedThumb = 0;
                    return false;
                }
                // With both thumbs on one spot, a touch right of them takes the max thumb.
                pressedThumb = toMin < toMax || (toMin == toMax && x < toScreen(selectedMin)) ? 1 : 2;
                // This keeps a scrolling parent from taking over the gesture while a thumb is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Moving on touch-down makes the thumb jump to the finger at once.
                move(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    move(x);
                    if (notifyWhileDragging) {
                        notifyListener();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both apply the last position, clear the thumb, and notify once, so
                // the listener always hears the final range.
                if (pressedThumb != 0) {
                    move(x);
                    pressedThumb = 0;
                    notifyListener();
                }
                return true;
            default:
                return true;
        }
    }

    private void move(float x) {
        // The value is rounded before clamping, so a drag snaps to whole numbers, e.g. 49.6
        // becomes 50.
        double value = Math.round(toValue(x));
        if (pressedThumb == 1) {
            selectedMin = clamp(value, absoluteMin, selectedMax);
        } else if (pressedThumb == 2) {
            selectedMax = clamp(value, selectedMin, absoluteMax);
        }
        invalidate();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
        }
    }
}

/*
 * Draws a 270-degree arc in a square fitted to the smaller side of the view. While the view is
 * visible, it redraws every animation frame with the arc's start angle moved on.
 */
package com.almevo.ui.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An indeterminate spinner: an arc that turns while the view is shown. */
public class ProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#E45D42"));
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // The square is inset by the stroke width on each side so the stroke isn't cut at the
        // edges. Example: a 100x80 view with a 4px stroke gives a 72px square from 4 to 76.
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        bounds.set(inset, inset, inset + size, inset + size);
        canvas.drawArc(bounds, angle, 270, false, paint);
        // 8 degrees per frame, wrapped at 360, so a full turn takes 45 frames.
        angle = (angle + 8) % 360;
        // Rescheduling stops while the view is hidden; it resumes the next time onDraw runs.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}

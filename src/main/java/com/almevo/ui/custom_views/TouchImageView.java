/*
 * Displays its image through one matrix, which fitImage resets to fit and centre the image
 * whenever the drawable or view size changes. Pinch gestures scale that matrix about the fingers'
 * focus, within a zoom of 1 to MAX_ZOOM. One-finger moves translate it while zoomed. After each
 * change keepInBounds shifts the image so it stays centred on any axis where it is smaller than
 * the view and otherwise leaves no empty edge.
 */
package com.almevo.ui.custom_views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that fits its image and lets the user pinch to zoom (1x to 4x) and drag the zoomed
 * image.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();
    /**
     * Scale relative to the fitted image, kept between 1 and MAX_ZOOM; 1 means fitted, with no
     * zoom.
     */
    private float zoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw through the matrix passed to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The detector's step is clamped so zoom stays in range, then turned back into the
                // step actually applied. Example: zoom 3.5 with factor 1.5 gives target 4 and an
                // applied factor of about 1.14.
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
                factor = target / zoom;
                zoom = target;
                // Scaling about the focus point keeps the spot under the fingers in place before
                // keepInBounds adjusts it.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInBounds();
                return true;
            }
        });
    }

    public boolean isZoomed() {
        return zoom > 1f;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Every new drawable is fitted again, and zoom resets to 1.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits the image and drops any zoom.
        fitImage();
    }

    private void fitImage() {
        Drawable d = getDrawable();
        // Nothing happens before layout or for drawables without an intrinsic size; onSizeChanged
        // fits the image once the view has a size.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio makes the whole image fit inside. Example: a 2000x1000 image in a
        // 1000x1000 view gives 0.5, a 1000x500 picture placed 250 px down.
        float scale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f, (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    private void keepInBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        float[] v = new float[9];
        matrix.getValues(v);
        // Displayed size is the intrinsic size times the matrix scale. The matrix here only ever
        // gets scales and translations, so these entries hold the scale.
        float w = d.getIntrinsicWidth() * v[Matrix.MSCALE_X];
        float h = d.getIntrinsicHeight() * v[Matrix.MSCALE_Y];
        float dx = 0;
        float dy = 0;
        float x = v[Matrix.MTRANS_X];
        float y = v[Matrix.MTRANS_Y];
        // On an axis where the image is smaller than the view, it is centred. Where it is larger,
        // a gap at the left edge is pulled back first, otherwise a gap at the right. Example: view
        // 1000, image width 1500 at x = -600 ends at 900, so dx = 100.
        if (w <= getWidth()) {
            dx = (getWidth() - w) / 2f - x;
        } else if (x > 0) {
            dx = -x;
        } else if (x + w < getWidth()) {
            dx = getWidth() - (x + w);
        }
        // The same rule applies vertically.
        if (h <= getHeight()) {
            dy = (getHeight() - h) / 2f - y;
        } else if (y > 0) {
            dy = -y;
        } else if (y + h < getHeight()) {
            dy = getHeight() - (y + h);
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so pinches are tracked alongside the drag
        // handling.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags pan only when zoomed and not during a pinch. last is updated either way,
                // so the next move starts from here.
                if (isZoomed() && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    keepInBounds();
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the drag continues from a remaining pointer so the image
                // doesn't jump: pointer 1 if pointer 0 left, otherwise pointer 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(remaining), event.getY(remaining));
                break;
            default:
                break;
        }
        // Always consumes the event so the view receives the whole gesture, even when not zoomed.
        return true;
    }
}

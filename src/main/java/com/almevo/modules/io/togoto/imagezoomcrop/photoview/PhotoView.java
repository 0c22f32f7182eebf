package com.almevo.modules.io.togoto.imagezoomcrop.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView for cropping: the image can be pinched between its minimum and maximum scale, dragged,
 * and turned in steps of 90 degrees. In square mode the image always covers the crop area that the
 * ImageBoundsListener gives; otherwise the whole view is the crop area and the image fits inside it.
 * getCroppedImage() returns the part of the image under the crop area.
 */
public class PhotoView extends AppCompatImageView {

    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private ImageBoundsListener imageBoundsListener;
    private boolean cropModeSquare = true;
    private float scale = 1f;
    private float minimumScale = 1f;
    private float mediumScale = 2f;
    private float maximumScale = 3f;
    private float rotation;
    private float centerX = Float.NaN;
    private float centerY = Float.NaN;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setIscropModeSquare(boolean square) {
        this.cropModeSquare = square;
        update();
    }

    public void setImageBoundsListener(ImageBoundsListener listener) {
        this.imageBoundsListener = listener;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    /** Zooms to scale, kept between the minimum for the crop area and the maximum. */
    public void setScale(float scale) {
        this.scale = scale;
        update();
    }

    /** Turns the image by degrees (a multiple of 90) on top of its current rotation. */
    public void setRotationBy(float degrees, boolean animate) {
        rotation = (rotation + degrees) % 360;
        update();
    }

    /**
     * The smallest scale at which the drawable covers the crop area (square mode) or fits the view.
     * It is also kept as the minimum scale.
     */
    public float setMinimumScaleToFit(Drawable drawable) {
        minimumScale = minimumScaleFor(drawable);
        return minimumScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        centerX = Float.NaN;
        centerY = Float.NaN;
        update();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = Float.NaN;
        centerY = Float.NaN;
        update();
    }

    private Rect cropBounds() {
        Rect r = null;
        if (cropModeSquare && imageBoundsListener != null) {
            r = imageBoundsListener.getImageBounds();
        }
        if (r == null || r.isEmpty()) {
            r = new Rect(0, 0, getWidth(), getHeight());
        }
        return r;
    }

    private boolean quarterTurned() {
        return Math.abs(rotation) % 180 == 90;
    }

    private float minimumScaleFor(Drawable d) {
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return 1f;
        }
        Rect crop = cropBounds();
        float cropW = crop.width() > 0 ? crop.width() : getResources().getDisplayMetrics().widthPixels;
        float cropH = crop.height() > 0 ? crop.height() : cropW;
        float w = quarterTurned() ? d.getIntrinsicHeight() : d.getIntrinsicWidth();
        float h = quarterTurned() ? d.getIntrinsicWidth() : d.getIntrinsicHeight();
        return cropModeSquare ? Math.max(cropW / w, cropH / h) : Math.min(cropW / w, cropH / h);
    }

    /** Applies the limits and rebuilds the matrix. */
    private void update() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        minimumScale = Math.min(minimumScaleFor(d), maximumScale);
        scale = Math.max(minimumScale, Math.min(maximumScale, scale));
        Rect crop = cropBounds();
        if (Float.isNaN(centerX)) {
            centerX = crop.exactCenterX();
            centerY = crop.exactCenterY();
        }
        float w = (quarterTurned() ? d.getIntrinsicHeight() : d.getIntrinsicWidth()) * scale;
        float h = (quarterTurned() ? d.getIntrinsicWidth() : d.getIntrinsicHeight()) * scale;
        centerX = keepCovered(centerX, w, crop.left, crop.right);
        centerY = keepCovered(centerY, h, crop.top, crop.bottom);
        drawMatrix.reset();
        drawMatrix.postTranslate(-d.getIntrinsicWidth() / 2f, -d.getIntrinsicHeight() / 2f);
        drawMatrix.postRotate(rotation);
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(centerX, centerY);
        setImageMatrix(drawMatrix);
    }

    /** A centre that keeps an image of the given size over [lo, hi], or centred when it is smaller. */
    private static float keepCovered(float center, float size, float lo, float hi) {
        if (size <= hi - lo) {
            return (lo + hi) / 2f;
        }
        float half = size / 2f;
        return Math.max(hi - half, Math.min(lo + half, center));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    centerX += event.getX() - lastX;
                    centerY += event.getY() - lastY;
                    update();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    /** The part of the image under the crop area, at screen resolution scaled back to the image's. */
    public Bitmap getCroppedImage() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        update();
        Rect crop = cropBounds();
        RectF shown = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(shown);
        RectF area = new RectF(crop);
        if (!area.intersect(shown)) {
            return null;
        }
        // The output keeps the image's own resolution: one output pixel per image pixel.
        float outScale = 1f / scale;
        int outW = Math.max(1, Math.round(area.width() * outScale));
        int outH = Math.max(1, Math.round(area.height() * outScale));
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(outScale, outScale);
        canvas.translate(-area.left, -area.top);
        canvas.concat(drawMatrix);
        d.draw(canvas);
        return out;
    }
}

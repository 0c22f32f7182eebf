/*
 * Draws a dim layer with a clear square hole and a white outline, and reports that square so a
 * cropping view can line its image up with it. getImageBounds works the square out again from the
 * current size on every call, and onDraw uses the same method, so the outline drawn and the bounds
 * reported agree.
 */
package com.almevo.modules.io.togoto.imagezoomcrop.cropoverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens everything but the crop area: a centred square, as wide as the view less a margin on each
 * side, and no taller than the view.
 */
public class CropOverlayView extends View {

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 160 out of 255 leaves the image under the dim layer partly visible.
        dimPaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // The stroke is 2dp, converted to pixels with the screen density.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The crop area; empty until the view is laid out. */
    public Rect getImageBounds() {
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        // Example: a 1080x1920 view at density 3 has a 48 px margin, so side = min(984, 1824) =
        // 984, placed at left 48 and top 468.
        int side = Math.min(getWidth() - 2 * margin, getHeight() - 2 * margin);
        if (side <= 0) {
            bounds.setEmpty();
        } else {
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            bounds.set(left, top, left + side, top + side);
        }
        // A copy is returned, so callers cannot change the shared rect that the next call
        // overwrites.
        return new Rect(bounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect r = getImageBounds();
        if (r.isEmpty()) {
            return;
        }
        // Four bands cover the area around the square: full width above and below it, then left
        // and right of it between its top and bottom, so no part is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), r.top, dimPaint);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, dimPaint);
        canvas.drawRect(r, borderPaint);
    }
}

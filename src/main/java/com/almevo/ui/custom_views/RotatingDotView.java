/*
 * Draws three dots spaced evenly across the view, one coloured and two grey. While visible it
 * redraws every animation frame and moves the coloured dot one place every ten frames.
 */
package com.almevo.ui.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A loading indicator: three dots, one of them lit, the lit one moving while the view is shown. */
public class RotatingDotView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int frame;

    public RotatingDotView(Context context) {
        this(context, null);
    }

    public RotatingDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot has a sixth of the width on either side of its centre. The radius is 60% of the
        // smaller of that sixth and half the height; a 120x30 view gives min(20, 15) * 0.6 = 9.
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f) * 0.6f;
        // Frames 0-9 light dot 0, frames 10-19 light dot 1, frames 20-29 light dot 2, then the
        // cycle repeats.
        int lit = (frame / 10) % 3;
        for (int i = 0; i < 3; i++) {
            paint.setColor(i == lit ? Color.parseColor("#E45D42") : Color.parseColor("#BBBBBB"));
            // Centres sit at 1/6, 3/6 and 5/6 of the width.
            canvas.drawCircle(getWidth() * (2 * i + 1) / 6f, getHeight() / 2f, radius, paint);
        }
        frame++;
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}

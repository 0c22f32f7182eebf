/*
 * Draws a progress ring: a light gray full circle, with a colored arc on top that starts at twelve
 * o'clock and sweeps clockwise by 3.6 degrees per percent, and the percentage centered inside. The
 * setters change a paint or the clamped progress and then call invalidate, so onDraw reruns.
 * onDraw rebuilds the ring bounds from the current size on every draw, so no size callback is
 * needed.
 */
package com.almevo.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled clockwise to a progress of 0 to 100, with the percentage written inside. */
public class DonutProgress extends View {

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 8dp turned into pixels by the screen density. Both ring paints use it, so
        // the colored arc lies exactly over the gray track.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(stroke);
        finishedPaint.setColor(Color.parseColor("#30BDAF"));
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(stroke);
        unfinishedPaint.setColor(Color.LTGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity is used instead of density so the label also follows the user's font-size
        // setting.
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setProgress(int progress) {
        // Out-of-range input is pinned rather than rejected, e.g. 130 becomes 100 and -5 becomes
        // 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centered on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the view.
        float inset = finishedPaint.getStrokeWidth() / 2f;
        // The ring fits the smaller side and sits in the top-left square, e.g. a 200x100 view gets
        // a 100px ring at its left end.
        float size = Math.min(getWidth(), getHeight());
        ring.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(ring, 0, 360, false, unfinishedPaint);
        // An angle of -90 starts the arc at the top, e.g. progress 25 sweeps 90 degrees and ends
        // at three o'clock.
        canvas.drawArc(ring, -90, progress * 3.6f, false, finishedPaint);
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the text is centered vertically on the ring's middle.
        canvas.drawText(progress + "%", size / 2f, size / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}

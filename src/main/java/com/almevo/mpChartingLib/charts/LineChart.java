/* Stand-in for the vendored chart library (a renderer): only the members the app calls, drawing simply. */
package com.almevo.mpChartingLib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.almevo.mpChartingLib.data.Entry;
import com.almevo.mpChartingLib.data.LineData;
import com.almevo.mpChartingLib.interfaces.datasets.ILineDataSet;

/** Joins the entries of each series in order with a line and marks each one with a circle. */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        LineData data = getData();
        // Line widths and circle radii are given in dp and scaled by this density.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            // Starting at 1 joins each entry to the one before it, so a set with one entry gets
            // its circle but no line.
            for (int j = 1; j < set.getEntryCount(); j++) {
                Entry a = set.getEntryForIndex(j - 1);
                Entry b = set.getEntryForIndex(j);
                canvas.drawLine(px(a.getX()), py(a.getY()), px(b.getX()), py(b.getY()), paint);
            }
            // Width 0 draws hairlines, resetting the shared paint before circles and text use it.
            paint.setStrokeWidth(0);
            // Circles are drawn in a second pass so they sit on top of every segment of this set.
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = px(e.getX());
                float y = py(e.getY());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * density, paint);
                // The hole is a circle of half the radius drawn over the outer one in the hole
                // colour, so a radius of 4 leaves a ring 2dp thick.
                paint.setColor(set.getCircleColorHole());
                canvas.drawCircle(x, y, set.getCircleRadius() * density / 2f, paint);
                if (set.isDrawValuesEnabled() && drawValues()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextAlign(Paint.Align.CENTER);
                    // The baseline sits just above the circle: the scaled radius plus 2 px above
                    // the point.
                    canvas.drawText(String.valueOf(e.getY()), x, y - set.getCircleRadius() * density - 2, paint);
                }
            }
        }
    }
}

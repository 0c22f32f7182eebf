/* Stand-in for the vendored chart library (a renderer): only the members the app calls, drawing simply. */
package com.almevo.mpChartingLib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.almevo.mpChartingLib.data.BarData;
import com.almevo.mpChartingLib.data.BarEntry;
import com.almevo.mpChartingLib.interfaces.datasets.IBarDataSet;

/** Draws each entry as a bar from 0 up to its value. */
public class BarChart extends Chart<BarData> {

    /**
     * When set, a faint column is drawn behind each bar across the whole content height.
     */
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }

    public void setDrawValueAboveBar(boolean drawValueAboveBar) {
        this.drawValueAboveBar = drawValueAboveBar;
    }

    @Override
    protected void drawData(Canvas canvas) {
        BarData data = getData();
        // A bar never takes more than 80% of the space between two x steps, so bars don't overlap.
        float halfWidth = Math.min(data.getBarWidth(), 0.8f) / 2f;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                // With a bar width of 0.5, a bar at x 3 spans 2.75 to 3.25 in data units before
                // mapping to pixels.
                float left = px(e.getX() - halfWidth);
                float right = px(e.getX() + halfWidth);
                if (drawBarShadow) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0x22000000);
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                // The shared paint can be left stroked by the axis drawing, so the fill style is
                // set again for each bar.
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                // Bars start at zero, or at yMin when the axis minimum lies above zero, so a bar
                // never starts below the visible bottom.
                float zero = py(Math.max(yMin, 0));
                float top = py(e.getY());
                // Min and max order the edges, so a negative value draws its bar downward from
                // zero.
                canvas.drawRect(left, Math.min(zero, top), right, Math.max(zero, top), paint);
                if (set.isDrawValuesEnabled() && drawValues()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextAlign(Paint.Align.CENTER);
                    // Above the bar, the text baseline sits 4 px over the bar's top; otherwise it
                    // drops one text height below that top.
                    float y = drawValueAboveBar ? top - 4 : top + paint.getTextSize();
                    canvas.drawText(String.valueOf(e.getY()), (left + right) / 2f, y, paint);
                }
            }
        }
    }
}

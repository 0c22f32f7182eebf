/* Stand-in for the vendored chart library (a renderer): only the members the app calls, drawing simply. */
package com.almevo.mpChartingLib.components;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;

import com.almevo.mpChartingLib.charts.Chart;
import com.almevo.mpChartingLib.data.Entry;

/** A small view drawn above the touched point of a chart. */
public abstract class MarkerView extends LinearLayout {

    private Chart<?> chartView;

    public MarkerView(Context context) {
        super(context);
    }

    public void setChartView(Chart<?> chart) {
        this.chartView = chart;
    }

    public Chart<?> getChartView() {
        return chartView;
    }

    /** Fills the marker for the given entry before it is drawn. */
    public abstract void refreshContent(Entry entry);

    /** Draws the marker centred above (x, y), kept inside the chart. */
    public void draw(Canvas canvas, float x, float y) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        float left = x - getWidth() / 2f;
        float top = y - getHeight();
        if (chartView != null) {
            left = Math.max(0, Math.min(left, chartView.getWidth() - getWidth()));
        }
        top = Math.max(0, top);
        int save = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}

/* Stand-in for the vendored chart library (a renderer): only the members the app calls, drawing simply. */
package com.almevo.mpChartingLib.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.almevo.mpChartingLib.components.Legend;
import com.almevo.mpChartingLib.components.MarkerView;
import com.almevo.mpChartingLib.components.XAxis;
import com.almevo.mpChartingLib.components.YAxis;
import com.almevo.mpChartingLib.data.ChartData;
import com.almevo.mpChartingLib.data.Entry;
import com.almevo.mpChartingLib.interfaces.datasets.IDataSet;

/**
 * A chart with an x axis at the bottom and a y axis at each side. It maps the data's extent (or the
 * axis limits set) onto the view, draws the axes and labels, lets the subclass draw the series, and
 * shows the marker above the point nearest a touch.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    /**
     * Null until setData is called; onDraw and onTouchEvent check for entries before reading it.
     */
    private T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private MarkerView marker;
    private String description = "";
    private String noDataTextDescription;
    private int maxVisibleValueCount = 100;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private Entry highlighted;

    /**
     * One paint is shared by every draw step, so each step sets the style, colour and alignment it
     * needs.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    /**
     * Filled by onDraw before drawData runs; px and py read these bounds, so they hold only during
     * and after a draw.
     */
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        // The old highlighted entry may not belong to the new data, so it is cleared.
        highlighted = null;
        notifyDataSetChanged();
    }

    /** Redraws after the data changed. */
    public void notifyDataSetChanged() {
        if (data != null) {
            // The data is told of the change before the redraw is requested.
            data.notifyDataChanged();
        }
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
    }

    /** Values are written next to the points only while there are at most this many. */
    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** Shows at most this much of the x range: the last part of it. */
    public void setVisibleXRangeMaximum(float range) {
        this.visibleXRangeMaximum = range;
        invalidate();
    }

    /** Brings x into view; the view always ends at the data's last point, so this redraws. */
    public void moveViewToX(float x) {
        invalidate();
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            if (data.getDataSetByIndex(i).getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads data without a null check; it is reached through drawValues from drawData, which
     * onDraw calls only after hasEntries passed.
     */
    private int entryCount() {
        int count = 0;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            count += data.getDataSetByIndex(i).getEntryCount();
        }
        return count;
    }

    protected float px(float x) {
        // Linear map of x onto content: with xMin 0, xMax 10 and content spanning 100 to 300, x 5
        // lands at 200.
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y) {
        // Screen y grows downward, so values are measured up from the bottom: yMin maps to
        // content.bottom and yMax to content.top.
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    protected boolean drawValues() {
        // Entries of every data set are counted together, so 3 sets of 40 entries exceed the
        // default of 100 and no values are written.
        return entryCount() <= maxVisibleValueCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (!hasEntries()) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            if (noDataTextDescription != null) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + paint.getTextSize() * 1.5f, paint);
            }
            return;
        }
        float dataXMin = data.getXMin();
        float dataXMax = data.getXMax();
        // Half a unit is added at each end so the first and last points, and bars centred on them,
        // are not cut by the edges; an x axis limit set by the caller replaces this.
        xMin = xAxis.getAxisMinimum(dataXMin - 0.5f);
        xMax = xAxis.getAxisMaximum(dataXMax + 0.5f);
        // When the range is wider than the visible maximum, the left end moves: with xMin -0.5,
        // xMax 30.5 and a maximum of 10, xMin becomes 20.5, so the latest points stay in view.
        if (xMax - xMin > visibleXRangeMaximum) {
            xMin = xMax - visibleXRangeMaximum;
        }
        // Keeps px from dividing by zero or by a negative width when the limits are equal or
        // inverted.
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        // The left axis sets the y range for both sides; zero stays in range unless a minimum was
        // set.
        yMin = axisLeft.getAxisMinimum(Math.min(0, data.getYMin()));
        float top = Math.max(data.getYMax(), yMin);
        // Headroom above the highest value: with yMin 0, top 50 and a space of 10 percent, yMax is
        // 55.
        yMax = top + (top - yMin) * axisLeft.getSpaceTop() / 100f;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        // A side keeps 36dp of room only when that axis is enabled and draws labels; otherwise it
        // keeps 8dp.
        float leftRoom = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? 36 * density : 8 * density;
        float rightRoom = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? 36 * density : 8 * density;
        float bottomRoom = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? 18 * density : 8 * density;
        content.set(leftRoom, 8 * density, getWidth() - rightRoom, getHeight() - bottomRoom);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, -4 * density);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, 4 * density);
        drawXAxis(canvas);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(content, paint);
        }
        // Clipping to content keeps series that run past the trimmed x range off the axes; save
        // and restore lift the clip before the description and marker are drawn.
        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();
        if (description != null && description.length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, content.right, content.bottom - 4 * density, paint);
        }
        // The marker is drawn last so it sits over the series and the axes.
        if (marker != null && highlighted != null) {
            marker.refreshContent(highlighted);
            marker.draw(canvas, px(highlighted.getX()), py(highlighted.getY()));
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align, float labelOffset) {
        if (!axis.isEnabled()) {
            return;
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getAxisLineColor());
            paint.setPathEffect(axis.getAxisLineDashPathEffect());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            paint.setPathEffect(null);
        }
        // At least two labels, so count - 1 is never zero; with yMin 0, yMax 55 and 6 labels the
        // values are 0, 11, 22, 33, 44, 55.
        int count = Math.max(2, axis.getLabelCount());
        for (int i = 0; i < count; i++) {
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = py(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(align);
                // The value is rounded to one decimal before formatting, and the baseline drops by
                // a third of the text size so the label sits centred on its line.
                canvas.drawText(axis.getFormattedLabel(Math.round(value * 10) / 10f), x + labelOffset, y + paint.getTextSize() / 3, paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getAxisLineColor());
            paint.setPathEffect(xAxis.getAxisLineDashPathEffect());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            paint.setPathEffect(null);
        }
        // The step is the range split by the label count, rounded up to a whole multiple of
        // granularity: with a range of 31, 6 labels and granularity 1, 31/6 = 5.17 becomes 6.
        float step = Math.max(xAxis.getGranularity(), (xMax - xMin) / Math.max(1, xAxis.getLabelCount()));
        step = Math.max(xAxis.getGranularity(), (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity());
        // Labels start at the first whole number inside the range, so the half-unit padding is
        // never labelled.
        for (float value = (float) Math.ceil(xMin); value <= xMax; value += step) {
            float x = px(value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(xAxis.getFormattedLabel(value), x, content.bottom + paint.getTextSize() * 1.3f, paint);
            }
        }
    }

    /** Draws the series inside content, mapping points with px and py. */
    protected abstract void drawData(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a marker, touches go to View's default handling, so the chart does not consume
        // them.
        if (!touchEnabled || !hasEntries() || marker == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only the touch x is used, so across all sets the entry horizontally closest wins.
            highlighted = nearestEntry(event.getX());
            invalidate();
        }
        // Returning true keeps the move events coming so the highlight follows the finger.
        return true;
    }

    private Entry nearestEntry(float touchX) {
        Entry best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float distance = Math.abs(px(e.getX()) - touchX);
                // The strict comparison keeps the first entry met, by set then index, when two are
                // equally close.
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                }
            }
        }
        return best;
    }
}

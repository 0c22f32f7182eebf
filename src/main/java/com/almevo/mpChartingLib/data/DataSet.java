/* Stand-in for the vendored chart library (a renderer): only the members the app calls, drawing simply. */
package com.almevo.mpChartingLib.data;

import android.graphics.Color;

import com.almevo.mpChartingLib.components.YAxis;
import com.almevo.mpChartingLib.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The entries of one series, their label and look. */
public abstract class DataSet<E extends Entry> implements IDataSet<E> {

    /**
     * Whatever list the constructor or setValues receives is kept as is, not copied, so later
     * changes made through that list show up here; a null list becomes a new empty ArrayList, so
     * the count and add methods never meet null.
     */
    private List<E> values;
    private final String label;
    /**
     * Used for drawing until setColor or setColors replaces it.
     */
    private int color = Color.rgb(140, 234, 255);
    private boolean drawValues = true;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    public DataSet(List<E> values, String label) {
        this.values = values == null ? new ArrayList<E>() : values;
        this.label = label;
    }

    /**
     * Only swaps the list; the x and y extent a ChartData holds stays as it was until its
     * notifyDataChanged runs.
     */
    public void setValues(List<E> values) {
        this.values = values == null ? new ArrayList<E>() : values;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public E getEntryForIndex(int index) {
        // Uses List.get, so an index outside 0 to count minus one throws
        // IndexOutOfBoundsException, unlike ChartData.getDataSetByIndex, which returns null.
        return values.get(index);
    }

    @Override
    public void addEntry(E entry) {
        // Appends only; ChartData.addEntry calls notifyDataChanged after this, so calling it
        // directly leaves the chart's extent stale.
        values.add(entry);
    }

    /** The first colour is used. */
    public void setColors(int[] colors) {
        // A null or empty array leaves the colour unchanged; for {red, blue} the colour becomes
        // red and blue is ignored.
        if (colors != null && colors.length > 0) {
            color = colors[0];
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }
}

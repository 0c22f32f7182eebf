/* Stand-in for the vendored chart library (a renderer): only the members the app calls, drawing simply. */
package com.almevo.mpChartingLib.interfaces.datasets;

import com.almevo.mpChartingLib.components.YAxis;
import com.almevo.mpChartingLib.data.Entry;

/** A series of entries with its look. */
public interface IDataSet<E extends Entry> {

    int getEntryCount();

    E getEntryForIndex(int index);

    void addEntry(E entry);

    int getColor();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();

    YAxis.AxisDependency getAxisDependency();

    void setValueTextColor(int color);
}

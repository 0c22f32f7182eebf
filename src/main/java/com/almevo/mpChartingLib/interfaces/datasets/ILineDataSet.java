/* Stand-in for the vendored chart library (a renderer): only the members the app calls, drawing simply. */
package com.almevo.mpChartingLib.interfaces.datasets;

import com.almevo.mpChartingLib.data.Entry;

/** A series of points joined by a line. */
public interface ILineDataSet extends IDataSet<Entry> {

    float getLineWidth();

    float getCircleRadius();

    int getCircleColor();

    int getCircleColorHole();
}

/* Stand-in for the vendored chart library (a renderer): only the members the app calls, drawing simply. */
package com.almevo.mpChartingLib.data;

import com.almevo.mpChartingLib.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

/** The line series of a LineChart. */
public class LineData extends ChartData<ILineDataSet> {

    public LineData() {
        super(new ArrayList<ILineDataSet>());
    }
}

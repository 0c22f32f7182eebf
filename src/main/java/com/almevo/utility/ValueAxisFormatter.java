package com.almevo.utility;

import com.almevo.datamodals.Value;
import com.almevo.mpChartingLib.components.AxisBase;
import com.almevo.mpChartingLib.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Labels a chart's x axis with the x text of the graph's value at each index.
 */
public class ValueAxisFormatter implements IAxisValueFormatter {

    private final List<Value> values;

    public ValueAxisFormatter(List<Value> values) {
        this.values = values;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = (int) value;
        if (values == null || index < 0 || index >= values.size() || values.get(index).getX() == null) {
            return "";
        }
        return values.get(index).getX();
    }
}

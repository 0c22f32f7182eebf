/*
 * Carries one statistic from JSON (a name, a chart type, a help message and a list of Value
 * points) and binds it onto Android views. uiGraph is the entry point. It picks a line or a bar
 * chart by type, hides the other one, configures the chosen chart and then feeds each point in at
 * x = 1, 2, 3 and so on. Line points are appended one at a time into a LineData that
 * setUpLineChart installs first. Bar points are gathered into a list and handed to setUpBardataSet
 * in one go. uiStatName and uiStathelpIconMessage fill the title and the help icon separately.
 */
package com.almevo.datamodals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.almevo.R;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.mpChartingLib.charts.BarChart;
import com.almevo.mpChartingLib.charts.LineChart;
import com.almevo.mpChartingLib.components.XAxis;
import com.almevo.mpChartingLib.components.YAxis;
import com.almevo.mpChartingLib.data.BarData;
import com.almevo.mpChartingLib.data.BarDataSet;
import com.almevo.mpChartingLib.data.BarEntry;
import com.almevo.mpChartingLib.data.Entry;
import com.almevo.mpChartingLib.data.LineData;
import com.almevo.mpChartingLib.data.LineDataSet;
import com.almevo.mpChartingLib.interfaces.datasets.IBarDataSet;
import com.almevo.mpChartingLib.interfaces.datasets.ILineDataSet;
import com.almevo.mpChartingLib.utils.ColorTemplate;
import com.almevo.ui.custom_views.XYMarkerView;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.ValueAxisFormatter;

import java.util.ArrayList;
import java.util.List;

public class Graph {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("isHelpIconPresent")
    @Expose
    private String isHelpIconPresent;
    @SerializedName("helpIconMessage")
    @Expose
    private String helpIconMessage;
    /**
     * Starts as an empty list, so getValues does not return null on a freshly built object,
     * although setValues accepts null.
     */
    @SerializedName("values")
    @Expose
    private List<Value> values = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsHelpIconPresent() {
        return isHelpIconPresent;
    }

    public void setIsHelpIconPresent(String isHelpIconPresent) {
        this.isHelpIconPresent = isHelpIconPresent;
    }

    public String getHelpIconMessage() {
        return helpIconMessage;
    }

    public void setHelpIconMessage(String helpIconMessage) {
        this.helpIconMessage = helpIconMessage;
    }

    public List<Value> getValues() {
        return values;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

    public void uiStatName(TextView statName) {
        AppUtils.setText(name, statName);
    }

    /**
     * Does nothing for a null view. An empty message hides the icon and also removes any earlier
     * click listener, so a view that last showed a graph with a message stops opening the old
     * dialog. Otherwise a click opens a dialog titled with name that shows helpIconMessage, with
     * an empty third argument.
     */
    public void uiStathelpIconMessage(final ImageView ivStatHelp) {
        if (ivStatHelp != null)
            if (AppUtils.isEmpty(helpIconMessage)) {
                ivStatHelp.setVisibility(View.GONE);
                ivStatHelp.setOnClickListener(null);
            } else {
                ivStatHelp.setVisibility(View.VISIBLE);
                ivStatHelp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.showCourierInfoDialog(ivStatHelp.getContext(), name, helpIconMessage, "");
                    }
                });
            }
    }


    /**
     * When AppUtils.isEmpty reports no values, nothing is drawn or hidden, so both charts keep
     * their previous visibility. The type test ignores case, and any other type, including null,
     * falls through to the bar chart. Chart setup must run before the loop, because
     * addLineChartEntry only adds to data that setUpLineChart has already placed on the chart.
     */
    public void uiGraph(BarChart barChart, Context context, LineChart lineChart) {
        if (!AppUtils.isEmpty(values)) {
            boolean isLineChart = "LINE".equalsIgnoreCase(type);
            if (isLineChart) {
                lineChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.GONE);
                setUpLineChart(lineChart, context, values);
            } else {
                barChart.setVisibility(View.VISIBLE);
                lineChart.setVisibility(View.GONE);
                setupChart(barChart, context, values);
            }
            ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>(); //array value of bar chart
            for (int i = 0; i < values.size(); i++) {
                Value value = values.get(i);
                // A null point or an empty y string plots as 0 instead of being skipped, which
                // keeps x positions aligned with list indexes. Otherwise y goes through
                // parseDoubleSafe and is narrowed to float.
                float yVal;
                if (value == null) yVal = 0;
                else if (AppUtils.isEmpty(value.getY())) {
                    yVal = 0;
                } else {
                    yVal = (float) CommonUtils.parseDoubleSafe(value.getY());
                }
                // Points start at x = 1, not 0. With three values, x runs 1, 2, 3, which leaves an
                // empty slot on each side inside the axis range of 0 to 4 set during setup.
                float xVal = 1 + i;
                if (isLineChart) {
                    addLineChartEntry(lineChart, xVal, yVal);
                } else {
                    // Bar entries are only collected here and reach the chart after the loop,
                    // unlike line entries, which go straight onto the chart.
                    valueSet1.add(new BarEntry(xVal, yVal, "label" + i));
                }
            }
            if (!isLineChart) {
                setUpBardataSet(barChart, context, valueSet1);
            }
        }
    }

    /**
     * If the chart already holds a data set, only the values of its first set are swapped, and
     * both the data and the chart are told to recompute, so the colours and bar width from the
     * first call are kept. Otherwise a new single-set BarData is built and attached.
     */
    public void setUpBardataSet(BarChart barChart, Context context, ArrayList<BarEntry> valueSet1) {
        BarDataSet barDataSet1;
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            barDataSet1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            barDataSet1.setValues(valueSet1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            barDataSet1 = new BarDataSet(valueSet1, "The year 2017");
            barDataSet1.setColors(ColorTemplate.MATERIAL_COLORS);
            barDataSet1.setColor(context.getResources().getColor(R.color.green_30BDAF));
            barDataSet1.setHighLightAlpha(255);
            barDataSet1.setDrawValues(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);
            BarData data = new BarData(dataSets);
            // Points sit one x unit apart, so a width of 0.85 leaves a 0.15 gap between
            // neighbouring bars.
            data.setBarWidth(0.85f);
            barChart.setData(data);
        }
    }

    /**
     * Sizes the x axis to the point count. With five values, the label count and the max visible
     * value count are both 5 and the axis spans 0 to 6, matching the x = 1..5 positions that
     * uiGraph assigns. Pinch zoom and scaling are turned off, the legend is hidden, and a touch
     * marker is attached.
     */
    private void setupChart(BarChart barChart, Context context, List<Value> values) {
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(false);
        barChart.setDescription("");

        int maxVisibleValueCount = values.size();
        barChart.setMaxVisibleValueCount(maxVisibleValueCount);
        // scaling can now only be done on x- and y-axis separately
        barChart.setPinchZoom(false);

        barChart.setScaleEnabled(false);

        barChart.setDrawGridBackground(false);
        barChart.setDrawBorders(false);
        // Built from the same list whose points uiGraph places, so the formatter and the x
        // positions must stay in step if either one changes.
        ValueAxisFormatter valueAxisFormatter = new ValueAxisFormatter(values);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);

        xAxis.setLabelCount(maxVisibleValueCount);
        xAxis.setValueFormatter(valueAxisFormatter);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(false);

        float margin = 15f;
        // Despite its name, this variable holds the chart's left axis, which is drawn with labels
        // and a dashed grey line. The right axis further down keeps its labels off.
        YAxis axisYRight = barChart.getAxisLeft();
        axisYRight.setLabelCount(8, false);
        axisYRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisYRight.setSpaceTop(margin);
        // Named maxLimit but used as the minimum of both y axes, which pins them to 0.
        float maxLimit = 0f;
        axisYRight.setAxisMinimum(maxLimit);
        axisYRight.setDrawGridLines(false);
        axisYRight.setDrawZeroLine(false);
        axisYRight.setDrawAxisLine(true);
        axisYRight.setAxisLineColor(Color.parseColor("#AAAAAA"));
        // dashed line pattern
        axisYRight.setAxisLineDashedLine(new DashPathEffect(new float[]{10, 5}, 0f));

        YAxis axisLeft = barChart.getAxisRight();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setAxisMinimum(maxLimit);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setDrawLabels(false); // right axis labels are initially
        // hidden

        //Custom Marker on touch here
        XYMarkerView mv = new XYMarkerView(context);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart

        barChart.getXAxis().setAxisMinimum(0);
        barChart.getXAxis().setAxisMaximum(maxVisibleValueCount + 1);
        barChart.getLegend().setEnabled(false);

    }

    /**
     * Repeats setupChart's axis, marker and legend setup for the line chart, but also enables
     * dragging. It replaces the chart's data with a new empty LineData, so each call drops the
     * points from an earlier bind and addLineChartEntry starts from nothing.
     */
    private void setUpLineChart(LineChart mChart, Context context, List<Value> values) {
        mChart.setDescription("");
        mChart.setNoDataTextDescription("You need to provide data for the chart.");

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setPinchZoom(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);

        mChart.setDrawGridBackground(false);


        mChart.setDrawBorders(false);
        // set an alternative background color
        mChart.setBackgroundColor(Color.WHITE);

        LineData data = new LineData();
        data.setValueTextColor(Color.WHITE);

        // add empty data
        mChart.setData(data);

        int maxVisibleValueCount = values.size();
        // Reads the field this.values, while the count above comes from the parameter. uiGraph
        // passes the field, so both describe the same list.
        ValueAxisFormatter valueAxisFormatter = new ValueAxisFormatter(this.values);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);

        xAxis.setLabelCount(maxVisibleValueCount);
        xAxis.setValueFormatter(valueAxisFormatter);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawAxisLine(false);

        float margin = 15f;
        YAxis axisYRight = mChart.getAxisLeft();
        axisYRight.setLabelCount(8, false);
        axisYRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisYRight.setSpaceTop(margin);
        float maxLimit = 0f;
        axisYRight.setAxisMinimum(maxLimit);
        axisYRight.setDrawGridLines(false);
        axisYRight.setDrawZeroLine(false);
        axisYRight.setDrawAxisLine(true);
        axisYRight.setAxisLineColor(Color.parseColor("#AAAAAA"));
        // dashed line pattern
        axisYRight.setAxisLineDashedLine(new DashPathEffect(new float[]{10, 5}, 0f));

        YAxis axisLeft = mChart.getAxisRight();
        axisLeft.setDrawAxisLine(false);
        axisLeft.setAxisMinimum(maxLimit);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setDrawLabels(false); // right axis labels are initially
        // hidden

        //Custom Marker on touch here
        XYMarkerView mv = new XYMarkerView(context);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart

        mChart.getXAxis().setAxisMinimum(0);
        mChart.getXAxis().setAxisMaximum(maxVisibleValueCount + 1);
        mChart.getLegend().setEnabled(false);
    }


    /**
     * Does nothing when the chart has no data, which is why setUpLineChart must run first. The
     * first call finds no set at index 0 and creates one with createSet, and later calls reuse it.
     * Every point triggers a notify, caps the visible x range at 120 and scrolls to the largest x,
     * so after the loop the view ends at the last point.
     */
    private void addLineChartEntry(LineChart mChart, float xValue, float yValue) {
        LineData data = mChart.getData();
        if (data != null) {
            ILineDataSet set = data.getDataSetByIndex(0);
            if (set == null) {
                set = createSet();
                data.addDataSet(set);
            }
            data.addEntry(new Entry(xValue, yValue), 0);
            data.notifyDataChanged();
            // let the chart know it's data has changed
            mChart.notifyDataSetChanged();
            // limit the number of visible entries
            mChart.setVisibleXRangeMaximum(120);
            // move to the latest entry
            mChart.moveViewToX(data.getXMax());
        }
    }

    /**
     * Builds the single line set with no initial entries, since points arrive later through
     * addLineChartEntry. The set is tied to the left axis, the one that setUpLineChart labels, and
     * point values are not drawn.
     */
    private LineDataSet createSet() {
        LineDataSet set = new LineDataSet(null, "Dynamic Data");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setCircleColor(ColorTemplate.getHoloBlue());
        set.setFillColor(R.color.theme_color);
        set.setLineWidth(2f);
        set.setCircleRadius(4f);
        set.setFillAlpha(65);
        set.setCircleColorHole(ColorTemplate.getHoloBlue());
        set.setColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(false);
        return set;
    }
}

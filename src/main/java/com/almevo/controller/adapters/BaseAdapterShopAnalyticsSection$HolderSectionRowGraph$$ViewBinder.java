/*
 * Attaches the title text, help icon, bar chart and line chart of a graph row holder to views
 * found in the row by id, and nulls those four fields in unbind. Both charts are required lookups,
 * so the row layout must hold a bar chart and a line chart at the same time.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class BaseAdapterShopAnalyticsSection$HolderSectionRowGraph$$ViewBinder<T extends BaseAdapterShopAnalyticsSection.HolderSectionRowGraph> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_stat_name, "field 'tvStatName'");
        target.tvStatName = finder.castView(view, R.id.tv_stat_name, "field 'tvStatName'");
        view = finder.findRequiredView(source, R.id.iv_help, "field 'ivHelp'");
        target.ivHelp = finder.castView(view, R.id.iv_help, "field 'ivHelp'");
        // castView checks each found view against the field type, so these ids must name views of
        // the charting library's BarChart and LineChart classes or their subclasses.
        view = finder.findRequiredView(source, R.id.bar_chart, "field 'barChart'");
        target.barChart = finder.castView(view, R.id.bar_chart, "field 'barChart'");
        view = finder.findRequiredView(source, R.id.line_chart, "field 'lineChart'");
        target.lineChart = finder.castView(view, R.id.line_chart, "field 'lineChart'");
    }

    @Override public void unbind(T target) {
        target.tvStatName = null;
        target.ivHelp = null;
        target.barChart = null;
        target.lineChart = null;
    }
}

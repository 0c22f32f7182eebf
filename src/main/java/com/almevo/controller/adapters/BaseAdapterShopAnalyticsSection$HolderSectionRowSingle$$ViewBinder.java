/*
 * Binds the seven view fields of a single-statistic analytics row holder to views looked up by id
 * in the row, and sets them to null again in unbind. Every lookup is required, so a layout missing
 * any one of these ids fails as soon as the holder is bound.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class BaseAdapterShopAnalyticsSection$HolderSectionRowSingle$$ViewBinder<T extends BaseAdapterShopAnalyticsSection.HolderSectionRowSingle> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field is declared as LinearLayout, so the view with this id must be a LinearLayout
        // or a subclass, or the cast fails.
        view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
        target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
        view = finder.findRequiredView(source, R.id.tv_stat_name, "field 'tvStatName'");
        target.tvStatName = finder.castView(view, R.id.tv_stat_name, "field 'tvStatName'");
        view = finder.findRequiredView(source, R.id.tv_stat_period, "field 'tvStatPeriod'");
        target.tvStatPeriod = finder.castView(view, R.id.tv_stat_period, "field 'tvStatPeriod'");
        view = finder.findRequiredView(source, R.id.tv_stat_value, "field 'tvStatValue'");
        target.tvStatValue = finder.castView(view, R.id.tv_stat_value, "field 'tvStatValue'");
        view = finder.findRequiredView(source, R.id.iv_stat_value_change, "field 'ivStatValueChange'");
        target.ivStatValueChange = finder.castView(view, R.id.iv_stat_value_change, "field 'ivStatValueChange'");
        view = finder.findRequiredView(source, R.id.tv_stat_value_change, "field 'tvStatValueChange'");
        target.tvStatValueChange = finder.castView(view, R.id.tv_stat_value_change, "field 'tvStatValueChange'");
        view = finder.findRequiredView(source, R.id.iv_stat_help, "field 'ivStatHelp'");
        target.ivStatHelp = finder.castView(view, R.id.iv_stat_help, "field 'ivStatHelp'");
    }

    /**
     * Nulls the same seven fields that bind set, so the holder stops referencing the row's views.
     */
    @Override public void unbind(T target) {
        target.lineHorizontal = null;
        target.tvStatName = null;
        target.tvStatPeriod = null;
        target.tvStatValue = null;
        target.ivStatValueChange = null;
        target.tvStatValueChange = null;
        target.ivStatHelp = null;
    }
}

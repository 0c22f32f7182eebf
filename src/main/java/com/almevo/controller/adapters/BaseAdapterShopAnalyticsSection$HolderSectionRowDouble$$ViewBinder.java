/*
 * Fills the view fields of a two-statistic analytics row holder from its row view, and clears them
 * again. bind looks up each required view by resource id in the source, casts it to the field's
 * declared type and stores it on the target. unbind sets the same thirteen fields back to null, so
 * the holder no longer references the row's views. The quoted field descriptions serve only to
 * name the field when a lookup or cast fails. bind has to run before any code reads these fields.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

/**
 * The bound on T lets one binder serve the holder class and any subclass of it.
 */
public class BaseAdapterShopAnalyticsSection$HolderSectionRowDouble$$ViewBinder<T extends BaseAdapterShopAnalyticsSection.HolderSectionRowDouble> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when no view with the id exists under source, so the row layout must
     * contain all thirteen ids, both help icons included.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each found view is cast and stored before the next
        // lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_stat_name_1, "field 'tvStatName1'");
        target.tvStatName1 = finder.castView(view, R.id.tv_stat_name_1, "field 'tvStatName1'");
        view = finder.findRequiredView(source, R.id.tv_stat_value_1, "field 'tvStatValue1'");
        target.tvStatValue1 = finder.castView(view, R.id.tv_stat_value_1, "field 'tvStatValue1'");
        view = finder.findRequiredView(source, R.id.iv_stat_value_change_1, "field 'ivStatValueChange1'");
        target.ivStatValueChange1 = finder.castView(view, R.id.iv_stat_value_change_1, "field 'ivStatValueChange1'");
        view = finder.findRequiredView(source, R.id.tv_stat_value_change_1, "field 'tvStatValueChange1'");
        target.tvStatValueChange1 = finder.castView(view, R.id.tv_stat_value_change_1, "field 'tvStatValueChange1'");
        view = finder.findRequiredView(source, R.id.tv_stat_period_1, "field 'tvStatPeriod1'");
        target.tvStatPeriod1 = finder.castView(view, R.id.tv_stat_period_1, "field 'tvStatPeriod1'");
        // Uses the same line_horizontal id as the single-statistic holder, and is likewise cast to
        // the holder's LinearLayout field.
        view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
        target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
        view = finder.findRequiredView(source, R.id.tv_stat_name_2, "field 'tvStatName2'");
        target.tvStatName2 = finder.castView(view, R.id.tv_stat_name_2, "field 'tvStatName2'");
        view = finder.findRequiredView(source, R.id.tv_stat_value_2, "field 'tvStatValue2'");
        target.tvStatValue2 = finder.castView(view, R.id.tv_stat_value_2, "field 'tvStatValue2'");
        view = finder.findRequiredView(source, R.id.iv_stat_value_change_2, "field 'ivStatValueChange2'");
        target.ivStatValueChange2 = finder.castView(view, R.id.iv_stat_value_change_2, "field 'ivStatValueChange2'");
        view = finder.findRequiredView(source, R.id.tv_stat_value_change_2, "field 'tvStatValueChange2'");
        target.tvStatValueChange2 = finder.castView(view, R.id.tv_stat_value_change_2, "field 'tvStatValueChange2'");
        view = finder.findRequiredView(source, R.id.tv_stat_period_2, "field 'tvStatPeriod2'");
        target.tvStatPeriod2 = finder.castView(view, R.id.tv_stat_period_2, "field 'tvStatPeriod2'");
        // The help icon fields keep their underscore names, and the description strings match
        // them, so error messages name the real field.
        view = finder.findRequiredView(source, R.id.iv_stat_help_1, "field 'iv_stat_help_1'");
        target.iv_stat_help_1 = finder.castView(view, R.id.iv_stat_help_1, "field 'iv_stat_help_1'");
        view = finder.findRequiredView(source, R.id.iv_stat_help_2, "field 'iv_stat_help_2'");
        target.iv_stat_help_2 = finder.castView(view, R.id.iv_stat_help_2, "field 'iv_stat_help_2'");
    }

    /**
     * Clears the fields bind set; from here until bind runs again every one of them is null.
     */
    @Override public void unbind(T target) {
        target.tvStatName1 = null;
        target.tvStatValue1 = null;
        target.ivStatValueChange1 = null;
        target.tvStatValueChange1 = null;
        target.tvStatPeriod1 = null;
        target.lineHorizontal = null;
        target.tvStatName2 = null;
        target.tvStatValue2 = null;
        target.ivStatValueChange2 = null;
        target.tvStatValueChange2 = null;
        target.tvStatPeriod2 = null;
        target.iv_stat_help_1 = null;
        target.iv_stat_help_2 = null;
    }
}

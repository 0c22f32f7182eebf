/*
 * Fills and clears the list and empty-label fields of ActivityShopAnalytics when ButterKnife binds
 * and unbinds it.
 */
package com.almevo.ui.activites.shopanalytics;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityShopAnalytics$$ViewBinder<T extends ActivityShopAnalytics> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail at bind time, naming the field.
        view = finder.findRequiredView(source, R.id.recyclerView_analytics, "field 'recyclerViewAnalytics'");
        target.recyclerViewAnalytics = finder.castView(view, R.id.recyclerView_analytics, "field 'recyclerViewAnalytics'");
        view = finder.findRequiredView(source, R.id.tv_empty_analytics, "field 'tvEmptyAnalytics'");
        target.tvEmptyAnalytics = finder.castView(view, R.id.tv_empty_analytics, "field 'tvEmptyAnalytics'");
    }

    @Override
    public void unbind(T target) {
        // After unbind both fields are null.
        target.recyclerViewAnalytics = null;
        target.tvEmptyAnalytics = null;
    }
}

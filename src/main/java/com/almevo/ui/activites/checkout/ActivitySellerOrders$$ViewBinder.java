/*
 * Binds ActivitySellerOrders' tab strip and view pager by id, failing with the quoted field name
 * if either is missing from the layout.
 */
package com.almevo.ui.activites.checkout;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivitySellerOrders$$ViewBinder<T extends ActivitySellerOrders> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs_orders, "field 'tabsOrders'");
        target.tabsOrders = finder.castView(view, R.id.tabs_orders, "field 'tabsOrders'");
        view = finder.findRequiredView(source, R.id.viewpager_orders, "field 'viewpagerOrders'");
        target.viewpagerOrders = finder.castView(view, R.id.viewpager_orders, "field 'viewpagerOrders'");
    }

    /**
     * Nulls both fields so that no view reference survives the unbind.
     */
    @Override
    public void unbind(T target) {
        target.tabsOrders = null;
        target.viewpagerOrders = null;
    }
}

/*
 * Fills the three view fields of ActivityProfileAllProducts from a layout when ButterKnife binds
 * the activity, and clears them again on unbind.
 */
package com.almevo.ui.activites.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityProfileAllProducts$$ViewBinder<T extends ActivityProfileAllProducts> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time, naming the quoted field, when the id is missing
        // from the layout, so a renamed id shows up at once instead of as a null later. castView
        // then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_all_products_title, "field 'tvAllProductsTitle'");
        target.tvAllProductsTitle = finder.castView(view, R.id.tv_all_products_title, "field 'tvAllProductsTitle'");
        view = finder.findRequiredView(source, R.id.tabs_categories, "field 'tabsCategories'");
        target.tabsCategories = finder.castView(view, R.id.tabs_categories, "field 'tabsCategories'");
        view = finder.findRequiredView(source, R.id.viewpager_categories, "field 'viewpagerCategories'");
        target.viewpagerCategories = finder.castView(view, R.id.viewpager_categories, "field 'viewpagerCategories'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the views, so any use of them after unbind
        // meets null.
        target.tvAllProductsTitle = null;
        target.tabsCategories = null;
        target.viewpagerCategories = null;
    }
}

/*
 * Binds ActivityCategory's three views (the cover image, the name text and the sub-category list)
 * by looking each up by id in source and casting it into the matching target field; unbind sets
 * all three back to null.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityCategory$$ViewBinder<T extends ActivityCategory> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on an id absent from the layout, naming the field in its message,
        // rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.iv_category_cover, "field 'ivCategoryCover'");
        target.ivCategoryCover = finder.castView(view, R.id.iv_category_cover, "field 'ivCategoryCover'");
        view = finder.findRequiredView(source, R.id.tv_category_name, "field 'tvCategoryName'");
        target.tvCategoryName = finder.castView(view, R.id.tv_category_name, "field 'tvCategoryName'");
        view = finder.findRequiredView(source, R.id.recyclerView_sub_categories, "field 'recyclerViewSubCategories'");
        target.recyclerViewSubCategories = finder.castView(view, R.id.recyclerView_sub_categories, "field 'recyclerViewSubCategories'");
    }

    @Override
    public void unbind(T target) {
        target.ivCategoryCover = null;
        target.tvCategoryName = null;
        target.recyclerViewSubCategories = null;
    }
}

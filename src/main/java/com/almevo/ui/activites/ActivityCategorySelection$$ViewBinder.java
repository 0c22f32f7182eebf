/*
 * Binds ActivityCategorySelection's category list: bind finds the RecyclerView by id and stores it
 * in recyclerViewCategories, and unbind clears that field so the view is no longer referenced.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityCategorySelection$$ViewBinder<T extends ActivityCategorySelection> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView_categories, "field 'recyclerViewCategories'");
        target.recyclerViewCategories = finder.castView(view, R.id.recyclerView_categories, "field 'recyclerViewCategories'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewCategories = null;
    }
}

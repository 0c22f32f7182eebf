/*
 * Binds the category list holder's recyclerViewCategory field to the required RecyclerView with id
 * recyclerView_category, and nulls it in unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class CategoryBaseAdapter$CategoryListViewHolder$$ViewBinder<T extends CategoryBaseAdapter.CategoryListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup and cast both fail, naming this field, if the row lacks the id or the view is not
        // a RecyclerView.
        view = finder.findRequiredView(source, R.id.recyclerView_category, "field 'recyclerViewCategory'");
        target.recyclerViewCategory = finder.castView(view, R.id.recyclerView_category, "field 'recyclerViewCategory'");
    }

    @Override public void unbind(T target) {
        target.recyclerViewCategory = null;
    }
}

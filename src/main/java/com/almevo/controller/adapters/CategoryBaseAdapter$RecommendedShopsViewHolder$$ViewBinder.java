/*
 * Binds the recommended shops holder's recyclerViewRecommendation field to the required
 * RecyclerView with id recyclerView_recommendation, and nulls it in unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class CategoryBaseAdapter$RecommendedShopsViewHolder$$ViewBinder<T extends CategoryBaseAdapter.RecommendedShopsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup and cast both fail, naming this field, if the row lacks the id or the view is not
        // a RecyclerView.
        view = finder.findRequiredView(source, R.id.recyclerView_recommendation, "field 'recyclerViewRecommendation'");
        target.recyclerViewRecommendation = finder.castView(view, R.id.recyclerView_recommendation, "field 'recyclerViewRecommendation'");
    }

    @Override public void unbind(T target) {
        target.recyclerViewRecommendation = null;
    }
}

/*
 * Binds ActivityRecommendation's shop list: bind looks up the RecyclerView by id and stores it in
 * recyclerViewRecommendations, and unbind clears the field so the activity stops holding the view.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityRecommendation$$ViewBinder<T extends ActivityRecommendation> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView_recommendations, "field 'recyclerViewRecommendations'");
        target.recyclerViewRecommendations = finder.castView(view, R.id.recyclerView_recommendations, "field 'recyclerViewRecommendations'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewRecommendations = null;
    }
}

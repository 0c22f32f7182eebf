/*
 * Connects the four header fields of a RecommendationAdapter.HeaderViewHolder to a view hierarchy.
 * bind looks up each id in source through the ButterKnife Finder and casts the view to the field's
 * type, and unbind sets the same four fields back to null.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class RecommendationAdapter$HeaderViewHolder$$ViewBinder<T extends RecommendationAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommendation_header_tv, "field 'recommendationHeaderTv'");
    target.recommendationHeaderTv = finder.castView(view, R.id.recommendation_header_tv, "field 'recommendationHeaderTv'");
    view = finder.findRequiredView(source, R.id.see_all_recommendations_tv, "field 'seeAllRecommendationsTv'");
    target.seeAllRecommendationsTv = finder.castView(view, R.id.see_all_recommendations_tv, "field 'seeAllRecommendationsTv'");
    view = finder.findRequiredView(source, R.id.shops_count_tv, "field 'shopsCountTv'");
    target.shopsCountTv = finder.castView(view, R.id.shops_count_tv, "field 'shopsCountTv'");
    // lineView is declared as a plain View, so the found view is assigned directly, with no
    // castView step.
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.lineView = view;
  }

  @Override public void unbind(T target) {
    target.recommendationHeaderTv = null;
    target.seeAllRecommendationsTv = null;
    target.shopsCountTv = null;
    target.lineView = null;
  }
}

/*
 * Connects the search header holder to its views. bind finds three text views by id in the source
 * and stores them in the holder's fields, and unbind sets those fields back to null. A missing id
 * or a wrong view type makes ButterKnife throw with the quoted field description.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class SearchResultAdapter$HeaderViewHolder$$ViewBinder<T extends SearchResultAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommendation_header_tv, "field 'recommendationHeaderTv'");
    target.recommendationHeaderTv = finder.castView(view, R.id.recommendation_header_tv, "field 'recommendationHeaderTv'");
    view = finder.findRequiredView(source, R.id.see_all_recommendations_tv, "field 'seeAllRecommendationsTv'");
    target.seeAllRecommendationsTv = finder.castView(view, R.id.see_all_recommendations_tv, "field 'seeAllRecommendationsTv'");
    view = finder.findRequiredView(source, R.id.shops_count_tv, "field 'shopsCountTv'");
    target.shopsCountTv = finder.castView(view, R.id.shops_count_tv, "field 'shopsCountTv'");
  }

  /**
   * Only the holder's references are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.recommendationHeaderTv = null;
    target.seeAllRecommendationsTv = null;
    target.shopsCountTv = null;
  }
}

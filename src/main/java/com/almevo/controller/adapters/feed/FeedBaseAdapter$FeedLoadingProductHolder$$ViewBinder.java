/*
 * Binds a loading-product holder to its single shimmer image view and clears that field on unbind.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeedBaseAdapter$FeedLoadingProductHolder$$ViewBinder<T extends FeedBaseAdapter.FeedLoadingProductHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout lacking shimmer_view_image makes bind fail here, leaving the field unset.
    view = finder.findRequiredView(source, R.id.shimmer_view_image, "field 'shimmerViewImage'");
    target.shimmerViewImage = finder.castView(view, R.id.shimmer_view_image, "field 'shimmerViewImage'");
  }

  @Override public void unbind(T target) {
    target.shimmerViewImage = null;
  }
}

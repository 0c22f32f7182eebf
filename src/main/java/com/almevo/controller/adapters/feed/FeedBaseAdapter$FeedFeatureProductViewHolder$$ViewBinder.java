/*
 * Binds a feature-product holder the same way the create-product binder does, using the same two
 * ids, product_recycler_view and tv_more, and clearing both fields in unbind.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeedBaseAdapter$FeedFeatureProductViewHolder$$ViewBinder<T extends FeedBaseAdapter.FeedFeatureProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing under source, findRequiredView fails and bind stops before any later
    // field is set.
    view = finder.findRequiredView(source, R.id.product_recycler_view, "field 'productRecyclerView'");
    target.productRecyclerView = finder.castView(view, R.id.product_recycler_view, "field 'productRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
  }

  @Override public void unbind(T target) {
    target.productRecyclerView = null;
    target.tv_more = null;
  }
}

/*
 * Binds a suggest holder to its product recycler view and its progress_wheel view, then clears
 * both on unbind.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeedBaseAdapter$FeedSuggestViewHolder$$ViewBinder<T extends FeedBaseAdapter.FeedSuggestViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This product list id matches the one the create-product and feature-product binders use;
    // here it is paired with a progress view instead of tv_more.
    view = finder.findRequiredView(source, R.id.product_recycler_view, "field 'productRecyclerView'");
    target.productRecyclerView = finder.castView(view, R.id.product_recycler_view, "field 'productRecyclerView'");
    view = finder.findRequiredView(source, R.id.progress_wheel, "field 'progress_wheel'");
    target.progress_wheel = finder.castView(view, R.id.progress_wheel, "field 'progress_wheel'");
  }

  @Override public void unbind(T target) {
    target.productRecyclerView = null;
    target.progress_wheel = null;
  }
}

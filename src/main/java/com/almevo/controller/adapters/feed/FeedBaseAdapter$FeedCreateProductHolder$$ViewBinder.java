/*
 * Connects a create-product holder to its layout by finding the product list and the more-text
 * views under source and storing them in the holder's fields; unbind clears both.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeedBaseAdapter$FeedCreateProductHolder$$ViewBinder<T extends FeedBaseAdapter.FeedCreateProductHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_recycler_view, "field 'productRecyclerView'");
    // castView converts the found view to the field's type and fails, with the quoted field name
    // in its error, when the types don't match.
    target.productRecyclerView = finder.castView(view, R.id.product_recycler_view, "field 'productRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
  }

  @Override public void unbind(T target) {
    target.productRecyclerView = null;
    target.tv_more = null;
  }
}

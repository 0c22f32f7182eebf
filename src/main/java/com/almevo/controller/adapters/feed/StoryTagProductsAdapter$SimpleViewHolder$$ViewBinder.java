/*
 * Connects a SimpleViewHolder's four view fields to the views with matching ids in its row layout,
 * and clears them again on unbind.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class StoryTagProductsAdapter$SimpleViewHolder$$ViewBinder<T extends com.almevo.controller.adapters.feed.StoryTagProductsAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when a row layout lacks any of the four ids. castView then converts
   * each view to its field's declared type and names the field in its error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.product_image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'");
    target.topLyt = finder.castView(view, R.id.top_lyt, "field 'topLyt'");
  }

  /**
   * Drops all four view references from the holder.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.productImage = null;
    target.tvPrice = null;
    target.topLyt = null;
  }
}

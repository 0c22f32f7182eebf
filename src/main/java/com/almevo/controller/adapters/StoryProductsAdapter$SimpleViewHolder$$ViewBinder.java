/*
 * Looks up each view of a story product row by its resource id and stores it in the matching field
 * of StoryProductsAdapter.SimpleViewHolder; unbind later clears those same five fields.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class StoryProductsAdapter$SimpleViewHolder$$ViewBinder<T extends StoryProductsAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the quoted field
    // description goes into that failure message; castView then converts the found view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    target.ivProductFullImg = finder.castView(view, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'");
    target.containerProduct = finder.castView(view, R.id.container_product, "field 'containerProduct'");
    view = finder.findRequiredView(source, R.id.button_fav, "field 'button_fav'");
    target.button_fav = finder.castView(view, R.id.button_fav, "field 'button_fav'");
    view = finder.findRequiredView(source, R.id.top_lyt, "field 'top_lyt'");
    target.top_lyt = finder.castView(view, R.id.top_lyt, "field 'top_lyt'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.ivProductFullImg = null;
    target.tvProductPrice = null;
    target.containerProduct = null;
    target.button_fav = null;
    target.top_lyt = null;
  }
}

/*
 * Finds the five view fields of a product-picking row holder by id in the source and casts each to
 * the field's declared type, such as the square image view and the container layout; unbind sets
 * all five back to null. A layout lacking any of these ids fails the bind at that lookup.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterPickProducts$SimpleViewHolder$$ViewBinder<T extends AdapterPickProducts.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView returns the view as the field's type, so this view must be a SquareImageView in the
    // layout.
    view = finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    target.ivProductFullImg = finder.castView(view, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'");
    target.containerProduct = finder.castView(view, R.id.container_product, "field 'containerProduct'");
    view = finder.findRequiredView(source, R.id.image_selected, "field 'imageSelected'");
    target.imageSelected = finder.castView(view, R.id.image_selected, "field 'imageSelected'");
  }

  @Override
  public void unbind(T target) {
    target.ivProductFullImg = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.containerProduct = null;
    target.imageSelected = null;
  }
}

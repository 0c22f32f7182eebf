/*
 * Connects the eight views of a product tile to a SimpleViewHolder. bind looks up each view by its
 * resource id inside the source and casts it to the type of the holder field it is assigned to.
 * unbind sets every one of those fields back to null, so the holder stops referring to the views
 * it was bound with.
 */
package com.almevo.controller.adapters.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ProfileCollectionAdapter$SimpleViewHolder$$ViewBinder<T extends ProfileCollectionAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name is
    // the description used in that failure, so it should match the holder field.
    view = finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    target.ivProductFullImg = finder.castView(view, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    view = finder.findRequiredView(source, R.id.button_edit, "field 'buttonEdit'");
    target.buttonEdit = finder.castView(view, R.id.button_edit, "field 'buttonEdit'");
    view = finder.findRequiredView(source, R.id.image_selected, "field 'imageSelected'");
    target.imageSelected = finder.castView(view, R.id.image_selected, "field 'imageSelected'");
    view = finder.findRequiredView(source, R.id.button_fav, "field 'buttonFav'");
    target.buttonFav = finder.castView(view, R.id.button_fav, "field 'buttonFav'");
    view = finder.findRequiredView(source, R.id.tv_moderation, "field 'tvModeration'");
    target.tvModeration = finder.castView(view, R.id.tv_moderation, "field 'tvModeration'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'");
    target.containerProduct = finder.castView(view, R.id.container_product, "field 'containerProduct'");
  }

  /**
   * Clears the same eight fields that bind assigned; a field left out here would keep its old
   * view.
   */
  @Override public void unbind(T target) {
    target.ivProductFullImg = null;
    target.buttonEdit = null;
    target.imageSelected = null;
    target.buttonFav = null;
    target.tvModeration = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.containerProduct = null;
  }
}

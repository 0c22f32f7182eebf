/*
 * Looks up the ten views of a similar-product card and stores them in the matching
 * SimpleViewHolder fields, then nulls all ten on unbind. The SimpleViewHolder constructor calls
 * ButterKnife.bind, which runs this binder once for each new card.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterSimilarProducts$SimpleViewHolder$$ViewBinder<T extends AdapterSimilarProducts.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws an error quoting the field name if its id is missing from the card
    // layout. castView throws if a view's type does not match its field, for example if
    // iv_product_full_img is not a SquareImageView or button_like is not an ImageButton.
    view = finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    target.ivProductFullImg = finder.castView(view, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    view = finder.findRequiredView(source, R.id.button_like, "field 'buttonLike'");
    target.buttonLike = finder.castView(view, R.id.button_like, "field 'buttonLike'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    target.ivThumbFeedItemHeader = finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    view = finder.findRequiredView(source, R.id.feed_item_header, "field 'feedItemHeader'");
    target.feedItemHeader = finder.castView(view, R.id.feed_item_header, "field 'feedItemHeader'");
    view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'shopNameTv'");
    // These two containers are the views that the adapter's click listeners attach to, for the
    // seller profile and for the product page.
    view = finder.findRequiredView(source, R.id.container_shop_name, "field 'containerShopName'");
    target.containerShopName = finder.castView(view, R.id.container_shop_name, "field 'containerShopName'");
    view = finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'");
    target.containerProduct = finder.castView(view, R.id.container_product, "field 'containerProduct'");
  }

  /**
   * Clears every bound reference, the same ten that bind sets.
   */
  @Override public void unbind(T target) {
    target.ivProductFullImg = null;
    target.buttonLike = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.ivThumbFeedItemHeader = null;
    target.textEmptyProfilePic = null;
    target.feedItemHeader = null;
    target.shopNameTv = null;
    target.containerShopName = null;
    target.containerProduct = null;
  }
}

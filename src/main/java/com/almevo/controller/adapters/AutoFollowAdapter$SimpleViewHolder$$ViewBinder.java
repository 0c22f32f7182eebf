/*
 * Copies the views of one inflated follow-card item into the matching fields of a
 * SimpleViewHolder, and clears those fields again. ButterKnife.bind in the holder's constructor
 * finds this class by its name and calls bind with the item view as source, and unbind is the
 * reverse step. bind and unbind touch the same seventeen fields, so a field added to the holder
 * must be added to both methods here.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.ui.custom_views.SquareImageView;

/**
 * The type parameter lets the same binder fill any subclass of SimpleViewHolder, since it only
 * writes fields declared in that class.
 */
public class AutoFollowAdapter$SimpleViewHolder$$ViewBinder<T extends AutoFollowAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up under source and fails with the
   * quoted field name if the view is absent. castView then converts the view to the field's
   * declared type and fails with the same name if the view is of another class. The single local
   * view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'iv_thumb_feed_item_header'");
    target.iv_thumb_feed_item_header = (RoundedImageView) finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'iv_thumb_feed_item_header'");
    view = (View) finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'text_empty_profile_pic'");
    target.text_empty_profile_pic = (TextView) finder.castView(view, R.id.text_empty_profile_pic, "field 'text_empty_profile_pic'");
    // From here the field names differ in style from their ids, and the quoted string in each
    // error message always gives the field name, not the id.
    view = (View) finder.findRequiredView(source, R.id.seller_follow_name_tv, "field 'sellerFollowNameTv'");
    target.sellerFollowNameTv = (TextView) finder.castView(view, R.id.seller_follow_name_tv, "field 'sellerFollowNameTv'");
    view = (View) finder.findRequiredView(source, R.id.seller_follow_city_tv, "field 'sellerFollowCityTv'");
    target.sellerFollowCityTv = (TextView) finder.castView(view, R.id.seller_follow_city_tv, "field 'sellerFollowCityTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_buyer_follow, "field 'tvBuyerFollow'");
    target.tvBuyerFollow = (TextView) finder.castView(view, R.id.tv_buyer_follow, "field 'tvBuyerFollow'");
    view = (View) finder.findRequiredView(source, R.id.seller_follow_rate_tv, "field 'sellerFollowRateTv'");
    target.sellerFollowRateTv = (TextView) finder.castView(view, R.id.seller_follow_rate_tv, "field 'sellerFollowRateTv'");
    view = (View) finder.findRequiredView(source, R.id.shop_item_header, "field 'shopItemHeader'");
    target.shopItemHeader = (LinearLayout) finder.castView(view, R.id.shop_item_header, "field 'shopItemHeader'");
    // The four product image slots are bound one by one; the adapter shows at most these four
    // images per shop.
    view = (View) finder.findRequiredView(source, R.id.iv_shop_product1, "field 'ivShopProduct1'");
    target.ivShopProduct1 = (SquareImageView) finder.castView(view, R.id.iv_shop_product1, "field 'ivShopProduct1'");
    view = (View) finder.findRequiredView(source, R.id.iv_shop_product2, "field 'ivShopProduct2'");
    target.ivShopProduct2 = (SquareImageView) finder.castView(view, R.id.iv_shop_product2, "field 'ivShopProduct2'");
    view = (View) finder.findRequiredView(source, R.id.iv_shop_product3, "field 'ivShopProduct3'");
    target.ivShopProduct3 = (SquareImageView) finder.castView(view, R.id.iv_shop_product3, "field 'ivShopProduct3'");
    view = (View) finder.findRequiredView(source, R.id.iv_shop_product4, "field 'ivShopProduct4'");
    target.ivShopProduct4 = (SquareImageView) finder.castView(view, R.id.iv_shop_product4, "field 'ivShopProduct4'");
    view = (View) finder.findRequiredView(source, R.id.iv_product_item_container, "field 'ivProductItemContainer'");
    target.ivProductItemContainer = (LinearLayout) finder.castView(view, R.id.iv_product_item_container, "field 'ivProductItemContainer'");
    view = (View) finder.findRequiredView(source, R.id.follow_count_tv, "field 'followCountTv'");
    target.followCountTv = (TextView) finder.castView(view, R.id.follow_count_tv, "field 'followCountTv'");
    view = (View) finder.findRequiredView(source, R.id.follow_product_count_tv, "field 'followProductCountTv'");
    target.followProductCountTv = (TextView) finder.castView(view, R.id.follow_product_count_tv, "field 'followProductCountTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_seller_follow, "field 'tvSellerFollow'");
    target.tvSellerFollow = (TextView) finder.castView(view, R.id.tv_seller_follow, "field 'tvSellerFollow'");
    view = (View) finder.findRequiredView(source, R.id.shop_view, "field 'shopView'");
    target.shopView = (LinearLayout) finder.castView(view, R.id.shop_view, "field 'shopView'");
    view = (View) finder.findRequiredView(source, R.id.botam_layout, "field 'botam_layout'");
    target.botam_layout = (LinearLayout) finder.castView(view, R.id.botam_layout, "field 'botam_layout'");
  }

  /**
   * Sets every bound field to null so the holder no longer references the item's views. The target
   * must not be drawn again until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.iv_thumb_feed_item_header = null;
    target.text_empty_profile_pic = null;
    target.sellerFollowNameTv = null;
    target.sellerFollowCityTv = null;
    target.tvBuyerFollow = null;
    target.sellerFollowRateTv = null;
    target.shopItemHeader = null;
    target.ivShopProduct1 = null;
    target.ivShopProduct2 = null;
    target.ivShopProduct3 = null;
    target.ivShopProduct4 = null;
    target.ivProductItemContainer = null;
    target.followCountTv = null;
    target.followProductCountTv = null;
    target.tvSellerFollow = null;
    target.shopView = null;
    target.botam_layout = null;
  }
}

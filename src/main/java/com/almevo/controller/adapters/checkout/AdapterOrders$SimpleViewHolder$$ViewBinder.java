/*
 * Connects each of the sixteen view fields of AdapterOrders.SimpleViewHolder to the view with the
 * matching id inside the given source, and clears them all again on unbind. ButterKnife.bind,
 * called from the holder's constructor, looks up this class by its generated name and calls bind
 * with the item's root view as source. Each field is filled by a lookup followed by a cast to the
 * field's declared type. The order of the pairs does not matter, since each one touches only its
 * own field.
 */
package com.almevo.controller.adapters.checkout;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterOrders$SimpleViewHolder$$ViewBinder<T extends AdapterOrders.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair first finds the view by id and then casts it to the field's type, for example
    // RoundedImageView for productImage. The quoted description names the field in the error
    // message if either step fails.
    view = finder.findRequiredView(source, R.id.tv_orderid, "field 'tvOrderid'");
    target.tvOrderid = finder.castView(view, R.id.tv_orderid, "field 'tvOrderid'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'");
    target.tvOrderDate = finder.castView(view, R.id.tv_order_date, "field 'tvOrderDate'");
    view = finder.findRequiredView(source, R.id.view_order_button, "field 'viewOrderButton'");
    target.viewOrderButton = finder.castView(view, R.id.view_order_button, "field 'viewOrderButton'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.product_image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_payment_mode, "field 'tvPaymentMode'");
    target.tvPaymentMode = finder.castView(view, R.id.tv_payment_mode, "field 'tvPaymentMode'");
    view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    target.ivThumbFeedItemHeader = finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    // feedItemHeader is cast to RelativeLayout. The layout id must keep resolving to a view of
    // that type, or the cast fails while the card is being bound.
    view = finder.findRequiredView(source, R.id.feed_item_header, "field 'feedItemHeader'");
    target.feedItemHeader = finder.castView(view, R.id.feed_item_header, "field 'feedItemHeader'");
    view = finder.findRequiredView(source, R.id.tv_sold_by, "field 'tvSoldBy'");
    target.tvSoldBy = finder.castView(view, R.id.tv_sold_by, "field 'tvSoldBy'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'");
    target.topLyt = finder.castView(view, R.id.top_lyt, "field 'topLyt'");
    view = finder.findRequiredView(source, R.id.product_lyt, "field 'productLyt'");
    target.productLyt = finder.castView(view, R.id.product_lyt, "field 'productLyt'");
    view = finder.findRequiredView(source, R.id.seller_lyt, "field 'sellerLyt'");
    target.sellerLyt = finder.castView(view, R.id.seller_lyt, "field 'sellerLyt'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field back to null drops the holder's references to its views. Any field
    // read after this and before another bind yields null.
    target.tvOrderid = null;
    target.tvOrderDate = null;
    target.viewOrderButton = null;
    target.tvStatus = null;
    target.productImage = null;
    target.tvProductName = null;
    target.tvTotalPrice = null;
    target.tvPaymentMode = null;
    target.ivThumbFeedItemHeader = null;
    target.textEmptyProfilePic = null;
    target.feedItemHeader = null;
    target.tvSoldBy = null;
    target.tvUserName = null;
    target.topLyt = null;
    target.productLyt = null;
    target.sellerLyt = null;
  }
}

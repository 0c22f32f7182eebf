/*
 * Connects a product card holder to its layout. bind looks up each view by resource id in the
 * source and stores it in the matching holder field, and unbind clears those same fields. The
 * Finder passed in decides how the source is searched. findRequiredView throws, naming the field,
 * when an id is absent, and castView throws when the view does not have the field's type, so the
 * layout and the holder's field types must agree. The holder's constructor calls ButterKnife.bind,
 * which reaches this bind, and unbind is its counterpart for dropping the references.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.ui.custom_views.SquareImageView;

/**
 * T is bounded to the product holder, so every field assignment below compiles for that holder and
 * for any subclass of it.
 */
public class SearchResultAdapter$ProductViewHolder$$ViewBinder<T extends SearchResultAdapter.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup before the view is cast and stored.
    View view;
    // Lookups run in order, and the first missing id throws. Fields bound before it stay set and
    // fields after it stay null.
    view = finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    target.ivProductFullImg = finder.castView(view, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    view = finder.findRequiredView(source, R.id.placeholder_image, "field 'placeholderImage'");
    target.placeholderImage = finder.castView(view, R.id.placeholder_image, "field 'placeholderImage'");
    // The shimmer frames are cast to ShimmerFrameLayout, because the adapter calls
    // startShimmerAnimation and stopShimmerAnimation on them.
    view = finder.findRequiredView(source, R.id.shimmer_view_image, "field 'shimmerViewImage'");
    target.shimmerViewImage = finder.castView(view, R.id.shimmer_view_image, "field 'shimmerViewImage'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.placeholder_product_name, "field 'placeholderProductName'");
    // The three placeholder fields are declared as plain View in the holder, so the found view is
    // stored without castView; the same applies to placeholderPrice and placeholderName below.
    target.placeholderProductName = view;
    view = finder.findRequiredView(source, R.id.shimmer_view_product_name, "field 'shimmerViewProductName'");
    target.shimmerViewProductName = finder.castView(view, R.id.shimmer_view_product_name, "field 'shimmerViewProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_price_mrp, "field 'tvProductPriceMrp'");
    target.tvProductPriceMrp = finder.castView(view, R.id.tv_product_price_mrp, "field 'tvProductPriceMrp'");
    view = finder.findRequiredView(source, R.id.tv_product_discount, "field 'tvProductDiscount'");
    target.tvProductDiscount = finder.castView(view, R.id.tv_product_discount, "field 'tvProductDiscount'");
    view = finder.findRequiredView(source, R.id.tv_coupon_available, "field 'tvCouponAvailable'");
    target.tvCouponAvailable = finder.castView(view, R.id.tv_coupon_available, "field 'tvCouponAvailable'");
    view = finder.findRequiredView(source, R.id.placeholder_price, "field 'placeholderPrice'");
    // Stored as a plain View for the same reason as placeholderProductName.
    target.placeholderPrice = view;
    view = finder.findRequiredView(source, R.id.shimmer_view_price, "field 'shimmerViewPrice'");
    target.shimmerViewPrice = finder.castView(view, R.id.shimmer_view_price, "field 'shimmerViewPrice'");
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
    // castView checks at run time that this view really is a RoundedImageView.
    view = finder.findRequiredView(source, R.id.shop_name_iv, "field 'shopNameIv'");
    target.shopNameIv = finder.castView(view, R.id.shop_name_iv, "field 'shopNameIv'");
    view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.placeholder_name, "field 'placeholderName'");
    // Stored uncast, like the other placeholders.
    target.placeholderName = view;
    view = finder.findRequiredView(source, R.id.shimmer_view_name, "field 'shimmerViewName'");
    target.shimmerViewName = finder.castView(view, R.id.shimmer_view_name, "field 'shimmerViewName'");
    // Both containers must be LinearLayouts, because the adapter sets click listeners and tags on
    // them.
    view = finder.findRequiredView(source, R.id.container_shop_name, "field 'containerShopName'");
    target.containerShopName = finder.castView(view, R.id.container_shop_name, "field 'containerShopName'");
    view = finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'");
    target.containerProduct = finder.castView(view, R.id.container_product, "field 'containerProduct'");
    view = finder.findRequiredView(source, R.id.seller_name_empty_tv, "field 'sellerNameEmptyTv'");
    target.sellerNameEmptyTv = finder.castView(view, R.id.seller_name_empty_tv, "field 'sellerNameEmptyTv'");
    // A RelativeLayout whose visibility the adapter toggles between loading and loaded states.
    view = finder.findRequiredView(source, R.id.product_image_rl, "field 'productImageRl'");
    target.productImageRl = finder.castView(view, R.id.product_image_rl, "field 'productImageRl'");
    // This view must be an ImageButton, because the adapter calls setImageResource on it.
    view = finder.findRequiredView(source, R.id.button_fav, "field 'buttonFav'");
    target.buttonFav = finder.castView(view, R.id.button_fav, "field 'buttonFav'");
    // A TextView that the adapter reuses as the sold-out banner.
    view = finder.findRequiredView(source, R.id.tv_moderation, "field 'tvModeration'");
    target.tvModeration = finder.castView(view, R.id.tv_moderation, "field 'tvModeration'");
  }

  /**
   * Clears every field set in bind, in the same order, so the holder no longer holds references to
   * the card's views.
   */
  @Override public void unbind(T target) {
    target.ivProductFullImg = null;
    target.placeholderImage = null;
    target.shimmerViewImage = null;
    target.tvProductName = null;
    target.placeholderProductName = null;
    target.shimmerViewProductName = null;
    target.tvProductPrice = null;
    target.tvProductPriceMrp = null;
    target.tvProductDiscount = null;
    target.tvCouponAvailable = null;
    target.placeholderPrice = null;
    target.shimmerViewPrice = null;
    target.lineHorizontal = null;
    target.shopNameIv = null;
    target.shopNameTv = null;
    target.placeholderName = null;
    target.shimmerViewName = null;
    target.containerShopName = null;
    target.containerProduct = null;
    target.sellerNameEmptyTv = null;
    target.productImageRl = null;
    target.buttonFav = null;
    target.tvModeration = null;
  }
}

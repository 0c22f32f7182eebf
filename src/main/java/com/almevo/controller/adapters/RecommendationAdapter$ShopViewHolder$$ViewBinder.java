/*
 * Connects the 24 view fields of a RecommendationAdapter.ShopViewHolder to a shop card hierarchy.
 * bind runs one find-and-cast step per field against source, in a fixed order, and throws at the
 * first id that is missing or whose view does not fit the field's type. unbind then nulls every
 * field that bind set. The fields cover the shop header, four product thumbnails, follower and
 * product counts, the follow button, the footer actions, and the remove, dot and coupon views that
 * RecommendationAdapter reads and wires.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.ui.custom_views.SquareImageView;

public class RecommendationAdapter$ShopViewHolder$$ViewBinder<T extends RecommendationAdapter.ShopViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern: findRequiredView locates the id inside source, then
   * castView converts it to the declared type of the target field. The single local view variable
   * is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ShopViewHolder declares ivShopItemHeader as a RoundedImageView, so the layout must use that
    // widget under this id or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_shop_item_header, "field 'ivShopItemHeader'");
    target.ivShopItemHeader = finder.castView(view, R.id.iv_shop_item_header, "field 'ivShopItemHeader'");
    view = finder.findRequiredView(source, R.id.seller_follow_name_tv, "field 'sellerFollowNameTv'");
    target.sellerFollowNameTv = finder.castView(view, R.id.seller_follow_name_tv, "field 'sellerFollowNameTv'");
    view = finder.findRequiredView(source, R.id.seller_follow_city_tv, "field 'sellerFollowCityTv'");
    target.sellerFollowCityTv = finder.castView(view, R.id.seller_follow_city_tv, "field 'sellerFollowCityTv'");
    view = finder.findRequiredView(source, R.id.seller_follow_rate_tv, "field 'sellerFollowRateTv'");
    target.sellerFollowRateTv = finder.castView(view, R.id.seller_follow_rate_tv, "field 'sellerFollowRateTv'");
    view = finder.findRequiredView(source, R.id.shop_item_header, "field 'shopItemHeader'");
    target.shopItemHeader = finder.castView(view, R.id.shop_item_header, "field 'shopItemHeader'");
    // The four thumbnails are bound as slots 1 to 4, and bindShopHolder fills them by product
    // index 0 to 3.
    view = finder.findRequiredView(source, R.id.iv_shop_product1, "field 'ivShopProduct1'");
    target.ivShopProduct1 = finder.castView(view, R.id.iv_shop_product1, "field 'ivShopProduct1'");
    view = finder.findRequiredView(source, R.id.iv_shop_product2, "field 'ivShopProduct2'");
    target.ivShopProduct2 = finder.castView(view, R.id.iv_shop_product2, "field 'ivShopProduct2'");
    view = finder.findRequiredView(source, R.id.iv_shop_product3, "field 'ivShopProduct3'");
    target.ivShopProduct3 = finder.castView(view, R.id.iv_shop_product3, "field 'ivShopProduct3'");
    view = finder.findRequiredView(source, R.id.iv_shop_product4, "field 'ivShopProduct4'");
    target.ivShopProduct4 = finder.castView(view, R.id.iv_shop_product4, "field 'ivShopProduct4'");
    view = finder.findRequiredView(source, R.id.iv_product_item_container, "field 'ivProductItemContainer'");
    target.ivProductItemContainer = finder.castView(view, R.id.iv_product_item_container, "field 'ivProductItemContainer'");
    // shopFeaturedProducts is the whole thumbnail row, which bindShopHolder hides when a shop has
    // no products.
    view = finder.findRequiredView(source, R.id.shop_featured_products, "field 'shopFeaturedProducts'");
    target.shopFeaturedProducts = finder.castView(view, R.id.shop_featured_products, "field 'shopFeaturedProducts'");
    view = finder.findRequiredView(source, R.id.follow_count_tv, "field 'followCountTv'");
    target.followCountTv = finder.castView(view, R.id.follow_count_tv, "field 'followCountTv'");
    view = finder.findRequiredView(source, R.id.follow_product_count_tv, "field 'followProductCountTv'");
    target.followProductCountTv = finder.castView(view, R.id.follow_product_count_tv, "field 'followProductCountTv'");
    view = finder.findRequiredView(source, R.id.follow_tv, "field 'followTv'");
    target.followTv = finder.castView(view, R.id.follow_tv, "field 'followTv'");
    view = finder.findRequiredView(source, R.id.follow_collection_container, "field 'followCollectionContainer'");
    target.followCollectionContainer = finder.castView(view, R.id.follow_collection_container, "field 'followCollectionContainer'");
    // shopView carries the card click that opens the shop's profile.
    view = finder.findRequiredView(source, R.id.shop_view, "field 'shopView'");
    target.shopView = finder.castView(view, R.id.shop_view, "field 'shopView'");
    // viewAllSuggested, manageInterestView and shopFooterView are bound on every card, but the
    // adapter only shows and wires them on the last card in sections 0 and 2.
    view = finder.findRequiredView(source, R.id.view_all_suggested, "field 'viewAllSuggested'");
    target.viewAllSuggested = finder.castView(view, R.id.view_all_suggested, "field 'viewAllSuggested'");
    view = finder.findRequiredView(source, R.id.manage_interest, "field 'manageInterest'");
    target.manageInterest = finder.castView(view, R.id.manage_interest, "field 'manageInterest'");
    view = finder.findRequiredView(source, R.id.manage_interest_view, "field 'manageInterestView'");
    target.manageInterestView = finder.castView(view, R.id.manage_interest_view, "field 'manageInterestView'");
    view = finder.findRequiredView(source, R.id.shop_footer_view, "field 'shopFooterView'");
    target.shopFooterView = finder.castView(view, R.id.shop_footer_view, "field 'shopFooterView'");
    view = finder.findRequiredView(source, R.id.seller_name_empty_tv, "field 'sellerNameEmptyTv'");
    target.sellerNameEmptyTv = finder.castView(view, R.id.seller_name_empty_tv, "field 'sellerNameEmptyTv'");
    // removeTv and imageDot are bound for every card, but the adapter changes them only when its
    // sectionType is 1.
    view = finder.findRequiredView(source, R.id.remove_tv, "field 'removeTv'");
    target.removeTv = finder.castView(view, R.id.remove_tv, "field 'removeTv'");
    view = finder.findRequiredView(source, R.id.image_dot, "field 'imageDot'");
    target.imageDot = finder.castView(view, R.id.image_dot, "field 'imageDot'");
    view = finder.findRequiredView(source, R.id.tv_coupons_available, "field 'tv_coupons_available'");
    target.tv_coupons_available = finder.castView(view, R.id.tv_coupons_available, "field 'tv_coupons_available'");
  }

  /**
   * unbind nulls the same 24 fields that bind assigned, in the same order, so a field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivShopItemHeader = null;
    target.sellerFollowNameTv = null;
    target.sellerFollowCityTv = null;
    target.sellerFollowRateTv = null;
    target.shopItemHeader = null;
    target.ivShopProduct1 = null;
    target.ivShopProduct2 = null;
    target.ivShopProduct3 = null;
    target.ivShopProduct4 = null;
    target.ivProductItemContainer = null;
    target.shopFeaturedProducts = null;
    target.followCountTv = null;
    target.followProductCountTv = null;
    target.followTv = null;
    target.followCollectionContainer = null;
    target.shopView = null;
    target.viewAllSuggested = null;
    target.manageInterest = null;
    target.manageInterestView = null;
    target.shopFooterView = null;
    target.sellerNameEmptyTv = null;
    target.removeTv = null;
    target.imageDot = null;
    target.tv_coupons_available = null;
  }
}

/*
 * Connects the view fields and click handling of ActivitySinglelProduct to the views of its
 * layout, as the ButterKnife ViewBinder for that activity. bind looks up each resource id in
 * source through the Finder, casts the view to the field's declared type and stores it on the
 * target. For the clickable ids it also installs a debouncing listener that forwards the tap to
 * target.onClick. unbind later sets those same fields back to null. The target's view fields are
 * the state the two methods share, so bind must run before any field is read and unbind must come
 * after the last use.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

/**
 * T may be the activity or a subclass of it. The fields are written directly from this class, so
 * they must be visible from this package. Renaming, removing or retyping one of them in the
 * activity means the matching line here must change too, or compilation fails.
 */
public class ActivitySinglelProduct$$ViewBinder<T extends com.almevo.ui.activites.ActivitySinglelProduct> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup here is required: if source has no view with the id, findRequiredView throws an
   * IllegalStateException whose message includes the quoted description. The whole layout must
   * therefore be in place before bind runs, which for an activity means after setContentView.
   * Binding runs top to bottom with no rollback, so if a lookup partway through throws, the fields
   * and listeners set before it stay set and the rest stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each listener is attached to it right after its own
    // lookup and cast, so moving a setOnClickListener below the next findRequiredView would attach
    // that listener to the wrong view.
    View view;
    // Only the id argument selects the view. The quoted text is used just for error messages, so
    // that a failure names the activity field that needed the view.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // castView receives the id and description again so that a type mismatch is reported against
    // the same field. The type it casts to comes from the declared type of viewpager in the
    // activity, not from anything written here.
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.trasp_lyt, "field 'traspLyt'");
    target.traspLyt = finder.castView(view, R.id.trasp_lyt, "field 'traspLyt'");
    // The toolbar is bound like any other field. Setting it up as an action bar, if the activity
    // does so, has to happen after bind, because until then the field is null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.collapsingBarlayout, "field 'collapsingBarlayout'");
    target.collapsingBarlayout = finder.castView(view, R.id.collapsingBarlayout, "field 'collapsingBarlayout'");
    // The id smooth_app_bar_layout is stored in a field named appbarLayout. The description quotes
    // the field name, so an error message names appbarLayout rather than the id.
    view = finder.findRequiredView(source, R.id.smooth_app_bar_layout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.smooth_app_bar_layout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_name_single_product, "field 'tvNameSingleProduct'");
    target.tvNameSingleProduct = finder.castView(view, R.id.tv_name_single_product, "field 'tvNameSingleProduct'");
    view = finder.findRequiredView(source, R.id.tv_price_single_product, "field 'tvPriceSingleProduct'");
    target.tvPriceSingleProduct = finder.castView(view, R.id.tv_price_single_product, "field 'tvPriceSingleProduct'");
    // button_like is only stored; no listener is installed for it here. Taps on it reach the
    // activity only if the activity adds a listener itself after bind.
    view = finder.findRequiredView(source, R.id.button_like, "field 'buttonLike'");
    target.buttonLike = finder.castView(view, R.id.button_like, "field 'buttonLike'");
    // The description names both the field and onClick because this one view serves both purposes.
    // If it is missing, neither the field nor the click handling gets set up, and the lookup
    // throws before either happens.
    view = finder.findRequiredView(source, R.id.button_comments, "field 'buttonComments' and method 'onClick'");
    target.buttonComments = finder.castView(view, R.id.button_comments, "field 'buttonComments'");
    // The debouncer runs doClick only while its enabled flag is set, then clears the flag and
    // posts a task on the view to set it again. In ButterKnife that flag is static, so a tap on
    // button_comments also swallows a tap on any other debounced view until the posted task runs.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on unchanged, and onClick serves many views, so it must
          // tell them apart from p0, for example by its id. Tapping button_comments hands over a
          // view whose getId() equals R.id.button_comments.
          target.onClick(p0);
        }
      });
    // button_share is routed to the same onClick as button_comments. Only the view passed in tells
    // the two apart.
    view = finder.findRequiredView(source, R.id.button_share, "field 'buttonShare' and method 'onClick'");
    target.buttonShare = finder.castView(view, R.id.button_share, "field 'buttonShare'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Lookups without a listener, like this one, set a field and do nothing else. Touches on these
    // views have no effect unless the activity attaches its own listeners after bind.
    view = finder.findRequiredView(source, R.id.input_name, "field 'inputName'");
    target.inputName = finder.castView(view, R.id.input_name, "field 'inputName'");
    view = finder.findRequiredView(source, R.id.iv_available, "field 'ivAvailable'");
    target.ivAvailable = finder.castView(view, R.id.iv_available, "field 'ivAvailable'");
    view = finder.findRequiredView(source, R.id.tv_available, "field 'tvAvailable'");
    target.tvAvailable = finder.castView(view, R.id.tv_available, "field 'tvAvailable'");
    view = finder.findRequiredView(source, R.id.iv_shipping_time, "field 'ivShippingTime'");
    target.ivShippingTime = finder.castView(view, R.id.iv_shipping_time, "field 'ivShippingTime'");
    view = finder.findRequiredView(source, R.id.tv_shipping_time, "field 'tvShippingTime'");
    target.tvShippingTime = finder.castView(view, R.id.tv_shipping_time, "field 'tvShippingTime'");
    view = finder.findRequiredView(source, R.id.shipping_time_lyt, "field 'shippingTimeLyt'");
    target.shippingTimeLyt = finder.castView(view, R.id.shipping_time_lyt, "field 'shippingTimeLyt'");
    view = finder.findRequiredView(source, R.id.iv_courier_delivery, "field 'ivCourierDelivery'");
    target.ivCourierDelivery = finder.castView(view, R.id.iv_courier_delivery, "field 'ivCourierDelivery'");
    view = finder.findRequiredView(source, R.id.tv_courier_delivery, "field 'tvCourierDelivery'");
    target.tvCourierDelivery = finder.castView(view, R.id.tv_courier_delivery, "field 'tvCourierDelivery'");
    view = finder.findRequiredView(source, R.id.tv_courier_charges, "field 'tvCourierCharges'");
    target.tvCourierCharges = finder.castView(view, R.id.tv_courier_charges, "field 'tvCourierCharges'");
    // courier_delivery_lyt is required even though it sits among optional-looking detail rows.
    // findViewById also returns views that are hidden or gone, so hiding a row at runtime is fine,
    // but removing it from the layout makes bind throw.
    view = finder.findRequiredView(source, R.id.courier_delivery_lyt, "field 'courierDeliveryLyt'");
    target.courierDeliveryLyt = finder.castView(view, R.id.courier_delivery_lyt, "field 'courierDeliveryLyt'");
    view = finder.findRequiredView(source, R.id.iv_ships_from, "field 'ivShipsFrom'");
    target.ivShipsFrom = finder.castView(view, R.id.iv_ships_from, "field 'ivShipsFrom'");
    view = finder.findRequiredView(source, R.id.tv_ships_from, "field 'tvShipsFrom'");
    target.tvShipsFrom = finder.castView(view, R.id.tv_ships_from, "field 'tvShipsFrom'");
    view = finder.findRequiredView(source, R.id.ships_from_lyt, "field 'shipsFromLyt'");
    target.shipsFromLyt = finder.castView(view, R.id.ships_from_lyt, "field 'shipsFromLyt'");
    view = finder.findRequiredView(source, R.id.available_lyt, "field 'availableLyt'");
    target.availableLyt = finder.castView(view, R.id.available_lyt, "field 'availableLyt'");
    // tv_mrp_price_single_product and tv_price_single_product are separate required views with
    // separate fields. Both must be present in the layout whether or not one is shown.
    view = finder.findRequiredView(source, R.id.tv_mrp_price_single_product, "field 'tvMrpPriceSingleProduct'");
    target.tvMrpPriceSingleProduct = finder.castView(view, R.id.tv_mrp_price_single_product, "field 'tvMrpPriceSingleProduct'");
    // button_chat1 and button_buy1 are ids distinct from button_chat and button_buy further down,
    // each with its own field and its own listener. onClick receives a different view for each
    // member of a pair, so any handling meant to be shared must match both ids.
    view = finder.findRequiredView(source, R.id.button_chat1, "field 'buttonChat1' and method 'onClick'");
    target.buttonChat1 = finder.castView(view, R.id.button_chat1, "field 'buttonChat1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The description string records this view as both field and method owner. A layout lacking
    // button_buy1 fails here, even if button_buy exists.
    view = finder.findRequiredView(source, R.id.button_buy1, "field 'buttonBuy1' and method 'onClick'");
    target.buttonBuy1 = finder.castView(view, R.id.button_buy1, "field 'buttonBuy1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_similar_products gets no listener. Any tap behaviour for similar products has to come
    // from views bound elsewhere, such as recyclerView or lytSimilarProducts.
    view = finder.findRequiredView(source, R.id.tv_similar_products, "field 'tvSimilarProducts'");
    target.tvSimilarProducts = finder.castView(view, R.id.tv_similar_products, "field 'tvSimilarProducts'");
    // The order of lookups does not change which view each field receives, since each id is looked
    // up independently. What the order does decide is which fields are already set when an earlier
    // lookup throws.
    view = finder.findRequiredView(source, R.id.button_chat, "field 'buttonChat' and method 'onClick'");
    target.buttonChat = finder.castView(view, R.id.button_chat, "field 'buttonChat'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_buy, "field 'buttonBuy' and method 'onClick'");
    target.buttonBuy = finder.castView(view, R.id.button_buy, "field 'buttonBuy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // top_lyt here and top_layout further down are two different ids bound to two different
    // fields. Swapping their R.id constants would still compile and would fail only if the view
    // types differ.
    view = finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'");
    target.topLyt = finder.castView(view, R.id.top_lyt, "field 'topLyt'");
    view = finder.findRequiredView(source, R.id.tv_views_count, "field 'tvViewsCount'");
    target.tvViewsCount = finder.castView(view, R.id.tv_views_count, "field 'tvViewsCount'");
    // tv_comments_count is stored as a field and also made clickable, so both its displayed text
    // and its tap handling depend on this single view.
    view = finder.findRequiredView(source, R.id.tv_comments_count, "field 'tvCommentsCount' and method 'onClick'");
    target.tvCommentsCount = finder.castView(view, R.id.tv_comments_count, "field 'tvCommentsCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Like the comments count, the likes count doubles as a tap target. Its listener passes this
    // view, so onClick sees R.id.tv_likes_count rather than the id of button_like, which has no
    // listener of its own.
    view = finder.findRequiredView(source, R.id.tv_likes_count, "field 'tvLikesCount' and method 'onClick'");
    target.tvLikesCount = finder.castView(view, R.id.tv_likes_count, "field 'tvLikesCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // buttons_lyt1 and buttons_lyt are separate containers looked up by separate ids. Both must
    // exist in the layout for bind to finish.
    view = finder.findRequiredView(source, R.id.buttons_lyt1, "field 'buttonsLyt1'");
    target.buttonsLyt1 = finder.castView(view, R.id.buttons_lyt1, "field 'buttonsLyt1'");
    view = finder.findRequiredView(source, R.id.buttons_lyt, "field 'buttonsLyt'");
    target.buttonsLyt = finder.castView(view, R.id.buttons_lyt, "field 'buttonsLyt'");
    view = finder.findRequiredView(source, R.id.featured_lyt, "field 'featuredLyt'");
    target.featuredLyt = finder.castView(view, R.id.featured_lyt, "field 'featuredLyt'");
    view = finder.findRequiredView(source, R.id.featured_main_lyt, "field 'featuredMainLyt'");
    target.featuredMainLyt = finder.castView(view, R.id.featured_main_lyt, "field 'featuredMainLyt'");
    view = finder.findRequiredView(source, R.id.tv_des_category, "field 'tvDesCategory'");
    target.tvDesCategory = finder.castView(view, R.id.tv_des_category, "field 'tvDesCategory'");
    view = finder.findRequiredView(source, R.id.tv_des_subcategory, "field 'tvDesSubcategory'");
    target.tvDesSubcategory = finder.castView(view, R.id.tv_des_subcategory, "field 'tvDesSubcategory'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.des_lyt, "field 'desLyt'");
    target.desLyt = finder.castView(view, R.id.des_lyt, "field 'desLyt'");
    view = finder.findRequiredView(source, R.id.iv_shop_item_header, "field 'ivShopItemHeader'");
    target.ivShopItemHeader = finder.castView(view, R.id.iv_shop_item_header, "field 'ivShopItemHeader'");
    view = finder.findRequiredView(source, R.id.seller_follow_name_tv, "field 'sellerFollowNameTv'");
    target.sellerFollowNameTv = finder.castView(view, R.id.seller_follow_name_tv, "field 'sellerFollowNameTv'");
    view = finder.findRequiredView(source, R.id.seller_follow_city_tv, "field 'sellerFollowCityTv'");
    target.sellerFollowCityTv = finder.castView(view, R.id.seller_follow_city_tv, "field 'sellerFollowCityTv'");
    view = finder.findRequiredView(source, R.id.seller_follow_rate_tv, "field 'sellerFollowRateTv'");
    target.sellerFollowRateTv = finder.castView(view, R.id.seller_follow_rate_tv, "field 'sellerFollowRateTv'");
    // The four iv_shop_product ids are each required. A layout with fewer than four of these slots
    // makes bind throw at the first one that is absent.
    view = finder.findRequiredView(source, R.id.iv_shop_product1, "field 'ivShopProduct1'");
    target.ivShopProduct1 = finder.castView(view, R.id.iv_shop_product1, "field 'ivShopProduct1'");
    view = finder.findRequiredView(source, R.id.iv_shop_product2, "field 'ivShopProduct2'");
    target.ivShopProduct2 = finder.castView(view, R.id.iv_shop_product2, "field 'ivShopProduct2'");
    view = finder.findRequiredView(source, R.id.iv_shop_product3, "field 'ivShopProduct3'");
    target.ivShopProduct3 = finder.castView(view, R.id.iv_shop_product3, "field 'ivShopProduct3'");
    view = finder.findRequiredView(source, R.id.iv_shop_product4, "field 'ivShopProduct4'");
    target.ivShopProduct4 = finder.castView(view, R.id.iv_shop_product4, "field 'ivShopProduct4'");
    view = finder.findRequiredView(source, R.id.follow_count_tv, "field 'followCountTv'");
    target.followCountTv = finder.castView(view, R.id.follow_count_tv, "field 'followCountTv'");
    view = finder.findRequiredView(source, R.id.follow_product_count_tv, "field 'followProductCountTv'");
    target.followProductCountTv = finder.castView(view, R.id.follow_product_count_tv, "field 'followProductCountTv'");
    // follow_tv forwards to onClick, and so does button_follow1 further down. onClick
    // distinguishes the two only by the id of the view it receives.
    view = finder.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'onClick'");
    target.followTv = finder.castView(view, R.id.follow_tv, "field 'followTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_response, "field 'ivResponse'");
    target.ivResponse = finder.castView(view, R.id.iv_response, "field 'ivResponse'");
    view = finder.findRequiredView(source, R.id.tv_response, "field 'tvResponse'");
    target.tvResponse = finder.castView(view, R.id.tv_response, "field 'tvResponse'");
    view = finder.findRequiredView(source, R.id.tv_typically, "field 'tvTypically'");
    target.tvTypically = finder.castView(view, R.id.tv_typically, "field 'tvTypically'");
    view = finder.findRequiredView(source, R.id.response_lyt, "field 'responseLyt'");
    target.responseLyt = finder.castView(view, R.id.response_lyt, "field 'responseLyt'");
    view = finder.findRequiredView(source, R.id.tv_moderation_title, "field 'tvModerationTitle'");
    target.tvModerationTitle = finder.castView(view, R.id.tv_moderation_title, "field 'tvModerationTitle'");
    view = finder.findRequiredView(source, R.id.tv_moderation_comment, "field 'tvModerationComment'");
    target.tvModerationComment = finder.castView(view, R.id.tv_moderation_comment, "field 'tvModerationComment'");
    view = finder.findRequiredView(source, R.id.tv_moderation_comment1, "field 'tvModerationComment1'");
    target.tvModerationComment1 = finder.castView(view, R.id.tv_moderation_comment1, "field 'tvModerationComment1'");
    view = finder.findRequiredView(source, R.id.moderation_lyt, "field 'moderationLyt'");
    target.moderationLyt = finder.castView(view, R.id.moderation_lyt, "field 'moderationLyt'");
    // tv_remove is clickable, while remove_tv, bound later into removeTv, gets no listener. The
    // two ids differ only in word order, so mixing them up when editing would move the tap
    // handling to the other view.
    view = finder.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onClick'");
    target.tvRemove = finder.castView(view, R.id.tv_remove, "field 'tvRemove'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.soldout_layout, "field 'soldoutLayout'");
    target.soldoutLayout = finder.castView(view, R.id.soldout_layout, "field 'soldoutLayout'");
    view = finder.findRequiredView(source, R.id.shop_item_header, "field 'shopItemHeader'");
    target.shopItemHeader = finder.castView(view, R.id.shop_item_header, "field 'shopItemHeader'");
    view = finder.findRequiredView(source, R.id.iv_product_item_container, "field 'ivProductItemContainer'");
    target.ivProductItemContainer = finder.castView(view, R.id.iv_product_item_container, "field 'ivProductItemContainer'");
    view = finder.findRequiredView(source, R.id.shop_featured_products, "field 'shopFeaturedProducts'");
    target.shopFeaturedProducts = finder.castView(view, R.id.shop_featured_products, "field 'shopFeaturedProducts'");
    view = finder.findRequiredView(source, R.id.follow_collection_container, "field 'followCollectionContainer'");
    target.followCollectionContainer = finder.castView(view, R.id.follow_collection_container, "field 'followCollectionContainer'");
    view = finder.findRequiredView(source, R.id.shop_view, "field 'shopView' and method 'onClick'");
    target.shopView = finder.castView(view, R.id.shop_view, "field 'shopView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // button_mark_soldout and button_edit_product are separate tap targets, bound one after the
    // other. Both reach the same onClick.
    view = finder.findRequiredView(source, R.id.button_mark_soldout, "field 'buttonMarkSoldout' and method 'onClick'");
    target.buttonMarkSoldout = finder.castView(view, R.id.button_mark_soldout, "field 'buttonMarkSoldout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_edit_product, "field 'buttonEditProduct' and method 'onClick'");
    target.buttonEditProduct = finder.castView(view, R.id.button_edit_product, "field 'buttonEditProduct'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // menu_labels_right is cast to whatever type the activity declares for menuLabelsRight. If
    // that type does not match the view in the layout, bind fails here.
    view = finder.findRequiredView(source, R.id.menu_labels_right, "field 'menuLabelsRight' and method 'onClick'");
    target.menuLabelsRight = finder.castView(view, R.id.menu_labels_right, "field 'menuLabelsRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tag_container_layout, "field 'tagContainerLayout'");
    target.tagContainerLayout = finder.castView(view, R.id.tag_container_layout, "field 'tagContainerLayout'");
    view = finder.findRequiredView(source, R.id.sku_lyt, "field 'skuLyt'");
    target.skuLyt = finder.castView(view, R.id.sku_lyt, "field 'skuLyt'");
    view = finder.findRequiredView(source, R.id.tv_moderation_learn, "field 'tvModerationLearn'");
    target.tvModerationLearn = finder.castView(view, R.id.tv_moderation_learn, "field 'tvModerationLearn'");
    view = finder.findRequiredView(source, R.id.tv_sku_name, "field 'tvSkuName'");
    target.tvSkuName = finder.castView(view, R.id.tv_sku_name, "field 'tvSkuName'");
    // button_update_availability follows the same pattern: it is stored, then a debounced listener
    // forwards to onClick with this view.
    view = finder.findRequiredView(source, R.id.button_update_availability, "field 'buttonUpdateAvailability' and method 'onClick'");
    target.buttonUpdateAvailability = finder.castView(view, R.id.button_update_availability, "field 'buttonUpdateAvailability'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.similar_rotate_progress, "field 'similarRotateProgress'");
    target.similarRotateProgress = finder.castView(view, R.id.similar_rotate_progress, "field 'similarRotateProgress'");
    view = finder.findRequiredView(source, R.id.lyt_similar_products, "field 'lytSimilarProducts'");
    target.lytSimilarProducts = finder.castView(view, R.id.lyt_similar_products, "field 'lytSimilarProducts'");
    view = finder.findRequiredView(source, R.id.tv_guarantee, "field 'tvGuarantee'");
    target.tvGuarantee = finder.castView(view, R.id.tv_guarantee, "field 'tvGuarantee'");
    // Unlike the other clickable views, this listener calls the no-argument onClick overload. The
    // activity must therefore declare onClick() as well as onClick(View) for this class to
    // compile.
    view = finder.findRequiredView(source, R.id.garanti_layout, "field 'garantiLayout' and method 'onClick'");
    target.garantiLayout = finder.castView(view, R.id.garanti_layout, "field 'garantiLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is not passed on, so the handler cannot learn which view was tapped. It is reached
          // only from garanti_layout.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.freecharge_lyt, "field 'freechargeLyt'");
    target.freechargeLyt = finder.castView(view, R.id.freecharge_lyt, "field 'freechargeLyt'");
    // lyt_policies and policy_lyt further down are both clickable under different ids and fields.
    // Each one passes its own view to onClick.
    view = finder.findRequiredView(source, R.id.lyt_policies, "field 'lytPolicies' and method 'onClick'");
    target.lytPolicies = finder.castView(view, R.id.lyt_policies, "field 'lytPolicies'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.seller_name_empty_tv, "field 'sellerNameEmptyTv'");
    target.sellerNameEmptyTv = finder.castView(view, R.id.seller_name_empty_tv, "field 'sellerNameEmptyTv'");
    view = finder.findRequiredView(source, R.id.tv_cod_charges, "field 'tvCodCharges'");
    target.tvCodCharges = finder.castView(view, R.id.tv_cod_charges, "field 'tvCodCharges'");
    // dummy_view is stored without castView because its field accepts a plain View. The
    // description uses the field's underscore name exactly as the activity spells it.
    view = finder.findRequiredView(source, R.id.dummy_view, "field 'dummy_view'");
    target.dummy_view = view;
    view = finder.findRequiredView(source, R.id.iv_shop_product4_lyt, "field 'iv_shop_product4_lyt'");
    target.iv_shop_product4_lyt = finder.castView(view, R.id.iv_shop_product4_lyt, "field 'iv_shop_product4_lyt'");
    // image_like7, tv_like_plus_count and people_iv keep underscore field names, and the
    // descriptions quote them as written. Error messages therefore match the activity's own field
    // names, not the camel-case style used elsewhere.
    view = finder.findRequiredView(source, R.id.image_like7, "field 'image_like7'");
    target.image_like7 = finder.castView(view, R.id.image_like7, "field 'image_like7'");
    view = finder.findRequiredView(source, R.id.tv_like_plus_count, "field 'tv_like_plus_count'");
    target.tv_like_plus_count = finder.castView(view, R.id.tv_like_plus_count, "field 'tv_like_plus_count'");
    view = finder.findRequiredView(source, R.id.shopPolicyExpand, "field 'shopPolicyExpand'");
    target.shopPolicyExpand = finder.castView(view, R.id.shopPolicyExpand, "field 'shopPolicyExpand'");
    view = finder.findRequiredView(source, R.id.people_iv, "field 'people_iv'");
    target.people_iv = finder.castView(view, R.id.people_iv, "field 'people_iv'");
    view = finder.findRequiredView(source, R.id.image_dot, "field 'imageDot'");
    target.imageDot = finder.castView(view, R.id.image_dot, "field 'imageDot'");
    view = finder.findRequiredView(source, R.id.remove_tv, "field 'removeTv'");
    target.removeTv = finder.castView(view, R.id.remove_tv, "field 'removeTv'");
    view = finder.findRequiredView(source, R.id.cat_image, "field 'catImage'");
    target.catImage = finder.castView(view, R.id.cat_image, "field 'catImage'");
    // seller_reviews_lyt and review_see_all_tv are both clickable and both forward to onClick.
    // reviews_lyt and product_reviews_lyt, bound next, are only stored.
    view = finder.findRequiredView(source, R.id.seller_reviews_lyt, "field 'sellerReviewsLyt' and method 'onClick'");
    target.sellerReviewsLyt = finder.castView(view, R.id.seller_reviews_lyt, "field 'sellerReviewsLyt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.review_count_tv, "field 'reviewCountTv'");
    target.reviewCountTv = finder.castView(view, R.id.review_count_tv, "field 'reviewCountTv'");
    view = finder.findRequiredView(source, R.id.review_see_all_tv, "field 'reviewSeeAllTv' and method 'onClick'");
    target.reviewSeeAllTv = finder.castView(view, R.id.review_see_all_tv, "field 'reviewSeeAllTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reviews_lyt, "field 'reviewsLyt'");
    target.reviewsLyt = finder.castView(view, R.id.reviews_lyt, "field 'reviewsLyt'");
    view = finder.findRequiredView(source, R.id.product_reviews_lyt, "field 'productReviewsLyt'");
    target.productReviewsLyt = finder.castView(view, R.id.product_reviews_lyt, "field 'productReviewsLyt'");
    // The id, field and description all keep the spelling avilable, so the R constant and the
    // activity field must be spelled that way too.
    view = finder.findRequiredView(source, R.id.avilable_coupons_lyt, "field 'avilableCouponsLyt' and method 'onClick'");
    target.avilableCouponsLyt = finder.castView(view, R.id.avilable_coupons_lyt, "field 'avilableCouponsLyt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.coupon_sku_layout, "field 'couponSkuLayout'");
    target.couponSkuLayout = finder.castView(view, R.id.coupon_sku_layout, "field 'couponSkuLayout'");
    // minus_button and plus_button both forward to onClick, while qty_tv between them gets no
    // listener. Any change to the quantity shown in qtyTv is made inside onClick, not here.
    view = finder.findRequiredView(source, R.id.minus_button, "field 'minusButton' and method 'onClick'");
    target.minusButton = finder.castView(view, R.id.minus_button, "field 'minusButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.qty_tv, "field 'qtyTv'");
    target.qtyTv = finder.castView(view, R.id.qty_tv, "field 'qtyTv'");
    view = finder.findRequiredView(source, R.id.plus_button, "field 'plusButton' and method 'onClick'");
    target.plusButton = finder.castView(view, R.id.plus_button, "field 'plusButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This group of views with a trailing 1 mirrors earlier fields such as sellerFollowRateTv and
    // followCountTv. Each is looked up separately, so both copies must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header1, "field 'ivThumbFeedItemHeader1'");
    target.ivThumbFeedItemHeader1 = finder.castView(view, R.id.iv_thumb_feed_item_header1, "field 'ivThumbFeedItemHeader1'");
    view = finder.findRequiredView(source, R.id.text_empty_profile_pic1, "field 'textEmptyProfilePic1'");
    target.textEmptyProfilePic1 = finder.castView(view, R.id.text_empty_profile_pic1, "field 'textEmptyProfilePic1'");
    view = finder.findRequiredView(source, R.id.tv_name1, "field 'tvName1'");
    target.tvName1 = finder.castView(view, R.id.tv_name1, "field 'tvName1'");
    view = finder.findRequiredView(source, R.id.tv_user_name1, "field 'tvUserName1'");
    target.tvUserName1 = finder.castView(view, R.id.tv_user_name1, "field 'tvUserName1'");
    view = finder.findRequiredView(source, R.id.button_follow1, "field 'buttonFollow1' and method 'onClick'");
    target.buttonFollow1 = finder.castView(view, R.id.button_follow1, "field 'buttonFollow1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.seller_follow_rate_tv1, "field 'sellerFollowRateTv1'");
    target.sellerFollowRateTv1 = finder.castView(view, R.id.seller_follow_rate_tv1, "field 'sellerFollowRateTv1'");
    view = finder.findRequiredView(source, R.id.follow_count_tv1, "field 'followCountTv1'");
    target.followCountTv1 = finder.castView(view, R.id.follow_count_tv1, "field 'followCountTv1'");
    view = finder.findRequiredView(source, R.id.follow_product_count_tv1, "field 'followProductCountTv1'");
    target.followProductCountTv1 = finder.castView(view, R.id.follow_product_count_tv1, "field 'followProductCountTv1'");
    // sold_by_lyt is a container made clickable. A tap anywhere inside it that no child consumes
    // reaches this listener.
    view = finder.findRequiredView(source, R.id.sold_by_lyt, "field 'soldByLyt' and method 'onClick'");
    target.soldByLyt = finder.castView(view, R.id.sold_by_lyt, "field 'soldByLyt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lyt_qty, "field 'lytQty'");
    target.lytQty = finder.castView(view, R.id.lyt_qty, "field 'lytQty'");
    view = finder.findRequiredView(source, R.id.ships_charges_lyt, "field 'shipsChargesLyt'");
    target.shipsChargesLyt = finder.castView(view, R.id.ships_charges_lyt, "field 'shipsChargesLyt'");
    // tv_change_pin forwards its own view, so onClick can distinguish it from policy_lyt and
    // see_all_coupons, which are bound right after it.
    view = finder.findRequiredView(source, R.id.tv_change_pin, "field 'tvChangePin' and method 'onClick'");
    target.tvChangePin = finder.castView(view, R.id.tv_change_pin, "field 'tvChangePin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.policy_lyt, "field 'policyLyt' and method 'onClick'");
    target.policyLyt = finder.castView(view, R.id.policy_lyt, "field 'policyLyt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.see_all_coupons, "field 'seeAllCoupons' and method 'onClick'");
    target.seeAllCoupons = finder.castView(view, R.id.see_all_coupons, "field 'seeAllCoupons'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // all_coupons_lyt is only stored, while see_all_coupons above it is the tap target for the
    // coupon list.
    view = finder.findRequiredView(source, R.id.all_coupons_lyt, "field 'allCouponsLyt'");
    target.allCouponsLyt = finder.castView(view, R.id.all_coupons_lyt, "field 'allCouponsLyt'");
    view = finder.findRequiredView(source, R.id.tv_discount_price_single_product, "field 'tvDiscountPriceSingleProduct'");
    target.tvDiscountPriceSingleProduct = finder.castView(view, R.id.tv_discount_price_single_product, "field 'tvDiscountPriceSingleProduct'");
    view = finder.findRequiredView(source, R.id.seereturn_lyt, "field 'seereturnLyt' and method 'onClick'");
    target.seereturnLyt = finder.castView(view, R.id.seereturn_lyt, "field 'seereturnLyt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // feature_recycler_view is a separate list from recyclerView, which was bound near the top.
    // The two must not share an id.
    view = finder.findRequiredView(source, R.id.feature_recycler_view, "field 'featureRecyclerView'");
    target.featureRecyclerView = finder.castView(view, R.id.feature_recycler_view, "field 'featureRecyclerView'");
    // see_size_chart is the last view bound. Once its listener is installed, every field this
    // binder sets on the target has been assigned.
    view = finder.findRequiredView(source, R.id.see_size_chart, "field 'seeSizeChart' and method 'onClick'");
    target.seeSizeChart = finder.castView(view, R.id.see_size_chart, "field 'seeSizeChart'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets back to null, in the same order, the fields that bind assigned, so the activity stops
   * pointing at the views. The click listeners are not removed and stay on the views along with
   * their reference to target. Any code that reads a field after unbind gets null; calling bind
   * again reassigns the fields and replaces the listeners.
   */
  @Override public void unbind(T target) {
    // Nulling starts with the first field bind assigned. If unbind runs without a prior bind,
    // these assignments still succeed, because they only write null.
    target.viewpager = null;
    target.indicator = null;
    target.traspLyt = null;
    target.toolbar = null;
    target.collapsingBarlayout = null;
    target.appbarLayout = null;
    target.recyclerView = null;
    target.tvNameSingleProduct = null;
    target.tvPriceSingleProduct = null;
    target.buttonLike = null;
    target.buttonComments = null;
    target.buttonShare = null;
    target.inputName = null;
    target.ivAvailable = null;
    target.tvAvailable = null;
    target.ivShippingTime = null;
    target.tvShippingTime = null;
    target.shippingTimeLyt = null;
    target.ivCourierDelivery = null;
    target.tvCourierDelivery = null;
    target.tvCourierCharges = null;
    target.courierDeliveryLyt = null;
    target.ivShipsFrom = null;
    target.tvShipsFrom = null;
    target.shipsFromLyt = null;
    target.availableLyt = null;
    target.tvMrpPriceSingleProduct = null;
    target.buttonChat1 = null;
    target.buttonBuy1 = null;
    target.tvSimilarProducts = null;
    target.buttonChat = null;
    target.buttonBuy = null;
    target.topLyt = null;
    target.tvViewsCount = null;
    target.tvCommentsCount = null;
    target.tvLikesCount = null;
    target.scrollView = null;
    target.buttonsLyt1 = null;
    target.buttonsLyt = null;
    target.featuredLyt = null;
    target.featuredMainLyt = null;
    target.tvDesCategory = null;
    target.tvDesSubcategory = null;
    target.tvDescription = null;
    target.desLyt = null;
    target.ivShopItemHeader = null;
    target.sellerFollowNameTv = null;
    target.sellerFollowCityTv = null;
    target.sellerFollowRateTv = null;
    target.ivShopProduct1 = null;
    target.ivShopProduct2 = null;
    target.ivShopProduct3 = null;
    target.ivShopProduct4 = null;
    target.followCountTv = null;
    target.followProductCountTv = null;
    target.followTv = null;
    target.ivResponse = null;
    target.tvResponse = null;
    target.tvTypically = null;
    target.responseLyt = null;
    target.tvModerationTitle = null;
    target.tvModerationComment = null;
    target.tvModerationComment1 = null;
    target.moderationLyt = null;
    target.tvRemove = null;
    target.soldoutLayout = null;
    target.shopItemHeader = null;
    target.ivProductItemContainer = null;
    target.shopFeaturedProducts = null;
    target.followCollectionContainer = null;
    target.shopView = null;
    target.buttonMarkSoldout = null;
    target.buttonEditProduct = null;
    target.menuLabelsRight = null;
    target.tagContainerLayout = null;
    target.skuLyt = null;
    target.tvModerationLearn = null;
    target.tvSkuName = null;
    target.buttonUpdateAvailability = null;
    target.topLayout = null;
    target.similarRotateProgress = null;
    target.lytSimilarProducts = null;
    target.tvGuarantee = null;
    target.garantiLayout = null;
    target.freechargeLyt = null;
    target.lytPolicies = null;
    target.sellerNameEmptyTv = null;
    target.tvCodCharges = null;
    // dummy_view is cleared like the cast fields, even though bind stored it without a cast.
    target.dummy_view = null;
    target.iv_shop_product4_lyt = null;
    target.image_like7 = null;
    target.tv_like_plus_count = null;
    target.shopPolicyExpand = null;
    target.people_iv = null;
    target.imageDot = null;
    target.removeTv = null;
    target.catImage = null;
    target.sellerReviewsLyt = null;
    target.reviewCountTv = null;
    target.reviewSeeAllTv = null;
    target.reviewsLyt = null;
    target.productReviewsLyt = null;
    target.avilableCouponsLyt = null;
    target.couponSkuLayout = null;
    target.minusButton = null;
    target.qtyTv = null;
    target.plusButton = null;
    target.ivThumbFeedItemHeader1 = null;
    target.textEmptyProfilePic1 = null;
    target.tvName1 = null;
    target.tvUserName1 = null;
    target.buttonFollow1 = null;
    target.sellerFollowRateTv1 = null;
    target.followCountTv1 = null;
    target.followProductCountTv1 = null;
    target.soldByLyt = null;
    target.lytQty = null;
    target.shipsChargesLyt = null;
    target.tvChangePin = null;
    target.policyLyt = null;
    target.seeAllCoupons = null;
    target.allCouponsLyt = null;
    target.tvDiscountPriceSingleProduct = null;
    target.seereturnLyt = null;
    target.featureRecyclerView = null;
    // seeSizeChart is the last field cleared, matching the last lookup in bind. A field added to
    // bind needs a matching line here, or the activity keeps that view after unbind.
    target.seeSizeChart = null;
  }
}

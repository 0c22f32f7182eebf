/*
 * Connects an ActivityOrderDetails to the views of its order-details screen. bind finds each view
 * by resource id in the source, casts it to the type of the matching field on the target and
 * stores it there. For the views that must react to taps, it also attaches a debounced click
 * listener that forwards to the target's onClick handler, so the target itself works out which
 * view was tapped. unbind clears every field that bind set, so the fields hold views only between
 * a bind call and the next unbind. The only state shared is the target's fields, plus the debounce
 * gate inside the library's DebouncingOnClickListener, which all its instances share.
 */
package com.almevo.ui.activites.checkout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * Works for ActivityOrderDetails and any subclass; bind and unbind write the target's fields
 * directly, so those fields cannot be private, and every id looked up here must exist in the
 * layout the source shows.
 */
public class ActivityOrderDetails$$ViewBinder<T extends ActivityOrderDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the layout once in a fixed order. Each step finds a view by id, casts it, stores it, and
   * for clickable views registers a listener on that same view before the next lookup reuses the
   * local. The quoted description strings only feed error messages: a missing id or a view of the
   * wrong type stops binding with an exception naming the field, and no later assignment runs. The
   * lookups search whatever views the source holds when this is called, so the layout must already
   * be in place.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused for every lookup; only its latest value matters, which is why each
    // setOnClickListener call sits directly after the find for the view it belongs to.
    View view;
    // findRequiredView fails instead of returning null, so once bind returns normally, every field
    // assigned below is non-null.
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    // castView converts to the declared type of messageTitle; if the layout has a different kind
    // of view under this id, binding stops here with an exception that names the field.
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.tv_placed_on, "field 'tvPlacedOn'");
    target.tvPlacedOn = finder.castView(view, R.id.tv_placed_on, "field 'tvPlacedOn'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.product_image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.tv_attribute, "field 'tvAttribute'");
    target.tvAttribute = finder.castView(view, R.id.tv_attribute, "field 'tvAttribute'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_shipping_charges_price, "field 'tvShippingChargesPrice'");
    target.tvShippingChargesPrice = finder.castView(view, R.id.tv_shipping_charges_price, "field 'tvShippingChargesPrice'");
    view = finder.findRequiredView(source, R.id.tv_cod_charges_price, "field 'tvCodChargesPrice'");
    target.tvCodChargesPrice = finder.castView(view, R.id.tv_cod_charges_price, "field 'tvCodChargesPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_price1, "field 'tvTotalPrice1'");
    target.tvTotalPrice1 = finder.castView(view, R.id.tv_total_price1, "field 'tvTotalPrice1'");
    view = finder.findRequiredView(source, R.id.order_status_layout, "field 'orderStatusLayout'");
    target.orderStatusLayout = finder.castView(view, R.id.order_status_layout, "field 'orderStatusLayout'");
    view = finder.findRequiredView(source, R.id.tv_payment_mode_name, "field 'tvPaymentModeName'");
    target.tvPaymentModeName = finder.castView(view, R.id.tv_payment_mode_name, "field 'tvPaymentModeName'");
    view = finder.findRequiredView(source, R.id.tv_txtno, "field 'tvTxtno'");
    target.tvTxtno = finder.castView(view, R.id.tv_txtno, "field 'tvTxtno'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.courier_delivery_layout, "field 'courierDeliveryLayout'");
    target.courierDeliveryLayout = finder.castView(view, R.id.courier_delivery_layout, "field 'courierDeliveryLayout'");
    view = finder.findRequiredView(source, R.id.tv_placed_by, "field 'tvPlacedBy'");
    target.tvPlacedBy = finder.castView(view, R.id.tv_placed_by, "field 'tvPlacedBy'");
    view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    target.ivThumbFeedItemHeader = finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    view = finder.findRequiredView(source, R.id.feed_item_header, "field 'feedItemHeader'");
    target.feedItemHeader = finder.castView(view, R.id.feed_item_header, "field 'feedItemHeader'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_city, "field 'tvUserCity'");
    target.tvUserCity = finder.castView(view, R.id.tv_user_city, "field 'tvUserCity'");
    // The description names both the field and the handler because this view is also wired for
    // clicks, so an error for a missing id reports both.
    view = finder.findRequiredView(source, R.id.buyer_cancel_order_button, "field 'buyerCancelOrderButton' and method 'onClick'");
    target.buyerCancelOrderButton = finder.castView(view, R.id.buyer_cancel_order_button, "field 'buyerCancelOrderButton'");
    // Attaches to view, which still holds the cancel button found just above; moving this call
    // after another lookup would put the listener on the wrong view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener calls doClick only while its shared gate is open. A click
        // closes the gate, and a task posted to the main thread reopens it, so a second tap that
        // arrives before then is dropped, whether it lands on this view or on any other debounced
        // view.
        @Override public void doClick(
          View v
        ) {
          // Nearly every listener here calls the same onClick(View), so the target has only v to
          // tell the sources apart, for example by v.getId(); a newly wired view needs a matching
          // case there.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.tv_bottom_message, "field 'tvBottomMessage'");
    target.tvBottomMessage = finder.castView(view, R.id.tv_bottom_message, "field 'tvBottomMessage'");
    // Bound like the cancel button: a required lookup whose description mentions the handler, then
    // a cast, then a listener on the same view.
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirmButton' and method 'onClick'");
    target.confirmButton = finder.castView(view, R.id.confirm_button, "field 'confirmButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // Same shared handler; a tap here arrives with v set to the confirm button.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.botam_layout, "field 'botamLayout'");
    target.botamLayout = finder.castView(view, R.id.botam_layout, "field 'botamLayout'");
    view = finder.findRequiredView(source, R.id.order_status_lyt, "field 'orderStatusLyt'");
    target.orderStatusLyt = finder.castView(view, R.id.order_status_lyt, "field 'orderStatusLyt'");
    view = finder.findRequiredView(source, R.id.shipping_charges_lyt, "field 'shippingChargesLyt'");
    target.shippingChargesLyt = finder.castView(view, R.id.shipping_charges_lyt, "field 'shippingChargesLyt'");
    view = finder.findRequiredView(source, R.id.cod_charges_lyt, "field 'codChargesLyt'");
    target.codChargesLyt = finder.castView(view, R.id.cod_charges_lyt, "field 'codChargesLyt'");
    view = finder.findRequiredView(source, R.id.cod_shipping_charges_lyt, "field 'codShippingChargesLyt'");
    target.codShippingChargesLyt = finder.castView(view, R.id.cod_shipping_charges_lyt, "field 'codShippingChargesLyt'");
    // A layout rather than a button takes the clicks here, so taps inside it that no clickable
    // child consumes also reach the handler.
    view = finder.findRequiredView(source, R.id.delivery_help_layout, "field 'deliveryHelpLayout' and method 'onClick'");
    target.deliveryHelpLayout = finder.castView(view, R.id.delivery_help_layout, "field 'deliveryHelpLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // Only this view gets a chat click listener; its neighbour chat_button_linr, bound next, is
    // stored without one.
    view = finder.findRequiredView(source, R.id.button_chat1, "field 'buttonChat1' and method 'onClick'");
    target.buttonChat1 = finder.castView(view, R.id.button_chat1, "field 'buttonChat1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.chat_button_linr, "field 'chat_button_linr'");
    // Stored without castView because the field takes a plain View; no type check runs, so any
    // kind of view under this id binds.
    target.chat_button_linr = view;
    view = finder.findRequiredView(source, R.id.button_call, "field 'buttonCall' and method 'onClick'");
    target.buttonCall = finder.castView(view, R.id.button_call, "field 'buttonCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // The call button shares the debounce gate with the chat button, so tapping both within
          // the same gate window fires only the first tap.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.chat_actions_layout, "field 'chatActionsLayout'");
    target.chatActionsLayout = finder.castView(view, R.id.chat_actions_layout, "field 'chatActionsLayout'");
    view = finder.findRequiredView(source, R.id.button_search, "field 'buttonSearch'");
    target.buttonSearch = finder.castView(view, R.id.button_search, "field 'buttonSearch'");
    view = finder.findRequiredView(source, R.id.tv_guarantee, "field 'tvGuarantee'");
    target.tvGuarantee = finder.castView(view, R.id.tv_guarantee, "field 'tvGuarantee'");
    // garantiLayout is clickable as a whole, while tvGuarantee just above it is only stored for
    // display.
    view = finder.findRequiredView(source, R.id.garanti_layout, "field 'garantiLayout' and method 'onClick'");
    target.garantiLayout = finder.castView(view, R.id.garanti_layout, "field 'garantiLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // Taps on the product area reach the shared handler with v set to this layout, not to the
    // image or name views inside the same screen.
    view = finder.findRequiredView(source, R.id.product_lyt, "field 'productLyt' and method 'onClick'");
    target.productLyt = finder.castView(view, R.id.product_lyt, "field 'productLyt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The escrow image, text and layout are stored only; none of them gets a listener.
    view = finder.findRequiredView(source, R.id.escrow_iv, "field 'escrowIv'");
    target.escrowIv = finder.castView(view, R.id.escrow_iv, "field 'escrowIv'");
    view = finder.findRequiredView(source, R.id.escrow_tv, "field 'escrowTv'");
    target.escrowTv = finder.castView(view, R.id.escrow_tv, "field 'escrowTv'");
    view = finder.findRequiredView(source, R.id.escrow_lyt, "field 'escrowLyt'");
    target.escrowLyt = finder.castView(view, R.id.escrow_lyt, "field 'escrowLyt'");
    // The profile layout gets a listener, while the user name and city views bound earlier are
    // stored only.
    view = finder.findRequiredView(source, R.id.profile_lyt, "field 'profileLyt' and method 'onClick'");
    target.profileLyt = finder.castView(view, R.id.profile_lyt, "field 'profileLyt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.buyer_cancel_text, "field 'buyerCancelText'");
    target.buyerCancelText = finder.castView(view, R.id.buyer_cancel_text, "field 'buyerCancelText'");
    view = finder.findRequiredView(source, R.id.total_payble_tv, "field 'totalPaybleTv'");
    target.totalPaybleTv = finder.castView(view, R.id.total_payble_tv, "field 'totalPaybleTv'");
    view = finder.findRequiredView(source, R.id.your_review_tv, "field 'yourReviewTv'");
    target.yourReviewTv = finder.castView(view, R.id.your_review_tv, "field 'yourReviewTv'");
    view = finder.findRequiredView(source, R.id.review_time_tv, "field 'reviewTimeTv'");
    target.reviewTimeTv = finder.castView(view, R.id.review_time_tv, "field 'reviewTimeTv'");
    view = finder.findRequiredView(source, R.id.rate_tv, "field 'rateTv'");
    target.rateTv = finder.castView(view, R.id.rate_tv, "field 'rateTv'");
    view = finder.findRequiredView(source, R.id.review_tv, "field 'reviewTv'");
    target.reviewTv = finder.castView(view, R.id.review_tv, "field 'reviewTv'");
    view = finder.findRequiredView(source, R.id.seemore_tv, "field 'seemoreTv'");
    target.seemoreTv = finder.castView(view, R.id.seemore_tv, "field 'seemoreTv'");
    // Of the review views, only this one takes clicks; the others here just hold display values.
    view = finder.findRequiredView(source, R.id.edit_review_tv, "field 'editReviewTv' and method 'onClick'");
    target.editReviewTv = finder.castView(view, R.id.edit_review_tv, "field 'editReviewTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.review_layout, "field 'reviewLayout'");
    target.reviewLayout = finder.castView(view, R.id.review_layout, "field 'reviewLayout'");
    // Like chat_button_linr, the review line is kept as a plain View with no cast, so its field
    // type need not be narrower than View.
    view = finder.findRequiredView(source, R.id.review_line, "field 'review_line'");
    target.review_line = view;
    view = finder.findRequiredView(source, R.id.next_action_tv, "field 'nextActionTv'");
    target.nextActionTv = finder.castView(view, R.id.next_action_tv, "field 'nextActionTv'");
    view = finder.findRequiredView(source, R.id.next_action_layout, "field 'nextActionLayout'");
    target.nextActionLayout = finder.castView(view, R.id.next_action_layout, "field 'nextActionLayout'");
    view = finder.findRequiredView(source, R.id.coupon_desc_tv, "field 'couponDescTv'");
    target.couponDescTv = finder.castView(view, R.id.coupon_desc_tv, "field 'couponDescTv'");
    view = finder.findRequiredView(source, R.id.coupon_code_tv, "field 'couponCodeTv'");
    target.couponCodeTv = finder.castView(view, R.id.coupon_code_tv, "field 'couponCodeTv'");
    view = finder.findRequiredView(source, R.id.tv_discount_value, "field 'tvDiscountValue'");
    target.tvDiscountValue = finder.castView(view, R.id.tv_discount_value, "field 'tvDiscountValue'");
    view = finder.findRequiredView(source, R.id.coupon_discount_lyt, "field 'couponDiscountLyt'");
    target.couponDiscountLyt = finder.castView(view, R.id.coupon_discount_lyt, "field 'couponDiscountLyt'");
    view = finder.findRequiredView(source, R.id.coupon_code_detail, "field 'couponCodeDetail'");
    target.couponCodeDetail = finder.castView(view, R.id.coupon_code_detail, "field 'couponCodeDetail'");
    view = finder.findRequiredView(source, R.id.coupon_detail_arrow, "field 'couponDetailArrow'");
    target.couponDetailArrow = finder.castView(view, R.id.coupon_detail_arrow, "field 'couponDetailArrow'");
    // contactUs forwards to the same onClick(View); contactUsSubTv, bound next, has no listener of
    // its own.
    view = finder.findRequiredView(source, R.id.contact_us, "field 'contactUs' and method 'onClick'");
    target.contactUs = finder.castView(view, R.id.contact_us, "field 'contactUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.contact_us_sub_tv, "field 'contactUsSubTv'");
    target.contactUsSubTv = finder.castView(view, R.id.contact_us_sub_tv, "field 'contactUsSubTv'");
    // Both fulfilment layouts get listeners, and each reaches the handler with itself as v, so the
    // handler must tell these two ids apart.
    view = finder.findRequiredView(source, R.id.how_your_order_fulfilled_lyt, "field 'howYourOrderFulfilledLyt' and method 'onClick'");
    target.howYourOrderFulfilledLyt = finder.castView(view, R.id.how_your_order_fulfilled_lyt, "field 'howYourOrderFulfilledLyt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.how_to_fulfill_lyt, "field 'howToFulfillLyt' and method 'onClick'");
    target.howToFulfillLyt = finder.castView(view, R.id.how_to_fulfill_lyt, "field 'howToFulfillLyt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.seller_follow_rate_tv, "field 'sellerFollowRateTv'");
    target.sellerFollowRateTv = finder.castView(view, R.id.seller_follow_rate_tv, "field 'sellerFollowRateTv'");
    view = finder.findRequiredView(source, R.id.buyer_rating_layout, "field 'buyerRatingLayout'");
    target.buyerRatingLayout = finder.castView(view, R.id.buyer_rating_layout, "field 'buyerRatingLayout'");
    view = finder.findRequiredView(source, R.id.tv_delivery_orders_count, "field 'tvDeliveryOrdersCount'");
    target.tvDeliveryOrdersCount = finder.castView(view, R.id.tv_delivery_orders_count, "field 'tvDeliveryOrdersCount'");
    // The return layout is clickable; the rating and order-count views just above are
    // display-only.
    view = finder.findRequiredView(source, R.id.order_return_layout, "field 'orderReturnLayout' and method 'onClick'");
    target.orderReturnLayout = finder.castView(view, R.id.order_return_layout, "field 'orderReturnLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The lookup description still says method 'onClick', but the listener below calls a different
    // overload from the others.
    view = finder.findRequiredView(source, R.id.copy_address_layout, "field 'copyAddressLayout' and method 'onClick'");
    target.copyAddressLayout = finder.castView(view, R.id.copy_address_layout, "field 'copyAddressLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // Unlike the rest, this listener calls the no-argument onClick() overload, so the
          // handler receives no view; removing or changing that overload breaks only this binding.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_seller_policies, "field 'tvSellerPolicies'");
    target.tvSellerPolicies = finder.castView(view, R.id.tv_seller_policies, "field 'tvSellerPolicies'");
    // Seller policies gets its listener here, while tvSellerPolicies, bound just above, is stored
    // for display only.
    view = finder.findRequiredView(source, R.id.seller_policies_lyt, "field 'sellerPoliciesLyt' and method 'onClick'");
    target.sellerPoliciesLyt = finder.castView(view, R.id.seller_policies_lyt, "field 'sellerPoliciesLyt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The seller cancel and ship text views are clickable, so each of their ids must be handled in
    // onClick(View).
    view = finder.findRequiredView(source, R.id.tv_seller_cancel, "field 'tvSellerCancel' and method 'onClick'");
    target.tvSellerCancel = finder.castView(view, R.id.tv_seller_cancel, "field 'tvSellerCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_seller_ship, "field 'tvSellerShip' and method 'onClick'");
    target.tvSellerShip = finder.castView(view, R.id.tv_seller_ship, "field 'tvSellerShip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The cancel-request views here are stored only, for display.
    view = finder.findRequiredView(source, R.id.buyer_cancel_request_layout, "field 'buyerCancelRequestLayout'");
    target.buyerCancelRequestLayout = finder.castView(view, R.id.buyer_cancel_request_layout, "field 'buyerCancelRequestLayout'");
    view = finder.findRequiredView(source, R.id.tv_request_reason, "field 'tvRequestReason'");
    target.tvRequestReason = finder.castView(view, R.id.tv_request_reason, "field 'tvRequestReason'");
    view = finder.findRequiredView(source, R.id.tv_want_to_cancel, "field 'tvWantToCancel'");
    target.tvWantToCancel = finder.castView(view, R.id.tv_want_to_cancel, "field 'tvWantToCancel'");
    view = finder.findRequiredView(source, R.id.tv_you_request_cancel_order, "field 'tvYouRequestCancelOrder'");
    target.tvYouRequestCancelOrder = finder.castView(view, R.id.tv_you_request_cancel_order, "field 'tvYouRequestCancelOrder'");
    // The last view wired for clicks; it follows the same find, cast and listen order as the
    // others.
    view = finder.findRequiredView(source, R.id.return_policy_lyt, "field 'returnPolicyLyt' and method 'onClick'");
    target.returnPolicyLyt = finder.castView(view, R.id.return_policy_lyt, "field 'returnPolicyLyt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The final lookup; reaching the end means every required view was found and cast.
    view = finder.findRequiredView(source, R.id.cancel_lyt, "field 'cancelLyt'");
    target.cancelLyt = finder.castView(view, R.id.cancel_lyt, "field 'cancelLyt'");
  }

  /**
   * Nulls each field that bind assigned, in the same order, so the target stops referring to the
   * views. The click listeners stay attached to the views, and they still capture target. After
   * this call any code reading these fields sees null, so view access belongs between bind and
   * unbind.
   */
  @Override public void unbind(T target) {
    // Each line writes one field, so the order of clearing has no effect on the result; it only
    // mirrors bind to make a missing pair easy to spot.
    target.messageTitle = null;
    target.tvPlacedOn = null;
    target.tvStatus = null;
    target.productImage = null;
    target.tvProductName = null;
    target.tvQuantity = null;
    target.tvAttribute = null;
    target.tvProductPrice = null;
    target.tvShippingChargesPrice = null;
    target.tvCodChargesPrice = null;
    target.tvTotalPrice1 = null;
    target.orderStatusLayout = null;
    target.tvPaymentModeName = null;
    target.tvTxtno = null;
    target.tvAddress = null;
    target.courierDeliveryLayout = null;
    target.tvPlacedBy = null;
    target.ivThumbFeedItemHeader = null;
    target.textEmptyProfilePic = null;
    target.feedItemHeader = null;
    target.tvUserName = null;
    target.tvUserCity = null;
    // Clickable views are cleared just like display views; clearing the field does not remove the
    // listener from the view.
    target.buyerCancelOrderButton = null;
    target.topLayout = null;
    target.tvBottomMessage = null;
    target.confirmButton = null;
    target.botamLayout = null;
    target.orderStatusLyt = null;
    target.shippingChargesLyt = null;
    target.codChargesLyt = null;
    target.codShippingChargesLyt = null;
    target.deliveryHelpLayout = null;
    target.buttonChat1 = null;
    // Plain View fields are cleared the same way as the cast ones.
    target.chat_button_linr = null;
    target.buttonCall = null;
    target.chatActionsLayout = null;
    target.buttonSearch = null;
    target.tvGuarantee = null;
    target.garantiLayout = null;
    target.productLyt = null;
    target.escrowIv = null;
    target.escrowTv = null;
    target.escrowLyt = null;
    target.profileLyt = null;
    target.buyerCancelText = null;
    target.totalPaybleTv = null;
    target.yourReviewTv = null;
    target.reviewTimeTv = null;
    target.rateTv = null;
    target.reviewTv = null;
    target.seemoreTv = null;
    target.editReviewTv = null;
    target.reviewLayout = null;
    target.review_line = null;
    target.nextActionTv = null;
    target.nextActionLayout = null;
    target.couponDescTv = null;
    target.couponCodeTv = null;
    target.tvDiscountValue = null;
    target.couponDiscountLyt = null;
    target.couponCodeDetail = null;
    target.couponDetailArrow = null;
    target.contactUs = null;
    target.contactUsSubTv = null;
    target.howYourOrderFulfilledLyt = null;
    target.howToFulfillLyt = null;
    target.sellerFollowRateTv = null;
    target.buyerRatingLayout = null;
    target.tvDeliveryOrdersCount = null;
    target.orderReturnLayout = null;
    // The copy-address field is cleared here, though its view keeps the listener that calls the
    // no-argument handler.
    target.copyAddressLayout = null;
    target.tvSellerPolicies = null;
    target.sellerPoliciesLyt = null;
    target.tvSellerCancel = null;
    target.tvSellerShip = null;
    target.buyerCancelRequestLayout = null;
    target.tvRequestReason = null;
    target.tvWantToCancel = null;
    target.tvYouRequestCancelOrder = null;
    target.returnPolicyLyt = null;
    // After this line no field bound above refers to a view; calling bind again on a source with
    // the same ids fills all of them again.
    target.cancelLyt = null;
  }
}

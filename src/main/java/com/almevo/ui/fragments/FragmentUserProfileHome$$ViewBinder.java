/*
 * Connects the profile-home fragment to its inflated layout. bind looks up each required view by
 * resource id in the given source, casts it to the type of the matching fragment field and stores
 * it there. For clickable rows it also installs a debounced listener that forwards to one of the
 * fragment's two onClick methods. unbind undoes the field side by setting every bound field back
 * to null. bind must run after the layout exists and before the fragment reads any bound field,
 * and those fields must not be used after unbind. The fragment reaches both through
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.almevo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * The type bound T lets this binder fill the fields of FragmentUserProfileHome or any subclass.
 * Every field it writes is declared there with package access, and this class is in the same
 * package.
 */
public class FragmentUserProfileHome$$ViewBinder<T extends FragmentUserProfileHome> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup per bound id, top to bottom. If a required view is missing or has the wrong
   * type, the method throws partway through: fields set before that point stay assigned and the
   * rest stay untouched. source is what was passed to ButterKnife.bind, here the fragment's root
   * view, and finder searches it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup. Each listener is attached to this same reference, so each listener
    // block has to stay directly after its own lookup and cast.
    View view;
    // Throws instead of returning null when the id is absent from source. The quoted text names
    // the field so that the error points at it.
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'");
    // Casts to the field's declared type, here RoundedImageView. A mismatch between the layout
    // element and the field type is reported as an error naming the field, not as a bare
    // ClassCastException.
    target.ivUser = finder.castView(view, R.id.iv_user, "field 'ivUser'");
    view = finder.findRequiredView(source, R.id.seller_name_empty_tv, "field 'sellerNameEmptyTv'");
    target.sellerNameEmptyTv = finder.castView(view, R.id.seller_name_empty_tv, "field 'sellerNameEmptyTv'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_view_profile, "field 'tvViewProfile'");
    target.tvViewProfile = finder.castView(view, R.id.tv_view_profile, "field 'tvViewProfile'");
    // The description names both the field and the click method, because this single view serves
    // the field and the listener below; if it is missing, both fail together.
    view = finder.findRequiredView(source, R.id.profile_link, "field 'profileLink' and method 'onClick'");
    target.profileLink = finder.castView(view, R.id.profile_link, "field 'profileLink'");
    // DebouncingOnClickListener hands a click to doClick and then ignores further clicks on any
    // debounced view until the main thread re-enables them. A quick double tap therefore opens one
    // screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // Only the profile link calls the no-argument onClick. It ignores clickedView because
        // there is just one view it can come from.
        target.onClick();
      }
    });
    // From here on, every clickable row forwards to onClick(View), which tells rows apart by
    // clickedView's id. Renaming an id in the layout also requires renaming the matching case in
    // the fragment's switch.
    view = finder.findRequiredView(source, R.id.tv_my_orders, "field 'tvMyOrders' and method 'onClick'");
    target.tvMyOrders = finder.castView(view, R.id.tv_my_orders, "field 'tvMyOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_likes, "field 'tvMyLikes' and method 'onClick'");
    target.tvMyLikes = finder.castView(view, R.id.tv_my_likes, "field 'tvMyLikes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_reviews, "field 'tvMyReviews' and method 'onClick'");
    target.tvMyReviews = finder.castView(view, R.id.tv_my_reviews, "field 'tvMyReviews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recently_viewed, "field 'tvRecentlyViewed' and method 'onClick'");
    target.tvRecentlyViewed = finder.castView(view, R.id.tv_recently_viewed, "field 'tvRecentlyViewed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // help_center_buyer and tv_help share one case in the fragment's switch, so both log the same
    // event and open the same help screen.
    view = finder.findRequiredView(source, R.id.help_center_buyer, "field 'helpCenterBuyer' and method 'onClick'");
    target.helpCenterBuyer = finder.castView(view, R.id.help_center_buyer, "field 'helpCenterBuyer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Shown only in the buyer layout. Its click checks login before starting the add-product flow.
    view = finder.findRequiredView(source, R.id.sell_on_almevo, "field 'sellOnAlmevo' and method 'onClick'");
    target.sellOnAlmevo = finder.castView(view, R.id.sell_on_almevo, "field 'sellOnAlmevo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Containers and headers like this one are bound without a listener. The fragment only changes
    // their visibility or text when it switches between the seller and buyer layouts.
    view = finder.findRequiredView(source, R.id.buyer_top_section, "field 'buyerTopSection'");
    target.buyerTopSection = finder.castView(view, R.id.buyer_top_section, "field 'buyerTopSection'");
    view = finder.findRequiredView(source, R.id.orders_header, "field 'ordersHeader'");
    target.ordersHeader = finder.castView(view, R.id.orders_header, "field 'ordersHeader'");
    // Orders received opens the seller order list, while tv_orders_placed and tv_my_orders both
    // open the buyer order list.
    view = finder.findRequiredView(source, R.id.tv_orders_received, "field 'tvOrdersReceived' and method 'onClick'");
    target.tvOrdersReceived = finder.castView(view, R.id.tv_orders_received, "field 'tvOrdersReceived'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_orders_placed, "field 'tvOrdersPlaced' and method 'onClick'");
    target.tvOrdersPlaced = finder.castView(view, R.id.tv_orders_placed, "field 'tvOrdersPlaced'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.order_section, "field 'orderSection'");
    target.orderSection = finder.castView(view, R.id.order_section, "field 'orderSection'");
    view = finder.findRequiredView(source, R.id.reviews_header, "field 'reviewsHeader'");
    target.reviewsHeader = finder.castView(view, R.id.reviews_header, "field 'reviewsHeader'");
    // Received and placed reviews take different paths in the fragment. Received builds its own
    // intent with rating totals, and placed shares openMyReviews with tv_my_reviews.
    view = finder.findRequiredView(source, R.id.tv_reviews_received, "field 'tvReviewsReceived' and method 'onClick'");
    target.tvReviewsReceived = finder.castView(view, R.id.tv_reviews_received, "field 'tvReviewsReceived'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reviews_placed, "field 'tvReviewsPlaced' and method 'onClick'");
    target.tvReviewsPlaced = finder.castView(view, R.id.tv_reviews_placed, "field 'tvReviewsPlaced'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.reviews_section, "field 'reviewsSection'");
    target.reviewsSection = finder.castView(view, R.id.reviews_section, "field 'reviewsSection'");
    view = finder.findRequiredView(source, R.id.refer_almevo, "field 'referAlmevo' and method 'onClick'");
    target.referAlmevo = finder.castView(view, R.id.refer_almevo, "field 'referAlmevo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_header, "field 'profileHeader'");
    target.profileHeader = finder.castView(view, R.id.profile_header, "field 'profileHeader'");
    view = finder.findRequiredView(source, R.id.tv_manage_shop, "field 'tvManageShop' and method 'onClick'");
    target.tvManageShop = finder.castView(view, R.id.tv_manage_shop, "field 'tvManageShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The fragment declares this divider as a plain View, so the found view is stored directly and
    // no castView call is needed.
    view = finder.findRequiredView(source, R.id.tv_manage_line, "field 'tvManageLine'");
    target.tvManageLine = view;
    view = finder.findRequiredView(source, R.id.tv_manage_intrest, "field 'tvManageIntrest' and method 'onClick'");
    target.tvManageIntrest = finder.castView(view, R.id.tv_manage_intrest, "field 'tvManageIntrest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The fragment declares this row as a LinearLayout, not a text view, and castView checks that
    // the layout element really is one. The whole row is the click target.
    view = finder.findRequiredView(source, R.id.tv_my_analytics, "field 'tvMyAnalytics' and method 'onClick'");
    target.tvMyAnalytics = finder.castView(view, R.id.tv_my_analytics, "field 'tvMyAnalytics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_manage_coupon, "field 'tvManageCoupon' and method 'onClick'");
    target.tvManageCoupon = finder.castView(view, R.id.tv_manage_coupon, "field 'tvManageCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Like the other divider, this one is a plain View stored without a cast. The fragment shows
    // or hides it together with the coupon row.
    view = finder.findRequiredView(source, R.id.manage_coupon_line, "field 'manageCouponLine'");
    target.manageCouponLine = view;
    view = finder.findRequiredView(source, R.id.tv_saved_address, "field 'tvSavedAddress' and method 'onClick'");
    target.tvSavedAddress = finder.castView(view, R.id.tv_saved_address, "field 'tvSavedAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_connected_accounts, "field 'tvConnectedAccounts' and method 'onClick'");
    target.tvConnectedAccounts = finder.castView(view, R.id.tv_connected_accounts, "field 'tvConnectedAccounts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notifications, "field 'tvNotifications' and method 'onClick'");
    target.tvNotifications = finder.castView(view, R.id.tv_notifications, "field 'tvNotifications'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // This id and tv_manage_intrest have separate switch cases that behave the same way: both open
    // the interest screen with the UPDATE flag after a login check.
    view = finder.findRequiredView(source, R.id.tv_seller_manage_interest, "field 'tvSellerManageInterest' and method 'onClick'");
    target.tvSellerManageInterest = finder.castView(view, R.id.tv_seller_manage_interest, "field 'tvSellerManageInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_seller_recently_viewed, "field 'tvSellerRecentlyViewed' and method 'onClick'");
    target.tvSellerRecentlyViewed = finder.castView(view, R.id.tv_seller_recently_viewed, "field 'tvSellerRecentlyViewed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.seller_buyer_section, "field 'sellerBuyerSection'");
    target.sellerBuyerSection = finder.castView(view, R.id.seller_buyer_section, "field 'sellerBuyerSection'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onClick'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivery_help, "field 'tvDeliveryHelp' and method 'onClick'");
    target.tvDeliveryHelp = finder.castView(view, R.id.tv_delivery_help, "field 'tvDeliveryHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Container for delivery help, which updateProfileUi shows only in the seller layout. The
    // clickable delivery-help row is bound separately above.
    view = finder.findRequiredView(source, R.id.delivery_help_ll, "field 'deliveryHelpLl'");
    target.deliveryHelpLl = finder.castView(view, R.id.delivery_help_ll, "field 'deliveryHelpLl'");
    view = finder.findRequiredView(source, R.id.seller_help_ll, "field 'sellerHelpLl'");
    target.sellerHelpLl = finder.castView(view, R.id.seller_help_ll, "field 'sellerHelpLl'");
    view = finder.findRequiredView(source, R.id.tv_almevo_blog, "field 'tvAlmevoBlog' and method 'onClick'");
    target.tvAlmevoBlog = finder.castView(view, R.id.tv_almevo_blog, "field 'tvAlmevoBlog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invite_friends, "field 'tvInviteFriends' and method 'onClick'");
    target.tvInviteFriends = finder.castView(view, R.id.tv_invite_friends, "field 'tvInviteFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rate_us, "field 'tvRateUs' and method 'onClick'");
    target.tvRateUs = finder.castView(view, R.id.tv_rate_us, "field 'tvRateUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_almevo, "field 'tvAboutAlmevo' and method 'onClick'");
    target.tvAboutAlmevo = finder.castView(view, R.id.tv_about_almevo, "field 'tvAboutAlmevo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Last binding. Its click only opens a confirmation dialog in the fragment; signing out waits
    // for that dialog.
    view = finder.findRequiredView(source, R.id.tv_sign_out, "field 'tvSignOut' and method 'onClick'");
    target.tvSignOut = finder.castView(view, R.id.tv_sign_out, "field 'tvSignOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind from onDestroyView. Nulling each field lets the old view
   * tree be garbage collected while the fragment object itself may live on. The listeners stay
   * attached to the old views and go away with them.
   */
  @Override public void unbind(T target) {
    // This list mirrors bind one to one. A field added to bind but left out here would keep its
    // old view after the view is destroyed.
    target.ivUser = null;
    target.sellerNameEmptyTv = null;
    target.relativeLayout = null;
    target.tvUserName = null;
    target.tvViewProfile = null;
    target.profileLink = null;
    target.tvMyOrders = null;
    target.tvMyLikes = null;
    target.tvMyReviews = null;
    target.tvRecentlyViewed = null;
    target.helpCenterBuyer = null;
    target.sellOnAlmevo = null;
    target.buyerTopSection = null;
    target.ordersHeader = null;
    target.tvOrdersReceived = null;
    target.tvOrdersPlaced = null;
    target.orderSection = null;
    target.reviewsHeader = null;
    target.tvReviewsReceived = null;
    target.tvReviewsPlaced = null;
    target.reviewsSection = null;
    target.referAlmevo = null;
    target.profileHeader = null;
    target.tvManageShop = null;
    // The two plain View dividers are cleared in the same way as the typed fields.
    target.tvManageLine = null;
    target.tvManageIntrest = null;
    target.tvMyAnalytics = null;
    target.tvManageCoupon = null;
    target.manageCouponLine = null;
    target.tvSavedAddress = null;
    target.tvConnectedAccounts = null;
    target.tvNotifications = null;
    target.tvSellerManageInterest = null;
    target.tvSellerRecentlyViewed = null;
    target.sellerBuyerSection = null;
    target.tvHelp = null;
    target.tvDeliveryHelp = null;
    target.deliveryHelpLl = null;
    target.sellerHelpLl = null;
    target.tvAlmevoBlog = null;
    target.tvInviteFriends = null;
    target.tvRateUs = null;
    target.tvAboutAlmevo = null;
    target.tvSignOut = null;
  }
}

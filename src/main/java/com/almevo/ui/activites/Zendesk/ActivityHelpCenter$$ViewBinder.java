/*
 * Wires the help-center activity's fields and click handling to its layout through Butter Knife.
 * bind looks up each of 28 view ids in the source, casts each to the matching field's type and
 * stores it on the target. For 9 of them it also attaches a debounced click listener that sends
 * every tap to the target's single onClick method, which tells the views apart by id. unbind sets
 * the same 28 fields back to null, so bind has to run before any code reads them.
 */
package com.almevo.ui.activites.Zendesk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * The type bound lets the binder assign the activity's package-private fields directly, which
 * works because both classes share this package.
 */
public class ActivityHelpCenter$$ViewBinder<T extends ActivityHelpCenter> implements ButterKnife.ViewBinder<T> {
  /**
   * Works through the ids in layout order with one reused local; a missing required id aborts the
   * bind, leaving fields already set assigned and the remaining ones null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup, so each setOnClickListener below must come right after its own
    // findRequiredView, before the next lookup overwrites this variable.
    View view;
    // The description string appears only in the error raised when the id is absent, naming the
    // field and, for clickable views, the handler that needed it.
    view = finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'");
    // castView converts to the field's declared type, RelativeLayout here; a view of another class
    // fails the bind with the same description instead of a later ClassCastException.
    target.fullscreenloader = finder.castView(view, R.id.fullscreenloader, "field 'fullscreenloader'");
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onClick'");
    target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
    // The debouncing listener drops rapid repeat taps instead of passing each one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every debounced listener forwards to the same onClick; the view passed in is how the
        // activity knows which control was tapped.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_orderid, "field 'tvOrderid'");
    target.tvOrderid = finder.castView(view, R.id.tv_orderid, "field 'tvOrderid'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'");
    target.tvOrderDate = finder.castView(view, R.id.tv_order_date, "field 'tvOrderDate'");
    // This listener is in effect only until an order is bound: the activity's onClick has no
    // branch for this id, and binding an order replaces the listener with its own.
    view = finder.findRequiredView(source, R.id.view_order_button, "field 'viewOrderButton' and method 'onClick'");
    target.viewOrderButton = finder.castView(view, R.id.view_order_button, "field 'viewOrderButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    // productImage is declared as a RoundedImageView, so the cast checks for that subclass rather
    // than a plain ImageView.
    view = finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.product_image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.product_lyt, "field 'productLyt'");
    target.productLyt = finder.castView(view, R.id.product_lyt, "field 'productLyt'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_payment_mode, "field 'tvPaymentMode'");
    target.tvPaymentMode = finder.castView(view, R.id.tv_payment_mode, "field 'tvPaymentMode'");
    view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    target.ivThumbFeedItemHeader = finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    view = finder.findRequiredView(source, R.id.feed_item_header, "field 'feedItemHeader'");
    target.feedItemHeader = finder.castView(view, R.id.feed_item_header, "field 'feedItemHeader'");
    view = finder.findRequiredView(source, R.id.tv_sold_by, "field 'tvSoldBy'");
    target.tvSoldBy = finder.castView(view, R.id.tv_sold_by, "field 'tvSoldBy'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.seller_lyt, "field 'sellerLyt'");
    target.sellerLyt = finder.castView(view, R.id.seller_lyt, "field 'sellerLyt'");
    view = finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'");
    target.topLyt = finder.castView(view, R.id.top_lyt, "field 'topLyt'");
    view = finder.findRequiredView(source, R.id.report_issue_order, "field 'reportIssueOrder' and method 'onClick'");
    target.reportIssueOrder = finder.castView(view, R.id.report_issue_order, "field 'reportIssueOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.report_issue_other_orders, "field 'reportIssueOtherOrders' and method 'onClick'");
    target.reportIssueOtherOrders = finder.castView(view, R.id.report_issue_other_orders, "field 'reportIssueOtherOrders'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_issue_ll, "field 'orderIssueLl'");
    target.orderIssueLl = finder.castView(view, R.id.order_issue_ll, "field 'orderIssueLl'");
    view = finder.findRequiredView(source, R.id.ll_seller_help, "field 'llSellerHelp' and method 'onClick'");
    target.llSellerHelp = finder.castView(view, R.id.ll_seller_help, "field 'llSellerHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_buyer_help, "field 'llBuyerHelp' and method 'onClick'");
    target.llBuyerHelp = finder.castView(view, R.id.ll_buyer_help, "field 'llBuyerHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
    view = finder.findRequiredView(source, R.id.ll_general_help, "field 'llGeneralHelp' and method 'onClick'");
    target.llGeneralHelp = finder.castView(view, R.id.ll_general_help, "field 'llGeneralHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_support, "field 'contactSupport' and method 'onClick'");
    target.contactSupport = finder.castView(view, R.id.contact_support, "field 'contactSupport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    // The back button's tap reaches the same onClick, whose branch for this id finishes the
    // activity.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every field that bind set so the activity no longer holds its views; the click
   * listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.fullscreenloader = null;
    target.searchBar = null;
    target.tvOrderid = null;
    target.tvOrderDate = null;
    target.viewOrderButton = null;
    target.tvStatus = null;
    target.productImage = null;
    target.tvProductName = null;
    target.productLyt = null;
    target.tvTotalPrice = null;
    target.tvPaymentMode = null;
    target.ivThumbFeedItemHeader = null;
    target.textEmptyProfilePic = null;
    target.feedItemHeader = null;
    target.tvSoldBy = null;
    target.tvUserName = null;
    target.sellerLyt = null;
    target.topLyt = null;
    target.reportIssueOrder = null;
    target.reportIssueOtherOrders = null;
    target.orderIssueLl = null;
    target.llSellerHelp = null;
    target.llBuyerHelp = null;
    target.lineHorizontal = null;
    target.llGeneralHelp = null;
    target.contactSupport = null;
    target.messageTitle = null;
    target.backButton = null;
  }
}

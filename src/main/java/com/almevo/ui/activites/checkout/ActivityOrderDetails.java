/*
 * Shows one order to its buyer or its seller and runs that order's lifecycle actions from the same
 * screen. viewInitialized reads the launch extras, hides the content and fetches the order. On
 * success the order and the other party are stored in fields, and refreshOrderView runs a fixed
 * series of bind methods. Each bind method hides its views and then re-shows them based on status,
 * delivery mode, payment mode and whether the stored USERID equals the order's buyer or seller id.
 * Taps lead to confirmOrderAction, handleCancelOrder or sub-screens started for a result, and
 * onActivityResult maps each request code back to submitOrderAction or a reload. A successful
 * update replaces the stored order and redraws; the back paths return the latest order as JSON.
 */
package com.almevo.ui.activites.checkout;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivityBaseReport;
import com.almevo.chat_module_revamped.ui.activities.ActivityCouponDetail;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.adapters.AdapterRatingReason;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.FeedProduct;
import com.almevo.datamodals.OrderTimeline;
import com.almevo.datamodals.Review;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.responsemodal.ModalGetOrderDetails;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityDeliveryHelp;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.Zendesk.ActivityReportIssue;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.ui.activites.order_full_fillment_info.ActivityFullFillMentHow;
import com.almevo.ui.activites.profile.ActivityPolicies;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.activites.reviews.ActivitySellerReview;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.SocialShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Screen controller for a single order; isOnProcess, isOnScreen, mContextActivity and
 * switchActivity come from BaseActivity and are used throughout to gate callbacks and open
 * sub-screens.
 */
public class ActivityOrderDetails extends BaseActivity {

    /**
     * Action code that both the confirm button and the seller ship link run. bindActionButtons
     * resets it to -1 and sets an OrderAction code in every branch that shows the confirm button,
     * so the button is never shown with -1.
     */
    int confirmAction = -1;
    /**
     * Preference store; its USERID value is compared with the order's buyer and seller ids to
     * decide every role-dependent branch here, with an empty default when no id is stored.
     */
    SharedPrefUtils prefUtils;
    /**
     * Reason strings for the rating dialog. showRateDialog refills it for the viewer's role, and
     * its proceed handler indexes it with the adapter's selected position to get the reason text
     * it sends.
     */
    String[] reasonMessages;
    /**
     * Used to inflate timeline rows and their info sub-rows.
     */
    LayoutInflater layoutInflater;
    /**
     * Set only by a successful load or update. Most bind methods and click flows read it without a
     * null check, so they must run only after handleOrderDetails has stored it.
     */
    Order order;
    /**
     * The other party as returned with the order: buyers see its name on the review screen and its
     * policies, sellers see it as the buyer whose delivery count and rating are shown.
     */
    User user;
    /**
     * Order id from the ORDERID extra, used in the title and in every request. It stays empty when
     * there are no extras, and becomes null if the bundle lacks the key.
     */
    String orderId = "";
    /**
     * View fields from here on are injected by ButterKnife.bind in onCreate; each bind method
     * decides their visibility on every refresh.
     */
    @Bind(R.id.feed_item_header)
    RelativeLayout feedItemHeader;
    @Bind(R.id.iv_thumb_feed_item_header)
    RoundedImageView ivThumbFeedItemHeader;
    @Bind(R.id.text_empty_profile_pic)
    TextView textEmptyProfilePic;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_city)
    TextView tvUserCity;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;
    @Bind(R.id.tv_attribute)
    TextView tvAttribute;
    @Bind(R.id.product_image)
    SquareImageView productImage;
    @Bind(R.id.tv_placed_by)
    TextView tvPlacedBy;
    @Bind(R.id.product_lyt)
    LinearLayout productLyt;
    @Bind(R.id.profile_lyt)
    LinearLayout profileLyt;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_placed_on)
    TextView tvPlacedOn;
    @Bind(R.id.tv_quantity)
    TextView tvQuantity;
    @Bind(R.id.seller_follow_rate_tv)
    TextView sellerFollowRateTv;
    @Bind(R.id.buyer_rating_layout)
    LinearLayout buyerRatingLayout;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.courier_delivery_layout)
    LinearLayout courierDeliveryLayout;
    @Bind(R.id.order_status_layout)
    LinearLayout orderStatusLayout;
    @Bind(R.id.order_status_lyt)
    LinearLayout orderStatusLyt;
    @Bind(R.id.cod_charges_lyt)
    LinearLayout codChargesLyt;
    @Bind(R.id.tv_cod_charges_price)
    TextView tvCodChargesPrice;
    @Bind(R.id.shipping_charges_lyt)
    LinearLayout shippingChargesLyt;
    @Bind(R.id.tv_shipping_charges_price)
    TextView tvShippingChargesPrice;
    @Bind(R.id.cod_shipping_charges_lyt)
    LinearLayout codShippingChargesLyt;

    @Bind(R.id.coupon_code_tv)
    TextView couponCodeTv;
    @Bind(R.id.coupon_desc_tv)
    TextView couponDescTv;
    @Bind(R.id.coupon_detail_arrow)
    ImageView couponDetailArrow;
    @Bind(R.id.coupon_code_detail)
    LinearLayout couponCodeDetail;
    @Bind(R.id.tv_discount_value)
    TextView tvDiscountValue;
    @Bind(R.id.total_payble_tv)
    TextView totalPaybleTv;
    @Bind(R.id.coupon_discount_lyt)
    LinearLayout couponDiscountLyt;

    @Bind(R.id.tv_total_price1)
    TextView tvTotalPrice1;
    @Bind(R.id.button_chat1)
    Button buttonChat1;
    @Bind(R.id.button_call)
    Button buttonCall;
    @Bind(R.id.button_search)
    ImageButton buttonSearch;
    @Bind(R.id.chat_actions_layout)
    LinearLayout chatActionsLayout;
    @Bind(R.id.chat_button_linr)
    View chat_button_linr;
    @Bind(R.id.tv_payment_mode_name)
    TextView tvPaymentModeName;
    @Bind(R.id.escrow_iv)
    ImageView escrowIv;
    @Bind(R.id.escrow_tv)
    TextView escrowTv;
    @Bind(R.id.escrow_lyt)
    LinearLayout escrowLyt;
    @Bind(R.id.tv_txtno)
    TextView tvTxtno;
    @Bind(R.id.confirm_button)
    Button confirmButton;
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.seller_policies_lyt)
    LinearLayout sellerPoliciesLyt;
    @Bind(R.id.return_policy_lyt)
    TextView returnPolicyLyt;
    @Bind(R.id.tv_seller_cancel)
    TextView tvSellerCancel;
    @Bind(R.id.tv_seller_policies)
    TextView tvSellerPolicies;
    @Bind(R.id.contact_us)
    LinearLayout contactUs;
    @Bind(R.id.order_return_layout)
    LinearLayout orderReturnLayout;
    @Bind(R.id.buyer_cancel_order_button)
    TextView buyerCancelOrderButton;
    @Bind(R.id.buyer_cancel_text)
    TextView buyerCancelText;
    @Bind(R.id.next_action_tv)
    TextView nextActionTv;
    @Bind(R.id.next_action_layout)
    LinearLayout nextActionLayout;
    @Bind(R.id.review_tv)
    TextView reviewTv;
    @Bind(R.id.seemore_tv)
    TextView seemoreTv;
    @Bind(R.id.garanti_layout)
    LinearLayout garantiLayout;
    @Bind(R.id.how_your_order_fulfilled_lyt)
    LinearLayout howYourOrderFulfilledLyt;
    @Bind(R.id.delivery_help_layout)
    LinearLayout deliveryHelpLayout;
    @Bind(R.id.how_to_fulfill_lyt)
    LinearLayout howToFulfillLyt;
    @Bind(R.id.buyer_cancel_request_layout)
    LinearLayout buyerCancelRequestLayout;
    @Bind(R.id.tv_request_reason)
    TextView tvRequestReason;
    @Bind(R.id.top_layout)
    ScrollView topLayout;
    @Bind(R.id.botam_layout)
    LinearLayout botamLayout;
    @Bind(R.id.tv_delivery_orders_count)
    TextView tvDeliveryOrdersCount;
    @Bind(R.id.edit_review_tv)
    TextView editReviewTv;
    @Bind(R.id.cancel_lyt)
    LinearLayout cancelLyt;
    @Bind(R.id.review_layout)
    LinearLayout reviewLayout;
    @Bind(R.id.your_review_tv)
    TextView yourReviewTv;
    @Bind(R.id.review_time_tv)
    TextView reviewTimeTv;
    @Bind(R.id.rate_tv)
    TextView rateTv;
    @Bind(R.id.tv_guarantee)
    TextView tvGuarantee;
    @Bind(R.id.review_line)
    View review_line;
    @Bind(R.id.tv_bottom_message)
    TextView tvBottomMessage;
    @Bind(R.id.tv_want_to_cancel)
    TextView tvWantToCancel;
    @Bind(R.id.tv_you_request_cancel_order)
    TextView tvYouRequestCancelOrder;
    @Bind(R.id.tv_seller_ship)
    TextView tvSellerShip;
    @Bind(R.id.contact_us_sub_tv)
    TextView contactUsSubTv;
    @Bind(R.id.copy_address_layout)
    LinearLayout copyAddressLayout;
    /**
     * Number dialled by callBuyer and named in the chat-unavailable dialog. bindCallOption fills
     * it with the buyer's delivery phone for a seller, or with the other party's business phone
     * for a buyer.
     */
    String buyerPhone = "";
    /**
     * Analytics source from the intent, sent with order and cancel events; viewInitialized falls
     * back to "Order" when it is missing or blank.
     */
    String sourceScreen = "";
    /**
     * From the ISRATINNG extra. refreshOrderView clears it before opening the rating flow, so
     * later reloads caused by that flow do not reopen it.
     */
    boolean ratingOnLaunch = false;
    /**
     * Starts true so the payment-in-progress dialog can appear at most once per activity instance,
     * on the first refresh that reaches it.
     */
    boolean paymentNoticePending = true;
    /**
     * Whether the review text is expanded; bindReview resets it to false on every refresh, and the
     * See More toggle flips it.
     */
    boolean reviewExpanded = false;

    /**
     * Layout the base activity inflates for this screen.
     */
    @Override
    protected int contentViewId() {
        return R.layout.activity_order_deatils;
    }

    /**
     * Reads the launch extras, sets the title and toolbar, hides both content areas and starts the
     * first load. Nothing order-specific is drawn here; that waits for handleOrderDetails.
     */
    @Override
    protected void viewInitialized() {
        Bundle bundle = getIntent().getExtras();
        // Without extras all three fields keep their defaults; a missing key makes getString
        // return null.
        if (bundle != null) {
            orderId = bundle.getString("ORDERID");
            sourceScreen = bundle.getString(AnalyticsKeys.SOURCE);
            ratingOnLaunch = bundle.getBoolean("ISRATINNG");
        }
        // A null or whitespace-only source falls back to "Order", so every event built in
        // sendOrderEvent and sendCancelEvent carries some source.
        if (sourceScreen == null || sourceScreen.trim().length() <= 0)
            sourceScreen = "Order";

        // The title uses whatever orderId holds at this point, so with no ORDERID extra it shows
        // the default value.
        messageTitle.setText("Order No " + orderId);
        totalPaybleTv.setText("Order Total");

        // Toolbar becomes the support action bar, so the navigation icon arrives in
        // onOptionsItemSelected as android.R.id.home.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.general_backbutton);
        toolbar.setBackgroundColor(getResources().getColor(R.color.violet_color));
        setSupportActionBar(toolbar);

        // Must be set before loadOrderDetails, because the request and every later role check read
        // it.
        prefUtils = SharedPrefUtils.getInstance(mContextActivity);
        layoutInflater = LayoutInflater.from(this);
        // Both areas stay hidden until handleOrderDetails shows them, so a failed load closes the
        // screen without ever showing empty fields.
        topLayout.setVisibility(View.GONE);
        botamLayout.setVisibility(View.GONE);

        loadOrderDetails();
    }

    /**
     * Fetches the order by orderId. Every failure path (no connection, transport error, empty
     * body, non-200 status) finishes the activity when it is still on screen, and a success hands
     * the response to handleOrderDetails. It runs on launch and again after the review, ship and
     * product screens return.
     */
    private void loadOrderDetails() {
        // With no connection the screen closes at once and no request is made.
        if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
            // While another request is in flight this call is skipped rather than queued.
            if (!isOnProcess) {
                ApiClient.getService(prefUtils).getOrderDetails(orderId).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.ORDER_DETAILS, "blocking") {

                    // The response object is cast to ModalGetOrderDetails, so this callback is
                    // tied to getOrderDetails.
                    @Override
                    protected void onSuccessStatus200(Object object) {
                        handleOrderDetails((ModalGetOrderDetails) object);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        isOnProcess = false;
                        if (isOnScreen) {
                            finish();
                        }
                    }

                    // Stores the user and order from the response and redraws. The outer check
                    // already requires a response object, so finish here is reached only when that
                    // response carries no order.
                    protected void handleOrderDetails(ModalGetOrderDetails modalGetOrderDetails) {
                        isOnProcess = false;
                        if (isOnScreen && modalGetOrderDetails != null) {
                            if (modalGetOrderDetails == null || modalGetOrderDetails.getOrder() == null) {
                                finish();
                            } else {
                                topLayout.setVisibility(View.VISIBLE);
                                botamLayout.setVisibility(View.VISIBLE);
                                // User is stored before order, and both must be set before
                                // refreshOrderView, which does nothing unless both are non-null.
                                user = modalGetOrderDetails.getUserInfo();
                                order = modalGetOrderDetails.getOrder();

                                // The viewed event is sent after the order is stored, because
                                // sendOrderEvent reads its status and payment mode.
                                sendOrderEvent(AnalyticsEvents.ORDER_DETAILS_VIEWED);

                                refreshOrderView();
                            }
                        }
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        isOnProcess = false;
                        if (isOnScreen) {
                            finish();
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int errorCode, String message) {
                        super.onSuccessStatusNon200(errorCode, message);
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(errorCode, message, mContextActivity);
                            finish();
                        }
                    }
                });
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Single dispatcher for the ids in the annotation; each case either opens a sub-screen or
     * delegates to a flow method. The confirm button and the seller ship link both run
     * confirmAction, and the seller cancel link and the buyer cancel button both go to
     * handleCancelOrder, which works out the role itself.
     */
    @OnClick({R.id.delivery_help_layout, R.id.how_to_fulfill_lyt, R.id.button_call, R.id.button_chat1, R.id.tv_seller_cancel,
            R.id.tv_seller_ship, R.id.tv_seller_policies, R.id.return_policy_lyt, R.id.buyer_cancel_order_button, R.id.contact_us,
            R.id.order_return_layout, R.id.confirm_button, R.id.garanti_layout, R.id.edit_review_tv, R.id.how_your_order_fulfilled_lyt,
            R.id.product_lyt, R.id.profile_lyt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.product_lyt:
                // Needs a loaded order with a product id; a tap before the load finishes does
                // nothing.
                if (order != null && order.getProductId() != null) {
                    // Request code 6: onActivityResult reloads the order only when the product
                    // screen returns isRefreshNeed as true.
                    switchActivity(ActivitySinglelProduct.class, 6, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            // A JSON error is swallowed so the product id below is still added to
                            // the intent.
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put(AnalyticsKeys.SOURCE, "Order");
                                obj.put(AnalyticsKeys.SOURCE_SECTION, "Others");
                                obj.put(AnalyticsKeys.SOURCE_SUB_SECTION, "Others");

                                intent.putExtra("JSONOBJ", obj.toString());
                            } catch (Exception e) {
                            }

                            intent.putExtra("PRODUCTID", order.getProductId());
                        }
                    });
                }

                break;
            case R.id.how_your_order_fulfilled_lyt:
                openBuyerFulfillmentGuide();
                break;
            case R.id.delivery_help_layout:
                // The delivery help screen opens without a result, tagged with the Order source.
                switchActivity(ActivityDeliveryHelp.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra(AnalyticsKeys.SOURCE, "Order");
                    }
                });
                break;
            case R.id.how_to_fulfill_lyt:
                openSellerFulfillmentGuide();
                break;

            case R.id.profile_lyt:
                // Opens the other party's profile; it needs a loaded user with an id.
                if (user != null && user.getId() != null) {
                    switchActivity(ActivityProfile.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("SELECTDUSERID", user.getId());
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put(AnalyticsKeys.SOURCE, "Order");
                                intent.putExtra("JSONOBJ", obj.toString());
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                break;

            case R.id.button_chat1:
                startChat();
                break;

            case R.id.button_call:
                callBuyer();
                break;

            // Both policy ids open the same screen for the other party; the return-policy case
            // below differs only by the SCROLLTO RETURN flag.
            case R.id.tv_seller_policies:
            case R.id.seller_policies_lyt:
                if (user != null) {
                    switchActivity(ActivityPolicies.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("USERID", user.getId());
                            intent.putExtra("USERNAME", user.getName());
                            intent.putExtra(AnalyticsKeys.SOURCE, "Order");
                        }
                    });
                }
                break;

            case R.id.return_policy_lyt:
                if (user != null) {
                    switchActivity(ActivityPolicies.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("USERID", user.getId());
                            intent.putExtra("USERNAME", user.getName());
                            intent.putExtra("SCROLLTO RETURN", true);
                            intent.putExtra(AnalyticsKeys.SOURCE, "Order");
                        }
                    });
                }
                break;

            case R.id.buyer_cancel_order_button:
                handleCancelOrder();
                break;
            case R.id.contact_us:
                // Request code 124: an OK result shows the thank-you dialog. The whole order goes
                // along as Gson JSON in mode 1, with "Order" as the referrer.
                switchActivity(ActivityReportIssue.class, 124, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("MODE", 1);
                        intent.putExtra("ORDER", JsonUtils.getGson().toJson(order));
                        intent.putExtra("REFERRER", "Order");
                        intent.putExtra(AnalyticsKeys.SOURCE, "Order");
                    }
                });
                break;
            case R.id.order_return_layout:
                // The return event is sent before navigating. Request code 199 lets
                // onActivityResult submit an OrderReturn with the non-blank reason the report
                // screen returns.
                sendCancelEvent(AnalyticsEvents.ORDER_RETURN_CLICKED);
                switchActivity(ActivityBaseReport.class, 199, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("INTENT_KEY_REPORT_MODE", ActivityBaseReport.REPORT_MODE_RETURN_ORDER_SELLER);
                    }
                });
                break;
            case R.id.confirm_button:
                // Runs the action that bindActionButtons chose for the current status.
                confirmOrderAction(confirmAction);
                break;

            case R.id.garanti_layout:
                // An analytics failure is swallowed, so the guarantee article still opens.
                JSONObject obj = new JSONObject();
                try {
                    obj.put(AnalyticsKeys.TYPE, "Buyer Protection");
                    obj.put(AnalyticsKeys.PAGE, "Order Detail");
                    CommonUtils.trackEvent(mContextActivity, obj, AnalyticsEvents.INFO_PAGE_OPENED);
                } catch (Exception e) {
                }

                switchActivity(ActivityZendeskArticleDetail.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("ARTICLEID", 209270725L);
                        intent.putExtra("CATEGORYNAME", "Almevo Guarantee");
                    }
                });
                break;

            case R.id.edit_review_tv:
                openSellerReview();
                break;
            case R.id.tv_seller_ship:
                // The seller ship link runs the same stored action as the confirm button, so it
                // does whatever bindActionButtons last chose.
                confirmOrderAction(confirmAction);
                break;
            case R.id.tv_seller_cancel:
                handleCancelOrder();

                break;
        }
    }

    /**
     * Routes a cancel tap by role and by the order's cancellation flags. Buyers either confirm a
     * request-to-cancel dialog or go straight to the reason screen. Sellers either approve a
     * buyer's pending request in place or go to the reason screen, with a warning dialog first
     * when the order is already confirmed. Every reason-screen path uses request code 99, and
     * onActivityResult passes the non-blank reason to submitOrderAction as OrderCancel, which
     * again chooses between a request and a cancellation from the same flags.
     */
    private void handleCancelOrder() {
        // One intent is built up front; each branch adds its report mode just before starting it,
        // so only the chosen mode is ever set.
        final Intent intent = new Intent(mContextActivity, ActivityBaseReport.class);
        // Requires a loaded order. The viewer counts as buyer when the order's buyer id equals the
        // stored USERID.
        if (order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
            // Buyer
            if (order.isRequestCancellationAllowed()) {
                // A buyer who may only request cancellation gets the request dialog first, and the
                // reason screen opens only on its positive button.
                sendCancelEvent(AnalyticsEvents.ORDER_CANCEL_CLICKED);

                CommonUtils.showRequestCancelDialog(mContextActivity, new DialogClickListener() {
                    @Override
                    public void clickonButton(boolean isClickPositiveButton) {
                        if (isClickPositiveButton) {
                            intent.putExtra("INTENT_KEY_REPORT_MODE", ActivityBaseReport.REPORT_MODE_REQUEST_CANCEL_ORDER_BUYER);
                            startActivityForResult(intent, 99);
                        }
                    }
                });
            } else {
                // Direct cancellation: collect a reason, the order is cancelled on the result
                sendCancelEvent(AnalyticsEvents.ORDER_CANCEL_CLICKED);

                // Cancel order
                intent.putExtra("INTENT_KEY_REPORT_MODE", ActivityBaseReport.REPORT_MODE_DELETE_CANCEL_ORDER_BUYER);
                // Request code 99 ties the reason screen back to an OrderCancel submit in
                // onActivityResult.
                startActivityForResult(intent, 99);
            }
        } else {
            // Seller
            if (order.isBuyerRequestedCancellation()) {
                // Seller confirms the buyer's cancellation request
                CommonUtils.showYesNoDialog(mContextActivity, "", "Cancel Order?", "NO", "YES, CONFIRM", new DialogClickListener() {
                    @Override
                    public void clickonButton(boolean isPositive) {
                        if (isPositive) {
                            submitOrderAction(OrderAction.OrderCancel.getCode(), "Buyer Requested Cancellation", "");
                        }
                    }
                });
            } else {
                sendCancelEvent(AnalyticsEvents.ORDER_CANCEL_CLICKED);

                // For a confirmed order the seller sees an extra warning dialog before the reason
                // screen; for other statuses the reason screen opens directly.
                if (CommonUtils.OrderStatus.CONFIRMED.matches(order.getStatus())) {
                    CommonUtils.showSellerCancelDialog(mContextActivity, new DialogClickListener() {
                        @Override
                        public void clickonButton(boolean isPositive) {
                            if (isPositive) {
                                intent.putExtra("INTENT_KEY_REPORT_MODE", ActivityBaseReport.REPORT_MODE_DELETE_CANCEL_ORDER_SELLER);
                                startActivityForResult(intent, 99);
                            }
                        }
                    });
                } else {

                    // Cancel order
                    intent.putExtra("INTENT_KEY_REPORT_MODE", ActivityBaseReport.REPORT_MODE_DELETE_CANCEL_ORDER_SELLER);
                    startActivityForResult(intent, 99);
                }
            }
        }
    }

    /**
     * Rebuilds the status timeline from scratch on every refresh. It appears only when the order
     * has two or more entries. Rows are added from the last index down to 0, so the list's final
     * entry is drawn at the top. With three entries, row 2 shows both connectors, row 1 only its
     * lower one, and row 0 neither.
     */
    private void renderOrderTimeline() {
        // Clearing first keeps rows from piling up when refreshOrderView runs again after an
        // update or reload.
        if (orderStatusLyt.getChildCount() > 0) {
            orderStatusLyt.removeAllViews();
        }

        // Hidden by default so an order with zero or one entry shows no timeline section at all.
        orderStatusLyt.setVisibility(View.GONE);
        orderStatusLayout.setVisibility(View.GONE); //To Hide Order TimeLine

        if (order != null && order.getOrderStatus() != null && order.getOrderStatus().size() > 1) {

            int count = order.getOrderStatus().size();
            if (count > 1) {
                orderStatusLyt.setVisibility(View.VISIBLE);
                orderStatusLayout.setVisibility(View.VISIBLE);
                // Counting down makes the top row the list's last entry.
                for (int index = count - 1; index >= 0; index--) {
                    OrderTimeline orderTimeline = order.getOrderStatus().get(index);
                    // Null entries are skipped, so they produce no row.
                    if (orderTimeline != null) {
                        // Inflated without a parent; the row is attached to orderStatusLyt at the
                        // end of the loop.
                        View orderStatusView = layoutInflater.inflate(R.layout.order_timeline, null, false);

                        ImageView aboveLineImageView = (ImageView) orderStatusView.findViewById(R.id.above_line);

                        // Only the first row drawn, the one at index count - 1, shows the line
                        // above its marker.
                        if (index == count - 1)
                            aboveLineImageView.setVisibility(View.VISIBLE);
                        else
                            aboveLineImageView.setVisibility(View.GONE);

                        ImageView belowLineImageView = (ImageView) orderStatusView.findViewById(R.id.below_line);
                        // The bottom row, index 0, hides the line below its marker so the timeline
                        // ends there.
                        if (index == 0)
                            belowLineImageView.setVisibility(View.GONE);
                        else
                            belowLineImageView.setVisibility(View.VISIBLE);

                        ImageView circleImageView = (ImageView) orderStatusView.findViewById(R.id.circle_iv);
                        // Cancelled or cancellation-request entries get one icon, any other
                        // non-empty status a second, and an entry with a null or empty status a
                        // third.
                        if (orderTimeline.getStatus() != null && orderTimeline.getStatus().length() > 0) {
                            if (CommonUtils.OrderStatus.CANCELLED.matches(orderTimeline.getStatus()) || CommonUtils.OrderStatus.REQUESTFORCANCELLATION.matches(orderTimeline.getStatus()))
                                circleImageView.setImageResource(R.drawable.x_icon_explore_42);
                            else
                                circleImageView.setImageResource(R.drawable.x_icon_checkout21);
                        } else
                            circleImageView.setImageResource(R.drawable.x_icon_checkout22);

                        TextView messageTV = (TextView) orderStatusView.findViewById(R.id.message_tv);
                        // A null message leaves the inflated text untouched.
                        if (orderTimeline.getMessage() != null)
                            messageTV.setText(orderTimeline.getMessage());

                        TextView timeTV = (TextView) orderStatusView.findViewById(R.id.time_tv);
                        // A time is shown only when the entry has a status and a non-blank
                        // timestamp, reformatted by CommonUtils.
                        if (orderTimeline.getStatus() != null && orderTimeline.getTimestamp() != null && orderTimeline.getTimestamp().trim().length() > 0) {
                            timeTV.setVisibility(View.VISIBLE);
                            timeTV.setText(CommonUtils.reformatTimestamp(orderTimeline.getTimestamp()));
                        } else
                            timeTV.setVisibility(View.GONE);

                        TextView trackB = (TextView) orderStatusView.findViewById(R.id.track_b);
                        // The track button appears only on a SHIPPED entry and only when the order
                        // reports tracking as available.
                        if (order.isAftershipTrackingAvailbale() && CommonUtils.OrderStatus.SHIPPED.matches(orderTimeline.getStatus())) {
                            trackB.setVisibility(View.VISIBLE);
                            trackB.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        JSONObject jsObj = new JSONObject();
                                        // The tap event is tagged Buyer when the viewer is the
                                        // order's buyer and Seller otherwise, before the tracking
                                        // screen opens.
                                        if (prefUtils.getValue("USERID", "").equals(order.getBuyerId()))
                                            jsObj.put(AnalyticsKeys.USER_ROLE, "Buyer");
                                        else
                                            jsObj.put(AnalyticsKeys.USER_ROLE, "Seller");

                                        CommonUtils.trackEvent(mContextActivity, jsObj, AnalyticsEvents.TRACK_ORDER_CLICKED);
                                    } catch (Exception e) {

                                    }

                                    Bundle extras = new Bundle();
                                    extras.putString("ORDERID", order.getId());
                                    // The tracking id extra is added only when ship details exist;
                                    // the order id is always sent.
                                    if (order.getShipDetails() != null)
                                        extras.putString("AWBNUM", order.getShipDetails().getTrackingId());

                                    Intent intent = new Intent(mContextActivity, ActivityTrackingDetails.class);
                                    intent.putExtras(extras);
                                    startActivity(intent);
                                }
                            });
                        } else
                            trackB.setVisibility(View.GONE);

                        LinearLayout infoLyt = (LinearLayout) orderStatusView.findViewById(R.id.info_lyt);
                        // Each info item becomes a sub-row reading "title : value"; the row layout
                        // is freshly inflated each time, so sub-rows never accumulate.
                        if (orderTimeline.getInfo() != null && orderTimeline.getInfo().size() > 0) {
                            infoLyt.setVisibility(View.VISIBLE);

                            for (int subCount = 0; subCount < orderTimeline.getInfo().size(); subCount++) {
                                View subTitleV = layoutInflater.inflate(R.layout.order_status_sub_iteam, null, false);
                                TextView title = (TextView) subTitleV.findViewById(R.id.sub_title_tv);
                                title.setText(orderTimeline.getInfo().get(subCount).getTitle() + " : " + orderTimeline.getInfo().get(subCount).getValue());
                                infoLyt.addView(subTitleV);
                            }
                        } else {
                            infoLyt.setVisibility(View.GONE);
                        }

                        orderStatusLyt.addView(orderStatusView);
                    }
                }
            }
        }
    }

    /**
     * Fills the product card (first attribute, price, name, image) and the order line (placed-on
     * time, lower-cased status, quantity). Each part is guarded separately, so a missing product
     * block still leaves the order line filled.
     */
    private void bindProductDetails() {
        // Hidden first so an order without attributes shows no attribute line.
        tvAttribute.setVisibility(View.GONE);

        if (order != null && order.getOrderProductDetails() != null) {

            if (order.getOrderProductDetails().getAttributeDetails() != null && order.getOrderProductDetails().getAttributeDetails().size() > 0) {
                // Only the value under the first key is shown, and which key comes first follows
                // the map's keySet iteration order.
                List<String> keys = new ArrayList<String>(order.getOrderProductDetails().getAttributeDetails().keySet());
                AppUtils.setText(0 < keys.size() ? order.getOrderProductDetails().getAttributeDetails().get(keys.get(0)) : "", tvAttribute);
                tvAttribute.setVisibility(View.VISIBLE);
            }

            tvProductPrice.setText(CommonUtils.formatPrice(order.getOrderProductDetails().getProductPrice()));
            AppUtils.setText(order.getOrderProductDetails().getProductName(), tvProductName);

            ImageUtils.loadTransformedTinyImage(mContextActivity, order.getOrderProductDetails().getProductImage(), productImage, order.getOrderProductDetails().getTransImg());
        }

        if (order != null) {
            AppUtils.setText(CommonUtils.reformatTimestamp(order.getCreatedAt()), tvPlacedOn);
            // A null status leaves the status text as it was.
            if (order.getStatus() != null)
                AppUtils.setText(order.getStatus().toLowerCase(), tvStatus);

            // A quantity of 2 is shown as "Qty 2".
            AppUtils.setText("Qty " + order.getQuantity(), tvQuantity);
        }
    }

    /**
     * Shows the delivery address for any non-blank address, with the copy action offered only when
     * the viewer is the seller; a blank or missing address hides the whole courier section.
     */
    private void bindDeliveryAddress() {
        if (order != null && order.getAddress() != null && order.getAddress().trim().length() > 0) {
            AppUtils.setText(order.getAddress(), tvAddress);
            courierDeliveryLayout.setVisibility(View.VISIBLE);
            if (order.getSellerId().equals(prefUtils.getValue("USERID", "")))
                copyAddressLayout.setVisibility(View.VISIBLE);
            else
                copyAddressLayout.setVisibility(View.GONE);
        } else {
            courierDeliveryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the other party's header: name, city and profile image for everyone, plus the
     * delivered-order count and rating when the viewer is the seller. City, rating and count start
     * hidden so a buyer sees only the city.
     */
    private void bindBuyerInfo() {

        tvUserCity.setVisibility(View.GONE);
        buyerRatingLayout.setVisibility(View.GONE);
        tvDeliveryOrdersCount.setVisibility(View.GONE);

        if (order != null && user != null) {
            AppUtils.setText(user.getName(), tvUserName);
            AppUtils.setText(user.getCity(), tvUserCity);

            CommonUtils.loadProfileImage(ivThumbFeedItemHeader, textEmptyProfilePic, user.getName(), user.getProfileImageUrl(), user.getId(), mContextActivity, user.getTransImg());

            // The viewer is the seller here, so the header shows buyer statistics instead of the
            // city.
            if (order.getSellerId().equals(prefUtils.getValue("USERID", ""))) {
                buyerRatingLayout.setVisibility(View.VISIBLE);

                if (order.getBuyerOrderCount() > 0) {
                    tvDeliveryOrdersCount.setVisibility(View.VISIBLE);
                    // Exactly one order uses the singular: 1 gives "1 Delivered Order till date"
                    // and 3 gives "3 Delivered Orders till date"; zero or less hides the line.
                    if (order.getBuyerOrderCount() == 1)
                        tvDeliveryOrdersCount.setText(order.getBuyerOrderCount() + " Delivered Order till date");
                    else
                        tvDeliveryOrdersCount.setText(order.getBuyerOrderCount() + " Delivered Orders till date");
                } else
                    tvDeliveryOrdersCount.setVisibility(View.GONE);


                // The rating block shown above is hidden again when the buyer's average is zero or
                // less, so it shows only for a positive rating.
                if (order.getBuyerAverageRating() > 0) {
                    buyerRatingLayout.setVisibility(View.VISIBLE);
                    CommonUtils.setRatingView(order.getBuyerAverageRating(), sellerFollowRateTv, mContextActivity);
                } else {
                    buyerRatingLayout.setVisibility(View.GONE);
                }
            } else {
                tvUserCity.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the total and the COD and courier charge rows. The total prefers orderPrice and falls
     * back to totalPrice, overwriting the product price written first whenever an order is loaded.
     * bindCouponAndPrices runs later in refreshOrderView and recomputes the same rows, so its
     * result is what stays on screen.
     */
    private void bindPriceDetails() {
        if (order != null && order.getOrderProductDetails() != null)
            AppUtils.setText(CommonUtils.formatPrice(order.getOrderProductDetails().getProductPrice()), tvTotalPrice1);

        if (order != null) {

            if (order.getOrderPrice() != null && order.getOrderPrice().trim().length() > 0)
                AppUtils.setText(CommonUtils.formatPrice(order.getOrderPrice()), tvTotalPrice1);
            else
                AppUtils.setText(CommonUtils.formatPrice(order.getTotalPrice()), tvTotalPrice1);

            // The shared charges block is hidden first, so it stays hidden when neither charge is
            // positive.
            codShippingChargesLyt.setVisibility(View.GONE);
            // A blank string is never parsed; otherwise the row shows only when parseDoubleSafe
            // yields a value above zero.
            if (order.getCodCharges() != null && order.getCodCharges().trim().length() > 0 && CommonUtils.parseDoubleSafe(order.getCodCharges()) > 0) {
                AppUtils.setText(CommonUtils.formatPrice(order.getCodCharges()), tvCodChargesPrice);
                codChargesLyt.setVisibility(View.VISIBLE);
                codShippingChargesLyt.setVisibility(View.VISIBLE);
            } else
                codChargesLyt.setVisibility(View.GONE);

            // The courier row follows the same rule, and either positive charge is enough to show
            // the shared block.
            if (order.getCourierCharges() != null && order.getCourierCharges().trim().length() > 0 && CommonUtils.parseDoubleSafe(order.getCourierCharges()) > 0) {
                AppUtils.setText(CommonUtils.formatPrice(order.getCourierCharges()), tvShippingChargesPrice);
                shippingChargesLyt.setVisibility(View.VISIBLE);
                codShippingChargesLyt.setVisibility(View.VISIBLE);
            } else
                shippingChargesLyt.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the coupon code, help text and discount, then redraws the total and charge rows. The
     * charges block is hidden first and re-shown by a coupon or by any positive charge, so it is
     * visible when at least one of those three applies.
     */
    private void bindCouponAndPrices() {
        if (order != null) {

            codShippingChargesLyt.setVisibility(View.GONE);
            // With no coupon only the discount row is hidden; the code detail row keeps whatever
            // visibility it already had.
            if (order != null && order.getCouponDetail() != null) {
                codShippingChargesLyt.setVisibility(View.VISIBLE);
                couponDiscountLyt.setVisibility(View.VISIBLE);
                couponCodeDetail.setVisibility(View.VISIBLE);
                couponCodeTv.setText(order.getCouponDetail().getCouponCode());
                couponDescTv.setText(order.getCouponDetail().getHelpText());
                // The discount reads "- " followed by the formatted amount.
                tvDiscountValue.setText("- " + CommonUtils.formatPrice(order.getCouponDetail().getDiscountedAmount()));

                // Only a viewer who is not the buyer gets the arrow and a tap that opens the
                // coupon's detail screen.
                if (!order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
                    couponDetailArrow.setVisibility(View.VISIBLE);
                    couponCodeDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCouponDetail.gotoCouponDetail(ActivityOrderDetails.this, order.getCouponDetail().getId(), false, false, "Order");
                        }
                    });
                }
            } else {
                couponDiscountLyt.setVisibility(View.GONE);
            }

            // Same total rule as bindPriceDetails, applied again because this method runs later.
            if (order.getOrderPrice() != null && order.getOrderPrice().trim().length() > 0)
                AppUtils.setText(CommonUtils.formatPrice(order.getOrderPrice()), tvTotalPrice1);
            else
                AppUtils.setText(CommonUtils.formatPrice(order.getTotalPrice()), tvTotalPrice1);


            if (order.getCodCharges() != null && order.getCodCharges().trim().length() > 0 && CommonUtils.parseDoubleSafe(order.getCodCharges()) > 0) {
                AppUtils.setText(CommonUtils.formatPrice(order.getCodCharges()), tvCodChargesPrice);
                codChargesLyt.setVisibility(View.VISIBLE);
                codShippingChargesLyt.setVisibility(View.VISIBLE);
            } else
                codChargesLyt.setVisibility(View.GONE);

            if (order.getCourierCharges() != null && order.getCourierCharges().trim().length() > 0 && CommonUtils.parseDoubleSafe(order.getCourierCharges()) > 0) {
                AppUtils.setText(CommonUtils.formatPrice(order.getCourierCharges()), tvShippingChargesPrice);
                shippingChargesLyt.setVisibility(View.VISIBLE);
                codShippingChargesLyt.setVisibility(View.VISIBLE);
            } else
                shippingChargesLyt.setVisibility(View.GONE);

        }
    }

    /**
     * Picks the bottom bar's content from the viewer's role, the order status and, for confirmed
     * orders, the delivery mode. Each handled state shows either a waiting message or the confirm
     * button with its confirmAction code; any other state leaves the bar hidden. Buyers confirm
     * pickup or delivery and rate the seller once delivered. Sellers confirm placed orders, enter
     * shipping details for delivery orders, and rate the buyer once delivered or returned.
     */
    private void bindActionButtons() {
        botamLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        tvBottomMessage.setVisibility(View.GONE);

        // Reset together with the hidden views, so an action chosen for an earlier status cannot
        // run once the order has changed.
        confirmAction = -1;

        if (order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {

            // Labels switch to the buyer's wording, which refers to the seller.
            tvPlacedBy.setText(getResources().getString(R.string.sold_by));
            contactUsSubTv.setText(getResources().getString(R.string.consider_chatting_with_seller));
            if (CommonUtils.OrderStatus.PLACED.matches(order.getStatus())) {
                botamLayout.setVisibility(View.VISIBLE);
                tvBottomMessage.setVisibility(View.VISIBLE);
                tvBottomMessage.setText(getResources().getString(R.string.order_waiting_for_confirmation));
            } else if (CommonUtils.OrderStatus.CONFIRMED.matches(order.getStatus())) {
                // Buyer, confirmed pickup order: while requestShipping is set the bar only says it
                // is waiting for the product.
                if (CommonUtils.DeliveryMethod.PICKUP.matches(order.getDeliveryMode())) {
                    if (order.isRequestShipping()) {
                        botamLayout.setVisibility(View.VISIBLE);
                        tvBottomMessage.setVisibility(View.VISIBLE);
                        tvBottomMessage.setText(getResources().getString(R.string.order_waiting_for_product));
                    } else {
                        botamLayout.setVisibility(View.VISIBLE);
                        confirmButton.setVisibility(View.VISIBLE);
                        confirmButton.setText(getResources().getString(R.string.cta_order_confirm_pickup));
                        // The pickup button uses the OrderConfirmDelivery code, so its dialog and
                        // request follow the delivery-confirmation path to updateDeliveryStatus.
                        confirmAction = OrderAction.OrderConfirmDelivery.getCode();
                    }
                } else if (CommonUtils.DeliveryMethod.DELIVERY.matches(order.getDeliveryMode())) {
                    botamLayout.setVisibility(View.VISIBLE);
                    tvBottomMessage.setVisibility(View.VISIBLE);
                    tvBottomMessage.setText(getResources().getString(R.string.order_waiting_for_shipping_deatils));

                    // A pending buyer cancellation replaces the waiting text with a fixed notice.
                    if (order.isBuyerRequestedCancellation())
                        tvBottomMessage.setText("You Requested Cancellation");

                }
            } else if (CommonUtils.OrderStatus.AUTOCONFIRMED.matches(order.getStatus())) {
                // Auto-confirmed and shipped orders behave alike for the buyer: a waiting message
                // while requestShipping is set, otherwise the confirm-delivery button.
                if (order.isRequestShipping()) {
                    botamLayout.setVisibility(View.VISIBLE);
                    tvBottomMessage.setVisibility(View.VISIBLE);
                    tvBottomMessage.setText(getResources().getString(R.string.order_waiting_for_product));
                } else {
                    botamLayout.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setText(getResources().getString(R.string.cta_order_confirm_delivery));
                    confirmAction = OrderAction.OrderConfirmDelivery.getCode();
                }
            } else if (CommonUtils.OrderStatus.SHIPPED.matches(order.getStatus())) {
                if (order.isRequestShipping()) {
                    botamLayout.setVisibility(View.VISIBLE);
                    tvBottomMessage.setVisibility(View.VISIBLE);
                    tvBottomMessage.setText(getResources().getString(R.string.order_waiting_for_product));
                } else {
                    botamLayout.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setText(getResources().getString(R.string.cta_order_confirm_delivery));
                    confirmAction = OrderAction.OrderConfirmDelivery.getCode();
                }
            } else if (CommonUtils.OrderStatus.DELIVERED.matches(order.getStatus())) {
                // A rated delivered order leaves the bar hidden.
                if (!order.isBuyerRated()) {
                    botamLayout.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setText("Rate Seller");
                    confirmAction = OrderAction.OrderRate.getCode();
                }
            }
        } else {

            // Labels switch to the seller's wording, which refers to the buyer.
            tvPlacedBy.setText(getResources().getString(R.string.placed_by));
            contactUsSubTv.setText(getResources().getString(R.string.consider_chatting_with));

            if (CommonUtils.OrderStatus.PLACED.matches(order.getStatus())) {
                botamLayout.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                confirmButton.setText(getResources().getString(R.string.cta_order_confirm_order));
                confirmAction = OrderAction.OrderConfirm.getCode();
            } else if (CommonUtils.OrderStatus.CONFIRMED.matches(order.getStatus())) {
                if (CommonUtils.DeliveryMethod.PICKUP.matches(order.getDeliveryMode())) {
                    botamLayout.setVisibility(View.VISIBLE);
                    tvBottomMessage.setVisibility(View.VISIBLE);
                    tvBottomMessage.setText(getResources().getString(R.string.order_pending_pickup_confirmation));
                } else if (CommonUtils.DeliveryMethod.DELIVERY.matches(order.getDeliveryMode())) {
                    // For a seller's delivery order with requestShipping set, the bar stays
                    // hidden.
                    if (!order.isRequestShipping()) {
                        botamLayout.setVisibility(View.VISIBLE);
                        confirmButton.setVisibility(View.VISIBLE);
                        confirmButton.setText(getResources().getString(R.string.cta_order_enter_shipping_deatis));
                        confirmAction = OrderAction.OrderShippedConfirm.getCode();
                    }
                }
            } else if (CommonUtils.OrderStatus.SHIPPED.matches(order.getStatus())) {
                botamLayout.setVisibility(View.VISIBLE);
                tvBottomMessage.setVisibility(View.VISIBLE);
                tvBottomMessage.setText(getResources().getString(R.string.order_pending_delivery_confirmation));
            } else if (CommonUtils.OrderStatus.DELIVERED.matches(order.getStatus()) || CommonUtils.OrderStatus.RETURNED.matches(order.getStatus())) {
                // The seller can rate after delivery or after a return, once.
                if (!order.isSellerRated()) {
                    botamLayout.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setText(getResources().getString(R.string.rate));
                    confirmAction = OrderAction.OrderRate.getCode();
                }
            }
        }
    }

    /**
     * Redraws every section from the current order and user and does nothing until both are
     * non-null. Order matters where methods touch the same views: bindCouponAndPrices runs after
     * bindPriceDetails and decides the final total and charge rows, and bindActionButtons sets
     * confirmAction before any tap can use it. The payment notice and the walkthrough can open a
     * dialog or a screen during a refresh.
     */
    private void refreshOrderView() {
        if (order != null && user != null) {
            bindPriceDetails();
            bindProductDetails();
            bindDeliveryHelp();
            bindCallOption();
            bindPaymentMode();
            bindBuyerInfo();
            renderOrderTimeline();
            bindDeliveryAddress();
            bindActionButtons();
            showPaymentProcessingNotice();
            bindReview();
            bindNextAction();
            bindCouponAndPrices();
            bindReturnButton();
            bindPoliciesButton();
            bindCancelRequest();
            showWalkthroughIfNeeded();
            bindCancelActions();

            // The guarantee link is shown or hidden purely from the order's flag.
            if (order.isGuaranteeAvailable()) {
                garantiLayout.setVisibility(View.VISIBLE);
            } else {
                garantiLayout.setVisibility(View.GONE);
            }

            // The launch flag is cleared before acting, so reloads triggered by the screens it
            // opens do not repeat it. Buyers go to the seller review screen and sellers to the
            // rating dialog.
            if (ratingOnLaunch) {
                ratingOnLaunch = false;
                if (order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
                    openSellerReview();
                } else {
                    showRateDialog();
                }
            }
        }
    }

    /**
     * Turns an action code into a confirmed request. Shipping goes to the ship screen, with a
     * warning first when the buyer has asked to cancel. Rating goes to the role's rating UI. Other
     * codes show a yes/no dialog titled for that code before submitOrderAction runs, and an order
     * confirmation skips its dialog when the IS_CONFORM_DIALOG_NEED preference is false.
     */
    public void confirmOrderAction(final int action) {
        if (action == OrderAction.OrderShippedConfirm.getCode()) {
            try {
                // The ship-click event carries an empty payload; a failure is swallowed.
                JSONObject eCommerceAnalytics = new JSONObject();
                CommonUtils.trackEvent(mContextActivity, eCommerceAnalytics, AnalyticsEvents.ORDER_SHIP_CLICKED);
            } catch (Exception e) {

            }
            // A pending buyer cancellation asks the seller to acknowledge a warning, and the ship
            // flow opens only on the positive button.
            if (order.isBuyerRequestedCancellation()) {
                CommonUtils.showBuyerCancelWarningDialog(mContextActivity, new DialogClickListener() {
                    @Override
                    public void clickonButton(boolean isClickPositiveButton) {
                        if (isClickPositiveButton) {
                            openShipOrder();
                        }
                    }
                });

            } else {
                openShipOrder();
            }

        } else if (action == OrderAction.OrderRate.getCode()) {
            // Buyer reviews the seller, seller rates the buyer
            if (order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
                openSellerReview();
            } else {
                showRateDialog();
            }

        } else {
            // Only the codes listed below get a title and message; any other code keeps both
            // empty.
            String title = "", message = "";
            if (action == OrderAction.OrderConfirm.getCode()) {
                title = getResources().getString(R.string.cta_order_confirm_order);
                message = getResources().getString(R.string.confirm_order_confirm_order);

            } else if (action == OrderAction.OrderCancel.getCode()) {
                title = getResources().getString(R.string.cta_order_cancel_order);
                message = getResources().getString(R.string.confirm_order_cancel_order);
            } else if (action == OrderAction.OrderPickupConfirm.getCode()) {
                title = getResources().getString(R.string.cta_order_confirm_pickup);
                message = getResources().getString(R.string.confirm_order_confirm_pickup);
            } else if (action == OrderAction.OrderShippedConfirm.getCode()) {
                title = getResources().getString(R.string.cta_order_enter_shipping_deatis);
                message = getResources().getString(R.string.confirm_order_enter_shipping_deatis);
            } else if (action == OrderAction.OrderConfirmDelivery.getCode()) {
                title = getResources().getString(R.string.cta_order_confirm_delivery);
                message = getResources().getString(R.string.confirm_order_confirm_delivery);
            }

            if (action == OrderAction.OrderConfirm.getCode()) {
                // Order confirmation uses its own dialog while the preference, default true, is
                // set; otherwise it submits at once.
                if (prefUtils.getValue("IS_CONFORM_DIALOG_NEED", true)) {
                    CommonUtils.showConfirmOrderDialog(mContextActivity, new DialogClickListener() {
                        @Override
                        public void clickonButton(boolean isClickPositiveButton) {
                            if (isClickPositiveButton) {
                                submitOrderAction(action, "", "");
                            }
                        }
                    });
                } else {
                    submitOrderAction(action, "", "");
                }
            } else {
                // Every other code asks yes/no with the title and message chosen above and submits
                // only on yes.
                CommonUtils.showYesNoDialog(mContextActivity, title, message,
                        getResources().getString(R.string.no_button), getResources().getString(R.string.yes_button), new DialogClickListener() {
                            @Override
                            public void clickonButton(boolean isClickPositiveButton) {
                                if (isClickPositiveButton) {
                                    submitOrderAction(action, "", "");
                                }
                            }
                        });
            }
        }
    }

    /**
     * Opens the ship screen with request code 9, behind the shipment dialog unless the
     * IS_SHIPPPING_DIALOG_NEED preference, default true, is false. An OK result shows the tracking
     * dialog and reloads the order.
     */
    private void openShipOrder() {

        if (prefUtils.getValue("IS_SHIPPPING_DIALOG_NEED", true)) {
            CommonUtils.showShipmentConfirmationDialog(mContextActivity, new DialogClickListener() {
                @Override
                public void clickonButton(boolean isClickPositiveButton) {
                    if (isClickPositiveButton) {
                        switchActivity(ActivityShipOrder.class, 9, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                intent.putExtra("ORDERID", order.getId());
                            }
                        });
                    }
                }
            });
        } else {
            switchActivity(ActivityShipOrder.class, 9, new IntentArgsSetter() {
                @Override
                public void setArgsIntent(Intent intent) {
                    intent.putExtra("ORDERID", order.getId());
                }
            });
        }
    }

    /**
     * Builds the request body for an action code, picks the endpoint and, on success, replaces the
     * stored order with the server's copy and redraws. arg1 and arg2 change meaning by action:
     * arg1 is the reason for cancel and return, name and tracking id for shipping, and rating and
     * reason code for rating. Nothing is sent while a request is in flight or without a
     * connection.
     */
    public void submitOrderAction(final int action, String arg1, String arg2) {
        if (!isOnProcess && CommonUtils.checkInternetAndNotify(mContextActivity)) {
            HashMap<String, Object> body = new HashMap<>();

            // Order confirmation sends status CONFIRMED to the generic status endpoint.
            if (action == OrderAction.OrderConfirm.getCode()) {
                body.put("status", "CONFIRMED");
            } else if (action == OrderAction.OrderCancel.getCode()) {
                // A buyer who may only request cancellation sends REQUESTFORCANCELLATION and
                // everyone else sends CANCELLED; a seller approving a buyer's request therefore
                // sends CANCELLED.
                if (order.getBuyerId().equals(prefUtils.getValue("USERID", "")) && order.isRequestCancellationAllowed())
                    body.put("status", "REQUESTFORCANCELLATION");
                else
                    body.put("status", "CANCELLED");
                body.put("reason", arg1);
            } else if (action == OrderAction.OrderReturn.getCode()) {
                body.put("status", "RETURNED");
                body.put("reason", arg1);
            } else if (action == OrderAction.OrderPickupConfirm.getCode()) {
                // Pickup and delivery confirmation both send deliveryStatus CONFIRMED.
                body.put("deliveryStatus", "CONFIRMED");
            } else if (action == OrderAction.OrderConfirmDelivery.getCode()) {
                body.put("deliveryStatus", "CONFIRMED");
            } else if (action == OrderAction.OrderShippedConfirm.getCode()) {
                body.put("name", arg1);
                body.put("trackingId", arg2);
            } else if (action == OrderAction.OrderRate.getCode()) {
                // The rating arrives as text, such as "4" from the dialog, with the chosen reason
                // string or empty.
                body.put("rating", arg1);
                body.put("reason", arg2);
            }

            final Call<Order> call;
            final String APICONSTANT;
            // Pickup and delivery confirmation share the delivery-status endpoint; returns use the
            // return endpoint under the same analytics constant; shipping and rating have their
            // own endpoints; confirm and cancel fall through to the generic status update.
            if (action == OrderAction.OrderPickupConfirm.getCode()) {
                APICONSTANT = ApiConstants.ORDER_DELIVERY_UPDATE;
                call = ApiClient.getService(prefUtils).updateDeliveryStatus(orderId, body);
            } else if (action == OrderAction.OrderConfirmDelivery.getCode()) {
                APICONSTANT = ApiConstants.ORDER_DELIVERY_UPDATE;
                call = ApiClient.getService(prefUtils).updateDeliveryStatus(orderId, body);
            } else if (action == OrderAction.OrderReturn.getCode()) {
                APICONSTANT = ApiConstants.ORDER_DELIVERY_UPDATE;
                call = ApiClient.getService(prefUtils).updateReturnStatus(orderId, body);
            } else if (action == OrderAction.OrderShippedConfirm.getCode()) {
                APICONSTANT = ApiConstants.ORDER_SHIP;
                call = ApiClient.getService(prefUtils).shipOrder(orderId, body);
            } else if (action == OrderAction.OrderRate.getCode()) {
                APICONSTANT = ApiConstants.ORDER_RATE;
                call = ApiClient.getService(prefUtils).rateOrder(orderId, body);
            } else {
                APICONSTANT = ApiConstants.ORDER_STATUS_UPDATE;
                call = ApiClient.getService(prefUtils).updateOrderStatus(orderId, body);
            }

            // The callback casts the body to Order, so every endpoint chosen above must return the
            // updated order.
            call.enqueue(new ApiCallback(mContextActivity, true, true, APICONSTANT, "blocking") {

                @Override
                protected void onSuccessStatus200(Object object) {
                    handleOrderUpdate((Order) object);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    isOnProcess = false;
                    if (isOnScreen) {
                    }
                }

                // The parameter named order hides the field, so ActivityOrderDetails.this.order
                // below still means the pre-update order until it is replaced.
                protected void handleOrderUpdate(Order order) {
                    isOnProcess = false;
                    if (isOnScreen && order != null) {
                        // Both content areas are shown again, though bindActionButtons later
                        // decides the bottom bar's final visibility.
                        topLayout.setVisibility(View.VISIBLE);
                        botamLayout.setVisibility(View.VISIBLE);
                        if (action == OrderAction.OrderConfirm.getCode()) {
                            sendOrderEvent(AnalyticsEvents.ORDER_CONFIRMED);

                        } else if (action == OrderAction.OrderCancel.getCode()) {
                            // Checked against the pre-update order, so the message follows the
                            // flags in force when the cancel was submitted. A mere request shows
                            // no dialog and sends no cancelled event.
                            if (ActivityOrderDetails.this.order.getBuyerId().equals(prefUtils.getValue("USERID", "")) && ActivityOrderDetails.this.order.isRequestCancellationAllowed()) {
                                // Only a cancellation request was sent
                            } else {
                                sendCancelEvent(AnalyticsEvents.ORDER_CANCELLED);

                                String infoMessage = "";
                                // The confirmation names the side that will be notified: the
                                // seller when the buyer cancelled, the buyer otherwise.
                                if (ActivityOrderDetails.this.order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
                                    infoMessage = "Order cancelled successfully. We will notify the seller about the same";
                                } else {
                                    infoMessage = "Order has been successfully cancelled. We will notify the buyer";
                                }

                                CommonUtils.showInfoDialog(mContextActivity, infoMessage, getResources().getString(R.string.okay));
                            }
                        } else if (action == OrderAction.OrderConfirmDelivery.getCode()) {
                            try {
                                JSONObject eCommerceAnalytics = new JSONObject();
                                CommonUtils.trackEvent(mContextActivity, eCommerceAnalytics, AnalyticsEvents.ORDER_DELIVERY_CONFIRMED);
                            } catch (Exception e) {

                            }
                        } else if (action == OrderAction.OrderShippedConfirm.getCode()) {

                            try {
                                JSONObject eCommerceAnalytics = new JSONObject();
                                CommonUtils.trackEvent(mContextActivity, eCommerceAnalytics, AnalyticsEvents.ORDER_SHIPPED);
                            } catch (Exception e) {

                            }
                        } else if (action == OrderAction.OrderReturn.getCode()) {

                            try {
                                sendOrderEvent(AnalyticsEvents.ORDER_RETURNED);
                            } catch (Exception e) {

                            }
                        } else if (action == OrderAction.OrderRate.getCode()) {
                            try {
                                JSONObject eCommerceAnalytics = new JSONObject();
                                // Rating events are typed by who rated: the buyer rates the seller
                                // and the seller rates the buyer.
                                if (ActivityOrderDetails.this.order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
                                    eCommerceAnalytics.put(AnalyticsKeys.TYPE, "Seller Rating");
                                } else {
                                    eCommerceAnalytics.put(AnalyticsKeys.TYPE, "Buyer Rating");
                                }

                                CommonUtils.showInfoDialog(mContextActivity, "You have shared your rating. Thank you", getResources().getString(R.string.ok));

                                CommonUtils.trackEvent(mContextActivity, eCommerceAnalytics, AnalyticsEvents.ORDER_RATED);
                            } catch (Exception e) {

                            }
                        }

                        // The server copy replaces the field before refreshOrderView, so every
                        // section shows the new status.
                        ActivityOrderDetails.this.order = order;
                        // After a pickup or delivery confirmation the review screen opens straight
                        // away with request code 5, built from the updated order.
                        if (action == OrderAction.OrderPickupConfirm.getCode() || action == OrderAction.OrderConfirmDelivery.getCode()) {
                            ActivityOrderDetails.this.openSellerReview();
                        }
                        refreshOrderView();
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    isOnProcess = false;
                    if (isOnScreen) {
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int errorCode, String message) {
                    super.onSuccessStatusNon200(errorCode, message);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(errorCode, message, mContextActivity);
                    }
                }
            });
        }
    }

    /**
     * Chat is refused for a web-only party when the order has a delivery address; the dialog then
     * offers to call. Otherwise it opens the chat screen with the other party's id and logs a chat
     * event.
     */
    private void startChat() {
        if (user != null && user.isUserWebOnly() && order != null && order.getAddress() != null && order.getAddress().trim().length() > 0) {
            String btnMsg = "OK", phone = "";
            // With a known number the text gains " at " and the number and the positive button
            // reads CALL; without one the button reads OK and callBuyer then does nothing.
            if (buyerPhone != null && buyerPhone.trim().length() > 0) {
                btnMsg = "CALL";
                phone = " at " + buyerPhone;
            }
            CommonUtils.showYesNoDialog(mContextActivity, "Chat Unavailable", "Chat option is not available for this buyer. Please call the buyer " + phone + " if required.", "CANCEL", btnMsg, new DialogClickListener() {
                @Override
                public void clickonButton(boolean isClickPositiveButton) {
                    if (isClickPositiveButton)
                        callBuyer();
                }
            });
        } else if (user != null) {
            switchActivity(ActivityChat4.class, false, new IntentArgsSetter() {
                @Override
                public void setArgsIntent(Intent intent) {
                    intent.putExtra("KEY_INTENT_TARGET_USER_ID", user.getId());
                }
            });
            // The chat event is sent after the chat screen is requested; a failure is only
            // printed.
            try {
                ActivityChat4.sendEvent(mContextActivity, "Order", "Others", null, user.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            String message = getResources().getString(R.string.your_review_has_been_shared);
            if (data != null && data.getExtras() != null) {
                String review = data.getExtras().getString("review");
                // A returned review that is blank switches to the rating-only wording; with no
                // data intent the review wording stays.
                if (review == null || review.trim().length() <= 0) {
                    message = getResources().getString(R.string.your_rating_has_been_shared);
                }
            }
            CommonUtils.showInfoDialog(mContextActivity, message, getResources().getString(R.string.okay));
            loadOrderDetails();

        } else if (requestCode == 124 && resultCode == Activity.RESULT_OK) {
            CommonUtils.showInfoDialog(mContextActivity, getResources().getString(R.string.thanks_report_issue_message), "OKAY");

        } else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isRefreshNeed")) {
                loadOrderDetails();
            }

        } else if (requestCode == 9 && resultCode == Activity.RESULT_OK && data != null) {
            // Without extras nothing happens, not even the reload.
            if (data.getExtras() != null) {
                Bundle extra = data.getExtras();
                String message = extra.getString("MESSAGE");
                String trackingId = extra.getString("AWB");
                // A missing tracking id is shown as an empty value after "Tracking No ".
                trackingId = trackingId == null ? "" : trackingId;
                showTrackingConfirmDialog(message, trackingId);

                loadOrderDetails();
            }
        } else if (requestCode == 99 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getExtras() != null) {
                String reason = data.getExtras().getString("reason");
                // A null or blank reason means the user backed out, so no cancel is submitted.
                if (reason != null && reason.trim().length() > 0) {
                    submitOrderAction(OrderAction.OrderCancel.getCode(), reason, "");
                }
            }
        } else if (requestCode == 199 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getExtras() != null) {
                String reason = data.getExtras().getString("reason");
                // Same rule for returns: only a non-blank reason submits OrderReturn.
                if (reason != null && reason.trim().length() > 0) {
                    submitOrderAction(OrderAction.OrderReturn.getCode(), reason, "");
                }
            }
        }
    }

    /**
     * Builds a custom rating dialog sized to 84% of the visible window. It opens at four stars
     * with the picture section shown; choosing one to three stars swaps in the reason list, and
     * four or five swaps back. Proceed needs a reason for three stars or fewer and sends the star
     * count and reason text through submitOrderAction as OrderRate.
     */
    private void showRateDialog() {

        Rect displayRectangle = new Rect();

        Window window = getWindow();
        // The visible frame measured here, without system bars, sets the dialog size at the end.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        final Dialog dialog = new Dialog(mContextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(cd);

        View deleteView = LayoutInflater.from(mContextActivity).inflate(R.layout.dialog_rate, null);
        final TextView proceedBlackButton = (TextView) ButterKnife.findById(deleteView, R.id.button_proceed);
        TextView tvName = (TextView) ButterKnife.findById(deleteView, R.id.tv_name);
        if (user != null)
            AppUtils.setText(user.getName(), tvName);
        TextView tvOrder = (TextView) ButterKnife.findById(deleteView, R.id.tv_orderid);
        if (user != null)
            AppUtils.setText("Order # " + orderId, tvOrder);
        TextView sellerbased = (TextView) ButterKnife.findById(deleteView, R.id.tv_seller_based);
        final TextView FirstPrQuality = (TextView) ButterKnife.findById(deleteView, R.id.tv_fist_pre);
        final TextView titleRateByImage = (TextView) ButterKnife.findById(deleteView, R.id.tv_title);
        final RecyclerView recyclerView = (RecyclerView) ButterKnife.findById(deleteView, R.id.recyclerView);
        // The role picks the reason list and the captions; a seller gets the buyer reasons.
        final boolean isBuyer = order.getBuyerId().equals(prefUtils.getValue("USERID", ""));

        if (isBuyer) {
            reasonMessages = getResources().getStringArray(R.array.seller_message);
            sellerbased.setText(getResources().getString(R.string.you_can_rate_the_seller));
            FirstPrQuality.setText(getResources().getString(R.string.rate_quality));
        } else {
            reasonMessages = getResources().getStringArray(R.array.buyyer_message);
            sellerbased.setText(getResources().getString(R.string.you_can_rate_the_buyer));
            FirstPrQuality.setText(getResources().getString(R.string.rate_quality_seller));
        }

        // Init Reasons
        final AdapterRatingReason adapter = new AdapterRatingReason(mContextActivity, reasonMessages);
        recyclerView.setLayoutManager(new GridLayoutManager(mContextActivity, 1));
        recyclerView.setAdapter(adapter);

        final TextView tv_rate_1 = (TextView) ButterKnife.findById(deleteView, R.id.rating1);
        final TextView tv_rate_2 = (TextView) ButterKnife.findById(deleteView, R.id.rating2);
        final TextView tv_rate_3 = (TextView) ButterKnife.findById(deleteView, R.id.rating3);
        final TextView tv_rate_4 = (TextView) ButterKnife.findById(deleteView, R.id.rating4);
        final TextView tv_rate_5 = (TextView) ButterKnife.findById(deleteView, R.id.rating5);
        final LinearLayout imageLayout = (LinearLayout) ButterKnife.findById(deleteView, R.id.layout_image);
        final LinearLayout reasonsLayout = (LinearLayout) ButterKnife.findById(deleteView, R.id.layout_reason);
        // The picture section starts visible and the reasons hidden to match the default of four
        // stars.
        imageLayout.setVisibility(View.VISIBLE);
        reasonsLayout.setVisibility(View.GONE);
        // A one-element array lets the anonymous listeners update the rating, since captured
        // locals must be effectively final.
        final int[] rating = new int[1];
        CommonUtils.selectFourStars(mContextActivity, tv_rate_1, tv_rate_2, tv_rate_3, tv_rate_4, tv_rate_5);

        // Matches the four stars selected above, so proceeding without a tap sends a rating of 4.
        rating[0] = 4;
        tv_rate_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Low ratings of one to three stars all hide the picture section and title and
                // show the reason list.
                CommonUtils.selectOneStar(mContextActivity, tv_rate_1, tv_rate_2, tv_rate_3, tv_rate_4, tv_rate_5);
                rating[0] = 1;
                imageLayout.setVisibility(View.GONE);
                reasonsLayout.setVisibility(View.VISIBLE);
                titleRateByImage.setVisibility(View.GONE);
            }
        });

        tv_rate_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.selectTwoStars(mContextActivity, tv_rate_1, tv_rate_2, tv_rate_3, tv_rate_4, tv_rate_5);
                rating[0] = 2;
                imageLayout.setVisibility(View.GONE);
                reasonsLayout.setVisibility(View.VISIBLE);
                titleRateByImage.setVisibility(View.GONE);
            }
        });

        tv_rate_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.selectThreeStars(mContextActivity, tv_rate_1, tv_rate_2, tv_rate_3, tv_rate_4, tv_rate_5);
                rating[0] = 3;
                imageLayout.setVisibility(View.GONE);
                reasonsLayout.setVisibility(View.VISIBLE);
                titleRateByImage.setVisibility(View.GONE);
            }
        });

        tv_rate_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four and five stars restore the picture section and title and hide the reasons.
                CommonUtils.selectFourStars(mContextActivity, tv_rate_1, tv_rate_2, tv_rate_3, tv_rate_4, tv_rate_5);
                rating[0] = 4;
                imageLayout.setVisibility(View.VISIBLE);
                reasonsLayout.setVisibility(View.GONE);
                titleRateByImage.setVisibility(View.VISIBLE);
            }
        });

        tv_rate_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.selectFiveStars(mContextActivity, tv_rate_1, tv_rate_2, tv_rate_3, tv_rate_4, tv_rate_5);
                rating[0] = 5;
                imageLayout.setVisibility(View.VISIBLE);
                reasonsLayout.setVisibility(View.GONE);
                titleRateByImage.setVisibility(View.VISIBLE);
            }
        });

        proceedBlackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reasonCode = "";
                // With two stars and no reason (selectedPosition of -1 or less) a toast appears
                // and the dialog stays open; with position 1 it sends "2" and the second reason
                // string.
                if (rating[0] <= 3) {
                    if (adapter != null && adapter.selectedPosition <= -1) {
                        CommonUtils.showToast(mContextActivity, "Select Reason");
                        return;
                    }
                    // The length check leaves the reason empty for a position past the array's
                    // end.
                    if (reasonMessages.length > adapter.selectedPosition)
                        reasonCode = reasonMessages[adapter.selectedPosition];

                }

                // Dismissed before submitting; the result arrives through handleOrderUpdate.
                dialog.dismiss();

                submitOrderAction(OrderAction.OrderRate.getCode(), rating[0] + "", reasonCode);
            }
        });

        dialog.setContentView(deleteView);

        // For a visible frame of 1080 by 1920 pixels the dialog becomes 907 by 1612, since the
        // cast truncates.
        int width = (int) (displayRectangle.width() * 0.84);
        int height = (int) (displayRectangle.height() * 0.84);

        dialog.getWindow().setLayout(width, height);
        dialog.show();
    }

    /**
     * Sellers see delivery help while the order is placed or confirmed; buyers always see the link
     * to how their order is fulfilled.
     */
    private void bindDeliveryHelp() {

        deliveryHelpLayout.setVisibility(View.GONE);
        howYourOrderFulfilledLyt.setVisibility(View.GONE);

        if (order != null) {
            if (!order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
                if (CommonUtils.OrderStatus.CONFIRMED.matches(order.getStatus()) || CommonUtils.OrderStatus.PLACED.matches(order.getStatus()))
                    deliveryHelpLayout.setVisibility(View.VISIBLE);
            } else {
                howYourOrderFulfilledLyt.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Labels the payment method. Online payments whose vendor type is FC, in any case, get a
     * vendor-specific label and a "Txn No : " prefix; any other online or MOJO payment gets the
     * card label and the bare transaction id; everything else reads cash on delivery.
     */
    private void bindPaymentMode() {
        // The escrow notice is drawn first and does not depend on the branch below.
        bindEscrow();

        // Hidden first so an order without a transaction id shows no line.
        tvTxtno.setVisibility(View.GONE);
        if (CommonUtils.PaymentMethod.ONLINE.matches(order.getPaymentMode()) && order.getOrderPaymentDetails() != null &&
                order.getOrderPaymentDetails().getVendorType() != null &&
                order.getOrderPaymentDetails().getVendorType().equalsIgnoreCase("FC")) {
            tvPaymentModeName.setText("Online Payment via FreeCharge");
            tvPaymentModeName.setTextColor(getResources().getColor(R.color.theme_color));
            if (order.getTxnId() != null) {
                tvTxtno.setVisibility(View.VISIBLE);
                tvTxtno.setText("Txn No : " + order.getTxnId());
            }
        } else if (CommonUtils.PaymentMethod.ONLINE.matches(order.getPaymentMode()) || CommonUtils.PaymentMethod.MOJO.matches(order.getPaymentMode())) {
            tvPaymentModeName.setText(getResources().getString(R.string.paid_online_using_credit_card));
            tvPaymentModeName.setTextColor(getResources().getColor(R.color.theme_color));
            if (order.getTxnId() != null) {
                tvTxtno.setVisibility(View.VISIBLE);
                tvTxtno.setText(order.getTxnId());
            }
        } else {
            tvPaymentModeName.setText(getResources().getString(R.string.cash_on_delivery));
            tvPaymentModeName.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Shows the payment-details message with its icon whenever it is non-blank, whatever the
     * payment mode.
     */
    private void bindEscrow() {
        escrowLyt.setVisibility(View.GONE);
        if (order != null && order.getOrderPaymentDetails() != null && order.getOrderPaymentDetails().getMessage() != null &&
                order.getOrderPaymentDetails().getMessage().trim().length() > 0) {
            escrowTv.setText(order.getOrderPaymentDetails().getMessage());
            escrowIv.setImageResource(R.drawable.payment_status3);
            escrowLyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The chat area is always shown, while the call button and its divider show only when a number
     * is known: the buyer's delivery phone for a seller, the other party's business phone for a
     * buyer.
     */
    private void bindCallOption() {
        chatActionsLayout.setVisibility(View.VISIBLE);
        buttonCall.setVisibility(View.GONE);
        chat_button_linr.setVisibility(View.GONE);
        if (!order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
            if (order.getBuyerDeliveryPhone() != null && order.getBuyerDeliveryPhone().trim().length() > 0) {
                buyerPhone = order.getBuyerDeliveryPhone();
                if (buyerPhone != null && buyerPhone.trim().length() > 0) {
                    buttonCall.setVisibility(View.VISIBLE);
                    chat_button_linr.setVisibility(View.VISIBLE);
                }
            }

        } else {
            if (user != null && user.getBusinessPhoneNumber() != null && user.getBusinessPhoneNumber().trim().length() > 0) {
                buyerPhone = user.getBusinessPhoneNumber();
                if (buyerPhone != null && buyerPhone.trim().length() > 0) {
                    buttonCall.setVisibility(View.VISIBLE);
                    chat_button_linr.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens the dialer prefilled with buyerPhone; ACTION_DIAL does not place the call itself.
     * Failures, such as having no app to handle the intent, are swallowed.
     */
    private void callBuyer() {
        if (buyerPhone != null && buyerPhone.trim().length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(AnalyticsKeys.SOURCE, "Order");
                CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.CALL_CLICKED);

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + buyerPhone));
                startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Returns the latest order as Gson JSON with RESULT_OK so the caller can refresh its copy;
     * when no order loaded, no result is set before finishing.
     */
    private void finishWithResult() {
        if (order != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER", JsonUtils.getGson().toJson(order));
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    @OnClick(R.id.copy_address_layout)
    public void onClick() {
        CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.ADDRESS_COPIED);

        SocialShare.copyToClipboard(tvAddress.getText().toString(), mContextActivity);
        CommonUtils.showToast(mContextActivity, "Copied to Clipboard");
    }

    /**
     * Tags an order event with source, capitalised status, a payment label and the viewer's role.
     * It reads the same payment conditions as bindPaymentMode, and any exception, including one
     * from a null status, is swallowed so the calling flow carries on.
     */
    private void sendOrderEvent(String event) {
        try {
            JSONObject jsAnalytics = new JSONObject();

            jsAnalytics.put(AnalyticsKeys.SOURCE, sourceScreen);
            jsAnalytics.put(AnalyticsKeys.ORDER_STATUS, CommonUtils.capitalizeFirst(order.getStatus().toLowerCase()));

            if (CommonUtils.PaymentMethod.ONLINE.matches(order.getPaymentMode()) && order.getOrderPaymentDetails() != null &&
                    order.getOrderPaymentDetails().getVendorType() != null &&
                    order.getOrderPaymentDetails().getVendorType().equalsIgnoreCase("FC")) {
                jsAnalytics.put(AnalyticsKeys.PAYMENT_MODE, "Freecharge");
            } else if (CommonUtils.PaymentMethod.ONLINE.matches(order.getPaymentMode()) || CommonUtils.PaymentMethod.MOJO.matches(order.getPaymentMode())) {
                jsAnalytics.put(AnalyticsKeys.PAYMENT_MODE, "Instamojo");
            } else
                jsAnalytics.put(AnalyticsKeys.PAYMENT_MODE, "COD");

            if (order.getBuyerId().equals(prefUtils.getValue("USERID", "")))
                jsAnalytics.put(AnalyticsKeys.USER_TYPE, "Buyer");
            else
                jsAnalytics.put(AnalyticsKeys.USER_TYPE, "Seller");

            CommonUtils.trackEvent(mContextActivity, jsAnalytics, event);
        } catch (Exception e) {
        }
    }

    /**
     * Same payload as sendOrderEvent, except the role becomes a cancellation type: buyer or seller
     * cancellation.
     */
    private void sendCancelEvent(String event) {
        try {
            JSONObject jsAnalytics = new JSONObject();
            jsAnalytics.put(AnalyticsKeys.SOURCE, sourceScreen);
            jsAnalytics.put(AnalyticsKeys.ORDER_STATUS, CommonUtils.capitalizeFirst(order.getStatus().toLowerCase()));

            if (CommonUtils.PaymentMethod.ONLINE.matches(order.getPaymentMode()) && order.getOrderPaymentDetails() != null &&
                    order.getOrderPaymentDetails().getVendorType() != null &&
                    order.getOrderPaymentDetails().getVendorType().equalsIgnoreCase("FC")) {
                jsAnalytics.put(AnalyticsKeys.PAYMENT_MODE, "Freecharge");
            } else if (CommonUtils.PaymentMethod.ONLINE.matches(order.getPaymentMode()) || CommonUtils.PaymentMethod.MOJO.matches(order.getPaymentMode())) {
                jsAnalytics.put(AnalyticsKeys.PAYMENT_MODE, "Instamojo");
            } else {
                jsAnalytics.put(AnalyticsKeys.PAYMENT_MODE, "COD");
            }

            if (order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
                jsAnalytics.put(AnalyticsKeys.TYPE, "Buyer Cancellation");
            } else {
                jsAnalytics.put(AnalyticsKeys.TYPE, "Seller Cancellation");
            }
            CommonUtils.trackEvent(mContextActivity, jsAnalytics, event);

        } catch (Exception e) {
        }
    }

    /**
     * Runs its check only on the first refresh. The dialog shows when the vendor type is exactly
     * FC, the payment status IN_PROGRESS and the state HOLD.
     */
    private void showPaymentProcessingNotice() {
        if (paymentNoticePending) {
            paymentNoticePending = false;

            if (order != null && order.getOrderPaymentDetails() != null && order.getOrderPaymentDetails().getVendorType() != null &&
                    order.getOrderPaymentDetails().getVendorType().equals("FC") && order.getOrderPaymentDetails().getStatus() != null
                    && order.getOrderPaymentDetails().getStatus() != null && order.getOrderPaymentDetails().getStatus().equals("IN_PROGRESS") &&
                    order.getOrderPaymentDetails().getState().equals("HOLD")) {
                CommonUtils.showInfoDialog(mContextActivity, "Your payment is under process. We will notify you once it succeeds.", "OK");
            }
        }
    }

    /**
     * Shows the order's review with a label, an edit link and a divider chosen by role; reviews
     * whose text wraps to five or more lines get a See More toggle.
     */
    private void bindReview() {
        reviewExpanded = false;
        reviewLayout.setVisibility(View.GONE);
        seemoreTv.setVisibility(View.GONE);

        if (order != null && order.getReview() != null) {
            reviewLayout.setVisibility(View.VISIBLE);

            // Only the buyer, who wrote the review, gets the edit link, which reopens the review
            // screen.
            if (order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
                yourReviewTv.setText("Your Rating");
                editReviewTv.setVisibility(View.VISIBLE);
                review_line.setVisibility(View.VISIBLE);
            } else {
                yourReviewTv.setText("Review by Buyer");
                editReviewTv.setVisibility(View.GONE);
                review_line.setVisibility(View.GONE);
            }

            // Time and stars are shown even when the review has no text.
            AppUtils.setText(CommonUtils.formatStoryDate(order.getReview().getUpdatedAt()), reviewTimeTv);

            CommonUtils.setRatingView(order.getReview().getRating(), rateTv, mContextActivity);

            if (order.getReview() != null && order.getReview().getReview() != null && order.getReview().getReview().trim().length() > 0) {
                reviewTv.setVisibility(View.VISIBLE);
                reviewTv.setText(order.getReview().getReview());

                // getLineCount is only valid after layout, so the check runs in a posted task once
                // the text has been laid out.
                reviewTv.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reviewTv.getLineCount() >= 5) {
                            seemoreTv.setVisibility(View.VISIBLE);
                        } else {
                            seemoreTv.setVisibility(View.GONE);
                        }
                    }
                });

                seemoreTv.setText("See More");
                // The toggle flips reviewExpanded and swaps its own label between See More and See
                // Less.
                seemoreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (reviewExpanded) {
                            reviewExpanded = false;
                        } else {
                            reviewExpanded = true;
                        }

                        if (reviewExpanded) {
                            seemoreTv.setText("See Less");
                            // A one-millisecond ObjectAnimator sets maxLines through the setter;
                            // 100000 effectively lifts the limit and 5 restores the collapsed
                            // view.
                            ObjectAnimator.ofInt(reviewTv, "maxLines", 100000).setDuration(1).start();
                        } else {
                            seemoreTv.setText("See More");
                            ObjectAnimator.ofInt(reviewTv, "maxLines", 5).setDuration(1).start();
                        }
                    }
                });
            } else {
                reviewTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the review payload from the order's review, or a new one, plus the order id, total
     * and product summary, and opens the review screen with request code 5. Its OK result shows a
     * thank-you and reloads the order.
     */
    private void openSellerReview() {
        // prepare temp review for rating
        Review review = new Review();
        // When a review exists the same object is filled in, so the stored order's review carries
        // these fields too.
        if (order.getReview() != null)
            review = order.getReview();
        review.setOrderId(order.getId());
        // Same total rule as the price rows: orderPrice when non-blank, otherwise totalPrice.
        if (order.getOrderPrice() != null && order.getOrderPrice().trim().length() > 0)
            review.setTotalPrice(order.getOrderPrice());
        else
            review.setTotalPrice(order.getTotalPrice());

        FeedProduct feedProduct = new FeedProduct();
        if (order.getOrderProductDetails() != null) {
            feedProduct.setName(order.getOrderProductDetails().getProductName());
            feedProduct.setPrice(order.getOrderProductDetails().getProductPrice());
            feedProduct.setImage(order.getOrderProductDetails().getProductImage());
        }
        review.setProductInfo(feedProduct);

        Bundle bundle = new Bundle();
        // The other party's name goes along as the seller name, since this screen is opened for
        // the buyer.
        if (user != null)
            bundle.putString("SELLERNAME", user.getName());
        bundle.putString("REVIEW", JsonUtils.getGson().toJson(review));
        bundle.putString(AnalyticsKeys.SOURCE, "Orders");
        Intent intent = new Intent(mContextActivity, ActivitySellerReview.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 5);
    }

    /**
     * Shows the ship screen's message and the tracking number in a borderless dialog sized to 84%
     * of the visible window; its button only dismisses it.
     */
    private void showTrackingConfirmDialog(String message, String trackingNo) {
        Rect displayRectangle = new Rect();

        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        final Dialog dialog = new Dialog(mContextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(cd);

        View deleteView = LayoutInflater.from(mContextActivity).inflate(R.layout.dialog_shipping_confirm, null);
        final TextView tvMessage = (TextView) ButterKnife.findById(deleteView, R.id.tv_message);
        final TextView proceedBlackButton = (TextView) ButterKnife.findById(deleteView, R.id.button_proceed);
        final TextView tvTrackingNo = (TextView) ButterKnife.findById(deleteView, R.id.tv_trackingnum);
        tvTrackingNo.setText("Tracking No " + trackingNo);

        tvMessage.setText(message);

        proceedBlackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Shown before and after the content is set, so the window layout below applies to the
        // dialog already on screen.
        dialog.show();
        dialog.setContentView(deleteView);

        int width = (int) (displayRectangle.width() * 0.84);
        int height = (int) (displayRectangle.height() * 0.84);

        dialog.getWindow().setLayout(width, height);
        dialog.show();

    }

    /**
     * Shows the server's next-state text whenever it is non-blank.
     */
    private void bindNextAction() {
        nextActionLayout.setVisibility(View.GONE);

        if (order != null && order.getNextState() != null && order.getNextState().trim().length() > 0) {
            nextActionLayout.setVisibility(View.VISIBLE);
            nextActionTv.setText(order.getNextState());
        }
    }

    /**
     * Codes stored in confirmAction and passed to submitOrderAction; the flows compare getCode
     * values, never the constants themselves.
     */
    public enum OrderAction {
        OrderConfirm(1), OrderCancel(2), OrderPickupConfirm(3), OrderShippedConfirm(4), OrderConfirmDelivery(5), OrderInitite(6)
        , OrderRate(7), OrderReturn(8), OrderPending(9), CHAT(1);
        private int code;

        OrderAction(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Opens the role's fulfilment guide the first time a buyer or seller views an order here. The
     * flag is saved before opening, so each role sees it once per stored preferences.
     */
    private void showWalkthroughIfNeeded() {
        if (order != null) {
            if (order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
                // User is Buyer
                if (!prefUtils.getValue("SHOWORDERBUYERWALKTHROUGH", false)) {
                    prefUtils.saveValue("SHOWORDERBUYERWALKTHROUGH", true);
                    // Show walkthrough
                    openBuyerFulfillmentGuide();
                }
            } else {
                // User is Seller
                if (!prefUtils.getValue("SHOWORDERSELLERWALKTHROUGH", false)) {
                    prefUtils.saveValue("SHOWORDERSELLERWALKTHROUGH", true);
                    // Show walkthrough
                    openSellerFulfillmentGuide();
                }
            }
        }
    }

    /**
     * Logs the info-page event and opens the fulfilment guide in buyer mode; used by the buyer
     * link and the first-view walkthrough.
     */
    void openBuyerFulfillmentGuide() {
        JSONObject eventObj = new JSONObject();
        try {
            eventObj.put(AnalyticsKeys.TYPE, "How your order will be Fulfilled");
            CommonUtils.trackEvent(mContextActivity, eventObj, AnalyticsEvents.INFO_PAGE_OPENED);
        } catch (Exception e) {

        }
        switchActivity(ActivityFullFillMentHow.class, false, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra("ISBUYER", true);
            }
        });
    }

    /**
     * Same guide in seller mode, opened from the seller link and the first-view walkthrough.
     */
    void openSellerFulfillmentGuide() {
        JSONObject eventObj = new JSONObject();
        try {
            eventObj.put(AnalyticsKeys.TYPE, "How to Fulfill Orders");
            CommonUtils.trackEvent(mContextActivity, eventObj, AnalyticsEvents.INFO_PAGE_OPENED);
        } catch (Exception e) {

        }
        switchActivity(ActivityFullFillMentHow.class, false, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra("ISBUYER", false);
            }
        });
    }

    /**
     * Sellers can start a return once the order is shipped or delivered; the result arrives
     * through request code 199.
     */
    private void bindReturnButton() {
        orderReturnLayout.setVisibility(View.GONE);

        if (order != null && order.getSellerId().equals(prefUtils.getValue("USERID", "")) &&
                (CommonUtils.OrderStatus.SHIPPED.matches(order.getStatus()) ||
                        CommonUtils.OrderStatus.DELIVERED.matches(order.getStatus()))) {
            orderReturnLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Buyers see the seller-policy entries only when the other party has a policy; both views
     * start hidden.
     */
    private void bindPoliciesButton() {
        sellerPoliciesLyt.setVisibility(View.GONE);

        tvSellerPolicies.setVisibility(View.GONE);

        if (order != null && user != null && user.getIsContainsPolicy() && order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
            sellerPoliciesLyt.setVisibility(View.VISIBLE);
            tvSellerPolicies.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the buyer's cancellation request, with its trimmed reason when non-blank, to the
     * seller of a confirmed order. The early return keeps the layout hidden for any other status.
     */
    private void bindCancelRequest() {
        buyerCancelRequestLayout.setVisibility(View.GONE);

        if (!(CommonUtils.OrderStatus.CONFIRMED.matches(order.getStatus())))
            return;

        if (order != null && order.isBuyerRequestedCancellation() && order.getSellerId().equals(prefUtils.getValue("USERID", ""))) {

            buyerCancelRequestLayout.setVisibility(View.VISIBLE);
            if (order.getRequestForCancellationReason() != null && order.getRequestForCancellationReason().trim().length() > 0) {
                tvRequestReason.setVisibility(View.VISIBLE);
                tvRequestReason.setText(order.getRequestForCancellationReason().trim());
            } else {
                tvRequestReason.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the cancel area by role. Buyers see a direct cancel, a request-to-cancel, or a notice
     * that a request is pending. Sellers see a cancel option when allowed, with a rating warning
     * once the order is confirmed. All parts start hidden, so any other state shows none.
     */
    private void bindCancelActions() {

        buyerCancelOrderButton.setVisibility(View.GONE);
        buyerCancelText.setVisibility(View.GONE);
        cancelLyt.setVisibility(View.GONE);
        tvYouRequestCancelOrder.setVisibility(View.GONE);

        if (order.getBuyerId().equals(prefUtils.getValue("USERID", ""))) {
            // Buyer

            if (order.isCancellationAllowed()) {
                cancelLyt.setVisibility(View.VISIBLE);
                buyerCancelOrderButton.setVisibility(View.VISIBLE);
                buyerCancelText.setVisibility(View.VISIBLE);
                buyerCancelText.setText(getResources().getString(R.string.buyer_cancel_order));
                buyerCancelOrderButton.setText(getResources().getString(R.string.cta_order_cancel_order));
            } else if (order.isRequestCancellationAllowed()) {
                cancelLyt.setVisibility(View.VISIBLE);
                buyerCancelOrderButton.setVisibility(View.VISIBLE);
                buyerCancelText.setVisibility(View.VISIBLE);
                buyerCancelText.setText(getResources().getString(R.string.buyer_cancel_request_order));
                buyerCancelOrderButton.setText(getResources().getString(R.string.cta_order_request_cancel_order));
            } else if (CommonUtils.OrderStatus.CONFIRMED.matches(order.getStatus()) && order.isBuyerRequestedCancellation()) {
                // Cancellation already requested
                cancelLyt.setVisibility(View.VISIBLE);
                // The button stays hidden for a pending request, so the buyer cannot send a second
                // one.
                buyerCancelOrderButton.setVisibility(View.GONE);
                tvYouRequestCancelOrder.setVisibility(View.VISIBLE);
                buyerCancelText.setVisibility(View.VISIBLE);
                buyerCancelText.setText("Your cancellation request has been sent to the seller for approval. You will be notified if and when the seller approves it. " +
                        "If the seller has already shipped your order, you will receive the tracking details. For any queries, chat with the seller");
                buyerCancelOrderButton.setText(getResources().getString(R.string.cta_order_request_cancel_order));

            }
        } else {
            // Seller

            if (order.isCancellationAllowed()) {
                cancelLyt.setVisibility(View.VISIBLE);
                buyerCancelText.setVisibility(View.VISIBLE);
                if (CommonUtils.OrderStatus.CONFIRMED.matches(order.getStatus()))
                    buyerCancelText.setText("Please note that cancellation post order confirmation will affect your seller rating. Avoid order cancellations to maintain your shop's order confirmation percentage.");
                else
                    buyerCancelText.setText(getResources().getString(R.string.seller_cancel_order));

                buyerCancelOrderButton.setVisibility(View.VISIBLE);
                buyerCancelOrderButton.setText(getResources().getString(R.string.cta_order_cancel_order));
            }
        }
    }
}

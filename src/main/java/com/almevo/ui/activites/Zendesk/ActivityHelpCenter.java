/*
 * Shows a help screen that loads the user's most recent order and the help-center categories, then
 * routes taps to order, profile, product, search, category and issue-report screens.
 * viewInitialized reads preferences and starts two independent requests: loadOrder fetches page 1
 * of bought or sold orders depending on the isSeller preference and keeps the first, and
 * loadCategories asks the Zendesk help-center provider for its categories. Results land in the
 * order and categories fields, which the click handlers read; until they arrive, the order-issue
 * rows and category rows do nothing. Issue reports chain through onActivityResult: picking an
 * order (request 123) opens the report screen, and a finished report (request 124) shows a
 * thank-you dialog.
 */
package com.almevo.ui.activites.Zendesk;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.datamodals.responsemodal.ModalGetOrder;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityOrderSelection;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.checkout.ActivityOrderDetails;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Uses mContextActivity and the isOnProcess and isOnScreen flags, which this class does not
 * declare; the response callbacks check isOnScreen before touching views.
 */
public class ActivityHelpCenter extends BaseActivity {

    @Bind(R.id.fullscreenloader)
    RelativeLayout fullscreenloader;
    @Bind(R.id.search_bar)
    EditText searchBar;
    @Bind(R.id.tv_orderid)
    TextView tvOrderid;
    @Bind(R.id.tv_order_date)
    TextView tvOrderDate;
    /**
     * Starts with the binder's listener, which reaches no onClick branch; bindOrderDetails swaps
     * in a listener that opens the bound order.
     */
    @Bind(R.id.view_order_button)
    TextView viewOrderButton;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.product_image)
    RoundedImageView productImage;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.product_lyt)
    LinearLayout productLyt;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_payment_mode)
    TextView tvPaymentMode;
    @Bind(R.id.iv_thumb_feed_item_header)
    RoundedImageView ivThumbFeedItemHeader;
    @Bind(R.id.text_empty_profile_pic)
    TextView textEmptyProfilePic;
    @Bind(R.id.feed_item_header)
    RelativeLayout feedItemHeader;
    @Bind(R.id.tv_sold_by)
    TextView tvSoldBy;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.seller_lyt)
    LinearLayout sellerLyt;
    @Bind(R.id.top_lyt)
    LinearLayout topLyt;
    @Bind(R.id.report_issue_order)
    LinearLayout reportIssueOrder;
    @Bind(R.id.report_issue_other_orders)
    LinearLayout reportIssueOtherOrders;
    /**
     * Hidden when the order request returns an empty list, which removes the last-order card and
     * its report rows.
     */
    @Bind(R.id.order_issue_ll)
    LinearLayout orderIssueLl;
    @Bind(R.id.ll_seller_help)
    LinearLayout llSellerHelp;
    @Bind(R.id.ll_buyer_help)
    LinearLayout llBuyerHelp;
    @Bind(R.id.line_horizontal)
    LinearLayout lineHorizontal;
    @Bind(R.id.ll_general_help)
    LinearLayout llGeneralHelp;
    @Bind(R.id.contact_support)
    LinearLayout contactSupport;
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.back_button)
    ImageView backButton;
    /**
     * Assigned in viewInitialized and read by loadOrder and its callbacks, so it must be set
     * before loadOrder runs.
     */
    SharedPrefUtils prefUtils;
    /**
     * Passed as the search text to both order endpoints; nothing here changes it, so every request
     * sends an empty string.
     */
    String orderQuery = "";
    /**
     * Stays null until a non-empty order list arrives. Both order-issue taps check it before
     * serialising. Gson writes a null order as the JSON text "null".
     */
    Order order;
    /**
     * The provider lookup happens while the activity object is constructed, earlier than onCreate.
     */
    HelpCenterProvider helpCenterProvider = ZendeskConfig.INSTANCE.provider().helpCenterProvider();
    /**
     * Starts as an empty list so the category loops in onClick find nothing before loading; it is
     * only replaced by a non-empty result, never set to null.
     */
    List<Category> categories = new ArrayList<>();


    @Override
    protected int contentViewId() {
        return R.layout.activity_help_center;
    }

    /**
     * prefUtils is assigned before loadOrder because the request reads the isSeller and USERID
     * preferences from it. Both loads show the same full-screen loader and each hides it on
     * completion, so it disappears as soon as the faster of the two finishes.
     */
    @Override
    protected void viewInitialized() {

        // Logs the screen opening with an empty properties object.
        CommonUtils.trackEvent(mContextActivity,new JSONObject(), AnalyticsEvents.HELP_CENTER_OPENED);
        messageTitle.setText("Help Center");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        prefUtils = SharedPrefUtils.getInstance(mContextActivity);
        // Keeps the keyboard down on entry and hides the cursor, since tapping the search bar
        // opens the search screen rather than editing here.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        searchBar.setCursorVisible(false);

        loadOrder();
        loadCategories();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.search_bar, R.id.back_button,R.id.view_order_button,R.id.ll_seller_help,R.id.ll_buyer_help,R.id.ll_general_help,R.id.report_issue_order,R.id.report_issue_other_orders,R.id.contact_support})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_bar:
                startActivity(new Intent(mContextActivity, ActivityZendeskSearchArticle.class));
                overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.report_issue_order:
                if (order == null) {
                    break;
                }
                // MODE 1 with REFERRER "Last Order" reports on the card's order; request 124 makes
                // a successful return show the thank-you dialog.
                Intent intent = new Intent(mContextActivity, ActivityReportIssue.class);
                Bundle bundle = new Bundle();
                bundle.putString("REFERRER", "Last Order");
                bundle.putString("ORDER", JsonUtils.getGson().toJson(order));
                bundle.putInt("MODE",1);
                intent.putExtras(bundle);
                startActivityForResult(intent, 124);
                break;
            case R.id.report_issue_other_orders:
                if(order != null)
                {
                    // Request 123 sends the current order to the selection list; the order chosen
                    // there comes back through onActivityResult, which opens the report screen.
                    switchActivity(ActivityOrderSelection.class, 123, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("ORDER",JsonUtils.getGson().toJson(order));
                        }
                    });
                }
                break;
            case R.id.ll_seller_help:
                // Finds the first category named "Seller Help", ignoring case. The inner break
                // leaves only the for loop, and the break after the loop ends the switch case;
                // with no match nothing opens.
                if(!AppUtils.isEmpty(categories)){
                    for (final Category category : categories) {
                        if(category.getName() != null && category.getName().equalsIgnoreCase("Seller Help"))
                        {
                            switchActivity(ActivityZendeskSections.class, false, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {
                                    // The click is tracked inside the args callback, so the event
                                    // is recorded only when switchActivity asks for the intent's
                                    // extras.
                                    trackCategoryView(category);
                                    intent.putExtra("CATEGORYID",category.getId());
                                    intent.putExtra("CATEGORYNAME","Seller Help");
                                }
                            });
                            break;
                        }
                    }

                }
                break;
            case R.id.ll_buyer_help:
                // No emptiness check is needed here: categories is never null, and an empty list
                // makes the loop do nothing.
                for (final Category category : categories) {
                    if(category.getName() != null && category.getName().equalsIgnoreCase("Buyer Help"))
                    {
                        switchActivity(ActivityZendeskSections.class, false, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                trackCategoryView(category);
                                intent.putExtra("CATEGORYID",category.getId());
                                intent.putExtra("CATEGORYNAME","Buyer Help");
                            }
                        });
                        break;
                    }
                }
                break;
            case R.id.ll_general_help:
                for (final Category category : categories) {
                    if(category.getName() != null && category.getName().equalsIgnoreCase("General Help"))
                    {
                        switchActivity(ActivityZendeskSections.class, false, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                trackCategoryView(category);
                                intent.putExtra("CATEGORYID",category.getId());
                                intent.putExtra("CATEGORYNAME","General Help");
                            }
                        });
                        break;
                    }
                }
                break;
            case R.id.contact_support:
                // The tracking call is handed to AppUtils.runTask and the dialog opens right
                // after, without waiting for it.
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CONTACT_SUPPORT_CLICKED)
                                .put(AnalyticsKeys.PAGE, "Help Main Page").track();
                    }
                });
                showContactSupportDialog();
                break;
        }
    }

    private void loadOrder() {
        // Proceeds only with network available and no order request already running; the callbacks
        // clear isOnProcess so a later call can start again.
        if (CommonUtils.checkInternetAndNotify(mContextActivity) && !isOnProcess) {
            isOnProcess = true;
            fullscreenloader.setVisibility(View.VISIBLE);

            String endpoint = "";
            Call<ModalGetOrder> getOrderCall = null;
            // Sellers get the sold-orders endpoint and everyone else, including when the
            // preference is unset, the bought-orders one; both ask for page 1 for USERID, which
            // defaults to an empty id.
            if (!prefUtils.getValue("isSeller",false)) {
                endpoint = ApiConstants.GET_BOUGHT_ORDERS;
                getOrderCall = ApiClient.getService(prefUtils).getBoughtOrders(prefUtils.getValue("USERID",""),orderQuery,1);
            }else {

                endpoint = ApiConstants.GET_SOLD_ORDERS;
                getOrderCall = ApiClient.getService(prefUtils).getSoldOrdersPage(prefUtils.getValue("USERID",""),orderQuery,1);
            }

            getOrderCall.enqueue(new ApiCallback(mContextActivity, false, false, endpoint,"blocking") {
                @Override
                protected void onSuccessStatus200(Object apiResponse) {
                    handleOrderResponse((ModalGetOrder) apiResponse);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    isOnProcess = false;
                    if(isOnScreen){
                        fullscreenloader.setVisibility(View.GONE);
                    }
                }

                // Clears isOnProcess before the screen check, so a response arriving after the
                // user left still frees the flag. It rereads isSeller rather than remembering
                // which call was made and keeps only index 0 of the list; an empty list hides the
                // order section and leaves order null.
                protected void handleOrderResponse(ModalGetOrder modalOrderResponse){
                    isOnProcess = false;
                    if (isOnScreen && null != modalOrderResponse) {
                        fullscreenloader.setVisibility(View.GONE);
                        if (!prefUtils.getValue("isSeller",false)) {

                            if (!AppUtils.isEmpty(modalOrderResponse.getBoughtOrders())) {
                                order = modalOrderResponse.getBoughtOrders().get(0);
                                bindOrderDetails();
                            }else {
                                orderIssueLl.setVisibility(View.GONE);
                            }
                        } else {
                            if (!AppUtils.isEmpty(modalOrderResponse.getSoldOrders())) {
                                order = modalOrderResponse.getSoldOrders().get(0);
                                bindOrderDetails();
                            }else {
                                orderIssueLl.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    // A 200 with no body only clears the flag and the loader; order stays null and
                    // the order section stays visible.
                    isOnProcess = false;
                    if(isOnScreen){
                        fullscreenloader.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String errorMessage) {
                    // Here isOnProcess is cleared only inside the isOnScreen check, together with
                    // hiding the loader and showing the server's message.
                    super.onSuccessStatusNon200(statusCode, errorMessage);
                    if(isOnScreen){
                        fullscreenloader.setVisibility(View.GONE);
                        isOnProcess = false;
                        CommonUtils.showMessage(statusCode, errorMessage, mContextActivity);
                    }
                }

            });

        }
    }

    /**
     * Requires order to be non-null and to have a status, since getStatus().toLowerCase() is
     * called without a check. The listeners set below read the order field when tapped, so they
     * follow any later replacement of it.
     */
    private void bindOrderDetails() {
        // For an order with id 42 the label reads "Order No #42".
        AppUtils.setText("Order No #"+order.getId(),tvOrderid);
        AppUtils.setText(order.getStatus().toLowerCase(),tvStatus);
        AppUtils.setText(CommonUtils.formatPrice(order.getOrderPrice()), tvTotalPrice);

       String userName ="";
        if (order.getUserName() != null) {
            userName = order.getUserName();
        }

        // Vendor type "FC" marks an online payment made through FreeCharge
        if (CommonUtils.PaymentMethod.ONLINE.matches(order.getPaymentMode()) && order.getOrderPaymentDetails() != null &&
                order.getOrderPaymentDetails().getVendorType() != null && order.getOrderPaymentDetails().getVendorType().equalsIgnoreCase("FC")){
            // The vendor type is compared ignoring case, so "fc" also matches. An online payment
            // with any other or missing vendor falls to the credit-card text below, as does MOJO,
            // and every other mode gets the paid_using_cod text.
            tvPaymentMode.setText(mContextActivity.getResources().getString(R.string.paid_online_using_freecharge));
        }else if (CommonUtils.PaymentMethod.ONLINE.matches(order.getPaymentMode())
                || CommonUtils.PaymentMethod.MOJO.matches(order.getPaymentMode())) {
            tvPaymentMode.setText(mContextActivity.getResources().getString(R.string.paid_online_using_credit_card));
        } else {
            tvPaymentMode.setText(mContextActivity.getResources().getString(R.string.paid_using_cod));
        }

        // When the signed-in USERID equals the order's buyer id the sold_by label is used,
        // otherwise placed_by; userName is blank when the order has none.
        if (prefUtils.getValue("USERID","").equals(order.getBuyerId())) {
            AppUtils.setText(mContextActivity.getResources().getString(R.string.sold_by) + " " + userName, tvSoldBy);
        } else {
            AppUtils.setText(mContextActivity.getResources().getString(R.string.placed_by) + " " + userName, tvSoldBy);
        }
        AppUtils.setText( CommonUtils.reformatTimestamp(order.getCreatedAt()),tvOrderDate);

        if (order.getOrderProductDetails() != null) {
            ImageUtils.loadImage( mContextActivity, order.getOrderProductDetails().getProductImage(), productImage);
            String attributeText="";
            if(order.getOrderProductDetails().getAttributeDetails() != null &&
                    order.getOrderProductDetails().getAttributeDetails().size()>0){
                // Only the first key the attribute map yields is used, so which attribute appears
                // depends on that map's iteration order. Example: name "Shirt", quantity 2,
                // attributes {size=M} gives "Shirt - Qty 2, M"; with no attributes it gives "Shirt
                // - Qty 2".
                List<String> attrKeys= new ArrayList<>(order.getOrderProductDetails().getAttributeDetails().keySet());
                    if (0<attrKeys.size()){
                        attributeText = ", " + order.getOrderProductDetails().getAttributeDetails().get(attrKeys.get(0));
                    }

            }

            AppUtils.setText(order.getOrderProductDetails().getProductName() + " - Qty " + order.getQuantity() + attributeText, tvProductName);
        }

        CommonUtils.loadProfileImage(ivThumbFeedItemHeader,textEmptyProfilePic,order.getUserName(),order.getProfileImage(),order.getBuyerId(),mContextActivity,null);

        // Opens the other party's profile: the seller's when the current user is the order's
        // buyer, otherwise the buyer's. A failure building the JSON source only drops that extra,
        // and the profile still opens.
        sellerLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(AnalyticsKeys.SOURCE, "Help Center");
                    bundle.putString("JSONOBJ", jsonObj.toString());
                } catch (Exception e) {}
                if (prefUtils.getValue("USERID","").equals(order.getBuyerId())) {
                    bundle.putString("SELECTDUSERID", order.getSellerId());
                }else {
                    bundle.putString("SELECTDUSERID", order.getBuyerId());
                }
                Intent earningIntent = new Intent(mContextActivity, ActivityProfile.class);
                earningIntent.putExtras(bundle);
                mContextActivity.startActivity(earningIntent);
            }
        });

        viewOrderButton.setText("View Order");
        // Replaces the binder's debounced listener, so taps now open order details for the order's
        // id instead of going through onClick.
        viewOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ORDERID",order.getId());
                bundle.putString(AnalyticsKeys.SOURCE, "Orders");
                Intent intent = new Intent(mContextActivity, ActivityOrderDetails.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        // Opens the product page for the order's product id, passing the same Help Center source
        // extra as the profile tap.
        productLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put(AnalyticsKeys.SOURCE, "Help Center");
                    bundle.putString("JSONOBJ", jsonObj.toString());
                } catch (Exception e) {}
                bundle.putString("PRODUCTID", order.getProductId());
                Intent pdpIntent = new Intent( mContextActivity,ActivitySinglelProduct.class );
                pdpIntent.putExtras(bundle);
                mContextActivity.startActivity(pdpIntent);
            }
        });
    }

    /**
     * Builds a title-less dialog with a fully transparent background so only the layout's own
     * content shows; each option dismisses it after starting its screen.
     */
    private void showContactSupportDialog() {
        final Dialog dialog = new Dialog(mContextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_contact_support);

        TextView orderIssueView = ButterKnife.findById(dialog, R.id.tv_order_issue);
        TextView feedbackView = ButterKnife.findById(dialog, R.id.tv_feedback);

        orderIssueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the report_issue_other_orders tap, this path runs without a null check on
                // order.
                switchActivity(ActivityOrderSelection.class, 123, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("ORDER",JsonUtils.getGson().toJson(order));
                    }
                });
                dialog.dismiss();
            }
        });

        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContextActivity, ActivityReportIssue.class);
                Bundle bundle = new Bundle();
                // MODE 0 opens the report screen without an ORDER extra; request 124 still leads
                // to the thank-you dialog on success.
                bundle.putInt("MODE",0);
                intent.putExtras(bundle);
                startActivityForResult(intent, 124);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Has no in-progress guard and shows the shared loader again. A result is kept only if the
     * screen is still showing and the list is non-empty, so categories otherwise keeps its earlier
     * value; on error the provider's reason appears as a toast.
     */
    private void loadCategories(){
        fullscreenloader.setVisibility(View.VISIBLE);
        helpCenterProvider.getCategories(new ZendeskCallback<List<Category>>() {
            @Override
            public void onSuccess(List<Category> result) {
                handleCategories(result);
            }

            void handleCategories(List<Category> categoryList){
                if(isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    if(!AppUtils.isEmpty(categoryList)){
                        categories = categoryList;
                    }
                }
            }
            @Override
            public void onError(ErrorResponse error) {
                if(isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    AppUtils.showToast(mContextActivity, error.getReason());
                }
            }
        });
    }

    // Request code 123: an order was picked from the order list; 124: an issue was reported
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled pick or report shows nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 123) {
                if (data != null && data.getExtras() != null) {
                    String orderObj = data.getExtras().getString("ORDER");
                    // Gson returns null when the ORDER extra is absent, and then no report screen
                    // opens. The parsed order is written back to JSON and sent with REFERRER "Help
                    // Order List" and MODE 1, and request 124 ties its result to the thank-you
                    // dialog below.
                    Order issueOrderObj = JsonUtils.getGson().fromJson(orderObj,Order.class);
                    if(issueOrderObj != null) {
                        Intent intent = new Intent(mContextActivity, ActivityReportIssue.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("ORDER", JsonUtils.getGson().toJson(issueOrderObj));
                        bundle.putString("REFERRER", "Help Order List");
                        bundle.putInt("MODE",1);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 124);
                    }
                }
            }else if(requestCode == 124){
                CommonUtils.showInfoDialog(mContextActivity,
                        getResources().getString(R.string.thanks_report_issue_message),
                        "OKAY");
            }
        }
    }

    /**
     * Records the tapped category's name under the Category page through AppUtils.runTask; the
     * parameter is final so the task can read it.
     */
    private void trackCategoryView(final Category category){
        AppUtils.runTask(new ActionCallbacks.Task() {

            @Override
            public void runIt() {
                AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.HELP_CATEGORY_CLICKED)
                        .put(AnalyticsKeys.PAGE, "Category")
                        .put(AnalyticsKeys.CATEGORY_NAME, category.getName())
                        .track();
            }
        });
    }
}

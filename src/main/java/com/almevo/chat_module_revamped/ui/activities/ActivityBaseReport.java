/*
 * Shows a single-choice list of reasons, and acts on the chosen reason when the done button is
 * tapped. The title, prompt and entries depend on a mode integer passed in the intent.
 * viewInitialized reads the mode, entity type and entity id, fills reasonsList through one setup
 * method per mode, then hands the list to the adapter. onClick then does one of two things. For
 * the delete, cancel and return modes it returns the reason to the calling activity in a result
 * intent. For every other mode it posts the reason through reportSpam, which finishes with
 * RESULT_OK on a 200 answer and logs an analytics event for the four report modes.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.chat_module_revamped.adapter.AdapterReportResons;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityBaseReport extends BaseActivity {

    public static final int REQUEST_CODE = 101;

    /**
     * Mode codes the caller puts under INTENT_KEY_REPORT_MODE. -1 is also the fallback when the
     * key is missing, and it falls to the switch's default branch, so no title, prompt or reasons
     * are set.
     */
    public static final int REPORT_MODE_NONE = -1;
    public static final int REPORT_MODE_CHAT_USER = 0;
    public static final int REPORT_MODE_STORY = 3;
    public static final int REPORT_MODE_COMMENT = 2;
    public static final int REPORT_MODE_DELETE_PRODUCT = 4;
    public static final int REPORT_MODE_DELETE_CANCEL_ORDER_BUYER = 5;
    public static final int REPORT_MODE_DELETE_CANCEL_ORDER_SELLER = 6;
    public static final int REPORT_MODE_RETURN_ORDER_SELLER = 7;
    public static final int REPORT_MODE_REQUEST_CANCEL_ORDER_BUYER = 8;
    /**
     * Intent extra keys. The NAME value is stored as entityType and the ID value as entityId, and
     * both are sent with a report.
     */
    public static final String INTENT_KEY_REPORT_MODE = "INTENT_KEY_REPORT_MODE";
    public static final String INTENT_KEY_REPORT_NAME = "INTENT_KEY_REPORT_NAME";
    public static final String INTENT_KEY_REPORT_ID = "INTENT_KEY_REPORT_ID";
    public static final int REPORT_MODE_PRODUCT = 1;

    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.tv_tell_us_why)
    TextView tvTellUsWhy;
    @Bind(R.id.recycler_view_report_resons)
    RecyclerView recyclerViewReportResons;
    SharedPrefUtils mSharedPrefUtils;
    /**
     * Filled by the mode's setup method before the adapter is built on it in viewInitialized. The
     * order of the add calls is the order shown on screen.
     */
    ArrayList<String> reasonsList = new ArrayList<>();
    private AdapterReportResons adapterResons;
    /**
     * Decides which setup method runs. In onClick it also decides whether the reason goes back to
     * the caller or to the server.
     */
    private int CURRENT_MODE = REPORT_MODE_NONE;

    String entityId = "", entityType = "";

    /**
     * Analytics labels only. They are set for the chat user, product, comment and post modes and
     * left empty otherwise, and an empty page skips the REPORT_SUBMITTED event.
     */
    String page = "", type = "";

    @Override
	protected int contentViewId() {
        return R.layout.activity_report;
    }

    /**
     * Shared handler for both header buttons, told apart by view id. Back just closes the screen
     * without setting a result.
     */
    @OnClick({R.id.back_button, R.id.top_done_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.top_done_button:
                // A null selection means nothing is picked yet, so the user is asked to choose and
                // the screen stays open.
                String reason = adapterResons.getSelectedString();
                if (reason == null) {
                    AppUtils.showToast(mContextActivity, "Please pick a reason.");
                    return;
                }
                // Delete, cancel and return flows hand the reason back to the caller instead of reporting it
                if (CURRENT_MODE == REPORT_MODE_DELETE_PRODUCT || CURRENT_MODE == REPORT_MODE_DELETE_CANCEL_ORDER_BUYER ||
                        CURRENT_MODE == REPORT_MODE_DELETE_CANCEL_ORDER_SELLER || CURRENT_MODE == REPORT_MODE_RETURN_ORDER_SELLER
                        || CURRENT_MODE == REPORT_MODE_REQUEST_CANCEL_ORDER_BUYER) {
                    // The caller reads the chosen text from the "reason" extra of the returned
                    // intent. Nothing is sent to the server on this path.
                    Bundle bundle = new Bundle();
                    bundle.putString("reason", reason);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Every other mode, including REPORT_MODE_NONE, posts the reason to the report
                    // API.
                    reportSpam(reason);
                }

                break;
        }
    }

    @Override
	protected void viewInitialized() {
        mSharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        // Cleared first so that a repeat call to viewInitialized does not append a mode's reasons
        // a second time.
        reasonsList.clear();

        // With no extras, the mode stays REPORT_MODE_NONE and the entity fields keep their empty
        // defaults.
        if (intentBundle != null) {
            CURRENT_MODE = intentBundle.getInt(INTENT_KEY_REPORT_MODE, REPORT_MODE_NONE);
            entityType = intentBundle.getString(INTENT_KEY_REPORT_NAME, "");
            entityId = intentBundle.getString(INTENT_KEY_REPORT_ID, "");
        }

        // Example: mode 3 sets page and type to Post, titles the screen Report Post and lists six
        // reasons ending with Others. Modes 4 to 8 set no analytics labels, since their reason
        // never reaches reportSpam.
        switch (CURRENT_MODE) {
            case REPORT_MODE_CHAT_USER:
                page = "Chat";
                type = "User";
                reportChatUser();
                break;
            case REPORT_MODE_PRODUCT:
                page = "Product";
                type = "PDP";
                reportProduct();
                break;
            case REPORT_MODE_COMMENT:
                page = "Comment";
                type = "Comment";
                reportComment();
                break;
            case REPORT_MODE_STORY:
                page = "Post";
                type = "Post";
                reportStory();
                break;
            case REPORT_MODE_DELETE_PRODUCT:
                deleteProduct();
                break;
            case REPORT_MODE_DELETE_CANCEL_ORDER_BUYER:
                buyerCancelOrder();
                break;
            case REPORT_MODE_DELETE_CANCEL_ORDER_SELLER:
                sellerCancelOrder();
                break;
            case REPORT_MODE_RETURN_ORDER_SELLER:
                sellerReturnOrder();
                break;
            case REPORT_MODE_REQUEST_CANCEL_ORDER_BUYER:
                buyerRequestCancelOrder();
                break;
            default:
                break;
        }
        // Built after the switch, so it starts with the complete reason list for the chosen mode.
        adapterResons = new AdapterReportResons(mContextActivity, reasonsList);
        AppUtils.setupLinearLayout(mContextActivity, recyclerViewReportResons, adapterResons);
    }

    /**
     * Like every setup method below, this sets the header title and prompt, shows the done button
     * with its label, and appends this mode's reasons to reasonsList.
     */
    private void reportChatUser() {
        textHeadeTitle.setText("Report User");
        tvTellUsWhy.setText("Tell us why you want to\nreport this user. Select a reason");
        topDoneButton.setVisibility(View.VISIBLE);
        topDoneButton.setText("Done");
        reasonsList.add("User is offensive");
        reasonsList.add("This user is annoying me");
        reasonsList.add("Inappropriate conversation");
        reasonsList.add("Seller's products infringe copyrights");
        reasonsList.add("Selling fake products");
        reasonsList.add("Placing fake orders");
        reasonsList.add("I have placed an order with the shop and haven't received it");
        reasonsList.add("Seller has irrelevant/spam shop information or returns & refunds policy");
        reasonsList.add("My order does not contain the product as described in the listing");
        reasonsList.add("Seller is not entertaining returns/refunds as mentioned in the policy");
        reasonsList.add("Others");

    }

    private void reportProduct() {
        textHeadeTitle.setText("Report Product");
        tvTellUsWhy.setText("What is wrong with this product?\nSelect a reason");
        topDoneButton.setVisibility(View.VISIBLE);
        topDoneButton.setText("Done");
        reasonsList.add("It is illegal");
        reasonsList.add("Fake or replica product");
        reasonsList.add("Spam product");
        reasonsList.add("Incorrect or irrelevant product information");
        reasonsList.add("Product is incorrectly categorised");
        reasonsList.add("Product infringes on copyrights");
        reasonsList.add("Product image is not clear");
        reasonsList.add("Others");

    }

    private void reportComment() {
        textHeadeTitle.setText("Report Comment");
        topDoneButton.setVisibility(View.VISIBLE);
        topDoneButton.setText("Done");
        tvTellUsWhy.setText("Tell us why you want to\nreport this comment. Select a reason");
        reasonsList.add("It has offensive content");
        reasonsList.add("It has irrelevant information");
        reasonsList.add("It is spam");
        reasonsList.add("It is annoying");
        reasonsList.add("It is misleading");
        reasonsList.add("Others");

    }

    private void reportStory() {
        textHeadeTitle.setText("Report Post");
        tvTellUsWhy.setText("Tell us why you want to\nreport this post. Select a reason");
        topDoneButton.setVisibility(View.VISIBLE);
        topDoneButton.setText("Done");
        reasonsList.add("It has offensive content");
        reasonsList.add("It is irrelevant to be on Almevo");
        reasonsList.add("It is spam");
        reasonsList.add("This post is not original");
        reasonsList.add("It is misleading");
        reasonsList.add("Others");
    }

    private void deleteProduct() {
        textHeadeTitle.setText("Delete Product");
        tvTellUsWhy.setText("Why do you want to delete this product?\nSelect a reason");
        topDoneButton.setVisibility(View.VISIBLE);
        topDoneButton.setText("Done");
        reasonsList.add("Successfully sold this product on Almevo");
        reasonsList.add("Sold outside of Almevo");
        reasonsList.add("Uploaded by mistake");
        reasonsList.add("I don't sell this product anymore");
        reasonsList.add("Not getting enough leads");
        reasonsList.add("Others");
    }

    private void buyerCancelOrder() {
        textHeadeTitle.setText("Cancel Order");
        tvTellUsWhy.setText("Why do you want to cancel this order?\nSelect a reason");
        topDoneButton.setVisibility(View.VISIBLE);
        topDoneButton.setText("Done");
        reasonsList.add("Ordered by mistake");
        reasonsList.add("I do not want this product anymore");
        reasonsList.add("Bought the product elsewhere");
        reasonsList.add("Delay in order confirmation");
        reasonsList.add("Seller is not responding");
        reasonsList.add("Others");
    }

    /**
     * The only setup that labels the button Submit instead of Done.
     */
    private void buyerRequestCancelOrder() {
        textHeadeTitle.setText("Request Cancellation");
        tvTellUsWhy.setText("Tell us why you want to cancel this order?");
        topDoneButton.setVisibility(View.VISIBLE);
        topDoneButton.setText("Submit");
        reasonsList.add("Does not want the product anymore");
        reasonsList.add("Bought the product elsewhere");
        reasonsList.add("Delay in order shipment");
        reasonsList.add("Seller asked to cancel the order");
        reasonsList.add("Others");
    }

    private void sellerCancelOrder() {
        textHeadeTitle.setText("Cancel Order");
        tvTellUsWhy.setText("Why do you want to cancel this order?\nSelect a reason");
        topDoneButton.setVisibility(View.VISIBLE);
        topDoneButton.setText("Done");
        reasonsList.add("Buyer pincode is not serviceable");
        reasonsList.add("Incorrect/Incomplete address given by buyer");
        reasonsList.add("Size/color not confirmed by buyer");
        reasonsList.add("Buyer is not responding");
        reasonsList.add("Buyer requested cancellation");
        reasonsList.add("Buyer is fake");
        reasonsList.add("Product is out of stock");
        reasonsList.add("Others");
    }

    /**
     * Unlike the other lists, this one has no Others entry, only five fixed reasons.
     */
    private void sellerReturnOrder() {
        textHeadeTitle.setText("Return Order");
        tvTellUsWhy.setText("Why did the order get returned?");
        topDoneButton.setVisibility(View.VISIBLE);
        topDoneButton.setText("Done");
        reasonsList.add("Buyer Address was incomplete");
        reasonsList.add("Buyer was not available at the address");
        reasonsList.add("Buyer refused to take delivery");
        reasonsList.add("Buyer found the product not as described");
        reasonsList.add("Color/ Size/ Fit issue");
    }

    /**
     * Sends one report of the current entity, with the chosen reason as its message. Once the
     * server answers with status 200, it closes the screen with RESULT_OK.
     */
    private void reportSpam(final String reason) {

        // Does nothing if a request is already in flight, the device is offline
        // (checkInternetAndNotify tells the user), or either entity field is null. isOnProcess is
        // set before the call so a second done tap cannot queue a duplicate request.
        if (!isOnProcess && CommonUtils.checkInternetAndNotify(mContextActivity) && entityId != null && entityType != null) {
            isOnProcess = true;

            HashMap<String, Object> map = new HashMap<>();
            // The user id comes from shared preferences under USERID and falls back to an empty
            // string.
            map.put("userId", mSharedPrefUtils.getValue("USERID", ""));
            map.put("entityId", entityId);
            map.put("entityType", entityType);
            map.put("message", reason);

            Call<GeneralResponse> caller = ApiClient.getService(mSharedPrefUtils).reportSpam(map);
            caller.enqueue(new ApiCallback<GeneralResponse>(mContextActivity, true, true, ApiConstants.REPORT_ENTITY, "blocking") {
                @Override
                protected void onSuccessStatus200(GeneralResponse result) {
                    if (isOnScreen) {
                        if (result != null) {

                            // Analytics errors are swallowed by the catch below, so they never
                            // stop the screen from finishing.
                            JSONObject object = new JSONObject();
                            try {
                                object.put(AnalyticsKeys.KEY_TYPE, type);
                                object.put(AnalyticsKeys.KEY_PAGE, page);
                                // Tracked only when page is non-blank, which holds for the four
                                // report modes set in viewInitialized.
                                if (page != null && page.trim().length() > 0) {
                                    CommonUtils.trackEvent(mContextActivity, object, AnalyticsEvents.REPORT_SUBMITTED);
                                }
                            } catch (Exception e) {

                            }

                            Bundle bundle = new Bundle();
                            // For report modes, RESULT_OK carries no data, unlike the delete and
                            // cancel flows in onClick.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    // A 200 answer without a body is also treated as success: the flag is cleared
                    // and the screen closes.
                    if (isOnScreen) {
                        isOnProcess = false;
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String errorMsg) {
                    // Clears isOnProcess after the error message is shown, so the user can tap
                    // done again.
                    super.onSuccessStatusNon200(statusCode, errorMsg);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(statusCode, errorMsg, mContextActivity);
                    }
                }

                @Override
                public void onFailure(Call<GeneralResponse> call, Throwable t) {
                    super.onFailure(call, t);
                    if (isOnScreen) {
                        // The same reset happens on a failed call, leaving the screen open for a
                        // retry.
                        isOnProcess = false;
                    }
                }
            });
        }
    }

}

/*
 * Shows one coupon loaded from the server by id, and lets the seller end it, share it, or open its
 * product. gotoCouponDetail launches the screen with extras and request code 55. viewInitialized
 * reads those extras and calls getCouponDetail, which fills the views and stores the result in
 * currentCoupon; sharing and the product link do nothing until that field is set. Ending the
 * coupon sends an update, redraws the status as expired and sets isExpired, which setResult turns
 * into RESULT_OK on leaving. activityResultOnCouponSelection is the caller-side half: it forwards
 * a shared coupon up the chain of activities.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Coupon;
import com.almevo.datamodals.CouponRule;
import com.almevo.datamodals.ProductDetailsDTO;
import com.almevo.datamodals.responsemodal.ResponseCouponDetails;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.fragments.profile.ShareBotamDialog;
import com.almevo.utility.AppConstants;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit.client.Response;

public class ActivityCouponDetail extends BaseActivity {

    /**
     * Extra keys written by gotoCouponDetail and read back in viewInitialized; a key that is
     * missing falls back to the defaults given there.
     */
    public static final String INTENT_KEY_COUPON_ID           = "INTENT_KEY_COUPON_ID";
    public static final String INTENT_KEY_IS_NEWLY_CREATED   = "INTENT_KEY_IS_NEWLY_CREATED";
    public static final String INTENT_KEY_IS_FROM_CHAT        = "INTENT_KEY_IS_FROM_CHAT";
    public static final String INTENT_KEY_IS_FROM_INTRO       = "INTENT_KEY_IS_FROM_INTRO";
    public static final String INTENT_KEY_REFFRER       = "INTENT_KEY_REFFRER";


    /**
     * Filled by the generated ViewBinder when ButterKnife.bind runs in onCreate; each id must
     * exist in activity_coupon_detail or binding fails.
     */
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.iv_back) ImageView ivBack;
    @Bind(R.id.container_tool_bar) RelativeLayout containerToolBar;
    @Bind(R.id.tv_coupon_name) TextView tvCouponName;
    @Bind(R.id.tv_created_on) TextView tvCreatedOn;
    @Bind(R.id.container_name_and_date) LinearLayout containerNameAndDate;
    @Bind(R.id.tv_discount_value) TextView tvDiscountValue;
    @Bind(R.id.tv_total_usage_count) TextView tvTotalUsageCount;
    @Bind(R.id.tv_used_count) TextView tvUsedCount;
    @Bind(R.id.iv_product_image) RoundedImageView ivProductImage;
    @Bind(R.id.tv_product_name) TextView tvProductName;
    @Bind(R.id.tv_current_status) TextView tvCurrentStatus;
    @Bind(R.id.tv_coupon_expire_reason) TextView tv_coupon_expire_reason;

    @Bind(R.id.line_horizontal) LinearLayout lineHorizontal;
    @Bind(R.id.container_empty_view) View container_empty_view;
    @Bind(R.id.tv_end_this_offer) TextView tvEndThisOffer;
    @Bind(R.id.tv_share) TextView tvShare;
    @Bind(R.id.container_coupon_type) LinearLayout containerCouponType;

    @Bind(R.id.tv_yes_or_no) TextView tvYesOrNo;
    @Bind(R.id.tv_online_order_yes_or_no) TextView tv_online_order_yes_or_no;


    SharedPrefUtils mSharePreference;

    /**
     * Holds the loaded coupon only after getCouponDetail has filled every view. It is reset to
     * null if filling throws, and while it is null the share and product-link actions are skipped.
     */
    Coupon currentCoupon = null;
    boolean isMadeCouponExpire = false;
    /**
     * Set only after an end-coupon request succeeds on this screen; setResult reads it to decide
     * whether the caller gets RESULT_OK.
     */
    boolean isExpired = false;

    ShareBotamDialog bottomSheetDialogFragment;


    /**
     * Defaults to an empty string rather than null, so the AppUtils.isEmpty check in
     * viewInitialized catches both a missing extra and a missing bundle.
     */
    private String couponId ="";
    private String refrer = "";
    private boolean isNewlyCreated = false;
    private boolean isFromChat = false;

    public static void gotoCouponDetail(
            Activity        activity,
            String          couponId,
            boolean         isNewlyCreated,
            boolean         isFromChat,
            String          retrrer
            ) {
        // A null id returns without launching. An empty id still launches, and viewInitialized
        // then shows "Invalid Coupon" and finishes.
        if (couponId == null) return;

        Intent intent = new Intent(activity, ActivityCouponDetail.class);
        intent.putExtra(INTENT_KEY_COUPON_ID, couponId);
        intent.putExtra(INTENT_KEY_IS_NEWLY_CREATED, isNewlyCreated);
        intent.putExtra(INTENT_KEY_IS_FROM_CHAT, isFromChat);
        intent.putExtra(INTENT_KEY_REFFRER, retrrer);
        // Request code 55 must match the case in activityResultOnCouponSelection, or the caller
        // ignores this screen's result.
        activity.startActivityForResult(intent, 55);
    }

    /**
     * Meant to be called from a caller's onActivityResult. If the result is RESULT_OK and the
     * caller asked for it (returnReslt) with non-empty coupon JSON, the caller passes the JSON to
     * its own caller and finishes. Any other result code makes the caller report RESULT_OK, and
     * finishes it only if it is ActivityCreateCoupon. Example: after sharing in chat, the JSON
     * travels up. After backing out of an unended coupon (default result), a create-coupon caller
     * closes too.
     */
    public static void activityResultOnCouponSelection(Activity activity, int requestCode, int resultCode, Intent data, boolean returnReslt) {
        switch (requestCode) {
            case 55:
                if (resultCode == RESULT_OK) {
                    if (returnReslt && data != null) {
                        String couponJson = data.getStringExtra("INTENT_KEY_COUPON_DETAIL");
                        if (!AppUtils.isEmpty(couponJson)) {
                            // Reuses the caller's own launch intent, so its original extras travel
                            // back along with the coupon JSON.
                            Intent intent = activity.getIntent();
                            if (intent == null) {
                                intent = new Intent();
                            }
                            intent.putExtra("INTENT_KEY_COUPON_DETAIL", couponJson);
                            activity.setResult(RESULT_OK, intent);
                            activity.finish();
                        }
                    }
                } else {
                    activity.setResult(RESULT_OK);
                    if (activity instanceof ActivityCreateCoupon) {
                        activity.finish();
                    }
                }
                break;
        }
    }

    @Override protected int contentViewId() {
        return R.layout.activity_coupon_detail;
    }

    @Override protected void viewInitialized() {
        mSharePreference = SharedPrefUtils.getInstance(mContextActivity);

        // With no bundle, every field keeps its default, so the empty couponId leads to the
        // "Invalid Coupon" exit below.
        if(intentBundle != null){
            isFromChat        = intentBundle.getBoolean(INTENT_KEY_IS_FROM_CHAT, false);
            refrer              = intentBundle.getString(INTENT_KEY_REFFRER, "");
            couponId            = intentBundle.getString(INTENT_KEY_COUPON_ID, "");
            isNewlyCreated      = intentBundle.getBoolean(INTENT_KEY_IS_NEWLY_CREATED, false);
        }

        // The placeholder covers the screen and share stays hidden until a successful load, so
        // nothing can be shared before currentCoupon exists.
        container_empty_view.setVisibility(View.VISIBLE);
        tvShare.setVisibility(View.GONE);

        if(isFromChat) tvShare.setText("SHARE IN CHAT");
        else tvShare.setText("SHARE");

        if(AppUtils.isEmpty(couponId)){
            AppUtils.showToast(mContextActivity, "Invalid Coupon");
            // Finishing here skips the fetch entirely; no request is made for an empty id.
            finish();
        }
        else {
            getCouponDetail();
        }
    }

    private void getCouponDetail(){
        // Loads the coupon by couponId. The views are filled only in onSuccessStatus200 and only
        // when both the response and its coupon are non-null, so a null body leaves the
        // placeholder visible.
        ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).getCouponDetails(couponId)
                .enqueue(new ApiCallback<ResponseCouponDetails>(
                        mContextActivity,
                        true,
                        true,
                        ApiConstants.COUPON_DETAIL_REQUEST,
                        "async", true) {

                    @Override protected void onSuccessStatus200(ResponseCouponDetails responseCouponDetail) {
                        if (responseCouponDetail != null) {
                            Coupon responseObj = responseCouponDetail.getCouponDetailResponse();
                            if (responseObj != null) {
                                // Skips all view updates if the screen is no longer showing when
                                // the response arrives; currentCoupon then stays null.
                                if (isOnScreen) {
                                    try {
                                        container_empty_view.setVisibility(View.GONE);

                                        String  couponCode     = responseObj.getCode();
                                        String  discountType   = responseObj.getAction();
                                        String  discountValue  = responseObj.getActionValue();

                                        int     totalCoupons   = responseObj.getMaxAllowdPerCoupon();
                                        int     usedCoupons    = responseObj.getCouponConsumedCount();

                                        Boolean isCouponActive = responseObj.getIsActive();
                                        // True only on exact equality. Example: a limit of 10 with
                                        // 10 uses gives true, while 11 uses gives false. The value
                                        // only picks the expiry reason text.
                                        boolean isLimitReached = totalCoupons == usedCoupons ? true : false;

                                        String  createdAt = responseObj.getCreateAt();

                                        AppUtils.setText(couponCode, tvCouponName);

                                        // The server date is read as "yyyy-MM-dd HH:mm:ss" and
                                        // shown as "dd MMM, yyyy". An empty date leaves the view's
                                        // layout text unchanged.
                                        if (!AppUtils.isEmpty(createdAt))
                                            AppUtils.setText("Created on " + AppUtils.formatDate(createdAt, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy"), tvCreatedOn);

                                        AppUtils.setText(discountValue, tvDiscountValue);
                                        // The raw value is written first, then decorated from what
                                        // the view holds. Example: value 15 becomes "15%" for
                                        // PERCENTAGE and "Rs 15" for VALUE; any other type
                                        // replaces it with the coupon's text.
                                        if ("PERCENTAGE".equals(discountType)) tvDiscountValue.append("%");
                                        else if ("VALUE".equals(discountType)) tvDiscountValue.setText("Rs " + tvDiscountValue.getText().toString());
                                        else AppUtils.setText(""+responseObj.getText(), tvDiscountValue);

                                        AppUtils.setText("" + totalCoupons, tvTotalUsageCount);

                                        // Example: 1 gives "Used 1 time" and 3 gives "Used 3
                                        // times". Zero or a negative count is overwritten below
                                        // with "Not used till now".
                                        String couponUsedStatus = "Used " + usedCoupons;
                                        if (usedCoupons > 1) couponUsedStatus += " times";
                                        else couponUsedStatus += " time";
                                        AppUtils.setText(couponUsedStatus, tvUsedCount);

                                        if (usedCoupons <= 0) {
                                            tvUsedCount.setVisibility(View.VISIBLE);
                                            tvUsedCount.setText("Not used till now");
                                        }
                                        else {
                                            tvUsedCount.setVisibility(View.VISIBLE);
                                        }

                                        // The first branch shows the linked product, falling back
                                        // to a generic label and icon when details are absent. A
                                        // type that is neither SINGLE_PRODUCT nor ALL_PRODUCT
                                        // leaves the product views as laid out.
                                        String appliedOn = CouponRule.getCouponType(responseObj);

                                        if ("SINGLE_PRODUCT".equalsIgnoreCase(appliedOn)) {
                                            ProductDetailsDTO productDetailsDTO = responseObj.getProductDetailsDTO();
                                            if (productDetailsDTO != null) {
                                                String productName = productDetailsDTO.getProductName();
                                                String productImage = productDetailsDTO.getProductImage();
                                                AppUtils.setText(productName, tvProductName);
                                                ImageUtils.loadImage(mContextActivity, productImage, ivProductImage);
                                            } else {
                                                AppUtils.setText("Single Product", tvProductName);
                                                ImageUtils.loadResourceImage(mContextActivity, R.drawable.x2_icon_20, ivProductImage);
                                            }
                                        }
                                        else if ("ALL_PRODUCT".equalsIgnoreCase(appliedOn)) {
                                            AppUtils.setText("All Products", tvProductName);
                                            ImageUtils.loadResourceImage(mContextActivity, R.drawable.x2_icon_20, ivProductImage);
                                        }
                                        if(responseObj.isPublic())
                                            tvYesOrNo.setText("Yes");
                                        else tvYesOrNo.setText("NO");

                                        if(responseObj.isOnlineOrderOnly())
                                            tv_online_order_yes_or_no.setText("Only on Online Orders");
                                        else
                                            tv_online_order_yes_or_no.setText("On All Orders");


                                        // Auto-unboxes the Boolean, so a null active flag throws.
                                        // The catch below handles that and leaves currentCoupon
                                        // null, even though the earlier fields are already shown.
                                        if (isCouponActive) {
                                            tvCurrentStatus.setText(Html.fromHtml("<font color='#30BDAF'>Active</font>"), TextView.BufferType.SPANNABLE);
                                            tvEndThisOffer.setVisibility(View.VISIBLE);
                                            tvShare.setVisibility(View.VISIBLE);
                                            tv_coupon_expire_reason.setVisibility(View.GONE);
                                        } else {
                                            String expiredOn = responseObj.getToDate();
                                            setExpiredCouponFields(isLimitReached, expiredOn);
                                        }

                                        // The "coupon created" dialog appears only when the
                                        // launcher flagged this coupon as new, and only after the
                                        // fields are filled.
                                        if(isNewlyCreated){
                                            showCouponCreatedDialog(couponCode);
                                        }

                                        // Assigned last, so any exception in the steps above
                                        // leaves share and product navigation disabled.
                                        currentCoupon = responseObj;

                                        // Coupon-viewed analytics are sent only when a referrer
                                        // was passed, tagged with it and with Active or Expired
                                        // status.
                                        if(!AppUtils.isEmpty(refrer)) {
                                            AppUtils.runTask(new ActionCallbacks.Task() {
                                                @Override public void runIt() {
                                                    AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.COUPON_VIEWED)
                                                            .put(AnalyticsKeys.SOURCE, refrer)
                                                            .put(AnalyticsKeys.STATUS, isCouponActive ? "Active" : "Expired")
                                                            .track();
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Clears any coupon stored from an earlier load so the
                                        // actions cannot use a partly shown coupon.
                                        currentCoupon = null;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    protected void onSuccessStatus200Null() {

                    }
                });
    }


    /**
     * Shared by the load path and the end-coupon path. It builds an HTML status of "Expired",
     * adding " on <date>" only when the date parses to a non-empty "dd MMM, yyyy" string. It hides
     * end and share, and shows the reason text: limit reached, or otherwise manually ended.
     */
    private void setExpiredCouponFields(boolean isLimitReached, String expiredOn){

        String firstPart = "<font color='#E45B42'>Expired</font>";

        if(!AppUtils.isEmpty(expiredOn)) {
            String date = AppUtils.formatDate(expiredOn, "yyyy-MM-dd HH:mm:ss", "dd MMM, yyyy");
            if(!AppUtils.isEmpty(date)) firstPart += "<font color='#8A8A8A'> on " + date + "</font>";
        }

        tvCurrentStatus.setText(Html.fromHtml(firstPart), TextView.BufferType.SPANNABLE);

        tvEndThisOffer.setVisibility(View.GONE);
        tvShare.setVisibility(View.GONE);

        tv_coupon_expire_reason.setVisibility(View.VISIBLE);

        if(isLimitReached)
            AppUtils.setText("Usage Limit Reached", tv_coupon_expire_reason);
        else AppUtils.setText("You manually ended this coupon", tv_coupon_expire_reason);
    }




    /**
     * Builds the dialog by hand. A transparent window background lets the layout's own background
     * show, and the hint text depends on whether the screen was opened from chat.
     */
    private void showCouponCreatedDialog(String couponCode) {
        final Dialog customDialog = new Dialog(mContextActivity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setCancelable(true);

        View dialogView = LayoutInflater.from(mContextActivity).inflate(R.layout.dialog_coupon_created, null);

        TextView tvCoupon = (TextView) dialogView.findViewById(R.id.dialog_tv_coupon_name);
        TextView tvText = (TextView) dialogView.findViewById(R.id.dialog_tv_coupon_hint);
        TextView tvOkay = (TextView) dialogView.findViewById(R.id.tv_okay);

        AppUtils.setText(couponCode, tvCoupon);

        if(isFromChat) {
            AppUtils.setText("Go ahead and share the coupon with \nthe buyer. It will be copied in his chat window.", tvText);
        }
        else{
            AppUtils.setText("Go ahead and share it with your \nbuyers over chat or social channels. \nYou can also create a post about it to inform your followers.", tvText);
        }

        tvOkay.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (customDialog != null && customDialog.isShowing()) {
                    customDialog.dismiss();
                }
            }
        });

        customDialog.setContentView(dialogView);
        // Width is set after setContentView and before show so that the dialog spans the screen
        // width.
        customDialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        customDialog.show();
    }

    /**
     * One handler serves the four views listed here; the generated binder routes each debounced
     * click to it, and the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_end_this_offer, R.id.tv_share, R.id.container_coupon_type}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult();
                break;

            case R.id.tv_share:
                shareClicked();
                break;

            case R.id.container_coupon_type:
                // Opens the product only once a coupon has loaded with a non-empty product id. The
                // analytics context goes in as JSON under "JSONOBJ" and the id under "PRODUCTID".
                if(currentCoupon != null) {
                    ProductDetailsDTO productDetailsDTO = currentCoupon.getProductDetailsDTO();
                    if(productDetailsDTO != null) {
                        String productId = productDetailsDTO.getId();

                        if(!AppUtils.isEmpty(productId)){
                            Intent intent = new Intent(mContextActivity, ActivitySinglelProduct.class);
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put(AnalyticsKeys.SOURCE, "Coupon");
                                jsonObject.put(AnalyticsKeys.PAGE_TYPE, "Others");
                                jsonObject.put(AnalyticsKeys.CATEGORY, "Others");
                                intent.putExtra("JSONOBJ", jsonObject.toString());
                            } catch (Exception e) {
                            }
                            intent.putExtra("PRODUCTID", productId);
                            mContextActivity.startActivity(intent);
                        }
                    }
                }
                break;

            case R.id.tv_end_this_offer:
                // Asks for confirmation first; the dialog's callback triggers the end-coupon
                // request.
                CommonUtils.showYesNoEndCouponDialog(mContextActivity, null, "Are you sure you want to end this coupon? Buyer will not be able to use it any longer. ", "GO BACK", "YES, END OFFER", new DialogClickListener() {
                    @Override
                    public void clickonButton(boolean isWhichButtonClick) {
                        endThisOfferService();
                    }
                });
                break;
        }
    }

    /**
     * Sends sellerId and isActive=false for this coupon id. On success the screen redraws itself
     * locally as expired instead of reloading from the server.
     */
    private void endThisOfferService(){
        HashMap<String, Object> requestObject = new HashMap<>();
        String userId = SharedPrefUtils.getUserID(mContextActivity);
        requestObject.put("sellerId", userId);
        requestObject.put("isActive", false);
        ApiClient.getService(mContextActivity)
                .updateCoupon(""+couponId, requestObject)
                .enqueue(new ApiCallback<Response>(
                        mContextActivity,
                        true,
                        false,
                        ApiConstants.END_COUPON_REQUEST,
                        "blocking",
                        true) {

                    @Override
                    protected void onSuccessStatus200(Response response) {
                        AppUtils.showToast(mContextActivity, "Coupon Ended");
                        isMadeCouponExpire = true;

                        // Formatted in the same pattern setExpiredCouponFields parses, so the
                        // status reads "Expired on" today's date. Passing false selects the
                        // "manually ended" reason.
                        String currDateTime = AppUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss");

                        setExpiredCouponFields(false, currDateTime);
                        // From here on, leaving the screen returns RESULT_OK, so the caller can
                        // react to the ended coupon.
                        isExpired = true;

                        // analytics event for coupon ended
                        if (currentCoupon != null) {
                            AppUtils.runTask(new ActionCallbacks.Task() {
                                @Override
                                public void runIt() {
                                    int totalCoupons = currentCoupon.getMaxAllowdPerCoupon();
                                    int usedCoupons = currentCoupon.getCouponConsumedCount();
                                    // Coupon-ended analytics are sent only when the coupon had a
                                    // positive usage limit, with its limit and used counts.
                                    if (totalCoupons > 0) {
                                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.COUPON_ENDED)
                                                .put(AnalyticsKeys.MAX_COUPONS, totalCoupons)
                                                .put(AnalyticsKeys.CONSUMED_COUPONS, usedCoupons)
                                                .track();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    protected void onSuccessStatus200Null() {

                    }
                });
    }


    /**
     * Opened from chat, sharing means returning the coupon as JSON under
     * "INTENT_KEY_COUPON_DETAIL" with RESULT_OK, which activityResultOnCouponSelection forwards
     * upward. Otherwise the share sheet opens. With no loaded coupon, nothing happens in either
     * case.
     */
    private void shareClicked() {
        if(isFromChat){
            Intent intent = getIntent();
            if (intent == null) {
                intent = new Intent();
            }

            if(currentCoupon != null) {
                intent.putExtra("INTENT_KEY_COUPON_DETAIL", JsonUtils.toJson(currentCoupon));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        else shareCoupon();
    }

    private void shareCoupon() {
        if(currentCoupon != null) {
            // No rules means no share sheet; this check also keeps the get(0) below in range.
            if (AppUtils.isEmpty(currentCoupon.getCouponRules())) return;

            try {
                new JSONObject();
            } catch (Exception e) {
            }

            bottomSheetDialogFragment = new ShareBotamDialog(ActivityCouponDetail.this);
            Bundle bundle = new Bundle();

            String strPre = "";
            String strPost = "";
            String emailSubject = "";
            String hashTags = "";
            String url = "";

            // Only the first rule's type decides the text. SINGLE_PRODUCT without a product id
            // leaves every string empty, yet the sheet still opens with those empty values.
            if (currentCoupon.getCouponRules().get(0).getRuleType().equals("SINGLE_PRODUCT")) {
                if (currentCoupon.getProductDetailsDTO() != null && !AppUtils.isEmpty(currentCoupon.getProductDetailsDTO().getId())) {
                    strPre =
                            String.format(mContextActivity.getResources().getString(R.string.coupon_share_single_pre),
                                    currentCoupon.getProductDetailsDTO().getProductName(),
                                    currentCoupon.getSellerDetails().getName(), CommonUtils.formatPrice(String.valueOf(currentCoupon.getProductDetailsDTO().getProductPrice()))
                            );
                    // Any action other than PERCENTAGE uses the value template, so both templates
                    // receive the code and the action value.
                    if (currentCoupon.getAction().equals("PERCENTAGE")) {
                        strPost = String.format(mContextActivity.getResources().getString(R.string.coupon_share_percent_single_post), currentCoupon.getCode(), currentCoupon.getActionValue());
                    } else {
                        strPost = String.format(mContextActivity.getResources().getString(R.string.coupon_share_value_single_post), currentCoupon.getCode(), currentCoupon.getActionValue());
                    }

                    if(currentCoupon.isOnlineOrderOnly()) strPost += ". Applicable only on online orders";

                    hashTags = String.format(mContextActivity.getResources().getString(R.string.share_string_insta_extra), mSharePreference.getValue("USER_UNIQUE_NAME", ""));
                    // A single-product share links to the product by id; the all-products branch
                    // links to the seller's profile by USER_UNIQUE_NAME.
                    url = AppConstants.PRODUCT_BASE_URL + currentCoupon.getProductDetailsDTO().getId();

                    if(currentCoupon.getAction().equals("PERCENTAGE"))
                        emailSubject =
                                String.format(
                                        mContextActivity.getResources().getString(R.string.share_coupon_single_percent_email_subject),
                                        currentCoupon.getActionValue(),
                                        currentCoupon.getProductDetailsDTO().getProductName()
                                );
                    else {
                        emailSubject =
                                String.format(
                                        mContextActivity.getResources().getString(R.string.share_coupon_single_value_email_subject),
                                        currentCoupon.getActionValue(),
                                        currentCoupon.getProductDetailsDTO().getProductName()
                                );
                    }

                    bundle.putString("productId", currentCoupon.getProductDetailsDTO().getId());
                    if (!AppUtils.isEmpty(currentCoupon.getProductDetailsDTO().getProductImage()))
                        bundle.putString("image", currentCoupon.getProductDetailsDTO().getProductImage());
                }
            } else {
                strPre = String.format(mContextActivity.getResources().getString(R.string.coupon_share_all_pre), currentCoupon.getSellerDetails().getName());

                if (currentCoupon.getAction().equals("PERCENTAGE"))
                    strPost = String.format(mContextActivity.getResources().getString(R.string.coupon_share_percent_all_post), currentCoupon.getCode(), currentCoupon.getActionValue());
                else
                    strPost = String.format(mContextActivity.getResources().getString(R.string.coupon_share_value_all_post), currentCoupon.getCode(), currentCoupon.getActionValue());

                if(currentCoupon.isOnlineOrderOnly()) strPost += ". Applicable only on online orders";

                hashTags = String.format(mContextActivity.getResources().getString(R.string.share_profile_other_instagram_extra), mSharePreference.getValue("USER_UNIQUE_NAME", ""));
                url = AppConstants.profileBaseUrl + mSharePreference.getValue("USER_UNIQUE_NAME", "");

                if(currentCoupon.getAction().equals("PERCENTAGE"))
                    emailSubject =
                            String.format(
                                    mContextActivity.getResources().getString(R.string.share_coupon_all_percent_email_subject),
                                    currentCoupon.getActionValue(),
                                    currentCoupon.getSellerDetails().getName()
                            );
                else {
                    emailSubject =
                            String.format(
                                    mContextActivity.getResources().getString(R.string.share_coupon_all_value_email_subject),
                                    currentCoupon.getActionValue(),
                                    currentCoupon.getSellerDetails().getName()
                            );
                }
            }

            // Both branches write the same keys, so the share dialog always gets a complete
            // bundle; the full coupon goes in as Gson JSON under "COUPON".
            bundle.putString("couponPre", strPre);
            bundle.putString("couponPost", strPost);
            bundle.putString("URL", url);
            bundle.putString("emailSubject", emailSubject);
            bundle.putString("copyText", hashTags);
            bundle.putString("page", "Coupon");
            bundle.putString("type", "Coupon");
            bundle.putString("eventID", "" + couponId);
            bundle.putString("COUPON", JsonUtils.getGson().toJson(currentCoupon));
            bundle.putString("TITLE", "Share Coupon");

            bottomSheetDialogFragment.setShareArguments(bundle);
            bottomSheetDialogFragment.showDialog(getSupportFragmentManager(), bottomSheetDialogFragment.getDialogTag());
        }
    }

    @Override
    public void onBackPressed() {
        // Back is treated like the back icon, so an ended coupon still reports RESULT_OK to the
        // caller.
        setResult();
        super.onBackPressed();
    }

    /**
     * Reports RESULT_OK only after an end-coupon request succeeded here; otherwise the activity's
     * default result is left unchanged.
     */
    private void setResult(){
        if(isExpired){
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through the generated ViewBinder once
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_yes_or_no)
    public void onClick() {
    }
}

/*
 * Shows a form for a seller to create a discount coupon, validates it and sends it to the backend
 * through ApiClient. Views are injected by ButterKnife in onCreate, and viewInitialized then reads
 * the launch flags and sets defaults, input filters and listeners. Stepper clicks go through
 * onClick into manuplateValues. The coupon-type and product-scope radio buttons go through
 * onCheckedChanged, which swaps the visible controls and keeps one remembered discount per type in
 * percentageAppliedValue and priceAppliedValue. A single product comes back from
 * ActivityPickProducts in onActivityResult and is held in chosenProduct until
 * validateAndCreateCoupon builds the request and, on success, opens the coupon detail screen.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.PageMode;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Coupon;
import com.almevo.datamodals.CouponRule;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.requestmodals.ModalRequestCreateCoupon;
import com.almevo.datamodals.responsemodal.ResponseCouponCreated;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityPickProducts;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityCreateCoupon extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.iv_back)
    ImageView         ivBack;
    @Bind(R.id.tv_title)
    TextView          tvTitle;
    @Bind(R.id.tv_add)
    TextView          tvAdd;
    @Bind(R.id.edt_coupon_name)
    TextInputEditText edtCouponName;
    @Bind(R.id.edt_coupon_name_container)
    TextInputLayout   edt_coupon_name_container;
    @Bind(R.id.edt_discount_value)
    TextInputEditText edtDiscountValue;
    @Bind(R.id.iv_minus)
    ImageView         ivMinus;
    @Bind(R.id.iv_add)
    ImageView         ivAdd;
    @Bind(R.id.edt_usage_limit)
    TextInputEditText edtUsageLimit;
    @Bind(R.id.tv_add_10)
    TextView          tvAdd10;
    @Bind(R.id.tv_add_100)
    TextView          tvAdd100;
    @Bind(R.id.tv_usage_hint)
    TextView          tvUsageHint;
    @Bind(R.id.rb_all_product)
    RadioButton              rbAllProduct;
    @Bind(R.id.rb_single_product)
    RadioButton              rbSingleProduct;
    @Bind(R.id.rb_coupon_type_percentage)
    RadioButton              rb_coupon_type_percentage;
    @Bind(R.id.rb_coupon_type_price)
    RadioButton              rb_coupon_type_price;
    @Bind(R.id.tv_all_product_selected_view)
    TextView                 tvAllProductSelectedView;
    @Bind(R.id.tv_select_single_product)
    TextView                 tvSelectSingleProduct;
    @Bind(R.id.tv_make_coupon_online_title)
    TextView                 tv_make_coupon_online_title;
    @Bind(R.id.iv_product_image)
    RoundedImageView         ivProductImage;
    @Bind(R.id.iv_product_name)
    TextView                 tvProductName;
    @Bind(R.id.iv_product_price)
    TextView                 tvProductPrice;
    @Bind(R.id.iv_remove_product)
    ImageView                ivRemoveProduct;
    @Bind(R.id.container_product_selected_info)
    RelativeLayout           containerProductSelectedInfo;
    @Bind(R.id.container_single_product_selected)
    FrameLayout              containerSingleProductSelected;
    @Bind(R.id.edt_discount_value_container)
    TextInputLayout          edtDiscountValueContainer;
    @Bind(R.id.edt_usage_limit_container)
    TextInputLayout          edtUsageLimitContainer;
    @Bind(R.id.show_pdp_switch)
    SwitchCompat             showPdpSwitch;
    @Bind(R.id.container_percentage_value_changer)
    RelativeLayout           containerPercentageValueChanger;
    @Bind(R.id.container_price_value_changer)
    RelativeLayout           containerPriceValueChanger;
    @Bind(R.id.show_only_for_online_payment_switch)
    SwitchCompat             showOnlyForOnlinePaymentSwitch;

    /**
     * The ranges in these messages match the checks in validateAndCreateCoupon: percentage 1 to
     * 99, price 50 to 5000, usage limit 1 to 1000. For the name, the code checks a trimmed length
     * of at least 5, and the filter set in viewInitialized caps it at 15.
     */
    final          String error_couponName               =
            "Please enter alphanumeric name between 5-15 characters";
    final          String error_discount_value           =
            "Please enter a whole number between 1 to 99";
    final          String error_discount_price_value     =
            "Please enter a whole number between 50 to 5000";
    final          String error_usage_limit              =
            "Please enter a whole number between 1 to 1000";
    /**
     * Request code for the product picker; onActivityResult reads a picked product only when a
     * result comes back with this code.
     */
    private static final int REQUEST_SELECT_PRODUCT_FOR_COUPON = 19;
    /**
     * Filled from the launch intent and sent with the opened event; when empty, a fallback referer
     * chosen by isFromIntro is sent instead.
     */
    String referer = "";
    /**
     * Stays null until the picker returns a product and is set back to null by removeProductInfo;
     * a single-product coupon cannot be saved while it is null.
     */
    private       Product           chosenProduct         = null;
    /**
     * isFromChat changes the defaults (public switch off, usage limit 1) and the referer handed to
     * the detail screen, while isFromIntro only affects the analytics referer.
     */
    private       boolean           isFromChat            = false;
    private       boolean           isFromIntro           = false;
    /**
     * The last discount shown under each coupon type, so switching types restores that type's
     * value; both start at their range's minimum.
     */
    private int percentageAppliedValue = 1;
    private int priceAppliedValue      = 50;

    @Override
    protected int contentViewId() {
        return R.layout.create_new_coupon;
    }

    @Override
    protected void viewInitialized() {
        // Without a bundle, both flags stay false and referer stays empty.
        if (intentBundle != null) {
            isFromChat = intentBundle.getBoolean("INTENT_KEY_IS_FROM_CHAT", false);
            isFromIntro = intentBundle.getBoolean("INTENT_KEY_IS_FROM_INTRO", false);
            referer = intentBundle.getString(AnalyticsKeys.REFERER);
        }
        if (isFromChat) {
            showPdpSwitch.setChecked(false);
        }
        else {
            showPdpSwitch.setChecked(true);
        }

        rbAllProduct.setOnCheckedChangeListener(this);
        rbSingleProduct.setOnCheckedChangeListener(this);
        // fromHtml renders the font tag, so the radio shows Price followed by a coloured New
        // label, and the spannable buffer keeps that styling.
        rb_coupon_type_price
                .setText(Html.fromHtml("Price <font color='#30BDAF'>New</font>"), TextView.BufferType.SPANNABLE);
        String makeCouponOnlineLabel =
                getResources().getString(R.string.make_this_coupon_only) + " <font color='#30BDAF'>New</font>";
        tv_make_coupon_online_title.setText(Html.fromHtml(makeCouponOnlineLabel), TextView.BufferType.SPANNABLE);
        rb_coupon_type_price.setOnCheckedChangeListener(this);
        rb_coupon_type_percentage.setOnCheckedChangeListener(this);
        AppUtils.runTask(new ActionCallbacks.Task() {
            @Override
            public void runIt() {
                // An empty referer, which is the case for callers that passed none, is replaced by
                // Coupon Education or Coupons, depending on whether the screen was opened from the
                // intro.
                if (!AppUtils.isEmpty(referer)) {
                    AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CREATE_COUPON_OPENED)
                            .put(AnalyticsKeys.REFERER, referer)
                            .track();
                }
                else {
                    AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CREATE_COUPON_OPENED)
                            .put(AnalyticsKeys.REFERER, isFromIntro ? "Coupon Education" : "Coupons")
                            .track();
                }
            }
        });
        // The type listeners are attached above, so if this changes the state it runs
        // onCheckedChanged, which sets the two-digit length filter and shows
        // percentageAppliedValue; the discount text written a few lines later then replaces that
        // with 10.
        rb_coupon_type_percentage.setChecked(true);
        if (isFromChat) {
            edtUsageLimit.setText("1");
        }
        else {
            edtUsageLimit.setText("100");
        }
        edtDiscountValue.setText("10");
        // These filters replace any the view already had: names are cut at 15 characters and typed
        // letters become upper case.
        InputFilter[] filterArray =
                new InputFilter[] { new InputFilter.LengthFilter(15), new InputFilter.AllCaps() };
        edtCouponName.setFilters(filterArray);
        // Losing focus with a name whose trimmed length is under 5 shows the error. Nothing here
        // clears it; that is left to the text watcher below.
        edtCouponName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String couponName = edtCouponName.getText().toString();
                    if (AppUtils.isEmpty(couponName) || couponName.trim().length() < 5) {
                        edt_coupon_name_container.setErrorEnabled(true);
                        edt_coupon_name_container.setError(error_couponName);
                    }
                }
            }
        });
        // The three watchers remove a field's error on any edit, so an error stays visible only
        // until the user starts correcting it; the next focus loss or save attempt can show it
        // again.
        edtUsageLimit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edtUsageLimitContainer.setErrorEnabled(false);
                edtUsageLimitContainer.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtDiscountValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edtDiscountValueContainer.setErrorEnabled(false);
                edtDiscountValueContainer.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtCouponName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edt_coupon_name_container.setErrorEnabled(false);
                edt_coupon_name_container.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Every listed id arrives here through the generated binder. The discount stepper cases store
     * their result, so the value remembered for the active type follows the field.
     */
    @OnClick ({ R.id.iv_back, R.id.tv_add, R.id.iv_minus, R.id.iv_add, R.id.tv_add_10_price,
                        R.id.tv_add_100_price, R.id.tv_add_10, R.id.tv_add_100, R.id.tv_select_single_product,
                        R.id.iv_remove_product, R.id.container_product_selected_info })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AppUtils.hideKeyboard(mContextActivity, edtUsageLimit);
                finish();
                break;
            case R.id.tv_add:
                validateAndCreateCoupon();
                break;
            // Steps of 5 within 1 to 99. Example: with the field at 3, minus gives 0 in
            // manuplateValues because 3 is not above 5, and the clamp then raises it to 1. With
            // 97, plus gives 102, clamped to 99.
            case R.id.iv_minus:
                percentageAppliedValue = manuplateValues(edtDiscountValue, 5, false, 1, 99, true);
                break;
            case R.id.iv_add:
                percentageAppliedValue = manuplateValues(edtDiscountValue, 5, true, 1, 99, true);
                break;
            // Price steps of 10 or 100 within 50 to 5000; these buttons sit in the container shown
            // only while the price type is checked.
            case R.id.tv_add_10_price:
                priceAppliedValue = manuplateValues(edtDiscountValue, 10, true, 50, 5000, true);
                break;
            case R.id.tv_add_100_price:
                priceAppliedValue = manuplateValues(edtDiscountValue, 100, true, 50, 5000, true);
                break;
            // Usage-limit steps; the result is not stored because the field itself is read again
            // on save.
            case R.id.tv_add_10:
                manuplateValues(edtUsageLimit, 10, true, 1, 1000, true);
                break;
            case R.id.tv_add_100:
                manuplateValues(edtUsageLimit, 100, true, 1, 1000, true);
                break;
            case R.id.tv_select_single_product:
            case R.id.container_product_selected_info:
                openPickProducts();
                break;
            // Checking the single-product radio first, which runs updateSingleProductUi if it was
            // not already checked, and then clearing the product leaves the single-product area
            // showing the select prompt.
            case R.id.iv_remove_product:
                rbSingleProduct.setChecked(true);
                removeProductInfo();
                break;
        }
    }

    /**
     * Runs every field check without stopping early, so all invalid fields show their errors
     * together. The request is sent only when all of them pass and the product scope is complete.
     */
    private void validateAndCreateCoupon() {
        String couponName = edtCouponName.getText().toString();
        int discountValue = CommonUtils.parseIntSafe(edtDiscountValue.getText().toString());
        int usageLimit = CommonUtils.parseIntSafe(edtUsageLimit.getText().toString());
        boolean singleProductSelectionChecked = rbSingleProduct.isChecked();
        boolean selectAllProductChecked = rbAllProduct.isChecked();
        boolean validationPassed = true;
        if (AppUtils.isEmpty(couponName) || couponName.trim().length() < 5) {
            validationPassed = false;
            edt_coupon_name_container.setErrorEnabled(true);
            edt_coupon_name_container.setError(error_couponName);
        }
        // The allowed range depends on the type: percentage 1 to 99, otherwise a price of 50 to
        // 5000. Example: 60 passes as a percentage but fails as a price.
        if (rb_coupon_type_percentage.isChecked()) {
            if (discountValue <= 0 || discountValue > 99) {
                validationPassed = false;
                edtDiscountValueContainer.setErrorEnabled(true);
                edtDiscountValueContainer.setError(error_discount_value);
            }
        }
        else {
            if (discountValue < 50 || discountValue > 5000) {
                validationPassed = false;
                edtDiscountValueContainer.setErrorEnabled(true);
                edtDiscountValueContainer.setError(error_discount_price_value);
            }
        }
        if (usageLimit <= 0 || usageLimit > 1000) {
            validationPassed = false;
            edtUsageLimitContainer.setErrorEnabled(true);
            edtUsageLimitContainer.setError(error_usage_limit);
        }

        if (validationPassed) {
            boolean everythingSetforSaving = false;
            // A scope must be chosen, and the single-product scope also needs chosenProduct. Each
            // missing piece shows its own toast and blocks the request.
            if (selectAllProductChecked || singleProductSelectionChecked) {
                everythingSetforSaving = true;
            }
            else {
                AppUtils.showToast(mContextActivity, "Please select Product for this coupon");
            }
            if (singleProductSelectionChecked && chosenProduct == null) {
                AppUtils.showToast(mContextActivity, "Please select a Product for this coupon");
                everythingSetforSaving = false;
            }
            if (everythingSetforSaving) {
                // The name serves as both code and description, each user may apply the coupon
                // once, and usageLimit caps its total uses.
                ModalRequestCreateCoupon coupon = new ModalRequestCreateCoupon();
                coupon.setCode(couponName);
                coupon.setDescription(couponName);
                coupon.setMaxAllowdPerUser("1");
                coupon.setSellerId(SharedPrefUtils.getUserID(mContextActivity));
                coupon.setMaxAllowdPerCoupon(usageLimit);
                // action is PERCENTAGE or VALUE according to the checked type radio, and
                // actionValue carries the number in that unit.
                if (rb_coupon_type_percentage.isChecked()) {
                    coupon.setAction("PERCENTAGE");
                }
                if (rb_coupon_type_price.isChecked()) {
                    coupon.setAction("VALUE");
                }
                coupon.setActionValue(discountValue);
                coupon.setIsActive(true);
                // Public visibility follows the switch, which starts on except when the screen is
                // opened from chat.
                coupon.setPublic(showPdpSwitch.isChecked());
                coupon.setOnlineOrderOnly(showOnlyForOnlinePaymentSwitch.isChecked());
                // Exactly one rule is sent: SINGLE_PRODUCT carrying the picked product's id, or
                // ALL_PRODUCT with no value.
                List<CouponRule> couponRuleVaues = new ArrayList<>();
                CouponRule rule = new CouponRule();
                couponRuleVaues.add(rule);
                if (singleProductSelectionChecked && chosenProduct != null) {
                    rule.setRuleType("SINGLE_PRODUCT");
                    rule.setValue(chosenProduct.getId());
                }
                if (selectAllProductChecked) {
                    rule.setRuleType("ALL_PRODUCT");
                }

                coupon.setCouponRuleVaues(couponRuleVaues);
                ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).createCoupon(coupon)
                        .enqueue(new ApiCallback<ResponseCouponCreated>(mContextActivity, true, false,
                        ApiConstants.CREATE_COUPON, "blocking", true) {
                    @Override
                    protected void onSuccessStatus200(final ResponseCouponCreated response) {
                        // Navigation and analytics happen only when the response holds a coupon
                        // with a non-empty id; otherwise this screen stays open and nothing is
                        // shown.
                        if (response != null) {
                            final Coupon coupon = response.getCoupon();
                            if (response != null && coupon != null && !AppUtils.isEmpty(coupon.getId())) {
                                // isPrivate is read before the work is handed to runTask, so the
                                // event records the switch as it was when the success arrived.
                                final boolean isPrivate = !showPdpSwitch.isChecked();
                                onSuccessFullCreationOfCoupon(coupon.getId());
                                AppUtils.runTask(new ActionCallbacks.Task() {
                                    @Override
                                    public void runIt() {
                                        int t_maxAllowdPerCoupon = coupon.getMaxAllowdPerCoupon();
                                        String t_actionValue = coupon.getActionValue();
                                        // The returned coupon's rule type is mapped to the labels
                                        // All and Single for analytics, and any other value passes
                                        // through unchanged. The event is skipped when the limit
                                        // is not positive or the value or type is empty.
                                        String t_action_type = CouponRule.getCouponType(coupon);
                                        if ("ALL_PRODUCT".equalsIgnoreCase(t_action_type)) {
                                            t_action_type = "All";
                                        }
                                        else if ("SINGLE_PRODUCT".equalsIgnoreCase(t_action_type)) {
                                            t_action_type = "Single";
                                        }
                                        if (t_maxAllowdPerCoupon > 0 && !AppUtils.isEmpty(t_actionValue) &&
                                                !AppUtils.isEmpty(t_action_type)) {
                                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.COUPON_CREATED)
                                                    .put(AnalyticsKeys.USAGE_LIMIT, usageLimit)
                                                    .put(AnalyticsKeys.COUPON_TYPE, t_action_type)
                                                    .put(AnalyticsKeys.ACTION_VALUE, t_actionValue)
                                                    .put(AnalyticsKeys.IS_PRIVATE, isPrivate)
                                                    .put(AnalyticsKeys.ONLINE_ORDER_ONLY,
                                                            showOnlyForOnlinePaymentSwitch.isChecked())
                                                    .track();
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // A 200 response without a body is ignored: no navigation and no message.
                    @Override
                    protected void onSuccessStatus200Null() {

                    }
                });
            }
        }
    }

    /**
     * Starts this screen for a result with request code 55, passing the two flags and the referer
     * that viewInitialized reads back.
     */
    public static void gotoCreateCouponScreen(Activity context,
            boolean isFromChat, boolean isFromIntro, String referer) {
        Intent intent = new Intent(context, ActivityCreateCoupon.class);
        intent.putExtra("INTENT_KEY_IS_FROM_CHAT", isFromChat);
        intent.putExtra("INTENT_KEY_IS_FROM_INTRO", isFromIntro);
        intent.putExtra("INTENT_KEY_IS_FROM_INTRO", isFromIntro);
        intent.putExtra(AnalyticsKeys.REFERER, referer);
        context.startActivityForResult(intent, 55);
    }

    /**
     * Opens the detail screen for the new coupon, with Chat or Coupons as the referer depending on
     * isFromChat.
     */
    private void onSuccessFullCreationOfCoupon(String couponId) {
        ActivityCouponDetail
                .gotoCouponDetail(this, couponId, true, isFromChat, isFromChat ? "Chat" : "Coupons");

    }

    /**
     * Reads the field as an int, steps it up by increment or down without going below 0, clamps it
     * to min..max, writes it back and returns it. With isDiscountValueView false the step is
     * skipped and only the clamp applies. If anything in the try throws, the stack trace is
     * printed and the last assigned value is returned, which is -1 when the parse itself failed.
     */
    private int manuplateValues(TextView view, int increment, boolean isAdd, int min, int max,
            boolean isDiscountValueView) {
        int reqtValue = -1;
        try {
            reqtValue = CommonUtils.parseIntSafe(view.getText().toString());
            if (isDiscountValueView) {
                if (isAdd) {
                    reqtValue += increment;
                }
                else {
                    if (reqtValue > increment) {
                        reqtValue -= increment;
                    }
                    else {
                        reqtValue = 0;
                    }
                }
            }
            reqtValue = getValueAccordingToMinMax(min, max, reqtValue, view);

            view.setText("" + reqtValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return reqtValue;
    }

    /**
     * Clamps reqtValue to min..max. Example with 50..5000: 5100 gives 5000, 20 gives 50, and 300
     * is returned unchanged.
     */
    private int getValueAccordingToMinMax(int min, int max, int reqtValue, TextView view) {
        if (reqtValue >= min) {
            if (reqtValue <= max) {
            }
            else {
                reqtValue = max;
            }
        }
        else {

            reqtValue = min;
        }
        return reqtValue;
    }

    /**
     * Asks the picker for products in COUPON page mode with one remaining slot; the choice comes
     * back to onActivityResult under REQUEST_SELECT_PRODUCT_FOR_COUPON.
     */
    private void openPickProducts() {
        switchActivity(ActivityPickProducts.class,
                REQUEST_SELECT_PRODUCT_FOR_COUPON, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("PAGEMODE", PageMode.COUPON.getValue());
                        bundle.putInt("remainingProducts", 1);
                        intent.putExtras(bundle);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its code, first goes to ActivityCouponDetail's handler along with
        // isFromChat; the product branch below then runs only for a RESULT_OK picker result.
        ActivityCouponDetail
                .activityResultOnCouponSelection(this, requestCode, resultCode, data, isFromChat);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_PRODUCT_FOR_COUPON:
                    if (data != null) {
                        // The picked product arrives as JSON. A missing or empty extra, or JSON
                        // that does not yield a product, leaves the current choice as it was.
                        String reqProductArrjson =
                                data.getStringExtra("SELECTED_PRODUCT_COUPON_SHARE");
                        if (!AppUtils.isEmpty(reqProductArrjson)) {
                            Product product =
                                    JsonUtils.fromJson(reqProductArrjson, Product.class);
                            if (product != null) {
                                chosenProduct = product;
                                updateSingleProductUi();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * First shows the empty single-product state, with the select prompt visible and the product
     * card hidden. When a product is chosen, it swaps to the card filled with that product's
     * image, name and formatted price.
     */
    private void updateSingleProductUi() {
        tvAllProductSelectedView.setVisibility(View.GONE);
        containerSingleProductSelected.setVisibility(View.VISIBLE);
        tvSelectSingleProduct.setVisibility(View.VISIBLE);
        containerProductSelectedInfo.setVisibility(View.GONE);
        if (chosenProduct != null) {
            tvSelectSingleProduct.setVisibility(View.GONE);
            containerProductSelectedInfo.setVisibility(View.VISIBLE);
            String imageUrl = chosenProduct.getImage();
            String name = chosenProduct.getName();
            String price = chosenProduct.getApplicablePrice();
            String priceFormated = CommonUtils.formatPrice(price);
            ImageUtils.loadImage(mContextActivity, imageUrl, ivProductImage);
            AppUtils.setText(name, tvProductName);
            AppUtils.setText(priceFormated, tvProductPrice);
        }
    }

    /**
     * Returns to the same empty single-product state and blanks the image and texts, so a later
     * save with the single scope is refused until a new product is picked.
     */
    void removeProductInfo() {
        chosenProduct = null;
        tvAllProductSelectedView.setVisibility(View.GONE);
        containerSingleProductSelected.setVisibility(View.VISIBLE);
        tvSelectSingleProduct.setVisibility(View.VISIBLE);
        containerProductSelectedInfo.setVisibility(View.GONE);
        ImageUtils.loadImage(mContextActivity, "", ivProductImage);
        AppUtils.setText("", tvProductName);
        AppUtils.setText("", tvProductPrice);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Radio groups call this for both the button being unchecked and the one being checked, so
        // each branch acts only when isChecked is true; the keyboard is hidden on any change.
        if (buttonView != null) {
            AppUtils.hideKeyboard(mContextActivity, edtUsageLimit);
            switch (buttonView.getId()) {
                case R.id.rb_coupon_type_percentage:
                    // Before the percentage value is shown, the current text is saved as the price
                    // value (50 if not positive), and the length filter drops to 2 digits, enough
                    // for 99. Example: with the price field at 250, switching stores 250 and shows
                    // percentageAppliedValue.
                    if (isChecked) {
                        priceAppliedValue =
                                CommonUtils.parseIntSafe(edtDiscountValue.getText().toString());
                        priceAppliedValue = priceAppliedValue > 0 ? priceAppliedValue : 50;
                        setFilter(edtDiscountValue, new InputFilter.LengthFilter(2));
                        containerPercentageValueChanger.setVisibility(View.VISIBLE);
                        containerPriceValueChanger.setVisibility(View.GONE);
                        edtDiscountValueContainer
                                .setHint(getResources().getString(R.string.discount_value_percentage));
                        edtDiscountValue.setText("" + percentageAppliedValue);
                    }
                    break;
                case R.id.rb_coupon_type_price:
                    // Mirror of the branch above: the current text is saved as the percentage (1
                    // if not positive), and the 4-digit limit fits the 5000 maximum.
                    if (isChecked) {
                        percentageAppliedValue =
                                CommonUtils.parseIntSafe(edtDiscountValue.getText().toString());
                        percentageAppliedValue = percentageAppliedValue > 0 ? percentageAppliedValue : 1;
                        setFilter(edtDiscountValue, new InputFilter.LengthFilter(4));
                        containerPercentageValueChanger.setVisibility(View.GONE);
                        containerPriceValueChanger.setVisibility(View.VISIBLE);
                        edtDiscountValueContainer
                                .setHint(getResources().getString(R.string.discount_value_rs));
                        edtDiscountValue.setText("" + priceAppliedValue);
                    }
                    break;
                case R.id.rb_all_product:
                    // Showing the all-products label hides the whole single-product container,
                    // including any chosen product. chosenProduct itself is kept, and the save
                    // ignores it while this scope is checked.
                    if (isChecked) {
                        tvAllProductSelectedView.setVisibility(View.VISIBLE);
                        containerSingleProductSelected.setVisibility(View.GONE);
                    }
                    break;
                case R.id.rb_single_product:
                    if (isChecked) {
                        updateSingleProductUi();
                    }
                    break;
            }
        }
    }

    /**
     * Callers here pass only a LengthFilter, so after a type switch the discount field carries
     * just that limit: 2 digits for percentage and 4 for price.
     */
    public static void setFilter(EditText editTextView, InputFilter inputFilter) {
        InputFilter[] arrayFilters;
        arrayFilters = editTextView.getFilters();
        if (arrayFilters == null) {
            // copy old filter values to grown filter array
            InputFilter[] newFilters = new InputFilter[arrayFilters.length + 1];
            System.arraycopy(arrayFilters, 0, newFilters, 0, arrayFilters.length);
            // add new input filter
            newFilters[arrayFilters.length] = inputFilter;
            // set total input filters
            editTextView.setFilters(newFilters);
        }
        else {
            // replaces all existing filters with the given one
            editTextView.setFilters(new InputFilter[] { inputFilter });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

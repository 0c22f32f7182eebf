/*
 * Shows and edits a seller's payment preferences: cash on delivery (COD) with its charges, service
 * area, courier partners and optional order-value limits, plus a FreeCharge online-payment option.
 * viewInitialized hides the content, wires listeners and loads the preferences from the API. The
 * response becomes paymentPreferences, a working copy that switches, area choices and partner or
 * city results edit in place, and the update* methods redraw views from it. The proceed button
 * validates the copy and posts it with the current field values. The shared isOnProcess flag keeps
 * save and city updates from overlapping, and the back button compares the copy with the loaded
 * selections before it discards changes.
 */
package com.almevo.ui.activites.shop_setup;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.listeners.EditableChangeListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.COdDetails;
import com.almevo.datamodals.FreeChargeDetails;
import com.almevo.datamodals.Vendor;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.datamodals.responsemodal.PaymentPreferancesModal;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityCitySelection;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.ui.custom_views.PrefixEditTexMine;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Depends on BaseActivity for intentBundle, mContextActivity, isOnScreen, isOnProcess and the
 * switchActivity helpers, and relies on its viewInitialized callback running after views are
 * bound.
 */
public class ActivityPaymentSettings extends BaseActivity{

    /**
     * The fields annotated with Bind are filled when ButterKnife.bind runs in onCreate and set to
     * null on unbind. Each one must keep a type that its layout view can be cast to.
     */
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.custom_toolbar_inner)
    RelativeLayout customToolbarInner;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.tv_freecharge_status)
    TextView tvFreechargeStatus;
    @Bind(R.id.button_freecharge_learnmore)
    TextView buttonFreechargeLearnmore;
    @Bind(R.id.button_freecharge_connect)
    TextView buttonFreechargeConnect;
    @Bind(R.id.freecharge_switch)
    SwitchCompat freechargeSwitch;
    @Bind(R.id.tv_freecharge_email)
    TextView tvFreechargeEmail;
    @Bind(R.id.tv_freecharge_phone)
    TextView tvFreechargePhone;
    @Bind(R.id.button_freecharge_manage)
    TextView buttonFreechargeManage;
    @Bind(R.id.freecharge_botam_layout)
    LinearLayout freechargeBotamLayout;
    @Bind(R.id.cod_switch)
    SwitchCompat codSwitch;
    @Bind(R.id.service_layout)
    LinearLayout serviceLayout;
    @Bind(R.id.cod_botam_layout)
    LinearLayout codBotamLayout;
    /**
     * The three PrefixEditTexMine inputs are read with getValue() throughout validation, the
     * discard check and saving.
     */
    @Bind(R.id.input_cod_charges)
    PrefixEditTexMine inputCodCharges;
    @Bind(R.id.input_layout_cod_charges)
    TextInputLayout inputLayoutCodCharges;
    @Bind(R.id.top_layout)
    ScrollView topLayout;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.tv_guarantee)
    TextView tvGuarantee;
    @Bind(R.id.garanti_layout)
    LinearLayout garantiLayout;
    @Bind(R.id.top_line)
    View topLine;
    @Bind(R.id.top_image)
    ImageView topImage;
    @Bind(R.id.tv_support)
    TextView tvSupport;
    @Bind(R.id.all_india_image)
    ImageView allIndiaImage;
    @Bind(R.id.all_india_layout)
    LinearLayout allIndiaLayout;
    @Bind(R.id.local_image)
    ImageView localImage;
    @Bind(R.id.tv_local)
    TextView tvLocal;
    @Bind(R.id.loacl_layout)
    LinearLayout loaclLayout;
    @Bind(R.id.tv_all_india_diabled)
    TextView tvAllIndiaDiabled;
    @Bind(R.id.mycourier_image)
    ImageView mycourierImage;
    @Bind(R.id.tv_mycourier)
    TextView tvMycourier;
    @Bind(R.id.mycourier_hint_iv)
    TextView mycourierHintIv;
    @Bind(R.id.mycourier_layout)
    LinearLayout mycourierLayout;
    @Bind(R.id.mycourier_count_tv)
    TextView mycourierCountTv;
    @Bind(R.id.tv_mycourier_edit)
    LinearLayout tvMycourierEdit;
    @Bind(R.id.price_range_hint_tv)
    TextView priceRangeHintTv;
    @Bind(R.id.input_minimum_charge)
    PrefixEditTexMine inputMinimumCharge;
    @Bind(R.id.input_layout_minimum_charge)
    TextInputLayout inputLayoutMinimumCharge;
    @Bind(R.id.input_maximum_charge)
    PrefixEditTexMine inputMaximumCharge;
    @Bind(R.id.input_layout_maximum_charge)
    TextInputLayout inputLayoutMaximumCharge;
    @Bind(R.id.container_custom_toolbar_header)
    LinearLayout containerCustomToolbarHeader;
    @Bind(R.id.price_range_switch)
    SwitchCompat priceRangeSwitch;
    @Bind(R.id.lyt_mycourier_hint)
    LinearLayout lytMycourierHint;

    /**
     * Set in viewInitialized and used for the USERID sent with every request, the MYCITY city name
     * and the one-time COD notice flag.
     */
    SharedPrefUtils prefUtils;

    // request codes for the started activities
    private static int REQUEST_SERVICE_AREA=0;
    /**
     * onActivityResult also uses this to recognize the courier partner picker's result. The other
     * request codes this screen starts with, 9, 105 and 1, are written as literals at their call
     * sites.
     */
    private static int REQUEST_COURIER_PARTNERS=37;

    /**
     * Null until loadPaymentSettings succeeds. After that it is the working copy that listeners
     * and results edit in place and savePaymentSettings sends, and a successful load ensures its
     * COD details are non-null.
     */
    PaymentPreferancesModal paymentPreferences;

    /**
     * These hold the selections as loaded, so that confirmDiscardOrFinish can tell whether the
     * user changed either payment method. Both stay false when the matching details were absent
     * from the response.
     */
    boolean initialCodSelected=false;
    boolean initialFreechargeSelected=false;
    /**
     * Copy of the COD service availability as it stood after loading, set in handlePreferences.
     */
    String serviceAvailability="";
    /**
     * Stays empty when the screen opens without an intent bundle. It is sent with analytics events
     * and passed to the FreeCharge registration and shop setup screens.
     */
    String shopId="";
    /**
     * When true, a successful save continues to ActivitySetupyourShop instead of only finishing
     * this screen.
     */
    boolean isShopSetupFlow=false;


    @Override
    protected int contentViewId() {
        return R.layout.activity_payment_settings;
    }

    /**
     * Reads the extras, logs the screen view, hides the content until data arrives, sets the
     * header, attaches the switch and input listeners, and starts the load.
     */
    @Override
    protected void viewInitialized() {

        // intentBundle can be null when the activity was started without extras; shopId and
        // isShopSetupFlow then keep their defaults.
        if (intentBundle!=null) {
            shopId = intentBundle.getString(AnalyticsKeys.SHOP_ID);
            isShopSetupFlow = intentBundle.getBoolean("SHOPSETUPFLOW");
        }

        CommonUtils.trackLegacyAction(AnalyticsEvents.PAYMENT_SETTINGS_VIEWED);

        // Analytics problems are caught and ignored, so a JSON error never stops the screen from
        // opening.
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalyticsKeys.SHOP_ID,shopId);
            CommonUtils.trackEvent(mContextActivity,jsonObject,AnalyticsEvents.PAYMENT_SETTINGS_OPENED);
        }catch (Exception e){

        }


        prefUtils=SharedPrefUtils.getInstance(mContextActivity);

        // Content and the proceed button stay hidden until handlePreferences shows them, so no
        // control can be used before paymentPreferences exists.
        topLayout.setVisibility(View.GONE);
        buttonProceed.setVisibility(View.GONE);
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        textHeadeTitle.setText(getResources().getString(R.string.payment_settings));

        // The guarantee entry shows only when the stored guaranteeAvailable flag is true; the
        // default false hides it.
        if (prefUtils.getValue("guaranteeAvailable",false)){
            garantiLayout.setVisibility(View.VISIBLE);
        }else {
            garantiLayout.setVisibility(View.GONE);
        }

        // Copies the switch state into the FreeCharge details. The listener also fires when code
        // calls setChecked with a different value, and when no FreeCharge details exist the change
        // is not recorded.
        freechargeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (paymentPreferences!=null && paymentPreferences.getFreeChargeDetails()!=null){
                    paymentPreferences.getFreeChargeDetails().setFreeChargeSelected(isChecked);
                }
            }
        });

        // Writes the COD choice into the model and enables or dims the COD block to match. It runs
        // both for user taps and for setChecked calls that change the state.
        codSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (paymentPreferences!=null && paymentPreferences.getCodDetails()!=null){
                    paymentPreferences.getCodDetails().setCashOnDeliverySelected(isChecked);
                }
                if (isChecked){
                    enableCodSection();
                }else {
                    disableCodSection();
                }
            }
        });
        // Runs only on a user tap, after the switch has already toggled, so isChecked() is the new
        // state. The COD notice appears the first time COD is turned on, and the stored
        // CODEDUCATION1 flag keeps it from showing again on later taps or visits.
        codSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (codSwitch.isChecked()){
                    if (!prefUtils.getValue("CODEDUCATION1",false)) {
                        prefUtils.saveValue("CODEDUCATION1", true);
                        CommonUtils.showAttestedProofDialog(mContextActivity, "COD on Almevo", "Almevo does not provide COD services. Please select COD serviceable area based on courier companies you work with", null, null);
                    }
                }
            }
        });

        // Turning limits on or off updates the model first and then shows or hides the two limit
        // inputs. Nothing happens when COD details are missing.
        priceRangeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (paymentPreferences!=null && paymentPreferences.getCodDetails()!=null){
                    paymentPreferences.getCodDetails().setLimitEnable(isChecked);
                    updateChargeLimitViews();
                }
            }
        });

        // Editing a limit clears its error as soon as the text changes, so a message set by
        // validatePaymentInputs disappears once the user starts correcting the value.
        inputMinimumCharge.setEditableChangeListener(new EditableChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                inputLayoutMinimumCharge.setErrorEnabled(false);
                inputLayoutMinimumCharge.setError(null);
            }
        });

        inputMaximumCharge.setEditableChangeListener(new EditableChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                inputLayoutMaximumCharge.setErrorEnabled(false);
                inputLayoutMaximumCharge.setError(null);
            }
        });

        // Started last. Its callback arrives later and calls setChecked on the switches, which
        // runs the listeners attached above.
        loadPaymentSettings();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler for every listed view, dispatched by view id. Each case only edits
     * paymentPreferences, redraws views or starts another screen; only the proceed case sends
     * data.
     */
    @OnClick({R.id.button_proceed,R.id.back_button,R.id.all_india_layout,R.id.loacl_layout,R.id.mycourier_layout,R.id.price_range_hint_tv,R.id.button_freecharge_learnmore,R.id.button_freecharge_connect,R.id.button_freecharge_manage,R.id.mycourier_hint_iv,R.id.tv_mycourier_edit})
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.button_proceed:
                // isOnProcess blocks a second save while one is in flight. The connectivity check
                // runs only when validation passes, because && stops at the first false.
                if (!isOnProcess) {
                    if (validatePaymentInputs() && CommonUtils.checkInternetAndNotify(mContextActivity)) {
                        savePaymentSettings();
                    }
                }

                break;

            case R.id.back_button:

                // Back does not finish at once; it first checks for unsaved changes.
                confirmDiscardOrFinish();

                break;

            case R.id.all_india_layout:

                // Picking all-India only changes the model and the icons; nothing is sent until
                // proceed saves.
                if (paymentPreferences!=null && paymentPreferences.getCodDetails()!=null) {
                    paymentPreferences.getCodDetails().setServiceAvailability(CommonUtils.ShippingType.ALLINDIA.toString());
                }

                updateServiceAvailabilityViews();

                break;

            case R.id.loacl_layout:

                // With no city stored, the city picker opens with request 105 instead. Local is
                // applied later, once saveCityPreference succeeds for the chosen city.
                if (prefUtils.getValue("MYCITY", "") == null || prefUtils.getValue("MYCITY", "").length() <= 0) {
                    switchActivity(ActivityCitySelection.class, 105);
                }else {
                    if (paymentPreferences!=null && paymentPreferences.getCodDetails()!=null) {
                        paymentPreferences.getCodDetails().setServiceAvailability(CommonUtils.ShippingType.LOCAL.toString());
                    }
                    updateServiceAvailabilityViews();
                }
                break;

            case R.id.mycourier_layout:

                // paymentPreferences must already be loaded here, which holds because these views
                // are only visible after a successful load. Courier partners are offered only when
                // the shop-level service ability matches SHIPPING; otherwise a dialog explains how
                // to enable the courier preference.
                if (paymentPreferences.getServiceAbility()!=null && CommonUtils.ShippingType.SHIPPING.matches(paymentPreferences.getServiceAbility())) {

                    // When partners are already chosen, the tap switches straight to SHIPPING.
                    // When none are chosen, the picker opens, and SHIPPING is set only if it
                    // returns a non-empty list.
                    if(paymentPreferences.getCodDetails()!=null && paymentPreferences.getCodDetails().getCourierVendorsList()!=null && paymentPreferences.getCodDetails().getCourierVendorsList().size()>0){
                        if (paymentPreferences!=null && paymentPreferences.getCodDetails()!=null) {
                            paymentPreferences.getCodDetails().setServiceAvailability(CommonUtils.ShippingType.SHIPPING.toString());
                        }

                        updateServiceAvailabilityViews();
                    }else{
                        // The current list is sent as JSON under SELECTEDVENDIORS, the same key
                        // onActivityResult reads the chosen list back from.
                        switchActivity(ActivitySelectCodPartners.class, REQUEST_COURIER_PARTNERS, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                if (paymentPreferences!=null && paymentPreferences.getCodDetails()!=null) {
                                    if (paymentPreferences!=null && paymentPreferences.getCodDetails().getCourierVendorsList()!=null){
                                        intent.putExtra("SELECTEDVENDIORS", JsonUtils.getGson().toJson(paymentPreferences.getCodDetails().getCourierVendorsList()));
                                    }
                                }
                            }
                        });
                    }


                }else {

                    CommonUtils.showCodPartnersDialog(mContextActivity,getResources().getString(R.string.enable_courier_preference),getResources().getString(R.string.enable_courier_preference_message));
                }


                break;

            case R.id.mycourier_hint_iv:

                // Logs a help click, then opens the help article given by a fixed id and category
                // name.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.CATEGORY, "Buyer Protection");
                    jsonObject.put(AnalyticsKeys.TITLE, " About FreeCharge");
                    CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.HELP_CLICKED);
                } catch (Exception e) {

                }

                switchActivity(ActivityZendeskArticleDetail.class,false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("ARTICLEID",211696549L);
                        intent.putExtra("CATEGORYNAME","Courier Partners");
                    }
                });

                break;

            case R.id.tv_mycourier_edit:
                // Opens the partner picker even when partners already exist; its result replaces
                // the whole list.
                switchActivity(ActivitySelectCodPartners.class, REQUEST_COURIER_PARTNERS, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        if (paymentPreferences!=null && paymentPreferences.getCodDetails()!=null) {
                            if (paymentPreferences!=null && paymentPreferences.getCodDetails().getCourierVendorsList()!=null){
                                intent.putExtra("SELECTEDVENDIORS", JsonUtils.getGson().toJson(paymentPreferences.getCodDetails().getCourierVendorsList()));
                            }
                        }
                    }
                });

                break;

            case R.id.price_range_hint_tv:

                // Logs a help click and shows the COD limits explanation dialog; the model is not
                // touched.
                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.CATEGORY, "COD Limits");
                    CommonUtils.trackEvent(mContextActivity,jsonObject,AnalyticsEvents.HELP_CLICKED);
                }catch (Exception e){

                }

                CommonUtils.showCourierPartnersDialog(mContextActivity,getResources().getString(R.string.cod_limits_title),getResources().getString(R.string.cod_limits_message),getResources().getString(R.string.cod_limits_message1),null,R.drawable.android_x4_icon_16);

                break;

            case R.id.button_freecharge_learnmore:

                switchActivity(ActivityAboutFreecharge.class,false);

                break;

            case R.id.button_freecharge_connect:

                // Passes whether FreeCharge is already connected, plus the shop id. The result
                // with request code 9 marks FreeCharge connected and selected in onActivityResult.
                try{
                    JSONObject jsonObject =new JSONObject();
                    jsonObject.put(AnalyticsKeys.SHOP_ID,shopId);
                    CommonUtils.trackEvent(mContextActivity,jsonObject,AnalyticsEvents.FREECHARGE_CONNECT_CLICKED);

                }catch (Exception e){

                }

                switchActivity(ActivityFreechargeRegister.class, 9, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        if (paymentPreferences != null && paymentPreferences.getFreeChargeDetails() != null) {
                            intent.putExtra("isConnected", paymentPreferences.getFreeChargeDetails().isFreeChargeConnected());
                        }
                        intent.putExtra(AnalyticsKeys.SHOP_ID,shopId);
                    }
                });

                break;

            case R.id.button_freecharge_manage:
                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.SHOP_ID,shopId);

                    CommonUtils.trackEvent(mContextActivity,jsonObject,AnalyticsEvents.FREECHARGE_MANAGE_CLICKED);
                }catch (Exception e){

                }

                // Started with request code 1. onActivityResult has no branch for that code, so
                // returning from the account screen does not redraw this one.
                switchActivity(ActivityUpdateFreechargeAccount.class,1);

                break;

        }
    }

    /**
     * Fetches the user's payment preferences. Every outcome except a 200 response with a body
     * closes the screen while it is showing, so the content is never displayed without data.
     */
    private void loadPaymentSettings() {

        ApiClient.getService(prefUtils).getPaymentPreferences(prefUtils.getValue("USERID", "")).enqueue(new ApiCallback(mContextActivity,true,true, ApiConstants.GET_PAYMENT_PREFERENCES,"blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                handlePreferences((PaymentPreferancesModal) response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // isOnScreen keeps the callback from finishing or touching views once the activity
                // is no longer showing.
                if (isOnScreen) {
                    finish();
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    finish();
                }
            }

            @Override
            protected void onSuccessStatusNon200(int code, String message) {
                super.onSuccessStatusNon200(code, message);
                if (isOnScreen) {
                    // Clears isOnProcess and shows the server's message before closing.
                    isOnProcess = false;
                    CommonUtils.showMessage(code, message, mContextActivity);
                    finish();
                }
            }

            // Shows the content and adopts the response as the working copy. It then fills in
            // defaults, records the initial selections and draws the COD, FreeCharge and limit
            // views in that order.
            protected void handlePreferences(PaymentPreferancesModal response){

                if (isOnScreen && response!=null) {

                    topLayout.setVisibility(View.VISIBLE);
                    buttonProceed.setVisibility(View.VISIBLE);

                    paymentPreferences=response;

                    // A missing COD block is replaced by a new COdDetails, so getCodDetails() is
                    // non-null from here on, and initialCodSelected keeps its false default.
                    if (paymentPreferences.getCodDetails()!=null){
                        initialCodSelected=paymentPreferences.getCodDetails().isCashOnDeliverySelected();
                    }else {
                        paymentPreferences.setCodDetails(new COdDetails());
                    }

                    // FreeCharge details are not created when absent; the FreeCharge views then
                    // stay hidden and its switch listener ignores changes.
                    if (paymentPreferences.getFreeChargeDetails()!=null){
                        initialFreechargeSelected=paymentPreferences.getFreeChargeDetails().isFreeChargeSelected();
                    }

                    // A missing service area defaults to ALLINDIA before any view reads it.
                    if (paymentPreferences.getCodDetails()!=null && paymentPreferences.getCodDetails().getServiceAvailability()==null) {
                        paymentPreferences.getCodDetails().setServiceAvailability(CommonUtils.ShippingType.ALLINDIA.toString());
                    }

                    if (paymentPreferences.getCodDetails()!=null){
                        serviceAvailability=paymentPreferences.getCodDetails().getServiceAvailability();
                    }

                    // COD views come first. updateCodViews sets the COD switch and calls
                    // updateServiceAvailabilityViews, which rewrites an unrecognized area to
                    // ALLINDIA.
                    updateCodViews();
                    updateFreechargeViews();

                    if (paymentPreferences.getCodDetails()!=null){
                        // setChecked calls the listener only when the state changes, so when
                        // limits are off the switch stays unchecked without a callback. The
                        // explicit updateChargeLimitViews call below covers that case.
                        priceRangeSwitch.setChecked(paymentPreferences.getCodDetails().isLimitEnable());
                        // A limit of zero or less leaves its field empty instead of showing 0; a
                        // positive value is concatenated into a string and passed through
                        // formatDecimal.
                        if (paymentPreferences.getCodDetails().getCodMaxValue()>0){
                            inputMaximumCharge.setText(CommonUtils.formatDecimal(""+paymentPreferences.getCodDetails().getCodMaxValue()));
                        }
                        if (paymentPreferences.getCodDetails().getCodMinValue()>0){
                            inputMinimumCharge.setText(CommonUtils.formatDecimal("" + paymentPreferences.getCodDetails().getCodMinValue()));
                        }
                    }

                    updateChargeLimitViews();
                }

            }
        });
    }

    /**
     * Hides every FreeCharge view, then reveals only what fits the current state. When both
     * connected flags are true, the switch and account block show. Details with either flag false
     * show only the connect button, and missing details show nothing.
     */
    private void updateFreechargeViews() {

        // Guards against being called when the views are not bound.
        if (freechargeBotamLayout!=null) {

            freechargeBotamLayout.setVisibility(View.GONE);
            buttonFreechargeConnect.setVisibility(View.GONE);
            freechargeSwitch.setVisibility(View.GONE);
            tvFreechargeStatus.setVisibility(View.GONE);
            freechargeSwitch.setVisibility(View.GONE);

            if (paymentPreferences!=null && paymentPreferences.getFreeChargeDetails()!=null) {
                if (paymentPreferences.getFreeChargeDetails().isFreeChargeConnected() && paymentPreferences.getFreeChargeDetails().isFCPlusConnected()) {

                    freechargeSwitch.setVisibility(View.VISIBLE);

                    freechargeBotamLayout.setVisibility(View.VISIBLE);

                    // Only a null email hides the line; an empty string still shows it.
                    if (paymentPreferences.getFreeChargeDetails().getEmail()==null) {
                        tvFreechargeEmail.setVisibility(View.GONE);
                    }else {
                        tvFreechargeEmail.setVisibility(View.VISIBLE);
                        tvFreechargeEmail.setText(paymentPreferences.getFreeChargeDetails().getEmail());
                    }

                    AppUtils.setText(paymentPreferences.getFreeChargeDetails().getMobileNumber(),tvFreechargePhone);

                    // A status other than Active, compared ignoring case, gets theme_color. Active
                    // or no status gets color_btn.
                    if (paymentPreferences.getFreeChargeDetails().getStatus()!=null && !paymentPreferences.getFreeChargeDetails().getStatus().equalsIgnoreCase("Active")) {
                        AppUtils.setText(paymentPreferences.getFreeChargeDetails().getStatus(),tvFreechargeStatus);
                        tvFreechargeStatus.setTextColor(getResources().getColor(R.color.theme_color));
                    }else {

                        if (paymentPreferences.getFreeChargeDetails().getStatus()!=null) {
                            AppUtils.setText(paymentPreferences.getFreeChargeDetails().getStatus(),tvFreechargeStatus);
                        }

                        tvFreechargeStatus.setTextColor(getResources().getColor(R.color.color_btn));

                    }

                    tvFreechargeStatus.setVisibility(View.GONE);
                    // When the value changes, setChecked runs the switch listener, which writes
                    // the same value back into the model.
                    freechargeSwitch.setChecked(paymentPreferences.getFreeChargeDetails().isFreeChargeSelected());

                } else {
                    buttonFreechargeConnect.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the charges only when they are positive. It enables or disables the COD block
     * explicitly, because setChecked fires no listener when the switch already has that state, for
     * example COD off on first load. It then redraws the service area.
     */
    private void updateCodViews() {

        if (paymentPreferences!=null && paymentPreferences.getCodDetails()!=null){

            if (paymentPreferences.getCodDetails().getCharges()>0){
                inputCodCharges.setText(""+paymentPreferences.getCodDetails().getCharges());
            }

            codSwitch.setChecked(paymentPreferences.getCodDetails().isCashOnDeliverySelected());

            if (paymentPreferences.getCodDetails().isCashOnDeliverySelected()){
                enableCodSection();
            }else {
                disableCodSection();
            }

            updateServiceAvailabilityViews();

        }
    }

    /**
     * Restores full opacity and makes the charges input, the three area choices and the limit
     * switch usable again.
     */
    private void enableCodSection(){

        codBotamLayout.setEnabled(true);
        codBotamLayout.setAlpha(1f);

        inputCodCharges.setEnabled(true);
        inputLayoutCodCharges.setEnabled(true);

        allIndiaLayout.setEnabled(true);
        loaclLayout.setEnabled(true);
        mycourierLayout.setEnabled(true);

        priceRangeSwitch.setEnabled(true);

    }

    /**
     * A disabled clickable view takes taps without calling its click listener, so while COD is off
     * the area choices and the limit switch cannot change the model. Alpha 0.4 dims the block.
     */
    private void disableCodSection(){

        codBotamLayout.setEnabled(false);
        codBotamLayout.setAlpha(0.4f);

        inputCodCharges.setEnabled(false);
        inputLayoutCodCharges.setEnabled(false);

        allIndiaLayout.setEnabled(false);
        loaclLayout.setEnabled(false);
        mycourierLayout.setEnabled(false);

        priceRangeSwitch.setEnabled(false);

    }

    private void updateServiceAvailabilityViews() {

        // Hints, the edit link and the partner count start hidden, and only the branch that
        // matches the selection shows its own ones.
        tvAllIndiaDiabled.setVisibility(View.GONE);
        tvMycourierEdit.setVisibility(View.GONE);
        mycourierCountTv.setVisibility(View.GONE);
        lytMycourierHint.setVisibility(View.GONE);

        if (paymentPreferences!=null && paymentPreferences.getCodDetails()!=null && paymentPreferences.getCodDetails().getServiceAvailability()!=null){

            // With a stored city, the local label gets the city in brackets, for example the local
            // string followed by " (Pune)". Otherwise it shows the plain local string.
            if (prefUtils.getValue("MYCITY", "") == null || prefUtils.getValue("MYCITY", "").length() <= 0) {
                tvLocal.setText(getResources().getString(R.string.local));
            }else {
                tvLocal.setText(getResources().getString(R.string.local)+" ("+prefUtils.getValue("MYCITY","")+")");
            }

            // The selected option gets the shop_setup30 icon and the other two get shop_setup29.
            if (CommonUtils.ShippingType.LOCAL.matches(paymentPreferences.getCodDetails().getServiceAvailability())){
                localImage.setImageResource(R.drawable.x_icon_shop_setup30);
                allIndiaImage.setImageResource(R.drawable.x_icon_shop_setup29);
                mycourierImage.setImageResource(R.drawable.x_icon_shop_setup29);
                lytMycourierHint.setVisibility(View.VISIBLE);
            }else if(CommonUtils.ShippingType.SHIPPING.matches(paymentPreferences.getCodDetails().getServiceAvailability())){
                mycourierImage.setImageResource(R.drawable.x_icon_shop_setup30);
                localImage.setImageResource(R.drawable.x_icon_shop_setup29);
                allIndiaImage.setImageResource(R.drawable.x_icon_shop_setup29);
                tvMycourierEdit.setVisibility(View.VISIBLE);
                mycourierCountTv.setVisibility(View.VISIBLE);

                // The label reads "1 Partner selected" for one vendor and, for three, "3 Partners
                // selected", with the count and word in bold. A null list leaves whatever text was
                // there before.
                if(paymentPreferences.getCodDetails().getCourierVendorsList()!=null) {

                    String labelString="";
                    if (paymentPreferences.getCodDetails().getCourierVendorsList().size()==1){
                        labelString="<font color=#30BCAF><b>"+paymentPreferences.getCodDetails().getCourierVendorsList().size()+" Partner "+"</b></font>"+"<font color=#000000>selected</font>";
                    } else {
                        labelString = "<font color=#30BCAF><b>" + paymentPreferences.getCodDetails().getCourierVendorsList().size() + " Partners " + "</b></font>" + "<font color=#000000>selected</font>";
                    }
                    mycourierCountTv.setText(Html.fromHtml(labelString));
                }
            }else {
                // Any other stored value, ALLINDIA included, selects all-India and is rewritten to
                // the ALLINDIA string, so after this branch the model holds one of the three
                // recognized areas.
                lytMycourierHint.setVisibility(View.VISIBLE);
                allIndiaImage.setImageResource(R.drawable.x_icon_shop_setup30);
                localImage.setImageResource(R.drawable.x_icon_shop_setup29);
                mycourierImage.setImageResource(R.drawable.x_icon_shop_setup29);
                paymentPreferences.getCodDetails().setServiceAvailability(CommonUtils.ShippingType.ALLINDIA.toString());
            }

            // Runs after the selection above, so even when ALLINDIA is stored, the all-India
            // option shows disabled with its unavailable label and icon. This restriction comes
            // from the top-level service ability, not the COD one.
            if (paymentPreferences.getServiceAbility()!=null && CommonUtils.ShippingType.LOCAL.matches(paymentPreferences.getServiceAbility())) {
                allIndiaLayout.setEnabled(false);
                allIndiaLayout.setAlpha(0.4f);
                tvAllIndiaDiabled.setVisibility(View.VISIBLE);
                allIndiaImage.setImageResource(R.drawable.x_icon_checkout7);
            }

        }
    }

    /**
     * Applies results from the pickers this screen starts, each to the working copy followed by a
     * redraw. Results for a request code with no branch here are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==REQUEST_SERVICE_AREA && resultCode==RESULT_OK && data!=null){

            Bundle bundle=data.getExtras();
            if (bundle!=null){

                String serviceArea=bundle.getString("SERVICE");

                // A blank or missing SERVICE extra, or preferences not yet loaded, leaves the
                // current area unchanged.
                if (paymentPreferences!=null && paymentPreferences.getCodDetails()!=null && serviceArea!=null && serviceArea.trim().length() > 0){
                    paymentPreferences.getCodDetails().setServiceAvailability(serviceArea);
                    updateServiceAvailabilityViews();
                }

            }

        }else if (requestCode==REQUEST_COURIER_PARTNERS && resultCode==RESULT_OK && data!=null){

            if (data!=null && data.getExtras()!=null){

                String courierPartnersJson=data.getExtras().getString("SELECTEDVENDIORS");

                if (courierPartnersJson!=null && courierPartnersJson.trim().length() > 0){

                    // Gson reads the JSON back into Vendor objects through a TypeToken so that the
                    // generic List type is kept.
                    List<Vendor> vendorList=JsonUtils.getGson().fromJson(courierPartnersJson,new TypeToken<List<Vendor>>(){}.getType());

                    // An empty list is ignored, so the previous partners and area stay. A
                    // non-empty list replaces them and forces SHIPPING.
                    if (vendorList!=null && vendorList.size()>0 && paymentPreferences!=null && paymentPreferences.getCodDetails()!=null){
                        paymentPreferences.getCodDetails().setCourierVendorsList(vendorList);
                        paymentPreferences.getCodDetails().setServiceAvailability(CommonUtils.ShippingType.SHIPPING.toString());
                        updateServiceAvailabilityViews();
                    }
                }
            }

        }else if (requestCode==9 && resultCode==RESULT_OK && data!=null){
            // A FreeCharge registration that returns OK replaces the loaded details with a new
            // object marked connected and selected. Any status from the earlier details is not
            // carried over.
            FreeChargeDetails freeChargeDetails=new FreeChargeDetails();
            freeChargeDetails.setFreeChargeSelected(true);
            freeChargeDetails.setFCPlusConnected(true);
            freeChargeDetails.setFreeChargeConnected(true);
            freeChargeDetails.setFreeChargeSelected(true);

            Bundle b=data.getExtras();
            if (b!=null){
                freeChargeDetails.setEmail(b.getString("EMAIL"));
                freeChargeDetails.setMobileNumber(b.getString("MOBILE"));
            }

            // Applied only when preferences are loaded. The explicit setChecked(true) makes sure
            // the switch is on even if the redraw left it unchanged.
            if(paymentPreferences!=null && freechargeSwitch!=null) {
                paymentPreferences.setFreeChargeDetails(freeChargeDetails);
                updateFreechargeViews();
                freechargeSwitch.setChecked(true);
            }
        }else if (requestCode==105){
            if (data!=null && data.getExtras()!=null) {
                Bundle bundle = data.getExtras();
                String cityName = bundle.getString("MYCITY");
                String cityId = bundle.getString("MYCITY_ID");
                String type = bundle.getString("TYPE");

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.FLAG, 1);
                    jsonObject.put(AnalyticsKeys.CATEGORY, type);

                    CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.COD_CITY_CHANGED);

                }catch (Exception e){

                }

                saveCityPreference(cityId,cityName);
            }
        }

    }

    /**
     * Compares the working copy with the loaded selections: the FreeCharge choice, the COD choice,
     * and the charges when COD is on. Changes to the area, partners or limits do not count here.
     * With no difference the screen closes; otherwise a yes/no dialog asks first.
     */
    private void confirmDiscardOrFinish() {

        boolean isSame=true;

        if (paymentPreferences!=null){

            if (paymentPreferences.getFreeChargeDetails()!=null && !(initialFreechargeSelected==paymentPreferences.getFreeChargeDetails().isFreeChargeSelected())){
                isSame=false;
            }

            if (paymentPreferences.getCodDetails()!=null){
                if (!(initialCodSelected==paymentPreferences.getCodDetails().isCashOnDeliverySelected())){
                    isSame=false;
                }

                if (paymentPreferences.getCodDetails().isCashOnDeliverySelected()){
                    // The charges field is parsed as an int, so loaded charges of 40 with "40" in
                    // the field match, while "45" counts as a change.
                    if (!(paymentPreferences.getCodDetails().getCharges()==CommonUtils.parseIntSafe(inputCodCharges.getValue().toString()))){
                        isSame=false;
                    }
                }
            }

        }

        if (isSame){
            finish();
        }else {
            CommonUtils.showYesNoDialog(mContextActivity,getResources().getString(R.string.discard),getResources().getString(R.string.discard_changes_settings),getResources().getString(R.string.cancel),getResources().getString(R.string.discard),new DialogClickListener() {
                @Override
                public void clickonButton(boolean status) {
                    // Only the discard answer closes the screen; cancel leaves it open with the
                    // edits kept.
                    if (status){
                        finish();
                    }
                }
            });
        }

    }

    /**
     * Runs every check without returning early, so all errors show at once, and returns false if
     * any check fails.
     */
    private boolean validatePaymentInputs() {

        boolean isValid=true;

        if (paymentPreferences!=null){

            // At least one payment method, COD or FreeCharge, has to be selected.
            if ((paymentPreferences.getCodDetails()!=null &&  paymentPreferences.getCodDetails().isCashOnDeliverySelected())  || (paymentPreferences.getFreeChargeDetails()!=null &&  paymentPreferences.getFreeChargeDetails().isFreeChargeSelected())){

            }else {
                isValid=false;
                AppUtils.showToast(mContextActivity, getResources().getString(R.string.selected_alleasr_one_payment_method));
            }

            // The limit checks depend only on isLimitEnable, so they also run while COD is
            // switched off.
            if (paymentPreferences.getCodDetails()!=null && paymentPreferences.getCodDetails().isLimitEnable()){

               if (inputMinimumCharge.getValue().toString().trim().length() <=0){
                   isValid=false;
                   inputLayoutMinimumCharge.setErrorEnabled(true);
                   inputLayoutMinimumCharge.setError("Please enter minimum cost");
               }else if (CommonUtils.parseDoubleSafe(inputMinimumCharge.getValue().toString().trim())<=0){
                   isValid=false;
                   inputLayoutMinimumCharge.setErrorEnabled(true);
                   inputLayoutMinimumCharge.setError("Minimum value must be greater than zero");
               }
               if (inputMaximumCharge.getValue().toString().trim().length()<=0){
                   isValid=false;
                   inputLayoutMaximumCharge.setErrorEnabled(true);
                   inputLayoutMaximumCharge.setError("Please enter maximum cost");
               }else {
                   if (CommonUtils.parseDoubleSafe(inputMaximumCharge.getValue().toString().trim())<=0){
                       isValid=false;
                       inputLayoutMaximumCharge.setErrorEnabled(true);
                       inputLayoutMaximumCharge.setError("Maximum value must be greater than zero");
                   }
                   // Compared only when a minimum was entered. For example, min 100 with max 100
                   // fails with the max-greater-than-min error, while max 150 passes.
                   if (inputMinimumCharge.getValue().toString().trim().length()>0 && CommonUtils.parseDoubleSafe(inputMaximumCharge.getValue().toString().trim())<=CommonUtils.parseDoubleSafe(inputMinimumCharge.getValue().toString().trim())){
                       isValid=false;
                       inputLayoutMaximumCharge.setErrorEnabled(true);
                       inputLayoutMaximumCharge.setError("Maximum cost must be greater than minimum cost");
                   }
               }
            }

        }else {
            // Without loaded preferences the save is refused with no message.
            isValid=false;
        }

        return isValid;
    }

    /**
     * Builds the request body from both the model and the live input fields, marks isOnProcess,
     * and posts it. Each response path clears the flag again.
     */
    private void savePaymentSettings() {

        if (!isOnProcess && paymentPreferences!=null){

            isOnProcess=true;

            HashMap<String,Object> params=new HashMap<>();
            HashMap<String,Object> codDetails=new HashMap<>();

            if (paymentPreferences.getCodDetails()!=null){
                codDetails.put("isCashOnDeliverySelected",paymentPreferences.getCodDetails().isCashOnDeliverySelected());
                codDetails.put("serviceAvailability",paymentPreferences.getCodDetails().getServiceAvailability());
                // Charges come from the input field at save time, parsed as an int, not from the
                // model.
                codDetails.put("charges",CommonUtils.parseIntSafe(inputCodCharges.getValue().toString().trim()));
                codDetails.put("isLimitEnable",paymentPreferences.getCodDetails().isLimitEnable());

                if (paymentPreferences.getCodDetails().isLimitEnable()){
                    // The limits are sent as the trimmed strings typed in, and only when limits
                    // are on.
                    codDetails.put("codMinValue",inputMinimumCharge.getValue().toString().trim());
                    codDetails.put("codMaxValue",inputMaximumCharge.getValue().toString().trim());
                }

                if (paymentPreferences.getCodDetails().getCourierVendorsList()!=null && paymentPreferences.getCodDetails().getCourierVendorsList().size()>0){
                    List<Integer> vendorsIds=new ArrayList<>();
                    for (int i=0;i<paymentPreferences.getCodDetails().getCourierVendorsList().size();i++){
                        // Vendor ids are parsed to ints; for example, vendors with ids "12" and
                        // "7" send courierVendorList [12, 7]. An empty list leaves the key out.
                        vendorsIds.add(CommonUtils.parseIntSafe(paymentPreferences.getCodDetails().getCourierVendorsList().get(i).getId()));
                    }

                    if (vendorsIds.size()>0) {
                        codDetails.put("courierVendorList", vendorsIds);
                    }
                }

            }

            params.put("codDetails",codDetails);

            HashMap<String,Object> freeChargeDetails=new HashMap<>();

            // With no FreeCharge details, an empty freeChargeDetails map is still sent.
            if (paymentPreferences.getFreeChargeDetails()!=null){
                freeChargeDetails.put("isFreeChargeSelected",paymentPreferences.getFreeChargeDetails().isFreeChargeSelected());
            }

            params.put("freeChargeDetails",freeChargeDetails);

            // isOnlinePayment is true exactly when FreeCharge is selected.
            boolean isOnlinePayment=false;

            if (paymentPreferences.getFreeChargeDetails()!=null && paymentPreferences.getFreeChargeDetails().isFreeChargeSelected()){
                isOnlinePayment=true;
            }

            params.put("isOnlinePayment",isOnlinePayment);

            ApiClient.getService(prefUtils).updatePaymentPreferences(prefUtils.getValue("USERID", ""),params).enqueue(new ApiCallback(mContextActivity,true,true, ApiConstants.SAVE_PAYMENT_SETTINGS,"blocking") {
                @Override
                protected void onSuccessStatus200(Object response) {
                    handleSaveResponse((GeneralResponse) response);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int code, String message) {
                    super.onSuccessStatusNon200(code, message);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(code, message, mContextActivity);
                    }
                }

                protected void handleSaveResponse(GeneralResponse response){

                    // Clears isOnProcess even when the screen is no longer showing, unlike the
                    // other callbacks.
                    isOnProcess=false;

                    if (isOnScreen && response!=null){


                        try{
                            JSONObject data=new JSONObject();
                            data.put(AnalyticsKeys.SHOP_ID,shopId);
                            if (paymentPreferences.getFreeChargeDetails()!=null) {
                                data.put(AnalyticsKeys.FREECHARGE_SELECTED, paymentPreferences.getFreeChargeDetails().isFreeChargeSelected());
                            }
                            if (paymentPreferences.getCodDetails()!=null) {
                                data.put(AnalyticsKeys.COD_SELECTED, paymentPreferences.getCodDetails().isCashOnDeliverySelected());
                            }
                            CommonUtils.trackEvent(mContextActivity,data,AnalyticsEvents.PAYMENT_SETTINGS_VIEWED);

                        }catch (Exception e){

                        }

                        // The OK result is set before the screen either continues to shop setup
                        // with the shop id or finishes, so the caller sees the save either way.
                        setResult(RESULT_OK);
                        if (isShopSetupFlow){
                            switchActivity(ActivitySetupyourShop.class, true, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {
                                    intent.putExtra(AnalyticsKeys.SHOP_ID,shopId);
                                }
                            },true);
                        }else {
                            finish();
                        }

                    }
                }
            });
        }

    }

    @OnClick(R.id.garanti_layout)
    public void onClick() {

        try{
            JSONObject jsonObject=new JSONObject();
            jsonObject.put(AnalyticsKeys.CATEGORY,"Buyer Protection");
            jsonObject.put(AnalyticsKeys.TITLE, " Payment Preferences");

            CommonUtils.trackEvent(mContextActivity,jsonObject,AnalyticsEvents.HELP_CLICKED);

        }catch (Exception e){

        }
        switchActivity(ActivityZendeskArticleDetail.class,false, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra("ARTICLEID",209270725L);
                intent.putExtra("CATEGORYNAME","Almevo Guarantee");
            }
        });

    }

    /**
     * Saves the chosen city on the user record. The first parameter is sent as the city field;
     * cityName is not sent.
     */
    private void saveCityPreference(String city,String cityName) {

        // While another request holds isOnProcess, the chosen city is dropped rather than queued.
        if (!isOnProcess) {

            isOnProcess = true;

            HashMap<String, Object> params = new HashMap<>();
            params.put("city", city);

            ApiClient.getService(prefUtils).updateUserFields(prefUtils.getValue("USERID", ""), params).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.UPDATE_CITY, "blocking") {
                @Override
                protected void onSuccessStatus200(Object response) {
                    handleCityUpdate((User) response);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int code, String message) {
                    super.onSuccessStatusNon200(code, message);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(code, message, mContextActivity);
                    }
                }

                // Stores the returned profile and pushes the city as last_known_location. It then
                // re-reads MYCITY, and only when that is non-empty switches COD to local and
                // redraws. Any exception in this step is caught and ignored.
                protected void handleCityUpdate(User response) {
                    isOnProcess = false;
                    if (isOnScreen && response != null) {
                        try {
                            CommonUtils.saveUserProfile(prefUtils, response);
                            if (response!=null && response.getCity()!=null) {
                                CommonUtils.sendPushEvent("last_known_location", response.getCity());
                            }

                            if (prefUtils.getValue("MYCITY", "") != null && prefUtils.getValue("MYCITY", "").length()>0){
                                if (paymentPreferences!=null && paymentPreferences.getCodDetails()!=null) {
                                    paymentPreferences.getCodDetails().setServiceAvailability(CommonUtils.ShippingType.LOCAL.toString());
                                }
                                updateServiceAvailabilityViews();
                            }

                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
    }

    /**
     * Both limit inputs show only when limits are enabled; missing preferences hide them.
     */
    private void updateChargeLimitViews() {

        if (paymentPreferences!=null && paymentPreferences.getCodDetails()!=null && paymentPreferences.getCodDetails().isLimitEnable()){
            inputLayoutMaximumCharge.setVisibility(View.VISIBLE);
            inputLayoutMinimumCharge.setVisibility(View.VISIBLE);
        }else {
            inputLayoutMaximumCharge.setVisibility(View.GONE);
            inputLayoutMinimumCharge.setVisibility(View.GONE);
        }
    }

}

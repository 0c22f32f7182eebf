/*
 * Lets a seller choose a delivery area (all-India, the local city, or their own courier partners)
 * and a courier charge or free shipping, then saves the choice to the server. viewInitialized
 * hides the form, wires the switch and the charge field, and starts the preference load. That
 * load's callback fills selfDeliveryDetails, reveals the form and calls refreshDeliveryOptions,
 * which redraws the three options from serviceAvailability. Clicks, and results from the city and
 * partner pickers, change serviceAvailability and redraw the same way. The inherited isOnProcess
 * flag keeps save and city-update requests from overlapping.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.listeners.EditableChangeListener;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.SelfDeliveryDetails;
import com.almevo.datamodals.Vendor;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.datamodals.responsemodal.ModalDeliveryPreference;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityCitySelection;
import com.almevo.ui.activites.ActivityDeliveryHelp;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.ui.custom_views.PrefixEditTexMine;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityCourierDeliverySettings extends BaseActivity {
    /**
     * This request code is checked in onActivityResult for a result whose SERVICE extra replaces
     * the delivery area.
     */
    private static int requestCodeServiceArea = 0;
    /**
     * The same code is used to open ActivitySelectCourierPartner and to read its SELECTEDVENDIORS
     * result, so the two uses must stay equal.
     */
    private static int requestCodeCourierVendors = 37;

    @Bind(R.id.back_button)
    ImageButton backButton;

    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;

    @Bind(R.id.top_done_button)
    Button topDoneButton;

    @Bind(R.id.tv_hint_courier_service)
    TextView tvHintCourierService;

    @Bind(R.id.tv_courier_help)
    TextView tvCourierHelp;

    @Bind(R.id.input_charges)
    PrefixEditTexMine inputCharges;

    @Bind(R.id.input_layout_charges)
    TextInputLayout inputLayoutCharges;

    @Bind(R.id.free_shipping_switch)
    SwitchCompat freeShippingSwitch;

    @Bind(R.id.button_proceed)
    Button buttonProceed;

    @Bind(R.id.top_lyt)
    ScrollView topLayout;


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

    @Bind(R.id.mycourier_image)
    ImageView mycourierImage;

    @Bind(R.id.tv_mycourier)
    TextView tvMycourier;

    @Bind(R.id.mycourier_hint_iv)
    TextView mycourierHintIv;

    @Bind(R.id.tv_mycourier_edit)
    LinearLayout tvMycourierEdit;

    @Bind(R.id.mycourier_layout)
    LinearLayout mycourierLayout;

    @Bind(R.id.mycourier_count_tv)
    TextView mycourierCountTv;

    @Bind(R.id.lyt_mycourier_hint)
    LinearLayout lytMycourierHint;
    /**
     * Supplies USERID for every request and MYCITY, which decides whether the local option can be
     * picked directly and how it is labelled.
     */
    SharedPrefUtils sharedPrefs;
    /**
     * Comes from the SHOPSETUPFLOW extra. After a successful save it decides between moving on to
     * payment settings and closing with RESULT_OK.
     */
    boolean isShopSetupFlow = false;
    /**
     * Stays null until the preference load succeeds. Taps that change the area check it, so before
     * then they do no more than hide the courier extras.
     */
    SelfDeliveryDetails selfDeliveryDetails;
    /**
     * The analytics source from the opening intent, sent with the open and save events and
     * forwarded to payment settings.
     */
    String sourceId = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_shop_setup_delivery_settings;
    }

    /**
     * Reads the intent extras, logs the open event, wires the free shipping switch and the charge
     * field, then starts the preference load.
     */
    @Override
    protected void viewInitialized() {
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        if (intentBundle != null) {
            // Without extras, sourceId stays empty and isShopSetupFlow stays false. getString can
            // return null, and JSONObject.put with a null value leaves the source key out of the
            // event.
            sourceId = intentBundle.getString(AnalyticsKeys.SOURCE);
            isShopSetupFlow = intentBundle.getBoolean("SHOPSETUPFLOW");
        }

        CommonUtils.trackLegacyAction(AnalyticsEvents.DELIVERY_SETTINGS_SAVED);
        try {
            JSONObject eventData = new JSONObject();
            eventData.put(AnalyticsKeys.SOURCE, sourceId);
            CommonUtils.trackEvent(mContextActivity, eventData, AnalyticsEvents.DELIVERY_SETTINGS_OPENED);
        } catch (Exception ex) {

        }

        // Content stays hidden until the delivery preference has been loaded
        buttonProceed.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        // The header shows a close icon. Tapping it finishes the screen through onClick.
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        textHeadeTitle.setText("Delivery Settings");
        // Checking free shipping forces the charge to 0 and greys out the field. Unchecking only
        // re-enables the field and leaves the 0 for the seller to edit. Android fires this
        // listener only on a real change, so setChecked(true) in the load callback also runs the
        // checked branch.
        freeShippingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    inputCharges.setText("0");
                    inputCharges.setEnabled(false);
                    inputLayoutCharges.setEnabled(false);
                    inputCharges.setAlpha(0.4f);
                } else {
                    inputCharges.setEnabled(true);
                    inputLayoutCharges.setEnabled(true);
                    inputCharges.setAlpha(1f);
                }
            }
        });

        // Any edit clears the error that validateCharges sets, so the message disappears as soon
        // as the seller types.
        inputCharges.setEditableChangeListener(new EditableChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                inputLayoutCharges.setErrorEnabled(false);
                inputLayoutCharges.setError(null);
            }
        });
        // Started last, after both listeners exist, so the callback's setChecked and setText calls
        // go through them.
        loadDeliveryPreference();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields after the base activity's onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * A single handler for the eight ids listed here. The ViewBinder's debounced listeners also
     * route to it.
     */
    @OnClick({R.id.button_proceed, R.id.back_button, R.id.all_india_layout, R.id.mycourier_hint_iv,
            R.id.mycourier_layout, R.id.tv_mycourier_edit, R.id.loacl_layout, R.id.tv_courier_help})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_proceed:
                // Saving runs only when no request is in flight, an area is set, the charge passes
                // validateCharges and a connection is available. Each failed check stops here with
                // its own toast, field error or notice.
                if (!isOnProcess) {
                    if (selfDeliveryDetails == null || selfDeliveryDetails.getServiceAvailability() == null) {
                        CommonUtils.showToast(mContextActivity, "Please select a delivery area");
                        return;
                    }
                    if (validateCharges()) {
                        if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
                            saveDeliverySettings();
                        }
                    }
                }
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.all_india_layout:
                // Selects all-India directly. The redraw runs even before the preference has
                // loaded, in which case it only hides the courier extras.
                if (selfDeliveryDetails != null)
                    selfDeliveryDetails.setServiceAvailability(CommonUtils.ShippingType.ALLINDIA.toString());
                refreshDeliveryOptions();
                break;
            case R.id.loacl_layout:
                // The local option needs a saved city. With MYCITY empty, the city picker opens
                // under code 105, and the area changes only after that result has updated the
                // user.
                if (sharedPrefs.getValue("MYCITY", "") == null || sharedPrefs.getValue("MYCITY", "").length() <= 0) {
                    switchActivity(ActivityCitySelection.class, 105);
                } else {
                    if (selfDeliveryDetails != null)
                        selfDeliveryDetails.setServiceAvailability(CommonUtils.ShippingType.LOCAL.toString());
                    refreshDeliveryOptions();
                }
                break;
            case R.id.tv_courier_help:
                switchActivity(ActivityDeliveryHelp.class, false);
                break;
            case R.id.mycourier_layout:
                if (selfDeliveryDetails != null) {
                    // With no partners chosen yet, tapping the own-courier row opens the partner
                    // picker instead of selecting the row. The row becomes selected once the
                    // picker returns at least one partner.
                    if (selfDeliveryDetails.getCourierVendorsList() == null || selfDeliveryDetails.getCourierVendorsList().size() <= 0) {
                        switchActivity(ActivitySelectCourierPartner.class, requestCodeCourierVendors, new IntentArgsSetter() {
                            @Override
                            public void setArgsIntent(Intent intent) {
                                if (selfDeliveryDetails != null && selfDeliveryDetails.getCourierVendorsList() != null
                                        && selfDeliveryDetails.getCourierVendorsList().size() > 0) {
                                    intent.putExtra("SELECTEDVENDIORS", JsonUtils.getGson().toJson(selfDeliveryDetails.getCourierVendorsList()));
                                }
                            }
                        });
                    } else {
                        // Partners are already chosen, so the row becomes the selected area
                        // without reopening the picker.
                        selfDeliveryDetails.setServiceAvailability(CommonUtils.ShippingType.SHIPPING.toString());
                        refreshDeliveryOptions();
                    }
                }
                break;
            case R.id.mycourier_hint_iv:
                try {
                    JSONObject eventData = new JSONObject();
                    eventData.put(AnalyticsKeys.TYPE, "Courier Selection");
                    CommonUtils.trackEvent(mContextActivity, eventData, AnalyticsEvents.COURIER_HELP_OPENED);
                } catch (Exception ex) {

                }
                // Logs the help event, then opens a fixed help article together with its category
                // name. The article id is passed as a long.
                switchActivity(ActivityZendeskArticleDetail.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("ARTICLEID", 211696549L);
                        intent.putExtra("CATEGORYNAME", "Courier Partners");
                    }
                });
                break;
            case R.id.tv_mycourier_edit:
                // Reopens the partner picker with the current partners as a JSON list so it can
                // preselect them. A non-empty result replaces the whole list.
                switchActivity(ActivitySelectCourierPartner.class, requestCodeCourierVendors, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        if (selfDeliveryDetails != null && selfDeliveryDetails.getCourierVendorsList() != null
                                && selfDeliveryDetails.getCourierVendorsList().size() > 0)
                            intent.putExtra("SELECTEDVENDIORS", JsonUtils.getGson().toJson(selfDeliveryDetails.getCourierVendorsList()));
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeServiceArea && resultCode == RESULT_OK && data != null) {
            Bundle b = data.getExtras();
            if (b != null) {
                String deliveryServiceArea = b.getString("SERVICE");
                // A missing or blank SERVICE value is ignored, and the current area and form stay
                // as they were.
                if (selfDeliveryDetails != null && deliveryServiceArea != null && deliveryServiceArea.trim().length() > 0) {
                    selfDeliveryDetails.setServiceAvailability(deliveryServiceArea);
                    refreshDeliveryOptions();
                    inputCharges.setEnabled(true);
                    inputLayoutCharges.setEnabled(true);
                    inputCharges.setAlpha(1f);
                    freeShippingSwitch.setEnabled(true);
                    // Keeps a typed charge and turns free shipping off; an empty field becomes 0
                    // and the switch stays as it was. For example, 50 in the field stays 50 with
                    // the switch unchecked.
                    if (inputCharges.getValue().length() > 0) {
                        inputCharges.setText(inputCharges.getValue());
                        freeShippingSwitch.setChecked(false);
                    } else {
                        inputCharges.setText("0");
                    }
                }
            }
        } else if (requestCode == requestCodeCourierVendors && resultCode == RESULT_OK && data != null) {
            if (data != null && data.getExtras() != null) {
                Bundle b = data.getExtras();
                String vendorJson = b.getString("SELECTEDVENDIORS");
                if (vendorJson != null && vendorJson.trim().length() > 0) {
                    // TypeToken keeps the List<Vendor> element type so Gson builds Vendor objects
                    // rather than generic maps.
                    Type vendorType = new TypeToken<List<Vendor>>() {
                    }.getType();
                    List<Vendor> selectedVendors = JsonUtils.getGson().fromJson(vendorJson, vendorType);
                    // A null or empty list leaves the earlier selection and area untouched. A
                    // non-empty list replaces the partners and selects the own-courier row.
                    if (selectedVendors != null && selectedVendors.size() > 0) {
                        if (selfDeliveryDetails != null) {
                            selfDeliveryDetails.setCourierVendorsList(selectedVendors);
                            selfDeliveryDetails.setServiceAvailability(CommonUtils.ShippingType.SHIPPING.toString());
                            refreshDeliveryOptions();
                        }
                    }
                }
            }
        } else if (requestCode == 105) {
            // Result of the city selection screen
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                String city = extras.getString("MYCITY");
                String cityID = extras.getString("MYCITY_ID");
                String type = extras.getString("TYPE");

                try {
                    JSONObject eventData = new JSONObject();
                    eventData.put(AnalyticsKeys.VALUE, 1);
                    eventData.put(AnalyticsKeys.TYPE, type);
                    CommonUtils.trackEvent(mContextActivity, eventData, AnalyticsEvents.CITY_SELECTED);
                } catch (Exception ex) {

                }

                // The city id, not the city name, is what goes out as the user's city field.
                updateUserCity(cityID, city);
            }
        } else if (requestCode == 99 && resultCode == RESULT_OK) {
            // Payment settings completed within the shop setup flow
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Fetches the saved preference for USERID. A transport failure, a null body or a non-200
     * status closes the screen, because the form is never shown without the data.
     */
    private void loadDeliveryPreference() {
        String userId = sharedPrefs.getValue("USERID", "");
        ApiClient.getService(sharedPrefs).getDeliveryPreferences(userId).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.GET_DELIVERY_PREFERENCE, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                ModalDeliveryPreference deliveryPreference = (ModalDeliveryPreference) response;
                handleDeliveryPreference(deliveryPreference);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // isOnScreen guards every UI step in these callbacks, so a response that arrives
                // after the screen is gone does nothing.
                if (isOnScreen) {
                    finish();
                }
            }

            // Reveals the form and copies the server values into it. A missing SelfDeliveryDetails
            // becomes an empty one, and a missing area defaults to all-India, so one option is
            // always selected.
            protected void handleDeliveryPreference(ModalDeliveryPreference response) {
                if (!isOnScreen || response == null) return;
                buttonProceed.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.VISIBLE);
                selfDeliveryDetails = response.getSelfDeliveryDetails();
                if (selfDeliveryDetails == null) {
                    selfDeliveryDetails = new SelfDeliveryDetails();
                }
                // The switch is set before the charge text. When free shipping is on, the switch
                // listener therefore writes 0 and disables the field first.
                freeShippingSwitch.setChecked(response.isFreeShippingEnable());
                if (selfDeliveryDetails.getServiceAvailability() == null) {
                    selfDeliveryDetails.setServiceAvailability(CommonUtils.ShippingType.ALLINDIA.toString());
                }

                if (selfDeliveryDetails.getServiceAvailability() != null) {
                    refreshDeliveryOptions();
                    // Only a positive charge is written out as its value; zero or less shows 0.
                    // For example, 40 shows 40 and 0 shows 0.
                    if (response.getCourierCharges() > 0) {
                        inputCharges.setText(response.getCourierCharges() + "");
                    } else {
                        inputCharges.setText("0");
                    }
                } else {
                    inputCharges.setText("0");
                    inputCharges.setEnabled(false);
                    inputLayoutCharges.setEnabled(false);
                    inputCharges.setAlpha(0.4f);
                    freeShippingSwitch.setEnabled(false);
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
                    // Clears the in-flight flag before showing the error and closing.
                    isOnProcess = false;
                    CommonUtils.showMessage(code, message, mContextActivity);
                    finish();
                }
            }
        });
    }


    /**
     * Redraws the three options from serviceAvailability. The edit link, partner count and hint
     * are hidden first, so only the chosen option's extras come back. With no area set it stops
     * after hiding them.
     */
    private void refreshDeliveryOptions() {
        tvMycourierEdit.setVisibility(View.GONE);
        mycourierCountTv.setVisibility(View.GONE);
        lytMycourierHint.setVisibility(View.GONE);
        if (selfDeliveryDetails == null || selfDeliveryDetails.getServiceAvailability() == null)
            return;

        // The local label gets the saved city in brackets: with MYCITY set to X, it reads the
        // local string followed by (X).
        if (sharedPrefs.getValue("MYCITY", "") == null || sharedPrefs.getValue("MYCITY", "").length() <= 0) {
            tvLocal.setText(getResources().getString(R.string.local));
        } else {
            tvLocal.setText(getResources().getString(R.string.local) + " (" + sharedPrefs.getValue("MYCITY", "") + ")");
        }

        // LOCAL is tested first, then SHIPPING; any other value, including ALLINDIA, falls to the
        // all-India branch. The chosen option gets x_icon_shop_setup30 and the other two get
        // x_icon_shop_setup29.
        if (CommonUtils.ShippingType.LOCAL.matches(selfDeliveryDetails.getServiceAvailability())) {
            localImage.setImageResource(R.drawable.x_icon_shop_setup30);
            allIndiaImage.setImageResource(R.drawable.x_icon_shop_setup29);
            mycourierImage.setImageResource(R.drawable.x_icon_shop_setup29);
            lytMycourierHint.setVisibility(View.VISIBLE);
        } else if (CommonUtils.ShippingType.SHIPPING.matches(selfDeliveryDetails.getServiceAvailability())) {
            mycourierImage.setImageResource(R.drawable.x_icon_shop_setup30);
            localImage.setImageResource(R.drawable.x_icon_shop_setup29);
            allIndiaImage.setImageResource(R.drawable.x_icon_shop_setup29);
            tvMycourierEdit.setVisibility(View.VISIBLE);
            mycourierCountTv.setVisibility(View.VISIBLE);
            // The count text follows the list size: 1 gives 1 Partner selected and 3 gives 3
            // Partners selected. Html.fromHtml renders the colour and bold tags. With a null list
            // the previous text stays.
            if (selfDeliveryDetails.getCourierVendorsList() != null) {
                String msg;
                if (selfDeliveryDetails.getCourierVendorsList().size() == 1) {
                    msg = "<font color=#30BCAF><b>" + selfDeliveryDetails.getCourierVendorsList().size() + " Partner </b></font>" + "<font color=#000000>selected</font>";
                } else {
                    msg = "<font color=#30BCAF><b>" + selfDeliveryDetails.getCourierVendorsList().size() + " Partners </b></font>" + "<font color=#000000>selected</font>";
                }

                mycourierCountTv.setText(Html.fromHtml(msg));
            }
        } else {
            allIndiaImage.setImageResource(R.drawable.x_icon_shop_setup30);
            localImage.setImageResource(R.drawable.x_icon_shop_setup29);
            mycourierImage.setImageResource(R.drawable.x_icon_shop_setup29);
            lytMycourierHint.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Fails only when free shipping is off and the charge field is blank, so 0 is accepted. On
     * failure it shows an error on the layout, which the field's change listener clears on the
     * next edit.
     */
    private boolean validateCharges() {
        boolean isCorrect = true;
        if (!freeShippingSwitch.isChecked() && inputCharges.getValue().toString().trim().length() <= 0) {
            isCorrect = false;
            inputLayoutCharges.setErrorEnabled(true);
            inputLayoutCharges.setError(getResources().getString(R.string.pls_enter_courier_delivery_charges));
        }
        return isCorrect;
    }

    /**
     * Builds the update body: isFreeShippingEnable, courierCharges, and a selfDeliveryDetails
     * object holding the area, isSelfDeliverySelected set to true and, when partners exist, their
     * ids. isOnProcess is set here and cleared by the callback.
     */
    private void saveDeliverySettings() {
        if (!isOnProcess) {
            isOnProcess = true;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("isFreeShippingEnable", freeShippingSwitch.isChecked());
            if (freeShippingSwitch.isChecked()) {
                // Free shipping always sends 0, whatever the field shows.
                params.put("courierCharges", 0);
            } else {
                params.put("courierCharges", CommonUtils.parseIntSafe(inputCharges.getValue().toString()));
            }

            try {
                HashMap<String, Object> selfDeliveryDetailsMap = new HashMap<>();
                selfDeliveryDetailsMap.put("serviceAvailability", selfDeliveryDetails.getServiceAvailability());
                selfDeliveryDetailsMap.put("isSelfDeliverySelected", true);

                // Partner ids are sent as integers whenever the list is non-empty, whichever area
                // is selected.
                if (selfDeliveryDetails != null && selfDeliveryDetails.getCourierVendorsList() != null && selfDeliveryDetails.getCourierVendorsList().size() > 0) {
                    ArrayList<Integer> vendorIdList = new ArrayList<Integer>();
                    for (int i = 0; i < selfDeliveryDetails.getCourierVendorsList().size(); i++) {
                        vendorIdList.add(CommonUtils.parseIntSafe(selfDeliveryDetails.getCourierVendorsList().get(i).getId()));
                    }
                    if (vendorIdList.size() > 0) {
                        selfDeliveryDetailsMap.put("courierVendorList", vendorIdList);
                    }
                }
                params.put("selfDeliveryDetails", selfDeliveryDetailsMap);
            } catch (Exception ex) {

            }

            String userId = sharedPrefs.getValue("USERID", "");

            ApiClient.getService(sharedPrefs).updateDeliveryPreferences(userId, params).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.SAVE_DELIVERY_PREFERENCE, "blocking") {

                @Override
                protected void onSuccessStatus200(Object response) {
                    handleSaveResponse((GeneralResponse) response);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    isOnProcess = false;
                }

                // Clears isOnProcess first so a later tap on proceed can save again, even if the
                // screen has gone.
                protected void handleSaveResponse(GeneralResponse response) {
                    isOnProcess = false;
                    if (isOnScreen && response != null) {

                        try {
                            JSONObject eventData = new JSONObject();
                            eventData.put(AnalyticsKeys.SOURCE, sourceId);
                            CommonUtils.trackEvent(mContextActivity, eventData, AnalyticsEvents.DELIVERY_SETTINGS_SAVED);
                        } catch (Exception ex) {

                        }

                        // In the shop setup flow this screen stays open under code 99 while
                        // payment settings opens. When payment settings returns RESULT_OK, this
                        // screen also closes with RESULT_OK. Outside that flow the screen closes
                        // now with RESULT_OK.
                        if (isShopSetupFlow) {
                            switchActivity(ActivityPaymentSettings.class, 99, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent intent) {
                                    Bundle b = new Bundle();
                                    b.putBoolean("SHOPSETUPFLOW", isShopSetupFlow);
                                    b.putString(AnalyticsKeys.SOURCE, sourceId);
                                    intent.putExtras(b);
                                }
                            });
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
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
            });
        }
    }

    /**
     * Sends the chosen city id as the user's city field. While another request is in flight the
     * call does nothing, so a city result that arrives then is dropped.
     */
    private void updateUserCity(String city, final String cityName) {
        if (!isOnProcess) {
            isOnProcess = true;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("city", city);

            String userId = sharedPrefs.getValue("USERID", "");
            ApiClient.getService(sharedPrefs).updateUserFields(userId, params).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.UPDATE_USER, "blocking") {

                @Override
                protected void onSuccessStatus200(Object response) {
                    handleUserUpdate((User) response);

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                protected void handleUserUpdate(User response) {
                    isOnProcess = false;
                    // The flag is cleared before the screen check, so a late response still frees
                    // it.
                    if (!isOnScreen || response == null) return;

                    try {
                        // Stores the returned profile and sends its city as the
                        // last_known_location push event.
                        CommonUtils.saveUserProfile(sharedPrefs, response);
                        if (response != null && response.getCity() != null) {
                            CommonUtils.sendPushEvent("last_known_location", response.getCity());
                        }

                        // MYCITY is read again after the profile is stored. When it is set, local
                        // becomes the area; when it is still empty, the city picker reopens under
                        // code 105.
                        if (!(sharedPrefs.getValue("MYCITY", "") == null || sharedPrefs.getValue("MYCITY", "").length() <= 0)) {
                            if (selfDeliveryDetails != null)
                                selfDeliveryDetails.setServiceAvailability(CommonUtils.ShippingType.LOCAL.toString());
                            refreshDeliveryOptions();
                        } else {
                            switchActivity(ActivityCitySelection.class, 105);
                        }
                    } catch (Exception ex) {

                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }
            });
        }
    }

}

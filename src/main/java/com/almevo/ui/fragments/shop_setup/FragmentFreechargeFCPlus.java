/*
 * Collects shop details (business name, merchant name, pay tag, a business domain and an address)
 * and posts them to the server to create a seller. When the view is set up it requests the
 * business categories, which later fill the domain picker. The address comes back from a separate
 * picker activity and is stored on the hosting activity, which also receives the server response
 * and switches to its completion screen. validateInputs marks field errors and text watchers clear
 * them as the user types. The category fetch and the submit share the inherited isOnProcess flag,
 * so while one request holds it the other is not started.
 */
package com.almevo.ui.fragments.shop_setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.OnDomainSelectedListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.BusinessCategory;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.responsemodal.FCDetailsModal;
import com.almevo.datamodals.responsemodal.GetBusinessCategory;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.shop_setup.ActivityFreechargeRegister;
import com.almevo.ui.activites.shop_setup.ActivitySelectFreeChargeAddress;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class FragmentFreechargeFCPlus extends BaseFragment {

    @Bind(R.id.input_business_name)
    EditText inputBusinessName;
    @Bind(R.id.input_layout_business_name)
    TextInputLayout inputLayoutBusinessName;
    @Bind(R.id.hint_business_name)
    TextView hintBusinessName;
    @Bind(R.id.input_merchant_name)
    EditText inputMerchantName;
    @Bind(R.id.input_layout_merchant_name)
    TextInputLayout inputLayoutMerchantName;
    @Bind(R.id.hint_merchant_name)
    TextView hintMerchantName;
    @Bind(R.id.input_pay_tag)
    EditText inputPayTag;
    @Bind(R.id.input_layout_pay_tag)
    TextInputLayout inputLayoutPayTag;
    @Bind(R.id.hint_pay_tag)
    TextView hintPayTag;
    @Bind(R.id.select_address_lyt)
    LinearLayout selectAddressLyt;
    @Bind(R.id.text_name)
    TextView textName;
    @Bind(R.id.text_address_one)
    TextView textAddressOne;
    @Bind(R.id.text_city_state)
    TextView textCityState;
    @Bind(R.id.text_phone)
    TextView textPhone;
    @Bind(R.id.text_change)
    TextView textChange;
    @Bind(R.id.change_address_layout)
    LinearLayout changeAddressLayout;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.tv_business_domain)
    TextView tvBusinessDomain;
    @Bind(R.id.button_business_domain)
    LinearLayout buttonBusinessDomain;
    /**
     * Key of the chosen category, empty until a row is picked in the domain dialog. validateInputs
     * rejects a blank key.
     */
    String businessDomainKey = "";
    /**
     * Null until the category fetch succeeds. The domain picker does nothing while this is null or
     * empty.
     */
    List<BusinessCategory> businessCategories;
    /**
     * Counts the submits that got past the network and busy checks in this fragment instance. A
     * success on the second such try reports 2 to analytics.
     */
    int attemptCount = 0;
    SharedPrefUtils sharedPrefUtils;
    /**
     * The hosting activity, cast once in initViewHere. It holds the chosen address and the server
     * response, so a host of any other type makes that cast fail.
     */
    ActivityFreechargeRegister activity;

    /**
     * Position of the chosen category in businessCategories, with -1 meaning none yet. It is
     * passed to the dialog as the preselected row.
     */
    int selectedDomainIndex = -1;

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_freecharge_fcplus;
    }

    /**
     * Sets up shared helpers and the host reference, then hides the address card until
     * showSelectedAddress reveals it. It also starts the category request.
     */
    @Override
    protected void initViewHere(View view) {

        sharedPrefUtils = SharedPrefUtils.getInstance(contextActivity);
        activity = (ActivityFreechargeRegister) contextActivity;
        changeAddressLayout.setVisibility(View.GONE);
        fetchBusinessCategories();
        // Each of the three watchers clears its field's error and shows the field's hint again on
        // any edit, undoing what validateInputs set for that field.
        inputBusinessName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayoutBusinessName.setErrorEnabled(false);
                inputLayoutBusinessName.setError(null);
                hintBusinessName.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputMerchantName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayoutMerchantName.setErrorEnabled(false);
                inputLayoutMerchantName.setError(null);
                hintMerchantName.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputPayTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayoutPayTag.setErrorEnabled(false);
                inputLayoutPayTag.setError(null);
                hintPayTag.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Binds the annotated fields to the view returned by the base class. onDestroyView unbinds
     * them again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * These four ids match the views whose clicks the binder forwards here.
     */
    @OnClick({R.id.button_proceed, R.id.select_address_lyt, R.id.text_change, R.id.button_business_domain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_proceed:
                // Submitting needs both valid fields and an address already stored on the host. A
                // valid form without an address only shows a toast.
                if (validateInputs()) {
                    if (activity != null && activity.address != null)
                        submitShopDetails();
                    else
                        AppUtils.showToast(contextActivity, getResources().getString(R.string.pls_select_address));
                }
                break;
            case R.id.select_address_lyt:
                // A failure while building or sending the analytics event is swallowed, so it
                // never stops the picker from opening.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.SOURCE, "Freecharge Plus");
                    CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.ADDRESS_SELECT_CLICKED);
                } catch (Exception e) {
                    // tracking failures are ignored
                }
                // Request code 9 must match the case in onActivityResult that reads the returned
                // address.
                startActivityForResult(new Intent(contextActivity, ActivitySelectFreeChargeAddress.class), 9);
                break;
            case R.id.text_change:
                // Opens the same picker with the same request code, but without the tracking
                // event.
                startActivityForResult(new Intent(contextActivity, ActivitySelectFreeChargeAddress.class), 9);
                break;
            case R.id.button_business_domain:
                showBusinessDomainPicker();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the fragment is no longer attached to an activity.
        if (getActivity() == null)
            return;
        switch (requestCode) {
            case 9:
                if (getActivity() == null || resultCode != Activity.RESULT_OK)
                    return;
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (activity != null) {
                        // The picked address arrives as JSON under the ADDRESS extra and is parsed
                        // with Gson into an Address stored on the host.
                        String address = extras.getString("ADDRESS");
                        if (!AppUtils.isEmpty(address)) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put(AnalyticsKeys.COUNT, 1);
                                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.ADDRESS_SELECTED);
                            } catch (Exception e) {
                                // tracking failures are ignored
                            }
                            activity.address = JsonUtils.getGson().fromJson(address, Address.class);
                            // A typed business name replaces the name that came with the address.
                            // The check uses the trimmed text, but the stored name is the text as
                            // typed.
                            if (inputBusinessName.getText().toString().trim().length() > 0)
                                activity.address.setName(inputBusinessName.getText().toString());
                        }
                        // This runs even when the extra was empty, so a previously stored address,
                        // if any, stays on screen.
                        showSelectedAddress();
                    }
                }
                break;
        }
    }

    /**
     * Swaps the select prompt for the address card. The city line joins city, state and pin, so
     * Pune, MH and 411001 give "Pune, MH - 411001".
     */
    private void showSelectedAddress() {
        if (activity != null && activity.address != null) {
            selectAddressLyt.setVisibility(View.GONE);
            changeAddressLayout.setVisibility(View.VISIBLE);
            AppUtils.setTextOrHide(activity.address.getName(), textName);
            AppUtils.setTextOrHide(activity.address.getStreet(), textAddressOne);
            AppUtils.setTextOrHide(activity.address.getCity() + ", " + activity.address.getState() + " - " + activity.address.getPin(), textCityState);
            AppUtils.setTextOrHide(activity.address.getPhone(), textPhone);
        }
    }

    /**
     * Every check runs even after an earlier one fails, so all errors appear together. The domain
     * check only shows a toast, while each text field shows its error on its layout and hides its
     * hint.
     */
    private boolean validateInputs() {
        boolean isValid = true;

        if (businessDomainKey.trim().length() <= 0) {
            AppUtils.showToast(contextActivity, "Select Business Domain");
            isValid = false;
        }

        // The name needs at least three characters after trimming. For example, "ab  " trims to
        // "ab" with length 2 and fails.
        if (inputBusinessName.getText().toString().trim().length() < 3) {
            hintBusinessName.setVisibility(View.GONE);
            inputLayoutBusinessName.setErrorEnabled(true);
            inputLayoutBusinessName.setError(getResources().getString(R.string.name_should_have_3_characters));
            isValid = false;
        }

        if (inputMerchantName.getText().toString().trim().length() <= 0) {
            inputLayoutMerchantName.setErrorEnabled(true);
            inputLayoutMerchantName.setError(getResources().getString(R.string.pls_enter_merchant_name));
            hintMerchantName.setVisibility(View.GONE);
            isValid = false;
        }

        if (inputPayTag.getText().toString().trim().length() <= 0) {
            inputLayoutPayTag.setErrorEnabled(true);
            inputLayoutPayTag.setError(getResources().getString(R.string.enter_pay_tag));
            hintPayTag.setVisibility(View.GONE);
            isValid = false;
        }

        return isValid;
    }

    private void submitShopDetails() {
        // Returns when offline or when a request already holds isOnProcess, so attemptCount rises
        // only for submits that pass this check.
        if (!CommonUtils.checkInternetAndNotify(contextActivity) || isOnProcess)
            return;
        attemptCount++;
        isOnProcess = true;
        // The body carries the trimmed text fields, the category key and a nested address map
        // copied field by field from the host's address.
        HashMap<String, Object> details = new HashMap<>();
        details.put("shopName", inputBusinessName.getText().toString().trim());
        details.put("merchantName", inputMerchantName.getText().toString().trim());
        details.put("paytag", inputPayTag.getText().toString().trim());
        details.put("businessCategory", businessDomainKey);
        HashMap<String, Object> addressMap = new HashMap<>();
        addressMap.put("name", activity.address.getName());
        addressMap.put("street", activity.address.getStreet());
        addressMap.put("state", activity.address.getState());
        addressMap.put("pin", activity.address.getPin());
        addressMap.put("phone", activity.address.getPhone());
        addressMap.put("city", activity.address.getCity());
        details.put("address", addressMap);

        // The user id sent with the request is read from shared preferences under USERID.
        Call call = ApiClient.getService(sharedPrefUtils).createFcSeller(sharedPrefUtils.getValue("USERID", ""), details);
        // Among the hooks overridden here, the transport failure, the 200 with no body and the
        // non-200 hook each release isOnProcess only while isOnScreen. The non-200 hook also shows
        // the server's message.
        call.enqueue(new ApiCallback(contextActivity, true, false, ApiConstants.SHOP_SETUP_SUBMIT, "blocking") {
            @Override
            protected void onSuccessStatus200(Object responseObject) {
                handleFcDetails((FCDetailsModal) responseObject);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen)
                    isOnProcess = false;
            }

            // Stores the response on the host, reports attemptCount and asks the host to show its
            // completion screen. It does nothing if the screen is gone, the body is null or the
            // host is missing.
            protected void handleFcDetails(FCDetailsModal details) {
                if (!isOnScreen || details == null || activity == null)
                    return;
                activity.fcDetails = details;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.COUNT, attemptCount);
                    CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FC_DETAILS_SUBMITTED);
                } catch (Exception e) {
                    // tracking failures are ignored
                }
                activity.showCompleteFragment();
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen)
                    isOnProcess = false;
            }

            @Override
            protected void onSuccessStatusNon200(int errorCode, String errorBody) {
                super.onSuccessStatusNon200(errorCode, errorBody);
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(errorCode, errorBody, contextActivity);
                }
            }
        });
    }

    /**
     * Shares isOnProcess with submitShopDetails, so tapping proceed while the categories are still
     * loading returns without sending anything.
     */
    private void fetchBusinessCategories() {
        if (!CommonUtils.checkInternetAndNotify(contextActivity) || isOnProcess)
            return;
        isOnProcess = true;
        Call call = ApiClient.getService(sharedPrefUtils).getBusinessCategories();
        call.enqueue(new ApiCallback(contextActivity, true, false, ApiConstants.BUSINESS_CATEGORIES, "async") {
            @Override
            protected void onSuccessStatus200(Object responseObject) {
                handleBusinessCategories((GetBusinessCategory) responseObject);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen)
                    isOnProcess = false;
            }

            // Clears isOnProcess whatever the screen state, then keeps the category list for the
            // picker when the screen, body and host are all present.
            protected void handleBusinessCategories(GetBusinessCategory businessCategory) {
                isOnProcess = false;
                if (!isOnScreen || businessCategory == null || activity == null)
                    return;

                businessCategories = businessCategory.getResponse();

            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen)
                    isOnProcess = false;
            }

            @Override
            protected void onSuccessStatusNon200(int errorCode, String errorBody) {
                super.onSuccessStatusNon200(errorCode, errorBody);
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(errorCode, errorBody, contextActivity);
                }
            }
        });
    }

    /**
     * Handler tied to the thread that created the fragment. It is used only to delay opening the
     * picker.
     */
    Handler handler = new Handler();

    /**
     * Uses the business name field's window token, so it does nothing once the fields have been
     * unbound.
     */
    private void hideKeyboard() {
        if (inputBusinessName != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputBusinessName.getWindowToken(), 0);
            }
        }
    }

    /**
     * Builds the dialog labels from each category's value in list order, so the index the dialog
     * returns maps straight back into businessCategories. Picking row 2 stores the key of entry 2
     * and makes 2 the next preselected row.
     */
    public void showBusinessDomainPicker() {
        if (businessCategories != null && businessCategories.size() > 0) {
            hideKeyboard();
            // The dialog opens 200 ms after the keyboard is asked to hide, and it reads
            // businessCategories at that moment.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String[] domains = new String[businessCategories.size()];

                    for (int i = 0; i < businessCategories.size(); i++) {
                        domains[i] = businessCategories.get(i).getValue();
                    }

                    CommonUtils.showListSelectionDialog(contextActivity, getResources().getString(R.string.business_domain), domains, selectedDomainIndex,
                            new OnDomainSelectedListener() {
                                @Override
                                public void onSelected(String domain, int index) {
                                    // A null domain leaves the previous choice, key and label
                                    // untouched.
                                    if (domain != null) {
                                        selectedDomainIndex = index;
                                        businessDomainKey = businessCategories.get(index).getKey();
                                        tvBusinessDomain.setText(domain);
                                    }
                                }
                            });
                }
            }, 200);
        }
    }

}

/*
 * Lets a seller edit their saved details (shop name, merchant name, pay tag, business category and
 * address) and send them back to the server. On start the form is hidden while the current seller
 * record loads and fills the fields. That load then triggers the category fetch, and only when it
 * succeeds are the form and save button shown, with the displayed category text matched to its
 * key. A new address arrives as JSON from the address screen, and the category comes from a list
 * dialog. Saving validates every field, posts the details and, on success, returns the saved
 * seller as JSON with RESULT_OK and closes.
 */
package com.almevo.ui.activites.shop_setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.almevo.datamodals.FCSeller;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.responsemodal.FCDetailsModal;
import com.almevo.datamodals.responsemodal.GetBusinessCategory;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityFCPlusEdit extends BaseActivity {
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.top_image)
    ImageView topImage;
    @Bind(R.id.custom_toolbar_inner)
    RelativeLayout customToolbarInner;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.top_line)
    View topLine;
    @Bind(R.id.container_custom_toolbar_header)
    LinearLayout containerCustomToolbarHeader;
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
    @Bind(R.id.tv_business_domain)
    TextView tvBusinessDomain;
    @Bind(R.id.button_business_domain)
    LinearLayout buttonBusinessDomain;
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
    @Bind(R.id.top_lyt)
    ScrollView topLyt;
    /**
     * Set in viewInitialized. It both builds the API service and supplies the "USERID" value sent
     * with the fetch and save requests, defaulting to "" when absent.
     */
    SharedPrefUtils sharedPrefs;

    /**
     * Starts as the address from the fetched record and is replaced by any picked address. Save is
     * refused while it is null.
     */
    Address address;
    /**
     * Categories in the order the picker lists them, so an index returned by the dialog maps
     * straight back into this list.
     */
    List<BusinessCategory> businessCategories;
    /**
     * Counts save attempts that got past the connectivity and in-flight checks and is never reset.
     * After two failed saves and a successful third, the saved event reports 3.
     */
    int submitCount = 0;
    /**
     * Index of the category last picked in the dialog, passed back to it as the preselection; -1
     * means none. Matching the loaded category text sets only the key, not this index.
     */
    int selectedDomainIndex = -1;
    /**
     * Server key of the chosen category. The empty string means none is chosen, which
     * validateInputs rejects.
     */
    String businessCategoryKey = "";
    /**
     * Created along with the activity and used only to delay opening the category dialog.
     */
    Handler handler = new Handler();

    @Override
    protected int contentViewId() {
        return R.layout.activity_fc_plus_edit;
    }

    /**
     * The scroll view and save button stay hidden until the category fetch succeeds, so the user
     * cannot edit or save a half-loaded form. The address card also starts hidden until
     * showSelectedAddress has an address to draw.
     */
    @Override
    protected void viewInitialized() {
        topLyt.setVisibility(View.GONE);
        buttonProceed.setVisibility(View.GONE);
        buttonProceed.setText("SAVE");
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        textHeadeTitle.setText("Edit Freecharge Details");
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        changeAddressLayout.setVisibility(View.GONE);
        // Starts the load chain: a successful seller fetch triggers the category fetch, which
        // reveals the form.
        fetchSellerDetails();
        // Each watcher clears its field's error on any text change and shows the hint label again,
        // undoing what validateInputs set for that field. Only onTextChanged acts.
        inputBusinessName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                inputLayoutBusinessName.setErrorEnabled(false);
                inputLayoutBusinessName.setError(null);
                hintBusinessName.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable arg0) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click listeners through the activity's ViewBinder.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_button, R.id.button_proceed, R.id.text_change, R.id.button_business_domain, R.id.select_address_lyt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.button_proceed:
                // validateInputs runs first, so its field errors still show when the address is
                // also missing. A missing address is reported only by toast because it has no
                // input field.
                if (validateInputs()) {
                    if (address != null) {
                        submitDetails();
                    } else
                        AppUtils.showToast(mContextActivity, getResources().getString(R.string.pls_select_address));
                }
                break;

            case R.id.select_address_lyt:
                // A failure while building or sending the analytics event is swallowed so that it
                // never blocks opening the address screen.
                try {
                    JSONObject obj = new JSONObject();
                    obj.put(AnalyticsKeys.KEY_SOURCE, "Freecharge Plus");
                    CommonUtils.trackEvent(mContextActivity, obj, AnalyticsEvents.SELECT_ADDRESS_CLICKED);
                } catch (Exception e) {
                }
                // Request code 9 is shared by both address entries, so onActivityResult treats
                // them the same way.
                Intent intent = new Intent(mContextActivity, ActivitySelectFreeChargeAddress.class);
                startActivityForResult(intent, 9);
                break;
            case R.id.text_change:
                intent = new Intent(mContextActivity, ActivitySelectFreeChargeAddress.class);
                startActivityForResult(intent, 9);
                break;

            case R.id.button_business_domain:
                showBusinessDomainPicker();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying data is handled; cancelling the address screen leaves
        // the current address as it was.
        if (requestCode == 9
                && resultCode == Activity.RESULT_OK
                && data != null) {

            Bundle extras = data.getExtras();
            String addressString = extras.getString("ADDRESS");
            // An empty string leaves address unchanged, but showSelectedAddress still runs below
            // and redraws the existing address.
            if (!AppUtils.isEmpty(addressString)) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put(AnalyticsKeys.KEY_COUNT, 1);
                    CommonUtils.trackEvent(mContextActivity, obj, AnalyticsEvents.ADDRESS_SELECTED);
                } catch (Exception e) {
                }
                // Replaces the whole address with the picked one. If a business name is typed, it
                // overwrites the address name so the card and the saved address carry the shop
                // name, as the seller fetch also does.
                address = JsonUtils.getGson().fromJson(addressString, Address.class);
                if (inputBusinessName.getText().toString().trim().length() > 0)
                    address.setName(inputBusinessName.getText().toString());
            }
            showSelectedAddress();
        }
    }

    /**
     * Swaps the select-address row for the summary card. With a null address it does nothing and
     * leaves visibility as it was. The city line joins three parts: city "Pune", state "MH" and
     * pin "411001" give "Pune, MH - 411001".
     */
    private void showSelectedAddress() {
        if (address != null) {
            selectAddressLyt.setVisibility(View.GONE);
            changeAddressLayout.setVisibility(View.VISIBLE);
            AppUtils.setTextOrHide(address.getName(), textName);
            AppUtils.setTextOrHide(address.getStreet(), textAddressOne);
            AppUtils.setTextOrHide(address.getCity() + ", "
                    + address.getState() + " - " + address.getPin(), textCityState);
            AppUtils.setTextOrHide(address.getPhone(), textPhone);
        }
    }

    /**
     * Checks every rule without stopping at the first failure, so all errors show at once. The
     * business name must have at least 3 characters after trimming, so "  ab " trims to "ab"
     * (length 2) and fails. The merchant name and pay tag must not be blank. A category key must
     * be set, and since it has no input field this is reported by toast.
     */
    private boolean validateInputs() {
        boolean valid = true;

        if (inputBusinessName.getText().toString().trim().length() < 3) {
            hintBusinessName.setVisibility(View.GONE);
            inputLayoutBusinessName.setErrorEnabled(true);
            inputLayoutBusinessName.setError(getResources()
                    .getString(R.string.name_should_have_3_characters));
            valid = false;
        }
        if (inputMerchantName.getText().toString().trim().length() <= 0) {
            inputLayoutMerchantName.setErrorEnabled(true);
            inputLayoutMerchantName.setError(getResources().getString(R.string.pls_enter_merchant_name));
            hintMerchantName.setVisibility(View.GONE);
            valid = false;
        }
        if (inputPayTag.getText().toString().trim().length() <= 0) {
            inputLayoutPayTag.setErrorEnabled(true);
            inputLayoutPayTag.setError(getResources().getString(R.string.enter_pay_tag));
            hintPayTag.setVisibility(View.GONE);
            valid = false;
        }
        if (businessCategoryKey.toString().trim().length() <= 0) {
            valid = false;
            AppUtils.showToast(mContextActivity, getResources().getString(R.string.select_business_domain));
        }
        return valid;
    }

    /**
     * Relies on onClick having already passed validateInputs and checked that the address is not
     * null; address fields are read without further checks.
     */
    private void submitDetails() {
        if (!CommonUtils.checkInternetAndNotify(mContextActivity))
            return;

        // Blocks a second request while any guarded request is in flight. The flag is set before
        // enqueueing, and each error path clears it.
        if (isOnProcess)
            return;

        submitCount++;
        isOnProcess = true;

        // The body holds the trimmed seller fields and the category key, plus the address as a
        // nested map with six keys. The address name is whatever was set at fetch or pick time,
        // not the current business-name text.
        HashMap<String, Object> sellerMap = new HashMap<>();

        sellerMap.put("shopName", inputBusinessName.getText().toString().trim());
        sellerMap.put("merchantName", inputMerchantName.getText().toString().trim());
        sellerMap.put("paytag", inputPayTag.getText().toString().trim());
        sellerMap.put("businessCategory", businessCategoryKey);

        HashMap<String, Object> addressMap = new HashMap<>();
        addressMap.put("name", address.getName());
        addressMap.put("street", address.getStreet());
        addressMap.put("state", address.getState());
        addressMap.put("pin", address.getPin());
        addressMap.put("phone", address.getPhone());
        addressMap.put("city", address.getCity());

        sellerMap.put("address", addressMap);


        // The edit is sent through createFcSeller with the stored user id. The callback is tagged
        // with the edit constant.
        ApiClient.getService(sharedPrefs).createFcSeller(
                sharedPrefs.getValue("USERID", ""),
                sellerMap)
                .enqueue(new ApiCallback(mContextActivity, true, false, ApiConstants.EDIT_FC_SELLER, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object object) {
                        handleSubmitResponse((FCDetailsModal) object);
                    }

                    // The failure and empty-body paths only clear the in-flight flag, after the
                    // base handler runs, so the user can press save again.
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        if (isOnScreen)
                            isOnProcess = false;
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen)
                            isOnProcess = false;

                    }

                    @Override
                    protected void onSuccessStatusNon200(int responseCode, String responseDesc) {
                        super.onSuccessStatusNon200(responseCode, responseDesc);
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(responseCode, responseDesc, mContextActivity);
                        }
                    }

                    // Reached only for a 200 response with a body. Off screen or with a null modal
                    // it returns and leaves isOnProcess set. Otherwise it logs the attempt count
                    // and returns the seller as JSON under "FCSELLERINFO"; if no seller is
                    // present, RESULT_OK is still sent with an empty bundle. The flag is not
                    // cleared because the activity closes.
                    protected void handleSubmitResponse(FCDetailsModal modal) {
                        if (!isOnScreen)
                            return;

                        if (modal == null)
                            return;

                        try {
                            JSONObject obj = new JSONObject();
                            obj.put(AnalyticsKeys.KEY_COUNT, submitCount);
                            CommonUtils.trackEvent(mContextActivity, obj, AnalyticsEvents.FC_DETAILS_SAVED);
                        } catch (Exception e) {
                        }

                        Bundle bundle = new Bundle();
                        if (modal.getSeller() != null) {
                            bundle.putString("FCSELLERINFO", JsonUtils.toJson(modal.getSeller()));
                        }
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
    }

    /**
     * Every failure path closes the screen, because a category key, which validateInputs requires,
     * can only come from this list.
     */
    private void fetchBusinessCategories() {
        if (!CommonUtils.checkInternetAndNotify(mContextActivity))
            return;

        // If another guarded request is in flight, this returns and the form stays hidden.
        if (isOnProcess)
            return;

        isOnProcess = true;
        ApiClient.getService(sharedPrefs).getBusinessCategories()
                .enqueue(new ApiCallback(mContextActivity, true, false, ApiConstants.GET_BUSINESS_CATEGORY, "async") {
                    @Override
                    protected void onSuccessStatus200(Object object) {
                        handleBusinessCategories((GetBusinessCategory) object);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        if (isOnScreen) {
                            isOnProcess = false;
                            finish();
                        }
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen) {
                            isOnProcess = false;
                            finish();
                        }

                    }

                    @Override
                    protected void onSuccessStatusNon200(int responseCode, String responseDesc) {
                        super.onSuccessStatusNon200(responseCode, responseDesc);
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(responseCode, responseDesc, mContextActivity);
                            finish();
                        }
                    }

                    // Clears the flag first, even off screen. A null modal closes the screen.
                    // Otherwise it reveals the form even when the list is empty; the picker then
                    // does nothing and validation fails on the category. The loop maps the shown
                    // text to a key ignoring case, so "GROCERY" matches a value "Grocery". It does
                    // not break, so the last match wins, and with no match the key stays "".
                    protected void handleBusinessCategories(GetBusinessCategory modal) {
                        isOnProcess = false;
                        if (!isOnScreen)
                            return;

                        if (modal == null) {
                            finish();
                            return;
                        }

                        businessCategories = modal.getResponse();
                        topLyt.setVisibility(View.VISIBLE);
                        buttonProceed.setVisibility(View.VISIBLE);
                        if (businessCategories != null && businessCategories.size() > 0) {
                            if (tvBusinessDomain.getText().toString().trim().length() > 0) {
                                for (int i = 0; i < businessCategories.size(); i++) {
                                    if (businessCategories.get(i).getValue().equalsIgnoreCase(
                                            tvBusinessDomain.getText().toString().trim()))
                                        businessCategoryKey = businessCategories.get(i).getKey();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Any view in this window supplies the same window token; the null check skips this when the
     * field was never bound.
     */
    private void hideKeyboard() {
        if (inputBusinessName != null) {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null)
                inputManager.hideSoftInputFromWindow(
                        inputBusinessName.getWindowToken(), 0);
        }
    }

    /**
     * Does nothing until a non-empty category list has loaded. The keyboard is hidden first and
     * the dialog is built 200 ms later. Its labels follow list order, so the index returned by the
     * dialog points back to the same category.
     */
    public void showBusinessDomainPicker() {
        if (businessCategories != null && businessCategories.size() > 0) {
            hideKeyboard();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String[] departments = new String[businessCategories.size()];
                    for (int i = 0; i < businessCategories.size(); i++) {
                        departments[i] = businessCategories.get(i).getValue();
                    }
                    CommonUtils.showListSelectionDialog(mContextActivity,
                            getResources().getString(R.string.business_domain),
                            departments,
                            selectedDomainIndex,
                            new OnDomainSelectedListener() {
                                @Override
                                public void onSelected(String domain, int index) {
                                    // A null domain counts as no choice and leaves the index, key
                                    // and label unchanged.
                                    if (domain != null) {
                                        selectedDomainIndex = index;
                                        businessCategoryKey = businessCategories.get(index).getKey();
                                        tvBusinessDomain.setText(domain);
                                    }
                                }
                            });

                }
            }, 200);
        }
    }

    /**
     * The first request when the screen opens. It neither checks nor sets isOnProcess, and any
     * failure closes the screen because there is nothing to edit.
     */
    private void fetchSellerDetails() {
        ApiClient.getService(sharedPrefs).getFreechargeDetails(
                sharedPrefs.getValue("USERID", ""))
                .enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.GET_FC_SELLER, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object object) {
                        handleSellerDetails((FCSeller) object);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        if (isOnScreen)
                            finish();
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen)
                            finish();

                    }

                    // With a null modal nothing happens, and the form stays hidden. Otherwise it
                    // fills the fields and overwrites the address name with the shop name,
                    // matching what a later pick does. The category is shown in upper case, which
                    // is why the category match ignores case. It then draws the address and starts
                    // the category fetch.
                    protected void handleSellerDetails(FCSeller modal) {
                        if (!isOnScreen)
                            return;

                        if (modal != null) {
                            address = modal.getAddress();
                            inputPayTag.setText(modal.getPaytag());
                            inputBusinessName.setText(modal.getShopName());
                            if (modal.getAddress() != null)
                                modal.getAddress().setName(modal.getShopName());
                            inputMerchantName.setText(modal.getMerchantName());
                            if (modal.getCategory() != null)
                                tvBusinessDomain.setText(modal.getCategory().toUpperCase());
                            showSelectedAddress();
                            fetchBusinessCategories();
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int responseCode, String responseDesc) {
                        // Clears the flag, shows the server's message and closes, since the edit
                        // screen has no data to show.
                        super.onSuccessStatusNon200(responseCode, responseDesc);
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(responseCode, responseDesc, mContextActivity);
                            finish();
                        }
                    }
                });
    }

}

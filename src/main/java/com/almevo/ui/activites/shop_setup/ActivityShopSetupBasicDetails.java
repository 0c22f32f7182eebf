/*
 * Collects a user's name, username, email, optional business phone and city, saves them to the
 * server and then opens the identity step of shop setup. On start it loads the user profile and
 * prefills the form. Proceed runs local validation, asks the server to check the username only
 * when it differs from the loaded one, and then submits. The inherited isOnProcess flag blocks a
 * second request while one runs and is cleared in the response callbacks. City data comes from the
 * profile or from the city picker (request 105), and a successful identity step (request 99)
 * closes this screen with RESULT_OK.
 */
package com.almevo.ui.activites.shop_setup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.PermissionUtils;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalOtpVerification;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityCitySelection;
import com.almevo.ui.custom_views.PrefixEditTexMine;
import com.almevo.utility.CommonUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityShopSetupBasicDetails extends BaseActivity {

    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.input_name)
    EditText inputName;
    @Bind(R.id.input_layout_name)
    TextInputLayout inputLayoutName;
    @Bind(R.id.input_username)
    EditText inputUsername;
    @Bind(R.id.input_layout_username)
    TextInputLayout inputLayoutUsername;
    @Bind(R.id.input_email)
    EditText inputEmail;
    @Bind(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.input_mobile_number)
    PrefixEditTexMine inputMobileNumber;
    @Bind(R.id.input_layout_mobile_number)
    TextInputLayout inputLayoutMobileNumber;
    /**
     * Supplies the stored USERID for every request and the service client; it is set in
     * viewInitialized before loadUserProfile uses it.
     */
    SharedPrefUtils sharedPrefs;

    /**
     * Set to true when the loaded profile already had a non-blank email.
     */
    boolean hasProfileEmail = false;

    @Bind(R.id.container_custom_toolbar_header)
    LinearLayout containerCustomToolbarHeader;

    /**
     * Read from the SHOPSETUPFLOW extra and passed on unchanged to the identity screen.
     */
    boolean shopSetupFlow = false;

    @Bind(R.id.tv_city_name)
    TextView tvCityName;
    @Bind(R.id.city_name_layout)
    LinearLayout cityNameLayout;
    @Bind(R.id.courier_lyt)
    LinearLayout courierLyt;

    /**
     * Analytics source screen from the launch intent, sent with the saved event and forwarded to
     * the next screen; it stays empty when the intent has no extras.
     */
    String sourceScreen = "";

    /**
     * Username as loaded from the profile; onClick compares the current text with it to decide
     * whether the server check is needed. Until the profile loads it is empty, so any typed
     * username is checked.
     */
    String originalUsername = "";

    /**
     * Chosen city name and id, filled from the profile or the city picker result. validateInputs
     * refuses to proceed while either is null or the name is blank, and only the id is sent on
     * save.
     */
    String cityName = "";
    String cityId = "";

    @Override
    protected int contentViewId() {
        // Layout holding the views whose ids the bound fields refer to.
        return R.layout.activity_shopsetup_basicdeatils;
    }

    @Override
    protected void viewInitialized() {
        CommonUtils.trackLegacyAction(AnalyticsEvents.SCREEN_VIEWED);

        Bundle bundle = getIntent().getExtras();
        // Without extras, shopSetupFlow stays false and sourceScreen stays empty.
        if (bundle != null) {
            shopSetupFlow = bundle.getBoolean("SHOPSETUPFLOW");
            sourceScreen = intentBundle.getString(AnalyticsKeys.SOURCE_SCREEN);
        }
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);

        backButton.setImageResource(R.drawable.x_icon_listing_29);
        // Each watcher clears its field's error as soon as the text changes, so an error set by
        // validateInputs disappears while the user corrects the value instead of staying until the
        // next proceed tap.
        inputUsername.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                inputLayoutUsername.setErrorEnabled(false);
                inputLayoutUsername.setError(null);

            }
        });
        inputName.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                inputLayoutName.setErrorEnabled(false);
                inputLayoutName.setError(null);

            }
        });
        inputEmail.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                inputLayoutEmail.setErrorEnabled(false);
                inputLayoutEmail.setError(null);

            }
        });
        // Called after the watchers are attached; the text set from the profile fires them, which
        // only clears errors that are not shown yet.
        loadUserProfile();
    }

    /**
     * Fetches the profile for the stored USERID and prefills the form. The screen cannot work
     * without it, so a transport failure, an empty body or a non-200 status all close the
     * activity. Each callback checks isOnScreen first, so nothing touches a screen that is already
     * gone.
     */
    private void loadUserProfile() {
        ApiClient.getService(sharedPrefs).getUserProfile(sharedPrefs.getValue("USERID", ""))
                .enqueue(new ApiCallback(mContextActivity, true, true,
                        ApiConstants.USER_PROFILE, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object result) {
                        applyUserProfile((ModalUserProfile) result);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        if (isOnScreen) {
                            finish();
                        }
                    }

                    // Copies each non-null profile value into its field and moves the cursor to
                    // the end of the text. Email and city are taken only when non-blank after
                    // trimming, so a profile email of only spaces falls through to the device
                    // account email, which is used only when the email permission is granted.
                    protected void applyUserProfile(ModalUserProfile userProfile) {
                        if (isOnScreen) {
                            if (userProfile != null && userProfile.getUserProfileResponse() != null) {
                                if (userProfile.getUserProfileResponse().getName() != null) {
                                    inputName.setText(userProfile.getUserProfileResponse().getName());
                                    inputName.setSelection(userProfile.getUserProfileResponse().getName().length());
                                }
                                if (userProfile.getUserProfileResponse().getUsername() != null) {
                                    inputUsername.setText(userProfile.getUserProfileResponse().getUsername());
                                    // Remembered so that proceeding with the same username skips
                                    // the server check.
                                    originalUsername = userProfile.getUserProfileResponse().getUsername();
                                    inputUsername.setSelection(userProfile.getUserProfileResponse().getUsername().length());
                                }
                                if (userProfile.getUserProfileResponse().getBusinessPhoneNumber() != null) {
                                    inputMobileNumber.setText(userProfile.getUserProfileResponse().getBusinessPhoneNumber());
                                }
                                if (userProfile.getUserProfileResponse().getEmail() != null && userProfile.getUserProfileResponse().getEmail().trim().length() > 0) {
                                    inputEmail.setText(userProfile.getUserProfileResponse().getEmail());
                                    hasProfileEmail = true;
                                    if (userProfile.getUserProfileResponse().getEmail().length() > 0)
                                        inputEmail.setSelection(userProfile.getUserProfileResponse().getEmail().length());
                                } else {
                                    // No email on the profile: prefill from the device account if allowed
                                    if (AppUtils.getEmailPermissionStatus(ActivityShopSetupBasicDetails.this) == PackageManager.PERMISSION_GRANTED) {
                                        inputEmail.setText(CommonUtils.getAccountEmail(mContextActivity));
                                    }
                                }

                                if (userProfile.getUserProfileResponse().getCity() != null
                                        && userProfile.getUserProfileResponse().getCity().trim().length() > 0) {
                                    cityName = userProfile.getUserProfileResponse().getCity();
                                    // The id is taken together with a non-blank name, without its
                                    // own check; a null id still makes validation fail.
                                    cityId = userProfile.getUserProfileResponse().getCityId();
                                    tvCityName.setText(cityName);
                                }
                            }
                        }
                    }


                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen) {
                            finish();
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int status, String message) {
                        super.onSuccessStatusNon200(status, message);
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(status, message, mContextActivity);
                            finish();
                        }
                    }

                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private boolean validateInputs() {
        // Checks every field and sets an error on each bad one rather than stopping at the first,
        // so the user sees all problems at once. It returns true only when no check failed. Only
        // the city check reports through a toast, since it has no input layout.
        boolean isOk = true;
        // Name rules run in order and only the first failing one is shown: leading space, then
        // trimmed length under 4 or over 75, then CommonUtils.isValidName. For example " Anna"
        // fails the first rule, while "Ann " trims to 3 characters and fails the second.
        if (inputName.getText().toString().length() > 0 && inputName.getText().toString().charAt(0) == ' ') {
            inputLayoutName.setErrorEnabled(true);
            inputLayoutName.setError(getResources().getString(R.string.name_cannot_sart_with_whitespace));
            isOk = false;
        } else if (inputName.getText().toString().trim().length() < 4) {
            inputLayoutName.setErrorEnabled(true);
            inputLayoutName.setError(getResources().getString(R.string.name_should_be_atleast_four_characters));
            isOk = false;
        } else if (inputName.getText().toString().trim().length() > 75) {
            inputLayoutName.setErrorEnabled(true);
            inputLayoutName.setError(getResources().getString(R.string.name_should_be_max_seventy_five_characters));
            isOk = false;
        } else if (!CommonUtils.isValidName(inputName.getText().toString())) {
            inputLayoutName.setErrorEnabled(true);
            inputLayoutName.setError(getResources().getString(R.string.enter_valid_name));
            isOk = false;
        } else {
            inputLayoutName.setErrorEnabled(false);
        }

        // The email check uses the trimmed text, which is also what gets submitted; blank text
        // fails before isValidEmail is reached.
        if (inputEmail.getText().toString().trim().length() <= 0 ||
                !CommonUtils.isValidEmail(inputEmail.getText().toString().trim())) {
            inputLayoutEmail.setErrorEnabled(true);
            inputLayoutEmail.setError(getResources().getString(R.string.pls_enter_valid_mailid));
            isOk = false;
        }

        // The business phone number is optional, but must be a valid 10-digit number when given
        if (inputMobileNumber.getValue().toString().trim().length() > 0) {
            // A non-empty number shorter than 10 after trimming is rejected; values of 10 or more
            // characters go on to the first-digit check, so longer values are not rejected here.
            // Example: "98765" fails on length, "6123456789" fails because it starts with 6, and
            // "9876543210" passes.
            if (inputMobileNumber.getValue().toString().trim().length() < 10) {
                inputLayoutMobileNumber.setErrorEnabled(true);
                inputLayoutMobileNumber.setError(getResources().getString(R.string.enter_valid_mobile_number));
                isOk = false;
            } else {
                // Character.digit returns -1 for a non-digit, which also fails the 7/8/9 test; the
                // character is read from the untrimmed value.
                int myNumber = Character.digit(inputMobileNumber.getValue().toString().charAt(0), 10);
                if (myNumber != 7 && myNumber != 8 && myNumber != 9) {
                    inputLayoutMobileNumber.setErrorEnabled(true);
                    inputLayoutMobileNumber.setError(getResources().getString(R.string.enter_valid_mobile_number));
                    isOk = false;
                }
            }
        }

        // Username checks run on the trimmed text: a trailing dot, then any capital letter, then
        // CommonUtils.isValidUsername; an empty value gets the enter-username error instead. For
        // example "shop." fails on the dot and "MyShop" on case.
        if (inputUsername != null && inputUsername.getText() != null) {
            String username = inputUsername.getText().toString().trim();
            if (username != null && !username.equalsIgnoreCase("")) {
                boolean isUpperCase = username.matches(".*[A-Z].*");
                // Taking the last character is safe here because the empty case is handled in the
                // else branch.
                String lastCharAsString = username.substring(username.length() - 1);
                if (lastCharAsString.equalsIgnoreCase(".")) {
                    inputLayoutUsername.setErrorEnabled(true);
                    inputLayoutUsername.setError("Username cannot start or end with a dot");
                    isOk = false;
                } else if (isUpperCase) {
                    inputLayoutUsername.setErrorEnabled(true);
                    inputLayoutUsername.setError(getResources().getString(R.string.username_must_be_in_lowercase));
                    isOk = false;
                } else if (!CommonUtils.isValidUsername(username)) {
                    inputLayoutUsername.setErrorEnabled(true);
                    inputLayoutUsername.setError(getResources().getString(R.string.username_is_not_correct));
                    isOk = false;
                }
            } else {
                inputLayoutUsername.setErrorEnabled(true);
                inputLayoutUsername.setError(getResources().getString(R.string.pls_enter_user_name));
                isOk = false;
            }
        }

        // The city must have come from the profile or the picker; a picker result without a name
        // leaves cityName null and lands here.
        if (cityName == null || cityId == null || cityName.trim().length() <= 0) {
            AppUtils.showToast(mContextActivity, "Please select city");
            isOk = false;
        }

        return isOk;
    }


    @OnClick({R.id.button_proceed, R.id.back_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_proceed:
                if (!isOnProcess) {
                    hideKeyboard();
                    if (CommonUtils.isNetworkAvailable(mContextActivity)) {
                        if (validateInputs()) {
                            // Only a changed username needs to be checked with the server first
                            if (originalUsername.equals(inputUsername.getText().toString())) {
                                submitBasicDetails();
                            } else {
                                verifyUsername();
                            }
                        }
                    } else {
                        AppUtils.showToast(mContextActivity, getResources().getString(R.string.no_internet_message));
                    }
                }
                break;
            case R.id.back_button:
                // Back closes the screen without saving anything.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the trimmed form values and the city id as one field update for the stored user.
     * isOnProcess is set before the request and cleared in the callbacks, which is why
     * verifyUsername clears it before calling here.
     */
    private void submitBasicDetails() {
        if (!isOnProcess) {
            isOnProcess = true;
            HashMap<String, Object> options = new HashMap<String, Object>();
            options.put("name", inputName.getText().toString().trim());
            options.put("email", inputEmail.getText().toString().trim());
            options.put("username", inputUsername.getText().toString().trim());
            // An empty phone is sent as an empty string, since the field is optional.
            options.put("businessPhoneNumber", inputMobileNumber.getValue().toString().trim());
            options.put("city", cityId);

            ApiClient.getService(sharedPrefs).updateUserFields(sharedPrefs.getValue("USERID", ""), options)
                    .enqueue(new ApiCallback(mContextActivity, true, true,
                            ApiConstants.SAVE_BASIC_DETAILS, "blocking") {
                        @Override
                        protected void onSuccessStatus200(Object result) {
                            applySavedUser((User) result);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            super.onFailure(call, t);
                            if (isOnScreen) {
                                isOnProcess = false;
                            }
                        }

                        // For a non-null user it clears the flag, records the saved event with the
                        // source screen, stores the returned user locally and opens the identity
                        // step for request 99, handing on the flow flag and source screen. Nothing
                        // happens for a null user. A failure while building the analytics event is
                        // swallowed so it cannot block navigation.
                        protected void applySavedUser(User user) {
                            if (isOnScreen) {
                                if (user != null) {

                                    isOnProcess = false;
                                    try {
                                        JSONObject params = new JSONObject();
                                        params.put(AnalyticsKeys.SOURCE_SCREEN, sourceScreen);
                                        CommonUtils.trackEvent(mContextActivity, params, AnalyticsEvents.BASIC_DETAILS_SAVED);
                                    } catch (Exception e) {
                                    }
                                    CommonUtils.saveUserProfile(sharedPrefs, user);
                                    CommonUtils.trackUserAttributes(user);

                                    switchActivity(ActivityShopSetupIdentity.class, 99, new IntentArgsSetter() {
                                        @Override
                                        public void setArgsIntent(Intent intent) {
                                            Bundle args = new Bundle();
                                            args.putBoolean("SHOPSETUPFLOW", shopSetupFlow);
                                            args.putString(AnalyticsKeys.SOURCE_SCREEN, sourceScreen);
                                            intent.putExtras(args);
                                        }
                                    });

                                    overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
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
                        protected void onSuccessStatusNon200(int status, String message) {
                            super.onSuccessStatusNon200(status, message);
                            if (isOnScreen) {
                                isOnProcess = false;
                                CommonUtils.showMessage(status, message, mContextActivity);
                            }
                        }

                    });
        }
    }

    /**
     * Asks the server whether the trimmed username can be used and, on a non-null 200 response,
     * submits the form. An error status is shown to the user and nothing is saved.
     */
    private void verifyUsername() {
        if (!isOnProcess) {
            String username = inputUsername.getText().toString().trim();
            try {
                // Encode for use in the request path, with spaces as %20 instead of +
                username = URLEncoder.encode(username, "utf-8");
                if (username != null) {
                    // "my shop" encodes to "my+shop", which becomes "my%20shop"; a plus typed by
                    // the user was already encoded as %2B, so only spaces change. If encoding
                    // throws, the raw trimmed username is sent.
                    username = username.replaceAll("\\+", "%20");
                }
            } catch (Exception e) {

            }

            // Set after encoding and before the request, so proceed taps are ignored until a
            // callback clears it.
            isOnProcess = true;
            ApiClient.getService(sharedPrefs).verifyUserName(username)
                    .enqueue(new ApiCallback(mContextActivity, true, true,
                            ApiConstants.VERIFY_USERNAME, "blocking") {
                        @Override
                        protected void onSuccessStatus200(Object result) {
                            onVerificationSuccess((ModalOtpVerification) result);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            super.onFailure(call, t);
                            if (isOnScreen) {
                                isOnProcess = false;
                            }
                        }

                        protected void onVerificationSuccess(ModalOtpVerification response) {
                            if (isOnScreen) {
                                if (response != null) {
                                    // Cleared first because submitBasicDetails does nothing while
                                    // the flag is set.
                                    isOnProcess = false;
                                    submitBasicDetails();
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
                        protected void onSuccessStatusNon200(int status, String message) {
                            super.onSuccessStatusNon200(status, message);
                            if (isOnScreen) {
                                isOnProcess = false;
                                CommonUtils.showMessage(status, message, mContextActivity);
                            }
                        }

                    });
        }
    }

    /**
     * Uses the email field's window token, which belongs to the whole activity window, so the
     * keyboard closes whichever field has focus.
     */
    private void hideKeyboard() {
        if (inputEmail != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(inputEmail.getWindowToken(), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 105 && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            // Both values are replaced even when missing from the extras; a null name leaves the
            // old text on screen but makes validateInputs fail until another city is picked.
            cityName = bundle.getString("MYCITY");
            cityId = bundle.getString("MYCITY_ID");
            String type = bundle.getString("TYPE");
            // The city type is recorded with the selection event; a failure while building the
            // event is swallowed so the city is still applied.
            try {
                JSONObject params = new JSONObject();
                params.put(AnalyticsKeys.IS_CITY_SELECTED, 1);
                params.put(AnalyticsKeys.CITY_TYPE, type);
                CommonUtils.trackEvent(mContextActivity, params, AnalyticsEvents.CITY_SELECTED);
            } catch (Exception e) {
            }
            if (cityName != null) {
                tvCityName.setText(cityName);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isPermissionGranted = PermissionUtils.onPermissionResult(this, requestCode, permissions, grantResults, getResources().getString(R.string.ask_email_permission_settings_title), getResources().getString(R.string.ask_email_permission_settings_message), R.drawable.android_v18_icon_07);
        if (isPermissionGranted) {
            inputEmail.setText(CommonUtils.getAccountEmail(mContextActivity));
        }
    }

    @OnClick(R.id.courier_lyt)
    public void onClick() {

        switchActivity(ActivityCitySelection.class, 105);
    }

}

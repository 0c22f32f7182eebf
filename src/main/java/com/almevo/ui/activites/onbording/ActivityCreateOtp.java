/*
 * Runs the sign-up step that checks the entered details and gets an OTP sent before opening the
 * code entry screen. A tap on the start button runs validateInputs and the SMS permission check,
 * then startOtpRequest, which uses the inherited isOnProcess flag to allow one request at a time.
 * sendOtp sends the request directly when a USERID is stored; otherwise it registers the device
 * first and re-enters itself once the saved ids are in place. Each callback clears the loading
 * state and returns early once isOnScreen is false. A successful send opens
 * ActivityOtpAuthentication with request code 0, and an OK result from it ends this screen with OK
 * too.
 */
package com.almevo.ui.activites.onbording;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.GcmHelper;
import com.almevo.controller.PermissionUtils;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.listeners.EditableChangeListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalResponseRegisterOrUpdateDevice;
import com.almevo.datamodals.ModalResponseSendOtp;
import com.almevo.datamodals.requestmodals.ModalRequestSendOtp;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.EditTexMineBackPressOverride;
import com.almevo.ui.custom_views.PrefixEditTexMineBackPressOverride;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Sign-up screen that collects name and mobile number and requests an OTP.
 */
public class ActivityCreateOtp extends GcmHelper {
    @Bind(R.id.input_name)
    EditTexMineBackPressOverride inputName;
    @Bind(R.id.input_layout_name)
    TextInputLayout inputLayoutName;
    @Bind(R.id.input_phone)
    PrefixEditTexMineBackPressOverride inputPhone;
    @Bind(R.id.input_layout_phone)
    TextInputLayout inputLayoutPhone;
    @Bind(R.id.text_number_private)
    TextView textNumberPrivate;
    @Bind(R.id.btn_get_started)
    ButtonLoadingIndicator btnGetStarted;
    @Bind(R.id.input_layout)
    LinearLayout inputLayout; @Bind(R.id.tv_login_continue)
    TextView tvLoginContinue;
    @Bind(R.id.tv_skip)
    TextView tvSkip;
    @Bind(R.id.rootLayout)
    LinearLayout rootLayout;
    @Bind(R.id.terms_layout)
    LinearLayout termsLayout;
    @Bind(R.id.tv_top)
    RelativeLayout tvTop;
    @Bind(R.id.input_email)
    EditTexMineBackPressOverride inputEmail;
    @Bind(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;

    SharedPrefUtils prefs;
    /**
     * Counts OTP requests issued by this activity instance; it is reported to analytics when the
     * OTP screen opens.
     */
    int otpSendCount = 0;
    /**
     * Both flags come from intent extras and stay false when no bundle was passed.
     */
    boolean isSkipUser = false, isInterestNeeded = false;

    @Override
    protected int contentViewId() {
        return R.layout.activity_create_otp;
    }

    @Override
    protected void viewInitialized() {
        // prefs must be set here because sendOtp and the skip handler read and write it later.
        prefs = SharedPrefUtils.getInstance(mContextActivity);
        if (intentBundle != null) {
            isSkipUser = intentBundle.getBoolean("ISSKIPUSER");
            isInterestNeeded = intentBundle.getBoolean("ISINTERESTNEED");
        }
        // A skip user sees the continue label and neither the skip link nor the top header; other
        // users get the reverse.
        if (isSkipUser) {
            tvSkip.setVisibility(View.GONE);
            tvLoginContinue.setVisibility(View.VISIBLE);
            tvTop.setVisibility(View.GONE);
        } else {
            tvTop.setVisibility(View.VISIBLE);
            tvLoginContinue.setVisibility(View.GONE);
            tvSkip.setVisibility(View.VISIBLE);
        }

        // Focusing any of the three inputs hides the header and terms through
        // toggleTopAndTerms(true).
        inputName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    toggleTopAndTerms(true);
                }
            }
        });
        inputPhone.setOnFocusChangeListener2(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    toggleTopAndTerms(true);

                }
            }
        });
        inputEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    toggleTopAndTerms(true);

                }
            }
        });
        inputPhone.setSearchActivity(this);
        inputName.setSearchActivity(this);
        inputEmail.setSearchActivity(this);

        inputPhone.setTag("+91 - ");
        inputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Typing clears any name error that validateInputs left on the layout.
                inputLayoutName.setErrorEnabled(false);
                inputLayoutName.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputPhone.setEditableChangeListener(new EditableChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The privacy note is shown again because validateInputs hides it whenever the
                // phone number is rejected.
                textNumberPrivate.setVisibility(View.VISIBLE);
                inputLayoutPhone.setErrorEnabled(false);
                inputLayoutPhone.setError(null);
            }
        });
        inputEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayoutEmail.setErrorEnabled(false);
                inputLayoutEmail.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The email field starts hidden; validateInputs still reads its text, and empty text skips
        // the email check.
        inputEmail.setVisibility(View.GONE);
        inputLayoutEmail.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPlayServices();
    }

    @OnClick({R.id.input_layout_name, R.id.input_name, R.id.input_layout_phone, R.id.input_phone, R.id.input_layout_email, R.id.input_email, R.id.btn_get_started, R.id.terms_layout})
    public void onClick(View view) {
        // All six field ids only collapse the header, the same as focusing a field.
        switch (view.getId()) {
            case R.id.input_layout_name:
            case R.id.input_name:
            case R.id.input_layout_phone:
            case R.id.input_phone:
            case R.id.input_layout_email:
            case R.id.input_email:
                onFieldClicked();
                break;
            case R.id.btn_get_started:
                AppUtils.hideKeyboard(mContextActivity, inputEmail);
                // The && short-circuits, so the permission check only runs for valid inputs. A
                // return of 0 starts the request at once; any other value leaves it to the
                // listener, which starts it only when isAccepted is true.
                if (validateInputs() && AppUtils.checkSmsPermission(this, new DialogClickListener() {
                    @Override
                    public void clickonButton(boolean isAccepted) {
                        if (isAccepted) {
                            startOtpRequest();
                        }
                    }
                }) == 0) {
                    startOtpRequest();

                }

                break;
            case R.id.terms_layout:
                // Opens the terms page in ActivityWebView, passing its title and link as extras.
                Intent intent = new Intent(mContextActivity, ActivityWebView.class);
                intent.putExtra("TITLE", getResources()
                        .getString(R.string.terms_and_conditions));
                intent.putExtra("LINKURL", "http://store.example/app_terms.html");
                startActivity(intent);
        }
    }

    private void startOtpRequest() {
        // While a request is out, further taps do nothing. Every exit path of sendOtp and its
        // callbacks sets isOnProcess back to false and hides the loader.
        if (!isOnProcess) {
            btnGetStarted.showLoading();
            isOnProcess = true;
            sendOtp();
        }
    }

    private void onFieldClicked() {
        toggleTopAndTerms(true);
    }

    public void handleBack() {
        // Back calls super.onBackPressed only when the header is visible or the user is a skip
        // user. In every case it then restores the header and terms and hides the keyboard.
        if (tvTop.getVisibility() == View.VISIBLE || isSkipUser) {
            super.onBackPressed();
        }
        toggleTopAndTerms(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputPhone.getWindowToken(), 0);

    }

    private void toggleTopAndTerms(boolean visible) {
        // For skip users nothing changes, so their header stays gone. Passing true hides the
        // header and terms, and false shows them.
        if (!isSkipUser) {
            if (visible) {
                tvTop.setVisibility(View.GONE);
                termsLayout.setVisibility(View.GONE);
            } else {
                tvTop.setVisibility(View.VISIBLE);
                termsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Send Otp api call handling.
     */
    void sendOtp() {
        // Only clears the in-progress state when the screen is not showing.
        if(!isOnScreen){
            isOnProcess = false;
            btnGetStarted.hideLoading();
            return;
        }
        // Both values are read once into finals, so the success callback opens the OTP screen with
        // the text as it was at send time.
        final String name = inputName.getText().toString();
        final String phone = inputPhone.getValue().toString();
        // Inputs are checked again because sendOtp is also reached from device registration, where
        // the fields may have changed since the tap.
        if (validateInputs()) {
            final String userId = prefs.getValue("USERID", "");
            // A stored USERID means the device is already registered, so the OTP request can go
            // out directly.
            if (!AppUtils.isEmpty(userId)) {
                // The count rises before the call, so failed and non-200 attempts are counted too.
                otpSendCount++;
                ModalRequestSendOtp requestSendOtp = new ModalRequestSendOtp();
                requestSendOtp.setMobileNumber(phone);
                // The request carries the entered number and this device's id; the stored DEVICEID
                // is passed separately to createDeviceOtp.
                requestSendOtp.setUuid(AppUtils.getDeviceId(mContextActivity));
                String deviceId = prefs.getValue("DEVICEID", "");
                ApiCallback<ModalResponseSendOtp> apiCallback = new ApiCallback<ModalResponseSendOtp>(mContextActivity, false, true, ApiConstants.SEND_OTP, "blocking") {
                    @Override
                    protected void onSuccessStatus200(ModalResponseSendOtp response) {
                        handleSendOtpResponse(response);
                    }

                    protected void handleSendOtpResponse(ModalResponseSendOtp response) {
                        // The response may arrive after the user has left, so the OTP screen is
                        // not opened then.
                        btnGetStarted.hideLoading();
                        isOnProcess = false;
                        if(!isOnScreen){
                            return;
                        }
                        // Name and number are trimmed before being passed on, while the email is
                        // read and trimmed later inside openOtpAuthentication.
                        openOtpAuthentication(phone.trim(), name.trim(), response.isOTPCall());
                    }

                    // An empty 200 body only clears the loading state and does not navigate.
                    @Override
                    protected void onSuccessStatus200Null() {
                        btnGetStarted.hideLoading();
                        isOnProcess = false;
                        if(!isOnScreen){
                            return;
                        }

                    }

                    @Override
                    public void onFailure(Call<ModalResponseSendOtp> call, Throwable t) {
                        // The base class handles the failure first; this override only clears the
                        // loading state.
                        super.onFailure(call, t);
                        btnGetStarted.hideLoading();
                        isOnProcess = false;
                        if(!isOnScreen){
                            return;
                        }

                    }

                    @Override
                    protected void onSuccessStatusNon200(int status, String msg) {
                        super.onSuccessStatusNon200(status, msg);
                        btnGetStarted.hideLoading();
                        isOnProcess = false;
                        if(!isOnScreen){
                            return;
                        }

                        // For a non-200 status the server's message is shown, but only while the
                        // screen is showing.
                        CommonUtils.showMessage(status, msg, mContextActivity);
                    }
                };
                ApiClient.getService(prefs).createDeviceOtp(deviceId, requestSendOtp).enqueue(apiCallback);
            } else {
                // No user yet: register the device first, then retry sending the OTP
                ActionCallbacks.ResponseCallback responseCallback = new ActionCallbacks.ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object response) {
                        handleDeviceRegistered((ModalResponseRegisterOrUpdateDevice) response);

                    }

                    // Each non-null id from the registration response is stored, and a null leaves
                    // the earlier stored value in place. If USERID is now non-empty, sendOtp runs
                    // again and takes the direct path; for example, a response with a uid leads to
                    // one OTP request and otpSendCount becomes 1. Otherwise the in-progress state
                    // is cleared.
                    public void handleDeviceRegistered(ModalResponseRegisterOrUpdateDevice response) {
                        if (response != null) {
                            String deviceId = response.getDeviceId();
                            if (deviceId != null) {
                                prefs.saveValue("DEVICEID", deviceId);
                            }
                            String userToken = response.getToken();
                            if (userToken != null) {
                                prefs.saveValue("userToken", userToken);
                            }
                            String userIdNew = response.getUid();
                            if (userIdNew != null) {
                                prefs.saveValue("USERID", userIdNew);
                            }

                        }
                        if (!AppUtils.isEmpty(prefs.getValue("USERID", ""))) {
                            sendOtp();
                        } else {
                            isOnProcess = false;
                            btnGetStarted.hideLoading();
                        }

                    }

                };
                ((GcmHelper) mContextActivity).registerForPush(userId, responseCallback);
            }
        } else {
            // Invalid inputs at send time release the guard so the user can fix the fields and tap
            // again.
            isOnProcess = false;
            btnGetStarted.hideLoading();
        }
    }

    private void openOtpAuthentication(String mobileNumber, String name, boolean isOTPOnCall) {
        // Analytics errors are swallowed so that tracking can never stop the OTP screen from
        // opening.
        try {
            JSONObject properties = new JSONObject();
            properties.put(AnalyticsKeys.OTP_ATTEMPT_COUNT, otpSendCount);
            properties.put(AnalyticsKeys.SOURCE, "Signup");
            CommonUtils.trackEvent(mContextActivity, properties, AnalyticsEvents.OTP_REQUESTED);
        } catch (Exception x) {
        }
        // The current time is saved under DIFFERANCE just before the OTP screen is launched.
        prefs.saveValue("DIFFERANCE", System.currentTimeMillis());
        Bundle bundle = new Bundle();
        bundle.putString(ActivitySignUpSignIn.phoneNumberKey, mobileNumber);
        bundle.putString(ActivitySignUpSignIn.nameKey, name);
        bundle.putString(ActivitySignUpSignIn.emailKey, inputEmail.getText().toString().trim());
        bundle.putInt(ActivitySignUpSignIn.modeKey, 1);
        // The flow tag and the two mode flags are passed on so the OTP screen receives the same
        // skip and interest settings this screen got.
        bundle.putString(AnalyticsKeys.FLOW, "Signup");
        bundle.putBoolean("isOTPOnCall", isOTPOnCall);
        bundle.putBoolean("ISSKIPUSER", isSkipUser);
        bundle.putBoolean("ISINTERESTNEED", isInterestNeeded);
        Intent intent = new Intent(mContextActivity, ActivityOtpAuthentication.class);
        intent.putExtras(bundle);
        // Request code 0 is the one onActivityResult looks for.
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_down);
    }

    /**
     * Each field is checked on its own, so every failing field shows its error at once; the result
     * is false if any check fails. For the name, only the first failing rule sets an error.
     */
    private boolean validateInputs() {
        boolean isInputValid = true;

        // A leading space is checked first on the raw text, because the length checks below trim
        // it away.
        if (inputName.getText().toString().length() > 0 && inputName.getText().toString().charAt(0) == ' ') {
            inputLayoutName.setErrorEnabled(true);
            inputLayoutName.setError(getResources().getString(R.string.name_cannot_sart_with_whitespace));
            isInputValid = false;
        } else if (inputName.getText().toString().trim().length() < 4) {
            inputLayoutName.setErrorEnabled(true);
            inputLayoutName.setError(getResources()
                    .getString(R.string.name_should_be_atleast_four_characters));
            isInputValid = false;
        } else if (inputName.getText().toString().trim().length() > 75) {
            inputLayoutName.setErrorEnabled(true);
            inputLayoutName.setError(getResources()
                    .getString(R.string.name_should_be_max_seventy_five_characters));
            isInputValid = false;
        } else if (!CommonUtils.isValidName(inputName.getText().toString())) {
            inputLayoutName.setErrorEnabled(true);
            inputLayoutName.setError(getResources()
                    .getString(R.string.enter_valid_name));
            isInputValid = false;
        }


        // The phone check uses getValue, not getText, and needs at least 10 characters after
        // trimming.
        if (inputPhone.getValue().toString().trim().length() < 10) {
            inputLayoutPhone.setErrorEnabled(true);
            inputLayoutPhone.setError(getResources()
                    .getString(R.string.enter_valid_mobile_number));
            textNumberPrivate.setVisibility(View.GONE);

            isInputValid = false;
        } else {
            // The first character must be the digit 7, 8 or 9. A value starting with 9 passes and
            // one starting with 6 fails; a non-digit gives -1 from Character.digit and also fails.
            char firsCharacter = inputPhone.getValue().toString().charAt(0);
            int digit = Character.digit(firsCharacter, 10);
            if (!(digit == 7 || digit == 8 || digit == 9)) {
                inputLayoutPhone.setErrorEnabled(true);
                inputLayoutPhone.setError(getResources()
                        .getString(R.string.enter_valid_mobile_number));
                textNumberPrivate.setVisibility(View.GONE);

                isInputValid = false;
            }
        }

        // Email is optional, and only non-empty text is checked for format.
        if (inputEmail.getText().toString().trim().length() > 0) {
            if (!CommonUtils.isValidEmail(inputEmail.getText().toString().trim())) {
                inputLayoutEmail.setErrorEnabled(true);
                inputLayoutEmail.setError(getResources()
                        .getString(R.string.pls_enter_valid_mailid));
                isInputValid = false;
            }

        }


        return isInputValid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while the screen is not showing are ignored.
        if (!isOnScreen) {
            return;
        }
        switch (requestCode) {
            case 0:
                // Only an OK result from the OTP screen ends this screen, and it passes OK on to
                // its caller; any other result leaves the user here to try again.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once PermissionUtils has handled the grant results, the OTP request is started whenever
        // the screen is showing, and startOtpRequest's guard still blocks a duplicate request.
        PermissionUtils.checkGrantResults(this, requestCode, permissions, grantResults);
        if (!isOnScreen) {
            return;
        }
        startOtpRequest();
    }

    @OnClick(R.id.tv_skip)
    public void onClick() {
        // Skipping stores the signed-out and skip flags before moving to ActivityHome.
        prefs.saveValue("SIGININ", false);
        prefs.saveValue("SKIPP_USER", true);
        switchActivity(ActivityHome.class, true);

    }
}

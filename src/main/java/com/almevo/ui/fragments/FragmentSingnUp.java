/*
 * Collects a name, a gender and a mobile number for sign-up, validates them and requests an OTP
 * before opening the OTP screen. A tap on the start button sets isOnProcess, shows the loading
 * state and calls sendOtp. If no USERID is stored yet, sendOtp first registers the device through
 * the host, saves the returned ids in shared preferences and then calls itself again. Once an id
 * exists it sends the OTP request, and only a 200 response with a body leads on to openOtpScreen.
 * When the OTP screen returns RESULT_OK, the host activity finishes with that result.
 */
package com.almevo.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.GcmHelper;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.EditableChangeListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalResponseRegisterOrUpdateDevice;
import com.almevo.datamodals.ModalResponseSendOtp;
import com.almevo.datamodals.requestmodals.ModalRequestSendOtp;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.onbording.ActivityOtpAuthentication;
import com.almevo.ui.activites.onbording.ActivitySignUpSignIn;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.PrefixEditTexMine;
import com.almevo.utility.CommonUtils;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import org.json.JSONObject;

import retrofit2.Call;

public class FragmentSingnUp extends BaseFragment {

    @Bind(R.id.input_name)
    EditText inputName;
    @Bind(R.id.input_layout_name)
    TextInputLayout inputLayoutName;
    @Bind(R.id.input_phone)
    PrefixEditTexMine inputPhone;
    @Bind(R.id.btn_get_started)
    ButtonLoadingIndicator btnGetStarted;
    @Bind(R.id.input_layout_phone)
    TextInputLayout inputLayoutPhone;

    @Bind(R.id.text_number_private)
    TextView textNumberPrivate;
    @Bind(R.id.button_man)
    TextView buttonMan;
    @Bind(R.id.button_women)
    TextView buttonWomen;

    /**
     * Host activity, cast in initViewHere. The snackbar action uses its pagerAdapter and
     * showPhoneInput, so this fragment must live inside an ActivitySignUpSignIn.
     */
    ActivitySignUpSignIn activity;
    /**
     * Selected gender. initViewHere overrides this initializer to false, so female is preselected.
     * openOtpScreen sends the value as Male/Female to analytics and as M/F to the OTP screen.
     */
    boolean isMale = true;
    private SharedPrefUtils prefs;
    /**
     * Counts OTP requests actually sent by this fragment instance, not device registrations. It is
     * reported as the attempts value of the sign-up analytics event.
     */
    int otpAttempts = 0;


    @Override
    protected int getLayoutid() {
        return R.layout.fragment_sign_up;
    }

    @Override
    protected void initViewHere(View view) {
        prefs = SharedPrefUtils.getInstance(contextActivity);
        activity = (ActivitySignUpSignIn) contextActivity;

        // Starts with female selected. The selected button is fully opaque and the other is dimmed
        // to 0.4, the same scheme that onClick applies.
        isMale = false;
        buttonMan.setAlpha(0.4f);
        buttonWomen.setAlpha(1f);
        inputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

                // validateInput hides the privacy note when it rejects the number. Any later edit
                // shows the note again and clears the phone error.
                textNumberPrivate.setVisibility(View.VISIBLE);
                inputLayoutPhone.setErrorEnabled(false);
                inputLayoutPhone.setError(null);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs after super returns the inflated view, which fills the @Bind fields from
        // that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. The async callbacks below check isOnScreen before touching any
        // view.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.btn_get_started, R.id.button_women, R.id.button_man})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_started:
                // isOnProcess blocks a second request while one is in flight. The paths that end
                // an attempt while the fragment is on screen set it back to false and hide the
                // loading state.
                if (!isOnProcess) {
                    btnGetStarted.showLoading();
                    isOnProcess = true;
                    sendOtp();
                }
                break;
            case R.id.button_women:
                isMale = false;
                buttonMan.setAlpha(0.4f);
                buttonWomen.setAlpha(1f);
                break;
            case R.id.button_man:
                isMale = true;
                buttonWomen.setAlpha(0.4f);
                buttonMan.setAlpha(1f);
                break;
        }
    }


    void sendOtp() {
        if (isOnScreen) {
            // Name and phone are read here and captured by the callbacks, so the OTP screen gets
            // the text as it was when the request was sent, not any later edits.
            final String name = inputName.getText().toString();

            final String phone = inputPhone.getValue().toString();

            if (validateInput()) {
                // An empty USERID means registration has not happened yet. The OTP branch reads
                // DEVICEID, which registration stores.
                String userID = prefs.getValue("USERID", "");
                if (AppUtils.isEmpty(userID)) {
                    // The host activity must implement GcmHelper. Its registerForPush receives
                    // this callback and is called here with the empty userID.
                    ActionCallbacks.ResponseCallback responseCallback = new ActionCallbacks.ResponseCallback() {
                        @Override
                        public void onSuccessResponse(Object response) {
                            handleDeviceRegistered((ModalResponseRegisterOrUpdateDevice) response);
                        }

                        public void handleDeviceRegistered(ModalResponseRegisterOrUpdateDevice modalResponseRegisterOrUpdateDevice) {
                            if (modalResponseRegisterOrUpdateDevice != null) {
                                String deviceId = modalResponseRegisterOrUpdateDevice.getDeviceId();
                                if (deviceId != null) {
                                    // Each id is saved only when the response contains it, so a
                                    // partial response leaves values stored earlier untouched.
                                    prefs.saveValue("DEVICEID", deviceId);
                                }

                                String token = modalResponseRegisterOrUpdateDevice.getToken();
                                if (token != null) {
                                    prefs.saveValue("userToken", token);
                                }

                                String userId = modalResponseRegisterOrUpdateDevice.getUid();
                                if (userId != null) {
                                    prefs.saveValue("USERID", userId);
                                }
                            }
                            // Re-enters sendOtp, once a USERID is stored, so the OTP request goes
                            // out with the newly saved ids. It validates the input again.
                            if (!AppUtils.isEmpty(prefs.getValue("USERID", ""))) {
                                sendOtp();
                            } else if (isOnScreen) {
                                // Registration produced no user id, so the attempt ends here and
                                // the button can be tapped again.
                                isOnProcess = false;
                                btnGetStarted.hideLoading();
                            }
                        }
                    };
                    ((GcmHelper) contextActivity).registerForPush(userID, responseCallback);
                } else {
                    // Incremented before the request is enqueued, so a failed call still counts. A
                    // registration round-trip that re-enters sendOtp adds only one.
                    otpAttempts = otpAttempts + 1;
                    ModalRequestSendOtp requestSendOtp = new ModalRequestSendOtp();
                    requestSendOtp.setMobileNumber(phone);
                    requestSendOtp.setUuid(AppUtils.getDeviceId(contextActivity));
                    // Falls back to an empty string if registration never stored a device id.
                    String deviceId = prefs.getValue("DEVICEID", "");

                    ApiClient.getService(prefs).signUpDeviceOtp(deviceId, requestSendOtp).
                            enqueue(new ApiCallback(contextActivity, false, true, ApiConstants.SEND_OTP, "blocking") {
                                @Override
                                protected void onSuccessStatus200(Object response) {
                                    ModalResponseSendOtp modalResponseSendOtp = (ModalResponseSendOtp) response;
                                    handleOtpSent(modalResponseSendOtp);
                                }

                                // Success with a body clears the loading state and moves on with
                                // the trimmed phone and name, but only while the fragment is still
                                // on screen.
                                protected void handleOtpSent(ModalResponseSendOtp modalResponseSendOtp) {
                                    if (isOnScreen) {
                                        btnGetStarted.hideLoading();
                                        isOnProcess = false;
                                        openOtpScreen(phone.trim(), name.trim());

                                    }
                                }

                                @Override
                                protected void onSuccessStatus200Null() {
                                    if (isOnScreen) {
                                        btnGetStarted.hideLoading();
                                        isOnProcess = false;
                                    }
                                }

                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    super.onFailure(call, t);
                                    if (isOnScreen) {
                                        btnGetStarted.hideLoading();
                                        isOnProcess = false;
                                    }
                                }

                                @Override
                                protected void onSuccessStatusNon200(int statusCode, String message) {
                                    super.onSuccessStatusNon200(statusCode, message);
                                    if (isOnScreen) {
                                        btnGetStarted.hideLoading();
                                        isOnProcess = false;
                                        // 510: user is blocked
                                        if(statusCode== 510){
                                            // A blocked user gets a snackbar whose OK action can
                                            // send the typed number back to the host's phone
                                            // input. Every other non-200 status goes to
                                            // CommonUtils.showMessage.
                                            showErrorSnackbar(message);
                                        }else {
                                            CommonUtils.showMessage(statusCode, message, contextActivity);
                                        }


                                    }
                                }
                            });
                }
            } else {
                // Input was invalid. validateInput has already set the field errors, so only the
                // loading state is undone.
                isOnProcess = false;
                btnGetStarted.hideLoading();
            }
        }
    }

    private void openOtpScreen(String phone, String name) {
        try {
            // JSONObject.put throws the checked JSONException, which is why this block sits in a
            // try. An exception here is caught and ignored, and navigation below still runs.
            JSONObject hashMap = new JSONObject();
            JSONObject hashMapForGender = new JSONObject();
            hashMap.put(AnalyticsKeys.ATTEMPTS, otpAttempts);
            hashMap.put(AnalyticsKeys.EVENT_TYPE, "Signup");

            String gender = isMale ? "Male" : "Female";
            hashMap.put(AnalyticsKeys.GENDER, gender);
            // Gender also goes to user attributes in a separate object, apart from the event map
            // that carries attempts and the event type.
            hashMapForGender.put(AnalyticsKeys.GENDER, gender);
            CommonUtils.sendUserAttributes(hashMapForGender);
            CommonUtils.trackEvent(contextActivity, hashMap, AnalyticsEvents.SIGN_UP);
            JSONObject hashMapForGenderProfile = new JSONObject();
            hashMapForGenderProfile.put(AnalyticsKeys.GENDER, gender);
            CommonUtils.sendUserAttributes(hashMapForGenderProfile);


        } catch (Exception e) {

        }

        // Stores the time the OTP screen is opened under DIFFERANCE.
        prefs.saveValue("DIFFERANCE", System.currentTimeMillis());
        Bundle bundle = new Bundle();
        bundle.putString(ActivitySignUpSignIn.phoneNumberKey, phone);
        bundle.putString(ActivitySignUpSignIn.nameKey, name);
        bundle.putString("gender", (isMale ? "M" : "F"));
        bundle.putInt(ActivitySignUpSignIn.modeKey, 1);
        bundle.putString(AnalyticsKeys.FLOW, "Signup");
        Intent intentActivityOtpAuthentication = new Intent(contextActivity, ActivityOtpAuthentication.class);
        intentActivityOtpAuthentication.putExtras(bundle);
        // Request code 0 is the one onActivityResult matches.
        startActivityForResult(intentActivityOtpAuthentication, 0);
        contextActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_down);

    }

    private boolean validateInput() {
        // Starts false, so it stays false when no activity is attached or the phone is too short.
        // Only the last phone branch copies the name result into it.
        boolean isValid = false;
        if (getActivity() != null) {
            boolean isNameValid;
            // The leading-space test uses the raw text, while the later length checks trim it. So
            // " Anna" fails here, and "Anna " passes with a trimmed length of 4.
            if (inputName.getText().toString().length() > 0 && inputName.getText().toString().charAt(0) == ' ') {
                //name starts with white space
                inputLayoutName.setErrorEnabled(true);
                inputLayoutName.setError(getActivity().getResources().getString(R.string.name_cannot_sart_with_whitespace));
                isNameValid = false;
            } else if (inputName.getText().toString().trim().length() < 4) {
                inputLayoutName.setErrorEnabled(true);
                inputLayoutName.setError(getActivity().getResources().getString(R.string.name_should_be_atleast_four_characters));
                isNameValid = false;
            } else if (inputName.getText().toString().trim().length() > 75) {
                inputLayoutName.setErrorEnabled(true);
                inputLayoutName.setError(getActivity().getResources().getString(R.string.name_should_be_max_seventy_five_characters));
                isNameValid = false;
            } else {
                // Case-insensitive check for the brand word. Its error can still be replaced by
                // isValidName's message below.
                if (inputName.getText().toString().toLowerCase().contains("brandco")) {
                    //name contains the brand name
                    inputLayoutName.setErrorEnabled(true);
                    inputLayoutName.setError(getResources().getString(R.string.name_cannot_almevo_name));
                    isNameValid = false;
                } else {
                    isNameValid = true;
                }
                // isValidName runs even when the brand check failed, and its message then
                // overwrites the brand error. The name error is cleared only when both checks
                // pass.
                if (!CommonUtils.isValidName(inputName.getText().toString())) {
                    inputLayoutName.setErrorEnabled(true);
                    inputLayoutName.setError(getActivity().getResources().getString(R.string.enter_valid_name));
                    isNameValid = false;
                } else if (isNameValid) {
                    inputLayoutName.setErrorEnabled(false);
                }
            }

            // The phone is checked whatever the name result, so both fields can show errors at
            // once. Fewer than 10 characters after trimming is rejected and hides the privacy
            // note.
            if (inputPhone.getValue().toString().trim().length() < 10) {
                inputLayoutPhone.setErrorEnabled(true);
                inputLayoutPhone.setError(getActivity().getResources().getString(R.string.enter_valid_mobile_number));
                textNumberPrivate.setVisibility(View.GONE);
            } else {
                // charAt(0) reads the untrimmed value. Character.digit returns -1 for a non-digit,
                // so a leading space or letter fails like any first digit other than 7, 8 or 9.
                // For example, 9876543210 passes and 6876543210 fails.
                int firstNumberOfNumber = Character.digit(inputPhone.getValue().toString().charAt(0), 10);
                if (firstNumberOfNumber != 7 && firstNumberOfNumber != 8 && firstNumberOfNumber != 9) {
                    inputLayoutPhone.setErrorEnabled(true);
                    inputLayoutPhone.setError(getActivity().getResources().getString(R.string.enter_valid_mobile_number));
                    textNumberPrivate.setVisibility(View.GONE);
                    // A bad first digit makes the whole result invalid by clearing the flag that
                    // is copied into isValid below.
                    isNameValid = false;
                }
                isValid = isNameValid;

            }
        }
        return isValid;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the OTP screen started by openOtpScreen uses request code 0. RESULT_OK is passed up
        // to the host, which then finishes. Any other result leaves the user on this form.
        if (getActivity() != null && requestCode == 0) {
            {
                if (resultCode == Activity.RESULT_OK) {

                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        }
    }

    private void showErrorSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(contextActivity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).
                setAction("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The action does nothing when the phone text is empty or the host's
                        // pagerAdapter is null. Otherwise it passes the typed number to the host's
                        // showPhoneInput.
                        if(AppUtils.isEmpty(inputPhone.getText().toString())){

                        } else if(activity.pagerAdapter!=null){
                            activity.showPhoneInput(inputPhone.getText().toString());
                        }
                    }
                });
        snackbar.setActionTextColor(Color.RED);

        View snackbarView = snackbar.getView();
        if(snackbarView !=null) {
            // An exception while styling the text views or loading fonts is only printed. The
            // snackbar is still shown below, unstyled.
            try {
                TextView tv = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                tv.setTypeface(Typeface.createFromAsset(contextActivity.getAssets(), contextActivity.getResources().getString(R.string.font_medium)));
                TextView actionTextView = (TextView) snackbarView.findViewById(R.id.snackbar_action);
                if(actionTextView!=null){
                    actionTextView.setTextColor(contextActivity.getResources().getColor(R.color.yellow_FFBDOO));
                    actionTextView.setTypeface(TypefaceUtils.load(contextActivity.getAssets(), contextActivity.getResources().getString(R.string.font_semi_bold)));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        snackbar.show();

    }
}

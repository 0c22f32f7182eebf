/*
 * Collects a phone number, validates it and requests an OTP, then opens the OTP verification
 * screen and closes the host activity when that screen reports success. onClick prevents
 * overlapping submissions with the inherited isOnProcess flag and a loading button. submitPhone
 * sends the OTP request directly when a USERID is stored; otherwise it first registers the device
 * through the hosting activity's GcmHelper and then calls itself again. Each callback hides the
 * loading state and clears isOnProcess while the fragment is on screen.
 */
package com.almevo.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.GcmHelper;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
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

import org.json.JSONObject;

import retrofit2.Call;

public class FragmentSingIn extends BaseFragment {


    private SharedPrefUtils prefs;
    @Bind(R.id.input_phone)
    public PrefixEditTexMine inputPhone;
    @Bind(R.id.input_layout_phone)
    TextInputLayout inputLayoutPhone;
    @Bind(R.id.text_number_private)
    TextView textNumberPrivate;
    @Bind(R.id.btn_get_started)
    ButtonLoadingIndicator btnGetStarted;
    /**
     * Counts OTP requests sent from this fragment instance. It is reported with the OTP_REQUESTED
     * analytics event and never reset.
     */
    int otpRequestCount = 0;

    @Override
    protected void initViewHere(View view) {
        prefs = SharedPrefUtils.getInstance(contextActivity);
        inputPhone.setEditableChangeListener(new EditableChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the validation error and restores the privacy note that
                // validatePhone hides on failure.
                inputLayoutPhone.setErrorEnabled(false);
                inputLayoutPhone.setError(null);
                textNumberPrivate.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_sign_in;
    }


    @OnClick(R.id.btn_get_started)
    public void onClick() {
        // isOnProcess stays true while a submission is in flight, so further taps do nothing until
        // a callback or a validation failure clears it.
        if (!isOnProcess) {
            btnGetStarted.showLoading();
            isOnProcess = true;
            submitPhone();
        }

    }

    void submitPhone() {
        // Captured before the request so the OTP callback passes this same number, trimmed, to
        // openOtpScreen.
        final String inputPhoneNumber = inputPhone.getValue().toString();
        if (validatePhone()) {
            String userId = prefs.getValue("USERID", "");
            // Without a stored USERID the device is registered first. Its callback saves DEVICEID,
            // userToken and USERID, then calls submitPhone again to take this branch once a USERID
            // is stored.
            if (!AppUtils.isEmpty(userId)) {
                otpRequestCount++;
                ModalRequestSendOtp requestSendOtp = new ModalRequestSendOtp();
                requestSendOtp.setMobileNumber(inputPhoneNumber);
                // The request carries the local device id as uuid. The stored DEVICEID from
                // registration is passed to the call as a separate argument.
                requestSendOtp.setUuid(AppUtils.getDeviceId(contextActivity));
                String deviceId = prefs.getValue("DEVICEID", "");
                ApiClient.getService(prefs).signInDeviceOtp(deviceId, requestSendOtp).enqueue(new ApiCallback(contextActivity, false, true, ApiConstants.SEND_OTP_API, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object data) {
                        onOtpSent((ModalResponseSendOtp) data);
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen) {
                            btnGetStarted.hideLoading();
                            isOnProcess = false;
                        }
                    }

                    protected void onOtpSent(ModalResponseSendOtp responseSendOtp) {
                        if (isOnScreen) {
                            btnGetStarted.hideLoading();
                            isOnProcess = false;

                            openOtpScreen(inputPhoneNumber.trim());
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
                    protected void onSuccessStatusNon200(int responseCode, String message) {
                        super.onSuccessStatusNon200(responseCode, message);
                        if (isOnScreen) {
                            btnGetStarted.hideLoading();
                            isOnProcess = false;
                            CommonUtils.showMessage(responseCode, message, contextActivity);
                        }

                    }
                });


            } else {//userId not found
                ActionCallbacks.ResponseCallback callback = new ActionCallbacks.ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object data) {
                        onDeviceRegistered((ModalResponseRegisterOrUpdateDevice) data);
                    }

                    public void onDeviceRegistered(ModalResponseRegisterOrUpdateDevice registerResponse) {
                        if (registerResponse != null) {
                            String deviceId = registerResponse.getDeviceId();
                            if (deviceId != null) {
                                prefs.saveValue("DEVICEID", deviceId);
                            }
                            String token = registerResponse.getToken();
                            if (token != null) {
                                prefs.saveValue("userToken", token);
                            }
                            String userId = registerResponse.getUid();
                            if (userId != null) {
                                prefs.saveValue("USERID", userId);
                            }
                        }
                        // Retrying only when USERID is now non-empty limits the recursion to one
                        // more call, which takes the OTP branch. A registration that yields no
                        // USERID just resets the button.
                        if (!AppUtils.isEmpty(prefs.getValue("USERID", ""))) {
                            submitPhone();
                        } else if (isOnScreen) {
                            btnGetStarted.hideLoading();
                            isOnProcess = false;
                        }
                    }
                };
                ((GcmHelper) contextActivity).registerForPush(userId, callback);
            }

        } else {
            // Releases the guard set in onClick so the user can tap again after correcting the
            // number.
            isOnProcess = false;
            btnGetStarted.hideLoading();
        }

    }

    /**
     * Logs the request count and the Login flow to analytics, ignoring JSON errors. It then stores
     * the current time under DIFFERANCE and opens the OTP screen in sign-in mode (modeKey 1) with
     * request code 0, which onActivityResult checks.
     */
    private void openOtpScreen(String number) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalyticsKeys.OTP_REQUEST_COUNT, otpRequestCount);
            jsonObject.put(AnalyticsKeys.FLOW_TYPE, "Login");
            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.OTP_REQUESTED);
        } catch (Exception e) {
        }
        prefs.saveValue("DIFFERANCE", System.currentTimeMillis());
        Bundle bundle = new Bundle();
        bundle.putString(ActivitySignUpSignIn.phoneNumberKey, number);
        bundle.putString(AnalyticsKeys.FLOW, "Login");
        bundle.putInt(ActivitySignUpSignIn.modeKey, 1);//signin mode
        Intent intent = new Intent(contextActivity, ActivityOtpAuthentication.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
        contextActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_down);


    }

    /**
     * Accepts a value of at least 10 characters after trimming whose first character is the digit
     * 7, 8 or 9. For example, 9876543210 passes, while 5876543210 and 98765 fail. The first
     * character is read untrimmed, so a leading space gives digit -1 and fails. With no attached
     * activity it returns false without touching the views.
     */
    private boolean validatePhone() {
        boolean result = false;
        if (getActivity() != null) {
            if (inputPhone.getValue().toString().trim().length() < 10) {
                inputLayoutPhone.setErrorEnabled(true);
                inputLayoutPhone.setError(getActivity().getResources().getString(R.string.enter_valid_mobile_number));
                textNumberPrivate.setVisibility(View.GONE);
            } else {
                int firstChar = Character.digit(inputPhone.getValue().toString().charAt(0), 10);
                if (firstChar == 7 || firstChar == 8 || firstChar == 9) {
                    inputLayoutPhone.setErrorEnabled(false);
                    result = true;
                } else {
                    inputLayoutPhone.setErrorEnabled(true);
                    inputLayoutPhone.setError(getActivity().getResources().getString(R.string.enter_valid_mobile_number));
                    textNumberPrivate.setVisibility(View.GONE);
                }
            }
        }

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Assigns the @Bind fields through the generated ViewBinder; onDestroyView releases them
        // with ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() != null) {
            //successfully login or register
            if (requestCode == 0) {
                // Only RESULT_OK from the OTP screen started in openOtpScreen passes success up to
                // the hosting activity and closes it. Any other result leaves the sign-in screen
                // open.
                if (getActivity().RESULT_OK == resultCode) {
                    getActivity().setResult(getActivity().RESULT_OK);
                    getActivity().finish();
                }
            }
        }
    }
}

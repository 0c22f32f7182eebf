/*
 * Second step of the registration flow: it shows the stored mobile number, requests an OTP for it,
 * and verifies the code the user types or an incoming SMS supplies. initViewHere starts
 * everything: when SMS permission is already granted it sends the OTP and subscribes to SMS
 * broadcasts, otherwise the permission callbacks do that later. The send response is kept on the
 * host ActivityFreechargeRegister as generateOtp, whose otpId the verify and resend calls need,
 * and the verify response decides which fragment the activity shows next. Send, verify and resend
 * do nothing while the isOnProcess flag is set, and their callbacks clear it.
 */
package com.almevo.ui.fragments.shop_setup;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.brodcastReceiver.SmsBroadcastObservables;
import com.almevo.controller.brodcastReceiver.SmsMessageReader;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.PermissionUtils;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.responsemodal.FCDetailsModal;
import com.almevo.datamodals.responsemodal.FcGenerateOtp;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.shop_setup.ActivityFreechargeRegister;
import com.almevo.utility.CommonUtils;

import rx.Subscription;
import rx.functions.Func1;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class FragmentFreechargeVerifyOtp extends BaseFragment {


    @Bind(R.id.tv_mobile_number)
    TextView tvMobileNumber;
    @Bind(R.id.button_verify)
    TextView buttonVerify;
    @Bind(R.id.button_diff_number)
    Button buttonDiffNumber;
    @Bind(R.id.input_otp)
    EditText inputOtp;
    @Bind(R.id.top_lyt)
    ScrollView topLyt;
    @Bind(R.id.button_resend)
    TextView buttonResend;
    @Bind(R.id.tv_auto_detect)
    TextView tvAutoDetect;
    @Bind(R.id.tv_education)
    TextView tvEducation;


    ActivityFreechargeRegister registerActivity;
    SharedPrefUtils sharedPrefs;

    /**
     * Read from shared preferences in initViewHere. If nothing is stored it is an empty string,
     * which is still sent as the mobile param.
     */
    String mobileNumber = "";
    /**
     * Counts the resend attempts of this fragment instance and is reported as COUNT in the resend
     * analytics event, so the first resend reports 1.
     */
    int resendCount;
    /**
     * Held so onDestroyView can unsubscribe the SMS broadcast stream; it stays null if
     * listenForSms never ran.
     */
    Subscription smsSubscription;


    public FragmentFreechargeVerifyOtp() {
        resendCount = 0;
    }


    @Override
    protected void initViewHere(View view) {
        // The OTP entry area stays hidden until the send response reports VERIFY status, and the
        // SMS handler ignores messages while it is hidden.
        topLyt.setVisibility(View.GONE);
        sharedPrefs = SharedPrefUtils.getInstance(contextActivity);
        mobileNumber = sharedPrefs.getValue("MobileNumber", "");
        tvMobileNumber.setText(mobileNumber);

        // The cast assumes the host is ActivityFreechargeRegister; any other host throws
        // ClassCastException here.
        registerActivity = (ActivityFreechargeRegister) contextActivity;
        tvAutoDetect.setVisibility(View.GONE);
        // 0 means the permission is already granted; otherwise the listener handles the user's choice
        if (AppUtils.checkSmsPermission(contextActivity, new DialogClickListener() {
            @Override
            public void clickonButton(boolean clickAccept) {
                // A declined dialog leaves the screen with no OTP request. Accepting sends the OTP
                // here without starting the SMS listener; only onRequestPermissionsResult starts
                // that, when the grant succeeds.
                if (clickAccept) {
                    tvAutoDetect.setVisibility(View.GONE);
                    sendOtp();
                }
            }
        }) == 0) {
            tvAutoDetect.setVisibility(View.VISIBLE);
            sendOtp();
            listenForSms();
        }


    }

    /**
     * Each SMS_RECEIVED broadcast is handled below. A code found in the message fills the field
     * and runs verifyOtp at once. The subscription ends with the view (onDestroyView).
     */
    void listenForSms() {

        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // All the work happens as a side effect inside map, and the mapped value is always null.
        // subscribe() with no observer just keeps the stream running.
        smsSubscription = SmsBroadcastObservables.fromBroadcast(contextActivity, filter).map(new Func1() {
            public String handleSmsIntent(Intent intent) {
                if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
                    if (topLyt.getVisibility() == View.VISIBLE) {
                        String smsText = SmsMessageReader.extractOtp(intent);
                        // A null or empty extraction means the message held no code, so nothing is
                        // filled in. Auto-fill calls verifyOtp directly, skipping the button's
                        // length check, and verifyOtp still requires exactly four characters.
                        if (smsText != null && smsText.length() > 0) {
                            inputOtp.setText(smsText);
                            verifyOtp();
                        }
                    }

                }
                return null;
            }

            @Override
            public Object call(Object o) {
                return handleSmsIntent((Intent) o);
            }

        }).subscribe();

    }


    @Override
    protected int getLayoutid() {
        return R.layout.fragment_freecharge_verfiyotp;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until ButterKnife.bind runs on the view the base class
        // inflated.
        ButterKnife.bind(this, view);
        return view;


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before unbind stops the SMS handler, which reads topLyt and inputOtp, from
        // running after those fields are set to null.
        if (smsSubscription != null) {
            smsSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.button_verify, R.id.button_diff_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_verify:

                // Fewer than four non-blank characters shows a toast and sends nothing. verifyOtp
                // then applies its own exact-length-four check.
                if (inputOtp.getText().toString().trim().length() >= 4) {
                    verifyOtp();
                } else {
                    AppUtils.showToast(contextActivity,
                            getResources().getString(R.string.enter_digits_otp));
                }

                break;
            case R.id.button_diff_number:


                // Changing the number only works after an OTP was generated; before that the tap
                // does nothing.
                if (registerActivity != null && registerActivity.generateOtp != null) {

                    // Analytics errors are swallowed so they never block the return to the signup
                    // fragment.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FC_CHANGE_NUMBER);
                    } catch (Exception e) {
                    }

                    registerActivity.showSignupFragment();

                }


                break;
        }
    }

    /**
     * This method will call otp service
     */
    private void sendOtp() {
        // When offline, nothing is sent and the flag stays untouched.
        if (CommonUtils.checkInternetAndNotify(contextActivity)) {
            // The flag stays true until a callback clears it. If initViewHere and
            // onRequestPermissionsResult both call sendOtp while the first request is pending,
            // only one OTP is requested.
            if (!isOnProcess) {
                isOnProcess = true;
                HashMap<String, Object> params = new HashMap<>();
                params.put("mobile", mobileNumber);


                Call<FcGenerateOtp> call = ApiClient.getService(sharedPrefs).generateFcOtp(params);
                call.enqueue(new ApiCallback<FcGenerateOtp>(contextActivity, true, false, ApiConstants.FC_GENERATE_OTP, "blocking") {
                    @Override
                    protected void onSuccessStatus200(FcGenerateOtp data) {
                        handleOtpResponse(data);

                    }


                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen) {
                            isOnProcess = false;
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int statusCode, String errorMessage) {
                        super.onSuccessStatusNon200(statusCode, errorMessage);
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(statusCode, errorMessage, contextActivity);
                        }
                    }

                    @Override
                    public void onFailure(Call<FcGenerateOtp> call, Throwable t) {
                        super.onFailure(call, t);
                        if (isOnScreen) {
                            isOnProcess = false;
                        }
                    }

                    // Any non-null status is kept on the activity as generateOtp for verify and
                    // resend. VERIFY reveals the entry area and any other status sends the user
                    // back to signup. A null status, or a response after leaving the screen,
                    // changes nothing but the flag.
                    protected void handleOtpResponse(FcGenerateOtp data) {
                        isOnProcess = false;
                        if (isOnScreen && data != null && registerActivity != null) {

                            if (data.getStatus() != null) {
                                registerActivity.generateOtp = data;
                                if (CommonUtils.VerifyMode.VERIFY.matches(data.getStatus())) {
                                    topLyt.setVisibility(View.VISIBLE);
                                    tvEducation.setVisibility(View.VISIBLE);
                                } else {
                                    if (registerActivity != null) {
                                        registerActivity.showSignupFragment();
                                    }
                                }


                            }
                        }
                    }
                });
            }
        }

    }


    private void verifyOtp() {
        if (!isOnProcess) {
            if (CommonUtils.checkInternetAndNotify(contextActivity)) {


                if (registerActivity != null && registerActivity.generateOtp != null) {
                    String otpNumber = inputOtp.getText().toString();
                    // Exactly four characters after trimming are needed, e.g. "1234"; "123" or
                    // "12345" return with no request and no message. The untrimmed text is what
                    // gets sent.
                    if (otpNumber.trim().length() == 4) {
                        isOnProcess = true;
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("otp", otpNumber);
                        params.put("otpId", registerActivity.generateOtp.getOtpId());


                        Call<FCDetailsModal> call = ApiClient.getService(sharedPrefs).verifyFcOtp(sharedPrefs.getValue("USERID", ""), params);
                        call.enqueue(new ApiCallback<FCDetailsModal>(contextActivity, true, true, ApiConstants.FC_VERIFY_OTP, "blocking") {
                            @Override
                            protected void onSuccessStatus200(FCDetailsModal data) {
                                handleDetailsResponse(data);

                            }

                            @Override
                            protected void onSuccessStatus200Null() {
                                isOnProcess = false;
                            }

                            @Override
                            protected void onSuccessStatusNon200(int statusCode, String errorMessage) {
                                super.onSuccessStatusNon200(statusCode, errorMessage);
                                if (isOnScreen) {
                                    isOnProcess = false;
                                    CommonUtils.showMessage(statusCode, errorMessage, contextActivity);
                                }
                            }

                            @Override
                            public void onFailure(Call<FCDetailsModal> call, Throwable t) {
                                super.onFailure(call, t);
                                isOnProcess = false;
                            }

                            // The response is stored as fcDetails and routing depends on which
                            // parts are present. User plus seller goes to the complete fragment,
                            // user alone goes to the FC-plus fragment, and no user leaves this
                            // screen showing.
                            protected void handleDetailsResponse(FCDetailsModal data) {
                                isOnProcess = false;
                                if (isOnScreen && data != null && registerActivity != null) {
                                    registerActivity.fcDetails = data;
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put(AnalyticsKeys.MODE, "Native");
                                        jsonObject.put(AnalyticsKeys.COUNT, 1);
                                        // Analytics errors are swallowed so they cannot stop the
                                        // routing below.
                                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FC_OTP_VERIFIED);
                                    } catch (Exception e) {
                                    }
                                    if (data.getUser() != null) {
                                        registerActivity.fcNumber = data.getUser().getEmailId();
                                        registerActivity.referenceCode = data.getUser().getMobileNumber();
                                    }
                                    if (data.getUser() != null && data.getSeller() != null) {


                                        registerActivity.showCompleteFragment();

                                    } else if (data.getUser() != null) {

                                        registerActivity.showFcPlusFragment();

                                    }
                                }
                            }
                        });

                    }

                }
            }
        }
    }

    void resendOtp() {
        if (!isOnProcess) {
            if (CommonUtils.checkInternetAndNotify(contextActivity)) {
                if (registerActivity != null && registerActivity.generateOtp != null) {
                    // Resend needs only the otpId from the earlier send, not the mobile number.
                    HashMap<String, Object> jsonObject = new HashMap<>();
                    jsonObject.put("otpId", registerActivity.generateOtp.getOtpId());
                    // The count rises before the request is made, so it includes resends that
                    // later fail.
                    resendCount = resendCount + 1;
                    try {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put(AnalyticsKeys.COUNT, resendCount);
                        CommonUtils.trackEvent(contextActivity, jsonObject1, AnalyticsEvents.FC_OTP_RESENT);
                    } catch (Exception e) {
                    }

                    Call<GeneralResponse> call = ApiClient.getService(sharedPrefs).resendFcOtp(jsonObject);

                    // This request is not marked with isOnProcess, yet each callback below clears
                    // the flag while the fragment is on screen.
                    call.enqueue(new ApiCallback<GeneralResponse>(contextActivity, true, true, ApiConstants.FC_RESEND_OTP, "blocking") {
                        @Override
                        protected void onSuccessStatus200(GeneralResponse data) {
                            handleResendResponse(data);
                        }

                        protected void handleResendResponse(GeneralResponse data) {
                            if (isOnScreen) {
                                isOnProcess = false;
                                AppUtils.showToast(contextActivity, "Verification code successfully sent");
                            }
                        }

                        @Override
                        protected void onSuccessStatus200Null() {
                            if (isOnScreen) {
                                isOnProcess = false;

                            }
                        }

                        @Override
                        public void onFailure(Call<GeneralResponse> call, Throwable t) {
                            super.onFailure(call, t);
                            if (isOnScreen) {
                                isOnProcess = false;

                            }

                        }

                        @Override
                        protected void onSuccessStatusNon200(int statusCode, String errorMessage) {
                            super.onSuccessStatusNon200(statusCode, errorMessage);
                            if (isOnScreen) {
                                isOnProcess = false;
                                CommonUtils.showMessage(statusCode, errorMessage, contextActivity);
                            }
                        }
                    });
                }
            }
        }

    }

    @OnClick(R.id.button_resend)
    public void onClick() {
        resendOtp();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean status = PermissionUtils.checkGrantResults(contextActivity, requestCode, permissions, grantResults);
        // Whatever the result, the OTP is still sent so the user can type it in by hand. Only a
        // grant adds the SMS listener.
        if (isOnScreen) {
            if (status) {
                listenForSms();
            }
            sendOtp();
        }
    }
}

/*
 * Verifies a phone number by one-time code. It reads the number and profile extras from the
 * launching intent, starts a 60-second countdown and listens for incoming SMS. Verification fires
 * once the field holds exactly six trimmed characters, whether typed, tapped or filled from an
 * SMS. On success the returned id and token are stored and analytics are sent, and one second
 * later more profile flags are saved and the screen either finishes or opens the home or interest
 * screen. Resending by SMS or by call restarts a countdown. The isOnProcess flag keeps verify
 * requests from overlapping, and isOnScreen gates every view update made from callbacks and
 * timers.
 */
package com.almevo.ui.activites.onbording;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.brodcastReceiver.SmsBroadcastObservables;
import com.almevo.controller.brodcastReceiver.SmsMessageReader;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalOtpVerification;
import com.almevo.datamodals.ModalResponseSendOtp;
import com.almevo.datamodals.requestmodals.ModalRequestSendOtp;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.utility.CommonUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import rx.Subscription;
import rx.functions.Func1;

public class ActivityOtpAuthentication extends BaseActivity {

    @Bind(R.id.mobile_tv)
    TextView mobileTv;
    @Bind(R.id.otp_et)
    EditText otpEt;
    @Bind(R.id.line_view)
    View lineView;
    @Bind(R.id.time_tv)
    TextView timeTv;
    @Bind(R.id.tv_verify_otp)
    ButtonLoadingIndicator tvVerifyOtp;
    @Bind(R.id.tv_resend_otp)
    TextView tvResendOtp;
    @Bind(R.id.tv_resend_call)
    TextView tvResendCall;
    @Bind(R.id.buttons_lyt)
    LinearLayout buttonsLyt;
    @Bind(R.id.sucess_tv)
    TextView sucessTv;
    @Bind(R.id.dummy_layout)
    View dummy_layout;
    @Bind(R.id.text_success)
    TextView textSuccess;
    @Bind(R.id.main_layout)
    LinearLayout mainLayout;
    @Bind(R.id.two_buttons_lyt)
    LinearLayout twoButtonsLyt;
    @Bind(R.id.tv_resend_otp1)
    TextView tvResendOtp1;
    
    /**
     * Counts successful resends across both SMS and call requests; each success adds one and
     * reports the new total as the attempt count.
     */
    int resendCount = 0;
    /**
     * Starts true and is cleared only when an SMS fills the field. It is reported as Manual or
     * Automatic entry mode after a successful verification.
     */
    boolean isManualOtp = true;
    private String mobileNumber, email;
    /**
     * Shared by both countdowns. Each start cancels the previous timer, so at most one ticks at a
     * time and secondsLeft is not decremented twice per second.
     */
    Timer countdownTimer;
    Subscription smsSubscription;
    String flowType = "";
    SharedPrefUtils prefs;

    /**
     * verifyAttempts rises once per request actually sent. secondsLeft is shared by both
     * countdowns and is reset to 60 before each restart after a resend.
     */
    int verifyAttempts = 0, secondsLeft = 60;
    /**
     * The timer ticks on its own background thread, so every tick posts to this handler, which is
     * created with the activity on the main thread, before touching views.
     */
    Handler uiHandler = new Handler();
    private int loginType;
    private String userName;
    private String gender;
    /**
     * Chosen by the launching intent: true shows the two-button row with SMS and call resend,
     * false shows only the single SMS resend button.
     */
    boolean isOtpOnCall = false;
    boolean isSkipUser = false;
    boolean isInterestNeeded = false;
    
    @Override
    protected int contentViewId() {
        return R.layout.activity_otp_auth1;
    }

    @Override
    protected void viewInitialized() {
        // Hides dummy_layout 200 ms after the views are initialized rather than immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dummy_layout.setVisibility(View.GONE);
            }
        }, 200);

        CommonUtils.trackLegacyAction(AnalyticsEvents.OTP_VERIFICATION);

        prefs = SharedPrefUtils.getInstance(mContextActivity);
        CommonUtils.trackLegacyAction(AnalyticsEvents.OTP_SCREEN_VIEWED);
        // Email, phone, name and gender default to an empty string when the extra is absent.
        // flowType has no default and stays null if the FLOW extra is missing.
        if (intentBundle != null) {
            email = intentBundle.getString(ActivitySignUpSignIn.emailKey, "");
            mobileNumber = intentBundle.getString(ActivitySignUpSignIn.phoneNumberKey, "");
            userName = intentBundle.getString(ActivitySignUpSignIn.nameKey, "");
            loginType = intentBundle.getInt(ActivitySignUpSignIn.modeKey, 0);
            gender = intentBundle.getString("gender", "");
            isOtpOnCall = intentBundle.getBoolean("isOTPOnCall");
            flowType = intentBundle.getString(AnalyticsKeys.FLOW);
            isSkipUser = intentBundle.getBoolean("ISSKIPUSER");
            isInterestNeeded = intentBundle.getBoolean("ISINTERESTNEED");
        }
        if (mobileNumber != null) {
            mobileTv.setText(mobileNumber);
        }

        // Exactly one resend row is visible. Both rows still get the same SMS resend behavior, and
        // the call option exists only in the two-button row.
        if (isOtpOnCall) {
            twoButtonsLyt.setVisibility(View.VISIBLE);
            tvResendOtp1.setVisibility(View.GONE);
        } else {
            twoButtonsLyt.setVisibility(View.GONE);
            tvResendOtp1.setVisibility(View.VISIBLE);
        }

        tvVerifyOtp.setButtonText("VERIFY OTP");
        tvVerifyOtp.setButtonTextSuze(13f);
        otpEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every text change but acts only at exactly six trimmed characters.
                // Typing the sixth digit triggers verification, a seventh character does not, and
                // clearing the field does nothing.
                if (s.toString().trim().length() == 6) {
                    verifyOtp();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The countdown is started before the SMS listener, so the timer and the hidden resend
        // buttons are in place before an auto-filled code can trigger verification.
        startCountdown();

        startSmsListener();
    }

    @OnClick({R.id.tv_verify_otp, R.id.tv_resend_otp, R.id.tv_resend_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_verify_otp:
                // A tap with fewer or more than six trimmed characters is ignored without
                // feedback.
                if (otpEt.getText().toString().trim().length() == 6) {
                    verifyOtp();
                }
                break;
            case R.id.tv_resend_otp:
                resendOtp();
                break;
            case R.id.tv_resend_call:
                requestCallOtp();
                break;
        }
    }

    // Fills the OTP field from an incoming SMS; the text watcher then starts verification.
    void startSmsListener() {
        String filter = "android.provider.Telephony.SMS_RECEIVED";
        // Everything happens as a side effect inside map. subscribe() is called with no observer,
        // so the mapped value is never used.
        smsSubscription = SmsBroadcastObservables.fromBroadcast(mContextActivity, new IntentFilter(filter))
                .map(new Func1<Intent, String>() {
                    @Override
                    public String call(Intent intent) {
                        if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction())) {
                            String otp = SmsMessageReader.extractOtp(intent);
                            if (otp != null && otp.length() > 0) {
                                // A code that arrives while the screen is not visible is dropped,
                                // leaving the field untouched.
                                if (isOnScreen) {
                                    // Cleared before setText because setText runs the text watcher
                                    // synchronously, which can start verification at once.
                                    isManualOtp = false;
                                    otpEt.setText(otp);
                                }
                            }
                        }
                        return null;
                    }
                }).subscribe();
    }

    private void verifyOtp() {
        // Returns early while a verify request is in flight, which absorbs duplicate triggers from
        // the watcher and the button. It also returns early when the connectivity check fails.
        if (isOnProcess || !CommonUtils.checkInternetAndNotify(mContextActivity))
            return;
        final String otpValue = otpEt.getText().toString();
        hideKeyboard();
        // Only six trimmed characters proceed. The untrimmed text is what goes into the request.
        if (otpValue.trim().length() == 6) {
            String deviceId = AppUtils.getDeviceId(mContextActivity);
            tvVerifyOtp.showLoading();
            isOnProcess = true;
            // Counted before the request is sent, so a failed attempt still raises the count
            // reported after a later success.
            verifyAttempts++;
            // The request map always carries otp, uuid and mobileNumber. name, gender and email
            // are added only when non-blank, so an empty value from the intent default is never
            // sent.
            HashMap<String, Object> otpMap = new HashMap<>();
            otpMap.put("otp", otpValue);
            otpMap.put("uuid", deviceId);
            otpMap.put("mobileNumber", mobileNumber);
            if (userName != null && userName.trim().length() > 0)
                otpMap.put("name", userName);
            if (gender != null && gender.trim().length() > 0)
                otpMap.put("gender", gender);
            if (email != null && email.trim().length() > 0)
                otpMap.put("email", email);
            // The stored DEVICEID, or an empty string if none is saved, goes as a separate
            // argument from the uuid placed in the map.
            final String macId = prefs.getValue("DEVICEID", "");

            ApiClient.getService(prefs).verifyDeviceOtp(macId, otpMap).enqueue(new ApiCallback(mContextActivity, false, true, ApiConstants.VERIFY_OTP, "blocking") {
                @Override
                protected void onSuccessStatus200(Object userObject) {
                    // Assumes the success payload is a ModalOtpVerification; another type would
                    // fail this cast.
                    onOtpVerified((ModalOtpVerification) userObject);

                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    // Resets the in-flight flag even when the screen is gone, so a later attempt
                    // is not blocked.
                    isOnProcess = false;
                    if (isOnScreen) {
                        tvVerifyOtp.hideLoading();
                    }
                }

                protected void onOtpVerified(final ModalOtpVerification verificationModal) {
                    // The flag is reset before the visibility check. If the screen is gone or the
                    // response has no user, nothing else happens and the loading indicator is left
                    // as it is.
                    isOnProcess = false;
                    if (isOnScreen && verificationModal != null && verificationModal.getUserResponse() != null) {
                        mainLayout.setVisibility(View.GONE);
                        textSuccess.setVisibility(View.VISIBLE);
                        // Runs before the new USERID and userToken are written and before the
                        // liked products and stories are loaded with those prefs.
                        AccountController.clearUserSession(prefs, mContextActivity);
                        tvVerifyOtp.hideLoading();
                        prefs.saveValue("USERID", verificationModal.getUserResponse().getId());
                        prefs.saveValue("userToken", verificationModal.getUserResponse().getToken());

                        new AccountController().loadLikedProducts(mContextActivity, prefs);
                        new AccountController().loadLikedStories(mContextActivity, prefs);

                        // An exception in the analytics calls lands in the empty catch below. The
                        // delayed navigation is still scheduled after it.
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("User ID", verificationModal.getUserResponse().getId());
                            obj.put("Mobile Number", mobileNumber);
                            CommonUtils.sendUserAttributes(obj);
                            // flowType equal to Signup in any letter case picks the simple event;
                            // any other value picks the legacy event.
                            if (flowType.equalsIgnoreCase("Signup"))
                                CommonUtils.trackSimpleEvent(verificationModal.getUserResponse().getId());
                            else
                                CommonUtils.trackLegacyEvent(verificationModal.getUserResponse().getId());

                            JSONObject propsObj = new JSONObject();
                            propsObj.put(AnalyticsKeys.FLOW, flowType);
                            propsObj.put(AnalyticsKeys.ATTEMPT_COUNT, verifyAttempts);
                            if (isManualOtp)
                                propsObj.put(AnalyticsKeys.OTP_ENTRY_MODE, "Manual");
                            else
                                propsObj.put(AnalyticsKeys.OTP_ENTRY_MODE, "Automatic");
                            if (gender != null && gender.trim().length() > 0) {
                                // Only "M" maps to Male; any other non-blank value, such as "F",
                                // is reported as Female.
                                if (gender.equals("M"))
                                    propsObj.put(AnalyticsKeys.GENDER, "Male");
                                else
                                    propsObj.put(AnalyticsKeys.GENDER, "Female");
                            }
                            propsObj.put(AnalyticsKeys.DATE,
                                    CommonUtils.formatDateOnlyMillis(Calendar.getInstance().getTimeInMillis()));
                            CommonUtils.trackEvent(mContextActivity, propsObj, AnalyticsEvents.OTP_VERIFICATION);

                            JSONObject createProfileRequest = new JSONObject();
                            if (gender != null && gender.trim().length() > 0) {
                                if (gender.equals("M"))
                                    createProfileRequest.put(AnalyticsKeys.GENDER, "Male");
                                else
                                    createProfileRequest.put(AnalyticsKeys.GENDER, "Female");
                            }
                            CommonUtils.sendUserAttributes(createProfileRequest);
                        } catch (Exception ex) {
                        }

                            // After 1000 ms, and only if the screen is still visible, user
                            // attributes are pushed, the user's profile and flags are written
                            // again, and navigation happens. Because it is scheduled after the try
                            // block, it runs even when the analytics above throw.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isOnScreen) {
                                        CommonUtils.sendPushEvent("USER_ATTRIBUTE_USER_MOBILE", mobileNumber);
                                        if (gender != null && gender.trim().length() > 0) {
                                            if (gender.equals("M"))
                                                CommonUtils.sendPushEvent("USER_ATTRIBUTE_USER_GENDER", "Male");
                                            else
                                                CommonUtils.sendPushEvent("USER_ATTRIBUTE_USER_GENDER", "Female");
                                        }
                                        CommonUtils.sendPushEvent("USER_ATTRIBUTE_UNIQUE_ID", verificationModal.getUserResponse().getId());
                                        CommonUtils.trackUserAttributes(verificationModal.getUserResponse());
                                        prefs.saveValue("USERID", verificationModal.getUserResponse().getId());
                                        prefs.saveValue("APPUPDATEDNEWVERSION", false);
                                        prefs.saveValue("SIGININ", true);
                                        prefs.saveValue("MobileNumber", mobileNumber);
                                        CommonUtils.saveUserProfile(prefs,verificationModal.getUserResponse());
                                        // SELECTED_INTEREST is written from the response here and
                                        // read back just below to choose the destination.
                                        prefs.saveValue("SELECTED_INTEREST", verificationModal.getUserResponse().isIntSelected());
                                        prefs.saveValue("FEED_OK_GOT_IT", verificationModal.getUserResponse().isIntSelected());
                                        prefs.saveValue("userToken", verificationModal.getUserResponse().getToken());
                                        // Set before any branch, so a caller waiting for a result
                                        // sees RESULT_OK whether this screen finishes or switches.
                                        setResult(RESULT_OK);
                                        // Skip users return to the caller unless interests are
                                        // needed and not yet selected, in which case the interest
                                        // screen opens. For example, isSkipUser true,
                                        // isInterestNeeded true and isIntSelected false leads to
                                        // ActivitySelectYourInterest.
                                        if (isSkipUser) {
                                            if (isInterestNeeded) {
                                                if (!prefs.getValue("SELECTED_INTEREST", false)) {
                                                    switchActivity(ActivitySelectYourInterest.class, true);
                                                } else {
                                                    finish();
                                                }
                                            } else {
                                                finish();
                                            }
                                        } else {
                                            // Non-skip users go home when interests are already
                                            // selected and to the interest screen otherwise.
                                            if (prefs.getValue("SELECTED_INTEREST", false)) {
                                                switchActivity(ActivityHome.class, true, true);
                                            } else {
                                                switchActivity(ActivitySelectYourInterest.class, true);
                                            }
                                        }
                                        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                                    }
                                }
                            }, 1000);
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    isOnProcess = false;
                    if (isOnScreen) {
                        tvVerifyOtp.hideLoading();
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int errorValue, String error) {
                    super.onSuccessStatusNon200(errorValue, error);
                    if (isOnScreen) {
                        // Error code 575 also empties the OTP field. The empty text has length
                        // zero, so the watcher does not start verification again.
                        if (errorValue == 575) {
                            otpEt.setText("");
                        }
                        // On this path the in-flight flag is reset only while the screen is
                        // visible.
                        isOnProcess = false;
                        tvVerifyOtp.hideLoading();
                        CommonUtils.showMessage(errorValue, error, mContextActivity);
                    }
                }
            });
        }
    }

    void resendOtp() {
        // Sends only the mobile number and device uuid, with the stored DEVICEID as a separate
        // argument.
        final ModalRequestSendOtp requestSendOtp = new ModalRequestSendOtp();
        requestSendOtp.setMobileNumber(mobileNumber);
        String deviceId = AppUtils.getDeviceId(mContextActivity);
        requestSendOtp.setUuid(deviceId);
        final String macId = prefs.getValue("DEVICEID", "");

        ApiClient.getService(prefs).resendDeviceOtp(macId, requestSendOtp).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.SEND_OTP, "blocking") {
            @Override
            protected void onSuccessStatus200(Object modalResponseModalResponse) {
                ModalResponseSendOtp result = (ModalResponseSendOtp) modalResponseModalResponse;
                onCallOtpRequested(result);
            }

            // Runs after a successful SMS resend. It adds one to resendCount, reports OTP_RESENT,
            // shows the sent message and restarts the digit countdown from 60.
            protected void onCallOtpRequested(ModalResponseSendOtp result) {
                if (isOnScreen) {
                    try {
                        resendCount = resendCount + 1;
                        JSONObject propsObj = new JSONObject();
                        propsObj.put(AnalyticsKeys.ATTEMPT_COUNT, resendCount);
                        propsObj.put(AnalyticsKeys.FLOW, flowType);
                        CommonUtils.trackEvent(mContextActivity, propsObj, AnalyticsEvents.OTP_RESENT);
                    } catch (Exception ex) {
                    }
                    isOnProcess = false;
                    sucessTv.setText("OTP sent via SMS");
                    sucessTv.setVisibility(View.VISIBLE);
                    // secondsLeft must be reset before startCountdown, which decrements it once
                    // before the first tick.
                    secondsLeft = 60;
                    startCountdown();
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            @Override
            protected void onSuccessStatusNon200(int errorValue, String error) {
                super.onSuccessStatusNon200(errorValue, error);
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(errorValue, error, mContextActivity);
                }
            }
        });
    }

    void requestCallOtp() {
        final ModalRequestSendOtp requestSendOtp = new ModalRequestSendOtp();
        requestSendOtp.setMobileNumber(mobileNumber);
        // Uses the same endpoint as the SMS resend. The only difference in the request is the call
        // flag.
        requestSendOtp.setOTPCall(true);
        String deviceId = AppUtils.getDeviceId(mContextActivity);
        requestSendOtp.setUuid(deviceId);
        final String macId = prefs.getValue("DEVICEID", "");

        ApiClient.getService(prefs).resendDeviceOtp(macId, requestSendOtp).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.SEND_OTP, "blocking") {
            @Override
            protected void onSuccessStatus200(Object modalResponseModalResponse) {
                ModalResponseSendOtp result = (ModalResponseSendOtp) modalResponseModalResponse;
                onCallOtpRequested(result);
            }

            // On success it reports OTP_CALL_REQUESTED and shows the call message. It then runs
            // the call countdown, which keeps the resend buttons hidden for about a minute.
            protected void onCallOtpRequested(ModalResponseSendOtp result) {
                if (isOnScreen) {
                    try {
                        resendCount = resendCount + 1;
                        JSONObject propsObj = new JSONObject();
                        propsObj.put(AnalyticsKeys.ATTEMPT_COUNT, resendCount);
                        propsObj.put(AnalyticsKeys.FLOW, flowType);
                        CommonUtils.trackEvent(mContextActivity, propsObj, AnalyticsEvents.OTP_CALL_REQUESTED);
                    } catch (Exception ex) {
                    }
                    isOnProcess = false;
                    sucessTv.setText("You will receive a call in the next 1 minute");
                    sucessTv.setVisibility(View.VISIBLE);
                    secondsLeft = 60;
                    startCallCountdown();
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            @Override
            protected void onSuccessStatusNon200(int errorValue, String error) {
                super.onSuccessStatusNon200(errorValue, error);
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(errorValue, error, mContextActivity);
                }
            }
        });
    }

    private void hideKeyboard() {
        // Does nothing if the field is not bound; otherwise it closes the soft keyboard using the
        // field's window token.
        if (otpEt != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(otpEt.getWindowToken(), 0);
        }
    }

    /**
     * Does nothing when the screen is not visible. Any running timer is cancelled first, so the
     * old and new countdowns never both decrement secondsLeft.
     */
    private void startCountdown() {
        if (isOnScreen) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            buttonsLyt.setVisibility(View.GONE);
            // Starting from 60, this shows "00:59". The timer's zero delay then fires a tick at
            // once, which shows "00:58", and after that it ticks once per second.
            secondsLeft--;
            timeTv.setText("00:" + secondsLeft);
            countdownTimer = new Timer();
            countdownTimer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isOnScreen) {
                                secondsLeft--;
                                // The resend buttons appear once secondsLeft drops below 50, that
                                // is from 49 onward, about ten seconds after the start.
                                if (secondsLeft < 50)
                                    buttonsLyt.setVisibility(View.VISIBLE);
                                // At zero the timer is cancelled and the label asks for manual
                                // entry. Values from 1 to 9 are zero-padded, so 7 shows "00:07".
                                if (secondsLeft == 0) {
                                    if (countdownTimer != null)
                                        countdownTimer.cancel();
                                    timeTv.setText("Please enter the OTP manually");
                                } else if (secondsLeft < 10) {
                                    timeTv.setText("00:0" + secondsLeft);
                                } else {
                                    timeTv.setText("00:" + secondsLeft);
                                }
                            }
                        }
                    });
                }
            }, 0, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through the generated binder for this
        // activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and the SMS subscription before the activity is torn down, so no further
        // ticks or auto-fills are scheduled. Ticks already posted to the handler still check
        // isOnScreen first.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (smsSubscription != null) {
            smsSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void startCallCountdown() {
        if (isOnScreen) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            buttonsLyt.setVisibility(View.GONE);
            secondsLeft--;
            // The label asks for manual entry from the start, and no seconds are shown while
            // waiting for the call.
            timeTv.setText("Please enter the OTP manually");
            countdownTimer = new Timer();
            countdownTimer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isOnScreen) {
                                secondsLeft--;
                                // Only when secondsLeft reaches zero, about a minute later, does
                                // this countdown show the resend buttons again, hide the call
                                // message and stop the timer.
                                if (secondsLeft == 0) {
                                    if (countdownTimer != null)
                                        countdownTimer.cancel();
                                    buttonsLyt.setVisibility(View.VISIBLE);
                                    timeTv.setText("Please enter the OTP manually");
                                    sucessTv.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            }, 0, 1000);
        }
    }

    @OnClick(R.id.tv_resend_otp1)
    public void onClick() {
        resendOtp();
    }
}

/*
 * Activity that links the user's account to a payment wallet, either by entering an OTP in the app
 * or by finishing a web sign-in page. On start it reads the saved mobile number, checks SMS
 * permission, and asks the server to generate an OTP. The returned status picks the mode: native
 * mode shows the code entry and listens for incoming SMS, and any other status posts the server's
 * form data into the WebView. The inherited isOnProcess flag lets only one request run at a time,
 * and each callback checks isOnScreen before touching the UI. Either path ends with
 * setResult(RESULT_OK) and finish().
 */
package com.almevo.ui.activites.checkout;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.PermissionUtils;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.brodcastReceiver.SmsBroadcastObservables;
import com.almevo.controller.brodcastReceiver.SmsMessageReader;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.responsemodal.FCDetailsModal;
import com.almevo.datamodals.responsemodal.FcGenerateOtp;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.LoadingDialogFactory;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

import rx.Subscription;

public class ActivityFreeChargeVerfication extends BaseActivity {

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
    @Bind(R.id.tv_mobile_number)
    TextView tvMobileNumber;
    @Bind(R.id.input_otp)
    EditText inputOtp;
    @Bind(R.id.button_verify)
    Button buttonVerify;
    @Bind(R.id.button_diff_number)
    Button buttonDiffNumber;
    @Bind(R.id.top_lyt)
    LinearLayout topLyt;
    @Bind(R.id.webview_lyt)
    WebView webvie;
    @Bind(R.id.top_image)
    ImageView top_image;
    @Bind(R.id.button_resend)
    TextView buttonResend;
    @Bind(R.id.tv_auto_detect)
    TextView tvAutoDetect;
    @Bind(R.id.tv_education)
    TextView tvEducation;
    /**
     * mobileNumber starts as an empty string and is replaced in viewInitialized by the value saved
     * under "MobileNumber", with an empty string if none is saved.
     */
    SharedPrefUtils prefs;
    String mobileNumber = "";
    /**
     * Stays null until a generate call succeeds with a non-null status. Verify, resend, the
     * different-number button and the web page load all do nothing while it is null, because they
     * need its otpId or URLs.
     */
    FcGenerateOtp otpResponse;
    /**
     * pageLoaded and ignoreNextPageFinish are used only by the WebViewClient to decide, in
     * onPageFinished, whether to dismiss the progress dialog.
     */
    Dialog progressDialog; boolean pageLoaded = true,ignoreNextPageFinish=false;
    /**
     * Counts resend attempts made during this activity's life, and is sent with each RESEND_OTP
     * event.
     */
    int resendCount = 0;
    /**
     * Holds the single live SMS subscription, so it can be replaced on re-registration and
     * released in onDestroy.
     */
    Subscription smsSubscription;

    @Override
    protected int contentViewId() {
        return R.layout.activity_freecharge_verfication;
    }

    /**
     * Both content areas start hidden, and handleOtpResponse later shows one of them. The
     * analytics call is wrapped so that a JSON error cannot stop the screen from starting up.
     */
    @Override
    protected void viewInitialized() {
        prefs = SharedPrefUtils.getInstance(mContextActivity);
        topLyt.setVisibility(View.GONE);
        webvie.setVisibility(View.GONE);

        textHeadeTitle.setText(getResources().getString(R.string.connect_freecharge));
        mobileNumber = prefs.getValue("MobileNumber", "");
        tvMobileNumber.setText(mobileNumber);
        tvAutoDetect.setVisibility(View.GONE);
        top_image.setVisibility(View.VISIBLE);
        top_image.setImageResource(R.drawable.x_icon_checkout10);
        tvAutoDetect.setVisibility(View.GONE);


// Track event
        try {
            CommonUtils.trackLegacyAction(AnalyticsEvents.LINK_WALLET);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalyticsKeys.SOURCE, "Checkout Payment");
            CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.LINK_WALLET_VIEWED);
        } catch (Exception e) {
        }
        // A return value of 0 from checkSmsPermission starts the OTP request and SMS listening
        // straight away. Otherwise the dialog callback requests the OTP once callDone is true, and
        // onRequestPermissionsResult also calls requestOtp, which the isOnProcess guard stops from
        // running twice.
        if (AppUtils.checkSmsPermission(this, new DialogClickListener() {
            @Override
            public void clickonButton(boolean callDone) {
                if (callDone) {
                    tvAutoDetect.setVisibility(View.GONE);
                    requestOtp();
                }
            }
        }) == 0) {
            tvAutoDetect.setVisibility(View.VISIBLE);
            requestOtp();
            registerSmsReceiver();
        }
    }

    /**
     * This is called from viewInitialized, from handleOtpResponse and from the permission result,
     * so the earlier subscription is unsubscribed first and only one listener stays active.
     */
    void registerSmsReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        if (smsSubscription != null) smsSubscription.unsubscribe();
        smsSubscription = SmsBroadcastObservables.fromBroadcast(mContextActivity, intentFilter).map(new rx.functions.Func1() {
            @Override
            public Object call(Object o) {
                return onSmsReceived((Intent) o);
            }

            public String onSmsReceived(Intent intent) {
                // The check on topLyt means codes are only used once the native OTP entry is
                // showing; messages that arrive before handleOtpResponse shows it are ignored.
                if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction()) && topLyt.getVisibility() == View.VISIBLE) {
                    String smsText = SmsMessageReader.extractOtp(intent);

                    // The code read out of the message goes into the field. verifyOtp then sends
                    // nothing unless the trimmed text is exactly 4 characters.
                    if (smsText != null && smsText.length() > 0) {
                        inputOtp.setText(smsText);
                        verifyOtp();
                    }
                }
                // The mapped value is thrown away, because subscribe() is given no action; the
                // work is done by the side effects inside onSmsReceived.
                return null;
            }
        }).subscribe();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here stops the SMS observable, so no messages are delivered to the
        // activity after it is destroyed.
        if (smsSubscription != null) smsSubscription.unsubscribe();
        super.onDestroy();
    }

    @OnClick({R.id.back_button, R.id.button_verify, R.id.button_diff_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.button_verify:
                verifyOtp();
                break;
            case R.id.button_diff_number:
                // The web page needs the redirect URL and post data from otpResponse, so this
                // button does nothing until a generate call has succeeded.
                if (otpResponse!=null) {
                    loadVerificationWebPage();
                }
                break;
        }
    }

    // API
    private void requestOtp() {
        // The request is skipped when there is no connection (the user is told) or another request
        // is still running. The flag is set before the call is queued, so a second trigger made
        // before the reply arrives is ignored.
        if (CommonUtils.checkInternetAndNotify(mContextActivity) && !isOnProcess) {
            isOnProcess = true;
            HashMap<String, Object> request = new HashMap<>();
            request.put("mobile", mobileNumber);
            ApiCallback<FcGenerateOtp> responseListener = new ApiCallback<FcGenerateOtp>(mContextActivity, true,
                    false, ApiConstants.GENERATE_OTP,  "blocking") {
                @Override
                protected void onSuccessStatus200(FcGenerateOtp response) {
                    handleOtpResponse(response);
                }

                @Override
                protected void onSuccessStatus200Null() {
                    // The flag is cleared whether or not the screen is showing.
                    isOnProcess = false;
                }

                @Override
                public void onFailure(Call<FcGenerateOtp> call, Throwable t) {
                    super.onFailure(call, t);
                    isOnProcess = false;
                }

                protected void onSuccessStatusNon200(int errorCode, String message) {
                    super.onSuccessStatusNon200(errorCode, message);
                    // On a non-200 reply the flag is cleared, and the message shown, only while
                    // the screen is visible.
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(errorCode, message, mContextActivity);
                    }
                }
            };
            Call<FcGenerateOtp> call = ApiClient.getService(prefs).generateFcOtp(request);
            call.enqueue(responseListener);
        }
    }

    /**
     * The flag is cleared first, so later requests can run even when the reply is otherwise
     * ignored. A null response, or one with no status, leaves both areas hidden and otpResponse
     * unchanged.
     */
    protected void handleOtpResponse(FcGenerateOtp fcOtpresponse) {
        isOnProcess = false;
        if (isOnScreen && fcOtpresponse != null && fcOtpresponse.getStatus() != null) {
            otpResponse = fcOtpresponse;
            // A status that VerifyMode.VERIFY accepts selects native code entry. Every other
            // status switches to the web page, which then uses this response's redirect URL, post
            // data and callback URL.
            if (CommonUtils.VerifyMode.VERIFY.matches(fcOtpresponse.getStatus() )) {
                topLyt.setVisibility(View.VISIBLE);
                tvEducation.setVisibility(View.VISIBLE);
                webvie.setVisibility(View.GONE);
                registerSmsReceiver();
            } else {
                topLyt.setVisibility(View.GONE);
                loadVerificationWebPage();
            }
        }
    }

    private void verifyOtp() {
        // The guards run in order: a busy flag stops it silently, a lost connection notifies the
        // user, and a missing otpResponse stops it silently.
        if (!isOnProcess && CommonUtils.checkInternetAndNotify(mContextActivity) && otpResponse != null) {
            String otp = inputOtp.getText().toString();
            if (otp.trim().length() == 4) {
                isOnProcess = true;
                HashMap<String, Object> map = new HashMap<>();
                // The length check trims the text but the untrimmed text is sent, so " 1234"
                // passes the check and is sent as " 1234".
                map.put("otp", otp);
                map.put("otpId", otpResponse.getOtpId());
                ApiCallback<FCDetailsModal> otpResponseListener = new ApiCallback<FCDetailsModal>(mContextActivity, true,
                        true, ApiConstants.VERIFY_OTP,  "blocking") {
                    @Override
                    protected void onSuccessStatus200(FCDetailsModal response) {
                        handleVerifyResponse(response);
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        isOnProcess = false;
                    }

                    @Override
                    public void onFailure(Call<FCDetailsModal> call, Throwable t) {
                        super.onFailure(call, t);
                        isOnProcess = false;
                    }

                    protected void onSuccessStatusNon200(int errorCode, String message) {
                        super.onSuccessStatusNon200(errorCode, message);
                        isOnProcess = false;
                        if (isOnScreen) {
                            CommonUtils.showMessage(errorCode, message, mContextActivity);
                        }
                    }
                };

                // The user id is read from preferences with an empty string as the default, and is
                // sent along with the otp and otpId map.
                Call<FCDetailsModal> call = ApiClient.getService(prefs).verifyFcOtp(prefs.getValue("USERID",""),map);
                call.enqueue(otpResponseListener);
            }
        }
    }

    /**
     * A null response clears the flag but keeps the screen open, so the user can try again. A
     * non-null response records a "Native" link event and returns RESULT_OK to the caller.
     */
    protected void handleVerifyResponse(FCDetailsModal response) {
        isOnProcess = false;
        if (isOnScreen) {
            if (response != null) {
// Track event
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.LINK_MODE, "Native");
                    jsonObject.put(AnalyticsKeys.COUNT, 1);
                    CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.LINK_WALLET);
                } catch (Exception e) {
                }

                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @OnClick(R.id.button_resend) public void onClick() {
        resendOtp();
    }

    void resendOtp() {
        // Needs an earlier generate reply, because the resend request only carries its otpId.
        if (CommonUtils.checkInternetAndNotify(mContextActivity) && otpResponse != null && !isOnProcess) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("otpId", otpResponse.getOtpId());
            isOnProcess = true;
            // The count goes up before the request is sent, so the first tap reports COUNT 1, and
            // a failed attempt still counts.
            resendCount++;
// Track event
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(AnalyticsKeys.COUNT, resendCount);
                CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.RESEND_OTP);
            } catch (Exception e) {
            }
            ApiCallback<GeneralResponse> otpResponseListener = new ApiCallback<GeneralResponse>(mContextActivity, true,
                    true, ApiConstants.RESEND_OTP, "blocking") {
                @Override
                protected void onSuccessStatus200(GeneralResponse response) {
                    handleResendResponse(response);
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

                protected void onSuccessStatusNon200(int errorCode, String message) {
                    super.onSuccessStatusNon200(errorCode, message);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(errorCode, message, mContextActivity);
                    }
                }
            };
            Call<GeneralResponse> call = ApiClient.getService(prefs).resendFcOtp(map);
            call.enqueue(otpResponseListener);
        }
    }

    /**
     * Only shows a confirmation; otpResponse is kept, so the code from a resent message is checked
     * against the same otpId.
     */
    protected void handleResendResponse(GeneralResponse response) {
        isOnProcess = false;
        if (isOnScreen) {
            AppUtils.showToast(mContextActivity, "Verification code successfully sent");
        }
    }

    // FreeCharge authorization through the web view
    private void submitAuthCode(String authCode) {
        // Runs when the web flow hands back an authCode, and sends it to registerFcUser with the
        // saved user id.
        if (CommonUtils.checkInternetAndNotify(mContextActivity) && !isOnProcess) {
            isOnProcess = true;
            HashMap<String, Object> param = new HashMap<>();
            param.put("authCode", authCode);
            isOnProcess = true;
            ApiCallback<FCDetailsModal> responseListener = new ApiCallback<FCDetailsModal>(mContextActivity, true,
                    false, ApiConstants.SUBMIT_AUTH_CODE,"blocking") {
                @Override
                protected void onSuccessStatus200(FCDetailsModal response) {
                    handleAuthResponse(response);
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                @Override
                public void onFailure(Call<FCDetailsModal> call, Throwable t) {
                    super.onFailure(call, t);
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                protected void onSuccessStatusNon200(int errorCode, String message) {
                    super.onSuccessStatusNon200(errorCode, message);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(errorCode, message, mContextActivity);
                    }
                }
            };
            Call<FCDetailsModal> call = ApiClient.getService(prefs).registerFcUser(prefs.getValue("USERID",""), param);
            call.enqueue(responseListener);
        }
    }

    /**
     * A non-null response records a "Webview" link event and returns RESULT_OK. A null response
     * leaves the web page on screen.
     */
    protected void handleAuthResponse(FCDetailsModal response) {
        if (isOnScreen) {
            if (response != null) {

                // Track event
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.LINK_MODE, "Webview");
                    jsonObject.put(AnalyticsKeys.COUNT, 1);
                    CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.LINK_WALLET);

                } catch (Exception e) {
                }

                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Switches to web mode by hiding the code entry. Clearing cache and history means the back key
     * cannot return to a page from an earlier load, and freeMemory is only called on SDK levels
     * below 19.
     */
    private void loadVerificationWebPage() {
        topLyt.setVisibility(View.GONE);
        webvie.setVisibility(View.VISIBLE);

        webvie.clearCache(true);
        webvie.clearHistory();
        if (CommonUtils.sdkVersion < 19) {
            webvie.freeMemory();
        }
        webvie.getSettings().setBuiltInZoomControls(true);
        webvie.getSettings().setDisplayZoomControls(false);
        // JavaScript is turned on because the page is loaded from the server's redirect URL and
        // form data, and the flow depends on how that page behaves.
        webvie.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigation is only intercepted when the URL begins with the callback URL. For
                // example, the callback URL plus "?authCode=ab12" submits "ab12" and returns true,
                // so the WebView does not load it.
                if (otpResponse != null && url.startsWith(otpResponse.getCallbackUrl())) {
                    try {
                        Uri uri = Uri.parse(url);
                        String authCode = uri.getQueryParameter("authCode");
                        if (authCode != null && authCode.trim().length() > 0) {
                            submitAuthCode(authCode);
                            return true;
                        }
                        // At the callback URL with an empty or missing authCode, the activity
                        // finishes without setting a result; execution then falls through and
                        // returns false.
                        finish();
                    } catch (Exception e) {
                    }
                }
                pageLoaded=false;
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageLoaded=false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // When ignoreNextPageFinish is false, pageLoaded becomes true and the dialog is
                // dismissed. When it is true, the flag is reset and the dialog stays open for the
                // next finished page.
                if (!ignoreNextPageFinish)
                    pageLoaded=true;
                if(!pageLoaded || ignoreNextPageFinish){
                    ignoreNextPageFinish=false;
                }
                else{
                    dismissProgressDialog();
                }
                // Checked again when a page finishes, so a callback page that loads with no usable
                // authCode still closes the screen. When a code is present nothing is done here,
                // since shouldOverrideUrlLoading has already sent it.
                if (otpResponse != null && url.startsWith(otpResponse.getCallbackUrl())) {
                    try {
                        Uri uri = Uri.parse(url);
                        String authCode = uri.getQueryParameter("authCode");
                        if (!(authCode != null && authCode.trim().length() > 0))
                            finish();

                    } catch (Exception e) {
                    }

                }
            }
        };
        webvie.setWebViewClient(webViewClient);

        showProgressDialog();
        // The post data is form-encoded as US-ASCII and sent by POST to the redirect URL, so the
        // first page gets the server's parameters in its request body.
        if (otpResponse != null)
            webvie.postUrl(otpResponse.getRedirectUrl(), CommonUtils.encodeFormParams(otpResponse.getPostData(), "US-ASCII"));
    }

    /**
     * Keeps the dialog from LoadingDialogFactory in progressDialog so that dismissProgressDialog
     * can close it later; any exception while creating it is ignored.
     */
    public void showProgressDialog() {
        try {
            progressDialog = LoadingDialogFactory.create(mContextActivity);
            progressDialog.setCancelable(true);
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling this twice or before
     * showProgressDialog does nothing.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key first walks back through the WebView's history; once there is nothing left
        // to go back to, the default handling runs and the activity usually closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && (webvie.canGoBack())) {
            webvie.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result decides auto-detect. Granted shows the hint and, while on screen,
        // starts SMS listening; the OTP is requested either way, and the isOnProcess guard drops
        // the call if a request is already running.
        boolean callDone = PermissionUtils.checkGrantResults(this, requestCode, permissions, grantResults);
        if (callDone)
            tvAutoDetect.setVisibility(View.VISIBLE);
        if (isOnScreen) {
            if (callDone)
                registerSmsReceiver();
            requestOtp();
        }
    }
}

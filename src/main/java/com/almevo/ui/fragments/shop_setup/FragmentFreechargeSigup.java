/*
 * Runs a web sign-up flow inside the fragment. Setup configures the WebView, shows a loading
 * dialog and POSTs form-encoded data from the host activity's generateOtp object to its redirect
 * URL. A WebViewClient checks navigations against the callback URL: a non-blank authCode query
 * parameter is sent to the server by submitAuthCode, and a callback without one finishes the
 * activity. The server's FCDetailsModal reply is stored on the host activity, which is then told
 * to show its complete or FC-plus step. The loadFinished and ignoreNextFinish flags, shared
 * between the client callbacks, decide when the dialog is dismissed, and cookie syncing follows
 * resume and pause.
 */
package com.almevo.ui.fragments.shop_setup;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.responsemodal.FCDetailsModal;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.shop_setup.ActivityFreechargeRegister;
import com.almevo.ui.custom_views.LoadingDialogFactory;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentFreechargeSigup extends BaseFragment {


    /**
     * Cast from contextActivity in initViewHere; the cast throws ClassCastException if the
     * fragment sits in any other activity type. It supplies generateOtp and receives the sign-up
     * result.
     */
    ActivityFreechargeRegister activity;

    /**
     * Set by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView, so it can
     * only be used between those two calls.
     */
    @Bind(R.id.webview_lyt)
    WebView webvie;

    /**
     * True once the latest page load has ended. onPageStarted clears it, and so does
     * shouldOverrideUrlLoading when it lets a navigation go ahead.
     */
    boolean loadFinished = true;
    /**
     * While true, the next onPageFinished neither marks loading done nor dismisses the dialog; it
     * resets this flag instead, so exactly one finish is skipped.
     */
    boolean ignoreNextFinish = false;
    /**
     * Replaced by a fresh dialog on every showDialog call; dismissDialog acts only on the latest
     * one.
     */
    Dialog dialog;
    SharedPrefUtils sharedPrefUtils;

    @Override
    protected void initViewHere(View view) {
        activity = (ActivityFreechargeRegister) contextActivity;
        sharedPrefUtils = SharedPrefUtils.getInstance(contextActivity);

        // The sync manager must exist before onResume and onPause call
        // CookieSyncManager.getInstance, which throws if createInstance was never called.
        CookieSyncManager.createInstance(contextActivity).sync();

        WebSettings webSettings = webvie
                .getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webvie.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (activity != null && activity.generateOtp != null) {

                    if (url.startsWith(activity.generateOtp.getCallbackUrl())) {
                        try {
                            Uri uri = Uri.parse(url);
                            String authCode = uri.getQueryParameter("authCode");

                            // trim() makes a code of spaces count as missing, because "  " trims
                            // to length 0.
                            if (authCode != null && authCode.trim().length() > 0) {
                                submitAuthCode(authCode);
                                return true;
                            } else {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // Every URL that was not consumed above reaches this line, including a code-less
                // callback that has just finished the activity.
                loadFinished = false;
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFinished = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A finish that should be ignored leaves loadFinished as it was, so a pending
                // onPageStarted still counts as loading.
                if (!ignoreNextFinish) {
                    loadFinished = true;
                }

                // Dismisses the dialog only on a real finish. Otherwise the ignore flag is
                // consumed here.
                if (loadFinished && !ignoreNextFinish) {
                    dismissDialog();
                } else {
                    ignoreNextFinish = false;
                }

                // Only the code-less case is handled here. A callback that carries a code was
                // already submitted in shouldOverrideUrlLoading, so it is not submitted again when
                // that page finishes.
                if (activity != null && activity.generateOtp != null) {
                    if (url.startsWith(activity.generateOtp.getCallbackUrl())) {
                        try {
                            Uri uri = Uri.parse(url);
                            String authCode = uri.getQueryParameter("authCode");

                            // Callback without an auth code means the sign-up was not completed
                            if (authCode == null || authCode.trim().length() <= 0) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }

            }


        });
        // Shown before the POST so that it covers the first load; onPageFinished dismisses it.
        showDialog();
        try {
            // Without generateOtp nothing loads, and the dialog stays up until the user cancels
            // it.
            if(activity != null&&activity.generateOtp!=null){
                // encodeFormParams encodes the post data as US-ASCII form bytes, and postUrl sends
                // them as the request body.
                webvie.postUrl(activity.generateOtp.getRedirectUrl(), CommonUtils.encodeFormParams(activity.generateOtp.getPostData(), "US-ASCII"));

            }
        } catch (Exception e) {
        }

    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_freecharge_signup;
    }


    public FragmentFreechargeSigup() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind field from the inflated view. onDestroyView undoes this binding.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Sends the code together with the stored USERID value, which is an empty string if unset.
     * Nothing is sent when offline or while isOnProcess is set, so repeated callbacks cannot
     * submit twice. The flag is cleared on failure, on a null body or on a non-200 status, and
     * only while the fragment is on screen.
     */
    private void submitAuthCode(String authCode) {
        if (CommonUtils.isNetworkAvailable(contextActivity) && !isOnProcess) {
            isOnProcess = true;

            HashMap<String, Object> body = new HashMap<>();
            body.put("authCode", authCode);

            ApiClient.getService(sharedPrefUtils).registerFcUser(sharedPrefUtils.getValue("USERID", ""), body)
                    .enqueue(new ApiCallback(contextActivity, true, false, ApiConstants.FC_AUTH_CODE, "blocking") {

                        @Override
                        protected void onSuccessStatus200(Object response) {
                            // The cast assumes that this call's reply body is an FCDetailsModal.
                            handleDetails((FCDetailsModal) response);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            super.onFailure(call, t);
                            // Clearing the flag lets the user trigger another submission.
                            if (isOnScreen) {
                                isOnProcess = false;
                            }
                        }

                        // Stops early if the fragment has left the screen or the reply is null.
                        // Otherwise it stores the reply on the activity, logs the completion
                        // event, and copies the user's email and mobile number into fcNumber and
                        // referenceCode.
                        protected void handleDetails(FCDetailsModal response) {

                            if (!isOnScreen || response == null || activity == null) {
                                return;
                            }
                            activity.fcDetails = response;

                            // Analytics errors are swallowed so that they cannot block the
                            // navigation below.
                            try {
                                JSONObject args = new JSONObject();
                                args.put(AnalyticsKeys.LABEL, "Webview");
                                args.put(AnalyticsKeys.VALUE, 1);
                                CommonUtils.trackEvent(contextActivity, args, AnalyticsEvents.FC_SIGNUP_COMPLETED);
                            } catch (Exception e) {
                            }
                            if (response.getUser() != null) {
                                activity.fcNumber = response.getUser().getEmailId();
                                activity.referenceCode = response.getUser().getMobileNumber();
                            }
                            // Routing: user and seller lead to the complete screen, user only
                            // leads to the FC-plus screen, and no user leaves the current screen
                            // as it is.
                            if (response.getUser() != null && response.getSeller() != null) {
                                activity.fcNumber = response.getUser().getEmailId();
                                activity.referenceCode = response.getUser().getMobileNumber();

                                activity.showCompleteFragment();
                            } else {
                                if (response.getUser() != null) {
                                    activity.showFcPlusFragment();
                                } else {
                                    return;
                                }
                            }
                        }

                        @Override
                        protected void onSuccessStatus200Null() {
                            // A 200 with no body re-enables submission without navigating.
                            if (isOnScreen) {
                                isOnProcess = false;
                            }
                        }

                        @Override
                        protected void onSuccessStatusNon200(int statusCode, String error) {
                            // The base callback handles the status first; after that, submission
                            // is re-enabled and the server's error is shown.
                            super.onSuccessStatusNon200(statusCode, error);
                            if (isOnScreen) {
                                isOnProcess = false;
                                CommonUtils.showMessage(statusCode, error, contextActivity);
                            }
                        }
                    });
        }
    }

    /**
     * Any exception while creating or showing the dialog is ignored. The dialog can be cancelled
     * with back.
     */
    public void showDialog() {
        try {
            dialog = LoadingDialogFactory.create(contextActivity);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Safe to call when no dialog exists or it is already hidden; exceptions on dismiss are
     * ignored.
     */
    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        // Cookie syncing runs only while the fragment is resumed, matching the stopSync call in
        // onPause.
        CookieSyncManager.getInstance().startSync();
        super.onResume();
    }

    @Override
    public void onPause() {
        CookieSyncManager.getInstance().stopSync();
        super.onPause();
    }
}

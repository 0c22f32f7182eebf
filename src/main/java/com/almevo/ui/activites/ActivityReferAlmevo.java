/*
 * Shows the user's referral screen. Once the views are ready it logs an opening event, sets up the
 * Facebook share dialog and the toolbar, hides the content and asks the API for the user's
 * referral details. A successful reply fills in the promo code, text, terms article id and share
 * message, then shows the content. Clicks send the user to the terms article or hand the share
 * message to a WhatsApp, Twitter, Messenger or clipboard helper, logging the chosen medium first.
 * Facebook dialog results are reported in an alert.
 */
package com.almevo.ui.activites;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalAppReferalDetail;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.utility.PendingAction;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.SocialShare;

import org.json.JSONObject;

public class ActivityReferAlmevo extends BaseActivity {
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.message_sub_title)
    TextView messageSubTitle;
    @Bind(R.id.button_share)
    ImageButton buttonShare;
    @Bind(R.id.button_search)
    ImageButton buttonSearch;
    @Bind(R.id.save_button)
    TextView saveButton;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.terms_conditions)
    TextView termsConditions;
    @Bind(R.id.promo_code)
    TextView promoCode;
    @Bind(R.id.whatsapp)
    ImageView whatsapp;
    @Bind(R.id.facebook)
    ImageView facebook;
    @Bind(R.id.twitter)
    ImageView twitter;
    @Bind(R.id.copy_clipboard)
    ImageView copyClipboard;
    @Bind(R.id.main_content)
    ScrollView mainContent;

    /**
     * Holds the terms article id from the referral details; onClick parses it as a long.
     */
    String termsLink = "";
    SharedPrefUtils sharedPrefs;
    String referralLink = "";
    /**
     * Stays null until the details load; only the copy action checks it before use.
     */
    String shareText;

    private PendingAction pendingAction = PendingAction.NONE;
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    private final String pendingActionKey = "com.almevo:PendingAction";
    private boolean canShareLink;
    AccessToken accessToken;
    String referralCode = "";

    @Override
    protected int contentViewId() {
        return R.layout.refer_almevo_app;
    }

    @Override
    protected void viewInitialized() {
        // Without an intent bundle the referral code keeps its initial value and is still sent
        // with the opening event.
        if (intentBundle != null) {
            referralCode = intentBundle.getString(AnalyticsKeys.REFERRAL_CODE);
        }

        // Any failure while building or sending the event is ignored, so setup goes on.
        try {
            JSONObject object = new JSONObject();
            object.put(AnalyticsKeys.REFERRAL_CODE, referralCode);
            CommonUtils.trackEvent(mContextActivity, object, AnalyticsEvents.REFER_APP_OPENED);
        } catch (Exception ex) {

        }

        // The SDK is started before the callback manager and share dialog are created from it.
        FacebookSdk.sdkInitialize(mContextActivity.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        accessToken = AccessToken.getCurrentAccessToken();

        shareDialog = new ShareDialog(this);
        // Share results from the dialog reach shareCallback through the callback manager.
        shareDialog.registerCallback(callbackManager, shareCallback);
        canShareLink = ShareDialog.canShow(ShareLinkContent.class);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.general_backbutton);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.violet_color));
        setSupportActionBar(toolbar);
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        messageTitle.setText("Refer Kartiva App");

        // Content stays hidden until the referral details have been loaded
        mainContent.setVisibility(View.GONE);
        loadReferralDetails();

    }

    /**
     * Requests the details for the user id stored under "USERID" and hands a successful body to
     * showReferralDetails.
     */
    private void loadReferralDetails() {

        ApiClient.getService(sharedPrefs).getAppReferralDetails(sharedPrefs.getValue
                ("USERID", "")).enqueue(new ApiCallback
                (mContextActivity, true, true, ApiConstants.REFER_APP_DETAIL, "blocking") {
            @Override
            protected void onSuccessStatus200(Object responseBody) {
                // The body is cast, so the call must return a ModalAppReferalDetail.
                showReferralDetails((ModalAppReferalDetail) responseBody);
            }

            // A success with no body does nothing, so the content stays hidden.
            @Override
            protected void onSuccessStatus200Null() {

            }

            @Override
            protected void onSuccessStatusNon200(int errorCode, String errorMsg) {
                super.onSuccessStatusNon200(errorCode, errorMsg);
                // The error is shown only while the activity is on screen; isOnProcess is cleared
                // there too, and the content stays hidden.
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(errorCode, errorMsg, mContextActivity);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated views and the click method once the superclass has run its setup.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.terms_conditions, R.id.facebook, R.id.twitter, R.id.whatsapp, R.id.copy_clipboard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.terms_conditions:
                switchActivity(ActivityZendeskArticleDetail.class, false, new IntentArgsSetter() {

                    @Override
                    public void setArgsIntent(Intent intent) {
                        // termsLink must hold a decimal number here, since Long.parseLong throws
                        // on anything else.
                        intent.putExtra("ARTICLEID", Long.parseLong(termsLink));
                        intent.putExtra("CATEGORYNAME", "Refer Kartiva App");
                    }
                });
                break;
            case R.id.facebook:
                // Each share logs its medium before passing the share message on; this button goes
                // to the Messenger helper rather than the share dialog.
                trackShare("Facebook");
                SocialShare.shareToMessenger(shareText, mContextActivity, null);
                break;
            case R.id.twitter:
                trackShare("Twitter");
                SocialShare.shareToTwitter(shareText, null, mContextActivity);
                break;
            case R.id.whatsapp:
                trackShare("Whatsapp");
                SocialShare.shareToWhatsapp(shareText, null, mContextActivity);
                break;
            case R.id.copy_clipboard:
                trackShare("Copy");
                // The copy event is logged even when there is no text; only the copy itself and
                // the toast need non-empty text.
                if (!AppUtils.isEmpty(shareText)) {
                    SocialShare.copyToClipboard(shareText, mContextActivity);
                    CommonUtils.showToast(mContextActivity, "Copied to Clipboard");
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's back arrow closes the screen; the item is still passed to the superclass
        // afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private void showReferralDetails(ModalAppReferalDetail referalDetails) {
        if (isOnScreen) {
            promoCode.setText(referalDetails.getReferralLink());
            referralLink = "https://" + referalDetails.getReferralLink();
            textView2.setText(referalDetails.getReferralText());
            termsLink = referalDetails.getTermsAndConditionsLink();
            // The refer_almevo string takes two arguments in order: the user name, then the
            // referral link.
            shareText = String.format(mContextActivity.getResources().getString(R.string.refer_almevo),
                    sharedPrefs.getValue("USER_NAME", ""), referralLink);
            // Shown last, so the content appears only once every field above is set.
            mainContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs a share event with the medium name, such as "Copy"; failures are ignored so the share
     * still goes ahead.
     */
    private void trackShare(String source) {
        try {
            JSONObject object = new JSONObject();
            object.put(AnalyticsKeys.SHARE_MEDIUM, source);
            CommonUtils.trackEvent(mContextActivity, object, AnalyticsEvents.REFER_APP_SHARED);
        } catch (Exception ex) {

        }
    }

    // Reports the outcome of a Facebook share in a dialog
    private FacebookCallback<Sharer.Result> shareCallback
            = new FacebookCallback<Sharer.Result>() {

        @Override
        public void onCancel() {
            // A cancelled share is only logged and shows no dialog.
            Log.d("HelloFacebook", "Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            String dialogTitle = "";
            // A null error is ignored; otherwise the dialog shows the error string as title and
            // the exception's message.
            if (error != null) {
                dialogTitle = mContextActivity.getResources().getString(R.string.error);
                showResultDialog(dialogTitle, error.getMessage());
            }
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            // Only a result that carries a post id gets a dialog; that id is put into the success
            // message.
            if (result.getPostId() != null) {
                String dialogTitle = mContextActivity.getResources().getString(R.string.success);
                String id = result.getPostId();
                String message = mContextActivity.getString(R.string
                        .successfully_posted_post, id);
                showResultDialog(dialogTitle, message);
            }
        }

        // The OK button has no listener, so it just closes the dialog.
        private void showResultDialog(String title, String message) {
            new AlertDialog.Builder(mContextActivity, R.style.DialogSlideAnim)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };


}

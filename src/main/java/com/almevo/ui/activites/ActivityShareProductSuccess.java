/*
 * Runs the screen shown after a product or story is shared, offering further channels (Facebook
 * link or page, messaging apps, image apps, email, clipboard, system chooser). viewInitialized
 * sets up the Facebook share objects and then calls loadIntentData, which copies intent extras
 * into fields and enables or dims each channel button by installed package and image availability.
 * The storage-permission flow calls loadIntentData again, so that method must be repeatable. On
 * each tap, onClick records analytics and a backend share event, then builds the message from
 * name, shareUrl and a UTM query and hands it to SocialShare, or uses the Facebook share dialog or
 * API.
 */
package com.almevo.ui.activites;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.PendingAction;
import com.almevo.utility.SocialShare;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * Implementing PermissionCallbacks lets EasyPermissions deliver the storage-permission outcome to
 * onPermissionsGranted and onPermissionsDenied below.
 */
public class ActivityShareProductSuccess extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    SharedPrefUtils sharedPrefUtils;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lyt_facebook)
    LinearLayout lytFacebook;
    @Bind(R.id.lyt_whatsapp)
    LinearLayout lytWhatsapp;
    @Bind(R.id.lyt_messenger)
    LinearLayout lytMessenger;
    @Bind(R.id.lyt_instagram)
    LinearLayout lytInstagram;
    @Bind(R.id.lyt_twitter)
    LinearLayout lytTwitter;
    @Bind(R.id.lyt_pintrest)
    LinearLayout lytPintrest;
    @Bind(R.id.lyt_email)
    LinearLayout lytEmail;
    @Bind(R.id.lyt_other)
    LinearLayout lytOther;
    @Bind(R.id.tv_skip_this)
    TextView tvSkipThis;
    @Bind(R.id.tv_listing_shared_on)
    TextView tvListingSharedOn;
    @Bind(R.id.lyt_copy_clipboard)
    LinearLayout lytCopyClipboard;
    /**
     * Set only when the share image resolves to a non-blank local path; while it is null the
     * image-dependent buttons stay dimmed and disabled.
     */
    File imageFile;
    /**
     * These "" defaults are replaced in loadIntentData by Bundle.getString, which returns null for
     * an absent key, so after loading they may be null.
     */
    String name = "", imagePath = "", shareUrl = "";
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    AccountController shareTracker;
    boolean isFromAddProduct = false;
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    AccessToken accessToken;
    private final String pendingActionKey = "com.almevo:PendingAction";
    /**
     * Set to POST_STATUS_UPDATE when a Facebook link share can use neither the dialog nor the API.
     */
    private PendingAction pendingAction = PendingAction.NONE;
    /**
     * Computed once in viewInitialized, so a Facebook app installed or removed later is not
     * noticed until the activity is recreated.
     */
    private boolean canUseShareDialog;
    @Bind(R.id.lyt_facebook_pages)
    LinearLayout lytFacebookPages;
    String pageId = "";
    /**
     * -1 is only the pre-load value; Bundle.getInt yields 0 when "pagemode" is missing.
     */
    int pageMode = -1;
    boolean isSelf = false;
    String shareType = "", eventId = "";
    String extraText = "",
            utmQuery = "";
    String emailSubject = "";


    @Override
    protected int contentViewId() {
        return R.layout.activity_share_on_other_social;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @Bind field and attaches the click listeners; the layout's views must exist
        // by now, or the binder throws for the first missing ID.
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        // Without extras there is nothing to share, so the activity closes instead of showing
        // empty buttons.
        if (intentBundle != null) {
            // The SDK is initialized before the CallbackManager and ShareDialog are created, and
            // shareCallback is registered here so the dialog's results reach it.
            FacebookSdk.sdkInitialize(getApplicationContext());
            callbackManager = CallbackManager.Factory.create();
            accessToken = AccessToken.getCurrentAccessToken();
            shareDialog = new ShareDialog(this);
            shareDialog.registerCallback(callbackManager, shareCallback);
            canUseShareDialog = ShareDialog.canShow(ShareLinkContent.class);
            shareTracker = new AccountController();
            // loadIntentData runs here and again through requestStoragePermissions or the
            // permission callbacks, so it is normally executed at least twice; each run re-reads
            // all extras and re-applies button states.
            loadIntentData();
            requestStoragePermissions();
        } else {
            this.finish();
        }
    }


    private void loadIntentData() {
        // sharedPrefUtils is first assigned here, and onClick reads it, so the buttons depend on
        // this method having run.
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        name = intentBundle.getString("NAME");
        isFromAddProduct = intentBundle.getBoolean("isFromAddProduct");
        isSelf = intentBundle.getBoolean("self");
        pageMode = intentBundle.getInt("pagemode");
        pageId = intentBundle.getString("page");
        shareType = intentBundle.getString("type");
        copyText = intentBundle.getString("copyText");
        shareUrl = intentBundle.getString("URL");
        emailSubject = intentBundle.getString("emailSubject");
        // Only shareType is normalized from null, because it is compared with equalsIgnoreCase and
        // sent in analytics and UTM strings.
        if (shareType == null) {
            shareType = "";
        }
        eventId = intentBundle.getString("eventID");
        imagePath = intentBundle.getString("image");
        String title = intentBundle.getString("TITLE");
        // The confirmation line is hidden unless the type is "product" or "ARTICLE", ignoring
        // case; any other value, including "", leaves it hidden.
        tvListingSharedOn.setVisibility(View.GONE);
        if (shareType.equalsIgnoreCase("product")) {
            tvListingSharedOn.setVisibility(View.VISIBLE);
            tvListingSharedOn.setText(getResources().getString(R.string.your_product_has_been_successfully_shared));
        } else if (shareType.equalsIgnoreCase("ARTICLE")) {
            tvListingSharedOn.setVisibility(View.VISIBLE);
            tvListingSharedOn.setText(getResources().getString(R.string.your_story_has_been_sucessfully_posted));
        }
        if (title != null) {
            textHeadeTitle.setText(title);
        }
        // The image-dependent buttons are updated inside the callback because their state depends
        // on imageFile, which is set there; with a blank or null path they are updated at once
        // against the current imageFile, which is null on the first run.
        if (imagePath != null && imagePath.trim().length() > 0) {
            CommonUtils.loadShareImage(imagePath, mContextActivity, new StringCallback() {
                @Override
                public void onResult(String fileUrl) {
                    if (fileUrl != null && fileUrl.trim().length() > 0) {
                        try {
                            // new File only wraps the path and does not check that it exists; any
                            // non-blank path is enough to enable the image buttons.
                            imageFile = new File(fileUrl);
                            setShareButtonState(lytInstagram, "com.instagram.android");
                            setShareButtonState(lytPintrest, "com.pinterest");
                        } catch (Exception e) {
                        }
                    } else {
                        setShareButtonState(lytInstagram, "com.instagram.android");
                        setShareButtonState(lytPintrest, "com.pinterest");
                    }
                }
            });
        } else {
            setShareButtonState(lytInstagram, "com.instagram.android");
            setShareButtonState(lytPintrest, "com.pinterest");
        }
        // The two messaging apps can share text alone, so their buttons depend only on whether the
        // package is installed.
        setShareButtonState(lytWhatsapp, "com.whatsapp");
        setShareButtonState(lytMessenger, "com.facebook.orca");
    }


    @OnClick({R.id.tv_skip_this, R.id.back_button, R.id.lyt_facebook, R.id.lyt_whatsapp, R.id.lyt_messenger, R.id.lyt_instagram, R.id.lyt_twitter, R.id.lyt_pintrest, R.id.lyt_email, R.id.lyt_other, R.id.lyt_copy_clipboard, R.id.lyt_facebook_pages})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                this.finish();
                break;
            case R.id.lyt_facebook_pages:
                trackFacebookPageEvent("Facebook Page");
                launchAutoShareFb();
                break;
            case R.id.lyt_facebook:
                trackShare("Facebook");
                shareLinkViaFacebook();
                break;
            case R.id.lyt_whatsapp:
                trackShare("WhatsApp");
                // The UTM tag is formatted with the user ID, a channel label, the user ID again
                // and shareType, then prefixed with "?" and appended after shareUrl; utmQuery is
                // rebuilt on each tap, so one channel's value never leaks into another.
                utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "WhatsApp", sharedPrefUtils.getValue("USERID", ""), shareType);
                SocialShare.shareToWhatsapp(name + " on Marketly - " + shareUrl + utmQuery, imageFile, mContextActivity);
                break;
            case R.id.lyt_messenger:
                trackShare("Facebook Messenger");
                utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "FacebookMessenger", sharedPrefUtils.getValue("USERID", ""), shareType);
                SocialShare.shareToMessenger(name + " on Marketly - " + shareUrl + utmQuery, mContextActivity, imageFile);
                break;
            case R.id.lyt_instagram:
                // The Instagram tap is logged as a page-share event only while the
                // NOT_SHOW_INSTAGRAMDIALOG preference is false, but the share itself always runs
                // and uses copyText rather than shareUrl.
                if (!SharedPrefUtils.getInstance(mContextActivity).getValue("NOT_SHOW_INSTAGRAMDIALOG", false)) {
                    trackFacebookPageEvent("Instagram");
                }
                SocialShare.shareToInstagramWithPrompt(name + " on #Marketly. " + copyText, imageFile, mContextActivity, shareType, pageId, isSelf);
                break;
            case R.id.lyt_twitter:
                trackShare("Twitter");
                utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "Twitter", sharedPrefUtils.getValue("USERID", ""), shareType);
                SocialShare.shareToTwitter(name + " on @Marketly - " + shareUrl + utmQuery, imageFile, mContextActivity);
                break;
            case R.id.lyt_pintrest:
                trackShare("Pinterest");
                // Pinterest receives only the name and image, with no URL or UTM query.
                SocialShare.shareToPinterest(name, imageFile, mContextActivity);
                break;
            case R.id.lyt_email:
                trackShare("Email");
                utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "Email", sharedPrefUtils.getValue("USERID", ""), shareType);
                SocialShare.shareToGmail(name + " on Marketly - " + shareUrl + utmQuery, emailSubject, imageFile, mContextActivity);
                break;
            case R.id.lyt_copy_clipboard:
                trackShare("Copy Clipboard");
                // The clipboard receives shareUrl plus the UTM query only when copyText is
                // non-null, yet the toast is shown in both cases.
                if (copyText != null) {
                    utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "Clipboard", sharedPrefUtils.getValue("USERID", ""), shareType);
                    SocialShare.copyToClipboard(shareUrl + utmQuery, mContextActivity);
                }
                CommonUtils.showToast(mContextActivity, "Copied to Clipboard");
                break;
            case R.id.lyt_other:
                trackShare("Others");
                utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "Others", sharedPrefUtils.getValue("USERID", ""), shareType);
                SocialShare.shareWithChooser(name + " on Marketly - " + shareUrl + utmQuery, imageFile, mContextActivity);
                break;
            case R.id.tv_skip_this:
                this.finish();
                break;
        }
    }

    /**
     * The extras keys SHARESTRING, SHAREURL, page and type are what ActivityAutoShareFb receives;
     * the name gets a hashtag appended and the URL carries no UTM query.
     */
    private void launchAutoShareFb() {
        Bundle extras = new Bundle();
        extras.putString("SHARESTRING", name + " #Marketly");
        extras.putString("SHAREURL", shareUrl);
        extras.putString("page", pageId);
        extras.putString("type", shareType);
        Intent autoShareIntent = new Intent(mContextActivity, ActivityAutoShareFb.class);
        autoShareIntent.putExtras(extras);
        startActivity(autoShareIntent);
    }


    /**
     * An empty shareUrl (by AppUtils.isEmpty) makes the tap a no-op; otherwise the dialog is
     * preferred, the direct API share needs a current profile plus publish permission, and the
     * remaining case only records pendingAction and shows nothing.
     */
    private void shareLinkViaFacebook() {
        if (!AppUtils.isEmpty(shareUrl)) {
            Profile profile = Profile.getCurrentProfile();
            ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareUrl)).build();
            if (canUseShareDialog) {
                shareDialog.show(content);
            } else if (profile != null && this.hasPublishPermission()) {
                ShareApi.share(content, shareCallback);
            } else {
                pendingAction = PendingAction.POST_STATUS_UPDATE;
            }
        }
    }

    /**
     * Shared by the share dialog (through the callback manager) and ShareApi.share; a success
     * without a post ID, or a null error, shows no dialog.
     */
    private FacebookCallback<Sharer.Result> shareCallback
            = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            if (result.getPostId() != null) {
                String title = getResources().getString(R.string.success);
                String id = result.getPostId();
                String alertMessage = getString(R.string.successfully_posted_post, id);
                showResultDialog(title, alertMessage);
            }
        }

        @Override
        public void onError(FacebookException error) {
            if (error != null) {
                String title = getResources().getString(R.string.error);
                String alertMessage = error.getMessage();
                showResultDialog(title, alertMessage);
            }
        }

        @Override
        public void onCancel() {
            Log.d("HelloFacebook", "Canceled");
        }

        // A null listener on the positive button means tapping OK simply dismisses the dialog.
        private void showResultDialog(String title, String alertMessage) {
            new AlertDialog.Builder(mContextActivity,
                    R.style.DialogSlideAnim)
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };

    /**
     * Reads the current token afresh instead of the accessToken field captured in viewInitialized,
     * so a login made after setup is seen.
     */
    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    //for facebook end


    @AfterPermissionGranted(123)
    public void requestStoragePermissions() {
        // The @AfterPermissionGranted(123) annotation makes EasyPermissions call this method again
        // once request 123 is granted, so the code passed to requestPermissions must stay 123.
        String[] perms = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (EasyPermissions.hasPermissions(mContextActivity, perms)) {
            loadIntentData();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.rationale_read_write_storage),
                    123, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Passing the result to EasyPermissions is what routes it to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mContextActivity);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        loadIntentData();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When a permission is permanently denied, this offers a dialog that leads to the app
        // settings; in every case the screen is then loaded anyway, so sharing still works without
        // storage access.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(mContextActivity, getResources().getString(R.string.rationale_ask_again),
                R.string.setting, R.string.cancel, perms);
        loadIntentData();
    }

    /**
     * The parameter shareType shadows the field: the parameter is the channel label sent as
     * SHARED_ON, while this.shareType is the content type. A JSON failure is swallowed, and the
     * backend share call still runs.
     */
    private void trackFacebookPageEvent(String shareType) {
        JSONObject shareJson = new JSONObject();
        try {
            shareJson.put(AnalyticsKeys.PAGE, pageId);
            shareJson.put(AnalyticsKeys.TYPE, this.shareType);
            shareJson.put(AnalyticsKeys.SELF, isSelf);
            shareJson.put(AnalyticsKeys.SHARED_ON, shareType);
            CommonUtils.trackEvent(mContextActivity, shareJson, AnalyticsEvents.FACEBOOK_PAGE_SHARE);
        } catch (Exception e) {
        }
        shareTracker.shareContent(false, mContextActivity, sharedPrefUtils, eventId, this.shareType, isSelf, shareType, pageId);
    }

    /**
     * Same payload as trackFacebookPageEvent but logged under the SHARE event; both send the
     * identical backend shareContent call.
     */
    private void trackShare(String shareType) {
        JSONObject shareJson = new JSONObject();
        try {
            shareJson.put(AnalyticsKeys.PAGE, pageId);
            shareJson.put(AnalyticsKeys.TYPE, this.shareType);
            shareJson.put(AnalyticsKeys.SELF, isSelf);
            shareJson.put(AnalyticsKeys.SHARED_ON, shareType);
            CommonUtils.trackEvent(mContextActivity, shareJson, AnalyticsEvents.SHARE);
        } catch (Exception e) {
        }
        shareTracker.shareContent(false, mContextActivity, sharedPrefUtils, eventId, this.shareType, isSelf, shareType, pageId);
    }

    /**
     * Each button ends up either at full opacity and enabled, or at 0.5 opacity and neither
     * clickable nor enabled. For example, WhatsApp installed gives full opacity, and Instagram
     * installed but with no imageFile gives the dimmed state.
     */
    private void setShareButtonState(LinearLayout button, String packageName) {
        if (isPackageInstalled(packageName)) {
            // Instagram and Pinterest need a local image to share
            if (packageName.equals("com.instagram.android") || packageName.equals("com.pinterest")) {
                if (imageFile == null) {
                    button.setAlpha((float) 0.5);
                    button.setClickable(false);
                    button.setEnabled(false);
                } else {
                    button.setAlpha((float) 1);
                    button.setClickable(true);
                    button.setEnabled(true);
                }
            } else {
                button.setAlpha((float) 1);
                button.setClickable(true);
                button.setEnabled(true);
            }
        } else {
            button.setAlpha((float) 0.5);
            button.setClickable(false);
            button.setEnabled(false);
        }
    }

    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = mContextActivity.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means it is present.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Declared with a "" default but overwritten by the "copyText" extra in loadIntentData, where
     * it can become null.
     */
    String copyText = "";
}

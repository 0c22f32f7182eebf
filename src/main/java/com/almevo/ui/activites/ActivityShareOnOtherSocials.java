/*
 * Shows a share screen that sends an item's text, link and optional image to one of several apps
 * or to the clipboard. It reports each choice to CommonUtils.trackEvent and
 * AccountController.shareContent. viewInitialized reads the launching bundle and sets up the
 * Facebook share dialog and its callback. loadIntentData then fills the fields and enables or dims
 * each app option by whether the app is installed and, for Instagram and Pinterest, whether a
 * share image file exists. onClick dispatches on the tapped view id, builds a message with a
 * tracking query, and hands it to SocialShare or the Facebook API. The storage-permission
 * callbacks rerun loadIntentData, so it may execute several times per launch.
 */
package com.almevo.ui.activites;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.almevo.utility.PendingAction;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.SocialShare;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class ActivityShareOnOtherSocials extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Created in viewInitialized and called by both log methods, so every share click relies on
     * viewInitialized having run with a non-null bundle.
     */
    AccountController shareTracker;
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
     * Stays null until the loadShareImage callback returns a non-blank path. While it is null,
     * Instagram and Pinterest are dimmed and disabled, and the other share calls receive null as
     * the image.
     */
    File imageFile;
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    AccessToken accessToken;
    /**
     * Computed once from ShareDialog.canShow. shareOnFacebook uses it to choose the dialog over
     * the direct ShareApi path.
     */
    private boolean canShowLinkDialog;

    String itemName = "", copyText = "";
    boolean fromAddProduct = false;
    boolean isSelf = false;
    int pageMode = -1;
    String page = "";
    SharedPrefUtils sharedPrefUtils;
    String type = "";
    String eventId = "";
    String imageUrl = "";
    String url = "";
    /**
     * utmQuery is reassigned by each share branch just before use, so it holds the query of the
     * most recently tapped option.
     */
    String unusedText = "", utmQuery = "";
    String emailSubject = "";
    private final String pendingActionKey = "com.almevo:PendingAction";
    /**
     * Set to POST_STATUS_UPDATE by shareOnFacebook when neither the dialog nor ShareApi can be
     * used.
     */
    private PendingAction pendingAction = PendingAction.NONE;

    @Override
    protected int contentViewId() {
        return R.layout.dialog_multiple_share;
    }


    @Override
    protected void viewInitialized() {
        // A missing bundle closes the screen at once, because every later step reads values from
        // it.
        if (intentBundle != null) {
            FacebookSdk.sdkInitialize(getApplicationContext());

            callbackManager = CallbackManager.Factory.create();
            accessToken = AccessToken.getCurrentAccessToken();
            shareDialog = new ShareDialog(this);
            // shareCallback is already non-null here even though it is declared further down,
            // because field initializers run during construction, before this method.
            shareDialog.registerCallback(callbackManager, shareCallback);
            canShowLinkDialog = ShareDialog.canShow(ShareLinkContent.class);
            shareTracker = new AccountController();

            // When storage permission is already held, requestStoragePermission calls
            // loadIntentData again, so on that path the fields and option states are computed
            // twice.
            loadIntentData();
            requestStoragePermission();

        } else {
            finish();
        }
    }

    /**
     * Sets enabled or dimmed state only on the WhatsApp, Messenger, Instagram and Pinterest
     * options. Facebook, Twitter, Email, Other and Copy keep their layout defaults.
     */
    private void loadIntentData() {

        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        itemName = intentBundle.getString("NAME");
        fromAddProduct = intentBundle.getBoolean("isFromAddProduct");
        isSelf = intentBundle.getBoolean("self");
        pageMode = intentBundle.getInt("pagemode");
        page = intentBundle.getString("page");
        type = intentBundle.getString("type");
        copyText = intentBundle.getString("copyText");
        url = intentBundle.getString("URL");
        emailSubject = intentBundle.getString("emailSubject");
        // Only type gets a default, so the many type.equalsIgnoreCase calls never run on null. The
        // other strings keep whatever the bundle holds.
        if (type == null)
            type = "";
        eventId = intentBundle.getString("eventID");
        imageUrl = intentBundle.getString("image");
        String title = intentBundle.getString("TITLE");

        // Hidden first, so any type other than product or ARTICLE (compared ignoring case),
        // including the empty default, leaves the line hidden.
        tvListingSharedOn.setVisibility(View.GONE);
        if (type.equalsIgnoreCase("product")) {
            tvListingSharedOn.setVisibility(View.VISIBLE);
            tvListingSharedOn.setText(getResources().getString(R.string.listing_successfully_shared));
        } else if (type.equalsIgnoreCase("ARTICLE")) {
            tvListingSharedOn.setVisibility(View.VISIBLE);
            tvListingSharedOn.setText(getResources().getString(R.string.your_story_has_been_sucessfully_posted));
        }
        if (title != null) {
            tvTitle.setText(title);
        }
        // With a non-blank image URL, Instagram and Pinterest are judged only inside the
        // loadShareImage callback. WhatsApp and Messenger below are judged right away in every
        // case.
        if (imageUrl != null && imageUrl.trim().length() > 0) {
            CommonUtils.loadShareImage(imageUrl, mContextActivity,
                    new StringCallback() {

                        @Override
                        public void onResult(String s) {
                            // A non-blank path becomes imageFile, which enables Instagram and
                            // Pinterest if they are installed. A blank result still re-evaluates
                            // them, leaving them dimmed while imageFile is null.
                            if (s != null && s.trim().length() > 0) {
                                try {
                                    imageFile = new File(s);
                                    setShareOptionState(lytInstagram, "com.instagram.android");
                                    setShareOptionState(lytPintrest, "com.pinterest");
                                } catch (Exception e) {

                                }
                            } else {
                                setShareOptionState(lytInstagram, "com.instagram.android");
                                setShareOptionState(lytPintrest, "com.pinterest");
                            }
                        }

                    });
        } else {
            setShareOptionState(lytInstagram, "com.instagram.android");
            setShareOptionState(lytPintrest, "com.pinterest");
        }
        setShareOptionState(lytWhatsapp, "com.whatsapp");
        setShareOptionState(lytMessenger, "com.facebook.orca");

    }

    /**
     * Example: Pinterest installed but imageFile null gives alpha 0.5 and disabled. WhatsApp
     * installed gives alpha 1 and enabled regardless of the image. Any app that is not installed
     * is dimmed and disabled.
     */
    private void setShareOptionState(LinearLayout mView, String packageName) {
        if (isAppInstalled(packageName)) {
            if (packageName.equals("com.instagram.android") || packageName.equals("com.pinterest")) {
                if (imageFile == null) {
                    mView.setAlpha(0.5f);
                    mView.setClickable(false);
                    mView.setEnabled(false);
                } else {
                    mView.setAlpha(1);
                    mView.setClickable(true);
                    mView.setEnabled(true);

                }

            } else {
                mView.setAlpha(1);
                mView.setClickable(true);
                mView.setEnabled(true);
            }
        } else {
            mView.setAlpha(0.5f);
            mView.setClickable(false);
            mView.setEnabled(false);
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not found, and that
     * exception is what yields false. The returned info itself is not used.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = mContextActivity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Builds the analytics payload from page, type, isSelf and the option label. A failure while
     * building or tracking is swallowed. shareTracker.shareContent sits outside the try, so it
     * still runs afterwards.
     */
    private void logShareEvent(String socialMediaName) {
        try {
            JSONObject analyticsJSONObject = new JSONObject();
            analyticsJSONObject.put(AnalyticsKeys.PAGE, page);
            analyticsJSONObject.put(AnalyticsKeys.TYPE, type);
            analyticsJSONObject.put(AnalyticsKeys.IS_SELF, isSelf);
            analyticsJSONObject.put(AnalyticsKeys.SOCIAL_MEDIA, socialMediaName);

            CommonUtils.trackEvent(mContextActivity, analyticsJSONObject, AnalyticsEvents.SHARE_ON_SOCIAL);

        } catch (Exception e) {
        }

        shareTracker.shareContent(false, mContextActivity,
                sharedPrefUtils, eventId, type, isSelf, socialMediaName, page);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click listeners through
        // ActivityShareOnOtherSocials$$ViewBinder.
        ButterKnife.bind(this);
    }

    /**
     * Every option except skip logs its event before sharing. Most share texts follow one rule:
     * for type post (ignoring case) copyText leads; otherwise itemName leads, followed by a fixed
     * phrase, url and query. Example for WhatsApp with type post, copyText "Nice", url "U" and
     * itemName "Lamp": "Nice - U?<query>\nLamp".
     */
    @OnClick({R.id.lyt_facebook, R.id.lyt_whatsapp, R.id.lyt_messenger, R.id.lyt_instagram, R.id.lyt_twitter, R.id.lyt_pintrest, R.id.lyt_email, R.id.lyt_other, R.id.tv_skip_this, R.id.lyt_copy_clipboard})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.lyt_facebook:
                logShareEvent("Facebook");
                shareOnFacebook();
                break;
            case R.id.lyt_whatsapp:
                logShareEvent("WhatsApp");
                // The query is "?" plus the utm_tag format filled with the user id, the option
                // label, the user id again, and type. USERID falls back to an empty string when it
                // is not stored.
                utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "WhatsApp", sharedPrefUtils.getValue("USERID", ""), type);

                SocialShare.shareToWhatsapp((type.equalsIgnoreCase("post") ? copyText + " - " + url + utmQuery + "\n" + itemName
                        : itemName + " on Tradeloop - " + url + utmQuery), imageFile, mContextActivity);
                break;
            case R.id.lyt_messenger:
                logShareEvent("Facebook Messenger");
                utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "FacebookMessenger", sharedPrefUtils.getValue("USERID", ""), type);

                SocialShare.shareToMessenger((type.equalsIgnoreCase("post") ? copyText + " - " + itemName + " " + url + utmQuery
                        : itemName + " on Tradeloop - " + url + utmQuery), mContextActivity, imageFile);
                break;
            case R.id.lyt_instagram:
                // This holds the NOT_SHOW_INSTAGRAMDIALOG flag read as a boolean, defaulting to
                // false. While it is false, the prompt event is logged through
                // logShareDialogEvent. The share call below runs in both cases and carries no
                // tracking query.
                boolean showInstagramDialog = SharedPrefUtils.getInstance(mContextActivity).getValue("NOT_SHOW_INSTAGRAMDIALOG", false);
                if (!showInstagramDialog) {
                    logShareDialogEvent("Instagram");
                }
                SocialShare.shareToInstagramWithPrompt((type.equalsIgnoreCase("post") ? itemName + " #Tradeloop"
                        : itemName + " on #Tradeloop. " + copyText), imageFile, mContextActivity, type, page, isSelf);
                break;
            case R.id.lyt_twitter:
                logShareEvent("Twitter");
                utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "Twitter", sharedPrefUtils.getValue("USERID", ""), type);

                String twitterValue = "";
                // Names over 80 characters are cut to their first 80 and followed by "..." and a
                // newline. For example, a 100-character name becomes 80 characters + "...\n"
                // before the url. For type post, an empty itemName leaves twitterValue empty.
                // Other types always append the mention phrase, url, query and hashtag.
                if (type.equalsIgnoreCase("post")) {
                    if (!AppUtils.isEmpty(itemName)) {
                        twitterValue = (itemName.length() > 80 ? itemName.substring(0, Math.min(itemName.length(), 80)) + "...\n" : itemName)
                                + url + utmQuery + " #Tradeloop";
                    }
                } else {
                    if (!AppUtils.isEmpty(itemName)) {
                        twitterValue += itemName.length() > 80 ? itemName.substring(0, Math.min(itemName.length(), 80)) + "...\n" : itemName;
                    }
                    twitterValue += " on @Tradeloop - " + url + utmQuery + " #Tradeloop";
                }
                SocialShare.shareToTwitter(twitterValue,
                        imageFile, mContextActivity);
                break;
            case R.id.lyt_pintrest:
                logShareEvent("Pinterest");
                // Pinterest gets the bare itemName and the image, with no url or tracking query.
                SocialShare.shareToPinterest(itemName, imageFile, mContextActivity);
                break;
            case R.id.lyt_email:
                logShareEvent("Email");
                utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "Email", sharedPrefUtils.getValue("USERID", ""), type);

                SocialShare.shareToGmail((type.equalsIgnoreCase("post") ? copyText + " - " + itemName + " " + url + utmQuery
                                : itemName + " on Tradeloop - " + url + utmQuery), emailSubject,
                        imageFile, mContextActivity);
                break;
            case R.id.lyt_copy_clipboard:
                logShareEvent("Copy Clipboard");
                // copyText only gates the copy; what lands on the clipboard is url plus the
                // tracking query.
                if (copyText != null) {
                    utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "Clipboard", sharedPrefUtils.getValue("USERID", ""), type);
                    SocialShare.copyToClipboard(url + utmQuery, mContextActivity);
                    CommonUtils.showToast(mContextActivity, "Copied to Clipboard");
                }
                break;
            case R.id.lyt_other:
                logShareEvent("Others");
                utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "Others", sharedPrefUtils.getValue("USERID", ""), type);
                SocialShare.shareWithChooser((type.equalsIgnoreCase("post") ? copyText + " - " + itemName + " " + url + utmQuery
                                : itemName + " on Tradeloop - " + url + utmQuery),
                        imageFile, mContextActivity);
                break;
            // Skipping closes the screen without logging anything.
            case R.id.tv_skip_this:
                finish();
                break;
        }

    }

    /**
     * Does nothing when url is empty, although onClick has already logged the Facebook event by
     * then. Otherwise it prefers the ShareDialog. It falls back to ShareApi when a profile exists
     * and the token has publish_actions, and else only records a pending action. Results from the
     * dialog and ShareApi reach shareCallback.
     */
    private void shareOnFacebook() {
        if (!AppUtils.isEmpty(url)) {
            utmQuery = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag), sharedPrefUtils.getValue("USERID", ""), "Facebook", sharedPrefUtils.getValue("USERID", ""), type);

            Profile profile = Profile.getCurrentProfile();
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url + utmQuery))
                    .build();

            if (canShowLinkDialog) {
                shareDialog.show(linkContent);
            } else if (profile != null && hasPublishPermission()) {
                ShareApi.share(linkContent, shareCallback);
            } else {
                pendingAction = PendingAction.POST_STATUS_UPDATE;
            }
        }
    }

    private boolean hasPublishPermission() {
        // Reads the current token again instead of using the accessToken field captured in
        // viewInitialized, so a token that changed after startup is what gets checked.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }

    /**
     * The request code 123 matches the annotation, so EasyPermissions calls this method again once
     * both permissions are granted, and the else branch then runs loadIntentData.
     * onPermissionsGranted also runs loadIntentData for that grant.
     */
    @AfterPermissionGranted(123)
    public void requestStoragePermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(mContextActivity, perms)) {
            // Ask for both permissions
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.rationale_read_write_storage),
                    123, perms);
        } else {
            loadIntentData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, mContextActivity);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        loadIntentData();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // When a permission was denied with never-ask-again, EasyPermissions offers a dialog that
        // leads to the app settings. loadIntentData then runs anyway, so the options are still set
        // up without storage access.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(mContextActivity,
                getResources().getString(R.string.rationale_ask_again),
                R.string.setting,
                R.string.cancel, list);
        loadIntentData();
    }

    /**
     * Receives outcomes from both the ShareDialog and ShareApi paths. Cancelling only writes a
     * debug log.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            Log.d("HelloFacebook", "Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            // A null error shows nothing. Otherwise the exception message becomes the dialog body
            // under the error title.
            if (error != null) {
                String title = getResources().getString(R.string.error);
                String alertMessage = error.getMessage();
                showResultDialog(title, alertMessage);
            }
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            // A success without a post id shows no dialog. With one, the id is formatted into the
            // successfully_posted_post string.
            if (result.getPostId() != null) {
                String title = getResources().getString(R.string.success);
                String id = result.getPostId();
                String alertMessage = getString(R.string.successfully_posted_post, id);
                showResultDialog(title, alertMessage);
            }
        }

        private void showResultDialog(String title, String alertMessage) {
            new AlertDialog.Builder(mContextActivity, R.style.DialogSlideAnim)
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };

    /**
     * Sends the same payload as logShareEvent, but under the SHARE_DIALOG event. Only the
     * Instagram branch calls it, and it still ends with the same shareTracker.shareContent call.
     */
    private void logShareDialogEvent(String socialMediaName) {
        try {
            JSONObject analyticsJSONObject = new JSONObject();
            analyticsJSONObject.put(AnalyticsKeys.PAGE, page);
            analyticsJSONObject.put(AnalyticsKeys.TYPE, type);
            analyticsJSONObject.put(AnalyticsKeys.IS_SELF, isSelf);
            analyticsJSONObject.put(AnalyticsKeys.SOCIAL_MEDIA, socialMediaName);

            CommonUtils.trackEvent(mContextActivity, analyticsJSONObject, AnalyticsEvents.SHARE_DIALOG);

        } catch (Exception e) {
        }

        shareTracker.shareContent(false, mContextActivity,
                sharedPrefUtils, eventId, type, isSelf, socialMediaName, page);
    }
}

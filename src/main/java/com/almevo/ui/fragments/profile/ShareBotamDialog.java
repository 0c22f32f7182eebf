/*
 * Shows a bottom sheet of share targets for a post, a coupon or another item, and hands the item's
 * text, link and optional image to the chosen app or in-app screen. The caller passes a Bundle
 * through setShareArguments before the dialog is shown. onCreate then runs initView, which binds
 * the views, sets up the Facebook share dialog, copies the Bundle values into fields and logs an
 * analytics event. updateShareOptions dims and disables rows whose app is not installed, with
 * Instagram and Pinterest also waiting for a downloaded image file; it runs again after a gallery
 * permission result. onClick builds a message for the chosen channel, usually with a tracking
 * query built from the stored user ID, and records the click before handing off to SocialShare or
 * starting an activity.
 */
package com.almevo.ui.fragments.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivityChatUserList;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.PermissionUtils;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.ui.activites.ActivityAddNewStory;
import com.almevo.ui.activites.ActivityAutoShareFb;
import com.almevo.utility.PendingAction;
import com.almevo.utility.SocialShare;
import com.almevo.utility.CommonUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * The bound view fields are not private because the generated binder assigns them directly.
 */
public class ShareBotamDialog extends BottomSheetDialog {
    @Bind(R.id.tv_name)
    TextView tvName;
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
    @Bind(R.id.lyt_copy_clipboard)
    LinearLayout lytCopyClipboard;
    @Bind(R.id.lyt_chat)
    LinearLayout lytChat;
    @Bind(R.id.lyt_post)
    LinearLayout lytPost;
    @Bind(R.id.coupon_sharing_ll)
    LinearLayout couponSharingLl;
    @Bind(R.id.lyt_facebook_page)
    LinearLayout lytFacebookPage;
    /**
     * This is read only inside initView and updateShareOptions, so it has to be set before the
     * dialog is first shown; otherwise the text fields keep their defaults.
     */
    private Bundle shareArguments;
    /**
     * This stays null until loadShareImage reports a non-empty path. It decides whether the
     * Instagram and Pinterest rows are enabled, and it is passed to the SocialShare senders even
     * when it is still null.
     */
    File imageFile;
    SharedPrefUtils sharedPrefs;
    AccountController accountController;
    BaseActivity activity;

    String couponCode;
    String productId;
    /**
     * Key under which onCreate looks for the saved name of pendingAction.
     */
    private final String pendingActionKey = "com.almevo:PendingAction";
    /**
     * These empty defaults hold only until initView runs: Bundle.getString returns null for any
     * key the Bundle lacks. utmQuery is rebuilt for each channel before it is used.
     */
    String productName = "", utmQuery = "", couponPrefix = "", couponSuffix = "", shareUrl = "", emailSubject = "";
    boolean isFromAddProduct = false, isSelf = false;
    int pageMode = -1;
    String pageName = "", extraText = "", copyText = "";
    String shareType = "", eventId = "";
    String imageUrl = "";
    /**
     * This becomes POST_STATUS_UPDATE when a Facebook share can neither show the share dialog nor
     * post directly.
     */
    private PendingAction pendingAction = PendingAction.NONE;
    /**
     * Worked out once in initView; it decides which path shareOnFacebook takes.
     */
    private boolean canShareLink;


    CallbackManager callbackManager;
    com.facebook.share.widget.ShareDialog facebookShareDialog;
    AccessToken accessToken;

    /**
     * One callback serves both facebookShareDialog and the direct ShareApi.share path.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            Log.d("HelloFacebook", "Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            // Shows the SDK's own error message in an alert titled with the error string.
            if (error != null) {
                String title = activity.getResources().getString(R.string.error);
                String alertMessage = error.getMessage();
                showAlert(title, alertMessage);
            }
        }

        @Override
        public void onSuccess(Sharer.Result result) {


            // The success alert appears only when Facebook returns a post ID; a share without one
            // finishes with no alert.
            if (result.getPostId() != null) {
                String title = activity.getResources().getString(R.string.success);
                String id = result.getPostId();
                String alertMessage = activity.getString(R.string.successfully_posted_post, id);
                showAlert(title, alertMessage);
            }
        }

        // The alert is built on the activity, with a positive button that only closes it.
        private void showAlert(String title, String alertMessage) {
            new AlertDialog.Builder(activity, R.style.DialogSlideAnim)

                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };


    public ShareBotamDialog(BaseActivity activity) {
        super(activity);

        // The activity supplies resources, shared preferences and the package manager, and it
        // starts every follow-up screen.
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PendingAction.valueOf throws IllegalArgumentException if the saved name matches no enum
        // constant.
        if (savedInstanceState != null) {
            String name = savedInstanceState.getString(pendingActionKey);
            if (name != null) {
                pendingAction = PendingAction.valueOf(name);
            }
        }

        // Views are set up on each creation, after the saved pending action has been restored.
        initView();
    }

    public void initView() {
        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_share, null);
        // Binding runs on the inflated tree before it becomes the content view, so every field is
        // set before setContentView.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        // Makes the sheet full width, with a height that fits its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //Facebook
        FacebookSdk.sdkInitialize(activity.getApplicationContext());
        // The callback manager is registered with the share dialog so that shareCallback receives
        // its results.
        callbackManager = CallbackManager.Factory.create();
        accessToken = AccessToken.getCurrentAccessToken();
        facebookShareDialog = new com.facebook.share.widget.ShareDialog(activity);
        facebookShareDialog.registerCallback(callbackManager, shareCallback);
        // canShow reports whether the SDK can present a link share dialog, which is the first
        // choice in shareOnFacebook.
        canShareLink = (com.facebook.share.widget.ShareDialog.canShow(ShareLinkContent.class));
        // The content view has a parent only after setContentView. That parent's CoordinatorLayout
        // params hold the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
        // Sets the collapsed sheet to show up to 1000 pixels before the user drags it further.
        behavior.setPeekHeight(1000);

        accountController = new AccountController();
        sharedPrefs = SharedPrefUtils.getInstance(activity);

        // With no Bundle, name stays empty, so the title TextView shows nothing.
        String name = "";
        if (shareArguments != null) {
            productName = shareArguments.getString("NAME");
            isFromAddProduct = shareArguments.getBoolean("isFromAddProduct");
            isSelf = shareArguments.getBoolean("self");
            pageMode = shareArguments.getInt("pagemode");
            pageName = shareArguments.getString("page");
            shareType = shareArguments.getString("type");
            // Prefix and suffix are read only for type "coupon" in any letter case; for other
            // types they stay empty.
            if (!AppUtils.isEmpty(shareType)) {
                if (shareType.equalsIgnoreCase("coupon")) {
                    couponPrefix = shareArguments.getString("couponPre");
                    couponSuffix = shareArguments.getString("couponPost");
                }
            }
            copyText = shareArguments.getString("copyText");
            eventId = shareArguments.getString("eventID");
            imageUrl = shareArguments.getString("image");
            shareUrl = shareArguments.getString("URL");
            emailSubject = shareArguments.getString("emailSubject");
            name = shareArguments.getString("TITLE");
        }
        // Analytics errors are swallowed so that a tracking failure never stops the dialog from
        // opening.
        try {
            JSONObject properties = new JSONObject();
            properties.put(AnalyticsKeys.PAGE, pageName);
            properties.put(AnalyticsKeys.TYPE, shareType);
            properties.put(AnalyticsKeys.IS_SELF, isSelf);
            CommonUtils.trackEvent(activity, properties, AnalyticsEvents.SHARE_DIALOG_OPENED);
        } catch (Exception e) {
        }

        tvName.setText(name);

        // Row states are set now and again from the permission callback; the callback ignores its
        // activity parameter.
        updateShareOptions();
        PermissionUtils.requestGalleryPermissions(activity, new ActionCallbacks.ChatUiUpdater() {
            @Override
            public void updateUI(ActivityChat4 act) {
                updateShareOptions();
            }
        });


    }

    private void updateShareOptions() {
        // This comparison is case-sensitive: only the exact type "Coupon" shows the container and
        // loads couponCode and productId. The chat and post rows read those two values.
        if (shareType.equals("Coupon")) {
            couponSharingLl.setVisibility(View.VISIBLE);
            couponCode = shareArguments.getString("COUPON");
            productId = shareArguments.getString("productId");
        } else {
            couponSharingLl.setVisibility(View.GONE);
        }

        // The image is fetched only when imageUrl has non-blank text. Otherwise Instagram and
        // Pinterest are judged at once, with whatever imageFile holds.
        if (imageUrl != null && imageUrl.trim().length() > 0) {
            CommonUtils.loadShareImage(imageUrl, activity, new StringCallback() {
                @Override
                public void onResult(String result) {
                    // A non-blank result becomes imageFile before the two image rows are
                    // rechecked. A blank result rechecks them with the current imageFile.
                    if (result != null && result.trim().length() > 0) {
                        try {
                            imageFile = new File(result);
                            updateOptionState(lytInstagram, "com.instagram.android");
                            updateOptionState(lytPintrest, "com.pinterest");
                        } catch (Exception ignored) {
                        }
                    } else {
                        updateOptionState(lytInstagram, "com.instagram.android");
                        updateOptionState(lytPintrest, "com.pinterest");
                    }
                }
            });
        } else {
            updateOptionState(lytInstagram, "com.instagram.android");
            updateOptionState(lytPintrest, "com.pinterest");
        }

        // WhatsApp and Messenger depend only on whether their package is installed.
        updateOptionState(lytWhatsapp, "com.whatsapp");
        updateOptionState(lytMessenger, "com.facebook.orca");
    }

    @OnClick({R.id.lyt_facebook, R.id.lyt_whatsapp, R.id.lyt_messenger, R.id.lyt_instagram, R.id.lyt_twitter, R.id.lyt_pintrest, R.id.lyt_email, R.id.lyt_other, R.id.lyt_copy_clipboard, R.id.lyt_chat, R.id.lyt_post,R.id.lyt_facebook_page})
    public void onClick(View view) {
        // Row IDs come from the bound layout; an ID not listed here does nothing.
        switch (view.getId()) {
            case R.id.lyt_facebook:
                trackShareClick("Facebook");
                shareOnFacebook();
                break;
            case R.id.lyt_whatsapp:
                trackShareClick("WhatsApp");
                // The tracking query formats utm_tag with the user ID, the channel name, the user
                // ID again and the share type, then adds "?" in front. An empty string is used
                // when no user ID is stored.
                utmQuery = "?" + String.format(activity.getResources().getString(R.string.utm_tag), sharedPrefs.getValue("USERID", ""), "WhatsApp", sharedPrefs.getValue("USERID", ""), shareType);
                String text;
                // For a post with copyText "Look", link U, query Q and name N, the text is "Look -
                // UQ", a newline, then "N".
                if (shareType.equalsIgnoreCase("post")) {
                    text = copyText + " - " + shareUrl + utmQuery + "\n" + productName;
                } else if (shareType.equalsIgnoreCase("coupon")) {
                    text = couponPrefix + " on Almevo. " + couponSuffix + ". " + shareUrl + utmQuery;
                } else {
                    text = productName + " on Almevo" + " - " + shareUrl + utmQuery;
                }
                SocialShare.shareToWhatsapp(text, imageFile, activity);
                break;
            case R.id.lyt_messenger:
                trackShareClick("Facebook Messenger");
                utmQuery = "?" + String.format(activity.getResources().getString(R.string.utm_tag), sharedPrefs.getValue("USERID", ""), "FacebookMessenger", sharedPrefs.getValue("USERID", ""), shareType);
                String messageText;
                if (shareType.equalsIgnoreCase("post")) {
                    messageText = copyText + " - " + productName + " " + shareUrl + utmQuery;
                } else if (shareType.equalsIgnoreCase("coupon")) {
                    messageText = couponPrefix + " on Almevo. " + couponSuffix + ". " + shareUrl + utmQuery;
                } else {
                    messageText = productName + " on Almevo" + " - " + shareUrl + utmQuery;
                }
                SocialShare.shareToMessenger(messageText, activity, imageFile);
                break;
            case R.id.lyt_instagram:
                String instaText;
                SharedPrefUtils sharedPrefs1 = SharedPrefUtils.getInstance(activity);
                // Instagram is tracked only while this preference is false, and it goes through
                // trackShareEvent, never trackShareClick.
                if (!sharedPrefs1.getValue("NOT_SHOW_INSTAGRAMDIALOG", false)) {
                    trackShareEvent("Instagram");
                }
                // The Instagram caption carries no link or tracking query, only hashtagged text.
                if (shareType.equalsIgnoreCase("post")) {
                    instaText = productName + " #Almevo";
                } else if (shareType.equalsIgnoreCase("coupon")) {
                    instaText = couponPrefix + " on #Almevo. " + couponSuffix + ". " + copyText;
                } else {
                    instaText = productName + " on #Almevo" + ". " + copyText;
                }
                SocialShare.shareToInstagramWithPrompt(instaText, imageFile, activity, shareType, pageName, isSelf);
                break;
            case R.id.lyt_twitter:
                trackShareClick("Twitter");
                utmQuery = "?" + String.format(activity.getResources().getString(R.string.utm_tag), sharedPrefs.getValue("USERID", ""), "Twitter", sharedPrefs.getValue("USERID", ""), shareType);
                String twitterText = "";
                if (shareType.equalsIgnoreCase("post")) {
                    // For a post with an empty productName, twitterText stays "" and that empty
                    // text is what gets shared.
                    if (!AppUtils.isEmpty(productName)) {
                        // For a 100-character name, the first 80 characters plus "..." and a
                        // newline are kept, then the link, the query and the hashtag follow.
                        if (productName.length() > 80) {
                            twitterText = productName.substring(0, Math.min(productName.length(), 80)) + "...\n";
                        } else {
                            twitterText = productName;
                        }
                        twitterText = twitterText + shareUrl + utmQuery + " #Almevo";
                    }
                } else if (shareType.equalsIgnoreCase("coupon")) {
                    twitterText = couponSuffix + " on @Almevo. " + shareUrl + utmQuery + " #Almevo";
                } else {
                    if (!AppUtils.isEmpty(productName)) {
                        if (productName.length() > 80) {
                            twitterText = productName.substring(0, Math.min(productName.length(), 80)) + "...\n";
                        } else {
                            twitterText = productName;
                        }
                    }
                    // An empty productName still produces text, starting with " on @Almevo - ".
                    twitterText = twitterText + " on @Almevo - " + shareUrl + utmQuery + " #Almevo";
                }
                SocialShare.shareToTwitter(twitterText, imageFile, activity);
                break;
            case R.id.lyt_pintrest:
                trackShareClick("Pinterest");
                // Pinterest receives only the product name and the image, with no link or tracking
                // query.
                SocialShare.shareToPinterest(productName, imageFile, activity);
                break;
            case R.id.lyt_email:
                trackShareClick("Email");
                utmQuery = "?" + String.format(activity.getResources().getString(R.string.utm_tag), sharedPrefs.getValue("USERID", ""), "Email", sharedPrefs.getValue("USERID", ""), shareType);

                String emailText;
                if (shareType.equalsIgnoreCase("post")) {
                    emailText = copyText + " - " + productName + " " + shareUrl + utmQuery;
                } else if (shareType.equalsIgnoreCase("coupon")) {
                    emailText = couponPrefix + " on Almevo. " + couponSuffix + ". " + shareUrl + utmQuery;
                } else {
                    emailText = productName + " on Almevo" + " - " + shareUrl + utmQuery;
                }
                // Unlike the other channels, the Gmail share also passes emailSubject from the
                // Bundle.
                SocialShare.shareToGmail(emailText, emailSubject, imageFile, activity);
                break;
            case R.id.lyt_copy_clipboard:
                trackShareClick("Copy Clipboard");
                // copyText only decides whether anything is copied; its own text is not part of
                // the copied string.
                if (copyText != null) {
                    utmQuery = "?" + String.format(activity.getResources().getString(R.string.utm_tag), sharedPrefs.getValue("USERID", ""), "Clipboard", sharedPrefs.getValue("USERID", ""), shareType);
                    String urlText = shareUrl + utmQuery;
                    // For a coupon, the copied text is the suffix, a brand phrase and the link;
                    // for every other type it is the tracked link alone.
                    SocialShare.copyToClipboard(shareType.equalsIgnoreCase("coupon") ? couponSuffix + " on Almevo " + urlText : urlText, activity);
                }
                CommonUtils.showToast(activity, "Copied to Clipboard");
                break;
            case R.id.lyt_other:
                trackShareClick("Others");
                utmQuery = "?" + String.format(activity.getResources().getString(R.string.utm_tag), sharedPrefs.getValue("USERID", ""), "Others", sharedPrefs.getValue("USERID", ""), shareType);
                String shareText;
                if (shareType.equalsIgnoreCase("post")) {
                    shareText = copyText + " - " + productName + " " + shareUrl + utmQuery;
                } else if (shareType.equalsIgnoreCase("coupon")) {
                    shareText = couponPrefix + " on Almevo. " + couponSuffix + ". " + shareUrl + utmQuery;
                } else {
                    shareText = productName + " on Almevo" + " - " + shareUrl + utmQuery;
                }
                SocialShare.shareWithChooser(shareText, imageFile, activity);
                break;
            case R.id.lyt_chat:

                // The chat row logs its own event with empty properties, not SHARE_CLICKED.
                try {
                    JSONObject properties = new JSONObject();
                    CommonUtils.trackEvent(activity, properties, AnalyticsEvents.SHARE_COUPON_CHAT_CLICKED);
                } catch (Exception e) {

                }
                Intent chatIntent = new Intent(activity, ActivityChatUserList.class);
                Bundle bundle = new Bundle();
                // couponCode is null unless updateShareOptions saw the exact type "Coupon".
                bundle.putString("COUPON", couponCode);
                bundle.putString(AnalyticsKeys.REFERENCE, "ShareCoupon");
                chatIntent.putExtras(bundle);
                activity.startActivity(chatIntent);
                // The chat and post rows close the sheet after starting their screen; the other
                // rows leave it open.
                dismiss();
                break;
            case R.id.lyt_post:
                try {
                    JSONObject properties = new JSONObject();
                    CommonUtils.trackEvent(activity, properties, AnalyticsEvents.SHARE_COUPON_POST_CLICKED);
                } catch (Exception e) {

                }
                Intent addStoryIntent = new Intent(activity, ActivityAddNewStory.class);
                // A non-null copyText passes couponSuffix, not copyText, as the story text.
                if (copyText != null) {
                    addStoryIntent.putExtra("shareString", couponSuffix);
                }
                // productId goes along only when there is an image URL.
                if (!AppUtils.isEmpty(imageUrl)) {
                    addStoryIntent.putExtra("imageUrl", imageUrl);
                    addStoryIntent.putExtra("productId", productId);
                }
                addStoryIntent.putExtra("COUPON", couponCode);
                addStoryIntent.putExtra(AnalyticsKeys.SOURCE, "ShareCoupon");
                activity.startActivity(addStoryIntent);
                dismiss();
                break;
            case R.id.lyt_facebook_page:
                // Page sharing logs SHARE_OPTION_CLICKED through trackShareEvent, unlike the plain
                // Facebook row.
                trackShareEvent("Facebook Page");
                shareOnFacebookPage();
                break;
        }
    }


    private void shareOnFacebook(){
        // Nothing is shared, and pendingAction is unchanged, when productName is empty.
        if (!AppUtils.isEmpty(productName)) {
            utmQuery = "?" + String.format(activity.getResources().getString(R.string.utm_tag), sharedPrefs.getValue("USERID", ""), "Facebook", sharedPrefs.getValue("USERID", ""), shareType);
            Profile profile = Profile.getCurrentProfile();
            // The link sent to Facebook is shareUrl with the Facebook tracking query appended.
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(shareUrl + utmQuery))
                    .build();

            // The share dialog comes first. A direct post needs both a logged-in profile and the
            // publish permission. Anything else only records the pending action.
            if (canShareLink) {
                //We can share using following code by showing the share link dialog

                facebookShareDialog.show(linkContent);

            } else if (profile != null && hasPublishPermission()) {
                // We have a profile logged in and we have the "publish" permission
                ShareApi.share(linkContent, shareCallback);

            } else {
                // No profile or no publish permission: keep the update as pending
                pendingAction = PendingAction.POST_STATUS_UPDATE;
            }
        }
    }

    private void shareOnFacebookPage() {
        Bundle share = new Bundle();
        utmQuery = "?" + String.format(activity.getResources().getString(R.string.utm_tag), sharedPrefs.getValue("USERID", ""), "FacebookPage", sharedPrefs.getValue("USERID", ""), shareType);
        // For a coupon with prefix P and suffix S, this gives "P . S . " plus the hashtag; other
        // types use the product name plus the hashtag.
        String shareString = shareType.equalsIgnoreCase("coupon") ? couponPrefix + " . " + couponSuffix + " . #Almevo" : productName + " #Almevo";
        share.putString("SHARESTRING", shareString);
        share.putString("SHAREURL", shareUrl + utmQuery);
        String currentPage;
        List<String> pagesNames = Arrays.asList("Feed", "PDP", "Post", "Profile", "Coupon");
        // For example, pageName "PDP" is reported as "Share", while a name not in this list is
        // passed through as it is.
        if (pagesNames.contains(pageName)) {
            currentPage = "Share";
        } else {
            currentPage = pageName;
        }
        share.putString("page", currentPage);
        share.putString("type", shareType);
        Intent shareIntent = new Intent(activity, ActivityAutoShareFb.class);
        shareIntent.putExtras(share);
        activity.startActivity(shareIntent);
    }

    private boolean hasPublishPermission() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Returns false when there is no current token.
        return accessToken != null && accessToken.getPermissions().contains("publish_actions");
    }


    // Instagram and Pinterest are only enabled once a shareable image file exists
    private void updateOptionState(LinearLayout option, String packageName) {
        // For example, with Instagram installed and imageFile still null, the row gets alpha 0.5
        // and ignores clicks until the image arrives.
        boolean isAppInstalled = isAppInstalled(packageName);

        if (isAppInstalled) {
            if (packageName.equals("com.instagram.android") || packageName.equals("com.pinterest")){
                if (imageFile == null) {
                    option.setAlpha(0.5f);
                    option.setClickable(false);
                    option.setEnabled(false);
                } else {
                    option.setAlpha(1f);
                    option.setClickable(true);
                    option.setEnabled(true);
                }
            }else {
                option.setAlpha(1f);
                option.setClickable(true);
                option.setEnabled(true);
            }

        } else {
            option.setAlpha(0.5f);
            option.setClickable(false);
            option.setEnabled(false);
        }
    }

    private boolean isAppInstalled(String packageName) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // that exception is the only signal used here.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * The parameter is the channel name and hides the field of the same name, so this.shareType is
     * the content type.
     */
    private void trackShareClick(String shareType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(AnalyticsKeys.PAGE, pageName);
            properties.put(AnalyticsKeys.TYPE, this.shareType);
            properties.put(AnalyticsKeys.IS_SELF, isSelf);
            properties.put(AnalyticsKeys.SHARE_CHANNEL, shareType);
            if (shareType.equals("Facebook")) {
                // Only the "Facebook" channel marks its event as not being a page share.
                properties.put(AnalyticsKeys.IS_FACEBOOK_PAGE, false);
            }
            CommonUtils.trackEvent(activity, properties, AnalyticsEvents.SHARE_CLICKED);
        } catch (Exception e) {
        }
        // Besides analytics, each tracked click is reported through AccountController with the
        // event ID, content type, channel and page.
        accountController.shareContent(false, activity, sharedPrefs, eventId, this.shareType, isSelf, shareType, pageName);
    }

    private void trackShareEvent(String shareTypes) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(AnalyticsKeys.PAGE, pageName);
            properties.put(AnalyticsKeys.TYPE, shareType);
            properties.put(AnalyticsKeys.IS_SELF, isSelf);
            // Same properties as trackShareClick, but logged as SHARE_OPTION_CLICKED and with no
            // page flag.
            properties.put(AnalyticsKeys.SHARE_CHANNEL, shareTypes);
            CommonUtils.trackEvent(activity, properties, AnalyticsEvents.SHARE_OPTION_CLICKED);
        } catch (Exception e) {

        }
        accountController.shareContent(false, activity, sharedPrefs, eventId, shareType, isSelf, shareTypes, pageName);
    }

    public void setShareArguments(Bundle shareArguments) {
        // Call this before show(), because onCreate reads the Bundle only once, while building the
        // sheet.
        this.shareArguments = shareArguments;
    }

    public String getDialogTag() {
        return "botamShareDialog";
    }

    public void showDialog(FragmentManager manager, String tag) {
        // The manager and tag do not affect anything; the dialog is shown through show().
        show();
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Call this from the activity's permission-result handler. Rows are re-evaluated only when
        // PermissionUtils.onPermissionResult returns true.
        if (PermissionUtils.onPermissionResult(activity, requestCode, permissions, grantResults, activity.getResources().getString(R.string.ask_read_right_permission_settings_title), activity.getResources().getString(R.string.ask_read_right_permission_settings_message), R.drawable.android_v18_icon_10)) {
            updateShareOptions();
        }
    }
}

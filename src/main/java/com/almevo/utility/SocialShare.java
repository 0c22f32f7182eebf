package com.almevo.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ShareCompat;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.facebook.FacebookPage;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SocialShare {
    /**
     * Opens the store page when Messenger is absent. Otherwise it sends the text only, since
     * fileIn is not used, and ignores launch failures.
     */
    public static void shareToMessenger(String msg, Context context, File fileIn) {
        if (!isPackageInstalled(context, "com.facebook.orca")) {
            openMessengerInStore(context);
        } else if (!AppUtils.isEmpty(msg)) {
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.facebook.orca");
                context.startActivity(shareIntent);
            } catch (Exception e) {


            }

        }


    }

    /**
     * Asks PackageManager for the package's info. NameNotFoundException is the only sign of
     * absence, so found starts true and is cleared only in that catch.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        boolean found = true;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    public static void openMessengerInStore(Context act) {

        try {
            // Tries the market: scheme first, and if no app handles it, opens the web store page
            // instead.
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.facebook.orca")));
        } catch (ActivityNotFoundException anfe) {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.facebook.orca")));
        }
    }

    public static void shareToWhatsapp(final String msg, final File fileIn, Context context) {
        // framedMsg is true when the message is empty, which skips the whole share.
        boolean framedMsg = AppUtils.isEmpty(msg);

        Intent whatsappIntent;
        try {
            if (!framedMsg) {
                whatsappIntent = new Intent();
                whatsappIntent.setAction(Intent.ACTION_SEND);


                whatsappIntent.putExtra(Intent.EXTRA_TEXT, msg);
                // With a file the type becomes image/jpeg and the text rides along as EXTRA_TEXT;
                // without one it is plain text.
                if (fileIn != null) {
                    whatsappIntent.setType("image/jpeg");
                } else {
                    whatsappIntent.setType("text/plain");
                }
                if (fileIn != null) {
                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileIn.getPath()));
                    whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }


                whatsappIntent.setPackage("com.whatsapp");
                context.startActivity(whatsappIntent);
            }
        } catch (Exception ex) {
            // Any exception, including ActivityNotFoundException when no installed app matches the
            // pinned package, shows the no_whatsapp toast.
            AppUtils.showToast(context, context.getResources().getString(R.string.no_whatsapp));
        }
    }

    public static void shareToTwitter(String msg, File fileIn, Context context) {
        boolean framedMsg = AppUtils.isEmpty(msg);

        try {
            if (!framedMsg) {
                Intent twitIntent = new Intent(Intent.ACTION_SEND);
                if (fileIn != null) {
                    twitIntent.setType("image/jpeg");
                } else {
                    twitIntent.setType("text/plain");
                }
                if (fileIn != null) {
                    twitIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileIn.getPath()));
                    twitIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                twitIntent.putExtra(Intent.EXTRA_TEXT, msg);
                PackageManager pm = context.getPackageManager();
                // Lists default-category activities that accept the send intent and picks the
                // first whose package starts with com.twitter.android, pinning the intent to that
                // exact component.
                List<ResolveInfo> activityList = pm.queryIntentActivities(twitIntent, PackageManager.MATCH_DEFAULT_ONLY);
                boolean twitterPresent = false;
                for (final ResolveInfo app : activityList) {
                    if ((app.activityInfo.packageName).startsWith("com.twitter.android")) {
                        final ActivityInfo activity = app.activityInfo;
                        twitIntent.setClassName(activity.packageName, activity.name);
                        twitterPresent = true;
                        break;
                    }
                }

                if (twitterPresent) {
                    context.startActivity(twitIntent);
                } else {
                    // No Twitter app installed, fall back to the web intent
                    Intent webIntent = new Intent(Intent.ACTION_VIEW);
                    // The web intent opens the tweet composer with the message URL-encoded into
                    // the text parameter, e.g. "hi there" becomes text=hi%20there. Intent.setData
                    // clears any type set before it, so this intent resolves on the https URL
                    // alone.
                    if (fileIn != null) {
                        webIntent.setType("image/jpeg");
                    } else {
                        webIntent.setType("text/plain");
                    }
                    if (fileIn != null) {
                        webIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileIn.getPath()));
                        webIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    webIntent.putExtra(Intent.EXTRA_TEXT, msg);
                    webIntent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(msg)));
                    context.startActivity(webIntent);
                }
            }
        } catch (Exception ex) {
        }

    }


    /**
     * Builds one ACTION_SEND intent per app that can take the share, pinned to that app's package,
     * and shows them in a chooser. Apps that have their own helper here are left out.
     */
    public static void shareWithChooser(String msg, File fileIn, Context context) {
        boolean framedMsg = AppUtils.isEmpty(msg);

        if (!framedMsg) {
            final List<Intent> targetShareIntents = new ArrayList<Intent>();
            final Intent chooserIntent;
            final Intent Main = new Intent(Intent.ACTION_SEND);
            final PackageManager pk = context.getPackageManager();
            if (fileIn != null) {
                Main.setType("image/jpeg");
            } else {
                Main.setType("text/plain");
            }
            Main.putExtra(Intent.EXTRA_TEXT, msg);
            if (fileIn != null) {
                Main.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileIn.getPath()));
                Main.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            }
            // Flags 0 means matches are not limited to default-category activities, unlike the
            // Twitter lookup.
            List<ResolveInfo> apps = pk.queryIntentActivities(Main, 0);

            // An app with several matching activities yields one intent per activity, all with the
            // same package.
            for (int i = 0; i < apps.size(); i++) {
                String packageName = apps.get(i).activityInfo.packageName;
                final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                if (fileIn != null) {
                    shareIntent.setType("image/jpeg");
                } else {
                    shareIntent.setType("text/plain");
                }
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                if (fileIn != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileIn.getPath()));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                }
                shareIntent.setPackage(packageName);

                // Apps with a dedicated share option are left out of the chooser
                if (!packageName.equals("com.facebook.katana") && !packageName.equals("com.twitter.android") && !packageName.equals("com.whatsapp") && !packageName.equals("com.facebook.orca") && !packageName.equals("com.instagram.android") && !packageName.equals("com.pinterest")) {
                    targetShareIntents.add(shareIntent);
                }
            }

            // The first kept intent becomes the chooser's base, and the rest go in as
            // EXTRA_INITIAL_INTENTS. If every match was filtered out, the list is empty and
            // remove(0) throws IndexOutOfBoundsException, which nothing here catches.
            chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Select App to Share");

            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
            context.startActivity(chooserIntent);

        }

    }

    /**
     * Requires Gmail to be installed and a non-empty message. The type is always image/jpeg, even
     * when fileIn is null, and the subject is passed as given.
     */
    public static void shareToGmail(String msg, String subject, File fileIn, Context context) {
        if (isPackageInstalled(context, "com.google.android.gm") && !AppUtils.isEmpty(msg)) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                if (fileIn != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileIn.getPath()));
                }
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setPackage("com.google.android.gm");
                context.startActivity(shareIntent);
            } catch (Exception e) {


            }

        }

    }

    /**
     * The message is copied to the clipboard first, even when empty. If NOT_SHOW_INSTAGRAMDIALOG
     * is true, the share proceeds at once with a toast. Otherwise the CommonUtils dialog decides,
     * and only a positive click shares.
     */
    public static void shareToInstagramWithPrompt(final String msg, final File fileIn, final Context context, final String source, final String type, final boolean isInAppAd) {

        SocialShare.copyToClipboard(msg, context);
        if (SharedPrefUtils.getInstance(context).getValue("NOT_SHOW_INSTAGRAMDIALOG", false)) {
            if (!AppUtils.isEmpty(msg)) {
                CommonUtils.showToast(context, context.getString(R.string.copied_to_clip_board));
                SocialShare.shareToInstagram(msg, context, fileIn, source, type, isInAppAd);
            }

        } else {
            CommonUtils.showInstagramDialog(context, msg, source, isInAppAd, new DialogClickListener() {
                @Override
                public void clickonButton(boolean pos) {
                    if (pos)
                        SocialShare.shareToInstagram(msg, context, fileIn, source, type, isInAppAd);
                }
            });
        }
    }

    /**
     * Tracks a SHARE analytics event with type, source, in-app-ad flag and platform, and swallows
     * any failure there. It then launches Instagram only when a file is given; with fileIn null,
     * the event is still tracked but nothing opens.
     */
    public static void shareToInstagram(final String msg, Context context, File fileIn, String source, String type, boolean isInAppAd) {
        boolean framedMsg = AppUtils.isEmpty(msg);

        if (!framedMsg) {
            try {
                JSONObject prop = new JSONObject();
                prop.put(AnalyticsKeys.TYPE, type);
                prop.put(AnalyticsKeys.SOURCE, source);
                prop.put(AnalyticsKeys.IS_IN_APP_AD, isInAppAd);
                prop.put(AnalyticsKeys.SHARE_PLATFORM, "Instagram");
                CommonUtils.trackEvent(context, prop, AnalyticsEvents.SHARE);
            } catch (Exception e) {

            }
            Intent shareIntent;
            if (!framedMsg) {
                try {

                    shareIntent = new Intent(Intent.ACTION_SEND);
                    if (fileIn != null) {
                        shareIntent.setType("image/jpeg");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileIn.getPath()));
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.setPackage("com.instagram.android");
                        context.startActivity(shareIntent);
                    }
                } catch (Exception e) {


                }
            }
        }


    }

    public static void shareToPinterest(String msg, File fileIn, Context context) {
        boolean framedMsg = AppUtils.isEmpty(msg);
        try {
            if (!framedMsg) {
                // Needs an Activity context, because of the cast, and a non-null fileIn, because
                // its path is read; a ClassCastException or NullPointerException falls into the
                // empty catch. Uri.parse returns a Uri rather than null, so the type is always
                // image/jpeg.
                Intent shareIntent = ShareCompat.IntentBuilder.from((Activity) context).setStream(Uri.parse("file://" + fileIn.getPath())).setType(Uri.parse("file://" + fileIn.getPath()) != null ? "image/jpeg" : "text/plain").getIntent().setPackage("com.pinterest");
                // The message goes in Pinterest's own description extra rather than EXTRA_TEXT.
                shareIntent.putExtra("com.pinterest.EXTRA_DESCRIPTION", msg);
                context.startActivity(shareIntent);
            }
        } catch (Exception e) {
        }


    }

    /**
     * Replaces the system's primary clip with msg, labelled "Copied Text".
     */
    public static void copyToClipboard(String msg, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", msg);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Posts the message and link to the page feed using the page token and id stored under
     * FBPAGETOKEN and FBPAGEID. A missing message or link dismisses the dialog and posts nothing.
     */
    public static void postToFacebookPage(final Dialog postDialog, SharedPrefUtils prefUtils, final String postMessage, final String postURL, final String pictureURL, final BaseActivity activity, final String type, final String source, final boolean isInAppAd) {
        FacebookPage page = new FacebookPage();
        page.setAccess_token(prefUtils.getValue("FBPAGETOKEN", ""));
        page.setId(prefUtils.getValue("FBPAGEID", ""));
        if (AppUtils.isEmpty(postMessage) || AppUtils.isEmpty(postURL)) {
            postDialog.dismiss();
            return;
        }

        Bundle params = new Bundle();
        params.putString("description", postMessage);
        params.putString("link", postURL);

        if (!AppUtils.isEmpty(pictureURL))
            params.putString("picture", pictureURL);

        // Builds an AccessToken from the stored page token, the app's facebook_app_id resource and
        // the page id in the user-id slot, leaving permissions and dates null.
        AccessToken page_accessToken = new AccessToken(page.getAccess_token(), activity.getString(R.string.facebook_app_id), page.getId(), null, null, null, null, null);

        // POSTs to /{pageId}/feed, carrying the description, link and optional picture as
        // parameters.
        GraphRequest request = new GraphRequest(
                page_accessToken,
                "/" + page.getId() + "/feed",
                params,
                HttpMethod.POST,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // The SHARE event is tracked on completion whether or not the post
                        // succeeded, with IS_PAGE_POST marking it as a page post.
                        try {
                            JSONObject prop = new JSONObject();
                            prop.put(AnalyticsKeys.TYPE, type);
                            prop.put(AnalyticsKeys.SOURCE, source);
                            prop.put(AnalyticsKeys.IS_IN_APP_AD, isInAppAd);
                            prop.put(AnalyticsKeys.SHARE_PLATFORM, "Facebook Page");
                            prop.put(AnalyticsKeys.IS_PAGE_POST, true);
                            CommonUtils.trackEvent(activity, prop, AnalyticsEvents.SHARE);
                        } catch (Exception e) {

                        }
                        // UI work runs only while the activity is on screen. It then dismisses the
                        // dialog, finishes the activity and shows a success or error toast based
                        // on response.getError(). Otherwise the dialog is left as it is.
                        if (activity.isOnScreen) {

                            postDialog.dismiss();
                            activity.finish();
                            if (response.getError() == null) {
                                AppUtils.showToast(activity, "Your post was shared successfully");
                            } else {
                                AppUtils.showToast(activity, "Error sharing your post");
                            }
                        }
                    }
                }
        );

        // Sends the request asynchronously, and the callback above handles the result.
        request.executeAsync();
    }
}

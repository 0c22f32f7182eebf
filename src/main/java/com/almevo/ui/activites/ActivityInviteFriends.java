/*
 * Offers five ways to invite friends, each carrying a referral link built from the stored user id:
 * a Facebook app invite, a Messenger link share, a WhatsApp text, an email draft and an SMS draft.
 * viewInitialized reads the FROMPROFILE flag to pick the title and dims the Messenger and WhatsApp
 * rows when their apps are missing. It then runs the inherited social setup and creates the
 * Messenger dialog, which reports to shareCallback through the inherited callbackManager. onClick
 * sends each tap, by view id, to the matching invite method.
 */
package com.almevo.ui.activites;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.MessageDialog;
import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.socialintegration.BaseSocialIntegrationActivity;
import com.almevo.utility.SocialShare;

public class ActivityInviteFriends extends BaseSocialIntegrationActivity {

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
    @Bind(R.id.facebook)
    LinearLayout facebook;
    @Bind(R.id.messenger)
    LinearLayout messenger;
    @Bind(R.id.whatsapp)
    LinearLayout whatsapp;
    @Bind(R.id.email)
    LinearLayout email;
    @Bind(R.id.sms)
    LinearLayout sms;
    /*
    * Supplies the user id for the referral links
    * */
    SharedPrefUtils prefUtils;

    /*
    * For sending the INVITE through FACEBOOK APP
    * */
    AppInviteDialog appInviteDialog;

    /*
    * For sending the INVITE through FACEBOOK MESSENGER
    * */
    MessageDialog shareLinkDialog;
    /**
     * Set from the FROMPROFILE extra; true switches the title to the promote string.
     */
    boolean fromProfile = false;


    @Override
    protected int contentViewId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void viewInitialized() {
        // intentBundle comes from the base class and may be null; in that case fromProfile stays
        // false.
        if (intentBundle != null) {
            fromProfile = intentBundle.getBoolean("FROMPROFILE");
        }

        if (fromProfile) {
            textHeadeTitle.setText(getResources().getString(R.string.promote));
        } else {
            textHeadeTitle.setText("Invite Friends");
        }

        prefUtils = SharedPrefUtils.getInstance(mContextActivity);
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        // The package names checked here must match the ones used later; com.whatsapp is the same
        // package that inviteViaWhatsapp sends to.
        setShareOptionEnabled("com.facebook.orca", messenger);
        setShareOptionEnabled("com.whatsapp", whatsapp);
        initSocialIntegration(mContextActivity);

        // Built once and reused for every Messenger tap; its results arrive in shareCallback
        // through the inherited callbackManager.
        shareLinkDialog = new MessageDialog(this);
        shareLinkDialog.registerCallback(callbackManager, shareCallback);

    }

    @OnClick({R.id.email, R.id.back_button, R.id.facebook, R.id.messenger, R.id.whatsapp, R.id.sms})
    public void onClick(View view) {
        // Each case maps one bound view id to its invite path; any other id does nothing.
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.facebook:
                inviteViaFacebook();
                break;
            case R.id.messenger:
                inviteViaMessenger();
                break;
            case R.id.whatsapp:
                inviteViaWhatsapp();
                break;
            case R.id.email:
                inviteViaEmail();
                break;
            case R.id.sms:
                inviteViaSms();
                break;
        }
    }

    /**
     * If the app is installed the row stays clickable; otherwise it is drawn at half opacity and
     * stops taking taps.
     */
    private void setShareOptionEnabled(String packageName, LinearLayout sharingButton) {
        if (SocialShare.isPackageInstalled(mContextActivity, packageName)) {
            sharingButton.setClickable(true);
        } else {
            sharingButton.setAlpha((float) 0.5);
            sharingButton.setClickable(false);
        }
    }


    @SuppressWarnings("ConstantConditions")
    private void inviteViaFacebook() {
        // When the dialog cannot be shown, the tap has no visible effect.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder().setApplinkUrl("https://fb.me/YOUR_APP_LINK_ID").setPreviewImageUrl("http://marketplace.example/img/logo.png").build();
            // A new dialog and callback are created on every tap; only success shows a toast,
            // while cancel and error stay silent.
            appInviteDialog = new AppInviteDialog(this);
            appInviteDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
                @Override
                public void onSuccess(AppInviteDialog.Result result) {
                    Toast.makeText(mContextActivity, "Invitation Sent Succseesfully", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {

                }

            });
            appInviteDialog.show(content);
        }
    }

    private void inviteViaMessenger() {
            // Shares only when Messenger can present ShareLinkContent. The link puts the value
            // stored under USERID in referrerid and adds fixed campaign parameters.
            if (MessageDialog.canShow(ShareLinkContent.class)) {
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentTitle("Chat, Buy and Sell")
                        .setContentDescription("Discovered Bazaarly - an awesome app to chat, buy and sell products. Try it out")
                        .setContentUrl(Uri.parse("http://marketplace.example?referrerid=" + prefUtils.getValue("USERID", "") + "&utm_source=Invite&utm_medium=Android")).build();
                shareLinkDialog.show(content);
            }
    }


    private void inviteViaEmail() {
        // SENDTO with a bare mailto URI opens a draft with no recipient; the chooser lets the user
        // pick the mail app each time.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Chat, Buy and Sell");
        intent.putExtra(Intent.EXTRA_TEXT, "Discovered Bazaarly - an awesome app to chat, buy and sell products. Try it out http://marketplace.example/?referrerid=" + prefUtils.getValue("USERID", "") + "&utm_source=Invite&utm_medium=Android");
        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    private void inviteViaSms() {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // The sms: URI together with the sms_body extra opens a messaging app with the text filled
        // in.
        sendIntent.setData(Uri.parse("sms:"));
        sendIntent.putExtra("sms_body", "Discovered Bazaarly - an awesome app to chat, buy and sell products. Try it out http://marketplace.example/?referrerid=" + prefUtils.getValue("USERID", "") + "&utm_source=Invite&utm_medium=Android");
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContextActivity, "No messaging app found", Toast.LENGTH_LONG).show();
        }
    }

    private void inviteViaWhatsapp() {

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Discovered Bazaarly - an awesome app to chat, buy and sell products. Try it out http://marketplace.example/?referrerid=" + prefUtils.getValue("USERID", "") + "&utm_source=Invite&utm_medium=Android");
        sendIntent.setType("text/plain");
        // setPackage limits the send to WhatsApp; setShareOptionEnabled dims the row and makes it
        // unclickable when that package is absent.
        sendIntent.setPackage("com.whatsapp");
        startActivity(sendIntent);
    }

    /**
     * Receives Messenger share results from shareLinkDialog. A cancel is ignored, a success shows
     * the post id only when one is returned, and an error shows its message when the error object
     * is present.
     */
    private FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onSuccess(Sharer.Result result) {

            if (result.getPostId() != null) {
                String title = getString(R.string.success);
                String id = result.getPostId();
                // The post id is passed as the format argument of successfully_posted_post.
                String alertMessage = getString(R.string.successfully_posted_post, id);
                showAlert(title, alertMessage);
            }
        }

        @Override
        public void onError(FacebookException error) {
            if (error != null) {
                String title = getString(R.string.error);
                String alertMessage = error.getMessage();
                showAlert(title, alertMessage);
            }
        }

        // A plain dialog with the given title and message; the OK button has no listener, so
        // tapping it closes the dialog.
        private void showAlert(String title, String alertMessage) {
            new AlertDialog.Builder(mContextActivity)
                    .setTitle(title)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    };


}

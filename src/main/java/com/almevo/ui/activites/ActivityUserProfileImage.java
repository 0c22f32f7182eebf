/*
 * Lets the user view, replace or delete either the profile photo or the cover photo of a User
 * passed as JSON in the intent extras. An extra "PHOTO" equal to "COVER" selects cover mode;
 * anything else selects profile mode. viewInitialized decodes the user and shows its current
 * image. The parent's image chooser returns a pick to onImageSelected, which uploads it and sends
 * back the user with the new URL and "isChanged". Deleting through a yes/no dialog sets the URL to
 * null on the user object and sends it back with "isDeleted". Both paths end with RESULT_OK and an
 * updated "USER" extra.
 */
package com.almevo.ui.activites;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

public class ActivityUserProfileImage extends ActivityBaseChooseImageDialog {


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
    @Bind(R.id.cover_image)
    ImageView coverImage;
    @Bind(R.id.profile_image)
    RoundedImageView profileImage;
    @Bind(R.id.change_picture)
    TextView changePicture;
    @Bind(R.id.remove_picture)
    TextView removePicture;
    SharedPrefUtils sharedPrefUtils;
    /**
     * Null when the "USER" extra is missing or empty. In that case no image is shown, and results
     * carry Gson's serialization of null.
     */
    User user;
    /**
     * Filled from the user when shown, replaced by the uploaded URL, and set to null on delete.
     */
    String profileImageUrl = "";
    String coverImageUrl = "";
    /**
     * Selects which URL is shown, replaced and deleted; false means the profile photo.
     */
    boolean isCoverPhoto = false;



    @Override
    protected int contentViewId() {
        return R.layout.activity_user_profile_image;
    }

    @Override
    protected void viewInitialized() {
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        backButton.setImageResource(R.drawable.x_icon_profile_18);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The two-argument getString returns "" for a missing or null entry, so the "PHOTO"
            // equals check below cannot throw.
            String userString = extras.getString("USER", "");
            if ((extras.getString("PHOTO", "")).equals("COVER")) {
                isCoverPhoto = true;
            }
            if (!AppUtils.isEmpty(userString)) {
                user = JsonUtils.getGson().fromJson(userString, User.class);
            }
        }
        setDialogClickListeners();
    }

    /**
     * Sets the header title for the current mode and loads the existing image into its view. A
     * null or whitespace-only URL leaves both image views at their layout visibility, and the URL
     * field stays "".
     */
    private void setDialogClickListeners() {
        if (user != null) {
            if (!isCoverPhoto) {
                textHeadeTitle.setText("Profile Photo");
                if (user.getProfileImageUrl() != null && user.getProfileImageUrl().trim().length() > 0) {
                    profileImage.setVisibility(View.VISIBLE);
                    coverImage.setVisibility(View.GONE);
                    profileImageUrl = user.getProfileImageUrl();
                    ImageUtils.loadImage(mContextActivity, user.getProfileImageUrl(), profileImage);
                }
            } else {
                textHeadeTitle.setText("Cover Photo");
                if (user.getCoverImageUrl() != null && user.getCoverImageUrl().trim().length() > 0) {
                    ImageUtils.loadImage(mContextActivity, user.getCoverImageUrl(), coverImage);
                    coverImageUrl = user.getCoverImageUrl();
                    coverImage.setVisibility(View.VISIBLE);
                    profileImage.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    protected void onImageSelected(String imageFrom, Uri uri) {
        // The upload starts only when a uri was picked and checkInternetAndNotify returns true;
        // otherwise nothing happens here.
        if (uri != null && CommonUtils.checkInternetAndNotify(mContextActivity)) {
            ActionCallbacks.ResponseCallback callbacks = new ActionCallbacks.ResponseCallback() {

                @Override
                public void onSuccessResponse(Object response) {
                    // The upload callback's response is treated as the uploaded image's URL
                    // string.
                    handleUploadedUrl((String) response);
                }

                public void handleUploadedUrl(String url) {
                    // A null or blank URL shows the upload-failed toast and keeps the screen open,
                    // so the user can choose again.
                    if (url != null && url.trim().length() > 0) {
                        if (isCoverPhoto) {
                            coverImageUrl = url;
                            Intent resultIntent = new Intent();
                            Bundle bundle = new Bundle();
                            // The URL is written into the user object before serializing, so the
                            // caller receives the whole user with only this field changed.
                            if (user != null) user.setCoverImageUrl(coverImageUrl);
                            bundle.putString("USER", JsonUtils.getGson().toJson(user));
                            bundle.putBoolean("isChanged", true);
                            resultIntent.putExtras(bundle);
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        } else {
                            profileImageUrl = url;
                            Intent resultIntent = new Intent();
                            Bundle bundle = new Bundle();
                            if (user != null) user.setProfileImageUrl(profileImageUrl);
                            bundle.putString("USER", JsonUtils.getGson().toJson(user));
                            bundle.putBoolean("isChanged", true);
                            resultIntent.putExtras(bundle);
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        }
                    } else {
                        AppUtils.showToast(mContextActivity, getResources().getString(R.string.image_upload_failed));
                    }
                }
            };
            // The task receives the picked uri and reports back through callbacks; the result is
            // returned to the caller only from handleUploadedUrl.
            AccountController.ImageUploadTask uploadTask = new AccountController.ImageUploadTask(mContextActivity, uri, callbacks);
            uploadTask.execute();
        }

    }

    @OnClick({R.id.back_button, R.id.change_picture, R.id.remove_picture})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.change_picture:
                // showImageDialog receives the negation of isCoverPhoto: false in cover mode, true
                // in profile mode.
                if (isCoverPhoto) {
                    showImageDialog(false);
                } else {
                    showImageDialog(true);
                }
                break;
            case R.id.remove_picture:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Builds a yes/no dialog asking whether to delete the current mode's photo. Proceed requires a
     * network connection and then returns the user with the URL set to null; cancel only closes
     * the dialog.
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(mContextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of colour 0 is fully transparent, so only the dialog layout's own
        // drawing is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_yes_no);
        // Example: on a 1080 px wide screen, 1080 * 0.9 = 972 px after the int cast.
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9); // Dialog width set 90% from total width
        dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView buttonProceed = ButterKnife.findById(dialog, R.id.button_proceed);
        TextView buttonCancel = ButterKnife.findById(dialog, R.id.button_cancel);
        TextView main_message = ButterKnife.findById(dialog, R.id.main_message);
        if (isCoverPhoto) {
            main_message.setText("Delete Cover Photo?");
        } else {
            main_message.setText("Delete Profile Photo?");
        }
        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Network availability gates the local change only; no delete request is sent from
                // this class.
                if (CommonUtils.isNetworkAvailable(mContextActivity)) {
                    dialog.dismiss();
                    if (isCoverPhoto) {
                        coverImageUrl = null;
                        Intent resultIntent = new Intent();
                        Bundle bundle = new Bundle();
                        if (user != null) user.setCoverImageUrl(coverImageUrl);
                        bundle.putString("USER", JsonUtils.getGson().toJson(user));
                        // "isDeleted" is set here, and "isChanged" after an upload, so the caller
                        // can tell the two results apart.
                        bundle.putBoolean("isDeleted", true);
                        resultIntent.putExtras(bundle);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {
                        profileImageUrl = null;
                        Intent resultIntent = new Intent();
                        Bundle bundle = new Bundle();
                        if (user != null) user.setProfileImageUrl(profileImageUrl);
                        bundle.putString("USER", JsonUtils.getGson().toJson(user));
                        bundle.putBoolean("isDeleted", true);
                        resultIntent.putExtras(bundle);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                } else {
                    AppUtils.showToast(mContextActivity, getResources().getString(R.string.no_internet_message));
                }
            }
        });
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}

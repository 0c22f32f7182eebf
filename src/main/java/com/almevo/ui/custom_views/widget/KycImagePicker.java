/*
 * Takes the user from an optional attestation notice, through a camera-or-gallery choice and the
 * matching permission request, to ActivityZoomCrop, which it starts for a result with request code
 * 90. pickImage starts the flow. A tap in the source dialog goes to openSource, and both its
 * permission callback and the host's later call to onRequestPermissionsResult end in launchCrop.
 * The fields source, kycMode and frontCamNeeded carry state between these steps, so
 * onRequestPermissionsResult relies on pickImage and a source tap having run first. When the host
 * activity implements ProceedAction, perform() is called in pickImage, on a gallery tap and in
 * onActivityResult.
 */
package com.almevo.ui.custom_views.widget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.PermissionUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.activites.ActivityZoomCrop;
import com.almevo.ui.activites.kyc.ProceedAction;
import com.almevo.utility.CommonUtils;

public class KycImagePicker {

    private final BaseActivity activity;
    private final int position;
    /**
     * source holds the last tap in the source dialog and kycMode the mode given to pickImage;
     * launchCrop and onRequestPermissionsResult read both later, outside the call that set them.
     */
    private int source, kycMode;
    /**
     * Kept as a field because onRequestPermissionsResult arrives from the host without the flag
     * and must still pass it to launchCrop.
     */
    private boolean frontCamNeeded = false;

    public KycImagePicker(BaseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * mode reaches the crop screen as INTENT_KEY_IS_KYC_MODE, and
     * WidgetKycImageNameButtonError.onActivityResult compares that extra with its own mode to
     * decide whether the result is its own.
     */
    public void pickImage(int mode, boolean isInfoDialogNeeded, final boolean isFrontCameraNeeded) {

        this.frontCamNeeded = isFrontCameraNeeded;

        if (activity != null && activity instanceof ProceedAction) {
            ((ProceedAction) activity).perform();
        }

        // Set before either branch, so kycMode is in place whichever path later reaches
        // launchCrop.
        kycMode = mode;
        if (isInfoDialogNeeded) {
            // On this branch the source dialog opens only from the click listener handed to
            // showAttestedProofDialog.
            CommonUtils.showAttestedProofDialog(activity, "Copy, Sign & Upload", "Please copy your original document, sign on it & then scan/take a photo before uploading the proof. Documents without signature will not be accepted.", "Non-attested copies will be rejected \n", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSourceDialog(isFrontCameraNeeded);
                }
            });
        } else {
            showSourceDialog(frontCamNeeded);
        }

    }

    private void showSourceDialog(final boolean frontCamNeeded) {
        // No title and a transparent window background, so only the two-option layout is visible.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.view_select_image_two_options);
        ButterKnife.bind(dialog, activity);

        final View tvCamera = ButterKnife.findById(dialog, R.id.tv_camera);
        final View tvGallery = ButterKnife.findById(dialog, R.id.tv_gallery);

        // source 2 is the camera, 1 the gallery
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openSource runs before the dismiss, and the isShowing check keeps an already
                // closed dialog from being dismissed again.
                openSource(2, frontCamNeeded);
                Dialog d = dialog;
                if (!(d == null || !d.isShowing())) {
                    d.dismiss();
                }

            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSource(1, frontCamNeeded);
                Dialog d = dialog;
                if (!(d == null || !d.isShowing())) {

                    // Only the gallery tap calls perform() here; the camera tap does not.
                    if (activity != null && activity instanceof ProceedAction) {
                        ((ProceedAction) activity).perform();
                    }


                    d.dismiss();
                }

            }
        });

        dialog.show();

    }

    /**
     * The source is stored before the permission request because a later
     * onRequestPermissionsResult uses it to pick the camera or storage prompt. Source 2 asks for
     * camera permissions and any other value for gallery permissions. Both callbacks ignore their
     * ActivityChat4 argument and go straight to launchCrop.
     */
    private void openSource(final int source, final boolean isFrontCamNeeded) {
        this.source = source;
        if (source == 2) {
            PermissionUtils.requestCameraPermissions(activity, new ActionCallbacks.ChatUiUpdater() {

                @Override
                public void updateUI(ActivityChat4 activityChat4) {
                    launchCrop(source, isFrontCamNeeded);
                }
            });
        } else
            PermissionUtils.requestGalleryPermissions(activity, new ActionCallbacks.ChatUiUpdater() {
                @Override
                public void updateUI(ActivityChat4 activityChat4) {
                    launchCrop(source, isFrontCamNeeded);
                }
            });
    }

    /**
     * Cropping is turned off. The source, the KYC mode and the front-camera flag travel as extras,
     * and request code 90 is the value the widget's onActivityResult matches.
     */
    private void launchCrop(int source, boolean isFrontCamNeeded) {
        Intent intent = new Intent(activity, ActivityZoomCrop.class);
        intent.putExtra("INTENT_KEY_OPEN_CAMERA_GALLERY_FB_IG", source);
        intent.putExtra("INTENT_KEY_IS_CROP_NEEDED", false);
        intent.putExtra("INTENT_KEY_IS_KYC_MODE", kycMode);
        intent.putExtra("IS_FRONT_CAM_NEEDED", isFrontCamNeeded);
        activity.startActivityForResult(intent, 90);

    }

    /**
     * Chooses the camera or the storage title, message and icon from the stored source, then
     * launches the crop screen only when PermissionUtils reports the permission as granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean permitted;
        if (source == 2) {

            permitted = PermissionUtils.onPermissionResult(activity,
                    requestCode, permissions, grantResults,
                    activity.getResources().getString(R.string.ask_camera_read_right_permission_settings_title),
                    activity.getResources().getString(R.string.ask_camera_read_right_permission_settings_message),
                    R.drawable.android_v18_icon_09
            );


        } else {

            permitted = PermissionUtils.onPermissionResult(activity,
                    requestCode, permissions, grantResults,
                    activity.getResources().getString(R.string.ask_read_right_permission_settings_title),
                    activity.getResources().getString(R.string.ask_read_right_permission_settings_message),
                    R.drawable.android_v18_icon_10
            );

        }

        if (permitted)
            launchCrop(source, frontCamNeeded);
    }

    /**
     * All three arguments are ignored here; the widget that owns this picker reads the returned
     * path itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (activity != null && activity instanceof ProceedAction) {
            ((ProceedAction) activity).perform();
        }
    }

}

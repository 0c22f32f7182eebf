package com.almevo.ui.activites.Zendesk;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.PermissionUtils;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.modules.com.appbase.BaseActivity;

/**
 * Base of the issue-report screen: a dialog to attach a picture either from the gallery
 * (openGallery) or from the camera through the cropper (openImageCropper, with pickerType 2 as
 * the source and request code). The subclass receives the picture in onImageSelected.
 */
public abstract class ActivityImageDialogIssueCreation extends BaseActivity {

    protected int pickerType;
    protected boolean cropMode;
    private Dialog imageDialog;

    /**
     * Shows the camera/gallery choice; Facebook and Instagram are not offered for issue pictures.
     */
    public void showImagePickerDialog(boolean cropMode, Context context) {
        this.cropMode = cropMode;
        imageDialog = new Dialog(context);
        imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageDialog.setContentView(R.layout.dialog_add_photos);
        imageDialog.findViewById(R.id.tv_facebook).setVisibility(View.GONE);
        imageDialog.findViewById(R.id.tv_instagram).setVisibility(View.GONE);
        imageDialog.findViewById(R.id.hint).setVisibility(View.GONE);
        imageDialog.findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
                pickerType = 1;
                PermissionUtils.requestGalleryPermissions(ActivityImageDialogIssueCreation.this, new ActionCallbacks.ChatUiUpdater() {
                    @Override
                    public void updateUI(ActivityChat4 activityChat) {
                        openGallery();
                    }
                });
            }
        });
        imageDialog.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
                pickerType = 2;
                PermissionUtils.requestCameraPermissions(ActivityImageDialogIssueCreation.this, new ActionCallbacks.ChatUiUpdater() {
                    @Override
                    public void updateUI(ActivityChat4 activityChat) {
                        openImageCropper();
                    }
                });
            }
        });
        imageDialog.show();
    }

    /**
     * The answer to the permission request of the picker: a grant opens the chosen source, a
     * permanent refusal offers the app's settings (PermissionUtils.onPermissionResult).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pickerType == 2) {
            if (PermissionUtils.onPermissionResult(this, requestCode, permissions, grantResults,
                    getResources().getString(R.string.ask_camera_read_right_permission_settings_title),
                    getResources().getString(R.string.ask_camera_read_right_permission_settings_message),
                    R.drawable.android_v18_icon_09))
                openImageCropper();
        } else if (PermissionUtils.onPermissionResult(this, requestCode, permissions, grantResults,
                getResources().getString(R.string.ask_read_right_permission_settings_title),
                getResources().getString(R.string.ask_read_right_permission_settings_message),
                R.drawable.android_v18_icon_10)) {
            openGallery();
        }
    }

    public abstract void openGallery();

    public abstract void openImageCropper();

    protected abstract void onImageSelected(String path, Uri uri);
}

/*
 * Lets subclasses ask the user for an image from the gallery, camera, Facebook or Instagram, and
 * then receive the chosen file. showImageDialog builds the chooser and records the crop mode. A
 * tap stores sourceType and requests camera or storage permission; once granted, openZoomCrop
 * dismisses the chooser and starts ActivityZoomCrop with the source and crop options. The result
 * path comes back through onActivityResult to both onImageSelected hooks, and subclasses must
 * implement the abstract two-argument one. The title, crop and hint setters only take effect if
 * called before the dialog or crop screen reads them.
 */
package com.almevo.ui.activites;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.PermissionUtils;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;

public abstract class ActivityBaseChooseImageDialog extends BaseActivity {
	/**
	 * At most one chooser exists at a time. It is replaced on each show and dismissed when the
	 * crop screen opens or the activity is destroyed.
	 */
	private Dialog dialog;
	private View hintView;
	/**
	 * Last chosen source, 1 to 4. It selects the permission texts in onRequestPermissionsResult
	 * and is sent to the crop screen.
	 */
	private int sourceType;
	private String galleryTitle = "";
	/**
	 * Set on every showImageDialog call. cropNeeded and galleryTitle come only from their setters,
	 * and all three are read when openZoomCrop builds the intent.
	 */
	private boolean cropMode = true;
	private boolean showHint = false;
	private boolean cropNeeded = true;

	TextView cameraButton;
    TextView galleryButton;
    TextView facebookButton;
    TextView instagramButton;
    View bottomLine;
    String selectedSource;




    public void setGalleryTitle(String galleryTitle) {
		this.galleryTitle = galleryTitle;
	}

	public void setCropNeeded(boolean cropNeeded) {
		this.cropNeeded = cropNeeded;
	}

	public void setShowHint(boolean showHint) {
		this.showHint = showHint;
	}
	/**
	 * Recreates the dialog each time, so views found here belong to the newest dialog only.
	 */
	public void showImageDialog(boolean cropMode) {
        this.cropMode = cropMode;
        // Dismisses an earlier chooser so a second call does not leave two windows open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(mContextActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_photos);
        ButterKnife.bind(dialog, this);

        cameraButton = ButterKnife.findById(dialog, R.id.tv_camera);
        galleryButton = ButterKnife.findById(dialog, R.id.tv_gallery);
        facebookButton = ButterKnife.findById(dialog, R.id.tv_facebook);
        instagramButton = ButterKnife.findById(dialog, R.id.tv_instagram);
        hintView = ButterKnife.findById(dialog, R.id.hint);
        bottomLine = ButterKnife.findById(dialog, R.id.bottom_line);

        setDialogClickListeners();



        dialog.show();


        // The hint and the line below it are shown or hidden together.
        if (showHint) {
            hintView.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);



        } else {
            hintView.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        }
    }

    private void setDialogClickListeners() {
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSource="Instagram";
                onDialogClick(v);
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSource="Facebook";
                onDialogClick(v);
            }
        });
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSource="Camera";
                onDialogClick(v);
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedSource="Gallery";


                onDialogClick(v);


            }
        });
    }

    public void onDialogClick(View view) {



        // Source codes: 1 gallery, 2 camera, 3 Facebook, 4 Instagram
        switch (view.getId()) {
            case R.id.tv_gallery:
                startImageSource(1);
                break;
            case R.id.tv_camera:
                startImageSource(2);
                break;
            case R.id.tv_facebook:
                startImageSource(3);
                break;
            case R.id.tv_instagram:
                startImageSource(4);
                break;

        }
    }

    /**
     * Camera needs camera permission, and every other source needs gallery permission. Either
     * grant callback opens the crop screen, ignoring its activity argument.
     */
    private void startImageSource(int sourceType) {
        this.sourceType = sourceType;
        if (sourceType == 2) {
            PermissionUtils.requestCameraPermissions(this, new ActionCallbacks.ChatUiUpdater() {
                @Override
                public void updateUI(ActivityChat4 activityChat) {
                    openZoomCrop();
                }
            });
        } else {
            PermissionUtils.requestGalleryPermissions(this, new ActionCallbacks.ChatUiUpdater() {
                @Override
                public void updateUI(ActivityChat4 activityChat) {
                    openZoomCrop();
                }
            });
        }



    }

    /**
     * Optional hook that also receives the thumbnail path. It does nothing by default and runs
     * before the abstract two-argument hook.
     */
    protected void onImageSelected(String filePath,Uri galleryUri, String thmbnlPath){

    }

    protected abstract void onImageSelected(String imagePath, Uri resultUri);

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only successful results with request codes 1 to 4 are handled. These match the source
        // codes that openZoomCrop passes to switchActivity.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        if (data != null) {
                            final String resultPath = data.getStringExtra("INTENT_KEY_ON_RESULT_URI");
                            final String thumbPath = data.getStringExtra("INTENT_KEY_ON_RESULT_FACEBOOK_URL");
                            // A null path is parsed as "" so a Uri object is always produced. The
                            // raw path, possibly null, is still passed to both hooks.
                            Uri resultUri = Uri.parse(resultPath==null?"":resultPath);

                            onImageSelected(resultPath,resultUri,thumbPath);
                            onImageSelected(resultPath, resultUri);

                        }
                        break;
                }
                break;
        }
    }

    /**
     * Uses the camera texts and icon when sourceType is 2, and the storage texts otherwise. The
     * crop screen opens only when onPermissionResult returns true.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        if (sourceType==2?
                PermissionUtils.onPermissionResult(ActivityBaseChooseImageDialog.this,requestCode,permissions,grantResults,
                getResources().getString(R.string.ask_camera_read_right_permission_settings_title),
                getResources().getString(R.string.ask_camera_read_right_permission_settings_message),
                R.drawable.android_v18_icon_09)
                :
                PermissionUtils.onPermissionResult(ActivityBaseChooseImageDialog.this,requestCode,permissions,grantResults,getResources().getString(R.string.ask_read_right_permission_settings_title),
                        getResources().getString(R.string.ask_read_right_permission_settings_message),
                        R.drawable.android_v18_icon_10)
                ) {
            openZoomCrop();
        }
    }

    /**
     * Closes the chooser first, then starts the crop screen with the stored source and options.
     */
    void openZoomCrop() {

        if(dialog!=null){
            dialog.dismiss();
        }



        switchActivity(ActivityZoomCrop.class, sourceType, new IntentArgsSetter() {
            @Override public void setArgsIntent(Intent intent) {
                intent.putExtra("INTENT_KEY_OPEN_CAMERA_GALLERY_FB_IG", sourceType);
                intent.putExtra("INTENT_KEY_CROP_MODE", cropMode);
                intent.putExtra("INTENT_KEY_IS_CROP_NEEDED", cropNeeded);
                // An empty or missing title is sent as "".
                intent.putExtra("INTENT_KEY_IS_GALLERY_TITLE", AppUtils.isEmpty(galleryTitle) ? "" : galleryTitle);
            }
        });}

    @Override
    protected void onDestroy() {
        // Dismisses a showing chooser before the activity goes, so its window does not outlive the
        // activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }


}

/*
 * Drives runtime permission prompts for the camera and gallery features and interprets their
 * results. Each request method first marks that a settings prompt may be needed. It then reports
 * success through the callback when every permission is held, asks the system directly when an
 * earlier result recorded a permanent denial, or otherwise shows an explanation dialog whose
 * confirm button triggers the system request. The activity's permission-result handler is expected
 * to pass results to onPermissionResult or checkGrantResults, which read the same
 * shared-preference flags and, after a permanent denial, offer a dialog leading to the app's
 * settings screen.
 */
package com.almevo.controller;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;

import com.almevo.R;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.fragments.FragmentAskPermission;

public class PermissionUtils {

    /**
     * The camera flow needs read storage, write storage and camera together, and its results come
     * back under request code 10. The callback receives null and runs only when all three are
     * already held; it is not kept anywhere, so a grant that arrives later must be handled from
     * the activity's result handler.
     */
    public static void requestCameraPermissions(final BaseActivity activity, ActionCallbacks.ChatUiUpdater callback){
        // Written as true at the start of every request, so that a later denial result in
        // onPermissionResult is allowed to show the settings dialog.
        SharedPrefUtils.getInstance(activity).saveValue("APP_PERMISSION_SETTINNGS_NEEDED", true);

        boolean isReadExtraStoragePermission = AppUtils.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isWriteExtraStoragePermission = AppUtils.hasPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isCameraPermission = AppUtils.hasPermission(activity, Manifest.permission.CAMERA);

        if(isReadExtraStoragePermission && isWriteExtraStoragePermission && isCameraPermission){
            // Clearing the flag here means that if a permission is later revoked, the explanation
            // dialog is shown again rather than a bare system request.
            SharedPrefUtils.getInstance(activity).saveValue("APP_PERMISSION_CAMERA_CLICK_NEVER_ASK", false);
            if(callback != null){
                callback.updateUI(null);
            }
        }else{

            Boolean isNeverClick = SharedPrefUtils.getInstance(activity).getValue("APP_PERMISSION_CAMERA_CLICK_NEVER_ASK", false);
            // A true flag means an earlier result saw a denial with no rationale, so the dialog is
            // skipped and the system request goes out directly. The platform answers that request
            // at once with a denial when the user chose not to be asked again, which lets
            // onPermissionResult offer the settings screen.
            if(isNeverClick){
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10);
            }else{

                // Only a positive button result (isSuccess true) leads to the system request; a
                // refusal leaves permissions unchanged and runs no callback.
                FragmentAskPermission fragmentAskPermission = new FragmentAskPermission(activity, false, new DialogClickListener() {
                    @Override
                    public void clickonButton(boolean isSuccess) {
                        if(isSuccess){
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10);
                        }
                    }
                });
                Bundle bundle = new Bundle();
                // onPermissionResult keys the camera never-ask flag on this same drawable id, so
                // callers must pass it as the image argument for that flag to be updated.
                bundle.putInt("IMAGE", R.drawable.android_v18_icon_09);
                bundle.putString("TITLE", activity.getResources().getString(R.string.ask_camera_read_right_permission_title));
                bundle.putString("MESSAGE_KEY", activity.getResources().getString(R.string.ask_camera_read_right_permission_message));
                fragmentAskPermission.setArguments(bundle);
                fragmentAskPermission.show(activity.getSupportFragmentManager(), fragmentAskPermission.getTag());

            }
        }
    }

    /**
     * Gallery variant of the camera flow, with only the two storage permissions, request code 11
     * and its own never-ask flag.
     */
    public static void requestGalleryPermissions(final BaseActivity activity, ActionCallbacks.ChatUiUpdater callback){
        SharedPrefUtils.getInstance(activity).saveValue("APP_PERMISSION_SETTINNGS_NEEDED", true);

        boolean isReadExtraStoragePermission = AppUtils.hasPermission(activity,Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isWriteExtraStoragePermission = AppUtils.hasPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(isWriteExtraStoragePermission && isReadExtraStoragePermission){
            SharedPrefUtils.getInstance(activity).saveValue("APP_PERMISSION_GALLERY_CLICK_NEVER_ASK", false);
            if(callback != null){
                callback.updateUI(null);
            }
        }else{

            Boolean isNeverClick = SharedPrefUtils.getInstance(activity).getValue("APP_PERMISSION_GALLERY_CLICK_NEVER_ASK", false);
            if(isNeverClick){
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
            }else{

                FragmentAskPermission fragmentAskPermission = new FragmentAskPermission(activity, false, new DialogClickListener() {
                    @Override
                    public void clickonButton(boolean isSuccess) {
                        if(isSuccess){
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                        }
                    }
                });
                Bundle bundle = new Bundle();
                // Must match the icon_10 branch in onPermissionResult for the gallery never-ask
                // flag to be updated.
                bundle.putInt("IMAGE", R.drawable.android_v18_icon_10);
                bundle.putString("TITLE", activity.getResources().getString(R.string.ask_read_right_permission_title));
                bundle.putString("MESSAGE_KEY", activity.getResources().getString(R.string.ask_read_right_permission_message));
                fragmentAskPermission.setArguments(bundle);
                fragmentAskPermission.show(activity.getSupportFragmentManager(), fragmentAskPermission.getTag());

            }
        }
    }

    /**
     * Handles one feature's permission result, with the feature chosen by displayimage. Returns
     * false at the first denied entry and true otherwise, including when grantResults is empty.
     * displayTitle and displayMessage fill the settings dialog shown after a permanent denial.
     */
    public static boolean onPermissionResult(final BaseActivity activity, int requestCode, String[] permissions, int[] grantResults,
                                    final String displayTitle, final String displayMessage, final int displayimage) {
        try{

            SharedPrefUtils spUtils = SharedPrefUtils.getInstance(activity);
            // Every call first clears the matching never-ask flag, so the flag stays true only
            // when this result contains a denial with no rationale. An image id that matches none
            // of the four drawables updates no flag.
            if(displayimage == R.drawable.android_v18_icon_09){
                spUtils.saveValue("APP_PERMISSION_CAMERA_CLICK_NEVER_ASK", false);
            }else if(displayimage == R.drawable.android_v18_icon_10){
                spUtils.saveValue("APP_PERMISSION_GALLERY_CLICK_NEVER_ASK", false);
            }else if(displayimage == R.drawable.android_v18_icon_07){
                spUtils.saveValue("APP_PERMISSION_EMAIL_CLICK_NEVER_ASK", false);
            }else if(displayimage == R.drawable.android_v18_icon_08){
                spUtils.saveValue("APP_PERMISSION_LOCATION_CLICK_NEVER_ASK", false);
            }

            int pos = 0;
            // Example: permissions {READ, WRITE, CAMERA} with grantResults {GRANTED, DENIED,
            // GRANTED} stops at pos 1, checks the rationale for WRITE only and returns false;
            // CAMERA is never examined. Because pos indexes permissions, that array must be at
            // least as long as grantResults.
            for(int grantResult : grantResults){
                if(grantResult == PackageManager.PERMISSION_DENIED){

                    // For a denied permission, false means the system will no longer show its own
                    // prompt (the user chose not to be asked again, or policy blocks it), so only
                    // the settings screen can still grant it.
                    final boolean shouldShowDialog = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[pos]);
                    if(!shouldShowDialog){

                        if(displayimage == R.drawable.android_v18_icon_09){
                            spUtils.saveValue("APP_PERMISSION_CAMERA_CLICK_NEVER_ASK", true);
                        }else if(displayimage == R.drawable.android_v18_icon_10){
                            spUtils.saveValue("APP_PERMISSION_GALLERY_CLICK_NEVER_ASK", true);
                        }else if(displayimage == R.drawable.android_v18_icon_07){
                            spUtils.saveValue("APP_PERMISSION_EMAIL_CLICK_NEVER_ASK", true);
                        }else if(displayimage == R.drawable.android_v18_icon_08){
                            spUtils.saveValue("APP_PERMISSION_LOCATION_CLICK_NEVER_ASK", true);
                        }

                        // permanently denied: offer to open the app's settings screen
                        boolean isShowed = SharedPrefUtils.getInstance(activity).getValue("APP_PERMISSION_SETTINNGS_NEEDED", false);
                        if(isShowed){
                           // A Handler bound to the calling thread's looper; posting delays the
                           // dialog until the current result callback has returned instead of
                           // showing it mid-callback.
                           Handler handler = new Handler();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Confirming this dialog opens the platform's
                                    // application-details screen for this package; declining does
                                    // nothing further.
                                    FragmentAskPermission fragmentAskPermission = new FragmentAskPermission(activity, true, new DialogClickListener() {
                                        @Override
                                        public void clickonButton(boolean isSuccess) {
                                            if(isSuccess){
                                                Intent intent = new Intent();
                                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                // The package: URI selects which app's details page
                                                // opens.
                                                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                                // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS
                                                // launch the settings screen in its own task, keep
                                                // it off the history stack and leave it out of the
                                                // recent-apps list.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                                                activity.startActivity(intent);
                                            }
                                        }
                                    });
                                    Bundle bundle = new Bundle();
                                    bundle.putString("TITLE", displayTitle);
                                    bundle.putString("MESSAGE_KEY", displayMessage);
                                    bundle.putInt("IMAGE", displayimage);
                                    fragmentAskPermission.setArguments(bundle);

                                    fragmentAskPermission.show(activity.getSupportFragmentManager(), fragmentAskPermission.getTag());
                                }
                            });
                        }
                    }
                    // Any denial ends the method here, whether or not a dialog was posted.
                    return false;
                }
                pos++;
            }

        }catch(Exception exe){
            // any failure while checking is treated as granted
        }

        return true;
    }

    /**
     * A lighter result check with no dialogs and no per-feature flags. It returns false at the
     * first denied entry and true otherwise, including for an empty array. When that denied entry
     * has no rationale to show, it sets the shared-preference flag MESSAGE_PERMISSIONS_DENAY to
     * true.
     */
    public static boolean checkGrantResults(BaseActivity activity, int requestCode,
                                                String[] permissions, int[] grantResults) {
        int pos = 0;

        for (int grantResult : grantResults) {
            if(grantResult == PackageManager.PERMISSION_DENIED){
                final boolean shouldShowDialog = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[pos]);
                if(!shouldShowDialog){
                    SharedPrefUtils.getInstance(activity).saveValue("MESSAGE_PERMISSIONS_DENAY", true);
                }
                return false;
            }
            pos++;
        }

        return true;
    }

}

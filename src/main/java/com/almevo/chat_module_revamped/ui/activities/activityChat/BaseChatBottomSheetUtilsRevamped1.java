/*
 * Lets a chat activity switch between three bottom sheets (share product, share
 * address/mobile/location, local gallery), the camera and the coupon screen, keeping at most one
 * sheet open and recording which one is active in CURRENT_BOTTOM_SHEET_MODE. Each open method
 * first calls dissmissAll with the mode it is about to show, then lazily creates its fragment,
 * shows it if not already showing, and stores the mode. Camera and gallery first go through
 * PermissionUtils: if permission is already available the callback navigates at once, otherwise
 * onRequestPermissionsResult navigates after a 300 ms delay. Send acts only in text mode,
 * delegating to the subclass's sendSmackTextMessage.
 */
package com.almevo.chat_module_revamped.ui.activities.activityChat;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.content.FileProvider;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivitySelectCouponFrom;
import com.almevo.chat_module_revamped.ui.bottomsheetDialogs.BottomSheetDialogChatShareProduct;
import com.almevo.chat_module_revamped.ui.bottomsheetDialogs.BottomSheetDialogFragmentLocalGallery;
import com.almevo.chat_module_revamped.ui.bottomsheetDialogs.BottomSheetDialogShareAdressMobileLocation;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.PermissionUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;

import java.io.File;
import java.util.Calendar;

public abstract class BaseChatBottomSheetUtilsRevamped1 extends BaseActivity {
    /*
    * Chat BottomSheet Utils Manages Discussed Below.
    * 1) Chat BottomSheet Visibility.
    * 2) Chat BottomSheet Current Mode.
    * 3) Share Product.
    * 4) Share Address Mobile or Location to vendor/user.
    * 5) ----Chat Gallery Fragment------.
    *          1)Gallery Fragment Manager.
    *          2)start Gallery.
    * */

    public static final int BOTTOM_SHEET_MODE_TEXT = 1;
    /**
     * Mode values 2 to 4 each match one sheet, so dissmissAll can keep exactly that one open; 5
     * matches no sheet and falls to the dismiss-everything branch.
     */
    public static final int BOTTOM_SHEET_MODE_ADDRESS_MOBILE_LOCATION = 2;
    public static final int BOTTOM_SHEET_MODE_PRODUCT_RECENT_NEW_ALL = 3;
    public static final int BOTTOM_SHEET_MODE_GALLERY = 4;
    public static final int BOTTOM_SHEET_MODE_DISMISS_ALL = 5;
    private BottomSheetDialogChatShareProduct chatShareProducDialog;
    private BottomSheetDialogShareAdressMobileLocation bottomsheetdialogshareadressmobilelocation;
    private BottomSheetDialogFragmentLocalGallery bottomSheetGalleryDialogFragment;

    /**
     * Starts as text mode and goes back to it whenever dissmissAll runs; an open method sets its
     * own mode only after its sheet is shown.
     */
    private int CURRENT_BOTTOM_SHEET_MODE = BOTTOM_SHEET_MODE_TEXT;

    public static final int CAMERA_REQUEST = 19;
    public static final int INTENT_KEY_CODE_SELECT_COUPON = 55;

    public void openForBottomSheetFor_Text() {
        // dissmissAll below also resets the mode to text, so both steps end in the same state.
        CURRENT_BOTTOM_SHEET_MODE = BOTTOM_SHEET_MODE_TEXT;
        dissmissAll(BOTTOM_SHEET_MODE_DISMISS_ALL);
    }

    public void openForBottomSheetFor_Camera() {
        dissmissAll(BOTTOM_SHEET_MODE_DISMISS_ALL);
        // The ChatUiUpdater runs only when PermissionUtils grants access straight away; its
        // ActivityChat4 argument is ignored. A request that needs the user's answer is finished in
        // onRequestPermissionsResult with code 10.
        PermissionUtils.requestCameraPermissions(
                BaseChatBottomSheetUtilsRevamped1.this,
                new ActionCallbacks.ChatUiUpdater() {
                    @Override
                    public void updateUI(ActivityChat4 chat) {
                        navigateToCamera();
                    }
                });
    }

    public void openCreateCouponScreen() {
        dissmissAll(BOTTOM_SHEET_MODE_DISMISS_ALL);
        // Starts the coupon screen for a result with request code 55 and passes the chat flag
        // through the IntentArgsSetter extra.
        switchActivity(ActivitySelectCouponFrom.class, INTENT_KEY_CODE_SELECT_COUPON,
                new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("INTENT_KEY_IS_FROM_CHAT", true);
                    }
                }
        );
    }

    public void navigateToCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The name is the current time in whole seconds followed by "chat_share.jpg", so two
        // captures within the same second get the same name. The file is kept in chateShareImage
        // for getChateShareImage.
        chateShareImage = new File(Environment.getExternalStorageDirectory(),
                Calendar.getInstance().getTimeInMillis() / 1000 + "chat_share.jpg");
        // The camera app gets the file through the app's FileProvider: a file:// URI handed to
        // another app throws FileUriExposedException on Android 7 and later.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", chateShareImage));
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    public void openForBottomSheetFor_Gallery() {
        // Unlike the other open methods, nothing is dismissed before asking for permission;
        // navigateBottomGallery dismisses the other sheets once access is granted.
        PermissionUtils.requestGalleryPermissions(
                BaseChatBottomSheetUtilsRevamped1.this,
                new ActionCallbacks.ChatUiUpdater() {
                    @Override
                    public void updateUI(ActivityChat4 chat) {
                        navigateBottomGallery();
                    }
                });
    }

    public void navigateBottomGallery() {
        dissmissAll(BOTTOM_SHEET_MODE_GALLERY);
        // The same fragment instance is reused on every open, so its state lasts across openings.
        bottomSheetGalleryDialogFragment = bottomSheetGalleryDialogFragment == null ? new
                BottomSheetDialogFragmentLocalGallery() : bottomSheetGalleryDialogFragment;
        // Showing only when not already visible stops the same fragment from being added to the
        // FragmentManager twice.
        if (!isBottomSheetVisible(bottomSheetGalleryDialogFragment))
            bottomSheetGalleryDialogFragment.show(getSupportFragmentManager(),
                    bottomSheetGalleryDialogFragment.getTag());
        CURRENT_BOTTOM_SHEET_MODE = BOTTOM_SHEET_MODE_GALLERY;
    }

    /**
     * Returns true only when the fragment exists, has a dialog and that dialog is showing, so a
     * sheet that was never opened counts as not visible.
     */
    private boolean isBottomSheetVisible(final BottomSheetDialogFragment bottomSheetDialogFragment) {
        return !(bottomSheetDialogFragment == null ||
                bottomSheetDialogFragment.getDialog() == null
                || !bottomSheetDialogFragment.getDialog().isShowing());
    }

    public void openForBottomSheetFor_Address() {
        dissmissAll(BOTTOM_SHEET_MODE_ADDRESS_MOBILE_LOCATION);
        // Same lazy create and show-if-hidden steps as the gallery sheet.
        bottomsheetdialogshareadressmobilelocation = bottomsheetdialogshareadressmobilelocation == null
                ? new BottomSheetDialogShareAdressMobileLocation() : bottomsheetdialogshareadressmobilelocation;
        if (!isBottomSheetVisible(bottomsheetdialogshareadressmobilelocation))
            bottomsheetdialogshareadressmobilelocation.show(getSupportFragmentManager(),
                    bottomsheetdialogshareadressmobilelocation.getTag());
        CURRENT_BOTTOM_SHEET_MODE = BOTTOM_SHEET_MODE_ADDRESS_MOBILE_LOCATION;
    }

    public void openForBottomSheetFor_Product() {
        dissmissAll(BOTTOM_SHEET_MODE_PRODUCT_RECENT_NEW_ALL);
        // Same lazy create and show-if-hidden steps as the gallery sheet.
        chatShareProducDialog = chatShareProducDialog == null ? new BottomSheetDialogChatShareProduct()
                : chatShareProducDialog;
        if (!isBottomSheetVisible(chatShareProducDialog))
            chatShareProducDialog.show(getSupportFragmentManager(),
                    chatShareProducDialog.getTag());
        CURRENT_BOTTOM_SHEET_MODE = BOTTOM_SHEET_MODE_PRODUCT_RECENT_NEW_ALL;
    }

    public void openForBottomSheetFor_Send() {
        // Only text mode sends; in address, product or gallery mode a send tap does nothing here.
        switch (CURRENT_BOTTOM_SHEET_MODE) {
            case BOTTOM_SHEET_MODE_TEXT:
                sendSmackTextMessage();
                break;
        }
    }

    /**
     * NOT_DISMISS names the sheet to keep open. Any value without a case of its own, including
     * text mode (1) and BOTTOM_SHEET_MODE_DISMISS_ALL (5), dismisses all three. Null checks are
     * needed because each sheet is created only on its first open.
     */
    void dissmissAll(int NOT_DISMISS) {
        // Resetting here means a caller that shows a sheet must set its mode again afterwards, as
        // the open methods do.
        CURRENT_BOTTOM_SHEET_MODE = BOTTOM_SHEET_MODE_TEXT;
        switch (NOT_DISMISS) {
            case BOTTOM_SHEET_MODE_PRODUCT_RECENT_NEW_ALL:
                if (bottomSheetGalleryDialogFragment != null)
                    bottomSheetGalleryDialogFragment.dismiss();
                if (bottomsheetdialogshareadressmobilelocation != null)
                    bottomsheetdialogshareadressmobilelocation.dismiss();
                break;

            case BOTTOM_SHEET_MODE_GALLERY:
                if (chatShareProducDialog != null)
                    chatShareProducDialog.dismiss();
                if (bottomsheetdialogshareadressmobilelocation != null)
                    bottomsheetdialogshareadressmobilelocation.dismiss();
                break;

            case BOTTOM_SHEET_MODE_ADDRESS_MOBILE_LOCATION:
                if (chatShareProducDialog != null)
                    chatShareProducDialog.dismiss();
                if (bottomSheetGalleryDialogFragment != null)
                    bottomSheetGalleryDialogFragment.dismiss();
                break;

            default:
                if (bottomSheetGalleryDialogFragment != null)
                    bottomSheetGalleryDialogFragment.dismiss();
                if (chatShareProducDialog != null)
                    chatShareProducDialog.dismiss();
                if (bottomsheetdialogshareadressmobilelocation != null)
                    bottomsheetdialogshareadressmobilelocation.dismiss();
                break;
        }
    }

    /**
     * Changes only the mode and leaves any open sheet showing.
     */
    public void setDeafaultTotext() {
        CURRENT_BOTTOM_SHEET_MODE = BOTTOM_SHEET_MODE_TEXT;
    }

    /**
     * Returns null until navigateToCamera has run at least once.
     */
    public File getChateShareImage() {
        return chateShareImage;
    }

    private File chateShareImage;

    protected abstract void sendSmackTextMessage();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only forwards to BaseActivity; neither CAMERA_REQUEST nor INTENT_KEY_CODE_SELECT_COUPON
        // is handled at this level.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any code other than 10 gets the read-permission texts and icon, yet only 10 and 11 lead
        // to navigation below.
        boolean granted = false;
        // 10: camera permission request, 11: gallery permission request
        if (requestCode == 10)
            granted = PermissionUtils.onPermissionResult(this, requestCode, permissions,
                    grantResults,
                    getResources().getString(R.string.ask_camera_read_right_permission_settings_title),
                    getResources().getString(R.string.ask_camera_read_right_permission_settings_message),
                    R.drawable.android_v18_icon_09);
        else
            granted = PermissionUtils.onPermissionResult(this, requestCode, permissions,
                    grantResults,
                    getResources().getString(R.string.ask_read_right_permission_settings_title),
                    getResources().getString(R.string.ask_read_right_permission_settings_message),
                    R.drawable.android_v18_icon_10);
        if (granted) {
            if (requestCode == 10) {
                // Navigation is posted to a Handler 300 ms later rather than run directly inside
                // the permission callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateToCamera();
                    }
                }, 300);
            } else if (requestCode == 11) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateBottomGallery();
                    }
                }, 300);
            }
        }
    }


}

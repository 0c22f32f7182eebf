/*
 * Lets the user bring in a photo from the camera, the app's local gallery, Facebook or Instagram,
 * shows it in a zoomable PhotoView under a crop overlay, and returns the result as a file URI.
 * viewInitialized reserves a target file and then launches the source chosen by the intent.
 * onActivityResult routes the returned image into that file, and loadImage decodes it into the
 * view, downsampled and turned upright by EXIF. The header's confirm text calls finishWithResult,
 * which overwrites the same file with the cropped JPEG when cropping is needed and then sets the
 * result, so photoFile must be set before any source is opened.
 */
package com.almevo.ui.activites;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.almevo.R;
import com.almevo.chat_module_revamped.database.Modal.ModalLocalGallery;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.modules.io.togoto.imagezoomcrop.cropoverlay.CropOverlayView;
import com.almevo.modules.io.togoto.imagezoomcrop.photoview.ImageBoundsListener;
import com.almevo.modules.io.togoto.imagezoomcrop.photoview.PhotoView;
import com.almevo.utility.JsonUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ActivityZoomCrop extends BaseActivity {

    @Bind(R.id.iv_photo)
    PhotoView ivPhoto;

    @Bind(R.id.crop_overlay)
    CropOverlayView cropOverlay;

    @Bind(R.id.iv_rotate_left)
    ImageView ivRotateLeft;

    @Bind(R.id.tv_move_resize_txt)
    TextView tvMoveResizeTxt;

    @Bind(R.id.iv_rotate_right)
    ImageView ivRotateRight;

    @Bind(R.id.container_rotate_button)
    RelativeLayout containerRotateButton;

    @Bind(R.id.iv_header_left)
    ImageView ivHeaderLeft;

    @Bind(R.id.tv_rlb_title)
    TextView tvRlbTitle;

    @Bind(R.id.tv_header_right)
    TextView tvHeaderRight;

    @Bind(R.id.line_horizontal)
    LinearLayout lineHorizontal;

    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;

    /**
     * Used only by saveCroppedImage, so once a crop is saved the returned file holds JPEG data.
     */
    private final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;


    /**
     * Target file shared by every source: the camera writes into it, gallery and web images are
     * copied into it, and the crop overwrites it.
     */
    private File photoFile;
    /**
     * Holds only the last step, +90 or -90, never a running total.
     */
    private int rotationAngle;
    /**
     * true selects the square layout and square crop mode; read in contentViewId before the views
     * exist and again in viewInitialized.
     */
    private boolean cropMode = true;
    /**
     * When false, the picked image is returned as it is, with no crop step.
     */
    private boolean cropNeeded = true;
    /**
     * Sent back unchanged in every result intent; -1 when the caller sends none.
     */
    private int kycMode = -1;
    private String galleryTitle = "";
    private boolean frontCamNeeded = false;
    private ContentResolver contentResolver;
    SharedPrefUtils sharedPrefUtils;

    @Override
    protected int contentViewId() {
        // This runs before the views exist because the layout choice depends on cropMode; with no
        // bundle the defaults stay (square layout, empty title).
        if (intentBundle != null) {
            cropMode = intentBundle.getBoolean("INTENT_KEY_CROP_MODE", true);
            galleryTitle = intentBundle.getString("INTENT_KEY_IS_GALLERY_TITLE", "");
        }
        return cropMode ? R.layout.activity_image_zoom_crop_square : R.layout.activity_image_zoom_crop_non_square;
    }

    @Override
    protected void viewInitialized() {
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        tvRlbTitle.setText("Crop Photo");
        tvHeaderRight.setVisibility(View.VISIBLE);
        ivHeaderLeft.setImageResource(R.drawable.x_icon_listing_28);
        contentResolver = getContentResolver();
        // Only a path is reserved here; nothing is written until a source fills it.
        photoFile = createImageFile(this);
        ivPhoto.setIscropModeSquare(cropMode);
        // PhotoView obtains the crop window's rectangle from the overlay through this callback.
        ivPhoto.setImageBoundsListener(new ImageBoundsListener() {
            @Override
            public Rect getImageBounds() {
                return cropOverlay.getImageBounds();
            }
        });
        if (intentBundle != null) {
            // -1 and any value outside 1 to 4 launch nothing, leaving the screen without an image.
            int openMode = intentBundle.getInt("INTENT_KEY_OPEN_CAMERA_GALLERY_FB_IG", -1);
            kycMode = intentBundle.getInt("INTENT_KEY_IS_KYC_MODE", -1);
            cropMode = intentBundle.getBoolean("INTENT_KEY_CROP_MODE", true);
            cropNeeded = intentBundle.getBoolean("INTENT_KEY_IS_CROP_NEEDED", true);
            frontCamNeeded = intentBundle.getBoolean("IS_FRONT_CAM_NEEDED", false);

            // 1 = local gallery, 2 = camera, 3 = Facebook, 4 = Instagram
            switch (openMode) {
                case 1:
                    openLocalGallery();
                    break;

                case 3:
                    openFacebookGallery();
                    break;

                case 4:
                    openInstagramGallery();
                    break;

                case 2:
                    openCamera();
                    break;
            }
        }
    }

    private void openInstagramGallery() {
        // The 4 here matches case 4 in onActivityResult, which shares handleFacebookResult with
        // Facebook, so this screen must answer with the same URL extra.
        switchActivity(ActivityInstagramImages.class, 4, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra("INTENT_KEY_OPEN_CAMERA_GALLERY_FB_IG", 4);
            }
        });
    }

    private void openFacebookGallery() {
        switchActivity(ActivityFacebookGallery.class, 3, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra("INTENT_KEY_OPEN_CAMERA_GALLERY_FB_IG", 3);
            }
        });
    }


    @OnClick({R.id.iv_header_left, R.id.iv_rotate_left, R.id.iv_rotate_right, R.id.tv_header_right})
    public void onClick(View v) {
        // Ids not listed are ignored; the rotate icons turn the view a quarter step, the close
        // icon leaves without a result, and the header's right text confirms.
        switch (v.getId()) {
            case R.id.iv_rotate_right:
                rotatePhoto(true);
                break;

            case R.id.iv_rotate_left:
                rotatePhoto(false);
                break;

            case R.id.iv_header_left:
                finish();
                break;

            case R.id.tv_header_right:
                finishWithResult();
                break;
        }
    }

    public void finishWithResult() {
        if (photoFile == null) {
            AppUtils.showToast(mContextActivity, "Photo not saved error.");
            return;
        }

        // Without cropping, the file is returned as the source left it; with cropping,
        // saveCroppedImage overwrites it before the URI is handed back.
        boolean cropResult = cropNeeded ? saveCroppedImage(Uri.fromFile(photoFile)) : true;

        // On failure no result is set, so after the toast the final finish() closes the screen and
        // the caller sees RESULT_CANCELED.
        if (!cropResult) {
            AppUtils.showToast(mContextActivity, "Photo not saved error.");
        } else {
            Intent intent = new Intent();
            // The caller receives the file URI as a string, with kycMode echoed back beside it.
            intent.putExtra("INTENT_KEY_ON_RESULT_URI", Uri.fromFile(photoFile).toString());
            intent.putExtra("INTENT_KEY_IS_KYC_MODE", kycMode);
            setResult(RESULT_OK, intent);
            finish();

            // Analytics errors are swallowed, so they cannot undo the result already set.
            try {
                if (cropNeeded)
                    AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CROP_SCREEN).setAction("Crop").track();

            } catch (Exception e) {

            }

        }

        finish();
    }

    private void rotatePhoto(boolean clockwise) {
        // Each tap is a fixed quarter turn; two right taps give 180 degrees in the view while
        // rotationAngle still reads 90.
        rotationAngle = clockwise ? 90 : -90;
        ivPhoto.setRotationBy(rotationAngle, false);
        try {
            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CROP_SCREEN).setAction("Rotate").track();

        } catch (Exception e) {

        }
    }

    /**
     * Builds a path for a new JPEG without creating the file. On mounted external storage the
     * folder sits under the storage root and the name is seconds since the epoch (a clock of
     * 12,345,678 ms gives 12345.jpg), so two calls within one second get the same name. Otherwise
     * the name uses milliseconds.
     */
    public static File createImageFile(Context context) {
        File imageFile = null;

        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            Long tsLong = System.currentTimeMillis() / 1000;
            String filename = tsLong + ".jpg";
            String imgPath = Environment.getExternalStorageDirectory() + "/almevo_edited_Images";
            File file = new File(imgPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            imageFile = new File(imgPath, filename);
        } else {
            // Fallback when external storage is not mounted: app-private files need no storage
            // permission.
            File mediaStorage = new File(context.getFilesDir() + "/almevo_edited_Images");
            if (!mediaStorage.exists()) {
                mediaStorage.mkdirs();
            }

            imageFile = new File(context.getFilesDir() + "/almevo_edited_Images", System.currentTimeMillis() + ".jpg");

        }
        return imageFile;
    }

    /**
     * The camera app writes the full image to photoFile through EXTRA_OUTPUT, a FileProvider URI
     * (a file:// URI handed to another app throws on Android 7 and later). When photoFile is
     * null, nothing is launched and no message is shown.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        try {

            if (photoFile != null) {

                // The authority must match the provider's declared authority, or getUriForFile
                // throws IllegalArgumentException.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile));

                // Any thumbnail this may return is never read, because onActivityResult loads the
                // image from photoFile.
                takePictureIntent.putExtra("return-data", true);


                // These facing extras are not part of the standard capture contract, and camera
                // apps may ignore them, so the front camera is requested but not guaranteed.
                if (frontCamNeeded) {
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
                    takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", Camera.CameraInfo.CAMERA_FACING_FRONT);
                    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
                } else {
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
                    takePictureIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", Camera.CameraInfo.CAMERA_FACING_BACK);
                    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", false);
                }
                // Request code 2 is the camera case in onActivityResult.
                startActivityForResult(takePictureIntent, 2);
            }
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles image capture; the screen stays open with no image.
            Log.e(TAG, "Can't take picture", e);
            Toast.makeText(this, "Can't take picture", Toast.LENGTH_LONG).show();
        }
    }

    private void openLocalGallery() {
        // Case 1 of onActivityResult reads the single pick back as JSON from
        // KEY_SELECTED_APP_GALLERY_IMAGE.
        switchActivity(ActivityGallery.class, 1, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra("KEY_IS_SINGLE_CHOOSER", true);
                intent.putExtra("INTENT_KEY_IS_GALLERY_TITLE", galleryTitle);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is checked first: a cancel from any source closes this screen too, and
        // any code other than OK or canceled shows an error and closes it.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 2:
                        // The camera already wrote photoFile through EXTRA_OUTPUT, so the returned
                        // intent is not read. finish() only schedules the close, so the load below
                        // still runs in this call.
                        if (!cropNeeded)
                            finishWithResult();
                        if (photoFile != null)
                            loadImage(Uri.fromFile(photoFile));
                        break;

                    case 1:
                        // The picked content is copied into photoFile because decodeSampledBitmap
                        // reads EXIF from the URI's file path, which only a file URI provides. A
                        // failed copy shows an error and finishes, so no partial file is loaded.
                        try {
                            // With no intent or an empty string nothing is copied, and the steps
                            // after the try run on photoFile as it stands.
                            if (data != null) {
                                String modalLocalLyricsString = data.getStringExtra("KEY_SELECTED_APP_GALLERY_IMAGE");

                                if (modalLocalLyricsString != null && !modalLocalLyricsString.isEmpty()) {
                                    ModalLocalGallery modalLocalGallery = JsonUtils.getGson().fromJson(modalLocalLyricsString, ModalLocalGallery.class);

                                    if (modalLocalGallery != null) {
                                        Uri selectedImageURI = Uri.parse(modalLocalGallery.getImageUriAsString());

                                        InputStream inputStream = getContentResolver().openInputStream(selectedImageURI);
                                        FileOutputStream fileOutputStream = null;
                                        try {
                                            fileOutputStream = new FileOutputStream(photoFile);
                                            copyStream(inputStream, fileOutputStream);
                                            // The explicit closes flush the copy before loading;
                                            // the finally repeats them through closeQuietly, which
                                            // swallows any error from a second close.
                                            fileOutputStream.close();
                                            inputStream.close();
                                        } finally {
                                            closeQuietly(fileOutputStream);
                                            closeQuietly(inputStream);
                                        }
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showToast(mContextActivity, "Error while opening the image file. Please try again.");
                            finish();
                            break;
                        }

                        if (!cropNeeded)
                            finishWithResult();

                        if (photoFile != null)
                            loadImage(Uri.fromFile(photoFile));
                        break;

                    case 3:
                    case 4:
                        // Facebook and Instagram both answer with a URL, so one handler serves
                        // both.
                        handleFacebookResult(data);
                        break;
                }
                break;

            case RESULT_CANCELED:
                finish();
                break;

            default:
                AppUtils.showToast(mContextActivity, "Error while opening the image file. Please try again.");
                finish();
                break;
        }
    }

    private void handleFacebookResult(Intent data) {
        // Without cropping, the URL itself is the result and nothing is downloaded. The caller
        // gets "" when data is null, or null when the extra is missing.
        if (!cropNeeded) {
            String url = "";
            if (data != null) {
                url = data.getStringExtra("INTENT_KEY_ON_RESULT_FACEBOOK_URL");
            }

            Intent intent = new Intent();
            intent.putExtra("INTENT_KEY_ON_RESULT_FACEBOOK_URL", url);
            intent.putExtra("INTENT_KEY_IS_KYC_MODE", kycMode);
            setResult(RESULT_OK, intent);
            finish();

        } else if (data == null) {
            // The screen stays open with no image in this case.
            AppUtils.showToast(mContextActivity, "url not found");
        } else {
            final String url = data.getStringExtra("INTENT_KEY_ON_RESULT_FACEBOOK_URL");

            // The download runs on a background thread; onPostExecute runs on the main thread,
            // where loadImage touches the views.
            new AsyncTask<String, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(String... params) {
                    String url = params[0];
                    Bitmap image = ImageUtils.downloadBitmap(url);
                    if (image == null)
                        return null;
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(photoFile);
                        // PNG is lossless, so the quality value 100 is ignored. The bytes go into
                        // the .jpg-named photoFile, and decoding still works because BitmapFactory
                        // detects the format from the data.
                        image.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Returning null makes onPostExecute show the error instead of loading.
                        return null;
                    } finally {
                        closeQuietly(out);
                    }
                    return image;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    super.onPostExecute(bitmap);
                    if (photoFile != null && bitmap != null)
                        loadImage(Uri.fromFile(photoFile));
                    else {
                        AppUtils.showToast(mContextActivity, "file for url not found");
                    }
                }
            }.execute(url);
        }
    }

    /**
     * Decodes in two passes: a bounds-only pass reads the size without allocating pixels, then a
     * second pass decodes at the chosen sample size. A fresh stream is opened for the second pass
     * because the first one has been consumed. IO errors are logged to Crashlytics and yield null.
     */
    private Bitmap decodeSampledBitmap(Uri selectedImage) {
        Bitmap bitmap = null;
        try {
            InputStream stream = contentResolver.openInputStream(selectedImage);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeStream(stream, null, options);
            stream.close();


            int maxSize = 1024;
            int inSampleSize = 1;

            // Power-of-two downsampling so the longer side lands near maxSize
            if (options.outHeight > maxSize || options.outWidth > maxSize) {
                // A 4000x3000 image gives 1024/4000 = 0.256, whose log base 0.5 is about 1.97;
                // that rounds to 2, so inSampleSize is 4 and the decode is 1000x750. A 1500-pixel
                // side gives about 0.55, which rounds to 1, so the sample size is 2 and the side
                // becomes 750. Images at most 1024 on both sides keep 1.
                inSampleSize = (int) Math.pow(2, (int) Math.round(Math.log(maxSize / (double) Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
            }


            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inSampleSize = inSampleSize;

            stream = contentResolver.openInputStream(selectedImage);
            bitmap = BitmapFactory.decodeStream(stream, null, bitmapOptions);
            stream.close();
            Bitmap rotatedBitmap = null;
            // EXIF is read from the URI's path, which names the real file only for file URIs such
            // as the ones loadImage receives.
            ExifInterface exif = new ExifInterface(selectedImage.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are corrected; mirrored orientations and
            // ORIENTATION_NORMAL fall to default and return the decode unrotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateBitmap(bitmap, 90);
                    // The upright copy replaces the decode, so the source pixels are released at
                    // once.
                    bitmap.recycle();
                    return rotatedBitmap;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateBitmap(bitmap, 180);
                    bitmap.recycle();
                    return rotatedBitmap;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateBitmap(bitmap, 270);
                    bitmap.recycle();
                    return rotatedBitmap;


                default:
                    return bitmap;


            }
        } catch (FileNotFoundException e) {
            Crashlytics.logException(e);
        } catch (IOException e) {
            Crashlytics.logException(e);
        }

        return null;
    }

    private Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // The matrix makes a new bitmap sized to the turned image, so 90 and 270 swap width and
        // height; true enables filtering.
        Bitmap originalImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix, true);
        return originalImage;
    }

    private void loadImage(Uri imagePath) {
        // Every caller passes Uri.fromFile(photoFile), the form decodeSampledBitmap needs for its
        // EXIF lookup.
        Bitmap loadedImage = decodeSampledBitmap(imagePath);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), loadedImage);
        // The fit scale anchors the zoom range: with a fit of 0.5, medium is 1.0 and maximum is
        // 1.5.
        float scale = ivPhoto.setMinimumScaleToFit(drawable);
        ivPhoto.setMaximumScale(3 * scale);
        ivPhoto.setMediumScale(2 * scale);
        ivPhoto.setScale(4 * scale);
        ivPhoto.setImageDrawable(drawable);
    }

    private boolean saveCroppedImage(Uri imagePath) {

        boolean result = false;
        Bitmap croppedImage = ivPhoto.getCroppedImage();
        if (imagePath != null) {
            OutputStream outputStream = null;
            try {
                // Opening the file URI for output replaces photoFile's earlier contents with the
                // JPEG at quality 90.
                outputStream = contentResolver.openOutputStream(imagePath);
                if (outputStream != null) {
                    croppedImage.compress(compressFormat, 90, outputStream);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                // Runs on every path, including the early return after an IOException.
                closeQuietly(outputStream);
            }
            croppedImage.recycle();

            result = true;
        } else {
            Log.e(TAG, "not defined image url");
        }
        return result;
    }

    /**
     * Copies in 1024-byte chunks until read reports -1; neither stream is flushed or closed, so
     * the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Closes when non-null and swallows any Throwable, so cleanup in finally blocks never masks
     * the exception that got there first.
     */
    public void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable ignored) {
            // ignore exception
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @Bind fields and click handlers through ActivityZoomCrop$$ViewBinder; the
        // views must already be in the activity's layout, so this comes after super.onCreate.
        ButterKnife.bind(this);
    }
}

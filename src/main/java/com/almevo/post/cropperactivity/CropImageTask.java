package com.almevo.post.cropperactivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;

import com.almevo.customcamera.utils.BitmapDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Cuts cropRect (image pixels; null for the whole image) out of the image at the given path or URI
 * in the background, writes it as a JPEG in the cache, and hands its path and file: URI to
 * onImageReady on the main thread (both null on failure).
 */
public abstract class CropImageTask extends AsyncTask<String, Void, File> {

    private static final int MAX_SIDE = 2048;

    private final Context context;
    private final Rect cropRect;

    public CropImageTask(Context context, Rect cropRect) {
        this.context = context.getApplicationContext();
        this.cropRect = cropRect;
    }

    public abstract void onImageReady(String croppedImagePath, Uri croppedImageUri);

    @Override
    protected File doInBackground(String... params) {
        if (params == null || params.length == 0 || params[0] == null) {
            return null;
        }
        Bitmap source = BitmapDecoder.decode(params[0], context.getContentResolver(), MAX_SIDE);
        if (source == null) {
            return null;
        }
        Bitmap cropped = source;
        if (cropRect != null) {
            Rect r = new Rect(cropRect);
            if (!r.intersect(0, 0, source.getWidth(), source.getHeight())) {
                return null;
            }
            cropped = Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
        }
        FileOutputStream out = null;
        try {
            File file = File.createTempFile("CROP_", ".jpg", context.getCacheDir());
            out = new FileOutputStream(file);
            return cropped.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            onImageReady(null, null);
        } else {
            onImageReady(file.getAbsolutePath(), Uri.fromFile(file));
        }
    }
}

package com.almevo.customcamera.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Reads images from paths and URIs at a bounded size, and writes smaller JPEG copies to the cache. */
public final class BitmapDecoder {

    /** Longest side of an image prepared for upload. */
    private static final int UPLOAD_MAX_SIDE = 1024;
    private static final int JPEG_QUALITY = 85;

    private BitmapDecoder() {
    }

    /** A path, a file: URI or a content: URI. */
    private static Uri toUri(String pathOrUri) {
        Uri uri = Uri.parse(pathOrUri);
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(pathOrUri));
        }
        return uri;
    }

    /** The image at pathOrUri, subsampled so that its longer side is about maxSide pixels, or null. */
    public static Bitmap decode(String pathOrUri, ContentResolver resolver, int maxSide) {
        if (pathOrUri == null) {
            return null;
        }
        Uri uri = toUri(pathOrUri);
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return scaleDown(bitmap, maxSide);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap scaleDown(Bitmap bitmap, int maxSide) {
        if (bitmap == null || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= maxSide) {
            return bitmap;
        }
        float ratio = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    private static boolean writeJpeg(Context context, Bitmap bitmap, Uri dest) {
        OutputStream out = null;
        try {
            out = context.getContentResolver().openOutputStream(dest);
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static File newCacheFile(Context context) throws IOException {
        return File.createTempFile("IMG_", ".jpg", context.getCacheDir());
    }

    /** Writes the image at source into dest with its longer side at most maxSide; dest, or null on failure. */
    public static Uri resizeImage(Context context, int maxSide, String source, Uri dest) {
        Bitmap bitmap = decode(source, context.getContentResolver(), maxSide);
        if (bitmap == null) {
            return null;
        }
        boolean written = writeJpeg(context, bitmap, dest);
        bitmap.recycle();
        return written ? dest : null;
    }

    /** A JPEG copy of the image, at most 1024 px on its longer side, in the cache: its file: URI, or null. */
    public static Uri compressImage(Context context, Uri uri) {
        try {
            return resizeImage(context, UPLOAD_MAX_SIDE, uri.toString(), Uri.fromFile(newCacheFile(context)));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A file: URI holding the content at uri: uri itself when it is a file, else a copy in the cache. */
    public static Uri getFileFromUri(Context context, Uri uri) {
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getScheme() == null ? Uri.fromFile(new File(uri.toString())) : uri;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            File file = newCacheFile(context);
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return uri;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Uri.fromFile(file);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return uri;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}

package com.almevo.chat_module_revamped.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.almevo.chat_module_revamped.database.Modal.ModalLocalGallery;

import java.io.File;
import java.util.ArrayList;

/**
 * This class loads images from the local gallery for chat attachments.
 */

public class ImageGallaryForchat {
    /**
     * Upper bound for findImageFromLocal, used both in the query limit and in the loop.
     */
    private static int maxItems = 20;

    private static ArrayList<ModalLocalGallery> lastGalleryList;
    private static int skippedRows;

    public static void findImageFromLocal(Context context, ArrayList<ModalLocalGallery> localGallery) {
        String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.MIME_TYPE,
        };
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_PROJECTION, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC  limit " + maxItems);
        if (cursor != null) {
            // Column 1 is DATA because of the projection order, so reordering the projection
            // breaks this. Paths whose file no longer exists are skipped, so fewer than 20 items
            // may be added.
            for (int i = 0; cursor.moveToNext() && i < maxItems; i++) {
                String data = cursor.getString(1);
                File file = new File(data);
                if (file.exists()) {
                    localGallery.add(new ModalLocalGallery(Uri.fromFile(file)));
                }
            }
            cursor.close();
        }
    }

    /**
     * Loads the next page of up to 40 images, newest first, using the list's current size plus the
     * rows skipped on earlier pages for this list as the offset. So the list should only be filled
     * by this method. Returns true when fewer than 40
     * rows came back, meaning the last page was reached. For example, offset 40 with 25 rows
     * returned gives true. The count is of rows, not of added items.
     */
    public static boolean getLocalGallery(Context context, ArrayList<ModalLocalGallery> localGallery) {
        int fetched = 0;
        if (localGallery != lastGalleryList) {
            skippedRows = 0;
        }
        String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.MIME_TYPE,
        };
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_PROJECTION, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC  limit " + 40 + " offset " + (localGallery.size() + skippedRows));
        if (cursor != null) {
            fetched = cursor.getCount();
            while (cursor.moveToNext()) {
                String data = cursor.getString(1);
                File file = new File(data);
                if (file.exists()) {
                    localGallery.add(new ModalLocalGallery(Uri.fromFile(file)));
                } else {
                    skippedRows++;
                }
            }
            cursor.close();
        }
        lastGalleryList = localGallery;
        return fetched < 40;
    }
}

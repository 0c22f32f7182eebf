/*
 * Uploads a local image to Cloudinary with a backend-issued signature and returns the URL the
 * image will be served from, or null when any exception occurs or the file is missing. It
 * compresses the image, builds a random public id and a millisecond timestamp, and fetches the
 * signature for them. It then points the Cloudinary client at a prefix on the app's own API host,
 * uploads the file and optionally deletes the compressed copy.
 */
package com.almevo.controller.upload;

import android.content.Context;
import android.net.Uri;

import com.almevo.R;
import com.cloudinary.Cloudinary;
import com.cloudinary.utils.ObjectUtils;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.customcamera.utils.BitmapDecoder;
import com.almevo.datamodals.ModalCloudinaryKey;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CloudinaryUploader {

    /**
     * Sent as the api_key upload option alongside the backend signature; the field is public and
     * mutable, so any value assigned to it is used by later uploads.
     */
    public static String apiKey = "YOUR_CLOUDINARY_API_KEY";
    /** Where uploads go and images are served from: the API's host (R.string.base_url) under "cloudinary". */
    public static String uploadPrefix;
    public static String uploadImage(Context context, Uri uri, SharedPrefUtils spUtils, boolean shouldDeleteLocalFile){
        String imageUrl = null;
        try{
            Uri compressedUri = BitmapDecoder.compressImage(context, uri);

            UploadSignature uploadSignature = new UploadSignature();

            final String publicId = UUID.randomUUID().toString();
            String timestamp = System.currentTimeMillis() + "";
            // the upload signature is computed by the backend
            String signature = ApiClient.getService(spUtils).getCloudinarySignature(publicId, timestamp).execute().body().getSignature();

            uploadSignature.setPublicId(publicId);
            uploadSignature.setTimestamp(timestamp);
            uploadSignature.setSignature(signature);

            uploadPrefix = context.getString(R.string.base_url).replaceAll("/+$", "") + "/cloudinary";
            Map config = new HashMap();
            config.put("cloud_name", "YOUR_CLOUD_NAME");
            config.put("upload_prefix", uploadPrefix);
            // cname is the prefix without its scheme; if base_url has no "://", indexOf gives -1
            // and the first two characters are cut instead.
            config.put("cname", uploadPrefix.substring(uploadPrefix.indexOf("://") + 3));
            Cloudinary cloudinary = new Cloudinary(config);

            // Needs a file: URI from compressImage; any other scheme makes the URI-to-File
            // conversion throw, and the method returns null.
            File photo  = new File(URI.create(compressedUri.toString()));
            if(photo.exists()) {

                // Built locally from the public id before uploading, so nothing from the upload
                // response is used; if the upload throws, the catch replaces this value with null.
                imageUrl = cloudinary.url().generate(uploadSignature.getPublicId() + ".jpg");

                Map options = ObjectUtils.asMap("public_id", uploadSignature.getPublicId(), "signature", uploadSignature.getSignature(), "timestamp", uploadSignature.getTimestamp(), "api_key", apiKey);
                cloudinary.uploader().upload(photo, options);

                try{
                    // Deletes the compressed copy, not the original uri, and only after the upload
                    // returned without throwing.
                    if(photo.exists() && shouldDeleteLocalFile){
                        photo.delete();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

            }

        }catch(Exception e){
            imageUrl = null;
            e.printStackTrace();
        }

        return imageUrl;
    }

}

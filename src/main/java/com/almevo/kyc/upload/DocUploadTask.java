/*
 * On a background thread, walks the request's docs in order and replaces each local image address
 * with the hosted URL. It publishes progress as it goes, then posts the request with Retrofit's
 * blocking execute. The result and the progress reach the listener on the main thread. The request
 * object itself is modified, so resubmitting the same object after a failure keeps every URL
 * already in place.
 */
package com.almevo.kyc.upload;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.almevo.controller.api.ApiClient;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.controller.upload.CloudinaryUploader;
import com.almevo.datamodals.KYCDoc;
import com.almevo.datamodals.requestmodals.RequestUploadKYCDoc;

import retrofit2.Response;

/**
 * Uploads the local images of a KYC request (each doc whose image is still a content:// or
 * file:// address) to the image host, puts the hosted URLs in the docs, then posts the request.
 * An image already uploaded by an earlier attempt is not sent again.
 */
public class DocUploadTask extends AsyncTask<Void, Integer, Boolean> {

    private final Context context;
    private final RequestUploadKYCDoc doc;
    private final UploadStatesListener listener;
    private final int retryCount;
    /**
     * Counts every doc the loop has finished, including docs with no local image. On failure it
     * tells how far the loop got.
     */
    private int uploadIndex = 0;

    public DocUploadTask(Context context, RequestUploadKYCDoc doc, UploadStatesListener listener, int retryCount) {
        this.context = context;
        this.doc = doc;
        this.listener = listener;
        this.retryCount = retryCount;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(context);
        try {
            int total = doc.getDocs() == null ? 0 : doc.getDocs().size();
            if (doc.getDocs() != null) {
                for (KYCDoc kycDoc : doc.getDocs()) {
                    String image = kycDoc.getImageURL();
                    // setImageURL below replaces the local address with the hosted one, so when
                    // the same request is retried this test is false for that doc.
                    if (image != null && (image.startsWith("content:") || image.startsWith("file:"))) {
                        String url = CloudinaryUploader.uploadImage(context, Uri.parse(image), prefs, false);
                        // A failed upload ends the task at once and the request is never posted.
                        // Docs after it keep their local addresses.
                        if (url == null)
                            return false;
                        kycDoc.setImageURL(url);
                    }
                    uploadIndex++;
                    // Dividing by total + 1 keeps the last share for the post. With 3 docs,
                    // progress goes 25, 50, 75, then 100 after the request.
                    publishProgress(uploadIndex * 100 / (total + 1));
                }
            }
            // Runs synchronously on this thread. The user id comes from the preferences, and the
            // request now carries the hosted URLs.
            Response response = ApiClient.getService(prefs).uploadKycDocument(prefs.getValue("USERID", ""), doc).execute();
            publishProgress(100);
            // Only HTTP 200 counts as success; any other code, even another 2xx, gives false.
            return response != null && response.code() == 200;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null)
            listener.setUploadProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (listener != null)
            listener.onUploadResult(success, retryCount + 1, uploadIndex, doc);
    }
}

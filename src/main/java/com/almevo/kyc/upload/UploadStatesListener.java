package com.almevo.kyc.upload;

import com.almevo.datamodals.requestmodals.RequestUploadKYCDoc;

/**
 * Progress and outcome of a DocUploadTask.
 */
public interface UploadStatesListener {

    /**
     * Percent of the documents' images uploaded so far.
     */
    void setUploadProgress(int progress);

    /**
     * success is the outcome; retryCount the attempts made so far; uploadIndex how many images were
     * uploaded; doc the request, with the uploaded images' URLs in place.
     */
    void onUploadResult(Boolean success, int retryCount, int uploadIndex, RequestUploadKYCDoc doc);
}

package com.almevo.kyc.upload;

import com.almevo.datamodals.requestmodals.RequestUploadKYCDoc;

/**
 * What the upload-states dialog asks of its screen: retry an upload, or close KYC once done.
 */
public interface UploadCallback {

    void uploadDocuments(RequestUploadKYCDoc doc);

    void closeKyc();
}

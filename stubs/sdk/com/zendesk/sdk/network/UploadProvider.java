// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: uploads a request
// attachment to the backend: POST zendesk/uploads?filename=<name> with the file's bytes; the
// answer {"token": ...} names the upload in a later request.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;

public class UploadProvider {

    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        byte[] bytes;
        String name;
        try {
            bytes = ZendeskHttp.readBytes(new FileInputStream(file));
            name = URLEncoder.encode(fileName, "UTF-8");
        } catch (IOException e) {
            if (callback != null) {
                callback.onError(new ErrorResponse(e.getMessage()));
            }
            return;
        }
        ZendeskHttp.call("uploads?filename=" + name, bytes, mimeType, UploadResponse.class, callback);
    }
}

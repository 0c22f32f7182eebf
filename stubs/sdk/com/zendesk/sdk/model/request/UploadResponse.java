// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: the answer to an
// attachment upload; its token is what a request names in its attachments.
package com.zendesk.sdk.model.request;

public class UploadResponse {

    private String token;

    public String getToken() {
        return token;
    }
}

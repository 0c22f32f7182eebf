// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: a new support request
// (ticket); the backend answers with the stored request.
package com.zendesk.sdk.model.request;

import java.util.List;

public class CreateRequest {

    private String subject;
    private String description;
    private String email;
    private List<String> tags;
    private List<String> attachments;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /** Upload tokens from UploadProvider.uploadAttachment. */
    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }
}

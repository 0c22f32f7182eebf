/*
 * Holds the public id, timestamp and signature that CloudinaryUploader sends with an upload. Each
 * field starts as an empty string rather than null, and the setters accept any value.
 */
package com.almevo.controller.upload;

public class UploadSignature {
    private String publicId = "";
    private String timestamp = "";
    private String signature = "";

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}

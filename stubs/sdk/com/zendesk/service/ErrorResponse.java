// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: why a provider call failed.
package com.zendesk.service;

public class ErrorResponse {

    private final String reason;

    public ErrorResponse(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}

// Stand-in for the Zendesk SDK 1.x (com.zendesk), which no registry serves: who files the
// support requests.
package com.zendesk.sdk.model.access;

public interface Identity {
}

/*
 * Callback pair signalling whether an XMPP connection attempt succeeded or failed.
 */
package com.almevo.chating_module.smackChat.callbacks;

public interface almevoXMPPConnectionCallBack {
    void onXMMPSuccess();
    void onXMPPFailure();
}

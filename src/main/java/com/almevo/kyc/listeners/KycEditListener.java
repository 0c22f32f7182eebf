package com.almevo.kyc.listeners;

/**
 * Tap on the edit action of a KYC field.
 */
public interface KycEditListener {

    void onEditClick();
}

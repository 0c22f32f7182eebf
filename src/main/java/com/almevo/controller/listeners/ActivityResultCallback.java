package com.almevo.controller.listeners;

import com.almevo.datamodals.responsemodal.KYCProofOptions;

/**
 * Receives the KYC proof options loaded by AccountController.loadKycOptions.
 */
public interface ActivityResultCallback {
    void showProofOptions(KYCProofOptions proofOptions);
}

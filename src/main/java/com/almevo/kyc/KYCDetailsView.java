package com.almevo.kyc;

/**
 * A KYC screen hosting document image pickers (WidgetKycImageNameButtonError, ResubmitKYCDocView).
 */
public interface KYCDetailsView {

    /**
     * A picker of slot requestCode is about to ask for an image (and maybe a permission): the
     * screen routes the permission result back to that slot.
     */
    void setPermissionRequestCode(int requestCode);
}

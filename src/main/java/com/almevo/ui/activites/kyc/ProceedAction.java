/*
 * Callback with one no-argument method, perform, for a proceed step.
 */
package com.almevo.ui.activites.kyc;

public interface ProceedAction {
    void perform();
}

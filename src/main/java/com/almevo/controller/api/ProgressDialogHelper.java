package com.almevo.controller.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal "please wait" dialog. It shows only over a running activity; with any other context
 * setDialog does nothing.
 */
public class ProgressDialogHelper {

    private final Context context;
    private final boolean cancelable;
    private ProgressDialog dialog;

    public ProgressDialogHelper(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    public void setDialog() {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("Please wait...");
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void stopDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException ignored) {
            // the activity's window is already gone
        }
    }
}

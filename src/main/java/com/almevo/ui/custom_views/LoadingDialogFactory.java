/*
 * Creates a title-less dialog whose only content is a ProgressBar over a transparent window
 * background, shows it at once and returns it so the caller can dismiss it when its work ends.
 */
package com.almevo.ui.custom_views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/** Builds and shows a small, non-cancellable spinner dialog; the caller dismisses it. */
public final class LoadingDialogFactory {

    private LoadingDialogFactory() {
    }

    public static Dialog create(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // The background is cleared only when the dialog has a window; with none, the default
        // dialog background stays.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses and outside taps can't close it, so only the caller's dismiss() removes it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}

/*
 * Wraps a plain Dialog whose one text, progress bar and two buttons are switched by setState. It
 * starts in the uploading state and stays hidden until showDialog is called. Retry resends the
 * held request through the callback, and Done asks the callback to close KYC. The dialog runs no
 * upload itself; the screen feeds it progress and states.
 */
package com.almevo.kyc.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.datamodals.requestmodals.RequestUploadKYCDoc;
import com.almevo.kyc.upload.UploadCallback;

/**
 * Shows the state of a KYC upload: 1 uploading (with progress), 2 failed (Retry sends the same
 * request again), 0 done (Done closes KYC).
 */
public class DialogKYCUploadStates implements View.OnClickListener {

    private final Dialog dialog;
    private final UploadCallback callback;
    private final TextView tvState;
    private final ProgressBar progressBar;
    private final Button buttonRetry;
    private final Button buttonDone;
    /**
     * Replacing it with the request a failed DocUploadTask hands back lets Retry resend with the
     * images already hosted.
     */
    private RequestUploadKYCDoc document;

    public DialogKYCUploadStates(Context context, boolean dismissible, RequestUploadKYCDoc document, UploadCallback callback) {
        this.callback = callback;
        this.document = document;
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_kyc_upload_states);
        tvState = (TextView) dialog.findViewById(R.id.tv_kyc_upload_state);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progress_kyc_upload);
        buttonRetry = (Button) dialog.findViewById(R.id.button_kyc_upload_retry);
        buttonDone = (Button) dialog.findViewById(R.id.button_kyc_upload_done);
        buttonRetry.setOnClickListener(this);
        buttonDone.setOnClickListener(this);
        // The constructor leaves the dialog in state 1 but does not show it.
        setDismissible(dismissible);
        setState(1);
    }

    /**
     * Any value other than 0 or 2 draws as uploading, with no button visible. States 0 and 2 hide
     * the progress bar.
     */
    public void setState(int state) {
        progressBar.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        buttonRetry.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        buttonDone.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        if (state == 0)
            tvState.setText(R.string.kyc_upload_done);
        else if (state == 2)
            tvState.setText(R.string.kyc_upload_failed);
        else
            tvState.setText(R.string.kyc_uploading);
    }

    /**
     * The request that Retry sends again.
     */
    public void setDocument(RequestUploadKYCDoc document) {
        this.document = document;
    }

    public void setUploadProgress(int progress) {
        // DocUploadTask reports values from 0 to 100, which matches a ProgressBar's default
        // maximum.
        progressBar.setProgress(progress);
    }

    public void setDismissible(boolean dismissible) {
        // Both flags follow dismissible, so a non-dismissible dialog ignores Back and outside taps
        // alike.
        dialog.setCancelable(dismissible);
        dialog.setCanceledOnTouchOutside(dismissible);
    }

    public void showDialog() {
        // The isShowing check makes repeated calls harmless.
        if (!dialog.isShowing())
            dialog.show();
    }

    public void dismissDialog() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_kyc_upload_retry) {
            // With no document, Retry does nothing and the dialog stays in the failed state.
            if (document != null)
                callback.uploadDocuments(document);
        } else if (v.getId() == R.id.button_kyc_upload_done) {
            callback.closeKyc();
        }
    }
}

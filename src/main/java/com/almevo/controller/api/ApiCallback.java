package com.almevo.controller.api;

import android.content.Context;

import com.almevo.application.ApplicationAlmevo;
import com.almevo.controller.AppLog;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalResponseSendOtp;
import com.almevo.utility.JsonUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's Retrofit callback. It shows a progress dialog while the request runs (when asked),
 * reports the request's duration to analytics as a timing under the request's tag (category) and
 * mode ("blocking" or "async", label), and splits the reply into a 200 with a body, a 200 without
 * one, and any other status with the server's message.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    private static final String TAG = "ApiCallback";

    protected SharedPrefUtils mSharedPrefUtils;
    private final String apiTag;
    private final String mode;
    private final long startTime;
    private ProgressDialogHelper progressDialog;

    /**
     * @param showProgress shows a progress dialog until the reply arrives
     * @param cancelable   whether the user may cancel that dialog
     * @param apiTag       the request's name in the timing report (ApiConstants)
     * @param mode         "blocking" when the user waits for the reply, else "async"
     */
    public ApiCallback(Context context, boolean showProgress, boolean cancelable, String apiTag, String mode) {
        this.apiTag = apiTag;
        this.mode = mode;
        this.startTime = System.currentTimeMillis();
        if (context != null) {
            mSharedPrefUtils = SharedPrefUtils.getInstance(context);
        }
        if (showProgress && context != null) {
            progressDialog = new ProgressDialogHelper(context, cancelable);
            progressDialog.setDialog();
        }
    }

    /**
     * The sixth argument is taken for the callers that pass it; nothing in the app shows a use
     * for it, so it changes nothing.
     */
    public ApiCallback(Context context, boolean showProgress, boolean cancelable, String apiTag, String mode, boolean flag) {
        this(context, showProgress, cancelable, apiTag, mode);
    }

    protected abstract void onSuccessStatus200(T response);

    protected abstract void onSuccessStatus200Null();

    /**
     * Any status other than 200, with the message of the error body (or the HTTP reason).
     */
    protected void onSuccessStatusNon200(int statusCode, String message) {
        non200Process(statusCode);
    }

    public void non200Process(int statusCode) {
        AppLog.logDebug(TAG, apiTag + " returned status " + statusCode);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        stopProgress();
        sendTiming();
        if (response.code() == 200) {
            if (response.body() == null) {
                onSuccessStatus200Null();
            } else {
                onSuccessStatus200(response.body());
            }
        } else {
            ModalResponseSendOtp error = parseError(response);
            String message = error != null && error.getMessage() != null ? error.getMessage() : response.message();
            onSuccessStatusNon200(response.code(), message);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        stopProgress();
        AppLog.logDebug(TAG, apiTag + " failed: " + t);
    }

    private void stopProgress() {
        if (progressDialog != null) {
            progressDialog.stopDialog();
        }
    }

    private void sendTiming() {
        ApplicationAlmevo application = ApplicationAlmevo.getInstance();
        if (application == null || apiTag == null) {
            return;
        }
        Tracker tracker = application.getDefaultTracker();
        if (tracker != null) {
            String network = mSharedPrefUtils != null ? mSharedPrefUtils.getValue("NETWORK_TYPE", "") : "";
            tracker.send(new HitBuilders.TimingBuilder()
                    .setVariable(network)
                    .setValue(System.currentTimeMillis() - startTime)
                    .setCategory(apiTag)
                    .setLabel(mode)
                    .build());
        }
    }

    /**
     * Reads the error body of a reply as the server's message object; null when there is none.
     */
    public static ModalResponseSendOtp parseError(Response<?> response) {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        try {
            return JsonUtils.getGson().fromJson(response.errorBody().string(), ModalResponseSendOtp.class);
        } catch (Exception e) {
            return null;
        }
    }
}

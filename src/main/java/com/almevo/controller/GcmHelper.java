/*
 * Abstract activity base that handles push registration. registerForPush checks Google Play
 * Services, fetches a GCM token when none is cached, caches it under "DEVICE_TOKEN" and then
 * registers or updates the device on the server through AccountController. The token fetch runs on
 * an io thread and reports on the main thread, so fetchGcmToken returns before any token exists.
 * sharedPrefs is assigned only in checkPlayServices, so that method must run before
 * registerDeviceWithServer or sendRegistrationToServer.
 */
package com.almevo.controller;

import android.os.Bundle;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalUserAppToken;
import com.almevo.datamodals.requestmodals.ModalRequestRegisterDevice;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivityKeyBoard;
import com.almevo.utility.CommonUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import java.io.IOException;

public abstract class GcmHelper extends BaseActivityKeyBoard {

    public static String analyticsId;
    /**
     * Null until checkPlayServices runs; both server registration paths read it.
     */
    public SharedPrefUtils sharedPrefs;

    static {
        analyticsId = "YOUR_ANALYTICS_TRACKING_ID";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * A result of 0 is ConnectionResult.SUCCESS. A user-recoverable error shows the Play Services
     * dialog and returns false; any other error toasts and finishes the activity.
     */
    protected boolean checkPlayServices() {
        boolean isExist = false;
        this.sharedPrefs = SharedPrefUtils.getInstance(this.mContextActivity);
        final int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (isAvailable != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(isAvailable)) {
                this.showPlayServicesErrorDialog(isAvailable);
            } else {
                AppUtils.showToast(this.mContextActivity, (CharSequence) "This device is not supported.");
                finish();
            }
        } else {
            isExist = true;
        }
        return isExist;
    }

    void showPlayServicesErrorDialog(final int errorCode) {
        // 1001 is the request code the dialog's result comes back with.
        GooglePlayServicesUtil.getErrorDialog(errorCode, this, 1001).show();
    }

    /**
     * Requests an auth token for the user id and uuid. A 200 with a body saves the token under
     * "userToken", and a 200 without one finishes the activity. A non-200 runs the base handling
     * and, only while the activity is on screen, clears isOnProcess, shows the message and
     * finishes.
     */
    protected void registerDeviceWithServer(final String id, final String uuid) {
        final ModalRequestRegisterDevice request = new ModalRequestRegisterDevice();
        request.setUserId(id);
        request.setUuid(uuid);
        ApiClient.getService(this.sharedPrefs).generateAuthToken(request).enqueue(new ApiCallback<ModalUserAppToken>(this.mContextActivity, true, true, ApiConstants.REGISTER_DEVICE, "blocking") {
            @Override
            protected void onSuccessStatus200(final ModalUserAppToken userAppToken) {
                this.saveUserToken(userAppToken);
            }

            protected void saveUserToken(final ModalUserAppToken appToken) {
                GcmHelper.this.sharedPrefs.saveValue("userToken", appToken.getToken());
            }

            @Override
            protected void onSuccessStatus200Null() {
                GcmHelper.this.finish();
            }

            @Override
            protected void onSuccessStatusNon200(final int statusCode, final String message) {
                super.onSuccessStatusNon200(statusCode, message);
                if (GcmHelper.this.isOnScreen) {
                    GcmHelper.this.isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, GcmHelper.this.mContextActivity);
                    GcmHelper.this.finish();
                }
            }
        });
    }

    /**
     * Play Services present with no cached token: fetch one, which always ends in a server
     * registration whatever fromWhere is. A cached token with an empty fromWhere registers
     * directly, while a cached token with any non-empty fromWhere does nothing. Without Play
     * Services, an empty fromWhere still registers, and the toast is shown either way.
     */
    public void registerForPush(final String fromWhere, final ActionCallbacks.ResponseCallback callback) {
        if (this.checkPlayServices()) {
            final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this.mContextActivity);
            final String oldRegID = this.sharedPrefs.getValue("DEVICE_TOKEN", "");
            // A null or empty cached token both count as missing.
            if (oldRegID == null || oldRegID.isEmpty()) {
                this.fetchGcmToken(gcm, callback);
            } else if (AppUtils.isEmpty(fromWhere)) {
                this.sendRegistrationToServer(callback);
            }
        } else {
            if (AppUtils.isEmpty(fromWhere)) {
                this.sendRegistrationToServer(callback);
            }
            AppUtils.showToast(this.mContextActivity, (CharSequence) "No valid Google Play Services APK found.");
        }
    }

    /**
     * Always returns an empty string; the token itself arrives later in onNext, and a failure
     * while setting up the subscription is only printed.
     */
    private String fetchGcmToken(final GoogleCloudMessaging inputGcm, final ActionCallbacks.ResponseCallback callback) {
        try {
            GoogleCloudMessaging gcm = inputGcm;
            if (gcm == null) {
                gcm = GoogleCloudMessaging.getInstance(this.mContextActivity);
            }
            final GoogleCloudMessaging finalGcm = gcm;
            // defer postpones the blocking register call until subscription, so subscribeOn moves
            // it onto the io scheduler while results come back on the main thread.
            Observable.defer(new Func0<Observable<String>>() {

                @Override
                public Observable<String> call() {
                    return this.registerInBackground();
                }

                public Observable<String> registerInBackground() {
                    Observable<String> pushToken = null;
                    try {
                        pushToken = Observable.just(finalGcm.register("YOUR_GCM_SENDER_ID"));
                    } catch (IOException e1) {

                        e1.printStackTrace();
                        pushToken = Observable.just(null);
                    }

                    return pushToken;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {


                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            // Even on error the device is registered, using whatever token is
                            // already cached.
                            GcmHelper.this.sendRegistrationToServer(callback);
                        }

                        @Override
                        public void onNext(final String newRegId) {

                            // A blank token is not cached, but registration still follows with the
                            // previously cached value.
                            if (newRegId.trim().length() > 0) {
                                GcmHelper.this.sharedPrefs.saveValue("DEVICE_TOKEN", newRegId);
                                GcmHelper.this.sharedPrefs.saveValue("TOKENGENERATED", true);
                            }
                            GcmHelper.this.sendRegistrationToServer(callback);
                        }
                    });
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the request from the device id, the cached push token and the cached advertising id.
     */
    private void sendRegistrationToServer(final ActionCallbacks.ResponseCallback callback) {
        String userId = this.sharedPrefs.getValue("USERID", "");
        final ModalRequestRegisterDevice requestModel = new ModalRequestRegisterDevice();
        requestModel.setUuid(AppUtils.getDeviceId(this.mContextActivity));
        requestModel.setPushId(this.sharedPrefs.getValue("DEVICE_TOKEN", ""));
        requestModel.setAdvertisingID(this.sharedPrefs.getValue("AdvertisingIdClient", ""));
        // An empty "USERID" means the device registers for the first time; otherwise the existing
        // device record is updated.
        if (AppUtils.isEmpty(userId)) {
            AccountController.registerDevice(this.mContextActivity, requestModel, callback);
        } else {
            AccountController.updateDevice(this.mContextActivity, requestModel, callback);
        }
    }
}

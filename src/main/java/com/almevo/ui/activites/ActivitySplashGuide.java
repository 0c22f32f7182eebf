/*
 * Splash screen that works out how the app was opened and logs an app-open event with that source.
 * It also seeds the city list, registers the device and push, and after a short delay routes to
 * home, interest selection or OTP sign-in. viewInitialized may first fetch a deferred app link and
 * then always goes on to processIntent. processIntent gathers deep-link values into deepLinkExtras
 * and sets hasDeepLink, then calls registerDevice, which posts navigateNext. deepLinkUrl,
 * hasDeepLink and deepLinkExtras carry state from intent processing into navigateNext and
 * openHome, which passes deepLinkExtras on to the home screen.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.moengage.push.PushHelper;
import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.controller.GcmHelper;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalCityList;
import com.almevo.datamodals.ModalResponseRegisterOrUpdateDevice;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.onbording.ActivityCreateOtp;
import com.almevo.ui.activites.onbording.ActivitySelectYourInterest;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.OldPrefMigrator;
import com.almevo.utility.CommonUtils;

import java.io.IOException;

import org.json.JSONObject;

public class ActivitySplashGuide extends GcmHelper {


    SharedPrefUtils prefUtils;
    /**
     * Holds the launching intent's data URI string; it is null when the intent has no data.
     */
    String dataUrl = "";
    String pendingText = "";

    @Bind(R.id.splash_loader_image)
    ImageView splashLoaderImage;
    @Bind(R.id.splash_loader)
    RelativeLayout splashLoader;
    /**
     * Set only from a deferred app link's target_url, and it takes priority over every other route
     * in navigateNext.
     */
    private String deepLinkUrl;
    /**
     * Collects the values forwarded to the home screen, such as deep_home_url, post_data, MESSAGE
     * and the browser referrer.
     */
    Bundle deepLinkExtras = new Bundle();
    /**
     * Read from "OPENMODE" in the bundle, and 0 when that key is absent.
     */
    int openMode = 0;
    /**
     * Becomes true when the intent data or the bundle carries a deep URL, and it then sends the
     * user straight home whatever their sign-in state.
     */
    boolean hasDeepLink = false;

    @Override
    protected int contentViewId() {
        return R.layout.activity_guide_splash;
    }


    @Override
    protected void viewInitialized() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        // The deferred link is fetched only when online, with no stored USERID, and when the
        // stored network type is not "2G"; every other case goes straight to processIntent.
        if (CommonUtils.isNetworkAvailable(mContextActivity) && sharedPrefs.getValue("USERID", "").trim().length() <= 0 && !sharedPrefs.getValue("NETWORK_TYPE", "").equals("2G")) {
            AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
                @Override
                public void onDeferredAppLinkDataFetched(final AppLinkData appLinkData) {
                    // If the screen is gone when the callback fires, nothing runs at all.
                    // Otherwise the work moves to the UI thread before touching activity state.
                    if (isOnScreen) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (appLinkData != null) {
                                    Bundle bundle = appLinkData.getArgumentBundle();
                                    String appLinkUrl = bundle.getString("target_url");
                                    // Each branch ends in processIntent; only a non-blank
                                    // target_url is kept, in deepLinkUrl.
                                    if (appLinkUrl != null && appLinkUrl.trim().length() > 0) {
                                        deepLinkUrl = appLinkUrl;
                                        processIntent();
                                    } else {
                                        processIntent();
                                    }
                                } else {
                                    processIntent();
                                }
                            }
                        });


                    }

                }
            });
        } else {
            processIntent();
        }
    }

    private void processIntent() {

        Intent intent = getIntent();
        int openFrom = 0;

        if (intent != null) {
            dataUrl = intent.getDataString();

            if (dataUrl != null && dataUrl.trim().length() > 0) {
                PushHelper.handleIntent(intent);
                deepLinkExtras.putString("deep_home_url", dataUrl);
                hasDeepLink = true;
                // openFrom codes: 0 means none, 1 means browser referrer, 2 means deep URL. Later
                // assignments win. For example, a bundle holding both deep_home_url and a browser
                // application_id ends with 1, so the source is logged as "Deeplink".
                openFrom = 2;
                // Only the copying of extra values is guarded; a failure here keeps the deep URL
                // already stored.
                try {
                    if (intent.hasExtra("post_data")) {
                        String post_data = intent.getStringExtra("post_data");
                        if (post_data != null && post_data.trim().length() > 0) {
                            deepLinkExtras.putString("post_data", post_data);
                        }

                        String message = intent.getStringExtra("MESSAGE");
                        if (message != null && message.trim().length() > 0) {
                            deepLinkExtras.putString("MESSAGE", message);
                        }
                    }
                } catch (Exception e) {

                }
            }

        }
        String notificationeventType = "";
        String appRefferal = "";
        boolean isOurServer = false;
        if (intentBundle != null) {
            openMode = intentBundle.getInt("OPENMODE");
            // A bundle deep URL overwrites any deep_home_url taken from the data URI just above.
            String notificationDeepUrl = intentBundle.getString("deep_home_url");
            if (notificationDeepUrl != null && notificationDeepUrl.trim().length() > 0) {
                hasDeepLink = true;
                deepLinkExtras.putString("deep_home_url", notificationDeepUrl);
                deepLinkExtras.putBoolean("ISNOTIFICATION", intentBundle.getBoolean("ISNOTIFICATION"));
                openFrom = 2;
            }
            String post_data = intentBundle.getString("post_data");
            if (post_data != null && post_data.trim().length() > 0) {
                deepLinkExtras.putString("post_data", post_data);
            }

            // MESSAGE is read from the intent itself, while the other values come from
            // intentBundle.
            String message = intent.getStringExtra("MESSAGE");
            if (message != null && message.trim().length() > 0) {
                deepLinkExtras.putString("MESSAGE", message);
            }
            appRefferal = intentBundle.getString("com.android.browser.application_id");
            if (appRefferal != null && appRefferal.trim().length() > 0) {
                deepLinkExtras.putString("com.android.browser.application_id", appRefferal);
                openFrom = 1;
            }
            isOurServer = intentBundle.getBoolean("isOurSerever");
            notificationeventType = intentBundle.getString("notification_event_type");
        }
        // A null or blank event type becomes "NA", so the analytics property always has a value.
        if (notificationeventType == null || notificationeventType.trim().length() <= 0) {
            notificationeventType = "NA";
        }


        prefUtils = SharedPrefUtils.getInstance(mContextActivity);

        // Old preferences are migrated while OLDPREFERENCECOMPARED reads false, which is its
        // default.
        if (!prefUtils.getValue("OLDPREFERENCECOMPARED", Boolean.valueOf(false))) {
            OldPrefMigrator.migrateOldPreferences(prefUtils, mContextActivity);


        }
        try {
            JSONObject properties = new JSONObject();
            // "NA" is the default, and it is replaced only for deep-URL opens.
            properties.put(AnalyticsKeys.NOTIFICATION_TYPE, "NA");
            if (openFrom == 1) {
                properties.put(AnalyticsKeys.OPEN_SOURCE, "Deeplink");


            } else if (openFrom == 2) {

                // Code 2 is logged as "Notification" even when the URL came from the intent data.
                // isOurServer then chooses between the notification's own event type and
                // "Marketing".
                properties.put(AnalyticsKeys.OPEN_SOURCE, "Notification");

                if (isOurServer) {
                    properties.put(AnalyticsKeys.OPEN_SOURCE, "Notification");
                    properties.put(AnalyticsKeys.NOTIFICATION_TYPE, notificationeventType);
                } else {

                    properties.put(AnalyticsKeys.NOTIFICATION_TYPE, "Marketing");

                }


            } else {
                // ISFIRSTOPENAPP defaults to true, so the first plain launch logs "Install" and
                // clears the flag; later plain launches log "Organic".
                if (prefUtils.getValue("ISFIRSTOPENAPP",
                        Boolean.valueOf(true))) {
                    prefUtils.saveValue("ISFIRSTOPENAPP", false);
                    properties.put(AnalyticsKeys.OPEN_SOURCE, "Install");

                } else {
                    properties.put(AnalyticsKeys.OPEN_SOURCE, "Organic");

                }

            }
            if (appRefferal != null && appRefferal.trim().length() > 0) {
                properties.put(AnalyticsKeys.REFERRER, appRefferal);
            } else {
                properties.put(AnalyticsKeys.REFERRER, "NA");
            }
            prefUtils.saveValue("OPENAPPUPDATETIME", System.currentTimeMillis());
            CommonUtils.trackEvent(mContextActivity, properties, AnalyticsEvents.APP_OPEN);
            // IS_SELLER is added after trackEvent, so only the user attributes sent next carry it,
            // because the same JSON object is reused.
            properties.put(AnalyticsKeys.IS_SELLER, prefUtils.getValue("isSeller", Boolean.valueOf(false)));

            CommonUtils.sendUserAttributes(properties);
        } catch (Exception e) {
        }
        // The bundled city list is parsed and stored only while the pref is empty. If parsing
        // yields no cities, nothing is saved and the next launch tries again.
        String cityList = prefUtils.getValue("CITYLIST", "");
        if (cityList == null || cityList.trim().length() <= 0) {

            String response = AppUtils.readRawResource(mContextActivity, R.raw.cities);
            ModalCityList modalCityList = JsonUtils.getGson().fromJson(response, ModalCityList.class);
            if (modalCityList != null && modalCityList.getCities() != null) {
                prefUtils.saveValue("CITYLIST", JsonUtils.getGson().toJson(modalCityList.getCities()));
            }

        }
        registerDevice();
        trackHomeOpen();

    }

    private void registerDevice() {
        // Everything below, including the delayed navigation, runs only when checkPlayServices
        // returns true.
        if (checkPlayServices()) {

            if (sharedPrefs != null) {
                // The advertising id is fetched only once, while none is stored; the fetch runs in
                // the background and does not hold up navigation.
                String AdvertisingId = sharedPrefs.getValue("AdvertisingIdClient", "");
                if (AdvertisingId == null || AdvertisingId.trim().length() <= 0) {
                    fetchAdvertisingId();
                }
            }
            String USERIS = sharedPrefs.getValue("USERID", "");
            String userToke = sharedPrefs.getValue("userToken", "");

            // A known user without a stored token gets a direct server registration using the
            // device id.
            if (!AppUtils.isEmpty(USERIS) && AppUtils.isEmpty(userToke)) {


                registerDeviceWithServer(USERIS, AppUtils.getDeviceId(mContextActivity));
            }
            // Push registration runs for users without an id, or when TOKENGENERATED is set.
            boolean reregister = sharedPrefs.getValue("TOKENGENERATED", Boolean.valueOf(false));
            if (AppUtils.isEmpty(USERIS) || reregister) {
                registerForPush(USERIS, new ActionCallbacks.ResponseCallback() {
                    @Override
                    public void onSuccessResponse(Object response) {
                        handleResponse((ModalResponseRegisterOrUpdateDevice) response);

                    }

                    // Only the non-null fields of the response overwrite stored prefs, and the
                    // response may arrive after navigation has already happened.
                    public void handleResponse(ModalResponseRegisterOrUpdateDevice response) {
                        if (response != null) {
                            String deviceId = response.getDeviceId();
                            if (deviceId != null) {
                                sharedPrefs.saveValue("DEVICEID",
                                        deviceId);
                            }

                            String deviceToken = response.getToken();
                            if (deviceToken != null) {
                                sharedPrefs.saveValue("userToken", deviceToken);
                            }
                            String userId = response.getUid();
                            if (userId != null) {
                                sharedPrefs.saveValue("USERID", userId);
                            }
                        }
                    }
                });


            }
            // Navigation waits 2000 ms on the current thread's looper. The isOnScreen check stops
            // a late navigation after the user has left the screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isOnScreen) {
                        navigateNext();

                    }
                }
            }, 2000);

            if (!AppUtils.isEmpty(USERIS) && sharedPrefs.getValue("SIGININ", Boolean.valueOf(false))) {

            }

        }
    }


    private void navigateNext() {

        // A deferred app-link URL wins over everything else and replaces any deep_home_url
        // collected earlier.
        if (deepLinkUrl != null && deepLinkUrl.trim().length() > 0) {
            deepLinkExtras.putString("deep_home_url", deepLinkUrl);
            openHome();

        } else {
            boolean isSignedIn = sharedPrefs.getValue("SIGININ",
                    Boolean.valueOf(false));

            // Example: with no deep link, not skipped, signed in and SELECTED_INTEREST false, the
            // user goes to interest selection. Not signed in leads to OTP with a slide-up
            // animation.
            if (hasDeepLink || sharedPrefs.getValue("SKIPP_USER", Boolean.valueOf(false))) {
                openHome();
            } else {
                if (isSignedIn) {
                    if (!sharedPrefs.getValue("SELECTED_INTEREST", Boolean.valueOf(false))) {
                        switchActivity(ActivitySelectYourInterest.class, true);

                    } else {
                        openHome();
                    }
                } else {
                    switchActivity(ActivityCreateOtp.class, true);
                    overridePendingTransition(R.anim.slide_in_up,
                            R.anim.stay);

                }
            }
        }


    }


    private void trackHomeOpen() {


        // The page-view hit (category "ui", action "open", label "HomePage") is skipped when the
        // application or its tracker is null.
        if (ApplicationAlmevo.getInstance() != null && ApplicationAlmevo.getInstance().getDefaultTracker() != null) {
            Tracker mTracker = ApplicationAlmevo.getInstance().getDefaultTracker();
            mTracker
                    .send(new HitBuilders.EventBuilder("ui", "open").setLabel("HomePage").build());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9 with RESULT_OK closes the splash; any other result leaves it open.
        if (requestCode == 9) {

            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    private void openHome() {
        // Home is opened with a cleared back stack and with the collected deep-link extras
        // attached to its intent.
        switchActivityCleanHistory(ActivityHome.class,
                new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtras(deepLinkExtras);
                    }
                });
        finish();
        // Called after finish, this sets the fade animation for leaving the splash.
        overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow);
    }


    private void fetchAdvertisingId() {

        // The advertising id lookup blocks and is refused on the main thread, so it runs on a new
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = null;
                    try {
                        // Each Play Services or IO failure leaves adInfo null, and then nothing is
                        // saved.
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContextActivity);
                    } catch (GooglePlayServicesRepairableException t) {
                    } catch (GooglePlayServicesNotAvailableException d) {
                    } catch (IOException e) {
                    }
                    String advertisingId = null;
                    try {
                        if (adInfo != null)
                            advertisingId = adInfo.getId();
                    } catch (Exception e) {

                    }
                    // Use the advertising id
                    {
                        // Only a non-blank id is saved, so a failed fetch leaves the key empty and
                        // registerDevice tries again on the next launch.
                        if (sharedPrefs != null) {
                            if (advertisingId != null && advertisingId.trim().length() > 0) {
                                sharedPrefs.saveValue("AdvertisingIdClient", advertisingId);
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }
        }).start();


    }

}

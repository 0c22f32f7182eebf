/*
 * Loads the user's notification settings from the server and keeps the medium list in the public
 * mediumSettings field for the adapters to edit. On Done, it writes that list back into the loaded
 * NotificationSetting and sends it in an update request. Done does nothing until the load has
 * succeeded. isOnProcess blocks a second save while one is in flight, and each of the four
 * overridden update callbacks clears it.
 */
package com.almevo.ui.activites;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.NotificationSettingParentAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.notificationSetting.NotificationMediumSetting;
import com.almevo.datamodals.notificationSetting.NotificationSetting;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The user's notification settings: per medium (Push, Email, SMS) the events that notify. The
 * adapters tick events in mediumSettings and show topDoneButton; Done saves the settings.
 */
public class ActivityNotificationSettings extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.top_done_button)
    public View topDoneButton;
    @Bind(R.id.recyclerView_notification_settings)
    RecyclerView recyclerViewNotificationSettings;

    /**
     * Starts empty and is replaced by the server's list on load; whatever this field holds when
     * Done is tapped is what gets saved.
     */
    public List<NotificationMediumSetting> mediumSettings = new ArrayList<>();
    /**
     * This class only ever clears it, after a successful save.
     */
    public boolean settingsChanged;
    /**
     * The full settings object from the load; it stays null until the load succeeds, which keeps
     * Done inert.
     */
    NotificationSetting notificationSetting;
    SharedPrefUtils prefs;

    @Override
    protected int contentViewId() {
        return R.layout.activity_notification_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        prefs = SharedPrefUtils.getInstance(mContextActivity);
        topDoneButton.setVisibility(View.GONE);
        topDoneButton.setOnClickListener(this);
        recyclerViewNotificationSettings.setLayoutManager(new LinearLayoutManager(mContextActivity));
        // When offline, the list keeps its layout manager but gets no adapter, and nothing retries
        // the load.
        if (!CommonUtils.checkInternetAndNotify(mContextActivity))
            return;
        ApiClient.getService(prefs).getNotificationSettings(prefs.getValue("USERID", "")).enqueue(new ApiCallback<NotificationSetting>(mContextActivity, true, true, ApiConstants.USER_PROFILE, "blocking") {
            @Override
            protected void onSuccessStatus200(NotificationSetting response) {
                // Drops the response if the screen has gone or the body lacks settings, leaving
                // the fields as they were.
                if (!isOnScreen || response == null || response.getSettings() == null)
                    return;
                notificationSetting = response;
                mediumSettings = response.getSettings().getNotificationMediumSettings();
                // The adapter receives a shallow copy of the list, so its row order is its own,
                // but the NotificationMediumSetting objects are the same ones Done saves.
                recyclerViewNotificationSettings.setAdapter(new NotificationSettingParentAdapter(mContextActivity, new ArrayList<>(mediumSettings), ActivityNotificationSettings.this));
            }

            @Override
            protected void onSuccessStatus200Null() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Returns early when settings never loaded, a save is already running, or the device is
        // offline.
        if (notificationSetting == null || isOnProcess || !CommonUtils.checkInternetAndNotify(mContextActivity))
            return;
        isOnProcess = true;
        // Writes the edited list back into the loaded object so that the update request carries
        // it.
        notificationSetting.getSettings().setNotificationMediumSettings(mediumSettings);
        ApiClient.getService(prefs).updateNotificationSettings(prefs.getValue("USERID", ""), notificationSetting).enqueue(new ApiCallback<NotificationSetting>(mContextActivity, true, true, ApiConstants.UPDATE_USER, "blocking") {
            @Override
            protected void onSuccessStatus200(NotificationSetting response) {
                // isOnProcess and settingsChanged are reset even when off screen; only the UI
                // updates wait on isOnScreen.
                isOnProcess = false;
                settingsChanged = false;
                if (isOnScreen) {
                    topDoneButton.setVisibility(View.GONE);
                    AppUtils.showToast(mContextActivity, getString(R.string.settings_saved));
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                isOnProcess = false;
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                // Keeps the base class handling, then releases isOnProcess so that Done can be
                // tapped again.
                super.onSuccessStatusNon200(statusCode, message);
                isOnProcess = false;
                if (isOnScreen)
                    CommonUtils.showMessage(statusCode, message, mContextActivity);
            }

            @Override
            public void onFailure(Call<NotificationSetting> call, Throwable t) {
                super.onFailure(call, t);
                isOnProcess = false;
            }
        });
    }
}

/*
 * Shows an onboarding screen that invites the user to set up a shop, and logs an analytics event
 * both when the view is ready and when the proceed button is tapped. BaseActivity gets the layout
 * from contentViewId and calls viewInitialized, and ButterKnife.bind in onCreate fills btnProceed.
 * Tapping proceed opens the home screen, stores a preference flag and then opens shop setup with a
 * Welcome source extra. The screen closes itself only when a child started with request code 99
 * returns RESULT_OK.
 */
package com.almevo.ui.activites.onbording;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.activites.shop_setup.ActivityShopSetup;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

public class ActivityUpgradingSeller extends BaseActivity {

    //===============================================================================================
    //                          WIDGET LIFE CYCLE
    //===============================================================================================

    @Bind(R.id.btn_proceed)
    ButtonLoadingIndicator btnProceed;

    @Override
    protected int contentViewId() {
        return R.layout.activity_onbording_update_shop;
    }

    @Override
    protected void viewInitialized() {
        // The label comes from the update_shop string resource, upper-cased for display on the
        // custom loading button.
        btnProceed.setButtonText(getResources().getString(R.string.update_shop).toUpperCase());
        // Any exception from building the JSON or from tracking is swallowed, so an analytics
        // error does not stop the screen from setting up.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalyticsKeys.SCREEN_NAME, "Welcome");
            CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.ONBOARDING_VIEWED);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind field is filled only here, so btnProceed must not be used before this call
        // completes.
        ButterKnife.bind(this);
    }

    //===============================================================================================
    //                      WIDGET CALL BACK
    //===============================================================================================


    @OnClick(R.id.btn_proceed)
    public void onClick() {
        // Same swallow-all handling as in viewInitialized: a tracking error never prevents the
        // navigation below.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalyticsKeys.SCREEN_NAME, "Update Shop Onboarding");
            CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.UPDATE_SHOP_CLICKED);
        } catch (Exception e) {

        }

        // Home is launched first and shop setup last; between them the SELECTED_SHOP_SETIP flag is
        // saved as true in shared preferences.
        switchActivity(ActivityHome.class, false);
        SharedPrefUtils.getInstance(mContextActivity).saveValue("SELECTED_SHOP_SETIP", true);
        switchActivity(ActivityShopSetup.class, true, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra(AnalyticsKeys.SOURCE, "Welcome");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 99 with RESULT_OK closes this screen; any other code or result leaves
        // it open.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}

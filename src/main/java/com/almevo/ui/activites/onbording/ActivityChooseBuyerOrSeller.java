/*
 * Welcome screen that lets a user either set up a shop or go shopping. It records an analytics
 * event with screen name Welcome when it opens and on each choice. Set-up opens ActivityAddProduct
 * flagged through fromUpdateKey, and go-shopping opens ActivitySelectYourInterest; both pass 3 to
 * switchActivity. When a result with that code returns RESULT_OK, this screen finishes, so the
 * user does not come back to the choice.
 */
package com.almevo.ui.activites.onbording;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityAddProduct;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

public class ActivityChooseBuyerOrSeller extends BaseActivity {
    @Bind(R.id.lyt_fl_toolbar_container)
    FrameLayout lytFlToolbarContainer;
    @Bind(R.id.button_setup_almevo)
    TextView buttonSetupAlmevo;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.btn_proceed)
    ButtonLoadingIndicator btnProceed;

    @Override
    protected int contentViewId() {
        return R.layout.activity_choose_buyer_seller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void viewInitialized() {
        // Any exception from building or sending the view event is swallowed, so the button label
        // below is still set.
        try {

            JSONObject extras = new JSONObject();
            extras.put(AnalyticsKeys.SCREEN_NAME, "Welcome");
            CommonUtils.trackEvent(mContextActivity, extras, AnalyticsEvents.CHOOSE_BUYER_SELLER_VIEW);
        } catch (Exception e) {

        }
        // The proceed button's label is set here in code through
        // ButtonLoadingIndicator.setButtonText.
        btnProceed.setButtonText("GO SHOPPING");
    }

    @OnClick({R.id.button_setup_almevo, R.id.btn_proceed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_setup_almevo:

                try {

                    JSONObject extras = new JSONObject();
                    extras.put(AnalyticsKeys.SCREEN_NAME, "Welcome");
                    CommonUtils.trackEvent(mContextActivity, extras, AnalyticsEvents.SETUP_SHOP_CLICK);
                } catch (Exception e) {

                }
                switchActivity(ActivityAddProduct.class, 3, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        // Sends true under ActivityAddProduct's fromUpdateKey extra.
                        intent.putExtra(ActivityAddProduct.fromUpdateKey, true);
                    }
                });
                break;
            case R.id.btn_proceed:
                try {

                    JSONObject extras = new JSONObject();
                    extras.put(AnalyticsKeys.SCREEN_NAME, "Welcome");

                    CommonUtils.trackEvent(mContextActivity, extras, AnalyticsEvents.GO_SHOPPING_CLICK);
                } catch (Exception e) {

                }
                // Passes no IntentArgsSetter, so no extras are supplied from this side.
                switchActivity(ActivitySelectYourInterest.class, 3, null);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Example: a RESULT_OK with code 3 from either branch closes this screen. RESULT_CANCELED,
        // such as from backing out of the next screen, leaves it open for another choice.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}

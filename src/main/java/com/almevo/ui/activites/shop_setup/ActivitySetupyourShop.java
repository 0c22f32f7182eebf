/*
 * Shows how far the user's shop setup has got and routes to the screens that fill in each part. On
 * every resume, loadShopStatus fetches the profile for the stored USERID, and applyProfile stores
 * it in shopUser and paints the percentage text, its color and the progress bar. onClick opens the
 * section screens and passes the source-screen title along. Proceeding and going back both pass
 * through confirmLeave, which, once a profile has loaded, holds the user in a confirmation dialog
 * while courier or payment setup is still missing.
 */
package com.almevo.ui.activites.shop_setup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivitySetupyourShop extends BaseActivity {
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.textview_percentage)
    TextView textviewPercentage;
    @Bind(R.id.cstmProgressBar)
    ProgressBar cstmProgressBar;
    @Bind(R.id.basic_details_layout)
    LinearLayout basicDetailsLayout;
    @Bind(R.id.courier_delivery_layout)
    LinearLayout courierDeliveryLayout;
    @Bind(R.id.payment_settings_layout)
    LinearLayout paymentSettingsLayout;
    @Bind(R.id.about_shop_layout)
    LinearLayout aboutShopLayout;
    @Bind(R.id.button_proceed)
    Button buttonProceed;

    /**
     * Set in viewInitialized, then read inside the click and API callbacks for the stored USERID.
     */
    SharedPrefUtils sharedPrefs;
    /**
     * Null until the first successful profile response. While it is null, confirmLeave lets the
     * user leave without a dialog, and the what's-left screen gets no completion status.
     */
    User shopUser;
    /**
     * Source title forwarded to the section screens and sent with the viewed event.
     */
    String shopTitle = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_setupyour_shop;
    }

    @Override
    protected void viewInitialized() {
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        if (intentBundle != null)
            shopTitle = intentBundle.getString(AnalyticsKeys.SOURCE_SCREEN);
        // A missing or blank value, such as "  ", falls back to the fixed title, so the analytics
        // property and the forwarded extra always have a title.
        if (shopTitle == null || shopTitle.trim().length() <= 0)
            shopTitle = "Shop Setup";

        // Any failure while building or sending the event is swallowed, so analytics cannot stop
        // the screen from opening.
        try {
            JSONObject property = new JSONObject();
            property.put(AnalyticsKeys.PROPERTY_SOURCE, shopTitle);
            CommonUtils.trackEvent(mContextActivity, property, AnalyticsEvents.SHOP_SETUP_VIEWED);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the layout; they stay null until this call.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.button_proceed, R.id.back_button, R.id.courier_delivery_layout,
            R.id.basic_details_layout, R.id.button_whats_left,
            R.id.payment_settings_layout, R.id.about_shop_layout
    })
    public void onClick(View view) {
        // Proceed and back act only when confirmLeave returns true. Otherwise the dialog it shows
        // performs the same action if the user confirms.
        switch (view.getId()) {
            case R.id.button_proceed:
                if (confirmLeave(true))
                    openProfileAndFinish();
                break;
            case R.id.back_button:
                if (confirmLeave(false))
                    finish();
                break;
            case R.id.courier_delivery_layout:
                switchActivity(ActivityCourierDeliverySettings.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra(AnalyticsKeys.SOURCE_SCREEN, shopTitle);
                    }
                });
                break;
            case R.id.basic_details_layout:
                // Unlike the other section screens, this one always receives the fixed title "Shop
                // Setup" rather than shopTitle.
                switchActivity(ActivityShopSetupBasicDetails.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra(AnalyticsKeys.SOURCE_SCREEN, "Shop Setup");
                    }
                });
                break;
            case R.id.payment_settings_layout:
                switchActivity(ActivityPaymentSettings.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra(AnalyticsKeys.SOURCE_SCREEN, shopTitle);
                    }
                });
                break;
            case R.id.about_shop_layout:
                // Uses the switchActivity form that takes the number 11 in place of the boolean.
                // It also passes the stored USERID (an empty string when unset) and MODE 1.
                switchActivity(ActivityAboutShop.class, 11, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("USERID", sharedPrefs.getValue("USERID", ""));
                        intent.putExtra("MODE", 1);
                        intent.putExtra(AnalyticsKeys.SOURCE_SCREEN, shopTitle);
                    }
                });
                break;
            case R.id.button_whats_left:
                switchActivity(ActivityShopSetupWhstsLeft.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        // Before the profile loads, the screen opens without the completion-status
                        // extra.
                        if (shopUser != null) {
                            intent.putExtra(AnalyticsKeys.SHOP_COMPLETE_STATUS, shopUser.getShopCompleteStatus());
                        }
                    }
                });
                // Applied right after starting the activity, so that screen slides up while this
                // one stays in place.
                overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                break;
        }
    }

    /**
     * Opens the profile for the stored user, then reports the proceed event with the completion
     * status when a profile has loaded. setResult and finish sit outside the try, so this screen
     * closes with RESULT_OK even if opening the profile or tracking throws.
     */
    private void openProfileAndFinish() {
        try {
            switchActivity(ActivityProfile.class, false, new IntentArgsSetter() {
                @Override
                public void setArgsIntent(Intent intent) {
                    intent.putExtra("SELECTDUSERID", sharedPrefs.getValue("USERID", ""));
                }
            });
            if (shopUser != null) {
                JSONObject property = new JSONObject();
                property.put(AnalyticsKeys.SHOP_COMPLETE_STATUS, shopUser.getShopCompleteStatus());
                CommonUtils.trackEvent(mContextActivity, property, AnalyticsEvents.SHOP_SETUP_PROCEED);
            }
        } catch (Exception e) {

        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void loadShopStatus() {
        // Fetches the profile for the stored USERID, or for an empty string when none is stored. A
        // 200 response with a body goes to applyProfile, and a non-200 one is shown as a message.
        // Because onResume calls this, returning from any section screen refreshes the percentage.
        ApiClient.getService(sharedPrefs).getUserProfile(sharedPrefs.getValue("USERID", "")).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.USER_PROFILE, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                applyProfile((ModalUserProfile) response);
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                super.onFailure(call, throwable);
                // isOnScreen guards these callbacks, so a response that arrives after the screen
                // is gone does not touch its views.
                if (isOnScreen) {
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {

                }
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                if (isOnScreen) {

                    // Only while the screen is showing is the flag reset and the status code and
                    // message shown to the user.
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, mContextActivity);

                }
            }

            // Does nothing unless the screen is showing and both the profile and its response are
            // non-null. For a status of 55 the text reads "55% Complete" and the bar is set to 55.
            // Because 55 is at least 40 but under 60, the bar gets the progress_lessthan_60
            // drawable.
            protected void applyProfile(ModalUserProfile profile) {
                if (isOnScreen && profile != null && profile.getUserProfileResponse() != null) {
                    shopUser = profile.getUserProfileResponse();
                    textviewPercentage.setTextColor(Color.parseColor(CommonUtils.getScoreColor(profile.getUserProfileResponse().getShopCompleteStatus())));
                    textviewPercentage.setText(profile.getUserProfileResponse().getShopCompleteStatus() + "% Complete");
                    cstmProgressBar.setProgress(profile.getUserProfileResponse().getShopCompleteStatus());
                    try {
                        int percentage = profile.getUserProfileResponse().getShopCompleteStatus();

                        // Thresholds are checked lowest first, so the bands are under 40, 40 to
                        // 59, 60 to 79, and 80 or more for the default horizontal drawable.
                        if (percentage < 40)
                            cstmProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_less_then_40));
                        else if (percentage < 60)
                            cstmProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_lessthan_60));
                        else if (percentage < 80)
                            cstmProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_less_than_80));
                        else
                            cstmProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progress_bar_horizontal));
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps shopUser and the bar current after a section screen
        // returns.
        loadShopStatus();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation as the on-screen back button.
        if (confirmLeave(false))
            super.onBackPressed();
    }

    /**
     * Returns true, meaning the caller may go ahead, when no profile has loaded or when both
     * courier and payment are selected. Otherwise it shows the confirmation dialog and returns
     * false. Confirming there opens the profile and finishes when leave is true, or only finishes
     * when it is false. Cancel just closes the dialog.
     */
    public boolean confirmLeave(final boolean leave) {
        if (shopUser != null && (!shopUser.isCourierSelected() || !shopUser.isPaymentSelected())) {
            // The visible display frame sizes the dialog. For example, a 1080 by 1920 frame gives
            // 907 by 1612 at 84 percent, with the int casts dropping the fractions.
            Rect displayRectangle = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            final Dialog dialog = new Dialog(mContextActivity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Removes the default dialog background so only the inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view1 = LayoutInflater.from(mContextActivity).inflate(R.layout.dialog_almevo_setup_conformation, null);
            TextView btnProced = (TextView) ButterKnife.findById(view1, R.id.button_proceed); // approve button
            TextView btnCancel = (TextView) ButterKnife.findById(view1, R.id.button_cancel); //cancel button
            btnProced.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (leave)
                        openProfileAndFinish();
                    else
                        finish();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view1);
            dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84),
                    (int) (displayRectangle.height() * 0.84));
            dialog.show();
            return false;
        } else
            return true;

    }

}

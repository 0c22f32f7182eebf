/*
 * Screen in the shop setup flow where the seller picks a theme colour from a four-column grid and
 * saves it. On start it reads the flow flag and analytics source from the launching bundle, seeds
 * a default colour and builds the grid. It then fetches the user profile to replace the default
 * with the stored colour, and any failure of that fetch closes the screen. Proceed posts the
 * chosen colour for the stored user id, guarded by isOnProcess so only one save runs at a time.
 * After a save it either opens the courier delivery settings step with request code 99 and
 * finishes once that step returns OK, or returns OK to its caller directly.
 */
package com.almevo.ui.activites.shop_setup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.shop_setup.TheamColorAdapterShopSetup;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalOtpVerification;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityShopSetupIdentityTheamColor extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.button_proceed)
    Button buttonProceed;

    /**
     * Assigned in setupColorGrid; both network calls read the user id from it, so it must be set
     * before either request starts.
     */
    SharedPrefUtils prefs;
    /**
     * Sent as the "color" value of the save request; it starts as a default, may be replaced by
     * the stored profile colour, and is public, so other classes can also write it.
     */
    public String selectedColor = "";

    TheamColorAdapterShopSetup adapter;
    /**
     * True when the launching bundle sets SHOPSETUPFLOW; decides whether a successful save moves
     * on to the next setup screen or just returns to the caller.
     */
    boolean shopSetupFlow = false;
    String sourceName="";

    @Override
    protected int contentViewId() {
        return R.layout.activity_shopsetup_identity_themcolor;
    }

    @Override
    protected void viewInitialized() {
        // Seeded before the profile request so proceed has a non-blank colour even if the profile
        // carries none or its reply is still pending.
        selectedColor = "#e55b41";
        CommonUtils.trackLegacyAction(AnalyticsEvents.THEME_COLOR);
        if (intentBundle != null) {
            shopSetupFlow = intentBundle.getBoolean("SHOPSETUPFLOW");
            // getString gives null when the key is absent, replacing the empty default; the value
            // is only forwarded into analytics and the next screen's bundle.
            sourceName=intentBundle.getString(AnalyticsKeys.SOURCE);
        }
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        textHeadeTitle.setText("Theme Color");

        // Order matters: setupColorGrid assigns prefs and adapter, which loadUserColor then uses
        // for the request and for refreshing the grid.
        setupColorGrid();
        loadUserColor();

    }


    public void setupColorGrid() {
        prefs = SharedPrefUtils.getInstance(mContextActivity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContextActivity, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives this activity, so it has a handle back to the screen and its
        // fields.
        adapter = new TheamColorAdapterShopSetup(mContextActivity, this);
        recyclerView.setAdapter(adapter);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);   //Resolve The annotation
    }

    @OnClick({R.id.button_proceed, R.id.back_button})
    public void onClick(View mView) {
        switch (mView.getId()) {


            case R.id.button_proceed:
                // Ignores taps while a save is in flight; the flag is set in submitColor and
                // cleared by its callback.
                if (isOnProcess) return;
                if (CommonUtils.isNetworkAvailable(mContextActivity)) {
                    // A blank colour, for example one made only of spaces, fails the trim check
                    // and shows the yourshop_yourbrand message instead of saving.
                    if (selectedColor.trim().length() > 0) {
                        submitColor();
                    } else {
                        AppUtils.showToast(mContextActivity, getResources().getString(R.string.yourshop_yourbrand));
                    }

                } else {
                    AppUtils.showToast(mContextActivity, getResources().getString(R.string.no_internet_message));
                }
                break;


            case R.id.back_button:
                finish();
                break;

            default:
                break;
        }
    }


    private void submitColor() {
        // Checked again here so a direct call cannot start a second request while one is running.
        if (isOnProcess) return;
        isOnProcess = true;

        final HashMap<String, Object> body = new HashMap<>();
        body.put("color", selectedColor);


        // The colour is sent as the body {"color": selectedColor} with the user id from the USERID
        // preference, which falls back to an empty id if none is stored.
        ApiClient.getService(prefs).submitUserVerification(prefs.getValue("USERID", ""), body)
                .enqueue(new ApiCallback<ModalOtpVerification>(mContextActivity, true, true, ApiConstants.SAVE_COLOR, "blocking") {

                    @Override
                    protected void onSuccessStatus200(ModalOtpVerification mData) {
                        onColorSaved(mData);
                    }

                    @Override
                    public void onFailure(Call<ModalOtpVerification> call, Throwable t) {
                        // The flag is cleared only while isOnScreen holds, so a reply arriving
                        // after the screen is gone leaves its state untouched.
                        super.onFailure(call, t);
                        if (isOnScreen) {
                            isOnProcess = false;
                        }
                    }


                    // Log the change, then continue the setup flow or return to the caller
                    protected void onColorSaved(ModalOtpVerification mData) {
                        if (!isOnScreen || mData == null)
                            return;
                        isOnProcess = false;

                        // Analytics errors are swallowed so a failed event build never stops the
                        // navigation below.
                        try {
                            JSONObject eventValues = new JSONObject();
                            eventValues.put(AnalyticsKeys.SOURCE,sourceName);
                            CommonUtils.trackEvent(mContextActivity, eventValues, AnalyticsEvents.THEME_COLOR);
                        } catch (Exception e) {

                        }



                        if (shopSetupFlow) {
                            // Request code 99 is matched in onActivityResult; the next screen gets
                            // the same flow flag and source so the chain continues with consistent
                            // analytics.
                            switchActivity(ActivityCourierDeliverySettings.class, 99, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent mIntent) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("SHOPSETUPFLOW", shopSetupFlow);
                                    bundle.putString(AnalyticsKeys.SOURCE,sourceName);
                                    mIntent.putExtras(bundle);
                                }
                            });
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }


                    @Override
                    protected void onSuccessStatus200Null() {

                        if (isOnScreen) {
                            isOnProcess = false;
                        }
                    }


                    @Override
                    protected void onSuccessStatusNon200(int statusCode, String message) {
                        super.onSuccessStatusNon200(statusCode, message);
                        // Re-enables proceed and shows the server's status and message so the user
                        // can retry.
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(statusCode, message, mContextActivity);
                        }
                    }


                });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the courier step started with code 99 closes this screen, passing
        // OK on to whoever launched it; any other result leaves the user here to pick again.
        if (requestCode == 99 && resultCode == RESULT_OK) {

            setResult(RESULT_OK);
            finish();

        }


    }


    private void loadUserColor() {
        // Loads the profile to show the stored colour; unlike the save, each failure path here
        // (transport failure, empty body, non-200 status) finishes the screen.
        ApiClient.getService(prefs).getUserProfile(prefs.getValue("USERID", ""))
                .enqueue(new ApiCallback<ModalUserProfile>(mContextActivity, true, true, ApiConstants.USER_PROFILE, "blocking") {

                    @Override
                    protected void onSuccessStatus200(ModalUserProfile mData) {
                        applyProfile(mData);
                    }

                    @Override
                    public void onFailure(Call<ModalUserProfile> call, Throwable t) {
                        super.onFailure(call, t);
                        if (isOnScreen) {
                            finish();
                        }
                    }


                    // Apply the saved shop color to the grid
                    protected void applyProfile(ModalUserProfile mData) {
                        // Each link of the chain is null-checked; when the stored colour is
                        // missing, the default from viewInitialized stays selected.
                        if (!isOnScreen || mData == null || mData.getUserProfileResponse() == null || mData.getUserProfileResponse().getColor() == null) {
                            return;
                        }
                        selectedColor = mData.getUserProfileResponse().getColor();
                        // Redraws the grid after selectedColor changes; the null check covers a
                        // reply arriving with no adapter set.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();

                    }


                    @Override
                    protected void onSuccessStatus200Null() {

                        if (isOnScreen) {
                            finish();
                        }
                    }


                    @Override
                    protected void onSuccessStatusNon200(int statusCode, String message) {
                        super.onSuccessStatusNon200(statusCode, message);
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(statusCode, message, mContextActivity);
                            finish();
                        }
                    }


                });





    }


}

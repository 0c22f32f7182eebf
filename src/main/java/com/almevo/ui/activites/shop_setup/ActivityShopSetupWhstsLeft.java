/*
 * Shows how complete the seller's shop setup is and lists the tasks still open. The percentage
 * arrives in the launching bundle and is drawn at once, while a breakup request fills a list of up
 * to two labelled sections. A deep link handed to openScreen starts the resolved screen with
 * request code 99. When that screen returns, both the breakup and the profile are requested again
 * so the list and percentage reflect the new state.
 */
package com.almevo.ui.activites.shop_setup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.shop_setup.WhatsLeftParentAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.WhatsLeftParent;
import com.almevo.datamodals.responsemodal.GetWhatsLeft;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityShopSetupWhstsLeft extends BaseActivity {


    @Bind(R.id.cstmProgressBar)
    ProgressBar cstmProgressBar;
    @Bind(R.id.textview_percentage)
    TextView textviewPercentage;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.back_button)
    ImageButton backButton;

    /**
     * Set first in viewInitialized because both requests read the user id from it.
     */
    SharedPrefUtils prefs;
    /**
     * Shop completion as a whole-number percent; it drives the label, the bar's progress and its
     * drawable band in updateProgress.
     */
    int completionPercent =0;
    /**
     * Holds whichever section was built last in applyWhatsLeft; each section is created fresh
     * before being added to sections.
     */
    WhatsLeftParent currentSection;
    List<WhatsLeftParent> sections;

    @Override
    protected int contentViewId() {
        return R.layout.activity_whats_left;
    }

    @Override
    protected void viewInitialized() {
        prefs= SharedPrefUtils.getInstance(mContextActivity);
        if(intentBundle!=null){
            // getInt returns 0 when the key is missing, so the screen then starts at 0% and the
            // lowest band until a profile reload.
            completionPercent=intentBundle.getInt(AnalyticsKeys.SHOP_COMPLETE_STATUS);
        }

        // The analytics call is wrapped so a JSON error cannot stop the screen from loading.
        try{
            JSONObject eventVals=new JSONObject();
            eventVals.put(AnalyticsKeys.COMPLETION_PERCENT,completionPercent);
            CommonUtils.trackEvent(mContextActivity,eventVals,AnalyticsEvents.WHATS_LEFT);
        }catch (Exception e){

        }

        // Draws the bundle's value first; the breakup request then fills the list but does not
        // change the percentage.
        updateProgress();
        loadWhatsLeft();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);   //Resolve The annotation
    }



    @OnClick(R.id.back_button)
    public void onClick() {
        finish();
    }


    //// Get Full Profile Via Api
    private void loadProfile() {
        // Called only from onActivityResult, after a deep-linked screen returns, to fetch the
        // fresh completion status; unlike loadWhatsLeft, its callback is built with false as the
        // second flag.
        ApiClient.getService(prefs).getUserProfile(prefs.getValue("USERID", ""))
                .enqueue(new ApiCallback<ModalUserProfile>(mContextActivity, false, true, ApiConstants.USER_PROFILE, "blocking") {

                    @Override
                    protected void onSuccessStatus200(ModalUserProfile mData) {
                        applyProfile(mData);
                    }

                    @Override
                    public void onFailure(Call<ModalUserProfile> call, Throwable t) {
                        super.onFailure(call, t);
                        if (isOnScreen) {

                        }
                    }


                    // Apply the shop completion status locally
                    protected void applyProfile(ModalUserProfile mData) {
                        // A profile without its response part is ignored, leaving the percentage
                        // as it was.
                        if (!isOnScreen || mData == null || mData.getUserProfileResponse() == null) {
                            return;
                        }
                        completionPercent=mData.getUserProfileResponse().getShopCompleteStatus();
                        updateProgress();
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
                            isOnProcess = false;
                            CommonUtils.showMessage(statusCode, message, mContextActivity);
                        }
                    }


                });
    }



    //****** Load What's Left
    private void loadWhatsLeft() {
        ApiClient.getService(prefs).getProfileBreakup(prefs.getValue("USERID", ""))
                .enqueue(new ApiCallback<GetWhatsLeft>(mContextActivity, true, true, ApiConstants.USER_PROFILE, "blocking") {

                    @Override
                    protected void onSuccessStatus200(GetWhatsLeft mData) {
                        applyWhatsLeft(mData);
                    }

                    @Override
                    public void onFailure(Call<GetWhatsLeft> call, Throwable t) {
                        super.onFailure(call, t);
                        if (isOnScreen) {

                        }
                    }


                    // Apply What's Left information Locally
                    protected void applyWhatsLeft(GetWhatsLeft mData) {
                        if (!isOnScreen || mData == null ) {
                            return;
                        }

                        // Rebuilt from scratch on every reply, so a reload after a deep-linked
                        // screen replaces the old sections rather than appending to them.
                        sections   = new ArrayList<>();
                        // Payment & Delivery is added before Shop Details, and a group that is
                        // null or empty is left out, so the list holds zero, one or two sections.
                        if (mData.getPaymentDeliveryDetails() != null && mData.getPaymentDeliveryDetails().size() > 0) {
                            currentSection = new WhatsLeftParent();
                            currentSection.setLabel("Payment & Delivery");
                            currentSection.setData(mData.getPaymentDeliveryDetails());
                            sections.add(currentSection);
                        }

                        if (mData.getShopDetails() != null && mData.getShopDetails().size() > 0) {
                            currentSection = new WhatsLeftParent();
                            currentSection.setLabel("Shop Details");
                            currentSection.setData(mData.getShopDetails());
                            sections.add(currentSection);
                        }

                        // The layout manager is set again on each reply and a new adapter replaces
                        // the previous one; the activity itself is handed to the adapter.
                        AppUtils.setupLinearLayout(mContextActivity , recyclerview , null);
                        // The raw cast is needed because the adapter takes an ArrayList; sections
                        // was just created as one, so the cast holds.
                        recyclerview.setAdapter(new WhatsLeftParentAdapter(mContextActivity,(ArrayList)sections,ActivityShopSetupWhstsLeft.this));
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
                            isOnProcess = false;
                            CommonUtils.showMessage(statusCode, message, mContextActivity);
                        }
                    }


                });
    }


    //// Update progress
    private void updateProgress(){
        // getScoreColor must return a string that Color.parseColor accepts, or an
        // IllegalArgumentException escapes this method; the label reads, for example, "55%
        // Complete".
        textviewPercentage.setTextColor(Color.parseColor(CommonUtils.getScoreColor(completionPercent)));
        textviewPercentage.setText(completionPercent+"% Complete");
        cstmProgressBar.setProgress(completionPercent);

        try {
            // Bands go by upper bound: 55 fails < 40 but passes < 60, giving progress_lessthan_60,
            // while 80 or more uses custom_progress_bar_horizontal. Any resource error is
            // swallowed after the text and progress are already set.
            if (completionPercent < 40) {
                cstmProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_less_then_40));
            } else if (completionPercent < 60) {
                cstmProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_lessthan_60));
            } else if (completionPercent < 80) {
                cstmProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_less_than_80));
            } else {
                cstmProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progress_bar_horizontal));
            }
        } catch (Exception e) {
        }
    }




    public void openScreen(String deepLink){
        // A null or empty link does nothing; the event values tag the source as Whats Left.
        if(deepLink!=null && deepLink.length()>0) {
            try{
                JSONObject eventVals=new JSONObject();
                eventVals.put(AnalyticsKeys.SOURCE,"Whats Left");
                Intent mIntent = CommonUtils.resolveDeepLinkIntent(deepLink, mContextActivity,false,false,false,prefs,eventVals);
                // resolveDeepLinkIntent may give null, in which case nothing opens; otherwise
                // request code 99 ties the return to onActivityResult.
                if (mIntent != null) {
                    startActivityForResult(mIntent,99);
                }
            }catch (Exception e){
                Log.e("ActivityShopSetupWhstsLeft", "Unable to open deep link", e);
                AppUtils.showToast(mContextActivity, "Unable to open this screen");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 99 triggers both reloads whatever the result code, so even a cancelled screen
        // refreshes the list and the percentage.
        if(requestCode==99){
            loadWhatsLeft();
            loadProfile();
        }
    }
}

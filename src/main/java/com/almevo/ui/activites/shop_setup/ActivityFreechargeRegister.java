/*
 * Runs a multi-step registration screen that swaps one fragment at a time into a single container
 * and highlights a row of four step labels to match. Each show method sets currentStep, replaces
 * the container's fragment, then redraws the labels from that number. Flow starts at the T & C
 * step. onProceed then branches on the isConnected flag from the launch extras, either to the FC+
 * step or to OTP verification. The public fields hold data for the flow to share, and the kept OTP
 * fragment receives permission results forwarded from the activity.
 */
package com.almevo.ui.activites.shop_setup;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.responsemodal.FCDetailsModal;
import com.almevo.datamodals.responsemodal.FcGenerateOtp;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.fragments.shop_setup.FragmentFreechargeComplete;
import com.almevo.ui.fragments.shop_setup.FragmentFreechargeFCPlus;
import com.almevo.ui.fragments.shop_setup.FragmentFreechargeSigup;
import com.almevo.ui.fragments.shop_setup.FragmentFreechargeTC;
import com.almevo.ui.fragments.shop_setup.FragmentFreechargeVerifyOtp;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

public class ActivityFreechargeRegister extends BaseActivity {


    /**
     * Progress index read by updateStepIndicators: 0 T & C, 1 Connect (OTP or signup), 2 FC+, 3
     * Complete. Every show method must set it before redrawing the labels.
     */
    public int currentStep = 0;
    // View holders
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.tc_textview)
    TextView tcTextview;
    @Bind(R.id.deatils_textview)
    TextView deatilsTextview;
    @Bind(R.id.remittance_textview)
    TextView remittanceTextview;
    @Bind(R.id.complete_textview)
    TextView completeTextview;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;

    // view holders for horizontal line

    @Bind(R.id.tc_line)
    View tcLine;
    @Bind(R.id.deatils_line)
    View deatilsLine;
    @Bind(R.id.remittance_line)
    View remittanceLine;
    @Bind(R.id.complete_line)
    View completeLine;

    Typeface mediumTypeface;
    public android.graphics.Typeface boldTypeface;
    /**
     * Stays false unless the launch extras carry true. When false, onProceed sends the user to OTP
     * verification rather than straight to FC+.
     */
    boolean isConnected = false;
    public String source = "";
    /**
     * These public fields start empty or null, and no method of this class writes them. They are
     * left for other code to set and read during the flow.
     */
    public String fcNumber = "";
    public String referenceCode = "";
    public FCDetailsModal fcDetails;
    public Address address;
    public FcGenerateOtp generateOtp;
    /**
     * Keeps the last OTP fragment shown so that permission results can be passed on to it. It
     * stays set even after another fragment replaces it.
     */
    FragmentFreechargeVerifyOtp verifyOtpFragment;
    SharedPrefUtils sharedPrefUtils;



    @Override
    protected int contentViewId() {
        return R.layout.activity_parcelled_registration;
    }

    @Override
    protected void viewInitialized() {
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        textHeadeTitle.setText(getResources().getString(R.string.freecharge_registration));
        mediumTypeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_medium));
        boldTypeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_semi_bold));


        // With no extras bundle, isConnected stays false and source stays "". With a bundle that
        // lacks a key, getBoolean gives false and getString gives null. A missing source key
        // therefore leaves source null in the analytics properties.
        if (intentBundle != null) {
            isConnected = intentBundle.getBoolean("isConnected");
            source = intentBundle.getString(AnalyticsKeys.SOURCE);
        }

        // Start with T&C fragment


        showTcFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and hooks up the @OnClick handler for this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

    /**
     * Redraws the labels from currentStep. Each step the user has reached is drawn black at size
     * 15 and its underline is turned cyan; a later step is drawn grey at size 14. The else
     * branches never reset an underline's colour. Example: with currentStep 2, the T & C, Connect
     * and FC+ labels are drawn black with cyan lines, and Complete is grey. The T & C label is
     * always drawn as reached.
     */
    private void updateStepIndicators() {
        tcTextview.setText("T & C");
        tcTextview.setTextColor(Color.BLACK);
        tcTextview.setTextSize(15);
        tcLine.setBackgroundColor(getResources().getColor(R.color.cyan));
        tcTextview.setTypeface(boldTypeface);
        if (currentStep > 0) {
            deatilsTextview.setText("Connect");
            deatilsTextview.setTextColor(Color.BLACK);
            deatilsTextview.setTextSize(15);
            deatilsLine.setBackgroundColor(getResources().getColor(R.color.cyan));
            deatilsTextview.setTypeface(boldTypeface);
        } else {
            deatilsTextview.setText("Connect");
            deatilsTextview.setTextColor(getResources().getColor(R.color.new_opacity_26));
            deatilsTextview.setTextSize(14);
            deatilsTextview.setTypeface(mediumTypeface);
        }
        if (currentStep > 1) {
            remittanceTextview.setText("FC+");
            remittanceTextview.setTextColor(Color.BLACK);
            remittanceTextview.setTypeface(mediumTypeface);
            remittanceTextview.setTextSize(15);
            remittanceLine.setBackgroundColor(getResources().getColor(R.color.cyan));
        } else {
            remittanceTextview.setText("FC+");
            remittanceTextview.setTextColor(getResources().getColor(R.color.new_opacity_26));
            remittanceTextview.setTextSize(14);
            remittanceTextview.setTypeface(mediumTypeface);
        }
        if (currentStep > 2) {
            completeTextview.setText("Complete");
            completeTextview.setTextColor(Color.BLACK);
            completeTextview.setTextSize(15);
            completeLine.setBackgroundColor(getResources().getColor(R.color.cyan));

        } else {
            completeTextview.setText("Complete");
            completeTextview.setTextColor(getResources().getColor(R.color.new_opacity_26));
            completeTextview.setTextSize(14);
            completeTextview.setTypeface(mediumTypeface);
        }
    }

    /**
     * Entry step, shown from viewInitialized. It resets currentStep to 0, so every later label is
     * drawn grey.
     */
    private void showTcFragment() {
        currentStep = 0;
        FragmentFreechargeTC tcFragment = new FragmentFreechargeTC();
        Bundle args = new Bundle();
        tcFragment.setArguments(args);

        // replace removes whatever fragment the container held, so only one step's fragment is
        // ever on screen.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, tcFragment)
                .commit();

        updateStepIndicators();
    }

    /**
     * Last step. Setting 3 makes all four labels show as reached.
     */
    public void showCompleteFragment() {
        currentStep = 3;
        FragmentFreechargeComplete completeFragment = new FragmentFreechargeComplete();
        Bundle args = new Bundle();
        completeFragment.setArguments(args);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, completeFragment)
                .commit();

        updateStepIndicators();
    }

    /**
     * Logs the proceed event first. Any error from building or sending it is swallowed, so
     * navigation still happens. isConnected true skips OTP and jumps to step 2; false goes to OTP
     * verification at step 1.
     */
    public void onProceed() {
        try {
            JSONObject properties = new JSONObject();
            properties.put(AnalyticsKeys.SOURCE, source);
            CommonUtils.trackEvent(mContextActivity,properties, AnalyticsEvents.FREECHARGE_TC_PROCEED);

        }catch (Exception ex) {

        }
        if (isConnected) {
            showFcPlusFragment();
        } else {
            showVerifyOtpFragment();
        }
    }

    public void showVerifyOtpFragment() {
        currentStep = 1;
        try{
            JSONObject properties = new JSONObject();
            properties.put(AnalyticsKeys.SOURCE, source);
            CommonUtils.trackEvent(mContextActivity,properties,AnalyticsEvents.FREECHARGE_VERIFY_OTP);

        }catch (Exception ex){

        }
        // Every showing of the OTP step records both the event above and this legacy action.
        CommonUtils.trackLegacyAction(AnalyticsEvents.FREECHARGE_VERIFY_OTP_VIEW);
        // The new instance is kept in the field as well as added, which is what lets permission
        // results reach it.
        verifyOtpFragment = new FragmentFreechargeVerifyOtp();
        Bundle args = new Bundle();
        verifyOtpFragment.setArguments(args);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, verifyOtpFragment)
                .commit();

        updateStepIndicators();
    }

    /**
     * Shares step 1 with OTP verification, so the labels look the same for either fragment.
     * Nothing in this class calls it.
     */
    public void showSignupFragment() {
        currentStep = 1;
        FragmentFreechargeSigup signupFragment = new FragmentFreechargeSigup();
        Bundle args = new Bundle();
        signupFragment.setArguments(args);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, signupFragment)
                .commit();

        updateStepIndicators();
    }

    /**
     * Unlike the other steps' events, this one is sent with empty properties, so source is not
     * included.
     */
    public void showFcPlusFragment() {
        currentStep = 2;
        try {
            JSONObject properties = new JSONObject();
            CommonUtils.trackEvent(mContextActivity, properties, AnalyticsEvents.FREECHARGE_FC_PLUS);

        } catch (Exception ex) {

        }
        FragmentFreechargeFCPlus fcPlusFragment = new FragmentFreechargeFCPlus();
        Bundle args = new Bundle();
        fcPlusFragment.setArguments(args);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fcPlusFragment)
                .commit();

        updateStepIndicators();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results on only if the OTP step was shown at least once. Otherwise the activity's
        // own handling is all that runs.
        if (verifyOtpFragment != null) {
            verifyOtpFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

/*
 * Runs a two-step upgrade flow inside fragment_container: a bank details step first, then a KYC
 * details step. Coloured step lines show progress, and the back-stack count decides which lines
 * are coloured. On start it fetches the seller from the API. Step fragments read that seller
 * through the static getSellerFrom and drive navigation through onStepSelected. Activity results
 * and permission results pass through this activity to the step fragments. When a result carries
 * FCSELLERINFO, the seller is replaced.
 */
package com.almevo.kyc;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.BankAccount;
import com.almevo.datamodals.FCSeller;
import com.almevo.kyc.navigation.FragmentNavigator;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.activites.kyc.ProceedAction;
import com.almevo.ui.activites.shop_setup.ActivityFCPlusEdit;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import retrofit2.Call;

public class ActivityUpgradeFreeCharge extends BaseActivity implements ProceedAction{


    /**
     * Returns the seller only when the given activity is an ActivityUpgradeFreeCharge. For null
     * input or any other activity it returns null. It also returns null before loadSeller or
     * onActivityResult has stored a seller.
     */
    public static FCSeller getSellerFrom(FragmentActivity closeListener) {
        if (closeListener != null && closeListener instanceof ActivityUpgradeFreeCharge) {
            return ((ActivityUpgradeFreeCharge) closeListener).getSeller();
        }
        return null;
    }

    /**
     * Does nothing unless the activity is an ActivityUpgradeFreeCharge. Otherwise it passes code
     * to switchActivity for ActivityFCPlusEdit. A result that comes back with RESULT_OK and an
     * FCSELLERINFO extra then replaces the seller in onActivityResult.
     */
    public static void openFreeChargeEdit(FragmentActivity activity, int code) {

        if (activity != null && activity instanceof ActivityUpgradeFreeCharge) {
            ((ActivityUpgradeFreeCharge) activity).switchActivity(ActivityFCPlusEdit.class, code);
        }
    }


    /**
     * Stays null until the API call succeeds with a body or an edit result supplies one.
     * getBankAccount and getSellerFrom return null until then.
     */
    private FCSeller seller;

    public FCSeller getSeller() {
        return seller;
    }

    /**
     * Only stores the value. Bank details update on screen only because loadSeller calls
     * refreshBankDetails after it.
     */
    public void setSeller(FCSeller value) {
        this.seller = value;
    }


    //xml code

    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.top_image)
    ImageView topImage;
    @Bind(R.id.custom_toolbar_inner)
    RelativeLayout customToolbarInner;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.container_custom_toolbar_header)
    LinearLayout containerCustomToolbarHeader;
    @Bind(R.id.line_bank_detail)
    View lineBankDetail;
    @Bind(R.id.line_kyc_details)
    View lineKycDetails;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;


    /**
     * Kept so perform and the result forwarding can reach the step fragments. After recreation,
     * restoreSteps fills them from the fragment manager instead of creating new instances.
     */
    private FragmentKYCDetails kycDetailsFragment;
    private FragmentBankDetails bankDetailsFragment;

    /**
     * Must be set in viewInitialized before loadSeller, which reads the USERID from it.
     */
    private SharedPrefUtils sharedPrefUtils;

    @Override
    protected int contentViewId() {
        return R.layout.activity_upgrade_freecharge;
    }

    /**
     * An empty container means a fresh start, so the first step is shown. Otherwise the fragment
     * manager has already restored the steps, and adding the bank fragment again would stack a
     * duplicate. loadSeller runs last because it needs sharedPrefUtils.
     */
    @Override
    protected void viewInitialized() {
        textHeadeTitle.setText("Upgrade FreeCharge");
        backButton.setImageResource(R.drawable.x_icon_checkout15);

        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);

        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null)
            showBankDetails();
        else
            restoreSteps();


        loadSeller();

    }


    /**
     * Reuses an existing instance if one is held. The colour change is wrapped so that a failure
     * to resolve the colour only prints a stack trace and does not stop the step from showing.
     */
    private void showBankDetails() {
        if (bankDetailsFragment == null)
            bankDetailsFragment = FragmentBankDetails.newInstance();

        FragmentNavigator.addFragment(getSupportFragmentManager(), bankDetailsFragment, R.id.fragment_container,
                true, null);
        try {
            lineBankDetail.setBackgroundColor(getResources().getColor(R.color.green_30BDAF));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks up the fragments restored by the fragment manager and reapplies the step line colours.
     */
    private void restoreSteps() {
        // The support fragment manager can return null here, hence the check. Only the two step
        // fragment types are picked up, and others are ignored.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof FragmentKYCDetails)
                    kycDetailsFragment = (FragmentKYCDetails) fragment;
                else if (fragment instanceof FragmentBankDetails)
                    bankDetailsFragment = (FragmentBankDetails) fragment;
            }
        }
        // The bank step is always reached first, so its line is always coloured. More than one
        // back-stack entry means the KYC step was also added; for example, a count of 2 colours
        // both lines.
        lineBankDetail.setBackgroundColor(getResources().getColor(R.color.green_30BDAF));
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            lineKycDetails.setBackgroundColor(getResources().getColor(R.color.green_30BDAF));
    }

    /**
     * Reuses the held instance if there is one, adds it over the bank step, then marks the second
     * line as done.
     */
    private void showKycDetails() {

        if (kycDetailsFragment == null)
            kycDetailsFragment = FragmentKYCDetails.newInstance();

        FragmentNavigator.addFragment(getSupportFragmentManager(), kycDetailsFragment, R.id.fragment_container, true, null);

        lineKycDetails.setBackgroundColor(getResources().getColor(R.color.green_30BDAF));
    }


    @OnClick(R.id.back_button)
    public void onClick() {
        finish();
    }


    /**
     * Step 1 with nextStep true moves on to KYC details, and step 1 with nextStep false does
     * nothing. Step 2 finishes the activity, and any other step number is ignored.
     */
    public void onStepSelected(int step, boolean nextStep) {

        switch (step) {
            case 1: {
                if (nextStep)
                    showKycDetails();
            }
            break;

            case 2: {

                finish();


            }
            break;
        }
    }

    /**
     * Uses the stored USERID, or an empty string when none is saved. A success with a body stores
     * the seller and refreshes the bank step, and so does a failure, which leaves the old seller
     * in place. A success with a null body does nothing, so the bank step is not refreshed. A
     * non-200 status shows its message only while the screen is visible.
     */
    private void loadSeller() {

        ApiClient.getService(sharedPrefUtils).getFreechargeDetails(sharedPrefUtils.getValue("USERID", ""))
                .enqueue(new ApiCallback<FCSeller>(mContextActivity, true, true,
                        ApiConstants.SELLER_DETAILS, "blocking") {


                    @Override
                    protected void onSuccessStatus200(FCSeller response) {
                        handleSeller(response);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                       refreshBankDetails();
                    }

                    @Override
                    protected void onSuccessStatus200Null() {

                    }

                    // A null response keeps the previous seller, yet the bank step is still asked
                    // to refresh.
                    protected void handleSeller(FCSeller response) {
                        if (response != null)
                            setSeller(response);

                        refreshBankDetails();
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

    /**
     * Refreshes only when the bank step is the fragment currently in the container. While the KYC
     * step is on top, nothing is refreshed.
     */
    void refreshBankDetails()
    {
        Fragment fragment =getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if(fragment!=null&&fragment instanceof FragmentBankDetails)
        {
            ((FragmentBankDetails)fragment).refreshBankDetails();
        }
    }

    /**
     * Returns null when no seller has been loaded yet. Otherwise it returns whatever the seller
     * holds.
     */
    public BankAccount getBankAccount()
    {
        return seller!=null?seller.getBankAccount():null;
    }




    /**
     * With two entries, back leaves the KYC step, so its line goes back to violet while the bank
     * line stays green, and then super pops the entry. With one entry, back closes the activity
     * instead of popping the last step, which would leave the container empty.
     */
    @Override
    public void onBackPressed() {

        int count =getSupportFragmentManager().getBackStackEntryCount();

        if(count==2){

            lineBankDetail.setBackgroundColor(getResources().getColor(R.color.green_30BDAF));
            lineKycDetails.setBackgroundColor(getResources().getColor(R.color.violet_color));
        }
        if(count==1){
            finish();
        }
        else
        super.onBackPressed();
    }

    /**
     * Passes the action only to the KYC step. If that step was never shown or restored, the call
     * does nothing.
     */
    @Override
    public void perform() {
        if(kycDetailsFragment!=null)
        {
            kycDetailsFragment.perform();
        }
    }

    /**
     * A RESULT_OK with a non-empty FCSELLERINFO JSON replaces the seller. Empty or unparsable JSON
     * leaves it unchanged. Every result, including cancelled ones and ones without data, is then
     * forwarded to each step fragment that exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== RESULT_OK&&data!=null)
        {
            String json = data.getStringExtra("FCSELLERINFO");
            if(!AppUtils.isEmpty(json))
            {
                FCSeller seller =JsonUtils.fromJson(json,FCSeller.class);
                if(seller!=null)
                {
                    setSeller(seller);
                }
            }
        }
        if(kycDetailsFragment!=null)
            kycDetailsFragment.onActivityResult(requestCode,resultCode,data);

        if(bankDetailsFragment!=null)
            bankDetailsFragment.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Permission results go only to the KYC step. The bank step does not receive them here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(kycDetailsFragment!=null)
            kycDetailsFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}

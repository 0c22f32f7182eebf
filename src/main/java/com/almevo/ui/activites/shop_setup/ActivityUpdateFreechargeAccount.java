/*
 * Shows the merchant's account profile, KYC state and bank details, and routes to the screens that
 * change them. Setup hides the content, then loadSellerDetails fetches the seller record.
 * showSellerDetails fills the views, stores bankAccount and shopName, and reveals the content.
 * Click handlers open the KYC, upgrade, bank-form or edit screens with request codes 987, 99 or 4,
 * and onActivityResult reloads the seller record when those screens return. The upgrade tile first
 * calls loadKycDetails, whose response picks between the KYC details screen and the upgrade
 * screen.
 */
package com.almevo.ui.activites.shop_setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.BankAccount;
import com.almevo.datamodals.FCSeller;
import com.almevo.datamodals.responsemodal.GetKYCDetails;
import com.almevo.kyc.ActivityKYCDetails;
import com.almevo.kyc.ActivityUpgradeFreeCharge;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.kyc.ActivityBankDetailForm;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import retrofit2.Call;

public class ActivityUpdateFreechargeAccount extends BaseActivity {
    /**
     * Assigned in viewInitialized; loadSellerDetails reads it for the API client and user id, so
     * it must be set before any load.
     */
    SharedPrefUtils sharedPrefUtils;
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.custom_toolbar_inner)
    RelativeLayout customToolbarInner;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.tv_emailid)
    TextView tvEmailid;
    @Bind(R.id.tv_mobile_number)
    TextView tvMobileNumber;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_business_name)
    TextView tvBusinessName;
    @Bind(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @Bind(R.id.tv_pay_tag)
    TextView tvPayTag;
    @Bind(R.id.tv_business_domain)
    TextView tvBusinessDomain;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_support)
    TextView tvSupport;
    @Bind(R.id.top_lyt)
    ScrollView topLyt;
    @Bind(R.id.top_image)
    ImageView topImage;
    @Bind(R.id.lyt_upgrade_limit)
    LinearLayout lytUpgradeLimit;
    @Bind(R.id.tv_kyc_status)
    TextView tvKycStatus;
    @Bind(R.id.lyt_kyc_status)
    LinearLayout lytKycStatus;
    @Bind(R.id.tv_bank_account_num)
    TextView tvBankAccountNum;
    @Bind(R.id.tv_bank_ifsc)
    TextView tvBankIfsc;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.button_bank_edit)
    ImageButton buttonBankEdit;
    @Bind(R.id.lyt_bank_details)
    LinearLayout lytBankDetails;
    @Bind(R.id.button_edit_deatils)
    TextView buttonEditDeatils;
    @Bind(R.id.tv_kyc_reason)
    TextView tvKycReason;
    @Bind(R.id.tv_show_kyc_deatils)
    TextView tvShowKycDeatils;


    /**
     * Set to true once a response carries completed bank KYC with an account; nothing in this
     * class sets it back to false.
     */
    boolean bankDetailDone=false;

    @Override
    protected int contentViewId() {
        return R.layout.activity_update_freecharge_account;
    }

    /**
     * Starts empty and is replaced by each seller response, so a KYC screen opened before the
     * first response gets an empty SHOP_NAME extra.
     */
    private String shopName = "";

    @Override
    protected void viewInitialized() {
        // Fetched first because loadSellerDetails, called at the end of this method, needs it.
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        // Kept hidden until showSellerDetails makes it visible, so empty placeholders never show
        // while the request runs.
        topLyt.setVisibility(View.GONE);
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        textHeadeTitle.setText(getResources().getString(R.string.freecharge_details));
        // Html.fromHtml renders the colored, partly bold support line in the single text view.
        String text = "<font color=#8A000000>" + getString(R.string.contcat_freecharge) + "</font> <font color=#8A000000> <b> care@freecharge.com</b></font> </font>";
        tvSupport.setText(Html.fromHtml(text));
        loadSellerDetails();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields after the base class has handled creation.
        ButterKnife.bind(this);
    }

    /**
     * Stored from each seller response and sent as JSON to the bank-detail form so it opens
     * pre-filled; null until a response arrives.
     */
    private BankAccount bankAccount;

    @OnClick(R.id.back_button)
    public void onClick() {
        finish();
    }


    private void loadSellerDetails() {
        // Fetches the seller record for the stored user id, which defaults to an empty string if
        // none is saved; every failing path below closes the screen.
        ApiClient.getService(sharedPrefUtils).getFreechargeDetails(sharedPrefUtils.getValue("USERID", "")).enqueue(new ApiCallback<FCSeller>(mContextActivity, true, true, ApiConstants.FC_SELLER, "blocking") {
            @Override
            protected void onSuccessStatus200(FCSeller response) {
                showSellerDetails(response);
            }

            @Override
            protected void onSuccessStatus200Null() {
                // An empty body leaves nothing to show, so the screen closes instead of staying
                // hidden.
                if (isOnScreen) {
                    finish();
                }
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                // Clears isOnProcess, shows the server message as a toast, then closes, but only
                // while isOnScreen holds.
                super.onSuccessStatusNon200(statusCode, message);
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showToast(mContextActivity, message);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<FCSeller> call, Throwable t) {
                // Network or parse failures also close the screen after the base handling.
                super.onFailure(call, t);
                if (isOnScreen) {
                    finish();
                }
            }

            protected void showSellerDetails(FCSeller response) {
                // Skips all view work once the screen is gone, since the response can arrive after
                // the user leaves.
                if (!isOnScreen || response == null)
                    return;
                bankAccount = response.getBankAccount();
                topLyt.setVisibility(View.VISIBLE);
                // ACTIVE or PENDING shows the KYC status panel and hides the upgrade tile; any
                // other status, or a null one, does the reverse. For example ACTIVE gives "KYC
                // Approved" with no details link, and PENDING gives "KYC Pending" with the link to
                // review documents.
                if (response.getStatus() != null && (CommonUtils.ActivationStatus.ACTIVE.matches(response.getStatus()) ||
                        CommonUtils.ActivationStatus.PENDING.matches(response.getStatus()))) {
                    tvShowKycDeatils.setVisibility(View.GONE);
                    if (CommonUtils.ActivationStatus.ACTIVE.matches(response.getStatus())) {
                        tvKycStatus.setText("KYC Approved");
                        tvKycStatus.setTextColor(getResources().getColor(R.color.cyan));
                        tvShowKycDeatils.setVisibility(View.GONE);
                        tvKycReason.setText("Your Freecharge is upgrade. You can now receive unlimited transactions");
                    } else {
                        tvKycStatus.setText("KYC Pending");
                        tvKycStatus.setTextColor(getResources().getColor(R.color.theme_color));
                        tvShowKycDeatils.setVisibility(View.VISIBLE);
                        tvKycReason.setText("One or more documents have been rejected or under approval. Please check and reupload as needed.");
                    }
                    lytUpgradeLimit.setVisibility(View.GONE);
                    lytKycStatus.setVisibility(View.VISIBLE);
                } else {
                    lytUpgradeLimit.setVisibility(View.VISIBLE);
                    lytKycStatus.setVisibility(View.GONE);
                }
                // Hidden first so a reload whose response lacks completed bank KYC clears bank
                // details shown earlier.
                lytBankDetails.setVisibility(View.GONE);
                if(response.isFCKYCBankDone()&&response.getBankAccount()!=null){
                    bankDetailDone=true;
                    lytBankDetails.setVisibility(View.VISIBLE);
                    tvBankAccountNum.setText("AC No : "+response.getBankAccount().getAccountNumber());
                    tvBankIfsc.setText("IFSC Code : "+response.getBankAccount().getIFSCCode());
                    tvBankName.setText(response.getBankAccount().getBankName());
                }
                AppUtils.setText(response.getMobileNumber(), tvMobileNumber);
                AppUtils.setText(response.getEmail(), tvEmailid);
                // The balance goes through formatPrice before display; the other fields are shown
                // as received.
                AppUtils.setText(CommonUtils.formatPrice(response.getCurrentBalance()), tvBalance);
                AppUtils.setText(response.getShopName(), tvBusinessName);
                shopName = response.getShopName();
                AppUtils.setText(response.getMerchantName(), tvMerchantName);
                AppUtils.setText(response.getPaytag(), tvPayTag);
                // Checked for null because toLowerCase would throw on a missing category.
                if (response.getCategory() != null) {
                    AppUtils.setText(response.getCategory().toLowerCase(), tvBusinessDomain);
                }
                if (response.getAddress() != null) {
                    // Builds a four-part block, e.g. shop "Sharma Store", street "MG Road", city
                    // "Pune", state "MH", pin "411001" gives "Sharma Store\nMG Road\nPune, MH -
                    // 411001".
                    AppUtils.setText(response.getShopName() + "\n" + response.getAddress().getStreet() + "\n" + response.getAddress().getCity() + ", " + response.getAddress().getState() + " - " + response.getAddress().getPin(), tvAddress);
                }
            }

        });
    }

    /**
     * Each id listed here must also have a listener attached in the view binder, or the click
     * never reaches this method.
     */
    @OnClick({R.id.lyt_upgrade_limit, R.id.tv_show_kyc_deatils, R.id.button_bank_edit,R.id.button_edit_deatils})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyt_upgrade_limit:
                // The KYC response decides which screen opens, so the choice happens in
                // handleKycDetails rather than here.
                loadKycDetails();
                break;
            case R.id.tv_show_kyc_deatils:
                // Request code 987 makes onActivityResult reload the seller record when this
                // screen returns.
                switchActivity(ActivityKYCDetails.class, 987, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent mIntent) {
                        mIntent.putExtra("SHOP_NAME", shopName);
                    }
                });
                break;
            case R.id.button_bank_edit:
                // Request code 4 also triggers a reload on return, so edits made in the form show
                // up here.
                switchActivity(ActivityBankDetailForm.class, 4, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        // The extra is added only if an account is loaded and its JSON is not
                        // empty, so the form opens blank otherwise.
                        if (bankAccount != null) {
                            String jsonString = JsonUtils.toJson(bankAccount);
                            if (!AppUtils.isEmpty(jsonString)) {
                                intent.putExtra("KEY_BANK_DETAIL", jsonString);
                            }
                        }
                        // Tags the source screen for the opened form's analytics.
                        intent.putExtra(AnalyticsKeys.SOURCE_SCREEN, "FC Details");
                    }
                });
                break;
            case R.id.button_edit_deatils:
                // Shares request code 987 with the KYC details screen, so both reload the same way
                // on return.
                switchActivity(ActivityFCPlusEdit.class, 987);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the seller details after upgrade, bank edit, KYC or any successful result
        if (requestCode == 99 || requestCode == 4) {
            // Request code 99 comes from the upgrade screen and 4 from the bank form; both reload
            // whatever the result code.
            loadSellerDetails();
        } else if (requestCode == 987 || resultCode == Activity.RESULT_OK) {
            // Code 987 reloads on any result; any other request code reloads only when the result
            // is RESULT_OK.
            loadSellerDetails();
        }
    }


    private void loadKycDetails() {
        // Fetches the KYC record using the static user-id lookup; the response only picks which
        // screen to open.
        ApiClient.getService(mContextActivity).getFcKycDetails(SharedPrefUtils.getUserID(mContextActivity)).enqueue(new ApiCallback<GetKYCDetails>(mContextActivity, true, true, ApiConstants.KYC_DETAILS, "async", true) {
            @Override
            protected void onSuccessStatus200(GetKYCDetails response) {
                handleKycDetails(response);
            }

            // An empty body opens neither screen, so the tap has no visible effect.
            @Override
            protected void onSuccessStatus200Null() {

            }

            protected void handleKycDetails(GetKYCDetails response) {
                // A response after the screen has gone away must not start a new activity.
                if (!isOnScreen||response == null) {
                    return;
                }
                // Documents already uploaded open the KYC details screen, passing shopName so it
                // can show it. An empty or null list starts the upgrade flow under request code
                // 99.
                if (response.getDocuments() != null && response.getDocuments().size() > 0) {
                    switchActivity(ActivityKYCDetails.class, 987, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent mIntent) {
                            mIntent.putExtra("SHOP_NAME", shopName);
                        }
                    });
                } else {
                    switchActivity(ActivityUpgradeFreeCharge.class, 99, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra(AnalyticsKeys.SOURCE_SCREEN, "FC Details");
                        }
                    });
                }
            }
        });
    }
}

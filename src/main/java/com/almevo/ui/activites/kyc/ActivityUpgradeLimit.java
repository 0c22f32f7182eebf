/*
 * Walks a user through raising a limit in two ordered steps: bank details first, then KYC. The KYC
 * row stays dimmed and disabled until the bank-details form returns RESULT_OK with data. A
 * successful KYC result closes this screen with RESULT_OK for its caller. A reference id read from
 * the launch bundle is forwarded to both steps and to the view event. The bank account returned by
 * the form is kept, so reopening the form passes it back.
 */
package com.almevo.ui.activites.kyc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.datamodals.BankAccount;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

public class ActivityUpgradeLimit extends BaseActivity {
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.add_bank_errow)
    ImageView addBankErrow;
    @Bind(R.id.lyt_add_bank_details)
    LinearLayout lytAddBankDetails;
    @Bind(R.id.lyt_add_kyc)
    LinearLayout lytAddKyc;

    /**
     * Replaced by the bundle value when a bundle is present; Bundle.getString yields null if that
     * key is missing.
     */
    String referenceId = "";

    /**
     * Set only from a bank-details result, so it is null until the form first returns data.
     */
    BankAccount bankAccount;

    @Override
    protected int contentViewId() {
        return R.layout.activity_upgrade_limit;
    }


    @Override
    protected void viewInitialized() {
        textHeadeTitle.setText(getResources().getString(R.string.upgarde_limit));
        // Disabled and drawn at 40% opacity so KYC cannot start before bank details are saved.
        lytAddKyc.setEnabled(false);
        lytAddKyc.setAlpha(0.4f);

        if (intentBundle != null) {
            referenceId = intentBundle.getString(AnalyticsKeys.REFERENCE_ID);
        }

        // Any exception while building or sending the event is ignored, so it does not stop screen
        // setup.
        try {
            JSONObject extras = new JSONObject();
            extras.put(AnalyticsKeys.REFERENCE_ID, referenceId);
            CommonUtils.trackEvent(mContextActivity, extras, AnalyticsEvents.UPGRADE_LIMIT_VIEW);
        } catch (Exception e) {
        }
    }


    @OnClick({R.id.back_button, R.id.lyt_add_bank_details, R.id.lyt_add_kyc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.lyt_add_bank_details:
                //start Activity Bank Details Form
                switchActivity(ActivityBankDetailForm.class, 4, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {

                        intent.putExtra(AnalyticsKeys.REFERENCE_ID, referenceId);
                        // On a repeat visit, the account from the previous result goes back to the
                        // form as JSON under KEY_BANK_DETAIL.
                        if (bankAccount != null) {
                            String strBankDetail = JsonUtils.toJson(bankAccount);
                            if (!AppUtils.isEmpty(strBankDetail))
                                intent.putExtra("KEY_BANK_DETAIL", strBankDetail);
                        }

                    }
                });
                break;
            case R.id.lyt_add_kyc:
//                start actiivity kyc
                switchActivity(ActivityKYC.class, 23, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra(AnalyticsKeys.REFERENCE_ID, referenceId);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the 4 and 23 passed to switchActivity above. Example: the form returns RESULT_OK
        // with data but no extras, so bankAccount is unchanged, yet KYC is still unlocked.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {

            if (data.getExtras() != null) {
                String strBankData = data.getExtras().getString("KEY_BANK_DETAIL");
                if (strBankData != null && strBankData.trim().length() > 0) {
                    this.bankAccount = JsonUtils.fromJson(strBankData, BankAccount.class);
                }
            }
            lytAddKyc.setEnabled(true);
            lytAddKyc.setAlpha(1.0f);
            addBankErrow.setImageResource(R.drawable.x_icon_listing_59);
        } else if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}

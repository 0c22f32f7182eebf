/*
 * Keeps a local bank account, taken from the host ActivityUpgradeFreeCharge when the views are
 * bound and from ActivityBankDetailForm's result. From it, the fragment redraws three texts and
 * two buttons. Edit sends the current account to the form as JSON, and Proceed tells the host to
 * select step 1, passing whether an account exists.
 */
package com.almevo.kyc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.datamodals.BankAccount;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.kyc.ActivityBankDetailForm;
import com.almevo.utility.JsonUtils;

/**
 * Step 1 of the FreeCharge upgrade: shows the seller's bank account held by
 * ActivityUpgradeFreeCharge, lets it be entered or changed in ActivityBankDetailForm, and moves on
 * to the KYC step once an account is there.
 */
public class FragmentBankDetails extends BaseFragment implements View.OnClickListener {

    private static final int REQUEST_BANK_DETAIL = 4;

    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_account_number)
    TextView tvAccountNumber;
    @Bind(R.id.tv_ifsc_code)
    TextView tvIfscCode;
    @Bind(R.id.button_edit_bank_details)
    Button buttonEditBankDetails;
    @Bind(R.id.button_proceed_bank_details)
    Button buttonProceedBankDetails;

    /**
     * Null until the host or the form supplies an account. It drives the three texts, the edit
     * button's label and whether Proceed is enabled.
     */
    private BankAccount bankAccount;

    public static FragmentBankDetails newInstance() {
        return new FragmentBankDetails();
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_bank_details;
    }

    @Override
    protected void initViewHere(View v) {
        ButterKnife.bind(this, v);
        buttonEditBankDetails.setOnClickListener(this);
        buttonProceedBankDetails.setOnClickListener(this);
        // Runs only after binding, so the first draw already shows any account the host holds.
        refreshBankDetails();
    }

    /**
     * Shows the account of the host's seller (kept when the host has none yet).
     */
    public void refreshBankDetails() {
        // instanceof is false for a null activity, so a call while the fragment is detached only
        // redraws from the field.
        if (getActivity() instanceof ActivityUpgradeFreeCharge && ((ActivityUpgradeFreeCharge) getActivity()).getBankAccount() != null)
            bankAccount = ((ActivityUpgradeFreeCharge) getActivity()).getBankAccount();
        showBankAccount();
    }

    private void showBankAccount() {
        // The views are null before initViewHere binds them and after unbind. In those cases the
        // method returns quietly, and bankAccount keeps its value for the next draw.
        if (tvBankName == null)
            return;
        boolean present = bankAccount != null;
        tvBankName.setText(present ? bankAccount.getBankName() : "");
        tvAccountNumber.setText(present ? bankAccount.getAccountNumber() : "");
        tvIfscCode.setText(present ? bankAccount.getIFSCCode() : "");
        buttonEditBankDetails.setText(present ? R.string.edit_bank_details : R.string.add_bank_details);
        // With no account, Proceed stays disabled, so this step cannot be passed without one.
        buttonProceedBankDetails.setEnabled(present);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_edit_bank_details) {
            Intent intent = new Intent(getActivity(), ActivityBankDetailForm.class);
            // The form receives the current account as JSON under KEY_BANK_DETAIL, the same key
            // that onActivityResult reads back.
            if (bankAccount != null)
                intent.putExtra("KEY_BANK_DETAIL", JsonUtils.toJson(bankAccount));
            // The form is started from the host activity, so its result comes back unchanged as
            // code 4. It reaches this fragment's onActivityResult only if the host passes the
            // result on.
            getActivity().startActivityForResult(intent, REQUEST_BANK_DETAIL);
        } else if (v.getId() == R.id.button_proceed_bank_details && getActivity() instanceof ActivityUpgradeFreeCharge) {
            ((ActivityUpgradeFreeCharge) getActivity()).onStepSelected(1, bankAccount != null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results with no data, are ignored. An OK result always redraws,
        // and JSON that is blank or fails to parse keeps the previous account instead of clearing
        // it.
        if (requestCode == REQUEST_BANK_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            String json = data.getStringExtra("KEY_BANK_DETAIL");
            if (json != null && json.trim().length() > 0) {
                BankAccount account = JsonUtils.fromJson(json, BankAccount.class);
                if (account != null)
                    bankAccount = account;
            }
            showBankAccount();
        }
    }
}

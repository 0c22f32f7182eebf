/*
 * Collects an account holder name, an account number typed twice and an IFSC code, checks them on
 * the device, and sends them with the stored user id through the saveBankDetails API call.
 * contentViewId and viewInitialized override BaseActivity hooks that supply the layout and set up
 * the views. The done button runs validation and an internet check, then submits. The inherited
 * isOnProcess flag blocks a second submit while a request is pending, and each failure path clears
 * it if the screen is still showing. A non-null success response sets RESULT_OK and closes the
 * screen.
 */
package com.almevo.ui.activites.shop_setup;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.responsemodal.ModalParcelledRegistration;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

import retrofit2.Call;

public class ActivityAddBankAccount extends BaseActivity {
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.input_account_name)
    EditText inputAccountName;
    @Bind(R.id.input_layout_account_name)
    TextInputLayout inputLayoutAccountName;
    @Bind(R.id.input_account_number)
    EditText inputAccountNumber;
    @Bind(R.id.input_layout_account_number)
    TextInputLayout inputLayoutAccountNumber;
    @Bind(R.id.input_reenter_account_number)
    EditText inputReenterAccountNumber;
    @Bind(R.id.input_layout_reenter_account_number)
    TextInputLayout inputLayoutReenterAccountNumber;
    @Bind(R.id.input_ifsc)
    EditText inputIfsc;
    @Bind(R.id.input_layout_ifsc)
    TextInputLayout inputLayoutIfsc;
     /**
      * Set in viewInitialized and used later to build the API service and to read the user id for
      * the request.
      */
     SharedPrefUtils sharedPrefUtils;

    @Override
    protected int contentViewId() {
        return R.layout.activity_add_bankaccount;
    }

    @Override
    protected void viewInitialized() {

        topDoneButton.setVisibility(View.VISIBLE);
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        textHeadeTitle.setText(getResources().getString(R.string.new_bank_account));


        inputAccountName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Error display is switched off and the message cleared together, matching how
                // validateInputs turns both on.
                inputLayoutAccountName.setErrorEnabled(false);
                inputLayoutAccountName.setError(null);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                inputLayoutAccountNumber.setErrorEnabled(false);
                inputLayoutAccountNumber.setError(null);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputReenterAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                inputLayoutReenterAccountNumber.setErrorEnabled(false);
                inputLayoutReenterAccountNumber.setError(null);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        inputIfsc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                inputLayoutIfsc.setErrorEnabled(false);
                inputLayoutIfsc.setError(null);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Fills the @Bind fields and attaches the @OnClick handler, so the views are usable only
         // after this call.
         ButterKnife.bind(this);

    }
    @OnClick({R.id.back_button, R.id.top_done_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.top_done_button:

                // Because of short-circuit order, a pending request skips validation. Validation
                // also runs before the internet check, so field errors appear even when offline.
                // addBankAccount runs only when all three checks pass.
                if (!isOnProcess && validateInputs() && CommonUtils.checkInternetAndNotify(mContextActivity)) {

                    addBankAccount();

                }
                break;
        }
    }

    /**
     * Checks every field instead of stopping at the first failure, so all errors show at once. For
     * example, an empty name and a 10-character IFSC mark both fields and return false.
     */
    private boolean validateInputs() {

        boolean returnValue = true;

        if (inputAccountName.getText().toString().trim().length() <= 0) {
            inputLayoutAccountName.setErrorEnabled(true);
            inputLayoutAccountName.setError(getResources().getString(R.string.account_holder_name_cant_black));

            returnValue = false;
        }

        if (inputAccountNumber.getText().toString().trim().length() <= 0) {
            inputLayoutAccountNumber.setErrorEnabled(true);
            inputLayoutAccountNumber.setError(getResources().getString(R.string.account_nuber_cannot_blank));

            returnValue = false;
        }

        if (inputReenterAccountNumber.getText().toString().trim().length() <= 0) {
            inputLayoutReenterAccountNumber.setErrorEnabled(true);
            inputLayoutReenterAccountNumber.setError(getResources().getString(R.string.account_nuber_cannot_blank));

            returnValue = false;
        }

        // Runs only when the first number is non-blank, and it can replace the blank error on the
        // re-entry field. For example, with "123" and an empty re-entry, the blank message set
        // above is overwritten by the mismatch message.
        if (inputAccountNumber.getText().toString().trim().length() > 0 && !inputAccountNumber.getText().toString().trim().equals(inputReenterAccountNumber.getText().toString().trim())) {
            inputLayoutReenterAccountNumber.setErrorEnabled(true);
            inputLayoutReenterAccountNumber.setError(getResources().getString(R.string.the_bank_account_numbers_not_match));

            returnValue = false;
        }

        // Only the trimmed length is checked: 11 or more characters pass and the format is not
        // checked, so "12345678901" is accepted.
        if (inputIfsc.getText().toString().trim().length() < 11) {
            inputLayoutIfsc.setErrorEnabled(true);
            inputLayoutIfsc.setError(getResources().getString(R.string.pls_valid_ifsc));

            returnValue = false;
        }

        return returnValue;
    }

    /**
     * Sets isOnProcess before queuing the request, so another tap on done cannot send a duplicate
     * while this one is pending.
     */
    private void addBankAccount() {

        if (!isOnProcess) {

            isOnProcess = true;

            // Only the name, the first account number and the IFSC are sent. The re-entered number
            // serves only to confirm the first.
            HashMap<String, Object> bankAccountProperty = new HashMap<>();

            bankAccountProperty.put("name", inputAccountName.getText().toString().trim());
            bankAccountProperty.put("accountNumber", inputAccountNumber.getText().toString().trim());
            bankAccountProperty.put("ifsc", inputIfsc.getText().toString().trim());


            // The request goes out for the user id stored under "USERID" in shared preferences.
            ApiClient.getService(sharedPrefUtils).saveBankDetails(sharedPrefUtils.getValue("USERID",""), bankAccountProperty).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.REQUEST_ADD_BANK_ACCOUNT, "blocking") {

                @Override
                protected void onSuccessStatus200(Object response) {
                    // A 200 response is cast to ModalParcelledRegistration and handled below.
                    onRegistrationSuccess((ModalParcelledRegistration) response);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    // The flag is reset only while the screen is showing. Otherwise it stays set.
                    if (ActivityAddBankAccount.this.isOnScreen) {
                        ActivityAddBankAccount.this.isOnProcess = false;
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int status, String message) {
                    super.onSuccessStatusNon200(status, message);
                    if (ActivityAddBankAccount.this.isOnScreen) {
                        ActivityAddBankAccount.this.isOnProcess = false;
                        // Shows the server's status and message so the user learns why the save
                        // failed. The inputs stay as entered so they can be corrected and sent
                        // again.
                        CommonUtils.showMessage(status, message, ActivityAddBankAccount.this.mContextActivity);
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    // A 200 response with no body only re-enables submission, with no message or
                    // result.
                    if (ActivityAddBankAccount.this.isOnScreen) {
                        ActivityAddBankAccount.this.isOnProcess = false;
                    }
                }

                protected void onRegistrationSuccess(ModalParcelledRegistration modalParcelledRegistration) {

                    // isOnProcess is left set on success because the screen closes. A null model,
                    // or a screen that is no longer showing, leaves the activity open and the flag
                    // set.
                    if (ActivityAddBankAccount.this.isOnScreen && modalParcelledRegistration!=null) {
                        new Bundle();
                        // Reports success to the caller with RESULT_OK and no data intent, then
                        // closes the screen.
                        ActivityAddBankAccount.this.setResult(Activity.RESULT_OK);
                        ActivityAddBankAccount.this.finish();
                    }
                }
            });
        }
    }



}

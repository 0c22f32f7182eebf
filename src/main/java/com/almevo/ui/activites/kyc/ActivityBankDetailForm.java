/*
 * Runs a bank account form with an account number field, an IFSC code field and a bank picker,
 * fills them from a BankAccount passed as JSON when editing, and posts the result to the server.
 * viewInitialized reads the intent, sends a view analytics event, attaches validation watchers and
 * caps filters, then starts loadBankList, whose callback fills the picker and restores the saved
 * bank by name. submitBankDetail checks the fields in a fixed order and sends a
 * ModalRequestSaveBankDetail. On a 200 response it shows a progress dialog for five seconds, then
 * returns the saved account as JSON under KEY_BANK_DETAIL with RESULT_OK. isEditMode, bankAccount
 * and the original* fields are set once from the intent and read by both the submit check and the
 * bank list callback.
 */
package com.almevo.ui.activites.kyc;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.api.ProgressDialogHelper;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Bank;
import com.almevo.datamodals.BankAccount;
import com.almevo.datamodals.requestmodals.ModalRequestSaveBankDetail;
import com.almevo.datamodals.responsemodal.BankListFc;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.widget.ViewTextLineError;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit.client.Response;

import retrofit2.Call;

public class ActivityBankDetailForm extends BaseActivity {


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
    @Bind(R.id.top_line)
    View topLine;
    @Bind(R.id.container_custom_toolbar_header)
    LinearLayout containerCustomToolbarHeader;
    @Bind(R.id.edt_bank_account_number)
    TextInputEditText edtBankAccountNumber;
    @Bind(R.id.container_edt_bank_account_number)
    TextInputLayout containerEdtBankAccountNumber;
    @Bind(R.id.tv_error_bank_account_number)
    TextView tvErrorBankAccountNumber;
    @Bind(R.id.edt_proof_ifsc_code)
    TextInputEditText edtProofIfscCode;
    @Bind(R.id.container_edt_proof_ifsc_code)
    TextInputLayout containerEdtProofIfscCode;
    @Bind(R.id.tv_error_ifsc_code)
    TextView tvErrorIfscCode;
    @Bind(R.id.hint_text_error_bank_name)
    ViewTextLineError hintTextErrorBankName;
    @Bind(R.id.save_and_submit)
    ButtonLoadingIndicator saveAndSubmit;


    /**
     * True only when the intent carried KEY_BANK_DETAIL JSON that parsed to a non-null
     * BankAccount. It turns on the unchanged-details check and the bank preselection.
     */
    private boolean isEditMode;
    private BankAccount bankAccount;

    /**
     * Sent with the view analytics event; stays empty when there is no intent bundle.
     */
    String userKey = "";

    private SharedPrefUtils sharedPrefUtils;

    /**
     * Counts every save tap that reaches submitBankDetail, including taps stopped by validation,
     * and is reported with the submitted event. For example, two taps with empty fields and then a
     * good one send 3.
     */
    int saveAttempts = 0;

    /**
     * Filled only by the bank list callback. bankNames keeps server order and becomes the picker's
     * options, while bankMap keys banks by name, so a repeated name keeps only the last Bank.
     */
    private List<String> bankNames = new ArrayList<>();
    private HashMap<String, Bank> bankMap = new HashMap<>();

    /**
     * Saved values loaded in edit mode for the submit comparison; they stay empty strings when not
     * editing.
     */
    private String originalBankName = "";
    private String originalAccountNumber = "";
    private String originalIfscCode = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_bank_detail_form;
    }

    /**
     * Order matters here. The intent is read and the fields are filled before the text watchers
     * are attached, so the setText calls in fillFields do not run the validators. loadBankList
     * comes last because its callback reads isEditMode and bankAccount.
     */
    @Override
    protected void viewInitialized() {
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        textHeadeTitle.setText("Bank Details");
        backButton.setImageResource(R.drawable.x_icon_chat_4);
        hintTextErrorBankName.setDialogTitle("Select Bank");
        saveAndSubmit.setButtonText("SAVE & SUBMIT");

        if (intentBundle != null) {
            if (intentBundle != null) {
                userKey = intentBundle.getString(AnalyticsKeys.USER_KEY);
            }
            // A missing or empty KEY_BANK_DETAIL leaves the form in create mode; so does JSON that
            // parses to null.
            String json = intentBundle.getString("KEY_BANK_DETAIL", "");
            if (!AppUtils.isEmpty(json)) {
                bankAccount = JsonUtils.fromJson(json, BankAccount.class);
                if (bankAccount != null) {
                    isEditMode = true;
                    fillFields(bankAccount);
                    textHeadeTitle.setText("Edit Bank Details");
                }
            }
        }


        // Analytics failures, such as a JSONException from put, are swallowed so they cannot stop
        // the form from setting up.
        try {
            JSONObject packetInfo = new JSONObject();
            packetInfo.put(AnalyticsKeys.USER_KEY, userKey);
            CommonUtils.trackEvent(mContextActivity, packetInfo, AnalyticsEvents.BANK_DETAIL_FORM_VIEWED);
            CommonUtils.trackLegacyAction(AnalyticsEvents.BANK_DETAIL_SUBMITTED);
        } catch (Exception e) {

        }


        // Re-validates on every keystroke, so the helper line under the field switches between
        // hint and error colour as the field becomes empty or non-empty.
        edtBankAccountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validateAccountNumber();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Same live check for the IFSC field.
        edtProofIfscCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                validateIfscCode();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //set all caps filter on account number and IFSC code
        InputFilter[] allCapsFilters = new InputFilter[]{
                new InputFilter.AllCaps()
        };
        // setFilters replaces any filters the fields already had with this single AllCaps filter,
        // so typed letters come out upper-case.
        edtBankAccountNumber.setFilters(allCapsFilters);
        edtProofIfscCode.setFilters(allCapsFilters);
        //get bank list first
        loadBankList();
    }


    /**
     * Non-empty text shows the normal helper string in a muted colour; empty text shows a
     * required-field message in red. Called from the watcher and from submitBankDetail.
     */
    public void validateAccountNumber() {

        if (!AppUtils.isEmpty(edtBankAccountNumber.getText().toString())) {
            tvErrorBankAccountNumber.setText(getResources().getString(R.string.freecharege_remitt));
            tvErrorBankAccountNumber.setTextColor(getResources().getColor(R.color.new_opacity_54));
        } else {
            tvErrorBankAccountNumber.setText("Please enter your bank account number");
            tvErrorBankAccountNumber.setTextColor(getResources().getColor(R.color.error_red));
        }
    }

    /**
     * The shown text is the same either way; only the colour changes, muted when the field has
     * text and red when it is empty.
     */
    public void validateIfscCode() {

        if (!AppUtils.isEmpty(edtProofIfscCode.getText().toString())) {
            tvErrorIfscCode.setText(getResources().getString(R.string.enter_ifsc_code));
            tvErrorIfscCode.setTextColor(getResources().getColor(R.color.new_opacity_54));

        } else {
            tvErrorIfscCode.setText(getResources().getString(R.string.enter_ifsc_code));
            tvErrorIfscCode.setTextColor(getResources().getColor(R.color.error_red));
        }
    }

    /**
     * Stores the saved values as the originals for the submit comparison and shows them. The bank
     * name is set directly as selected text because the bank list has not been requested yet when
     * this runs.
     */
    private void fillFields(BankAccount bankAccount) {
        originalAccountNumber = bankAccount.getAccountNumber();
        originalBankName = bankAccount.getBankName();
        originalIfscCode = bankAccount.getIFSCCode();
        edtBankAccountNumber.setText(originalAccountNumber);
        edtProofIfscCode.setText(originalIfscCode);
        hintTextErrorBankName.setSelectedText(originalBankName);
        hintTextErrorBankName.setHintVisible(true);

    }


    /**
     * Handles both buttons bound with the debouncing listener. Back hides the keyboard for both
     * fields and finishes without setting a result, so the caller gets Android's default
     * RESULT_CANCELED.
     */
    @OnClick({R.id.back_button, R.id.save_and_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                AppUtils.hideKeyboard(mContextActivity, edtBankAccountNumber);
                AppUtils.hideKeyboard(mContextActivity, edtProofIfscCode);
                finish();
                break;
            case R.id.save_and_submit:

                // A failure while hiding the keyboard is ignored so the submit still runs.
                try {
                    AppUtils.hideKeyboard(mContextActivity, edtBankAccountNumber);
                } catch (Exception e) {

                }
                submitBankDetail();

                break;
            default:
                break;
        }
    }

    /**
     * Checks run in the order account number, bank, IFSC and stop at the first empty one, so only
     * one problem shows per tap. For example, an empty account number with no bank chosen only
     * turns the account line red.
     */
    private void submitBankDetail() {

        AppUtils.hideKeyboard(mContextActivity, edtProofIfscCode);

        saveAttempts++;

        String bankAccountNumber = edtBankAccountNumber.getText().toString();
        String bankIfscCode = edtProofIfscCode.getText().toString();
        String bankName = hintTextErrorBankName.getSelectedOption();

        if (AppUtils.isEmpty(bankAccountNumber)) {
            validateAccountNumber();
            return;
        }

        if (AppUtils.isEmpty(bankName)) {
            hintTextErrorBankName.setErrorVisible(true);
            return;
        }

        if (AppUtils.isEmpty(bankIfscCode)) {
            tvErrorIfscCode.setTextColor(getResources().getColor(R.color.error_red));
            return;
        }

        // In edit mode, a new bank with the same IFSC and account number (compared ignoring case)
        // is refused. For example, with original bank A, IFSC X1 and account 123, picking bank B
        // while keeping X1 and 123 shows the toast; changing either code lets the submit through.
        if (isEditMode && !bankName.equalsIgnoreCase(originalBankName) && bankIfscCode.equalsIgnoreCase(originalIfscCode) && bankAccountNumber.equalsIgnoreCase(originalAccountNumber)
                ) {
            AppUtils.showToast(mContextActivity, "Please change IFSC code or account no.");
            return;
        }


        // Built from the current field values and held in a final local so the delayed success
        // step can return it.
        final BankAccount account = new BankAccount();
        account.setAccountNumber(bankAccountNumber);
        account.setBankName(bankName);
        account.setIFSCCode(bankIfscCode);

        ModalRequestSaveBankDetail requestSaveBankDetail = new ModalRequestSaveBankDetail();
        requestSaveBankDetail.setBankAccountDetailsDTO(account);

        // Loading stays on after success because the screen then finishes; the error handlers
        // below turn it off.
        saveAndSubmit.showLoading();

        // The user ID comes from shared preferences, not from the userKey passed in the intent.
        ApiClient.getService(mContextActivity).saveFcBankDetail(SharedPrefUtils.getUserID(mContextActivity), requestSaveBankDetail)
                .enqueue(new ApiCallback(mContextActivity, false, false, ApiConstants.SAVE_BANK_DETAIL, "async", true) {
            @Override
            protected void onSuccessStatus200(Object response) {
                handleSaveResponse((Response) response);
            }

            protected void handleSaveResponse(Response response) {
                // A null response leaves the loading indicator on and the screen open.
                if (response != null) {

                    try {
                        JSONObject packetInfo = new JSONObject();
                        packetInfo.put(AnalyticsKeys.SAVE_ATTEMPTS, saveAttempts);
                        CommonUtils.trackEvent(mContextActivity, packetInfo, AnalyticsEvents.BANK_DETAIL_SUBMITTED);
                    } catch (Exception e) {

                    }

                    // The dialog and its Handler need the main thread (runTask runs in the background).
                    AppUtils.runOnMainThread(new ActionCallbacks.Task() {
                        @Override
                        public void runIt() {
                            final ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(mContextActivity, false);
                            progressDialogHelper.setDialog();

                            // The Handler is created inside the main-thread task, so the delayed
                            // step runs there after 5000 ms. Finishing is skipped when isOnScreen
                            // is false, for example if the user left during the wait.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialogHelper != null) {
                                        progressDialogHelper.stopDialog();
                                    }

                                    if (isOnScreen) {
                                        Intent intent = new Intent();
                                        // Uses the same KEY_BANK_DETAIL key the form reads on
                                        // entry, so the caller can pass this JSON straight back
                                        // for editing.
                                        intent.putExtra("KEY_BANK_DETAIL", JsonUtils.toJson(account));
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            }, 5000);
                        }
                    });


                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                // Turns loading off only while the screen is shown. The non-200 and failure
                // handlers call this after their superclass handling, so every error path ends
                // here and the button can be used again.
                if (isOnScreen) {
                    saveAndSubmit.hideLoading();
                }

            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String msg) {
                super.onSuccessStatusNon200(statusCode, msg);
                onSuccessStatus200Null();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                onSuccessStatus200Null();
            }
        });
    }

    /**
     * Fetches the bank list. Its callback ignores a null body and does nothing once the screen is
     * no longer shown.
     */
    void loadBankList() {
        Call<BankListFc> call = ApiClient.getService(mContextActivity).getFcBanks();
        call.enqueue(new ApiCallback<BankListFc>(mContextActivity, true, true, ApiConstants.BANK_LIST, "async", true) {
            @Override
            protected void onSuccessStatus200(BankListFc response) {
                handleBankList(response);
            }

            @Override
            protected void onSuccessStatus200Null() {

            }

            void handleBankList(BankListFc fc) {
                if (isOnScreen) {
                    if (fc != null) {
                        List<Bank> banks = fc.getBanks();
                        // An empty or missing list leaves any earlier options and selection
                        // untouched.
                        if (!AppUtils.isEmpty(banks)) {

                            // Both collections are cleared and rebuilt together so bankNames
                            // indices match picker positions; null banks are skipped.
                            bankMap.clear();
                            bankNames.clear();

                            for (Bank bank : banks) {
                                if (bank != null) {
                                    bankMap.put(bank.getName(), bank);
                                    bankNames.add(bank.getName());
                                }
                            }

                            // -1 means no match. For example, names [A, B, C] with saved name B
                            // give position 1. Matching is exact and case-sensitive, and a name
                            // listed twice matches its first index.
                            int selectedPosition = -1;
                            //now go for pre fill of selection
                            if (isEditMode && bankAccount != null) {
                                String osBankName = bankAccount.getBankName();
                                if (!AppUtils.isEmpty(osBankName)) {
                                    //find the position of the saved bank name
                                    for (int i = 0; i < bankNames.size(); i++) {
                                        if (osBankName.equals(bankNames.get(i))) {
                                            selectedPosition = i;
                                            break;
                                        }
                                    }

                                    if (selectedPosition != -1) {
                                        // The position is set before the options are supplied, and
                                        // edit mode calls syncSelection after setListOptions; keep
                                        // that order when changing this.
                                        hintTextErrorBankName.setSelectedPosition(selectedPosition);
                                    }
                                }
                            }

                            hintTextErrorBankName.setListOptions(bankNames);
                            if (isEditMode) {
                                hintTextErrorBankName.syncSelection();
                            }

                        }
                    }
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}

/*
 * Shows the KYC upload form, collects the five required proofs and an address, and sends them to
 * the server. setupViews prepares the title, input filter and listeners and starts
 * loadProofOptions, whose response feeds showProofOptions to give each proof selector its choices
 * and link it to its image widget. Clicks go through onClick; submit runs validateAndSubmit, which
 * checks every selector, every image widget, the ID number and selectedAddress before
 * buildUploadRequest and uploadDocuments start a DocUploadTask. Results from other screens,
 * permission prompts and the upload come back through onActivityResult, onRequestPermissionsResult
 * and the UploadCallback methods. These update the widgets, the address and the progress dialog.
 */
package com.almevo.kyc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.listeners.ActivityResultCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.FCSeller;
import com.almevo.datamodals.KYCDoc;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.requestmodals.RequestUploadKYCDoc;
import com.almevo.datamodals.responsemodal.KYCProofOptions;
import com.almevo.datamodals.responsemodal.ResponseKYCProofOptions;
import com.almevo.kyc.upload.DocUploadTask;
import com.almevo.kyc.listeners.KycEditListener;
import com.almevo.kyc.upload.UploadCallback;
import com.almevo.kyc.upload.UploadStatesListener;
import com.almevo.kyc.view.DialogKYCUploadStates;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.kyc.ProceedAction;
import com.almevo.ui.activites.shop_setup.ActivitySelectFreeChargeAddress;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.simplelinkabletext.LinkSpanBuilder;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;
import com.almevo.ui.custom_views.widget.ViewTextLineError;
import com.almevo.ui.custom_views.widget.WidgetKycImageNameButtonError;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentKYCDetails extends BaseFragment implements ActivityResultCallback, KYCDetailsView, UploadCallback, UploadStatesListener, ProceedAction {


    public static FragmentKYCDetails newInstance() {

        return new FragmentKYCDetails();
    }

    /**
     * Captured in initViewHere; the upload dialog, a toast and DocUploadTask are built with it.
     */
    private FragmentActivity hostActivity;
    @Bind(R.id.hint_text_error_merchant_proof)
    ViewTextLineError hint_text_error_merchant_proof;
    @Bind(R.id.wd_KYC_image_name_error_merchant_photo)
    WidgetKycImageNameButtonError wdKYCImageNameErrorMerchantPhoto;
    @Bind(R.id.container_merchant_photo_prof)
    LinearLayout containerMerchantPhotoProf;
    @Bind(R.id.hint_text_error_bussiness_legel_name)
    ViewTextLineError hintTextErrorBussinessLegelName;
    @Bind(R.id.hint_text_error_id_proof)
    ViewTextLineError hintTextErrorIdProof;
    @Bind(R.id.edt_proof_id_number)
    TextInputEditText edtProofIdNumber;
    @Bind(R.id.container_edt_proof_id_number)
    TextInputLayout containerEdtProofIdNumber;
    @Bind(R.id.tv_error_proof_id_number)
    TextView tvErrorProofIdNumber;
    @Bind(R.id.wd_KYC_image_name_error_photo_proof)
    WidgetKycImageNameButtonError wdKYCImageNameErrorPhotoProof;
    @Bind(R.id.tv_select_address)
    TextView tvSelectAddress;
    @Bind(R.id.text_name)
    TextView textName;
    @Bind(R.id.text_address_one)
    TextView textAddressOne;
    @Bind(R.id.text_city_state)
    TextView textCityState;
    @Bind(R.id.text_phone)
    TextView textPhone;
    @Bind(R.id.text_change)
    TextView textChange;
    @Bind(R.id.container_selected_address)
    LinearLayout containerSelectedAddress;
    @Bind(R.id.tv_error_address_should_same)
    TextView tvErrorAddressShouldSame;
    @Bind(R.id.hint_text_error_address_proof_1)
    ViewTextLineError hintTextErrorAddressProof1;
    @Bind(R.id.wd_KYC_image_name_error_address_proof_1)
    WidgetKycImageNameButtonError wdKYCImageNameErrorAddressProof1;
    @Bind(R.id.hint_text_error_address_proof_2)
    ViewTextLineError hintTextErrorAddressProof2;
    @Bind(R.id.wd_KYC_image_name_error_address_proof_2)
    WidgetKycImageNameButtonError wdKYCImageNameErrorAddressProof2;
    @Bind(R.id.hint_text_error_bank_proof)
    ViewTextLineError hintTextErrorBankProof;
    @Bind(R.id.wd_KYC_image_name_error_bank_proof)
    WidgetKycImageNameButtonError wdKYCImageNameErrorBankProof;
    @Bind(R.id.container_id_prof)
    LinearLayout containerIdProf;
    @Bind(R.id.scrollView)
    NestedScrollView scroll;
    @Bind(R.id.submit_kyc)
    ButtonLoadingIndicator submitKyc;


    @Bind(R.id.tv_title)
    LinkableTextView tvTitle;


    /**
     * Stores the host activity before setupViews runs, since the dialog, toast and upload task
     * created later read hostActivity.
     */
    @Override
    protected void initViewHere(View v) {
        hostActivity = getActivity();
        setupViews();
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_kyc_add_doc;
    }


    private SharedPrefUtils sharedPrefs;
    /**
     * Set only by showAddress; validateAndSubmit refuses to build a request while it is null.
     */
    private Address selectedAddress;

    protected void setupViews() {
        sharedPrefs = SharedPrefUtils.getInstance(contextActivity);

        // Plain title text; the span built below marks part of it.
        tvTitle.setLinkableText("Please upload signed copies of 1 ID Proof, 2 Address Proofs and 1 Bank Account Proof");

        // Styles the words "signed copies" bold, not underlined and in the given colour; the link
        // is added to tvTitle and applied only when build() runs.
        LinkSpanBuilder linkSpanBuilder = new LinkSpanBuilder("signed copies").setTextStyle(LinkSpanBuilder.LinkStyle.BOLD).setUnderlined(false)
                .setTextColor(Color.parseColor("#E45D42")).setClickListener(new LinkSpanBuilder.LinkClickListener() {
                    @Override
                    public void onClick(String name) {

                    }
                });

        tvTitle.addLink(linkSpanBuilder);
        tvTitle.build();


        submitKyc.setButtonText("SUBMIT KYC DETAILS");
        // Called here and again after the edit screens return, so the two name fields show the
        // seller data currently held by the host activity.
        fillSellerInfo();


        // AllCaps turns letters typed or pasted into the ID number field to upper case; for
        // example abc123 becomes ABC123.
        InputFilter[] filter = new InputFilter[1];
        filter[0] = new InputFilter.AllCaps();
        edtProofIdNumber.setFilters(filter);

        // The request is asynchronous, so the selectors get their options only when
        // showProofOptions runs from its callback, and they have none until then.
        loadProofOptions();

        CommonUtils.trackLegacyAction(AnalyticsEvents.KYC_DETAILS_SCREEN);


        // Touching the scroll area takes focus away from whichever view holds it, such as the ID
        // number field.
        scroll.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
                return false; // let the touch event reach its destination anyway.
            }
        });


        // The edit buttons open the seller edit screen with request codes 91 and 92;
        // onActivityResult reloads the seller names when either returns RESULT_OK.
        hint_text_error_merchant_proof.setEditButtonClickListener(new KycEditListener() {
            @Override
            public void onEditClick() {
                ActivityUpgradeFreeCharge.openFreeChargeEdit(getActivity(), 91);
            }
        });
        hintTextErrorBussinessLegelName.setEditButtonClickListener(new KycEditListener() {
            @Override
            public void onEditClick() {
                ActivityUpgradeFreeCharge.openFreeChargeEdit(getActivity(), 92);
            }
        });


    }


    /**
     * Receives the option lists from loadProofOptions and links each proof selector to the widget
     * that holds its image.
     */
    @Override
    public void showProofOptions(KYCProofOptions options) {

        List<String> merchantProofs = options.getPhotographProof();
        List<String> idProofs = options.getProofOfIdentity();
        List<String> addProof1 = options.getCompanyAddressProof1();
        List<String> addProof2 = options.getCompanyAddressProof2();
        List<String> bankProof = options.getBankProof();


        hintTextErrorIdProof.setDialogTitle("Select Document");
        hintTextErrorIdProof.setListOptions(idProofs);

        hintTextErrorAddressProof1.setDialogTitle("Select Document");
        hintTextErrorAddressProof1.setListOptions(addProof1);

        // The two address proof selectors are registered as each other's competitor, in both
        // directions.
        hintTextErrorAddressProof1.setCompetitor(hintTextErrorAddressProof2);

        hintTextErrorAddressProof2.setDialogTitle("Select Document");
        hintTextErrorAddressProof2.setListOptions(addProof2);
        hintTextErrorAddressProof2.setCompetitor(hintTextErrorAddressProof1);

        hintTextErrorBankProof.setDialogTitle("Select Document");
        hintTextErrorBankProof.setListOptions(bankProof);

        // setDependent pairs each selector with its image widget, and setActivity below gives the
        // widget its selector in return.
        hintTextErrorIdProof.setDependent(wdKYCImageNameErrorPhotoProof);
        hintTextErrorAddressProof1.setDependent(wdKYCImageNameErrorAddressProof1);
        hintTextErrorAddressProof2.setDependent(wdKYCImageNameErrorAddressProof2);
        hintTextErrorBankProof.setDependent(wdKYCImageNameErrorBankProof);

        // The numbers 1 to 5 given to the widgets match the cases in onRequestPermissionsResult,
        // which routes a permission result to the widget whose number setPermissionRequestCode
        // stored.
        wdKYCImageNameErrorPhotoProof.setActivity(contextActivity, 1, hintTextErrorIdProof, this);
        wdKYCImageNameErrorAddressProof1.setActivity(contextActivity, 2, hintTextErrorAddressProof1, this);
        wdKYCImageNameErrorAddressProof2.setActivity(contextActivity, 3, hintTextErrorAddressProof2, this);
        wdKYCImageNameErrorBankProof.setActivity(contextActivity, 4, hintTextErrorBankProof, this);
        wdKYCImageNameErrorMerchantPhoto.setActivity(contextActivity, 5, hint_text_error_merchant_proof, this);

        // The merchant photo has no list of choices. Only the first photograph proof option is
        // used, and an empty list leaves the widget without one.
        if (!AppUtils.isListEmpty(merchantProofs)) {
            wdKYCImageNameErrorMerchantPhoto.setIndependentOption(true, merchantProofs.get(0));
        }

        wdKYCImageNameErrorMerchantPhoto.setIsInfoDialogNeeded(false);
        wdKYCImageNameErrorMerchantPhoto.setIsFrontCamNeeded(true);

    }


    /**
     * Fetches the allowed proof types; a 200 with no body and a response without options both
     * leave the selectors untouched.
     */
    private void loadProofOptions() {
        ApiClient.getService(contextActivity).getKycProofOptions()
                .enqueue(new ApiCallback(contextActivity, true, false, ApiConstants.KYC_PROOF_OPTIONS, "blocking") {
                    @Override
                    protected void onSuccessStatus200Null() {
                    }

                    @Override
                    protected void onSuccessStatus200(Object result) {
                        onProofOptions((ResponseKYCProofOptions) result);
                    }

                    protected void onProofOptions(ResponseKYCProofOptions options) {
                        if (options != null && options.getOptions() != null) {
                            showProofOptions(options.getOptions());
                        }
                    }
                });

    }


    @OnClick({R.id.tv_select_address, R.id.submit_kyc, R.id.text_change})
    public void onClick(View view) {
        // The select link and the change link both start the same address picker with request code
        // 9, which handleAddressResult checks for.
        switch (view.getId()) {
            case R.id.tv_select_address:
                startActivityForResult(new Intent(contextActivity, ActivitySelectFreeChargeAddress.class), 9);
                break;
            case R.id.submit_kyc:
                validateAndSubmit();
                break;


            case R.id.text_change:
                startActivityForResult(new Intent(contextActivity, ActivitySelectFreeChargeAddress.class), 9);
                break;
        }
    }


    /**
     * Reads the ID number, then runs all ten widget checks before combining them, so each check
     * runs even when an earlier one fails instead of stopping at the first.
     */
    private void validateAndSubmit() {

        String idProofText = edtProofIdNumber.getText().toString();

        boolean isOption1 = hintTextErrorIdProof.validate(true);
        boolean isOption2 = hintTextErrorAddressProof1.validate(true);
        boolean isOption3 = hintTextErrorAddressProof2.validate(true);
        boolean isOption4 = hintTextErrorBankProof.validate(true);
        boolean isOption5 = hint_text_error_merchant_proof.validate(true);


        boolean isOption6 = wdKYCImageNameErrorPhotoProof.hasValue(true);
        boolean isOption7 = wdKYCImageNameErrorAddressProof1.hasValue(true);
        boolean isOption8 = wdKYCImageNameErrorAddressProof2.hasValue(true);
        boolean isOption9 = wdKYCImageNameErrorBankProof.hasValue(true);
        boolean isOption10 = wdKYCImageNameErrorMerchantPhoto.hasValue(true);


        // An empty ID number turns its label red and stops submission.
        boolean isProofIdGiven = !AppUtils.isEmpty(idProofText);
        if (!isProofIdGiven) {
            tvErrorProofIdNumber.setTextColor(getResources().getColor(R.color.error_red));
        }


        if (isProofIdGiven && isOption1 && isOption2 && isOption3 && isOption4 && isOption5
                && isOption6 && isOption7 && isOption8 && isOption9 && isOption10) {


            // The address is checked only after every field passes, so this toast appears only on
            // an otherwise complete form.
            if (selectedAddress == null) {
                AppUtils.showToast(contextActivity, "Please select an address");
                return;
            }


            RequestUploadKYCDoc request = buildUploadRequest();

            if (request == null) {
                AppUtils.showToast(hostActivity, "Check All docs and info and Try Again...");
                return;
            }

            uploadDocuments(request);


        }

    }


    /**
     * Builds one KYCDoc per proof, five in all, each with a type key, a short name, its selector
     * and its image widget. Only the identity proof also carries the ID number field, and the
     * address goes on the request beside the docs.
     */
    private RequestUploadKYCDoc buildUploadRequest() {

        RequestUploadKYCDoc request = new RequestUploadKYCDoc();

        List<KYCDoc> docs = new ArrayList<>();
        docs.add(KYCDoc.getDocToBeUpload("PHOTOGRAPH", "photo", hint_text_error_merchant_proof, null, wdKYCImageNameErrorMerchantPhoto));
        docs.add(KYCDoc.getDocToBeUpload("PROOF_OF_IDENTITY", "photo_id", hintTextErrorIdProof, edtProofIdNumber, wdKYCImageNameErrorPhotoProof));
        docs.add(KYCDoc.getDocToBeUpload("COMPANY_ADDRESS_PROOF_1", "address1", hintTextErrorAddressProof1, null, wdKYCImageNameErrorAddressProof1));
        docs.add(KYCDoc.getDocToBeUpload("COMPANY_ADDRESS_PROOF_2", "address2", hintTextErrorAddressProof2, null, wdKYCImageNameErrorAddressProof2));
        docs.add(KYCDoc.getDocToBeUpload("BANK_PROOF", "bank", hintTextErrorBankProof, null, wdKYCImageNameErrorBankProof));


        request.setAddress(selectedAddress);
        request.setDocs(docs);


        if (AppUtils.isListEmpty(docs)) return null;

        return request;

    }


    /**
     * Upload flag passed to DocUploadTask. It starts at 1 and is replaced by the requestFlag of
     * each upload result, so the next upload uses the last reported flag.
     */
    private int pendingUploadType = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result only to the widget whose number was last stored; -1 means no widget
        // has asked. The number is not reset here, so later results go to the same widget until
        // setPermissionRequestCode changes it.
        if (pendingWidgetIndex != -1) {

            switch (pendingWidgetIndex) {
                case 1:
                    wdKYCImageNameErrorPhotoProof.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                case 2:
                    wdKYCImageNameErrorAddressProof1.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                case 3:
                    wdKYCImageNameErrorAddressProof2.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                case 4:
                    wdKYCImageNameErrorBankProof.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                case 5:
                    wdKYCImageNameErrorMerchantPhoto.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // perform runs first for every result, clearing focus from the ID field and hiding the
        // keyboard.
        perform();

        // A RESULT_OK with code 90 is passed to all five image widgets; this method does not pick
        // one of them.
        if (resultCode == Activity.RESULT_OK && requestCode == 90) {
            wdKYCImageNameErrorPhotoProof.onActivityResult(requestCode, resultCode, data);
            wdKYCImageNameErrorAddressProof1.onActivityResult(requestCode, resultCode, data);
            wdKYCImageNameErrorAddressProof2.onActivityResult(requestCode, resultCode, data);
            wdKYCImageNameErrorBankProof.onActivityResult(requestCode, resultCode, data);
            wdKYCImageNameErrorMerchantPhoto.onActivityResult(requestCode, resultCode, data);
        }

        handleAddressResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && (requestCode == 91
                || requestCode == 92)) {
            fillSellerInfo();
        }


        // Hides the keyboard a second time 500 ms later through a Handler on the calling thread's
        // looper, after the immediate hide done by perform.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideKeyboard(contextActivity,edtProofIdNumber);
            }
        },500);
    }

    /**
     * Accepts only request code 9 with RESULT_OK. Missing data, missing extras, an empty ADDRESS
     * string or JSON that parses to null all leave the previous address in place.
     */
    void handleAddressResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9 && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String addressJson = bundle.getString("ADDRESS");
                if (!AppUtils.isEmpty(addressJson)) {
                    Address address = JsonUtils.fromJson(addressJson, Address.class);
                    if (address != null) {
                        showAddress(address);
                    }
                }
            }
        }
    }


    /**
     * A null seller from the host activity leaves both name fields unchanged.
     */
    private void fillSellerInfo() {
        FCSeller seller = ActivityUpgradeFreeCharge.getSellerFrom(getActivity());
        if (seller != null) {
            String merchName = seller.getMerchantName();
            String bussinName = seller.getShopName();

            hint_text_error_merchant_proof.setSelectedText(merchName);
            hintTextErrorBussinessLegelName.setSelectedText(bussinName);

        }

    }

    /**
     * Stores the address for validateAndSubmit and swaps the select link for the address block.
     */
    private void showAddress(Address address) {

        if (address != null) {
            selectedAddress = address;


            tvSelectAddress.setVisibility(View.GONE);
            containerSelectedAddress.setVisibility(View.VISIBLE);
            AppUtils.setText(address.getName(), textName);
            // Builds the city line; for example city Pune, state MH and pin 411001 give "Pune, MH
            // - 411001".
            AppUtils.setText(address.getCity() + ", " + address.getState() + " - " + address.getPin(), textCityState);
            AppUtils.setText(address.getPhone(), textPhone);

            // A second street line that is null or only whitespace is left out. Otherwise street
            // 12 Main St and street two Block B show as "12 Main St , Block B".
            if (address.getStreetTwo() != null && address.getStreetTwo().trim().length() > 0) {
                AppUtils.setText(address.getStreet() + " , " + address.getStreetTwo(), textAddressOne);
            } else {
                AppUtils.setText(address.getStreet(), textAddressOne);
            }
        }
    }

    /**
     * The null check covers calls made while the view fields are unbound, when edtProofIdNumber is
     * null.
     */
    @Override
    public void perform() {
        if (edtProofIdNumber != null) {
            edtProofIdNumber.clearFocus();
            AppUtils.hideKeyboard(contextActivity, edtProofIdNumber);
        }

    }


    /**
     * Created lazily by initUploadDialog and kept for later uploads; it stays null until the first
     * upload starts.
     */
    DialogKYCUploadStates uploadStatesDialog = null;

    private void initUploadDialog() {
        if (uploadStatesDialog == null) {
            uploadStatesDialog = new DialogKYCUploadStates(hostActivity, false, null, this);
        }
    }


    /**
     * Shows the dialog in state 1 with the request before starting the task, which reports back
     * through this fragment's UploadCallback methods.
     */
    @Override
    public void uploadDocuments(RequestUploadKYCDoc request) {
        initUploadDialog();
        uploadStatesDialog.setState(1);
        uploadStatesDialog.setDocument(request);
        uploadStatesDialog.showDialog();
        new DocUploadTask(hostActivity, request, this, pendingUploadType).execute();
    }

    /**
     * Dismisses any upload dialog and, when the host is ActivityUpgradeFreeCharge, moves it on
     * with onStepSelected(2, true).
     */
    @Override
    public void closeKyc() {


        if (uploadStatesDialog != null) {
            uploadStatesDialog.dismissDialog();
        }

        FragmentActivity activity = getActivity();

        if (activity != null && activity instanceof ActivityUpgradeFreeCharge) {
            ((ActivityUpgradeFreeCharge) activity).onStepSelected(2, true);

        }

    }


    /**
     * Posts the update to the main thread, so the dialog is changed there whatever thread reports
     * the progress.
     */
    @Override
    public void setUploadProgress(int progress) {
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                uploadStatesDialog.setUploadProgress(progress);
            }
        });
    }

    /**
     * Stores the returned flag for the next upload. On failure the dialog goes to state 2 with the
     * request; on success it is made non-dismissible, set to state 0 and shown.
     */
    @Override
    public void onUploadResult(Boolean success, int requestFlag, int status, RequestUploadKYCDoc requestUploadKYCDoc) {

        pendingUploadType = requestFlag;

        if (!success) {

            uploadStatesDialog.setState(2);
            uploadStatesDialog.setDocument(requestUploadKYCDoc);
        } else {


            if (uploadStatesDialog != null) {
                initUploadDialog();
            }

            uploadStatesDialog.setDismissible(false);
            uploadStatesDialog.setState(0);
            uploadStatesDialog.showDialog();

        }

    }


    /**
     * Number of the image widget that last asked for a permission, or -1 before any has; set by
     * setPermissionRequestCode and read in onRequestPermissionsResult.
     */
    private int pendingWidgetIndex = -1;

    @Override
    public void setPermissionRequestCode(int flag) {
        pendingWidgetIndex = flag;
    }


}

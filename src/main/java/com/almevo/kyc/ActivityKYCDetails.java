/*
 * Shows a merchant's KYC documents and address and lets the merchant resend the ones that need it.
 * On start the activity asks for the proof options and the current KYC details. It merges the
 * returned documents into five fixed categories, hands each one to its ResubmitKYCDocView and
 * shows the saved address. Submitting validates every slot that must be resent, builds a
 * RequestUploadKYCDoc with the chosen address and runs a DocUploadTask, whose progress and result
 * drive a state dialog. docsByCategory and selectedAddress are shared between the loading, result
 * and submit paths, and activity and permission results are forwarded to the document views.
 */
package com.almevo.kyc;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActivityResultCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.KYCDoc;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.requestmodals.RequestUploadKYCDoc;
import com.almevo.datamodals.responsemodal.GetKYCDetails;
import com.almevo.datamodals.responsemodal.KYCProofOptions;
import com.almevo.kyc.upload.DocUploadTask;
import com.almevo.kyc.upload.UploadCallback;
import com.almevo.kyc.upload.UploadStatesListener;
import com.almevo.kyc.view.DialogKYCUploadStates;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.activites.kyc.ProceedAction;
import com.almevo.ui.activites.shop_setup.ActivitySelectFreeChargeAddress;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.simplelinkabletext.LinkSpanBuilder;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;
import com.almevo.ui.custom_views.widget.ResubmitKYCDocView;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityKYCDetails extends BaseActivity implements ActivityResultCallback, KYCDetailsView, UploadCallback, UploadStatesListener, ProceedAction {
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.submit_kyc)
    ButtonLoadingIndicator submitKyc;
    @Bind(R.id.resubmit_view_id_proof)
    ResubmitKYCDocView resubmitViewIdProof;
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
    @Bind(R.id.resubmit_view_address_proof1)
    ResubmitKYCDocView resubmitViewAddressProof1;
    @Bind(R.id.resubmit_view_address_proof2)
    ResubmitKYCDocView resubmitViewAddressProof2;
    @Bind(R.id.resubmit_view_bank_proof)
    ResubmitKYCDocView resubmitViewBankProof;
    @Bind(R.id.resubmit_view_merchant_proof)
    ResubmitKYCDocView resubmitViewMerchantProof;
    @Bind(R.id.container_id_prof)
    LinearLayout containerIdProf;
    @Bind(R.id.container_merchant_prof)
    LinearLayout containerMerchantProf;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.tv_title)
    LinkableTextView tvTitle;


    /**
     * Created once by ensureUploadStatesDialog and reused for every upload. Its state is then
     * switched between in progress, failed and done.
     */
    DialogKYCUploadStates uploadStatesDialog = null;
    /**
     * Maps each category string to its document. It is filled by both mergeWithRequiredDocs and
     * showDocuments and is never cleared, so a document with a repeated category replaces the
     * earlier one.
     */
    private HashMap<String, KYCDoc> docsByCategory = new HashMap<>();
    /**
     * Set only by showSelectedAddress, from either the server details or the address screen. While
     * it is null, submission is refused whenever an address proof must be sent.
     */
    private Address selectedAddress;
    /**
     * The count last reported by onUploadResult, passed into the next DocUploadTask so a retry
     * continues counting instead of restarting at zero.
     */
    private int retryCount = 0;
    /**
     * Used when the address has no name. It is replaced by the SHOP_NAME extra when an intent
     * bundle exists; Bundle.getString gives null if that key is absent.
     */
    private String shopName = "";

    /**
     * The layout whose ids the view binder resolves.
     */
    @Override
    protected int contentViewId() {
        return R.layout.activity_kyc_details;
    }


    /**
     * The dialog is prepared first so upload callbacks always find it. Next the linked title and
     * the header texts are set. Last, two requests start with no fixed order between them: the
     * proof options through AccountController, and the KYC details.
     */
    @Override
    protected void viewInitialized() {

        if (intentBundle != null) {
            shopName = intentBundle.getString("SHOP_NAME");
        }

        ensureUploadStatesDialog();

        tvTitle.setLinkableText("We will needing signed copies 1 ID Proof, 2 Address Proofs and 1 Bank Account Proof");

        // Styles only the words "signed copies" inside the title: bold, coloured and without an
        // underline.
        LinkSpanBuilder linkSpan = new LinkSpanBuilder("signed copies")
                .setTextStyle(LinkSpanBuilder.LinkStyle.BOLD)
                .setUnderlined(false)
                .setTextColor(Color.parseColor("#E45D42"))
                .setClickListener(new LinkSpanBuilder.LinkClickListener() {
                    @Override
                    public void onClick(String text) {

                    }
                });

        tvTitle.addLink(linkSpan);
        // build applies the links added so far, so addLink has to come before it.
        tvTitle.build();

        textHeadeTitle.setText("KYC Details");
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        submitKyc.setButtonText("SUBMIT KYC DETAILS");

        AccountController.loadKycOptions(mContextActivity, this);
        fetchKycDetails();

    }


    /**
     * Creates the dialog only when none exists yet. It is called both at start and before each
     * upload, so setState never reaches a null dialog.
     */
    private void ensureUploadStatesDialog() {
        if (uploadStatesDialog == null)
            uploadStatesDialog = new DialogKYCUploadStates(mContextActivity, false, null, this);
    }

    /**
     * Asks for the KYC details of the user id kept in shared preferences. A successful body goes
     * through handleDetails to handleKycDetails; an empty successful response changes nothing on
     * screen.
     */
    private void fetchKycDetails() {
        String emailId = SharedPrefUtils.getUserID(mContextActivity);
        ApiClient.getService(mContextActivity).getFcKycDetails(emailId).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.GET_KYC_DETAILS, "async", true) {
            @Override
            protected void onSuccessStatus200(Object obj) {
                GetKYCDetails response = ((GetKYCDetails) obj);
                handleDetails(response);
            }

            protected void handleDetails(GetKYCDetails response) {
                handleKycDetails(response);
            }

            @Override
            protected void onSuccessStatus200Null() {

            }
        });
    }

    /**
     * Ignores any response whose code is not 200. The address is shown before the documents so the
     * address card is filled even if document display stops part way.
     */
    private void handleKycDetails(GetKYCDetails response) {
        if (response != null && 200 == response.getResponseCode()) {
            Address addres = response.getAddress();
            List<KYCDoc> docs = response.getDocuments();
            showSelectedAddress(addres);
            showDocuments(docs);
        }
    }

    /**
     * Works on the five-entry list from mergeWithRequiredDocs and indexes it again by category.
     * The show flag stays true once set. For example, Approved, Approved, Rejected, Approved,
     * Approved shows the submit button, while five Approved entries hide it.
     */
    private void showDocuments(List<KYCDoc> docs) {
        List<KYCDoc> list = mergeWithRequiredDocs(docs);

        if (!AppUtils.isEmpty(list)) {
            boolean show = false;
            for (KYCDoc docDetails : list) {
                final String category = docDetails.getDocCategory();
                docsByCategory.put(category, docDetails);
                // the submit button is needed once any document is missing, rejected or not submitted
                show = show != false ? show : docDetails == null || "Rejected".equalsIgnoreCase(docDetails.getDocStatus()) || "Not Submitted".equalsIgnoreCase(docDetails.getDocStatus());
            }

            if (show) {
                submitKyc.setVisibility(View.VISIBLE);
            } else {
                submitKyc.setVisibility(View.GONE);
            }
            // Uses the shared map rather than the local list, so the views receive the entries as
            // they were indexed just above.
            showResubmitStatus(docsByCategory);
        }

    }

    /**
     * Indexes the server documents by category, then looks up one document for each required
     * category through KYCDoc.getProofWRTDocCat. It returns exactly five entries in a fixed order:
     * photograph, address proof 1, address proof 2, identity, bank. An empty or null input starts
     * from a new list.
     */
    private List<KYCDoc> mergeWithRequiredDocs(List<KYCDoc> docs) {
        if (AppUtils.isEmpty(docs)) {
            docs = new ArrayList<>();
        }
        for (KYCDoc docDetails : docs) {
            final String category = docDetails.getDocCategory();
            docsByCategory.put(category, docDetails);
        }

        KYCDoc merchantProof = KYCDoc.getProofWRTDocCat("PHOTOGRAPH", docsByCategory);
        KYCDoc addressProof1 = KYCDoc.getProofWRTDocCat("COMPANY_ADDRESS_PROOF_1", docsByCategory);
        KYCDoc addressProof2 = KYCDoc.getProofWRTDocCat("COMPANY_ADDRESS_PROOF_2", docsByCategory);
        KYCDoc idProof = KYCDoc.getProofWRTDocCat("PROOF_OF_IDENTITY", docsByCategory);
        KYCDoc bankProof = KYCDoc.getProofWRTDocCat("BANK_PROOF", docsByCategory);



        // The looked-up documents are written back under their category keys, so later lookups see
        // the same objects that go into the list.
        docsByCategory.put("PHOTOGRAPH", merchantProof);
        docsByCategory.put("COMPANY_ADDRESS_PROOF_1", addressProof1);
        docsByCategory.put("COMPANY_ADDRESS_PROOF_2", addressProof2);
        docsByCategory.put("PROOF_OF_IDENTITY", idProof);
        docsByCategory.put("BANK_PROOF", bankProof);

        // The list passed in is cleared and refilled rather than copied, so a caller holding that
        // list sees the five merged entries.
        docs.clear();
        docs.add(merchantProof);
        docs.add(addressProof1);
        docs.add(addressProof2);
        docs.add(idProof);
        docs.add(bankProof);


        return docs;

    }

    /**
     * Gives each of the five views its document. The "Change" link is shown only when either
     * address-proof view reports that it must be resent, because a new address only matters for
     * those uploads. For example, address 1 needing resubmission and address 2 not needing it
     * shows the link.
     */
    private void showResubmitStatus(HashMap<String, KYCDoc> docsByCategory) {
        if (docsByCategory != null && !docsByCategory.isEmpty()) {
            KYCDoc merchantProof = KYCDoc.getProofWRTDocCat("PHOTOGRAPH", docsByCategory);
            KYCDoc addresProof1 = KYCDoc.getProofWRTDocCat("COMPANY_ADDRESS_PROOF_1", docsByCategory);
            KYCDoc addresProof2 = KYCDoc.getProofWRTDocCat("COMPANY_ADDRESS_PROOF_2", docsByCategory);
            KYCDoc idProof = KYCDoc.getProofWRTDocCat("PROOF_OF_IDENTITY", docsByCategory);
            KYCDoc bankProof = KYCDoc.getProofWRTDocCat("BANK_PROOF", docsByCategory);
            resubmitViewMerchantProof.setDocRsponse(merchantProof);
            resubmitViewAddressProof1.setDocRsponse(addresProof1);
            resubmitViewAddressProof2.setDocRsponse(addresProof2);
            resubmitViewIdProof.setDocRsponse(idProof);
            resubmitViewBankProof.setDocRsponse(bankProof);


            boolean show = false;
            show = resubmitViewAddressProof1.getIsNeedToResubmitted() || resubmitViewAddressProof2.getIsNeedToResubmitted() ? true : false;
            if (show) {
                textChange.setVisibility(View.VISIBLE);
            } else {
                textChange.setVisibility(View.GONE);
            }


        }
    }

    /**
     * A null address leaves the earlier selection and the card as they are. Otherwise the prompt
     * is hidden and the card is filled. For example, city "Pune", state "MH" and pin "411001" give
     * "Pune, MH - 411001", and street two is added after " , " only when it has non-blank text.
     */
    private void showSelectedAddress(Address address) {
        if (address != null) {
            selectedAddress = address;
            tvSelectAddress.setVisibility(View.GONE);
            containerSelectedAddress.setVisibility(View.VISIBLE);
            String name = address.getName();

            AppUtils.setText(AppUtils.isEmpty(name) ? shopName : name, textName);
            if (address.getStreetTwo() != null && address.getStreetTwo().trim().length() > 0) {
                AppUtils.setText(address.getStreet() + " , " + address.getStreetTwo(), textAddressOne);
            } else {
                AppUtils.setText(address.getStreet(), textAddressOne);
            }
            AppUtils.setText(address.getCity() + ", " + address.getState() + " - " + address.getPin(), textCityState);
            AppUtils.setText(address.getPhone(), textPhone);
        }
    }

    /**
     * Fills each view's document dropdown. The two address views are linked as each other's
     * competitor. The permission codes 1 to 5 given through setActivity are the same values that
     * onRequestPermissionsResult switches on.
     */
    @Override
    public void showProofOptions(KYCProofOptions response) {
        List<String> imgProof = response.getPhotographProof();
        List<String> idProof = response.getProofOfIdentity();
        List<String> addressProof1 = response.getCompanyAddressProof1();
        List<String> addressProof2 = response.getCompanyAddressProof2();
        List<String> bankProof = response.getBankProof();

        resubmitViewMerchantProof.setCatageoryOptions("Select Document", imgProof);
        resubmitViewIdProof.setCatageoryOptions("Select Document", idProof);
        resubmitViewBankProof.setCatageoryOptions("Select Document", bankProof);


        resubmitViewAddressProof1.setCatageoryOptions("Select Document", addressProof1);
        resubmitViewAddressProof2.setCatageoryOptions("Select Document", addressProof2);
        resubmitViewAddressProof2.setCompetitor(resubmitViewAddressProof1);
        resubmitViewAddressProof1.setCompetitor(resubmitViewAddressProof2);

        // the numbers identify the view that asks for permissions
        resubmitViewIdProof.setActivity(this, 1, this);
        resubmitViewBankProof.setActivity(this, 4, this);

        resubmitViewAddressProof1.setActivity(this, 2, this);
        resubmitViewAddressProof2.setActivity(this, 3, this);
        resubmitViewMerchantProof.setActivity(this, 5, this);
        // Only when options exist; otherwise get(0) would throw. The photo slot then takes its
        // first option on its own.
        if (!AppUtils.isEmpty(imgProof))
            resubmitViewMerchantProof.setIndependentOption(true, imgProof.get(0));

        resubmitViewMerchantProof.setIsInfoDialogNeeded(false);
        resubmitViewMerchantProof.setIsFrontCamNeeded(true);

    }

    /**
     * Focus is cleared and the keyboard hidden first. An OK result for request 90 is passed to all
     * five views, and the address result is then checked separately. The 500 ms delayed hide runs
     * again after the screen has come back to the front.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        perform();
        if (resultCode == RESULT_OK && requestCode == 90) {
            resubmitViewMerchantProof.onActivityResult(requestCode, resultCode, data);
            resubmitViewIdProof.onActivityResult(requestCode, resultCode, data);
            resubmitViewAddressProof1.onActivityResult(requestCode, resultCode, data);
            resubmitViewAddressProof2.onActivityResult(requestCode, resultCode, data);
            resubmitViewBankProof.onActivityResult(requestCode, resultCode, data);
        }

        handleAddressResult(requestCode, resultCode, data);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideKeyboard(mContextActivity, resubmitViewIdProof.getEdt());

            }
        }, 500);
    }

    /**
     * The chosen address arrives as JSON under "ADDRESS". A cancel, missing extras, an empty
     * string or JSON that parses to null all leave the current address untouched.
     */
    void handleAddressResult(int requestCode, int resultCode, Intent data) {
        // 9 is the request code of the address selection screen
        if (requestCode == 9) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle b = data.getExtras();
                if (b != null) {
                    String addrStr = b.getString("ADDRESS");
                    if (!AppUtils.isEmpty(addrStr)) {
                        Address address = JsonUtils.fromJson(addrStr, Address.class);
                        if (address != null) {
                            showSelectedAddress(address);
                        }
                    }
                }
            }
        }
    }

    /**
     * Guards against a null view, since it is also reached from onActivityResult.
     */
    @Override
    public void perform() {


        if (resubmitViewIdProof != null) {
            resubmitViewIdProof.clearFocus();
            AppUtils.hideKeyboard(mContextActivity, resubmitViewIdProof.getEdt());
        }
    }

    /**
     * Both address entries open the same screen with request code 9, the code that
     * handleAddressResult checks.
     */
    @OnClick({R.id.back_button, R.id.tv_select_address, R.id.text_change, R.id.submit_kyc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.tv_select_address:
            case R.id.text_change:
                Intent intent = new Intent(mContextActivity, ActivitySelectFreeChargeAddress.class);
                startActivityForResult(intent, 9);

                break;
            case R.id.submit_kyc:
                submitKyc();
                break;
        }

    }


    /**
     * All three checks run on every view before any decision, whether or not that slot must be
     * resent. The decision order is: ID number, then category and photo for each required slot,
     * then address, then building the request. For example, a bank slot that must be resent, has a
     * valid category and has no photo stops at "Please fill all required information."
     */
    private void submitKyc() {
        boolean isMnUploadRequired = resubmitViewMerchantProof.getIsNeedToResubmitted();

        boolean isIdupUpploadRequired = resubmitViewIdProof.getIsNeedToResubmitted();
        boolean isAddressProof1Required = resubmitViewAddressProof1.getIsNeedToResubmitted();
        boolean isAddressProof2Required = resubmitViewAddressProof2.getIsNeedToResubmitted();
        boolean isBankProofRequired = resubmitViewBankProof.getIsNeedToResubmitted();

        boolean isMnUploadRequiredNdCategoryValidate = resubmitViewMerchantProof.validateCategory(true);
        boolean isIdupUpploadRequiredNdCategoryValidate = resubmitViewIdProof.validateCategory(true);
        boolean isAddressProof1RequiredNdCategoryValidate = resubmitViewAddressProof1.validateCategory(true);
        boolean isAddressProof2RequiredNdCategoryValidate = resubmitViewAddressProof2.validateCategory(true);
        boolean isBankProofRequiredNdCategoryValidate = resubmitViewBankProof.validateCategory(true);

        boolean isMnUploadRequiredNdDocPicRequiredValidate = resubmitViewMerchantProof.validatePhotoProof(true);
        boolean isIdupUpploadRequiredNdDocPicRequiredValidate = resubmitViewIdProof.validatePhotoProof(true);
        boolean isAddressProof1RequiredNdDocPicRequiredValidate = resubmitViewAddressProof1.validatePhotoProof(true);
        boolean isAddressProof2RequiredNdDocPicRequiredValidate = resubmitViewAddressProof2.validatePhotoProof(true);
        boolean isBankProofRequiredNdCategoryNdDocPicRequiredValidate = resubmitViewBankProof.validatePhotoProof(true);


        // An ID slot to resubmit without its number is marked and warned about, and nothing is
        // sent. A slot that need not be resubmitted is never checked here.
        if (isIdupUpploadRequired && AppUtils.isEmpty(resubmitViewIdProof.getEdt().getText().toString())) {
            resubmitViewIdProof.setTextColor(getResources().getColor(R.color.error_red));
            AppUtils.showToast(mContextActivity, "Please Enter ID number.");
        } else if ((isIdupUpploadRequired && !(isIdupUpploadRequiredNdCategoryValidate && isIdupUpploadRequiredNdDocPicRequiredValidate))
                || (isAddressProof1Required && !(isAddressProof1RequiredNdCategoryValidate && isAddressProof1RequiredNdDocPicRequiredValidate))
                || (isAddressProof2Required && !(isAddressProof2RequiredNdCategoryValidate && isAddressProof2RequiredNdDocPicRequiredValidate))
                || (isBankProofRequired && !(isBankProofRequiredNdCategoryNdDocPicRequiredValidate && isBankProofRequiredNdCategoryValidate))
                || (isMnUploadRequired && !(isMnUploadRequiredNdDocPicRequiredValidate && isMnUploadRequiredNdCategoryValidate))) {
            AppUtils.showToast(mContextActivity, "Please fill all required information.");

        } else if ((isAddressProof1Required || isAddressProof2Required) && selectedAddress == null) {
            // An address is demanded only when an address proof will be sent, since
            // buildUploadRequest attaches the address only then.
            AppUtils.showToast(mContextActivity, "Please select an address");
        } else {
            // The result is null when no slot needs resubmission, for example when all five views
            // report false.
            RequestUploadKYCDoc doc = buildUploadRequest();
            if (doc == null) {
                AppUtils.showToast(mContextActivity, "Check All docs and info and Try Again...");
            } else {
                uploadDocuments(doc);
            }

        }
    }

    /**
     * Adds one document for each slot that must be resent, tagged with its category and short
     * name, in the order photo, identity, address 1, address 2, bank. It returns null instead of a
     * request with an empty list.
     */
    private RequestUploadKYCDoc buildUploadRequest() {
        RequestUploadKYCDoc doc = new RequestUploadKYCDoc();

        boolean isMnUploadRequired = resubmitViewMerchantProof.getIsNeedToResubmitted();

        boolean isIdupUpploadRequired = resubmitViewIdProof.getIsNeedToResubmitted();

        boolean isAddressProof1Required = resubmitViewAddressProof1.getIsNeedToResubmitted();
        boolean isAddressProof2Required = resubmitViewAddressProof2.getIsNeedToResubmitted();
        boolean isBankProofRequired = resubmitViewBankProof.getIsNeedToResubmitted();

        List<KYCDoc> list = new ArrayList<>();

        if (isMnUploadRequired) {
            KYCDoc docDetails = resubmitViewMerchantProof.createDocToUpload("PHOTOGRAPH", "photo");
            list.add(docDetails);
        }
        if (isIdupUpploadRequired) {
            KYCDoc docDetails1 = resubmitViewIdProof.createDocToUpload("PROOF_OF_IDENTITY", "photo_id");
            list.add(docDetails1);

        }
        if (isAddressProof1Required) {
            KYCDoc docDetails1 = resubmitViewAddressProof1.createDocToUpload("COMPANY_ADDRESS_PROOF_1", "address1");
            list.add(docDetails1);

        }
        if (isAddressProof2Required) {
            KYCDoc docDetails1 = resubmitViewAddressProof2.createDocToUpload("COMPANY_ADDRESS_PROOF_2", "address2");
            list.add(docDetails1);

        }
        if (isBankProofRequired) {
            KYCDoc docDetails1 = resubmitViewBankProof.createDocToUpload("BANK_PROOF", "bank");
            list.add(docDetails1);

        }
        if (isAddressProof1Required || isAddressProof2Required) {

            doc.setAddress(selectedAddress);
        }

        doc.setDocs(list);
        return AppUtils.isEmpty(list) ? null : doc;
    }

    /**
     * -1 means no view has asked for a permission yet. It holds the code passed by the last view
     * through setPermissionRequestCode and is not reset after dispatch.
     */
    private int pendingPermissionRequest = -1;


    /**
     * Shows the dialog in its in-progress state with the request, then starts the upload with the
     * stored retry count. Progress and the outcome return through setUploadProgress and
     * onUploadResult.
     */
    @Override
    public void uploadDocuments(RequestUploadKYCDoc doc) {
        ensureUploadStatesDialog();
        // 1: upload in progress
        uploadStatesDialog.setState(1);
        uploadStatesDialog.setDocument(doc);

        uploadStatesDialog.showDialog();
        new DocUploadTask(mContextActivity, doc, this, retryCount).execute();

    }

    /**
     * Dismisses the dialog before finishing so it is not left attached to a finished activity.
     */
    @Override
    public void closeKyc() {
        if (uploadStatesDialog != null) {
            uploadStatesDialog.dismissDialog();
        }
        finish();
    }

    /**
     * Progress can be reported off the main thread, so the dialog update is posted to it.
     */
    @Override
    public void setUploadProgress(final int progress) {
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                uploadStatesDialog.setUploadProgress(progress);
            }
        });
    }

    /**
     * Stores the task's retry count for the next attempt. On failure the dialog switches to its
     * failed state with the same request. On success it is made non-dismissible, set to done and
     * shown.
     */
    @Override
    public void onUploadResult(Boolean task, int retryCount, int uploadIndex, RequestUploadKYCDoc doc) {
        this.retryCount = retryCount;
        if (!task) {

            // 2: upload failed
            uploadStatesDialog.setState(2);
            uploadStatesDialog.setDocument(doc);

        } else {
            if (uploadStatesDialog != null) {
                ensureUploadStatesDialog();
            }

            uploadStatesDialog.setDismissible(false);
            // 0: upload done
            uploadStatesDialog.setState(0);
            uploadStatesDialog.showDialog();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Forwards the result only to the view whose code was recorded last. While the code is -1, or
     * for an unknown code, nothing is forwarded.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pendingPermissionRequest != -1) {
            switch (pendingPermissionRequest) {
                case 1:
                    resubmitViewIdProof.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                case 2:
                    resubmitViewAddressProof1.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                case 3:
                    resubmitViewAddressProof2.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                case 4:
                    resubmitViewBankProof.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                case 5:
                    resubmitViewMerchantProof.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                default:
            }

        }
    }

    /**
     * Receives the code that the requesting view was given in setActivity, so the result later
     * reaches that view.
     */
    @Override
    public void setPermissionRequestCode(int requestCode) {
        pendingPermissionRequest = requestCode;
    }
}

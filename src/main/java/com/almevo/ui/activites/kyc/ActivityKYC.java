/*
 * Collects four KYC proof documents, an identity number and an address, then uploads the images
 * and submits them as one request. viewInitialized passes this activity to
 * AccountController.loadKycOptions. showProofOptions, from the KYCDetailsView interface, receives
 * the allowed document lists and links four option selectors to four image widgets. Activity
 * results come back through onActivityResult: request code 9 carries the chosen address, and code
 * 90 is passed to the image widgets. On submit, fields are validated, then SubmitKycTask uploads
 * each image through CloudinaryUploader, posts the request, and moves to
 * ActivityUpgradeLimitSuccess when the server answers 200.
 */
package com.almevo.ui.activites.kyc;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.InputFilter;
import android.view.MotionEvent;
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
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.ActivityResultCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.controller.upload.CloudinaryUploader;
import com.almevo.datamodals.KYCDoc;
import com.almevo.datamodals.ModalResponseSendOtp;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.requestmodals.RequestUploadKYCDoc;
import com.almevo.datamodals.responsemodal.KYCProofOptions;
import com.almevo.kyc.KYCDetailsView;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.activites.shop_setup.ActivitySelectFreeChargeAddress;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.widget.ViewTextLineError;
import com.almevo.ui.custom_views.widget.WidgetKycImageNameButtonError;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Besides being the screen, it is the callback for AccountController and for each image widget.
 */
public class ActivityKYC extends BaseActivity implements ActivityResultCallback, KYCDetailsView, ProceedAction {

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
    @Bind(R.id.hint_text_error_id_proof)
    ViewTextLineError hintTextErrorIdProof;
    @Bind(R.id.edt_proof_id_number)
    TextInputEditText edtProofIdNumber;
    @Bind(R.id.container_edt_proof_id_number)
    TextInputLayout containerEdtProofIdNumber;
    @Bind(R.id.tv_error_proof_id_number)
    TextView tvErrorProofIdNumber;
    @Bind(R.id.container_id_prof)
    LinearLayout containerIdProf;
    @Bind(R.id.wd_KYC_image_name_error_photo_proof)
    WidgetKycImageNameButtonError wdKYCImageNameErrorPhotoProof;
    @Bind(R.id.submit_kyc)
    ButtonLoadingIndicator submitKyc;
    @Bind(R.id.container_custom_toolbar_header)
    LinearLayout containerCustomToolbarHeader;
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
    @Bind(R.id.container_selected_address)
    View container_selected_address;
    @Bind(R.id.scrollView)
    NestedScrollView scroll;
    /**
     * Set only by showSelectedAddress, and null until an address returns from the picker.
     * validateAndSubmit will not submit while it is null, and SubmitKycTask reads it on its worker
     * thread.
     */
    private Address address;
    /**
     * Assigned in viewInitialized. The upload and API calls in SubmitKycTask use it, so they
     * depend on that method having run.
     */
    private SharedPrefUtils sharedPrefUtils;
    /**
     * Starts at 1 and goes up by one for each failed submission. The value tracked on success
     * counts that attempt too; for example, it is 3 after two failures.
     */
    private int attemptCount = 1;

    @Override
    protected int contentViewId() {
        return R.layout.activity_kyc;
    }

    @Override
    protected void viewInitialized() {

        // The bound view fields are used right away below, so this depends on binding having
        // already been done.
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        textHeadeTitle.setText("Submit KYC Details");
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        submitKyc.setButtonText("SUBMIT");
        // The AllCaps filter upper-cases letters as they are typed or pasted, so "ab12" is stored
        // as "AB12". setFilters replaces any filters set on the field in the layout.
        InputFilter[] filterAllCaps = new InputFilter[1];
        filterAllCaps[0] = new InputFilter.AllCaps();
        edtProofIdNumber.setFilters(filterAllCaps);
        // initTrackers only calls AccountController.loadKycOptions with this activity as the view.
        initTrackers();
        CommonUtils.trackLegacyAction(AnalyticsEvents.KYC_SCREEN_VIEW);

        // touching the scroll area drops focus from any input field
        scroll.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    focusView.clearFocus();
                }
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // after focus is cleared.
                return false;
            }
        });

    }

    @Override
    public void showProofOptions(KYCProofOptions proofOptions) {

        List<String> idList = proofOptions.getProofOfIdentity();
        List<String> addressList1 = proofOptions.getCompanyAddressProof1();
        List<String> addressList2 = proofOptions.getCompanyAddressProof2();
        List<String> bankList = proofOptions.getBankProof();
        hintTextErrorIdProof.setDialogTitle("Select Document");
        hintTextErrorIdProof.setListOptions(idList);

        hintTextErrorAddressProof1.setDialogTitle("Select Document");
        hintTextErrorAddressProof1.setListOptions(addressList1);
        // The two company address selectors are set as each other's competitor, once in each
        // direction, here and below.
        hintTextErrorAddressProof1.setCompetitor(hintTextErrorAddressProof2);

        hintTextErrorAddressProof2.setDialogTitle("Select Document");
        hintTextErrorAddressProof2.setListOptions(addressList2);
        hintTextErrorAddressProof2.setCompetitor(hintTextErrorAddressProof1);

        hintTextErrorBankProof.setDialogTitle("Select Document");
        hintTextErrorBankProof.setListOptions(bankList);


        // Each selector's dependent is the image widget for the same document: identity with
        // photo, address 1 and 2 with their images, bank with the bank image.
        hintTextErrorIdProof.setDependent(wdKYCImageNameErrorPhotoProof);
        hintTextErrorAddressProof1.setDependent(wdKYCImageNameErrorAddressProof1);
        hintTextErrorAddressProof2.setDependent(wdKYCImageNameErrorAddressProof2);
        hintTextErrorBankProof.setDependent(wdKYCImageNameErrorBankProof);

        // Each widget gets a distinct number, 1 to 4, in the same order as the selectors, along
        // with its selector. This activity is passed both as host and as callback.
        wdKYCImageNameErrorPhotoProof.setActivity(this, 1, hintTextErrorIdProof, this);
        wdKYCImageNameErrorAddressProof1.setActivity(this,2,hintTextErrorAddressProof1, this);
        wdKYCImageNameErrorAddressProof2.setActivity(this,3,hintTextErrorAddressProof2, this);
        wdKYCImageNameErrorBankProof.setActivity(this,4,hintTextErrorBankProof, this);
    }

    private void initTrackers() {
        AccountController.loadKycOptions(mContextActivity, this);
    }

    @OnClick({R.id.back_button, R.id.tv_select_address, R.id.text_change, R.id.submit_kyc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.tv_select_address:
                startActivityForResult(new Intent(mContextActivity, ActivitySelectFreeChargeAddress.class), 9);
                break;
            case R.id.text_change:
                startActivityForResult(new Intent(mContextActivity, ActivitySelectFreeChargeAddress.class), 9);
                break;
            case R.id.submit_kyc:
                validateAndSubmit();
                break;
        }
    }

    /**
     * All the checks run before they are combined. This way every empty field shows its error in
     * one pass; folding them into one && chain would stop at the first failure.
     */
    private void validateAndSubmit() {
        String Proofid = edtProofIdNumber.getText().toString();

        boolean isIdValid = hintTextErrorIdProof.validate(true);
        boolean isAddressOneValid = hintTextErrorAddressProof1.validate(true);
        boolean isSecondaryAddressValid = hintTextErrorAddressProof2.validate(true);
        boolean isThirdValid = hintTextErrorBankProof.validate(true);

        // phototest and test2 to test4 check the four image widgets in the same order as the
        // selectors above.
        boolean phototest = wdKYCImageNameErrorPhotoProof.hasValue(true);
        boolean test2 = wdKYCImageNameErrorAddressProof1.hasValue(true);
        boolean test3 = wdKYCImageNameErrorAddressProof2.hasValue(true);
        boolean test4 = wdKYCImageNameErrorBankProof.hasValue(true);

        boolean isProofIdGiven = !AppUtils.isEmpty(Proofid);
        // A missing ID number only turns its error line red; it does not stop the other checks
        // from running.
        if (!isProofIdGiven) {
            tvErrorProofIdNumber.setTextColor(getResources().getColor(R.color.error_red));
        }


        // All nine checks must pass before the address is looked at. The address check comes last,
        // so its toast appears only once every field is filled.
        if (isProofIdGiven && isIdValid && isAddressOneValid && isSecondaryAddressValid && isThirdValid && phototest && test2 && test3 && test4) {
            if (address == null) {
                AppUtils.showToast(mContextActivity, "Please select an address");
            } else {
                // A new task is made for each submission because an AsyncTask instance can run
                // only once.
                new SubmitKycTask().execute();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the photo proof widget gets permission results from this method.
        wdKYCImageNameErrorPhotoProof.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called for every result, whether it is OK or not, so focus is cleared and the keyboard
        // hidden before any result is handled.
        perform();

        if (resultCode == RESULT_OK) {

            // image results are passed to every document widget
            switch (requestCode) {
                case 90:
                    wdKYCImageNameErrorPhotoProof.onActivityResult(requestCode, resultCode, data);
                    wdKYCImageNameErrorAddressProof1.onActivityResult(requestCode, resultCode, data);
                    wdKYCImageNameErrorAddressProof2.onActivityResult(requestCode, resultCode, data);
                    wdKYCImageNameErrorBankProof.onActivityResult(requestCode, resultCode, data);
                    break;
            }


        }
        // Runs outside the RESULT_OK branch because it checks the request code, result code and
        // data itself.
        handleAddressResult(requestCode, resultCode, data);
        // Hides the keyboard a second time after 500 ms, in addition to the hide done in
        // perform().
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.hideKeyboard(mContextActivity, edtProofIdNumber);
            }
        }, 500);
    }

    void handleAddressResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 9 with RESULT_OK and non-null data. The picker must return the
        // address as JSON in the "ADDRESS" extra. Missing extras, an empty string, or JSON that
        // parses to null all leave the current address unchanged.
        if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String addressJson = extras.getString("ADDRESS");
                if (!AppUtils.isEmpty(addressJson)) {
                    Address selectedAddress = JsonUtils.fromJson(addressJson, Address.class);
                    if (selectedAddress != null) {
                        showSelectedAddress(selectedAddress);
                    }
                }
            }
        }
    }

    private void showSelectedAddress(Address address) {
        if (address != null) {
            // Stores the address that SubmitKycTask sends, then replaces the select link with the
            // address card.
            this.address = address;

            tvSelectAddress.setVisibility(View.GONE);
            container_selected_address.setVisibility(View.VISIBLE);

            String name = address.getName();
            String addressFirst = address.getStreet();
            String city = address.getCity();
            String state = address.getState();
            String pin = address.getPin();
            String phone = address.getPhone();

            AppUtils.setTextOrHide(name, textName);
            AppUtils.setTextOrHide(addressFirst, textAddressOne);
            // City, state and pin are joined into one line; for example, "Springfield", "IL" and
            // "62701" become "Springfield, IL - 62701".
            AppUtils.setTextOrHide(city + ", " + state + " - " + pin, textCityState);
            AppUtils.setTextOrHide(phone, textPhone);
        }
    }

    @Override
    public void perform() {
        // edtProofIdNumber is null before binding and again after unbind, so the check avoids a
        // crash if perform is called then.
        if (edtProofIdNumber != null) {
            edtProofIdNumber.clearFocus();

            AppUtils.hideKeyboard(mContextActivity, edtProofIdNumber);
        }
    }

    @Override
    public void setPermissionRequestCode(int kycDocType) {

    }


    /**
     * Inner class so it can read the activity's widgets and address. onPreExecute runs on the main
     * thread and copies every view value into fields. doInBackground runs on a worker thread and
     * uses only those copies for the uploads and the request. onPostExecute handles the Boolean
     * result.
     */
    private class SubmitKycTask extends AsyncTask<Void, Void, Boolean> {

        String idProofType;
        String addressProof1Type;
        String addressProof2Type;
        String bankProofType;

        String proofIdNumber;
        String photoImage;
        String addressProof1Image;
        String addressProof2Image;
        String bankProofImage;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            photoImage = wdKYCImageNameErrorPhotoProof.getSelectedImage();
            addressProof1Image = wdKYCImageNameErrorAddressProof1.getSelectedImage();
            addressProof2Image = wdKYCImageNameErrorAddressProof2.getSelectedImage();
            bankProofImage = wdKYCImageNameErrorBankProof.getSelectedImage();
            idProofType = hintTextErrorIdProof.getSelectedOption();
            addressProof1Type = hintTextErrorAddressProof1.getSelectedOption();
            addressProof2Type = hintTextErrorAddressProof2.getSelectedOption();
            bankProofType = hintTextErrorBankProof.getSelectedOption();
            proofIdNumber = edtProofIdNumber.getText().toString();
            // The loading state is turned off only on the failure paths in doInBackground; on
            // success the activity switches away instead.
            submitKyc.showLoading();

            AppUtils.runTask(new ActionCallbacks.Task() {
                @Override
                public void runIt() {
                    AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.KYC_SUBMIT_START)
                            .track();
                }
            });
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The null check comes before unboxing, so a null result counts as a failure.
            if (aBoolean != null && aBoolean) {

                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.KYC_SCREEN_VIEW)
                                .put(AnalyticsKeys.ATTEMPT_COUNT, attemptCount)
                                .track();
                    }
                });

                // RESULT_OK is set before switching so that whatever started this activity for a
                // result sees success.
                setResult(RESULT_OK);
                switchActivity(ActivityUpgradeLimitSuccess.class, true);
            } else {
                // A failure only increases the counter here; the submit button's loading state is
                // reset inside doInBackground.
                attemptCount++;
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // Images are uploaded one after another in a fixed order. An exception from any
                // upload or from the request skips the remaining steps and goes to the catch
                // below.
                Uri imageUriPhoto = Uri.parse(photoImage);
                Uri imageUriAddress1 = Uri.parse(addressProof1Image);
                Uri imageUriAddress2 = Uri.parse(addressProof2Image);
                Uri imageUriBank = Uri.parse(bankProofImage);

                // Each upload returns the string that is stored as that document's image URL
                // below.
                String photoProofImage = CloudinaryUploader.uploadImage(mContextActivity, imageUriPhoto, sharedPrefUtils, false);
                String addressProof1ImageFinal = CloudinaryUploader.uploadImage(mContextActivity, imageUriAddress1, sharedPrefUtils, false);
                String addressProof2ImageFinal = CloudinaryUploader.uploadImage(mContextActivity, imageUriAddress2, sharedPrefUtils, false);
                String bankProofImageFinal = CloudinaryUploader.uploadImage(mContextActivity, imageUriBank, sharedPrefUtils, false);

                RequestUploadKYCDoc requestUploadKYCDoc = new RequestUploadKYCDoc();
                requestUploadKYCDoc.setAddress(address);
                List<KYCDoc> kycDocs = new ArrayList<>();

                // Documents are listed as identity, address 1, address 2, bank. Only the identity
                // document carries the typed ID number.
                KYCDoc proofId = new KYCDoc();
                proofId.setDocCategory("PROOF_OF_IDENTITY");
                proofId.setDocType(idProofType);
                proofId.setDocumentId(proofIdNumber);
                proofId.setImageURL(photoProofImage);
                proofId.setName("photo_id");

                KYCDoc addressProof1 = new KYCDoc();
                addressProof1.setDocCategory("COMPANY_ADDRESS_PROOF_1");
                addressProof1.setDocType(addressProof1Type);
                addressProof1.setImageURL(addressProof1ImageFinal);
                addressProof1.setName("address1");

                KYCDoc addressProof2 = new KYCDoc();
                addressProof2.setDocCategory("COMPANY_ADDRESS_PROOF_2");
                addressProof2.setDocType(addressProof2Type);
                addressProof2.setImageURL(addressProof2ImageFinal);
                addressProof2.setName("address2");

                KYCDoc bankProof = new KYCDoc();
                bankProof.setDocCategory("BANK_PROOF");
                bankProof.setDocType(bankProofType);
                bankProof.setImageURL(bankProofImageFinal);
                bankProof.setName("bank");


                kycDocs.add(proofId);
                kycDocs.add(addressProof1);
                kycDocs.add(addressProof2);
                kycDocs.add(bankProof);


                requestUploadKYCDoc.setDocs(kycDocs);

                // execute() runs the Retrofit call synchronously on this worker thread, so the
                // response can be read on the next line.
                String userID = SharedPrefUtils.getUserID(mContextActivity);
                final Response response = ApiClient.getService(sharedPrefUtils)
                        .uploadKycDocument(userID, requestUploadKYCDoc).execute();

                // Success needs both isSuccessful and a code of exactly 200, so a 201 reply, for
                // example, falls through to the error handling.
                if (response != null && response.isSuccessful()) {
                    if (response.code() == 200) {
                        return true;
                    }
                }
                // On failure the error body is parsed. When parsing gives an object, its message
                // is shown as a toast and the button's loading is cleared, both on the main
                // thread.
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        final ModalResponseSendOtp resError = ApiCallback.parseError(response);

                        if (resError != null) {
                            AppUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.showToast(mContextActivity, resError.getMessage());
                                    submitKyc.hideLoading();
                                }
                            });
                        }
                    }
                });
            } catch (Exception je) {
                // Any exception, including a failed upload, clears the button's loading on the
                // main thread and then falls through to return false.
                je.printStackTrace();
                AppUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        submitKyc.hideLoading();
                    }
                });
            }
            // Every failure path ends here, so onPostExecute increases attemptCount once for each
            // failed submission.
            return false;
        }
    }
}

/*
 * Connects FragmentKYCDetails' view fields to the views in its layout and wires three of those
 * views to its click handler. bind looks up each field's view by resource ID through ButterKnife's
 * Finder, casts it to the field's declared type and stores it on the target. The three clickable
 * views (address selection, address change and submit) get debouncing listeners that all forward
 * to target.onClick. unbind clears the same 27 fields so the fragment no longer holds the views
 * after they are released. bind must run before the fragment touches any of these fields.
 */
package com.almevo.kyc;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;
import com.almevo.ui.custom_views.widget.ViewTextLineError;
import com.almevo.ui.custom_views.widget.WidgetKycImageNameButtonError;

/**
 * T is the fragment type or a subclass, so the same binder serves both; unchecked warnings are
 * suppressed because castView returns a generic type that is assigned straight to each typed
 * field.
 */
@SuppressWarnings("unchecked")
public class FragmentKYCDetails$$ViewBinder<T extends com.almevo.kyc.FragmentKYCDetails> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs every lookup in one pass; if a required ID is absent from source, or a view has the
     * wrong type for its field, the call fails at that point and the later fields stay unbound.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One variable is reused for every lookup, so each setOnClickListener below acts on the
        // view found by the statement just before it.
        View view;
        // The quoted description only labels the field in the failure message; the view is matched
        // by the resource ID alone.
        view = finder.findRequiredView(source, R.id.hint_text_error_merchant_proof, "field 'hint_text_error_merchant_proof'");
        target.hint_text_error_merchant_proof = finder.castView(view, R.id.hint_text_error_merchant_proof, "field 'hint_text_error_merchant_proof'");
        view = finder.findRequiredView(source, R.id.wd_KYC_image_name_error_merchant_photo, "field 'wdKYCImageNameErrorMerchantPhoto'");
        target.wdKYCImageNameErrorMerchantPhoto = finder.castView(view, R.id.wd_KYC_image_name_error_merchant_photo, "field 'wdKYCImageNameErrorMerchantPhoto'");
        view = finder.findRequiredView(source, R.id.container_merchant_photo_prof, "field 'containerMerchantPhotoProf'");
        target.containerMerchantPhotoProf = finder.castView(view, R.id.container_merchant_photo_prof, "field 'containerMerchantPhotoProf'");
        view = finder.findRequiredView(source, R.id.hint_text_error_bussiness_legel_name, "field 'hintTextErrorBussinessLegelName'");
        target.hintTextErrorBussinessLegelName = finder.castView(view, R.id.hint_text_error_bussiness_legel_name, "field 'hintTextErrorBussinessLegelName'");
        view = finder.findRequiredView(source, R.id.hint_text_error_id_proof, "field 'hintTextErrorIdProof'");
        target.hintTextErrorIdProof = finder.castView(view, R.id.hint_text_error_id_proof, "field 'hintTextErrorIdProof'");
        // Bound as a TextInputEditText; setupViews later gives it an all-caps filter, and
        // validateAndSubmit reads its text.
        view = finder.findRequiredView(source, R.id.edt_proof_id_number, "field 'edtProofIdNumber'");
        target.edtProofIdNumber = finder.castView(view, R.id.edt_proof_id_number, "field 'edtProofIdNumber'");
        view = finder.findRequiredView(source, R.id.container_edt_proof_id_number, "field 'containerEdtProofIdNumber'");
        target.containerEdtProofIdNumber = finder.castView(view, R.id.container_edt_proof_id_number, "field 'containerEdtProofIdNumber'");
        view = finder.findRequiredView(source, R.id.tv_error_proof_id_number, "field 'tvErrorProofIdNumber'");
        target.tvErrorProofIdNumber = finder.castView(view, R.id.tv_error_proof_id_number, "field 'tvErrorProofIdNumber'");
        view = finder.findRequiredView(source, R.id.wd_KYC_image_name_error_photo_proof, "field 'wdKYCImageNameErrorPhotoProof'");
        target.wdKYCImageNameErrorPhotoProof = finder.castView(view, R.id.wd_KYC_image_name_error_photo_proof, "field 'wdKYCImageNameErrorPhotoProof'");
        // This description names the field and onClick together because the same view also gets a
        // click listener below.
        view = finder.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
        target.tvSelectAddress = finder.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'");
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
        // quick double tap is handled as a single click.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // target is captured as a final parameter; onClick tells the three
                        // clickable views apart by getId(), so the clicked view p0 must be passed
                        // through unchanged.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.text_address_one, "field 'textAddressOne'");
        target.textAddressOne = finder.castView(view, R.id.text_address_one, "field 'textAddressOne'");
        view = finder.findRequiredView(source, R.id.text_city_state, "field 'textCityState'");
        target.textCityState = finder.castView(view, R.id.text_city_state, "field 'textCityState'");
        view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
        target.textPhone = finder.castView(view, R.id.text_phone, "field 'textPhone'");
        view = finder.findRequiredView(source, R.id.text_change, "field 'textChange' and method 'onClick'");
        target.textChange = finder.castView(view, R.id.text_change, "field 'textChange'");
        // Same forwarding as for tvSelectAddress; in onClick this ID leads to the same address
        // picker request.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // showAddress swaps the visibility of this container and tvSelectAddress once an address
        // is chosen.
        view = finder.findRequiredView(source, R.id.container_selected_address, "field 'containerSelectedAddress'");
        target.containerSelectedAddress = finder.castView(view, R.id.container_selected_address, "field 'containerSelectedAddress'");
        view = finder.findRequiredView(source, R.id.tv_error_address_should_same, "field 'tvErrorAddressShouldSame'");
        target.tvErrorAddressShouldSame = finder.castView(view, R.id.tv_error_address_should_same, "field 'tvErrorAddressShouldSame'");
        view = finder.findRequiredView(source, R.id.hint_text_error_address_proof_1, "field 'hintTextErrorAddressProof1'");
        target.hintTextErrorAddressProof1 = finder.castView(view, R.id.hint_text_error_address_proof_1, "field 'hintTextErrorAddressProof1'");
        view = finder.findRequiredView(source, R.id.wd_KYC_image_name_error_address_proof_1, "field 'wdKYCImageNameErrorAddressProof1'");
        target.wdKYCImageNameErrorAddressProof1 = finder.castView(view, R.id.wd_KYC_image_name_error_address_proof_1, "field 'wdKYCImageNameErrorAddressProof1'");
        view = finder.findRequiredView(source, R.id.hint_text_error_address_proof_2, "field 'hintTextErrorAddressProof2'");
        target.hintTextErrorAddressProof2 = finder.castView(view, R.id.hint_text_error_address_proof_2, "field 'hintTextErrorAddressProof2'");
        view = finder.findRequiredView(source, R.id.wd_KYC_image_name_error_address_proof_2, "field 'wdKYCImageNameErrorAddressProof2'");
        target.wdKYCImageNameErrorAddressProof2 = finder.castView(view, R.id.wd_KYC_image_name_error_address_proof_2, "field 'wdKYCImageNameErrorAddressProof2'");
        view = finder.findRequiredView(source, R.id.hint_text_error_bank_proof, "field 'hintTextErrorBankProof'");
        target.hintTextErrorBankProof = finder.castView(view, R.id.hint_text_error_bank_proof, "field 'hintTextErrorBankProof'");
        view = finder.findRequiredView(source, R.id.wd_KYC_image_name_error_bank_proof, "field 'wdKYCImageNameErrorBankProof'");
        target.wdKYCImageNameErrorBankProof = finder.castView(view, R.id.wd_KYC_image_name_error_bank_proof, "field 'wdKYCImageNameErrorBankProof'");
        view = finder.findRequiredView(source, R.id.container_id_prof, "field 'containerIdProf'");
        target.containerIdProf = finder.castView(view, R.id.container_id_prof, "field 'containerIdProf'");
        // The field is named scroll while its ID is scrollView; only the ID decides which view is
        // found.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scroll'");
        target.scroll = finder.castView(view, R.id.scrollView, "field 'scroll'");
        view = finder.findRequiredView(source, R.id.submit_kyc, "field 'submitKyc' and method 'onClick'");
        target.submitKyc = finder.castView(view, R.id.submit_kyc, "field 'submitKyc'");
        // Debounced like the others, which helps keep a fast double tap on submit from running
        // validateAndSubmit twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Sets each of the 27 fields bound in bind back to null, so the fragment stops referencing the
     * old views; the click listeners stay attached to those views and still point at the target.
     */
    @Override
    public void unbind(T target) {
        target.hint_text_error_merchant_proof = null;
        target.wdKYCImageNameErrorMerchantPhoto = null;
        target.containerMerchantPhotoProf = null;
        target.hintTextErrorBussinessLegelName = null;
        target.hintTextErrorIdProof = null;
        target.edtProofIdNumber = null;
        target.containerEdtProofIdNumber = null;
        target.tvErrorProofIdNumber = null;
        target.wdKYCImageNameErrorPhotoProof = null;
        target.tvSelectAddress = null;
        target.textName = null;
        target.textAddressOne = null;
        target.textCityState = null;
        target.textPhone = null;
        target.textChange = null;
        target.containerSelectedAddress = null;
        target.tvErrorAddressShouldSame = null;
        target.hintTextErrorAddressProof1 = null;
        target.wdKYCImageNameErrorAddressProof1 = null;
        target.hintTextErrorAddressProof2 = null;
        target.wdKYCImageNameErrorAddressProof2 = null;
        target.hintTextErrorBankProof = null;
        target.wdKYCImageNameErrorBankProof = null;
        target.containerIdProf = null;
        target.scroll = null;
        target.submitKyc = null;
        target.tvTitle = null;
    }
}

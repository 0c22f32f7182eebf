/*
 * Binds the layout's views to ActivityKYC's fields and wires its click handlers. bind finds each
 * view by resource id in the source, casts it to the field's declared type and stores it on the
 * target. For the back button, submit button, address picker link and change link, it also
 * attaches a listener that forwards to target.onClick. unbind sets to null all 30 fields that bind
 * assigns, so the two methods have to list the same fields.
 */
package com.almevo.ui.activites.kyc;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.widget.ViewTextLineError;
import com.almevo.ui.custom_views.widget.WidgetKycImageNameButtonError;

/**
 * Generic over T so the same binder works for ActivityKYC and any subclass of it. It writes the
 * target's fields directly, so those fields cannot be private in the activity.
 */
public class ActivityKYC$$ViewBinder<T extends com.almevo.ui.activites.kyc.ActivityKYC> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each view that needs both a field and a click listener, so the listener
    // is attached to the same instance that was stored in the field.
    View view;
    // findRequiredView fails if the id is not in the layout, and puts the description string in
    // the error. The description names both the field and the onClick method because this one view
    // serves both.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener ignores a click that arrives too soon after the last one, so a
    // quick double tap reaches onClick once. All four clickable views call the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each one-line binding does the lookup and the cast in a single expression. castView fails
    // with the field description if the layout's view is not of the field's declared type; for
    // example, text_heade_title must be a TextView.
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    target.topDoneButton = finder.castView(finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'"), R.id.top_done_button, "field 'topDoneButton'");
    target.topImage = finder.castView(finder.findRequiredView(source, R.id.top_image, "field 'topImage'"), R.id.top_image, "field 'topImage'");
    target.customToolbarInner = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'"), R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    // topLine is a plain View field, so only the lookup is needed and there is no cast.
    target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.hintTextErrorIdProof = finder.castView(finder.findRequiredView(source, R.id.hint_text_error_id_proof, "field 'hintTextErrorIdProof'"), R.id.hint_text_error_id_proof, "field 'hintTextErrorIdProof'");
    target.edtProofIdNumber = finder.castView(finder.findRequiredView(source, R.id.edt_proof_id_number, "field 'edtProofIdNumber'"), R.id.edt_proof_id_number, "field 'edtProofIdNumber'");
    target.containerEdtProofIdNumber = finder.castView(finder.findRequiredView(source, R.id.container_edt_proof_id_number, "field 'containerEdtProofIdNumber'"), R.id.container_edt_proof_id_number, "field 'containerEdtProofIdNumber'");
    target.tvErrorProofIdNumber = finder.castView(finder.findRequiredView(source, R.id.tv_error_proof_id_number, "field 'tvErrorProofIdNumber'"), R.id.tv_error_proof_id_number, "field 'tvErrorProofIdNumber'");
    target.containerIdProf = finder.castView(finder.findRequiredView(source, R.id.container_id_prof, "field 'containerIdProf'"), R.id.container_id_prof, "field 'containerIdProf'");
    target.wdKYCImageNameErrorPhotoProof = finder.castView(finder.findRequiredView(source, R.id.wd_KYC_image_name_error_photo_proof, "field 'wdKYCImageNameErrorPhotoProof'"), R.id.wd_KYC_image_name_error_photo_proof, "field 'wdKYCImageNameErrorPhotoProof'");
    // The layout must use the ButtonLoadingIndicator custom view for submit_kyc, since the field
    // has that type. Its clicks start validation and submission in the activity.
    view = finder.findRequiredView(source, R.id.submit_kyc, "field 'submitKyc' and method 'onClick'");
    target.submitKyc = finder.castView(view, R.id.submit_kyc, "field 'submitKyc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.containerCustomToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'"), R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'");
    // tv_select_address and text_change (bound below) both get listeners. In the activity, both
    // open the same address picker.
    view = finder.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
    target.tvSelectAddress = finder.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.textName = finder.castView(finder.findRequiredView(source, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
    target.textAddressOne = finder.castView(finder.findRequiredView(source, R.id.text_address_one, "field 'textAddressOne'"), R.id.text_address_one, "field 'textAddressOne'");
    target.textCityState = finder.castView(finder.findRequiredView(source, R.id.text_city_state, "field 'textCityState'"), R.id.text_city_state, "field 'textCityState'");
    target.textPhone = finder.castView(finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'"), R.id.text_phone, "field 'textPhone'");
    view = finder.findRequiredView(source, R.id.text_change, "field 'textChange' and method 'onClick'");
    target.textChange = finder.castView(view, R.id.text_change, "field 'textChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvErrorAddressShouldSame = finder.castView(finder.findRequiredView(source, R.id.tv_error_address_should_same, "field 'tvErrorAddressShouldSame'"), R.id.tv_error_address_should_same, "field 'tvErrorAddressShouldSame'");
    target.hintTextErrorAddressProof1 = finder.castView(finder.findRequiredView(source, R.id.hint_text_error_address_proof_1, "field 'hintTextErrorAddressProof1'"), R.id.hint_text_error_address_proof_1, "field 'hintTextErrorAddressProof1'");
    target.wdKYCImageNameErrorAddressProof1 = finder.castView(finder.findRequiredView(source, R.id.wd_KYC_image_name_error_address_proof_1, "field 'wdKYCImageNameErrorAddressProof1'"), R.id.wd_KYC_image_name_error_address_proof_1, "field 'wdKYCImageNameErrorAddressProof1'");
    target.hintTextErrorAddressProof2 = finder.castView(finder.findRequiredView(source, R.id.hint_text_error_address_proof_2, "field 'hintTextErrorAddressProof2'"), R.id.hint_text_error_address_proof_2, "field 'hintTextErrorAddressProof2'");
    target.wdKYCImageNameErrorAddressProof2 = finder.castView(finder.findRequiredView(source, R.id.wd_KYC_image_name_error_address_proof_2, "field 'wdKYCImageNameErrorAddressProof2'"), R.id.wd_KYC_image_name_error_address_proof_2, "field 'wdKYCImageNameErrorAddressProof2'");
    target.hintTextErrorBankProof = finder.castView(finder.findRequiredView(source, R.id.hint_text_error_bank_proof, "field 'hintTextErrorBankProof'"), R.id.hint_text_error_bank_proof, "field 'hintTextErrorBankProof'");
    target.wdKYCImageNameErrorBankProof = finder.castView(finder.findRequiredView(source, R.id.wd_KYC_image_name_error_bank_proof, "field 'wdKYCImageNameErrorBankProof'"), R.id.wd_KYC_image_name_error_bank_proof, "field 'wdKYCImageNameErrorBankProof'");
    // Like topLine, this is a plain View, so it is stored without a cast.
    target.container_selected_address = finder.findRequiredView(source, R.id.container_selected_address, "field 'container_selected_address'");
    // The layout id is scrollView while the field is named scroll; both description strings use
    // the field name.
    target.scroll = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scroll'"), R.id.scrollView, "field 'scroll'");
  }

  @Override
  public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.topImage = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.topLine = null;
    target.hintTextErrorIdProof = null;
    target.edtProofIdNumber = null;
    target.containerEdtProofIdNumber = null;
    target.tvErrorProofIdNumber = null;
    target.containerIdProf = null;
    target.wdKYCImageNameErrorPhotoProof = null;
    target.submitKyc = null;
    target.containerCustomToolbarHeader = null;
    target.tvSelectAddress = null;
    target.textName = null;
    target.textAddressOne = null;
    target.textCityState = null;
    target.textPhone = null;
    target.textChange = null;
    target.tvErrorAddressShouldSame = null;
    target.hintTextErrorAddressProof1 = null;
    target.wdKYCImageNameErrorAddressProof1 = null;
    target.hintTextErrorAddressProof2 = null;
    target.wdKYCImageNameErrorAddressProof2 = null;
    target.hintTextErrorBankProof = null;
    target.wdKYCImageNameErrorBankProof = null;
    target.container_selected_address = null;
    target.scroll = null;
  }
}

/*
 * Wires the bank detail screen's views into an ActivityBankDetailForm instance and releases them
 * again. bind looks up each view by resource ID in the given source through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on the target. The back and save
 * buttons also get a debouncing click listener that forwards to the target's single onClick.
 * unbind is the reverse step: it sets each of the sixteen fields back to null. It must therefore
 * follow bind, and any later use of those fields by the activity would hit null.
 */
package com.almevo.ui.activites.kyc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityBankDetailForm$$ViewBinder<T extends ActivityBankDetailForm> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the layout lacks that ID, naming the field from its
   * description string, so the layout and these IDs must change together. The description strings
   * only feed that message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each view is stored on the target before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap on back does
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'");
    target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
    view = finder.findRequiredView(source, R.id.top_image, "field 'topImage'");
    target.topImage = finder.castView(view, R.id.top_image, "field 'topImage'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarInner = finder.castView(view, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.customToolbarHeader = finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    // topLine is declared as a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'");
    target.containerCustomToolbarHeader = finder.castView(view, R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'");
    view = finder.findRequiredView(source, R.id.edt_bank_account_number, "field 'edtBankAccountNumber'");
    target.edtBankAccountNumber = finder.castView(view, R.id.edt_bank_account_number, "field 'edtBankAccountNumber'");
    view = finder.findRequiredView(source, R.id.container_edt_bank_account_number, "field 'containerEdtBankAccountNumber'");
    target.containerEdtBankAccountNumber = finder.castView(view, R.id.container_edt_bank_account_number, "field 'containerEdtBankAccountNumber'");
    view = finder.findRequiredView(source, R.id.tv_error_bank_account_number, "field 'tvErrorBankAccountNumber'");
    target.tvErrorBankAccountNumber = finder.castView(view, R.id.tv_error_bank_account_number, "field 'tvErrorBankAccountNumber'");
    view = finder.findRequiredView(source, R.id.edt_proof_ifsc_code, "field 'edtProofIfscCode'");
    target.edtProofIfscCode = finder.castView(view, R.id.edt_proof_ifsc_code, "field 'edtProofIfscCode'");
    view = finder.findRequiredView(source, R.id.container_edt_proof_ifsc_code, "field 'containerEdtProofIfscCode'");
    target.containerEdtProofIfscCode = finder.castView(view, R.id.container_edt_proof_ifsc_code, "field 'containerEdtProofIfscCode'");
    view = finder.findRequiredView(source, R.id.tv_error_ifsc_code, "field 'tvErrorIfscCode'");
    target.tvErrorIfscCode = finder.castView(view, R.id.tv_error_ifsc_code, "field 'tvErrorIfscCode'");
    view = finder.findRequiredView(source, R.id.hint_text_error_bank_name, "field 'hintTextErrorBankName'");
    target.hintTextErrorBankName = finder.castView(view, R.id.hint_text_error_bank_name, "field 'hintTextErrorBankName'");
    // The save button gets the same listener type and the same onClick target as back; onClick
    // tells them apart by view ID.
    view = finder.findRequiredView(source, R.id.save_and_submit, "field 'saveAndSubmit' and method 'onClick'");
    target.saveAndSubmit = finder.castView(view, R.id.save_and_submit, "field 'saveAndSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.topImage = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.topLine = null;
    target.containerCustomToolbarHeader = null;
    target.edtBankAccountNumber = null;
    target.containerEdtBankAccountNumber = null;
    target.tvErrorBankAccountNumber = null;
    target.edtProofIfscCode = null;
    target.containerEdtProofIfscCode = null;
    target.tvErrorIfscCode = null;
    target.hintTextErrorBankName = null;
    target.saveAndSubmit = null;
  }
}

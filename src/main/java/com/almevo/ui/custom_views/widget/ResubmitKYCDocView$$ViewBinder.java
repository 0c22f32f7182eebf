/*
 * Connects a ResubmitKYCDocView to the children of its inflated layout. bind looks up thirteen ids
 * in source and stores each view in the matching field of target. For eleven of those views it
 * also attaches a click listener that forwards to target.onClick. The layout must already be
 * inflated into source, which ResubmitKYCDocView.init does before calling ButterKnife.bind. unbind
 * only clears the fields and leaves the listeners on the views.
 */
package com.almevo.ui.custom_views.widget;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * The binder keeps no state of its own, so one instance can bind any number of ResubmitKYCDocView
 * targets or subclasses of it.
 */
public class ResubmitKYCDocView$$ViewBinder<T extends ResubmitKYCDocView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is processed as find, cast, assign and then an optional listener. If any lookup fails,
   * bind stops there, so fields set for earlier ids stay assigned and later ones stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the error that findRequiredView raises when source
    // has no view with this id.
    view = finder.findRequiredView(source, R.id.tv_uploaded_doc_name, "field 'tvUploadedDocName' and method 'onClick'");
    // castView converts the found View to the field's declared type and names the field in the
    // error if the view has a different type.
    target.tvUploadedDocName = finder.castView(view, R.id.tv_uploaded_doc_name, "field 'tvUploadedDocName'");
    // Each debouncing listener drops repeat clicks that arrive too quickly and passes the clicked
    // view on, so that onClick can switch on its id. Only tv_resubmit_doc has a case there, so
    // clicks on the other forwarded views do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets no listener because its id is not in the @OnClick list, which is why its
    // description names only the field.
    view = finder.findRequiredView(source, R.id.tv_uploaded_doc_cat_name, "field 'tvUploadedDocCatName'");
    target.tvUploadedDocCatName = finder.castView(view, R.id.tv_uploaded_doc_cat_name, "field 'tvUploadedDocCatName'");
    view = finder.findRequiredView(source, R.id.tv_status_uploaded_doc, "field 'tvStatusUploadedDoc' and method 'onClick'");
    target.tvStatusUploadedDoc = finder.castView(view, R.id.tv_status_uploaded_doc, "field 'tvStatusUploadedDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rejection_reason_uploaded_doc, "field 'tvRejectionReasonUploadedDoc' and method 'onClick'");
    target.tvRejectionReasonUploadedDoc = finder.castView(view, R.id.tv_rejection_reason_uploaded_doc, "field 'tvRejectionReasonUploadedDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_resubmit_doc, "field 'tvResubmitDoc' and method 'onClick'");
    target.tvResubmitDoc = finder.castView(view, R.id.tv_resubmit_doc, "field 'tvResubmitDoc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info_resubmit_again_here, "field 'tvInfoResubmitAgainHere' and method 'onClick'");
    target.tvInfoResubmitAgainHere = finder.castView(view, R.id.tv_info_resubmit_again_here, "field 'tvInfoResubmitAgainHere'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hint_text_error_resubmit_proof, "field 'hintTextErrorResubmitProof' and method 'onClick'");
    target.hintTextErrorResubmitProof = finder.castView(view, R.id.hint_text_error_resubmit_proof, "field 'hintTextErrorResubmitProof'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_proof_id_number, "field 'edtProofIdNumber' and method 'onClick'");
    target.edtProofIdNumber = finder.castView(view, R.id.edt_proof_id_number, "field 'edtProofIdNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_error_proof_id_number, "field 'tvErrorProofIdNumber' and method 'onClick'");
    target.tvErrorProofIdNumber = finder.castView(view, R.id.tv_error_proof_id_number, "field 'tvErrorProofIdNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_edt_proof_id_number, "field 'containerEdtProofIdNumber' and method 'onClick'");
    target.containerEdtProofIdNumber = finder.castView(view, R.id.container_edt_proof_id_number, "field 'containerEdtProofIdNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the cast target is WidgetKycImageNameButtonError, so the layout must declare that
    // custom widget under this id.
    view = finder.findRequiredView(source, R.id.wd_KYC_image_name_error_resubmit_photo_proof, "field 'wdKYCImageNameErrorResubmitPhotoProof' and method 'onClick'");
    target.wdKYCImageNameErrorResubmitPhotoProof = finder.castView(view, R.id.wd_KYC_image_name_error_resubmit_photo_proof, "field 'wdKYCImageNameErrorResubmitPhotoProof'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_resubmit_prof, "field 'containerResubmitProf' and method 'onClick'");
    target.containerResubmitProf = finder.castView(view, R.id.container_resubmit_prof, "field 'containerResubmitProf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup and it has no listener. setStatus shows or hides this container.
    view = finder.findRequiredView(source, R.id.container_resubmit_button_and_view, "field 'container_resubmit_button_and_view'");
    target.container_resubmit_button_and_view = finder.castView(view, R.id.container_resubmit_button_and_view, "field 'container_resubmit_button_and_view'");
  }

  /**
   * Clears all thirteen fields in the order they were bound. Afterwards, any ResubmitKYCDocView
   * method that reads these fields throws a NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tvUploadedDocName = null;
    target.tvUploadedDocCatName = null;
    target.tvStatusUploadedDoc = null;
    target.tvRejectionReasonUploadedDoc = null;
    target.tvResubmitDoc = null;
    target.tvInfoResubmitAgainHere = null;
    target.hintTextErrorResubmitProof = null;
    target.edtProofIdNumber = null;
    target.tvErrorProofIdNumber = null;
    target.containerEdtProofIdNumber = null;
    target.wdKYCImageNameErrorResubmitPhotoProof = null;
    target.containerResubmitProf = null;
    target.container_resubmit_button_and_view = null;
  }
}

/*
 * Binds each view of the KYC details layout to its field on an ActivityKYCDetails and sends clicks
 * on four of those views to the target's onClick. bind looks up every view in the source by id,
 * fails if one is missing, and casts it to the field's type. unbind sets the same twenty fields
 * back to null. bind must run before the target reads any bound field; after unbind the target
 * holds no view references.
 */
package com.almevo.kyc;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;
import com.almevo.ui.custom_views.widget.ResubmitKYCDocView;

/**
 * Generic over T so that the same binding code serves any subclass of ActivityKYCDetails. The
 * fields are written directly, so the target's bound fields must stay visible within the package.
 */
public class ActivityKYCDetails$$ViewBinder<T extends ActivityKYCDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how views are found in source. The quoted description passed with each id
   * is only used in the error raised when the id is absent or the view has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is kept past the cast so the same instance that was looked up also receives
    // the click listener.
    view = (View) finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = (ImageButton) finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener ignores a click that follows a handled one too closely, so a quick
    // double tap on back or submit runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views that need no click handler are found and cast in one expression, so no local is kept
    // for them.
    target.textHeadeTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    // The submit button follows the same find, cast and listen steps. All four listeners call the
    // single onClick, which tells the views apart by id.
    view = (View) finder.findRequiredView(source, R.id.submit_kyc, "field 'submitKyc' and method 'onClick'");
    target.submitKyc = (ButtonLoadingIndicator) finder.castView(view, R.id.submit_kyc, "field 'submitKyc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.resubmitViewIdProof = (ResubmitKYCDocView) finder.castView((View) finder.findRequiredView(source, R.id.resubmit_view_id_proof, "field 'resubmitViewIdProof'"), R.id.resubmit_view_id_proof, "field 'resubmitViewIdProof'");
    // Both address prompts, this one and textChange below, get listeners, so either can open the
    // address screen.
    view = (View) finder.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
    target.tvSelectAddress = (TextView) finder.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
    target.textAddressOne = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_address_one, "field 'textAddressOne'"), R.id.text_address_one, "field 'textAddressOne'");
    target.textCityState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_city_state, "field 'textCityState'"), R.id.text_city_state, "field 'textCityState'");
    target.textPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'"), R.id.text_phone, "field 'textPhone'");
    view = (View) finder.findRequiredView(source, R.id.text_change, "field 'textChange' and method 'onClick'");
    target.textChange = (TextView) finder.castView(view, R.id.text_change, "field 'textChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.containerSelectedAddress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.container_selected_address, "field 'containerSelectedAddress'"), R.id.container_selected_address, "field 'containerSelectedAddress'");
    target.tvErrorAddressShouldSame = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_address_should_same, "field 'tvErrorAddressShouldSame'"), R.id.tv_error_address_should_same, "field 'tvErrorAddressShouldSame'");
    // The four ResubmitKYCDocView fields are cast to the custom widget type. A layout that
    // declares a different view class under one of these ids makes the cast fail, with the quoted
    // field named in the error.
    target.resubmitViewAddressProof1 = (ResubmitKYCDocView) finder.castView((View) finder.findRequiredView(source, R.id.resubmit_view_address_proof1, "field 'resubmitViewAddressProof1'"), R.id.resubmit_view_address_proof1, "field 'resubmitViewAddressProof1'");
    target.resubmitViewAddressProof2 = (ResubmitKYCDocView) finder.castView((View) finder.findRequiredView(source, R.id.resubmit_view_address_proof2, "field 'resubmitViewAddressProof2'"), R.id.resubmit_view_address_proof2, "field 'resubmitViewAddressProof2'");
    target.resubmitViewBankProof = (ResubmitKYCDocView) finder.castView((View) finder.findRequiredView(source, R.id.resubmit_view_bank_proof, "field 'resubmitViewBankProof'"), R.id.resubmit_view_bank_proof, "field 'resubmitViewBankProof'");
    target.resubmitViewMerchantProof = (ResubmitKYCDocView) finder.castView((View) finder.findRequiredView(source, R.id.resubmit_view_merchant_proof, "field 'resubmitViewMerchantProof'"), R.id.resubmit_view_merchant_proof, "field 'resubmitViewMerchantProof'");
    target.containerIdProf = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.container_id_prof, "field 'containerIdProf'"), R.id.container_id_prof, "field 'containerIdProf'");
    target.containerMerchantProf = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.container_merchant_prof, "field 'containerMerchantProf'"), R.id.container_merchant_prof, "field 'containerMerchantProf'");
    target.scrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    // tvTitle must be a LinkableTextView because the activity calls link-building methods on it.
    target.tvTitle = (LinkableTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears every field that bind set, in the same order, so a target that outlives its layout
   * keeps no views. The click listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.submitKyc = null;
    target.resubmitViewIdProof = null;
    target.tvSelectAddress = null;
    target.textName = null;
    target.textAddressOne = null;
    target.textCityState = null;
    target.textPhone = null;
    target.textChange = null;
    target.containerSelectedAddress = null;
    target.tvErrorAddressShouldSame = null;
    target.resubmitViewAddressProof1 = null;
    target.resubmitViewAddressProof2 = null;
    target.resubmitViewBankProof = null;
    target.resubmitViewMerchantProof = null;
    target.containerIdProf = null;
    target.containerMerchantProf = null;
    target.scrollView = null;
    target.tvTitle = null;
  }
}

/*
 * Connects ActivityUpgradeFreeCharge to its layout. bind looks up each required view by id in
 * source, casts it to the field's type and assigns it to the target. It also routes back-button
 * clicks to the target's onClick. unbind clears the same fields so the target stops holding views.
 * bind must run before any code touches those fields.
 */
package com.almevo.kyc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityUpgradeFreeCharge$$ViewBinder<T extends com.almevo.kyc.ActivityUpgradeFreeCharge> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout. The quoted text names the field
   * in that error message, so a layout that drops any of these ids fails here rather than with a
   * later null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both stored in a field and given a click handler, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener ignores repeated taps that arrive before it re-enables, so a quick
    // double tap calls onClick, and so finish, only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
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
    view = finder.findRequiredView(source, R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'");
    target.containerCustomToolbarHeader = finder.castView(view, R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'");
    // Assigned without castView because the lineBankDetail field is a plain View.
    view = finder.findRequiredView(source, R.id.line_bank_detail, "field 'lineBankDetail'");
    target.lineBankDetail = view;
    view = finder.findRequiredView(source, R.id.line_kyc_details, "field 'lineKycDetails'");
    target.lineKycDetails = view;
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
  }

  /**
   * Clears only the field references. The click listener set in bind stays on the back button
   * view.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.topImage = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.containerCustomToolbarHeader = null;
    target.lineBankDetail = null;
    target.lineKycDetails = null;
    target.fragmentContainer = null;
  }
}

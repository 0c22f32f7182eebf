/*
 * Connects the basic details screen to its layout: bind looks up each view by resource id, casts
 * it to the type of the matching field on the target and stores it there. It also wires the back
 * button, proceed button and courier row to the target's click handlers. unbind clears the same
 * fields afterwards, so a field added to bind belongs in unbind as well.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityShopSetupBasicDetails$$ViewBinder<T extends ActivityShopSetupBasicDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids fails here
   * with the quoted field name in the message, instead of leaving a null field for later code.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local because it is used twice: as the field value and as the target
    // of the click listener.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener forwards a click through doClick and ignores further clicks until
    // the main thread has moved on, so a rapid double tap reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    target.inputName = finder.castView(finder.findRequiredView(source, R.id.input_name, "field 'inputName'"), R.id.input_name, "field 'inputName'");
    target.inputLayoutName = finder.castView(finder.findRequiredView(source, R.id.input_layout_name, "field 'inputLayoutName'"), R.id.input_layout_name, "field 'inputLayoutName'");
    target.inputUsername = finder.castView(finder.findRequiredView(source, R.id.input_username, "field 'inputUsername'"), R.id.input_username, "field 'inputUsername'");
    target.inputLayoutUsername = finder.castView(finder.findRequiredView(source, R.id.input_layout_username, "field 'inputLayoutUsername'"), R.id.input_layout_username, "field 'inputLayoutUsername'");
    target.inputEmail = finder.castView(finder.findRequiredView(source, R.id.input_email, "field 'inputEmail'"), R.id.input_email, "field 'inputEmail'");
    target.inputLayoutEmail = finder.castView(finder.findRequiredView(source, R.id.input_layout_email, "field 'inputLayoutEmail'"), R.id.input_layout_email, "field 'inputLayoutEmail'");
    // Proceed shares onClick(View) with the back button; the target tells them apart by view id.
    view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
    target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputMobileNumber = finder.castView(finder.findRequiredView(source, R.id.input_mobile_number, "field 'inputMobileNumber'"), R.id.input_mobile_number, "field 'inputMobileNumber'");
    target.inputLayoutMobileNumber = finder.castView(finder.findRequiredView(source, R.id.input_layout_mobile_number, "field 'inputLayoutMobileNumber'"), R.id.input_layout_mobile_number, "field 'inputLayoutMobileNumber'");
    target.containerCustomToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'"), R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'");
    target.tvCityName = finder.castView(finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'"), R.id.tv_city_name, "field 'tvCityName'");
    target.cityNameLayout = finder.castView(finder.findRequiredView(source, R.id.city_name_layout, "field 'cityNameLayout'"), R.id.city_name_layout, "field 'cityNameLayout'");
    view = finder.findRequiredView(source, R.id.courier_lyt, "field 'courierLyt' and method 'onClick'");
    target.courierLyt = finder.castView(view, R.id.courier_lyt, "field 'courierLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The courier row calls the no-argument onClick overload instead, which opens city
        // selection.
        target.onClick();
      }
    });
  }

  /**
   * Clears every field that bind set, so the target no longer holds its views; the click listeners
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.inputName = null;
    target.inputLayoutName = null;
    target.inputUsername = null;
    target.inputLayoutUsername = null;
    target.inputEmail = null;
    target.inputLayoutEmail = null;
    target.buttonProceed = null;
    target.inputMobileNumber = null;
    target.inputLayoutMobileNumber = null;
    target.containerCustomToolbarHeader = null;
    target.tvCityName = null;
    target.cityNameLayout = null;
    target.courierLyt = null;
  }
}

/*
 * Wires the seller-details edit screen's views into its fields and click handling. bind walks the
 * layout once: it looks up each required view by id, casts it to the field's type and stores it on
 * the target. Five of those views also get a click listener that forwards to the target's single
 * onClick, which dispatches on the view id. unbind clears the same fields so the target no longer
 * holds view references. bind must run before any code reads these fields, and unbind only after
 * the views are no longer in use.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * T is bounded to the activity type so the binder can assign the activity's package-visible fields
 * and call its onClick directly.
 */
public class ActivityFCPlusEdit$$ViewBinder<T extends com.almevo.ui.activites.shop_setup.ActivityFCPlusEdit> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. Every lookup here is required: if an id is
   * absent from the layout, ButterKnife stops binding with an error that quotes the description
   * string, so it names the field that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener below reads only its own clickedView
    // argument, so later reassignments of this variable do not affect listeners already attached.
    View view;
    // The description names both the field and the method because this view serves both roles;
    // that text is what appears in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    // castView fails if the found view is not the field's type (an ImageButton here), so changing
    // the widget type in the layout breaks binding at this point rather than later at use.
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // ButterKnife's DebouncingOnClickListener ignores further taps that arrive while an earlier
    // debounced click is still being handled, so a quick double tap cannot open the same screen or
    // send the same request twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          // Every listener forwards to the same onClick, and the activity tells the sources apart
          // by clickedView.getId(), so these ids must match the cases in its switch.
          target.onClick(clickedView);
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
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    // topLine is declared as a plain View, so no cast is needed and the found view is stored as
    // is.
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'");
    target.containerCustomToolbarHeader = finder.castView(view, R.id.container_custom_toolbar_header, "field 'containerCustomToolbarHeader'");
    view = finder.findRequiredView(source, R.id.input_business_name, "field 'inputBusinessName'");
    target.inputBusinessName = finder.castView(view, R.id.input_business_name, "field 'inputBusinessName'");
    view = finder.findRequiredView(source, R.id.input_layout_business_name, "field 'inputLayoutBusinessName'");
    target.inputLayoutBusinessName = finder.castView(view, R.id.input_layout_business_name, "field 'inputLayoutBusinessName'");
    view = finder.findRequiredView(source, R.id.hint_business_name, "field 'hintBusinessName'");
    target.hintBusinessName = finder.castView(view, R.id.hint_business_name, "field 'hintBusinessName'");
    view = finder.findRequiredView(source, R.id.input_merchant_name, "field 'inputMerchantName'");
    target.inputMerchantName = finder.castView(view, R.id.input_merchant_name, "field 'inputMerchantName'");
    view = finder.findRequiredView(source, R.id.input_layout_merchant_name, "field 'inputLayoutMerchantName'");
    target.inputLayoutMerchantName = finder.castView(view, R.id.input_layout_merchant_name, "field 'inputLayoutMerchantName'");
    view = finder.findRequiredView(source, R.id.hint_merchant_name, "field 'hintMerchantName'");
    target.hintMerchantName = finder.castView(view, R.id.hint_merchant_name, "field 'hintMerchantName'");
    view = finder.findRequiredView(source, R.id.input_pay_tag, "field 'inputPayTag'");
    target.inputPayTag = finder.castView(view, R.id.input_pay_tag, "field 'inputPayTag'");
    view = finder.findRequiredView(source, R.id.input_layout_pay_tag, "field 'inputLayoutPayTag'");
    target.inputLayoutPayTag = finder.castView(view, R.id.input_layout_pay_tag, "field 'inputLayoutPayTag'");
    view = finder.findRequiredView(source, R.id.hint_pay_tag, "field 'hintPayTag'");
    target.hintPayTag = finder.castView(view, R.id.hint_pay_tag, "field 'hintPayTag'");
    view = finder.findRequiredView(source, R.id.tv_business_domain, "field 'tvBusinessDomain'");
    target.tvBusinessDomain = finder.castView(view, R.id.tv_business_domain, "field 'tvBusinessDomain'");
    // The business-domain row is bound to a field and also made clickable; its tap opens the
    // category picker through onClick.
    view = finder.findRequiredView(source, R.id.button_business_domain, "field 'buttonBusinessDomain' and method 'onClick'");
    target.buttonBusinessDomain = finder.castView(view, R.id.button_business_domain, "field 'buttonBusinessDomain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The select-address row and the change link below both lead to the same address screen
    // through onClick.
    view = finder.findRequiredView(source, R.id.select_address_lyt, "field 'selectAddressLyt' and method 'onClick'");
    target.selectAddressLyt = finder.castView(view, R.id.select_address_lyt, "field 'selectAddressLyt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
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
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.change_address_layout, "field 'changeAddressLayout'");
    target.changeAddressLayout = finder.castView(view, R.id.change_address_layout, "field 'changeAddressLayout'");
    // The save button is both a field, which the activity hides until loading finishes, and a
    // click source that runs validation and submission.
    view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
    target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // This scroll container holds the whole form; the activity keeps it hidden until the seller
    // record and the category list have loaded.
    view = finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'");
    target.topLyt = finder.castView(view, R.id.top_lyt, "field 'topLyt'");
  }

  /**
   * Nulls every field bound above, in the same order, so the target no longer keeps its view tree
   * reachable through them. The click listeners are not removed and stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.topImage = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.topLine = null;
    target.containerCustomToolbarHeader = null;
    target.inputBusinessName = null;
    target.inputLayoutBusinessName = null;
    target.hintBusinessName = null;
    target.inputMerchantName = null;
    target.inputLayoutMerchantName = null;
    target.hintMerchantName = null;
    target.inputPayTag = null;
    target.inputLayoutPayTag = null;
    target.hintPayTag = null;
    target.tvBusinessDomain = null;
    target.buttonBusinessDomain = null;
    target.selectAddressLyt = null;
    target.textName = null;
    target.textAddressOne = null;
    target.textCityState = null;
    target.textPhone = null;
    target.textChange = null;
    target.changeAddressLayout = null;
    target.buttonProceed = null;
    target.topLyt = null;
  }
}

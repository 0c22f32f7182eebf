/*
 * Wires the add/edit address screen's views into the activity's fields and back again. bind finds
 * each view by its resource id in the source, casts it to the field's type and stores it on the
 * target. It also routes the back and top done buttons to the target's onClick through debouncing
 * listeners. unbind sets the same 17 fields back to null, so bind must run before the activity
 * touches any of them.
 */
package com.almevo.ui.activites.shop_setup;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.PrefixEditTexMine;

// Generated code from Butter Knife. Do not modify!
public class ActivityAddNewAddress$$ViewBinder<T extends com.almevo.ui.activites.shop_setup.ActivityAddNewAddress> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: the description passed with each id names the field (and method)
   * in the error Butter Knife raises when the view is absent or cannot be cast. The one local view
   * is reused for every lookup, so each listener must be attached right after its own lookup,
   * before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // finished dispatching, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton' and method 'onClick'");
    target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
    // Same routing for the done button; target.onClick tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rest are plain field bindings: each EditText comes with the TextInputLayout that the
    // activity uses to show that field's error text.
    view = finder.findRequiredView(source, R.id.input_name, "field 'inputName'");
    target.inputName = finder.castView(view, R.id.input_name, "field 'inputName'");
    view = finder.findRequiredView(source, R.id.input_layout_name, "field 'inputLayoutName'");
    target.inputLayoutName = finder.castView(view, R.id.input_layout_name, "field 'inputLayoutName'");
    view = finder.findRequiredView(source, R.id.input_pin_code, "field 'inputPinCode'");
    target.inputPinCode = finder.castView(view, R.id.input_pin_code, "field 'inputPinCode'");
    view = finder.findRequiredView(source, R.id.input_layout_pin_code, "field 'inputLayoutPinCode'");
    target.inputLayoutPinCode = finder.castView(view, R.id.input_layout_pin_code, "field 'inputLayoutPinCode'");
    view = finder.findRequiredView(source, R.id.input_city, "field 'inputCity'");
    target.inputCity = finder.castView(view, R.id.input_city, "field 'inputCity'");
    view = finder.findRequiredView(source, R.id.input_layout_city, "field 'inputLayoutCity'");
    target.inputLayoutCity = finder.castView(view, R.id.input_layout_city, "field 'inputLayoutCity'");
    view = finder.findRequiredView(source, R.id.input_state, "field 'inputState'");
    target.inputState = finder.castView(view, R.id.input_state, "field 'inputState'");
    view = finder.findRequiredView(source, R.id.input_layout_state, "field 'inputLayoutState'");
    target.inputLayoutState = finder.castView(view, R.id.input_layout_state, "field 'inputLayoutState'");
    view = finder.findRequiredView(source, R.id.input_reenter_address_line1, "field 'inputReenterAddressLine1'");
    target.inputReenterAddressLine1 = finder.castView(view, R.id.input_reenter_address_line1, "field 'inputReenterAddressLine1'");
    view = finder.findRequiredView(source, R.id.input_layout_address_line1, "field 'inputLayoutAddressLine1'");
    target.inputLayoutAddressLine1 = finder.castView(view, R.id.input_layout_address_line1, "field 'inputLayoutAddressLine1'");
    view = finder.findRequiredView(source, R.id.input_address_line2, "field 'inputAddressLine2'");
    target.inputAddressLine2 = finder.castView(view, R.id.input_address_line2, "field 'inputAddressLine2'");
    view = finder.findRequiredView(source, R.id.input_layout_address_line2, "field 'inputLayoutAddressLine2'");
    target.inputLayoutAddressLine2 = finder.castView(view, R.id.input_layout_address_line2, "field 'inputLayoutAddressLine2'");
    // The mobile number view is cast to the PrefixEditTexMine type of the target field, so the
    // layout must use that view at this id or the cast fails.
    view = finder.findRequiredView(source, R.id.input_mobile_number, "field 'inputMobileNumber'");
    target.inputMobileNumber = finder.castView(view, R.id.input_mobile_number, "field 'inputMobileNumber'");
    view = finder.findRequiredView(source, R.id.input_layout_mobile_number, "field 'inputLayoutMobileNumber'");
    target.inputLayoutMobileNumber = finder.castView(view, R.id.input_layout_mobile_number, "field 'inputLayoutMobileNumber'");
  }

  /**
   * Drops every reference that bind set so the target no longer holds the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.inputName = null;
    target.inputLayoutName = null;
    target.inputPinCode = null;
    target.inputLayoutPinCode = null;
    target.inputCity = null;
    target.inputLayoutCity = null;
    target.inputState = null;
    target.inputLayoutState = null;
    target.inputReenterAddressLine1 = null;
    target.inputLayoutAddressLine1 = null;
    target.inputAddressLine2 = null;
    target.inputLayoutAddressLine2 = null;
    target.inputMobileNumber = null;
    target.inputLayoutMobileNumber = null;
  }
}

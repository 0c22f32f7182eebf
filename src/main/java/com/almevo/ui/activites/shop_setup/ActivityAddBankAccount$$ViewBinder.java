/*
 * Binds the add-bank-account screen's views to the activity's fields and sends clicks on both
 * header buttons to the activity's onClick. bind looks up each view by resource id in source
 * through the Finder, casts it to the field's type and assigns it. unbind sets the same eleven
 * fields back to null. The activity's fields stay null until bind has run.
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

public class ActivityAddBankAccount$$ViewBinder<T extends ActivityAddBankAccount> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a text naming the field, and any method, that needs the view, so the
   * Finder's error report can name the binding it could not satisfy.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view is kept in a local only for the two buttons, because each needs both a field
    // assignment and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The title is bound as a field only, with no listener.
    target.textHeadeTitle = finder.castView((View) finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton' and method 'onClick'");
    target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Each EditText is bound with the TextInputLayout that wraps it: the activity reads text from
    // the first and shows validation errors on the second.
    target.inputAccountName = finder.castView((View) finder.findRequiredView(source, R.id.input_account_name, "field 'inputAccountName'"), R.id.input_account_name, "field 'inputAccountName'");
    target.inputLayoutAccountName = finder.castView((View) finder.findRequiredView(source, R.id.input_layout_account_name, "field 'inputLayoutAccountName'"), R.id.input_layout_account_name, "field 'inputLayoutAccountName'");
    target.inputAccountNumber = finder.castView((View) finder.findRequiredView(source, R.id.input_account_number, "field 'inputAccountNumber'"), R.id.input_account_number, "field 'inputAccountNumber'");
    target.inputLayoutAccountNumber = finder.castView((View) finder.findRequiredView(source, R.id.input_layout_account_number, "field 'inputLayoutAccountNumber'"), R.id.input_layout_account_number, "field 'inputLayoutAccountNumber'");
    target.inputReenterAccountNumber = finder.castView((View) finder.findRequiredView(source, R.id.input_reenter_account_number, "field 'inputReenterAccountNumber'"), R.id.input_reenter_account_number, "field 'inputReenterAccountNumber'");
    target.inputLayoutReenterAccountNumber = finder.castView((View) finder.findRequiredView(source, R.id.input_layout_reenter_account_number, "field 'inputLayoutReenterAccountNumber'"), R.id.input_layout_reenter_account_number, "field 'inputLayoutReenterAccountNumber'");
    target.inputIfsc = finder.castView((View) finder.findRequiredView(source, R.id.input_ifsc, "field 'inputIfsc'"), R.id.input_ifsc, "field 'inputIfsc'");
    target.inputLayoutIfsc = finder.castView((View) finder.findRequiredView(source, R.id.input_layout_ifsc, "field 'inputLayoutIfsc'"), R.id.input_layout_ifsc, "field 'inputLayoutIfsc'");
  }

  /**
   * Clears every field set in bind, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.inputAccountName = null;
    target.inputLayoutAccountName = null;
    target.inputAccountNumber = null;
    target.inputLayoutAccountNumber = null;
    target.inputReenterAccountNumber = null;
    target.inputLayoutReenterAccountNumber = null;
    target.inputIfsc = null;
    target.inputLayoutIfsc = null;
  }
}

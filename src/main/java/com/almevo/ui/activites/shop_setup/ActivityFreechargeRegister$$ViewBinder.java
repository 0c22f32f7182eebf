/*
 * Binds the registration activity's header, step labels, step underline views and fragment
 * container to its fields, and wires the back button to its click handler. bind runs each lookup
 * in turn, casts each view to its field's type where needed, and assigns it to the target. unbind
 * clears the same eleven fields. The two must be kept in step: any field set in bind must also be
 * nulled in unbind.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityFreechargeRegister$$ViewBinder<T extends ActivityFreechargeRegister> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the layout lacks this id. The text names the field
    // and method so that error shows which binding broke.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // The debouncing listener drops rapid repeat taps, so one press of back reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.tc_textview, "field 'tcTextview'");
    target.tcTextview = finder.castView(view, R.id.tc_textview, "field 'tcTextview'");
    view = finder.findRequiredView(source, R.id.deatils_textview, "field 'deatilsTextview'");
    target.deatilsTextview = finder.castView(view, R.id.deatils_textview, "field 'deatilsTextview'");
    view = finder.findRequiredView(source, R.id.remittance_textview, "field 'remittanceTextview'");
    target.remittanceTextview = finder.castView(view, R.id.remittance_textview, "field 'remittanceTextview'");
    view = finder.findRequiredView(source, R.id.complete_textview, "field 'completeTextview'");
    target.completeTextview = finder.castView(view, R.id.complete_textview, "field 'completeTextview'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    // The underline fields are typed as plain View, so the found view is assigned directly without
    // a cast.
    view = finder.findRequiredView(source, R.id.tc_line, "field 'tcLine'");
    target.tcLine = view;
    view = finder.findRequiredView(source, R.id.deatils_line, "field 'deatilsLine'");
    target.deatilsLine = view;
    view = finder.findRequiredView(source, R.id.remittance_line, "field 'remittanceLine'");
    target.remittanceLine = view;
    view = finder.findRequiredView(source, R.id.complete_line, "field 'completeLine'");
    target.completeLine = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the activity stop holding its view tree once it is unbound.
    target.backButton = null;
    target.textHeadeTitle = null;
    target.tcTextview = null;
    target.deatilsTextview = null;
    target.remittanceTextview = null;
    target.completeTextview = null;
    target.fragmentContainer = null;
    target.tcLine = null;
    target.deatilsLine = null;
    target.remittanceLine = null;
    target.completeLine = null;
  }
}

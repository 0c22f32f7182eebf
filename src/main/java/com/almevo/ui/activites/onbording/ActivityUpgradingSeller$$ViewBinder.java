/*
 * Wires an ActivityUpgradingSeller to its views. bind looks up the required proceed button, stores
 * it in btnProceed and sends debounced clicks to the activity's onClick. unbind clears the field
 * again.
 */
package com.almevo.ui.activites.onbording;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;

public class ActivityUpgradingSeller$$ViewBinder<T extends ActivityUpgradingSeller> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if btn_proceed is missing from the
    // source, so the layout must keep that id.
    view = finder.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onClick'");
    target.btnProceed = finder.castView(view, R.id.btn_proceed, "field 'btnProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btnProceed = null;
  }
}

/*
 * Connects the welcome screen's views to fields of an ActivityChooseBuyerOrSeller instance. Clicks
 * on its two choices, the set-up-shop text and the proceed button, go to the shared onClick, which
 * picks a branch by view id. The toolbar container and the bottom layout are bound without
 * listeners. unbind nulls the same four fields that bind fills.
 */
package com.almevo.ui.activites.onbording;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;

public class ActivityChooseBuyerOrSeller$$ViewBinder<T extends ActivityChooseBuyerOrSeller> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyt_fl_toolbar_container, "field 'lytFlToolbarContainer'");
    target.lytFlToolbarContainer = finder.castView(view, R.id.lyt_fl_toolbar_container, "field 'lytFlToolbarContainer'");
    // A TextView acts as a button here, since any view accepts the debounced click listener.
    view = finder.findRequiredView(source, R.id.button_setup_almevo, "field 'buttonSetupAlmevo' and method 'onClick'");
    target.buttonSetupAlmevo = finder.castView(view, R.id.button_setup_almevo, "field 'buttonSetupAlmevo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    // Bound as the app's ButtonLoadingIndicator custom view, which the activity later gives its
    // label text.
    view = finder.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onClick'");
    target.btnProceed = finder.castView(view, R.id.btn_proceed, "field 'btnProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lytFlToolbarContainer = null;
    target.buttonSetupAlmevo = null;
    target.bottomLayout = null;
    target.btnProceed = null;
  }
}

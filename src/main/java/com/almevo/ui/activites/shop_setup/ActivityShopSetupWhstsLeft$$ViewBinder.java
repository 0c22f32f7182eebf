/*
 * Binds the what's-left screen's back button, percentage label, progress bar and list from the
 * view source, casting each to its field's type. Only the back button gets a click handler, a
 * debounced listener that calls the target's no-argument onClick; unbind nulls all four fields.
 */
package com.almevo.ui.activites.shop_setup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityShopSetupWhstsLeft$$ViewBinder<T extends ActivityShopSetupWhstsLeft> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // No view is passed along because the target's onClick takes no argument; rapid repeat taps
    // are dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.textviewPercentage = finder.castView(finder.findRequiredView(source, R.id.textview_percentage, "field 'textviewPercentage'"), R.id.textview_percentage, "field 'textviewPercentage'");
    target.cstmProgressBar = finder.castView(finder.findRequiredView(source, R.id.cstmProgressBar, "field 'cstmProgressBar'"), R.id.cstmProgressBar, "field 'cstmProgressBar'");
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.backButton = null;
    target.textviewPercentage = null;
    target.cstmProgressBar = null;
    target.recyclerview = null;
  }
}

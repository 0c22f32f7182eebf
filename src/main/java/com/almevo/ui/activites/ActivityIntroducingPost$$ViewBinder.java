/*
 * Binds the get-started button of ActivityIntroducingPost and sends its debounced clicks to
 * target.onClick(); unbind clears the field again.
 */
package com.almevo.ui.activites;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityIntroducingPost$$ViewBinder<T extends ActivityIntroducingPost> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no btn_get_started view, the lookup fails with the field description given
    // here.
    view = finder.findRequiredView(source, R.id.btn_get_started, "field 'btnGetStarted' and method 'onClick'");
    target.btnGetStarted = finder.castView(view, R.id.btn_get_started, "field 'btnGetStarted'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnGetStarted = null;
  }
}

/*
 * Binds ActivitySignUpSignIn's tab strip, its pager and its close button. Clicks on the close
 * button go through a debouncing listener to the no-argument onClick, and unbind nulls the three
 * fields.
 */
package com.almevo.ui.activites.onbording;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivitySignUpSignIn$$ViewBinder<T extends com.almevo.ui.activites.onbording.ActivitySignUpSignIn> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The pager lives under the id container, but the description names mViewPager, so a missing
    // view is reported under the field name.
    view = finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.button_close, "field 'buttonClose' and method 'onClick'");
    target.buttonClose = finder.castView(view, R.id.button_close, "field 'buttonClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.mViewPager = null;
    target.buttonClose = null;
  }
}

/*
 * Binds ActivitySettingFeed's container field to the view with id container, and clears it again
 * in unbind.
 */
package com.almevo.ui.activites.onbording;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivitySettingFeed$$ViewBinder<T extends com.almevo.ui.activites.onbording.ActivitySettingFeed> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}

/*
 * Looks up the name text, availability switch and divider of an UpdateAvailabilityAdapter row and
 * stores them in SimpleViewHolder's fields; unbind clears all three.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class UpdateAvailabilityAdapter$SimpleViewHolder$$ViewBinder<T extends UpdateAvailabilityAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.switch_button, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switch_button, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is typed as View, so no cast is applied.
    target.lineView = view;
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.switchButton = null;
    target.lineView = null;
  }
}

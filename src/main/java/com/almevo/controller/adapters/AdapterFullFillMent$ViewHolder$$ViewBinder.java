/*
 * Finds the info and number text views by id in the source and casts them into the row holder's
 * two fields; unbind sets both fields back to null so the holder stops referencing the views.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterFullFillMent$ViewHolder$$ViewBinder<T extends AdapterFullFillMent.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_dummy, "field 'tv_dummy'");
    target.tv_dummy = finder.castView(view, R.id.tv_dummy, "field 'tv_dummy'");
  }

  @Override
  public void unbind(T target) {
    target.tvInfo = null;
    target.tv_dummy = null;
  }
}

/*
 * Fills the Facebook page row holder's four fields: bind finds each required view by id in the
 * row, failing if any is absent, and casts it to the field's type; unbind resets all four to null.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FbPageAdapter$SimpleViewHolder$$ViewBinder<T extends FbPageAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.page_name, "field 'pageName'");
    target.pageName = finder.castView(view, R.id.page_name, "field 'pageName'");
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
    view = finder.findRequiredView(source, R.id.page_button, "field 'pageButton'");
    target.pageButton = finder.castView(view, R.id.page_button, "field 'pageButton'");
    view = finder.findRequiredView(source, R.id.check_status, "field 'checkStatus'");
    target.checkStatus = finder.castView(view, R.id.check_status, "field 'checkStatus'");
  }

  /**
   * Clears the same four fields bind set, so a released holder keeps no views.
   */
  @Override public void unbind(T target) {
    target.pageName = null;
    target.lineHorizontal = null;
    target.pageButton = null;
    target.checkStatus = null;
  }
}

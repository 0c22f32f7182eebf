/*
 * Binds and clears the four view fields of a filter-attribute row holder: bind finds each required
 * view by id in the source and casts it into the matching holder field, and unbind sets the same
 * four fields back to null.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterFilterAttributes$SimpleViewHolder$$ViewBinder<T extends AdapterFilterAttributes.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.selected_image, "field 'selectedImage'");
    target.selectedImage = finder.castView(view, R.id.selected_image, "field 'selectedImage'");
    view = finder.findRequiredView(source, R.id.botam_line, "field 'botamLine'");
    // botamLine is declared as a plain View, so the found view is assigned directly with no cast.
    target.botamLine = view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.selectedImage = null;
    target.botamLine = null;
    target.topLayout = null;
  }
}

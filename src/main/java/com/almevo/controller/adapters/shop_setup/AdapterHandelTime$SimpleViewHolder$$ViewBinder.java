/*
 * Fills and clears the four view fields of AdapterHandelTime.SimpleViewHolder for ButterKnife.
 * bind finds each view by id in the row and casts it to the field's type, and unbind nulls the
 * same fields.
 */
package com.almevo.controller.adapters.shop_setup;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterHandelTime$SimpleViewHolder$$ViewBinder<T extends AdapterHandelTime.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.selected_image, "field 'selectedImage'");
    target.selectedImage = finder.castView(view, R.id.selected_image, "field 'selectedImage'");
    view = finder.findRequiredView(source, R.id.botam_line, "field 'botamLine'");
    // botamLine is a plain View, so it is stored without a cast.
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

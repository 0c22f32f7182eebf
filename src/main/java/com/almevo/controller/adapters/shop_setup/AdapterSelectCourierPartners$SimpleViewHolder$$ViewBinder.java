/*
 * Fills and clears the five view fields of AdapterSelectCourierPartners.SimpleViewHolder for
 * ButterKnife. bind finds each view by id in the row and casts it to the field's type, here an
 * ImageView for select_iv, and unbind nulls the same five fields.
 */
package com.almevo.controller.adapters.shop_setup;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterSelectCourierPartners$SimpleViewHolder$$ViewBinder<T extends AdapterSelectCourierPartners.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes findRequiredView fail with the quoted field name. lineView is kept as a
    // plain View with no cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.select_iv, "field 'select_iv'");
    target.select_iv = finder.castView(view, R.id.select_iv, "field 'select_iv'");
    view = finder.findRequiredView(source, R.id.layout_sub, "field 'layout_sub'");
    target.layout_sub = finder.castView(view, R.id.layout_sub, "field 'layout_sub'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvCity = null;
    target.lineView = null;
    target.select_iv = null;
    target.layout_sub = null;
  }
}

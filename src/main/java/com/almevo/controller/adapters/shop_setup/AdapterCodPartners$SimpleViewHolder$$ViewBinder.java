/*
 * Fills and clears the five view fields of AdapterCodPartners.SimpleViewHolder for ButterKnife.
 * bind finds each view by its id in the inflated row, casts it to the field's type and assigns it,
 * and unbind sets the same five fields back to null.
 */
package com.almevo.controller.adapters.shop_setup;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterCodPartners$SimpleViewHolder$$ViewBinder<T extends AdapterCodPartners.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the row layout lacks the id.
    // lineView needs no cast because its field is a plain View.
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

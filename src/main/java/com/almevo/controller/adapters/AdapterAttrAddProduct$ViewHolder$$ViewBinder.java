/*
 * Attaches the row views of AdapterAttrAddProduct.ViewHolder: bind finds each required view in
 * source by id, casts it and stores it on the holder's field, and unbind clears those fields. A
 * missing view makes findRequiredView fail, and the quoted field description appears in its error.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterAttrAddProduct$ViewHolder$$ViewBinder<T extends AdapterAttrAddProduct.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.cb_is_selected, "field 'cb_is_selected'");
    target.cb_is_selected = finder.castView(view, R.id.cb_is_selected, "field 'cb_is_selected'");
  }

  @Override public void unbind(T target) {
    target.categoryName = null;
    target.cb_is_selected = null;
  }
}

/*
 * Wires a sub-category row holder to its views: bind looks up the name label and selection icon by
 * resource id and stores them in the holder, and unbind nulls both fields.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterSubCategory$ViewHolder$$ViewBinder<T extends AdapterSubCategory.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes the lookup fail, and the failure names the
    // quoted field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'subCategoryName'");
    target.subCategoryName = finder.castView(view, R.id.tv_name, "field 'subCategoryName'");
    view = finder.findRequiredView(source, R.id.cb_sub_is_selected, "field 'cb_sub_is_selected'");
    target.cb_sub_is_selected = finder.castView(view, R.id.cb_sub_is_selected, "field 'cb_sub_is_selected'");
  }

  @Override public void unbind(T target) {
    target.subCategoryName = null;
    target.cb_sub_is_selected = null;
  }
}

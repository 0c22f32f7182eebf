/*
 * Fills an attribute row holder's name label and selection icon fields from the inflated row by
 * resource id, then unbind drops both references so the holder stops pointing at those views.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterSubProductAttr$ViewHolder$$ViewBinder<T extends AdapterSubProductAttr.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'subCategoryName'");
    target.subCategoryName = finder.castView(view, R.id.tv_name, "field 'subCategoryName'");
    view = finder.findRequiredView(source, R.id.cb_sub_is_selected, "field 'cb_sub_is_selected'");
    target.cb_sub_is_selected = finder.castView(view, R.id.cb_sub_is_selected, "field 'cb_sub_is_selected'");
  }

  /**
   * Clears exactly the two fields bind assigned; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.subCategoryName = null;
    target.cb_sub_is_selected = null;
  }
}

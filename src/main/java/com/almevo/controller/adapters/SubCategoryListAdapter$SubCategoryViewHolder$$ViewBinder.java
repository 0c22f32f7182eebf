/*
 * Fills the text view and divider fields of SubCategoryListAdapter.SubCategoryViewHolder from a
 * row view, and nulls both in unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class SubCategoryListAdapter$SubCategoryViewHolder$$ViewBinder<T extends SubCategoryListAdapter.SubCategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sub_category_tv, "field 'subCategoryTv'");
    target.subCategoryTv = finder.castView(view, R.id.sub_category_tv, "field 'subCategoryTv'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is declared as a plain View, so the found view is stored without a castView step.
    target.lineView = view;
  }

  @Override public void unbind(T target) {
    target.subCategoryTv = null;
    target.lineView = null;
  }
}

/*
 * Binds the loader_ll layout of a SubCategoryListAdapter loading row to its loaderLl field, with
 * findRequiredView failing if that id is missing, and clears the field again in unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class SubCategoryListAdapter$LoaderViewHolder$$ViewBinder<T extends SubCategoryListAdapter.LoaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loader_ll, "field 'loaderLl'");
    target.loaderLl = finder.castView(view, R.id.loader_ll, "field 'loaderLl'");
  }

  @Override public void unbind(T target) {
    target.loaderLl = null;
  }
}

/*
 * Fills a CategoryListAdapter.SimpleViewHolder from its row layout. bind finds each required view
 * by id, casts it to the field's type and stores it. unbind sets both fields back to null.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class CategoryListAdapter$SimpleViewHolder$$ViewBinder<T extends CategoryListAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text if the inflated row has no such id.
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
  }

  @Override
  public void unbind(T target) {
    target.imageView = null;
    target.categoryName = null;
  }
}

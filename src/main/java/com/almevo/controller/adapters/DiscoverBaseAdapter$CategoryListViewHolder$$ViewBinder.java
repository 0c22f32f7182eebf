/*
 * Connects the category row holder's three fields to views in its item layout. bind looks up each
 * required view by id and casts it to the field's declared type, and unbind nulls the same fields
 * so the holder stops referencing those views.
 */
package com.almevo.controller.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class DiscoverBaseAdapter$CategoryListViewHolder$$ViewBinder<T extends DiscoverBaseAdapter.CategoryListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_category, "field 'recyclerViewCategory'");
    target.recyclerViewCategory = finder.castView(view, R.id.recyclerView_category, "field 'recyclerViewCategory'");
    view = finder.findRequiredView(source, R.id.expand_categories_button, "field 'expandCategoriesButton'");
    target.expandCategoriesButton = finder.castView(view, R.id.expand_categories_button, "field 'expandCategoriesButton'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
  }

  /**
   * Clears every field that bind assigns, one for one, so a field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    target.recyclerViewCategory = null;
    target.expandCategoriesButton = null;
    target.mainLayout = null;
  }
}

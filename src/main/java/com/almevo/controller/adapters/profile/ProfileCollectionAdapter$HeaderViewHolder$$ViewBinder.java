/*
 * Finds the header row's count text view by its id in the given source and stores it on the
 * holder, and unbind clears that field back to null.
 */
package com.almevo.controller.adapters.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ProfileCollectionAdapter$HeaderViewHolder$$ViewBinder<T extends ProfileCollectionAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'");
    target.count_tv = finder.castView(view, R.id.count_tv, "field 'count_tv'");
  }

  @Override public void unbind(T target) {
    target.count_tv = null;
  }
}

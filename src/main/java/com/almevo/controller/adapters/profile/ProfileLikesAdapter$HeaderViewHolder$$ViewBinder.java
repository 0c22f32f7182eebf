/*
 * Connects a ProfileLikesAdapter.HeaderViewHolder to its layout. bind finds the required count_tv
 * view in source and stores it in the holder, and unbind clears that field again.
 */
package com.almevo.controller.adapters.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ProfileLikesAdapter$HeaderViewHolder$$ViewBinder<T extends ProfileLikesAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'");
    target.count_tv = finder.castView(view, R.id.count_tv, "field 'count_tv'");
  }

  @Override public void unbind(T target) {
    target.count_tv = null;
  }
}

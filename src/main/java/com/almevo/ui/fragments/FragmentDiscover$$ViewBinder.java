/*
 * Connects a FragmentDiscover to its layout: bind looks up the required recycler view by id, casts
 * it and stores it in the target's field, and unbind sets that field back to null.
 */
package com.almevo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FragmentDiscover$$ViewBinder<T extends com.almevo.ui.fragments.FragmentDiscover> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_discover, "field 'recyclerViewDiscover'");
    target.recyclerViewDiscover = finder.castView(view, R.id.recyclerView_discover, "field 'recyclerViewDiscover'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewDiscover = null;
  }
}

/*
 * Connects a FragmentOurPicks to its layout: bind finds the required list view by id and stores it
 * in listView, and unbind sets that field back to null.
 */
package com.almevo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FragmentOurPicks$$ViewBinder<T extends com.almevo.ui.fragments.FragmentOurPicks> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}

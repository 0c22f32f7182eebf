/*
 * Connects FragmentSearch to its inflated layout. bind finds each required view by id, casts it
 * into the matching field of the target, and gives the search bar a click listener that calls
 * target.onClick. unbind sets the same four fields back to null.
 */
package com.almevo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class FragmentSearch$$ViewBinder<T extends com.almevo.ui.fragments.FragmentSearch> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onClick'");
    target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap on the search bar
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.appbar = null;
    target.mainContent = null;
    target.searchBar = null;
    target.recyclerView = null;
  }
}

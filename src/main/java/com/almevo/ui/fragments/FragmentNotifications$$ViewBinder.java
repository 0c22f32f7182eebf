/*
 * Connects a FragmentNotifications to its layout: bind finds the four required views by id, casts
 * each to its field's type and stores it in the target, and unbind sets all four fields back to
 * null.
 */
package com.almevo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class FragmentNotifications$$ViewBinder<T extends com.almevo.ui.fragments.FragmentNotifications> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
    target.lytEmpty = finder.castView(view, R.id.lyt_empty, "field 'lytEmpty'");
    view = finder.findRequiredView(source, R.id.click_button, "field 'clickButton' and method 'onClick'");
    target.clickButton = finder.castView(view, R.id.click_button, "field 'clickButton'");
    // Clicks on the button go through a debouncing listener, which drops rapid repeat clicks, and
    // then call the fragment's onClick. The view used here is the one just found for the click
    // button.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyTv = null;
    target.lytEmpty = null;
    target.clickButton = null;
  }
}

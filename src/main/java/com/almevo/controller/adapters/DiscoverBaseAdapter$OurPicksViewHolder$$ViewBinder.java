/*
 * Connects the picks holder's single list field to its view: bind finds the required view by id
 * and casts it, and unbind sets the field back to null.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class DiscoverBaseAdapter$OurPicksViewHolder$$ViewBinder<T extends DiscoverBaseAdapter.OurPicksViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_ourPicks, "field 'recyclerViewOurPicks'");
    target.recyclerViewOurPicks = finder.castView(view, R.id.recyclerView_ourPicks, "field 'recyclerViewOurPicks'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewOurPicks = null;
  }
}

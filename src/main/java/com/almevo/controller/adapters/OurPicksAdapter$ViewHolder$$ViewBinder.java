/*
 * Fills and clears the ViewHolder's group container: bind looks up the required our_pick_group_ll
 * view in source, casts it and stores it in ourPickGroupLl, and unbind sets that field back to
 * null.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.almevo.R;

public class OurPicksAdapter$ViewHolder$$ViewBinder<T extends OurPicksAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.our_pick_group_ll, "field 'ourPickGroupLl'");
    target.ourPickGroupLl = finder.castView(view, R.id.our_pick_group_ll, "field 'ourPickGroupLl'");
  }

  @Override public void unbind(T target) {
    target.ourPickGroupLl = null;
  }
}

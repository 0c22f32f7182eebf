/*
 * Looks up each required view of a FragmentOrders by id inside the source, casts it and stores it
 * in the target's matching field, and makes the empty-state button call the target's onClick
 * through a debouncing listener. bind has to run before the target uses any of these fields, and
 * unbind clears the same seven fields once the views are no longer needed.
 */
package com.almevo.ui.fragments.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.RotatingDotView;

public class FragmentOrders$$ViewBinder<T extends FragmentOrders> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
    target.lytEmpty = finder.castView(view, R.id.lyt_empty, "field 'lytEmpty'");
    view = finder.findRequiredView(source, R.id.rotate_progress, "field 'rotateProgress'");
    target.rotateProgress = finder.castView(view, R.id.rotate_progress, "field 'rotateProgress'");
    view = finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    target.loadmoreLyt = finder.castView(view, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    view = finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
    target.emptyImage = finder.castView(view, R.id.empty_image, "field 'emptyImage'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    // The error text names both the field and the click method, because this single lookup serves
    // both of them when the view is missing.
    view = finder.findRequiredView(source, R.id.empty_button, "field 'emptyButton' and method 'onClick'");
    target.emptyButton = finder.castView(view, R.id.empty_button, "field 'emptyButton'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the guide
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields lets the fragment drop its views when its view is destroyed, while the
    // fragment itself lives on.
    target.lytEmpty = null;
    target.rotateProgress = null;
    target.loadmoreLyt = null;
    target.emptyImage = null;
    target.emptyTv = null;
    target.emptyButton = null;
    target.recyclerView = null;
  }
}

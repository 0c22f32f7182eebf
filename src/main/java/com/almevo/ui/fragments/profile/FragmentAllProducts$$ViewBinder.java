/*
 * Binds the product list fragment's recycler, load-more row, filter button and empty-state layout
 * by id, and sends filter button clicks to the no-argument onClick(). unbind sets the four fields
 * back to null.
 */
package com.almevo.ui.fragments.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class FragmentAllProducts$$ViewBinder<T extends FragmentAllProducts> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if its id is not in the layout, so all four views must be
    // present.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    target.loadmoreLyt = finder.castView(view, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    view = finder.findRequiredView(source, R.id.filter_product_button, "field 'filterProductButton' and method 'onClick'");
    target.filterProductButton = finder.castView(view, R.id.filter_product_button, "field 'filterProductButton'");
    // Clicks go through a debouncing listener, so rapid repeated taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
    target.lytEmpty = finder.castView(view, R.id.lyt_empty, "field 'lytEmpty'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.loadmoreLyt = null;
    target.filterProductButton = null;
    target.lytEmpty = null;
  }
}

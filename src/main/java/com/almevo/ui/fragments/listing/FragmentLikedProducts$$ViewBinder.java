/*
 * Binds six views of the liked-products layout to fields of a FragmentLikedProducts target and
 * releases them again. bind looks up each view by its resource id in the source, fails if any is
 * missing, casts it to the field's type and assigns it. unbind nulls the same six fields, so the
 * target must not touch them after unbinding until bind runs again.
 */
package com.almevo.ui.fragments.listing;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FragmentLikedProducts$$ViewBinder<T extends com.almevo.ui.fragments.listing.FragmentLikedProducts> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up the recycler, progress indicator, load-more row and the three empty-state views in
   * that order; the quoted field names appear in the error if a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    target.loadmoreLyt = finder.castView(view, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    view = finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
    target.emptyImage = finder.castView(view, R.id.empty_image, "field 'emptyImage'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
    target.lytEmpty = finder.castView(view, R.id.lyt_empty, "field 'lytEmpty'");
  }

  /**
   * Drops every bound view reference so the target no longer holds the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.progressBar = null;
    target.loadmoreLyt = null;
    target.emptyImage = null;
    target.emptyTv = null;
    target.lytEmpty = null;
  }
}

/*
 * Fills the progressBar and loaderLl fields of a RecommendationAdapter.LoaderViewHolder by finding
 * and casting each required id in source, and unbind sets both back to null.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.almevo.R;

public class RecommendationAdapter$LoaderViewHolder$$ViewBinder<T extends RecommendationAdapter.LoaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error ButterKnife raises when the id is missing.
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.loader_ll, "field 'loaderLl'");
    target.loaderLl = finder.castView(view, R.id.loader_ll, "field 'loaderLl'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.loaderLl = null;
  }
}

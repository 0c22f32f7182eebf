/*
 * Connects the loader row holder to its progress bar and its linear layout by id during bind, and
 * drops both references in unbind. If either id is missing from the layout, the lookup throws with
 * the quoted field description.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.almevo.R;

public class SearchResultAdapter$LoaderViewHolder$$ViewBinder<T extends SearchResultAdapter.LoaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

/*
 * Attaches a select-interest holder to its top layout and image view under source; unbind sets
 * both fields back to null.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeedBaseAdapter$FeedSelectInterestHolder$$ViewBinder<T extends FeedBaseAdapter.FeedSelectInterestHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.top_layout = finder.castView(view, R.id.top_layout, "field 'top_layout'");
    // castView fails with an error quoting 'imageview' when the view under this id is not of the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  @Override public void unbind(T target) {
    target.top_layout = null;
    target.imageview = null;
  }
}

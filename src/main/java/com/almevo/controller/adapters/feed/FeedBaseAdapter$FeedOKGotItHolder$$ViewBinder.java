/*
 * Binds an OK-got-it holder to its name text and its okgotit_b view, and nulls both on unbind.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeedBaseAdapter$FeedOKGotItHolder$$ViewBinder<T extends FeedBaseAdapter.FeedOKGotItHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    // The button is looked up after the name, so a missing name_tv stops bind before okgotitB is
    // set.
    view = finder.findRequiredView(source, R.id.okgotit_b, "field 'okgotitB'");
    target.okgotitB = finder.castView(view, R.id.okgotit_b, "field 'okgotitB'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.okgotitB = null;
  }
}

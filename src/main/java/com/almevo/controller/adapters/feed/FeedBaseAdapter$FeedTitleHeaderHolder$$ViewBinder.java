/*
 * Binds a title header holder to its single tv_feed_message text view; a missing id makes bind
 * fail, and unbind sets the field back to null.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeedBaseAdapter$FeedTitleHeaderHolder$$ViewBinder<T extends FeedBaseAdapter.FeedTitleHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_feed_message, "field 'tv_feed_message'");
    target.tv_feed_message = finder.castView(view, R.id.tv_feed_message, "field 'tv_feed_message'");
  }

  @Override public void unbind(T target) {
    target.tv_feed_message = null;
  }
}

/*
 * Looks up each of the nine views that FragmentFeed uses by resource id in the given source, casts
 * it into the matching field on the target, and attaches debounced click listeners to three of
 * those views. unbind sets the same nine fields back to null.
 */
package com.almevo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class FragmentFeed$$ViewBinder<T extends FragmentFeed> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call below attaches to the
    // view that was found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.lyt_personalize_feed, "field 'lytPersonalizeFeed'");
    target.lytPersonalizeFeed = finder.castView(view, R.id.lyt_personalize_feed, "field 'lytPersonalizeFeed'");
    view = finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    target.loadmoreLyt = finder.castView(view, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    // The description names both the field and the click method, so a missing view is reported
    // with both in the error that findRequiredView raises.
    view = finder.findRequiredView(source, R.id.button_personalize_feed, "field 'buttonPersonalizeFeed' and method 'onClick'");
    target.buttonPersonalizeFeed = finder.castView(view, R.id.button_personalize_feed, "field 'buttonPersonalizeFeed'");
    // ButterKnife's debouncing listener ignores a further click that arrives while an earlier one
    // is still being handled on the main thread, then forwards to the fragment's onClick(View),
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_swipe_refresh_layout, "field 'activityMainSwipeRefreshLayout'");
    target.activityMainSwipeRefreshLayout = finder.castView(view, R.id.activity_main_swipe_refresh_layout, "field 'activityMainSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_newfeed, "field 'tvNewfeed' and method 'onClick'");
    target.tvNewfeed = finder.castView(view, R.id.tv_newfeed, "field 'tvNewfeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.feed_hint_tv, "field 'feedHintTv'");
    target.feedHintTv = finder.castView(view, R.id.feed_hint_tv, "field 'feedHintTv'");
    view = finder.findRequiredView(source, R.id.button_will_do_later, "field 'buttonWillDoLater' and method 'onClick'");
    target.buttonWillDoLater = finder.castView(view, R.id.button_will_do_later, "field 'buttonWillDoLater'");
    // Unlike the other two listeners, this one calls the no-argument onClick, which marks
    // interests as selected and reloads the feed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Clears every bound field so the fragment keeps no view references after its view is destroyed.
   * The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.lytPersonalizeFeed = null;
    target.loadmoreLyt = null;
    target.buttonPersonalizeFeed = null;
    target.activityMainSwipeRefreshLayout = null;
    target.tvNewfeed = null;
    target.frameLayout = null;
    target.feedHintTv = null;
    target.buttonWillDoLater = null;
  }
}

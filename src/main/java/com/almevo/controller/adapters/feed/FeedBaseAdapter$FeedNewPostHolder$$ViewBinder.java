/*
 * Links a new-post holder to six views of its layout: the header thumbnail, the empty-picture
 * text, the header, a parent layout, a dummy view and a message text. bind assigns them in order,
 * and unbind nulls them all.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeedBaseAdapter$FeedNewPostHolder$$ViewBinder<T extends FeedBaseAdapter.FeedNewPostHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These first three ids are the same ones the feed header binder uses.
    view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    target.ivThumbFeedItemHeader = finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    view = finder.findRequiredView(source, R.id.feed_item_header, "field 'feedItemHeader'");
    target.feedItemHeader = finder.castView(view, R.id.feed_item_header, "field 'feedItemHeader'");
    view = finder.findRequiredView(source, R.id.parent_lyt, "field 'parentLyt'");
    target.parentLyt = finder.castView(view, R.id.parent_lyt, "field 'parentLyt'");
    view = finder.findRequiredView(source, R.id.dummy_view, "field 'dummy_view'");
    // The found view is stored as it is, without castView, so no type check is made for this id.
    target.dummy_view = view;
    view = finder.findRequiredView(source, R.id.message_tv, "field 'message_tv'");
    target.message_tv = finder.castView(view, R.id.message_tv, "field 'message_tv'");
  }

  /**
   * Clears the same six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivThumbFeedItemHeader = null;
    target.textEmptyProfilePic = null;
    target.feedItemHeader = null;
    target.parentLyt = null;
    target.dummy_view = null;
    target.message_tv = null;
  }
}

/*
 * Fills a feed header holder with the nine views of its header layout, from the thumbnail and
 * empty-picture text through the name, time, follow, suggestion and profile parts to the view-all
 * button. Each lookup runs in turn, and unbind nulls the same nine fields. The holder should be
 * bound before any of these fields is read, since until then they are unset.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeedBaseAdapter$FeedHeaderHolder$$ViewBinder<T extends FeedBaseAdapter.FeedHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run top to bottom, and the first id missing under source ends bind with an error
    // naming the quoted field, leaving the later fields unset.
    view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    target.ivThumbFeedItemHeader = finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    view = finder.findRequiredView(source, R.id.feed_item_header, "field 'feedItemHeader'");
    target.feedItemHeader = finder.castView(view, R.id.feed_item_header, "field 'feedItemHeader'");
    view = finder.findRequiredView(source, R.id.tv_name_title_feed_item_header, "field 'tvNameTitleFeedItemHeader'");
    target.tvNameTitleFeedItemHeader = finder.castView(view, R.id.tv_name_title_feed_item_header, "field 'tvNameTitleFeedItemHeader'");
    view = finder.findRequiredView(source, R.id.tv_ago_time_feed_item_header, "field 'tvAgoTimeFeedItemHeader'");
    target.tvAgoTimeFeedItemHeader = finder.castView(view, R.id.tv_ago_time_feed_item_header, "field 'tvAgoTimeFeedItemHeader'");
    view = finder.findRequiredView(source, R.id.follow_tv, "field 'followTv'");
    target.followTv = finder.castView(view, R.id.follow_tv, "field 'followTv'");
    view = finder.findRequiredView(source, R.id.suggestion_lyt, "field 'suggestion_lyt'");
    target.suggestion_lyt = finder.castView(view, R.id.suggestion_lyt, "field 'suggestion_lyt'");
    view = finder.findRequiredView(source, R.id.profile_lyt, "field 'profile_lyt'");
    target.profile_lyt = finder.castView(view, R.id.profile_lyt, "field 'profile_lyt'");
    view = finder.findRequiredView(source, R.id.button_viewall, "field 'buttonViewall'");
    target.buttonViewall = finder.castView(view, R.id.button_viewall, "field 'buttonViewall'");
  }

  /**
   * Every field that bind set is cleared here, so reading one after unbind, without binding again,
   * yields null.
   */
  @Override public void unbind(T target) {
    target.ivThumbFeedItemHeader = null;
    target.textEmptyProfilePic = null;
    target.feedItemHeader = null;
    target.tvNameTitleFeedItemHeader = null;
    target.tvAgoTimeFeedItemHeader = null;
    target.followTv = null;
    target.suggestion_lyt = null;
    target.profile_lyt = null;
    target.buttonViewall = null;
  }
}

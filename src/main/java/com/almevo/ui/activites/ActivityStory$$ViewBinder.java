/*
 * Binds the story screen's annotated fields to views in its layout and routes clicks back to the
 * screen. bind looks up each view by resource id through the finder, casts it to the field's type
 * and stores it on the target. Six of the views also get a debouncing click listener that forwards
 * to the target's onClick handler. unbind clears the same thirteen fields. Until bind runs, and
 * after unbind, the fields read as null.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityStory$$ViewBinder<T extends com.almevo.ui.activites.ActivityStory> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when the id is not in source, and the text argument
    // names the field or method in that error. A layout missing any of these ids therefore stops
    // the screen from binding.
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The listener is attached to the view that was looked up, not to the cast field. The
    // debouncing base class drops clicks that arrive too soon after the previous one, so a fast
    // double tap leads to a single onClick call.
    view = finder.findRequiredView(source, R.id.button_search, "field 'buttonSearch' and method 'onClick'");
    target.buttonSearch = finder.castView(view, R.id.button_search, "field 'buttonSearch'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    target.ivThumbFeedItemHeader = finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    view = finder.findRequiredView(source, R.id.input_comment, "field 'inputComment'");
    target.inputComment = finder.castView(view, R.id.input_comment, "field 'inputComment'");
    view = finder.findRequiredView(source, R.id.feed_item_header, "field 'feedItemHeader'");
    target.feedItemHeader = finder.castView(view, R.id.feed_item_header, "field 'feedItemHeader'");
    view = finder.findRequiredView(source, R.id.button_send, "field 'buttonSend' and method 'onClick'");
    target.buttonSend = finder.castView(view, R.id.button_send, "field 'buttonSend'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.likes_count_tv, "field 'likesCountTv' and method 'onClick'");
    target.likesCountTv = finder.castView(view, R.id.likes_count_tv, "field 'likesCountTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_count_tv, "field 'commentCountTv' and method 'onClick'");
    target.commentCountTv = finder.castView(view, R.id.comment_count_tv, "field 'commentCountTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The share button is bound to two handlers, so each accepted click runs onClick(View) and
    // then the no-argument onClick, in that order.
    view = finder.findRequiredView(source, R.id.button_share, "field 'buttonShare', method 'onClick', and method 'onClick'");
    target.buttonShare = finder.castView(view, R.id.button_share, "field 'buttonShare'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.like_button, "field 'like_button' and method 'onClick'");
    target.like_button = finder.castView(view, R.id.like_button, "field 'like_button'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bottam_layout, "field 'bottam_layout'");
    target.bottam_layout = finder.castView(view, R.id.bottam_layout, "field 'bottam_layout'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views and still
   * hold the target they were created with.
   */
  @Override public void unbind(T target) {
    target.messageTitle = null;
    target.recyclerView = null;
    target.buttonSearch = null;
    target.ivThumbFeedItemHeader = null;
    target.textEmptyProfilePic = null;
    target.inputComment = null;
    target.feedItemHeader = null;
    target.buttonSend = null;
    target.likesCountTv = null;
    target.commentCountTv = null;
    target.buttonShare = null;
    target.like_button = null;
    target.bottam_layout = null;
  }
}

/*
 * Connects the comments screen to its layout: bind looks up each required view by id, casts it to
 * the field's type and stores it on the target, and unbind later clears those same fields. The
 * back button, the send button and the dummy view also get click listeners. The first two forward
 * the tapped view to onClick(View), while the dummy view calls the no-argument onClick(). The
 * views must exist in the inflated layout before bind runs, because every lookup is a required
 * one.
 */
package com.almevo.ui.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;

public class ActivityComments$$ViewBinder<T extends ActivityComments> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed to findRequiredView names the field and method that depend on
    // the view, so a missing id produces a readable error. The same view reference is reused for
    // both the cast and the listener.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    target.topDoneButton = finder.castView(finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'"), R.id.top_done_button, "field 'topDoneButton'");
    target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.ivThumbFeedItemHeader = finder.castView(finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'"), R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    target.textEmptyProfilePic = finder.castView(finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'"), R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    target.feedItemHeader = finder.castView(finder.findRequiredView(source, R.id.feed_item_header, "field 'feedItemHeader'"), R.id.feed_item_header, "field 'feedItemHeader'");
    view = finder.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onClick'");
    target.sendButton = finder.castView(view, R.id.send_button, "field 'sendButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputComment = finder.castView(finder.findRequiredView(source, R.id.input_comment, "field 'inputComment'"), R.id.input_comment, "field 'inputComment'");
    // The dummy view is stored as a plain View with no cast, and its listener calls the
    // parameterless onClick, which is separate from the button handler.
    view = finder.findRequiredView(source, R.id.dummy_view, "field 'dummyView' and method 'onClick'");
    target.dummyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity holds no stale view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.ivThumbFeedItemHeader = null;
    target.textEmptyProfilePic = null;
    target.feedItemHeader = null;
    target.sendButton = null;
    target.inputComment = null;
    target.dummyView = null;
  }
}

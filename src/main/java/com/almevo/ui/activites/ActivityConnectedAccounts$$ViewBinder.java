/*
 * Connects the fields of ActivityConnectedAccounts to views in its layout, and sends taps on four
 * of them to the activity's single onClick. bind finds each id through the ButterKnife Finder,
 * casts the view to the field's declared type and stores it on the target. unbind later clears the
 * same seventeen fields so the activity stops holding the view tree. bind must run after the
 * layout exists, because every lookup is required and fails when the id is missing.
 */
package com.almevo.ui.activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

/**
 * The type parameter accepts ActivityConnectedAccounts or any subclass, so a subclass gets these
 * same field assignments and listeners.
 */
public class ActivityConnectedAccounts$$ViewBinder<T extends ActivityConnectedAccounts> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup has two steps: findRequiredView fails with the quoted description if the id is
   * absent from source, and castView fails if the view is not the field's type. The description
   * strings only feed those error messages and do not affect binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds every looked-up view in turn. Each clickable row gets its listener before
    // the next lookup overwrites the local, so the order of the calls matters.
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // ButterKnife's debouncing listener drops a click that follows another too quickly, then
    // passes the view on. onClick tells the back button and the three account rows apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'");
    target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
    view = finder.findRequiredView(source, R.id.top_image, "field 'topImage'");
    target.topImage = finder.castView(view, R.id.top_image, "field 'topImage'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarInner = finder.castView(view, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.customToolbarHeader = finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    view = finder.findRequiredView(source, R.id.facebook_connected_value, "field 'facebookConnectedValue'");
    target.facebookConnectedValue = finder.castView(view, R.id.facebook_connected_value, "field 'facebookConnectedValue'");
    view = finder.findRequiredView(source, R.id.fb_tick, "field 'fbTick'");
    target.fbTick = finder.castView(view, R.id.fb_tick, "field 'fbTick'");
    // The Facebook row is handled like the back button: its field is filled and it gets a listener
    // that forwards to onClick.
    view = finder.findRequiredView(source, R.id.facebook, "field 'facebook' and method 'onClick'");
    target.facebook = finder.castView(view, R.id.facebook, "field 'facebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The Twitter SDK button gets no click listener here. The activity presses it from the Twitter
    // row's handler and sets its login callback itself.
    view = finder.findRequiredView(source, R.id.twitter_login_button, "field 'twitterLoginButton'");
    target.twitterLoginButton = finder.castView(view, R.id.twitter_login_button, "field 'twitterLoginButton'");
    view = finder.findRequiredView(source, R.id.twitter_connected_value, "field 'twitterConnectedValue'");
    target.twitterConnectedValue = finder.castView(view, R.id.twitter_connected_value, "field 'twitterConnectedValue'");
    view = finder.findRequiredView(source, R.id.twitter_tick, "field 'twitterTick'");
    target.twitterTick = finder.castView(view, R.id.twitter_tick, "field 'twitterTick'");
    // The Twitter row, not the SDK button, is the view the user taps. Its click reaches onClick,
    // which then decides whether to press the hidden button.
    view = finder.findRequiredView(source, R.id.twitter, "field 'twitter' and method 'onClick'");
    target.twitter = finder.castView(view, R.id.twitter, "field 'twitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.instagram_connected_value, "field 'instagramConnectedValue'");
    target.instagramConnectedValue = finder.castView(view, R.id.instagram_connected_value, "field 'instagramConnectedValue'");
    view = finder.findRequiredView(source, R.id.instagram_tick, "field 'instagramTick'");
    target.instagramTick = finder.castView(view, R.id.instagram_tick, "field 'instagramTick'");
    // The Instagram row is the last of the four views that get a listener. Every other view after
    // this is bound as a field only.
    view = finder.findRequiredView(source, R.id.instagram, "field 'instagram' and method 'onClick'");
    target.instagram = finder.castView(view, R.id.instagram, "field 'instagram'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The full-screen loader is bound like any other field. The activity shows and hides it around
    // the Facebook connect request.
    view = finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'");
    target.fullscreenloader = finder.castView(view, R.id.fullscreenloader, "field 'fullscreenloader'");
  }

  /**
   * Sets to null each of the seventeen fields that bind assigned. The click listeners stay
   * attached to the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.topImage = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.facebookConnectedValue = null;
    target.fbTick = null;
    target.facebook = null;
    target.twitterLoginButton = null;
    target.twitterConnectedValue = null;
    target.twitterTick = null;
    target.twitter = null;
    target.instagramConnectedValue = null;
    target.instagramTick = null;
    target.instagram = null;
    target.fullscreenloader = null;
  }
}

/*
 * Binds each view of the new-post screen to its field on the target activity and attaches click
 * handlers, then clears those fields on unbind. bind looks up every id through the Finder as a
 * required view and casts it to the field's type. For five of the ids it also installs a
 * debouncing listener that forwards to the activity: four forward to onClick(View), and the dummy
 * layout forwards to the no-argument onClick(). unbind nulls the same sixteen fields that bind
 * assigned, so the activity holds no view references afterward.
 */
package com.almevo.ui.activites;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class ActivityAddNewStory$$ViewBinder<T extends ActivityAddNewStory> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches, and every lookup here is required, so a layout missing
   * any of these ids makes findRequiredView fail at bind time instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing id says which
    // binding needed it.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // The debouncing listener ignores further clicks until the first one has been dispatched and
    // clicks are re-enabled on the main thread, so a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click method get only the find-and-cast pair.
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.connect_social_tv, "field 'connectSocialTv'");
    target.connectSocialTv = finder.castView(view, R.id.connect_social_tv, "field 'connectSocialTv'");
    view = finder.findRequiredView(source, R.id.fb_connected_value, "field 'fbConnectedValue'");
    target.fbConnectedValue = finder.castView(view, R.id.fb_connected_value, "field 'fbConnectedValue'");
    view = finder.findRequiredView(source, R.id.facebook_connect, "field 'facebookConnect' and method 'onClick'");
    target.facebookConnect = finder.castView(view, R.id.facebook_connect, "field 'facebookConnect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.facebook_switch, "field 'facebookSwitch'");
    target.facebookSwitch = finder.castView(view, R.id.facebook_switch, "field 'facebookSwitch'");
    view = finder.findRequiredView(source, R.id.view_facebook_login, "field 'viewFacebookLogin'");
    target.viewFacebookLogin = finder.castView(view, R.id.view_facebook_login, "field 'viewFacebookLogin'");
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
    // Bound as a field only; the activity triggers it with performClick from its own Twitter
    // connect handler.
    view = finder.findRequiredView(source, R.id.twitter_login_button, "field 'twitterLoginButton'");
    target.twitterLoginButton = finder.castView(view, R.id.twitter_login_button, "field 'twitterLoginButton'");
    view = finder.findRequiredView(source, R.id.twitter_connect, "field 'twitterConnect' and method 'onClick'");
    target.twitterConnect = finder.castView(view, R.id.twitter_connect, "field 'twitterConnect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twitter_switch, "field 'twitterSwitch'");
    target.twitterSwitch = finder.castView(view, R.id.twitter_switch, "field 'twitterSwitch'");
    view = finder.findRequiredView(source, R.id.view_twitter_login, "field 'viewTwitterLogin'");
    target.viewTwitterLogin = finder.castView(view, R.id.view_twitter_login, "field 'viewTwitterLogin'");
    view = finder.findRequiredView(source, R.id.social_lyt, "field 'socialLyt'");
    target.socialLyt = finder.castView(view, R.id.social_lyt, "field 'socialLyt'");
    view = finder.findRequiredView(source, R.id.button_done, "field 'buttonDone' and method 'onClick'");
    target.buttonDone = finder.castView(view, R.id.button_done, "field 'buttonDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dummy_layout, "field 'dummyLayout' and method 'onClick'");
    target.dummyLayout = finder.castView(view, R.id.dummy_layout, "field 'dummyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The dummy layout calls the no-argument onClick overload, which only closes the sharing
        // panel, so the clicked view is not passed.
        target.onClick();
      }
    });
  }

  /**
   * Nulls exactly the set of fields that bind filled, so no view references remain on the target
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.recyclerView = null;
    target.connectSocialTv = null;
    target.fbConnectedValue = null;
    target.facebookConnect = null;
    target.facebookSwitch = null;
    target.viewFacebookLogin = null;
    target.lineHorizontal = null;
    target.twitterLoginButton = null;
    target.twitterConnect = null;
    target.twitterSwitch = null;
    target.viewTwitterLogin = null;
    target.socialLyt = null;
    target.buttonDone = null;
    target.dummyLayout = null;
  }
}

/*
 * Connects the promote screen's layout views to the activity's annotated fields, and sends clicks
 * on six of those views to the activity's single onClick(View). bind looks up each view by
 * resource id through the Finder, casts it to the field's declared type and assigns it. unbind
 * clears the same nine fields so the activity no longer holds the views. bind must run before any
 * activity code reads these fields, and the fields are null again after unbind.
 */
package com.almevo.ui.activites.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityPromoteYourSelf$$ViewBinder<T extends ActivityPromoteYourSelf> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each required view in the source, which throws with the quoted field description if the
   * id is missing from the inflated layout. It then casts the view to the field type, so a layout
   * element of a different class fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every clickable element, because it must keep the found view
    // for the listener after the field assignment.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches onClick
    // once. Every listener in this method calls the same onClick, which tells the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // These three views only get a field and no listener, since the activity handles no clicks on
    // them.
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.storyHint = finder.castView(finder.findRequiredView(source, R.id.story_hint, "field 'storyHint'"), R.id.story_hint, "field 'storyHint'");
    view = finder.findRequiredView(source, R.id.button_create_post, "field 'buttonCreatePost' and method 'onClick'");
    target.buttonCreatePost = finder.castView(view, R.id.button_create_post, "field 'buttonCreatePost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_create_coupon, "field 'buttonCreateCoupon' and method 'onClick'");
    target.buttonCreateCoupon = finder.castView(view, R.id.button_create_coupon, "field 'buttonCreateCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_connect_social, "field 'buttonConnectSocial' and method 'onClick'");
    target.buttonConnectSocial = finder.castView(view, R.id.button_connect_social, "field 'buttonConnectSocial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_share_shop, "field 'buttonShareShop' and method 'onClick'");
    target.buttonShareShop = finder.castView(view, R.id.button_share_shop, "field 'buttonShareShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_learn_more, "field 'tvLearnMore' and method 'onClick'");
    target.tvLearnMore = finder.castView(view, R.id.tv_learn_more, "field 'tvLearnMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field set in bind, including the clickable ones. The listeners themselves stay
   * attached to the views.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.customToolbarHeader = null;
    target.storyHint = null;
    target.buttonCreatePost = null;
    target.buttonCreateCoupon = null;
    target.buttonConnectSocial = null;
    target.buttonShareShop = null;
    target.tvLearnMore = null;
  }
}

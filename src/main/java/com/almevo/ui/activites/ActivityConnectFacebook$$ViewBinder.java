/*
 * Attaches ActivityConnectFacebook's view fields to the widgets in its layout and sends taps on
 * six of those widgets to the activity's single onClick handler. bind looks up each widget by
 * resource id through the Finder, casts it to the field's type and assigns it on the target.
 * unbind sets the same eighteen fields back to null. The fields hold the views only between a bind
 * call and the next unbind call.
 */
package com.almevo.ui.activites;

import android.support.v7.widget.RecyclerView;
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

/**
 * T is bounded by ActivityConnectFacebook so the binder can assign that activity's package-private
 * fields directly from the same package.
 */
public class ActivityConnectFacebook$$ViewBinder<T extends ActivityConnectFacebook>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches. findRequiredView throws when an id is absent, and the
   * description string names the field (and handler) in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, so each listener has to be attached right
    // after its lookup and before the variable is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'");
    target.fullscreenloader = finder.castView(view, R.id.fullscreenloader, "field 'fullscreenloader'");
    view = finder.findRequiredView(source, R.id.fb_profile_check, "field 'fbProfileCheck'");
    target.fbProfileCheck = finder.castView(view, R.id.fb_profile_check, "field 'fbProfileCheck'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // dispatched, so a double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          // The tapped view is passed through unchanged so the activity's onClick can switch on
          // its id. All six listeners share that one handler.
          target.onClick(clickedView);
        }
      });
    // The title, the done button and the two toolbar containers are only assigned here. The done
    // button gets no click listener.
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'");
    target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarInner = finder.castView(view, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.customToolbarHeader = finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    // The profile row's taps let the activity switch the share target back from a page to the
    // timeline.
    view = finder.findRequiredView(source, R.id.facebook_profile, "field 'facebookProfile' and method 'onClick'");
    target.facebookProfile = finder.castView(view, R.id.facebook_profile, "field 'facebookProfile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.facebook_connected_value, "field 'facebookConnectedValue'");
    target.facebookConnectedValue = finder.castView(view, R.id.facebook_connected_value, "field 'facebookConnectedValue'");
    view = finder.findRequiredView(source, R.id.connect_fb_page, "field 'connectFbPage' and method 'onClick'");
    target.connectFbPage = finder.castView(view, R.id.connect_fb_page, "field 'connectFbPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    // Only stored here. The activity sets its layout manager and adapter later, once page data has
    // arrived.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_share_to, "field 'tvShareTo'");
    target.tvShareTo = finder.castView(view, R.id.tv_share_to, "field 'tvShareTo'");
    view = finder.findRequiredView(source, R.id.fb_page_header, "field 'fbPageHeader'");
    target.fbPageHeader = finder.castView(view, R.id.fb_page_header, "field 'fbPageHeader'");
    view = finder.findRequiredView(source, R.id.fb_details, "field 'fbDetails'");
    target.fbDetails = finder.castView(view, R.id.fb_details, "field 'fbDetails'");
    view = finder.findRequiredView(source, R.id.tv_connected, "field 'tvConnected'");
    target.tvConnected = finder.castView(view, R.id.tv_connected, "field 'tvConnected'");
    // The two delink rows and the save button below follow the same lookup, cast and listener
    // pattern as the back button.
    view = finder.findRequiredView(source, R.id.delink_fb, "field 'delinkFb' and method 'onClick'");
    target.delinkFb = finder.castView(view, R.id.delink_fb, "field 'delinkFb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.delink_account, "field 'delinkAccount' and method 'onClick'");
    target.delinkAccount = finder.castView(view, R.id.delink_account, "field 'delinkAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Clears the fields in the same order bind set them, so the activity stops referencing its
   * views. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.fullscreenloader = null;
    target.fbProfileCheck = null;
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.facebookProfile = null;
    target.facebookConnectedValue = null;
    target.connectFbPage = null;
    target.recyclerView = null;
    target.tvShareTo = null;
    target.fbPageHeader = null;
    target.fbDetails = null;
    target.tvConnected = null;
    target.delinkFb = null;
    target.delinkAccount = null;
    target.saveButton = null;
  }
}

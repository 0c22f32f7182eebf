/*
 * Connects ActivityInviteFriends to its invite layout: bind looks up ten required views by id and
 * casts each into its field on target. The back button and the five sharing rows each get a
 * debouncing listener, and all six listeners pass the clicked view to the single
 * target.onClick(View), which tells them apart by id. The title, the done button and both toolbar
 * containers are bound without a listener. unbind nulls all ten fields.
 */
package com.almevo.ui.activites;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityInviteFriends$$ViewBinder<T extends ActivityInviteFriends> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed on rather than dropped so the shared handler can switch on
        // its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    // topDoneButton is bound but gets no click listener here.
    view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'");
    target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarInner = finder.castView(view, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.customToolbarHeader = finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    // The five sharing rows follow the same pattern: a required lookup, a cast into a LinearLayout
    // field, then a listener that calls the shared onClick(View).
    view = finder.findRequiredView(source, R.id.facebook, "field 'facebook' and method 'onClick'");
    target.facebook = finder.castView(view, R.id.facebook, "field 'facebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.messenger, "field 'messenger' and method 'onClick'");
    target.messenger = finder.castView(view, R.id.messenger, "field 'messenger'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The whatsapp row gets a listener here even though the activity may later mark it unclickable
    // when the app is absent.
    view = finder.findRequiredView(source, R.id.whatsapp, "field 'whatsapp' and method 'onClick'");
    target.whatsapp = finder.castView(view, R.id.whatsapp, "field 'whatsapp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.email, "field 'email' and method 'onClick'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sms, "field 'sms' and method 'onClick'");
    target.sms = finder.castView(view, R.id.sms, "field 'sms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Cleared in the same order as bind assigns them; after this the fields are null until the
   * activity is bound again.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.facebook = null;
    target.messenger = null;
    target.whatsapp = null;
    target.email = null;
    target.sms = null;
  }
}

/*
 * Connects an ActivitySelectYourInterest instance to its layout views. bind looks up each view by
 * resource id in the source, casts it to the field's declared type and stores it on the target. It
 * also sends clicks on the two buttons to the target's single onClick. unbind clears the same
 * eleven fields that bind set. Each lookup passes a description naming the field, so a missing
 * required view is reported under that field name.
 */
package com.almevo.ui.activites.onbording;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivitySelectYourInterest$$ViewBinder<T extends com.almevo.ui.activites.onbording.ActivitySelectYourInterest> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_container_layout, "field 'tagContainerLayout'");
    target.tagContainerLayout = finder.castView(view, R.id.tag_container_layout, "field 'tagContainerLayout'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.botam_layout, "field 'botamLayout'");
    target.botamLayout = finder.castView(view, R.id.botam_layout, "field 'botamLayout'");
    view = finder.findRequiredView(source, R.id.message_sub_title, "field 'messageSubTitle'");
    target.messageSubTitle = finder.castView(view, R.id.message_sub_title, "field 'messageSubTitle'");
    view = finder.findRequiredView(source, R.id.btn_get_started, "field 'btnGetStarted' and method 'onClick'");
    target.btnGetStarted = finder.castView(view, R.id.btn_get_started, "field 'btnGetStarted'");
    // Both buttons call the same target.onClick(View), which tells them apart by view id.
    // DebouncingOnClickListener drops rapid repeat taps, which helps keep a double tap from
    // starting two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.interest_layout, "field 'interestLayout'");
    target.interestLayout = finder.castView(view, R.id.interest_layout, "field 'interestLayout'");
    view = finder.findRequiredView(source, R.id.container_bottom_lyout, "field 'container_bottom_lyout'");
    // These two fields are declared as plain View, so the found view is stored without a cast.
    target.container_bottom_lyout = view;
    view = finder.findRequiredView(source, R.id.container_top_lyout, "field 'container_top_lyout'");
    target.container_top_lyout = view;
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds these views. Listeners
   * attached in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.tagContainerLayout = null;
    target.mainContent = null;
    target.messageTitle = null;
    target.botamLayout = null;
    target.messageSubTitle = null;
    target.btnGetStarted = null;
    target.saveButton = null;
    target.topLayout = null;
    target.interestLayout = null;
    target.container_bottom_lyout = null;
    target.container_top_lyout = null;
  }
}

/*
 * Binds the views of ActivityManageCoupons by resource id into the activity's fields and clears
 * them again. bind finds each required view in source, casts it to the field's type and stores it.
 * Only the add-coupon button also gets a click listener, which forwards to the activity's onClick.
 * unbind clears every field that bind set, so it belongs after bind.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityManageCoupons$$ViewBinder<T extends ActivityManageCoupons> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, when the id is absent from source.
    // castView throws the same way when the view is not the field's type. A layout missing any of
    // these ids therefore stops binding at that view.
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.message_sub_title, "field 'messageSubTitle'");
    target.messageSubTitle = finder.castView(view, R.id.message_sub_title, "field 'messageSubTitle'");
    view = finder.findRequiredView(source, R.id.button_search, "field 'buttonSearch'");
    target.buttonSearch = finder.castView(view, R.id.button_search, "field 'buttonSearch'");
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    // The description names both the field and onClick because this one view serves both roles.
    // The View found here is reused for the listener below.
    view = finder.findRequiredView(source, R.id.bli_add_coupon, "field 'bliAddCoupon' and method 'onClick'");
    target.bliAddCoupon = finder.castView(view, R.id.bli_add_coupon, "field 'bliAddCoupon'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the add-coupon button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.info_container, "field 'infoContainer'");
    target.infoContainer = finder.castView(view, R.id.info_container, "field 'infoContainer'");
    view = finder.findRequiredView(source, R.id.container_never_added_coupon, "field 'containerNeverAddedCoupon'");
    target.containerNeverAddedCoupon = finder.castView(view, R.id.container_never_added_coupon, "field 'containerNeverAddedCoupon'");
    view = finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'");
    target.fullscreenloader = finder.castView(view, R.id.fullscreenloader, "field 'fullscreenloader'");
    view = finder.findRequiredView(source, R.id.container_manage_coupons, "field 'containerManageCoupons'");
    target.containerManageCoupons = finder.castView(view, R.id.container_manage_coupons, "field 'containerManageCoupons'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields in the same order bind set them; the listener attached in bind stays on the
    // view.
    target.messageTitle = null;
    target.messageSubTitle = null;
    target.buttonSearch = null;
    target.saveButton = null;
    target.tabs = null;
    target.container = null;
    target.bliAddCoupon = null;
    target.infoContainer = null;
    target.containerNeverAddedCoupon = null;
    target.fullscreenloader = null;
    target.containerManageCoupons = null;
  }
}

/*
 * Binds the views of ActivityManageShop by resource id into its fields and clears them again. bind
 * finds each required view in source, casts it to the field's type and stores it. The back button
 * and the edit-profile, courier, payment and about rows also get click listeners. All of them call
 * the activity's single onClick, which tells them apart by view id. unbind sets each field that
 * bind assigned back to null.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityManageShop$$ViewBinder<T extends ActivityManageShop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes findRequiredView or castView throw with this
    // description, so binding stops at the first layout mismatch.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // on back calls onClick, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    // Each row gets its own DebouncingOnClickListener, but all of them forward to the same
    // onClick. A new clickable row therefore also needs its id handled in the activity's switch.
    view = finder.findRequiredView(source, R.id.ll_courier, "field 'llCourier' and method 'onClick'");
    target.llCourier = finder.castView(view, R.id.ll_courier, "field 'llCourier'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_payment, "field 'llPayment' and method 'onClick'");
    target.llPayment = finder.castView(view, R.id.ll_payment, "field 'llPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onClick'");
    target.llAbout = finder.castView(view, R.id.ll_about, "field 'llAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The done button, the toolbar layouts and the top image are bound as fields only, without
    // click listeners.
    view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'");
    target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarInner = finder.castView(view, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.customToolbarHeader = finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    view = finder.findRequiredView(source, R.id.ll_editprofile, "field 'llEditprofile' and method 'onClick'");
    target.llEditprofile = finder.castView(view, R.id.ll_editprofile, "field 'llEditprofile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.top_image, "field 'topImage'");
    target.topImage = finder.castView(view, R.id.top_image, "field 'topImage'");
  }

  @Override
  public void unbind(T target) {
    // Clears the ten fields set in bind; the listeners attached in bind remain on their views.
    target.backButton = null;
    target.textHeadeTitle = null;
    target.llCourier = null;
    target.llPayment = null;
    target.llAbout = null;
    target.topDoneButton = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.llEditprofile = null;
    target.topImage = null;
  }
}

/*
 * Binds six views of the shop-setup layout onto fields of an ActivityShopSetup and sends clicks on
 * the back, Facebook and proceed buttons to its one onClick method, which tells them apart by view
 * id. bind must run after the layout is set. unbind clears the same fields so the activity no
 * longer holds the views.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityShopSetup$$ViewBinder<T extends ActivityShopSetup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source. The description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.button_back, "field 'buttonBack' and method 'onClick'");
    target.buttonBack = finder.castView(view, R.id.button_back, "field 'buttonBack'");
    // ButterKnife's debouncing listener drops a click that arrives right after another one, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_facebook, "field 'buttonFacebook' and method 'onClick'");
    target.buttonFacebook = finder.castView(view, R.id.button_facebook, "field 'buttonFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
    target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three views get fields only, with no click listener.
    view = finder.findRequiredView(source, R.id.fb_header, "field 'fbHeader'");
    target.fbHeader = finder.castView(view, R.id.fb_header, "field 'fbHeader'");
    view = finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'");
    target.fullscreenloader = finder.castView(view, R.id.fullscreenloader, "field 'fullscreenloader'");
    view = finder.findRequiredView(source, R.id.fb_text, "field 'fbText'");
    target.fbText = finder.castView(view, R.id.fb_text, "field 'fbText'");
  }

  @Override
  public void unbind(T target) {
    // Clears the six fields set in bind. The click listeners stay on the views.
    target.buttonBack = null;
    target.buttonFacebook = null;
    target.buttonProceed = null;
    target.fbHeader = null;
    target.fullscreenloader = null;
    target.fbText = null;
  }
}

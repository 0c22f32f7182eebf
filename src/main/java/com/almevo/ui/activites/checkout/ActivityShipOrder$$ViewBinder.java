/*
 * Looks up each view of the ship-order screen by resource id, casts it to the type of the matching
 * field on the target activity, and stores it there. unbind sets those same fields back to null.
 * Four views (back button, courier service row, self-delivery row and proceed button) also get
 * ButterKnife's DebouncingOnClickListener, which forwards the clicked view to the target's single
 * onClick, where it is told apart by view id. bind must run before any code reads these fields,
 * and after unbind they are null again.
 */
package com.almevo.ui.activites.checkout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityShipOrder$$ViewBinder<T extends com.almevo.ui.activites.checkout.ActivityShipOrder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when an id is not found in the source, and the
   * description string names the field and click method in that error, so every id listed here
   * must exist in the layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the same found View is cast
    // into the field and then given the click listener.
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // The anonymous listener captures the final target, so each click is routed to target.onClick
    // with the clicked view, for example the back button's view, whose id onClick matches against
    // R.id.back_button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click method are found and cast in a single expression, because the View
    // itself is not needed again.
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    target.topDoneButton = finder.castView(finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'"), R.id.top_done_button, "field 'topDoneButton'");
    target.tvHintCourierService = finder.castView(finder.findRequiredView(source, R.id.tv_hint_courier_service, "field 'tvHintCourierService'"), R.id.tv_hint_courier_service, "field 'tvHintCourierService'");
    target.tvCourierService = finder.castView(finder.findRequiredView(source, R.id.tv_courier_service, "field 'tvCourierService'"), R.id.tv_courier_service, "field 'tvCourierService'");
    view = finder.findRequiredView(source, R.id.courier_service_layout, "field 'courierServiceLayout' and method 'onClick'");
    target.courierServiceLayout = finder.castView(view, R.id.courier_service_layout, "field 'courierServiceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputNameCouriers = finder.castView(finder.findRequiredView(source, R.id.input_name_couriers, "field 'inputNameCouriers'"), R.id.input_name_couriers, "field 'inputNameCouriers'");
    target.inputLayoutNameCouriers = finder.castView(finder.findRequiredView(source, R.id.input_layout_name_couriers, "field 'inputLayoutNameCouriers'"), R.id.input_layout_name_couriers, "field 'inputLayoutNameCouriers'");
    target.inputTrackingNumber = finder.castView(finder.findRequiredView(source, R.id.input_tracking_number, "field 'inputTrackingNumber'"), R.id.input_tracking_number, "field 'inputTrackingNumber'");
    target.inputLayoutTrackingNumber = finder.castView(finder.findRequiredView(source, R.id.input_layout_tracking_number, "field 'inputLayoutTrackingNumber'"), R.id.input_layout_tracking_number, "field 'inputLayoutTrackingNumber'");
    target.iwillmangeLytIv = finder.castView(finder.findRequiredView(source, R.id.iwillmange_lyt_iv, "field 'iwillmangeLytIv'"), R.id.iwillmange_lyt_iv, "field 'iwillmangeLytIv'");
    view = finder.findRequiredView(source, R.id.iwillmange_lyt, "field 'iwillmangeLyt' and method 'onClick'");
    target.iwillmangeLyt = finder.castView(view, R.id.iwillmange_lyt, "field 'iwillmangeLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
    target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.courierLyt = finder.castView(finder.findRequiredView(source, R.id.courier_lyt, "field 'courierLyt'"), R.id.courier_lyt, "field 'courierLyt'");
    target.tv_suport_text = finder.castView(finder.findRequiredView(source, R.id.tv_suport_text, "field 'tv_suport_text'"), R.id.tv_suport_text, "field 'tv_suport_text'");
    target.topLyt = finder.castView(finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'"), R.id.top_lyt, "field 'topLyt'");
    target.helpTv = finder.castView(finder.findRequiredView(source, R.id.help_tv, "field 'helpTv'"), R.id.help_tv, "field 'helpTv'");
  }

  /**
   * Clears exactly the 17 fields that bind assigns, so the activity no longer holds the views. Any
   * code that reads a field after this sees null.
   */
  @Override
  public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.tvHintCourierService = null;
    target.tvCourierService = null;
    target.courierServiceLayout = null;
    target.inputNameCouriers = null;
    target.inputLayoutNameCouriers = null;
    target.inputTrackingNumber = null;
    target.inputLayoutTrackingNumber = null;
    target.iwillmangeLytIv = null;
    target.iwillmangeLyt = null;
    target.buttonProceed = null;
    target.courierLyt = null;
    target.tv_suport_text = null;
    target.topLyt = null;
    target.helpTv = null;
  }
}

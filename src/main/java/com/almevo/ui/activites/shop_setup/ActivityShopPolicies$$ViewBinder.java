/*
 * Binds the shop policies screen's views to the target activity's fields and routes clicks on
 * three of them (back button, proceed button, ready-to-ship row) to the target's single onClick
 * method. unbind clears those fields again. bind needs the layout that holds these ids to be in
 * place already, because every lookup is a required one.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityShopPolicies$$ViewBinder<T extends com.almevo.ui.activites.shop_setup.ActivityShopPolicies> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The found View is kept in view so that it can both fill the field and get a listener. The
    // description text names the field and method in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener ignores clicks that follow too closely on one already handled, so
    // a quick double tap reaches onClick once. It passes the clicked view on, so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views with no click handler are found and cast in one expression; castView casts to the type
    // of the field being set.
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    target.topDoneButton = finder.castView(finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'"), R.id.top_done_button, "field 'topDoneButton'");
    target.tvHintReadyToShip = finder.castView(finder.findRequiredView(source, R.id.tv_hint_ready_to_ship, "field 'tvHintReadyToShip'"), R.id.tv_hint_ready_to_ship, "field 'tvHintReadyToShip'");
    target.tvReadyToShip = finder.castView(finder.findRequiredView(source, R.id.tv_ready_to_ship, "field 'tvReadyToShip'"), R.id.tv_ready_to_ship, "field 'tvReadyToShip'");
    target.inputPaymentDelivery = finder.castView(finder.findRequiredView(source, R.id.input_payment_delivery, "field 'inputPaymentDelivery'"), R.id.input_payment_delivery, "field 'inputPaymentDelivery'");
    target.inputRefundExchange = finder.castView(finder.findRequiredView(source, R.id.input_refund_exchange, "field 'inputRefundExchange'"), R.id.input_refund_exchange, "field 'inputRefundExchange'");
    // The proceed button and the ready-to-ship row follow the back button's pattern, and all three
    // share target.onClick.
    view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
    target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.topLayout = finder.castView(finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.ready_to_ship_layout, "field 'readyToShipLayout' and method 'onClick'");
    target.readyToShipLayout = finder.castView(view, R.id.ready_to_ship_layout, "field 'readyToShipLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each bound field is set back to null so the target stops holding the views. The listeners
    // that bind attached stay on the views themselves.
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.tvHintReadyToShip = null;
    target.tvReadyToShip = null;
    target.inputPaymentDelivery = null;
    target.inputRefundExchange = null;
    target.buttonProceed = null;
    target.topLayout = null;
    target.readyToShipLayout = null;
  }
}

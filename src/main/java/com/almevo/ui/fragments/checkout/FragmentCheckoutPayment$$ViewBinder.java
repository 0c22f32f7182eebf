/*
 * Connects the payment fragment's layout to its fields and click handlers. bind looks up each view
 * id under source, casts it to the field's declared type and assigns it on the target, then
 * attaches a click listener to each row that has a handler. unbind clears the fields afterwards.
 * Most clickable rows forward to target.onClick(View), which tells them apart by view id, while
 * freecharge_support_lyt forwards to the no-argument onClick().
 */
package com.almevo.ui.fragments.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * Assigns the target's fields directly, so those fields in FragmentCheckoutPayment must stay
 * non-private and in this package.
 */
public class FragmentCheckoutPayment$$ViewBinder<T extends FragmentCheckoutPayment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and also the method when a listener is attached, so
    // a lookup or cast error can say which binding failed.
    view = (View) finder.findRequiredView(source, R.id.freecharge_select_iv, "field 'freechargeSelectIv'");
    target.freechargeSelectIv = (ImageView) finder.castView(view, R.id.freecharge_select_iv, "field 'freechargeSelectIv'");
    view = (View) finder.findRequiredView(source, R.id.freecharge_lyt, "field 'freechargeLyt' and method 'onClick'");
    target.freechargeLyt = (LinearLayout) finder.castView(view, R.id.freecharge_lyt, "field 'freechargeLyt'");
    // DebouncingOnClickListener drops a tap that arrives while the previous one is still pending
    // on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.freecharge_support_lyt, "field 'freechargeSupportLyt' and method 'onClick'");
    target.freechargeSupportLyt = (LinearLayout) finder.castView(view, R.id.freecharge_support_lyt, "field 'freechargeSupportLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // This row calls the no-argument onClick(), which opens the help page instead of changing
        // the selected payment mode.
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.credit_card_select_iv, "field 'creditCardSelectIv'");
    target.creditCardSelectIv = (ImageView) finder.castView(view, R.id.credit_card_select_iv, "field 'creditCardSelectIv'");
    view = (View) finder.findRequiredView(source, R.id.credit_card_lyt, "field 'creditCardLyt' and method 'onClick'");
    target.creditCardLyt = (LinearLayout) finder.castView(view, R.id.credit_card_lyt, "field 'creditCardLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cash_on_delivery_select_iv, "field 'cashOnDeliverySelectIv'");
    target.cashOnDeliverySelectIv = (ImageView) finder.castView(view, R.id.cash_on_delivery_select_iv, "field 'cashOnDeliverySelectIv'");
    view = (View) finder.findRequiredView(source, R.id.cash_on_delivery_lyt, "field 'cashOnDeliveryLyt' and method 'onClick'");
    target.cashOnDeliveryLyt = (LinearLayout) finder.castView(view, R.id.cash_on_delivery_lyt, "field 'cashOnDeliveryLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The text fields get no listeners; the fragment fills them with price, balance and hint text.
    view = (View) finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = (TextView) finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = (View) finder.findRequiredView(source, R.id.tv_freecharge_hint, "field 'tvFreechargeHint'");
    target.tvFreechargeHint = (TextView) finder.castView(view, R.id.tv_freecharge_hint, "field 'tvFreechargeHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_cod_hint, "field 'tvCodHint'");
    target.tvCodHint = (TextView) finder.castView(view, R.id.tv_cod_hint, "field 'tvCodHint'");
    view = (View) finder.findRequiredView(source, R.id.tv_guarantee, "field 'tvGuarantee'");
    target.tvGuarantee = (TextView) finder.castView(view, R.id.tv_guarantee, "field 'tvGuarantee'");
    view = (View) finder.findRequiredView(source, R.id.garanti_layout, "field 'garantiLayout' and method 'onClick'");
    target.garantiLayout = (LinearLayout) finder.castView(view, R.id.garanti_layout, "field 'garantiLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The proceed button has only a handler and no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.proceed_b, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field set in bind, so the fragment holds no views after its view is destroyed; the
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.freechargeSelectIv = null;
    target.freechargeLyt = null;
    target.freechargeSupportLyt = null;
    target.creditCardSelectIv = null;
    target.creditCardLyt = null;
    target.cashOnDeliverySelectIv = null;
    target.cashOnDeliveryLyt = null;
    target.priceTv = null;
    target.tvBalance = null;
    target.tvFreechargeHint = null;
    target.tvCodHint = null;
    target.tvGuarantee = null;
    target.garantiLayout = null;
  }
}

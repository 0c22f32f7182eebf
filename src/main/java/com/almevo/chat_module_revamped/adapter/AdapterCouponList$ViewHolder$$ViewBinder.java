/*
 * Binds the four child views of a coupon row to the coupon ViewHolder and clears them on unbind,
 * using the same lookup-then-cast steps as the other row binders here.
 */
package com.almevo.chat_module_revamped.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterCouponList$ViewHolder$$ViewBinder<T extends AdapterCouponList.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_value, "field 'tvCouponValue'");
    target.tvCouponValue = finder.castView(view, R.id.tv_coupon_value, "field 'tvCouponValue'");
    view = finder.findRequiredView(source, R.id.tv_coupon_applicable_on, "field 'tvCouponApplicableOn'");
    target.tvCouponApplicableOn = finder.castView(view, R.id.tv_coupon_applicable_on, "field 'tvCouponApplicableOn'");
    // proceed is required like the others even when the adapter hides it, because hiding only
    // changes visibility. The layout must still contain this ID.
    view = finder.findRequiredView(source, R.id.proceed, "field 'proceed'");
    target.proceed = finder.castView(view, R.id.proceed, "field 'proceed'");
  }

  @Override public void unbind(T target) {
    target.tvCouponName = null;
    target.tvCouponValue = null;
    target.tvCouponApplicableOn = null;
    target.proceed = null;
  }
}

/*
 * Connects the coupon list, empty-state text, add button, list container, full-screen loader and
 * load-more row of FragmentCoupon to their layout ids, and nulls them on unbind. Only the add
 * button gets a click listener, which calls the target's no-argument onClick through a debouncing
 * wrapper. Every lookup is required, so the layout must hold all six ids.
 */
package com.almevo.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.clans.fab.FloatingActionButton;
import com.almevo.R;

public class FragmentCoupon$$ViewBinder<T extends FragmentCoupon> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_coupons, "field 'recyCoupons'");
    target.recyCoupons = finder.castView(view, R.id.recy_coupons, "field 'recyCoupons'");
    view = finder.findRequiredView(source, R.id.empty_active_coupons, "field 'emptyActiveCoupons'");
    target.emptyActiveCoupons = finder.castView(view, R.id.empty_active_coupons, "field 'emptyActiveCoupons'");
    // The add button is both stored in a field and wired to onClick, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.button_add_coupons, "field 'buttonAddCoupons' and method 'onClick'");
    target.buttonAddCoupons = finder.castView(view, R.id.button_add_coupons, "field 'buttonAddCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is not passed on, because the target's onClick takes no arguments.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.container_coupon_list, "field 'containerCouponList'");
    target.containerCouponList = finder.castView(view, R.id.container_coupon_list, "field 'containerCouponList'");
    view = finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'");
    target.fullscreenloader = finder.castView(view, R.id.fullscreenloader, "field 'fullscreenloader'");
    view = finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    target.loadmoreLyt = finder.castView(view, R.id.loadmore_lyt, "field 'loadmoreLyt'");
  }

  /**
   * The click listener on the add button stays on the view; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.recyCoupons = null;
    target.emptyActiveCoupons = null;
    target.buttonAddCoupons = null;
    target.containerCouponList = null;
    target.fullscreenloader = null;
    target.loadmoreLyt = null;
  }
}

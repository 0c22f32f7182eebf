/*
 * Connects ActivitySelectCouponFrom to its layout. bind fetches each required view by id from
 * source and stores it on the target, casting where the field has a narrower type. It sends clicks
 * on the back icon, the inline add-coupon button and the add-coupons button to the target's single
 * onClick. unbind clears the thirteen stored fields; the add-coupons button gets a click listener
 * but no field, so nothing is cleared for it.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivitySelectCouponFrom$$ViewBinder<T extends com.almevo.chat_module_revamped.ui.activities.ActivitySelectCouponFrom> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    // Each findRequiredView call fails if the id is missing from source; the quoted text names the
    // field or method that needed the view, for the error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_selected_message_count, "field 'tvSelectedMessageCount'");
    target.tvSelectedMessageCount = finder.castView(view, R.id.tv_selected_message_count, "field 'tvSelectedMessageCount'");
    view = finder.findRequiredView(source, R.id.iv_copy_text_messages, "field 'ivCopyTextMessages'");
    target.ivCopyTextMessages = finder.castView(view, R.id.iv_copy_text_messages, "field 'ivCopyTextMessages'");
    view = finder.findRequiredView(source, R.id.iv_fwd_messages, "field 'ivFwdMessages'");
    target.ivFwdMessages = finder.castView(view, R.id.iv_fwd_messages, "field 'ivFwdMessages'");
    view = finder.findRequiredView(source, R.id.container_selected_message_tools, "field 'containerSelectedMessageTools'");
    target.containerSelectedMessageTools = finder.castView(view, R.id.container_selected_message_tools, "field 'containerSelectedMessageTools'");
    view = finder.findRequiredView(source, R.id.container_tool_bar, "field 'containerToolBar'");
    target.containerToolBar = finder.castView(view, R.id.container_tool_bar, "field 'containerToolBar'");
    view = finder.findRequiredView(source, R.id.recy_coupons, "field 'recyCoupons'");
    target.recyCoupons = finder.castView(view, R.id.recy_coupons, "field 'recyCoupons'");
    // These containers are held as plain View, so no cast is needed; the activity only changes
    // their visibility.
    view = finder.findRequiredView(source, R.id.container_coupon_list, "field 'containerCouponList'");
    target.containerCouponList = view;
    view = finder.findRequiredView(source, R.id.container_never_added_coupon, "field 'container_never_added_coupon'");
    target.container_never_added_coupon = view;
    view = finder.findRequiredView(source, R.id.empty_active_coupons, "field 'empty_active_coupons'");
    target.empty_active_coupons = view;
    view = finder.findRequiredView(source, R.id.bli_add_coupon, "field 'bli_add_coupon' and method 'onClick'");
    target.bli_add_coupon = finder.castView(view, R.id.bli_add_coupon, "field 'bli_add_coupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id: loadmore_lyt is stored as bottomLoader, which the
    // activity shows while pages after the first are loading.
    view = finder.findRequiredView(source, R.id.loadmore_lyt, "field 'bottomLoader'");
    target.bottomLoader = view;
    // This view has no field, so only its click is wired; the id reaches onClick, which opens
    // coupon creation with false as the third argument.
    view = finder.findRequiredView(source, R.id.button_add_coupons, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the target's hold on the old views; listeners set in bind are
    // not removed, only the references are.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSelectedMessageCount = null;
    target.ivCopyTextMessages = null;
    target.ivFwdMessages = null;
    target.containerSelectedMessageTools = null;
    target.containerToolBar = null;
    target.recyCoupons = null;
    target.containerCouponList = null;
    target.container_never_added_coupon = null;
    target.empty_active_coupons = null;
    target.bli_add_coupon = null;
    target.bottomLoader = null;
  }
}

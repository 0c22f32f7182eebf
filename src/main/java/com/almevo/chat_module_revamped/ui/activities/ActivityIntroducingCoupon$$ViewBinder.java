/*
 * Connects ActivityIntroducingCoupon to its layout. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on the target, and sends clicks on the back
 * icon and the add-coupon button to the target's onClick. unbind clears the same eight fields, so
 * the fields are usable only between bind and unbind.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityIntroducingCoupon$$ViewBinder<T extends com.almevo.chat_module_revamped.ui.activities.ActivityIntroducingCoupon> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder,
      final T target,
      Object source) {
    View view;
    // findRequiredView fails when the id is not in source; the quoted text names the field and
    // method that needed the view, for the error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap calls onClick once.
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
    // The add-coupon button shares the single onClick with the back icon, and that method tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.bli_add_coupon, "field 'bliAddCoupon' and method 'onClick'");
    target.bliAddCoupon = finder.castView(view, R.id.bli_add_coupon, "field 'bliAddCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the target's references to the old view tree, and any later
    // use of these fields sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSelectedMessageCount = null;
    target.ivCopyTextMessages = null;
    target.ivFwdMessages = null;
    target.containerSelectedMessageTools = null;
    target.containerToolBar = null;
    target.bliAddCoupon = null;
  }
}

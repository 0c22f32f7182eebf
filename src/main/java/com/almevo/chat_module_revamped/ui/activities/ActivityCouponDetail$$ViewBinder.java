/*
 * Wires the coupon-detail activity's view fields and click handlers to the views found in a given
 * source, and later clears those fields. bind runs one find-then-cast step per field in a fixed
 * order, reusing a single local for each found view. Five of the views also get a debouncing click
 * listener that forwards to the activity. unbind sets every field that bind assigned back to null;
 * the listeners stay attached to the views themselves.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.view.View;

import com.almevo.R;

/**
 * Generic over T so one binder serves ActivityCouponDetail and any subclass of it. The fields are
 * written directly, so they must stay non-private in the activity for this class to compile.
 */
public class ActivityCouponDetail$$ViewBinder<T extends ActivityCouponDetail> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener therefore has to be attached right after
    // its own find-and-cast, before the next findRequiredView overwrites the local.
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the source.
    // castView fails the same way if the view has a different type, so the layout ids and the
    // declared field types must match.
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the method because this view also receives a click
    // listener just below.
    view = (android.view.View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = (android.widget.ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          // DebouncingOnClickListener suppresses rapid repeat clicks and then passes the view to
          // onClick(View), which chooses an action by the view's id.
          target.onClick(v);
        }
      });
    view = (android.view.View) finder.findRequiredView(source, R.id.container_tool_bar, "field 'containerToolBar'");
    target.containerToolBar = (android.widget.RelativeLayout) finder.castView(view, R.id.container_tool_bar, "field 'containerToolBar'");
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = (android.widget.TextView) finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_created_on, "field 'tvCreatedOn'");
    target.tvCreatedOn = (android.widget.TextView) finder.castView(view, R.id.tv_created_on, "field 'tvCreatedOn'");
    view = (android.view.View) finder.findRequiredView(source, R.id.container_name_and_date, "field 'containerNameAndDate'");
    target.containerNameAndDate = (android.widget.LinearLayout) finder.castView(view, R.id.container_name_and_date, "field 'containerNameAndDate'");
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_discount_value, "field 'tvDiscountValue'");
    target.tvDiscountValue = (android.widget.TextView) finder.castView(view, R.id.tv_discount_value, "field 'tvDiscountValue'");
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_total_usage_count, "field 'tvTotalUsageCount'");
    target.tvTotalUsageCount = (android.widget.TextView) finder.castView(view, R.id.tv_total_usage_count, "field 'tvTotalUsageCount'");
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_used_count, "field 'tvUsedCount'");
    target.tvUsedCount = (android.widget.TextView) finder.castView(view, R.id.tv_used_count, "field 'tvUsedCount'");
    view = (android.view.View) finder.findRequiredView(source, R.id.iv_product_image, "field 'ivProductImage'");
    target.ivProductImage = (com.makeramen.roundedimageview.RoundedImageView) finder.castView(view, R.id.iv_product_image, "field 'ivProductImage'");
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (android.widget.TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_current_status, "field 'tvCurrentStatus'");
    target.tvCurrentStatus = (android.widget.TextView) finder.castView(view, R.id.tv_current_status, "field 'tvCurrentStatus'");
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_coupon_expire_reason, "field 'tv_coupon_expire_reason'");
    target.tv_coupon_expire_reason = (android.widget.TextView) finder.castView(view, R.id.tv_coupon_expire_reason, "field 'tv_coupon_expire_reason'");
    view = (android.view.View) finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = (android.widget.LinearLayout) finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
    // This field is declared as a plain View, so no cast is needed and any view type with this id
    // is accepted.
    view = (android.view.View) finder.findRequiredView(source, R.id.container_empty_view, "field 'container_empty_view'");
    target.container_empty_view = (android.view.View) view;
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_end_this_offer, "field 'tvEndThisOffer' and method 'onClick'");
    target.tvEndThisOffer = (android.widget.TextView) finder.castView(view, R.id.tv_end_this_offer, "field 'tvEndThisOffer'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = (android.widget.TextView) finder.castView(view, R.id.tv_share, "field 'tvShare'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = (android.view.View) finder.findRequiredView(source, R.id.container_coupon_type, "field 'containerCouponType' and method 'onClick'");
    target.containerCouponType = (android.widget.LinearLayout) finder.castView(view, R.id.container_coupon_type, "field 'containerCouponType'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_yes_or_no, "field 'tvYesOrNo' and method 'onClick'");
    target.tvYesOrNo = (android.widget.TextView) finder.castView(view, R.id.tv_yes_or_no, "field 'tvYesOrNo'");
    ((android.view.View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          // Unlike the other four listeners, this one calls the no-argument onClick overload,
          // which is the method the activity marks with @OnClick(R.id.tv_yes_or_no).
          target.onClick();
        }
      });
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_online_order_yes_or_no, "field 'tv_online_order_yes_or_no'");
    target.tv_online_order_yes_or_no = (android.widget.TextView) finder.castView(view, R.id.tv_online_order_yes_or_no, "field 'tv_online_order_yes_or_no'");
  }

  /**
   * After this runs, any activity code that reads these fields sees null, so view access must not
   * outlive the binding.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.containerToolBar = null;
    target.tvCouponName = null;
    target.tvCreatedOn = null;
    target.containerNameAndDate = null;
    target.tvDiscountValue = null;
    target.tvTotalUsageCount = null;
    target.tvUsedCount = null;
    target.ivProductImage = null;
    target.tvProductName = null;
    target.tvCurrentStatus = null;
    target.tv_coupon_expire_reason = null;
    target.lineHorizontal = null;
    target.container_empty_view = null;
    target.tvEndThisOffer = null;
    target.tvShare = null;
    target.containerCouponType = null;
    target.tvYesOrNo = null;
    target.tv_online_order_yes_or_no = null;
  }
}

/*
 * Connects the views of the create-coupon layout to the fields of an ActivityCreateCoupon and
 * sends their clicks to its single onClick handler. bind looks up each view by resource id in the
 * given source, casts it to the field's type and stores it on the target. For clickable ids it
 * also attaches a listener that forwards to target.onClick, which then tells the views apart by
 * id. unbind nulls the same fields afterwards. The string passed with each lookup names the field
 * or method the view serves and is used as its description if the lookup fails.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * The type parameter lets this binder serve ActivityCreateCoupon or any subclass of it, since it
 * touches only the fields and the onClick method declared there.
 */
public class ActivityCreateCoupon$$ViewBinder<T extends ActivityCreateCoupon> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes bind fail
   * with an exception rather than leave a field null; the views are searched in source and the
   * target only receives them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the view is looked up once,
    // cast into the field and then given its click handler.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener is ButterKnife's listener that drops clicks arriving too close
    // together, so a quick double tap on back does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one expression, with no local kept.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // tv_add, the save action, is forwarded the same way, so validateAndCreateCoupon is reached
    // only through onClick's switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtCouponName = finder.castView(finder.findRequiredView(source, R.id.edt_coupon_name, "field 'edtCouponName'"), R.id.edt_coupon_name, "field 'edtCouponName'");
    target.edt_coupon_name_container = finder.castView(finder.findRequiredView(source, R.id.edt_coupon_name_container, "field 'edt_coupon_name_container'"), R.id.edt_coupon_name_container, "field 'edt_coupon_name_container'");
    target.edtDiscountValue = finder.castView(finder.findRequiredView(source, R.id.edt_discount_value, "field 'edtDiscountValue'"), R.id.edt_discount_value, "field 'edtDiscountValue'");
    // The minus and plus icons here and the usage-limit step buttons below follow the same pattern
    // of field plus forwarding listener.
    view = finder.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onClick'");
    target.ivMinus = finder.castView(view, R.id.iv_minus, "field 'ivMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtUsageLimit = finder.castView(finder.findRequiredView(source, R.id.edt_usage_limit, "field 'edtUsageLimit'"), R.id.edt_usage_limit, "field 'edtUsageLimit'");
    view = finder.findRequiredView(source, R.id.tv_add_10, "field 'tvAdd10' and method 'onClick'");
    target.tvAdd10 = finder.castView(view, R.id.tv_add_10, "field 'tvAdd10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_100, "field 'tvAdd100' and method 'onClick'");
    target.tvAdd100 = finder.castView(view, R.id.tv_add_100, "field 'tvAdd100'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUsageHint = finder.castView(finder.findRequiredView(source, R.id.tv_usage_hint, "field 'tvUsageHint'"), R.id.tv_usage_hint, "field 'tvUsageHint'");
    target.rbAllProduct = finder.castView(finder.findRequiredView(source, R.id.rb_all_product, "field 'rbAllProduct'"), R.id.rb_all_product, "field 'rbAllProduct'");
    target.rbSingleProduct = finder.castView(finder.findRequiredView(source, R.id.rb_single_product, "field 'rbSingleProduct'"), R.id.rb_single_product, "field 'rbSingleProduct'");
    target.rb_coupon_type_percentage = finder.castView(finder.findRequiredView(source, R.id.rb_coupon_type_percentage, "field 'rb_coupon_type_percentage'"), R.id.rb_coupon_type_percentage, "field 'rb_coupon_type_percentage'");
    target.rb_coupon_type_price = finder.castView(finder.findRequiredView(source, R.id.rb_coupon_type_price, "field 'rb_coupon_type_price'"), R.id.rb_coupon_type_price, "field 'rb_coupon_type_price'");
    target.tvAllProductSelectedView = finder.castView(finder.findRequiredView(source, R.id.tv_all_product_selected_view, "field 'tvAllProductSelectedView'"), R.id.tv_all_product_selected_view, "field 'tvAllProductSelectedView'");
    view = finder.findRequiredView(source, R.id.tv_select_single_product, "field 'tvSelectSingleProduct' and method 'onClick'");
    target.tvSelectSingleProduct = finder.castView(view, R.id.tv_select_single_product, "field 'tvSelectSingleProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_make_coupon_online_title = finder.castView(finder.findRequiredView(source, R.id.tv_make_coupon_online_title, "field 'tv_make_coupon_online_title'"), R.id.tv_make_coupon_online_title, "field 'tv_make_coupon_online_title'");
    target.ivProductImage = finder.castView(finder.findRequiredView(source, R.id.iv_product_image, "field 'ivProductImage'"), R.id.iv_product_image, "field 'ivProductImage'");
    // The field and id prefixes differ here; castView converts to the declared type of
    // tvProductName, so the layout view with this id must be compatible with that type.
    target.tvProductName = finder.castView(finder.findRequiredView(source, R.id.iv_product_name, "field 'tvProductName'"), R.id.iv_product_name, "field 'tvProductName'");
    target.tvProductPrice = finder.castView(finder.findRequiredView(source, R.id.iv_product_price, "field 'tvProductPrice'"), R.id.iv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.iv_remove_product, "field 'ivRemoveProduct' and method 'onClick'");
    target.ivRemoveProduct = finder.castView(view, R.id.iv_remove_product, "field 'ivRemoveProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The selected-product container is clickable itself, so tapping the shown product reaches
    // onClick just as the select-product text does.
    view = finder.findRequiredView(source, R.id.container_product_selected_info, "field 'containerProductSelectedInfo' and method 'onClick'");
    target.containerProductSelectedInfo = finder.castView(view, R.id.container_product_selected_info, "field 'containerProductSelectedInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.containerSingleProductSelected = finder.castView(finder.findRequiredView(source, R.id.container_single_product_selected, "field 'containerSingleProductSelected'"), R.id.container_single_product_selected, "field 'containerSingleProductSelected'");
    target.edtDiscountValueContainer = finder.castView(finder.findRequiredView(source, R.id.edt_discount_value_container, "field 'edtDiscountValueContainer'"), R.id.edt_discount_value_container, "field 'edtDiscountValueContainer'");
    target.edtUsageLimitContainer = finder.castView(finder.findRequiredView(source, R.id.edt_usage_limit_container, "field 'edtUsageLimitContainer'"), R.id.edt_usage_limit_container, "field 'edtUsageLimitContainer'");
    target.showPdpSwitch = finder.castView(finder.findRequiredView(source, R.id.show_pdp_switch, "field 'showPdpSwitch'"), R.id.show_pdp_switch, "field 'showPdpSwitch'");
    target.containerPercentageValueChanger = finder.castView(finder.findRequiredView(source, R.id.container_percentage_value_changer, "field 'containerPercentageValueChanger'"), R.id.container_percentage_value_changer, "field 'containerPercentageValueChanger'");
    target.containerPriceValueChanger = finder.castView(finder.findRequiredView(source, R.id.container_price_value_changer, "field 'containerPriceValueChanger'"), R.id.container_price_value_changer, "field 'containerPriceValueChanger'");
    target.showOnlyForOnlinePaymentSwitch = finder.castView(finder.findRequiredView(source, R.id.show_only_for_online_payment_switch, "field 'showOnlyForOnlinePaymentSwitch'"), R.id.show_only_for_online_payment_switch, "field 'showOnlyForOnlinePaymentSwitch'");
    // tv_add_10_price and tv_add_100_price have no field on the target; only a click listener is
    // attached, and onClick recognises them by id.
    view = finder.findRequiredView(source, R.id.tv_add_10_price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_100_price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, in the same order, so the target no longer holds references to
   * the layout views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAdd = null;
    target.edtCouponName = null;
    target.edt_coupon_name_container = null;
    target.edtDiscountValue = null;
    target.ivMinus = null;
    target.ivAdd = null;
    target.edtUsageLimit = null;
    target.tvAdd10 = null;
    target.tvAdd100 = null;
    target.tvUsageHint = null;
    target.rbAllProduct = null;
    target.rbSingleProduct = null;
    target.rb_coupon_type_percentage = null;
    target.rb_coupon_type_price = null;
    target.tvAllProductSelectedView = null;
    target.tvSelectSingleProduct = null;
    target.tv_make_coupon_online_title = null;
    target.ivProductImage = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.ivRemoveProduct = null;
    target.containerProductSelectedInfo = null;
    target.containerSingleProductSelected = null;
    target.edtDiscountValueContainer = null;
    target.edtUsageLimitContainer = null;
    target.showPdpSwitch = null;
    target.containerPercentageValueChanger = null;
    target.containerPriceValueChanger = null;
    target.showOnlyForOnlinePaymentSwitch = null;
  }
}

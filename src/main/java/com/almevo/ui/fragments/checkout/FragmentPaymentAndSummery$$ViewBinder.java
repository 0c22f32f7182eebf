/*
 * Wires a checkout fragment to its layout by looking up each required child view by resource id,
 * casting it into the matching field on the fragment, and attaching click listeners that forward
 * taps to the fragment's onClick methods. bind must run after the layout exists and before the
 * fragment touches any bound field; unbind later clears those fields. The two methods share no
 * state of their own: every reference lives on the target, and unbind clears the same fields that
 * bind fills.
 */
package com.almevo.ui.fragments.checkout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * Implements ButterKnife's ViewBinder for FragmentPaymentAndSummery or a subclass, writing
 * straight into the target's fields, so each bound field must be reachable from this package and
 * typed to match the view found under its id.
 */
public class FragmentPaymentAndSummery$$ViewBinder<T extends com.almevo.ui.fragments.checkout.FragmentPaymentAndSummery> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom with no branches, so a lookup failure stops it part way. For example, if
   * the layout lacks R.id.tv_balance, the call for tvBalance throws with "field 'tvBalance'" in
   * its message; the fields and listeners set before it stay set, and those after it, including
   * couponCodeDetail onward, stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below must come right after
    // its own findRequiredView and before the next lookup reassigns this variable.
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // text only labels the field in that error. castView then casts to the field's declared type
    // and fails if the view in the layout is of another type.
    view = finder.findRequiredView(source, R.id.cod_shipping_charges_lyt, "field 'cod_shipping_charges_lyt'");
    target.cod_shipping_charges_lyt = finder.castView(view, R.id.cod_shipping_charges_lyt, "field 'cod_shipping_charges_lyt'");
    view = finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.product_image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.tv_attribute, "field 'tvAttribute'");
    target.tvAttribute = finder.castView(view, R.id.tv_attribute, "field 'tvAttribute'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_shipping_charges_price, "field 'tvShippingChargesPrice'");
    target.tvShippingChargesPrice = finder.castView(view, R.id.tv_shipping_charges_price, "field 'tvShippingChargesPrice'");
    view = finder.findRequiredView(source, R.id.tv_cod_charges_price, "field 'tvCodChargesPrice'");
    target.tvCodChargesPrice = finder.castView(view, R.id.tv_cod_charges_price, "field 'tvCodChargesPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_price1, "field 'tvTotalPrice1'");
    target.tvTotalPrice1 = finder.castView(view, R.id.tv_total_price1, "field 'tvTotalPrice1'");
    view = finder.findRequiredView(source, R.id.input_emailid, "field 'inputEmailid'");
    target.inputEmailid = finder.castView(view, R.id.input_emailid, "field 'inputEmailid'");
    view = finder.findRequiredView(source, R.id.input_layout_emailid, "field 'inputLayoutEmailid'");
    target.inputLayoutEmailid = finder.castView(view, R.id.input_layout_emailid, "field 'inputLayoutEmailid'");
    view = finder.findRequiredView(source, R.id.hint_emailid, "field 'hintEmailid'");
    target.hintEmailid = finder.castView(view, R.id.hint_emailid, "field 'hintEmailid'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_address_one, "field 'textAddressOne'");
    target.textAddressOne = finder.castView(view, R.id.text_address_one, "field 'textAddressOne'");
    view = finder.findRequiredView(source, R.id.text_city_state, "field 'textCityState'");
    target.textCityState = finder.castView(view, R.id.text_city_state, "field 'textCityState'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
    target.textPhone = finder.castView(view, R.id.text_phone, "field 'textPhone'");
    view = finder.findRequiredView(source, R.id.text_change, "field 'textChange'");
    target.textChange = finder.castView(view, R.id.text_change, "field 'textChange'");
    view = finder.findRequiredView(source, R.id.change_address_layout, "field 'changeAddressLayout'");
    target.changeAddressLayout = finder.castView(view, R.id.change_address_layout, "field 'changeAddressLayout'");
    // The description mentions both the field and the method because this view serves as a stored
    // reference and as a click source; the error text covers both uses if the id is missing.
    view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
    target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
    // DebouncingOnClickListener drops a click that arrives before it re-enables clicking on the
    // main thread, and that gate is shared by all such listeners, so one tap cannot fire this
    // handler twice or fire two bound views in the same frame.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          // Unlike the other clickable views, this one calls the no-argument onClick overload, so
          // the proceed action never receives the clicked view.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.shipping_charges_lyt, "field 'shippingChargesLyt'");
    target.shippingChargesLyt = finder.castView(view, R.id.shipping_charges_lyt, "field 'shippingChargesLyt'");
    view = finder.findRequiredView(source, R.id.cod_charges_lyt, "field 'codChargesLyt'");
    target.codChargesLyt = finder.castView(view, R.id.cod_charges_lyt, "field 'codChargesLyt'");
    view = finder.findRequiredView(source, R.id.email_lyt, "field 'email_lyt'");
    target.email_lyt = finder.castView(view, R.id.email_lyt, "field 'email_lyt'");
    view = finder.findRequiredView(source, R.id.coupon_desc_tv, "field 'couponDescTv'");
    target.couponDescTv = finder.castView(view, R.id.coupon_desc_tv, "field 'couponDescTv'");
    view = finder.findRequiredView(source, R.id.coupon_code_tv, "field 'couponCodeTv'");
    target.couponCodeTv = finder.castView(view, R.id.coupon_code_tv, "field 'couponCodeTv'");
    view = finder.findRequiredView(source, R.id.tv_discount_value, "field 'tvDiscountValue'");
    target.tvDiscountValue = finder.castView(view, R.id.tv_discount_value, "field 'tvDiscountValue'");
    view = finder.findRequiredView(source, R.id.coupon_discount_lyt, "field 'couponDiscountLyt'");
    target.couponDiscountLyt = finder.castView(view, R.id.coupon_discount_lyt, "field 'couponDiscountLyt'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.coupon_code_detail, "field 'couponCodeDetail'");
    target.couponCodeDetail = finder.castView(view, R.id.coupon_code_detail, "field 'couponCodeDetail'");
    view = finder.findRequiredView(source, R.id.coupon_detail_arrow, "field 'couponDetailArrow'");
    target.couponDetailArrow = finder.castView(view, R.id.coupon_detail_arrow, "field 'couponDetailArrow'");
    view = finder.findRequiredView(source, R.id.see_all_coupons, "field 'seeAllCoupons' and method 'onClick'");
    target.seeAllCoupons = finder.castView(view, R.id.see_all_coupons, "field 'seeAllCoupons'");
    // This and each later listener pass the tapped view to the single onClick(View) overload, so
    // that one method receives a different view depending on which of the seven views wired this
    // way was tapped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          // clickedView is the view the listener was set on, here the see_all_coupons view, not a
          // fresh lookup.
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.all_coupons_lyt, "field 'allCouponsLyt'");
    target.allCouponsLyt = finder.castView(view, R.id.all_coupons_lyt, "field 'allCouponsLyt'");
    view = finder.findRequiredView(source, R.id.avilable_coupons_lyt, "field 'avilableCouponsLyt'");
    target.avilableCouponsLyt = finder.castView(view, R.id.avilable_coupons_lyt, "field 'avilableCouponsLyt'");
    view = finder.findRequiredView(source, R.id.et_coupon_num, "field 'etCouponNum'");
    target.etCouponNum = finder.castView(view, R.id.et_coupon_num, "field 'etCouponNum'");
    // The apply and remove coupon controls are bound as separate fields but share the
    // onClick(View) handler, which gets the tapped view and so can tell the two apart.
    view = finder.findRequiredView(source, R.id.appaly_coupon_button, "field 'appalyCouponButton' and method 'onClick'");
    target.appalyCouponButton = finder.castView(view, R.id.appaly_coupon_button, "field 'appalyCouponButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // Binding order does not matter to the fragment, since bind finishes before any click can be
    // delivered to these listeners.
    view = finder.findRequiredView(source, R.id.remove_coupon_button, "field 'removeCouponButton' and method 'onClick'");
    target.removeCouponButton = finder.castView(view, R.id.remove_coupon_button, "field 'removeCouponButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.coupons_display_layout, "field 'couponsDisplayLayout'");
    target.couponsDisplayLayout = finder.castView(view, R.id.coupons_display_layout, "field 'couponsDisplayLayout'");
    view = finder.findRequiredView(source, R.id.tv_coupon_error, "field 'tvCouponError'");
    target.tvCouponError = finder.castView(view, R.id.tv_coupon_error, "field 'tvCouponError'");
    view = finder.findRequiredView(source, R.id.total_payble_tv, "field 'totalPaybleTv'");
    target.totalPaybleTv = finder.castView(view, R.id.total_payble_tv, "field 'totalPaybleTv'");
    view = finder.findRequiredView(source, R.id.freecharge_select_iv, "field 'freechargeSelectIv'");
    target.freechargeSelectIv = finder.castView(view, R.id.freecharge_select_iv, "field 'freechargeSelectIv'");
    // Here a whole layout, not a button, is made clickable, so a tap anywhere inside it that is
    // not consumed by a clickable child reaches onClick(View).
    view = finder.findRequiredView(source, R.id.freecharge_lyt, "field 'freechargeLyt' and method 'onClick'");
    target.freechargeLyt = finder.castView(view, R.id.freecharge_lyt, "field 'freechargeLyt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_freecharge_hint, "field 'tvFreechargeHint'");
    target.tvFreechargeHint = finder.castView(view, R.id.tv_freecharge_hint, "field 'tvFreechargeHint'");
    // Another clickable layout with the same listener pattern; its selection state is held by
    // whatever the fragment's handler does, not by this binder.
    view = finder.findRequiredView(source, R.id.freecharge_support_lyt, "field 'freechargeSupportLyt' and method 'onClick'");
    target.freechargeSupportLyt = finder.castView(view, R.id.freecharge_support_lyt, "field 'freechargeSupportLyt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_guarantee, "field 'tvGuarantee'");
    target.tvGuarantee = finder.castView(view, R.id.tv_guarantee, "field 'tvGuarantee'");
    // garantiLayout is clickable, while tvGuarantee, bound just above it, only gets a field and no
    // listener.
    view = finder.findRequiredView(source, R.id.garanti_layout, "field 'garantiLayout' and method 'onClick'");
    target.garantiLayout = finder.castView(view, R.id.garanti_layout, "field 'garantiLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.cash_on_delivery_select_iv, "field 'cashOnDeliverySelectIv'");
    target.cashOnDeliverySelectIv = finder.castView(view, R.id.cash_on_delivery_select_iv, "field 'cashOnDeliverySelectIv'");
    view = finder.findRequiredView(source, R.id.tv_cod_hint, "field 'tvCodHint'");
    target.tvCodHint = finder.castView(view, R.id.tv_cod_hint, "field 'tvCodHint'");
    // cashOnDeliveryLyt is the last view wired to onClick(View); cashOnDeliverySelectIv and
    // tvCodHint, bound just above it, are plain field references.
    view = finder.findRequiredView(source, R.id.cash_on_delivery_lyt, "field 'cashOnDeliveryLyt' and method 'onClick'");
    target.cashOnDeliveryLyt = finder.castView(view, R.id.cash_on_delivery_lyt, "field 'cashOnDeliveryLyt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // topLayout is the final lookup, so it is assigned only if every earlier required id was found
    // and cast.
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
  }

  /**
   * Clears every field that bind set, so the fragment stops holding references to the views of a
   * layout it no longer shows. It does not remove the click listeners, which stay on the views and
   * still point at the target.
   */
  @Override
  public void unbind(T target) {
    // After these assignments any fragment code that reads a bound field before the next bind gets
    // null, so such code must run only while bound or check for null.
    target.cod_shipping_charges_lyt = null;
    target.productImage = null;
    target.tvProductName = null;
    target.tvQuantity = null;
    target.tvAttribute = null;
    target.tvProductPrice = null;
    target.tvShippingChargesPrice = null;
    target.tvCodChargesPrice = null;
    target.tvTotalPrice1 = null;
    target.inputEmailid = null;
    target.inputLayoutEmailid = null;
    target.hintEmailid = null;
    target.textName = null;
    target.textAddressOne = null;
    target.textCityState = null;
    target.textPhone = null;
    target.textChange = null;
    target.changeAddressLayout = null;
    target.buttonProceed = null;
    target.shippingChargesLyt = null;
    target.codChargesLyt = null;
    target.email_lyt = null;
    target.couponDescTv = null;
    target.couponCodeTv = null;
    target.tvDiscountValue = null;
    target.couponDiscountLyt = null;
    target.tvBalance = null;
    target.couponCodeDetail = null;
    target.couponDetailArrow = null;
    target.seeAllCoupons = null;
    target.allCouponsLyt = null;
    target.avilableCouponsLyt = null;
    target.etCouponNum = null;
    target.appalyCouponButton = null;
    target.removeCouponButton = null;
    target.couponsDisplayLayout = null;
    target.tvCouponError = null;
    target.totalPaybleTv = null;
    target.freechargeSelectIv = null;
    target.freechargeLyt = null;
    target.tvFreechargeHint = null;
    target.freechargeSupportLyt = null;
    target.tvGuarantee = null;
    target.garantiLayout = null;
    target.cashOnDeliverySelectIv = null;
    target.tvCodHint = null;
    target.cashOnDeliveryLyt = null;
    // The fields are cleared in the same order bind assigned them, so a field added to bind needs
    // a matching line here or it keeps its old view after unbinding.
    target.topLayout = null;
  }
}

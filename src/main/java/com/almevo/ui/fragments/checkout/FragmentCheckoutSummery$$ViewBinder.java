/*
 * Binds each view field of a FragmentCheckoutSummery to its view in the checkout summary layout
 * and wires four click targets to the fragment's two onClick methods. bind looks up every id in
 * turn, checks the view's type, and stores it in the matching field. unbind sets all of those
 * fields back to null. ButterKnife.bind and ButterKnife.unbind in the fragment's onCreateView and
 * onDestroyView are what call these two methods.
 */
package com.almevo.ui.fragments.checkout;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.SquareImageView;

public class FragmentCheckoutSummery$$ViewBinder<T extends FragmentCheckoutSummery> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each lookup overwrites it, so a listener attached
        // right after a lookup belongs to that lookup's view.
        View view;
        // findRequiredView throws instead of returning null when the id is missing from source.
        // The quoted text names the field, so the error tells a maintainer which binding failed.
        view = (View) finder.findRequiredView(source, R.id.cod_shipping_charges_lyt, "field 'cod_shipping_charges_lyt'");
        // castView checks the found view against the field's declared type and throws with the
        // same description on a mismatch. A layout change that swaps a widget type fails here at
        // bind time, not later in the fragment.
        target.cod_shipping_charges_lyt = (LinearLayout) finder.castView(view, R.id.cod_shipping_charges_lyt, "field 'cod_shipping_charges_lyt'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        view = (View) finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
        // The field is the project's SquareImageView, so the layout must use that class or one
        // derived from it for the cast to pass.
        target.productImage = (SquareImageView) finder.castView(view, R.id.product_image, "field 'productImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = (View) finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
        target.tvQuantity = (TextView) finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
        view = (View) finder.findRequiredView(source, R.id.tv_attribute, "field 'tvAttribute'");
        target.tvAttribute = (TextView) finder.castView(view, R.id.tv_attribute, "field 'tvAttribute'");
        view = (View) finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = (TextView) finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_shipping_charges_price, "field 'tvShippingChargesPrice'");
        target.tvShippingChargesPrice = (TextView) finder.castView(view, R.id.tv_shipping_charges_price, "field 'tvShippingChargesPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_cod_charges_price, "field 'tvCodChargesPrice'");
        target.tvCodChargesPrice = (TextView) finder.castView(view, R.id.tv_cod_charges_price, "field 'tvCodChargesPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_price1, "field 'tvTotalPrice1'");
        target.tvTotalPrice1 = (TextView) finder.castView(view, R.id.tv_total_price1, "field 'tvTotalPrice1'");
        view = (View) finder.findRequiredView(source, R.id.input_emailid, "field 'inputEmailid'");
        // The EditText and the TextInputLayout around it are bound as separate fields. The
        // fragment clears and sets the error through the layout while it reads the text through
        // the EditText.
        target.inputEmailid = (EditText) finder.castView(view, R.id.input_emailid, "field 'inputEmailid'");
        view = (View) finder.findRequiredView(source, R.id.input_layout_emailid, "field 'inputLayoutEmailid'");
        target.inputLayoutEmailid = (TextInputLayout) finder.castView(view, R.id.input_layout_emailid, "field 'inputLayoutEmailid'");
        view = (View) finder.findRequiredView(source, R.id.hint_emailid, "field 'hintEmailid'");
        target.hintEmailid = (TextView) finder.castView(view, R.id.hint_emailid, "field 'hintEmailid'");
        view = (View) finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = (TextView) finder.castView(view, R.id.text_name, "field 'textName'");
        view = (View) finder.findRequiredView(source, R.id.text_address_one, "field 'textAddressOne'");
        target.textAddressOne = (TextView) finder.castView(view, R.id.text_address_one, "field 'textAddressOne'");
        view = (View) finder.findRequiredView(source, R.id.text_city_state, "field 'textCityState'");
        target.textCityState = (TextView) finder.castView(view, R.id.text_city_state, "field 'textCityState'");
        view = (View) finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
        target.textPhone = (TextView) finder.castView(view, R.id.text_phone, "field 'textPhone'");
        view = (View) finder.findRequiredView(source, R.id.text_change, "field 'textChange'");
        target.textChange = (TextView) finder.castView(view, R.id.text_change, "field 'textChange'");
        view = (View) finder.findRequiredView(source, R.id.change_address_layout, "field 'changeAddressLayout'");
        target.changeAddressLayout = (LinearLayout) finder.castView(view, R.id.change_address_layout, "field 'changeAddressLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_payment_mode, "field 'tvPaymentMode'");
        target.tvPaymentMode = (TextView) finder.castView(view, R.id.tv_payment_mode, "field 'tvPaymentMode'");
        // This description mentions both the field and the method because the same lookup feeds
        // the field and the click listener that follows.
        view = (View) finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
        target.buttonProceed = (Button) finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
        // DebouncingOnClickListener drops repeated taps that arrive before the first tap has been
        // handled. Without it, a quick double tap on proceed could start the order flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Proceed goes to the no-argument onClick overload, which runs email validation
                // and then the payment step.
                target.onClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
        target.tvBalance = (TextView) finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
        view = (View) finder.findRequiredView(source, R.id.shipping_charges_lyt, "field 'shippingChargesLyt'");
        target.shippingChargesLyt = (LinearLayout) finder.castView(view, R.id.shipping_charges_lyt, "field 'shippingChargesLyt'");
        view = (View) finder.findRequiredView(source, R.id.cod_charges_lyt, "field 'codChargesLyt'");
        target.codChargesLyt = (LinearLayout) finder.castView(view, R.id.cod_charges_lyt, "field 'codChargesLyt'");
        view = (View) finder.findRequiredView(source, R.id.email_lyt, "field 'email_lyt'");
        target.email_lyt = (LinearLayout) finder.castView(view, R.id.email_lyt, "field 'email_lyt'");
        view = (View) finder.findRequiredView(source, R.id.coupon_desc_tv, "field 'couponDescTv'");
        target.couponDescTv = (TextView) finder.castView(view, R.id.coupon_desc_tv, "field 'couponDescTv'");
        view = (View) finder.findRequiredView(source, R.id.coupon_code_tv, "field 'couponCodeTv'");
        target.couponCodeTv = (TextView) finder.castView(view, R.id.coupon_code_tv, "field 'couponCodeTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_discount_value, "field 'tvDiscountValue'");
        target.tvDiscountValue = (TextView) finder.castView(view, R.id.tv_discount_value, "field 'tvDiscountValue'");
        view = (View) finder.findRequiredView(source, R.id.coupon_discount_lyt, "field 'couponDiscountLyt'");
        target.couponDiscountLyt = (LinearLayout) finder.castView(view, R.id.coupon_discount_lyt, "field 'couponDiscountLyt'");
        view = (View) finder.findRequiredView(source, R.id.coupon_code_detail, "field 'couponCodeDetail'");
        target.couponCodeDetail = (LinearLayout) finder.castView(view, R.id.coupon_code_detail, "field 'couponCodeDetail'");
        view = (View) finder.findRequiredView(source, R.id.coupon_detail_arrow, "field 'couponDetailArrow'");
        target.couponDetailArrow = (ImageView) finder.castView(view, R.id.coupon_detail_arrow, "field 'couponDetailArrow'");
        // See-all-coupons is the first of three views routed to onClick(View). The fragment tells
        // them apart by the view id.
        view = (View) finder.findRequiredView(source, R.id.see_all_coupons, "field 'seeAllCoupons' and method 'onClick'");
        target.seeAllCoupons = (TextView) finder.castView(view, R.id.see_all_coupons, "field 'seeAllCoupons'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on so that the fragment's switch on view.getId() can
                // pick the see-all branch.
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.all_coupons_lyt, "field 'allCouponsLyt'");
        target.allCouponsLyt = (LinearLayout) finder.castView(view, R.id.all_coupons_lyt, "field 'allCouponsLyt'");
        view = (View) finder.findRequiredView(source, R.id.avilable_coupons_lyt, "field 'avilableCouponsLyt'");
        target.avilableCouponsLyt = (LinearLayout) finder.castView(view, R.id.avilable_coupons_lyt, "field 'avilableCouponsLyt'");
        view = (View) finder.findRequiredView(source, R.id.et_coupon_num, "field 'etCouponNum'");
        target.etCouponNum = (EditText) finder.castView(view, R.id.et_coupon_num, "field 'etCouponNum'");
        // The apply-coupon target is bound as a TextView, not a Button, so the layout may use any
        // TextView subclass for it.
        view = (View) finder.findRequiredView(source, R.id.appaly_coupon_button, "field 'appalyCouponButton' and method 'onClick'");
        target.appalyCouponButton = (TextView) finder.castView(view, R.id.appaly_coupon_button, "field 'appalyCouponButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Same onClick(View) handler as see-all. The id selects the apply branch, which
                // reads the code typed into etCouponNum.
                target.onClick(v);
            }
        });
        // Remove-coupon is the last view routed to onClick(View). Its branch clears the coupon
        // field and restores the full total.
        view = (View) finder.findRequiredView(source, R.id.remove_coupon_button, "field 'removeCouponButton' and method 'onClick'");
        target.removeCouponButton = (TextView) finder.castView(view, R.id.remove_coupon_button, "field 'removeCouponButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets the handler reach the remove_coupon_button case.
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.coupons_display_layout, "field 'couponsDisplayLayout'");
        target.couponsDisplayLayout = (LinearLayout) finder.castView(view, R.id.coupons_display_layout, "field 'couponsDisplayLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_coupon_error, "field 'tvCouponError'");
        target.tvCouponError = (TextView) finder.castView(view, R.id.tv_coupon_error, "field 'tvCouponError'");
    }

    /**
     * Releases the fragment's references to the view tree once it is destroyed, so the fragment
     * does not keep the old views alive.
     */
    @Override
    public void unbind(T target) {
        // The 39 fields nulled here match the 39 assigned in bind. A field added to one method
        // must be added to the other. Only field references are cleared, and the click listeners
        // stay on the views.
        target.cod_shipping_charges_lyt = null;
        target.tvTotalPrice = null;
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
        target.tvPaymentMode = null;
        target.buttonProceed = null;
        target.tvBalance = null;
        target.shippingChargesLyt = null;
        target.codChargesLyt = null;
        target.email_lyt = null;
        target.couponDescTv = null;
        target.couponCodeTv = null;
        target.tvDiscountValue = null;
        target.couponDiscountLyt = null;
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
    }
}

/*
 * Connects the five coupon dialog TextView fields of an AdapterChatViewDataBinder to views looked
 * up by resource id through ButterKnife, and clears them again. bind has to run before the fields
 * are read, and after unbind every one of them is null.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterChatViewDataBinder$$ViewBinder<T extends com.almevo.chat_module_revamped.adapter.messagethread.AdapterChatViewDataBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when source holds no view with this id, and its message names
        // the field. castView then converts the found view to the field's TextView type.
        view = finder.findRequiredView(source, R.id.tv_discount_value, "field 'tvDiscountValue'");
        target.tvDiscountValue = finder.castView(view, R.id.tv_discount_value, "field 'tvDiscountValue'");
        view = finder.findRequiredView(source, R.id.tv_coupon_type, "field 'tvCouponType'");
        target.tvCouponType = finder.castView(view, R.id.tv_coupon_type, "field 'tvCouponType'");
        view = finder.findRequiredView(source, R.id.tv_coupon_sent_by, "field 'tvCouponSentBy'");
        target.tvCouponSentBy = finder.castView(view, R.id.tv_coupon_sent_by, "field 'tvCouponSentBy'");
        view = finder.findRequiredView(source, R.id.dialog_tv_coupon_name, "field 'dialogTvCouponName'");
        target.dialogTvCouponName = finder.castView(view, R.id.dialog_tv_coupon_name, "field 'dialogTvCouponName'");
        view = finder.findRequiredView(source, R.id.tv_okay, "field 'tvOkay'");
        target.tvOkay = finder.castView(view, R.id.tv_okay, "field 'tvOkay'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field means the target keeps no view references once it is unbound.
        target.tvDiscountValue = null;
        target.tvCouponType = null;
        target.tvCouponSentBy = null;
        target.dialogTvCouponName = null;
        target.tvOkay = null;
    }
}

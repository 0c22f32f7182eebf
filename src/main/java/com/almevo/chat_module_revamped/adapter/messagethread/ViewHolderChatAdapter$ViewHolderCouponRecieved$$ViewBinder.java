/*
 * Binds the received coupon card: the coupon code text and its container. These sit on top of the
 * separator and avatar fields set by the parent chain. Both lookups are required, and unbind
 * clears the parent's fields before these two.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderCouponRecieved$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderCouponRecieved> extends ViewHolderChatAdapter$BaseViewHolderReceived$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_coupon_code, "field 'tvCouponCode'");
        target.tvCouponCode = finder.castView(view, R.id.tv_coupon_code, "field 'tvCouponCode'");
        view = finder.findRequiredView(source, R.id.container_coupon, "field 'container_coupon'");
        // The container field is declared as plain View, so the found view is stored without a
        // cast and any view class is accepted.
        target.container_coupon = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvCouponCode = null;
        target.container_coupon = null;
    }
}

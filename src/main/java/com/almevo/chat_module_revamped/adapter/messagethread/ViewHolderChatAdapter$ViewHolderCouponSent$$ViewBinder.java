/*
 * Binds the sent coupon card on top of the separator fields: the coupon code, the delivery-status
 * icon and the container. Each is required, so a missing id throws during bind. Unlike the
 * received variant it has no avatar fields, because it extends the separator binder directly.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderCouponSent$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderCouponSent> extends ViewHolderChatAdapter$BaseViewHolderTimeBetweenTwoMessages$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_coupon_code, "field 'tvCouponCode'");
        target.tvCouponCode = finder.castView(view, R.id.tv_coupon_code, "field 'tvCouponCode'");
        view = finder.findRequiredView(source, R.id.iv_status_message, "field 'ivStatusMessage'");
        target.ivStatusMessage = finder.castView(view, R.id.iv_status_message, "field 'ivStatusMessage'");
        // Stored uncast, because the holder declares this field as View.
        view = finder.findRequiredView(source, R.id.container_coupon, "field 'container_coupon'");
        target.container_coupon = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvCouponCode = null;
        target.ivStatusMessage = null;
        target.container_coupon = null;
    }
}

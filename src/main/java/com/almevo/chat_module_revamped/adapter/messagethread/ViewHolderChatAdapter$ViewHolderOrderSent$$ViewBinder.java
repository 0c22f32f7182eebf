/*
 * Binds the sent order card on top of the separator fields: the order id, product image, name and
 * price, a divider, the paid-through text, the view-order text and the delivery-status icon. Every
 * lookup is required, so the layout must hold all nine ids or bind throws. The time separator is
 * bound again under a second field name, so one view is reachable through two fields. unbind
 * clears the parent's fields before these nine.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderOrderSent$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderOrderSent> extends ViewHolderChatAdapter$BaseViewHolderTimeBetweenTwoMessages$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Re-binds the separator id that the parent already looked up optionally. This required
        // lookup makes the id mandatory for sent order layouts, and it leaves two differently
        // named fields pointing at one view.
        view = finder.findRequiredView(source, R.id.tv_time_between_two_messages, "field 'tvTimeBetweenTwoMessages'");
        target.tvTimeBetweenTwoMessages = finder.castView(view, R.id.tv_time_between_two_messages, "field 'tvTimeBetweenTwoMessages'");
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
        target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
        view = finder.findRequiredView(source, R.id.iv_product_image, "field 'ivProductImage'");
        target.ivProductImage = finder.castView(view, R.id.iv_product_image, "field 'ivProductImage'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        // The divider is cast to LinearLayout to match the holder field type.
        view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
        target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
        view = finder.findRequiredView(source, R.id.tv_paid_through, "field 'tvPaidThrough'");
        target.tvPaidThrough = finder.castView(view, R.id.tv_paid_through, "field 'tvPaidThrough'");
        view = finder.findRequiredView(source, R.id.tv_view_order, "field 'tvViewOrder'");
        target.tvViewOrder = finder.castView(view, R.id.tv_view_order, "field 'tvViewOrder'");
        view = finder.findRequiredView(source, R.id.iv_status_message, "field 'ivStatusMessage'");
        target.ivStatusMessage = finder.castView(view, R.id.iv_status_message, "field 'ivStatusMessage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // This clears only the second reference. The parent's unbind has already nulled
        // tv_time_between_two_messages.
        target.tvTimeBetweenTwoMessages = null;
        target.tvOrderId = null;
        target.ivProductImage = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.lineHorizontal = null;
        target.tvPaidThrough = null;
        target.tvViewOrder = null;
        target.ivStatusMessage = null;
    }
}

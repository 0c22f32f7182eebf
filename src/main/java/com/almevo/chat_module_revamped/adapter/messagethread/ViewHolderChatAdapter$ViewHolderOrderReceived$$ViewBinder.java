/*
 * Binds the received order card: the order id, product image, name and price, a divider, the
 * paid-through text and the view-order text. It also binds the time separator, avatar and initials
 * a second time under field names declared on the order holder itself. The parent chain has
 * already looked up those same ids optionally. Here every lookup is required, so an order layout
 * must contain all ten ids, and several views end up reachable through two fields. unbind clears
 * the parent's copies first, then these ten.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderOrderReceived$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderOrderReceived> extends ViewHolderChatAdapter$BaseViewHolderReceived$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The root binder has already looked up this id optionally into
        // tv_time_between_two_messages. Here the lookup is required, and both fields end up
        // referring to the same view.
        view = finder.findRequiredView(source, R.id.tv_time_between_two_messages, "field 'tvTimeBetweenTwoMessages'");
        target.tvTimeBetweenTwoMessages = finder.castView(view, R.id.tv_time_between_two_messages, "field 'tvTimeBetweenTwoMessages'");
        // The order holder declares its own field with this name, which hides the one in
        // BaseViewHolderReceived. The parent binder fills the base field, because its T is bounded
        // by BaseViewHolderReceived. This line fills the subclass field, so code reading either
        // field through its own type sees the same view.
        view = finder.findRequiredView(source, R.id.iv_received_msg_user_image, "field 'ivReceivedMsgUserImage'");
        target.ivReceivedMsgUserImage = finder.castView(view, R.id.iv_received_msg_user_image, "field 'ivReceivedMsgUserImage'");
        // Same id as the parent's tvUserInitials, now required and stored under a second name.
        view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
        target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
        target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
        view = finder.findRequiredView(source, R.id.iv_product_image, "field 'ivProductImage'");
        target.ivProductImage = finder.castView(view, R.id.iv_product_image, "field 'ivProductImage'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
        // The holder types the divider as a LinearLayout, so castView enforces that class for this
        // id.
        target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
        view = finder.findRequiredView(source, R.id.tv_paid_through, "field 'tvPaidThrough'");
        target.tvPaidThrough = finder.castView(view, R.id.tv_paid_through, "field 'tvPaidThrough'");
        view = finder.findRequiredView(source, R.id.tv_view_order, "field 'tvViewOrder'");
        target.tvViewOrder = finder.castView(view, R.id.tv_view_order, "field 'tvViewOrder'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvTimeBetweenTwoMessages = null;
        // Nulls only the subclass field. The hidden base field of the same name was already
        // cleared by super.unbind.
        target.ivReceivedMsgUserImage = null;
        target.textEmptyProfilePic = null;
        target.tvOrderId = null;
        target.ivProductImage = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.lineHorizontal = null;
        target.tvPaidThrough = null;
        target.tvViewOrder = null;
    }
}

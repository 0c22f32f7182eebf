/*
 * Binds the sent text message: the body text, the delivery-status icon and the text container, on
 * top of the separator fields. All three lookups are required, and unbind clears the parent's
 * fields before these.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderTextSent$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderTextSent> extends ViewHolderChatAdapter$BaseViewHolderTimeBetweenTwoMessages$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_text_msg, "field 'tvTextMsg'");
        target.tvTextMsg = finder.castView(view, R.id.tv_text_msg, "field 'tvTextMsg'");
        view = finder.findRequiredView(source, R.id.iv_status_message, "field 'ivStatusMessage'");
        target.ivStatusMessage = finder.castView(view, R.id.iv_status_message, "field 'ivStatusMessage'");
        view = finder.findRequiredView(source, R.id.container_text, "field 'containerText'");
        // The container field is a plain View, so it is stored without a cast.
        target.containerText = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvTextMsg = null;
        target.ivStatusMessage = null;
        target.containerText = null;
    }
}

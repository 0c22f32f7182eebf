/*
 * Binds the sent phone card: the message text, the phone-number container and the delivery-status
 * icon, on top of the separator fields only. It has no call text, unlike the received card. Each
 * lookup is required, so the sent phone layout must contain all three ids.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderPhoneSent$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderPhoneSent> extends ViewHolderChatAdapter$BaseViewHolderTimeBetweenTwoMessages$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_text_msg, "field 'tvTextMsg'");
        target.tvTextMsg = finder.castView(view, R.id.tv_text_msg, "field 'tvTextMsg'");
        // The container must be a LinearLayout, or castView fails with the field name in its
        // message.
        view = finder.findRequiredView(source, R.id.container_phoneno, "field 'containerPhoneno'");
        target.containerPhoneno = finder.castView(view, R.id.container_phoneno, "field 'containerPhoneno'");
        view = finder.findRequiredView(source, R.id.iv_status_message, "field 'ivStatusMessage'");
        target.ivStatusMessage = finder.castView(view, R.id.iv_status_message, "field 'ivStatusMessage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvTextMsg = null;
        target.containerPhoneno = null;
        target.ivStatusMessage = null;
    }
}

/*
 * Binds the received text message's body text on top of the separator and avatar fields. The
 * lookup is required, so the layout must contain tv_text_msg.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderTextReceived$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderTextReceived> extends ViewHolderChatAdapter$BaseViewHolderReceived$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_text_msg, "field 'tvTextMsg'");
        target.tvTextMsg = finder.castView(view, R.id.tv_text_msg, "field 'tvTextMsg'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvTextMsg = null;
    }
}

/*
 * Binds the received phone card: the message text, the call text and the phone-number container.
 * These come after the separator and avatar fields from the parent binders. All three lookups are
 * required, and unbind clears the parent's fields first.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderPhoneReceived$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderPhoneReceived> extends ViewHolderChatAdapter$BaseViewHolderReceived$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_text_msg, "field 'tvTextMsg'");
        target.tvTextMsg = finder.castView(view, R.id.tv_text_msg, "field 'tvTextMsg'");
        view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall'");
        target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
        // Cast to LinearLayout, to match the holder's field type for the container.
        view = finder.findRequiredView(source, R.id.container_phoneno, "field 'containerPhoneno'");
        target.containerPhoneno = finder.castView(view, R.id.container_phoneno, "field 'containerPhoneno'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvTextMsg = null;
        target.tvCall = null;
        target.containerPhoneno = null;
    }
}

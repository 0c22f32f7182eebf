/*
 * Root of the chat binder chain. It fills the time-separator text, the spacing view and the
 * message container that every sent and received holder inherits. Every subclass binder calls this
 * bind and unbind first, so these three fields are settled before any subclass field.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$BaseViewHolderTimeBetweenTwoMessages$$ViewBinder<T extends ViewHolderChatAdapter.BaseViewHolderTimeBetweenTwoMessages> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        // All three lookups are optional. A row layout missing any of these ids binds with that
        // field left null rather than throwing.
        view = finder.findOptionalView(source, R.id.tv_time_between_two_messages, null);
        target.tv_time_between_two_messages = finder.castView(view, R.id.tv_time_between_two_messages, "field 'tv_time_between_two_messages'");
        view = finder.findOptionalView(source, R.id.space_between_diffrent_messages, null);
        // The field is typed as plain View, so the found view, or null, is stored directly with no
        // castView check.
        target.space_between_diffrent_messages = view;
        view = finder.findOptionalView(source, R.id.container_original_msg, null);
        target.container_original_msg = view;
    }

    @Override
    public void unbind(T target) {
        target.tv_time_between_two_messages = null;
        target.space_between_diffrent_messages = null;
        target.container_original_msg = null;
    }
}

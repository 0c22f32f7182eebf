/*
 * Binds the two views every received-message holder shares: the sender's avatar image and its
 * initials text. They sit on top of the time-separator views that the parent binder fills. Both
 * bind and unbind call the parent first, so the separator fields are set or cleared before this
 * binder touches its own two fields.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$BaseViewHolderReceived$$ViewBinder<T extends ViewHolderChatAdapter.BaseViewHolderReceived> extends ViewHolderChatAdapter$BaseViewHolderTimeBetweenTwoMessages$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // This is an optional lookup, so a received layout without this id leaves the field null
        // instead of failing the bind. Holder code must null-check both avatar fields.
        view = finder.findOptionalView(source, R.id.iv_received_msg_user_image, null);
        target.ivReceivedMsgUserImage = finder.castView(view, R.id.iv_received_msg_user_image, "field 'ivReceivedMsgUserImage'");
        view = finder.findOptionalView(source, R.id.text_empty_profile_pic, null);
        target.tvUserInitials = finder.castView(view, R.id.text_empty_profile_pic, "field 'tvUserInitials'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Runs after the parent has already cleared the separator fields.
        target.ivReceivedMsgUserImage = null;
        target.tvUserInitials = null;
    }
}

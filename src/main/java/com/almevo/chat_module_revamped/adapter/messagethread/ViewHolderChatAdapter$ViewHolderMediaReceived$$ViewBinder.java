/*
 * Binds the received media card: the image, the overlay, the retry text and the progress bar.
 * These are layered over the separator and avatar fields set by the parent binders. Every lookup
 * is required, and unbind clears the parent's fields before these four.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderMediaReceived$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderMediaReceived> extends ViewHolderChatAdapter$BaseViewHolderReceived$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.iv_overlay, "field 'ivOverlay'");
        // The overlay field is declared as plain View, so the view is stored as found with no
        // cast, and any view class under this id is accepted.
        target.ivOverlay = view;
        view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry'");
        target.tvRetry = finder.castView(view, R.id.tv_retry, "field 'tvRetry'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.ivImage = null;
        target.ivOverlay = null;
        target.tvRetry = null;
        target.progressBar = null;
    }
}

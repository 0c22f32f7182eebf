/*
 * Binds the sent media card: the image, the sending overlay, the retry text, the progress bar and
 * the delivery-status icon. The separator binder fills the inherited fields first. All five
 * lookups are required, so a media layout missing any of these ids fails at bind time. Compared
 * with the received binder it adds the status icon and binds a different overlay id.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderMediaSent$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderMediaSent> extends ViewHolderChatAdapter$BaseViewHolderTimeBetweenTwoMessages$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.view_sending_overlay, "field 'viewSendingOverlay'");
        // Stored uncast, because the field is a plain View.
        target.viewSendingOverlay = view;
        view = finder.findRequiredView(source, R.id.tv_retry, "field 'tvRetry'");
        target.tvRetry = finder.castView(view, R.id.tv_retry, "field 'tvRetry'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.iv_status_message, "field 'ivStatusMessage'");
        target.ivStatusMessage = finder.castView(view, R.id.iv_status_message, "field 'ivStatusMessage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.ivImage = null;
        target.viewSendingOverlay = null;
        target.tvRetry = null;
        target.progressBar = null;
        target.ivStatusMessage = null;
    }
}

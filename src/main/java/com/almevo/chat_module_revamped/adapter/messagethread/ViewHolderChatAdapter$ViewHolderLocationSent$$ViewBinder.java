/*
 * Binds the sent location card: the preview image, the progress bar and the delivery-status icon.
 * Each is required, so bind throws if the layout omits one. It builds only on the separator
 * binder, so sent location rows have no avatar fields.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderLocationSent$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderLocationSent> extends ViewHolderChatAdapter$BaseViewHolderTimeBetweenTwoMessages$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        // Cast to ProgressBar. A view of another class under this id fails the bind, with the
        // field name in the message.
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.iv_status_message, "field 'ivStatusMessage'");
        target.ivStatusMessage = finder.castView(view, R.id.iv_status_message, "field 'ivStatusMessage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.ivImage = null;
        target.progressBar = null;
        target.ivStatusMessage = null;
    }
}

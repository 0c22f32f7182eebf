/*
 * Binds the received location card: the preview image and the progress bar, after the parent chain
 * fills the separator and avatar fields. Both lookups are required. unbind nulls them after the
 * parent clears its own fields.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderLocationReceived$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderLocationReceived> extends ViewHolderChatAdapter$BaseViewHolderReceived$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        // castView requires a RoundedImageView here, matching the holder's field type.
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.ivImage = null;
        target.progressBar = null;
    }
}

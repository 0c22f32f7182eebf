/*
 * Binds the chat listing fragment's recycler view and its tv_empty_chat view from the layout, and
 * nulls both in unbind.
 */
package com.almevo.chat_module_revamped.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FragmentChatUserListing$$ViewBinder<T extends FragmentChatUserListing> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both lookups are required, so a layout missing either id fails in bind. Between bind and
        // unbind, both fields are non-null.
        view = finder.findRequiredView(source, R.id.recyclerView_chat_listing, "field 'recyclerViewChatListing'");
        target.recyclerViewChatListing = finder.castView(view, R.id.recyclerView_chat_listing, "field 'recyclerViewChatListing'");
        view = finder.findRequiredView(source, R.id.tv_empty_chat, "field 'tvEmptyChat'");
        target.tvEmptyChat = finder.castView(view, R.id.tv_empty_chat, "field 'tvEmptyChat'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewChatListing = null;
        target.tvEmptyChat = null;
    }
}

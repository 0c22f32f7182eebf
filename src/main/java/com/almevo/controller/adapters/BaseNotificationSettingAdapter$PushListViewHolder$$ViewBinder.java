/*
 * Binds the push list holder's recyclerViewPush field to the required RecyclerView with id
 * recyclerView_push in the row, and clears it in unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class BaseNotificationSettingAdapter$PushListViewHolder$$ViewBinder<T extends BaseNotificationSettingAdapter.PushListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails, naming this field, when the row has no view with this id or that view is not a
        // RecyclerView.
        view = finder.findRequiredView(source, R.id.recyclerView_push, "field 'recyclerViewPush'");
        target.recyclerViewPush = finder.castView(view, R.id.recyclerView_push, "field 'recyclerViewPush'");
    }

    @Override public void unbind(T target) {
        target.recyclerViewPush = null;
    }
}

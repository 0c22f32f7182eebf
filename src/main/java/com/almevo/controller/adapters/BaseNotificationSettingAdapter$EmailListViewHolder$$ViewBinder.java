/*
 * Binds the email list holder's recyclerViewEmail field to the required RecyclerView with id
 * recyclerView_email in the row, and clears it in unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class BaseNotificationSettingAdapter$EmailListViewHolder$$ViewBinder<T extends BaseNotificationSettingAdapter.EmailListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id, or a view that is not a RecyclerView, makes the lookup or cast fail with a
        // message naming this field.
        view = finder.findRequiredView(source, R.id.recyclerView_email, "field 'recyclerViewEmail'");
        target.recyclerViewEmail = finder.castView(view, R.id.recyclerView_email, "field 'recyclerViewEmail'");
    }

    @Override public void unbind(T target) {
        target.recyclerViewEmail = null;
    }
}

/*
 * Binds the header holder's headerTv field to the required view with id header_tv, and nulls it in
 * unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class BaseNotificationSettingAdapter$HeaderListViewHolder$$ViewBinder<T extends BaseNotificationSettingAdapter.HeaderListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view with id header_tv must be a TextView or a subclass, otherwise castView fails
        // when the holder is bound.
        view = finder.findRequiredView(source, R.id.header_tv, "field 'headerTv'");
        target.headerTv = finder.castView(view, R.id.header_tv, "field 'headerTv'");
    }

    @Override public void unbind(T target) {
        target.headerTv = null;
    }
}

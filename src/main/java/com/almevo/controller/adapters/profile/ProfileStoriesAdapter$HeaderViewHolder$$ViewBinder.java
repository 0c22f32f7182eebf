/*
 * Looks up the count_tv text view in a header row's layout and stores it on the holder, failing if
 * the id is missing or the view cannot be cast; unbind sets it back to null.
 */
package com.almevo.controller.adapters.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ProfileStoriesAdapter$HeaderViewHolder$$ViewBinder<T extends ProfileStoriesAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.count_tv, "field 'count_tv'");
        target.count_tv = finder.castView(view, R.id.count_tv, "field 'count_tv'");
    }

    @Override public void unbind(T target) {
        target.count_tv = null;
    }
}

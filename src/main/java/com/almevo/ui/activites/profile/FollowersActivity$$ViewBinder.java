/*
 * Fills the title, list and empty-label fields of FollowersActivity when ButterKnife binds the
 * activity, and nulls them on unbind.
 */
package com.almevo.ui.activites.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FollowersActivity$$ViewBinder<T extends FollowersActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail at bind time, naming the field, and castView
        // then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.tv_followers_title, "field 'tvFollowersTitle'");
        target.tvFollowersTitle = finder.castView(view, R.id.tv_followers_title, "field 'tvFollowersTitle'");
        view = finder.findRequiredView(source, R.id.recyclerView_followers, "field 'recyclerViewFollowers'");
        target.recyclerViewFollowers = finder.castView(view, R.id.recyclerView_followers, "field 'recyclerViewFollowers'");
        view = finder.findRequiredView(source, R.id.tv_empty_followers, "field 'tvEmptyFollowers'");
        target.tvEmptyFollowers = finder.castView(view, R.id.tv_empty_followers, "field 'tvEmptyFollowers'");
    }

    @Override
    public void unbind(T target) {
        // After unbind all three fields are null, so no view is reachable through the activity any
        // more.
        target.tvFollowersTitle = null;
        target.recyclerViewFollowers = null;
        target.tvEmptyFollowers = null;
    }
}

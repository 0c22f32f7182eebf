/*
 * Binds MyLikesActivity's tabs_likes and viewpager_likes views to its tabsLikes and viewpagerLikes
 * fields; a missing view fails with the field's name, and unbinding nulls both.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class MyLikesActivity$$ViewBinder<T extends MyLikesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabs_likes, "field 'tabsLikes'");
        target.tabsLikes = finder.castView(view, R.id.tabs_likes, "field 'tabsLikes'");
        view = finder.findRequiredView(source, R.id.viewpager_likes, "field 'viewpagerLikes'");
        target.viewpagerLikes = finder.castView(view, R.id.viewpager_likes, "field 'viewpagerLikes'");
    }

    @Override
    public void unbind(T target) {
        // Clearing both references means the activity holds no views after unbinding.
        target.tabsLikes = null;
        target.viewpagerLikes = null;
    }
}

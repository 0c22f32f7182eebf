/*
 * Finds the view with id tv_about_version in the source, casts it, and stores it in the activity's
 * tvAboutVersion field. unbind sets that field back to null, so the activity no longer holds the
 * view.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityAboutAlmevo$$ViewBinder<T extends ActivityAboutAlmevo> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_about_version, "field 'tvAboutVersion'");
        target.tvAboutVersion = finder.castView(view, R.id.tv_about_version, "field 'tvAboutVersion'");
    }

    @Override
    public void unbind(T target) {
        target.tvAboutVersion = null;
    }
}

/*
 * Binds the two views FragmentSplashGuide needs. bind finds the image and the header by id and
 * assigns them to the target's fields, failing if either id is missing from source. unbind sets
 * both fields back to null.
 */
package com.almevo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FragmentSplashGuide$$ViewBinder<T extends FragmentSplashGuide> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_splash_image, "field 'ivSplashImage'");
        target.ivSplashImage = finder.castView(view, R.id.iv_splash_image, "field 'ivSplashImage'");
        view = finder.findRequiredView(source, R.id.tv_header, "field 'tvHeader'");
        target.tvHeader = finder.castView(view, R.id.tv_header, "field 'tvHeader'");
    }

    @Override
    public void unbind(T target) {
        target.ivSplashImage = null;
        target.tvHeader = null;
    }
}

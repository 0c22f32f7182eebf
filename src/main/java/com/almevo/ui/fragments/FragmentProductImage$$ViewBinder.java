/*
 * Connects a FragmentProductImage to its layout: bind finds the required image view by id and
 * stores it in ivSplashImage, and unbind sets that field back to null.
 */
package com.almevo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FragmentProductImage$$ViewBinder<T extends com.almevo.ui.fragments.FragmentProductImage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_splash_image, "field 'ivSplashImage'");
    target.ivSplashImage = finder.castView(view, R.id.iv_splash_image, "field 'ivSplashImage'");
  }

  @Override public void unbind(T target) {
    target.ivSplashImage = null;
  }
}

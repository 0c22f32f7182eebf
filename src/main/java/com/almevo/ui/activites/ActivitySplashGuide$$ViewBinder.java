/*
 * Binds the splash screen's loader image and its container layout into the activity's fields, and
 * clears both references again on unbind.
 */
package com.almevo.ui.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivitySplashGuide$$ViewBinder<T extends ActivitySplashGuide> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_loader_image, "field 'splashLoaderImage'");
    target.splashLoaderImage = finder.castView(view, R.id.splash_loader_image, "field 'splashLoaderImage'");
    view = finder.findRequiredView(source, R.id.splash_loader, "field 'splashLoader'");
    target.splashLoader = finder.castView(view, R.id.splash_loader, "field 'splashLoader'");
  }

  /**
   * Only the two field references are cleared; the views themselves are untouched.
   */
  @Override public void unbind(T target) {
    target.splashLoaderImage = null;
    target.splashLoader = null;
  }
}

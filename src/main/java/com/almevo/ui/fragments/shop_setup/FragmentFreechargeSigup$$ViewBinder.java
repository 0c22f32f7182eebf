/*
 * Binds the fragment's web view field to the view with id webview_lyt, failing if that view is
 * missing. Unbinding sets the field back to null.
 */
package com.almevo.ui.fragments.shop_setup;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.almevo.R;

public class FragmentFreechargeSigup$$ViewBinder<T extends com.almevo.ui.fragments.shop_setup.FragmentFreechargeSigup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.webvie = finder.castView((View) finder.findRequiredView(source, R.id.webview_lyt, "field 'webvie'"), R.id.webview_lyt, "field 'webvie'");
  }

  @Override
  public void unbind(T target) {
    target.webvie = null;
  }
}

/*
 * Finds the uploaded-image view by id in the source and casts it into the gallery holder's single
 * image field; unbind sets that field back to null.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterInstagramGallery$ViewHolder$$ViewBinder<T extends AdapterInstagramGallery.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_uploaded, "field 'ivUserUploaded'");
    target.ivUserUploaded = finder.castView(view, R.id.iv_user_uploaded, "field 'ivUserUploaded'");
  }

  @Override
  public void unbind(T target) {
    target.ivUserUploaded = null;
  }
}

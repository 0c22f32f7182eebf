/*
 * Binds the image, label, tick and frame of a gallery tile to its ViewHolder and clears them on
 * unbind. Each view ID must exist in the tile layout, or bind throws.
 */
package com.almevo.chat_module_revamped.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterLocalGallery$ViewHolder$$ViewBinder<T extends AdapterLocalGallery.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img_local, "field 'ivImgLocal'");
    target.ivImgLocal = finder.castView(view, R.id.iv_img_local, "field 'ivImgLocal'");
    view = finder.findRequiredView(source, R.id.tv_gallery, "field 'tvGallery'");
    target.tvGallery = finder.castView(view, R.id.tv_gallery, "field 'tvGallery'");
    view = finder.findRequiredView(source, R.id.iv_is_selected, "field 'ivIsSelected'");
    target.ivIsSelected = finder.castView(view, R.id.iv_is_selected, "field 'ivIsSelected'");
    // container is cast to the holder's FrameLayout field, so the view with this ID must be a
    // FrameLayout.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.ivImgLocal = null;
    target.tvGallery = null;
    target.ivIsSelected = null;
    target.container = null;
  }
}

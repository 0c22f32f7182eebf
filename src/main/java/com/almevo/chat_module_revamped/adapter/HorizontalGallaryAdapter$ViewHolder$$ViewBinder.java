/*
 * Binds the gallery row's three views onto a HorizontalGallaryAdapter.ViewHolder by resource ID
 * with ButterKnife, and clears them again on unbind.
 */
package com.almevo.chat_module_revamped.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;

public class HorizontalGallaryAdapter$ViewHolder$$ViewBinder<T extends HorizontalGallaryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks that ID;
    // castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_img_local, "field 'ivImgLocal'");
    target.ivImgLocal = finder.castView(view, R.id.iv_img_local, "field 'ivImgLocal'");
    view = finder.findRequiredView(source, R.id.iv_is_selected, "field 'iv_is_selected'");
    target.iv_is_selected = finder.castView(view, R.id.iv_is_selected, "field 'iv_is_selected'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Nulls every bound field so the holder no longer references its views.
   */
  @Override public void unbind(T target) {
    target.ivImgLocal = null;
    target.iv_is_selected = null;
    target.container = null;
  }
}

/*
 * Copies four views of an AdapterRatingReason.SimpleViewHolder out of a row view by resource id.
 * The title, check image and top layout are cast to their field types. The bottom line is stored
 * as a plain View and needs no cast. unbind nulls all four fields so the holder drops its view
 * references.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterRatingReason$SimpleViewHolder$$ViewBinder<T extends AdapterRatingReason.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.selectedImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.selected_image, "field 'selectedImage'"), R.id.selected_image, "field 'selectedImage'");
    // The field's type is View, so the found view is assigned without castView.
    target.botamLine = (android.view.View) finder.findRequiredView(source, R.id.botam_line, "field 'botamLine'");
    target.topLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.selectedImage = null;
    target.botamLine = null;
    target.topLayout = null;
  }
}

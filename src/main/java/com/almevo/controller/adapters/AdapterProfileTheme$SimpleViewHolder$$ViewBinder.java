/*
 * Copies the circle and tick ImageViews of an AdapterProfileTheme.SimpleViewHolder out of a swatch
 * view by resource id, casting each required view to ImageView. unbind nulls both fields so the
 * holder releases them.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterProfileTheme$SimpleViewHolder$$ViewBinder<T extends AdapterProfileTheme.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.circleImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.circle_image, "field 'circleImage'"), R.id.circle_image, "field 'circleImage'");
    target.tickImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tick_image, "field 'tickImage'"), R.id.tick_image, "field 'tickImage'");
  }

  @Override
  public void unbind(T target) {
    // This mirrors bind field for field.
    target.circleImage = null;
    target.tickImage = null;
  }
}

/*
 * Copies three views of an AdapterProductFeatures.ViewHolder out of a row view by resource id, and
 * clears them again. bind asks the Finder for each required view and casts it to the field's type.
 * unbind nulls the same three fields, so the holder stops referencing the row's views.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterProductFeatures$ViewHolder$$ViewBinder<T extends AdapterProductFeatures.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.featureType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.feature_type, "field 'featureType'"), R.id.feature_type, "field 'featureType'");
    target.featureValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.feature_value, "field 'featureValue'"), R.id.feature_value, "field 'featureValue'");
    target.lineHorizontal = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'"), R.id.line_horizontal, "field 'lineHorizontal'");
  }

  /**
   * This clears exactly the fields that bind set, so any field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.featureType = null;
    target.featureValue = null;
    target.lineHorizontal = null;
  }
}

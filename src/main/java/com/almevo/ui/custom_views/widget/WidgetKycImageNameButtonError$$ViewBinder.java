/*
 * Attaches the five views of a WidgetKycImageNameButtonError to its fields and sends taps on the
 * action icon and on the info container to the target's onClick.
 */
package com.almevo.ui.custom_views.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class WidgetKycImageNameButtonError$$ViewBinder<T extends com.almevo.ui.custom_views.widget.WidgetKycImageNameButtonError> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the five ids must be in the layout, and castView checks its type against the field,
   * for example RoundedImageView for ivPhoto.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_action, "field 'ivAction' and method 'onClick'");
    target.ivAction = finder.castView(view, R.id.iv_action, "field 'ivAction'");
    // Debounced, so a fast double tap on the icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.container_product_selected_info, "field 'containerProductSelectedInfo' and method 'onClick'");
    target.containerProductSelectedInfo = finder.castView(view, R.id.container_product_selected_info, "field 'containerProductSelectedInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
  }

  /**
   * Clears all five bound fields; setUpdefault and setError would throw NullPointerException after
   * this.
   */
  @Override public void unbind(T target) {
    target.ivPhoto = null;
    target.tvName = null;
    target.ivAction = null;
    target.containerProductSelectedInfo = null;
    target.tvError = null;
  }
}

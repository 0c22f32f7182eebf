/*
 * Attaches the seven views of a ViewTextLineError to its fields and sends taps on the container
 * and on the edit-corner view to the target's onClick.
 */
package com.almevo.ui.custom_views.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ViewTextLineError$$ViewBinder<T extends com.almevo.ui.custom_views.widget.ViewTextLineError> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the layout, and castView checks the field's
   * type, so the layout must hold all seven ids with matching view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_selected_text, "field 'tvSelectedText'");
    target.tvSelectedText = finder.castView(view, R.id.tv_selected_text, "field 'tvSelectedText'");
    view = finder.findRequiredView(source, R.id.iv_corner_drawable, "field 'ivCornerDrawable'");
    target.ivCornerDrawable = finder.castView(view, R.id.iv_corner_drawable, "field 'ivCornerDrawable'");
    view = finder.findRequiredView(source, R.id.container_layout, "field 'container_layout' and method 'onClick'");
    target.container_layout = finder.castView(view, R.id.container_layout, "field 'container_layout'");
    // DebouncingOnClickListener ignores another tap that comes before the first one is handled, so
    // a fast double tap on the row posts a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_corner, "field 'tv_edit_corner' and method 'onClick'");
    // tv_edit_corner and line are declared as plain View, so they are assigned without a cast.
    target.tv_edit_corner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
  }

  /**
   * Clears every field the bind step set; any use of these views after unbind throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvHint = null;
    target.tvSelectedText = null;
    target.ivCornerDrawable = null;
    target.container_layout = null;
    target.tv_edit_corner = null;
    target.line = null;
    target.tvError = null;
  }
}

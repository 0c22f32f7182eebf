/*
 * Connects the zoom-crop screen's fields to views in its inflated layout and sends clicks to its
 * onClick. bind looks up each view by resource id, casts it to the field's type and stores it on
 * the target. Four of the views also get a debouncing listener that forwards to
 * target.onClick(View), where the view's id picks the action. unbind clears the same eleven fields
 * so the target no longer holds views, but it leaves the click listeners on the views.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityZoomCrop$$ViewBinder<T extends com.almevo.ui.activites.ActivityZoomCrop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the source, so every id bound here must exist in both layouts that contentViewId can pick.
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    // castView checks the found view against the field's declared type and reuses the same
    // description in its error if the types don't match.
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.crop_overlay, "field 'cropOverlay'");
    target.cropOverlay = finder.castView(view, R.id.crop_overlay, "field 'cropOverlay'");
    view = finder.findRequiredView(source, R.id.iv_rotate_left, "field 'ivRotateLeft' and method 'onClick'");
    target.ivRotateLeft = finder.castView(view, R.id.iv_rotate_left, "field 'ivRotateLeft'");
    // DebouncingOnClickListener drops a click that arrives before the previous one's handler has
    // returned to the main loop, so a burst of taps does not fire twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The view is passed on so onClick can choose the action by its id.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_move_resize_txt, "field 'tvMoveResizeTxt'");
    target.tvMoveResizeTxt = finder.castView(view, R.id.tv_move_resize_txt, "field 'tvMoveResizeTxt'");
    view = finder.findRequiredView(source, R.id.iv_rotate_right, "field 'ivRotateRight' and method 'onClick'");
    target.ivRotateRight = finder.castView(view, R.id.iv_rotate_right, "field 'ivRotateRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.container_rotate_button, "field 'containerRotateButton'");
    target.containerRotateButton = finder.castView(view, R.id.container_rotate_button, "field 'containerRotateButton'");
    view = finder.findRequiredView(source, R.id.iv_header_left, "field 'ivHeaderLeft' and method 'onClick'");
    target.ivHeaderLeft = finder.castView(view, R.id.iv_header_left, "field 'ivHeaderLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rlb_title, "field 'tvRlbTitle'");
    target.tvRlbTitle = finder.castView(view, R.id.tv_rlb_title, "field 'tvRlbTitle'");
    view = finder.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
    target.tvHeaderRight = finder.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.customToolbarHeader = finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be freed with the target; the listeners set in bind
    // stay on the views.
    target.ivPhoto = null;
    target.cropOverlay = null;
    target.ivRotateLeft = null;
    target.tvMoveResizeTxt = null;
    target.ivRotateRight = null;
    target.containerRotateButton = null;
    target.ivHeaderLeft = null;
    target.tvRlbTitle = null;
    target.tvHeaderRight = null;
    target.lineHorizontal = null;
    target.customToolbarHeader = null;
  }
}

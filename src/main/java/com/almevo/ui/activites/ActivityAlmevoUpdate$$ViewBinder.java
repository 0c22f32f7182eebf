/*
 * Binds the update screen's views from the layout into the activity's fields and sends taps on the
 * cancel and proceed buttons to the activity's single onClick handler. unbind clears those field
 * references again.
 */
package com.almevo.ui.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityAlmevoUpdate$$ViewBinder<T extends ActivityAlmevoUpdate> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here, and the quoted text
   * names the field in the error. The click listener is attached to the same view object that is
   * cast into the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onClick'");
    target.buttonCancel = finder.castView(view, R.id.button_cancel, "field 'buttonCancel'");
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
    target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.update_iv, "field 'updateIv'");
    target.updateIv = finder.castView(view, R.id.update_iv, "field 'updateIv'");
    view = finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'");
    target.topLyt = finder.castView(view, R.id.top_lyt, "field 'topLyt'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvMessage = null;
    target.buttonCancel = null;
    target.buttonProceed = null;
    target.updateIv = null;
    target.topLyt = null;
  }
}

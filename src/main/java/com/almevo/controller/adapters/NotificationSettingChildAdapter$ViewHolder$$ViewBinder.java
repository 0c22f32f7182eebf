/*
 * Binds the four row views of a NotificationSettingChildAdapter.ViewHolder to its fields when
 * ButterKnife binds it, and clears them again on unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class NotificationSettingChildAdapter$ViewHolder$$ViewBinder<T extends NotificationSettingChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when no view has this id, with the quoted field name in the message;
    // castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.page_name, "field 'pageName'");
    target.pageName = finder.castView(view, R.id.page_name, "field 'pageName'");
    view = finder.findRequiredView(source, R.id.check_status, "field 'checkStatus'");
    target.checkStatus = finder.castView(view, R.id.check_status, "field 'checkStatus'");
    view = finder.findRequiredView(source, R.id.page_button, "field 'pageButton'");
    target.pageButton = finder.castView(view, R.id.page_button, "field 'pageButton'");
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
  }

  @Override public void unbind(T target) {
    // Clearing each field lets the holder drop its view references once unbound.
    target.pageName = null;
    target.checkStatus = null;
    target.pageButton = null;
    target.lineHorizontal = null;
  }
}

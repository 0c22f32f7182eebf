/*
 * Binds the four row views of a NotificationListAdapter.SimpleViewHolder to its fields when
 * ButterKnife binds it, and clears those fields on unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class NotificationListAdapter$SimpleViewHolder$$ViewBinder<T extends NotificationListAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, and the quoted field name
    // goes into that error message; castView then casts to the field's declared type.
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
    // Nulling every field lets the holder stop referencing the views once unbound.
    target.pageName = null;
    target.checkStatus = null;
    target.pageButton = null;
    target.lineHorizontal = null;
  }
}

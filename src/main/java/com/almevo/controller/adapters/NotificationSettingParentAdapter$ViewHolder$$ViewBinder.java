/*
 * Binds the nested RecyclerView and the header TextView of a
 * NotificationSettingParentAdapter.ViewHolder to its fields, and nulls both on unbind.
 */
package com.almevo.controller.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class NotificationSettingParentAdapter$ViewHolder$$ViewBinder<T extends NotificationSettingParentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing; castView casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.recyclerView_email, "field 'recyclerViewEmail'");
    target.recyclerViewEmail = finder.castView(view, R.id.recyclerView_email, "field 'recyclerViewEmail'");
    view = finder.findRequiredView(source, R.id.textView_header, "field 'textViewHeader'");
    target.textViewHeader = finder.castView(view, R.id.textView_header, "field 'textViewHeader'");
  }

  @Override public void unbind(T target) {
    target.recyclerViewEmail = null;
    target.textViewHeader = null;
  }
}

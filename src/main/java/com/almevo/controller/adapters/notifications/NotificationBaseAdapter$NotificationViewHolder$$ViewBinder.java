/*
 * Connects a plain notification-row holder to its views. The required views are looked up by id
 * and cast to their field types, and lookup fails with the field's name if one is missing. The
 * unread indicator is optional and may stay null. unbind nulls every field that bind set.
 */
package com.almevo.controller.adapters.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class NotificationBaseAdapter$NotificationViewHolder$$ViewBinder<T extends NotificationBaseAdapter.NotificationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_image, "field 'iconImage'");
    target.iconImage = finder.castView(view, R.id.icon_image, "field 'iconImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.parent_lyt, "field 'parent_lyt'");
    target.parent_lyt = finder.castView(view, R.id.parent_lyt, "field 'parent_lyt'");
    // An optional lookup, so rows whose layout has no unread marker still bind.
    view = finder.findOptionalView(source, R.id.iv_unread_indicator, null);
    target.iv_unread_indicator = view;
  }

  @Override public void unbind(T target) {
    target.iconImage = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvMessage = null;
    target.parent_lyt = null;
    target.iv_unread_indicator = null;
  }
}

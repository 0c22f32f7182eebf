/*
 * Connects an action-row holder to its views. bind finds each view by id in the source and casts
 * it to the type of the field it fills. A missing required view makes the finder fail with a
 * message that names the field. The unread indicator is looked up as optional, so it stays null
 * when the layout lacks it. unbind clears every reference that bind set.
 */
package com.almevo.controller.adapters.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class NotificationBaseAdapter$NotificationActionViewHolder$$ViewBinder<T extends NotificationBaseAdapter.NotificationActionViewHolder> implements ButterKnife.ViewBinder<T> {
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
    // The action label is the one view this binder sets that the plain-row binder does not.
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");
    view = finder.findRequiredView(source, R.id.parent_lyt, "field 'parent_lyt'");
    target.parent_lyt = finder.castView(view, R.id.parent_lyt, "field 'parent_lyt'");
    // Passing null as the description makes the lookup optional, so no error is raised for this
    // view.
    view = finder.findOptionalView(source, R.id.iv_unread_indicator, null);
    target.iv_unread_indicator = view;
  }

  /**
   * Nulling each field drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.iconImage = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvMessage = null;
    target.tvAction = null;
    target.parent_lyt = null;
    target.iv_unread_indicator = null;
  }
}

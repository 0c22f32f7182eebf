/*
 * Binds the reason text, tick image and divider of a report-reason row to its ViewHolder and
 * clears them again on unbind.
 */
package com.almevo.chat_module_revamped.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterReportResons$ViewHolder$$ViewBinder<T extends AdapterReportResons.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.iv_is_selected, "field 'ivIsSelected'");
    target.ivIsSelected = finder.castView(view, R.id.iv_is_selected, "field 'ivIsSelected'");
    view = finder.findRequiredView(source, R.id.view_line_horizontal, "field 'view_line_horizontal'");
    // No cast is needed because the holder field is a plain View. The lookup still throws if the
    // ID is absent.
    target.view_line_horizontal = view;
  }

  @Override public void unbind(T target) {
    target.tvReason = null;
    target.ivIsSelected = null;
    target.view_line_horizontal = null;
  }
}

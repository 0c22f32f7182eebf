/*
 * Fills AdapterCategorySelection.ViewHolder: bind finds the reason text, the selection icon and
 * the horizontal divider layout in source by id, casts each to its field type and assigns it.
 * unbind resets the three fields to null. A missing id makes findRequiredView fail with the quoted
 * field description.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterCategorySelection$ViewHolder$$ViewBinder<T extends AdapterCategorySelection.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.iv_is_selected, "field 'ivIsSelected'");
    target.ivIsSelected = finder.castView(view, R.id.iv_is_selected, "field 'ivIsSelected'");
    view = finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
    target.lineHorizontal = finder.castView(view, R.id.line_horizontal, "field 'lineHorizontal'");
  }

  @Override public void unbind(T target) {
    target.tvReason = null;
    target.ivIsSelected = null;
    target.lineHorizontal = null;
  }
}

/*
 * Attaches a suggested-topic row holder to its four views by resource id: the topic label, a
 * trailing icon, the clickable container and the divider; unbind nulls all four.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterSuggestedTopics$ViewHolder$$ViewBinder<T extends AdapterSuggestedTopics.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_name, "field 'topicName'");
    target.topicName = finder.castView(view, R.id.topic_name, "field 'topicName'");
    view = finder.findRequiredView(source, R.id.hint_drawable_right, "field 'hintDrawableRight'");
    target.hintDrawableRight = finder.castView(view, R.id.hint_drawable_right, "field 'hintDrawableRight'");
    // The container is cast to LinearLayout, matching the holder's field type.
    view = finder.findRequiredView(source, R.id.result_ll, "field 'resultLl'");
    target.resultLl = finder.castView(view, R.id.result_ll, "field 'resultLl'");
    // The divider field is declared as a plain View, so the found view is assigned directly with
    // no castView step.
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.lineView = view;
  }

  @Override public void unbind(T target) {
    target.topicName = null;
    target.hintDrawableRight = null;
    target.resultLl = null;
    target.lineView = null;
  }
}

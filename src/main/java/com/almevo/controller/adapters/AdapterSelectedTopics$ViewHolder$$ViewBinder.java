/*
 * Fills the three view fields of an AdapterSelectedTopics row holder from the row's views, and
 * clears them again on unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterSelectedTopics$ViewHolder$$ViewBinder<T extends AdapterSelectedTopics.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error quoting the field name if the id is missing, so a row
    // layout without remove_topic, topic_tv or main_content fails here.
    view = finder.findRequiredView(source, R.id.remove_topic, "field 'removeTopic'");
    target.removeTopic = finder.castView(view, R.id.remove_topic, "field 'removeTopic'");
    view = finder.findRequiredView(source, R.id.topic_tv, "field 'topicTv'");
    target.topicTv = finder.castView(view, R.id.topic_tv, "field 'topicTv'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
  }

  /**
   * Drops the references so the holder no longer points at the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.removeTopic = null;
    target.topicTv = null;
    target.mainContent = null;
  }
}

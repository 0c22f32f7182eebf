/*
 * Binds the pre-text row's TextView onto HorizontalPreTextForChatAdapter.ViewHolder with
 * ButterKnife; binding fails with an error naming the field if the layout lacks tv_pre_text, and
 * unbind clears the field.
 */
package com.almevo.chat_module_revamped.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class HorizontalPreTextForChatAdapter$ViewHolder$$ViewBinder<T extends HorizontalPreTextForChatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pre_text, "field 'tv_pre_text'");
    target.tv_pre_text = finder.castView(view, R.id.tv_pre_text, "field 'tv_pre_text'");
  }

  @Override public void unbind(T target) {
    target.tv_pre_text = null;
  }
}

/*
 * Binds the single required container_chat_message view into the target's containerChatMessage
 * field, failing if the inflated layout lacks that id. unbind clears the field so the target drops
 * the reference.
 */
package com.almevo.chat_module_revamped.ui.custumView;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewContainerChatMessages$$ViewBinder<T extends ViewContainerChatMessages> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.containerChatMessage = finder.castView(finder.findRequiredView(source, R.id.container_chat_message, "field 'containerChatMessage'"), R.id.container_chat_message, "field 'containerChatMessage'");
  }

  @Override public void unbind(T target) {
    target.containerChatMessage = null;
  }
}

/*
 * Binds ActivityChatUserList's back button and chat list into the activity and clears them on
 * unbind, as that class's ButterKnife binder. The back button calls the argument-free onClick().
 * The floating search button gets no field, only a debounced click handler that calls onFabClick.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityChatUserList$$ViewBinder<T extends ActivityChatUserList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.recyclerViewChatListing = finder.castView(finder.findRequiredView(source, R.id.recyclerView_chat_listing, "field 'recyclerViewChatListing'"), R.id.recyclerView_chat_listing, "field 'recyclerViewChatListing'");
    // No field is assigned for this view, so unbind has nothing to clear for it, and its click
    // handler stays on the view.
    view = finder.findRequiredView(source, R.id.fab_search_shops_chat, "method 'onFabClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFabClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.recyclerViewChatListing = null;
  }
}

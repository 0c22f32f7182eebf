/*
 * Binds the chat search screen's views into an ActivityChatSearch instance and clears them again,
 * as the ButterKnife binder for that class. bind looks up seven required views by id and assigns
 * each to the target's matching field. Both image buttons send their clicks to the target's single
 * onClick(View) handler. unbind nulls the same seven fields.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityChatSearch$$ViewBinder<T extends ActivityChatSearch> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field and method if the layout has no view
    // with this id, so every id used here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_chat_back, "field 'ivChatBack' and method 'onClick'");
    target.ivChatBack = finder.castView(view, R.id.iv_chat_back, "field 'ivChatBack'");
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap on the back button
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.edtShopSearch = finder.castView(finder.findRequiredView(source, R.id.edt_shop_search, "field 'edtShopSearch'"), R.id.edt_shop_search, "field 'edtShopSearch'");
    // This button shares the back button's onClick(View), which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.iv_chat_search_shops, "field 'ivChatSearchShops' and method 'onClick'");
    target.ivChatSearchShops = finder.castView(view, R.id.iv_chat_search_shops, "field 'ivChatSearchShops'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recyclerQuickContacts = finder.castView(finder.findRequiredView(source, R.id.recycler_quick_contacts, "field 'recyclerQuickContacts'"), R.id.recycler_quick_contacts, "field 'recyclerQuickContacts'");
    target.containerQuickContacts = finder.castView(finder.findRequiredView(source, R.id.container_quick_contacts, "field 'containerQuickContacts'"), R.id.container_quick_contacts, "field 'containerQuickContacts'");
    target.tvNoMatchesFound = finder.castView(finder.findRequiredView(source, R.id.tv_no_matches_found, "field 'tvNoMatchesFound'"), R.id.tv_no_matches_found, "field 'tvNoMatchesFound'");
    target.rcyclerViewSearchedShops = finder.castView(finder.findRequiredView(source, R.id.rcycler_view_searched_shops, "field 'rcyclerViewSearchedShops'"), R.id.rcycler_view_searched_shops, "field 'rcyclerViewSearchedShops'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.ivChatBack = null;
    target.edtShopSearch = null;
    target.ivChatSearchShops = null;
    target.recyclerQuickContacts = null;
    target.containerQuickContacts = null;
    target.tvNoMatchesFound = null;
    target.rcyclerViewSearchedShops = null;
  }
}

/*
 * Looks up every view the share bottom sheet's layout must contain, stores each in the matching
 * field of the target, and sends clicks on five of them to the target's single onClick method.
 * bind resolves the views from the source view through ButterKnife's Finder, and unbind sets the
 * same thirteen fields back to null. bind must run before the target reads any of these fields.
 */
package com.almevo.chat_module_revamped.ui.bottomsheetDialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class BottomSheetDialogShareAdressMobileLocation$$ViewBinder<T extends com.almevo.chat_module_revamped.ui.bottomsheetDialogs.BottomSheetDialogShareAdressMobileLocation> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, with the quoted description in its message, if an id is absent from
   * the layout, so the layout must hold all thirteen ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is both stored in the field and given a click listener, so its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.tv_select_to_share, "field 'tvSelectToShare' and method 'onClick'");
    target.tvSelectToShare = finder.castView(view, R.id.tv_select_to_share, "field 'tvSelectToShare'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_adresses, "field 'recyclerViewAdresses'");
    target.recyclerViewAdresses = finder.castView(view, R.id.recycler_view_adresses, "field 'recyclerViewAdresses'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.iv_phone_is_selected, "field 'ivPhoneIsSelected'");
    target.ivPhoneIsSelected = finder.castView(view, R.id.iv_phone_is_selected, "field 'ivPhoneIsSelected'");
    view = finder.findRequiredView(source, R.id.container_tv_phone, "field 'containerTvPhone' and method 'onClick'");
    target.containerTvPhone = finder.castView(view, R.id.container_tv_phone, "field 'containerTvPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The line views are declared as plain View, so no cast is needed and the found view is
    // assigned directly.
    view = finder.findRequiredView(source, R.id.line_address, "field 'lineAddress'");
    target.lineAddress = view;
    view = finder.findRequiredView(source, R.id.container_address_text, "field 'containerAddressText' and method 'onClick'");
    target.containerAddressText = finder.castView(view, R.id.container_address_text, "field 'containerAddressText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.line_mobile, "field 'lineMobile'");
    target.lineMobile = view;
    view = finder.findRequiredView(source, R.id.container_mobile_text, "field 'containerMobileText' and method 'onClick'");
    target.containerMobileText = finder.castView(view, R.id.container_mobile_text, "field 'containerMobileText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.line_location, "field 'lineLocation'");
    target.lineLocation = view;
    view = finder.findRequiredView(source, R.id.container_location_text, "field 'containerLocationText' and method 'onClick'");
    target.containerLocationText = finder.castView(view, R.id.container_location_text, "field 'containerLocationText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The view with id container goes into chat_dummy_header_view; castView fails if that view is
    // not the field's header type.
    view = finder.findRequiredView(source, R.id.container, "field 'chat_dummy_header_view'");
    target.chat_dummy_header_view = finder.castView(view, R.id.container, "field 'chat_dummy_header_view'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvSelectToShare = null;
    target.recyclerViewAdresses = null;
    target.tvPhone = null;
    target.ivPhoneIsSelected = null;
    target.containerTvPhone = null;
    target.lineAddress = null;
    target.containerAddressText = null;
    target.lineMobile = null;
    target.containerMobileText = null;
    target.lineLocation = null;
    target.containerLocationText = null;
    target.tabs = null;
    target.chat_dummy_header_view = null;
  }
}

/*
 * Connects FragmentShops to its views. bind looks up each view by id in source through the Finder,
 * casts it to the field's type, stores it on the fragment and attaches the filter button's click
 * handler. A required lookup fails at bind time if the id is absent. The quoted strings only
 * describe the field or method in the error raised when a lookup or cast fails. unbind clears the
 * same eleven fields.
 */
package com.almevo.ui.fragments.listing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * The type bound on T lets bind and unbind write the fragment's package-private view fields
 * directly.
 */
public class FragmentShops$$ViewBinder<T extends FragmentShops> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_shops, "field 'recyclerViewShops'");
    target.recyclerViewShops = finder.castView(view, R.id.recyclerView_shops, "field 'recyclerViewShops'");
    view = finder.findRequiredView(source, R.id.page_counter_shop_tv, "field 'pageCounterShopTv'");
    target.pageCounterShopTv = finder.castView(view, R.id.page_counter_shop_tv, "field 'pageCounterShopTv'");
    // This one lookup feeds both the field and the click listener, so its description names both
    // of them.
    view = finder.findRequiredView(source, R.id.filter_shop_button, "field 'filterShopButton' and method 'onClick'");
    target.filterShopButton = finder.castView(view, R.id.filter_shop_button, "field 'filterShopButton'");
    // The debouncing listener drops further clicks until its reset runs on the next main-thread
    // pass, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.filter_circle, "field 'filterCircle'");
    target.filterCircle = finder.castView(view, R.id.filter_circle, "field 'filterCircle'");
    view = finder.findRequiredView(source, R.id.filter_count_value, "field 'filterCountValue'");
    target.filterCountValue = finder.castView(view, R.id.filter_count_value, "field 'filterCountValue'");
    view = finder.findRequiredView(source, R.id.filter_count_rl, "field 'filterCountRl'");
    target.filterCountRl = finder.castView(view, R.id.filter_count_rl, "field 'filterCountRl'");
    view = finder.findRequiredView(source, R.id.filter_shop_fl, "field 'filterShopFl'");
    target.filterShopFl = finder.castView(view, R.id.filter_shop_fl, "field 'filterShopFl'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'");
    target.fullscreenloader = finder.castView(view, R.id.fullscreenloader, "field 'fullscreenloader'");
    view = finder.findRequiredView(source, R.id.empty_state_message, "field 'emptyStateMessage'");
    target.emptyStateMessage = finder.castView(view, R.id.empty_state_message, "field 'emptyStateMessage'");
    view = finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
    target.emptyImage = finder.castView(view, R.id.empty_image, "field 'emptyImage'");
  }

  /**
   * Clears every view reference set in bind so the fragment stops holding the views; fragment code
   * must not touch these fields after this runs.
   */
  @Override
  public void unbind(T target) {
    target.recyclerViewShops = null;
    target.pageCounterShopTv = null;
    target.filterShopButton = null;
    target.filterCircle = null;
    target.filterCountValue = null;
    target.filterCountRl = null;
    target.filterShopFl = null;
    target.emptyView = null;
    target.fullscreenloader = null;
    target.emptyStateMessage = null;
    target.emptyImage = null;
  }
}

/*
 * Looks up the icon, title and nested RecyclerView of an AdapterShopAnalytics row and stores them
 * in the holder's fields, then nulls them on unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterShopAnalytics$ViewHolder$$ViewBinder<T extends AdapterShopAnalytics.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws an error quoting the field name if the id is missing, and castView throws
    // if the view is not of the field's type, for example if recyclerView_for_section_child is not
    // a RecyclerView.
    view = finder.findRequiredView(source, R.id.iv_shop_analytic_section, "field 'ivShopAnalyticSection'");
    target.ivShopAnalyticSection = finder.castView(view, R.id.iv_shop_analytic_section, "field 'ivShopAnalyticSection'");
    view = finder.findRequiredView(source, R.id.tv_shop_analytic_section, "field 'tvShopAnalyticSection'");
    target.tvShopAnalyticSection = finder.castView(view, R.id.tv_shop_analytic_section, "field 'tvShopAnalyticSection'");
    view = finder.findRequiredView(source, R.id.recyclerView_for_section_child, "field 'recyclerViewForSectionChild'");
    target.recyclerViewForSectionChild = finder.castView(view, R.id.recyclerView_for_section_child, "field 'recyclerViewForSectionChild'");
  }

  /**
   * Clears all three references once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.ivShopAnalyticSection = null;
    target.tvShopAnalyticSection = null;
    target.recyclerViewForSectionChild = null;
  }
}

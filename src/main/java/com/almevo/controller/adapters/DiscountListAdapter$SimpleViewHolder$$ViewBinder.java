/*
 * Connects DiscountListAdapter.SimpleViewHolder to its discount row layout. bind finds the value
 * text, the selection icon and the row container by id, casts each to its field type and stores
 * it. unbind nulls the three fields so the holder drops the views.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class DiscountListAdapter$SimpleViewHolder$$ViewBinder<T extends DiscountListAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field text if view_item_discount_filter lacks the id.
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.iv_discount_selection, "field 'ivDiscountSelection'");
    target.ivDiscountSelection = finder.castView(view, R.id.iv_discount_selection, "field 'ivDiscountSelection'");
    view = finder.findRequiredView(source, R.id.discount_ll, "field 'discountLl'");
    target.discountLl = finder.castView(view, R.id.discount_ll, "field 'discountLl'");
  }

  @Override
  public void unbind(T target) {
    target.tvValue = null;
    target.ivDiscountSelection = null;
    target.discountLl = null;
  }
}

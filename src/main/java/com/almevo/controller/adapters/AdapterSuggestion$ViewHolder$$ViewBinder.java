/*
 * Connects each view field of AdapterSuggestion.ViewHolder to its view in an inflated suggestion
 * row, and releases them again. ButterKnife finds this class by the holder's name plus the
 * $$ViewBinder suffix. It calls bind with a Finder and the source to search, and calls unbind when
 * the holder lets go of its views. bind has to run before AdapterSuggestion reads any holder
 * field, because every field starts out null.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterSuggestion$ViewHolder$$ViewBinder<T extends AdapterSuggestion.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one id in source and stores the view in the matching field.
   * findRequiredView fails when the id is absent, and castView fails when the view is not of the
   * field's type; both name the field in their message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.hint_drawable_left, "field 'hintDrawableLeft'");
    target.hintDrawableLeft = finder.castView(view, R.id.hint_drawable_left, "field 'hintDrawableLeft'");
    view = finder.findRequiredView(source, R.id.hint_name, "field 'hintName'");
    target.hintName = finder.castView(view, R.id.hint_name, "field 'hintName'");
    view = finder.findRequiredView(source, R.id.hint_name_sub, "field 'hintNameSub'");
    target.hintNameSub = finder.castView(view, R.id.hint_name_sub, "field 'hintNameSub'");
    view = finder.findRequiredView(source, R.id.hint_drawable_right, "field 'hintDrawableRight'");
    target.hintDrawableRight = finder.castView(view, R.id.hint_drawable_right, "field 'hintDrawableRight'");
    view = finder.findRequiredView(source, R.id.result_value_tv, "field 'resultValueTv'");
    target.resultValueTv = finder.castView(view, R.id.result_value_tv, "field 'resultValueTv'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is declared as a plain View, so it needs no cast.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.shop_drawable_left, "field 'shopDrawableLeft'");
    target.shopDrawableLeft = finder.castView(view, R.id.shop_drawable_left, "field 'shopDrawableLeft'");
    view = finder.findRequiredView(source, R.id.result_ll, "field 'resultLl'");
    target.resultLl = finder.castView(view, R.id.result_ll, "field 'resultLl'");
    view = finder.findRequiredView(source, R.id.rating_tv, "field 'ratingTv'");
    target.ratingTv = finder.castView(view, R.id.rating_tv, "field 'ratingTv'");
    view = finder.findRequiredView(source, R.id.seller_name_empty_tv, "field 'sellerNameEmptyTv'");
    target.sellerNameEmptyTv = finder.castView(view, R.id.seller_name_empty_tv, "field 'sellerNameEmptyTv'");
    view = finder.findRequiredView(source, R.id.shop_drawable_rl, "field 'shopDrawableRl'");
    target.shopDrawableRl = finder.castView(view, R.id.shop_drawable_rl, "field 'shopDrawableRl'");
  }

  @Override public void unbind(T target) {
    // Clears all twelve fields that bind assigned, so the holder stops referring to the row's
    // views.
    target.header = null;
    target.hintDrawableLeft = null;
    target.hintName = null;
    target.hintNameSub = null;
    target.hintDrawableRight = null;
    target.resultValueTv = null;
    target.lineView = null;
    target.shopDrawableLeft = null;
    target.resultLl = null;
    target.ratingTv = null;
    target.sellerNameEmptyTv = null;
    target.shopDrawableRl = null;
  }
}

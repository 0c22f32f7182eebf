/*
 * Copies nine views of an AdapterRecentSearch.ViewHolder out of a recent-search row by resource
 * id, so bindSuggestion can reach them without lookups. Each required view is cast by the Finder
 * to its field's type. The shop image is a RoundedImageView from the roundedimageview library, and
 * the line view is kept as a plain View. unbind nulls every field that bind set, so a detached
 * holder keeps no references to the row's views. A missing id or a view of the wrong type makes
 * bind fail through the Finder before the row is used.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;

public class AdapterRecentSearch$ViewHolder$$ViewBinder<T extends AdapterRecentSearch.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.hintDrawableLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hint_drawable_left, "field 'hintDrawableLeft'"), R.id.hint_drawable_left, "field 'hintDrawableLeft'");
    // The cast requires the layout to declare this id as a RoundedImageView or a subclass of it.
    target.shopDrawableLeft = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.shop_drawable_left, "field 'shopDrawableLeft'"), R.id.shop_drawable_left, "field 'shopDrawableLeft'");
    target.hintName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hint_name, "field 'hintName'"), R.id.hint_name, "field 'hintName'");
    target.hintNameSub = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hint_name_sub, "field 'hintNameSub'"), R.id.hint_name_sub, "field 'hintNameSub'");
    target.hintDrawableRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hint_drawable_right, "field 'hintDrawableRight'"), R.id.hint_drawable_right, "field 'hintDrawableRight'");
    target.resultLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.result_ll, "field 'resultLl'"), R.id.result_ll, "field 'resultLl'");
    // The field's type is View, so the found view is assigned without castView.
    target.lineView = (android.view.View) finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.sellerNameEmptyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.seller_name_empty_tv, "field 'sellerNameEmptyTv'"), R.id.seller_name_empty_tv, "field 'sellerNameEmptyTv'");
    target.shopDrawableRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.shop_drawable_rl, "field 'shopDrawableRl'"), R.id.shop_drawable_rl, "field 'shopDrawableRl'");
  }

  @Override
  public void unbind(T target) {
    // All nine fields set in bind are cleared here.
    target.hintDrawableLeft = null;
    target.shopDrawableLeft = null;
    target.hintName = null;
    target.hintNameSub = null;
    target.hintDrawableRight = null;
    target.resultLl = null;
    target.lineView = null;
    target.sellerNameEmptyTv = null;
    target.shopDrawableRl = null;
  }
}

/*
 * Fills the seven view fields of a coupon row holder: for each id it finds the required view in
 * the source and casts it to the field's declared type, and unbind sets every field back to null.
 * The text passed with each lookup names the field, so a layout missing one of these ids fails the
 * bind with an error naming that field.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterPdpCoupons$SimpleViewHolder$$ViewBinder<T extends AdapterPdpCoupons.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.or_layout, "field 'orLayout'");
    target.orLayout = finder.castView(view, R.id.or_layout, "field 'orLayout'");
    view = finder.findRequiredView(source, R.id.coupon_type_image, "field 'couponTypeImage'");
    target.couponTypeImage = finder.castView(view, R.id.coupon_type_image, "field 'couponTypeImage'");
    view = finder.findRequiredView(source, R.id.tv_copon_name, "field 'tvCoponName'");
    target.tvCoponName = finder.castView(view, R.id.tv_copon_name, "field 'tvCoponName'");
    view = finder.findRequiredView(source, R.id.tv_copon_discount, "field 'tvCoponDiscount'");
    target.tvCoponDiscount = finder.castView(view, R.id.tv_copon_discount, "field 'tvCoponDiscount'");
    view = finder.findRequiredView(source, R.id.tv_copon_link, "field 'tvCoponLink'");
    target.tvCoponLink = finder.castView(view, R.id.tv_copon_link, "field 'tvCoponLink'");
    view = finder.findRequiredView(source, R.id.select_iv, "field 'selectIv'");
    target.selectIv = finder.castView(view, R.id.select_iv, "field 'selectIv'");
    view = finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'");
    target.topLyt = finder.castView(view, R.id.top_lyt, "field 'topLyt'");
  }

  /**
   * Nulling the fields drops the holder's references to the views once they are no longer bound.
   */
  @Override
  public void unbind(T target) {
    target.orLayout = null;
    target.couponTypeImage = null;
    target.tvCoponName = null;
    target.tvCoponDiscount = null;
    target.tvCoponLink = null;
    target.selectIv = null;
    target.topLyt = null;
  }
}

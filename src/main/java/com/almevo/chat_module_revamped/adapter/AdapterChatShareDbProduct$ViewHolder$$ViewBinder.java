/*
 * Connects the five views of a shared-product row to the matching
 * AdapterChatShareDbProduct.ViewHolder fields, and releases them. bind looks up each ID on the
 * source with findRequiredView, which throws if the layout lacks it. castView then assigns the
 * view as the field's declared type, such as SquareImageView or LinearLayout. unbind sets all five
 * fields to null.
 */
package com.almevo.chat_module_revamped.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.ui.custom_views.SquareImageView;

public class AdapterChatShareDbProduct$ViewHolder$$ViewBinder<T extends com.almevo.chat_module_revamped.adapter.AdapterChatShareDbProduct.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    target.ivProductFullImg = finder.castView(view, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    view = finder.findRequiredView(source, R.id.image_selected, "field 'imageSelected'");
    target.imageSelected = finder.castView(view, R.id.image_selected, "field 'imageSelected'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'");
    target.containerProduct = finder.castView(view, R.id.container_product, "field 'containerProduct'");
  }

  /**
   * After this, the holder's fields are null, so the adapter's fill method must not be called on
   * it again.
   */
  @Override public void unbind(T target) {
    target.ivProductFullImg = null;
    target.imageSelected = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.containerProduct = null;
  }
}

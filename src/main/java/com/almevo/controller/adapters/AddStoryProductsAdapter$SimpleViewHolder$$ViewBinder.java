/*
 * Connects the six views of an add-story product card to AddStoryProductsAdapter.SimpleViewHolder:
 * the image, name, price, the tappable container, the favourite button and the top layout. It
 * clears them again on unbind. The holder's constructor runs this binding, so the adapter can read
 * these fields as soon as the holder exists.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.ui.custom_views.SquareImageView;

public class AddStoryProductsAdapter$SimpleViewHolder$$ViewBinder<T extends AddStoryProductsAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each step finds the view by id and fails with an error naming the field if the layout lacks
    // it. castView then converts the view to the field's type. ivProductFullImg becomes a
    // SquareImageView, so the layout must use that class for this id.
    view = (View) finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    ((AddStoryProductsAdapter.SimpleViewHolder) target).ivProductFullImg = finder.castView(view, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    ((AddStoryProductsAdapter.SimpleViewHolder) target).tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = (View) finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    ((AddStoryProductsAdapter.SimpleViewHolder) target).tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = (View) finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'");
    ((AddStoryProductsAdapter.SimpleViewHolder) target).containerProduct = finder.castView(view, R.id.container_product, "field 'containerProduct'");
    // button_fav is cast to ImageButton and top_lyt to LinearLayout, as their fields declare.
    view = (View) finder.findRequiredView(source, R.id.button_fav, "field 'button_fav'");
    ((AddStoryProductsAdapter.SimpleViewHolder) target).button_fav = finder.castView(view, R.id.button_fav, "field 'button_fav'");
    view = (View) finder.findRequiredView(source, R.id.top_lyt, "field 'top_lyt'");
    ((AddStoryProductsAdapter.SimpleViewHolder) target).top_lyt = finder.castView(view, R.id.top_lyt, "field 'top_lyt'");
  }

  /**
   * Nulls all six fields, so the holder stops referencing the card's views.
   */
  @Override public void unbind(T target) {
    ((AddStoryProductsAdapter.SimpleViewHolder) target).ivProductFullImg = null;
    ((AddStoryProductsAdapter.SimpleViewHolder) target).tvProductName = null;
    ((AddStoryProductsAdapter.SimpleViewHolder) target).tvProductPrice = null;
    ((AddStoryProductsAdapter.SimpleViewHolder) target).containerProduct = null;
    ((AddStoryProductsAdapter.SimpleViewHolder) target).button_fav = null;
    ((AddStoryProductsAdapter.SimpleViewHolder) target).top_lyt = null;
  }
}

/*
 * Attaches the four row views of AdapterCategoryAddProduct.ViewHolder: the icon image, the name,
 * the shimmer container and the selected marker. bind looks each one up by id in source, casts it
 * to the holder field's type and assigns it, and unbind sets all four back to null.
 * findRequiredView fails when a view id is absent from the row layout, naming the field from the
 * quoted description.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.almevo.R;

public class AdapterCategoryAddProduct$ViewHolder$$ViewBinder<T extends AdapterCategoryAddProduct.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'");
    target.shimmerViewContainer = finder.castView(view, R.id.shimmer_view_container, "field 'shimmerViewContainer'");
    view = finder.findRequiredView(source, R.id.cb_is_selected, "field 'cb_is_selected'");
    target.cb_is_selected = finder.castView(view, R.id.cb_is_selected, "field 'cb_is_selected'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.categoryName = null;
    target.shimmerViewContainer = null;
    target.cb_is_selected = null;
  }
}

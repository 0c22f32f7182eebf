/*
 * Wires the featured shop card holder's seven fields to the views of its layout. bind looks each
 * view up by id as a required view, which fails at once if the layout lacks one, and casts it to
 * the field's declared type; unbind sets every one of those fields back to null.
 */
package com.almevo.controller.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeaturedShopsAdapterRecyclerView$ViewHolder$$ViewBinder<T extends FeaturedShopsAdapterRecyclerView.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.profile_empty_tv, "field 'profileEmptyTv'");
    target.profileEmptyTv = finder.castView(view, R.id.profile_empty_tv, "field 'profileEmptyTv'");
    view = finder.findRequiredView(source, R.id.profile_name_tv, "field 'profileNameTv'");
    target.profileNameTv = finder.castView(view, R.id.profile_name_tv, "field 'profileNameTv'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.rating_tv, "field 'ratingTv'");
    target.ratingTv = finder.castView(view, R.id.rating_tv, "field 'ratingTv'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    // parentLyt is the card's clickable root, which the adapter tags with its Shop.
    view = finder.findRequiredView(source, R.id.parent_lyt, "field 'parentLyt'");
    target.parentLyt = finder.castView(view, R.id.parent_lyt, "field 'parentLyt'");
  }

  /**
   * Clears the same seven fields bind set, so the holder releases its views.
   */
  @Override public void unbind(T target) {
    target.profileImage = null;
    target.profileEmptyTv = null;
    target.profileNameTv = null;
    target.cityTv = null;
    target.ratingTv = null;
    target.imageview = null;
    target.parentLyt = null;
  }
}

/*
 * Connects ActivitySellerCoupons to its layout through ButterKnife. bind looks up seven views by
 * id in the given source, casts each to the field's type and stores it on the target. unbind sets
 * the same seven fields back to null. No click listeners are set here, so the activity wires up
 * its own behaviour.
 */
package com.almevo.ui.activites.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivitySellerCoupons$$ViewBinder<T extends ActivitySellerCoupons> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout has no view with this
    // id, so every id below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
    target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    target.loadmoreLyt = finder.castView(view, R.id.loadmore_lyt, "field 'loadmoreLyt'");
    view = finder.findRequiredView(source, R.id.empty_image, "field 'emptyImage'");
    target.emptyImage = finder.castView(view, R.id.empty_image, "field 'emptyImage'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.lyt_empty, "field 'lytEmpty'");
    target.lytEmpty = finder.castView(view, R.id.lyt_empty, "field 'lytEmpty'");
    view = finder.findRequiredView(source, R.id.message_sub_title, "field 'messageSubTitle'");
    target.messageSubTitle = finder.castView(view, R.id.message_sub_title, "field 'messageSubTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only the references held by the target are cleared; the views themselves are left untouched.
    target.messageTitle = null;
    target.recyclerView = null;
    target.loadmoreLyt = null;
    target.emptyImage = null;
    target.emptyTv = null;
    target.lytEmpty = null;
    target.messageSubTitle = null;
  }
}

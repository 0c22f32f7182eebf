/*
 * Fills and clears the eight view fields of AdapterParclledAddress.SimpleViewHolder for
 * ButterKnife. bind finds each view by its id in the inflated row, casts it to the field's
 * declared type and assigns it. unbind sets all eight fields back to null, so the holder drops its
 * view references.
 */
package com.almevo.controller.adapters.shop_setup;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterParclledAddress$SimpleViewHolder$$ViewBinder<T extends AdapterParclledAddress.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field description when the row layout lacks
    // that id, so the layout must contain all eight ids.
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.text_serviceble, "field 'textServiceble'");
    target.textServiceble = finder.castView(view, R.id.text_serviceble, "field 'textServiceble'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.text_address_one, "field 'textAddressOne'");
    target.textAddressOne = finder.castView(view, R.id.text_address_one, "field 'textAddressOne'");
    view = finder.findRequiredView(source, R.id.text_city_state, "field 'textCityState'");
    target.textCityState = finder.castView(view, R.id.text_city_state, "field 'textCityState'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
    target.textPhone = finder.castView(view, R.id.text_phone, "field 'textPhone'");
    view = finder.findRequiredView(source, R.id.image_selected, "field 'imageSelected'");
    target.imageSelected = finder.castView(view, R.id.image_selected, "field 'imageSelected'");
    view = finder.findRequiredView(source, R.id.edit_button, "field 'editButton'");
    target.editButton = finder.castView(view, R.id.edit_button, "field 'editButton'");
  }

  @Override
  public void unbind(T target) {
    // The fields nulled here match those assigned in bind one for one, so a field added to one
    // method must be added to the other.
    target.addressLayout = null;
    target.textServiceble = null;
    target.textName = null;
    target.textAddressOne = null;
    target.textCityState = null;
    target.textPhone = null;
    target.imageSelected = null;
    target.editButton = null;
  }
}

/*
 * Wires the eight views of a delivery address row to the matching holder fields and nulls them all
 * again on unbind. The adapter has to call bind before it touches any holder field, since each
 * field holds null until bind runs.
 */
package com.almevo.controller.adapters.checkout;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterDeliveryAddress$SimpleViewHolder$$ViewBinder<T extends AdapterDeliveryAddress.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source, which is the row's root view, and cast to the declared type of
   * its field, such as ImageButton for the edit button. A missing id or a widget of the wrong type
   * fails here, and the message names the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Every field is reset, so after unbind any access through the holder's view fields throws a
   * NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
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

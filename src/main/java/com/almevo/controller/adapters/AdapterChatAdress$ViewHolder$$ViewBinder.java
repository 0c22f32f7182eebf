/*
 * Links the eight view fields of the chat address row holder to views in a row layout by id, and
 * releases them again. bind looks up each required view in the source through the ButterKnife
 * finder, casts it to the field's type and stores it on the target. unbind sets the same eight
 * fields back to null, so the holder no longer keeps references to the row views.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterChatAdress$ViewHolder$$ViewBinder<T extends com.almevo.controller.adapters.AdapterChatAdress.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The description passed with each id is what the finder reports if that view is missing or
     * has the wrong type. A layout without one of these ids fails during binding, before the
     * adapter touches the field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvName = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvAddressOne = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_address_one, "field 'tvAddressOne'"), R.id.tv_address_one, "field 'tvAddressOne'");
        target.tvCityState = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_city_state, "field 'tvCityState'"), R.id.tv_city_state, "field 'tvCityState'");
        target.tvPhone = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.ivSelected = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'"), R.id.iv_selected, "field 'ivSelected'");
        target.addressLayout = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'"), R.id.address_layout, "field 'addressLayout'");
        target.tvAddNewAddress = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.tv_add_new_address, "field 'tvAddNewAddress'"), R.id.tv_add_new_address, "field 'tvAddNewAddress'");
        // This field is declared as a plain View, so it is only looked up and needs no cast.
        target.container_tv_add_new_address = (View)finder.findRequiredView(source, R.id.container_tv_add_new_address, "field 'container_tv_add_new_address'");
    }

    @Override public void unbind(T target) {
        target.tvName = null;
        target.tvAddressOne = null;
        target.tvCityState = null;
        target.tvPhone = null;
        target.ivSelected = null;
        target.addressLayout = null;
        target.tvAddNewAddress = null;
        target.container_tv_add_new_address = null;
    }
}

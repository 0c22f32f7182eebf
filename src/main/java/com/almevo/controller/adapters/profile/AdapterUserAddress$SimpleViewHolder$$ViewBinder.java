/*
 * Connects each view field of an address row holder to the matching view in the row layout and
 * clears them again on unbind. bind finds each of the eight ids in the source with the finder,
 * requires it to be present and casts it to the field's declared widget type; unbind nulls the
 * same eight fields.
 */
package com.almevo.controller.adapters.profile;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterUserAddress$SimpleViewHolder$$ViewBinder<T extends AdapterUserAddress.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails for any id the row layout lacks, naming the field from the quoted
     * description, so the layout has to contain all eight of these views.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.addressLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'"), R.id.address_layout, "field 'addressLayout'");
        target.textServiceble = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_serviceble, "field 'textServiceble'"), R.id.text_serviceble, "field 'textServiceble'");
        target.textName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
        target.textAddressOne = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_address_one, "field 'textAddressOne'"), R.id.text_address_one, "field 'textAddressOne'");
        target.textCityState = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_city_state, "field 'textCityState'"), R.id.text_city_state, "field 'textCityState'");
        target.textPhone = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'"), R.id.text_phone, "field 'textPhone'");
        target.imageSelected = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image_selected, "field 'imageSelected'"), R.id.image_selected, "field 'imageSelected'");
        // The cast is checked against the declared type, so an edit_button view that is not an
        // ImageButton fails here rather than later.
        target.editButton = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.edit_button, "field 'editButton'"), R.id.edit_button, "field 'editButton'");
    }

    /**
     * Must null every field that bind assigns so no view stays referenced after unbinding.
     */
    @Override
    public void unbind(T target) {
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

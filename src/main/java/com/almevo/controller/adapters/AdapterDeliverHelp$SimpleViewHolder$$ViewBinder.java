/*
 * Links the delivery help row holder's seven fields to views by id: the header, name, phone and
 * COD labels, the address and phone buttons, and the main layout. unbind sets all seven back to
 * null.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterDeliverHelp$SimpleViewHolder$$ViewBinder<T extends com.almevo.controller.adapters.AdapterDeliverHelp.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup requires the view to exist in the row and casts it to the field's type. The
     * field name is used as the failure description.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.headerTv = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.header_tv, "field 'headerTv'"), R.id.header_tv, "field 'headerTv'");
        target.nameTv = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
        target.phoneTv = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'"), R.id.phone_tv, "field 'phoneTv'");
        target.codTv = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.cod_tv, "field 'codTv'"), R.id.cod_tv, "field 'codTv'");
        target.addressIb = (Button)finder.castView((View) finder.findRequiredView(source, R.id.address_ib, "field 'addressIb'"), R.id.address_ib, "field 'addressIb'");
        target.phoneIb = (Button)finder.castView((View) finder.findRequiredView(source, R.id.phone_ib, "field 'phoneIb'"), R.id.phone_ib, "field 'phoneIb'");
        target.mainLayout = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'"), R.id.main_layout, "field 'mainLayout'");
    }

    /**
     * Clearing the fields drops the holder's references to the row views once binding is undone.
     */
    @Override public void unbind(T target) {
        target.headerTv = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.codTv = null;
        target.addressIb = null;
        target.phoneIb = null;
        target.mainLayout = null;
    }
}

/*
 * Binds the received address card. The parent chain first fills the separator and avatar fields.
 * This binder then looks up the name, first address line, city and state, phone, copy-address text
 * and address container. Every lookup here is required, so an address layout missing any of these
 * ids makes bind throw instead of leaving a null field. unbind clears the parent's fields first,
 * then these six.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderAddressReceived$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderAddressReceived> extends ViewHolderChatAdapter$BaseViewHolderReceived$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The same message text goes to both calls, so a missing view and a wrongly typed view
        // both report the holder field name.
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.text_address_one, "field 'textAddressOne'");
        target.textAddressOne = finder.castView(view, R.id.text_address_one, "field 'textAddressOne'");
        view = finder.findRequiredView(source, R.id.text_city_state, "field 'textCityState'");
        target.textCityState = finder.castView(view, R.id.text_city_state, "field 'textCityState'");
        view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
        target.textPhone = finder.castView(view, R.id.text_phone, "field 'textPhone'");
        view = finder.findRequiredView(source, R.id.tv_copy_address, "field 'tvCopyAddress'");
        target.tvCopyAddress = finder.castView(view, R.id.tv_copy_address, "field 'tvCopyAddress'");
        // castView checks the found view against the holder's LinearLayout field type. A container
        // of another view class fails here, with the field name in the error.
        view = finder.findRequiredView(source, R.id.container_address, "field 'containerAddress'");
        target.containerAddress = finder.castView(view, R.id.container_address, "field 'containerAddress'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.textName = null;
        target.textAddressOne = null;
        target.textCityState = null;
        target.textPhone = null;
        target.tvCopyAddress = null;
        target.containerAddress = null;
    }
}

/*
 * Binds the sent address card. It extends the separator binder directly, so sent address rows get
 * no avatar fields. It adds the same four address texts as the received card plus the
 * delivery-status icon, but has no copy-address text or address container. All five lookups are
 * required and throw if the layout lacks the id.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderAddressSent$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderAddressSent> extends ViewHolderChatAdapter$BaseViewHolderTimeBetweenTwoMessages$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.text_address_one, "field 'textAddressOne'");
        target.textAddressOne = finder.castView(view, R.id.text_address_one, "field 'textAddressOne'");
        view = finder.findRequiredView(source, R.id.text_city_state, "field 'textCityState'");
        target.textCityState = finder.castView(view, R.id.text_city_state, "field 'textCityState'");
        view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
        target.textPhone = finder.castView(view, R.id.text_phone, "field 'textPhone'");
        // The status icon is the one view the sent holder binds that the received holder does not,
        // so the sent layout must include it.
        view = finder.findRequiredView(source, R.id.iv_status_message, "field 'ivStatusMessage'");
        target.ivStatusMessage = finder.castView(view, R.id.iv_status_message, "field 'ivStatusMessage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.textName = null;
        target.textAddressOne = null;
        target.textCityState = null;
        target.textPhone = null;
        target.ivStatusMessage = null;
    }
}

/*
 * Connects the five @Bind fields of FragmentBankDetails to the views of its layout and clears them
 * again. bind looks up each id with findRequiredView, which fails with the given field description
 * if the view is missing. castView then fails the same way if the view is not of the field's type.
 * unbind sets every field back to null.
 */
package com.almevo.kyc;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FragmentBankDetails$$ViewBinder<T extends FragmentBankDetails> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
        target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
        view = finder.findRequiredView(source, R.id.tv_account_number, "field 'tvAccountNumber'");
        target.tvAccountNumber = finder.castView(view, R.id.tv_account_number, "field 'tvAccountNumber'");
        view = finder.findRequiredView(source, R.id.tv_ifsc_code, "field 'tvIfscCode'");
        target.tvIfscCode = finder.castView(view, R.id.tv_ifsc_code, "field 'tvIfscCode'");
        view = finder.findRequiredView(source, R.id.button_edit_bank_details, "field 'buttonEditBankDetails'");
        target.buttonEditBankDetails = finder.castView(view, R.id.button_edit_bank_details, "field 'buttonEditBankDetails'");
        view = finder.findRequiredView(source, R.id.button_proceed_bank_details, "field 'buttonProceedBankDetails'");
        target.buttonProceedBankDetails = finder.castView(view, R.id.button_proceed_bank_details, "field 'buttonProceedBankDetails'");
    }

    @Override
    public void unbind(T target) {
        // After this the fields are null, which is why FragmentBankDetails.showBankAccount checks
        // tvBankName before writing.
        target.tvBankName = null;
        target.tvAccountNumber = null;
        target.tvIfscCode = null;
        target.buttonEditBankDetails = null;
        target.buttonProceedBankDetails = null;
    }
}

/*
 * Wires the merchant's account-details screen to its layout: bind looks up each view by resource
 * id, casts it to the type of the matching field on the target activity and stores it there. Five
 * of those views also get click listeners that forward to the activity's two onClick overloads.
 * The back button goes to the no-argument one, and the other four go to the View one, which
 * switches on the view id. unbind clears the same fields so the activity stops holding views after
 * its layout is released.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * T is bounded by the activity type so the package-visible fields and both onClick overloads can
 * be reached directly.
 */
public class ActivityUpdateFreechargeAccount$$ViewBinder<T extends ActivityUpdateFreechargeAccount> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused only for views that need both a field and a click listener, so the same found
        // view is cast and then given its listener.
        View view;
        // The description string names the field and method that depend on this id, so a missing
        // view fails with a message pointing at them.
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        // castView converts the found view to the field's declared type, here ImageButton; a
        // layout view of another type fails at this step.
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        // DebouncingOnClickListener drops a second click that arrives right after the first, so
        // one fast double tap cannot run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Goes to the parameterless onClick, which finishes the activity, not to the View
                // overload.
                target.onClick();
            }
        });
        // Views without listeners are found and cast in one expression; any change of field type
        // in the activity must match the view type in the layout.
        target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
        target.topDoneButton = finder.castView(finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'"), R.id.top_done_button, "field 'topDoneButton'");
        target.customToolbarInner = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'"), R.id.custom_toolbar_inner, "field 'customToolbarInner'");
        target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
        target.tvEmailid = finder.castView(finder.findRequiredView(source, R.id.tv_emailid, "field 'tvEmailid'"), R.id.tv_emailid, "field 'tvEmailid'");
        target.tvMobileNumber = finder.castView(finder.findRequiredView(source, R.id.tv_mobile_number, "field 'tvMobileNumber'"), R.id.tv_mobile_number, "field 'tvMobileNumber'");
        target.tvBalance = finder.castView(finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'"), R.id.tv_balance, "field 'tvBalance'");
        target.tvBusinessName = finder.castView(finder.findRequiredView(source, R.id.tv_business_name, "field 'tvBusinessName'"), R.id.tv_business_name, "field 'tvBusinessName'");
        target.tvMerchantName = finder.castView(finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tvMerchantName'"), R.id.tv_merchant_name, "field 'tvMerchantName'");
        target.tvPayTag = finder.castView(finder.findRequiredView(source, R.id.tv_pay_tag, "field 'tvPayTag'"), R.id.tv_pay_tag, "field 'tvPayTag'");
        target.tvBusinessDomain = finder.castView(finder.findRequiredView(source, R.id.tv_business_domain, "field 'tvBusinessDomain'"), R.id.tv_business_domain, "field 'tvBusinessDomain'");
        target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.tvSupport = finder.castView(finder.findRequiredView(source, R.id.tv_support, "field 'tvSupport'"), R.id.tv_support, "field 'tvSupport'");
        target.topLyt = finder.castView(finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'"), R.id.top_lyt, "field 'topLyt'");
        target.topImage = finder.castView(finder.findRequiredView(source, R.id.top_image, "field 'topImage'"), R.id.top_image, "field 'topImage'");
        // This and the next three views with listeners must stay in step with the id list on the
        // activity's onClick(View) annotation, since that method switches on these ids.
        view = finder.findRequiredView(source, R.id.lyt_upgrade_limit, "field 'lytUpgradeLimit' and method 'onClick'");
        target.lytUpgradeLimit = finder.castView(view, R.id.lyt_upgrade_limit, "field 'lytUpgradeLimit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so the activity can tell by its id which of the four
                // handled views fired.
                target.onClick(p0);
            }
        });
        target.tvKycStatus = finder.castView(finder.findRequiredView(source, R.id.tv_kyc_status, "field 'tvKycStatus'"), R.id.tv_kyc_status, "field 'tvKycStatus'");
        target.lytKycStatus = finder.castView(finder.findRequiredView(source, R.id.lyt_kyc_status, "field 'lytKycStatus'"), R.id.lyt_kyc_status, "field 'lytKycStatus'");
        target.tvBankAccountNum = finder.castView(finder.findRequiredView(source, R.id.tv_bank_account_num, "field 'tvBankAccountNum'"), R.id.tv_bank_account_num, "field 'tvBankAccountNum'");
        target.tvBankIfsc = finder.castView(finder.findRequiredView(source, R.id.tv_bank_ifsc, "field 'tvBankIfsc'"), R.id.tv_bank_ifsc, "field 'tvBankIfsc'");
        target.tvBankName = finder.castView(finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'"), R.id.tv_bank_name, "field 'tvBankName'");
        // Routes to the same onClick(View); the id selects the bank-detail form branch.
        view = finder.findRequiredView(source, R.id.button_bank_edit, "field 'buttonBankEdit' and method 'onClick'");
        target.buttonBankEdit = finder.castView(view, R.id.button_bank_edit, "field 'buttonBankEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lytBankDetails = finder.castView(finder.findRequiredView(source, R.id.lyt_bank_details, "field 'lytBankDetails'"), R.id.lyt_bank_details, "field 'lytBankDetails'");
        // Routes to the same onClick(View); the id selects the edit screen branch.
        view = finder.findRequiredView(source, R.id.button_edit_deatils, "field 'buttonEditDeatils' and method 'onClick'");
        target.buttonEditDeatils = finder.castView(view, R.id.button_edit_deatils, "field 'buttonEditDeatils'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvKycReason = finder.castView(finder.findRequiredView(source, R.id.tv_kyc_reason, "field 'tvKycReason'"), R.id.tv_kyc_reason, "field 'tvKycReason'");
        // Routes to the same onClick(View); the id selects the KYC details branch.
        view = finder.findRequiredView(source, R.id.tv_show_kyc_deatils, "field 'tvShowKycDeatils' and method 'onClick'");
        target.tvShowKycDeatils = finder.castView(view, R.id.tv_show_kyc_deatils, "field 'tvShowKycDeatils'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls each of the 27 fields set in bind, one for one; a field added to bind needs a matching
     * line here.
     */
    @Override
    public void unbind(T target) {
        target.backButton = null;
        target.textHeadeTitle = null;
        target.topDoneButton = null;
        target.customToolbarInner = null;
        target.customToolbarHeader = null;
        target.tvEmailid = null;
        target.tvMobileNumber = null;
        target.tvBalance = null;
        target.tvBusinessName = null;
        target.tvMerchantName = null;
        target.tvPayTag = null;
        target.tvBusinessDomain = null;
        target.tvAddress = null;
        target.tvSupport = null;
        target.topLyt = null;
        target.topImage = null;
        target.lytUpgradeLimit = null;
        target.tvKycStatus = null;
        target.lytKycStatus = null;
        target.tvBankAccountNum = null;
        target.tvBankIfsc = null;
        target.tvBankName = null;
        target.buttonBankEdit = null;
        target.lytBankDetails = null;
        target.buttonEditDeatils = null;
        target.tvKycReason = null;
        target.tvShowKycDeatils = null;
    }
}

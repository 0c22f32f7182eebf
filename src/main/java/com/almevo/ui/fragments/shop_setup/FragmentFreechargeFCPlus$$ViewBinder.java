/*
 * Connects the views of the fragment's layout to its fields and routes four of those views' clicks
 * to the fragment's onClick method. bind looks up each id in the source, casts the view to the
 * field's declared type and stores it on the target. unbind later sets the same nineteen fields
 * back to null. The two calls form a pair: fields set by bind stay referenced until unbind clears
 * them, so unbind belongs with the teardown of the view that bind read from.
 */
package com.almevo.ui.fragments.shop_setup;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * Butter Knife view binder for FragmentFreechargeFCPlus.
 */
public class FragmentFreechargeFCPlus$$ViewBinder<T extends FragmentFreechargeFCPlus>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup follows one pattern. findRequiredView fails with the quoted description when an
     * id is absent from source, so a layout missing any of these views stops binding at that id
     * rather than leaving a null field. castView then converts the view to the field's declared
     * type and fails in the same way on a type mismatch.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup. After a clickable view is found it still holds
        // that view, which is why the listener is attached to view before the next lookup
        // reassigns it.
        View view;
        view = finder.findRequiredView(source, R.id.input_business_name, "field 'inputBusinessName'");
        target.inputBusinessName = finder.castView(view, R.id.input_business_name, "field 'inputBusinessName'");
        view = finder.findRequiredView(source, R.id.input_layout_business_name, "field 'inputLayoutBusinessName'");
        target.inputLayoutBusinessName = finder.castView(view, R.id.input_layout_business_name, "field 'inputLayoutBusinessName'");
        view = finder.findRequiredView(source, R.id.hint_business_name, "field 'hintBusinessName'");
        target.hintBusinessName = finder.castView(view, R.id.hint_business_name, "field 'hintBusinessName'");
        view = finder.findRequiredView(source, R.id.input_merchant_name, "field 'inputMerchantName'");
        target.inputMerchantName = finder.castView(view, R.id.input_merchant_name, "field 'inputMerchantName'");
        view = finder.findRequiredView(source, R.id.input_layout_merchant_name, "field 'inputLayoutMerchantName'");
        target.inputLayoutMerchantName = finder.castView(view, R.id.input_layout_merchant_name, "field 'inputLayoutMerchantName'");
        view = finder.findRequiredView(source, R.id.hint_merchant_name, "field 'hintMerchantName'");
        target.hintMerchantName = finder.castView(view, R.id.hint_merchant_name, "field 'hintMerchantName'");
        view = finder.findRequiredView(source, R.id.input_pay_tag, "field 'inputPayTag'");
        target.inputPayTag = finder.castView(view, R.id.input_pay_tag, "field 'inputPayTag'");
        view = finder.findRequiredView(source, R.id.input_layout_pay_tag, "field 'inputLayoutPayTag'");
        target.inputLayoutPayTag = finder.castView(view, R.id.input_layout_pay_tag, "field 'inputLayoutPayTag'");
        view = finder.findRequiredView(source, R.id.hint_pay_tag, "field 'hintPayTag'");
        target.hintPayTag = finder.castView(view, R.id.hint_pay_tag, "field 'hintPayTag'");
        // The description names both the field and the click method, so an error raised for this
        // id also points at the click binding.
        view = finder.findRequiredView(source, R.id.select_address_lyt, "field 'selectAddressLyt' and method 'onClick'");
        target.selectAddressLyt = finder.castView(view, R.id.select_address_lyt, "field 'selectAddressLyt'");
        // Each of the four click listeners only forwards to target.onClick, which tells the views
        // apart by their id. The debouncing base class drops a rapid repeat click that arrives
        // before the earlier one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.text_address_one, "field 'textAddressOne'");
        target.textAddressOne = finder.castView(view, R.id.text_address_one, "field 'textAddressOne'");
        view = finder.findRequiredView(source, R.id.text_city_state, "field 'textCityState'");
        target.textCityState = finder.castView(view, R.id.text_city_state, "field 'textCityState'");
        view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
        target.textPhone = finder.castView(view, R.id.text_phone, "field 'textPhone'");
        view = finder.findRequiredView(source, R.id.text_change, "field 'textChange' and method 'onClick'");
        target.textChange = finder.castView(view, R.id.text_change, "field 'textChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.change_address_layout, "field 'changeAddressLayout'");
        target.changeAddressLayout = finder.castView(view, R.id.change_address_layout, "field 'changeAddressLayout'");
        view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
        target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_business_domain, "field 'tvBusinessDomain'");
        target.tvBusinessDomain = finder.castView(view, R.id.tv_business_domain, "field 'tvBusinessDomain'");
        view = finder.findRequiredView(source, R.id.button_business_domain, "field 'buttonBusinessDomain' and method 'onClick'");
        target.buttonBusinessDomain = finder.castView(view, R.id.button_business_domain, "field 'buttonBusinessDomain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clears every field that bind set, so the fragment no longer references the destroyed views.
     * Listeners attached to those views are not removed here. After this call, any code that
     * touches these fields sees null.
     */
    @Override
    public void unbind(T target) {
        target.inputBusinessName = null;
        target.inputLayoutBusinessName = null;
        target.hintBusinessName = null;
        target.inputMerchantName = null;
        target.inputLayoutMerchantName = null;
        target.hintMerchantName = null;
        target.inputPayTag = null;
        target.inputLayoutPayTag = null;
        target.hintPayTag = null;
        target.selectAddressLyt = null;
        target.textName = null;
        target.textAddressOne = null;
        target.textCityState = null;
        target.textPhone = null;
        target.textChange = null;
        target.changeAddressLayout = null;
        target.buttonProceed = null;
        target.tvBusinessDomain = null;
        target.buttonBusinessDomain = null;
    }
}

/*
 * Binds ActivityAddMoney's amount text and add-money button by id, failing with the quoted field
 * name if either view is missing; unbind nulls both fields again.
 */
package com.almevo.ui.activites.checkout;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityAddMoney$$ViewBinder<T extends ActivityAddMoney> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_add_money_amount, "field 'tvAddMoneyAmount'");
        target.tvAddMoneyAmount = finder.castView(view, R.id.tv_add_money_amount, "field 'tvAddMoneyAmount'");
        view = finder.findRequiredView(source, R.id.button_add_money, "field 'buttonAddMoney'");
        target.buttonAddMoney = finder.castView(view, R.id.button_add_money, "field 'buttonAddMoney'");
    }

    /**
     * Clears both references so the activity keeps no views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvAddMoneyAmount = null;
        target.buttonAddMoney = null;
    }
}

/*
 * Binds ActivityPolicies' title, scroll container and three policy texts by id, storing each cast
 * view on the target. Any view missing from the layout stops the binding with the quoted field
 * name. unbind sets all five fields back to null.
 */
package com.almevo.ui.activites.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityPolicies$$ViewBinder<T extends ActivityPolicies> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so the layout must contain every one of these ids or binding
        // fails at the first one missing.
        view = finder.findRequiredView(source, R.id.tv_policies_title, "field 'tvPoliciesTitle'");
        target.tvPoliciesTitle = finder.castView(view, R.id.tv_policies_title, "field 'tvPoliciesTitle'");
        view = finder.findRequiredView(source, R.id.scroll_policies, "field 'scrollPolicies'");
        target.scrollPolicies = finder.castView(view, R.id.scroll_policies, "field 'scrollPolicies'");
        view = finder.findRequiredView(source, R.id.tv_payment_shipping_policy, "field 'tvPaymentShippingPolicy'");
        target.tvPaymentShippingPolicy = finder.castView(view, R.id.tv_payment_shipping_policy, "field 'tvPaymentShippingPolicy'");
        view = finder.findRequiredView(source, R.id.tv_refund_exchange_policy, "field 'tvRefundExchangePolicy'");
        target.tvRefundExchangePolicy = finder.castView(view, R.id.tv_refund_exchange_policy, "field 'tvRefundExchangePolicy'");
        view = finder.findRequiredView(source, R.id.tv_handling_time, "field 'tvHandlingTime'");
        target.tvHandlingTime = finder.castView(view, R.id.tv_handling_time, "field 'tvHandlingTime'");
    }

    /**
     * Must clear the same five fields bind filled, or a view would stay referenced after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvPoliciesTitle = null;
        target.scrollPolicies = null;
        target.tvPaymentShippingPolicy = null;
        target.tvRefundExchangePolicy = null;
        target.tvHandlingTime = null;
    }
}

/*
 * Binds ActivityOrderDeliveryConformation's question text and its two answer buttons by id; a
 * missing view fails the binding with the quoted field name. unbind nulls the three fields again
 * so the activity drops its view references.
 */
package com.almevo.ui.activites.checkout;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityOrderDeliveryConformation$$ViewBinder<T extends ActivityOrderDeliveryConformation> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_delivery_question, "field 'tvDeliveryQuestion'");
        target.tvDeliveryQuestion = finder.castView(view, R.id.tv_delivery_question, "field 'tvDeliveryQuestion'");
        view = finder.findRequiredView(source, R.id.button_delivery_yes, "field 'buttonDeliveryYes'");
        target.buttonDeliveryYes = finder.castView(view, R.id.button_delivery_yes, "field 'buttonDeliveryYes'");
        view = finder.findRequiredView(source, R.id.button_delivery_no, "field 'buttonDeliveryNo'");
        target.buttonDeliveryNo = finder.castView(view, R.id.button_delivery_no, "field 'buttonDeliveryNo'");
    }

    /**
     * Clears exactly the three fields that bind set.
     */
    @Override
    public void unbind(T target) {
        target.tvDeliveryQuestion = null;
        target.buttonDeliveryYes = null;
        target.buttonDeliveryNo = null;
    }
}

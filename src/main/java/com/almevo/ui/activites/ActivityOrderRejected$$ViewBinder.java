/*
 * Binds ActivityOrderRejected's message text and OK button: bind finds each view by id and casts
 * it into the target field, and unbind nulls both so the activity releases them.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityOrderRejected$$ViewBinder<T extends ActivityOrderRejected> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_rejected_message, "field 'tvRejectedMessage'");
        // The quoted field name only appears in the failure message raised when the id is absent
        // or the view has the wrong type.
        target.tvRejectedMessage = finder.castView(view, R.id.tv_rejected_message, "field 'tvRejectedMessage'");
        view = finder.findRequiredView(source, R.id.button_rejected_ok, "field 'buttonRejectedOk'");
        target.buttonRejectedOk = finder.castView(view, R.id.button_rejected_ok, "field 'buttonRejectedOk'");
    }

    @Override
    public void unbind(T target) {
        target.tvRejectedMessage = null;
        target.buttonRejectedOk = null;
    }
}

/*
 * Binds ActivityTrackingDetails' tracking-number text, step list and empty notice by id; unbind
 * nulls all three fields again.
 */
package com.almevo.ui.activites.checkout;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityTrackingDetails$$ViewBinder<T extends ActivityTrackingDetails> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_awb_number, "field 'tvAwbNumber'");
        target.tvAwbNumber = finder.castView(view, R.id.tv_awb_number, "field 'tvAwbNumber'");
        view = finder.findRequiredView(source, R.id.list_tracking_steps, "field 'listTrackingSteps'");
        target.listTrackingSteps = finder.castView(view, R.id.list_tracking_steps, "field 'listTrackingSteps'");
        view = finder.findRequiredView(source, R.id.tv_no_tracking, "field 'tvNoTracking'");
        target.tvNoTracking = finder.castView(view, R.id.tv_no_tracking, "field 'tvNoTracking'");
    }

    /**
     * Clears exactly the fields bind set, leaving the activity with no view references.
     */
    @Override
    public void unbind(T target) {
        target.tvAwbNumber = null;
        target.listTrackingSteps = null;
        target.tvNoTracking = null;
    }
}

/*
 * Wires ActivityCashbackSuccess to its layout: bind looks up the continue button by id and casts
 * it into the target's field, and unbind clears that field so the activity no longer holds the
 * view.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityCashbackSuccess$$ViewBinder<T extends ActivityCashbackSuccess> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.button_cashback_continue, "field 'buttonCashbackContinue'");
        target.buttonCashbackContinue = finder.castView(view, R.id.button_cashback_continue, "field 'buttonCashbackContinue'");
    }

    @Override
    public void unbind(T target) {
        target.buttonCashbackContinue = null;
    }
}

/*
 * Connects the courier-partner screen to its layout. bind finds five required views by id and
 * stores them in the target's fields, and unbind nulls the same five fields. Only the clear and
 * proceed buttons get click listeners. Both route to the single onClick(View), which tells them
 * apart by view id.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivitySelectCourierPartner$$ViewBinder<T extends ActivitySelectCourierPartner> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.clear_b, "field 'clearB' and method 'onClick'");
        target.clearB = finder.castView(view, R.id.clear_b, "field 'clearB'");
        // The listener is debounced, so a quick double tap on clear triggers only one onClick
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
        target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
        // The search icon is bound as a field only; no listener is attached to it.
        view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv'");
        target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
        target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        target.clearB = null;
        target.searchEt = null;
        target.searchIv = null;
        target.recyclerview = null;
        target.buttonProceed = null;
    }
}

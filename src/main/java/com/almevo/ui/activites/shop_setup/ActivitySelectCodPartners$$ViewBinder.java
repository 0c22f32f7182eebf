/*
 * Connects the COD-partner screen to its layout. bind looks up four required views by id and
 * stores them in the target's fields, and attaches debounced click listeners to the proceed and
 * back buttons. unbind sets the same four fields back to null.
 */
package com.almevo.ui.activites.shop_setup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivitySelectCodPartners$$ViewBinder<T extends ActivitySelectCodPartners> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.button_proceed, "field 'buttonProceed' and method 'onClick'");
        target.buttonProceed = finder.castView(view, R.id.button_proceed, "field 'buttonProceed'");
        // Proceed passes the clicked view to onClick(View), whose switch reads the view's id. The
        // debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        // Back calls the no-argument onClick overload, so it never goes through the id switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
        target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    }

    @Override public void unbind(T target) {
        target.recyclerview = null;
        target.buttonProceed = null;
        target.backButton = null;
        target.textHeadeTitle = null;
    }
}

/*
 * Wires FragmentSingnUp to its layout. bind looks up eight views by resource id, casts each one to
 * the type of the matching target field and stores it there. It also attaches click forwarding to
 * the three views whose description mentions onClick. unbind clears the same eight fields so the
 * fragment no longer holds the views. The target must declare non-private fields with these names,
 * and every id must exist in source, or binding fails.
 */
package com.almevo.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FragmentSingnUp$$ViewBinder<T extends FragmentSingnUp> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a description naming the field, which the finder uses in its error
        // when the id is not found in source.
        view = finder.findRequiredView(source, R.id.input_name, "field 'inputName'");
        target.inputName = finder.castView(view, R.id.input_name, "field 'inputName'");
        view = finder.findRequiredView(source, R.id.input_layout_name, "field 'inputLayoutName'");
        target.inputLayoutName = finder.castView(view, R.id.input_layout_name, "field 'inputLayoutName'");
        view = finder.findRequiredView(source, R.id.input_phone, "field 'inputPhone'");
        target.inputPhone = finder.castView(view, R.id.input_phone, "field 'inputPhone'");
        view = finder.findRequiredView(source, R.id.btn_get_started, "field 'btnGetStarted' and method 'onClick'");
        target.btnGetStarted = finder.castView(view, R.id.btn_get_started, "field 'btnGetStarted'");
        // The debounced listener ignores rapid repeat taps and hands the clicked view to the
        // fragment's single onClick, which tells the three buttons apart by id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.input_layout_phone, "field 'inputLayoutPhone'");
        target.inputLayoutPhone = finder.castView(view, R.id.input_layout_phone, "field 'inputLayoutPhone'");
        view = finder.findRequiredView(source, R.id.text_number_private, "field 'textNumberPrivate'");
        target.textNumberPrivate = finder.castView(view, R.id.text_number_private, "field 'textNumberPrivate'");
        view = finder.findRequiredView(source, R.id.button_man, "field 'buttonMan' and method 'onClick'");
        target.buttonMan = finder.castView(view, R.id.button_man, "field 'buttonMan'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.button_women, "field 'buttonWomen' and method 'onClick'");
        target.buttonWomen = finder.castView(view, R.id.button_women, "field 'buttonWomen'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the eight fields that bind assigned, so the fragment keeps no reference
        // to views from the destroyed layout.
        target.inputName = null;
        target.inputLayoutName = null;
        target.inputPhone = null;
        target.btnGetStarted = null;
        target.inputLayoutPhone = null;
        target.textNumberPrivate = null;
        target.buttonMan = null;
        target.buttonWomen = null;
    }
}

/*
 * Wires ActivityAddProductOnboarding's views for ButterKnife. `bind` finds each required view by
 * id in `source`, casts it into the matching field of `target`, and gives the back and add-product
 * views click listeners that forward to `target.onClick`. `unbind` clears those same fields. Views
 * must be bound before any code reads the fields.
 */
package com.almevo.ui.activites;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.viewpagerindicator.CirclePageIndicator;

public class ActivityAddProductOnboarding$$ViewBinder<T extends ActivityAddProductOnboarding> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` throws if the id is absent from `source`. The quoted description
        // names the field or method in that error message.
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        // The listener goes on the raw `view` found here, not on the cast field. The shared
        // `onClick` tells the buttons apart by view id.
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        // `DebouncingOnClickListener` swallows rapid repeat taps, so a double tap reaches
        // `onClick` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
        target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, R.id.trasp_lyt, "field 'traspLyt'");
        target.traspLyt = finder.castView(view, R.id.trasp_lyt, "field 'traspLyt'");
        view = finder.findRequiredView(source, R.id.add_product, "field 'addProduct' and method 'onClick'");
        target.addProduct = finder.castView(view, R.id.add_product, "field 'addProduct'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field set in `bind` so the activity stops referencing the old view tree. The
     * click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.viewpager = null;
        target.backButton = null;
        target.messageTitle = null;
        target.toolbar = null;
        target.indicator = null;
        target.traspLyt = null;
        target.addProduct = null;
    }
}

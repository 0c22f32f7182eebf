/*
 * Binds click handling for ActivityAddStory. It finds the close, product-post, shop-update and
 * learn-more views by id and gives each a debounced listener that forwards to the activity's
 * single `onClick`.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityAddStory$$ViewBinder<T extends ActivityAddStory> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Only a method is bound here, no field, so the error description names `onClick` alone. A
        // missing view throws.
        view = finder.findRequiredView(source, R.id.close_iv, "method 'onClick'");
        // Debouncing keeps a quick double tap from launching the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.product_post, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shop_update_post, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.learn_more, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Left empty because `bind` stores no views in the target.
     */
    @Override
    public void unbind(T target) {
    }
}

/*
 * Attaches click handling to nine views of the product-picking screen, on top of whatever the
 * parent binder binds. bind runs the parent binding first, then finds each required view in source
 * and gives it a debouncing listener that forwards the clicked view to target.onClick. unbind only
 * delegates to the parent, since this binder stores no view fields of its own.
 */
package com.almevo.post.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityPickProductsPost$$ViewBinder<T extends ActivityPickProductsPost> extends ActivityPostProductDataManagement$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Parent bindings run first, so inherited fields are set before any click listener here
        // can fire.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails, quoting the given description, when the id is absent from the
        // inflated layout. Removing any of these nine ids from the layout therefore breaks binding
        // at runtime instead of leaving a null.
        view = finder.findRequiredView(source, R.id.title_tv, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid double
        // taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All nine listeners call the same onClick, which tells the views apart by their
                // id.
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.text_messages, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_down, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.container_tool_tip_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_okey_education_dialog, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.search_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.close_button, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.proceed_interests, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_selected_category, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nothing else to release, because only listeners were attached here.
        super.unbind(target);
    }
}

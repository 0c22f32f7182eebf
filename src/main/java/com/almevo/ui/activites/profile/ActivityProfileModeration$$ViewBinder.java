/*
 * Links ActivityProfileModeration to its layout. bind finds seven views by id and casts each one
 * into the matching target field. It also gives the title, the header text and the grid a click
 * listener that forwards to target.onClick. unbind nulls the same seven fields. The target
 * parameter is final so the anonymous listeners can still call it after bind returns.
 */
package com.almevo.ui.activites.profile;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.RotatingDotView;

public class ActivityProfileModeration$$ViewBinder<T extends ActivityProfileModeration> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and onClick, so a missing view is reported against
        // both bindings.
        view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle' and method 'onClick'");
        target.messageTitle = (TextView) finder.castView(view, R.id.message_title, "field 'messageTitle'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and re-enabled on the next frame, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.text_header, "field 'textHeader' and method 'onClick'");
        target.textHeader = (TextView) finder.castView(view, R.id.text_header, "field 'textHeader'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'appbar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onClick'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'");
        target.loadmoreLyt = (LinearLayout) finder.castView(view, R.id.loadmore_lyt, "field 'loadmoreLyt'");
        view = finder.findRequiredView(source, R.id.message_sub_title, "field 'messageSubTitle'");
        target.messageSubTitle = (TextView) finder.castView(view, R.id.message_sub_title, "field 'messageSubTitle'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        // RotatingDotView is the app's own view class; the cast fails at bind time if the layout
        // uses a different type for progressBar.
        target.progressBar = (RotatingDotView) finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.lyt_header, "field 'lyt_header'");
        target.lyt_header = (LinearLayout) finder.castView(view, R.id.lyt_header, "field 'lyt_header'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on their views and
        // keep their reference to target until those views are released.
        target.messageTitle = null;
        target.textHeader = null;
        target.appbar = null;
        target.recyclerView = null;
        target.loadmoreLyt = null;
        target.messageSubTitle = null;
        target.progressBar = null;
        target.lyt_header = null;
    }
}

/*
 * Attaches a topic cell's three views to FeedTopicsAdapter.SimpleViewHolder: bind finds each
 * required view by id, casting only skuText to TextView, and unbind nulls all three.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class FeedTopicsAdapter$SimpleViewHolder$$ViewBinder<T extends FeedTopicsAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // leftLayout and rightLayout are stored as plain View, matching their field type.
        view = finder.findRequiredView(source, R.id.left_layout, "field 'leftLayout'");
        target.leftLayout = view;
        view = finder.findRequiredView(source, R.id.sku_text, "field 'skuText'");
        target.skuText = finder.castView(view, R.id.sku_text, "field 'skuText'");
        view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout'");
        target.rightLayout = view;
    }

    @Override
    public void unbind(T target) {
        target.leftLayout = null;
        target.skuText = null;
        target.rightLayout = null;
    }
}

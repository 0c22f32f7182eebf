/*
 * Attaches the views of the "more products" cell to a MoreProductsViewHolder. bind looks up each
 * required view by id in the source and stores it on the holder, cast to the field's declared
 * type. unbind clears the same fields. The holder's constructor calls ButterKnife.bind, so these
 * fields are set before the adapter's onBindViewHolder reads them.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.ui.custom_views.SquareImageView;

public class FeedStoryProductsAdapter$MoreProductsViewHolder$$ViewBinder<T extends FeedStoryProductsAdapter.MoreProductsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so every id listed here must exist in the inflated more-products layout.
        view = finder.findRequiredView(source, R.id.iv_product_1, "field 'ivProduct1'");
        target.ivProduct1 = finder.castView(view, R.id.iv_product_1, "field 'ivProduct1'");
        view = finder.findRequiredView(source, R.id.iv_product_2, "field 'ivProduct2'");
        target.ivProduct2 = finder.castView(view, R.id.iv_product_2, "field 'ivProduct2'");
        view = finder.findRequiredView(source, R.id.iv_product_3, "field 'ivProduct3'");
        target.ivProduct3 = finder.castView(view, R.id.iv_product_3, "field 'ivProduct3'");
        view = finder.findRequiredView(source, R.id.iv_product_4, "field 'ivProduct4'");
        target.ivProduct4 = finder.castView(view, R.id.iv_product_4, "field 'ivProduct4'");
        // ivProduct3Lyt is the layout wrapped around the third thumbnail, not an image view;
        // castView returns it as the field's RelativeLayout type.
        view = finder.findRequiredView(source, R.id.iv_product_3_lyt, "field 'ivProduct3Lyt'");
        target.ivProduct3Lyt = finder.castView(view, R.id.iv_product_3_lyt, "field 'ivProduct3Lyt'");
        view = finder.findRequiredView(source, R.id.tv_seall, "field 'tvSeall'");
        target.tvSeall = finder.castView(view, R.id.tv_seall, "field 'tvSeall'");
        view = finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'");
        target.topLyt = finder.castView(view, R.id.top_lyt, "field 'topLyt'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    }

    @Override
    public void unbind(T target) {
        target.ivProduct1 = null;
        target.ivProduct2 = null;
        target.ivProduct3 = null;
        target.ivProduct4 = null;
        target.ivProduct3Lyt = null;
        target.tvSeall = null;
        target.topLyt = null;
        target.tvCount = null;
    }
}

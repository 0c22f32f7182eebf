/*
 * Attaches the seven views of a single-product cell to a SimpleViewHolder. bind resolves each view
 * by id from the source and casts it where the field has a specific widget type. unbind clears all
 * seven fields.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.ui.custom_views.SquareImageView;

public class FeedStoryProductsAdapter$SimpleViewHolder$$ViewBinder<T extends FeedStoryProductsAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'");
        target.ivProductFullImg = finder.castView(view, R.id.iv_product_full_img, "field 'ivProductFullImg'");
        view = finder.findRequiredView(source, R.id.button_fav, "field 'buttonFav'");
        target.buttonFav = finder.castView(view, R.id.button_fav, "field 'buttonFav'");
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'");
        target.containerProduct = finder.castView(view, R.id.container_product, "field 'containerProduct'");
        // top_lyt is also used by the more-products binder; each binder searches only the view
        // passed as source, so the two do not clash.
        view = finder.findRequiredView(source, R.id.top_lyt, "field 'topLyt'");
        target.topLyt = finder.castView(view, R.id.top_lyt, "field 'topLyt'");
        // left_space and right_space are stored as plain View with no cast because their fields
        // are typed View; the adapter only toggles their visibility.
        view = finder.findRequiredView(source, R.id.left_space, "field 'left_space'");
        target.left_space = view;
        view = finder.findRequiredView(source, R.id.right_space, "field 'right_space'");
        target.right_space = view;
    }

    @Override
    public void unbind(T target) {
        target.ivProductFullImg = null;
        target.buttonFav = null;
        target.tvProductPrice = null;
        target.containerProduct = null;
        target.topLyt = null;
        target.left_space = null;
        target.right_space = null;
    }
}

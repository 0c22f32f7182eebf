/*
 * Binds the received product card: the full product image, the name, the price, the view-product
 * text and the container. These come after the separator and avatar fields from the parent chain.
 * All five lookups are required and throw on a missing id. unbind clears the parent's fields
 * before these.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderProductReceived$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderProductReceived> extends ViewHolderChatAdapter$BaseViewHolderReceived$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // castView requires this view to be a SquareImageView, the type of the holder field.
        view = finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'");
        target.ivProductFullImg = finder.castView(view, R.id.iv_product_full_img, "field 'ivProductFullImg'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.tv_view_product, "field 'tvViewProduct'");
        target.tvViewProduct = finder.castView(view, R.id.tv_view_product, "field 'tvViewProduct'");
        // The container is cast to LinearLayout to match the holder declaration.
        view = finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'");
        target.containerProduct = finder.castView(view, R.id.container_product, "field 'containerProduct'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.ivProductFullImg = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.tvViewProduct = null;
        target.containerProduct = null;
    }
}

/*
 * Binds the sent product card on top of the separator fields: the full image, the name, the price,
 * the container, the delivery-status icon and the view-product text. Each is required, so the sent
 * layout must hold all six ids. The view-product text is stored in a field named tv_view_product,
 * not the tvViewProduct used by the received holder, so code shared between the two must read
 * different fields.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderProductSent$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderProductSent> extends ViewHolderChatAdapter$BaseViewHolderTimeBetweenTwoMessages$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'");
        target.ivProductFullImg = finder.castView(view, R.id.iv_product_full_img, "field 'ivProductFullImg'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'");
        target.containerProduct = finder.castView(view, R.id.container_product, "field 'containerProduct'");
        view = finder.findRequiredView(source, R.id.iv_status_message, "field 'ivStatusMessage'");
        target.ivStatusMessage = finder.castView(view, R.id.iv_status_message, "field 'ivStatusMessage'");
        // Bound last, after the status icon. Its position does not matter, because each lookup is
        // independent of the others.
        view = finder.findRequiredView(source, R.id.tv_view_product, "field 'tv_view_product'");
        target.tv_view_product = finder.castView(view, R.id.tv_view_product, "field 'tv_view_product'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.ivProductFullImg = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.containerProduct = null;
        target.ivStatusMessage = null;
        target.tv_view_product = null;
    }
}

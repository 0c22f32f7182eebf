/*
 * Binds the sent shop card on top of the separator fields. It covers the same nine shop views as
 * the received card and adds the delivery-status icon. Because it extends the separator binder
 * directly, sent shop rows get no avatar or initials fields from the parent. Every lookup is
 * required, so the sent shop layout must contain all ten ids or bind throws. unbind clears the
 * parent's fields before these ten.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderShopSent$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderShopSent> extends ViewHolderChatAdapter$BaseViewHolderTimeBetweenTwoMessages$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.iv_shop_image, "field 'ivShopImage'");
        target.ivShopImage = finder.castView(view, R.id.iv_shop_image, "field 'ivShopImage'");
        // These shop-name initials live in a field of the shop holder. They are separate from the
        // sender-initials field that only received holders inherit.
        view = finder.findRequiredView(source, R.id.tv_shop_name_initials, "field 'tv_shop_name_initials'");
        target.tv_shop_name_initials = finder.castView(view, R.id.tv_shop_name_initials, "field 'tv_shop_name_initials'");
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.tv_unique_username, "field 'tvUniqueUsername'");
        target.tvUniqueUsername = finder.castView(view, R.id.tv_unique_username, "field 'tvUniqueUsername'");
        view = finder.findRequiredView(source, R.id.tv_shop_rating, "field 'tvShopRating'");
        target.tvShopRating = finder.castView(view, R.id.tv_shop_rating, "field 'tvShopRating'");
        view = finder.findRequiredView(source, R.id.iv_product_collage, "field 'ivProductCollage'");
        target.ivProductCollage = finder.castView(view, R.id.iv_product_collage, "field 'ivProductCollage'");
        // The id is tv_follow_count, but the holder field is tvFollowersCount. The error message
        // names the field, not the id.
        view = finder.findRequiredView(source, R.id.tv_follow_count, "field 'tvFollowersCount'");
        target.tvFollowersCount = finder.castView(view, R.id.tv_follow_count, "field 'tvFollowersCount'");
        view = finder.findRequiredView(source, R.id.tv_follow_product_count, "field 'tv_follow_product_count'");
        target.tv_follow_product_count = finder.castView(view, R.id.tv_follow_product_count, "field 'tv_follow_product_count'");
        view = finder.findRequiredView(source, R.id.tv_view_shop, "field 'tvViewShop'");
        target.tvViewShop = finder.castView(view, R.id.tv_view_shop, "field 'tvViewShop'");
        // The status icon is the only extra view over the received shop card.
        view = finder.findRequiredView(source, R.id.iv_status_message, "field 'ivStatusMessage'");
        target.ivStatusMessage = finder.castView(view, R.id.iv_status_message, "field 'ivStatusMessage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.ivShopImage = null;
        target.tv_shop_name_initials = null;
        target.tvShopName = null;
        target.tvUniqueUsername = null;
        target.tvShopRating = null;
        target.ivProductCollage = null;
        target.tvFollowersCount = null;
        target.tv_follow_product_count = null;
        target.tvViewShop = null;
        target.ivStatusMessage = null;
    }
}

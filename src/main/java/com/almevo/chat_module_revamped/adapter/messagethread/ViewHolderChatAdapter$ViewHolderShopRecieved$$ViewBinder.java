/*
 * Binds the received shop card: the shop image, the name-initials text, the shop name, the unique
 * username, the rating, the product collage image, two count texts and the view-shop text. These
 * come after the parent chain fills the separator and avatar fields. All nine lookups are
 * required, so a shop layout missing any of these ids makes bind throw. unbind clears the parent's
 * fields first, then these nine in the same order.
 */
package com.almevo.chat_module_revamped.adapter.messagethread;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ViewHolderChatAdapter$ViewHolderShopRecieved$$ViewBinder<T extends ViewHolderChatAdapter.ViewHolderShopRecieved> extends ViewHolderChatAdapter$BaseViewHolderReceived$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The shop image must be a RoundedImageView. The collage below is only checked as an
        // ImageView, because the holder types the two fields differently.
        view = finder.findRequiredView(source, R.id.iv_shop_image, "field 'ivShopImage'");
        target.ivShopImage = finder.castView(view, R.id.iv_shop_image, "field 'ivShopImage'");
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
    }
}

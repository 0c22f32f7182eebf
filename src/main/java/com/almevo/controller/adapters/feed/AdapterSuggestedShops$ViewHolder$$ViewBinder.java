/*
 * Copies the views of one suggested-shop card into the fields of an
 * AdapterSuggestedShops.ViewHolder and clears them again. bind looks up each id under source with
 * ButterKnife's Finder and casts the result to the field's type, so all twenty ids must exist in
 * the inflated card layout. unbind sets the same twenty fields to null. bind has to run before
 * bindShop reads any holder field, and after unbind those reads would meet null.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

/**
 * The type bound T accepts ViewHolder and any subclass of it, such as one returned by an
 * overriding newViewHolder, because only fields declared on ViewHolder are touched.
 */
public class AdapterSuggestedShops$ViewHolder$$ViewBinder<T extends AdapterSuggestedShops.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the card's root view and each id is resolved under it. The shared view local only
     * carries each found view from the lookup to the cast.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing.
        // castView fails the same way when the view is not of the field's declared type, for
        // example a TextView where a RoundedImageView is expected.
        view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
        target.ivThumbFeedItemHeader = finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
        view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
        target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
        view = finder.findRequiredView(source, R.id.feed_item_header, "field 'feedItemHeader'");
        target.feedItemHeader = finder.castView(view, R.id.feed_item_header, "field 'feedItemHeader'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.seller_follow_rate_tv, "field 'sellerFollowRateTv'");
        target.sellerFollowRateTv = finder.castView(view, R.id.seller_follow_rate_tv, "field 'sellerFollowRateTv'");
        view = finder.findRequiredView(source, R.id.follow_count_tv, "field 'followCountTv'");
        target.followCountTv = finder.castView(view, R.id.follow_count_tv, "field 'followCountTv'");
        view = finder.findRequiredView(source, R.id.follow_product_count_tv, "field 'followProductCountTv'");
        target.followProductCountTv = finder.castView(view, R.id.follow_product_count_tv, "field 'followProductCountTv'");
        view = finder.findRequiredView(source, R.id.follow_tv, "field 'followTv'");
        target.followTv = finder.castView(view, R.id.follow_tv, "field 'followTv'");
        view = finder.findRequiredView(source, R.id.follow_collection_container, "field 'followCollectionContainer'");
        target.followCollectionContainer = finder.castView(view, R.id.follow_collection_container, "field 'followCollectionContainer'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        // The six product thumbnails each get their own field. bindShop fills them in this order,
        // slot 1 for the first product up to slot 6 for the sixth.
        view = finder.findRequiredView(source, R.id.image_like1, "field 'imageLike1'");
        target.imageLike1 = finder.castView(view, R.id.image_like1, "field 'imageLike1'");
        view = finder.findRequiredView(source, R.id.image_like2, "field 'imageLike2'");
        target.imageLike2 = finder.castView(view, R.id.image_like2, "field 'imageLike2'");
        view = finder.findRequiredView(source, R.id.image_like3, "field 'imageLike3'");
        target.imageLike3 = finder.castView(view, R.id.image_like3, "field 'imageLike3'");
        view = finder.findRequiredView(source, R.id.image_like4, "field 'imageLike4'");
        target.imageLike4 = finder.castView(view, R.id.image_like4, "field 'imageLike4'");
        view = finder.findRequiredView(source, R.id.image_like5, "field 'imageLike5'");
        target.imageLike5 = finder.castView(view, R.id.image_like5, "field 'imageLike5'");
        view = finder.findRequiredView(source, R.id.image_like6, "field 'imageLike6'");
        target.imageLike6 = finder.castView(view, R.id.image_like6, "field 'imageLike6'");
        // buttonRemove, buttonFollow and containerProduct are the three views that bindShop gives
        // click listeners, and each listener reads the card's list position from its tag.
        view = finder.findRequiredView(source, R.id.button_remove, "field 'buttonRemove'");
        target.buttonRemove = finder.castView(view, R.id.button_remove, "field 'buttonRemove'");
        view = finder.findRequiredView(source, R.id.button_follow, "field 'buttonFollow'");
        target.buttonFollow = finder.castView(view, R.id.button_follow, "field 'buttonFollow'");
        view = finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'");
        target.containerProduct = finder.castView(view, R.id.container_product, "field 'containerProduct'");
        view = finder.findRequiredView(source, R.id.suggestion_tv, "field 'suggestion_tv'");
        target.suggestion_tv = finder.castView(view, R.id.suggestion_tv, "field 'suggestion_tv'");
    }

    /**
     * Clears exactly the fields set in bind, so the holder no longer keeps the card's views alive.
     * Any field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.ivThumbFeedItemHeader = null;
        target.textEmptyProfilePic = null;
        target.feedItemHeader = null;
        target.tvName = null;
        target.sellerFollowRateTv = null;
        target.followCountTv = null;
        target.followProductCountTv = null;
        target.followTv = null;
        target.followCollectionContainer = null;
        target.tvCategory = null;
        target.imageLike1 = null;
        target.imageLike2 = null;
        target.imageLike3 = null;
        target.imageLike4 = null;
        target.imageLike5 = null;
        target.imageLike6 = null;
        target.buttonRemove = null;
        target.buttonFollow = null;
        target.containerProduct = null;
        target.suggestion_tv = null;
    }
}

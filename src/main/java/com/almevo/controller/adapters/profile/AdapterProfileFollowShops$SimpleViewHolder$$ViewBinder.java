/*
 * Wires each view field of a shop-card holder to the view with the matching resource id inside the
 * row view, and clears those fields again on unbind. The bind and unbind methods cover the same
 * twenty fields in the same order, so a field added to the holder needs a line in both.
 * ButterKnife calls bind when the holder's constructor runs ButterKnife.bind, passing the row view
 * as the source.
 */
package com.almevo.controller.adapters.profile;

import butterknife.ButterKnife;

import com.almevo.R;

/**
 * The bound on T lets one binder fill SimpleViewHolder or any subclass of it, because it only
 * touches fields declared on SimpleViewHolder.
 */
public class AdapterProfileFollowShops$SimpleViewHolder$$ViewBinder<T extends AdapterProfileFollowShops.SimpleViewHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per holder, before populateHolder reads any field. Every lookup is required, so a
     * row layout that lacks any of these ids makes binding fail with an error naming the field,
     * rather than leaving that field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView looks the id up under source, and castView converts the result to the
        // field's declared type. The quoted text appears only in the error raised when either step
        // fails, for example when the id exists but its view is not a RoundedImageView.
        target.ivThumbFeedItemHeader = finder.castView(
                finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'"),
                R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
        target.textEmptyProfilePic = finder.castView(
                finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'"),
                R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
        target.feedItemHeader = finder.castView(
                finder.findRequiredView(source, R.id.feed_item_header, "field 'feedItemHeader'"),
                R.id.feed_item_header, "field 'feedItemHeader'");
        target.tvName = finder.castView(
                finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"),
                R.id.tv_name, "field 'tvName'");
        target.sellerFollowRateTv = finder.castView(
                finder.findRequiredView(source, R.id.seller_follow_rate_tv, "field 'sellerFollowRateTv'"),
                R.id.seller_follow_rate_tv, "field 'sellerFollowRateTv'");
        target.followCountTv = finder.castView(
                finder.findRequiredView(source, R.id.follow_count_tv, "field 'followCountTv'"),
                R.id.follow_count_tv, "field 'followCountTv'");
        target.followProductCountTv = finder.castView(
                finder.findRequiredView(source, R.id.follow_product_count_tv, "field 'followProductCountTv'"),
                R.id.follow_product_count_tv, "field 'followProductCountTv'");
        target.followTv = finder.castView(
                finder.findRequiredView(source, R.id.follow_tv, "field 'followTv'"),
                R.id.follow_tv, "field 'followTv'");
        target.followCollectionContainer = finder.castView(
                finder.findRequiredView(source, R.id.follow_collection_container, "field 'followCollectionContainer'"),
                R.id.follow_collection_container, "field 'followCollectionContainer'");
        target.tvCategory = finder.castView(
                finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'"),
                R.id.tv_category, "field 'tvCategory'");
        // The six product thumbnail slots are bound one by one. The adapter fills them by list
        // index: slot 1 takes product 0, and so on up to slot 6 for product 5.
        target.imageLike1 = finder.castView(
                finder.findRequiredView(source, R.id.image_like1, "field 'imageLike1'"),
                R.id.image_like1, "field 'imageLike1'");
        target.imageLike2 = finder.castView(
                finder.findRequiredView(source, R.id.image_like2, "field 'imageLike2'"),
                R.id.image_like2, "field 'imageLike2'");
        target.imageLike3 = finder.castView(
                finder.findRequiredView(source, R.id.image_like3, "field 'imageLike3'"),
                R.id.image_like3, "field 'imageLike3'");
        target.imageLike4 = finder.castView(
                finder.findRequiredView(source, R.id.image_like4, "field 'imageLike4'"),
                R.id.image_like4, "field 'imageLike4'");
        target.imageLike5 = finder.castView(
                finder.findRequiredView(source, R.id.image_like5, "field 'imageLike5'"),
                R.id.image_like5, "field 'imageLike5'");
        target.imageLike6 = finder.castView(
                finder.findRequiredView(source, R.id.image_like6, "field 'imageLike6'"),
                R.id.image_like6, "field 'imageLike6'");
        target.buttonFollow = finder.castView(
                finder.findRequiredView(source, R.id.button_follow, "field 'buttonFollow'"),
                R.id.button_follow, "field 'buttonFollow'");
        target.containerProduct = finder.castView(
                finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'"),
                R.id.container_product, "field 'containerProduct'");
        target.buttonRemove = finder.castView(
                finder.findRequiredView(source, R.id.button_remove, "field 'buttonRemove'"),
                R.id.button_remove, "field 'buttonRemove'");
        // The last binding. Its field name is kept exactly as the holder declares it, because the
        // assignment targets that field directly.
        target.botam_lay = finder.castView(
                finder.findRequiredView(source, R.id.botam_lay, "field 'botam_lay'"),
                R.id.botam_lay, "field 'botam_lay'");

    }

    /**
     * Drops every view reference so the holder no longer holds the row's views. Any field read
     * after this is null.
     */
    @Override
    public void unbind(T target) {
        // Order matches bind; each of the twenty fields set there is cleared here.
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
        target.buttonFollow = null;
        target.containerProduct = null;
        target.buttonRemove = null;
        target.botam_lay=null;

    }
}

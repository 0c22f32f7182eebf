/*
 * Fills the view fields of AdapterFeaturedProduct's row holder from a layout and later clears them
 * again. bind asks the ButterKnife Finder to find each id in the source object, has castView
 * return it typed for the field, and stores it on the target. unbind sets the same fields back to
 * null. Both methods must stay in step with the @Bind annotations in
 * AdapterFeaturedProduct.ViewHolder: each annotated field has one lookup pair in bind and one null
 * assignment in unbind.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

/**
 * The type bound lets the same binder fill any subclass of the holder. It writes the holder's
 * package-private fields directly, which works only because both classes sit in the same package.
 */
public class AdapterFeaturedProduct$ViewHolder$$ViewBinder<T extends AdapterFeaturedProduct.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView searches source for the id and fails when it is
     * absent, using the description string to name the field in its error. castView then hands the
     * found view back typed for the field it is stored in.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single local is reused for every lookup and only holds the view just found until it
        // is stored.
        View view;
        // The seller avatar and the text view after it are bound as a pair because the adapter
        // passes both together to CommonUtils.loadProfileImage.
        view = finder.findRequiredView(source, R.id.iv_seller_user_iv, "field 'ivSellerUserIv'");
        target.ivSellerUserIv = finder.castView(view, R.id.iv_seller_user_iv, "field 'ivSellerUserIv'");
        view = finder.findRequiredView(source, R.id.text_empty_seller_user, "field 'textEmptySellerUser'");
        target.textEmptySellerUser = finder.castView(view, R.id.text_empty_seller_user, "field 'textEmptySellerUser'");
        view = finder.findRequiredView(source, R.id.text_seller_name, "field 'textSellerName'");
        target.textSellerName = finder.castView(view, R.id.text_seller_name, "field 'textSellerName'");
        view = finder.findRequiredView(source, R.id.text_seller_time, "field 'textSellerTime'");
        target.textSellerTime = finder.castView(view, R.id.text_seller_time, "field 'textSellerTime'");
        view = finder.findRequiredView(source, R.id.follow_tv, "field 'followTv'");
        target.followTv = finder.castView(view, R.id.follow_tv, "field 'followTv'");
        // The holder declares this field as SquareImageView, so the view with this id in the
        // layout has to be of that class for the stored reference to match.
        view = finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'");
        target.ivProductFullImg = finder.castView(view, R.id.iv_product_full_img, "field 'ivProductFullImg'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.button_like, "field 'buttonLike'");
        target.buttonLike = finder.castView(view, R.id.button_like, "field 'buttonLike'");
        view = finder.findRequiredView(source, R.id.button_comment, "field 'buttonComment'");
        target.buttonComment = finder.castView(view, R.id.button_comment, "field 'buttonComment'");
        view = finder.findRequiredView(source, R.id.button_share, "field 'buttonShare'");
        target.buttonShare = finder.castView(view, R.id.button_share, "field 'buttonShare'");
        view = finder.findRequiredView(source, R.id.text_comments, "field 'textComments'");
        target.textComments = finder.castView(view, R.id.text_comments, "field 'textComments'");
        view = finder.findRequiredView(source, R.id.text_likes, "field 'textLikes'");
        target.textLikes = finder.castView(view, R.id.text_likes, "field 'textLikes'");
        // These five views make up the last-comment block, which the adapter fills only when a
        // product has a last comment.
        view = finder.findRequiredView(source, R.id.iv_comment_user_iv, "field 'ivCommentUserIv'");
        target.ivCommentUserIv = finder.castView(view, R.id.iv_comment_user_iv, "field 'ivCommentUserIv'");
        view = finder.findRequiredView(source, R.id.text_empty_comment_user, "field 'textEmptyCommentUser'");
        target.textEmptyCommentUser = finder.castView(view, R.id.text_empty_comment_user, "field 'textEmptyCommentUser'");
        view = finder.findRequiredView(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
        target.tvCommentUserName = finder.castView(view, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
        target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
        view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
        target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
        view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
        target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
        view = finder.findRequiredView(source, R.id.comments_lyt, "field 'commentsLyt'");
        target.commentsLyt = finder.castView(view, R.id.comments_lyt, "field 'commentsLyt'");
        view = finder.findRequiredView(source, R.id.lyt_parent, "field 'lytParent'");
        target.lytParent = finder.castView(view, R.id.lyt_parent, "field 'lytParent'");
        // The last five fields keep their snake_case names, and each description string repeats
        // the field name exactly. Renaming a field therefore means changing both the assignment
        // and its string.
        view = finder.findRequiredView(source, R.id.layout_comment_count, "field 'layout_comment_count'");
        target.layout_comment_count = finder.castView(view, R.id.layout_comment_count, "field 'layout_comment_count'");
        view = finder.findRequiredView(source, R.id.seller_lyt, "field 'seller_lyt'");
        target.seller_lyt = finder.castView(view, R.id.seller_lyt, "field 'seller_lyt'");
        view = finder.findRequiredView(source, R.id.button_comment_lyt, "field 'button_comment_lyt'");
        target.button_comment_lyt = finder.castView(view, R.id.button_comment_lyt, "field 'button_comment_lyt'");
        view = finder.findRequiredView(source, R.id.button_like_lyt, "field 'button_like_lyt'");
        target.button_like_lyt = finder.castView(view, R.id.button_like_lyt, "field 'button_like_lyt'");
        view = finder.findRequiredView(source, R.id.button_share_lyt, "field 'button_share_lyt'");
        target.button_share_lyt = finder.castView(view, R.id.button_share_lyt, "field 'button_share_lyt'");
    }

    /**
     * Clears every field that bind set, in the same order, so the holder no longer references the
     * row's views. Any field added to bind needs a matching null assignment here.
     */
    @Override
    public void unbind(T target) {
        target.ivSellerUserIv = null;
        target.textEmptySellerUser = null;
        target.textSellerName = null;
        target.textSellerTime = null;
        target.followTv = null;
        target.ivProductFullImg = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.buttonLike = null;
        target.buttonComment = null;
        target.buttonShare = null;
        target.textComments = null;
        target.textLikes = null;
        target.ivCommentUserIv = null;
        target.textEmptyCommentUser = null;
        target.tvCommentUserName = null;
        target.tvComment = null;
        target.tvCommentTime = null;
        target.ivHome = null;
        target.commentsLyt = null;
        target.lytParent = null;
        target.layout_comment_count = null;
        target.seller_lyt = null;
        target.button_comment_lyt = null;
        target.button_like_lyt = null;
        target.button_share_lyt = null;
    }
}

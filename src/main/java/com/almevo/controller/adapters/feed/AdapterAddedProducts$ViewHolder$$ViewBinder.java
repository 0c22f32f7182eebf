/*
 * Looks up each view of an added-product feed row by its resource id and stores it in the matching
 * field of AdapterAddedProducts.ViewHolder, then clears those fields again on unbind. Butter Knife
 * calls bind with a Finder that knows how to search the given source for an id. Each field follows
 * the same two steps: find the view, then cast it to the field's declared type. All 21 fields set
 * in bind are nulled in unbind, so the two lists must be edited together when a field is added to
 * or removed from the holder.
 */
package com.almevo.controller.adapters.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.ui.custom_views.SquareImageView;

/**
 * The type parameter is bounded by the holder class because bind and unbind write its
 * package-private fields directly, which only works from the same package.
 */
public class AdapterAddedProducts$ViewHolder$$ViewBinder<T extends AdapterAddedProducts.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the layout lacks one of these ids, findRequiredView fails and
   * names the quoted field in its message. Any failure leaves the target with the fields already
   * assigned before it set and the rest still null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is only kept after castView succeeds.
    View view;
    view = finder.findRequiredView(source, R.id.lyt_parent, "field 'lytParent'");
    // castView fails, again naming the field, if the view under this id is not a LinearLayout, so
    // changing a widget type in the layout must be matched in the holder.
    target.lytParent = (LinearLayout) finder.castView(view, R.id.lyt_parent, "field 'lytParent'");
    view = finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    // The target type here is the app's SquareImageView, not a plain ImageView, so the layout must
    // use that custom view under this id.
    target.ivProductFullImg = (SquareImageView) finder.castView(view, R.id.iv_product_full_img, "field 'ivProductFullImg'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = (TextView) finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.button_like, "field 'buttonLike'");
    target.buttonLike = (ImageView) finder.castView(view, R.id.button_like, "field 'buttonLike'");
    view = finder.findRequiredView(source, R.id.button_comment, "field 'buttonComment'");
    target.buttonComment = (ImageView) finder.castView(view, R.id.button_comment, "field 'buttonComment'");
    view = finder.findRequiredView(source, R.id.button_share, "field 'buttonShare'");
    target.buttonShare = (ImageView) finder.castView(view, R.id.button_share, "field 'buttonShare'");
    view = finder.findRequiredView(source, R.id.text_comments, "field 'textComments'");
    target.textComments = (TextView) finder.castView(view, R.id.text_comments, "field 'textComments'");
    view = finder.findRequiredView(source, R.id.text_likes, "field 'textLikes'");
    target.textLikes = (TextView) finder.castView(view, R.id.text_likes, "field 'textLikes'");
    view = finder.findRequiredView(source, R.id.iv_comment_user_iv, "field 'ivCommentUserIv'");
    target.ivCommentUserIv = (RoundedImageView) finder.castView(view, R.id.iv_comment_user_iv, "field 'ivCommentUserIv'");
    view = finder.findRequiredView(source, R.id.text_empty_comment_user, "field 'textEmptyCommentUser'");
    target.textEmptyCommentUser = (TextView) finder.castView(view, R.id.text_empty_comment_user, "field 'textEmptyCommentUser'");
    view = finder.findRequiredView(source, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
    target.tvCommentUserName = (TextView) finder.castView(view, R.id.tv_comment_user_name, "field 'tvCommentUserName'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = (TextView) finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = (TextView) finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = (ImageView) finder.castView(view, R.id.iv_home, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.comments_lyt, "field 'commentsLyt'");
    target.commentsLyt = (LinearLayout) finder.castView(view, R.id.comments_lyt, "field 'commentsLyt'");
    // For these snake-case fields the quoted description repeats the field name exactly as written
    // in the holder, so error messages point at the right member.
    view = finder.findRequiredView(source, R.id.layout_comment_count, "field 'layout_comment_count'");
    target.layout_comment_count = (LinearLayout) finder.castView(view, R.id.layout_comment_count, "field 'layout_comment_count'");
    view = finder.findRequiredView(source, R.id.lyt_parent1, "field 'lyt_parent1'");
    target.lyt_parent1 = (LinearLayout) finder.castView(view, R.id.lyt_parent1, "field 'lyt_parent1'");
    view = finder.findRequiredView(source, R.id.button_comment_lyt, "field 'button_comment_lyt'");
    target.button_comment_lyt = (LinearLayout) finder.castView(view, R.id.button_comment_lyt, "field 'button_comment_lyt'");
    view = finder.findRequiredView(source, R.id.button_like_lyt, "field 'button_like_lyt'");
    target.button_like_lyt = (LinearLayout) finder.castView(view, R.id.button_like_lyt, "field 'button_like_lyt'");
    view = finder.findRequiredView(source, R.id.button_share_lyt, "field 'button_share_lyt'");
    target.button_share_lyt = (LinearLayout) finder.castView(view, R.id.button_share_lyt, "field 'button_share_lyt'");
  }

  /**
   * Setting every field back to null drops the holder's references to the row's views; after this
   * the holder must be bound again before any of its fields are read.
   */
  @Override public void unbind(T target) {
    target.lytParent = null;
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
    target.layout_comment_count = null;
    target.lyt_parent1 = null;
    target.button_comment_lyt = null;
    target.button_like_lyt = null;
    target.button_share_lyt = null;
  }
}

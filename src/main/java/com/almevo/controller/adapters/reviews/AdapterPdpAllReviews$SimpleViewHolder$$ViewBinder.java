/*
 * Connects a row view to the fields of an AdapterPdpAllReviews.SimpleViewHolder through
 * ButterKnife. bind looks up each of fourteen views by resource id in the source view and assigns
 * it, cast to the field's type, to the matching holder field. unbind clears the same fields.
 * SimpleViewHolder's constructor calls ButterKnife.bind(this, itemView), which runs this binder,
 * so the fields are set before the adapter reads them.
 */
package com.almevo.controller.adapters.reviews;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;

public class AdapterPdpAllReviews$SimpleViewHolder$$ViewBinder<T extends AdapterPdpAllReviews.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable holds each found view only until it is cast into its field.
    View view;
    // findRequiredView fails rather than returning null when the id is absent from the row layout,
    // and the quoted field name is the text used in that failure message, so every id here must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    // castView converts the found view to the field's declared type, here RoundedImageView, and
    // reports the same field name if the view has a different type.
    target.ivThumbFeedItemHeader = finder.castView(view, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
    view = finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    target.textEmptyProfilePic = finder.castView(view, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_ago_time, "field 'tvAgoTime'");
    target.tvAgoTime = finder.castView(view, R.id.tv_ago_time, "field 'tvAgoTime'");
    view = finder.findRequiredView(source, R.id.button_edit, "field 'buttonEdit'");
    target.buttonEdit = finder.castView(view, R.id.button_edit, "field 'buttonEdit'");
    view = finder.findRequiredView(source, R.id.rate_tv, "field 'rateTv'");
    target.rateTv = finder.castView(view, R.id.rate_tv, "field 'rateTv'");
    view = finder.findRequiredView(source, R.id.review_tv, "field 'reviewTv'");
    target.reviewTv = finder.castView(view, R.id.review_tv, "field 'reviewTv'");
    view = finder.findRequiredView(source, R.id.seemore_tv, "field 'seemoreTv'");
    target.seemoreTv = finder.castView(view, R.id.seemore_tv, "field 'seemoreTv'");
    view = finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.product_image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.product_name_tv, "field 'productNameTv'");
    target.productNameTv = finder.castView(view, R.id.product_name_tv, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.product_price_tv, "field 'productPriceTv'");
    target.productPriceTv = finder.castView(view, R.id.product_price_tv, "field 'productPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_rated, "field 'tv_rated'");
    target.tv_rated = finder.castView(view, R.id.tv_rated, "field 'tv_rated'");
    view = finder.findRequiredView(source, R.id.product_layout, "field 'productLayout'");
    target.productLayout = finder.castView(view, R.id.product_layout, "field 'productLayout'");
    view = finder.findRequiredView(source, R.id.profile_layout, "field 'profile_layout'");
    target.profile_layout = finder.castView(view, R.id.profile_layout, "field 'profile_layout'");
  }

  /**
   * Sets every field that bind assigned back to null, so the holder no longer refers to the row's
   * views; a field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.ivThumbFeedItemHeader = null;
    target.textEmptyProfilePic = null;
    target.tvName = null;
    target.tvAgoTime = null;
    target.buttonEdit = null;
    target.rateTv = null;
    target.reviewTv = null;
    target.seemoreTv = null;
    target.productImage = null;
    target.productNameTv = null;
    target.productPriceTv = null;
    target.tv_rated = null;
    target.productLayout = null;
    target.profile_layout = null;
  }
}

/*
 * Connects the seller-review screen's layout views to the activity's fields and sends their clicks
 * to its single onClick handler. bind looks up each view by id through the finder, casts it to the
 * field's type and assigns it. For the back button, the five rating views and the submit view, it
 * also attaches a listener that forwards to target.onClick. unbind clears every field that bind
 * assigned. bind needs the layout to contain every id, because a missing view or a wrong type
 * stops binding with an error.
 */
package com.almevo.ui.activites.reviews;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.ui.custom_views.ProgressWheel;

/**
 * Generic over T so that the same binder also serves subclasses of the activity. The fields are
 * assigned directly, so they must stay non-private in the activity.
 */
public class ActivitySellerReviewBlocking$$ViewBinder<T extends com.almevo.ui.activites.reviews.ActivitySellerReviewBlocking> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. Each description string is what appears in
   * the error if that id is missing or its view cannot be cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every view that needs both a field and a click listener, so each such view is
    // looked up only once.
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          // Every forwarded click goes to the same method, which tells the views apart by
          // clickedView's id.
          target.onClick(clickedView);
        }
      });
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    target.topImage = finder.castView(finder.findRequiredView(source, R.id.top_image, "field 'topImage'"), R.id.top_image, "field 'topImage'");
    target.customToolbarInner = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'"), R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    // Kept as a plain View, so there is no cast step here.
    target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    // Each rating view from 1 to 5 gets the same lookup, field assignment and forwarding listener,
    // differing only in id and field.
    view = finder.findRequiredView(source, R.id.rating1, "field 'rating1' and method 'onClick'");
    target.rating1 = finder.castView(view, R.id.rating1, "field 'rating1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rating2, "field 'rating2' and method 'onClick'");
    target.rating2 = finder.castView(view, R.id.rating2, "field 'rating2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rating3, "field 'rating3' and method 'onClick'");
    target.rating3 = finder.castView(view, R.id.rating3, "field 'rating3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rating4, "field 'rating4' and method 'onClick'");
    target.rating4 = finder.castView(view, R.id.rating4, "field 'rating4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rating5, "field 'rating5' and method 'onClick'");
    target.rating5 = finder.castView(view, R.id.rating5, "field 'rating5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    target.customRatingBar = finder.castView(finder.findRequiredView(source, R.id.custom_rating_bar, "field 'customRatingBar'"), R.id.custom_rating_bar, "field 'customRatingBar'");
    target.sellerNameTv = finder.castView(finder.findRequiredView(source, R.id.seller_name_tv, "field 'sellerNameTv'"), R.id.seller_name_tv, "field 'sellerNameTv'");
    target.inputReview = finder.castView(finder.findRequiredView(source, R.id.input_review, "field 'inputReview'"), R.id.input_review, "field 'inputReview'");
    target.editLayout = finder.castView(finder.findRequiredView(source, R.id.edit_layout, "field 'editLayout'"), R.id.edit_layout, "field 'editLayout'");
    target.productImage = finder.castView(finder.findRequiredView(source, R.id.product_image, "field 'productImage'"), R.id.product_image, "field 'productImage'");
    target.productNameTv = finder.castView(finder.findRequiredView(source, R.id.product_name_tv, "field 'productNameTv'"), R.id.product_name_tv, "field 'productNameTv'");
    target.orderNumberTv = finder.castView(finder.findRequiredView(source, R.id.order_number_tv, "field 'orderNumberTv'"), R.id.order_number_tv, "field 'orderNumberTv'");
    target.orderPriceTv = finder.castView(finder.findRequiredView(source, R.id.order_price_tv, "field 'orderPriceTv'"), R.id.order_price_tv, "field 'orderPriceTv'");
    target.productLayout = finder.castView(finder.findRequiredView(source, R.id.product_layout, "field 'productLayout'"), R.id.product_layout, "field 'productLayout'");
    target.tvSellerBased = finder.castView(finder.findRequiredView(source, R.id.tv_seller_based, "field 'tvSellerBased'"), R.id.tv_seller_based, "field 'tvSellerBased'");
    target.tvFistPre = finder.castView(finder.findRequiredView(source, R.id.tv_fist_pre, "field 'tvFistPre'"), R.id.tv_fist_pre, "field 'tvFistPre'");
    target.hintLayout = finder.castView(finder.findRequiredView(source, R.id.hint_layout, "field 'hintLayout'"), R.id.hint_layout, "field 'hintLayout'");
    target.hintTv = finder.castView(finder.findRequiredView(source, R.id.hint_tv, "field 'hintTv'"), R.id.hint_tv, "field 'hintTv'");
    // The field name differs from the id: submit_tv is stored in top_done_button, and the error
    // text uses the field name.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'top_done_button' and method 'onClick'");
    target.top_done_button = finder.castView(view, R.id.submit_tv, "field 'top_done_button'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    // Last lookup. progress is the custom ProgressWheel that the activity swaps in for the submit
    // view while a request runs.
    target.progress = finder.castView(finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topImage = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.topLine = null;
    target.rating1 = null;
    target.rating2 = null;
    target.rating3 = null;
    target.rating4 = null;
    target.rating5 = null;
    target.customRatingBar = null;
    target.sellerNameTv = null;
    target.inputReview = null;
    target.editLayout = null;
    target.productImage = null;
    target.productNameTv = null;
    target.orderNumberTv = null;
    target.orderPriceTv = null;
    target.productLayout = null;
    target.tvSellerBased = null;
    target.tvFistPre = null;
    target.hintLayout = null;
    target.hintTv = null;
    target.top_done_button = null;
    target.progress = null;
  }
}

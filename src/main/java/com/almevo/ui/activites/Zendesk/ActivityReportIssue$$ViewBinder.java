/*
 * Connects the report-issue screen's layout to the fields and click handler of
 * ActivityReportIssue. bind looks up each view by id in source through the finder, casts it to the
 * field's type and stores it on the target. Views that accept taps also get a listener that
 * forwards to target.onClick, where a switch on the view id picks the action. unbind sets the same
 * fields back to null. bind must run before the activity touches any of these fields, and because
 * the fields are written directly they must stay non-private and in this package.
 */
package com.almevo.ui.activites.Zendesk;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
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
import com.almevo.ui.custom_views.PrefixEditTexMine;
import com.almevo.ui.custom_views.ProgressWheel;
import com.almevo.ui.custom_views.SquareImageView;

/**
 * The type parameter lets one binder serve ActivityReportIssue and any subclass, since it only
 * touches fields and the onClick method declared there.
 */
public class ActivityReportIssue$$ViewBinder<T extends ActivityReportIssue> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the inflated layout, so every id here must
   * exist in the layout that source holds; the quoted description names the field and method in
   * that error. The single local view is reused for each lookup, which is why each listener is
   * attached right after its own lookup and before the next lookup reassigns view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener ignores taps that arrive before the previous one has finished its
    // turn on the main thread, so a quick double tap on back or submit reaches onClick once;
    // doClick passes the tapped view, and onClick tells sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a listener are only cast and stored; castView fails with the description when
    // the view's class does not match the field's declared type, so changing a widget in the
    // layout needs the field type changed too.
    view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
    target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'");
    target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
    view = finder.findRequiredView(source, R.id.top_image, "field 'topImage'");
    target.topImage = finder.castView(view, R.id.top_image, "field 'topImage'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarInner = finder.castView(view, R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.customToolbarHeader = finder.castView(view, R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    // topLine is declared as a plain View, so no cast is needed and the found view is stored as
    // is.
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.product_image, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.product_image, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.product_name_tv, "field 'productNameTv'");
    target.productNameTv = finder.castView(view, R.id.product_name_tv, "field 'productNameTv'");
    view = finder.findRequiredView(source, R.id.order_number_tv, "field 'orderNumberTv'");
    target.orderNumberTv = finder.castView(view, R.id.order_number_tv, "field 'orderNumberTv'");
    view = finder.findRequiredView(source, R.id.order_price_tv, "field 'orderPriceTv'");
    target.orderPriceTv = finder.castView(view, R.id.order_price_tv, "field 'orderPriceTv'");
    view = finder.findRequiredView(source, R.id.product_layout, "field 'productLayout'");
    target.productLayout = finder.castView(view, R.id.product_layout, "field 'productLayout'");
    // inputEmail is the custom PrefixEditTexMine widget, so the layout entry for input_email must
    // be that class or a subclass for the cast to pass.
    view = finder.findRequiredView(source, R.id.input_email, "field 'inputEmail'");
    target.inputEmail = finder.castView(view, R.id.input_email, "field 'inputEmail'");
    view = finder.findRequiredView(source, R.id.input_layout_email, "field 'inputLayoutEmail'");
    target.inputLayoutEmail = finder.castView(view, R.id.input_layout_email, "field 'inputLayoutEmail'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_select_category, "field 'tvSelectCategory'");
    target.tvSelectCategory = finder.castView(view, R.id.tv_select_category, "field 'tvSelectCategory'");
    // The category and reason pickers are layout containers, not buttons, yet still get click
    // listeners; the activity opens its selection dialogs from these taps.
    view = finder.findRequiredView(source, R.id.select_category_btn, "field 'selectCategoryBtn' and method 'onClick'");
    target.selectCategoryBtn = finder.castView(view, R.id.select_category_btn, "field 'selectCategoryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.category_layout, "field 'categoryLayout'");
    target.categoryLayout = finder.castView(view, R.id.category_layout, "field 'categoryLayout'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_select_reason, "field 'tvSelectReason'");
    target.tvSelectReason = finder.castView(view, R.id.tv_select_reason, "field 'tvSelectReason'");
    view = finder.findRequiredView(source, R.id.select_reason_btn, "field 'selectReasonBtn' and method 'onClick'");
    target.selectReasonBtn = finder.castView(view, R.id.select_reason_btn, "field 'selectReasonBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.reason_layout, "field 'reasonLayout'");
    target.reasonLayout = finder.castView(view, R.id.reason_layout, "field 'reasonLayout'");
    view = finder.findRequiredView(source, R.id.query_tv, "field 'queryTv'");
    target.queryTv = finder.castView(view, R.id.query_tv, "field 'queryTv'");
    // inputReview is the query box whose length the activity watches for the remaining-characters
    // warning.
    view = finder.findRequiredView(source, R.id.input_review, "field 'inputReview'");
    target.inputReview = finder.castView(view, R.id.input_review, "field 'inputReview'");
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'commentsLayout'");
    target.commentsLayout = finder.castView(view, R.id.comments_layout, "field 'commentsLayout'");
    view = finder.findRequiredView(source, R.id.first_product_img, "field 'firstProductImg'");
    target.firstProductImg = finder.castView(view, R.id.first_product_img, "field 'firstProductImg'");
    // Each of the three image slots binds two click sources: the delete button removes that slot's
    // image, and the surrounding layout opens the picker when the slot is empty.
    view = finder.findRequiredView(source, R.id.product_image1_delete, "field 'productImage1Delete' and method 'onClick'");
    target.productImage1Delete = finder.castView(view, R.id.product_image1_delete, "field 'productImage1Delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.first_products_lyt, "field 'firstProductsLyt' and method 'onClick'");
    target.firstProductsLyt = finder.castView(view, R.id.first_products_lyt, "field 'firstProductsLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.second_product_img, "field 'secondProductImg'");
    target.secondProductImg = finder.castView(view, R.id.second_product_img, "field 'secondProductImg'");
    view = finder.findRequiredView(source, R.id.product_image2_delete, "field 'productImage2Delete' and method 'onClick'");
    target.productImage2Delete = finder.castView(view, R.id.product_image2_delete, "field 'productImage2Delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.second_products_lyt, "field 'secondProductsLyt' and method 'onClick'");
    target.secondProductsLyt = finder.castView(view, R.id.second_products_lyt, "field 'secondProductsLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.third_product_img, "field 'thirdProductImg'");
    target.thirdProductImg = finder.castView(view, R.id.third_product_img, "field 'thirdProductImg'");
    view = finder.findRequiredView(source, R.id.product_image3_delete, "field 'productImage3Delete' and method 'onClick'");
    target.productImage3Delete = finder.castView(view, R.id.product_image3_delete, "field 'productImage3Delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.third_products_lyt, "field 'thirdProductsLyt' and method 'onClick'");
    target.thirdProductsLyt = finder.castView(view, R.id.third_products_lyt, "field 'thirdProductsLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.images_lyt, "field 'imagesLyt'");
    target.imagesLyt = finder.castView(view, R.id.images_lyt, "field 'imagesLyt'");
    // submitTv is a TextView used as the submit control; its tap starts validation and then the
    // upload and request chain in the activity.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    // fullscreenloader is the overlay the activity shows while a submission is in flight and hides
    // on error or success.
    view = finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'");
    target.fullscreenloader = finder.castView(view, R.id.fullscreenloader, "field 'fullscreenloader'");
    // Binding inputReviewLayout after the views it wraps makes no difference, because every lookup
    // searches the whole source.
    view = finder.findRequiredView(source, R.id.input_review_layout, "field 'inputReviewLayout'");
    target.inputReviewLayout = finder.castView(view, R.id.input_review_layout, "field 'inputReviewLayout'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds the views after unbinding; the
   * click listeners stay on the views themselves, and those listeners still reference the target
   * until the views are released.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.topImage = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.topLine = null;
    target.productImage = null;
    target.productNameTv = null;
    target.orderNumberTv = null;
    target.orderPriceTv = null;
    target.productLayout = null;
    target.inputEmail = null;
    target.inputLayoutEmail = null;
    target.tvCategory = null;
    target.tvSelectCategory = null;
    target.selectCategoryBtn = null;
    target.categoryLayout = null;
    target.tvReason = null;
    target.tvSelectReason = null;
    target.selectReasonBtn = null;
    target.reasonLayout = null;
    target.queryTv = null;
    target.inputReview = null;
    target.commentsLayout = null;
    target.firstProductImg = null;
    target.productImage1Delete = null;
    target.firstProductsLyt = null;
    target.secondProductImg = null;
    target.productImage2Delete = null;
    target.secondProductsLyt = null;
    target.thirdProductImg = null;
    target.productImage3Delete = null;
    target.thirdProductsLyt = null;
    target.imagesLyt = null;
    target.submitTv = null;
    target.progress = null;
    target.fullscreenloader = null;
    target.inputReviewLayout = null;
  }
}

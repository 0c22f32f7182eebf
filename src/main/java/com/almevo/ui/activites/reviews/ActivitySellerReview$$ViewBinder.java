/*
 * Connects the seller-review screen's views and click handling. bind looks up each required view
 * in the source by resource id, casts it to the type of the matching target field and stores it
 * there. For the back button, the five rating views and the submit button, bind also attaches a
 * debouncing listener that forwards the click to target.onClick. unbind nulls every field that
 * bind set, in the same order, so the target stops holding view references. bind has to run before
 * the target reads any of these fields.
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

public class ActivitySellerReview$$ViewBinder<T extends com.almevo.ui.activites.reviews.ActivitySellerReview> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable view because the found view is needed twice: once for the cast
        // into the field and once to attach the click listener.
        View view;
        // findRequiredView fails when the id is absent from the source; the description string
        // names both the field and the handler so the error message points at what could not be
        // wired.
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        // castView checks the found view against the field's declared type, here ImageButton, and
        // uses the description in its error if the types do not match.
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        // DebouncingOnClickListener ignores a click that arrives right after another one until the
        // next frame, so a fast double tap reaches onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        // The clicked view is passed on so the single onClick method can tell the
                        // sources apart by id; all seven listeners below forward into that same
                        // method.
                        target.onClick(clickedView);
                    }
                });
        // Plain fields get no listener, so the lookup and cast are nested into one statement and
        // the shared view variable is not touched.
        target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
        target.topImage = finder.castView(finder.findRequiredView(source, R.id.top_image, "field 'topImage'"), R.id.top_image, "field 'topImage'");
        target.customToolbarInner = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'"), R.id.custom_toolbar_inner, "field 'customToolbarInner'");
        target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
        // topLine is declared as a plain View, so the found view is stored without a cast.
        target.topLine = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
        // The five rating views are wired identically; only the id decides which value onClick
        // assigns to the rating.
        view = finder.findRequiredView(source, R.id.rating1, "field 'rating1' and method 'onClick'");
        target.rating1 = finder.castView(view, R.id.rating1, "field 'rating1'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.rating2, "field 'rating2' and method 'onClick'");
        target.rating2 = finder.castView(view, R.id.rating2, "field 'rating2'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.rating3, "field 'rating3' and method 'onClick'");
        target.rating3 = finder.castView(view, R.id.rating3, "field 'rating3'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.rating4, "field 'rating4' and method 'onClick'");
        target.rating4 = finder.castView(view, R.id.rating4, "field 'rating4'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.rating5, "field 'rating5' and method 'onClick'");
        target.rating5 = finder.castView(view, R.id.rating5, "field 'rating5'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        // Each lookup is independent of the others, so the order of these statements carries no
        // meaning beyond matching unbind.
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
        // The description strings keep the field's snake_case name, so any error message matches
        // the field as declared.
        view = finder.findRequiredView(source, R.id.top_done_button, "field 'top_done_button' and method 'onClick'");
        target.top_done_button = finder.castView(view, R.id.top_done_button, "field 'top_done_button'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onClick(clickedView);
                    }
                });
        // The last binding is the ProgressWheel that the screen swaps in for the submit button
        // while a request is running.
        target.progress = finder.castView(finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields means any later use of a view through the target fails with a
        // NullPointerException instead of touching a view that is no longer attached.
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

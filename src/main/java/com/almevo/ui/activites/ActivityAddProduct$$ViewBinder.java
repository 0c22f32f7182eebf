/*
 * Connects the add-product screen's layout to its activity. bind finds each required view id
 * through the ButterKnife finder, casts it to the type of the matching field on the target and
 * stores it. For clickable ids it also attaches a DebouncingOnClickListener whose doClick passes
 * the view to target.onClick, where the view id selects the action. unbind later sets the same
 * fields to null so the activity no longer holds its views. If the inflated layout lacks any
 * listed id, bind fails, and the activity's fields must keep the names and types used here.
 */
package com.almevo.ui.activites;

import android.support.design.widget.TextInputEditText;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.hkm.soltag.TagContainerLayout;

import com.almevo.R;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.PrefixEditTexMine;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;
import com.almevo.ui.custom_views.viewpagerindicator.CirclePageIndicator;

/**
 * T is bounded by ActivityAddProduct so the binder can write that activity's package-visible view
 * fields directly, and a subclass of the activity can reuse the same binder.
 */
public class ActivityAddProduct$$ViewBinder<T extends ActivityAddProduct> implements ButterKnife.ViewBinder<T> {
    /**
     * The description strings passed to the finder only appear in the error it raises when an id
     * is absent or has the wrong type. The lookups succeed regardless of order; each one simply
     * must succeed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener is attached to whatever view the
        // local holds at that moment, before the next lookup reassigns it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_rlb_title, "field 'tv_rlb_title'");
        target.tv_rlb_title = finder.castView(view, R.id.tv_rlb_title, "field 'tv_rlb_title'");
        // For ids that carry both a field and a click handler, the field is assigned first and
        // then a listener is attached that forwards to target.onClick, where a switch on the view
        // id picks the action.
        view = finder.findRequiredView(source, R.id.tv_header_right, "field 'tvHeaderRight' and method 'onClick'");
        target.tvHeaderRight = finder.castView(view, R.id.tv_header_right, "field 'tvHeaderRight'");
        // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before calling
        // doClick, so a quick double tap on the header action does not start the tips page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field is declared as a plain View, so no cast is needed and the found view is stored
        // directly; the other View-typed fields below are handled the same way.
        view = finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'custom_toolbar_header'");
        target.custom_toolbar_header = view;
        // The name field is only bound here; the activity adds its own text watcher to drive the
        // character counter.
        view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
        target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
        view = finder.findRequiredView(source, R.id.tv_title_categorization, "field 'tvTitleCategorization'");
        target.tvTitleCategorization = finder.castView(view, R.id.tv_title_categorization, "field 'tvTitleCategorization'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
        view = finder.findRequiredView(source, R.id.iv_cat_icon, "field 'iv_cat_icon'");
        target.iv_cat_icon = finder.castView(view, R.id.iv_cat_icon, "field 'iv_cat_icon'");
        view = finder.findRequiredView(source, R.id.container_category_image_and_name, "field 'container_category_image_and_name'");
        target.container_category_image_and_name = view;
        view = finder.findRequiredView(source, R.id.tv_title_product_attr, "field 'tvTitleProductAttr'");
        target.tvTitleProductAttr = finder.castView(view, R.id.tv_title_product_attr, "field 'tvTitleProductAttr'");
        view = finder.findRequiredView(source, R.id.tv_attr_title_name, "field 'tvAttrTitleName'");
        target.tvAttrTitleName = finder.castView(view, R.id.tv_attr_title_name, "field 'tvAttrTitleName'");
        // The tag container is wired to onClick like the others, but the activity's switch has no
        // case for its id, so a tap here runs no branch.
        view = finder.findRequiredView(source, R.id.container_attr_tag, "field 'containerAttrTag' and method 'onClick'");
        target.containerAttrTag = finder.castView(view, R.id.container_attr_tag, "field 'containerAttrTag'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Taps on the image pager reach the same onClick branch as both add-image buttons, which
        // opens the image chooser while fewer than 10 images are present.
        view = finder.findRequiredView(source, R.id.view_pager_product_image, "field 'viewPagerProductImage' and method 'onClick'");
        target.viewPagerProductImage = finder.castView(view, R.id.view_pager_product_image, "field 'viewPagerProductImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.add_images, "field 'addImages' and method 'onClick'");
        target.addImages = finder.castView(view, R.id.add_images, "field 'addImages'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.container_catogrization, "field 'containerCatogrization' and method 'onClick'");
        target.containerCatogrization = finder.castView(view, R.id.container_catogrization, "field 'containerCatogrization'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.container_product_attr, "field 'containerProductAttr' and method 'onClick'");
        target.containerProductAttr = finder.castView(view, R.id.container_product_attr, "field 'containerProductAttr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_description, "field 'tvTitleDescription'");
        target.tvTitleDescription = finder.castView(view, R.id.tv_title_description, "field 'tvTitleDescription'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
        target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
        // The description container opens the description editor; its returned text is shown in
        // tvDescription, which is bound just above.
        view = finder.findRequiredView(source, R.id.container_description, "field 'containerDescription' and method 'onClick'");
        target.containerDescription = finder.castView(view, R.id.container_description, "field 'containerDescription'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This button and add_images share one onClick branch; the activity shows one or the other
        // depending on whether any image exists yet.
        view = finder.findRequiredView(source, R.id.add_if_one_image_already_added, "field 'addIfOneImageAlreadyAdded' and method 'onClick'");
        target.addIfOneImageAlreadyAdded = finder.castView(view, R.id.add_if_one_image_already_added, "field 'addIfOneImageAlreadyAdded'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The page indicator is only cast and stored here; the activity attaches it to the pager
        // afterwards.
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.tv_delete_photo, "field 'tvDeletePhoto' and method 'onClick'");
        target.tvDeletePhoto = finder.castView(view, R.id.tv_delete_photo, "field 'tvDeletePhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_edit_photo, "field 'tvEditPhoto' and method 'onClick'");
        target.tvEditPhoto = finder.castView(view, R.id.tv_edit_photo, "field 'tvEditPhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_char_count, "field 'tv_char_count'");
        target.tv_char_count = finder.castView(view, R.id.tv_char_count, "field 'tv_char_count'");
        view = finder.findRequiredView(source, R.id.bottom_sheet_edit_delete_photo, "field 'bottomSheetEditDeletePhoto'");
        target.bottomSheetEditDeletePhoto = finder.castView(view, R.id.bottom_sheet_edit_delete_photo, "field 'bottomSheetEditDeletePhoto'");
        // The header back icon routes through onClick to onBackPressed, so it gets the same
        // unsaved-changes prompt as the system back key.
        view = finder.findRequiredView(source, R.id.iv_header_left, "field 'ivHeaderLeft' and method 'onClick'");
        target.ivHeaderLeft = finder.castView(view, R.id.iv_header_left, "field 'ivHeaderLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The publish button's onClick runs the full validation and save flow in the activity.
        view = finder.findRequiredView(source, R.id.btn_publish, "field 'btnPublish' and method 'onClick'");
        target.btnPublish = finder.castView(view, R.id.btn_publish, "field 'btnPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The attribute card and its inner container go to the same onClick case, which refuses to
        // open the attribute screen until a category and a sub-category are chosen.
        view = finder.findRequiredView(source, R.id.card_container_product_attr, "field 'card_container_product_attr' and method 'onClick'");
        target.card_container_product_attr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.line_below_product_attr, "field 'line_below_product_attr'");
        target.line_below_product_attr = view;
        view = finder.findRequiredView(source, R.id.container_now_add_hastags, "field 'container_now_add_hastags'");
        target.container_now_add_hastags = view;
        view = finder.findRequiredView(source, R.id.line_above_product_attr, "field 'line_above_product_attr'");
        target.line_above_product_attr = view;
        view = finder.findRequiredView(source, R.id.edt_selling_price, "field 'edtSellingPrice'");
        target.edtSellingPrice = finder.castView(view, R.id.edt_selling_price, "field 'edtSellingPrice'");
        view = finder.findRequiredView(source, R.id.edt_maximum_price, "field 'edtMaximumPrice'");
        target.edtMaximumPrice = finder.castView(view, R.id.edt_maximum_price, "field 'edtMaximumPrice'");
        view = finder.findRequiredView(source, R.id.tv_char_hint, "field 'tv_char_hint'");
        target.tv_char_hint = finder.castView(view, R.id.tv_char_hint, "field 'tv_char_hint'");
        // Tapping the sheet's container toggles it through onClick, so a tap outside its edit and
        // delete actions closes it.
        view = finder.findRequiredView(source, R.id.container_bottom_sheet_edit_delete_photo, "field 'container_bottom_sheet_edit_delete_photo' and method 'onClick'");
        target.container_bottom_sheet_edit_delete_photo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The delete button's onClick only opens the reason screen; the delete request itself is
        // sent after a reason comes back through onActivityResult.
        view = finder.findRequiredView(source, R.id.btn_deleteListing, "field 'btn_deleteListing' and method 'onClick'");
        target.btn_deleteListing = finder.castView(view, R.id.btn_deleteListing, "field 'btn_deleteListing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_size_chart, "field 'tvSizeChart'");
        target.tvSizeChart = finder.castView(view, R.id.tv_size_chart, "field 'tvSizeChart'");
        // The size-chart button sits inside sizeChartLl, which the activity shows only when a
        // chart image URL is known.
        view = finder.findRequiredView(source, R.id.size_chart_btn, "field 'sizeChartBtn' and method 'onClick'");
        target.sizeChartBtn = finder.castView(view, R.id.size_chart_btn, "field 'sizeChartBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.size_chart_ll, "field 'sizeChartLl'");
        target.sizeChartLl = finder.castView(view, R.id.size_chart_ll, "field 'sizeChartLl'");
        view = finder.findRequiredView(source, R.id.size_chart_info_text, "field 'sizeChartInfoText'");
        target.sizeChartInfoText = finder.castView(view, R.id.size_chart_info_text, "field 'sizeChartInfoText'");
        // This id has a click handler but no field. The view must still exist in the layout, but
        // unbind has nothing to clear for it, so it does not appear in the list below.
        view = finder.findRequiredView(source, R.id.container_card_view_cat, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Sets to null every field that bind assigned, so the activity stops referencing its views.
     * The click listeners stay attached to the views and are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.tv_rlb_title = null;
        target.tvHeaderRight = null;
        target.custom_toolbar_header = null;
        target.edtName = null;
        target.tvTitleCategorization = null;
        target.tvCategory = null;
        target.iv_cat_icon = null;
        target.container_category_image_and_name = null;
        target.tvTitleProductAttr = null;
        target.tvAttrTitleName = null;
        target.containerAttrTag = null;
        target.viewPagerProductImage = null;
        target.addImages = null;
        target.containerCatogrization = null;
        target.containerProductAttr = null;
        target.tvTitleDescription = null;
        target.tvDescription = null;
        target.containerDescription = null;
        target.addIfOneImageAlreadyAdded = null;
        target.mIndicator = null;
        target.tvDeletePhoto = null;
        target.tvEditPhoto = null;
        target.tv_char_count = null;
        target.bottomSheetEditDeletePhoto = null;
        target.ivHeaderLeft = null;
        target.btnPublish = null;
        target.card_container_product_attr = null;
        target.line_below_product_attr = null;
        target.container_now_add_hastags = null;
        target.line_above_product_attr = null;
        target.edtSellingPrice = null;
        target.edtMaximumPrice = null;
        target.tv_char_hint = null;
        target.container_bottom_sheet_edit_delete_photo = null;
        target.btn_deleteListing = null;
        target.tvSizeChart = null;
        target.sizeChartBtn = null;
        target.sizeChartLl = null;
        target.sizeChartInfoText = null;
    }
}

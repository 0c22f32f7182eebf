/*
 * Wires the views of the filter screen to the fields of an ActivityFilters instance and sends
 * their clicks to its single onClick handler. bind walks the layout once, finding each required
 * view by resource id in source through the Finder, casting it to the field's declared type and
 * storing it on the target. For the views that take clicks it also attaches a listener that
 * forwards to target.onClick, which then tells them apart by view id. unbind later sets every
 * field bind assigned back to null, so the two methods must keep covering the same set of fields.
 */
package com.almevo.ui.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.seekbar.RangeSeekBar;

/**
 * Generic over T so the same binder serves ActivityFilters or any subclass of it; it only reaches
 * fields that are not private and the public onClick of the target.
 */
public class ActivityFilters$$ViewBinder<T extends ActivityFilters> implements ButterKnife.ViewBinder<T> {
  /**
   * Source is the object the Finder searches for ids; target is final so the anonymous listeners
   * below can capture it and keep calling onClick on that same instance.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached right after its own lookup
    // and before the variable is overwritten, so every listener lands on the view it belongs to.
    View view;
    // findRequiredView throws an exception that quotes this description when the id is absent from
    // the layout, so every view listed here must exist in the inflated layout or binding stops at
    // the first gap.
    view = finder.findRequiredView(source, R.id.recyclerView_attributes, "field 'recyclerViewAttributes'");
    // castView checks the found view against the field type, so a view of another class under this
    // id fails here instead of at its first use.
    target.recyclerViewAttributes = finder.castView(view, R.id.recyclerView_attributes, "field 'recyclerViewAttributes'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // Clicks repeated in quick succession are dropped by the debouncing base class, so a double
    // tap on a button does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into the same target method with the clicked view, so a new
        // button needs a case for its id there as well as a listener here.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_all, "field 'clearAll' and method 'onClick'");
    target.clearAll = finder.castView(view, R.id.clear_all, "field 'clearAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain container, stored without a click listener.
    view = finder.findRequiredView(source, R.id.filter_header, "field 'filterHeader'");
    target.filterHeader = finder.castView(view, R.id.filter_header, "field 'filterHeader'");
    view = finder.findRequiredView(source, R.id.sort_relevance, "field 'sortRelevance' and method 'onClick'");
    target.sortRelevance = finder.castView(view, R.id.sort_relevance, "field 'sortRelevance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_low_to_high, "field 'sortLowToHigh' and method 'onClick'");
    target.sortLowToHigh = finder.castView(view, R.id.sort_low_to_high, "field 'sortLowToHigh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_high_to_low, "field 'sortHighToLow' and method 'onClick'");
    target.sortHighToLow = finder.castView(view, R.id.sort_high_to_low, "field 'sortHighToLow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_just_in, "field 'sortJustIn' and method 'onClick'");
    target.sortJustIn = finder.castView(view, R.id.sort_just_in, "field 'sortJustIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sort_rating, "field 'sortRating' and method 'onClick'");
    target.sortRating = finder.castView(view, R.id.sort_rating, "field 'sortRating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rating icon itself gets no listener; taps on it reach the handler only through its
    // enclosing row, bound next.
    view = finder.findRequiredView(source, R.id.shop_rating_button, "field 'shopRatingButton'");
    target.shopRatingButton = finder.castView(view, R.id.shop_rating_button, "field 'shopRatingButton'");
    // The rating row is the click target, so the rating filter responds to a tap anywhere on the
    // row.
    view = finder.findRequiredView(source, R.id.shop_rating_ll, "field 'shopRatingLl' and method 'onClick'");
    target.shopRatingLl = finder.castView(view, R.id.shop_rating_ll, "field 'shopRatingLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For the responsive filter the reverse holds: the button listens and its row, bound next,
    // does not.
    view = finder.findRequiredView(source, R.id.responsive_button, "field 'responsiveButton' and method 'onClick'");
    target.responsiveButton = finder.castView(view, R.id.responsive_button, "field 'responsiveButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.responsive_ll, "field 'responsiveLl'");
    target.responsiveLl = finder.castView(view, R.id.responsive_ll, "field 'responsiveLl'");
    // The price row and the range bar below are only stored; price changes are reported through
    // the bar's own listener, which the activity installs.
    view = finder.findRequiredView(source, R.id.price_range, "field 'priceRange'");
    target.priceRange = finder.castView(view, R.id.price_range, "field 'priceRange'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.category_name, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.category_button, "field 'categoryButton' and method 'onClick'");
    target.categoryButton = finder.castView(view, R.id.category_button, "field 'categoryButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.subcategory_name, "field 'subcategoryName'");
    target.subcategoryName = finder.castView(view, R.id.subcategory_name, "field 'subcategoryName'");
    view = finder.findRequiredView(source, R.id.subcategory_button, "field 'subcategoryButton' and method 'onClick'");
    target.subcategoryButton = finder.castView(view, R.id.subcategory_button, "field 'subcategoryButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.category_filter_section, "field 'categoryFilterSection'");
    target.categoryFilterSection = finder.castView(view, R.id.category_filter_section, "field 'categoryFilterSection'");
    view = finder.findRequiredView(source, R.id.show_result, "field 'showResult' and method 'onClick'");
    target.showResult = finder.castView(view, R.id.show_result, "field 'showResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
    target.filterLayout = finder.castView(view, R.id.filter_layout, "field 'filterLayout'");
    view = finder.findRequiredView(source, R.id.filter_header_text, "field 'filterHeaderText'");
    target.filterHeaderText = finder.castView(view, R.id.filter_header_text, "field 'filterHeaderText'");
    view = finder.findRequiredView(source, R.id.price_range_value, "field 'priceRangeValue'");
    target.priceRangeValue = finder.castView(view, R.id.price_range_value, "field 'priceRangeValue'");
    view = finder.findRequiredView(source, R.id.attribute_name, "field 'attributeName'");
    target.attributeName = finder.castView(view, R.id.attribute_name, "field 'attributeName'");
    view = finder.findRequiredView(source, R.id.attribute_button, "field 'attributeButton' and method 'onClick'");
    target.attributeButton = finder.castView(view, R.id.attribute_button, "field 'attributeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rangebar, "field 'rangebar'");
    target.rangebar = finder.castView(view, R.id.rangebar, "field 'rangebar'");
    view = finder.findRequiredView(source, R.id.relevance_line, "field 'relevanceLine'");
    // Fields typed as plain View need no cast, so the found view is assigned directly.
    target.relevanceLine = view;
    view = finder.findRequiredView(source, R.id.low_high_line, "field 'lowHighLine'");
    target.lowHighLine = view;
    view = finder.findRequiredView(source, R.id.high_low_line, "field 'highLowLine'");
    target.highLowLine = view;
    view = finder.findRequiredView(source, R.id.just_in_line, "field 'justInLine'");
    target.justInLine = view;
    view = finder.findRequiredView(source, R.id.freecharge, "field 'freecharge' and method 'onClick'");
    // The three payment rows are plain View fields that still get click listeners forwarding to
    // the same onClick as the rest.
    target.freecharge = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cod, "field 'cod' and method 'onClick'");
    target.cod = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.online_pay, "field 'onlinePay' and method 'onClick'");
    target.onlinePay = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_discounts, "field 'recyclerViewDiscounts'");
    target.recyclerViewDiscounts = finder.castView(view, R.id.recycler_view_discounts, "field 'recyclerViewDiscounts'");
    // The selection indicator images are stored but not clickable; the activity swaps their
    // drawables when the matching filter flips.
    view = finder.findRequiredView(source, R.id.iv_coupon_available_selection, "field 'ivCouponAvailableSelection'");
    target.ivCouponAvailableSelection = finder.castView(view, R.id.iv_coupon_available_selection, "field 'ivCouponAvailableSelection'");
    view = finder.findRequiredView(source, R.id.coupons_available, "field 'couponsAvailable' and method 'onClick'");
    target.couponsAvailable = finder.castView(view, R.id.coupons_available, "field 'couponsAvailable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_freecharge_selection, "field 'ivFreechargeSelection'");
    target.ivFreechargeSelection = finder.castView(view, R.id.iv_freecharge_selection, "field 'ivFreechargeSelection'");
    view = finder.findRequiredView(source, R.id.main_coupon_layout, "field 'mainCouponLayout'");
    target.mainCouponLayout = finder.castView(view, R.id.main_coupon_layout, "field 'mainCouponLayout'");
  }

  /**
   * Drops the references the target holds so it no longer points into the view tree; the listeners
   * set in bind stay on the views themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.recyclerViewAttributes = null;
    target.backButton = null;
    target.clearAll = null;
    target.filterHeader = null;
    target.sortRelevance = null;
    target.sortLowToHigh = null;
    target.sortHighToLow = null;
    target.sortJustIn = null;
    target.sortRating = null;
    target.shopRatingButton = null;
    target.shopRatingLl = null;
    target.responsiveButton = null;
    target.responsiveLl = null;
    target.priceRange = null;
    target.categoryName = null;
    target.categoryButton = null;
    target.subcategoryName = null;
    target.subcategoryButton = null;
    target.categoryFilterSection = null;
    target.showResult = null;
    target.filterLayout = null;
    target.filterHeaderText = null;
    target.priceRangeValue = null;
    target.attributeName = null;
    target.attributeButton = null;
    target.rangebar = null;
    target.relevanceLine = null;
    target.lowHighLine = null;
    target.highLowLine = null;
    target.justInLine = null;
    target.freecharge = null;
    target.cod = null;
    target.onlinePay = null;
    target.recyclerViewDiscounts = null;
    target.ivCouponAvailableSelection = null;
    target.couponsAvailable = null;
    target.ivFreechargeSelection = null;
    target.mainCouponLayout = null;
  }
}

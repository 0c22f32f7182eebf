/*
 * Connects ActivityCheckoutReciept's fields to the receipt layout and routes four clickable views
 * to the activity's single onClick, which switches on the view id. Each lookup is required, so a
 * missing id makes bind fail with the field's name in the message. unbind clears every field that
 * bind set.
 */
package com.almevo.ui.activites.checkout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;

public class ActivityCheckoutReciept$$ViewBinder<T extends ActivityCheckoutReciept> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // viewFrom is declared as a plain View, so the found view is assigned without a cast.
        view = finder.findRequiredView(source, R.id.view_from, "field 'viewFrom' and method 'onClick'");
        target.viewFrom = view;
        // Each clickable view gets its own debouncing listener, and all of them forward to the
        // same onClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llContainerData = finder.castView((View) finder.findRequiredView(source, R.id.ll_container_data, "field 'llContainerData'"), R.id.ll_container_data, "field 'llContainerData'");
        // Views that are both a field and a click source are looked up once into view, then cast
        // for the field and given a listener, so one lookup serves both uses.
        view = finder.findRequiredView(source, R.id.tv_continue_shopping, "field 'tvContinueShopping' and method 'onClick'");
        target.tvContinueShopping = finder.castView(view, R.id.tv_continue_shopping, "field 'tvContinueShopping'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // castView checks the found view against the field's declared type, here RoundedImageView,
        // and fails bind with the field name if the type does not match.
        target.ivShopLogo = finder.castView((View) finder.findRequiredView(source, R.id.iv_shop_logo, "field 'ivShopLogo'"), R.id.iv_shop_logo, "field 'ivShopLogo'");
        target.tvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'"), R.id.tv_shop_name, "field 'tvShopName'");
        target.tvOrderNo = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'"), R.id.tv_order_no, "field 'tvOrderNo'");
        target.ivProductLogo = finder.castView((View) finder.findRequiredView(source, R.id.iv_product_logo, "field 'ivProductLogo'"), R.id.iv_product_logo, "field 'ivProductLogo'");
        target.tvProductName = finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'");
        target.tvTotalPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'");
        target.empty_profile_tv = finder.castView((View) finder.findRequiredView(source, R.id.empty_profile_tv, "field 'empty_profile_tv'"), R.id.empty_profile_tv, "field 'empty_profile_tv'");
        target.mode_tv = finder.castView((View) finder.findRequiredView(source, R.id.mode_tv, "field 'mode_tv'"), R.id.mode_tv, "field 'mode_tv'");
        view = finder.findRequiredView(source, R.id.myorders_tv, "field 'myordersTv' and method 'onClick'");
        target.myordersTv = finder.castView(view, R.id.myorders_tv, "field 'myordersTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The follow button is found by the id promoteButton; in the activity, tapping it sends a
        // follow request for the seller.
        view = finder.findRequiredView(source, R.id.promoteButton, "field 'promoteButton' and method 'onClick'");
        target.promoteButton = finder.castView(view, R.id.promoteButton, "field 'promoteButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // followLyt is the block that the activity hides or shows opposite to the orders link.
        target.followLyt = finder.castView((View) finder.findRequiredView(source, R.id.follow_lyt, "field 'followLyt'"), R.id.follow_lyt, "field 'followLyt'");
    }

    @Override
    public void unbind(final T target) {
        // Clearing each field drops the references to the receipt's views, so none of them outlive
        // the activity's layout.
        target.viewFrom = null;
        target.llContainerData = null;
        target.tvContinueShopping = null;
        target.ivShopLogo = null;
        target.tvShopName = null;
        target.tvOrderNo = null;
        target.ivProductLogo = null;
        target.tvProductName = null;
        target.tvTotalPrice = null;
        target.empty_profile_tv = null;
        target.mode_tv = null;
        target.myordersTv = null;
        target.promoteButton = null;
        target.followLyt = null;
    }
}

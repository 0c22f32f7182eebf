/*
 * Connects each view field of the product-tile holder to its view in an inflated layout, and
 * clears those fields again. bind looks up each id under source with the finder's required lookup,
 * casts the result to the field's type and assigns it. unbind nulls the same ten fields. The
 * holder's constructor in AllProductsAdapter calls ButterKnife.bind(this, view), which is how
 * ButterKnife reaches this binder.
 */
package com.almevo.controller.adapters.profile;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.ui.custom_views.SquareImageView;

public class AllProductsAdapter$SimpleViewHolder$$ViewBinder<T extends AllProductsAdapter.SimpleViewHolder>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call makes ButterKnife fail with the quoted field description when the
     * id is absent from source, so a layout missing any of these ten ids fails at binding time,
     * not later at first use.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.ivProductFullImg = (SquareImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product_full_img, "field 'ivProductFullImg'"), R.id.iv_product_full_img, "field 'ivProductFullImg'");
        target.tvProductName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'"), R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'"), R.id.tv_product_price, "field 'tvProductPrice'");
        target.containerProduct = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'"), R.id.container_product, "field 'containerProduct'");
        target.tvModeration = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_moderation, "field 'tvModeration'"), R.id.tv_moderation, "field 'tvModeration'");
        target.button_edit = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.button_edit, "field 'button_edit'"), R.id.button_edit, "field 'button_edit'");
        target.button_fav = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.button_fav, "field 'button_fav'"), R.id.button_fav, "field 'button_fav'");
        target.tvCouponAvailable = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_coupon_available, "field 'tvCouponAvailable'"), R.id.tv_coupon_available, "field 'tvCouponAvailable'");
        target.tvProductPriceMrp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_price_mrp, "field 'tvProductPriceMrp'"), R.id.tv_product_price_mrp, "field 'tvProductPriceMrp'");
        target.tvProductDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product_discount, "field 'tvProductDiscount'"), R.id.tv_product_discount, "field 'tvProductDiscount'");
    }

    /**
     * Nulling every field drops the holder's references to the views, so the holder no longer
     * keeps the inflated layout alive after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.ivProductFullImg = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.containerProduct = null;
        target.tvModeration = null;
        target.button_edit = null;
        target.button_fav = null;
        target.tvCouponAvailable = null;
        target.tvProductPriceMrp = null;
        target.tvProductDiscount = null;
    }
}

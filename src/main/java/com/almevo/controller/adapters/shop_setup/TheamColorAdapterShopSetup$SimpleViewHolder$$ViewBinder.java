/*
 * Connects a TheamColorAdapterShopSetup holder's circle and tick fields to the views with matching
 * ids in its item layout. Each view is cast to the field's declared type, here ImageView and
 * ImageButton. unbind nulls both fields so the holder releases the views.
 */
package com.almevo.controller.adapters.shop_setup;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.almevo.R;

public class TheamColorAdapterShopSetup$SimpleViewHolder$$ViewBinder<T extends TheamColorAdapterShopSetup.SimpleViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.circleImage = finder.castView((View) finder.findRequiredView(source, R.id.circle_image, "field 'circleImage'"), R.id.circle_image, "field 'circleImage'");
        target.tickImage = finder.castView((View) finder.findRequiredView(source, R.id.tick_image, "field 'tickImage'"), R.id.tick_image, "field 'tickImage'");
    }

    @Override
    public void unbind(T target) {
        target.circleImage = null;
        target.tickImage = null;
    }

}

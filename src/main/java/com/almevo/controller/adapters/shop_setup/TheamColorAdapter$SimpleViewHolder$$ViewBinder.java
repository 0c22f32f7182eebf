/*
 * Wires a TheamColorAdapter holder's two image fields to the views with matching ids in its item
 * layout, casting each to the field type. unbind sets both fields back to null so the holder stops
 * referencing those views.
 */
package com.almevo.controller.adapters.shop_setup;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.almevo.R;

public class TheamColorAdapter$SimpleViewHolder$$ViewBinder<T extends TheamColorAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and the text names the
        // field in the resulting message.
        target.circleImage = finder.castView((View) finder.findRequiredView(source, R.id.circle_image, "field 'circleImage'"), R.id.circle_image, "field 'circleImage'");
        target.tickImage = finder.castView((View) finder.findRequiredView(source, R.id.tick_image, "field 'tickImage'"), R.id.tick_image, "field 'tickImage'");
    }

    @Override
    public void unbind(T target) {
        target.circleImage = null;
        target.tickImage = null;
    }

}

/*
 * Fills the five view fields of a WahtsLeftChildAdapter holder from its row layout: two images,
 * two text views and a LinearLayout. Each is looked up by id and cast to its field type, and
 * findRequiredView fails when an id is absent, naming the field in its message. unbind sets all
 * five back to null so the holder releases those views.
 */
package com.almevo.controller.adapters.shop_setup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevo.R;

public class WahtsLeftChildAdapter$ViewHolder$$ViewBinder<T extends WahtsLeftChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.selectImage = finder.castView((View) finder.findRequiredView(source, R.id.select_image, "field 'selectImage'"), R.id.select_image, "field 'selectImage'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
        target.iv_navigate = finder.castView((View) finder.findRequiredView(source, R.id.iv_navigate, "field 'iv_navigate'"), R.id.iv_navigate, "field 'iv_navigate'");
        // top_lyt is the row container whose click opens the item's deep link.
        target.top_lyt = finder.castView((View) finder.findRequiredView(source, R.id.top_lyt, "field 'top_lyt'"), R.id.top_lyt, "field 'top_lyt'");
    }

    @Override
    public void unbind(T target) {
        target.selectImage = null;
        target.tvName = null;
        target.tvHint = null;
        target.iv_navigate = null;
        target.top_lyt = null;
    }

}

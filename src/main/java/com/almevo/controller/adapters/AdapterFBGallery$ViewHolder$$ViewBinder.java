/*
 * Links the gallery row holder's single image field to its view by id, and clears it on unbind.
 */
package com.almevo.controller.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.almevo.R;

public class AdapterFBGallery$ViewHolder$$ViewBinder<T extends com.almevo.controller.adapters.AdapterFBGallery.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view must exist and be an ImageView, or the finder fails.
        target.ivUserUploaded = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.iv_user_uploaded, "field 'ivUserUploaded'"), R.id.iv_user_uploaded, "field 'ivUserUploaded'");
    }

    @Override public void unbind(T target) {
        target.ivUserUploaded = null;
    }
}

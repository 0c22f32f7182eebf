/*
 * Connects each view field of a similar-shops row holder to the matching view inside the row
 * layout, and later clears those fields again. bind resolves every id against the source through
 * the finder, requiring each view to exist and casting it to the field's widget type. unbind sets
 * the same seven fields back to null so the holder stops referencing the row's views.
 */
package com.almevo.controller.adapters.profile;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;

public class AdapterSimilarShops$SimpleViewHolder$$ViewBinder<T extends AdapterSimilarShops.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, which fails when the id is absent, and the quoted
     * field description names the field in that failure, so a row layout missing any of these
     * seven ids cannot be bound at all.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Lookup and cast are chained per field: the found view is passed to castView with the
        // same id and description, which checks it is the declared widget type before it is stored
        // on the holder.
        target.ivThumbFeedItemHeader = (RoundedImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'"), R.id.iv_thumb_feed_item_header, "field 'ivThumbFeedItemHeader'");
        target.nameTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
        target.userNameTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'"), R.id.user_name_tv, "field 'userNameTv'");
        target.followTv = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.follow_tv, "field 'followTv'"), R.id.follow_tv, "field 'followTv'");
        target.containerProduct = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.container_product, "field 'containerProduct'"), R.id.container_product, "field 'containerProduct'");
        target.textEmptyProfilePic = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'"), R.id.text_empty_profile_pic, "field 'textEmptyProfilePic'");
        target.buttonRemove = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.button_remove, "field 'buttonRemove'"), R.id.button_remove, "field 'buttonRemove'");
    }

    /**
     * Has to list exactly the fields assigned in bind; a field added there but not nulled here
     * would keep holding its view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.ivThumbFeedItemHeader = null;
        target.nameTv = null;
        target.userNameTv = null;
        target.followTv = null;
        target.containerProduct = null;
        target.textEmptyProfilePic = null;
        target.buttonRemove = null;
    }
}

/*
 * Shows Facebook images as gallery rows and returns the address of the tapped image to the gallery
 * screen. The base adapter calls setValuesOnView for each row, which casts the item to Data and
 * passes it to bindData. bindData loads the image through ImageUtils.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.facebook.Data;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityFacebookGallery;

import java.util.ArrayList;

public class AdapterFBGallery extends BaseListAdapter {
    public AdapterFBGallery(Context context, ArrayList dataList ) {
        super(context, dataList );
    }
    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_fb_gallery;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder baseViewHolder, Object obj, int position) {
        bindData((ViewHolder) baseViewHolder, (Data) obj, position);
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindData(ViewHolder viewHolder, final Data data, int position) {
        // Only the first entry of each item's image list is used, both for the thumbnail and for
        // the click result. So every item needs at least one image.
        ImageUtils.loadImage(context, data.getImages().get(0).getSource(),viewHolder.ivUserUploaded );
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are reported only when the context is an ActivityFacebookGallery. In any
                // other context, the click does nothing.
                if(context instanceof ActivityFacebookGallery)
                    ((ActivityFacebookGallery) context).returnFacebookUrl(data.getImages().get(0).getSource());
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_user_uploaded)
        ImageView ivUserUploaded;

        public ViewHolder(View view) {
            super(view);
        }

    }
}

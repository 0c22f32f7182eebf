/*
 * Shows image items on top of BaseListAdapter, loading each item's low-resolution image into its
 * row and, on tap, passing the standard-resolution URL back to the hosting activity. The base
 * class supplies the row layout, holder creation and per-row calls. setValuesOnView casts each
 * item to ModalInstaImageList.Datum before bindDatum fills the row.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.responsemodal.ModalInstaImageList;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityInstagramImages;

import java.util.ArrayList;

public class AdapterInstagramGallery extends BaseListAdapter {
    public AdapterInstagramGallery(Context context, ArrayList datumList) {
        super(context, datumList);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, Object modal, int position) {
        bindDatum((ViewHolder) holder,(ModalInstaImageList.Datum) modal,position);
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_fb_gallery;
    }

    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindDatum(ViewHolder holder, final ModalInstaImageList.Datum mContent, int position) {
        final ModalInstaImageList.Images images=mContent.getImages();
        // With no images object or no low-resolution entry, nothing is loaded and the image view
        // is left as it was.
        if (images !=null && images.getLowResolution()!=null)
            ImageUtils.loadImage(context,images.getLowResolution().getUrl(),holder.ivUserUploaded);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only has an effect when the adapter was built with an
                // ActivityInstagramImages context and the item has a standard-resolution image; in
                // every other case it does nothing.
                if (context instanceof ActivityInstagramImages){
                    ActivityInstagramImages activityInstagramImages = (ActivityInstagramImages) context;
                    if(images!=null && images.getStandardResolution()!=null) {
                        activityInstagramImages.returnImageUrl(images.getStandardResolution().getUrl());
                    }
                }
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

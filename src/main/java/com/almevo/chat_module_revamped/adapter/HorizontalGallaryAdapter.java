/*
 * Shows local gallery images in a horizontal list, shrinking and badging each row whose item
 * reports itself selected. Each bind loads the image from the item's URI and applies the selected
 * or unselected look. It also installs a click handler that records the position, calls
 * setSelected on the item, and forwards the item and position to the bottom-sheet fragment when
 * one was given. getSelectedItems later scans the whole list for items that report selected.
 */
package com.almevo.chat_module_revamped.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.chat_module_revamped.database.Modal.ModalLocalGallery;
import com.almevo.chat_module_revamped.ui.bottomsheetDialogs.BottomSheetDialogFragmentLocalGallery;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalGallaryAdapter extends BaseListAdapter<HorizontalGallaryAdapter.ViewHolder, ModalLocalGallery> {

    /**
     * Last clicked position; stays -1 until a row is clicked or setSelectedPosition is called.
     */
    int selectedPosition = -1;



    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }




    /**
     * Click receiver; null when the two-argument constructor is used, in which case clicks only
     * update the adapter's and the item's state.
     */
    private BottomSheetDialogFragmentLocalGallery btommsheeGalleryFragment;

    public HorizontalGallaryAdapter(Context context, ArrayList<ModalLocalGallery> list) {
        super(context, list);
    }

  public HorizontalGallaryAdapter(Context context, ArrayList<ModalLocalGallery> list,BottomSheetDialogFragmentLocalGallery bottomSheeGalleyDailog) {
        super(context, list);
        this.btommsheeGalleryFragment= bottomSheeGalleyDailog;
    }


    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_view_horizontal_gallery;
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void setValuesOnView(ViewHolder viewHolder, ModalLocalGallery objectAtPosition, int position) {
        ImageUtils.loadUriImage(context, objectAtPosition.imageUri, viewHolder.ivImgLocal);
        // Both branches set scale and badge visibility, so the look depends only on the current
        // item. For example, a selected item shows the badge at 90% size, while an unselected one
        // is restored to 1.0 with the badge INVISIBLE, which keeps its layout space.
        if(objectAtPosition.isSelected()){
            viewHolder.container.setScaleX(.9f);
            viewHolder.container.setScaleY(.9f);
            viewHolder.iv_is_selected.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.container.setScaleX(1f);
            viewHolder.container.setScaleY(1f);
            viewHolder.iv_is_selected.setVisibility(View.INVISIBLE);

        }
        // Each bind installs a new listener, capturing that bind's item and position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                objectAtPosition.setSelected();
                if (btommsheeGalleryFragment!=null)
                    btommsheeGalleryFragment.itemClicked(objectAtPosition,position);

            }
        });

    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_img_local)
        RoundedImageView ivImgLocal;
        @Bind(R.id.iv_is_selected)
        ImageView iv_is_selected;
        @Bind(R.id.container)
        LinearLayout container;

        public ViewHolder(View view) {
            super(view);
        }
    }


    /**
     * Returns a new list of the items whose isSelected is true, in list order, or an empty list if
     * there are none.
     */
    public List<ModalLocalGallery> getSelectedItems() {
        ArrayList<ModalLocalGallery> selectedItems =  new ArrayList<>();
        for (ModalLocalGallery localGallery :
                mDataList){
            if(localGallery.isSelected()){
                selectedItems.add(localGallery);
            }
        }
        return selectedItems;
    }
}

/*
 * Shows local gallery entries as tiles. An entry with no image URI becomes a text tile on a dark
 * background, and any other entry shows its image, shrunk to 90% with a tick when selected. The
 * adapter does not change selection itself: a tap forwards the entry and its position to the
 * ActivityGallery given to the three-argument constructor. getSelectedItems then reads each
 * entry's isSelected flag to collect the choice.
 */
package com.almevo.chat_module_revamped.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.chat_module_revamped.database.Modal.ModalLocalGallery;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityGallery;

import java.util.ArrayList;
import java.util.List;

public class AdapterLocalGallery extends BaseListAdapter<AdapterLocalGallery.ViewHolder, ModalLocalGallery> {

	/**
	 * This value is only stored and returned here. It starts at -1, and binding never reads it.
	 */
	int selectedPosition = -1;
	private ActivityGallery galleryActivity;

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * With this constructor galleryActivity stays null, so tapping a tile does nothing.
	 */
	public AdapterLocalGallery(Context context, ArrayList<ModalLocalGallery> list) {
		super(context, list);
	}

	public AdapterLocalGallery(Context context, ArrayList<ModalLocalGallery> list,ActivityGallery galleryActivity) {
		super(context, list);
		this.galleryActivity = galleryActivity;
	}

	@Override
	protected int getChildLayoutID() {
		return R.layout.adapter_view_local_gallery;
	}

	@Override
	protected ViewHolder createViewHolder(View v) {
		return new ViewHolder(v);
	}

	@Override
	protected void setValuesOnView(final ViewHolder viewHolder, final ModalLocalGallery objectAtPosition, final int position) {
		if(objectAtPosition!=null){

			if(objectAtPosition.imageUri == null){
				viewHolder.ivImgLocal.setVisibility(View.GONE);
				viewHolder.ivIsSelected.setVisibility(View.GONE);

				viewHolder.tvGallery.setVisibility(View.VISIBLE);
				viewHolder.container.setBackgroundColor(context.getResources().getColor(R.color.black_423F48));

			}else {
				viewHolder.ivImgLocal.setVisibility(View.VISIBLE);
				viewHolder.ivIsSelected.setVisibility(View.VISIBLE);

				viewHolder.tvGallery.setVisibility(View.GONE);
				viewHolder.container.setBackgroundColor(Color.TRANSPARENT);
			}

			// This runs for both kinds of entry. When imageUri is null, the image view has already
			// been hidden above.
			ImageUtils.loadUriImage(context, objectAtPosition.imageUri,viewHolder.ivImgLocal);

			// Scale and tick are reset in the else branch too, because a reused tile may still
			// carry a selected entry's 0.9 scale. The tick visibility set in this block replaces
			// the one chosen by the URI check above.
			if(objectAtPosition.isSelected()){

				viewHolder.ivImgLocal.setScaleX((float)0.9);
				viewHolder.ivImgLocal.setScaleY((float) 0.9);
				viewHolder.ivIsSelected.setScaleX((float) 0.9);
				viewHolder.ivIsSelected.setScaleY((float) 0.9);
				viewHolder.ivIsSelected.setVisibility(View.VISIBLE);
			}else {
				viewHolder.ivImgLocal.setScaleX((float)1);
				viewHolder.ivImgLocal.setScaleY((float) 1);
				viewHolder.ivIsSelected.setScaleX((float) 1);
				viewHolder.ivIsSelected.setScaleY((float) 1);
				viewHolder.ivIsSelected.setVisibility(View.INVISIBLE);
			}

			// The listener captures this entry and position. Binding the row again replaces the
			// listener with the new values.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(galleryActivity != null){
						galleryActivity.onItemSelected(objectAtPosition,position);
					}
				}
			});


		}
	}

	/**
	 * Returns a new list of the entries whose isSelected is true, in list order. When nothing is
	 * selected the list is empty rather than null.
	 */
	public List<ModalLocalGallery> getSelectedItems(){
		List<ModalLocalGallery>modalLocalGalleryList = new ArrayList<>();
		for (ModalLocalGallery data:mDataList){
			if(data.isSelected()){
				modalLocalGalleryList.add(data);
			}
		}
		return modalLocalGalleryList;
	}

	public class ViewHolder extends BaseViewHolder {
		@Bind(R.id.iv_img_local)
		RoundedImageView ivImgLocal;
		@Bind(R.id.tv_gallery)
		TextView tvGallery;
		@Bind(R.id.container)
		FrameLayout container;
		@Bind(R.id.iv_is_selected)
		ImageView ivIsSelected;

		public ViewHolder(View itemView) {
			super(itemView);
		}
		
	}
}

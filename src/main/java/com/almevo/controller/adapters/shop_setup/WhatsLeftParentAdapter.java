/*
 * Renders a list of WhatsLeftParent sections, each with a header and a nested list of its child
 * WhatsLeft items. BaseListAdapter calls createViewHolder and setValuesOnView. bindParentItem sets
 * the header text and icon, builds a fresh WahtsLeftChildAdapter over the section's data with the
 * same activity, and installs it in the row's nested RecyclerView.
 */
package com.almevo.controller.adapters.shop_setup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.WhatsLeftParent;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.shop_setup.ActivityShopSetupWhstsLeft;

import java.util.ArrayList;

public class WhatsLeftParentAdapter extends BaseListAdapter {

	/**
	 * Passed unchanged to every child adapter so child rows can open deep links.
	 */
	ActivityShopSetupWhstsLeft activity;
	
	public WhatsLeftParentAdapter(Context context, ArrayList<WhatsLeftParent> dataList,ActivityShopSetupWhstsLeft activity) {
		super(context, dataList);
		this.activity = activity;
	}

	@Override
	protected int getChildLayoutID() {
		return R.layout.adapter_view_whats_left_parent;
	}

	protected ViewHolder newViewHolder(View v) {
		return new ViewHolder(v);
	}

	protected void bindParentItem(ViewHolder holder,WhatsLeftParent item, int position)
	{
		if(item!=null)
		{
			holder.textViewHeader.setText(item.getLabel());
			// The icon is chosen by an exact label match that ignores case. Any other label,
			// including one with different spacing, gets icon 30.
			if(item.getLabel().equalsIgnoreCase("Payment & Delivery"))
			{
				holder.ivHeader.setImageResource(R.drawable.android_x3_icons_27);
			}
			else
			{
				holder.ivHeader.setImageResource(R.drawable.android_x3_icons_30);				
			}
			
			
			// A new child adapter is created on every bind, so a recycled row always shows the
			// current section's items.
			WahtsLeftChildAdapter childListAdapter = new WahtsLeftChildAdapter(context, (ArrayList) item.getData(),activity);
			AppUtils.setupLinearLayout(context, holder.recyclerViewEmail, childListAdapter);
			
			// Only the last section shows the bottom spacer: with three sections, position 2 shows
			// it and positions 0 and 1 hide it.
			if(position == mDataList.size()-1)
			{
				holder.botam_empty.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.botam_empty.setVisibility(View.GONE);
			}
			
		}
	}


	public class ViewHolder extends BaseViewHolder {
		
		@Bind(R.id.iv_header)
		ImageView ivHeader;
		
		@Bind(R.id.textView_header)
		TextView textViewHeader;
		
		@Bind(R.id.recyclerView_email)
		RecyclerView recyclerViewEmail;
		
		@Bind(R.id.botam_empty)
		View botam_empty;
		
		public ViewHolder(View convertView) {
			super(convertView);
		}
	}

	
	@Override
	protected BaseViewHolder createViewHolder(View itemView) {
		return newViewHolder(itemView);
	}

	@Override
	protected void setValuesOnView(BaseViewHolder holder, Object item, int position) {
		bindParentItem((ViewHolder) holder, (WhatsLeftParent) item, position);
		
	}
}

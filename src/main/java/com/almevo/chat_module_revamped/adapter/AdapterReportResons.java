/*
 * Lists report reasons as plain strings and lets the user pick one. Tapping a row records its
 * position and redraws the list, so only that row shows the tick. Callers then read the choice
 * through getSelectedPosition or getSelectedString.
 */
package com.almevo.chat_module_revamped.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;

import java.util.ArrayList;

public class AdapterReportResons extends BaseListAdapter<AdapterReportResons.ViewHolder, String> {

	/**
	 * -1 means nothing is picked; any other value is an index into the data list.
	 */
	private int selectedPosition = -1;
	public AdapterReportResons(Context context, ArrayList<String> list) {
		super(context, list);
	}

	@Override
	protected int getChildLayoutID() {
		return R.layout.adapter_view_report_reasons;
	}

	@Override
	protected ViewHolder createViewHolder(View v) {
		return new ViewHolder(v);
	}

	@Override
	protected void setValuesOnView(ViewHolder viewHolder, String object, final int position) {
		viewHolder.tvReason.setText(object);
		if(position == selectedPosition){
			viewHolder.ivIsSelected.setVisibility(View.VISIBLE);
		}else {
			viewHolder.ivIsSelected.setVisibility(View.INVISIBLE);
		}

		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the picked row again keeps it picked. notifyDataSetChanged rebinds every
				// row, so the previous row's tick is hidden.
				selectedPosition = position;
				notifyDataSetChanged();
			}
		});
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public String getSelectedString() {
		// For example, after a tap on the third row selectedPosition is 2 and this returns
		// mDataList.get(2). Before any tap it returns null.
		return selectedPosition == -1 ?null :mDataList.get(selectedPosition);
	}

	public class ViewHolder extends BaseViewHolder {

		@Bind(R.id.view_line_horizontal)
		View view_line_horizontal;
		@Bind(R.id.tv_reason)
		TextView tvReason;
		@Bind(R.id.iv_is_selected)
		ImageView ivIsSelected;

		public ViewHolder(View itemView) {
			super(itemView);
		}
		
	}
}

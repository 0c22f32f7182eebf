/*
 * Renders one list of WhatsLeft items, marking each as selected or not and letting the user open
 * an unselected item's deep link. BaseListAdapter drives it through createViewHolder and
 * setValuesOnView, which hand off to newViewHolder and bindLeftItem. bindLeftItem shows the label
 * and shows the help text only for unselected items that have one. It swaps the status icon and
 * text colour on isSelected, and shows the navigate arrow only for unselected items with a link. A
 * row click re-reads the item from mDataList and asks the activity to open its link.
 */
package com.almevo.controller.adapters.shop_setup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.WhatsLeft;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.shop_setup.ActivityShopSetupWhstsLeft;

import java.util.ArrayList;

public class WahtsLeftChildAdapter extends BaseListAdapter {
	
	 Context context;
	String label;

	/**
	 * Receives openScreen calls on row click. When null, clicks do nothing.
	 */
	ActivityShopSetupWhstsLeft activity;
	
	public WahtsLeftChildAdapter(Context context, ArrayList<WhatsLeft> dataList,ActivityShopSetupWhstsLeft activity) {
		super(context, dataList);
		this.activity = activity;
		this.context = context;
		this.label =label;
	}

	@Override
	protected int getChildLayoutID() {
		return R.layout.view_adapter_whats_left;
	}

	protected ViewHolder newViewHolder(View v) {
		return new ViewHolder(v);
	}

	protected void bindLeftItem(ViewHolder holder,WhatsLeft item,final int position)
	{
		if(item!=null)
		{
			AppUtils.setText(item.getLabel(), holder.tvName);
			// Help text that is blank or only whitespace counts as absent, so the hint hides.
			if(item.getHelpText()!=null && item.getHelpText().trim().length()>0)
			{
				if(item.isSelected())
				{
					holder.tvHint.setVisibility(View.GONE);
				}
				else
				{
					AppUtils.setText(item.getHelpText(), holder.tvHint);
					holder.tvHint.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				holder.tvHint.setVisibility(View.GONE);
			}
			
			if(item.isSelected())
			{
				holder.selectImage.setImageResource(R.drawable.android_x3_icons_28);
				holder.tvName.setTextColor(context.getResources().getColor(R.color.new_opacity_26));
			}else
			{
				holder.selectImage.setImageResource(R.drawable.android_x3_icons_29);
				holder.tvName.setTextColor(Color.BLACK);

				
			}

			if(item.getDeepLink()!=null && item.getDeepLink().length()>0 && !item.isSelected())
			{
				holder.iv_navigate.setVisibility(View.VISIBLE);
			}else
			{
				holder.iv_navigate.setVisibility(View.GONE);

			}
			
			if(item.getDeepLink()!=null && item.getDeepLink().length()>0 && !item.isSelected())
			{
				holder.iv_navigate.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.iv_navigate.setVisibility(View.GONE);
			}
			
			// The tag lets the listener find the row's current position after the view is
			// recycled.
			holder.top_lyt.setTag(position);
			holder.top_lyt.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					int i = (Integer)v.getTag();
					
					// The bounds check guards against a tag left over from a list that has since
					// shrunk. The selected check runs again against live data, so a row that
					// became selected after binding no longer navigates.
					if(mDataList.size()>i && activity!=null && !((WhatsLeft) mDataList.get(i)).isSelected())
					{
						activity.openScreen(((WhatsLeft) mDataList.get(i)).getDeepLink());
					}
				}
			});
		}
	}


	public class ViewHolder extends BaseViewHolder {
		
		@Bind(R.id.select_image)
		ImageView selectImage;
		
		@Bind(R.id.tv_name)
		TextView tvName;
		
		@Bind(R.id.tv_hint)
		TextView tvHint;
		
		@Bind(R.id.iv_navigate)
		ImageView iv_navigate;
		
		@Bind(R.id.top_lyt)
		LinearLayout top_lyt;
		
		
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
		bindLeftItem((ViewHolder) holder, (WhatsLeft) item, position);
		
	}
}

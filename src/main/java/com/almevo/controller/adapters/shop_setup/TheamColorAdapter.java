/*
 * Shows a fixed palette of theme colours as tappable circles and marks the one the hosting
 * activity currently holds as selected. Each row is inflated in inflateViewHolder and filled by
 * bindHolder. bindHolder paints an oval drawable in the row's colour and shows the tick only when
 * the activity's selectedColor matches that entry. Tapping a circle writes that colour string back
 * into the activity and redraws every row, so the selection lives in the activity field and not in
 * the adapter.
 */
package com.almevo.controller.adapters.shop_setup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.ui.activites.shop_setup.ActivityShopSetupIdentityTheamColor;

public class TheamColorAdapter extends RecyclerView.Adapter
{
	/**
	 * Hex colour strings in display order. Position n in the RecyclerView maps to colors[n], and
	 * the item count is the array length, so adding an entry adds a circle.
	 */
	String colors[] = {"#e55b41","#ca3247","#22b2bb","#05b083","#925d3e","#ff992d","#79426a","#fb6277","#1e3f52","#e06c00","#4c3c3c","#1e3f62"};
	/**
	 * Host screen whose selectedColor is read to place the tick and written on tap. When it is
	 * null, no tick shows and taps do nothing.
	 */
	ActivityShopSetupIdentityTheamColor activity;
	
	private Context context;

	public TheamColorAdapter(Context context,ActivityShopSetupIdentityTheamColor activity)
	{
		super();
		
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindHolder((SimpleViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return inflateViewHolder(parent, viewType);
	}

	public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_iteam_theam_color, parent, false);
		SimpleViewHolder viewHolder = new SimpleViewHolder(view);
		return viewHolder;
	}

	public void bindHolder(SimpleViewHolder holder, final int pos)
	{
		try
		{
			// setBackground exists only from API 16 (Jelly Bean), so older devices use
			// setBackgroundDrawable with the same 48x48 circle.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				holder.circleImage.setBackground(createCircleDrawable(context, 48, 48, Color.parseColor(colors[pos])));
			}
			else
			{
				holder.circleImage.setBackgroundDrawable(createCircleDrawable(context, 48, 48, Color.parseColor(colors[pos])));
			}
		
		
				// An exact, case-sensitive string compare: a stored "#22b2bb" ticks position 2,
				// but "#22B2BB" would tick nothing.
				if(activity!=null && activity.selectedColor.equals(colors[pos]))
				{
					holder.tickImage.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.tickImage.setVisibility(View.GONE);
				}
			
			// The position is stored on the view because holders are recycled. The listener reads
			// it back from the tag at tap time, so it always follows the row this holder currently
			// shows.
			holder.circleImage.setTag(pos);
			
			holder.circleImage.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					int position = (Integer) v.getTag();
				
					if(activity!=null)
					{
						activity.selectedColor = colors[position];
						// Rebinds every row, which hides the tick on the old colour and shows it
						// on the new one.
						notifyDataSetChanged();
					}	
				}
			});
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public int getItemCount()
	{
		return colors.length;
	}

	public static class SimpleViewHolder extends RecyclerView.ViewHolder
	{
		@Bind(R.id.circle_image)
		ImageView circleImage;
		
		
		@Bind(R.id.tick_image)
		ImageView tickImage;

		public SimpleViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Builds an oval filled with the given ARGB colour and reports width and height as its
	 * intrinsic size.
	 */
	public ShapeDrawable createCircleDrawable(Context context, int width, int height, int color)
	{

		ShapeDrawable circle = new ShapeDrawable(new OvalShape());
		circle.setIntrinsicHeight(height);
		circle.setIntrinsicWidth(width);
		circle.getPaint().setColor(color);

		return circle;
	}
}

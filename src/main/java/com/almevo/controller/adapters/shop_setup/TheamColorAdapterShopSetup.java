/*
 * Presents the same fixed theme palette as tappable circles, using a separate item layout in which
 * the tick is a button. bindHolder paints each circle from colors[pos] and shows the tick when the
 * hosting activity's selectedColor equals that entry. It also tags the circle and the tick with
 * the position. Tapping either view stores the colour string in the activity and redraws all rows,
 * so the activity field is the single record of the selection.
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
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.ui.activites.shop_setup.ActivityShopSetupIdentityTheamColor;

public class TheamColorAdapterShopSetup extends RecyclerView.Adapter
{
	/**
	 * Palette indexed by adapter position. getItemCount returns its length, so the list always has
	 * twelve entries.
	 */
	String colors[] = {"#e55b41","#ca3247","#22b2bb","#05b083","#925d3e","#ff992d","#79426a","#fb6277","#1e3f52","#e06c00","#4c3c3c","#1e3f62"};
	
	/**
	 * Holds selectedColor, which is read during binding and written on tap. When null, the tick
	 * stays hidden and taps are ignored.
	 */
	ActivityShopSetupIdentityTheamColor activity;
	
	private Context context;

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

	public TheamColorAdapterShopSetup(Context context,ActivityShopSetupIdentityTheamColor activity)
	{
		super();
		
		this.context = context;
		this.activity = activity;
	}

	public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType)
	{
		// Inflated with attachToRoot false so RecyclerView can attach the row itself, while the
		// parent still supplies the layout params.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_iteam_theam_color_shop_setuo, parent, false);
		SimpleViewHolder viewHolder = new SimpleViewHolder(view);
		return viewHolder;
	}

	public void bindHolder(SimpleViewHolder holder, final int pos)
	{
		try
		{
			// Below API 16 setBackground is unavailable, so the older setBackgroundDrawable gets
			// an identical circle.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
			{
				holder.circleImage.setBackground(createCircleDrawable(context, 48, 48, Color.parseColor(colors[pos])));
			}
			else
			{
				holder.circleImage.setBackgroundDrawable(createCircleDrawable(context, 48, 48, Color.parseColor(colors[pos])));
			}
		
		
				// Exact, case-sensitive match against the palette entry: a stored "#ff992d" ticks
				// position 5 and no other.
				if(activity!=null && activity.selectedColor.equals(colors[pos]))
				{
					holder.tickImage.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.tickImage.setVisibility(View.GONE);
				}
			
			// The listener reads the position back from this tag when tapped, so it follows
			// whatever row the recycled holder currently shows.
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
						// A full refresh: every row rebinds, hiding the old tick and showing the
						// new one.
						notifyDataSetChanged();
					}	
				}
			});
			
			// The tick button gets the same tag and select behaviour as the circle. A tap on it
			// therefore reselects its own colour instead of being lost.
			holder.tickImage.setTag(pos);
			holder.tickImage.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					int position = (Integer) v.getTag();
					
					if(activity!=null)
					{
						activity.selectedColor = colors[position];
						notifyDataSetChanged();
					}	
				}
			});
			
			
			holder.tickImage.setTag(pos);
			holder.tickImage.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					int position = (Integer) v.getTag();
					
					if(activity!=null)
					{
						activity.selectedColor = colors[position];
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
		ImageButton tickImage;

		public SimpleViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public ShapeDrawable createCircleDrawable(Context context, int width, int height, int color)
	{

		ShapeDrawable circle = new ShapeDrawable(new OvalShape());
		circle.setIntrinsicHeight(height);
		circle.setIntrinsicWidth(width);
		circle.getPaint().setColor(color);

		return circle;
	}
}

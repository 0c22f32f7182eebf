/*
 * Shows Vendor rows for the courier selection screen. Header rows show only a title, and the other
 * rows show a name and an icon that marks whether the vendor's id is in the hosting
 * ActivitySelectCourierPartner's selectedVendors. A tap anywhere on a row passes its position to
 * the activity's toggleSelection. The adapter keeps no selection of its own, so an icon changes
 * only when its row is bound again. The list arrives through setVendors.
 */
package com.almevo.controller.adapters.shop_setup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.datamodals.Vendor;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.ui.activites.shop_setup.ActivitySelectCourierPartner;

import java.util.List;

public class AdapterSelectCourierPartners extends RecyclerView.Adapter<RecyclerView.ViewHolder > {
    Context context;
    List<Vendor> vendors ;
    private Vendor currentVendor;
    ActivitySelectCourierPartner activity;

    public AdapterSelectCourierPartners(Context context) {
        this.context = context;
        // The Context must be an ActivitySelectCourierPartner, or this cast throws
        // ClassCastException.
        activity = (ActivitySelectCourierPartner) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = inflateViewHolder(parent, viewType);
        return viewHolder;
    }


    public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_view_select_courier, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holdre, final int position) {
        final SimpleViewHolder holder = (SimpleViewHolder)holdre;
        try {
            currentVendor = vendors.get(position);

            // Header rows here hide the divider, whereas AdapterCodPartners headers show it.
            if (currentVendor.isHead()){
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvCity.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                AppUtils.setText(currentVendor.getName(), holder.tvTitle);
                holder.layout_sub.setVisibility(View.GONE);
            }else{
                holder.layout_sub.setVisibility(View.VISIBLE);
                holder.tvTitle.setVisibility(View.GONE);
                holder.tvCity.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                AppUtils.setText(currentVendor.getName(), holder.tvCity);

                // The icon is set on every bind from the activity's map keyed by vendor id, so
                // recycled rows don't carry over a previous vendor's icon.
                if (activity.selectedVendors.containsKey(currentVendor.getId())){
                    holder.select_iv.setImageResource(R.drawable.x_icon_chat_28);
                }else {
                    holder.select_iv.setImageResource(R.drawable.x_icon_chat_29);
                }
                // The final non-header row hides its divider. For example, with 6 vendors,
                // position 5 hides it.
                if( position == vendors.size()-1){
                    holder.lineView.setVisibility(View.GONE);
                }

            }

            // Unlike AdapterCodPartners, the whole row is the tap target. The position tag is read
            // back in onClick, so the listener uses the row's latest bound index.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int)v.getTag();
                    activity.toggleSelection(position);


                }
            });

        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        return vendors.size();
    }


    static public class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_city)
        TextView tvCity;
        @Bind(R.id.line_view)
        View lineView;
        @Bind(R.id.select_iv)
        ImageView select_iv;
        @Bind(R.id.layout_sub)
        LinearLayout layout_sub;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the list reference and redraws every row. This must run before the RecyclerView
     * first asks for getItemCount.
     */
    public void setVendors(List<Vendor> vendors) {
        this.vendors = vendors;
        notifyDataSetChanged();
    }

}

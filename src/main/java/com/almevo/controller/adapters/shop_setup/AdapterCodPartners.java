/*
 * Shows a list of Vendor rows in a RecyclerView. Header rows show only a title, and the other rows
 * show a name with a switch that reflects whether the vendor's id is in the hosting
 * ActivitySelectCodPartners' selectedVendors. The adapter keeps no selection of its own: switch
 * taps pass the row position to the activity's toggleSelection. The list comes in through
 * setVendors, which redraws every row, and the activity is taken from the Context given to the
 * constructor.
 */
package com.almevo.controller.adapters.shop_setup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.datamodals.Vendor;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.ui.activites.shop_setup.ActivitySelectCodPartners;

import java.util.List;

public class AdapterCodPartners extends RecyclerView.Adapter<RecyclerView.ViewHolder > {
    Context context;
    /**
     * This is null until setVendors is called. getItemCount and onBindViewHolder both read it, so
     * it must be set before the RecyclerView lays out.
     */
    List<Vendor> vendors ;
    private Vendor currentVendor;
    ActivitySelectCodPartners activity;

    public AdapterCodPartners(Context context) {
        this.context = context;
        // The cast ties this adapter to ActivitySelectCodPartners, and any other Context throws
        // ClassCastException here.
        activity = (ActivitySelectCodPartners) context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = inflateViewHolder(parent, viewType);
        return viewHolder;
    }


    public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_view_select_cod_partner, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holdre, final int position) {
        final SimpleViewHolder holder = (SimpleViewHolder)holdre;
        try {
            currentVendor = vendors.get(position);

            if (currentVendor.isHead()){
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvCity.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.VISIBLE);
                AppUtils.setText(currentVendor.getName(), holder.tvTitle);
                holder.layout_sub.setVisibility(View.GONE);
            }else{
                holder.layout_sub.setVisibility(View.VISIBLE);
                holder.tvTitle.setVisibility(View.GONE);
                holder.tvCity.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                AppUtils.setText(currentVendor.getName(), holder.tvCity);

                // The checked state is rebuilt from the activity's map, keyed by vendor id, on
                // every bind. Recycled holders would otherwise keep the switch state of the vendor
                // they showed last.
                if (activity.selectedVendors.containsKey(currentVendor.getId())){
                    holder.select_iv.setChecked(true);
                }else {
                    holder.select_iv.setChecked(false);
                }
                // The last row hides its divider. For example, with 5 vendors, only position 4
                // hides it.
                if( position == vendors.size()-1){
                    holder.lineView.setVisibility(View.GONE);
                }

            }

            // The position is stored on the switch and read back in onClick, so the listener acts
            // on the row index from the latest bind.
            holder.select_iv.setTag(position);
            holder.select_iv.setOnClickListener(new View.OnClickListener() {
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
        SwitchCompat select_iv;
        @Bind(R.id.layout_sub)
        LinearLayout layout_sub;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setVendors(List<Vendor> vendors) {
        this.vendors = vendors;
        notifyDataSetChanged();
    }
}

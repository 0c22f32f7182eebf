/*
 * Shows discount filter options as a single-choice list inside ActivityFilters. Options with a
 * count above zero are drawn in black with a selection icon and toggle on tap. Options with a
 * count of zero or less are greyed out and made unclickable. Selection lives on the Discount
 * objects themselves, so a tap changes the shared list and then redraws every row.
 */
package com.almevo.controller.adapters;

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
import com.almevo.datamodals.Discount;
import com.almevo.ui.activites.ActivityFilters;

import java.util.List;

public class DiscountListAdapter extends RecyclerView.Adapter<DiscountListAdapter.SimpleViewHolder> {

    private Context context;
    private RecyclerView recyclerView;
    private List<Discount> discounts;
    ActivityFilters activityFilters;
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_value)
        TextView tvValue;
        @Bind(R.id.iv_discount_selection)
        ImageView ivDiscountSelection;
        @Bind(R.id.discount_ll)
        LinearLayout discountLl;


        /**
         * With x false the annotated views are bound; createItemHolder always passes false.
         */
        public SimpleViewHolder(View view, boolean x) {
            super(view);
            if(!x){ButterKnife.bind(this, view);}
        }
    }

    public DiscountListAdapter(Context context, List<Discount> discounts,
                               RecyclerView recyclerView,
                               ActivityFilters activityFilters) {
        this.discounts = discounts;
        this.context = context;
        this.recyclerView = recyclerView;
        this.activityFilters = activityFilters;
    }

    public SimpleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_discount_filter, parent, false);
        SimpleViewHolder simpleViewHolder = new SimpleViewHolder(view, false);
        return simpleViewHolder;
    }

    public void bindItem(final SimpleViewHolder holder, final int position) {

        // The count decides the state: a count of 3 gives an active row, while 0 gives a greyed
        // row with the unselected icon.
        if(discounts.get(position).getCount()>0){
            holder.discountLl.setClickable(true);
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.black));

            holder.tvValue.setText(discounts.get(position).getString());
            if(discounts.get(position).isSelected()){
                holder.ivDiscountSelection.setImageDrawable(context.getResources().getDrawable(R.drawable.x_icon_shop_setup23));
            }else{
                holder.ivDiscountSelection.setImageDrawable(context.getResources().getDrawable(R.drawable.x_icon_shop_setup24));
            }
            // The position is kept in the tag and read back by the listener rather than captured
            // from the bind call.
            holder.discountLl.setTag(position);
            holder.discountLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = (int) holder.discountLl.getTag();
                    // Tapping the selected option clears it and leaves nothing selected. Tapping
                    // any other option clears every flag and selects only that one, so at most one
                    // stays selected.
                    if(discounts.get(pos).isSelected()){
                        clearSelection();
                    }else{
                        for(int i=0;i<discounts.size();i++){
                            discounts.get(i).setSelected(false);
                        }
                        discounts.get(pos).setSelected(true);
                        // Choosing an option resets the activity's clearAllRequested flag;
                        // clearing a selection leaves that flag unchanged.
                        activityFilters.clearAllRequested = false;
                        notifyDataSetChanged();
                    }
                }
            });

        }else{
            //disabled view
            holder.discountLl.setClickable(false);
            holder.tvValue.setText(discounts.get(position).getString());
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.new_opacity_26));
            holder.ivDiscountSelection.setImageDrawable(context.getResources().getDrawable(R.drawable.x_icon_shop_setup24));
        }


    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DiscountListAdapter.SimpleViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return discounts.size();
    }

    /**
     * Unselects every option and redraws all rows; clearAllRequested is not touched here.
     */
    public void clearSelection(){
        for(int i=0;i<discounts.size();i++){
            discounts.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }
}

/*
 * Lists FilterCategory items for ActivityCategorySelection and puts a check icon on the current
 * choice. Binding first decides the icon from the last tapped position and then, when the activity
 * holds a selection for the mode in use, from matching ids, so the activity's state wins. A tap
 * records the position, redraws every row and passes the item to activity.onCategorySelected.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.searchmodals.FilterCategory;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityCategorySelection;

import java.util.ArrayList;
import java.util.List;

public class AdapterCategorySelection extends BaseListAdapter{

    ActivityCategorySelection activity;
    /**
     * A value of 0 compares rows against activity.selectedCategory; any other value compares them
     * against activity.selectedSubCategory.
     */
    int filterMode;
    /**
     * -1 means no row has been tapped yet, so no position matches it.
     */
    private int selectedPosition = -1;

    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return createHolder(convertView);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, Object item, int position) {
        bindReason((ViewHolder) holder, (FilterCategory)item, position);
    }

    public AdapterCategorySelection(Context context, List<FilterCategory> objects, int filterMode, ActivityCategorySelection activity) {
        // The list must actually be an ArrayList; any other List type fails this cast when the
        // adapter is created.
        super(context, (ArrayList) objects);
        this.activity = activity;
        this.filterMode = filterMode;
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_view_report_reasons;
    }

    protected ViewHolder createHolder(View holder) {
        return new ViewHolder(holder);
    }

    protected void bindReason(ViewHolder holder, final FilterCategory reason, final int position) {

        holder.tvReason.setText(reason.getName());

        if(position == selectedPosition){
            holder.ivIsSelected.setVisibility(View.VISIBLE);
        }else{
            holder.ivIsSelected.setVisibility(View.INVISIBLE);
        }

        // the activity's current selection overrides the tapped position
        if(filterMode == 0){
            // Example: the user tapped position 3, but the activity's selectedCategory has the id
            // of row 1. Row 3 first shows the icon and then this block hides it, while row 1 shows
            // it. With no selection in the activity, the tapped position alone decides.
            if(activity.selectedCategory != null){
                if(reason.getId().equals(activity.selectedCategory.getId())){
                    holder.ivIsSelected.setVisibility(View.VISIBLE);
                }else{
                    holder.ivIsSelected.setVisibility(View.INVISIBLE);
                }
            }
        }else{
            if(activity.selectedSubCategory != null){
                if(reason.getId().equals(activity.selectedSubCategory.getId())){
                    holder.ivIsSelected.setVisibility(View.VISIBLE);
                }else{
                    holder.ivIsSelected.setVisibility(View.INVISIBLE);
                }
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the redraw so that the rebinds see the new position; the whole
                // list is refreshed because the previously checked row may be anywhere.
                selectedPosition = position;
                notifyDataSetChanged();
                activity.onCategorySelected(reason);
            }
        });
    }



    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.line_horizontal)
        LinearLayout lineHorizontal;
        @Bind(R.id.tv_reason)
        TextView tvReason;
        @Bind(R.id.iv_is_selected)
        ImageView ivIsSelected;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

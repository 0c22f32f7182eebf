/*
 * Shows a list of reason strings in which at most one can be selected. selectedPosition holds the
 * chosen index, or -1 when nothing is chosen. Each bind shows the check image only on the row
 * whose index equals selectedPosition. A tap toggles that index and calls notifyDataSetChanged, so
 * every visible row redraws its check.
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
import com.almevo.modules.com.appbase.AppUtils;

public class AdapterRatingReason extends RecyclerView.Adapter {
    private Context context;
    String[] reasons;
    /**
     * Valid values run from -1 to reasons.length - 1. The field is public, so it can be changed
     * outside the click handler.
     */
    public int selectedPosition=-1;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        // viewType is not used; every row uses the same layout.
        return createSimpleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {

        bindReason((SimpleViewHolder) holder, position);
    }

    public AdapterRatingReason(Context context, String[] reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    public SimpleViewHolder createSimpleViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_view_rating_reason, parent, false);
        return new SimpleViewHolder(v);
    }


    /**
     * Any exception is swallowed, leaving the row as far as it got. The divider is hidden on the
     * last row only; for three reasons, position 2 hides it.
     */
    public void bindReason(SimpleViewHolder holder, int position) {
        try {
            AppUtils.setText(reasons[position], holder.tvTitle);
            if(position==reasons.length-1){
                holder.botamLine.setVisibility(View.GONE);
            }else {
                holder.botamLine.setVisibility(View.VISIBLE);

            }
            if(selectedPosition==position){
                holder.selectedImage.setVisibility(View.VISIBLE);

            }else{
                holder.selectedImage.setVisibility(View.GONE);

            }
            // The click handler reads the index back from this tag instead of the bind-time
            // parameter.
            holder.topLayout.setTag(position);

            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int position = (int) v.getTag();
                    // Tapping the selected row clears the selection. With selectedPosition 2,
                    // tapping row 2 gives -1, and tapping row 4 gives 4.
                    if (position == selectedPosition) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;

                    }
                    // A full rebind hides the old check and shows the new one.
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
    }



    @Override
    public int getItemCount() {
        // This throws NullPointerException if the adapter was built with null reasons.
        return reasons.length;
    }


    public static class SimpleViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.selected_image)
        ImageView selectedImage;
        @Bind(R.id.botam_line)
        View botamLine;
        @Bind(R.id.top_layout)
        LinearLayout topLayout;

        /**
         * The holder binds its own fields through ButterKnife in its constructor.
         */
        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}

/*
 * Lists a fixed array of time strings in which at most one row is selected, marked by a visible
 * image. The selection lives in the public selectedPosition field, which starts from the
 * constructor's value and changes when a row is tapped. Each tap redraws all rows through
 * notifyDataSetChanged, so the old and new marks update together.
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
import com.almevo.modules.com.appbase.AppUtils;

public class AdapterHandelTime extends RecyclerView.Adapter<RecyclerView.ViewHolder > {
    private Context context;
    String[] times ;
    /**
     * -1 means no row is selected. Callers can read this field to get the chosen index into times.
     */
    public int selectedPosition = -1;

    public AdapterHandelTime(Context context, String[] times, int selectedPosition) {
        this.context = context;
        this.times = times;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = inflateViewHolder(parent, viewType);
        return viewHolder;
    }


    public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_iteam_handel_time, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holdre, final int position) {
        final SimpleViewHolder holder = (SimpleViewHolder)holdre;
        try {
            AppUtils.setText(times[position], holder.tvTitle);

            // The last row hides its bottom line. For example, with 4 times only position 3 hides
            // it.
            if (position== times.length-1){
                holder.botamLine.setVisibility(View.GONE);
            }else{
                holder.botamLine.setVisibility(View.VISIBLE);
            }
            if (selectedPosition == position){
                holder.selectedImage.setVisibility(View.VISIBLE);
            }else{
                holder.selectedImage.setVisibility(View.GONE);
            }



            holder.topLayout.setTag(position);
            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int)v.getTag();
                    // Tapping the selected row clears the selection to -1, and tapping any other
                    // row moves the selection there. For example, with 2 selected, tapping 5 gives
                    // 5, and tapping 5 again gives -1.
                    if (position == selectedPosition){
                        selectedPosition = -1;
                    }else{
                        selectedPosition = position;
                    }
                    // A full refresh is needed because two rows change: the one losing its image
                    // and the one gaining it.
                    AdapterHandelTime.this.notifyDataSetChanged();

                }
            });

        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        return times.length;
    }


    static public class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.selected_image)
        ImageView selectedImage;
        @Bind(R.id.botam_line)
        View botamLine;
        @Bind(R.id.top_layout)
        LinearLayout topLayout;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

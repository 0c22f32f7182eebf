/*
 * Shows a list of filter values as RecyclerView rows, each with a title, a tick image and a
 * divider line, and lets the user toggle each row's tick. onCreateViewHolder inflates a row and
 * onBindViewHolder hands off to bindItem, which sizes the row by its place in the list, fills
 * attributesList on first use from the values' selected flags, and wires a click handler. The
 * selection state lives in attributesList, shared by index between bindItem, the click handlers
 * and any outside reader; selectedPosition only records the last clicked row.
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
import com.almevo.datamodals.TempAttributes;
import com.almevo.datamodals.searchmodals.Value;
import com.almevo.modules.com.appbase.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterFilterAttributes extends RecyclerView.Adapter<AdapterFilterAttributes.SimpleViewHolder> {
    private Context context;
    private List<Value> values;
    /**
     * Set by the click handler to the last clicked row; stays -1 until a row is clicked.
     */
    public int selectedPosition = -1;
    /**
     * Holds one entry per row, made at the first bind, at that row's position, with the row's
     * selected flag. Click handlers update the entry at the same index.
     */
    public List<TempAttributes> attributesList = new ArrayList<>();

    public AdapterFilterAttributes(Context context, List<Value> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_iteam_handel_time, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    public void bindItem(final SimpleViewHolder holder, final int position) {
        AppUtils.setText(values.get(position).getName(), holder.tvTitle);
        // Row height depends on position: first and last rows use dp_50, middle rows dp_42, with
        // getDimension giving pixels that the cast truncates. The divider is hidden only on the
        // last row. With one value, position 0 takes the first branch, so the single row is dp_50
        // and keeps its divider; with three values, rows 0 and 2 are dp_50 and row 1 is dp_42, and
        // only row 2 hides its divider.
        if (position == 0) {
            setLayoutHeight(holder.topLayout,(int)context.getResources().getDimension(R.dimen.dp_50));
            holder.botamLine.setVisibility(View.VISIBLE);
        } else if(values.size()>1 && position == values.size() -1 ) {

            setLayoutHeight(holder.topLayout,(int)context.getResources().getDimension(R.dimen.dp_50));
            holder.botamLine.setVisibility(View.GONE);
        } else {
            setLayoutHeight(holder.topLayout,(int)context.getResources().getDimension(R.dimen.dp_42));
            holder.botamLine.setVisibility(View.VISIBLE);
        }
        // The first bind makes an entry for every row, bound or not; a row bound again shows its
        // entry, so a toggle made earlier stays.
        while (attributesList.size() < values.size()) {
            // Using attributesList.size() as the index before each add appends entries in order,
            // so binding row 3 of 5 on an empty list creates entries 0 through 4 at once.
            TempAttributes attributes=new TempAttributes();
            attributes.setPosition(attributesList.size());
            attributes.setSelected(values.get(attributesList.size()).getIsSelected());
            attributesList.add(attributes);
        }
        // The tick follows the stored entry rather than values, so a recycled holder shows the
        // state of the row now bound to it.
        if (attributesList.get(position).getSelected()) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImage.setVisibility(View.GONE);
        }
        holder.topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                selectedPosition = position;
                    // The tick's visibility decides the toggle. The values list is never changed
                    // here; the toggle is kept in attributesList, so a rebind shows it again.
                    if (holder.selectedImage.getVisibility() == View.VISIBLE) {
                        attributesList.get(position).setSelected(false);
                        holder.selectedImage.setVisibility(View.GONE);
                    } else { holder.selectedImage.setVisibility(View.VISIBLE);
                        attributesList.get(position).setSelected(true);
                    }
                }

        });


    }

    @Override
    public int getItemCount() {
        return values.size();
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


        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Sets the row layout to the given pixel height and full width; the cast requires the layout's
     * parent to be a LinearLayout, otherwise it throws ClassCastException.
     */
    void setLayoutHeight( LinearLayout layout, int height)
    {
         LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.height=height;
        params.width=LinearLayout.LayoutParams.MATCH_PARENT;
        layout.setLayoutParams(params);
    }
}

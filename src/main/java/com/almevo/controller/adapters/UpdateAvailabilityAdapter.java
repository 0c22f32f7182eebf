/*
 * Shows one row per ProductSKU, using its first attribute value as the name, with a switch for
 * availability. The switch edits the SKU objects in the skus list in place: on means available, so
 * soldOut is stored as the inverse of the switch. setSkus must be called before the list is shown,
 * because getItemCount and bindHolder read skus directly; it also refreshes every row.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.datamodals.AttributeValues;
import com.almevo.datamodals.ProductSKU;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.ui.activites.ActivityUpdateAvailability;

import java.util.List;

public class UpdateAvailabilityAdapter extends RecyclerView.Adapter {

    /**
     * Holds the same list object passed to setSkus, so toggling a switch changes soldOut on those
     * ProductSKU objects.
     */
    public List<ProductSKU> skus;
    private Context context;
    ActivityUpdateAvailability activity;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SimpleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.switch_button)
        SwitchCompat switchButton;
        @Bind(R.id.line_view)
        View lineView;



        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public UpdateAvailabilityAdapter(Context context, ActivityUpdateAvailability activity) {
        this.context = context;
        this.activity = activity;
    }

    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_iteam_update_availability, parent, false);
        return new SimpleViewHolder(itemView);
    }

    public void bindHolder(SimpleViewHolder bindHolder, final int position) {
        // Only the first attribute value is used as the label; with a null or empty attribute list
        // the text view is left untouched.
        if(skus.get(position).getAttributeValues()!=null && skus.get(position).getAttributeValues().size()>0 ) {
            AppUtils.setText(skus.get(position).getAttributeValues().get(0).getValue(),bindHolder.tvName);
        }

        bindHolder.switchButton.setTag(position);
        bindHolder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The index is read back from the tag, and the size check skips any index outside
                // the current list.
                int position = (int) buttonView.getTag();
                if (skus.size() > position) {
                    // Checked means available, so turning the switch off marks the SKU sold out.
                    skus.get(position).setSoldOut(!isChecked);
                }
            }
        });
        // Set after the tag and listener, so a recycled row's old listener cannot flip another SKU.
        bindHolder.switchButton.setChecked(!skus.get(position).isSoldOut());

    }

    @Override
    public int getItemCount() {
        return skus.size();
    }

    public void setSkus(List<ProductSKU> skus) {
        this.skus = skus;
        // Rebinds every row against the new list.
        notifyDataSetChanged();
    }
}

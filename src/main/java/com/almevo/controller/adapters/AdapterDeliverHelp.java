/*
 * Shows delivery help entries in a RecyclerView, mixing header rows with contact rows that can
 * dial a number or open a website. RecyclerView's create and bind callbacks forward to
 * createSimpleViewHolder and bindViewHolder, and the holder binds its own views in its
 * constructor. The item list starts unset and is supplied through setItems, which must run before
 * the adapter is asked for its count.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.datamodals.DeliveryHelp;

import java.util.List;

public class AdapterDeliverHelp extends RecyclerView.Adapter {


    private Context context;
    private List<DeliveryHelp> items;
    /**
     * Overwritten on every bind. The click handlers do not use it and read from items instead.
     */
    DeliveryHelp currentItem;
    public AdapterDeliverHelp(Context context) {
        this.context = context;
    }

    public SimpleViewHolder createSimpleViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes its layout params from the parent, and the
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_iteam_delivery_help, parent, false);
        return new SimpleViewHolder(view);
    }

    public void bindViewHolder(final SimpleViewHolder holder, final int position) {
        currentItem = items.get(position);
        // A null entry leaves the holder exactly as its previous bind left it.
        if (currentItem != null) {
            if (currentItem.isHeader()) {
                holder.headerTv.setVisibility(View.VISIBLE);
                holder.mainLayout.setVisibility(View.GONE);
                holder.headerTv.setText(currentItem.getName());
            } else {
                holder.headerTv.setVisibility(View.GONE);
                holder.mainLayout.setVisibility(View.VISIBLE);
                holder.nameTv.setText(currentItem.getName());
                holder.phoneTv.setText(currentItem.getContactNumber());

                // The position at bind time is stored in the tag and read back when the button is
                // clicked.
                holder.phoneIb.setTag(position);
                holder.phoneIb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int posn = (Integer) v.getTag();
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call permission is needed. For example, 5551234 becomes tel:5551234.
                            intent.setData(Uri.parse("tel:" + items.get(posn).getContactNumber()));
                            context.startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                });
                holder.addressIb.setTag(position);
                holder.addressIb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (Integer) v.getTag();
                        if (items.get(pos).getWebsite() != null && items.get(pos).getWebsite().trim().length() > 0) {
                            try {
                                String url = items.get(pos).getWebsite().trim();
                                if (!url.startsWith("http://") && !url.startsWith("https://"))
                                    url = "http://" + url;
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                context.startActivity(browserIntent);
                            } catch (Exception e) {

                            }
                        }
                    }
                });
                // The COD label is set on every contact bind so that a reused holder does not keep
                // the previous row's setting.
                if(currentItem.isCodEnable()){
                    holder.codTv.setVisibility(View.VISIBLE);
                }else {
                    holder.codTv.setVisibility(View.GONE);

                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSimpleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SimpleViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.header_tv)
        TextView headerTv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.phone_tv)
        TextView phoneTv;
        @Bind(R.id.cod_tv)
        TextView codTv;
        @Bind(R.id.address_ib)
        Button addressIb;
        @Bind(R.id.phone_ib)
        Button phoneIb;
        @Bind(R.id.main_layout)
        LinearLayout mainLayout;
        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
    /**
     * Keeps the caller's list itself, not a copy, and redraws all rows. Later changes to that list
     * appear only after another notify.
     */
    public void setItems(List<DeliveryHelp> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}

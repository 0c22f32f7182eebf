/*
 * Lists Address entries in a RecyclerView, each row showing name, street, a city/state/pin line
 * and phone, plus a selection icon and an edit button. Selection is kept by the
 * ActivitySelectFreeChargeAddress passed in, and the adapter reads its selectedPosition to pick
 * the icon. Row taps pass the row position to the activity's toggleSelection, and edit taps pass
 * it to showEditDeleteDialog. Data comes in through setAddresses, which redraws all rows.
 */
package com.almevo.controller.adapters.shop_setup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.ui.activites.shop_setup.ActivitySelectFreeChargeAddress;

import java.util.List;

public class AdapterParclledAddress extends RecyclerView.Adapter<RecyclerView.ViewHolder > {
    /**
     * This may be null. Bind then shows every row unselected, and the click listeners do nothing.
     */
    ActivitySelectFreeChargeAddress activity;
    private Context context;

    /**
     * This must be set through setAddresses before layout, since getItemCount and onBindViewHolder
     * read it.
     */
    private List<Address> addresses ;

    private Address selectedAddress;
    public AdapterParclledAddress(Context context, ActivitySelectFreeChargeAddress activity) {
        this.context = context;
        this.activity = activity;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = inflateViewHolder(parent, viewType);
        return viewHolder;
    }


    public SimpleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_iteam_parclled_address, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holdre, final int position) {
        final SimpleViewHolder holder = (SimpleViewHolder)holdre;
        // selectedAddress is just the row being bound here, not the user's choice; the selection
        // is the activity's selectedPosition.
        selectedAddress = addresses.get(position);
        AppUtils.setText(selectedAddress.getName(), holder.textName);
        AppUtils.setText(selectedAddress.getStreet(), holder.textAddressOne);

        // The parts are joined as "city, state - pin". For example, Springfield, IL and 62701 give
        // "Springfield, IL - 62701".
        AppUtils.setText(selectedAddress.getCity()+", "+selectedAddress.getState()+" - "
                +selectedAddress.getPin(), holder.textCityState);
        AppUtils.setText(selectedAddress.getPhone(), holder.textPhone);
        holder.imageSelected.setVisibility(View.VISIBLE);
        // The icon is visible in both branches. Only its drawable tells selected from unselected,
        // chosen by comparing the row position with the activity's selectedPosition.
        if (activity != null && activity.selectedPosition == position){
            holder.imageSelected.setVisibility(View.VISIBLE);
            holder.imageSelected.setImageResource(R.drawable.x_icon_shop_setup30);
        }else{
            holder.imageSelected.setVisibility(View.VISIBLE);
            holder.imageSelected.setImageResource(R.drawable.x_icon_shop_setup29);
        }

        // Positions are stored as tags at bind time and read back in onClick, so each listener
        // acts on the index from the row's latest bind.
        holder.editButton.setTag(position);
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int)v.getTag();
                if (activity != null ){
                    activity.showEditDeleteDialog(position);
                }
            }
        });

        holder.addressLayout.setTag(position);
        holder.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int)v.getTag();
                if (activity != null ){
                    activity.toggleSelection(position);
                }
            }
        });

        // Only the first row shows textServiceble. Every other row hides it, which also resets
        // recycled rows.
        if (position == 0 ){
            holder.textServiceble.setVisibility(View.VISIBLE);
        }else{
            holder.textServiceble.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }


    static public class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.address_layout)
        LinearLayout addressLayout;
        @Bind(R.id.text_serviceble)
        TextView textServiceble;
        @Bind(R.id.text_name)
        TextView textName;
        @Bind(R.id.text_address_one)
        TextView textAddressOne;
        @Bind(R.id.text_city_state)
        TextView textCityState;
        @Bind(R.id.text_phone)
        TextView textPhone;
        @Bind(R.id.image_selected)
        ImageView imageSelected;
        @Bind(R.id.edit_button)
        ImageButton editButton;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }
}

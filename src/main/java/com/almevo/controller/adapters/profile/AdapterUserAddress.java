/*
 * Lists a user's saved addresses as rows showing name, street, city and state with pin, and phone.
 * The caller sets the list with setAddresses; RecyclerView then creates rows through createHolder
 * and fills them through bindHolder. Each row tags its edit button and its body with the row
 * position, and clicks pass that position to the address activity, which decides what editing or
 * selecting means.
 */
package com.almevo.controller.adapters.profile;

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
import com.almevo.ui.activites.profile.ActivityUserAddress;

import java.util.List;

public class AdapterUserAddress extends RecyclerView.Adapter<AdapterUserAddress.SimpleViewHolder> {

    /**
     * Must be set through setAddresses before RecyclerView asks for the count or binds a row.
     */
    private List<Address> addresses;
    private Context context;
    /**
     * Overwritten on every bind with the row's address; it is only a working variable of
     * bindHolder.
     */
    private Address selectedAddress;
    ActivityUserAddress activityListener;


    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, final int position) {
        bindHolder(viewHolder, position);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }


    /**
     * activityListener may be null, in which case row clicks do nothing.
     */
    public AdapterUserAddress(Context context, ActivityUserAddress activityListener) {
        this.context = context;
        this.activityListener = activityListener;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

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

        /**
         * @param view holder view
         */
        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Inflated without attaching, since RecyclerView attaches row views itself.
     */
    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_iteam_parclled_address, parent, false);

        return new SimpleViewHolder(v);
    }

    public void bindHolder(final SimpleViewHolder feedHolder, final int position) {

        selectedAddress = addresses.get(position);

        AppUtils.setText(selectedAddress.getName(), feedHolder.textName);

        // A second street line is appended only when it has text after trimming: 12 Main St with
        // Flat 4 becomes 12 Main St , Flat 4, while a blank or all-space second line leaves just
        // 12 Main St.
        if(selectedAddress.getStreetTwo() != null && selectedAddress.getStreetTwo().trim().length() > 0){
            AppUtils.setText(selectedAddress.getStreet() + " , " +
                    selectedAddress.getStreetTwo(), feedHolder.textAddressOne);
        }
        else{
            AppUtils.setText(selectedAddress.getStreet(), feedHolder.textAddressOne);
        }

        // Values are joined as given, so Springfield, IL and 62701 give Springfield, IL - 62701.
        AppUtils.setText(selectedAddress.getCity() + ", " +
                selectedAddress.getState() + " - " + selectedAddress.getPin(), feedHolder.textCityState);


        AppUtils.setText(selectedAddress.getPhone(), feedHolder.textPhone);

        // The selection mark is hidden on every row whatever the address's state.
        feedHolder.imageSelected.setVisibility(View.GONE);

        // Only the first row shows the serviceable label; resetting it to GONE otherwise keeps
        // recycled rows from keeping it.
        if(position == 0){
            feedHolder.textServiceble.setVisibility(View.VISIBLE);
        }
        else{
            feedHolder.textServiceble.setVisibility(View.GONE);
        }

        // Positions are read from the tag at click time, so they stay right for recycled rows
        // after each rebind.
        feedHolder.editButton.setTag(position);
        feedHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if(activityListener != null){
                    activityListener.showAddressOptions(pos);
                }
            }
        });

        feedHolder.addressLayout.setTag(position);
        feedHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if(activityListener != null){
                    activityListener.toggleSelection(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fails if called before setAddresses has supplied a list.
        return addresses.size();
    }

    /**
     * Stores the caller's list reference and redraws every row.
     */
    public void setAddresses(final List<Address> addresses) {
        this.addresses = addresses;


        notifyDataSetChanged();
    }

}

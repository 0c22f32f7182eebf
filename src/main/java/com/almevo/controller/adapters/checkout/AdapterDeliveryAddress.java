/*
 * Lists delivery addresses for checkout in a RecyclerView and sends row taps back to the owning
 * FragmentCheckoutAddress. The fragment holds the selection state. onBindViewHolder reads the
 * fragment's selectedPosition to pick the row icon. A tap on the row calls selectAddress, and a
 * tap on the edit button calls showAddressOptions, each with the row index. setAddresses must be
 * called with a list before the view counts or binds items, because getItemCount and
 * onBindViewHolder read that list directly.
 */
package com.almevo.controller.adapters.checkout;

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
import com.almevo.ui.fragments.checkout.FragmentCheckoutAddress;

import java.util.List;

public class AdapterDeliveryAddress extends RecyclerView.Adapter<AdapterDeliveryAddress.SimpleViewHolder> {
    /**
     * Holds the address being bound; it is only meaningful inside a single onBindViewHolder call.
     */
    private Address currentAddress;
    private Context context;

    /**
     * The list to store the data to be binded to the views
     */
    private List<Address> addresses;
    /**
     * Owner that keeps selectedPosition and handles taps. When it is null, every row gets the
     * unselected icon and taps do nothing.
     */
    FragmentCheckoutAddress checkoutFragment;

    /**
     * Constructor
     * @param context the context
     */
    public AdapterDeliveryAddress(Context context,FragmentCheckoutAddress checkoutFragment) {
        this.context = context;
        this.checkoutFragment=checkoutFragment;
    }

    /**
     * Inflates the item views and returns a ViewHolder object
     */
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View currentItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_iteam_parclled_address, parent, false);

        return new SimpleViewHolder(currentItemView);
    }

    /**
     * binds the view with the data at the
     * specified position
     */
    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {

        currentAddress = addresses.get(position);

        AppUtils.setText(currentAddress.getName(),holder.textName);
        // The second street line is appended only when it has non-blank text. Street "12 Main"
        // with StreetTwo "Block B" gives "12 Main , Block B", while a StreetTwo of only spaces
        // gives "12 Main".
        if (currentAddress.getStreetTwo()!=null && currentAddress.getStreetTwo().trim().length()>0 ) {
            AppUtils.setText(currentAddress.getStreet() + " , "
                    + currentAddress.getStreetTwo(), holder.textAddressOne);
        }else{
            AppUtils.setText(currentAddress.getStreet(), holder.textAddressOne);
        }

        // Shown as state, then city, then pin, for example "State , City - 123456".
        AppUtils.setText(currentAddress.getState()+" , " + currentAddress.getCity()
                +" - "+ currentAddress.getPin(),holder.textCityState);
        AppUtils.setText(currentAddress.getPhone(),holder.textPhone);

        // Picks one of two icons for selected and unselected rows; the visibility set here is
        // overridden by the serviceable check that follows.
        if(checkoutFragment !=null && checkoutFragment.selectedPosition ==position){
            holder.imageSelected.setVisibility(View.VISIBLE);
            holder.imageSelected.setImageResource(R.drawable.x_icon_shop_setup30);
        }else{
            holder.imageSelected.setVisibility(View.VISIBLE);
            holder.imageSelected.setImageResource(R.drawable.x_icon_shop_setup29);
        }
        // This check runs after the icon is chosen, so it decides the icon's visibility: a row
        // that is not serviceable hides the icon whatever its selection.
        if(addresses.get(position).isServiceable()){
            holder.imageSelected.setVisibility(View.VISIBLE);
            holder.textServiceble.setText("Available at");
        }else{
            holder.imageSelected.setVisibility(View.GONE);
            holder.textServiceble.setText("Not Available at");
        }
        // The availability text is written on every row but shown only on rows flagged as head.
        if(addresses.get(position).isHead()){
            holder.textServiceble.setVisibility(View.VISIBLE);
        }else{
            holder.textServiceble.setVisibility(View.GONE);
        }
        // The index goes in the tag, so a click reports the position most recently bound to this
        // holder.
        holder.editButton.setTag(position);
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position= (int) view.getTag();
                if(checkoutFragment !=null){
                    checkoutFragment.showAddressOptions(position);
                }
            }
        });
        // Row taps leave any redraw to the fragment; this adapter itself does not call
        // notifyDataSetChanged when the selection changes.
        holder.addressLayout.setTag(position);
        holder.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position= (int) view.getTag();
                if(checkoutFragment !=null){
                    checkoutFragment.selectAddress(position);
                }
            }
        });

    }



    /**
     * Returns the size of the list
     */
    @Override
    public int getItemCount() {
        return addresses.size();
    }



    /**
     * View holder to display each RecylerView item
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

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
        @Bind(R.id.text_serviceble)
        TextView textServiceble;
        @Bind(R.id.address_layout)
        LinearLayout addressLayout;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the whole list by reference and redraws every row. A null list would make
     * getItemCount throw on the next layout.
     */
    public void setAddresses(List<Address> addresses) {
        this.addresses =addresses;
        notifyDataSetChanged();
    }

}

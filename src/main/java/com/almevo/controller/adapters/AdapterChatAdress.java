/*
 * Shows addresses as list rows, each either a full address card or an add-new-address placeholder,
 * with at most one row marked as selected. The base list adapter calls setValuesOnView for each
 * row, and that call casts the holder and the item and passes them to bindAddress.
 * selectedPosition is public state that is read on every bind, so after a caller changes it the
 * rows must be bound again before the marks change.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;

import java.util.ArrayList;

public class AdapterChatAdress extends BaseListAdapter {
    /**
     * Every element of the untyped list must be an Address, because setValuesOnView casts each
     * item.
     */
    public AdapterChatAdress(Context context, ArrayList dataList, ItemClickListener mItemClickListener) {
        super(context, dataList, mItemClickListener);
    }

    // -1 means no address is selected
    public int selectedPosition = -1;

    @Override
    protected int getChildLayoutID() {
        return R.layout.adapterview_chat_adresses;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder baseViewHolder, Object obj, int position) {
        bindAddress((ViewHolder) baseViewHolder, (Address) obj, position);
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindAddress(
            ViewHolder viewHolder,
            Address address,
            int position) {
        // A dummy address stands for the add-new-address entry. Only its container is shown, and
        // no text or selection icon is set for it.
        if(address.isDummyAddress()){
            viewHolder.container_tv_add_new_address.setVisibility(View.VISIBLE);
            viewHolder.addressLayout.setVisibility(View.GONE);
        }else {
            viewHolder.container_tv_add_new_address.setVisibility(View.GONE);
            viewHolder.addressLayout.setVisibility(View.VISIBLE);
            AppUtils.setText(address.getName(),viewHolder.tvName);
            // The second street line is added after a comma only when it has non-blank text. For
            // example, "12 Main St" and "Apt 4" give "12 Main St , Apt 4", while a blank second
            // line leaves just "12 Main St".
            if(address.getStreetTwo() != null && address.getStreetTwo().trim().length() > 0 ){
                AppUtils.setText(address.getStreet() + " , "+address.getStreetTwo(),viewHolder.tvAddressOne);
            }else{
                AppUtils.setText(address.getStreet(),viewHolder.tvAddressOne);
            }
            // The city line is built from city, state and pin, so "Springfield", "IL" and "62701"
            // give "Springfield, IL - 62701".
            AppUtils.setText(address.getCity() + ", " + address.getState() +" - "+address.getPin(),viewHolder.tvCityState);
            AppUtils.setText(address.getPhone(),viewHolder.tvPhone);
            // Every bound card gets one of the two icons. Recycled views keep their last image, so
            // the unselected icon has to be set again on every other row.
            if(selectedPosition != -1 && selectedPosition == position){
                viewHolder.ivSelected.setImageResource(R.drawable.x_icon_chat_28);
            }else{
                viewHolder.ivSelected.setImageResource(R.drawable.x_icon_chat_29);
            }
        }
    }
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_address_one)
        TextView tvAddressOne;
        @Bind(R.id.tv_city_state)
        TextView tvCityState;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.iv_selected)
        ImageView ivSelected;
        @Bind(R.id.address_layout)
        LinearLayout addressLayout;
        @Bind(R.id.tv_add_new_address)
        TextView  tvAddNewAddress;
        @Bind(R.id.container_tv_add_new_address)
        View container_tv_add_new_address;
        public ViewHolder(View view) {
            super(view);
        }

    }
}

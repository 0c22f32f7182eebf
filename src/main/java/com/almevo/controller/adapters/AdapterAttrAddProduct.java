/*
 * Shows a list of attributes as rows with a name and a selected or unselected icon, allowing one
 * choice at a time. The base adapter creates holders through createViewHolder and fills them
 * through setValuesOnView, which forwards to bindAttr. A row tap runs selectAttr, which rewrites
 * the selected flag on every item in mDataList, refreshes the rows and reports the pick to the
 * hosting activity.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.AttrBute;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityAddProductAttrs;

import java.util.ArrayList;

public class AdapterAttrAddProduct extends BaseListAdapter<BaseViewHolder, AttrBute> {


    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return createHolder(convertView);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, AttrBute item, int position) {
        bindAttr((ViewHolder) holder, item, position);
    }


    public AdapterAttrAddProduct(Context context, ArrayList objects) {
        super(context, objects);
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_view_item_attrs;
    }


    protected ViewHolder createHolder(View holder) {
        return new ViewHolder(holder);
    }


    /**
     * When the display name is null, setText is skipped, so a reused row keeps the text it last
     * showed.
     */
    protected void bindAttr(ViewHolder holder, final AttrBute attr, int position) {
        if(attr.getDisplayName() != null){
            holder.categoryName.setText(attr.getDisplayName());
        }

        if(attr.isSelected()){
            holder.cb_is_selected.setImageResource(R.drawable.x_icon_listing_46);
        }else{
            holder.cb_is_selected.setImageResource(R.drawable.x_icon_listing_47);
        }

        // The listener captures this row's item, so each rebind replaces it with one for the new
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAttr(attr);
            }
        });

        // Keeps the icon non-clickable so that a tap on it reaches the row's listener.
        holder.cb_is_selected.setClickable(false);

    }


    /**
     * Example: with three items and the second tapped, all three flags are cleared, the second is
     * set true and rows 0 to 2 are refreshed; with two or fewer items the whole data set is
     * refreshed instead.
     */
    private void selectAttr(final AttrBute attr) {

        for(AttrBute dataCat : mDataList){
            dataCat.setSelected(false);
        }

        attr.setSelected(true);
        if (mDataList.size() <= 2) {
            notifyDataSetChanged();
        }else{
            notifyItemRangeChanged(0, mDataList.size());
        }

        // Only an ActivityAddProductAttrs host is told about the selection; any other context gets
        // just the visual change.
        if(context instanceof  ActivityAddProductAttrs){
            ((ActivityAddProductAttrs)context).onAttrSelected(attr);
        }

    }

    /**
     * Returns the first selected item, or null when none is selected or the list is empty.
     */
    public AttrBute getSelectedAttr(){
        for(AttrBute attr : mDataList){
            if(attr.isSelected()){
                return attr;
            }
        }
        return null;
    }

    public class ViewHolder extends BaseViewHolder {


        @Bind(R.id.category_name)
        TextView categoryName;
        @Bind(R.id.cb_is_selected)
        ImageView cb_is_selected;


        public ViewHolder(View v) {
            super(v);
        }
    }
}

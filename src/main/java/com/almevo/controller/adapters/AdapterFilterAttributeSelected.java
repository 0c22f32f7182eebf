/*
 * Lists the filter values picked so far as removable rows in the filters screen. The base adapter
 * calls setValuesOnView for each row, which casts the item to Value and hands it to bindValue.
 * This adapter shares state with the ActivityFilters instance. Removing a row shrinks the
 * adapter's list, clears the selected flag on the matching entry in the screen's attributeValues,
 * and shows or hides the screen's recyclerViewAttributes.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.searchmodals.Value;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityFilters;

import java.util.ArrayList;
import java.util.List;

public  class AdapterFilterAttributeSelected extends BaseListAdapter {
    ActivityFilters filters;
    @Override
    protected int getChildLayoutID() {
        return R.layout.view_item_selected_attribute;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder baseViewHolder, Object obj, int position) {
        bindValue((ViewHolder) baseViewHolder, (Value) obj, position);
    }



    public AdapterFilterAttributeSelected(Context context, List<Value> values,ActivityFilters filters) {
        // The List is cast to ArrayList, so callers must pass an ArrayList.
        super(context, (ArrayList) values);
        this.filters = filters;
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindValue(ViewHolder viewHolder, final Value value, final int position) {
        if(value != null) {
            viewHolder.attributeName.setText(value.getName());
            viewHolder.removeAttribute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The matching entry is found with indexOf, so finding it depends on Value
                    // equality between the two lists.
                    mDataList.remove(position);
                    // deselect the same value in the filter screen's attribute list
                    filters.attributeValues.get(filters.attributeValues.indexOf(value)).setIsSelected(false);
                    // When the last value is removed, recyclerViewAttributes is hidden without
                    // being redrawn. Otherwise it stays visible and every row is bound again.
                    if(AppUtils.isListEmpty(mDataList)){
                        filters.recyclerViewAttributes.setVisibility(View.GONE);
                    }else{
                        filters.recyclerViewAttributes.setVisibility(View.VISIBLE);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.remove_attribute)
        ImageView removeAttribute;
        @Bind(R.id.attribute_name)
        TextView attributeName;

        public ViewHolder(View view) {
            super(view);
        }
    }
}

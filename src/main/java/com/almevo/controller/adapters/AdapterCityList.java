/*
 * Lists cities with section headers for the city selection screen. The base adapter calls
 * setValuesOnView for each row, which casts the item to City and hands it to bindCity. A header
 * row shows only the title, while a city row shows the city text and the divider. Tapping any row,
 * header rows included, reports its City back to the context when that context is an
 * ActivityCitySelection.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.City;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityCitySelection;

import java.util.ArrayList;

public class AdapterCityList extends BaseListAdapter {
    public AdapterCityList(Context context, ArrayList dataList ) {
        super(context, dataList );
    }
    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_view_city_selection;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder baseViewHolder, Object obj, int position) {
        bindCity((ViewHolder) baseViewHolder, (City) obj, position);
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    protected void bindCity(
            ViewHolder viewHolder,
            final City model,
            int position) {
        // Both branches set all three visibilities because holders are reused between header rows
        // and city rows. If one were left unset, the previous row's state would carry over.
        if(model.isHeader()){
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            viewHolder.tvCity.setVisibility(View.GONE);
            viewHolder.lineView.setVisibility(View.GONE);
            AppUtils.setText(model.getName(),viewHolder.tvTitle);
        }else{
            viewHolder.tvTitle.setVisibility(View.GONE);
            viewHolder.tvCity.setVisibility(View.VISIBLE);
            viewHolder.lineView.setVisibility(View.VISIBLE);
            AppUtils.setText(model.getName(),viewHolder.tvCity);
        }
        // A new listener is attached on each bind, so a click always refers to the City last bound
        // to this row. With any other context, the tap does nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(context instanceof ActivityCitySelection){
                    ((ActivityCitySelection)context).onCitySelected(model);
                }
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_city)
        TextView tvCity;

        @Bind(R.id.line_view)
        View lineView;

        public ViewHolder(View view) {
            super(view);
        }

    }
}

/*
 * Turns a list of Feature objects into rows that show each feature's name and its first value,
 * with a divider under every row except the last. The base adapter's hooks are overridden here:
 * getChildLayoutID names the row layout, createViewHolder builds a ViewHolder, and setValuesOnView
 * casts each item to Feature and passes it to bindFeature.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.Feature;
import com.almevo.datamodals.FeatureValue;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;

import java.util.ArrayList;

public class AdapterProductFeatures extends BaseListAdapter {
    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return newViewHolder(convertView);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, Object object, int position) {
        // The cast assumes every entry in the data list is a Feature; any other type throws
        // ClassCastException here.
        bindFeature((ViewHolder) holder, (Feature)object, position);

    }

     public class ViewHolder extends BaseViewHolder {


         @Bind(R.id.feature_type)
         TextView featureType;
         @Bind(R.id.feature_value)
         TextView featureValue;
         @Bind(R.id.line_horizontal)
         LinearLayout lineHorizontal;

         public ViewHolder(View view) {
             super(view);
         }
     }
    public AdapterProductFeatures(Context context, ArrayList dataList) {
        super(context, dataList);

    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.view_product_features;
    }

    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


        /**
         * A null feature leaves the holder's views unchanged, so a reused row keeps whatever text
         * it showed before.
         */
        protected void bindFeature(ViewHolder holder,  final  Feature feature,  int position) {
            if (feature != null) {
                AppUtils.setText(feature.getName(), holder.featureType);
                // Only the first FeatureValue is shown, and an empty value list makes get(0) throw
                // IndexOutOfBoundsException.
                AppUtils.setText(feature.getFeatureValues().get(0).getValue(), holder.featureValue);
                // indexOf returns the first equal entry. With three distinct items, position 2
                // gives index 2 == size - 1, so the divider is hidden. If the last item equals an
                // earlier one, indexOf returns the earlier index and the divider stays visible.
                if (mDataList.indexOf(mDataList.get(position)) == mDataList.size() - 1) {
                    holder.lineHorizontal.setVisibility(View.GONE);
                } else {
                    holder.lineHorizontal.setVisibility(View.VISIBLE);

                }
            }
        }

}

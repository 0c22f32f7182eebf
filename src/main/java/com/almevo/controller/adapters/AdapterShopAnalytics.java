/*
 * Lists shop analytics sections, each row showing a section icon and name above an inner list of
 * that section's rows. setValuesOnView casts each item to Section and passes it to bindSection. On
 * every bind, bindSection builds a fresh ShopAnalyticsAdapter from the section's rows and attaches
 * it to the row's nested RecyclerView through AppUtils.setupLinearLayout.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.Section;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;

import java.util.ArrayList;

public class AdapterShopAnalytics extends BaseListAdapter{


    /**
     * The list is raw, but every element must be a Section, because setValuesOnView casts each
     * item to one.
     */
    public AdapterShopAnalytics(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    protected int getChildLayoutID()
    {
        return R.layout.adp_view_shop_analytics;
    }
    @Override
    protected BaseViewHolder createViewHolder(View view)
    {
        return newViewHolder(view);
    }


    protected ViewHolder newViewHolder(View view)
    {
        return new ViewHolder(view);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, Object item, int position)
    {
        Section section = (Section) item;
        bindSection((ViewHolder) holder,section,position);
    }

    protected void bindSection(ViewHolder holder, Section section, final int position) {
        // A null section leaves the recycled row showing whatever it was last bound to.
        if (section != null) {
            String logoURL = section.getIcon();
            String name = section.getName();
            holder.tvShopAnalyticSection.setText(name);

            // android_x3_icons_11 is passed as the placeholder image for the section icon.
            ImageUtils.loadImageWithPlaceholder(context, logoURL, holder.ivShopAnalyticSection, R.drawable.android_x3_icons_11);

            // A new inner adapter is made on every bind, so a recycled row takes the new section's
            // rows rather than keeping the old ones. getRows must return an actual ArrayList, or
            // the cast throws ClassCastException.
            ShopAnalyticsAdapter shopAnalyticsAdapter = new ShopAnalyticsAdapter(context, (ArrayList) section.getRows());
            AppUtils.setupLinearLayout(context, holder.recyclerViewForSectionChild, shopAnalyticsAdapter);
        }
    }



    /**
     * Holder for one section row; the generated ViewBinder fills its three fields.
     */
    public class ViewHolder extends BaseViewHolder
    {
        @Bind(R.id.iv_shop_analytic_section)
        ImageView ivShopAnalyticSection;
        @Bind(R.id.tv_shop_analytic_section)
        TextView tvShopAnalyticSection;
        @Bind(R.id.recyclerView_for_section_child)
        RecyclerView recyclerViewForSectionChild;

        public ViewHolder(View view)
        {
            super(view);
        }
    }



}

/*
 * Shows sub-categories as rows with a name and a selection marker, and lets the user pick exactly
 * one. The base-adapter hooks createViewHolder and setValuesOnView forward to
 * createSubCategoryHolder and bindSubCategory. A row tap on the add-category screen marks only
 * that category as selected, redraws the rows and hands the choice back to that screen.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.Category;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityAddProductCategory;

import java.util.ArrayList;

public class AdapterSubCategory extends BaseListAdapter<BaseViewHolder, Category>
{
    @Override
    protected BaseViewHolder createViewHolder(View v)
    {
        return createSubCategoryHolder(v);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder b, Category obj, int position)
    {
        bindSubCategory((ViewHolder) b, obj, position);
    }

    public AdapterSubCategory(Context context, ArrayList objects)
    {
        super(context, objects);
    }

    @Override
    protected int getChildLayoutID()
    {
        return R.layout.view_item_sub_category;
    }

    protected ViewHolder createSubCategoryHolder(View v)
    {
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    protected void bindSubCategory(ViewHolder holder, final Category category, int position)
    {
        // A null name clears the text, so a recycled row does not keep its previous label.
        if (category.getName() != null)
        {
            holder.subCategoryName.setText(category.getName());
        }
        else
        {
            holder.subCategoryName.setText("");
        }

        // The listener is replaced on every bind, so a recycled row always selects the category it
        // currently shows; outside the add-category screen a tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (context instanceof ActivityAddProductCategory)
                {
                    selectCategory(category);
                }

            }
        });
        
        // The marker is shown or hidden purely from the model flag, so after selectCategory
        // refreshes, only the chosen row shows it.
        if(category.isSelected())
        	holder.cb_sub_is_selected.setVisibility(View.VISIBLE);
        else	
        	holder.cb_sub_is_selected.setVisibility(View.GONE);
        // A non-clickable icon does not consume the touch, so taps on it reach the row's listener.
        holder.cb_sub_is_selected.setClickable(false);
    }

    public class ViewHolder extends BaseViewHolder
    {
    	@Bind(R.id.tv_name)
        TextView subCategoryName;
    	@Bind(R.id.cb_sub_is_selected)
        ImageView cb_sub_is_selected;
    	
        public ViewHolder(View v)
        {
            super(v);
        }
    }

    // Single selection: clears every other category before marking the chosen one
    private void selectCategory(Category category)
	{
		for (Category categoryNew : mDataList)
		{
			categoryNew.setSelected(false);
		}
		category.setSelected(true);

		// Both branches redraw every row so the previous marker is cleared; with five items,
		// positions 0 to 4 are marked changed. The screen is told only after the models are
		// updated.
		if (!AppUtils.isEmpty(mDataList))
		{
			if (mDataList.size() <= 2)
			{
				notifyDataSetChanged();
			}
			else
			{
				notifyItemRangeChanged(0, mDataList.size());
			}
		}
		((ActivityAddProductCategory)context).onSubCategorySelected(category);
	}

    
}

/*
 * Lists product sub-attribute values as rows with a checked or unchecked icon and lets the user
 * select any number of them. Because the base adapter is used without a type argument,
 * setValuesOnView casts each element to ProductSubAttribute before bindSubAttribute fills the row.
 * A tap on the add-attributes screen flips that attribute's flag, redraws the rows and reports the
 * attribute to that screen.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.ProductSubAttribute;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityAddProductAttrs;

import java.util.ArrayList;

public class AdapterSubProductAttr extends BaseListAdapter
{
    @Override
    protected BaseViewHolder createViewHolder(View v)
    {
        return createAttrHolder(v);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder b, Object obj, int position)
    {
        // A list element of any other type fails this cast with a ClassCastException.
        bindSubAttribute((ViewHolder) b, (ProductSubAttribute) obj, position);
    }

    public AdapterSubProductAttr(Context context, ArrayList objects)
    {
        super(context, objects);
    }

    @Override
    protected int getChildLayoutID()
    {
        return R.layout.view_item_sub_attr_proud;
    }

    protected ViewHolder createAttrHolder(View v)
    {
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    protected void bindSubAttribute(ViewHolder holder, final ProductSubAttribute attribute, int position)
    {
        // A null value clears the text, so a recycled row does not keep its earlier text.
        if (attribute.getValue() != null)
        {
            holder.subCategoryName.setText(attribute.getValue());
        }
        else
        {
            holder.subCategoryName.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps are ignored unless the adapter's context is the add-attributes screen,
                // which toggleAttribute relies on for its cast.
                if (context instanceof ActivityAddProductAttrs)
                {
                    toggleAttribute(attribute);
                }

            }
        });

        // Both states set an image, so a recycled row never keeps the previous row's icon.
        if (attribute.isSelected())
        {
            holder.cb_sub_is_selected.setImageResource(R.drawable.x_icon_listing_46);
        }
        else
        {
            holder.cb_sub_is_selected.setImageResource(R.drawable.x_icon_listing_47);
        }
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

    // Multiple selection: flips only the tapped attribute
    private void toggleAttribute(ProductSubAttribute attribute)
    {
        attribute.setSelected(!attribute.isSelected());
        // This is only reached from a row tap, so the list holds at least one item; both branches
        // redraw every row, e.g. positions 0 to 9 for ten items.
        if (mDataList.size() <= 2)
        {
            notifyDataSetChanged();
        }
        else
        {
            notifyItemRangeChanged(0, mDataList.size());
        }

        ((ActivityAddProductAttrs) context).onAttributeToggled(attribute);
    }

}

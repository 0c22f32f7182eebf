/*
 * Lists categories with an icon, a name and a marker that is visible only on selected items. The
 * base adapter calls createViewHolder and setValuesOnView, which forward to createHolder and
 * bindCategory. A row tap runs selectCategory, which clears the flag on every item, sets it on the
 * tapped one, refreshes the rows and asks an ActivityAddProductCategory host to show that
 * category's subcategories.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.almevo.R;
import com.almevo.datamodals.Category;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityAddProductCategory;

import java.util.ArrayList;

public class AdapterCategoryAddProduct extends BaseListAdapter<BaseViewHolder, Category> {


    @Override
    protected BaseViewHolder createViewHolder(View convertView) {
        return createHolder(convertView);
    }

    @Override
    protected void setValuesOnView(BaseViewHolder holder, Category item, int position) {
        bindCategory((ViewHolder) holder, item, position);
    }


    public AdapterCategoryAddProduct(Context context, ArrayList objects) {
        super(context, objects);
    }

    @Override
    protected int getChildLayoutID() {
        return R.layout.adapter_view_item_category;
    }


    protected ViewHolder createHolder(View holder) {
        return new ViewHolder(holder);
    }


    protected void bindCategory(ViewHolder holder, final Category category, final int position) {
        // A null item is skipped entirely, so the reused row keeps the text, image, listener and
        // marker of its previous item.
        if(category != null){
            if(category.getName() != null){
                holder.categoryName.setText(category.getName());
            }

            ImageUtils.loadImage(context, category.getIconImage(), holder.imageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCategory(category, position);
                }
            });

            if(category.isSelected()){
                // GONE rather than INVISIBLE, so unselected rows give up the marker's space.
                holder.cb_is_selected.setVisibility(View.VISIBLE);
            }else{
                holder.cb_is_selected.setVisibility(View.GONE);
            }

            // A non-clickable marker lets taps on it reach the row listener.
            holder.cb_is_selected.setClickable(false);
        }
    }

    private void selectCategory(final Category category, int position) {

        for(Category dataCat : mDataList){
            dataCat.setSelected(false);
        }
        category.setSelected(true);
        // Example: five categories trigger notifyItemRangeChanged(0, 5), while one or two trigger
        // notifyDataSetChanged.
        if (mDataList.size() <= 2) {
            notifyDataSetChanged();
        }else{
            notifyItemRangeChanged(0, mDataList.size());
        }

        if(context instanceof  ActivityAddProductCategory){
            ((ActivityAddProductCategory)context).showSubCategories(category);
        }

    }

    /**
     * Returns the first selected category, or null. Before any tap, the result depends on the
     * flags the items arrived with.
     */
    public Category getSelectedCategory(){
        for(Category cat : mDataList){
            if(cat.isSelected()){
                return cat;
            }
        }
        return null;
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.image_view)
        ImageView imageView;
        @Bind(R.id.category_name)
        TextView categoryName;
        @Bind(R.id.shimmer_view_container)
        ShimmerFrameLayout shimmerViewContainer;
        @Bind(R.id.cb_is_selected)
        ImageView cb_is_selected;


        public ViewHolder(View v) {
            super(v);
        }
    }
}

/*
 * Lists subcategories in a RecyclerView and treats a null entry in the list as a loading-spinner
 * row. getItemViewType maps each entry to a view type, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills in the name and divider for real entries. Tapping a category
 * that has an id starts ActivityListing with that category's name and id in the extras.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.datamodals.Category;
import com.almevo.ui.activites.ActivityListing;

import java.util.ArrayList;

public class SubCategoryListAdapter extends RecyclerView.Adapter  {

    /**
     * May hold null entries, and each one is shown as a loader row rather than a category.
     */
    private ArrayList<Category> categories;
    private Context context;

    public SubCategoryListAdapter(Context context,ArrayList<Category> categories) {
        this.categories = categories;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 is a category row and any other value is a loader row, matching getItemViewType.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_subcategory_list, viewGroup, false);
            viewHolder = new SubCategoryViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.rotating_loader_small, viewGroup, false);
            viewHolder = new LoaderViewHolder(itemView);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // Holder types follow getItemViewType, so a SubCategoryViewHolder here means
        // categories.get(i) is non-null.
        if (viewHolder instanceof SubCategoryViewHolder) {
            // Rows without an id get their click listener cleared, because a recycled view may
            // still carry the listener of the category it showed before.
            if (categories.get(i).getId() != null){
                // A final copy of the index for the listener; a tap calls openListing with the
                // category at that index.
                final  int position =i;
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openListing(categories.get(position));
                    }
                });
            } else {
                viewHolder.itemView.setOnClickListener(null);
            }

            // A null name is shown as empty text, so a recycled row does not keep the previous
            // name.
            if (categories.get(i).getName() != null) {
                ((SubCategoryViewHolder) viewHolder).subCategoryTv.setText(categories.get(i).getName());
            } else {
                ((SubCategoryViewHolder) viewHolder).subCategoryTv.setText("");
            }
            // Hides the divider under the last entry: with three categories, the one at index 2
            // equals size minus one and is set to GONE. indexOf returns the index of the first
            // element equal to this one, so the test relies on Category's equals.
            if(categories.indexOf(categories.get(i))==categories.size()-1) {
                ((SubCategoryViewHolder) viewHolder).lineView.setVisibility(View.GONE);
            } else {
                ((SubCategoryViewHolder) viewHolder).lineView.setVisibility(View.VISIBLE);
            }
        }else{
            ((LoaderViewHolder)viewHolder).loaderLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds an intent for ActivityListing with resourceType set to subcategory and the category's
     * name and id as string extras.
     */
    void openListing(Category category){

        Intent i = new Intent(context, ActivityListing.class);
        Bundle extras = new Bundle();
        extras.putString("resourceType","subcategory");
        extras.putString("categoryName", category.getName());
        extras.putString("categoryId", category.getId());
        i.putExtras(extras);
        context.startActivity(i);
    }

    @Override
    public int getItemCount() {
        // Counts the null loader entries as well, since they stay in the list.
        return categories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for [Shirts, null], positions 0 and 1 get types 0 and 1, giving a category row
        // followed by a loader row.
        return (categories.get(position) != null) ? 0 : 1;
    }
    public static class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.sub_category_tv)
        TextView subCategoryTv;

        @Bind(R.id.line_view)
        View lineView;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public static class LoaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.loader_ll)
        LinearLayout loaderLl;

        public LoaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

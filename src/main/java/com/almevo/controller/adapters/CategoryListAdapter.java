/*
 * Shows categories in a RecyclerView, each row with an icon and a name. Tapping a row opens either
 * the listing screen or the subcategory screen, chosen in openCategory. Rows with an empty name
 * act as a collapse control: the click shows footerView, swaps the categories field for a prefix
 * view of itself, reports the removed range and scrolls the search fragment's list to the top.
 * getItemCount and every bind read the same categories field, so the field must change before any
 * notification.
 */
package com.almevo.controller.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.almevo.R;
import com.almevo.datamodals.Category;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityCategory;
import com.almevo.ui.activites.ActivityListing;
import com.almevo.ui.fragments.FragmentSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists categories. A row with an empty name becomes a "See Less" row, and
 * tapping it collapses the list back to its first nine entries.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.SimpleViewHolder> {

    private Context context;
    private RecyclerView recyclerView;
    private List<Category> categories;
    private View footerView;
    FragmentSearch searchFragment;

    public CategoryListAdapter(Context context, List<Category> categories, RecyclerView recyclerView, View footerView, FragmentSearch searchFragment) {
        this.categories = categories;
        this.context = context;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
        this.searchFragment = searchFragment;
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_view)
        ImageView imageView;
        @Bind(R.id.category_name)
        TextView categoryName;

        /**
         * With x false the constructor binds the annotated views through ButterKnife;
         * createItemHolder always passes false, so both fields are set before bindItem runs.
         */
        public SimpleViewHolder(View view, boolean x) {
            super(view);
            if(!x){ButterKnife.bind(this, view);}
        }
    }

    public SimpleViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_category, parent, false);
        SimpleViewHolder simpleViewHolder = new SimpleViewHolder(view, false);
        return simpleViewHolder;
    }

    public void bindItem(final SimpleViewHolder holder, final int position) {

        // An empty name marks the collapse row, which gets a fixed icon and the text "See Less"
        // instead of a loaded image.
        if (AppUtils.isEmpty(categories.get(position).getName())) {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.android_x4_icon_13));
            holder.categoryName.setText("See Less");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    footerView.setVisibility(View.VISIBLE);
                    int previousDataSize = categories.size();
                    // The grid goes back to at most nine rows, and never keeps the See Less row.
                    // The field is reassigned before notifying, so getItemCount already returns 9
                    // when the removal is reported. With 15 items, positions 9 to 14 (6 rows) are
                    // removed.
                    categories = categories.subList(0, Math.min(9, previousDataSize - 1));

                    // Start is the new size and count is the difference. A list of 5 becomes
                    // subList(0, 4), so start 4 and count 1 remove only the last row.
                    notifyItemRangeRemoved(categories.size(), previousDataSize - categories.size());
                    // Scrolls through the fragment's own list field, not the recyclerView stored
                    // in this adapter.
                    searchFragment.recyclerView.smoothScrollToPosition(0);
                }
            });
        } else {
            // Loads the icon together with the item's transform value through ImageUtils; the name
            // is set further down.
            ImageUtils.loadTransformedImage(context, categories.get(position).getIconImage(), holder.imageView,
                    categories.get(position).getTransImg());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks the category up at click time from the current field, using the
                    // position captured when this row was bound.
                    openCategory(categories.get(position));
                }
            });
        }


        // This runs for both branches; only a non-empty name is set, so the "See Less" text set above stays.
        if (!AppUtils.isEmpty(categories.get(position).getName())) {
            holder.categoryName.setText(categories.get(position).getName());
        }
    }

    /**
     * Passes subcategory data onward as Gson JSON. Gson writes a null list as the text "null",
     * which selects the listing screen, while an empty list becomes "[]" and still opens
     * ActivityCategory.
     */
    void openCategory(Category categoryObj) {
        // context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        String subCategoriesJsonStr = new Gson().toJson(categoryObj.getSubCategories());
        if (subCategoriesJsonStr.equals("null")) {
            // The listing screen receives resourceType "category" plus the category name and id in
            // one bundle.
            Intent intent = new Intent(activity, ActivityListing.class);
            Bundle bundle = new Bundle();
            bundle.putString("resourceType", "category");
            bundle.putString("categoryName", categoryObj.getName());
            bundle.putString("categoryId", categoryObj.getId());
            intent.putExtras(bundle);
            context.startActivity(intent);
            activity.overridePendingTransition(R.anim.fast_slide_in_from_left, R.anim.stay);


        } else {
            // The subcategory screen receives the JSON string, the cover image and the parent name
            // and id as separate extras.
            Intent intent = new Intent(activity, ActivityCategory.class);
            intent.putExtra("categoryCover", categoryObj.getCoverImage());
            intent.putExtra("subCategoriesList", subCategoriesJsonStr);
            intent.putExtra("parentCategory", categoryObj.getName());
            intent.putExtra("parentCategoryId", categoryObj.getId());
            context.startActivity(intent);
            activity.overridePendingTransition(R.anim.fast_slide_in_from_left, R.anim.stay);

        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Copies the given list, so later subList views never touch the caller's list. Nothing is
     * notified here, so the caller must refresh the RecyclerView itself.
     */
    public void setCategories(List<Category> categoryList) {
        this.categories = new ArrayList<>(categoryList);
    }
}

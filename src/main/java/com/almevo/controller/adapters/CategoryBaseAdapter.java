/*
 * Provides a RecyclerView adapter base for category rows that hold a nested subcategory list and a
 * nested recommended shops list. bindCategoryList and bindRecommendedShops show or hide each
 * nested list. When there is data, each gives its list a vertical layout manager, turns off nested
 * scrolling and attaches a new adapter. Setting up the subcategory list records the parent
 * category's id and name, and the recommendations adapter later receives them in a combined key.
 * For that key to reflect the current parent, the category row has to be bound before the
 * recommendations row.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.datamodals.Category;
import com.almevo.datamodals.Shop;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CategoryBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and read by subclasses; here only its nullness is checked, and a null list hides both
     * nested lists.
     */
    public List<Object> items;

    private final Context context;
    /**
     * These two fields keep their last values across binds; only a non-null parent value from a
     * later category list replaces them.
     */
    private String parentName = "";
    private String parentId = "";

    /**
     * Inflates without attaching, so the parent supplies layout params and the caller decides
     * where the view goes.
     */
    public View inflate2(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public CategoryBaseAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }


    public class CategoryListViewHolder extends BaseViewHolder {
        @Bind(R.id.recyclerView_category)
        RecyclerView recyclerViewCategory;

        public CategoryListViewHolder(View view) {
            super(view);
        }
    }


    public class RecommendedShopsViewHolder extends BaseViewHolder {
        @Bind(R.id.recyclerView_recommendation)
        RecyclerView recyclerViewRecommendation;

        public RecommendedShopsViewHolder(View view) {
            super(view);
        }
    }

    protected class SimpleViewHolder extends BaseViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns early when items is null or category is empty. In that case the nested list
     * is hidden.
     */
    protected void bindCategoryList(final CategoryListViewHolder holder, final ArrayList<Category> category) {
        if (items == null || AppUtils.isEmpty(category)) {
            holder.recyclerViewCategory.setVisibility(View.GONE);
            return;
        }

        holder.recyclerViewCategory.setVisibility(View.VISIBLE);
        setupSubCategories(holder.recyclerViewCategory, category);
    }

    /**
     * Same gate as bindCategoryList: null items or an empty shop list hides the recommendation
     * list and skips all setup.
     */
    protected void bindRecommendedShops(final RecommendedShopsViewHolder holder, final List<Shop> shops) {
        if (items == null || AppUtils.isEmpty(shops)) {
            holder.recyclerViewRecommendation.setVisibility(View.GONE);
            return;
        }

        holder.recyclerViewRecommendation.setVisibility(View.VISIBLE);
        setupRecommendations(holder.recyclerViewRecommendation, shops);
    }

    private void setupSubCategories(RecyclerView recyclerView, ArrayList<Category> category) {
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // A new adapter is built on every bind, replacing whatever adapter the recycled list held
        // before.
        SubCategoryListAdapter adapter = new SubCategoryListAdapter(context, category);
        // remember the parent category for the recommendation header
        if (category!=null && category.size()>0 && category.get(0)!=null) {
            // Only the first category's parent fields are read; a non-null value overwrites the
            // stored one, and a null value keeps the earlier one.
            if (category.get(0).getParentName() != null) {
                parentName = category.get(0).getParentName();
            }
            if (category.get(0).getParentId() != null) {
                parentId = category.get(0).getParentId();
            }
        }
        recyclerView.setAdapter(adapter);
    }

    private void setupRecommendations(RecyclerView recyclerView, List<Shop> items) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // Inflated against the nested list for layout params but not attached; the recommendation
        // adapter receives it as its header.
        View headerItem = LayoutInflater.from(context).inflate(R.layout.category_recommendation_header, recyclerView, false);

        // The key joins parentId and parentName around "@name=", so for example id "12" and name
        // "Shoes" give "12@name=Shoes".
        RecommendationAdapter adapter = new RecommendationAdapter(headerItem, context, 2, items, parentId+"@name="+parentName);
        recyclerView.setAdapter(adapter);
    }
}

/*
 * Base adapter for discovery lists that sets up two kinds of nested list inside rows of an outer
 * list: a three-column category grid and a vertical list of pick groups. The row types and item
 * handling are left to subclasses, which get the protected helpers bindCategories and
 * bindOurPicks; each hands off to a private setup method that builds a layout manager and a child
 * adapter. The category grid starts collapsed to nine cells and grows in place when the expand
 * button is tapped, using the categoryAdapter field that the most recent setup stored.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.datamodals.Category;
import com.almevo.datamodals.ourpicks.Group;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.custom_views.decoration.GridDividerItemDecoration;
import com.almevo.ui.fragments.FragmentSearch;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class DiscoverBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Overwritten by each setupCategoryList call and read later by the expand click handler.
     */
    public CategoryListAdapter categoryAdapter;
    public GridLayoutManager gridLayoutManager;
    public List<Object> items;
    private final Context context;

    public DiscoverBaseAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public class CategoryListViewHolder extends BaseViewHolder {
        @Bind(R.id.recyclerView_category)
        RecyclerView recyclerViewCategory;
        @Bind(R.id.expand_categories_button)
        LinearLayout expandCategoriesButton;
        @Bind(R.id.main_layout)
        LinearLayout mainLayout;

        public CategoryListViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class OurPicksViewHolder extends BaseViewHolder {
        @Bind(R.id.recyclerView_ourPicks)
        RecyclerView recyclerViewOurPicks;

        public OurPicksViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected class GenericViewHolder extends BaseViewHolder {
        public GenericViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * attachToRoot is false so the RecyclerView attaches the view itself; the parent still
     * supplies the layout params.
     */
    public View inflateItem(int id, ViewGroup parent) {
        return LayoutInflater.from(context)
                .inflate(id, parent, false);
    }



    /**
     * Does nothing when items is null or the category list is empty, leaving the grid's visibility
     * as the layout or an earlier bind left it; otherwise it shows the grid, builds it collapsed
     * and wires the expand button.
     */
    protected void bindCategories(final CategoryListViewHolder holder, final ArrayList<Category> _categories, FragmentSearch searchFragment) {
        if (items != null && !AppUtils.isEmpty(_categories)) {
            holder.recyclerViewCategory.setVisibility(View.VISIBLE);
            setupCategoryList(holder.recyclerViewCategory, _categories, holder.expandCategoriesButton, searchFragment);
            holder.expandCategoriesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        JSONObject _properties = new JSONObject();
                        CommonUtils.trackEvent(context, _properties, AnalyticsEvents.EXPAND_CATEGORIES);
                    } catch (Exception e) {
                    }
                    holder.expandCategoriesButton.setVisibility(View.GONE);
                    List<Category> categories = _categories;
                    // A Category with a null id is appended only when the last entry has an id, so
                    // a second tap adds no second blank entry; the list passed in is changed in
                    // place, not copied.
                    if (categories.get(categories.size() - 1).getId() != null) {
                        categories.add(new Category());
                    }
                    // Swaps the full list into the adapter and announces only the rows past the
                    // first nine: 12 categories with an id on the last become 13, giving an
                    // insertion of 4 rows starting at position 9.
                    categoryAdapter.setCategories(categories);
                    categoryAdapter.notifyItemRangeInserted(9, categories.size() - 9);
                }
            });
        }
    }

    /**
     * Same guard as bindCategories: with a null items list or no groups the picks list is left
     * untouched.
     */
    protected void bindOurPicks(OurPicksViewHolder holder, List<Group> ourPicksGroup) {
        if (items != null && !AppUtils.isEmpty(ourPicksGroup)) {
            holder.recyclerViewOurPicks.setVisibility(View.VISIBLE);
            setupOurPicks(holder.recyclerViewOurPicks, ourPicksGroup);
        }
    }

    /**
     * The collapsed grid shows only the first nine categories, or all of them when there are fewer.
     */
    private void setupCategoryList(RecyclerView recyclerView, ArrayList<Category> categories, View view, FragmentSearch fragmentSearch) {
        // Three columns, matching the span count given to the divider decoration below.
        gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off so the inner grid moves with the outer list instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        List<Category> list = new ArrayList<>();
        // subList returns a view backed by categories, not a copy.
        list = categories.subList(0, Math.min(9, categories.size()));
        categoryAdapter = new CategoryListAdapter(context, list, recyclerView, view, fragmentSearch);
        Drawable horizontalDivider = ContextCompat.getDrawable(context, R.drawable.custom_grid_divider_horizontal);
        Drawable verticalDivider = ContextCompat.getDrawable(context, R.drawable.custom_grid_divider_vertical);
        // Holders are rebound, so this tag records that the divider decoration is already on this
        // view; without it each bind would add another decoration and draw the dividers again.
        if (recyclerView.getTag(R.id.recyclerView_category) == null) {
            recyclerView.addItemDecoration(new GridDividerItemDecoration(horizontalDivider, verticalDivider, 3));
            recyclerView.setTag(R.id.recyclerView_category, Boolean.TRUE);
        }
        // A fresh adapter is set on every bind, so any expanded state from an earlier bind is
        // dropped and the grid starts collapsed again.
        recyclerView.setAdapter(categoryAdapter);
    }

    private void setupOurPicks(RecyclerView recyclerView, List<Group> groups) {
        // the screen width is handed to the picks adapter
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // The context must be an ActivityHome and groups must be an ArrayList, since both are cast
        // here for the picks adapter.
        recyclerView.setAdapter(new OurPicksAdapter(context, (ArrayList<Group>) groups, (ActivityHome) context, width));
    }

}

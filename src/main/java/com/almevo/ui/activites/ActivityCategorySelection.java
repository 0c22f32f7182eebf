/*
 * Builds the list of filter categories for one of two modes and hands it, with the mode and this
 * activity, to AdapterCategorySelection. The chosen row comes back through onCategorySelected,
 * which ends the activity with RESULT_OK. viewInitialized parses everything from Gson JSON in the
 * intent bundle and sets the matching public selection field before the adapter is created.
 * Whatever the bundle holds, the recycler gets an adapter, possibly over an empty list.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterCategorySelection;
import com.almevo.datamodals.searchmodals.Facet;
import com.almevo.datamodals.searchmodals.FilterCategory;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Category filter picker of ActivityFilters. "MODE" 0 lists the categories of the search facet
 * "ORIGINALFACET" with "SELECTEDCATEGORY" checked; "MODE" 1 lists the subcategories of
 * "PARENTCATEGORY" with "SELECTEDSUBCATEGORY" checked. The tapped one goes back as
 * "SELECTEDCATEGORY".
 */
public class ActivityCategorySelection extends BaseActivity {

    @Bind(R.id.recyclerView_categories)
    RecyclerView recyclerViewCategories;

    /**
     * Holds the current choice from SELECTEDCATEGORY in mode 0; it stays null in mode 1 or when
     * that extra is absent.
     */
    public FilterCategory selectedCategory;
    public FilterCategory selectedSubCategory;
    /**
     * Defaults to 0, so a null bundle behaves as mode 0 with no selection.
     */
    int mode;

    @Override
    protected int contentViewId() {
        return R.layout.activity_category_selection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        List<FilterCategory> categories = new ArrayList<>();
        if (intentBundle != null) {
            // Any mode other than 0 takes the subcategory branch, not only 1.
            mode = intentBundle.getInt("MODE", 0);
            if (mode == 0) {
                Facet facet = JsonUtils.getGson().fromJson(intentBundle.getString("ORIGINALFACET"), Facet.class);
                selectedCategory = JsonUtils.getGson().fromJson(intentBundle.getString("SELECTEDCATEGORY"), FilterCategory.class);
                // The null checks skip the copy when the JSON is absent or has no category list,
                // which leaves the list empty.
                if (facet != null && facet.getCategory() != null)
                    categories.addAll(facet.getCategory());
            } else {
                FilterCategory parent = JsonUtils.getGson().fromJson(intentBundle.getString("PARENTCATEGORY"), FilterCategory.class);
                selectedSubCategory = JsonUtils.getGson().fromJson(intentBundle.getString("SELECTEDSUBCATEGORY"), FilterCategory.class);
                if (parent != null && parent.getSubCategories() != null)
                    categories.addAll(parent.getSubCategories());
            }
        }
        recyclerViewCategories.setLayoutManager(new LinearLayoutManager(mContextActivity));
        recyclerViewCategories.setAdapter(new AdapterCategorySelection(mContextActivity, categories, mode, this));
    }

    /**
     * Called by AdapterCategorySelection when a row is tapped.
     */
    public void onCategorySelected(FilterCategory category) {
        // The whole FilterCategory is serialized, so the caller decodes it with Gson just as it
        // encoded the mode-0 selection.
        Intent data = new Intent();
        data.putExtra("SELECTEDCATEGORY", JsonUtils.getGson().toJson(category));
        setResult(RESULT_OK, data);
        finish();
    }
}

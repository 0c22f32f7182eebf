/*
 * Shows one category from values passed in the intent bundle: the name text, the cover image when
 * one is given, and a sub-category list parsed from JSON. viewInitialized reads the bundle once
 * and hands the list to SubCategoryListAdapter. With no bundle or no list, the recycler still gets
 * an adapter, just over an empty list.
 */
package com.almevo.ui.activites;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.SubCategoryListAdapter;
import com.almevo.datamodals.Category;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.utility.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * A category's page: its cover ("categoryCover"), its name ("parentCategory") and its
 * sub-categories ("subCategoriesList", Gson JSON); a sub-category opens its product listing.
 */
public class ActivityCategory extends BaseActivity {

    @Bind(R.id.iv_category_cover)
    ImageView ivCategoryCover;
    @Bind(R.id.tv_category_name)
    TextView tvCategoryName;
    @Bind(R.id.recyclerView_sub_categories)
    RecyclerView recyclerViewSubCategories;

    @Override
    protected int contentViewId() {
        return R.layout.activity_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        // Starts empty so the adapter always receives a non-null list, even when the bundle or its
        // JSON is absent.
        ArrayList<Category> subCategories = new ArrayList<>();
        if (intentBundle != null) {
            tvCategoryName.setText(intentBundle.getString("parentCategory"));
            String cover = intentBundle.getString("categoryCover");
            // With no cover value, the image view keeps whatever the layout gives it.
            if (cover != null)
                ImageUtils.loadImage(mContextActivity, cover, ivCategoryCover);
            ArrayList<Category> list = JsonUtils.getGson().fromJson(intentBundle.getString("subCategoriesList"), new TypeToken<ArrayList<Category>>() {
            }.getType());
            // Gson returns null for a null or empty JSON string, so in that case the empty default
            // list is kept.
            if (list != null)
                subCategories = list;
        }
        recyclerViewSubCategories.setLayoutManager(new LinearLayoutManager(mContextActivity));
        recyclerViewSubCategories.setAdapter(new SubCategoryListAdapter(mContextActivity, subCategories));
    }
}

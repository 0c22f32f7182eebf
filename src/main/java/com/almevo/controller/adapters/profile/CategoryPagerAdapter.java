/*
 * Backs a tabbed pager with one page per category. getCount and getPageTitle read the category
 * list, and getItem builds a new FragmentAllProducts for each page. That fragment's arguments
 * carry the category's id under CATID and the user id passed to the constructor under USERID, so
 * every page gets the same USERID.
 */
package com.almevo.controller.adapters.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.almevo.datamodals.Category;
import com.almevo.ui.fragments.profile.FragmentAllProducts;

import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
    List<Category> categories;
    String userId;
    public CategoryPagerAdapter(FragmentManager fm, List<Category> tempCategories,String userId) {
        super(fm);
        this.categories = tempCategories;
        this.userId = userId;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle extras = new Bundle();
        // The category is picked by page position, so page 0 gets the first category's id and the
        // first tab's title.
        extras.putString("CATID",categories.get(position).getId());
        extras.putString("USERID",userId);
        FragmentAllProducts fragmentAllProducts = new FragmentAllProducts();
        fragmentAllProducts.setArguments(extras);
        return fragmentAllProducts;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}

/*
 * Provides a two-tab pager for the user's likes, with liked products on the first tab and liked
 * posts on the second. Both fragments get "MODE" 1 and the source screen "My Likes" in their
 * arguments. They differ only in fragment class and in the SOURCE_TYPE value, "Product" or "Post".
 */
package com.almevo.controller.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.ui.fragments.listing.FragmentLikedProducts;
import com.almevo.ui.fragments.listing.FragmentPosts;

public class LikesPagerAdapter extends FragmentPagerAdapter {

    public String[] titles = {"PRODUCTS", "POSTS"};

    public LikesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment f = null;
        if (position == 0) {

            Bundle args = new Bundle();
            args.putInt("MODE", 1);
            args.putString(AnalyticsKeys.SOURCE_SCREEN, "My Likes");
            args.putString(AnalyticsKeys.SOURCE_TYPE, "Product");
            f = new FragmentLikedProducts();
            f.setArguments(args);
        } else {

            Bundle args = new Bundle();
            args.putInt("MODE", 1);
            args.putString(AnalyticsKeys.SOURCE_SCREEN, "My Likes");
            args.putString(AnalyticsKeys.SOURCE_TYPE, "Post");
            f = new FragmentPosts();
            f.setArguments(args);

        }

        return f;
    }


    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

/*
 * Pages through fragments added at runtime with addFragment, which grows the count and calls
 * notifyDataSetChanged to update the pager. Titles are fixed by position: 0 is Chats and every
 * other page is Notifications.
 */
package com.almevo.controller.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

public class ChatPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private ViewPager viewPager;
    public ChatPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "Chats";
        if (position == 0) {
            title = "Chats";
        } else {
            title = "Notifications";
        }
        return title;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the added instance itself, so the list keeps a reference to every fragment
        // added.
        return fragments.get(position);
    }

    @Override
    public int getCount() {

        return fragments.size();
    }

    /**
     * Appends to the end, so the order of adds is the page order.
     */
    public void addFragment(Fragment f) {
        fragments.add(f);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}

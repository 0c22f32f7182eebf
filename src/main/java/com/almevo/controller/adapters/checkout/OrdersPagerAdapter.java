/*
 * Creates one FragmentOrders tab for each order status, six in all, each with that status passed
 * as its "MODE" argument.
 */
package com.almevo.controller.adapters.checkout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.almevo.ui.fragments.checkout.FragmentOrders;

/**
 * pager for orders
 */
public class OrdersPagerAdapter extends FragmentPagerAdapter {

    /**
     * Tab titles and status codes are matched by index, so both arrays must keep the same length
     * and order. The tab count is taken from titles.length.
     */
    public String[] titles = {"New", "Confirmed", "Shipped", "Delivered","Returned", "Cancelled"};
    //order status passed as MODE, one per tab
    String[] statusCodes = {"PLACED","CONFIRMED","SHIPPED","DELIVERED","RETURNED","CANCELLED"};

    public OrdersPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        // For example, position 2 gives the tab "Shipped" with MODE "SHIPPED".
        // FragmentPagerAdapter calls this only when no fragment exists yet for that position.
        Bundle bundle = new Bundle();
        bundle.putString("MODE", statusCodes[position]);
        FragmentOrders ordersFragment = new FragmentOrders();
        ordersFragment.setArguments(bundle);
        return ordersFragment;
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

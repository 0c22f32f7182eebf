/*
 * Supplies a two-page pager of coupon lists, one FragmentCoupon per page, each told by its "MODE"
 * argument which set of coupons it shows. The titles and modes arrays are parallel: index 0 pairs
 * "Active" with "ACTIVE" and index 1 pairs "Expired" with "INACTIVE", and getCount takes the page
 * count from titles.
 */
package com.almevo.controller.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.almevo.ui.fragments.FragmentCoupon;

public class  CouponPagerAdapter extends FragmentPagerAdapter {
    public String[] titles = {"Active", "Expired"};
    /**
     * Indexed by page position, so it must stay the same length as titles or getItem will go out
     * of bounds.
     */
    String[] modes = {"ACTIVE","INACTIVE"};


    public CouponPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            Bundle args = new Bundle();
            args.putString("MODE", modes[position]);
            FragmentCoupon myFragment = new FragmentCoupon();
            myFragment.setArguments(args);
            return myFragment;
        }
        else
        {
            Bundle args = new Bundle();
            args.putString("MODE", modes[position]);
            FragmentCoupon myFragment = new FragmentCoupon();
            myFragment.setArguments(args);
            return myFragment;
        }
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

/*
 * Supplies the two auth pages, titled from the titles array: position 0 builds a sign-up fragment
 * and position 1 a sign-in fragment.
 */
package com.almevo.controller.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.almevo.ui.fragments.FragmentSingIn;
import com.almevo.ui.fragments.FragmentSingnUp;

/**
 * Adapter Class To Show SignIn And Signup Page
 */
public class AuthPagerAdapter extends FragmentPagerAdapter {

    /**
     * Order must match getItem: index 0 is the sign-up title, index 1 the sign-in title.
     */
    String[] titles = {"SIGN UP", "SIGN IN"};

    public FragmentSingIn signInFragment;

    public AuthPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return new FragmentSingnUp();
        else {
            // Public so callers can reach the sign-in page; it points at the most recent fragment
            // getItem built for position 1.
            signInFragment = new FragmentSingIn();
            return signInFragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}

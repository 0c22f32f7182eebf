/*
 * Hosts FragmentLikedProducts in R.id.recently_viewed_container and passes its mode as the "MODE"
 * argument; the activity itself only supplies the layout and the fragment.
 */
package com.almevo.ui.activites;

import android.os.Bundle;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.fragments.listing.FragmentLikedProducts;

/**
 * The products the user viewed lately (FragmentLikedProducts in its "viewed" mode, 2).
 */
public class ActivityRecentlyViewed extends BaseActivity {

    @Override
    protected int contentViewId() {
        return R.layout.activity_recently_viewed;
    }

    @Override
    protected void viewInitialized() {
        // A fragment already in the container, as after recreation, is left in place so that a
        // second copy is not added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.recently_viewed_container) != null)
            return;
        Bundle arguments = new Bundle();
        arguments.putInt("MODE", 2);
        FragmentLikedProducts fragment = new FragmentLikedProducts();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.recently_viewed_container, fragment).commit();
    }
}

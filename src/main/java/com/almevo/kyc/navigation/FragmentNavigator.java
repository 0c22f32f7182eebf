package com.almevo.kyc.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Puts the fragments of a step-by-step flow into one container.
 */
public class FragmentNavigator {

    /**
     * Shows fragment in containerId, replacing what is there; with addToBackStack, Back returns to
     * the previous step.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }
}

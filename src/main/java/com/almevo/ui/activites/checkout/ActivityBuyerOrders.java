/*
 * Hosts a FragmentOrders that is given "BUYER" in its "MODE" argument, and adds it to
 * orders_container only when the container holds no fragment.
 */
package com.almevo.ui.activites.checkout;

import android.os.Bundle;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.fragments.checkout.FragmentOrders;

/**
 * "My Orders": the orders the user bought (FragmentOrders in "BUYER" mode).
 */
public class ActivityBuyerOrders extends BaseActivity {

    @Override
    protected int contentViewId() {
        return R.layout.activity_buyer_orders;
    }

    @Override
    protected void viewInitialized() {
        // After a configuration change the fragment manager restores the earlier fragment into the
        // container, and this check keeps a second one from being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.orders_container) != null)
            return;
        Bundle arguments = new Bundle();
        arguments.putString("MODE", "BUYER");
        FragmentOrders fragmentOrders = new FragmentOrders();
        fragmentOrders.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.orders_container, fragmentOrders).commit();
    }
}

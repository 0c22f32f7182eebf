package com.almevo.ui.activites;

import android.os.Bundle;

import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.fragments.checkout.FragmentOrders;

/**
 * Help centre's order picker: FragmentOrders lists the user's orders (received ones for a
 * seller, placed ones otherwise) and, in these two modes, a tapped order comes back as Gson JSON
 * under "ORDER".
 */
public class ActivityOrderSelection extends BaseActivity {

    @Override
    protected int contentViewId() {
        return R.layout.activity_order_selection;
    }

    @Override
    protected void viewInitialized() {
        if (getSupportFragmentManager().findFragmentById(R.id.orders_container) != null)
            return;
        Bundle arguments = new Bundle();
        arguments.putString("MODE", SharedPrefUtils.getInstance(mContextActivity).getValue("isSeller", false) ? "Orders Received" : "Orders Placed");
        FragmentOrders fragmentOrders = new FragmentOrders();
        fragmentOrders.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.orders_container, fragmentOrders).commit();
    }
}

/*
 * Shows the seller's orders as tabs. onCreate binds the tab strip and pager, and viewInitialized
 * relies on those fields to attach an OrdersPagerAdapter and link the tabs to it.
 */
package com.almevo.ui.activites.checkout;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.checkout.OrdersPagerAdapter;
import com.almevo.modules.com.appbase.BaseActivity;

/**
 * "Orders received": the seller's orders, one tab per state (OrdersPagerAdapter).
 */
public class ActivitySellerOrders extends BaseActivity {

    @Bind(R.id.tabs_orders)
    TabLayout tabsOrders;
    @Bind(R.id.viewpager_orders)
    ViewPager viewpagerOrders;

    @Override
    protected int contentViewId() {
        return R.layout.activity_seller_orders;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        viewpagerOrders.setAdapter(new OrdersPagerAdapter(getSupportFragmentManager()));
        // Comes after setAdapter because the tab strip takes its tabs from the adapter the pager
        // already has.
        tabsOrders.setupWithViewPager(viewpagerOrders);
    }
}

/*
 * Three independent checks on seller screens. The management hub's payment row must start payment
 * settings. The analytics screen must build its list from the seller's products. The seller
 * version of the fulfilment guide must list six steps. The analytics test posts one product first,
 * waits until the adapter reports two items, and then lays the list out before looking for a
 * "Products" label.
 */
package com.almevo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.almevo.R;
import com.almevo.ui.activites.ActivityManageShop;
import com.almevo.ui.activites.order_full_fillment_info.ActivityFullFillMentHow;
import com.almevo.ui.activites.shop_setup.ActivityPaymentSettings;
import com.almevo.ui.activites.shopanalytics.ActivityShopAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings hub, the shop's analytics with its chart, the fulfilment guide. */
@RunWith(RobolectricTestRunner.class)
public class ShopHubAnalyticsTest extends ShopTestBase {

    @Test
    public void hubOpensPaymentSettings() throws Exception {
        ActivityManageShop hub = start(ActivityManageShop.class, new Intent(app, ActivityManageShop.class));
        click(hub, R.id.ll_payment);
        // peekNext reads the started intent without removing it from the queue.
        assertEquals(ActivityPaymentSettings.class.getName(), peekNext().getComponent().getClassName());
    }

    @Test
    public void shopAnalyticsCountTheSellersProducts() throws Exception {
        // One product is posted as the seller, with prices sent as strings and a single image
        // entry.
        call("POST", "products", SELLER, "{\"name\":\"Kurta\",\"applicablePrice\":\"499\",\"price\":\"699\","
                + "\"parentCategoryId\":\"1\",\"categoryId\":\"101\",\"images\":[{\"original\":\"http://127.0.0.1/a.jpg\"}]}");
        ActivityShopAnalytics screen = start(ActivityShopAnalytics.class, new Intent(app, ActivityShopAnalytics.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView_analytics);
        // The adapter is set only after the analytics reply, so the wait checks for its presence
        // before reading its count of 2.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Rows exist only after measuring and layout, so the list is sized to 1080 by at most 4000
        // before searching it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);

        assertNotNull(ShopChecklistTest.withText(list, "Products"));
        // The empty-analytics text stays hidden once there are items to show.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty_analytics).getVisibility());
    }

    @Test
    public void sellerFulfilmentGuideListsItsSteps() {
        ActivityFullFillMentHow guide = start(ActivityFullFillMentHow.class,
                new Intent(app, ActivityFullFillMentHow.class).putExtra("ISBUYER", false));
        assertEquals(6, ((RecyclerView) guide.findViewById(R.id.recy_steps)).getAdapter().getItemCount());
    }
}

/*
 * Checks that the wallet address picker keeps the picked address when another one is deleted. Two
 * addresses are created through the backend, the picker is opened and its second row picked. The
 * first row is then deleted through its edit dialog and a confirmation dialog. Once both the store
 * and the list hold one address, Done returns RESULT_OK with the picked address as a JSON string
 * under ADDRESS, whose id must match the second address created.
 */
package com.almevo.kyc;

import com.almevo.start.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.almevo.R;
import com.almevo.shop.ShopTestBase;
import com.almevo.ui.activites.shop_setup.ActivitySelectFreeChargeAddress;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pick an address for the wallet or KYC; deleting another one keeps the pick. */
@RunWith(RobolectricTestRunner.class)
public class WalletAddressTest extends ShopTestBase {

    /**
     * Builds address JSON with a fixed street, state, pin and phone and skipValidation true; only
     * name and city vary.
     */
    static String address(String name, String city) {
        return "{\"name\":\"" + name + "\",\"street\":\"12 MG Road\",\"city\":\"" + city + "\",\"state\":\"Maharashtra\","
                + "\"pin\":\"411001\",\"phone\":\"9876543210\",\"skipValidation\":true}";
    }

    /**
     * Idling the main looper applies pending adapter updates first. The exact 1080 by 1920 measure
     * and layout then bind the visible rows, so holder lookups return them.
     */
    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pickedAddressSurvivesDeletingAnother() throws Exception {
        call("POST", "users/" + SELLER + "/addresses", SELLER, address("Home", "Pune"));
        String shop = call("POST", "users/" + SELLER + "/addresses", SELLER, address("Shop", "Pune")).get("id").getAsString();
        ActivitySelectFreeChargeAddress picker = start(ActivitySelectFreeChargeAddress.class,
                new Intent(app, ActivitySelectFreeChargeAddress.class));
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        // Row 1 is expected to be the second address posted, whose id is kept in shop for the
        // final check.
        TestDevice.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.address_layout));

        // Laid out again because the pick may have rebound rows, and the holder for position 0
        // must be current.
        layout(list);
        TestDevice.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_button));
        shadowOf(Looper.getMainLooper()).idle();
        // Delete opens a second dialog, and the looper is idled so it becomes the latest one
        // before its proceed button is clicked.
        TestDevice.click(ShadowDialog.getLatestDialog().findViewById(R.id.button_delete));
        shadowOf(Looper.getMainLooper()).idle();
        TestDevice.click(ShadowDialog.getLatestDialog().findViewById(R.id.button_proceed));
        // Waits for both the backend and the adapter, so Done reads the list after the deletion
        // has reached both.
        waitFor(() -> backend.store.all("addresses").size() == 1 && list.getAdapter().getItemCount() == 1);

        click(picker, R.id.top_done_button);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        JsonObject picked = JsonParser.parseString(shadowOf(picker).getResultIntent().getStringExtra("ADDRESS")).getAsJsonObject();
        assertEquals(shop, picked.get("id").getAsString());
    }
}

/*
 * Exercises the add-address screen against the backend. fill starts the screen, types a name and
 * pin code, and waits until the pin lookup has set the state before typing the given city, street
 * and mobile. The first test saves and checks the stored record, the RESULT_OK result and the
 * returned ADDRESS_ID. The second first stores another user's address with the same pin but a
 * different city, so the save answers with a warning dialog. It counts stored addresses before and
 * after the warning is confirmed.
 */
package com.almevo.shop;

import com.almevo.start.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.ui.activites.shop_setup.ActivityAddNewAddress;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Add an address with the pin-code lookup, and the server's warnings. */
@RunWith(RobolectricTestRunner.class)
public class ShopAddressTest extends ShopTestBase {

    private ActivityAddNewAddress fill(String city) throws Exception {
        ActivityAddNewAddress screen = start(ActivityAddNewAddress.class, new Intent(app, ActivityAddNewAddress.class));
        type(screen, R.id.input_name, "Kavya Rao");
        type(screen, R.id.input_pin_code, "411001");
        // The state arrives from a pin lookup request, so waitFor pumps the main looper until the
        // state field reads "Maharashtra". Only then are the remaining fields typed.
        waitFor(() -> "Maharashtra".equals(((TextView) screen.findViewById(R.id.input_state)).getText().toString()));
        type(screen, R.id.input_city, city);
        type(screen, R.id.input_reenter_address_line1, "12 MG Road");
        type(screen, R.id.input_mobile_number, "9876543210");
        return screen;
    }

    @Test
    public void addressIsSavedAfterThePinLookup() throws Exception {
        ActivityAddNewAddress screen = fill("Pune");
        click(screen, R.id.top_done_button);
        // isFinishing turns true once the screen has called finish after the save.
        waitFor(screen::isFinishing);

        assertEquals(1, backend.store.all("addresses").size());
        JsonObject saved = backend.store.all("addresses").get(0);
        assertEquals("Pune", saved.get("city").getAsString());
        assertEquals(SELLER, saved.get("userId").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The id assigned to the stored address is handed back to the caller in the ADDRESS_ID
        // extra.
        assertEquals(saved.get("id").getAsString(), shadowOf(screen).getResultIntent().getStringExtra("ADDRESS_ID"));
    }

    @Test
    public void serverWarningIsShownAndSavedOnlyWhenConfirmed() throws Exception {
        // Pune is stored under pin 411001 for another user. The screen then submits Mumbai for the
        // same pin, and the warning is expected to name Pune.
        call("POST", "users/other-1/addresses", "other-1", "{\"name\":\"A\",\"street\":\"B\",\"city\":\"Pune\","
                + "\"state\":\"Maharashtra\",\"pin\":\"411001\",\"phone\":\"9876543210\"}");
        ActivityAddNewAddress screen = fill("Mumbai");
        click(screen, R.id.top_done_button);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warning.findViewById(R.id.tv_message)).getText().toString().contains("Pune"));
        // Only the seeded address exists at this point, so the first submission stored nothing.
        assertEquals(1, backend.store.all("addresses").size());

        // Pressing the dialog's proceed button confirms the address, after which the store holds
        // both addresses.
        TestDevice.click(warning.findViewById(R.id.button_proceed));
        waitFor(screen::isFinishing);
        assertEquals(2, backend.store.all("addresses").size());
    }
}

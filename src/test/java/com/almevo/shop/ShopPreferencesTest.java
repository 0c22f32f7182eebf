/*
 * Covers three settings screens that each write one record. The theme test starts the colour
 * screen inside the setup flow and taps the third colour. It then checks the colour on the user
 * record and that the delivery screen opens next. The delivery tests pick all-India and either
 * save a charge of 60 or leave the charge empty and expect an error. The payment tests share
 * openPaymentWithCod, which turns on cash on delivery with a charge of 40 and the price-range
 * switch. A valid minimum and maximum are saved and mark payment as selected on the profile, while
 * a maximum below the minimum is refused.
 */
package com.almevo.shop;

import com.almevo.start.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.almevo.R;
import com.almevo.ui.activites.shop_setup.ActivityCourierDeliverySettings;
import com.almevo.ui.activites.shop_setup.ActivityPaymentSettings;
import com.almevo.ui.activites.shop_setup.ActivityShopSetupIdentityTheamColor;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Theme colour, delivery settings and payment settings, each saved to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopPreferencesTest extends ShopTestBase {

    @Test
    public void themeColourIsSavedAndDeliveryStepOpens() throws Exception {
        ActivityShopSetupIdentityTheamColor screen = start(ActivityShopSetupIdentityTheamColor.class,
                new Intent(app, ActivityShopSetupIdentityTheamColor.class).putExtra("SHOPSETUPFLOW", true));
        settle();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // measure(0, 0) passes unspecified size specs, and the fixed layout afterwards gives the
        // grid bounds, so findViewHolderForAdapterPosition can return a holder.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Adapter position 2, the third colour, is expected to be stored as "#22b2bb".
        TestDevice.click(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.circle_image));
        click(screen, R.id.button_proceed);
        waitFor(() -> peekNext() != null);

        // The colour is saved on the user record itself, not in a separate record.
        assertEquals("#22b2bb", backend.store.get("users", SELLER).get("color").getAsString());
        assertEquals(ActivityCourierDeliverySettings.class.getName(), peekNext().getComponent().getClassName());
    }

    @Test
    public void deliverySettingsAreSaved() throws Exception {
        ActivityCourierDeliverySettings screen = start(ActivityCourierDeliverySettings.class,
                new Intent(app, ActivityCourierDeliverySettings.class));
        settle();
        click(screen, R.id.all_india_layout);
        type(screen, R.id.input_charges, "60");
        click(screen, R.id.button_proceed);
        waitFor(() -> backend.store.get("delivery", SELLER) != null);

        JsonObject saved = backend.store.get("delivery", SELLER);
        assertEquals(60, saved.get("courierCharges").getAsInt());
        // The area choice is nested under selfDeliveryDetails as "ALLINDIA", while the charge sits
        // at the top level as a number.
        assertEquals("ALLINDIA", saved.getAsJsonObject("selfDeliveryDetails").get("serviceAvailability").getAsString());
    }

    @Test
    public void deliveryChargesAreRequiredWithoutFreeShipping() throws Exception {
        ActivityCourierDeliverySettings screen = start(ActivityCourierDeliverySettings.class,
                new Intent(app, ActivityCourierDeliverySettings.class));
        settle();
        click(screen, R.id.all_india_layout);
        // With free shipping left off, an empty charge must block the save.
        type(screen, R.id.input_charges, "");
        click(screen, R.id.button_proceed);
        settle();

        assertNull(backend.store.get("delivery", SELLER));
        // The error is set on the charges field's layout, and it is compared with the app's own
        // string resource.
        assertEquals(screen.getString(R.string.pls_enter_courier_delivery_charges),
                ((TextInputLayout) screen.findViewById(R.id.input_layout_charges)).getError().toString());
    }

    private ActivityPaymentSettings openPaymentWithCod() throws Exception {
        ActivityPaymentSettings screen = start(ActivityPaymentSettings.class, new Intent(app, ActivityPaymentSettings.class));
        settle();
        ((CompoundButton) screen.findViewById(R.id.cod_switch)).setChecked(true);
        click(screen, R.id.all_india_layout);
        type(screen, R.id.input_cod_charges, "40");
        ((CompoundButton) screen.findViewById(R.id.price_range_switch)).setChecked(true);
        // Idling runs whatever the switches' listeners posted to the main thread before the caller
        // types the limits.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void cashOnDeliveryWithLimitsIsSaved() throws Exception {
        ActivityPaymentSettings screen = openPaymentWithCod();
        type(screen, R.id.input_minimum_charge, "100");
        type(screen, R.id.input_maximum_charge, "5000");
        click(screen, R.id.button_proceed);
        waitFor(() -> backend.store.get("paymentPreferences", SELLER) != null);

        JsonObject cod = backend.store.get("paymentPreferences", SELLER).getAsJsonObject("codDetails");
        assertTrue(cod.get("isCashOnDeliverySelected").getAsBoolean());
        assertEquals(40, cod.get("charges").getAsInt());
        // The maximum comes back as the string "5000", while the charge is read as the number 40.
        assertEquals("5000", cod.get("codMaxValue").getAsString());
        // Saving payment preferences is also reflected in the profile, which reports
        // isPaymentSelected under userProfileResponse.
        assertTrue(call("GET", "users/" + SELLER, SELLER, null).getAsJsonObject("userProfileResponse")
                .get("isPaymentSelected").getAsBoolean());
    }

    @Test
    public void maximumBelowMinimumIsCaught() throws Exception {
        ActivityPaymentSettings screen = openPaymentWithCod();
        type(screen, R.id.input_minimum_charge, "500");
        type(screen, R.id.input_maximum_charge, "100");
        click(screen, R.id.button_proceed);
        settle();

        // A minimum of 500 with a maximum of 100 writes nothing and puts the message on the
        // maximum field.
        assertNull(backend.store.get("paymentPreferences", SELLER));
        assertEquals("Maximum cost must be greater than minimum cost",
                ((TextInputLayout) screen.findViewById(R.id.input_layout_maximum_charge)).getError().toString());
    }
}

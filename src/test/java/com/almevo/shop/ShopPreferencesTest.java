package com.almevo.shop;

import com.almevo.start.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.ui.activites.ActivityCitySelection;
import com.almevo.ui.activites.ActivityDeliveryHelp;
import com.almevo.ui.activites.shop_setup.ActivityCourierDeliverySettings;
import com.almevo.ui.activites.shop_setup.ActivityPaymentSettings;
import com.almevo.ui.activites.shop_setup.ActivityShopSetupIdentityTheamColor;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shop setup jobs 3-5: theme colour, delivery settings and payment settings, each saved to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopPreferencesTest extends ShopTestBase {

    @Test
    public void themeColourIsSavedAndDeliveryStepOpens() throws Exception {
        ActivityShopSetupIdentityTheamColor screen = start(ActivityShopSetupIdentityTheamColor.class,
                new Intent(app, ActivityShopSetupIdentityTheamColor.class).putExtra("SHOPSETUPFLOW", true));
        settle();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        TestDevice.click(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.circle_image));
        click(screen, R.id.button_proceed);
        waitFor(() -> peekNext() != null);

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
        assertEquals("ALLINDIA", saved.getAsJsonObject("selfDeliveryDetails").get("serviceAvailability").getAsString());
    }

    @Test
    public void deliveryHelpListsTheCouriersOfThePickedCity() throws Exception {
        ActivityCourierDeliverySettings settings = start(ActivityCourierDeliverySettings.class,
                new Intent(app, ActivityCourierDeliverySettings.class));
        settle();
        click(settings, R.id.tv_courier_help);
        ActivityDeliveryHelp help = start(ActivityDeliveryHelp.class, shadowOf(app).getNextStartedActivity());
        click(help, R.id.tv_city);
        Intent pickerIntent = shadowOf(app).getNextStartedActivity();
        ActivityCitySelection picker = start(ActivityCitySelection.class, pickerIntent);
        ((EditText) picker.findViewById(R.id.edit_search_city)).setText("Pune");
        RecyclerView cities = picker.findViewById(R.id.recyclerView_cities);
        cities.measure(0, 0);
        cities.layout(0, 0, 1080, 1920);
        TestDevice.click(cities.getChildAt(0));
        shadowOf(help).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        RecyclerView list = help.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Pune", ((TextView) help.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("PAN-INDIA SERVICE", ((TextView) list.getChildAt(0).findViewById(R.id.header_tv)).getText().toString());
        assertEquals("Delhivery", ((TextView) list.getChildAt(2).findViewById(R.id.name_tv)).getText().toString());
        assertTrue(list.getChildAt(2).findViewById(R.id.cod_tv).isShown());
    }

    @Test
    public void deliveryChargesAreRequiredWithoutFreeShipping() throws Exception {
        ActivityCourierDeliverySettings screen = start(ActivityCourierDeliverySettings.class,
                new Intent(app, ActivityCourierDeliverySettings.class));
        settle();
        click(screen, R.id.all_india_layout);
        type(screen, R.id.input_charges, "");
        click(screen, R.id.button_proceed);
        settle();

        assertNull(backend.store.get("delivery", SELLER));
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
        assertEquals("5000", cod.get("codMaxValue").getAsString());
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

        assertNull(backend.store.get("paymentPreferences", SELLER));
        assertEquals("Maximum cost must be greater than minimum cost",
                ((TextInputLayout) screen.findViewById(R.id.input_layout_maximum_charge)).getError().toString());
    }
}

/*
 * Drives the seller from the about-shop screen into the shop-policies screen and checks what
 * reaches the backend store. aboutThenPolicies starts the about screen in mode 1 for the signed-in
 * seller and types a summary. It proceeds, confirms the summary was stored Base64-encoded and that
 * the policies screen was launched next, then starts that screen from the captured intent and
 * fills both policy texts. The two tests differ only in whether a handling time is picked before
 * proceeding. With one, a policies record appears; without one, none is written.
 */
package com.almevo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.almevo.R;
import com.almevo.ui.activites.shop_setup.ActivityAboutShop;
import com.almevo.ui.activites.shop_setup.ActivityShopPolicies;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The "about" text (stored Base64), then the shop policies with a handling time. */
@RunWith(RobolectricTestRunner.class)
public class ShopAboutPoliciesTest extends ShopTestBase {

    /**
     * Reverses the Base64 encoding the app gives stored text fields: reads the key as a string,
     * decodes it with Base64.DEFAULT and reads the bytes as UTF-8. A missing key makes o.get
     * return null, so the call throws instead of returning an empty string.
     */
    static String decode(JsonObject o, String key) {
        return new String(Base64.decode(o.get(key).getAsString(), Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    private ActivityShopPolicies aboutThenPolicies() throws Exception {
        ActivityAboutShop about = start(ActivityAboutShop.class, new Intent(app, ActivityAboutShop.class)
                .putExtra("USERID", SELLER).putExtra("MODE", 1));
        settle();
        type(about, R.id.input_about, "Hand-block printed kurtas from Jaipur");
        click(about, R.id.button_proceed);
        // peekNext only looks at the next started intent without taking it, so
        // getNextStartedActivity below still receives that same intent.
        waitFor(() -> peekNext() != null);
        assertEquals("Hand-block printed kurtas from Jaipur", decode(backend.store.get("users", SELLER), "summary"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityShopPolicies.class.getName(), next.getComponent().getClassName());
        // Starting from the intent the about screen built passes on whatever extras it carried.
        ActivityShopPolicies policies = start(ActivityShopPolicies.class, next);
        settle();
        type(policies, R.id.input_payment_delivery, "Shipped in 3 days");
        type(policies, R.id.input_refund_exchange, "Exchange within 7 days");
        return policies;
    }

    @Test
    public void aboutTextAndPoliciesAreSaved() throws Exception {
        ActivityShopPolicies policies = aboutThenPolicies();
        // Tapping the ready-to-ship row opens the handling-time list; pickInDialog(1) selects its
        // second row and presses the dialog's proceed button.
        click(policies, R.id.ready_to_ship_layout);
        pickInDialog(1);
        click(policies, R.id.button_proceed);
        waitFor(() -> backend.store.get("policies", SELLER) != null);

        JsonObject saved = backend.store.get("policies", SELLER);
        assertEquals("Exchange within 7 days", decode(saved, "refundExchange"));
        // The handling time is stored as plain text, the entry at index 1 of handel_times,
        // matching the row picked, and not Base64 like the other texts.
        assertEquals(policies.getResources().getStringArray(R.array.handel_times)[1], saved.get("handlingTime").getAsString());
    }

    @Test
    public void policiesNeedAHandlingTime() throws Exception {
        ActivityShopPolicies policies = aboutThenPolicies();
        click(policies, R.id.button_proceed);
        // settle lets pending replies arrive, so a null record below means the save was refused
        // rather than still in flight.
        settle();

        assertNull(backend.store.get("policies", SELLER));
    }
}

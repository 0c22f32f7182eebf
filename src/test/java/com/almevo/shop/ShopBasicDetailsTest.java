/*
 * Walks from the shop-setup entry screen into basic details and checks both the server's username
 * check and the screen's own validation. openBasicDetails taps proceed on the entry screen and
 * starts the captured basic-details intent. It then opens the city picker and returns a RESULT_OK
 * result carrying Pune and id 15, so every test starts with a city set. fill types name, username,
 * email and mobile. The tests cover a save that opens the identity screen, a username already held
 * by another user, and a name the screen rejects before proceeding.
 */
package com.almevo.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;

import com.almevo.R;
import com.almevo.ui.activites.shop_setup.ActivityShopSetup;
import com.almevo.ui.activites.shop_setup.ActivityShopSetupBasicDetails;
import com.almevo.ui.activites.shop_setup.ActivityShopSetupIdentity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The entry screen, then the basic details with the username check. */
@RunWith(RobolectricTestRunner.class)
public class ShopBasicDetailsTest extends ShopTestBase {

    private ActivityShopSetupBasicDetails openBasicDetails() throws Exception {
        Activity entry = start(ActivityShopSetup.class, new Intent(app, ActivityShopSetup.class));
        click(entry, R.id.button_proceed);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityShopSetupBasicDetails.class.getName(), next.getComponent().getClassName());
        ActivityShopSetupBasicDetails details = start(ActivityShopSetupBasicDetails.class, next);
        settle();
        // The city comes from the city picker (request 105).
        click(details, R.id.courier_lyt);
        // getNextStartedActivity takes the picker intent out of the application's queue, so later
        // peekNext calls see only screens started after it.
        Intent picker = shadowOf(app).getNextStartedActivity();
        // The activity's own record of for-result starts is separate from the application queue,
        // and it shows the picker was requested with code 105.
        assertEquals(105, shadowOf(details).getNextStartedActivityForResult().requestCode);
        // receiveResult delivers the result as though the picker had returned. It is matched to
        // request 105 through the picker intent.
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("MYCITY", "Pune").putExtra("MYCITY_ID", "15"));
        return details;
    }

    private void fill(Activity a, String name, String username) {
        type(a, R.id.input_name, name);
        type(a, R.id.input_username, username);
        type(a, R.id.input_email, "kavya@shop.example");
        type(a, R.id.input_mobile_number, "9876543210");
    }

    @Test
    public void basicDetailsAreSavedAndIdentityOpens() throws Exception {
        ActivityShopSetupBasicDetails details = openBasicDetails();
        fill(details, "Kavya Crafts", "kavya.crafts");
        click(details, R.id.button_proceed);
        waitFor(() -> peekNext() != null);

        assertEquals(ActivityShopSetupIdentity.class.getName(), peekNext().getComponent().getClassName());
        // The identity screen is started for result with request code 99.
        assertEquals(99, shadowOf(details).getNextStartedActivityForResult().requestCode);
        JsonObject user = backend.store.get("users", SELLER);
        assertEquals("kavya.crafts", user.get("username").getAsString());
        assertEquals("Kavya Crafts", user.get("name").getAsString());
        // City and cityId come from the picker result injected in openBasicDetails, not from any
        // typed field.
        assertEquals("Pune", user.get("city").getAsString());
        assertEquals("15", user.get("cityId").getAsString());
    }

    @Test
    public void takenUsernameIsRefusedAndNothingIsSaved() throws Exception {
        // Another user claims the username "kavya.crafts" first, so the seller's identical choice
        // collides with it.
        call("POST", "users/other-1", "other-1", "{\"username\":\"kavya.crafts\"}");
        ActivityShopSetupBasicDetails details = openBasicDetails();
        fill(details, "Kavya Crafts", "kavya.crafts");
        click(details, R.id.button_proceed);
        settle();

        assertNull(peekNext());
        // The seller's record exists from sign-up but still lacks a username, which shows the
        // refused details were not written.
        assertNull(backend.store.get("users", SELLER).get("username"));
    }

    @Test
    public void shortNameIsCaughtBeforeAnyRequest() throws Exception {
        ActivityShopSetupBasicDetails details = openBasicDetails();
        // The three-letter name "Kav" is expected to set an error on the name field. After
        // settling, no screen has started and no username was stored.
        fill(details, "Kav", "kavya.crafts");
        click(details, R.id.button_proceed);
        settle();

        assertNotNull(((TextInputLayout) details.findViewById(R.id.input_layout_name)).getError());
        assertNull(peekNext());
        assertNull(backend.store.get("users", SELLER).get("username"));
    }
}

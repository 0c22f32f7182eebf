/*
 * Robolectric tests of the home screen's account tab and of sign-out, run against a local stub
 * backend. Each test starts from setUp's state: a user created on the backend, with the sign-in
 * prefs and a cached profile written as the OTP screen would leave them. The tests drive
 * activities and poll with TestDevice.waitFor until asynchronous work shows up in views, prefs or
 * the backend store. They check started screens through TestDevice.nextScreen.
 */
package com.almevo.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.start.TestDevice;
import com.almevo.stubs.backend.Backend;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.activites.ActivitySplashGuide;
import com.almevo.ui.activites.onbording.ActivityCreateOtp;
import com.almevo.ui.activites.profile.ActivityAboutHub;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.activites.shopanalytics.ActivityShopAnalytics;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Home's account tab (cached, then fresh profile; seller or buyer sections) and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The backend's store is read directly to check what the app sent. The user JSON holds the id,
     * token and deviceId that setUp copies into prefs.
     */
    private Backend backend;
    private Application app;
    private SharedPrefUtils prefs;
    private JsonObject user;

    /** A signed-in user with interests whose profile the OTP screen cached. */
    @Before
    public void setUp() throws Exception {
        backend = Backend.start(Backend.DEFAULT_PORT);
        app = TestDevice.prepare();
        prefs = SharedPrefUtils.getInstance(app);
        user = TestDevice.signUp(backend, "Asha Rao", "9876543210");
        // The id, token and device id come from the backend's sign-up response, so the app's later
        // requests match records the stub store holds.
        prefs.saveValue("USERID", user.get("id").getAsString());
        prefs.saveValue("userToken", user.get("token").getAsString());
        prefs.saveValue("DEVICEID", user.get("deviceId").getAsString());
        prefs.saveValue("SIGININ", true);
        prefs.saveValue("SELECTED_INTEREST", true);
        // The profile is converted to the app's User model with the app's own Gson and saved. This
        // gives the account tab a cached copy to show before any fetch returns.
        CommonUtils.saveUserProfile(prefs, JsonUtils.getGson().fromJson(user, User.class));
    }

    @After
    public void tearDown() {
        // Every test starts a new Backend on the same fixed port, so each one is stopped here.
        backend.stop();
    }

    private ActivityHome openAccountTab() {
        // setup() takes the activity through create, start and resume before the pager is moved.
        // Page index 3 is the account tab.
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, new Intent(app, ActivityHome.class)).setup().get();
        home.getViewPager().setCurrentItem(3);
        return home;
    }

    @Test
    public void accountTabShowsTheFreshProfileAndKeepsItForOfflineStarts() throws Exception {
        // The backend's name is changed before home opens, so only a fresh fetch can show the new
        // name instead of the cached one.
        TestDevice.call("POST", "users/" + user.get("id").getAsString(), TestDevice.json("name", "Asha R."));
        TextView name = openAccountTab().findViewById(R.id.tv_userName);
        TestDevice.waitFor("the fresh profile", () -> name.getText().toString().equals("Asha R."));

        // With the backend down, the second home's fetch fails. Still seeing the updated name
        // proves the fresh profile replaced the cached one.
        backend.stop();
        ActivityHome offline = openAccountTab();
        TestDevice.waitFor("the failed fetch", () -> true);
        assertEquals("Asha R.", ((TextView) offline.findViewById(R.id.tv_userName)).getText().toString());
        // The user has no products, so the buyer layout shows and the seller layout stays hidden.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.buyer_top_section).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.seller_buyer_section).getVisibility());
    }

    @Test
    public void sellerSeesTheShopSections() throws Exception {
        // One product on the backend is what makes this user a seller here.
        TestDevice.addProduct(user.get("id").getAsString(), "Blue cotton kurta");
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, new Intent(app, ActivityHome.class)).setup().get();
        // The tab is switched only once the app config has set is_coupon_on in prefs, so the
        // account page is built after the config arrived.
        TestDevice.waitFor("the app config", () -> prefs.getValue("is_coupon_on", false));
        home.getViewPager().setCurrentItem(3);

        TestDevice.waitFor("the seller sections", () -> home.findViewById(R.id.seller_buyer_section).getVisibility() == View.VISIBLE);
        assertEquals("Manage Shop", ((TextView) home.findViewById(R.id.tv_manage_shop)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.buyer_top_section).getVisibility());
        TestDevice.click(home.findViewById(R.id.tv_my_analytics));
        assertEquals(ActivityShopAnalytics.class.getName(), TestDevice.nextScreen().getComponent().getClassName());
    }

    @Test
    public void theAboutPageShowsWhenTheUserJoined() throws Exception {
        // The profile screen gets the user id through the SELECTDUSERID extra. Waiting for the
        // name means the profile has loaded before About is opened.
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class,
                new Intent(app, ActivityProfile.class).putExtra("SELECTDUSERID", user.get("id").getAsString())).setup().get();
        TestDevice.waitFor("the profile's name", () -> ((TextView) profile.findViewById(R.id.tv_userName)).getText().toString().equals("Asha Rao"));
        TestDevice.click(profile.findViewById(R.id.lyt_user_about));
        // The About screen is built from the very Intent the profile screen started, so it gets
        // the extras the app passed.
        ActivityAboutHub about = Robolectric.buildActivity(ActivityAboutHub.class, TestDevice.nextScreen()).setup().get();
        String joined = ((TextView) about.findViewById(R.id.tv_joinedon)).getText().toString();
        // The join time must read as a two-digit day, a three-letter month, a four-digit year, a
        // comma, then hh:mm and AM or PM. The failure message is the text itself.
        assertTrue(joined, joined.matches("\\d{2} \\w{3} \\d{4}, \\d{2}:\\d{2} [AP]M"));
    }

    @Test
    public void signOutRegistersTheDeviceAgainAndShowsSignUp() throws Exception {
        // Read before sign-out so the old device record can be looked up afterwards.
        String oldDevice = prefs.getValue("DEVICEID", "");
        ActivityHome home = openAccountTab();
        TestDevice.click(home.findViewById(R.id.tv_sign_out));
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestDevice.click(confirm.findViewById(R.id.button_proceed));

        Intent splash = TestDevice.nextScreen();
        assertEquals(ActivitySplashGuide.class.getName(), splash.getComponent().getClassName());
        assertFalse(prefs.getValue("SIGININ", false));
        // After sign-out the prefs hold a new device id. Its record belongs to a uid that is not
        // the signed-out user's, and USERID now points at that uid.
        JsonObject device = backend.store.get("devices", prefs.getValue("DEVICEID", ""));
        assertNotEquals(user.get("id").getAsString(), device.get("uid").getAsString());
        assertEquals(device.get("uid").getAsString(), prefs.getValue("USERID", ""));
        // The old device's removal is polled for because it may land after the splash screen has
        // been started.
        TestDevice.waitFor("the old device's logout", () -> backend.store.get("devices", oldDevice) == null);

        // Building the splash screen from its Intent runs its own routing, which with SIGININ
        // false leads to the sign-up screen.
        Robolectric.buildActivity(ActivitySplashGuide.class, splash).setup();
        assertEquals(ActivityCreateOtp.class.getName(), TestDevice.nextScreen().getComponent().getClassName());
    }

    @Test
    public void cancelledSignOutKeepsTheUser() throws Exception {
        ActivityHome home = openAccountTab();
        TestDevice.click(home.findViewById(R.id.tv_sign_out));
        TestDevice.click(ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel));
        // The condition is always true, so this call adds no check of its own.
        TestDevice.waitFor("nothing", () -> true);

        assertEquals(user.get("id").getAsString(), prefs.getValue("USERID", ""));
        // Only the device from setUp's sign-up exists, so a cancelled sign-out registers no new
        // one.
        assertEquals(1, backend.store.all("devices").size());
    }
}

/*
 * Robolectric tests that launch ActivitySplashGuide the way the launcher or a link would, then
 * check which screen it starts next. Each test runs a fresh backend on the default port and
 * prepares the device through TestDevice. The backend is stopped after every test so the next one
 * can bind the port again. Signed-in states skip the app's screens: a user is signed up directly
 * against the backend, and the preference keys the app reads are written before the launch.
 */
package com.almevo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.stubs.backend.Backend;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.activites.ActivitySplashGuide;
import com.almevo.ui.activites.onbording.ActivityCreateOtp;
import com.almevo.ui.activites.onbording.ActivitySelectYourInterest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its launcher and routes each kind of user. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Created in setUp and stopped in tearDown; tests read its store to compare it with what the
     * app sent and saved.
     */
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(Backend.DEFAULT_PORT);
        // The device is prepared before any activity is built, because the launch depends on its
        // proxy settings, Play services packages and Facebook init provider.
        app = TestDevice.prepare();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void launch(Intent intent) {
        // setup() takes the splash through create, start and resume. Routing that happens later on
        // timers is picked up by TestDevice.nextScreen, which runs the looper until a screen
        // starts.
        Robolectric.buildActivity(ActivitySplashGuide.class, intent).setup();
    }

    @Test
    public void newUserIsRegisteredAndSentToSignUp() throws Exception {
        // The package manager's own launch intent is used so the splash sees the same intent a tap
        // on the launcher icon gives it.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        assertEquals(ActivityCreateOtp.class.getName(), TestDevice.nextScreen().getComponent().getClassName());
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(app);
        // Registration is asynchronous and DEVICEID stays empty until the backend replies, so the
        // device record is read by that id only after the wait.
        TestDevice.waitFor("the device registration", () -> !prefs.getValue("DEVICEID", "").isEmpty());
        JsonObject device = backend.store.get("devices", prefs.getValue("DEVICEID", ""));
        assertEquals(AppUtils.getDeviceId(app), device.get("uuid").getAsString());
        // Only the prefix of the push id is checked.
        assertTrue(device.get("pushId").getAsString().startsWith("local-"));
        assertEquals(device.get("uid").getAsString(), prefs.getValue("USERID", ""));
        // The token saved on the device must equal the one the backend stored for the user the
        // device record points to. This ties the device, the user and the preferences together.
        assertEquals(backend.store.get("users", prefs.getValue("USERID", "")).get("token").getAsString(), prefs.getValue("userToken", ""));
    }

    /** A signed-in user, as the OTP screen leaves one: USERID, userToken, DEVICEID, SIGININ, SELECTED_INTEREST. */
    private JsonObject signIn(boolean interests) throws Exception {
        // The boolean decides the splash's branch: true leads to home and false to the interest
        // picker, as the next two tests check.
        JsonObject user = TestDevice.signUp(backend, "Asha Rao", "9876543210");
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(app);
        prefs.saveValue("USERID", user.get("id").getAsString());
        prefs.saveValue("userToken", user.get("token").getAsString());
        prefs.saveValue("DEVICEID", user.get("deviceId").getAsString());
        prefs.saveValue("SIGININ", true);
        prefs.saveValue("SELECTED_INTEREST", interests);
        return user;
    }

    @Test
    public void signedInUserWithInterestsGetsHomeWithItsTabs() throws Exception {
        JsonObject user = signIn(true);
        // Switching couponOn in the backend's app config makes the config fetch visible on the
        // device as the is_coupon_on preference.
        backend.store.get("config", "app").addProperty("couponOn", true);
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        Intent home = TestDevice.nextScreen();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        ActivityHome activity = Robolectric.buildActivity(ActivityHome.class, home).setup().get();
        ViewPager pager = activity.getViewPager();
        // Four tabs are expected, so index 3 below selects the last one, the account tab.
        assertEquals(4, pager.getAdapter().getCount());
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(app);
        TestDevice.waitFor("the app config", () -> prefs.getValue("is_coupon_on", false));
        // The test then waits until the stored USERPROFILE holds the user's id, and only after
        // that checks the name.
        pager.setCurrentItem(3);
        TestDevice.waitFor("the account tab's profile", () -> prefs.getValue("USERPROFILE", "").contains(user.get("id").getAsString()));
        assertTrue(prefs.getValue("USERPROFILE", "").contains("Asha Rao"));
    }

    @Test
    public void signedInUserWithoutInterestsIsAskedForThem() throws Exception {
        signIn(false);
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        assertEquals(ActivitySelectYourInterest.class.getName(), TestDevice.nextScreen().getComponent().getClassName());
    }

    @Test
    public void deepLinkReachesTheScreenItNames() throws Exception {
        signIn(true);
        // The path manage_interests names the screen the link should reach.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://marketly.example/manage_interests")));

        Intent home = TestDevice.nextScreen();
        assertEquals(ActivityHome.class.getName(), home.getComponent().getClassName());
        // The splash does not open the link's screen itself. It starts home first, and only
        // building home starts the interest screen, so nextScreen is read twice.
        Robolectric.buildActivity(ActivityHome.class, home).setup();
        Intent target = TestDevice.nextScreen();
        assertEquals(ActivitySelectYourInterest.class.getName(), target.getComponent().getClassName());
        // getBooleanExtra falls back to false, so the check also fails when UPDATE is missing.
        assertTrue(target.getBooleanExtra("UPDATE", false));
    }
}

package com.almevo.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.start.TestDevice;
import com.almevo.stubs.backend.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * For the search and profile tests: starts the backend stand-in, makes a seller and a buyer through the API
 * (the shop profile call creates the user record), signs the buyer in, and waits for replies.
 */
public abstract class SearchProfileTestBase {

    public static final String SELLER = "seller-31", BUYER = "buyer-32";
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(Backend.DEFAULT_PORT);
        app = TestDevice.prepare();
        // ButterKnife lets one click through until the main looper runs again: a click left pending by an
        // earlier test would swallow this test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        call("POST", "users/" + SELLER, SELLER, "{\"name\":\"Meera Crafts\",\"username\":\"meeracrafts\"}");
        call("POST", "users/" + BUYER, BUYER, "{\"name\":\"Ravi Kumar\"}");
        signIn(BUYER);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected void signIn(String userId) {
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(app);
        prefs.saveValue(SharedPrefUtils.KEY.USER_ID, userId);
        prefs.saveValue(SharedPrefUtils.KEY.USER_TOKEN, "token-" + userId);
        prefs.saveValue("SIGININ", true);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out waiting");
    }

    /** Clicks a view and lets the main looper run, as a user's taps are apart in time. */
    public static void click(Activity activity, int id) {
        TestDevice.click(activity.findViewById(id));
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen started last, checked by class. */
    public Intent nextStarted(Class<?> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return next;
    }

    /** Calls the stand-in as the app would, signed in as userId; returns the JSON reply. */
    public static JsonObject call(String method, String path, String userId, String json) throws Exception {
        return TestDevice.call(method, path, userId, json);
    }

    /** A product the seller adds through the API (category 1 Women / 101 Kurtas, or 2 Home / 202 Lamps); its id. */
    public static String addProduct(String name, int price, String parent, String category) throws Exception {
        String body = "{\"name\":\"" + name + "\",\"applicablePrice\":\"" + price + "\",\"price\":\"" + (price + 100)
                + "\",\"parentCategoryId\":\"" + parent + "\",\"categoryId\":\"" + category
                + "\",\"images\":[{\"original\":\"http://127.0.0.1/a.jpg\"}]}";
        return call("POST", "products", SELLER, body).getAsJsonObject("product").get("id").getAsString();
    }
}

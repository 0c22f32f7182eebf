package com.almevo.products;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.start.TestDevice;
import com.almevo.stubs.backend.Backend;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in, signs a seller in, and helps wait for replies and click list rows. */
abstract class ProductsTestBase {

    static final String SELLER = "seller-1";
    Backend backend;
    Application app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(Backend.DEFAULT_PORT);
        app = TestDevice.prepare();
        signIn(SELLER);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    void signIn(String userId) {
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(app);
        prefs.saveValue(SharedPrefUtils.KEY.USER_ID, userId);
        prefs.saveValue(SharedPrefUtils.KEY.USER_TOKEN, "token-" + userId);
        prefs.saveValue("SIGININ", true);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out waiting");
    }

    static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A tap; the main looper then runs, which also lets ButterKnife's click debouncer take the next tap. */
    static void click(View view) {
        TestDevice.click(view);
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity started last, checked by class. */
    Intent nextStarted(Class<?> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return next;
    }

    /** Calls the stand-in as the app would, signed in as userId; returns the JSON reply. */
    static JsonObject call(String method, String path, String userId, String json) throws Exception {
        return TestDevice.call(method, path, userId, json);
    }

    /** A kurta in sizes S and M, added by the seller through the API; returns its id. */
    static String addKurta(String name) throws Exception {
        String body = "{\"name\":\"" + name + "\",\"applicablePrice\":\"499\",\"price\":\"699\",\"parentCategoryId\":\"1\","
                + "\"categoryId\":\"101\",\"images\":[{\"original\":\"http://127.0.0.1/a.jpg\"}],\"productSKUs\":["
                + "{\"attributeValues\":[{\"id\":\"1101\",\"value\":\"S\"}]},{\"attributeValues\":[{\"id\":\"1102\",\"value\":\"M\"}]}]}";
        return call("POST", "products", SELLER, body).getAsJsonObject("product").get("id").getAsString();
    }
}

package com.almevo.checkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.start.TestDevice;
import com.almevo.stubs.backend.Backend;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.activites.ActivitySplashGuide;
import com.almevo.ui.activites.checkout.ActivityCheckout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in; a seller with a product, a signed-in buyer with an address; waits and calls. */
public abstract class CheckoutTestBase {

    public static final String SELLER = "seller-7";
    public static final String BUYER = "buyer-8";
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(Backend.DEFAULT_PORT);
        app = TestDevice.prepare();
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
        if (!condition.getAsBoolean())
            throw new AssertionError("timed out waiting; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    public static void clickRow(RecyclerView list, int position, int viewId) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
        TestDevice.click(viewId == 0 ? row : row.findViewById(viewId));
    }

    /** Clicks a view of the screen as a tap does, then lets the main looper run (ButterKnife's click debounce included). */
    public static void tap(Activity screen, int viewId) {
        TestDevice.click(screen.findViewById(viewId));
    }

    public static void tap(android.app.Dialog dialog, int viewId) {
        TestDevice.click(dialog.findViewById(viewId));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen started last, checked by class. */
    protected Intent nextStarted(Class<?> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        return next;
    }

    /** Calls the stand-in as the app would, signed in as userId; returns the JSON reply with its httpStatus. */
    public static JsonObject call(String method, String path, String userId, String json) throws Exception {
        return TestDevice.call(method, path, userId, json);
    }

    /** A signed-up seller lists a product at Rs 500 and the buyer saves a delivery address, both through the API. */
    protected String sellerProductAndBuyerAddress() throws Exception {
        JsonObject seller = new JsonObject(); // the seller's account, as sign-up leaves it
        seller.addProperty("id", SELLER);
        seller.addProperty("name", "Asha Crafts");
        backend.store.put("users", SELLER, seller);
        String body = "{\"name\":\"Blue kurta\",\"applicablePrice\":\"500\",\"price\":\"700\",\"parentCategoryId\":\"1\","
                + "\"categoryId\":\"101\",\"images\":[{\"original\":\"http://127.0.0.1/a.jpg\"}]}";
        String productId = call("POST", "products", SELLER, body).getAsJsonObject("product").get("id").getAsString();
        call("POST", "users/" + BUYER + "/addresses", BUYER, "{\"name\":\"Asha\",\"street\":\"12 Lake Road\",\"city\":\"Pune\","
                + "\"state\":\"Maharashtra\",\"pin\":\"411001\",\"phone\":\"9876543210\",\"skipValidation\":true}");
        return productId;
    }

    /** Sets the seller's payment options as the payment settings screen sends them. */
    protected void sellerPayments(boolean cod, boolean freecharge) throws Exception {
        call("PUT", "users/" + SELLER + "/payment-preferences", SELLER, "{\"codDetails\":{\"isCashOnDeliverySelected\":" + cod
                + ",\"charges\":0},\"freeChargeDetails\":{\"isFreeChargeSelected\":" + freecharge + "},\"isOnlinePayment\":" + freecharge + "}");
    }

    /** The seller's courier charge, as the delivery settings screen sends it. */
    protected void sellerDelivery(int courierCharges) throws Exception {
        call("PUT", "users/" + SELLER + "/delivery-preferences", SELLER, "{\"isFreeShippingEnable\":false,\"courierCharges\":"
                + courierCharges + ",\"selfDeliveryDetails\":{\"serviceAvailability\":\"ALLINDIA\",\"isSelfDeliverySelected\":true}}");
    }

    /** The app's start as the signed-in buyer: the launcher routes to Home, which fetches the stand-in's config (the checkout's steps). */
    protected void startApp() throws Exception {
        signIn(BUYER);
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(app);
        prefs.saveValue("SELECTED_INTEREST", true);
        Robolectric.buildActivity(ActivitySplashGuide.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Robolectric.buildActivity(ActivityHome.class, TestDevice.nextScreen()).setup();
        waitFor(() -> !prefs.getValue("CHECKOUT_THREE_STEP", "").isEmpty());
        while (shadowOf(app).getNextStartedActivity() != null) ; // what Home opened on its own
    }

    /** The product page's Buy: the Intent it sends to checkout, as the signed-in buyer. */
    protected ActivityCheckout openCheckout(String productId) {
        signIn(BUYER);
        SharedPrefUtils.getInstance(app).saveValue("USEREMAIL", "asha@example.com");
        Intent intent = new Intent(app, ActivityCheckout.class)
                .putExtra("PRODUCT", backend.store.get("products", productId).toString())
                .putExtra("QUANTITY", 1)
                .putExtra("SELLERID", SELLER)
                .putExtra("JSONOBJ", "{}");
        return start(ActivityCheckout.class, intent);
    }
}

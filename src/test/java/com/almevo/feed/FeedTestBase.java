package com.almevo.feed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almevo.chat_module_revamped.gcm.GcmIntentService;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.start.TestDevice;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.activites.ActivitySplashGuide;
import com.almevo.stubs.backend.Backend;
import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * For the feed tests: starts the backend stand-in, signs a seller and a buyer up through the OTP flow, and signs
 * the buyer in on the device. What a test needs from the other user (a post, a product, a like) it sends the way
 * that user's app would.
 */
public abstract class FeedTestBase {

    protected Backend backend;
    protected Application app;
    protected String seller, buyer;
    private JsonObject sellerUser, buyerUser;

    @Before
    public void startBackend() throws Exception {
        app = TestDevice.prepare();
        backend = Backend.start(Backend.DEFAULT_PORT);
        sellerUser = TestDevice.signUp(backend, "Meera Crafts", "9000000101");
        buyerUser = TestDevice.signUp(backend, "Ravi Kumar", "9000000102");
        seller = sellerUser.get("id").getAsString();
        buyer = buyerUser.get("id").getAsString();
        signIn(buyer);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs the user in on the device, as the OTP screen leaves a user with interests picked. */
    protected void signIn(String userId) {
        JsonObject user = userId.equals(seller) ? sellerUser : buyerUser;
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(app);
        prefs.saveValue(SharedPrefUtils.KEY.USER_ID, userId);
        prefs.saveValue(SharedPrefUtils.KEY.USER_TOKEN, user.get("token").getAsString());
        prefs.saveValue("DEVICEID", user.get("deviceId").getAsString());
        prefs.saveValue("SIGININ", true);
        prefs.saveValue("SELECTED_INTEREST", true);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        if (intent == null) intent = new Intent(app, type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen started last, checked by class. */
    protected Intent nextStarted(Class<?> expected) throws InterruptedException {
        Intent next = TestDevice.nextScreen();
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return next;
    }

    protected static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /** A post the user writes in the app, sent the way the post screen sends it; its id. */
    protected String post(String userId, String text) throws Exception {
        return call("POST", "story", userId, "{\"userId\":\"" + userId + "\",\"text\":\"" + text + "\"}").get("id").getAsString();
    }

    /** A product the seller adds (category Women / Kurtas); its id. */
    protected String product(String name) throws Exception {
        return product(seller, name);
    }

    protected String product(String owner, String name) throws Exception {
        String body = "{\"name\":\"" + name + "\",\"applicablePrice\":\"450\",\"price\":\"550\",\"parentCategoryId\":\"1\","
                + "\"categoryId\":\"101\",\"images\":[{\"original\":\"http://127.0.0.1/a.jpg\"}]}";
        return call("POST", "products", owner, body).getAsJsonObject("product").get("id").getAsString();
    }

    /** Calls the stand-in as the app would, signed in as userId; returns the JSON reply. */
    protected static JsonObject call(String method, String path, String userId, String json) throws Exception {
        return TestDevice.call(method, path, userId, json);
    }

    /** A push from the app's server, handled by the app's push service as it would be on a device. */
    protected void push(String heading, String message, String deepLink, boolean actionCard) {
        Intent intent = new Intent(app, GcmIntentService.class).putExtra("heading", heading).putExtra("message", message)
                .putExtra("deepLinkUrl", deepLink).putExtra("show_in_action_bar", String.valueOf(actionCard)).putExtra("CTA", "View");
        Robolectric.buildIntentService(GcmIntentService.class, intent).create().handleIntent();
    }

    /** Starts the app from its launcher as the signed-in user, and the home screen it routes to. */
    protected ActivityHome launchHome() throws Exception {
        Robolectric.buildActivity(ActivitySplashGuide.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        return start(ActivityHome.class, nextStarted(ActivityHome.class));
    }

    /** Lays out every list on the screen and looks for a view showing that text. */
    protected static boolean screenShows(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        layoutLists(root);
        return shows(root, text);
    }

    private static void layoutLists(View view) {
        if (view instanceof RecyclerView) layout((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layoutLists(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Whether the view or one under it shows that text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static void clickIn(Activity activity, int id) {
        TestDevice.click(activity.findViewById(id));
    }
}

package com.almevo.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.start.TestDevice;
import com.almevo.stubs.backend.Backend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** For the shop and KYC tests: starts the backend stand-in, signs a seller in, waits for replies. */
public abstract class ShopTestBase {

    /** The signed-in seller's id (signed up through the stand-in in each test). */
    protected String SELLER;
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        app = TestDevice.prepare();
        backend = Backend.start(Backend.DEFAULT_PORT);
        JsonObject user = TestDevice.signUp(backend, "Kavya", "9876543210");
        SELLER = user.get("id").getAsString();
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(app);
        prefs.saveValue(SharedPrefUtils.KEY.USER_ID, SELLER);
        prefs.saveValue(SharedPrefUtils.KEY.USER_TOKEN, user.get("token").getAsString());
        prefs.saveValue("SIGININ", true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out waiting");
    }

    /** Lets pending requests come back (for checks that nothing happened). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        TestDevice.click(activity.findViewById(id));
    }

    /** Picks the option at that position in a list dialog (the handling-time or KYC list): a row, then proceed. */
    public static void pickInDialog(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(com.almevo.R.id.recyclerView);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        TestDevice.click(options.findViewHolderForAdapterPosition(position).itemView.findViewById(com.almevo.R.id.top_layout));
        TestDevice.click(dialog.findViewById(com.almevo.R.id.button_proceed));
    }

    /** Opens a ViewTextLineError's option list (it opens 100 ms after the tap, once its options have loaded) and picks one. */
    public static void pickOption(View widget, int position) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            TestDevice.click(widget.findViewById(com.almevo.R.id.container_layout));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(25);
        }
        pickInDialog(position);
    }

    /** A FreeCharge wallet for that user, made through the stand-in's web sign-up as the WebView would. */
    public static void signUpWallet(String userId, String mobile) throws Exception {
        String otpId = call("POST", "fc/user/generate-otp", userId, "{\"mobile\":\"" + mobile + "\"}").get("otpId").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.DEFAULT_PORT
                + "/fc/signup/create?otpId=" + otpId + "&email=k%40shop.example").openConnection();
        String page = new String(readAll(c.getInputStream()), StandardCharsets.UTF_8);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("authCode=(\\w+)").matcher(page);
        m.find();
        call("POST", "fc/users/" + userId + "/register", userId, "{\"authCode\":\"" + m.group(1) + "\"}");
    }

    public static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; in != null && (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        return body.toByteArray();
    }

    /** The phone receives an SMS with that text (the SMS_RECEIVED broadcast), and the app handles it. */
    public void receiveSms(String text) throws InterruptedException {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{com.almevo.onboarding.OnboardingTest.deliverPdu(text)});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        settle();
    }

    /** The screen started next (and not yet taken), or null. */
    public Intent peekNext() {
        return shadowOf(app).peekNextStartedActivity();
    }

    /** Calls the stand-in as the app would, signed in as userId; returns the JSON reply. */
    public static JsonObject call(String method, String path, String userId, String json) throws Exception {
        return TestDevice.call(method, path, userId, json);
    }
}

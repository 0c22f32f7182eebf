package com.almevo.help;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.stubs.backend.Backend;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in and signs a user in; helpers to wait for replies, tap list rows and call the stand-in. */
public abstract class HelpTestBase {

    public static final String USER = "user-7";
    public Backend backend;
    public Application app;
    public SharedPrefUtils prefs;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(Backend.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        prefs = SharedPrefUtils.getInstance(app);
        prefs.saveValue("USERID", USER);
        prefs.saveValue("userToken", "token-" + USER);
        prefs.saveValue("SIGININ", true);
        prefs.saveValue("USER_NAME", "Asha");
        // A connected Wi-Fi network, named as a device names it (the app checks the names).
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (NetworkInfo network : connectivity.getAllNetworkInfo())
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        // No Google advertising-id service on this host (the Facebook SDK asks for it).
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Facebook's SDK keeps its sign-in across tests in one JVM: every test starts signed out of Facebook.
        FacebookSdk.sdkInitialize(app);
        AccessToken.setCurrentAccessToken(null);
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

    public static void click(View view) {
        com.almevo.start.TestDevice.click(view);
    }

    /** Taps the view viewId inside row position of the list. */
    public static void clickInRow(RecyclerView list, int position, int viewId) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId));
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen started last, checked by class. */
    public Intent nextStarted(Class<?> expected) {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        return next;
    }

    /** Calls the stand-in as a client would (the help-centre agent, a release); returns the JSON reply. */
    public static JsonElement call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.DEFAULT_PORT + "/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; in != null && (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        return JsonParser.parseString(body.size() == 0 ? "{}" : body.toString("UTF-8"));
    }

    /** Creates a category, one section in it and one article in that; returns the article. */
    public static JsonObject helpArticle(String category, String section, String title, String name, String body) throws Exception {
        String categoryId = call("POST", "zendesk/categories", "{\"name\":\"" + category + "\"}").getAsJsonObject().get("id").getAsString();
        String sectionId = call("POST", "zendesk/categories/" + categoryId + "/sections", "{\"name\":\"" + section + "\"}")
                .getAsJsonObject().get("id").getAsString();
        return call("POST", "zendesk/sections/" + sectionId + "/articles",
                "{\"title\":\"" + title + "\",\"name\":\"" + name + "\",\"body\":\"" + body + "\"}").getAsJsonObject();
    }
}

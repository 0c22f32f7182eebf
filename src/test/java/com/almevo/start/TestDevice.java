package com.almevo.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.stubs.backend.Backend;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for the tests: a device that has Play services, no way out to the internet, and a fresh process
 * (ProcessStart drops the app's preference singleton before the Application starts), plus waiting for the app's
 * timers and network replies.
 */
public final class TestDevice {

    private TestDevice() {
    }

    /** Call first in each test's @Before, after the Application exists. */
    public static Application prepare() throws Exception {
        // Only the backend stand-in and the chat server on 127.0.0.1 answer; SDK calls to their vendors' hosts fail at once.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "9");
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d6e7f");
        // The device's networks carry their type names, as a real device's do.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
            ReflectionHelpers.setField(network, "mTypeName", network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // Play services and the Play Store, signed with the certificate the library checks for.
        Field certs = Class.forName("com.google.android.gms.common.zzd$zzd").getDeclaredField("zzafK");
        certs.setAccessible(true);
        Method bytes = Class.forName("com.google.android.gms.common.zzd$zza").getDeclaredMethod("getBytes");
        bytes.setAccessible(true);
        byte[] cert = (byte[]) bytes.invoke(((Object[]) certs.get(null))[0]);
        for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[]{new Signature(cert)};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // The process start creates the app's content providers, the Facebook SDK's init provider among them.
        Robolectric.buildContentProvider(FacebookInitProvider.class).create("com.almevo.FacebookInitProvider");
        // Its advertising-id and analytics services don't answer (a bind to them fails, as when they are off).
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        shadowOf(app).declareActionUnbindable("com.google.android.gms.analytics.service.START");
        return app;
    }

    /**
     * Each test's process start, run by Robolectric (META-INF/services) before it creates the Application: the app's
     * preference singleton is dropped, so the Application's onCreate creates it on the main thread, as in a new process.
     */
    public static final class ProcessStart implements TestEnvironmentLifecyclePlugin {
        @Override
        public void onSetupApplicationState() {
            ReflectionHelpers.setStaticField(SharedPrefUtils.class, "mSharedPrefObj", null);
        }
    }

    /** Runs the main looper (timers included) until the condition holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** A tap on a view a person can see, then the main looper runs what it posted (ButterKnife takes a second tap only after that). */
    public static void click(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("can't tap " + view.getResources().getResourceEntryName(view.getId()) + ": not shown or no size");
        }
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app started last, once it starts one (taken off Robolectric's list of started screens). */
    public static Intent nextScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        waitFor("a screen to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** A request to the backend stand-in as the app would send it; the reply's JSON. */
    public static JsonObject call(String method, String path, JsonObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.DEFAULT_PORT + "/" + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** A request to the backend stand-in signed in as userId (its USERID header); the JSON reply, empty when it is no object, with its httpStatus. */
    public static JsonObject call(String method, String path, String userId, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.DEFAULT_PORT + "/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("USERID", userId);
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
        String text = body.toString("UTF-8");
        JsonObject reply = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        reply.addProperty("httpStatus", c.getResponseCode());
        return reply;
    }

    /** Signs a new user up through the backend stand-in, as the OTP screens do; the verify-otp reply's user. */
    public static JsonObject signUp(Backend backend, String name, String mobile) throws Exception {
        JsonObject device = call("POST", "devices", json("uuid", "test-install"));
        String deviceId = device.get("deviceId").getAsString();
        call("POST", "devices/" + deviceId + "/create-otp", json("mobileNumber", mobile));
        String sms = backend.store.outbox().get(backend.store.outbox().size() - 1).text;
        JsonObject verify = json("mobileNumber", mobile);
        verify.addProperty("otp", sms.replaceAll("\\D", ""));
        verify.addProperty("name", name);
        JsonObject user = call("POST", "devices/" + deviceId + "/verify-otp", verify).getAsJsonObject("userResponse");
        user.addProperty("deviceId", deviceId);
        return user;
    }

    /** A product the user adds (Women / Kurtas), sent as the add-product screen sends it; its id. */
    public static String addProduct(String userId, String name) throws Exception {
        String body = "{\"name\":\"" + name + "\",\"applicablePrice\":\"450\",\"parentCategoryId\":\"1\",\"categoryId\":\"101\","
                + "\"images\":[{\"original\":\"http://127.0.0.1/a.jpg\"}]}";
        return call("POST", "products", userId, body).getAsJsonObject("product").get("id").getAsString();
    }

    public static JsonObject json(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}

/*
 * Robolectric tests of onboarding: sign-up and sign-in by mobile with an OTP, the OTP read from an
 * incoming SMS, city and gender, the buyer or seller choice, interest topics, and skipping
 * sign-up. Each test gets a fresh stub backend and SMS permissions, then drives screens one at a
 * time. A click starts an Intent, TestDevice.nextScreen returns it, and the test builds the next
 * activity from it with open. OTP codes come from the backend's SMS outbox through lastCode.
 * Results are checked in the backend store and in the app's SharedPrefUtils prefs.
 */
package com.almevo.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.start.TestDevice;
import com.almevo.stubs.backend.Backend;
import com.almevo.stubs.backend.Store;
import com.almevo.ui.activites.ActivityAddProduct;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.onbording.ActivityChooseBuyerOrSeller;
import com.almevo.ui.activites.onbording.ActivityCreateOtp;
import com.almevo.ui.activites.onbording.ActivityOtpAuthentication;
import com.almevo.ui.activites.onbording.ActivityPickYourCity;
import com.almevo.ui.activites.onbording.ActivitySelectYourInterest;
import com.almevo.ui.activites.onbording.ActivitySettingFeed;
import com.almevo.ui.activites.onbording.ActivitySignUpSignIn;
import com.almevo.ui.activites.onbording.ActivityUpgradingSeller;
import com.almevo.ui.activites.shop_setup.ActivityShopSetup;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign up, OTP, sign in, city and gender, buyer or seller, interests, skip. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * A new backend is started for each test. Its store records the users, devices and outgoing
     * SMS that the assertions read.
     */
    private Backend backend;
    private Application app;
    private SharedPrefUtils prefs;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start(Backend.DEFAULT_PORT);
        app = TestDevice.prepare();
        // The SMS permissions are granted up front so the OTP screen may receive and read incoming
        // SMS, which otpIsReadFromTheIncomingSms relies on.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        prefs = SharedPrefUtils.getInstance(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * setup() runs create, start, resume and visible, so the returned activity's views are laid
     * out and clickable.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The view must be an EditText or the cast throws. setText fires the field's text watchers as
     * typing would.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Only an explicit Intent works here, because with no component getComponent returns null and
     * the call throws.
     */
    private static void assertScreen(Class<?> expected, Intent started) {
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }

    /**
     * Reads the most recent SMS; with an empty outbox the index is -1 and get throws. Every
     * non-digit is removed, so a message such as "Your code 482913" gives "482913". Any other
     * digit in the text would be joined into the code.
     */
    private String lastCode(String mobile) {
        List<Store.Sms> outbox = backend.store.outbox();
        Store.Sms sms = outbox.get(outbox.size() - 1);
        // Checks the SMS went to the expected number before its code is used.
        assertEquals(mobile, sms.mobile);
        return sms.text.replaceAll("\\D", "");
    }

    /** The sign-up screen as the launcher opens it, filled in and sent: the OTP screen's Intent. */
    private Intent requestSignUpOtp(String name, String mobile) throws Exception {
        ActivityCreateOtp signUp = open(ActivityCreateOtp.class, new Intent(app, ActivityCreateOtp.class));
        // The decor view is the root of the whole window, so findViewById reaches every field on
        // the screen.
        View root = signUp.getWindow().getDecorView();
        type(root, R.id.input_name, name);
        type(root, R.id.input_phone, mobile);
        // The click must start the OTP screen at once. nextScreen returns that Intent, which
        // callers open so its extras reach the OTP activity.
        TestDevice.click(root.findViewById(R.id.btn_get_started));
        Intent otpScreen = TestDevice.nextScreen();
        assertScreen(ActivityOtpAuthentication.class, otpScreen);
        return otpScreen;
    }

    @Test
    public void signUpWithNameAndMobileThenTypedOtpSignsIn() throws Exception {
        Intent otpScreen = requestSignUpOtp("Asha Rao", "9876543210");
        ActivityOtpAuthentication otp = open(ActivityOtpAuthentication.class, otpScreen);
        // No submit button is pressed; entering the code in the field is what starts verification.
        type(otp.getWindow().getDecorView(), R.id.otp_et, lastCode("9876543210"));

        // Sign-in completes asynchronously, so SIGININ is polled instead of checked once.
        TestDevice.waitFor("sign-in", () -> prefs.getValue("SIGININ", false));
        JsonObject user = backend.store.get("users", prefs.getValue("USERID", ""));
        assertEquals("Asha Rao", user.get("name").getAsString());
        assertEquals("9876543210", user.get("mobileNumber").getAsString());
        // The token saved in prefs must be the one the backend issued for this user.
        assertEquals(user.get("token").getAsString(), prefs.getValue("userToken", ""));
        assertScreen(ActivitySelectYourInterest.class, TestDevice.nextScreen());
    }

    @Test
    public void otpIsReadFromTheIncomingSms() throws Exception {
        ActivityOtpAuthentication otp = open(ActivityOtpAuthentication.class, requestSignUpOtp("Asha Rao", "9876543210"));
        // The broadcast carries a one-PDU array built from the first SMS, in the pdus and format
        // extras of the platform's SMS_RECEIVED Intent, so the app's receiver can parse it as a
        // real message.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{deliverPdu(backend.store.outbox().get(0).text)});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);

        // Sign-in follows from the broadcast alone, with no code typed into the field.
        TestDevice.waitFor("sign-in", () -> prefs.getValue("SIGININ", false));
        // With one SMS in the outbox the first message is also the last, so the field must hold
        // that code.
        assertEquals(lastCode("9876543210"), ((EditText) otp.findViewById(R.id.otp_et)).getText().toString());
        assertEquals("9876543210", backend.store.get("users", prefs.getValue("USERID", "")).get("mobileNumber").getAsString());
    }

    /** A GSM SMS-DELIVER PDU from 12345 carrying the text in UCS-2. */
    public static byte[] deliverPdu(String text) {
        // UTF-16BE gives two bytes per character, so an 11-character text becomes 22 bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The fixed 17-byte header ends with the body length as one byte. A 140-character text
        // gives 280 bytes, which the byte cast turns into 24.
        pdu.write(new byte[]{0x00, 0x04, 0x05, (byte) 0x81, 0x21, 0x43, (byte) 0xF5, 0x00, 0x08,
                0x52, 0x21, 0x71, 0x01, 0x00, 0x00, 0x00, (byte) body.length}, 0, 17);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    @Test
    public void wrongOtpIsRefusedAndCleared() throws Exception {
        ActivityOtpAuthentication otp = open(ActivityOtpAuthentication.class, requestSignUpOtp("Asha Rao", "9876543210"));
        // The wrong code is 111111 unless that is the code actually sent, in which case it is
        // 222222.
        String wrong = lastCode("9876543210").equals("111111") ? "222222" : "111111";
        EditText field = otp.findViewById(R.id.otp_et);
        // As with a right code, entering it starts verification, and a refused code empties the
        // field.
        field.setText(wrong);

        TestDevice.waitFor("the field to be cleared", () -> field.getText().length() == 0);
        // The refused code must leave the user signed out.
        assertFalse(prefs.getValue("SIGININ", false));
    }

    @Test
    public void invalidNameOrNumberSendsNoOtp() throws Exception {
        ActivityCreateOtp signUp = open(ActivityCreateOtp.class, new Intent(app, ActivityCreateOtp.class));
        View root = signUp.getWindow().getDecorView();
        // A two-letter name and a number starting with 6 are entered, and the form must stop them
        // before any request goes out.
        type(root, R.id.input_name, "Al");
        type(root, R.id.input_phone, "6876543210");
        TestDevice.click(root.findViewById(R.id.btn_get_started));
        TestDevice.waitFor("the form to settle", () -> true);

        // No SMS and no device record show the flow stopped before the device was registered.
        assertTrue(backend.store.outbox().isEmpty());
        assertTrue(backend.store.all("devices").isEmpty());
        // getNextStartedActivity returns null when nothing was started, so no screen opened, not
        // even the OTP one.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** What the user sells and likes from her other phone comes back with the sign-in. */
    @Test
    public void signInWithMobileFromTheSignInTab() throws Exception {
        // The account, its product, a story, a favorite on the product and a like on the story are
        // all created on the backend before the app signs in.
        String id = TestDevice.signUp(backend, "Asha Rao", "9876543210").get("id").getAsString();
        String product = TestDevice.addProduct(id, "Blue cotton kurta");
        // The story's returned id is the one the like and the later likes check use.
        String post = TestDevice.call("POST", "story", id, "{\"userId\":\"" + id + "\",\"text\":\"Fresh stock\"}").get("id").getAsString();
        TestDevice.call("POST", "users/" + id + "/favorites", id, "{\"productId\":\"" + product + "\"}");
        TestDevice.call("POST", "story/" + post + "/like/users/" + id, id, null);
        ActivitySignUpSignIn tabs = open(ActivitySignUpSignIn.class, new Intent(app, ActivitySignUpSignIn.class));
        // Page index 1 of the pager is the sign-in tab. Its fragment's view holds the phone field.
        tabs.mViewPager.setCurrentItem(1);
        View signIn = tabs.pagerAdapter.signInFragment.getView();
        type(signIn, R.id.input_phone, "9876543210");
        TestDevice.click(signIn.findViewById(R.id.btn_get_started));

        Intent otpScreen = TestDevice.nextScreen();
        assertScreen(ActivityOtpAuthentication.class, otpScreen);
        ActivityOtpAuthentication otp = open(ActivityOtpAuthentication.class, otpScreen);
        type(otp.getWindow().getDecorView(), R.id.otp_et, lastCode("9876543210"));
        // As with sign-up, the code is verified from the field and SIGININ is polled.
        TestDevice.waitFor("sign-in", () -> prefs.getValue("SIGININ", false));
        assertEquals("Asha Rao", backend.store.get("users", prefs.getValue("USERID", "")).get("name").getAsString());
        // Having a product makes the signed-in user a seller in prefs, and the story like is
        // restored into the app's stored likes.
        assertTrue(prefs.getValue("isSeller", false));
        assertTrue(prefs.getStoriesLikes().contains(post));
        ActivitySinglelProduct page = open(ActivitySinglelProduct.class, new Intent(app, ActivitySinglelProduct.class).putExtra("PRODUCTID", product));
        // The favorite comes back as the like button's selected state on the product page, which
        // is polled because the page loads asynchronously.
        TestDevice.waitFor("the liked product", () -> page.findViewById(R.id.button_like).isSelected());
    }

    /** Signs up through the sign-up and OTP screens, which then open the interests. */
    private void signUpInTheApp(String name, String mobile) throws Exception {
        ActivityOtpAuthentication otp = open(ActivityOtpAuthentication.class, requestSignUpOtp(name, mobile));
        // lastCode reads the newest SMS, so a second sign-up uses its own code, not the first
        // user's.
        type(otp.getWindow().getDecorView(), R.id.otp_et, lastCode(mobile));
        assertScreen(ActivitySelectYourInterest.class, TestDevice.nextScreen());
    }

    @Test
    public void secondSignUpOnOnePhoneKeepsTheFirstAccount() throws Exception {
        // The two sign-ups run back to back in one app, with the first account's prefs still in
        // place when the second starts.
        signUpInTheApp("Asha Rao", "9876543210");
        String first = prefs.getValue("USERID", "");
        signUpInTheApp("Ravi Kumar", "9876500000");

        // The second account's id replaces the first in prefs, while the backend keeps the first
        // user's record. Name and number are compared as one string so a failure shows both.
        assertNotEquals(first, prefs.getValue("USERID", ""));
        JsonObject kept = backend.store.get("users", first);
        assertEquals("Asha Rao 9876543210", kept.get("name").getAsString() + " " + kept.get("mobileNumber").getAsString());
    }

    @Test
    public void signInWithUnknownMobileOpensNoOtpScreen() throws Exception {
        // Here the pager is not moved before the sign-in fragment's view is used.
        ActivitySignUpSignIn tabs = open(ActivitySignUpSignIn.class, new Intent(app, ActivitySignUpSignIn.class));
        View signIn = tabs.pagerAdapter.signInFragment.getView();
        type(signIn, R.id.input_phone, "9000000001");
        TestDevice.click(signIn.findViewById(R.id.btn_get_started));

        // The device is registered before the number is refused, so the first wait confirms the
        // request left. The second wait, with a condition that is always true, adds no check of
        // its own.
        TestDevice.waitFor("the device registration", () -> !backend.store.all("devices").isEmpty());
        TestDevice.waitFor("the refusal", () -> true);
        // An unknown number gets no SMS and no OTP screen.
        assertTrue(backend.store.outbox().isEmpty());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void resendOtpBySmsAndByCall() throws Exception {
        ActivityOtpAuthentication otp = open(ActivityOtpAuthentication.class, requestSignUpOtp("Asha Rao", "9876543210"));
        // the resend links show once the countdown has run ten seconds, and again after each resend
        TestDevice.waitFor("the resend links", () -> otp.findViewById(R.id.buttons_lyt).isShown());
        // Outbox sizes 1, 2 and 3 track the original SMS, the resent SMS and the call.
        TestDevice.click(otp.findViewById(R.id.tv_resend_otp));
        TestDevice.waitFor("the second SMS", () -> backend.store.outbox().size() == 2);
        TestDevice.waitFor("the resend links", () -> otp.findViewById(R.id.buttons_lyt).isShown());
        TestDevice.click(otp.findViewById(R.id.tv_resend_call));
        TestDevice.waitFor("the call", () -> backend.store.outbox().size() == 3);

        // The call is recorded with a "[voice call]" prefix. That prefix has no digits, so
        // lastCode still yields just the code.
        assertTrue(backend.store.outbox().get(2).text.startsWith("[voice call]"));
        // lastCode reads the call, the newest message, so this checks that the latest code is
        // accepted.
        type(otp.getWindow().getDecorView(), R.id.otp_et, lastCode("9876543210"));
        TestDevice.waitFor("sign-in with the latest code", () -> prefs.getValue("SIGININ", false));
    }

    /** A user just signed up: the prefs the OTP screen leaves. */
    private JsonObject signedIn() throws Exception {
        // Only the four sign-in keys are set; no city, gender or seller flag is stored, so each
        // test adds what it needs.
        JsonObject user = TestDevice.signUp(backend, "Asha Rao", "9876543210");
        prefs.saveValue("USERID", user.get("id").getAsString());
        prefs.saveValue("userToken", user.get("token").getAsString());
        prefs.saveValue("DEVICEID", user.get("deviceId").getAsString());
        prefs.saveValue("SIGININ", true);
        return user;
    }

    @Test
    public void cityAndGenderAreSavedThenBuyerOrSellerIsAsked() throws Exception {
        JsonObject user = signedIn();
        ActivityPickYourCity pick = open(ActivityPickYourCity.class, new Intent(app, ActivityPickYourCity.class));
        // Proceeding before a city and gender are chosen must not send a gender to the backend.
        TestDevice.click(pick.findViewById(R.id.btn_proceed));
        assertFalse(backend.store.get("users", user.get("id").getAsString()).has("gender"));

        TestDevice.click(pick.findViewById(R.id.select_city_button));
        // The city picker is never opened; its result is handed back by receiveResult with the
        // MYCITY, MYCITY_ID and TYPE extras.
        Intent picker = TestDevice.nextScreen();
        Intent city = new Intent().putExtra("MYCITY", "Pune").putExtra("MYCITY_ID", "15").putExtra("TYPE", "Popular");
        shadowOf(pick).receiveResult(picker, Activity.RESULT_OK, city);
        // The women button maps to gender "F" in both the backend record and the USER_GENDER pref.
        TestDevice.click(pick.findViewById(R.id.button_women));
        TestDevice.click(pick.findViewById(R.id.btn_proceed));

        Intent next = TestDevice.nextScreen();
        JsonObject stored = backend.store.get("users", user.get("id").getAsString());
        // Gender, city name and city id all reach the backend record from the one proceed click.
        assertEquals("F", stored.get("gender").getAsString());
        assertEquals("Pune", stored.get("city").getAsString());
        assertEquals("15", stored.get("cityId").getAsString());
        assertEquals("Pune", prefs.getValue("MYCITY", "")); // the profile the app keeps shows the name
        assertEquals("F", prefs.getValue("USER_GENDER", ""));
        assertScreen(ActivityChooseBuyerOrSeller.class, next);
    }

    @Test
    public void existingSellerUpdatesDetailsThenGoesToShopSetup() throws Exception {
        JsonObject user = signedIn();
        // A product, the isSeller flag and a saved city make an existing seller, for whom the city
        // row is hidden.
        TestDevice.addProduct(user.get("id").getAsString(), "Blue cotton kurta");
        prefs.saveValue("isSeller", true);
        prefs.saveValue("MYCITY", "Pune");
        prefs.saveValue("MYCITY_ID", "12");
        ActivityPickYourCity pick = open(ActivityPickYourCity.class, new Intent(app, ActivityPickYourCity.class));
        assertEquals(View.GONE, pick.findViewById(R.id.city_layout).getVisibility());
        // No gender button is clicked, so the backend receiving "M" shows the value the screen
        // sends by default.
        TestDevice.click(pick.findViewById(R.id.btn_proceed));

        assertScreen(ActivityUpgradingSeller.class, TestDevice.nextScreen());
        assertEquals("M", backend.store.get("users", user.get("id").getAsString()).get("gender").getAsString());
        ActivityUpgradingSeller upgrade = open(ActivityUpgradingSeller.class, new Intent(app, ActivityUpgradingSeller.class));
        TestDevice.click(upgrade.findViewById(R.id.btn_proceed));
        // Proceeding from the upgrade screen starts shop setup and then home, in that order, as
        // two separate started Intents.
        assertScreen(ActivityShopSetup.class, TestDevice.nextScreen());
        assertScreen(ActivityHome.class, TestDevice.nextScreen());
    }

    @Test
    public void chooseSetUpShopOrGoShopping() throws Exception {
        // No signed-in prefs are set here; the choice screen opens either path without them.
        ActivityChooseBuyerOrSeller choose = open(ActivityChooseBuyerOrSeller.class, new Intent(app, ActivityChooseBuyerOrSeller.class));
        TestDevice.click(choose.findViewById(R.id.button_setup_almevo));
        Intent shop = TestDevice.nextScreen();
        assertScreen(ActivityAddProduct.class, shop);
        // The shop path opens the add-product screen with the fromUpdateKey extra set to true.
        assertTrue(shop.getBooleanExtra(ActivityAddProduct.fromUpdateKey, false));
        TestDevice.click(choose.findViewById(R.id.btn_proceed));
        assertScreen(ActivitySelectYourInterest.class, TestDevice.nextScreen());
    }

    @Test
    public void pickedInterestsAreSavedAndTheFeedIsSetUp() throws Exception {
        JsonObject user = signedIn();
        ActivitySelectYourInterest interests = open(ActivitySelectYourInterest.class, new Intent(app, ActivitySelectYourInterest.class));
        ViewGroup tags = interests.findViewById(R.id.tag_container_layout);
        // The wait ends only when a tag exists for every topic in the store and the container is
        // on screen.
        TestDevice.waitFor("the topics", () -> tags.getChildCount() == backend.store.all("topics").size() && tags.isShown());
        // With a single tag chosen, the start button must not save any topics.
        TestDevice.click(tags.getChildAt(0));
        TestDevice.click(interests.findViewById(R.id.btn_get_started));
        TestDevice.waitFor("the one-topic check", () -> true);
        // topicIds is absent from the record, not merely empty, when too few topics are picked.
        assertFalse(backend.store.get("users", user.get("id").getAsString()).has("topicIds"));

        // Adding the third tag makes two picks, which the screen accepts: both ids are saved,
        // SELECTED_INTEREST is set and the feed-setup screen starts.
        TestDevice.click(tags.getChildAt(2));
        TestDevice.click(interests.findViewById(R.id.btn_get_started));
        Intent feed = TestDevice.nextScreen();
        assertScreen(ActivitySettingFeed.class, feed);
        JsonObject stored = backend.store.get("users", user.get("id").getAsString());
        assertEquals(2, stored.getAsJsonArray("topicIds").size());
        assertTrue(prefs.getValue("SELECTED_INTEREST", false));
        // Opening the feed-setup screen from its Intent leads straight on to home.
        open(ActivitySettingFeed.class, feed);
        assertScreen(ActivityHome.class, TestDevice.nextScreen());
    }

    @Test
    public void manageInterestsLaterShowsTheSavedOnes() throws Exception {
        JsonObject user = signedIn();
        // Topics at indices 1 and 3 of the store are saved for the user before the screen opens.
        String picked = backend.store.all("topics").get(1).get("id").getAsString();
        JsonObject body = new JsonObject();
        body.add("topicIds", Backend.GSON.toJsonTree(new String[]{picked, backend.store.all("topics").get(3).get("id").getAsString()}));
        TestDevice.call("POST", "topics/shops/users/" + user.get("id").getAsString(), body);

        // The UPDATE extra opens the screen for editing, with an empty action-bar title and a save
        // button in place of start.
        ActivitySelectYourInterest interests = open(ActivitySelectYourInterest.class,
                new Intent(app, ActivitySelectYourInterest.class).putExtra("UPDATE", true));
        assertEquals("", interests.getSupportActionBar().getTitle().toString());
        ViewGroup tags = interests.findViewById(R.id.tag_container_layout);
        TestDevice.waitFor("the topics", () -> tags.getChildCount() > 0 && tags.isShown());
        // Tapping the first tag adds a third topic to the two saved, so it must not be one of
        // them. The screen finishes once the update is sent.
        TestDevice.click(tags.getChildAt(0));
        TestDevice.click(interests.findViewById(R.id.save_button));
        TestDevice.waitFor("the update", () -> interests.isFinishing());
        assertEquals(3, backend.store.get("users", user.get("id").getAsString()).getAsJsonArray("topicIds").size());
    }

    @Test
    public void skipSignUpAndBrowse() throws Exception {
        ActivityCreateOtp signUp = open(ActivityCreateOtp.class, new Intent(app, ActivityCreateOtp.class));
        TestDevice.click(signUp.findViewById(R.id.tv_skip));

        assertScreen(ActivityHome.class, TestDevice.nextScreen());
        // Skipping sets SKIPP_USER but not SIGININ.
        assertTrue(prefs.getValue("SKIPP_USER", false));
        assertFalse(prefs.getValue("SIGININ", false));
    }
}

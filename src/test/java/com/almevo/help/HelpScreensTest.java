/*
 * Each test starts one help-related screen and checks what it shows or does. The delivery tests
 * seed vendors for two cities and either save a city or leave it unset. promptFor publishes a
 * release to the version endpoint, runs the app's version check, and starts the update prompt from
 * the intent built in the callback. The two update tests then drive that prompt. Other tests check
 * the web page's loaded link, the about text, and that cashback's continue button finishes its
 * screen.
 */
package com.almevo.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.ui.activites.ActivityAboutAlmevo;
import com.almevo.ui.activites.ActivityAlmevoUpdate;
import com.almevo.ui.activites.ActivityCashbackSuccess;
import com.almevo.ui.activites.ActivityDeliveryHelp;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.utility.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Delivery help, the in-app web page, the update prompt, about and cashback. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest extends HelpTestBase {

    @Test
    public void deliveryHelpListsNationalAndTheCitysOwnVendors() throws Exception {
        // Vendors are posted per city id: city 5 gets one national and one local vendor, and city
        // 9 gets a local vendor that city 5's list must leave out.
        call("POST", "cities/5/delivery-vendors-new", "{\"name\":\"Zip Couriers\",\"national\":true,\"contactNumber\":\"1800\"}");
        call("POST", "cities/5/delivery-vendors-new", "{\"name\":\"Pune Runners\",\"contactNumber\":\"020\"}");
        call("POST", "cities/9/delivery-vendors-new", "{\"name\":\"Delhi Riders\"}");
        // The saved city name and id choose whose vendors the screen asks for and what tv_city
        // shows.
        prefs.saveValue("MYCITY", "Pune");
        prefs.saveValue("MYCITY_ID", "5");

        ActivityDeliveryHelp help = start(ActivityDeliveryHelp.class, new Intent(app, ActivityDeliveryHelp.class));
        RecyclerView list = help.findViewById(R.id.recyclerView);
        // Four rows are expected: a header and a vendor for the national section, then a header
        // and a vendor for the city section.
        waitFor(() -> rows(list) == 4);
        // The list is measured and laid out so that view holders exist for the positions read
        // below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String[] expected = {"PAN-INDIA SERVICE", "Zip Couriers", "WITHIN-CITY SERVICE", "Pune Runners"};
        for (int i = 0; i < expected.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Even positions are headers read from header_tv, and odd positions are vendors read
            // from name_tv.
            TextView text = row.findViewById(i % 2 == 0 ? R.id.header_tv : R.id.name_tv);
            assertEquals(expected[i], text.getText().toString());
        }
        assertEquals("Pune", ((TextView) help.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void deliveryHelpWithoutACityAsksNothing() throws Exception {
        // No city is saved in this test.
        ActivityDeliveryHelp help = start(ActivityDeliveryHelp.class, new Intent(app, ActivityDeliveryHelp.class));
        // The sleep and idle give any request time to be answered, so zero rows afterwards means
        // nothing was listed.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, rows(help.findViewById(R.id.recyclerView)));
    }

    @Test
    public void webViewLoadsTheLinkItWasGiven() {
        // The link comes from the app's own kyc_link string, and the TITLE extra is expected in
        // the header.
        String link = app.getString(R.string.kyc_link);
        ActivityWebView web = start(ActivityWebView.class, new Intent(app, ActivityWebView.class)
                .putExtra("LINKURL", link).putExtra("TITLE", "KYC"));
        assertEquals(link, shadowOf((WebView) web.findViewById(R.id.webview_lyt)).getLastLoadedUrl());
        assertEquals("KYC", ((TextView) web.findViewById(R.id.text_heade_title)).getText().toString());
    }

    /**
     * Publishes a release and runs the app's version check as the home screen runs it (ActivityHome.viewInitialized),
     * opening the prompt with the extras it sends.
     */
    private ActivityAlmevoUpdate promptFor(String release) throws Exception {
        call("POST", "app/check-version/android", release);
        // A one-element array lets the lambda store the intent, because locals a lambda captures
        // must be effectively final.
        final Intent[] prompt = new Intent[1];
        new AccountController().checkAppVersion(app, prefs, (compulsory, version) -> prompt[0] = new Intent(app, ActivityAlmevoUpdate.class)
                .putExtra("compulsoryVersion", compulsory).putExtra("CheckVersion", JsonUtils.getGson().toJson(version)));
        // The check answers asynchronously, so the wait ends only once the callback has run.
        waitFor(() -> prompt[0] != null);
        return start(ActivityAlmevoUpdate.class, prompt[0]);
    }

    @Test
    public void compulsoryUpdateCanOnlyGoToTheStore() throws Exception {
        // The compulsory and recommended versions are equal here, and the mandatory message is
        // expected on screen.
        ActivityAlmevoUpdate update = promptFor("{\"compulsoryVersion\":45,\"recommendedVersion\":45,\"chatCompulsoryVersion\":1,"
                + "\"mandAndroidAppUpdateMessage\":\"Version 45 fixes payments\"}");
        assertEquals("Version 45 fixes payments", ((TextView) update.findViewById(R.id.tv_message)).getText().toString());
        // The forced prompt has no cancel button, and pressing back must not finish the activity.
        assertEquals(View.GONE, update.findViewById(R.id.button_cancel).getVisibility());
        update.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(update.isFinishing());
        click(update.findViewById(R.id.button_proceed));
        // Proceed opens the store page for the app's package, and the prompt stays open
        // afterwards.
        assertEquals("market://details?id=com.almevo", shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(update.isFinishing());
    }

    @Test
    public void recommendedUpdateCanBeDismissedAndIsNotAskedAgainForTwoDays() throws Exception {
        // Here the compulsory version is below the recommended one, so the recommended message
        // appears and cancel closes the prompt.
        ActivityAlmevoUpdate update = promptFor("{\"compulsoryVersion\":40,\"recommendedVersion\":45,\"chatCompulsoryVersion\":1,"
                + "\"recomAndroidAppUpdateMessage\":\"A faster app\"}");
        assertEquals("A faster app", ((TextView) update.findViewById(R.id.tv_message)).getText().toString());
        click(update.findViewById(R.id.button_cancel));
        assertTrue(update.isFinishing());

        final boolean[] asked = {false};
        // Running the check again straight after the dismissal must not call back; the test name
        // gives the quiet period as two days.
        new AccountController().checkAppVersion(app, prefs, (compulsory, version) -> asked[0] = true);
        // The sleep and idle give a reply time to arrive, so the flag stays false only if no
        // callback ran.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(asked[0]);
    }

    @Test
    public void aboutShowsTheVersionAndCashbackSuccessCloses() {
        ActivityAboutAlmevo about = start(ActivityAboutAlmevo.class, new Intent(app, ActivityAboutAlmevo.class));
        String text = ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString();
        // The text itself is the failure message, so the actual version line is shown when the
        // check fails.
        assertTrue(text, text.startsWith("Version "));

        ActivityCashbackSuccess cashback = start(ActivityCashbackSuccess.class, new Intent(app, ActivityCashbackSuccess.class));
        assertNotNull(cashback.findViewById(R.id.button_cashback_continue));
        click(cashback.findViewById(R.id.button_cashback_continue));
        // isFinishing after the tap shows that continue closes the cashback screen.
        assertTrue(cashback.isFinishing());
    }
}

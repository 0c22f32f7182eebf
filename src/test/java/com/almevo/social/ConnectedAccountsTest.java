/*
 * Tests the connected-accounts screen and the Facebook screen it opens. Before each test a user
 * record is put straight into the backend store. facebookLinked recreates a finished Facebook
 * sign-in: the SDK's current token, the display name under FBNAME in preferences, and a
 * facebook-connect request. openAccounts starts the accounts screen with a minimal USER profile.
 * One test unlinks a shown account and feeds the result back, and another unlinks an account the
 * server has already dropped. The last checks that Twitter and Instagram taps leave their rows
 * empty.
 */
package com.almevo.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.help.HelpTestBase;
import com.almevo.ui.activites.ActivityConnectFacebook;
import com.almevo.ui.activites.ActivityConnectedAccounts;
import com.facebook.AccessToken;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The connected-accounts screen shows the linked Facebook account and unlinks it; Twitter and
 * Instagram sign-in have no service here, so their rows stay unconnected.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectedAccountsTest extends HelpTestBase {

    @Before
    public void signedInUser() {
        // Only id and name are set, which is enough for the screens to find the user.
        JsonObject user = new JsonObject();
        user.addProperty("id", USER);
        user.addProperty("name", "Asha");
        backend.store.put("users", USER, user);
    }

    /** What Facebook's own sign-in leaves behind (its SDK's token), and the link the app then sent. */
    private void facebookLinked() throws Exception {
        // A token for Facebook user fb-42 under the app's own Facebook app id. The nulls leave
        // permissions, token source and expiry times unset.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", app.getString(R.string.facebook_app_id), "fb-42",
                null, null, null, null, null));
        prefs.saveValue("FBNAME", "Asha on Facebook");
        call("POST", "users/" + USER + "/facebook-connect", "{\"facebookId\":\"fb-42\",\"email\":\"asha@example.com\",\"accessToken\":\"fb-token\"}");
    }

    /** Opened as the profile menu opens it, with the user's profile. */
    private ActivityConnectedAccounts openAccounts() {
        return start(ActivityConnectedAccounts.class,
                new Intent(app, ActivityConnectedAccounts.class).putExtra("USER", "{\"id\":\"" + USER + "\"}"));
    }

    @Test
    public void linkedFacebookIsShownAndUnlinked() throws Exception {
        facebookLinked();
        ActivityConnectedAccounts accounts = openAccounts();
        TextView facebookValue = accounts.findViewById(R.id.facebook_connected_value);
        // The name shown is the one saved under FBNAME, and it appears after the screen's request
        // returns, hence the wait.
        waitFor(() -> "Asha on Facebook".contentEquals(facebookValue.getText()));

        click(accounts.findViewById(R.id.facebook));
        // The Facebook screen must be opened in mode 0 for this user.
        Intent manage = nextStarted(ActivityConnectFacebook.class);
        assertEquals(0, manage.getIntExtra("MODE", -1));
        assertEquals(USER, manage.getStringExtra("USERID"));

        ActivityConnectFacebook connect = start(ActivityConnectFacebook.class, manage);
        click(connect.findViewById(R.id.delink_fb));
        waitFor(connect::isFinishing);
        // Unlinking must both remove the server's record and clear the SDK's token.
        assertNull(backend.store.get("facebookAccounts", USER));
        assertNull(AccessToken.getCurrentAccessToken());
        Intent result = shadowOf(connect).getResultIntent();
        assertEquals("DISCONNECTED", result.getStringExtra("CONNECTED"));

        // Returning the DISCONNECTED result to the accounts screen must hide the Facebook value.
        shadowOf(accounts).receiveResult(manage, Activity.RESULT_OK, result);
        assertEquals(View.GONE, facebookValue.getVisibility());
    }

    @Test
    public void unlinkingAnAccountTheServerNoLongerHasStillSignsOut() throws Exception {
        facebookLinked();
        // The server forgets the link before the screen opens, so the unlink request finds no
        // account. The screen is still expected to finish, show the toast and clear the token.
        call("PUT", "users/" + USER + "/facebook-disconnect", "{}");
        ActivityConnectFacebook connect = start(ActivityConnectFacebook.class, new Intent(app, ActivityConnectFacebook.class)
                .putExtra("USERID", USER).putExtra("MODE", 0).putExtra("PAGE", "Connected Accounts"));
        click(connect.findViewById(R.id.delink_fb));
        waitFor(connect::isFinishing);
        assertEquals("No Facebook account is connected", ShadowToast.getTextOfLatestToast());
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void twitterAndInstagramSignInEndWithoutAnAccount() throws Exception {
        ActivityConnectedAccounts accounts = openAccounts();
        TextView twitterValue = accounts.findViewById(R.id.twitter_connected_value);
        // The tap is repeated on each poll until the error toast appears, so a first tap made
        // before the screen is ready does not fail the test.
        waitFor(() -> {
            click(accounts.findViewById(R.id.twitter));
            return "Error Connecting to Twitter".equals(ShadowToast.getTextOfLatestToast());
        });
        assertEquals("", twitterValue.getText().toString());
        click(accounts.findViewById(R.id.instagram));
        assertEquals("", ((TextView) accounts.findViewById(R.id.instagram_connected_value)).getText().toString());
        // Neither tap may start another screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}

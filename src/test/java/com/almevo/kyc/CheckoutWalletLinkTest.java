/*
 * Links a wallet from the checkout verification screen. open stores the mobile number in shared
 * preferences and grants SMS permissions before starting the screen. When the number is already
 * registered, the screen shows the OTP layout and the test feeds it the last SMS the backend sent.
 * Otherwise it shows a web view: the test requests the backend's sign-up page itself and hands the
 * callback URL from the response to the web view's client. Both paths must end with RESULT_OK and
 * a wallet record stored for SELLER.
 */
package com.almevo.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.shop.ShopTestBase;
import com.almevo.ui.activites.checkout.ActivityFreeChargeVerfication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Link the wallet from checkout, by OTP or through the wallet's web sign-up. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutWalletLinkTest extends ShopTestBase {

    static final String MOBILE = "9812345678";

    private ActivityFreeChargeVerfication open() {
        SharedPrefUtils.getInstance(app).saveValue("MobileNumber", MOBILE);
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        return start(ActivityFreeChargeVerfication.class, new Intent(app, ActivityFreeChargeVerfication.class));
    }

    @Test
    public void walletIsLinkedWithTheSmsOtp() throws Exception {
        // MOBILE is registered under another user first, and the test then expects the OTP layout
        // rather than the web view.
        signUpWallet("other-1", MOBILE);
        ActivityFreeChargeVerfication link = open();
        waitFor(() -> link.findViewById(R.id.top_lyt).getVisibility() == View.VISIBLE);
        // The code is read out of the SMS and verified.
        receiveSms(backend.store.outbox().get(backend.store.outbox().size() - 1).text);
        waitFor(link::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(link).getResultCode());
        assertEquals(MOBILE, backend.store.get("fcUsers", SELLER).get("mobileNumber").getAsString());
    }

    @Test
    public void newWalletIsMadeThroughTheWebSignUp() throws Exception {
        ActivityFreeChargeVerfication link = open();
        WebView web = link.findViewById(R.id.webview_lyt);
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        // The person fills the stand-in sign-up page; its last page sends the browser to the callback URL.
        String otpId = backend.store.all("fcOtps").get(0).get("otpId").getAsString();
        // Fetches the page over plain HTTP from the local backend on port 8089. The email's @ is
        // percent-encoded as %40.
        HttpURLConnection page = (HttpURLConnection) new URL("http://127.0.0.1:8089/fc/signup/create?otpId=" + otpId
                + "&email=buyer%40mail.example").openConnection();
        // The regex captures the text after url= up to the next double quote. After find, group 1
        // is the callback URL, and a page without that pattern makes group(1) throw
        // IllegalStateException.
        Matcher callback = Pattern.compile("url=([^\"]+)\"").matcher(new String(readAll(page.getInputStream()), StandardCharsets.UTF_8));
        callback.find();
        // Calling the client's shouldOverrideUrlLoading directly plays the browser navigating to
        // the callback, which the screen then handles.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, callback.group(1));
        waitFor(link::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(link).getResultCode());
        assertNotNull(backend.store.get("fcUsers", SELLER));
        // The wallet record is keyed by mobile number and holds the decoded email from the sign-up
        // query.
        assertEquals("buyer@mail.example", backend.store.get("fcWallets", MOBILE).get("email").getAsString());
    }
}

/*
 * Drives the wallet registration wizard. acceptTerms stores the mobile number, grants SMS
 * permissions, starts the wizard with isConnected false and accepts the terms. When the number is
 * already registered elsewhere, the wizard shows the OTP step. The test types the last four
 * characters of the newest SMS, fills business name, merchant name and pay tag, picks a business
 * domain and returns an address as a picker result, then proceeds to the completion fragment. A
 * wrong code stores no seller, and an unknown number goes to the web sign-up fragment.
 */
package com.almevo.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.shop.ShopTestBase;
import com.almevo.stubs.backend.Store;
import com.almevo.ui.activites.shop_setup.ActivityFreechargeRegister;
import com.almevo.ui.fragments.shop_setup.FragmentFreechargeComplete;
import com.almevo.ui.fragments.shop_setup.FragmentFreechargeSigup;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The wallet registration wizard (terms, OTP, merchant details, completion; or web sign-up). */
@RunWith(RobolectricTestRunner.class)
public class WalletRegistrationTest extends ShopTestBase {

    static final String MOBILE = "9876543210";

    private ActivityFreechargeRegister acceptTerms() throws Exception {
        SharedPrefUtils.getInstance(app).saveValue("MobileNumber", MOBILE);
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        ActivityFreechargeRegister wizard = start(ActivityFreechargeRegister.class,
                new Intent(app, ActivityFreechargeRegister.class).putExtra("isConnected", false));
        // The proceed click accepts the terms; which step follows depends on whether MOBILE is
        // already registered.
        click(wizard, R.id.button_proceed);
        return wizard;
    }

    @Test
    public void otpThenMerchantDetailsCompleteTheWallet() throws Exception {
        signUpWallet("other-1", MOBILE);
        ActivityFreechargeRegister wizard = acceptTerms();
        waitFor(() -> wizard.findViewById(R.id.top_lyt) != null && wizard.findViewById(R.id.top_lyt).getVisibility() == View.VISIBLE);
        List<Store.Sms> sms = backend.store.outbox();
        String text = sms.get(sms.size() - 1).text;
        assertEquals(MOBILE, sms.get(sms.size() - 1).mobile);
        // The code is taken as the last four characters of the SMS text; for example, a text
        // ending in 4821 is typed as 4821.
        type(wizard, R.id.input_otp, text.substring(text.length() - 4));
        click(wizard, R.id.button_verify);
        waitFor(() -> wizard.findViewById(R.id.input_business_name) != null);

        type(wizard, R.id.input_business_name, "Kavya Crafts");
        type(wizard, R.id.input_merchant_name, "Kavya Rao");
        type(wizard, R.id.input_pay_tag, "kavyacrafts");
        click(wizard, R.id.button_business_domain);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        // Picks row 1 of the business domain list dialog once it and its list exist.
        pickInDialog(1);
        JsonObject address = call("POST", "users/" + SELLER + "/addresses", SELLER, "{\"name\":\"Kavya Rao\","
                + "\"street\":\"12 MG Road\",\"city\":\"Pune\",\"state\":\"Maharashtra\",\"pin\":\"411001\",\"phone\":\"" + MOBILE + "\"}");
        // httpStatus is dropped from the call result before the address is handed back as the
        // picker's result.
        address.remove("httpStatus");
        click(wizard, R.id.select_address_lyt);
        // The wizard never receives the picker's result on its own, so the address is delivered by
        // hand to the intent it started.
        shadowOf(wizard).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("ADDRESS", address.toString()));
        click(wizard, R.id.button_proceed);
        // The seller is read only after the completion fragment replaces the details step.
        waitFor(() -> wizard.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentFreechargeComplete);

        JsonObject seller = backend.store.get("fcSellers", SELLER);
        assertEquals(MOBILE, seller.get("mobileNumber").getAsString());
        assertEquals("kavyacrafts", seller.get("paytag").getAsString());
        // No KYC yet: the limit upgrade is offered.
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.lyt_upgrade_limit).getVisibility());
    }

    @Test
    public void wrongOtpConnectsNothing() throws Exception {
        signUpWallet("other-1", MOBILE);
        ActivityFreechargeRegister wizard = acceptTerms();
        waitFor(() -> wizard.findViewById(R.id.top_lyt) != null && wizard.findViewById(R.id.top_lyt).getVisibility() == View.VISIBLE);
        String text = backend.store.outbox().get(backend.store.outbox().size() - 1).text;
        // Chooses a code that can never match the one sent: a text ending 0000 gets 1111, and any
        // other ending gets 0000.
        String wrong = text.endsWith("0000") ? "1111" : "0000";
        type(wizard, R.id.input_otp, wrong);
        click(wizard, R.id.button_verify);
        // settle lets the verify request finish, so an accepted code would already show as a
        // stored seller.
        settle();

        assertNull(backend.store.get("fcSellers", SELLER));
    }

    @Test
    public void newNumberGoesToTheWebSignUp() throws Exception {
        ActivityFreechargeRegister wizard = acceptTerms();
        waitFor(() -> wizard.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentFreechargeSigup);
        // generateOtp's redirect URL must end with fc/signup, the web sign-up path.
        assertTrue(wizard.generateOtp.getRedirectUrl().endsWith("fc/signup"));
        receiveSms("Your FreeCharge OTP is 1234"); // the OTP step is gone: nothing reads it
    }
}

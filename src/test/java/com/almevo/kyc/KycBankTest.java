/*
 * Covers the bank step that gates KYC and the separate add-bank-account screen. On the upgrade
 * screen the KYC entry stays disabled until the bank form saves an account and its result is
 * delivered back. That form is started with request code 4, and the KYC screen is then started
 * with code 23. bankForm starts the bank form with a given intent and types an account number and
 * IFSC, leaving the bank name unpicked for each test to decide. The other tests check that nothing
 * is stored without a bank name, or when the two typed account numbers differ.
 */
package com.almevo.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.almevo.R;
import com.almevo.shop.ShopTestBase;
import com.almevo.ui.activites.kyc.ActivityBankDetailForm;
import com.almevo.ui.activites.kyc.ActivityKYC;
import com.almevo.ui.activites.kyc.ActivityUpgradeLimit;
import com.almevo.ui.activites.shop_setup.ActivityAddBankAccount;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Raise the wallet limit, bank details first; add a bank account. */
@RunWith(RobolectricTestRunner.class)
public class KycBankTest extends ShopTestBase {

    private ActivityBankDetailForm bankForm(Intent intent) throws Exception {
        ActivityBankDetailForm form = start(ActivityBankDetailForm.class, intent);
        // Only the two text fields are filled; the bank-name picker is left untouched here.
        type(form, R.id.edt_bank_account_number, "123456789012");
        type(form, R.id.edt_proof_ifsc_code, "HDFC0001234");
        return form;
    }

    @Test
    public void bankDetailsUnlockKycOnTheUpgradeScreen() throws Exception {
        signUpWallet(SELLER, "9876543210");
        ActivityUpgradeLimit upgrade = start(ActivityUpgradeLimit.class, new Intent(app, ActivityUpgradeLimit.class));
        assertFalse(upgrade.findViewById(R.id.lyt_add_kyc).isEnabled());
        click(upgrade, R.id.lyt_add_bank_details);
        ShadowActivity.IntentForResult toBank = shadowOf(upgrade).getNextStartedActivityForResult();
        assertEquals(4, toBank.requestCode);

        ActivityBankDetailForm form = bankForm(toBank.intent);
        // Waits until the backend holds a seller record for SELLER before the bank name is picked
        // and the form saved.
        waitFor(() -> backend.store.get("fcSellers", SELLER) != null);
        // Option 3 of the bank-name picker is expected to be the bank name asserted below.
        pickOption(form.findViewById(R.id.hint_text_error_bank_name), 3);
        click(form, R.id.save_and_submit);
        waitFor(form::isFinishing);

        JsonObject bank = backend.store.get("fcSellers", SELLER).getAsJsonObject("bankAccount");
        assertEquals("123456789012", bank.get("accountNumber").getAsString());
        assertEquals("HDFC Bank", bank.get("bankName").getAsString());
        // The form's result intent is handed to the upgrade screen by hand, since the two screens
        // were started separately. The KYC entry is enabled only after this result arrives.
        shadowOf(upgrade).receiveResult(toBank.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(upgrade.findViewById(R.id.lyt_add_kyc).isEnabled());
        click(upgrade, R.id.lyt_add_kyc);
        ShadowActivity.IntentForResult toKyc = shadowOf(upgrade).getNextStartedActivityForResult();
        assertEquals(ActivityKYC.class.getName(), toKyc.intent.getComponent().getClassName());
        assertEquals(23, toKyc.requestCode);
    }

    @Test
    public void bankNameMustBePicked() throws Exception {
        signUpWallet(SELLER, "9876543210");
        ActivityBankDetailForm form = bankForm(new Intent(app, ActivityBankDetailForm.class));
        click(form, R.id.save_and_submit);
        // settle lets pending work run, so a save that had been sent would already be in the
        // store.
        settle();

        // The seller record exists but has no bankAccount, because the form refused to save
        // without a bank name.
        assertNull(backend.store.get("fcSellers", SELLER).get("bankAccount"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void bankAccountIsAddedWhenBothNumbersMatch() throws Exception {
        ActivityAddBankAccount add = start(ActivityAddBankAccount.class, new Intent(app, ActivityAddBankAccount.class));
        type(add, R.id.input_account_name, "Kavya Rao");
        type(add, R.id.input_account_number, "123456789012");
        // The re-entered number differs in its last digit, so the first Done must store nothing.
        type(add, R.id.input_reenter_account_number, "123456789013");
        type(add, R.id.input_ifsc, "HDFC0001234");
        click(add, R.id.top_done_button);
        settle();
        assertNull(backend.store.get("bankDetails", SELLER));

        // Once the re-entered number matches, the same Done click saves and the stored IFSC is
        // checked.
        type(add, R.id.input_reenter_account_number, "123456789012");
        click(add, R.id.top_done_button);
        waitFor(() -> backend.store.get("bankDetails", SELLER) != null);
        assertEquals("HDFC0001234", backend.store.get("bankDetails", SELLER).get("ifsc").getAsString());
    }
}

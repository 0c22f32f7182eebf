/*
 * Walks from the wallet account screen through the limit upgrade's bank step to the KYC form,
 * fills it in, and checks the documents the backend stores. fillKyc seeds the wallet, seller
 * details, bank details and an address through direct backend calls. It then opens the account
 * screen, follows its upgrade entry, and builds the started upgrade activity with a controller so
 * it can be recreated. After proceeding past the bank step, it picks the first option in each
 * document picker, types the ID number, feeds five photos through onActivityResult and delivers
 * the address as a picker result. The tests expect five documents and the address after
 * submitting, the same after a recreation, and nothing stored for an empty ID number.
 */
package com.almevo.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.almevo.R;
import com.almevo.shop.ShopTestBase;
import com.almevo.start.TestDevice;
import com.almevo.ui.activites.shop_setup.ActivitySelectFreeChargeAddress;
import com.almevo.ui.activites.shop_setup.ActivityUpdateFreechargeAccount;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** From the wallet account's limit upgrade, past the bank step, submit the documents (type, number, photos, address). */
@RunWith(RobolectricTestRunner.class)
public class KycSubmitTest extends ShopTestBase {

    /** The upgrade's KYC form, reached from the wallet account, with every document type picked, a photo for each and an address. */
    private ActivityUpgradeFreeCharge fillKyc(String idNumber) throws Exception {
        // Same flow with no recreation.
        return fillKyc(idNumber, false);
    }

    /** The same, with the phone turned (the screen recreated) once the KYC step shows when turned is true. */
    private ActivityUpgradeFreeCharge fillKyc(String idNumber, boolean turned) throws Exception {
        signUpWallet(SELLER, "9876543210");
        // Two separate POSTs to the seller endpoint, first the merchant details and then the bank
        // details, so the bank step can be proceeded past below.
        call("POST", "fc/users/" + SELLER + "/seller", SELLER, "{\"shopName\":\"Kavya Crafts\",\"merchantName\":\"Kavya Rao\","
                + "\"paytag\":\"kavyacrafts\",\"businessCategory\":\"APPAREL\"}");
        call("POST", "fc/users/" + SELLER + "/seller", SELLER, "{\"bankAccountDetailsDTO\":{\"accountNumber\":\"123456789012\","
                + "\"IFSCCode\":\"HDFC0001234\",\"bankName\":\"HDFC Bank\"}}");
        // The created address as the backend returned it is kept and later handed back as the
        // picked address.
        JsonObject address = call("POST", "users/" + SELLER + "/addresses", SELLER, "{\"name\":\"Kavya Rao\","
                + "\"street\":\"12 MG Road\",\"city\":\"Pune\",\"state\":\"Maharashtra\",\"pin\":\"411001\",\"phone\":\"9876543210\"}");
        ActivityUpdateFreechargeAccount account = start(ActivityUpdateFreechargeAccount.class, new Intent(app, ActivityUpdateFreechargeAccount.class));
        waitFor(() -> account.findViewById(R.id.lyt_upgrade_limit).isShown()); // no KYC yet: the upgrade is offered
        click(account, R.id.lyt_upgrade_limit);
        waitFor(() -> peekNext() != null);
        // Building from the started intent through a controller, instead of start, keeps the
        // controller so recreate can be called on it later.
        ActivityController<ActivityUpgradeFreeCharge> screen = Robolectric.buildActivity(ActivityUpgradeFreeCharge.class, shadowOf(app).getNextStartedActivity()).setup();
        ActivityUpgradeFreeCharge bank = screen.get();
        waitFor(() -> bank.findViewById(R.id.button_proceed_bank_details).isEnabled());
        click(bank, R.id.button_proceed_bank_details);
        // submit_kyc exists only once the KYC step shows in the same activity, so a non-null
        // lookup marks the step change.
        waitFor(() -> bank.findViewById(R.id.submit_kyc) != null);
        // recreate destroys and rebuilds the activity as a rotation does, and screen.get() then
        // returns the new instance. Every later lookup therefore goes through kyc, not bank.
        if (turned) screen.recreate();
        ActivityUpgradeFreeCharge kyc = screen.get();
        settle();
        pickOption(kyc.findViewById(R.id.hint_text_error_id_proof), 0);
        type(kyc, R.id.edt_proof_id_number, idNumber);
        pickOption(kyc.findViewById(R.id.hint_text_error_address_proof_1), 0);
        pickOption(kyc.findViewById(R.id.hint_text_error_address_proof_2), 0);
        pickOption(kyc.findViewById(R.id.hint_text_error_bank_proof), 0);
        // Each photo comes back from the crop screen (request 90) with the widget's mode; 5 is the merchant's photograph.
        for (int mode = 1; mode <= 5; mode++) {
            // Each photo is a real 40 by 30 JPEG written to the cache directory, so the form
            // receives a path to a readable image.
            File photo = new File(app.getCacheDir(), "proof" + mode + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            // Request 90 with INTENT_KEY_IS_KYC_MODE from 1 to 5 routes each file to a different
            // document slot.
            shadowOf(kyc).callOnActivityResult(90, Activity.RESULT_OK, new Intent()
                    .putExtra("INTENT_KEY_IS_KYC_MODE", mode).putExtra("INTENT_KEY_ON_RESULT_URI", photo.getPath()));
        }
        click(kyc, R.id.tv_select_address);
        // peekNext checks the address picker was requested without consuming it;
        // getNextStartedActivity below then takes that intent.
        assertEquals(ActivitySelectFreeChargeAddress.class.getName(), peekNext().getComponent().getClassName());
        // httpStatus is removed from the call result, so the address passed back carries only the
        // record's own fields.
        address.remove("httpStatus");
        shadowOf(kyc).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("ADDRESS", address.toString()));
        return kyc;
    }

    @Test
    public void documentsAreUploadedAndTheUpgradeCloses() throws Exception {
        ActivityUpgradeFreeCharge kyc = fillKyc("ABCDE1234F");
        click(kyc, R.id.submit_kyc);
        // Waits for both the stored KYC record and the done button in the upload dialog, so the
        // click below lands on a shown button.
        waitFor(() -> backend.store.get("kyc", SELLER) != null && ShadowDialog.getLatestDialog().findViewById(R.id.button_kyc_upload_done).isShown());
        TestDevice.click(ShadowDialog.getLatestDialog().findViewById(R.id.button_kyc_upload_done));
        waitFor(kyc::isFinishing);

        JsonArray docs = backend.store.get("kyc", SELLER).getAsJsonArray("documents");
        assertEquals(5, docs.size());
        // Document 1 is expected to hold the typed ID number with the type picked as option 0 of
        // the ID-proof picker.
        assertEquals("ABCDE1234F", docs.get(1).getAsJsonObject().get("documentId").getAsString());
        assertEquals("PAN Card", docs.get(1).getAsJsonObject().get("docType").getAsString());
        assertEquals("Pune", backend.store.get("kyc", SELLER).getAsJsonObject("address").get("city").getAsString());
        ActivityUpdateFreechargeAccount account = start(ActivityUpdateFreechargeAccount.class, new Intent(app, ActivityUpdateFreechargeAccount.class));
        // Reopening the account screen reads the new KYC state back from the backend and shows it
        // as pending.
        waitFor(() -> "KYC Pending".equals(WalletAccountTest.text(account, R.id.tv_kyc_status)));
    }

    /** After a turn on the KYC step the photos picked still reach the form, so the documents are uploaded. */
    @Test
    public void documentsPickedAfterATurnAreUploaded() throws Exception {
        ActivityUpgradeFreeCharge kyc = fillKyc("ABCDE1234F", true);
        click(kyc, R.id.submit_kyc);
        waitFor(() -> backend.store.get("kyc", SELLER) != null);

        assertEquals(5, backend.store.get("kyc", SELLER).getAsJsonArray("documents").size());
    }

    @Test
    public void emptyIdNumberIsNotSubmitted() throws Exception {
        // The ID number is left empty while every other field is filled, so only that check can
        // keep the submit back.
        ActivityUpgradeFreeCharge kyc = fillKyc("");
        click(kyc, R.id.submit_kyc);
        settle();

        assertNull(backend.store.get("kyc", SELLER));
    }
}

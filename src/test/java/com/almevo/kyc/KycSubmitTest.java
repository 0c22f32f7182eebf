package com.almevo.kyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.almevo.R;
import com.almevo.shop.ShopTestBase;
import com.almevo.ui.activites.kyc.ActivityKYC;
import com.almevo.ui.activites.kyc.ActivityUpgradeLimitSuccess;
import com.almevo.ui.activites.shop_setup.ActivitySelectFreeChargeAddress;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** KYC job 3: submit the documents (type, number, photos, address); the success screen. */
@RunWith(RobolectricTestRunner.class)
public class KycSubmitTest extends ShopTestBase {

    /** The KYC form with every document type picked, a photo for each, and an address from the picker. */
    private ActivityKYC fillKyc(String idNumber) throws Exception {
        signUpWallet(SELLER, "9876543210");
        JsonObject address = call("POST", "users/" + SELLER + "/addresses", SELLER, "{\"name\":\"Kavya Rao\","
                + "\"street\":\"12 MG Road\",\"city\":\"Pune\",\"state\":\"Maharashtra\",\"pin\":\"411001\",\"phone\":\"9876543210\"}");
        ActivityKYC kyc = start(ActivityKYC.class, new Intent(app, ActivityKYC.class));
        settle();
        pickOption(kyc.findViewById(R.id.hint_text_error_id_proof), 0);
        type(kyc, R.id.edt_proof_id_number, idNumber);
        pickOption(kyc.findViewById(R.id.hint_text_error_address_proof_1), 0);
        pickOption(kyc.findViewById(R.id.hint_text_error_address_proof_2), 0);
        pickOption(kyc.findViewById(R.id.hint_text_error_bank_proof), 0);
        // Each photo comes back from the crop screen (request 90) with the widget's mode.
        for (int mode = 1; mode <= 4; mode++) {
            File photo = new File(app.getCacheDir(), "proof" + mode + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            shadowOf(kyc).callOnActivityResult(90, Activity.RESULT_OK, new Intent()
                    .putExtra("INTENT_KEY_IS_KYC_MODE", mode).putExtra("INTENT_KEY_ON_RESULT_URI", photo.getPath()));
        }
        click(kyc, R.id.tv_select_address);
        assertEquals(ActivitySelectFreeChargeAddress.class.getName(), peekNext().getComponent().getClassName());
        address.remove("httpStatus");
        shadowOf(kyc).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("ADDRESS", address.toString()));
        return kyc;
    }

    @Test
    public void documentsAreUploadedAndSuccessOpens() throws Exception {
        ActivityKYC kyc = fillKyc("ABCDE1234F");
        click(kyc, R.id.submit_kyc);
        waitFor(() -> peekNext() != null);

        assertEquals(ActivityUpgradeLimitSuccess.class.getName(), peekNext().getComponent().getClassName());
        JsonArray docs = backend.store.get("kyc", SELLER).getAsJsonArray("documents");
        assertEquals(4, docs.size());
        assertEquals("ABCDE1234F", docs.get(0).getAsJsonObject().get("documentId").getAsString());
        assertEquals("PAN Card", docs.get(0).getAsJsonObject().get("docType").getAsString());
        assertEquals("Pune", backend.store.get("kyc", SELLER).getAsJsonObject("address").get("city").getAsString());
    }

    @Test
    public void emptyIdNumberIsNotSubmitted() throws Exception {
        ActivityKYC kyc = fillKyc("");
        click(kyc, R.id.submit_kyc);
        settle();

        assertNull(backend.store.get("kyc", SELLER));
        assertNull(peekNext());
    }
}

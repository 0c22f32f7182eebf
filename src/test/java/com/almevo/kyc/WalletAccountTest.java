/*
 * Checks the wallet seller account screen and its edit form against backend data. After the seller
 * is created, the account screen loads the pay tag and mobile number. Its edit button starts the
 * edit form for a result with code 987, and the test starts that form with the same intent. Saving
 * a changed merchant name updates the stored seller and finishes with RESULT_OK. Without seller
 * details the form still opens, with an empty business domain. The last test opens the advantages
 * page and follows its link to an article screen.
 */
package com.almevo.kyc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.shop.ShopTestBase;
import com.almevo.ui.activites.shop_setup.ActivityAboutFreecharge;
import com.almevo.ui.activites.shop_setup.ActivityFCPlusEdit;
import com.almevo.ui.activites.shop_setup.ActivityUpdateFreechargeAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The wallet seller account, editing its merchant details, the advantages page. */
@RunWith(RobolectricTestRunner.class)
public class WalletAccountTest extends ShopTestBase {

    /**
     * Reads a TextView's text as a String. KycSubmitTest also uses it, so it is package-visible.
     * An id that is not a TextView throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void accountShowsTheMerchantAndEditsAreSaved() throws Exception {
        signUpWallet(SELLER, "9876543210");
        call("POST", "fc/users/" + SELLER + "/seller", SELLER, "{\"shopName\":\"Kavya Crafts\",\"merchantName\":\"Kavya Rao\","
                + "\"paytag\":\"kavyacrafts\",\"businessCategory\":\"APPAREL\",\"address\":{\"name\":\"Kavya Rao\","
                + "\"street\":\"12 MG Road\",\"city\":\"Pune\",\"state\":\"Maharashtra\",\"pin\":\"411001\",\"phone\":\"9876543210\"}}");

        ActivityUpdateFreechargeAccount account = start(ActivityUpdateFreechargeAccount.class,
                new Intent(app, ActivityUpdateFreechargeAccount.class));
        // The account loads asynchronously; waiting for the pay tag first means the mobile number
        // below is already filled.
        waitFor(() -> "kavyacrafts".equals(text(account, R.id.tv_pay_tag)));
        assertEquals("9876543210", text(account, R.id.tv_mobile_number));
        click(account, R.id.button_edit_deatils);
        ShadowActivity.IntentForResult toEdit = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(987, toEdit.requestCode);

        ActivityFCPlusEdit edit = start(ActivityFCPlusEdit.class, toEdit.intent);
        // Waits for both the prefilled name and the visible proceed button, so the new name is
        // typed only after the form has filled itself.
        waitFor(() -> "Kavya Rao".equals(text(edit, R.id.input_merchant_name))
                && edit.findViewById(R.id.button_proceed).getVisibility() == android.view.View.VISIBLE);
        type(edit, R.id.input_merchant_name, "Kavya S Rao");
        click(edit, R.id.button_proceed);
        waitFor(edit::isFinishing);

        assertEquals("Kavya S Rao", backend.store.get("fcSellers", SELLER).get("merchantName").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void walletWithoutMerchantDetailsOpensItsAccountAndEditForm() throws Exception {
        signUpWallet(SELLER, "9876543210");

        ActivityUpdateFreechargeAccount account = start(ActivityUpdateFreechargeAccount.class,
                new Intent(app, ActivityUpdateFreechargeAccount.class));
        waitFor(() -> "9876543210".equals(text(account, R.id.tv_mobile_number)));
        click(account, R.id.button_edit_deatils);

        ActivityFCPlusEdit edit = start(ActivityFCPlusEdit.class, shadowOf(account).getNextStartedActivityForResult().intent);
        waitFor(() -> edit.findViewById(R.id.button_proceed).getVisibility() == android.view.View.VISIBLE);
        // No business category was stored for this wallet, so the domain field stays empty.
        assertEquals("", text(edit, R.id.tv_business_domain));
    }

    @Test
    public void advantagesPageOpens() {
        ActivityAboutFreecharge about = start(ActivityAboutFreecharge.class, new Intent(app, ActivityAboutFreecharge.class));
        assertEquals("FreeCharge Advantages", text(about, R.id.text_heade_title));
        click(about, R.id.buyer_linl_tv);
        // peekNext reads the started intent without consuming it, which is enough to check the
        // target class.
        assertEquals(com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail.class.getName(), peekNext().getComponent().getClassName());
    }
}

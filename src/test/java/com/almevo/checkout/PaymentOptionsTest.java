/*
 * Drives the checkout screen through its address step into payment under three seller payment
 * setups, each set by a different pair of flags to sellerPayments, and checks where each leads.
 * The helper toPayment opens the checkout for a product, waits until exactly one address row has
 * loaded, then taps that row and proceed. Each test reads its outcome from the backend's store and
 * from the screens, toasts and dialogs the app produces.
 */
package com.almevo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.ui.activites.checkout.ActivityAddMoney;
import com.almevo.ui.activites.checkout.ActivityCheckout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying with the wallet (a shortfall opens the top-up, which comes back unpaid) or by card (unpaid), no payment method. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOptionsTest extends CheckoutTestBase {

    /**
     * Returns the checkout after the address step. The wait for exactly one row keeps the click
     * from landing before the adapter is filled, and a second stored address would make it time
     * out.
     */
    private ActivityCheckout toPayment(String productId) throws Exception {
        ActivityCheckout checkout = openCheckout(productId);
        android.support.v7.widget.RecyclerView addresses = checkout.findViewById(R.id.recyclerView);
        waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getItemCount() == 1);
        clickRow(addresses, 0, R.id.address_layout);
        tap(checkout, R.id.proceed_b);
        return checkout;
    }

    @Test
    public void walletShortfallOpensTopUpWhichAnswersUnpaid() throws Exception {
        String productId = sellerProductAndBuyerAddress();
        sellerPayments(false, true);
        // Set before payment is reached, so the checkout finds an entry for the buyer under
        // fcUsers.
        backend.store.put("fcUsers", BUYER, new JsonObject()); // the buyer's FreeCharge wallet is connected
        ActivityCheckout checkout = toPayment(productId);
        // The proceed button is also shown before the payment step, so the wait holds off until
        // its label starts with "Pay".
        waitFor(() -> checkout.findViewById(R.id.button_proceed).isShown()
                && ((android.widget.TextView) checkout.findViewById(R.id.button_proceed)).getText().toString().startsWith("Pay"));
        tap(checkout, R.id.button_proceed);
        waitFor(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);

        // nextStarted checks the recorded intent's class. The amount is a double extra, so it is
        // compared within 0.01.
        Intent topUp = nextStarted(ActivityAddMoney.class);
        assertEquals(500.0, topUp.getDoubleExtra("AMOUNT", 0), 0.01);
        // Robolectric only records started intents, so the top-up screen is built by hand from the
        // recorded one.
        ActivityAddMoney addMoney = start(ActivityAddMoney.class, topUp);
        tap(addMoney, R.id.button_add_money);
        // Waits for both the stored request and a toast, since the assertions below read each.
        waitFor(() -> backend.store.all("addMoneyRequests").size() == 1 && ShadowToast.getLatestToast() != null);

        // An unpaid top-up keeps the screen open, creates no order and writes no wallet record for
        // the buyer.
        assertEquals("UNPAID", backend.store.all("addMoneyRequests").get(0).get("status").getAsString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not completed"));
        assertFalse(addMoney.isFinishing());
        assertEquals(0, backend.store.all("orders").size());
        assertTrue(backend.store.get("wallets", BUYER) == null);
    }

    @Test
    public void cardIsOfferedByTheSellersOnlinePaymentAndLeavesTheOrderUnpaid() throws Exception {
        String productId = sellerProductAndBuyerAddress();
        sellerPayments(true, true);
        // Unlike the other two tests, this one calls startApp before opening the checkout.
        startApp();
        ActivityCheckout checkout = openCheckout(productId);
        // Reuses the three-step checkout from CheckoutTest, picking the card layout as the payment
        // choice.
        CheckoutTest.checkoutInThreeSteps(checkout, R.id.credit_card_lyt);
        waitFor(() -> backend.store.all("orders").size() == 1);

        JsonObject order = backend.store.all("orders").get(0);
        // The card order is stored with vendor type MOJO and stays UNPAID.
        assertEquals("MOJO", order.getAsJsonObject("orderPaymentDetails").get("vendorType").getAsString());
        assertEquals("UNPAID", order.get("paymentStatus").getAsString());
    }

    @Test
    public void noPaymentMethodOffersAChatWithTheSeller() throws Exception {
        String productId = sellerProductAndBuyerAddress();
        sellerPayments(false, false);
        // The returned checkout is not needed here; only the dialog it opens is checked.
        toPayment(productId);
        // the no-payment dialog, once the progress dialog before it has gone
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.chat) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog, R.id.chat);
        // Tapping chat starts the chat screen aimed at the seller.
        Intent chat = nextStarted(ActivityChat4.class);
        assertEquals(SELLER, chat.getStringExtra("KEY_INTENT_TARGET_USER_ID"));
    }
}

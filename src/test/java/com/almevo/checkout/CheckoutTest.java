/*
 * Drives the checkout screen under Robolectric against the in-process backend set up by
 * CheckoutTestBase. A seller's Rs 500 product and the buyer's single saved address are created
 * first. The tests then tap through the address, payment and summary steps and check the order,
 * coupon and follow records the backend stores. The static checkoutInThreeSteps walks the whole
 * flow so other tests can place an order the same way. Each wait goes through waitFor, which runs
 * the main looper between checks so taps and replies are handled before the store is read.
 */
package com.almevo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.ui.activites.checkout.ActivityCheckout;
import com.almevo.ui.activites.checkout.ActivityCheckoutReciept;
import com.almevo.ui.activites.shop_setup.ActivityAddNewAddress;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Check out a product with cash on delivery, with and without a coupon; the address step. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends CheckoutTestBase {

    /** Picks the buyer's address, goes on to payment, and waits until the payment options are shown. */
    private void toPaymentStep(ActivityCheckout checkout) throws Exception {
        RecyclerView addresses = checkout.findViewById(R.id.recyclerView);
        // The list fills once the address request returns. Exactly one row is expected because
        // sellerProductAndBuyerAddress saves one address, so a second saved address would make
        // this wait time out.
        waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getItemCount() == 1);
        // clickRow lays the list out first so row 0 has a view holder. Tapping its address layout
        // selects the address, which proceed needs; without a selection a toast asks for one, as
        // the last test checks.
        clickRow(addresses, 0, R.id.address_layout);
        tap(checkout, R.id.proceed_b);
        // button_proceed belongs to a later step, so seeing it shown proves the step change was
        // rendered. findViewById returns null until that layout exists, hence the null check.
        waitFor(() -> checkout.findViewById(R.id.button_proceed) != null && checkout.findViewById(R.id.button_proceed).isShown());
    }

    /** The three-step checkout the app's config picks: address, payment (the given option), summary; places the order. */
    static void checkoutInThreeSteps(ActivityCheckout checkout, int paymentOption) throws Exception {
        RecyclerView addresses = checkout.findViewById(R.id.recyclerView);
        waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getItemCount() == 1);
        clickRow(addresses, 0, R.id.address_layout);
        tap(checkout, R.id.proceed_b);
        // Waits for the requested option's own view, not a shared button, so the step is known to
        // have rendered the option under test.
        waitFor(() -> checkout.findViewById(paymentOption) != null && checkout.findViewById(paymentOption).isShown());
        // an option takes a tap once the shop's payment preferences have come in: tap until its mark shows it chosen
        ImageView mark = checkout.findViewById(paymentOption == R.id.cash_on_delivery_lyt ? R.id.cash_on_delivery_select_iv : R.id.credit_card_select_iv);
        // Each poll taps again before checking, so the loop ends on the first poll after the
        // option accepts a tap. The drawable's source resource is read through Robolectric's
        // shadow.
        waitFor(() -> {
            tap(checkout, paymentOption);
            return shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.x_icon_checkout8;
        });
        // The second proceed moves from payment to the summary, whose button_proceed places the
        // order.
        tap(checkout, R.id.proceed_b);
        waitFor(() -> checkout.findViewById(R.id.button_proceed) != null && checkout.findViewById(R.id.button_proceed).isShown());
        tap(checkout, R.id.button_proceed);
    }

    @Test
    public void buyerPlacesCashOnDeliveryOrderAndFollowsSeller() throws Exception {
        String productId = sellerProductAndBuyerAddress();
        // With a courier charge of 40 on the Rs 500 product, the expected total is 500 + 40 = 540,
        // as asserted below.
        sellerDelivery(40);
        // startApp runs before checkout so the fetched config selects the three-step flow that
        // checkoutInThreeSteps walks.
        startApp();
        ActivityCheckout checkout = openCheckout(productId);
        checkoutInThreeSteps(checkout, R.id.cash_on_delivery_lyt);
        // Waits for both the stored order and the screen finishing, so the receipt Intent has
        // already been started when nextStarted reads it.
        waitFor(() -> backend.store.all("orders").size() == 1 && checkout.isFinishing());

        JsonObject order = backend.store.all("orders").get(0);
        assertEquals("PLACED", order.get("status").getAsString());
        assertEquals("COD", order.get("paymentMode").getAsString());
        assertEquals(BUYER, order.get("buyerId").getAsString());
        // The order stores the address as text, so the saved address's PIN is matched as a
        // substring.
        assertTrue(order.get("address").getAsString().contains("411001"));
        assertEquals(540.0, order.get("totalPrice").getAsDouble(), 0.01); // the seller's courier charge included

        // nextStarted fails unless the next started Intent targets the receipt screen.
        Intent receipt = nextStarted(ActivityCheckoutReciept.class);
        assertEquals(SELLER, receipt.getStringExtra("SELLERID"));
        ActivityCheckoutReciept screen = start(ActivityCheckoutReciept.class, receipt);
        waitFor(() -> screen.findViewById(R.id.promoteButton).isShown()); // the details slide in after 500 ms
        tap(screen, R.id.promoteButton);
        // Follows are stored under the key buyer:seller, so finding this record shows the tap
        // reached the backend as this buyer following this seller.
        waitFor(() -> backend.store.get("follows", BUYER + ":" + SELLER) != null);
    }

    @Test
    public void couponAppliedAtCheckoutLowersThePriceAndIsUsedByTheOrder() throws Exception {
        String productId = sellerProductAndBuyerAddress();
        // The coupon takes a flat 50 off any product of this seller. No courier charge is set in
        // this test, so the total goes from 500 to 450 once the coupon is applied.
        call("POST", "coupons", SELLER, "{\"code\":\"SAVE50NOW\",\"sellerId\":\"" + SELLER + "\",\"action\":\"VALUE\",\"actionValue\":50,"
                + "\"maxAllowdPerCoupon\":10,\"maxAllowdPerUser\":\"1\",\"isActive\":true,\"isPublic\":true,"
                + "\"couponRuleVaues\":[{\"ruleType\":\"ALL_PRODUCT\"}]}");
        // the app's start fetches its config: it turns coupons on, and checkout takes three steps
        startApp();
        ActivityCheckout checkout = openCheckout(productId);
        RecyclerView addresses = checkout.findViewById(R.id.recyclerView);
        waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getItemCount() == 1);
        clickRow(addresses, 0, R.id.address_layout);
        tap(checkout, R.id.proceed_b);
        // the payment options are loaded once the wallet row says this shop takes no wallet payment
        waitFor(() -> checkout.findViewById(R.id.tv_freecharge_hint) != null && checkout.findViewById(R.id.tv_freecharge_hint).isShown());
        // Unlike checkoutInThreeSteps, this taps cash on delivery just once and relies on the wait
        // above to know the preferences are loaded.
        tap(checkout, R.id.cash_on_delivery_lyt);
        tap(checkout, R.id.proceed_b);
        waitFor(() -> checkout.findViewById(R.id.button_proceed) != null && checkout.findViewById(R.id.button_proceed).isShown());
        // The seller's public coupon for this product is offered on the page.
        android.view.ViewGroup offered = checkout.findViewById(R.id.all_coupons_lyt);
        // Only one coupon exists, so exactly one offered row is expected.
        waitFor(() -> offered.getChildCount() == 1);
        assertEquals("SAVE50NOW", ((TextView) offered.getChildAt(0).findViewById(R.id.tv_copon_name)).getText().toString());
        TextView total = checkout.findViewById(R.id.tv_total_price1);
        EditText code = checkout.findViewById(R.id.et_coupon_num);

        // A code the seller never made is refused, with the stand-in's reason.
        code.setText("NOSUCHCODE");
        tap(checkout, R.id.appaly_coupon_button);
        TextView error = checkout.findViewById(R.id.tv_coupon_error);
        // The wait passes only when the error view is visible and its text contains the phrase, so
        // a refusal worded differently times out.
        waitFor(() -> error.isShown() && error.getText().toString().contains("not valid"));

        // Apply, remove, apply again: the total goes 500 − 50 = 450, back to 500 on removal, then
        // 450 again. This checks that removal restores the full price and that a code can be
        // applied a second time.
        code.setText("SAVE50NOW");
        tap(checkout, R.id.appaly_coupon_button);
        waitFor(() -> total.getText().toString().contains("450"));
        tap(checkout, R.id.remove_coupon_button);
        waitFor(() -> total.getText().toString().contains("500"));
        code.setText("SAVE50NOW");
        tap(checkout, R.id.appaly_coupon_button);
        waitFor(() -> total.getText().toString().contains("450"));

        tap(checkout, R.id.button_proceed);
        waitFor(() -> backend.store.all("orders").size() == 1);
        JsonObject order = backend.store.all("orders").get(0);
        assertEquals("SAVE50NOW", order.getAsJsonObject("couponDetail").get("couponCode").getAsString());
        // orderPrice is the discounted 450, with no delivery charge added in this test.
        assertEquals(450.0, order.get("orderPrice").getAsDouble(), 0.01);
        List<JsonObject> coupons = backend.store.all("coupons");
        // Applied twice at checkout but used by one order, the only coupon is expected to show a
        // consumed count of 1.
        assertEquals(1, coupons.get(0).get("couponConsumedCount").getAsInt());
    }

    @Test
    public void buyerMustPickAnAddressCanAddOneAndDeletesOne() throws Exception {
        String productId = sellerProductAndBuyerAddress();
        // No startApp here, so the address step is tested without the config that Home fetches.
        ActivityCheckout checkout = openCheckout(productId);
        RecyclerView addresses = checkout.findViewById(R.id.recyclerView);
        waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getItemCount() == 1);
        // With no row tapped, proceed must not advance; the toast text is compared with the app's
        // own string resource.
        tap(checkout, R.id.proceed_b);
        assertEquals(checkout.getString(R.string.pls_select_address), ShadowToast.getTextOfLatestToast());

        tap(checkout, R.id.select_address_lyt);
        // The add-address row only has its Intent checked; that screen is not run.
        nextStarted(ActivityAddNewAddress.class);

        // The row's edit button opens a dialog, where delete and then a confirming proceed remove
        // the address.
        clickRow(addresses, 0, R.id.edit_button);
        tap(ShadowDialog.getLatestDialog(), R.id.button_delete);
        tap(ShadowDialog.getLatestDialog(), R.id.button_proceed);
        // Both the store and the adapter must be empty, which shows the list refreshed after the
        // delete.
        waitFor(() -> backend.store.all("addresses").isEmpty() && addresses.getAdapter().getItemCount() == 0);
    }
}

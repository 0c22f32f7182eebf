/*
 * Exercises the buyer's and seller's order screens against the in-process backend. Orders are
 * created through the API as checkout would send them. The screens then list, open and change
 * them, and each test reads the status back from the backend's store. The helpers set up a placed
 * or shipped order, open the order page as a given user while consuming the fulfilment guide's
 * Intent when it is next, and compare the page's status text with the stored status. Changes go
 * through dialog buttons, the ship screen, or results handed back from the reason screen, and each
 * test waits until the store holds the new state.
 */
package com.almevo.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivityBaseReport;
import com.almevo.ui.activites.order_full_fillment_info.ActivityFullFillMentHow;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.ui.activites.checkout.ActivityBuyerOrders;
import com.almevo.ui.activites.checkout.ActivityOrderDetails;
import com.almevo.ui.activites.checkout.ActivitySellerOrders;
import com.almevo.ui.activites.checkout.ActivityShipOrder;
import com.almevo.ui.activites.checkout.ActivityTrackingDetails;
import com.almevo.ui.fragments.checkout.FragmentOrders;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** List and open orders, move an order through its states (cancel and return included), rate and track it. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends CheckoutTestBase {

    /** The buyer places a cash-on-delivery order through the API, as checkout sends it; returns its id. */
    private String placeOrder() throws Exception {
        // Creates the seller, product and buyer address; the order body below references that
        // product and repeats the address fields.
        String productId = sellerProductAndBuyerAddress();
        // The id field of the backend's reply is returned as the order id.
        return call("POST", "orders", BUYER, "{\"buyerId\":\"" + BUYER + "\",\"sellerId\":\"" + SELLER + "\",\"productId\":\""
                + productId + "\",\"quantity\":1,\"totalPrice\":500.0,\"paymentMode\":\"COD\",\"deliveryMode\":\"DELIVERY\","
                + "\"orderAddress\":{\"name\":\"Asha\",\"street\":\"12 Lake Road\",\"city\":\"Pune\",\"state\":\"Maharashtra\","
                + "\"pin\":\"411001\",\"phone\":\"9876543210\"}}").get("id").getAsString();
    }

    private String status(String orderId) {
        // Reads the backend store directly, so it reflects the server's state rather than what a
        // screen shows.
        return backend.store.get("orders", orderId).get("status").getAsString();
    }

    private ActivityOrderDetails openOrder(String userId, String orderId) throws Exception {
        // Signing in before the screen starts makes the page load the order as this user, so the
        // same order can be opened as buyer and as seller.
        signIn(userId);
        ActivityOrderDetails details = start(ActivityOrderDetails.class,
                new Intent(app, ActivityOrderDetails.class).putExtra("ORDERID", orderId));
        // The page counts as ready once its status text matches the stored status.
        waitFor(() -> shows(details, status(orderId)));
        // The first order page of each role opens the fulfilment guide once.
        Intent guide = shadowOf(app).peekNextStartedActivity();
        if (guide != null && guide.getComponent().getClassName().equals(ActivityFullFillMentHow.class.getName()))
            shadowOf(app).getNextStartedActivity();
        return details;
    }

    /** The order page shows the order's state as the stand-in holds it. */
    private static boolean shows(ActivityOrderDetails details, String status) {
        // The page shows the status in lower case, so a stored PLACED is compared as placed.
        return ((TextView) details.findViewById(R.id.tv_status)).getText().toString().equals(status.toLowerCase());
    }

    private static void tapDialogButton(int id) {
        // Taps the most recently shown dialog, so it must follow the tap that opened that dialog.
        tap(ShadowDialog.getLatestDialog(), id);
    }

    @Test
    public void buyerAndSellerListTheirOrdersAndOpenOne() throws Exception {
        String orderId = placeOrder();
        signIn(BUYER);
        ActivityBuyerOrders bought = start(ActivityBuyerOrders.class, new Intent(app, ActivityBuyerOrders.class));
        RecyclerView list = bought.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The row's view-order button should start the details screen with this order's id; that
        // screen is not run.
        clickRow(list, 0, R.id.view_order_button);
        assertEquals(orderId, nextStarted(ActivityOrderDetails.class).getStringExtra("ORDERID"));

        // Signing in as the seller switches whose orders the next screen loads.
        signIn(SELLER);
        ActivitySellerOrders sold = start(ActivitySellerOrders.class, new Intent(app, ActivitySellerOrders.class));
        RecyclerView placed = sold.findViewById(R.id.recyclerView);
        waitFor(() -> placed.getAdapter() != null && placed.getAdapter().getItemCount() == 1);
        // The row's text contains the order id, so a substring check is used.
        assertTrue(((TextView) placed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_orderid)).getText().toString().contains(orderId));
    }

    /** The tab's list is made again on return (the pager drops it two tabs away) and shows each order once. */
    @Test
    public void sellerReturnsToTheNewOrdersTabAndSeesTheOrderOnce() throws Exception {
        String orderId = placeOrder();
        signIn(SELLER);
        ActivitySellerOrders sold = start(ActivitySellerOrders.class, new Intent(app, ActivitySellerOrders.class));
        // newOrdersList is called again on each poll because the fragment's view is replaced when
        // the tab is rebuilt.
        waitFor(() -> newOrdersList(sold) != null && newOrdersList(sold).getAdapter() != null
                && newOrdersList(sold).getAdapter().getItemCount() == 1);
        android.support.v4.view.ViewPager pager = sold.findViewById(R.id.viewpager_orders);
        pager.setCurrentItem(2, false); // as a swipe ends (Robolectric runs no scroll animation)
        // Two tabs away, the pager drops the New tab's view; waiting for null confirms it was
        // destroyed before returning.
        waitFor(() -> newOrdersList(sold) == null);
        pager.setCurrentItem(0, false);
        // Returning builds a new view and list, and that new list is the one checked below.
        waitFor(() -> newOrdersList(sold) != null);
        RecyclerView list = newOrdersList(sold);
        // Uses >= 1 so that a duplicated list fails on the exact count below instead of timing out
        // here.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        Thread.sleep(1000); // time for a second page request to come back, were one sent
        // Running the looper delivers any such late reply before counting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A count of 2 would mean the same order was added to the list twice.
        assertEquals(1, list.getAdapter().getItemCount());
        // Lays the list out by hand so row 0 has a view holder to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_orderid)).getText().toString().contains(orderId));
    }

    /** The list of the "New" tab while its view exists. */
    private static RecyclerView newOrdersList(ActivitySellerOrders screen) {
        // More than one FragmentOrders can be attached; only the one in PLACED mode whose view
        // currently exists is the New tab's.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof FragmentOrders && "PLACED".equals(((FragmentOrders) f).mode) && f.getView() != null)
                return f.getView().findViewById(R.id.recyclerView);
        // Null means the New tab's view has been dropped or its fragment is not attached.
        return null;
    }

    @Test
    public void sellerConfirmsAndShipsHimselfThenBuyerConfirmsDelivery() throws Exception {
        String orderId = placeOrder();
        ActivityOrderDetails seller = openOrder(SELLER, orderId);
        // Confirm and its dialog move the order from PLACED to CONFIRMED. The wait checks both
        // store and page so the page shows the new state before the next tap.
        tap(seller, R.id.confirm_button);
        tapDialogButton(R.id.button_proceed);
        waitFor(() -> "CONFIRMED".equals(status(orderId)) && shows(seller, "CONFIRMED"));
        // The same button on the now confirmed order leads to shipping: after its dialog, the ship
        // screen is started with the order id.
        tap(seller, R.id.confirm_button);
        tapDialogButton(R.id.button_proceed);
        Intent shipIntent = nextStarted(ActivityShipOrder.class);
        assertEquals(orderId, shipIntent.getStringExtra("ORDERID"));
        ActivityShipOrder ship = start(ActivityShipOrder.class, shipIntent);
        // The proceed button shows once the ship screen has loaded the order.
        waitFor(() -> ship.findViewById(R.id.button_proceed).isShown());
        // "I will deliver it myself": no tracking number is needed.
        tap(ship, R.id.iwillmange_lyt);
        tap(ship, R.id.button_proceed);
        waitFor(() -> "SHIPPED".equals(status(orderId)) && ship.isFinishing());
        // The ship screen hands RESULT_OK back to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(ship).getResultCode());

        ActivityOrderDetails buyer = openOrder(BUYER, orderId);
        // On the shipped order, the buyer's confirm button and its dialog mark the order
        // DELIVERED.
        tap(buyer, R.id.confirm_button);
        tapDialogButton(R.id.button_proceed);
        waitFor(() -> "DELIVERED".equals(status(orderId)));
    }

    /** A confirmed order shipped by DTDC with tracking number D12345678; returns its id. */
    private String shippedOrder() throws Exception {
        String orderId = placeOrder();
        // The order is confirmed before the ship call, the same order of steps the screens use.
        call("PUT", "orders/" + orderId + "/status", SELLER, "{\"status\":\"CONFIRMED\"}");
        call("PUT", "orders/" + orderId + "/ship", SELLER, "{\"name\":\"DTDC\",\"trackingId\":\"D12345678\",\"skipValidation\":false}");
        return orderId;
    }

    @Test
    public void sellerRatesTheBuyerBuyerChatsAndTrackingShowsEachStep() throws Exception {
        String orderId = shippedOrder();
        // The buyer reaches the seller and the tracking (on the shipped step, the newest row) from the order page.
        ActivityOrderDetails buyer = openOrder(BUYER, orderId);
        tap(buyer, R.id.button_chat1);
        // The chat screen is started with the seller as its target user.
        assertEquals(SELLER, nextStarted(ActivityChat4.class).getStringExtra("KEY_INTENT_TARGET_USER_ID"));
        tap(buyer, R.id.track_b);
        // The tracking screen is started from the Intent the order page sent.
        ActivityTrackingDetails tracking = start(ActivityTrackingDetails.class, nextStarted(ActivityTrackingDetails.class));
        ListView steps = tracking.findViewById(R.id.list_tracking_steps);
        // Three rows are expected for this order, and index 2, the newest, must contain the
        // tracking number.
        waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getCount() == 3);
        assertTrue(steps.getAdapter().getItem(2).toString().contains("D12345678"));
        // The buyer's delivery status is set first, after which the seller's confirm button leads
        // to rating the buyer.
        call("PUT", "orders/" + orderId + "/delivery-status", BUYER, "{\"deliveryStatus\":\"CONFIRMED\"}");

        ActivityOrderDetails seller = openOrder(SELLER, orderId);
        tap(seller, R.id.confirm_button);
        tapDialogButton(R.id.button_proceed); // four stars, preselected
        // Rating sets the order's isSellerRated flag; the rating record names the buyer as the
        // rated user.
        waitFor(() -> backend.store.get("orders", orderId).get("isSellerRated").getAsBoolean());
        JsonObject rating = backend.store.all("orderRatings").get(0);
        assertEquals(BUYER, rating.get("ratedUserId").getAsString());
        assertEquals(4, rating.get("rating").getAsInt());
    }

    @Test
    public void sellerTakesBackAShippedOrderTheBuyerRefused() throws Exception {
        String orderId = shippedOrder();
        ActivityOrderDetails seller = openOrder(SELLER, orderId);
        tap(seller, R.id.order_return_layout);
        // Return goes through the reason screen, whose Intent is run below.
        Intent toReason = nextStarted(ActivityBaseReport.class);
        ActivityBaseReport reasons = start(ActivityBaseReport.class, toReason);
        // Position 2 is picked, and a viewId of 0 makes clickRow click the whole row.
        clickRow(reasons.findViewById(R.id.recycler_view_report_resons), 2, 0); // "Buyer refused to take delivery"
        tap(reasons, R.id.top_done_button);
        // Robolectric does not pass results between activities on its own, so the reason screen's
        // result Intent is handed to the order page, which then sends the return.
        shadowOf(seller).receiveResult(toReason, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
        waitFor(() -> "RETURNED".equals(status(orderId)) && shows(seller, "RETURNED"));
    }

    @Test
    public void shippingNeedsATrackingNumberAndAnOddOneIsWarnedAbout() throws Exception {
        String orderId = placeOrder();
        call("PUT", "orders/" + orderId + "/status", SELLER, "{\"status\":\"CONFIRMED\"}");
        signIn(SELLER);
        ActivityShipOrder ship = start(ActivityShipOrder.class, new Intent(app, ActivityShipOrder.class).putExtra("ORDERID", orderId));
        waitFor(() -> ship.findViewById(R.id.button_proceed).isShown());
        // Turning self delivery on and then off again leaves the courier form, whose tracking
        // number is required.
        tap(ship, R.id.iwillmange_lyt);
        tap(ship, R.id.iwillmange_lyt);
        tap(ship, R.id.button_proceed);
        // An empty tracking number sets an error on its input layout.
        assertTrue(((android.support.design.widget.TextInputLayout) ship.findViewById(R.id.input_layout_tracking_number)).getError() != null);
        ((android.widget.EditText) ship.findViewById(R.id.input_tracking_number)).setText("12-3");
        // A number in an odd form brings up a warning dialog instead of shipping, and the order
        // stays CONFIRMED.
        tap(ship, R.id.button_proceed);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("CONFIRMED", status(orderId));
    }

    @Test
    public void aSellerWhoTurnsSelfDeliveryOffAgainShipsWithTheShownCourier() throws Exception {
        String orderId = placeOrder();
        call("PUT", "orders/" + orderId + "/status", SELLER, "{\"status\":\"CONFIRMED\"}");
        signIn(SELLER);
        ActivityShipOrder ship = start(ActivityShipOrder.class, new Intent(app, ActivityShipOrder.class).putExtra("ORDERID", orderId));
        waitFor(() -> ship.findViewById(R.id.button_proceed).isShown());
        ((android.widget.EditText) ship.findViewById(R.id.input_tracking_number)).setText("12-3");
        // With a number already typed, self delivery is turned on before proceeding.
        tap(ship, R.id.iwillmange_lyt);
        tap(ship, R.id.button_proceed);
        // The wait looks for a dialog that has a cancel button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel) != null);
        // Cancelling leaves the order unshipped and the ship form open.
        tapDialogButton(R.id.button_cancel);
        // Back to a courier: the one the form shows goes out with the corrected number.
        tap(ship, R.id.iwillmange_lyt);
        ((android.widget.EditText) ship.findViewById(R.id.input_tracking_number)).setText("D12345678");
        tap(ship, R.id.button_proceed);
        waitFor(() -> "SHIPPED".equals(status(orderId)));
        // The test never picks a courier, so the stored courier is the one the form showed.
        assertEquals("Blue Dart", backend.store.get("orders", orderId).getAsJsonObject("shipDetails").get("courierName").getAsString());
    }

    @Test
    public void buyerAsksToCancelAConfirmedOrderAndSellerAccepts() throws Exception {
        String orderId = placeOrder();
        call("PUT", "orders/" + orderId + "/status", SELLER, "{\"status\":\"CONFIRMED\"}");
        ActivityOrderDetails buyer = openOrder(BUYER, orderId);
        // The buyer's cancel asks for confirmation first, then opens the reason screen.
        tap(buyer, R.id.buyer_cancel_order_button);
        tapDialogButton(R.id.button_proceed);
        Intent reason = nextStarted(ActivityBaseReport.class);
        // The reason screen is expected to open in report mode 8.
        assertEquals(8, reason.getIntExtra("INTENT_KEY_REPORT_MODE", 0));
        // The reason screen hands back the chosen reason.
        shadowOf(buyer).receiveResult(reason, Activity.RESULT_OK, new Intent().putExtra("reason", "Ordered by mistake"));
        // The buyer's request only sets a flag on the order; the status stays CONFIRMED until the
        // seller acts.
        waitFor(() -> backend.store.get("orders", orderId).get("isBuyerRequestedCancellation").getAsBoolean());
        assertEquals("CONFIRMED", status(orderId));

        ActivityOrderDetails seller = openOrder(SELLER, orderId);
        // The seller's cancel, confirmed in its dialog, moves the order to CANCELLED.
        tap(seller, R.id.tv_seller_cancel);
        tapDialogButton(R.id.button_proceed);
        waitFor(() -> "CANCELLED".equals(status(orderId)));
    }
}

/*
 * Covers three ways coupons reach people. A seller picks an active coupon to send into a chat. The
 * introduction screen leads on to coupon creation. A buyer sees only a seller's public coupons
 * that still have uses left. Coupons are created through the backend as the seller's app would
 * send them, and each screen is started with the extras its caller passes.
 */
package com.almevo.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivityCouponDetail;
import com.almevo.chat_module_revamped.ui.activities.ActivityCreateCoupon;
import com.almevo.chat_module_revamped.ui.activities.ActivityIntroducingCoupon;
import com.almevo.chat_module_revamped.ui.activities.ActivitySelectCouponFrom;
import com.almevo.checkout.CheckoutTestBase;
import com.almevo.ui.activites.profile.ActivitySellerCoupons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pick an active coupon to share in a chat, the introduction screen, a seller's public coupons. */
@RunWith(RobolectricTestRunner.class)
public class CouponShareTest extends CheckoutTestBase {

    /**
     * Builds the request by string concatenation: a VALUE coupon of 100, active, for all products,
     * with the given visibility and use limit. It returns the id from the reply's coupon object.
     */
    private String createCoupon(String code, boolean isPublic, int uses) throws Exception {
        return call("POST", "coupons", SELLER, "{\"code\":\"" + code + "\",\"sellerId\":\"" + SELLER + "\",\"action\":\"VALUE\","
                + "\"actionValue\":100,\"maxAllowdPerCoupon\":" + uses + ",\"isActive\":true,\"isPublic\":" + isPublic + ","
                + "\"couponRuleVaues\":[{\"ruleType\":\"ALL_PRODUCT\"}]}").getAsJsonObject("coupon").get("id").getAsString();
    }

    /**
     * Rows exist only once the adapter is set and filled, so both are checked on each pass.
     */
    private static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void sellerPicksAnActiveCouponToShareInChat() throws Exception {
        // A coupon that is created and then switched off, so the store holds two coupons but only
        // one is active.
        String ended = createCoupon("OLDDEAL1", true, 5);
        call("PUT", "coupons/" + ended, SELLER, "{\"sellerId\":\"" + SELLER + "\",\"isActive\":false}");
        // Private, yet it is the one row expected below, so the chat picker lists active coupons
        // whether or not they are public.
        String id = createCoupon("CHATDEAL", false, 1);
        signIn(SELLER);
        // As the chat's bottom sheet opens it (request 55).
        ActivitySelectCouponFrom select = start(ActivitySelectCouponFrom.class,
                new Intent(app, ActivitySelectCouponFrom.class).putExtra("INTENT_KEY_IS_FROM_CHAT", true));
        RecyclerView list = select.findViewById(R.id.recy_coupons);
        waitForRows(list, 1);
        clickRow(list, 0, 0);
        Intent open = nextStarted(ActivityCouponDetail.class);
        assertEquals(id, open.getStringExtra("INTENT_KEY_COUPON_ID"));

        ActivityCouponDetail detail = start(ActivityCouponDetail.class, open);
        TextView name = detail.findViewById(R.id.tv_coupon_name);
        // The detail screen fills the name after its load, so sharing waits for it.
        waitFor(() -> name.getText().toString().equals("CHATDEAL"));
        tap(detail, R.id.tv_share);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // Robolectric does not pass results between activities, so the detail's result is handed
        // to the picker by hand. The picker then finishes with the coupon's details as a string
        // extra.
        shadowOf(select).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertTrue(select.isFinishing());
        assertTrue(shadowOf(select).getResultIntent().getStringExtra("INTENT_KEY_COUPON_DETAIL").contains("CHATDEAL"));
    }

    @Test
    public void introductionScreenLeadsToCreatingACoupon() {
        signIn(SELLER);
        ActivityIntroducingCoupon intro = start(ActivityIntroducingCoupon.class,
                new Intent(app, ActivityIntroducingCoupon.class).putExtra("INTENT_KEY_IS_FROM_CHAT", false));
        tap(intro, R.id.bli_add_coupon);
        Intent create = nextStarted(ActivityCreateCoupon.class);
        assertTrue(create.getBooleanExtra("INTENT_KEY_IS_FROM_INTRO", false));
    }

    @Test
    public void buyerSeesOnlyTheSellersPublicActiveCoupons() throws Exception {
        createCoupon("PUBLIC100", true, 5);
        createCoupon("PRIVATE100", false, 5);
        // Public, but with one allowed use, and the line below marks that use as consumed directly
        // in the store.
        String usedUp = createCoupon("GONE100", true, 1);
        backend.store.get("coupons", usedUp).addProperty("couponConsumedCount", 1); // its only use was taken by an order
        signIn(BUYER);
        // As the seller's profile opens it.
        ActivitySellerCoupons screen = start(ActivitySellerCoupons.class, new Intent(app, ActivitySellerCoupons.class)
                .putExtra("USERID", SELLER).putExtra("USERNAME", "Asha Crafts"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Of the three coupons, only PUBLIC100 is both public and not used up, so exactly one row
        // is expected.
        waitForRows(list, 1);
        // The list creates view holders only on layout; without these two calls,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("PUBLIC100", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_coupon_name)).getText().toString());
    }
}

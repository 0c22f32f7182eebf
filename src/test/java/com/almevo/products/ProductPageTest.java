/*
 * Checks the product page from both sides. On the seller's side it covers size availability and
 * marking a product sold out. On the buyer's side it covers chat, checkout, coupons, size tags,
 * reviews, similar products and the recently viewed list, along with the recommendation screen and
 * a link to a deleted product. Each test seeds data through the API, opens screens with the
 * intents the app itself fires, and asserts on both the views and what the backend stored.
 * openPage is the shared entry point: it opens the page for an id and waits until the product's
 * name has arrived.
 */
package com.almevo.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.ui.activites.ActivityPageNotFound;
import com.almevo.ui.activites.ActivityRecentlyViewed;
import com.almevo.ui.activites.ActivityRecommendation;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.ActivityUpdateAvailability;
import com.almevo.ui.activites.checkout.ActivityCheckout;
import com.almevo.ui.activites.reviews.ActivityPdpAllReviews;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Availability from the product page, the page as a buyer sees it, recently viewed, recommendations, a stale link. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest extends ProductsTestBase {

    /**
     * The page takes the id under PRODUCTID and an empty JSONOBJ; the name field filling in shows
     * that the product fetch has completed.
     */
    private ActivitySinglelProduct openPage(String id) throws Exception {
        ActivitySinglelProduct page = start(ActivitySinglelProduct.class,
                new Intent(app, ActivitySinglelProduct.class).putExtra("PRODUCTID", id).putExtra("JSONOBJ", "{}"));
        TextView name = page.findViewById(R.id.tv_name_single_product);
        waitFor(() -> name.getText().length() > 0);
        return page;
    }

    @Test
    public void sellerMarksASizeSoldOut() throws Exception {
        String id = addKurta("Blue cotton kurta");
        ActivitySinglelProduct page = openPage(id);
        click(page.findViewById(R.id.button_update_availability));
        // Started from the intent the page fired, so the screen works on this page's product.
        ActivityUpdateAvailability availability = start(ActivityUpdateAvailability.class, nextStarted(ActivityUpdateAvailability.class));
        RecyclerView rows = availability.findViewById(R.id.recyclerView);
        // Lays the rows out so that their view holders exist and their switches can be reached.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Row 0 is the first SKU, size S; checked means on sale, so the click below marks it sold
        // out.
        CompoundButton small = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.switch_button);
        assertTrue(small.isChecked());
        click(small);
        // The change reaches the store once done is pressed and the screen finishes.
        click(availability.findViewById(R.id.top_done_button));
        waitFor(availability::isFinishing);
        JsonObject stored = backend.store.get("products", id);
        assertTrue(stored.getAsJsonArray("productSKUs").get(0).getAsJsonObject().get("isSoldOut").getAsBoolean());
        assertFalse(stored.getAsJsonArray("productSKUs").get(1).getAsJsonObject().get("isSoldOut").getAsBoolean());
        // One size is still on sale, so the product as a whole is not sold out.
        assertFalse(stored.get("isSoldOut").getAsBoolean());
    }

    @Test
    public void buyerSeesThePageChatsBuysAndFindsItAmongRecentlyViewed() throws Exception {
        String id = addKurta("Blue cotton kurta");
        // Switches the signed-in user, so the page opens for a buyer and the edit button must be
        // hidden.
        signIn("buyer-1");
        ActivitySinglelProduct page = openPage(id);
        assertEquals("Blue cotton kurta", ((TextView) page.findViewById(R.id.tv_name_single_product)).getText().toString());
        // Only the 499 selling price is checked, not how it is formatted.
        assertTrue(((TextView) page.findViewById(R.id.tv_price_single_product)).getText().toString().contains("499"));
        assertFalse(page.findViewById(R.id.button_edit_product).getVisibility() == android.view.View.VISIBLE);

        click(page.findViewById(R.id.button_chat));
        // Chat and buy both point at the product's seller, passed as the target user id and the
        // seller id.
        assertEquals(SELLER, nextStarted(ActivityChat4.class).getStringExtra("KEY_INTENT_TARGET_USER_ID"));
        click(page.findViewById(R.id.button_buy));
        assertEquals(SELLER, nextStarted(ActivityCheckout.class).getStringExtra("SELLERID"));

        Toolbar bar = page.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child, and clicking it as back must
        // finish the page.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof ImageButton) click(bar.getChildAt(i));
        assertTrue(page.isFinishing());

        // The visit just made should leave this product as the only recently viewed row.
        ActivityRecentlyViewed viewed = start(ActivityRecentlyViewed.class, new Intent(app, ActivityRecentlyViewed.class));
        RecyclerView list = viewed.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSoldOutUpdateForAnUnknownSizeIsRefused() throws Exception {
        String id = addKurta("Blue cotton kurta");
        // The skuId matches none of the product's sizes, so the seller's update is refused with
        // 400; a buyer's update gets 403 even with an empty list.
        JsonObject reply = call("PUT", "products/" + id, SELLER, "{\"productSKUs\":[{\"skuId\":\"nope\",\"isSoldOut\":true}]}");
        assertEquals(400, reply.get("httpStatus").getAsInt());
        assertEquals(403, call("PUT", "products/" + id, "buyer-1", "{\"productSKUs\":[]}").get("httpStatus").getAsInt());
    }

    @Test
    public void buyerRemovesARecommendedShop() throws Exception {
        // Gives the seller a shop name, so its recommendation row can be recognised by its text.
        call("POST", "users/" + SELLER, SELLER, "{\"name\":\"Asha Crafts\"}");
        addKurta("Blue cotton kurta");
        signIn("buyer-1");
        ActivityRecommendation screen = start(ActivityRecommendation.class, new Intent(app, ActivityRecommendation.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView_recommendations);
        // The screen should show two rows, with the seller's shop at position 1.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.seller_follow_name_tv);
        assertEquals("Asha Crafts", name.getText().toString());
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.remove_tv));
        // The removal is stored under buyer:seller in discardedShops, and the row drops out of the
        // list.
        waitFor(() -> backend.store.get("discardedShops", "buyer-1:" + SELLER) != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void buyerSeesSimilarProductsAndCouponsAndBuysTheSizeHePicked() throws Exception {
        String id = addKurta("Blue cotton kurta");
        addKurta("Green silk kurta");
        // An active, public coupon that applies to all of the seller's products, so the page
        // should offer it.
        call("POST", "coupons", SELLER, "{\"code\":\"KURTA50\",\"sellerId\":\"" + SELLER + "\",\"action\":\"VALUE\",\"actionValue\":50,"
                + "\"maxAllowdPerCoupon\":20,\"isActive\":true,\"isPublic\":true,\"couponRuleVaues\":[{\"ruleType\":\"ALL_PRODUCT\"}]}");
        // An order followed by a 4-star review gives the product one review to list.
        String order = call("POST", "orders", "buyer-1", "{\"buyerId\":\"buyer-1\",\"sellerId\":\"" + SELLER + "\",\"productId\":\"" + id
                + "\",\"quantity\":1,\"totalPrice\":499,\"orderAddress\":{\"name\":\"Ravi\",\"pin\":\"411001\"}}").get("id").getAsString();
        call("POST", "users/buyer-1", "buyer-1", "{\"name\":\"Ravi Kumar\"}");
        call("PUT", "orders/" + order + "/reviews", "buyer-1", "{\"rating\":4,\"review\":\"Soft cotton\"}");
        signIn("buyer-1");
        ActivitySinglelProduct page = openPage(id);
        RecyclerView similar = page.findViewById(R.id.recyclerView);
        // Two kurtas exist, and the similar list must show exactly one row.
        waitFor(() -> similar.getAdapter().getItemCount() == 1);
        waitFor(() -> page.findViewById(R.id.all_coupons_lyt).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.see_all_coupons));
        // The see-all dialog lists the single coupon; it is dismissed so that later taps reach the
        // page.
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();

        // Child 1 of the tag row is the M size, the second SKU, so buy must carry that SKU.
        click(((LinearLayout) page.findViewById(R.id.tag_container_layout)).getChildAt(1));
        click(page.findViewById(R.id.button_buy));
        Intent checkout = nextStarted(ActivityCheckout.class);
        // The SKU id is assigned by the server, so it is read back from the store.
        String medium = backend.store.get("products", id).getAsJsonArray("productSKUs").get(1).getAsJsonObject().get("skuId").getAsString();
        assertEquals(medium, checkout.getStringExtra("SKUID"));
        assertEquals("M", checkout.getStringExtra("SKUNAME"));
        // The coupon list reaches checkout as a string that contains the code.
        assertTrue(checkout.getStringExtra("COUPONLIST").contains("KURTA50"));

        click(page.findViewById(R.id.review_see_all_tv));
        // The full reviews screen is opened with the product id under USERID.
        Intent all = nextStarted(ActivityPdpAllReviews.class);
        assertEquals(id, all.getStringExtra("USERID"));
        ActivityPdpAllReviews reviews = start(ActivityPdpAllReviews.class, all);
        RecyclerView rows = reviews.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // The title counts the one review written above.
        assertEquals("1 Review", ((TextView) reviews.findViewById(R.id.message_title)).getText().toString());
    }

    /** With sizes, without sizes or an MRP, and with an MRP equal to the price (the page then shows no price to strike, not a lone "Rs"). */
    @Test
    public void sellerMarksTheWholeProductSoldOut() throws Exception {
        String kurta = addKurta("Blue cotton kurta");
        // A cushion with no price field and no sizes.
        String cushion = call("POST", "products", SELLER, "{\"name\":\"Round jute cushion\",\"applicablePrice\":\"299\",\"parentCategoryId\":\"2\","
                + "\"categoryId\":\"201\",\"images\":[{\"original\":\"http://127.0.0.1/c.jpg\"}]}").getAsJsonObject("product").get("id").getAsString();
        // A pot whose price equals its applicable price.
        String pot = call("POST", "products", SELLER, "{\"name\":\"Terracotta clay pot\",\"applicablePrice\":\"635\",\"price\":\"635\",\"parentCategoryId\":\"2\","
                + "\"categoryId\":\"201\",\"images\":[{\"original\":\"http://127.0.0.1/p.jpg\"}]}").getAsJsonObject("product").get("id").getAsString();
        for (String id : new String[]{kurta, cushion, pot}) {
            ActivitySinglelProduct page = openPage(id);
            TextView mrp = page.findViewById(R.id.tv_mrp_price_single_product);
            // Only the kurta's 699 is shown as an MRP; the other two show an empty field, but the
            // strike-through flag is still set on it.
            assertEquals(id.equals(kurta) ? "Rs 699" : "", mrp.getText().toString());
            assertTrue((mrp.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            // One tap marks the whole product sold out, whether or not it has sizes.
            click(page.findViewById(R.id.button_mark_soldout));
            waitFor(() -> backend.store.get("products", id).get("isSoldOut").getAsBoolean());
            // The sold-out layout appears on the page after the store flag is set.
            waitFor(() -> page.findViewById(R.id.soldout_layout).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aStaleLinkShowsThePageNotFound() throws Exception {
        String id = addKurta("Blue cotton kurta");
        // The product is deleted through the API before its page is opened.
        call("PUT", "products/" + id + "/delete", SELLER, "{\"reason\":\"Sold elsewhere\"}");
        // Only the product id is passed here, with no JSONOBJ extra.
        ActivitySinglelProduct page = start(ActivitySinglelProduct.class, new Intent(app, ActivitySinglelProduct.class).putExtra("PRODUCTID", id));
        // The page finishes itself and starts the not-found screen in its place.
        waitFor(page::isFinishing);
        nextStarted(ActivityPageNotFound.class);
    }
}

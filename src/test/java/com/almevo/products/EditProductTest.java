/*
 * Drives one product through editing and deletion on the real screens, checking the backend's
 * store after each step, and checks that the server refuses a delete from a non-seller or one sent
 * without a reason. The first test moves from the product page to the editor, then to a second
 * editor that runs the delete. Each next screen is started from the intent the previous one fired,
 * so the steps must run in this order.
 */
package com.almevo.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivityBaseReport;
import com.almevo.ui.activites.ActivityAddProduct;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller edits a product from its page, then deletes it with a reason. */
@RunWith(RobolectricTestRunner.class)
public class EditProductTest extends ProductsTestBase {

    @Test
    public void sellerRenamesThenDeletesAProduct() throws Exception {
        // addKurta posts as SELLER, who is also the user signed in before each test, so the page
        // opens for the product's own seller.
        String id = addKurta("Blue cotton kurta");
        ActivitySinglelProduct page = start(ActivitySinglelProduct.class,
                new Intent(app, ActivitySinglelProduct.class).putExtra("PRODUCTID", id).putExtra("JSONOBJ", "{}"));
        // Waits until the fetched name is on screen, so the edit tap acts on a loaded product.
        waitFor(() -> ((android.widget.TextView) page.findViewById(R.id.tv_name_single_product)).getText().toString().equals("Blue cotton kurta"));
        click(page.findViewById(R.id.button_edit_product));

        // nextStarted takes the intent the page fired, so the editor gets exactly the extras the
        // page sent.
        ActivityAddProduct edit = start(ActivityAddProduct.class, nextStarted(ActivityAddProduct.class));
        EditText name = edit.findViewById(R.id.edt_name);
        waitFor(() -> name.getText().toString().equals("Blue cotton kurta"));
        name.setText("Indigo cotton kurta");
        click(edit.findViewById(R.id.btn_publish));
        waitFor(edit::isFinishing);
        JsonObject stored = backend.store.get("products", id);
        assertEquals("Indigo cotton kurta", stored.get("name").getAsString());
        // Still two SKUs: the rename keeps the S and M sizes that addKurta created.
        assertEquals(2, stored.getAsJsonArray("productSKUs").size());

        // The second editor is opened directly with only the product id under productIdKey.
        ActivityAddProduct deleting = start(ActivityAddProduct.class,
                new Intent(app, ActivityAddProduct.class).putExtra(ActivityAddProduct.productIdKey, id));
        waitFor(() -> ((EditText) deleting.findViewById(R.id.edt_name)).length() > 0);
        click(deleting.findViewById(R.id.btn_deleteListing));
        Intent report = nextStarted(ActivityBaseReport.class);
        // The delete button opens the report screen in mode 4; the reason is not typed here but
        // comes back from that screen as its result.
        assertEquals(4, report.getIntExtra("INTENT_KEY_REPORT_MODE", 0));
        // Hands the report screen's answer back with a reason, which lets the editor send the
        // delete and finish.
        shadowOf(deleting).receiveResult(report, Activity.RESULT_OK, new Intent().putExtra("reason", "Out of stock"));
        waitFor(deleting::isFinishing);
        assertTrue(stored.get("deleted").getAsBoolean());
        assertEquals("Out of stock", stored.get("deleteReason").getAsString());
        // Once deleted, the product reads as 404 even for its own seller.
        assertEquals(404, call("GET", "products/" + id, SELLER, null).get("httpStatus").getAsInt());
    }

    @Test
    public void onlyTheSellerMayChangeAProduct() throws Exception {
        String id = addKurta("Blue cotton kurta");
        // A buyer gets 403 even with a reason, and the seller gets 400 with an empty body, so both
        // the owner check and the reason are needed.
        JsonObject reply = call("PUT", "products/" + id + "/delete", "buyer-1", "{\"reason\":\"spam\"}");
        assertEquals(403, reply.get("httpStatus").getAsInt());
        assertEquals(400, call("PUT", "products/" + id + "/delete", SELLER, "{}").get("httpStatus").getAsInt());
        // Neither refused call may leave a deleted flag on the product.
        assertTrue(!backend.store.get("products", id).has("deleted"));
    }
}

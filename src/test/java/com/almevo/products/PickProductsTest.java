/*
 * Exercises the product picker in collection mode and in story mode, against products the seller
 * adds through the API. The first test checks that proceeding with nothing ticked only shows a
 * toast, then ticks one row, proceeds, and reads the collection back from the store. The second
 * narrows the list with a search term.
 */
package com.almevo.products;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.almevo.R;
import com.almevo.controller.constants.PageMode;
import com.almevo.ui.activites.ActivityPickProducts;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The seller picks products for a collection, as the collection page opens the picker. */
@RunWith(RobolectricTestRunner.class)
public class PickProductsTest extends ProductsTestBase {

    @Test
    public void sellerAddsAPickedProductToACollection() throws Exception {
        String kurta = addKurta("Blue cotton kurta");
        addKurta("Green silk kurta");
        // The collection starts empty, and its id is the extra the picker needs in COLLECTION
        // mode.
        String collection = call("POST", "users/" + SELLER + "/collections", SELLER, "{\"name\":\"Festive\"}").get("id").getAsString();
        Intent intent = new Intent(app, ActivityPickProducts.class)
                .putExtra("collectionId", collection).putExtra("PAGEMODE", PageMode.COLLECTION.getValue());
        ActivityPickProducts picker = start(ActivityPickProducts.class, intent);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Both of the seller's products must be listed before any tap.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // With nothing ticked, proceeding only shows the toast and the picker stays open.
        click(picker.findViewById(R.id.proceed_interests));
        assertEquals(app.getString(R.string.select_atleast_one_product), ShadowToast.getTextOfLatestToast());

        // A RecyclerView under Robolectric has no view holders until it is measured and laid out;
        // without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is taken to be the first kurta added, and the assertions below depend on that
        // order.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_product));
        click(picker.findViewById(R.id.proceed_interests));
        waitFor(picker::isFinishing);
        JsonArray ids = backend.store.get("collections", collection).getAsJsonArray("productIds");
        assertEquals(1, ids.size());
        assertEquals(kurta, ids.get(0).getAsString());
        // The picker finishes with RESULT_OK for whatever screen started it.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void searchListsOnlyTheSellersMatchingProducts() throws Exception {
        addKurta("Blue cotton kurta");
        addKurta("Green silk kurta");
        ActivityPickProducts picker = start(ActivityPickProducts.class,
                new Intent(app, ActivityPickProducts.class).putExtra("PAGEMODE", PageMode.STORY.getValue()));
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        EditText search = picker.findViewById(R.id.search_bar);
        search.setText("silk");
        // Fires the keyboard's search action, as a user pressing search would.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Only the silk kurta matches, so the list shrinks from two rows to one.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}

package com.almevo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterSuggestion;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Suggestion;
import com.almevo.start.TestDevice;
import com.almevo.ui.activites.ActivityCategorySelection;
import com.almevo.ui.activites.ActivityFilters;
import com.almevo.ui.activites.ActivityListing;
import com.almevo.ui.activites.ActivitySearch;
import com.almevo.ui.activites.profile.ActivityProfileAllProducts;
import com.almevo.ui.fragments.listing.FragmentShops;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Search, suggestions and trends, product and shop results, filters, category listings. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends SearchProfileTestBase {

    /** The Intent the explore tab's search bar sends. */
    private Intent searchIntent() {
        Intent intent = new Intent(app, ActivitySearch.class);
        intent.putExtra("pageMode", 0);
        intent.putExtra("referrer", "Explore");
        return intent;
    }

    /**
     * Puts resourceType and one other key into a Bundle; for example ("query", "query", "blue
     * kurta") gives resourceType=query and query=blue kurta, the pair the listing screen is
     * started with in these tests.
     */
    private Intent listingIntent(String resourceType, String key, String value) {
        Intent intent = new Intent(app, ActivityListing.class);
        Bundle bundle = new Bundle();
        bundle.putString("resourceType", resourceType);
        bundle.putString(key, value);
        intent.putExtras(bundle);
        return intent;
    }

    /** The text of a view in one row of a list, bound the way the list binds it. */
    @SuppressWarnings("unchecked")
    static String rowText(RecyclerView list, int position, int viewId) {
        // The adapter is raw, hence the unchecked warning; the view type is asked for so a holder
        // of the right layout is made for that position.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // Binding a fresh holder runs the same bind code the list runs, so this works for rows
        // that were never laid out on screen.
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }

    @Test
    public void typingSuggestsWhatTheStoreHoldsAndSearchOpensTheListing() throws Exception {
        addProduct("Blue cotton kurta", 499, "1", "101");
        addProduct("Brass table lamp", 899, "2", "202");
        ActivitySearch search = start(ActivitySearch.class, searchIntent());

        ((EditText) search.findViewById(R.id.search_bar)).setText("kurta");
        final AdapterSuggestion suggestions = (AdapterSuggestion) ((RecyclerView) search.findViewById(R.id.search_recyclerView)).getAdapter();
        waitFor(() -> suggestions.getItemCount() > 2);
        boolean kurta = false, lamp = false, shop = false;
        for (Suggestion s : suggestions.mDataList) {
            // Only a suggestion of type query whose text is the full product name counts; the lamp
            // must not appear in any suggestion text, since it does not match "kurta".
            kurta |= "query".equals(s.getResourceType()) && "Blue cotton kurta".equals(s.getText());
            lamp |= String.valueOf(s.getText()).contains("lamp");
        }
        assertTrue(kurta);
        assertFalse(lamp);

        // with text typed the screen shows clear instead of the search button: the keyboard's search key searches
        ((EditText) search.findViewById(R.id.search_bar)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search key starts the listing with the typed text as the query, unchanged by
        // trimming or case in this example.
        Intent listing = nextStarted(ActivityListing.class);
        assertEquals("query", listing.getStringExtra("resourceType"));
        assertEquals("kurta", listing.getStringExtra("query"));
        // The searched text is kept in the HINTLIST preference, stored as one string, so a
        // contains check is enough.
        assertTrue(SharedPrefUtils.getInstance(app).getValue("HINTLIST", "").contains("kurta"));

        // typing a shop's name suggests the shop
        ((EditText) search.findViewById(R.id.search_bar)).setText("meera");
        waitFor(() -> {
            // Returns as soon as any shop suggestion appears, true only when its id is the seller
            // made by the base class; otherwise polling goes on until waitFor times out.
            for (Suggestion s : suggestions.mDataList) if ("shop".equals(s.getResourceType())) return SELLER.equals(s.getResourceId());
            return false;
        });
    }

    @Test
    public void anEmptyQueryIsNotSearched() {
        ActivitySearch search = start(ActivitySearch.class, searchIntent());
        ((EditText) search.findViewById(R.id.search_bar)).setText("   ");
        // Three spaces count as an empty query: the screen shows a toast and starts nothing.
        click(search, R.id.search_button);
        assertEquals("Please enter search query", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aQueryListsMatchingProductsAndShopsAndBecomesATrend() throws Exception {
        addProduct("Blue cotton kurta", 499, "1", "101");
        addProduct("Brass table lamp", 899, "2", "202");
        // each word of the query is matched, wherever it stands in the name
        ActivityListing listing = start(ActivityListing.class, listingIntent("query", "query", "blue kurta"));
        final RecyclerView products = listing.findViewById(R.id.recyclerView_products);
        // A count of 2 for the one matching product, with its name read at position 1, shows the
        // product list keeps a first row ahead of the products.
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
        assertEquals("Blue cotton kurta", rowText(products, 1, R.id.tv_product_name));

        final RecyclerView shops = listing.findViewById(R.id.recyclerView_shops);
        // The shop list has the same extra first row, so 2 means the seller alone.
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 2);

        // the query searched is now trending on the search screen
        ActivitySearch search = start(ActivitySearch.class, searchIntent());
        final ViewGroup trends = search.findViewById(R.id.tag_container_layout);
        waitFor(() -> trends.getChildCount() == 1);
        assertEquals("blue kurta", ((TextView) trends.getChildAt(0).findViewById(R.id.sku_text)).getText().toString());
    }

    /** A category's listing: its products, the shops that sell in it, and the sizes its products come in as the filter. */
    @Test
    public void aCategoryListingShowsOnlyThatCategory() throws Exception {
        // Posted directly rather than through addProduct because it also carries three SKUs, each
        // with one attribute value, which the size filter later reads.
        call("POST", "products", SELLER, "{\"name\":\"Blue cotton kurta\",\"applicablePrice\":\"499\",\"parentCategoryId\":\"1\","
                + "\"categoryId\":\"101\",\"images\":[{\"original\":\"http://127.0.0.1/a.jpg\"}],\"productSKUs\":["
                + "{\"attributeValues\":[{\"id\":1101}]},{\"attributeValues\":[{\"id\":1102}]},{\"attributeValues\":[{\"id\":1103}]}]}");
        addProduct("Red silk saree", 1299, "1", "102");
        // A second shop selling only in category 2; it must not appear in the category 1 shop
        // list.
        call("POST", "users/lamp-shop", "lamp-shop", "{\"name\":\"Lamp House\",\"username\":\"lamphouse\"}");
        call("POST", "products", "lamp-shop", "{\"name\":\"Copper hanging lamp\",\"applicablePrice\":\"700\",\"parentCategoryId\":\"2\","
                + "\"categoryId\":\"202\",\"images\":[{\"original\":\"http://127.0.0.1/a.jpg\"}]}");
        Intent intent = listingIntent("category", "categoryId", "1");
        intent.putExtra("categoryName", "Women");
        ActivityListing listing = start(ActivityListing.class, intent);
        final RecyclerView products = listing.findViewById(R.id.recyclerView_products);
        // Kurta and saree are both in category 1, so two products plus the first row give 3; the
        // lamp in category 2 is left out.
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3);
        assertEquals("Blue cotton kurta", rowText(products, 1, R.id.tv_product_name));
        final RecyclerView shops = listing.findViewById(R.id.recyclerView_shops);
        // Waits until shops have loaded, then checks the count is exactly 2, so a late extra shop
        // would still fail.
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 1);
        assertEquals(2, shops.getAdapter().getItemCount());

        // the filter offers the sizes of the picked subcategory's products
        click(listing, R.id.filter_product_button);
        // The filter screen is not launched by Robolectric; it is built here from the Intent the
        // listing sent.
        ActivityFilters filters = start(ActivityFilters.class, nextStarted(ActivityFilters.class));
        click(filters, R.id.subcategory_button);
        Intent pickerIntent = nextStarted(ActivityCategorySelection.class);
        ActivityCategorySelection picker = start(ActivityCategorySelection.class, pickerIntent);
        RecyclerView subcategories = picker.findViewById(R.id.recyclerView_categories);
        // RecyclerView makes child views only after measure and layout, so without these
        // getChildAt(0) would return null.
        subcategories.measure(0, 0);
        subcategories.layout(0, 0, 1080, 1920);
        TestDevice.click(subcategories.getChildAt(0));
        // Hands the picker's result to the filter screen as if it had returned, using the Intent
        // that started it so the request code matches.
        shadowOf(filters).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        final TextView attribute = filters.findViewById(R.id.attribute_name);
        // The attribute name updates once the subcategory's attributes load, so this waits for
        // "Size" before opening the dialog.
        waitFor(() -> "Size".contentEquals(attribute.getText()));
        click(filters, R.id.attribute_button);
        RecyclerView sizes = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // Three rows are expected, one per attribute value on the kurta's SKUs.
        assertEquals("S M L", rowText(sizes, 0, R.id.tv_title) + " " + rowText(sizes, 1, R.id.tv_title) + " " + rowText(sizes, 2, R.id.tv_title));
    }

    /** Picks row position of the category picker the filter screen opened, and hands its choice back. */
    private void pickCategory(ActivityFilters filters, int buttonId, int position) {
        // Needs the filter screen started and showing the given button; position must be a row the
        // picker lays out within the 1080 by 1920 area, or getChildAt returns null.
        click(filters, buttonId);
        Intent pickerIntent = nextStarted(ActivityCategorySelection.class);
        ActivityCategorySelection picker = start(ActivityCategorySelection.class, pickerIntent);
        RecyclerView rows = picker.findViewById(R.id.recyclerView_categories);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        TestDevice.click(rows.getChildAt(position));
        shadowOf(filters).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Sizes picked for a kurta subcategory are not sent once another category is picked. */
    @Test
    public void pickingAnotherCategoryDropsThePickedSizes() throws Exception {
        call("POST", "products", SELLER, "{\"name\":\"Blue cotton kurta\",\"applicablePrice\":\"499\",\"parentCategoryId\":\"1\","
                + "\"categoryId\":\"101\",\"images\":[{\"original\":\"http://127.0.0.1/a.jpg\"}],\"productSKUs\":["
                + "{\"attributeValues\":[{\"id\":1101}]},{\"attributeValues\":[{\"id\":1102}]}]}");
        // Matches "kurta" by name but sits in category 2, so the query lists products from two
        // categories.
        addProduct("Kurta print cushion", 300, "2", "202");
        ActivityListing listing = start(ActivityListing.class, listingIntent("query", "query", "kurta"));
        final RecyclerView products = listing.findViewById(R.id.recyclerView_products);
        // Two kurta matches plus the first row give 3.
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3);
        click(listing, R.id.filter_product_button);
        ActivityFilters filters = start(ActivityFilters.class, nextStarted(ActivityFilters.class));

        // First pick a category and subcategory so that sizes become available.
        pickCategory(filters, R.id.category_button, 0);
        pickCategory(filters, R.id.subcategory_button, 0);
        final TextView attribute = filters.findViewById(R.id.attribute_name);
        waitFor(() -> "Size".contentEquals(attribute.getText()));
        click(filters, R.id.attribute_button);
        RecyclerView sizes = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        sizes.measure(0, 0);
        sizes.layout(0, 0, 1080, 1920);
        // Selects the first size row by its top layout, then proceed confirms the pick and closes
        // the dialog.
        TestDevice.click(sizes.getChildAt(0).findViewById(R.id.top_layout));
        TestDevice.click(ShadowDialog.getLatestDialog().findViewById(R.id.button_proceed));

        // Picking a different category row after sizes were chosen must clear them from the
        // request built by show_result.
        pickCategory(filters, R.id.category_button, 1);
        click(filters, R.id.show_result);
        // The request is returned as a string extra; it is also the assertion message, so a
        // failure prints the whole request.
        String request = shadowOf(filters).getResultIntent().getStringExtra("FILTERMODAL");
        assertFalse(request, request.contains("Size"));
    }

    @Test
    public void sortingFromTheFilterScreenReordersTheResults() throws Exception {
        addProduct("Blue cotton kurta", 499, "1", "101");
        addProduct("Red silk kurta set", 1299, "1", "102");
        ActivityListing listing = start(ActivityListing.class, listingIntent("query", "query", "kurta"));
        final RecyclerView products = listing.findViewById(R.id.recyclerView_products);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3);
        // Before sorting, the cheaper kurta at 499 is first in the product rows.
        assertEquals("Blue cotton kurta", rowText(products, 1, R.id.tv_product_name));

        click(listing, R.id.filter_product_button);
        Intent filterIntent = nextStarted(ActivityFilters.class);
        ActivityFilters filters = start(ActivityFilters.class, filterIntent);
        click(filters, R.id.sort_high_to_low);
        click(filters, R.id.show_result);
        // show_result ends the filter screen and sets its result; the sort order is in the
        // FILTERMODAL string as JSON text.
        assertTrue(filters.isFinishing());
        Intent result = shadowOf(filters).getResultIntent();
        assertTrue(result.getStringExtra("FILTERMODAL").contains("\"sortOrder\":\"DESC\""));

        // The listing gets the filter result and reloads; descending price puts the 1299 kurta set
        // ahead of the 499 kurta at position 1.
        shadowOf(listing).receiveResult(filterIntent, Activity.RESULT_OK, result);
        waitFor(() -> "Red silk kurta set".equals(rowText(products, 1, R.id.tv_product_name)));
        // Runs any tasks still queued on the main looper after the reload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aShopsProductsAreShownOneCategoryAtATime() throws Exception {
        addProduct("Brass table lamp", 899, "2", "202");
        addProduct("Blue cotton kurta", 499, "1", "101");
        Intent intent = new Intent(app, ActivityProfileAllProducts.class);
        intent.putExtra("USERID", SELLER);
        // Two products in two different categories, so the category 1 grid holds only the kurta.
        intent.putExtra("TOTAL_COUNT", 2);
        ActivityProfileAllProducts all = start(ActivityProfileAllProducts.class, intent);
        final RecyclerView women = all.findViewById(R.id.recyclerView);
        // This grid has no extra first row: one product gives a count of 1, read at position 0.
        waitFor(() -> women != null && women.getAdapter() != null && women.getAdapter().getItemCount() == 1);
        assertEquals("Blue cotton kurta", rowText(women, 0, R.id.tv_product_name));
        assertEquals(View.VISIBLE, all.findViewById(R.id.filter_product_button).getVisibility());
    }

    /** A category tab's grid is made again on return (the pager drops it two tabs away) and shows its products. */
    @Test
    public void aShopsCategoryTabShowsItsProductsAgainOnReturn() throws Exception {
        addProduct("Blue cotton kurta", 499, "1", "101");
        ActivityProfileAllProducts all = start(ActivityProfileAllProducts.class,
                new Intent(app, ActivityProfileAllProducts.class).putExtra("USERID", SELLER).putExtra("TOTAL_COUNT", 1));
        // womenGrid is called again on each poll because the fragment's view, and so its grid, is
        // replaced when the tab is rebuilt.
        waitFor(() -> womenGrid(all) != null && womenGrid(all).getAdapter() != null && womenGrid(all).getAdapter().getItemCount() == 1);
        android.support.v4.view.ViewPager pager = all.findViewById(R.id.viewpager_categories);
        pager.setCurrentItem(2, false); // as a swipe ends (Robolectric runs no scroll animation)
        // Two tabs away the pager destroys the first tab's view, so the lookup must return null
        // before going back.
        waitFor(() -> womenGrid(all) == null);
        pager.setCurrentItem(0, false);
        waitFor(() -> womenGrid(all) != null && womenGrid(all).getAdapter() != null && womenGrid(all).getAdapter().getItemCount() == 1);
        assertEquals("Blue cotton kurta", rowText(womenGrid(all), 0, R.id.tv_product_name));
    }

    /** The grid of the first tab (category 1) while its view exists. */
    private static RecyclerView womenGrid(ActivityProfileAllProducts screen) {
        // Reads CATID from each fragment's arguments, so every fragment in the manager is expected
        // to have arguments; a fragment without a view is skipped.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if ("1".equals(f.getArguments().getString("CATID")) && f.getView() != null)
                return f.getView().findViewById(R.id.recyclerView);
        return null;
    }

    @Test
    public void theShopRatingFilterCountsAndFiltersTheShops() throws Exception {
        addProduct("Blue cotton kurta", 499, "1", "101");
        ActivityListing listing = start(ActivityListing.class, listingIntent("query", "query", "kurta"));
        final RecyclerView shops = listing.findViewById(R.id.recyclerView_shops);
        // One shop plus the first row give 2.
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 2);
        View shopsTab = null;
        // The shops tab's view is taken before filtering, and its views are checked after the
        // result returns; if several FragmentShops exist, the last one found is used.
        for (Fragment f : listing.getSupportFragmentManager().getFragments()) if (f instanceof FragmentShops) shopsTab = f.getView();

        click(listing, R.id.filter_shop_button);
        Intent filterIntent = nextStarted(ActivityFilters.class);
        ActivityFilters filters = start(ActivityFilters.class, filterIntent);
        // Turns on the shop rating filter, then show_result returns the request to the listing.
        click(filters, R.id.shop_rating_ll);
        click(filters, R.id.show_result);
        shadowOf(listing).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filters).getResultIntent());

        // The tab's filter count shows the single filter applied.
        assertEquals("1", ((TextView) shopsTab.findViewById(R.id.filter_count_value)).getText().toString());
        final View emptyShops = shopsTab.findViewById(R.id.empty_view);
        // The only shop is expected to drop out under the rating filter, which leaves the empty
        // view showing once the reply arrives.
        waitFor(() -> emptyShops.getVisibility() == View.VISIBLE);
    }
}

/*
 * Shows a two-column grid of the user's products, lets the user tap products into a selection, and
 * either returns that selection to the caller or saves it to a collection. The PAGEMODE extra
 * decides the titles, which list request is made, the selection limits and what the proceed button
 * does. Products load one page at a time: reloadProducts resets paging and calls fetchProducts,
 * and the scroll listener also calls fetchProducts for later pages. The shared isOnProcess flag
 * allows only one request at a time, including the collection save. toggleProductSelection takes a
 * grid position and edits selectedProducts, which is keyed by product id.
 */
package com.almevo.ui.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterPickProducts;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.PageMode;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Image;
import com.almevo.datamodals.ModalUserProducts;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityPickProducts extends BaseActivity {

    @Bind(R.id.close_button)
    ImageButton closeButton;
    @Bind(R.id.search_button)
    ImageButton searchButton;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.search_bar)
    EditText searchBar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.text_messages)
    TextView textMessages;
    @Bind(R.id.proceed_interests)
    ButtonLoadingIndicator proceedInterests;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.lyt_empty)
    View lyt_empty;


    /**
     * collectionId, remainingProducts and pageMode are read from the launching intent's extras.
     * When there are no extras they keep their defaults of null, 0 and 0.
     */
    String collectionId;
    int remainingProducts;
    int pageMode = 0;

    AdapterPickProducts productAdapter;
    /**
     * Holds every loaded page in order. The positions passed to toggleProductSelection index into
     * this list.
     */
    private List<Product> products;
    /**
     * Set to false once a response reports the last page, which stops the scroll listener from
     * fetching. reloadProducts sets it back to true.
     */
    private boolean hasMorePages = true;
    private SharedPrefUtils prefUtils;
    /**
     * The next page number to request. It goes up by one after each successful page and is reset
     * to 0 by reloadProducts. A response for page 0 replaces products instead of appending to it.
     */
    int currentPage = 0;
    /**
     * Maps product id to Product, so selecting the same product twice keeps only one entry. It
     * stays null until the first selection.
     */
    public HashMap<String, Product> selectedProducts;
    /**
     * Becomes true once a search has run. It is sent with the story and 12121-mode analytics
     * events.
     */
    boolean searched = false;

    @Override
    protected int contentViewId() {
        return R.layout.activity_pickproducts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click handlers through the view binder. Every
        // lookup is required, so the layout in use must contain all nine ids.
        ButterKnife.bind(this);
    }

    /**
     * Reads the launch extras, sets up the grid, the search field and the scroll paging, and
     * applies the texts for the mode. In collection mode it logs an open event, and it finishes by
     * requesting the first page.
     */
    @Override
    protected void viewInitialized() {
        if (getIntent().getExtras() != null) {
            pageMode = getIntent().getExtras().getInt("PAGEMODE");
            remainingProducts = getIntent().getExtras().getInt("remainingProducts");
            collectionId = getIntent().getExtras().getString("collectionId");
        }
        titleTv.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        prefUtils = SharedPrefUtils.getInstance(mContextActivity);
        // Two columns. The scroll listener reads this same manager to decide when to load more.
        gridLayoutManager = new GridLayoutManager(mContextActivity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_8), false, true));
        recyclerView.setNestedScrollingEnabled(false);
        proceedInterests.setButtonText("DONE");
        lyt_empty.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        updateSelectionText();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can start a load.
                if (dy > 0) { //check for scroll down
                    // Here firstVisibleItem holds the number of attached children and
                    // visibleItemCount holds the first visible position. Their sum reaching the
                    // item count means the end of the list is on screen. For example, 6 children
                    // starting at position 14 of 20 items gives 6 + 14 = 20, which is at least 20,
                    // so the next page is fetched.
                    firstVisibleItem = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    visibleItemCount = gridLayoutManager.findFirstVisibleItemPosition();

                    // hasMorePages stops requests past the last page, and isOnProcess stops them
                    // while another request is still pending.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount && hasMorePages && !isOnProcess) {
                        fetchProducts();
                    }
                }
            }
        });
        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action restarts paging with the current query and marks
                // the session as searched. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    reloadProducts();
                    searched = true;
                    return true;
                }
                return false;

            }
        });

        // Only the 12121 and collection modes change the title and button text. Every other mode
        // keeps the layout's title and the "DONE" button text set above.
        if (pageMode == 12121) {
            titleTv.setText("Share Products");
            textMessages.setText("Tap to select");
            proceedInterests.setButtonText("Share");
        } else if (pageMode == PageMode.COLLECTION.getValue()) {
            titleTv.setText("Add Products");
            textMessages.setText("Tap to select");
            proceedInterests.setButtonText("Add");
        }
        // A non-blank collectionId selects one open event and a null or blank one selects the
        // other. Only collection mode logs either.
        if (pageMode == PageMode.COLLECTION.getValue()) {
            if (collectionId != null && collectionId.trim().length() > 0) {
                CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.PICK_PRODUCTS_FOR_COLLECTION_OPENED);
            } else {
                CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.PICK_PRODUCTS_FOR_NEW_COLLECTION_OPENED);
            }
        }
        textMessages.setText("Tap to select");
        reloadProducts();
    }

    GridLayoutManager gridLayoutManager;
    int firstVisibleItem, visibleItemCount, totalItemCount;

    /**
     * Restarts the list from page 0. It returns without doing anything while a request is in
     * flight or when there is no network, and in those cases the current list and paging state
     * stay as they are.
     */
    private void reloadProducts() {
        if (isOnProcess)
            return;
        if (!CommonUtils.isNetworkAvailable(mContextActivity)) {
            return;
        }
        currentPage = 0;
        hasMorePages = true;
        fetchProducts();
    }

    /**
     * Builds one of four requests from two choices: whether the trimmed search text is non-empty,
     * and whether the mode is collection. Each request asks for page currentPage with 20 items. It
     * is enqueued with isOnProcess set, so further calls return early until one of the callbacks
     * below clears it.
     */
    private void fetchProducts() {
        if (!CommonUtils.isNetworkAvailable(mContextActivity)) {
            return;
        }
        if (isOnProcess)
            return;
        Call<ModalUserProducts> call;
        isOnProcess = true;
        // The text is checked after trimming but sent untrimmed, URL-encoded as UTF-8. For
        // example, "red shoes" becomes "red+shoes". If encoding throws, the raw text is sent
        // instead.
        if (searchBar.getText().toString().trim().length() > 0) {
            String encodeStr = searchBar.getText().toString();
            try {
                encodeStr = URLEncoder.encode(encodeStr, "utf-8");
            } catch (Exception e) {
            }
            if (PageMode.COLLECTION.getValue() == pageMode) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("size", 20);
                params.put("pageNumber", currentPage);
                params.put("query", encodeStr);
                params.put("userId", prefUtils.getValue("USERID", ""));
                // In collection mode, a non-blank collectionId is also passed as
                // filterOutCollectionId, for both the search request and the plain list request.
                if (collectionId != null && collectionId.trim().length() > 0) {
                    params.put("filterOutCollectionId", collectionId);
                }
                call = ApiClient.getService(prefUtils).searchWithFilters(params);
            } else {
                call = ApiClient.getService(prefUtils).suggestUserProducts(prefUtils.getValue("USERID", ""), encodeStr, currentPage, 20);
            }
        } else {
            if (PageMode.COLLECTION.getValue() == pageMode) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("size", 20);
                params.put("pageNumber", currentPage);
                if (collectionId != null && collectionId.trim().length() > 0) {
                    params.put("filterOutCollectionId", collectionId);
                }
                call = ApiClient.getService(prefUtils).getUserAllProducts(prefUtils.getValue("USERID", ""), params);
            } else {
                call = ApiClient.getService(prefUtils).getActiveProducts(prefUtils.getValue("USERID", ""), currentPage, 20);
            }
        }
        call.enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.USER_PRODUCTS, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                handleProductsResponse((ModalUserProducts) response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                isOnProcess = false;
                if (isOnScreen) {
                }
            }

            // Clears isOnProcess first, then drops the result if the screen is gone or the body is
            // null. Otherwise it merges the page: page 0 replaces products and later pages are
            // appended. For example, after pages 0 and 1 with 20 items each, products holds 40
            // items and currentPage is 2.
            protected void handleProductsResponse(ModalUserProducts productsResponse) {
                isOnProcess = false;
                if (!isOnScreen || productsResponse == null) {
                    return;
                }
                if (productsResponse != null && productsResponse.getResults() != null) {
                    // A last-page response stops any further scroll fetches until reloadProducts
                    // runs again.
                    if(productsResponse.getLast()){
                        hasMorePages=false;
                    }
                    if (products != null && currentPage != 0) {
                        products.addAll(productsResponse.getResults());
                    } else {
                        products = new ArrayList<>(productsResponse.getResults());
                    }
                    currentPage += 1;
                    if (products != null && products.size() > 0) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                    bottomLayout.setVisibility(View.VISIBLE);
                    // The adapter is created with the first successful page and reused after that.
                    // Later pages pass it the updated products list.
                    if (productAdapter == null) {
                        productAdapter = new AdapterPickProducts(mContextActivity, ActivityPickProducts.this);
                        productAdapter.setProducts(products);
                        recyclerView.setAdapter(productAdapter);
                    } else {
                        productAdapter.setProducts(products);
                    }
                    // For an empty result the empty layout is shown. The bottom bar is hidden only
                    // in collection mode with nothing selected; otherwise it stays visible, so an
                    // existing selection can still be confirmed after a search finds nothing.
                    if (products.size() > 0) {
                        lyt_empty.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (PageMode.COLLECTION.getValue() == pageMode && (selectedProducts == null || selectedProducts.size() <= 0)) {
                            bottomLayout.setVisibility(View.GONE);
                        } else {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                        lyt_empty.setVisibility(View.VISIBLE);
                    }

                } else {
                    // A response with no results list shows the empty layout only if no page has
                    // loaded yet.
                    if (currentPage == 0) {
                        lyt_empty.setVisibility(View.VISIBLE);
                    }
                }
            }

            // data retrieved from server but null
            @Override
            protected void onSuccessStatus200Null() {
                // An empty success body only clears isOnProcess and leaves the list as it was.
                isOnProcess = false;
                if (!isOnScreen) {
                    return;
                }
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                isOnProcess = false;
            }
        });
    }


    /**
     * Flips the selection of the product at a grid position. An id that is already selected is
     * removed; otherwise the product is added, subject to the mode's limits. It does nothing when
     * no products are loaded, and position must be a valid index into products. Afterwards the
     * adapter is refreshed and the counter text is updated.
     */
    public void toggleProductSelection(int position) {
        if (products != null && products.size() > 0) {
            if (selectedProducts != null && selectedProducts.containsKey(products.get(position).getId())) {
                if (selectedProducts != null) {
                    selectedProducts.remove(products.get(position).getId());
                }
            } else {
                if (selectedProducts == null) {
                    selectedProducts = new HashMap<>();
                }
                // Story mode caps the selection at remainingProducts. With 3 remaining and three
                // already selected, a fourth tap shows "You can only select 3 products" and adds
                // nothing; with 1 the message is singular. With remainingProducts 0, an empty map
                // already matches, so no product can be added.
                if (pageMode == PageMode.STORY.getValue() && selectedProducts.size()== remainingProducts) {
                    if(remainingProducts==1) {
                        AppUtils.showToast(mContextActivity, "You can only select " + remainingProducts + " product");
                        return;
                    }
                    AppUtils.showToast(mContextActivity, "You can only select " + remainingProducts + " products");
                    return;
                }
                // Coupon mode clears the map before adding, so it holds at most one product and
                // each new tap replaces the previous one.
                if (pageMode == PageMode.COUPON.getValue() && selectedProducts != null) {
                    selectedProducts.clear();
                }

                selectedProducts.put(products.get(position).getId(), products.get(position));
            }
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
        }
        updateSelectionText();

    }

    /**
     * One handler for the three bound buttons, told apart by view id. The view binder also sends
     * their clicks here.
     */
    @OnClick({R.id.search_button, R.id.proceed_interests, R.id.close_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_button:
                // The search click event's SOURCE value depends on the mode. Any exception while
                // building or sending the event only skips the event.
                try {
                    JSONObject trackParams = new JSONObject();
                    if (pageMode == 12121) {
                        trackParams.put(AnalyticsKeys.SOURCE, "Chat");
                    } else {
                        if (pageMode == PageMode.COLLECTION.getValue()) {
                            trackParams.put(AnalyticsKeys.SOURCE, "Featured Products");
                        } else if (pageMode == PageMode.COUPON.getValue()) {
                            trackParams.put(AnalyticsKeys.SOURCE, "Coupon");
                        } else {
                            trackParams.put(AnalyticsKeys.SOURCE, "Add Post");
                        }
                    }
                    CommonUtils.trackEvent(mContextActivity, trackParams, AnalyticsEvents.PICK_PRODUCTS_SEARCH_CLICKED);
                } catch (Exception e) {
                }
                closeButton.setImageResource(R.drawable.x_icon_shop_setup13);
                // The first tap shows the search field and keyboard. A tap while the field is
                // visible runs the search.
                if (searchBar.getVisibility() == View.VISIBLE) {
                    reloadProducts();
                    searched = true;
                } else {
                    titleTv.setVisibility(View.GONE);
                    searchBar.setVisibility(View.VISIBLE);
                    showSearchInput();
                }
                break;
            case R.id.proceed_interests:
                // Story mode returns ids and first-image medium URLs as parallel lists under
                // SELECTEDPRODUCTS and SELECTEDPRODUCTSIMGES. A product with no images, or no
                // medium URL on its first image, is left out of both lists, and PRODUCT_COUNT
                // counts only the products kept. The list order follows HashMap iteration, not the
                // order of taps.
                if (PageMode.STORY.getValue() == pageMode) {
                    if (selectedProducts != null && selectedProducts.size() > 0) {
                        ArrayList<String> mediumImages = new ArrayList<>();
                        ArrayList<String> productsSelectedForTag = new ArrayList<>();
                        for (Map.Entry<String, Product> entry : selectedProducts.entrySet()) {
                            Product tempProduct = entry.getValue();
                            if (tempProduct.getImages() != null && tempProduct.getImages().size() > 0 && tempProduct.getImages().get(0).getMedium() != null) {
                                mediumImages.add(tempProduct.getImages().get(0).getMedium());
                                productsSelectedForTag.add(tempProduct.getId());
                            }

                        }
                        JSONObject trackParams = new JSONObject();
                        try {
                            trackParams.put(AnalyticsKeys.PRODUCT_COUNT, mediumImages.size());
                            trackParams.put(AnalyticsKeys.SEARCHED, searched);
                            CommonUtils.trackEvent(mContextActivity, trackParams, AnalyticsEvents.STORY_PRODUCTS_PICKED);
                        } catch (Exception e) {
                        }
                        Bundle mBundle = new Bundle();
                        mBundle.putStringArrayList("SELECTEDPRODUCTS", productsSelectedForTag);
                        mBundle.putStringArrayList("SELECTEDPRODUCTSIMGES", mediumImages);
                        Intent i = new Intent();
                        i.putExtras(mBundle);
                        setResult(Activity.RESULT_OK, i);
                        finish();
                    } else {
                        AppUtils.showToast(mContextActivity, getResources().getString(R.string.select_atleast_one_product));
                    }
                } else if (pageMode == PageMode.COLLECTION.getValue()) {
                    if (selectedProducts != null && selectedProducts.size() > 0) {
                        submitProductsToCollection();
                    } else {
                        AppUtils.showToast(mContextActivity, getResources().getString(R.string.select_atleast_one_product));
                    }
                } else if (pageMode == 12121) {
                    if (selectedProducts != null && selectedProducts.size() > 0) {
                        List<Product> mediumImages = new ArrayList<>();
                        for (Map.Entry<String, Product> entry : selectedProducts.entrySet()) {
                            Product tempProduct = entry.getValue();
                            mediumImages.add(tempProduct);
                        }
                        String strProducts = JsonUtils.getGson().toJson(mediumImages);
                        Intent mIntent = new Intent();
                        mIntent.putExtra("SELECTED_PRODUCTS_CHAT_SHARE", strProducts);
                        setResult(Activity.RESULT_OK, mIntent);
                        finish();
                        // This event is sent after finish() has been called. An exception here is
                        // printed and ignored.
                        try {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CHAT_PRODUCTS_SHARED).put(AnalyticsKeys.PRODUCT_LIST, "All Products")
                                    .put(AnalyticsKeys.SHARED_PRODUCT_COUNT, mediumImages.size())
                                    .put(AnalyticsKeys.SHARE_CATEGORY, "Others")
                                    .put(AnalyticsKeys.SEARCHED, searched)
                                    .track();
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                } else if(pageMode== PageMode.COUPON.getValue()){
                    // Coupon mode returns the first product in the map as a Gson JSON object
                    // string under SELECTED_PRODUCT_COUPON_SHARE. The map holds at most one
                    // product, because coupon selection clears it before each add.
                    if (selectedProducts != null && selectedProducts.size() > 0) {
                        List<Product> mediumImages = new ArrayList<>();
                        for (Map.Entry<String, Product> entry : selectedProducts.entrySet()) {
                            Product tempProduct = entry.getValue();
                            mediumImages.add(tempProduct);
                        }
                        String strProducts = "";
                        if(!AppUtils.isListEmpty(mediumImages)){
                            Product product=mediumImages.get(0);
                            strProducts= JsonUtils.getGson().toJson(product);
                        }

                        Intent mIntent = new Intent();
                        mIntent.putExtra("SELECTED_PRODUCT_COUPON_SHARE", strProducts);
                        setResult(Activity.RESULT_OK, mIntent);
                        finish();
                    }
                }
                break;
            case R.id.close_button:
                // While searching, close restores the title, clears the query and reloads the
                // unfiltered list. The reload is skipped when offline or while a request is
                // pending. Only a close with the search field hidden ends the activity.
                if (searchBar.getVisibility() == View.VISIBLE) {
                    titleTv.setVisibility(View.VISIBLE);
                    searchBar.setVisibility(View.GONE);
                    searchBar.setText("");
                    reloadProducts();
                } else {
                    finish();
                }
                break;

        }
    }

    /**
     * Focuses the search field and asks the input method to show the keyboard for it. With
     * SHOW_IMPLICIT the system may decline to show it.
     */
    private void showSearchInput() {
        searchBar.setFocusableInTouchMode(true);
        searchBar.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContextActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchBar, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Shows the selection count in collection, story and 12121 modes. For example, 0 gives "Tap to
     * select", 1 gives "1 Product selected" and 3 gives "3 Products selected". In coupon and other
     * modes, or while the map is null, the text is left unchanged.
     */
    private void updateSelectionText() {
        if (PageMode.COLLECTION.getValue() == pageMode || PageMode.STORY.getValue() == pageMode || pageMode == 12121) {
            if (selectedProducts != null) {
                if (selectedProducts.size() == 0) {
                    textMessages.setText("Tap to select");
                } else if (selectedProducts.size() == 1) {
                    textMessages.setText(selectedProducts.size() + " Product selected");
                } else {
                    textMessages.setText(selectedProducts.size() + " Products selected");
                }
            }
        }
    }


    /**
     * Sends the selected ids either to the existing collection when collectionId is non-blank, or
     * to a request that creates a new collection. It returns early while isOnProcess is set. A
     * non-null success logs the count and finishes with RESULT_OK.
     */
    private void submitProductsToCollection() {
        if (isOnProcess)
            return;
        isOnProcess = true;
        HashMap<String, Object> params = new HashMap<>();
        if (selectedProducts != null && selectedProducts.size() > 0) {
            // productIds holds the map keys, which are the product ids.
            List productIds = new ArrayList<>();
            for (Map.Entry<String, Product> entry : selectedProducts.entrySet()) {
                productIds.add(entry.getKey());
            }
            if (productIds.size() > 0)
                params.put("productIds", productIds);
        }
        Call<GeneralResponse> call;
        if (collectionId != null && collectionId.trim().length() > 0) {
            call = ApiClient.getService(prefUtils).addProductToCollection(prefUtils.getValue("USERID", ""), collectionId, params);
        } else {
            // A new collection is requested with "name" set to an empty string.
            params.put("name", "");
            call = ApiClient.getService(prefUtils).createCollection(prefUtils.getValue("USERID", ""), params);
        }
        call.enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.SAVE_COLLECTION_PRODUCTS, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                handleSaveResponse((GeneralResponse) response);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // A failure clears isOnProcess only while the screen is still showing.
                if (isOnScreen) {
                    isOnProcess = false;
                }
            }

            // A non-null response logs ADDED_PRODUCT_COUNT from the current selection size and
            // closes the screen with RESULT_OK, with no extras.
            protected void handleSaveResponse(GeneralResponse response) {
                if (!isOnScreen) {
                    return;
                }
                if (response != null) {
                    try {
                        JSONObject trackParams = new JSONObject();
                        trackParams.put(AnalyticsKeys.ADDED_PRODUCT_COUNT, selectedProducts.size());
                        CommonUtils.trackEvent(mContextActivity, trackParams, AnalyticsEvents.COLLECTION_PRODUCTS_ADDED);
                    } catch (Exception ignored) {
                    }

                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            // data retrieved from server but null
            @Override
            protected void onSuccessStatus200Null() {
                if (!isOnScreen) {
                    return;
                }
                isOnProcess = false;
            }

            // After the base handling, a non-200 reply clears isOnProcess so the user can submit
            // again, and shows the server's status and message through showMessage.
            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                if (!isOnScreen) {
                    return;
                }
                isOnProcess = false;
                CommonUtils.showMessage(statusCode, message, mContextActivity);
            }
        });
    }

}

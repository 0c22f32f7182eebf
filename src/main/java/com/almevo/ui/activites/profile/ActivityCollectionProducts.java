/*
 * Shows the products of one collection in a two-column grid that loads 20 at a time as the user
 * scrolls down. When the stored user id matches the collection owner's id, the screen is in owner
 * mode: a header row, tap-to-select, removal of selected products and an add button that opens a
 * picker. viewInitialized reads the extras, sets up the grid and scroll listener and requests page
 * 0. Responses append to products and push it to the adapter. Removing products and returning from
 * the picker both go through refreshCollection, which resets paging and selection, refetches, and
 * marks the screen changed so back or home return RESULT_OK. The isOnProcess flag allows only one
 * request at a time and is shared by fetching and removing.
 */
package com.almevo.ui.activites.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.almevo.R;
import com.almevo.controller.adapters.profile.ProfileCollectionAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.api.ProgressDialogHelper;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.PageMode;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalUserProducts;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityPickProducts;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.ui.custom_views.RotatingDotView;
import com.almevo.ui.fragments.profile.ShareBotamDialog;
import com.almevo.utility.AppConstants;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityCollectionProducts extends BaseActivity {
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.message_sub_title)
    TextView messageSubTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.progressBar)
    RotatingDotView progressBar;
    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;

    @Bind(R.id.empty_image)
    ImageView emptyImage;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.lyt_empty)
    LinearLayout lytEmpty;


    @Bind(R.id.text_messages)
    TextView textMessages;

    @Bind(R.id.remove_button)
    TextView removeButton;

    /**
     * Owner of the collection, taken from the USERID extra and compared with the stored USERID to
     * decide isSelf.
     */
    String userId = "";

    /**
     * Chooses owner mode. It affects the span lookup, the header item, the add button and the
     * "self" flag passed to the share dialog.
     */
    boolean isSelf = false;

    GridLayoutManager gridLayoutManager;

    /**
     * Scratch values written by the scroll listener. firstVisibleItem actually holds
     * findLastVisibleItemPosition().
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;

    /**
     * Zero-based page sent as pageNumber. It advances only when a page brings results, and
     * refreshCollection resets it to 0.
     */
    int currentPage = 0;

    /**
     * Backing list shared with the adapter. It is replaced by a new list on the first page, and in
     * owner mode it starts with a header item.
     */
    List<Product> products = new ArrayList<>();

    ProfileCollectionAdapter adapter;

    /**
     * While true, the next response replaces the list instead of appending to it. It stays true
     * until a page returns at least one result.
     */
    boolean isFirstPage = true;

    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @Bind(R.id.button_add_products)
    FloatingActionButton buttonAddProducts;

    String collectionId = "";

    /**
     * Set by refreshCollection, so leaving the screen reports RESULT_OK to the caller.
     */
    boolean hasChanged = false;

    @Bind(R.id.save_button)
    TextView saveButton;

    SharedPrefUtils sharedPrefs;

    @Bind(R.id.button_search)
    ImageButton buttonSearch;

    ShareBotamDialog shareDialog;

    @Bind(R.id.button_share)
    ImageButton button_share;

    @Override
    protected int contentViewId() {
        return R.layout.activity_collection_products;
    }

    /**
     * Selected products keyed by id, so tapping the same product twice removes it. The map is null
     * until the first selection.
     */
    public HashMap<String, Product> selectedProducts;

    /**
     * Analytics values read from the extras and sent with the view event.
     */
    String source = "", pageName = "";

    @Override
    protected void viewInitialized() {
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        if (intentBundle != null) {
            collectionId = intentBundle.getString("collectionId");
            userId = intentBundle.getString("USERID");
            source = intentBundle.getString(AnalyticsKeys.SOURCE);
            pageName = intentBundle.getString(AnalyticsKeys.PAGE);
            String collectionName = intentBundle.getString("NAME");
            // A blank name such as "  " trims to length 0 and falls back to "Featured Products".
            if (collectionName != null
                    && collectionName.trim().length() > 0)
                messageTitle.setText(collectionName);
            else messageTitle.setText("Featured Products");
        }
        button_share.setVisibility(View.VISIBLE);

        if (sharedPrefs.getValue("USERID", "").equals(userId))
            isSelf = true;

        // Tracking errors are swallowed so a failed event never stops screen setup.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalyticsKeys.IS_SELF, isSelf);
            jsonObject.put(AnalyticsKeys.SOURCE, source);
            jsonObject.put(AnalyticsKeys.PAGE, pageName);
            CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.VIEW_COLLECTION);
        } catch (Exception e) {
        }


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.general_backbutton);
        setSupportActionBar(toolbar);

        // Two columns. Spans below are counted out of these 2.
        gridLayoutManager = new GridLayoutManager(mContextActivity, 2);
        // Owner mode only. Position 0 (the header) and any null entry fill both columns, and every
        // other item takes one. For example, [header, p1, p2, p3] lays out as header; p1 p2; p3.
        if (isSelf) {
            // the header row and empty slots take the full width
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0 || products.get(position) == null)
                        return 2;
                    else return 1;
                }

            });
        }

        recyclerView.setLayoutManager(gridLayoutManager);

        // In owner mode the title is overwritten, replacing any collection name set above.
        if (isSelf) {
            messageTitle.setText("Featured Products");
            messageSubTitle.setVisibility(View.GONE);
            buttonAddProducts.setVisibility(View.VISIBLE);
            recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_8), false, true));

        } else {
            messageSubTitle.setVisibility(View.VISIBLE);
            messageSubTitle.setText("Featured Products");
            recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_8), false, true));
        }

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page only on downward scrolls, once the last visible position
                // plus the visible child count reaches the item count. For example, 6 visible
                // children with the last at position 14 of 20 gives 20 >= 20, which triggers a
                // fetch unless a request is running or no pages remain.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    firstVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                    if (visibleItemCount + firstVisibleItem >= totalItemCount
                            && hasMorePages && !isOnProcess) {
                        fetchProducts();
                    }
                }
            }

        });

        // The first request, for page 0.
        fetchProducts();
    }

    /**
     * Cleared when a page comes back empty, which stops the scroll listener from fetching further.
     * refreshCollection sets it back to true.
     */
    private boolean hasMorePages = true;

    private void fetchProducts() {
        // Without network, or while another request runs, the call does nothing and shows no
        // message.
        if (CommonUtils.isNetworkAvailable(mContextActivity) && !isOnProcess) {
            isOnProcess = true;
            // The footer loader appears only for later pages, not for the first load.
            if (currentPage > 0)
                loadmoreLyt.setVisibility(View.VISIBLE);
            else loadmoreLyt.setVisibility(View.GONE);
            HashMap<String, Object> query = new HashMap<>();
            query.put("collectionId", collectionId);
            query.put("size", 20);
            query.put("pageNumber", currentPage);
            ApiClient.getService(sharedPrefs)
                    .getUserAllProducts(userId, query)
                    .enqueue(new ApiCallback(mContextActivity, currentPage == 0,
                            true, ApiConstants.COLLECTION_PRODUCTS, "async") {
                        @Override
                        protected void onSuccessStatus200(Object response) {
                            handleProducts((ModalUserProducts) response);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            super.onFailure(call, t);
                            // Clearing the flag lets a later scroll retry the same page, since
                            // currentPage was not advanced.
                            isOnProcess = false;
                            if (isOnScreen) loadmoreLyt.setVisibility(View.GONE);
                        }

                        // The flag is cleared before the early return, so a discarded response
                        // never blocks later fetches.
                        protected void handleProducts(ModalUserProducts response) {
                            isOnProcess = false;
                            if (!isOnScreen || response == null || response.getResults() == null)
                                return;
                            loadmoreLyt.setVisibility(View.GONE);

                            if (response.getResults() != null) {
                                if (isFirstPage) {
                                    products = new ArrayList<>();
                                    // The header placeholder carrying the instruction text is
                                    // added only when the first page has results, so an empty
                                    // owner collection still shows the empty layout.
                                    if (response.getResults().size() > 0 && isSelf) {
                                        Product dummyProduct = new Product();
                                        dummyProduct.setId("-111");
                                        dummyProduct.setName("Tap on a Product to select and remove");
                                        products.add(dummyProduct);
                                    }
                                }
                                // Example: the first page returns 20 results, so isFirstPage
                                // becomes false and currentPage becomes 1. A later empty page sets
                                // hasMorePages to false and leaves currentPage unchanged.
                                if (response.getResults().size() > 0)
                                    isFirstPage = false;

                                if (response.getResults().size() == 0)
                                    hasMorePages = false;
                                if (response.getResults().size() > 0)
                                    currentPage++;
                                products.addAll(response.getResults());

                                // The empty layout shows only when the list, including any header,
                                // has no items.
                                updateAdapter();
                                if (products != null
                                        && products.size() > 0)
                                    lytEmpty.setVisibility(View.GONE);
                                else lytEmpty.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        protected void onSuccessStatus200Null() {
                            // An empty 200 response only clears the flag and leaves the list and
                            // paging as they are.
                            isOnProcess = false;
                            if (isOnScreen) {
                                loadmoreLyt.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        protected void onSuccessStatusNon200(int statusCode, String message) {
                            super.onSuccessStatusNon200(statusCode, message);
                            // The error message is shown only while the screen is visible.
                            isOnProcess = false;
                            if (isOnScreen) {
                                loadmoreLyt.setVisibility(View.GONE);
                                CommonUtils.showMessage(statusCode, message, mContextActivity);
                            }
                        }
                    });
        }
    }

    /**
     * Creates the adapter on first use, with isSelf and isOnScreen as they are at that moment.
     * Later calls hand over the current list reference, which is needed because the first page
     * replaces the list object.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new ProfileCollectionAdapter(mContextActivity, isSelf, isOnScreen, "Profile Category", "");
            adapter.setProducts(products);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setProducts(products);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick listeners through
        // ActivityCollectionProducts$$ViewBinder.
        ButterKnife.bind(this);
    }

    /**
     * The position indexes products directly, so in owner mode position 0 is the header. If the
     * product's id is already selected it is removed, otherwise it is added and the map is created
     * if needed. Tapping p1 twice gives {p1} and then {}. The whole grid is redrawn so selection
     * marks update.
     */
    public void toggleProductSelection(int position) {
        if (products != null && products.size() > 0) {
            if (selectedProducts != null && selectedProducts.containsKey(products.get(position).getId())) {
                if (selectedProducts != null)
                    selectedProducts.remove(products.get(position).getId());
            } else {
                if (selectedProducts == null)
                    selectedProducts = new HashMap<>();
                selectedProducts.put(products.get(position).getId(), products.get(position));
            }
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        updateSelectionText();
    }

    /**
     * 0 selected shows "Tap to select", 1 shows "1 Product selected", and 3 shows "3 Products
     * selected". While anything is selected, the bottom bar with remove replaces the add button. A
     * null map leaves the text unchanged but still shows the add button.
     */
    private void updateSelectionText() {
        if (selectedProducts != null) {
            if (selectedProducts.size() == 0)
                textMessages.setText("Tap to select");
            else if (selectedProducts.size() == 1)
                textMessages.setText(selectedProducts.size() + " Product selected");
            else
                textMessages.setText(selectedProducts.size() + " Products selected");
        }
        if (selectedProducts != null && selectedProducts.size() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            buttonAddProducts.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            buttonAddProducts.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.button_add_products, R.id.remove_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_add_products:
                // Request code 2332 is matched in onActivityResult. The picker receives the
                // collection id and the collection page mode.
                switchActivity(ActivityPickProducts.class, 2332, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("collectionId", collectionId);
                        intent.putExtra("PAGEMODE", PageMode.COLLECTION.getValue());
                    }
                });
                break;
            case R.id.remove_button:
                removeSelectedProducts();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2332:
                // Only an OK result from the picker refreshes the grid. Other results leave it as
                // it is.
                if (resultCode == RESULT_OK)
                    refreshCollection();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Returns RESULT_OK to the caller only if the collection was refreshed during this
            // visit.
            if (hasChanged)
                setResult(RESULT_OK);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (hasChanged)
            setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Skipped while any request runs. The selected ids go in productIds, and the key is left out
     * when nothing is selected. The request uses the stored USERID, not the userId extra.
     */
    private void removeSelectedProducts() {
        if (!isOnProcess) {
            isOnProcess = true;
            HashMap<String, Object> query = new HashMap<>();
            if (selectedProducts != null && selectedProducts.size() > 0) {
                ArrayList<String> productIds = new ArrayList<>();
                for (Map.Entry<String, Product> entry : selectedProducts.entrySet()) {
                    productIds.add(entry.getKey());
                }
                if (productIds.size() > 0)
                    query.put("productIds", productIds);
            }
            ApiClient.getService(sharedPrefs)
                    .removeProductFromCollection(sharedPrefs.getValue("USERID", ""), collectionId, query)
                    .enqueue(new ApiCallback(mContextActivity, true,
                            true, ApiConstants.REMOVE_PRODUCTS, "blocking") {
                        @Override
                        protected void onSuccessStatus200(Object response) {
                            handleRemoveResponse((GeneralResponse) response);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            super.onFailure(call, t);
                            // The flag is reset only while the screen is visible.
                            if (isOnScreen) isOnProcess = false;
                        }

                        protected void handleRemoveResponse(GeneralResponse response) {
                            isOnProcess = false;
                            if (!isOnScreen || response == null)
                                return;
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // The count is read before refreshCollection replaces the
                                // selection map with an empty one.
                                jsonObject.put(AnalyticsKeys.PRODUCT_COUNT, selectedProducts.size());
                                CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.REMOVE_PRODUCTS);
                            } catch (Exception e) {
                            }

                            refreshCollection();
                        }

                        @Override
                        protected void onSuccessStatus200Null() {
                            if (isOnScreen) isOnProcess = false;
                        }

                        @Override
                        protected void onSuccessStatusNon200(int statusCode, String message) {
                            super.onSuccessStatusNon200(statusCode, message);
                            if (isOnScreen) {
                                isOnProcess = false;
                                CommonUtils.showMessage(statusCode, message, mContextActivity);
                            }
                        }

                    });
        }
    }

    /**
     * Shows a progress dialog and waits 2000 ms on a Handler. It then clears the selection, resets
     * all paging state, marks the screen changed, stops the dialog and refetches from page 0 if
     * still visible. Clearing isOnProcess here ensures fetchProducts is not blocked.
     */
    private void refreshCollection() {
        final ProgressDialogHelper progressDialog = new ProgressDialogHelper(mContextActivity, true);
        progressDialog.setDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectedProducts = new HashMap<>();
                updateSelectionText();
                isOnProcess = false;
                isFirstPage = true;
                currentPage = 0;
                hasMorePages = true;
                hasChanged = true;
                // The dialog is stopped through AppUtils.runTask.
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        progressDialog.stopDialog();
                    }
                });
                if (isOnScreen)
                    fetchProducts();
            }
        }, 2000L);
    }

    /**
     * Share button handler, attached through the binder's no-argument forwarding.
     */
    @OnClick(R.id.button_share)
    public void onClick() {
        openShareDialog();

    }


    private void openShareDialog() {
        shareDialog = new ShareBotamDialog(this);
        Bundle bundle = new Bundle();
        // The share link is SHARE_BASE_URL followed directly by the collection id.
        String urlValue = AppConstants.SHARE_BASE_URL + collectionId;

        bundle.putString("NAME", "Check featured products from my shop ");
        bundle.putString("URL", urlValue);
        bundle.putBoolean("isFromAddProduct", false);

        // Both branches pass the same pagemode. Only the "self" flag differs between owner and
        // visitor.
        if (isSelf) {
            bundle.putBoolean("self", true);
            bundle.putInt("pagemode", 11);
        } else {
            bundle.putBoolean("self", false);
            bundle.putInt("pagemode", 11);
        }
        bundle.putString("page", "COLLECTION");
        bundle.putString("type", "Collection");
        bundle.putString("eventID", collectionId);
        bundle.putString("TITLE", "Share Product");
        bundle.putString("copyText", "Check featured products from my shop at ");
        bundle.putString("emailSubject", "Check featured products from my shop at ");


        shareDialog.setShareArguments(bundle);
        shareDialog.showDialog(getSupportFragmentManager(), shareDialog.getDialogTag());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the share dialog only if one was opened during this activity's
        // life.
        if (shareDialog != null)
            shareDialog.handlePermissionResult(requestCode, permissions, grantResults);
    }

}

/*
 * Runs a product-picking screen: it pages products from the server into a two-column grid, keeps
 * an ordered selection of at most ten products, and hands that selection on when the user
 * finishes. A category choice flows through selectFilterCategory, resetPaging and requestProducts,
 * which builds the API call and passes it to the subclass's loadProducts. A page comes back
 * through onProductsLoaded, and scrolling to the grid's end asks for the next page while the
 * inherited isOnProcess flag blocks overlapping requests. Taps reach the activity through static
 * helpers that find it from a Context; each add or remove updates selectedIds, selectedProductMap,
 * the count text and the strip of selected items. initRecyclerViews must run before
 * loadFilterCategories, which uses the adapters it creates.
 */
package com.almevo.post.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalUserProducts;
import com.almevo.datamodals.PostFilterCategory;
import com.almevo.datamodals.PostFilterCollection;
import com.almevo.datamodals.Story;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.responsemodal.ModalPostFiltterCatageories;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.post.AdapterPickProductsPost;
import com.almevo.post.AdapterPostCategory;
import com.almevo.post.AdapterSelectedProductsPost;
import com.almevo.ui.activites.ActivityAddNewStory;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Subclasses supply setTitle for the header text and loadProducts, which receives each prepared
 * request Call together with the type it was built for.
 */
public abstract class ActivityPostProductDataManagement extends BaseActivity {


    /**
     * These strings act both as switch labels in loadNextPage and buildQueryParams and as the type
     * names compared in requestProducts, so a value changed here must match at every one of those
     * places.
     */
    final String allFilter = "ALL";
    final String featureFilter = "FEATURE";
    final String newlyFilter = "NEWLY";
    final String categoryFilter = "CATEGEORY";
    final String searchFilter = "SEARCH";

    @Bind(R.id.close_button)
    ImageButton closeButton;
    @Bind(R.id.search_button)
    ImageButton searchButton;

    @Bind(R.id.title_tv)
    TextView title_Tv;

    @Bind(R.id.search_bar)
    EditText searchBar;
    @Bind(R.id.text_messages)
    TextView textMessages;
    @Bind(R.id.proceed_interests)
    ButtonLoadingIndicator proceedInterests;
    /**
     * Picks the exit path in finishWithSelection: true opens ActivityAddNewStory with the
     * products, and false returns them to the caller as an activity result.
     */
    public boolean isProductPost=false;
    /**
     * "MODE_MULTIPLE" shows the bottom layout and refreshes the grid after each tap. "MODE_SINGLE"
     * finishes as soon as one product is added.
     */
    protected String selectionMode = "MODE_MULTIPLE";


    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;

    @Bind(R.id.lyt_empty)
    View lyt_empty;

    @Bind(R.id.loading_indicator)
    View loading_indicator;

    @Bind(R.id.tv_selected_category)
    TextView tv_selected_category;

    @Bind(R.id.container_title_dropdown_text)
    View container_title_dropdown_text;

    @Bind(R.id.tv_okey_education_dialog)
    TextView tvOkeyEducationDialog;

    @Bind(R.id.container_education_screen)
    LinearLayout containerEducationScreen;

    @Bind(R.id.container_category_recycler_view)
    LinearLayout containerCategoryRecyclerView;

    @Bind(R.id.recy_catageories)
    RecyclerView recyCatageories;

    @Bind(R.id.container_tool_tip_layout)
    View container_tool_tip_layout;

    @Bind(R.id.iv_down)
    ImageView iv_down;

    @Bind(R.id.selected_products_recycler_view)
    RecyclerView selected_products_recycler_view;
    /**
     * Kept so that refreshSelectedProducts adds the decoration only once, even though it rebuilds
     * the adapter on every call.
     */
    private ItemSpacingDecoration itemSpacingDecoration;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The filter and id that loadNextPage sends again for the following pages. filterId is
     * reassigned by selectFilterCategory and requestProducts.
     */
    String filterType = allFilter;
    String filterId = "";

    /**
     * Index of the next page to request. buildQueryParams reads it and onProductsLoaded increments
     * it, so after two pages have arrived the next request asks for pageNumber 2.
     */
    int pageNumber = 0;
    /**
     * When false, refreshSelectedProducts leaves the visibility of the selected-products strip
     * alone.
     */
    boolean autoToggleVisibility=true;

    /**
     * selectedProductMap holds each selected product by id, and selectedIds keeps the same ids in
     * the order they were picked. addProduct and removeProduct always change both together.
     */
    private HashMap<String, Product> selectedProductMap = new HashMap();
    private ArrayList<String> selectedIds = new ArrayList<>();
    private ArrayList<PostFilterCategory> filterCategories = new ArrayList<>();
    private ArrayList<Product> productList = new ArrayList<>();
    private AdapterSelectedProductsPost selectedAdapter = null;
    private AdapterPostCategory categoryAdapter = null;
    private AdapterPickProductsPost productsAdapter = null;
    private GridLayoutManager gridLayoutManager;
    /**
     * Scratch values that the scroll listener refreshes on every downward scroll.
     */
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    /**
     * Becomes false once a page reports itself as the last one. Only resetPaging sets it back to
     * true.
     */
    private boolean hasMorePages = true;
    /**
     * Analytics flags that finishWithSelection reports. searchUsed is set whenever a SEARCH query
     * is built, and categoryChanged by every call to selectFilterCategory.
     */
    boolean searchUsed = false;
    boolean categoryChanged = false;

    /**
     * Cap that toggleProduct checks before adding. With 10 ids already selected, another tap only
     * shows a toast.
     */
    private static int maxSelectedProducts = 10;

    /**
     * Lets adapters ask about selection through their Context. It returns false when that Context
     * is not this activity.
     */
    public static boolean isProductSelected(Context context, String productId) {
        ActivityPostProductDataManagement activityPostProductDataManagement = fromContext(context);
        return activityPostProductDataManagement != null ? activityPostProductDataManagement.selectedIds.contains(productId) : false;
    }

    public static ActivityPostProductDataManagement fromContext(Context context) {
        return context instanceof ActivityPostProductDataManagement ? (ActivityPostProductDataManagement) context : null;
    }

    /**
     * Returns -2 when the Context is not this activity. Otherwise it returns the pick position
     * from indexOf, with -1 meaning not selected.
     */
    public static int indexOfSelectedProduct(Context context, String productId) {
        ActivityPostProductDataManagement activityPostProductDataManagement = fromContext(context);
        return activityPostProductDataManagement != null ? activityPostProductDataManagement.selectedIds.indexOf(productId) : -2;
    }

    /**
     * Builds the tap handler for one grid item, or returns null for a null product. The grid is
     * refreshed only in multiple mode, since in single mode an add already ends the screen.
     */
    public static View.OnClickListener productClickListener(final Context context, final Product product, final AdapterPickProductsPost productsAdapter) {
        return product != null ? new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityPostProductDataManagement activityPostProductDataManagement = fromContext(context);
                if (activityPostProductDataManagement != null)
                    toggleProduct(activityPostProductDataManagement, product);
                if (activityPostProductDataManagement != null && "MODE_MULTIPLE".equals(activityPostProductDataManagement.getSelectionMode()))
                    productsAdapter.notifyDataSetChanged();
            }
        } : null;
    }

    /**
     * Decides between remove, refuse and add. Removal is checked first, so a product that is
     * already selected can still be deselected when the cap has been reached.
     */
    private static void toggleProduct(ActivityPostProductDataManagement postActivity, Product product) {
        final String productId = product.getId();
        if (postActivity.selectedIds.contains(productId)) {
            postActivity.removeProduct(productId, product);
        } else if (postActivity.selectedIds.size() >= maxSelectedProducts) {
            AppUtils.showToast(postActivity, "You reached Max count.");
        } else {
            postActivity.addProduct(productId, product);
        }
    }

    /**
     * Used from outside, for example by the selected strip, to deselect a product. It does nothing
     * for a foreign Context or a null product.
     */
    public static void removeProductFromContext(Context context, Product product) {
        ActivityPostProductDataManagement activityPostProductDataManagement = fromContext(context);
        if (activityPostProductDataManagement == null || product == null) return;
        activityPostProductDataManagement.removeProduct(product.getId(), product);
    }

    protected abstract void setTitle(String s);

    private String getSelectionMode() {
        return selectionMode;
    }

    /**
     * Creates the category and product adapters over the shared filterCategories and productList
     * lists, sets up the two-column grid and the category list, and builds the selected strip. It
     * must run after the views are bound.
     */
    public void initRecyclerViews() {

        categoryAdapter = new AdapterPostCategory(mContextActivity, filterCategories);
        productsAdapter = new AdapterPickProductsPost(mContextActivity, productList);
        gridLayoutManager = new GridLayoutManager(mContextActivity, 2);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_8), false, true));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(productsAdapter);
        refreshSelectedProducts();
        AppUtils.setupLinearLayout(mContextActivity, recyCatageories, categoryAdapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {

                    visibleItemCount = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();

                    // Fires when the last adapter item is on screen. For example, 6 visible
                    // children starting at position 14 give 20, which reaches a total of 20 and
                    // loads the next page unless paging has ended or a request is running.
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        if (hasMorePages && !isOnProcess) {
                            loadNextPage();
                        }
                    }
                }
            }
        });
    }

    /**
     * Repeats the current filter with the current pageNumber. NEWLY makes no further request,
     * because getRecentProducts takes no page parameters.
     */
    private void loadNextPage() {
        switch (filterType) {
            case allFilter:
                requestProducts(filterType, filterId);
                break;
            case featureFilter:
            case categoryFilter:
                requestProducts(filterType, filterId);
                break;
            case newlyFilter:
                break;
            case searchFilter:
                requestProducts(filterType, filterId);
                break;
        }
    }

    /**
     * Rebuilds the strip's adapter from getSelectedProducts each time, after emptying the old one.
     * When autoToggleVisibility is true, the strip is hidden when nothing is selected.
     */
    private void refreshSelectedProducts() {
        ArrayList<Product> selectedProducts = getSelectedProducts();
        if (selectedAdapter != null) {
            selectedAdapter.removeAll();
            selectedAdapter.notifyDataSetChanged();
        }
        selectedAdapter = new AdapterSelectedProductsPost(mContextActivity, selectedProducts);

        AppUtils.setupHorizontalLayout(mContextActivity, selected_products_recycler_view, selectedAdapter);
        // RecyclerView adds up the offsets of every attached decoration, so adding a new one per
        // refresh would widen the first item's margin each time.
        if (itemSpacingDecoration == null) {
            itemSpacingDecoration = new ItemSpacingDecoration();
            selected_products_recycler_view.addItemDecoration(itemSpacingDecoration);
        }

        if (autoToggleVisibility) updateSelectedVisibility(selectedProducts.isEmpty());
    }

    void updateSelectedVisibility(boolean gone) {
        if (gone)
            selected_products_recycler_view.setVisibility(View.GONE);
        else
            selected_products_recycler_view.setVisibility(View.VISIBLE);

        updateMessageDrawable();
    }

    /**
     * Runs only when something is selected. The icon depends on whether the strip is currently
     * shown, so it is called again after every visibility change.
     */
    private void updateMessageDrawable() {
        if (selectedIds.size() > 0) {
            if (selected_products_recycler_view.getVisibility() == View.GONE)
                textMessages.setCompoundDrawablesWithIntrinsicBounds(R.drawable.android_x6_icon_06, 0, 0, 0);
            else textMessages.setCompoundDrawablesWithIntrinsicBounds(R.drawable.android_x6_icon_05, 0, 0, 0);
            textMessages.setPadding(-20, 0, 0, 0);
        }
    }

    /**
     * Adds a 13dp left margin before the first selected item only. On a display with density 2.0
     * that is 26 pixels.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                // Add margin before first item
                outRect.left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());
            }
        }
    }

    /**
     * Records the id and the product, refreshes the text and the strip, then in single mode
     * finishes at once with this one product.
     */
    private void addProduct(String productId, Product product) {
        selectedIds.add(productId);
        selectedProductMap.put(productId, product);
        updateSelectionText();
        refreshSelectedProducts();
        // Immediately return for single-product selections
        if ("MODE_SINGLE".equals(selectionMode)) {
            finishWithSelection();
        }
    }

    /**
     * Also refreshes the grid, because the deselected item's look depends on isProductSelected.
     */
    private void removeProduct(String productId, Product product) {
        selectedIds.remove(productId);
        selectedProductMap.remove(productId);
        updateSelectionText();
        refreshSelectedProducts();
        productsAdapter.notifyDataSetChanged();
    }

    /**
     * Picks singular or plural: 1 gives "1 Product selected" and 3 gives "3 Products selected".
     * With none selected it also clears the icon and padding, which updateMessageDrawable leaves
     * alone when nothing is selected.
     */
    public void updateSelectionText() {
        if (selectedIds == null) return;
        if (selectedIds.size() == 0) {
            textMessages.setText("Tap to select");
            textMessages.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textMessages.setPadding(0, 0, 0, 0);
        } else if (selectedIds.size() == 1) {
            textMessages.setText(selectedIds.size() + " Product selected");
        } else {
            textMessages.setText(selectedIds.size() + " Products selected");
        }

        updateMessageDrawable();
    }

    /**
     * Returns the selected products in pick order, looked up through selectedIds. If any map entry
     * had no matching id, it falls back to the map's entries, whose HashMap order is unspecified.
     */
    public ArrayList<Product> getSelectedProducts() {
        ArrayList<Product> selectedProducts = new ArrayList();
        if (this.selectedProductMap != null && selectedIds != null && selectedIds.size() == this.selectedIds.size()) {
            for (String id : selectedIds) {
                Product product = this.selectedProductMap.get(id);
                if (product != null)
                    selectedProducts.add(product);
            }
            if (this.selectedProductMap.size() == selectedProducts.size())
                return selectedProducts;
        }

        if (this.selectedProductMap.isEmpty())
            return selectedProducts;
        Set<Map.Entry<String, Product>> selectedSet = this.selectedProductMap.entrySet();

        if (selectedSet == null || selectedSet.isEmpty())
            return selectedProducts;
        for (Map.Entry<String, Product> mapEntry : selectedSet) {
            if (mapEntry == null) continue;
            Product product = mapEntry.getValue();
            if (product == null) continue;
            selectedProducts.add(product);
        }
        return selectedProducts;
    }

    /**
     * Handles one page of results and clears isOnProcess first, so a later request can start even
     * when the screen is gone. A null result shows the empty view only if no page has loaded yet.
     */
    public void onProductsLoaded(ModalUserProducts newProducts) {
        isOnProcess = false;
        if (!isOnScreen) return;
        if (newProducts == null) {
            if (pageNumber == 0)
                lyt_empty.setVisibility(View.VISIBLE);
            return;
        }

        List<Product> products = newProducts.getResults();
        if (newProducts.getLast())
            hasMorePages = false;

        if (!AppUtils.isEmpty(products)) {
            productsAdapter.addtoData(products);
        }
        // Increments even when the page was empty, so the next request moves on to the following
        // page.
        pageNumber++;
        showBottomLayout();
        // The empty view follows productList, the list given to productsAdapter when it was built.
        if (productList.size() > 0) {
            lyt_empty.setVisibility(View.GONE);
            showBottomLayout();
        } else {
            showBottomLayout();
            lyt_empty.setVisibility(View.VISIBLE);
        }
    }

    public void showBottomLayout() {
        if ("MODE_MULTIPLE".equals(selectionMode))
            bottomLayout.setVisibility(View.VISIBLE);
    }

    protected abstract void loadProducts(Call<ModalUserProducts> promise, String newType);

    /**
     * Starts paging over only if no request is running and the network is available. Otherwise
     * pageNumber and the grid are left as they were.
     */
    protected void resetPaging() {
        if (!isOnProcess && CommonUtils.isNetworkAvailable(mContextActivity)) {
            pageNumber = 0;
            hasMorePages = true;
            if (productsAdapter != null) {
                productsAdapter.removeAll();

                productsAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Seeds the list with the two local entries "All Products" and "Newly Added" and selects "All
     * Products", which starts the first product request. Server categories are fetched
     * asynchronously and merged in afterwards.
     */
    public void loadFilterCategories() {

        if (!AppUtils.isEmpty(filterCategories)) {
            filterCategories.clear();
        }
        PostFilterCategory filterCategory;

        filterCategory = new PostFilterCategory();
        filterCategory.setId("POST_FILTER_CATEGORY_ALL");
        filterCategory.setName("All Products");
        PostFilterCategory newCategory;
        newCategory = new PostFilterCategory();
        newCategory.setId("POST_FILTER_CATEGORY_NEWLY_ADDED");
        newCategory.setName("Newly Added");

        filterCategories.add(filterCategory);
        filterCategories.add(newCategory);
        selectFilterCategory(0);
        categoryAdapter.notifyDataSetChanged();

        ApiClient.getService(mContextActivity).getPostFilters(SharedPrefUtils.getUserID(mContextActivity)).enqueue(new ApiCallback<ModalPostFiltterCatageories>(mContextActivity, true, true, ApiConstants.API_POST_FILTER_CATEGORIES, "async", true) {
            @Override
            protected void onSuccessStatus200(ModalPostFiltterCatageories modalUserProducts) {
                handleCategories(modalUserProducts);
            }

            @Override
            protected void onSuccessStatus200Null() {

            }

            // Places the first collection, renamed "Featured Products", at index 1, so the list
            // becomes All, Featured, Newly, and then the categories. Only the first category gets
            // the "CATEGORIES" header.
            protected void handleCategories(ModalPostFiltterCatageories modalUserProducts) {
                if (modalUserProducts == null) return;
                List<PostFilterCategory> categories = modalUserProducts.getCategories();
                List<PostFilterCollection> collections = modalUserProducts.getCollections();
                PostFilterCategory collectionObograms;
                if (!AppUtils.isEmpty(collections)) {
                    collectionObograms = collections.get(0);
                    if (collectionObograms != null) {
                        collectionObograms.setName("Featured Products");
                        filterCategories.add(1, collectionObograms);
                    }
                }
                if (!AppUtils.isEmpty(categories)) {
                    categories.get(0).setHeaderCustomTitle("CATEGORIES");
                    filterCategories.addAll(categories);
                }
                if (categoryAdapter != null)
                    categoryAdapter.notifyDataSetChanged();
            }
        });
    }
    public void selectDefaultCategory() {
        selectFilterCategory(0);
    }
    /**
     * Marks the position, hides the education and tooltip containers with stage 3, and sets the
     * title. It then resolves the filter type from the entry's name, not its id, logs the choice
     * and requests page 0.
     */
    public void selectFilterCategory(int position) {
        if (categoryAdapter == null) return;
        categoryAdapter.selectedPosition = position;
        categoryAdapter.notifyDataSetChanged();
        setEducationStage(3);

        if (AppUtils.isEmpty(categoryAdapter.mDataList)) return;


        PostFilterCategory modalPostFilterCategory = categoryAdapter.mDataList.get(position);

        if (modalPostFilterCategory == null) return;
        String title = modalPostFilterCategory.getName();
        String headerCustomTitle = modalPostFilterCategory.getHeaderCustomTitle();
        String id = modalPostFilterCategory.getId();
        setTitle(title);
        // Must come before requestProducts so the new request sends pageNumber 0. If a request is
        // already running, both calls do nothing.
        resetPaging();

        categoryChanged = true;
        String selectedType;
        // An entry matching none of the three fixed names counts as a category, and its id becomes
        // filterId.
        if ("Newly Added".equalsIgnoreCase(title)) {
            selectedType = newlyFilter;
            trackEvent("Newly Added", "Newly Added");
        } else if ("All Products".equalsIgnoreCase(title)) {
            selectedType = allFilter;
            trackEvent("All Products", "All Products");
        } else if ("Featured Products".equalsIgnoreCase(title)) {
            selectedType = featureFilter;
            filterId = id;
            trackEvent("Collection", "Featured Products");
        } else {
            selectedType = categoryFilter;
            filterId = id;
            trackEvent("Category", title);
        }
        requestProducts(selectedType, id);
    }

    /**
     * Returns at once while another request is running, then sets isOnProcess until
     * onProductsLoaded clears it. NEWLY uses the recent-products endpoint; every other type uses
     * the paged endpoint with buildQueryParams.
     */
    public void requestProducts(String type, String value) {
        if (isOnProcess) {

            return;
        }
        isOnProcess = true;
        String userId = SharedPrefUtils.getUserID(mContextActivity);
        Call<ModalUserProducts> promise;

        if (newlyFilter.equalsIgnoreCase(type)) {
            promise = ApiClient.getService(mContextActivity).getRecentProducts(userId);
        } else {
            // The query map is built from the incoming type before any change. Types other than
            // ALL and FEATURE, SEARCH included, are then passed to loadProducts as CATEGEORY.
            HashMap<String, Object> queryMap = buildQueryParams(type, value);
            if (allFilter.equalsIgnoreCase(type))
                ;
            else if (featureFilter.equalsIgnoreCase(type)) {
                filterId = value;
            } else {
                type = categoryFilter;
                filterId = value;
            }

            promise = ApiClient.getService(mContextActivity).getUserAllProducts(userId, queryMap);
        }
        loadProducts(promise, type);
    }


    /**
     * Always sends a page size of 20 and the current pageNumber, then adds collectionId,
     * categoryId or query depending on the type.
     */
    HashMap<String, Object> buildQueryParams(String type, String value) {
        HashMap<String, Object> userQueryMap = new HashMap();
        userQueryMap.put("size", 20);
        userQueryMap.put("pageNumber", pageNumber);

        switch (type) {
            case allFilter:

                break;
            case featureFilter:
                userQueryMap.put("collectionId", value);
                break;
            case newlyFilter:

                break;
            case categoryFilter:
                userQueryMap.put("categoryId", value);
                break;
            case searchFilter:
                // The search text is URL-encoded as UTF-8, so "red shoes" becomes "red+shoes". If
                // encoding throws, the raw text is kept, and if reading the text throws, the query
                // is empty.
                String searchString = "";
                try {
                    searchString = searchBar.getText().toString();
                    searchString = URLEncoder.encode(searchString, "utf-8");
                } catch (Exception e) {

                }
                searchUsed=true;
                userQueryMap.put("query", searchString);
                break;
        }
        return userQueryMap;
    }


    /**
     * Stage 1 shows the education screen, 2 the category list, 4 the tooltip only, and 3 hides all
     * three. Any other value changes nothing.
     */
    public void setEducationStage(int stage) {
        switch (stage) {
            case 1:
                container_tool_tip_layout.setVisibility(View.VISIBLE);
                containerEducationScreen.setVisibility(View.VISIBLE);
                containerCategoryRecyclerView.setVisibility(View.GONE);
                break;
            case 2:
                container_tool_tip_layout.setVisibility(View.VISIBLE);
                containerCategoryRecyclerView.setVisibility(View.VISIBLE);
                containerEducationScreen.setVisibility(View.GONE);
                break;
            case 4:
                container_tool_tip_layout.setVisibility(View.VISIBLE);
                containerEducationScreen.setVisibility(View.GONE);
                containerCategoryRecyclerView.setVisibility(View.GONE);
                break;
            case 3:
                container_tool_tip_layout.setVisibility(View.GONE);
                containerEducationScreen.setVisibility(View.GONE);
                containerCategoryRecyclerView.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Shows a toast when nothing is selected. It stops silently if the ordered list or its JSON
     * comes out empty. A failure while logging does not stop the hand-off below.
     */
    public void finishWithSelection() {
        if (selectedProductMap != null && selectedProductMap.size() > 0) {
            final ArrayList<Product> selectedProducts = AppUtils.getOrderedProducts(selectedProductMap, selectedIds);
            if (AppUtils.isEmpty(selectedProducts)) return;
            final String selProducts = JsonUtils.toJson(selectedProducts);

            if (AppUtils.isEmpty(selProducts)) return;
            try {
                JSONObject jsonData=new JSONObject();
                jsonData.put(AnalyticsKeys.SEARCH_USED,searchUsed);
                jsonData.put(AnalyticsKeys.CATEGORY_CHANGED,categoryChanged);
                if (isProductPost) {
                    jsonData.put(AnalyticsKeys.POST_TYPE,"Product");
                }else{
                    jsonData.put(AnalyticsKeys.POST_TYPE,"Shop Update");
                }
                jsonData.put(AnalyticsKeys.PRODUCT_COUNT, selectedProducts.size());
                CommonUtils.trackEvent(mContextActivity, jsonData, AnalyticsEvents.PRODUCTS_SELECTED);
            } catch (Exception e) {

            }
            // A product post opens ActivityAddNewStory with a Story, holding the products, as JSON
            // under "post_data". Otherwise the JSON list goes back under "SELECTEDPRODUCTS" with
            // RESULT_OK and the activity finishes.
            if(isProductPost){
                switchActivity(ActivityAddNewStory.class, true, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        Story story=new Story();
                        story.setProducts(selectedProducts);
                        intent.putExtra("post_data",JsonUtils.toJson(story));
                    }
                });

            }else {
                Bundle bundle = new Bundle();
                bundle.putString("SELECTEDPRODUCTS", selProducts);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            AppUtils.showToast(mContextActivity, getResources().getString(R.string.select_atleast_one_product));
        }

    }

    /**
     * Logs FILTER_SELECTED with the filter type and name. An exception while building the JSON
     * skips the event.
     */
    private void trackEvent(String title, String title1) {
        try {
            JSONObject jsonData = new JSONObject();
            jsonData.put(AnalyticsKeys.FILTER_TYPE, title);
            jsonData.put(AnalyticsKeys.FILTER_NAME, title1);
            CommonUtils.trackEvent(mContextActivity, jsonData, AnalyticsEvents.FILTER_SELECTED);
        } catch (Exception e) {

        }
    }
}

/*
 * Lists one user's products in a two-column grid, loading them page by page from the user product
 * search and letting the user narrow them through a filter screen. initViewHere reads the category
 * and user ids, sets up the grid and scroll listener, and sends the first request. Scrolling near
 * the end asks for the next page, and each response with results is added to the list shown by the
 * adapter. searchRequest, pageNumber, isFirstPage and hasMorePages are shared between these steps
 * and onActivityResult, which swaps in the filtered request, resets paging and loads again. The
 * isOnProcess flag lets only one request run at a time.
 */
package com.almevo.ui.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.profile.AllProductsAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.requestmodals.ModalRequestSearch;
import com.almevo.datamodals.searchmodals.Facet;
import com.almevo.datamodals.searchmodals.Search;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.ActivityFilters;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class FragmentAllProducts extends BaseFragment {

    /**
     * Stays true until a response brings at least one result. While it is true, the next response
     * replaces the list instead of adding to it.
     */
    public boolean isFirstPage = true;
    String categoryId = "";
    /**
     * Index of the next page to ask for. It grows by one only after a page that had results.
     */
    int pageNumber = 0;
    List<Product> products = new ArrayList<>();
    String userId = "";
    boolean isOwnProfile = false;
    /**
     * Kept across filter screen visits: it is sent when the screen is launched and updated from
     * its result.
     */
    boolean attributesFetched = false;
    String resourceType = "";
    boolean filtersApplied = false;
    ModalRequestSearch searchRequest;
    /**
     * originalFacet comes from the first response with results, or later from the filter screen.
     * filteredFacet comes from the latest response. The filter button does nothing until both are
     * set.
     */
    Facet originalFacet;
    Facet filteredFacet;
    int filterCount;
    AllProductsAdapter adapter;
    SharedPrefUtils prefs;
    GridLayoutManager layoutManager;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;


    /**
     * Set to false when a page comes back empty. This stops the scroll listener from loading more
     * until a filter result sets it back to true.
     */
    private boolean hasMorePages = true;
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    @Bind(R.id.filter_product_button)
    FloatingActionButton filterProductButton;
    @Bind(R.id.lyt_empty)
    LinearLayout lytEmpty;

    @Override
    protected void initViewHere(View view) {
        Bundle bundle = getArguments();
        if (getArguments() != null) {
            categoryId = bundle.getString("CATID");
            userId = bundle.getString("USERID");
        }

        loadmoreLyt.setVisibility(View.GONE);
        prefs = SharedPrefUtils.getInstance(contextActivity);
        String loggedInUserId = prefs.getValue("USERID", "");
        // The fragment counts as the user's own profile when the stored logged-in id equals the
        // profile's user id. The flag is handed to the adapter when the adapter is first built.
        if (loggedInUserId.equals(userId)) {
            isOwnProfile = true;
        }
        layoutManager = new GridLayoutManager(contextActivity, 2);
        recyclerView.setLayoutManager(layoutManager);

        //setting space between items
        int spacing = getResources().getDimensionPixelOffset(R.dimen.dp_8);
        recyclerView.addItemDecoration(new ListSpacingDecoration(spacing, false, true));

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can ask for more, so scrolling back up never starts a
                // load.
                if (dy > 0) {
                    // firstVisibleItem gets the child count and visibleItemCount the last visible
                    // position, so the test reads childCount + lastVisible >= itemCount. For
                    // example, 6 attached children, last visible position 14 and 20 items give 20
                    // >= 20, which loads the next page.
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findLastVisibleItemPosition();
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                        // No load starts while one is running or after an empty page. The
                        // request's page number is set to pageNumber before the call.
                        if (hasMorePages && isOnProcess == false) {
                            //check here for feathcing next page
                            searchRequest.setPageNumber(pageNumber);
                            loadProducts();
                        }

                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The filter button is hidden while the list moves and shown again once it is
                // idle. This happens only while the fragment is on screen and the button is bound.
                if (isOnScreen && filterProductButton != null)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        filterProductButton.setVisibility(View.VISIBLE);
                    } else {
                        filterProductButton.setVisibility(View.GONE);
                    }
            }
        });

        // A view made again for a fragment that keeps its products shows them as they are, and
        // keeps the request (filters and page) that they were loaded with.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            lytEmpty.setVisibility(products.size() > 0 ? View.GONE : View.VISIBLE);
            return;
        }
        //Initialize searchRequest here
        initSearchRequest();
        loadProducts();
    }

    /**
     * Builds the default request: the category from the arguments, the current page, 20 items per
     * page, sorted by relevance in descending order.
     */
    private void initSearchRequest() {
        //Initialize here
        searchRequest = new ModalRequestSearch();
        searchRequest.setCategoryId(categoryId);
        searchRequest.setPageNumber(pageNumber);
        searchRequest.setSize(20);
        searchRequest.setSort("relevance");
        searchRequest.setSortOrder("DESC");
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_profile_all_products;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields to the view returned by the base class. onDestroyView undoes
        // this.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    private void loadProducts() {
        // Nothing is sent when there is no connection or a request is already running. The flag is
        // set before the call and cleared in each callback below.
        if (CommonUtils.checkInternetAndNotify(contextActivity) && !isOnProcess) {
            isOnProcess = true;
            if (pageNumber > 0) {
                loadmoreLyt.setVisibility(View.VISIBLE);
            } else {
                loadmoreLyt.setVisibility(View.GONE);
            }

            Call<Search> profileSearchResponseCall = ApiClient.getService(prefs).searchUserProducts(userId, searchRequest);
            profileSearchResponseCall.enqueue(new ApiCallback(contextActivity, pageNumber == 0 ? true : false, true, ApiConstants.SEARCH, "async") {
                @Override
                protected void onSuccessStatus200(Object rawResponse) {
                    handleSearchResponse((Search) rawResponse);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    isOnProcess = false;
                    if (isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                    }
                }

                // Frees isOnProcess first, then drops the response if the fragment is off screen,
                // the response is null or its results list is null.
                protected void handleSearchResponse(Search searchResponse) {
                    isOnProcess = false;
                    if (isOnScreen && searchResponse != null) {
                        if (searchResponse != null && searchResponse.getResults() != null) {

                            // The first facet seen is kept as the unfiltered one for the filter
                            // screen. Later responses only replace filteredFacet.
                            if (originalFacet == null)
                                originalFacet = searchResponse.getFacet();


                            filteredFacet = searchResponse.getFacet();


                            loadmoreLyt.setVisibility(View.GONE);

                            if (searchResponse.getResults() != null) {

                                // On the first page, or after a filter, the old results are thrown
                                // away before the new ones are added.
                                if (isFirstPage) {
                                    products = new ArrayList<>();
                                }

                                // Example: page 0 returns 20 results, so isFirstPage turns false
                                // and pageNumber becomes 1. A later empty page leaves pageNumber
                                // as it is and sets hasMorePages to false.
                                if (searchResponse.getResults().size() > 0) {
                                    isFirstPage = false;
                                }

                                if (searchResponse.getResults().size() == 0) {
                                    hasMorePages = false;
                                }

                                if (searchResponse.getResults().size() > 0) {
                                    pageNumber = pageNumber + 1;
                                }

                                products.addAll(searchResponse.getResults());
                                updateProductAdapter();

                                // The empty layout shows only when nothing has been loaded in
                                // total, not when a later page is empty.
                                if(products!=null && products.size()>0){
                                    lytEmpty.setVisibility(View.GONE);
                                }else {
                                    lytEmpty.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    isOnProcess = false;
                    if (isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int errorCode, String errorMessage) {
                    super.onSuccessStatusNon200(errorCode, errorMessage);
                    isOnProcess = false;
                    if (isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                        CommonUtils.showMessage(errorCode, errorMessage, contextActivity);
                    }
                }
            });
        }
    }

    /**
     * Builds the adapter once, with the own-profile and on-screen flags as they are at that
     * moment. Later calls only hand it the current list.
     */
    private void updateProductAdapter() {

        if (adapter == null) {
            adapter = new AllProductsAdapter(contextActivity, isOwnProfile, isOnScreen, "Profile Category");
            adapter.setProducts(products);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setProducts(products);
        }
    }

    /**
     * Unbinding nulls the view fields but keeps adapter and products, which initViewHere uses to
     * restore the list without a new request.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.filter_product_button)
    public void onClick() {
        // Both facets exist only after a response with results, so before that the button does
        // nothing.
        if (originalFacet != null && filteredFacet != null) {
            //Tracking
            try {
                JSONObject properties = new JSONObject();
                properties.put(AnalyticsKeys.SCREEN_NAME, "Profile");
                if (categoryId != null && categoryId.trim().length() > 0) {
                    properties.put(AnalyticsKeys.CATEGORY, categoryId);
                } else {
                    properties.put(AnalyticsKeys.CATEGORY, "Profile All");
                }
                properties.put(AnalyticsKeys.SECTION, "Products");

                CommonUtils.trackEvent(contextActivity, properties, AnalyticsEvents.FILTER_CLICKED);
            } catch (Exception e){}


            // The filter screen gets the current request and both facets as JSON strings, plus the
            // attributes flag and the filter count. Its answer comes back in onActivityResult
            // under request code 103.
            Intent intent = new Intent(contextActivity, ActivityFilters.class);
            Bundle bundle = new Bundle();
            bundle.putInt("MODE", 1);
            resourceType = "Profile";
            bundle.putString("resourceType", resourceType);

            String searchRequestJson = JsonUtils.getGson().toJson(searchRequest);
            bundle.putString("FILTERMODAL", searchRequestJson);

            String originalFacetJson = JsonUtils.getGson().toJson(originalFacet);
            bundle.putString("ORIGINALFACET", originalFacetJson);

            String filteredFacetJson = JsonUtils.getGson().toJson(filteredFacet);
            bundle.putString("FILTEREDFACET", filteredFacetJson);

            bundle.putBoolean("ATTRIBUTESFETCHED", attributesFetched);
            bundle.putInt("FILTERCOUNT",filterCount);
            intent.putExtras(bundle);
            startActivityForResult(intent, 103);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() != null) {
            Activity activity = getActivity();
            // Only an OK result for request 103 with extras is used. Anything else leaves the
            // current list and request as they are.
            if (resultCode == Activity.RESULT_OK && requestCode == 103) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {

                        String searchRequestJson = bundle.getString("FILTERMODAL", "");
                        // The returned request replaces the current one, filters and page number
                        // included.
                        searchRequest = JsonUtils.getGson().fromJson(searchRequestJson, ModalRequestSearch.class);


                        if (bundle.getBoolean("ATTRIBUTESFETCHED")) {
                            attributesFetched = true;
                            String filteredFacetJson = bundle.getString("ORIGINALFACET", "");
                            originalFacet = JsonUtils.getGson().fromJson(filteredFacetJson, Facet.class);
                        } else {
                            attributesFetched = false;
                        }
                        // When a price range was chosen, the bounds come from the selected min and
                        // max of the returned facet. Otherwise both bounds are cleared.
                        if (bundle.getBoolean("PRICERANGESELECTED", false)) {
                            String filteredFacetJson = bundle.getString("ORIGINALFACET", "");
                            originalFacet = JsonUtils.getGson().fromJson(filteredFacetJson, Facet.class);
                            searchRequest.setPriceFrom(originalFacet.getPrice().getSelectedMin());
                            searchRequest.setPriceTo(originalFacet.getPrice().getSelectedMax());
                        } else {
                            searchRequest.setPriceFrom(null);
                            searchRequest.setPriceTo(null);
                        }
                        // Paging restarts from the page in the returned request, and isFirstPage
                        // makes the next response replace the list rather than add to it.
                        pageNumber = searchRequest.getPageNumber();
                        filtersApplied = true;
                        isFirstPage = true;
                        hasMorePages=true;
                        filterCount = bundle.getInt("FILTERCOUNT", 0);
                        String originalFacetJson = bundle.getString("ORIGINALFACET", "");
                        if(originalFacetJson!=null && originalFacetJson.trim().length()>0){
                            originalFacet = JsonUtils.getGson().fromJson(bundle.getString("ORIGINALFACET", ""), Facet.class);
                        }
                        loadProducts();
                    }

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment asks the existing adapter to refresh likes. Before the first
        // load there is no adapter, so nothing happens.
        if (adapter != null) {
            adapter.refreshLikes();
        }
    }
}

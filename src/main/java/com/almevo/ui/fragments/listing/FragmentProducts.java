/*
 * Shows the host listing screen's product search results as a paged two-column grid, with a filter
 * button that opens a filter screen and then re-runs the search using what that screen returns.
 * initViewHere builds the request from the ActivityListing's ids and query, creates the grid and
 * adapter, and fetches the first page. After that, the scroll listener asks for the next page when
 * the end of the list comes into view, appending a null footer row that the response callbacks
 * remove again. The products list is shared by the adapter and the span lookup, and its first
 * entry is an empty Product standing for the header row. The flags firstPage, resetRequested and
 * hasMorePages, together with the base class's isOnProcess, decide whether a response replaces or
 * extends the list and whether another page may be requested.
 */
package com.almevo.ui.fragments.listing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.adapters.SearchResultAdapter;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.requestmodals.ModalRequestSearch;
import com.almevo.datamodals.searchmodals.Facet;
import com.almevo.datamodals.searchmodals.Search;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.ActivityFilters;
import com.almevo.ui.activites.ActivityListing;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class FragmentProducts extends BaseFragment {

    @Bind(R.id.recyclerView_products)
    RecyclerView recyclerViewProducts;

    @Bind(R.id.page_counter_tv)
    TextView pageCounterTv;

    @Bind(R.id.filter_product_button)
    FloatingActionButton filterProductButton;

    @Bind(R.id.filter_circle)
    RoundedImageView filterCircle;

    @Bind(R.id.filter_count_value)
    TextView filterCountValue;

    @Bind(R.id.filter_count_rl)
    RelativeLayout filterCountRl;

    @Bind(R.id.filter_product_fl)
    FrameLayout filterProductFl;

    @Bind(R.id.empty_view)
    LinearLayout emptyView;

    @Bind(R.id.fullscreenloader)
    RelativeLayout fullscreenloader;

    @Bind(R.id.empty_state_message)
    TextView emptyStateMessage;

    @Bind(R.id.empty_image)
    ImageView emptyImage;

    /**
     * Set true on every non-empty response and false when the server marks the last page; the
     * scroll listener also clears it before asking for a page, so only one page request is started
     * per trigger.
     */
    public boolean hasMorePages = false;
    /**
     * Set after the filter screen returns; it makes the next non-empty response clear the list,
     * add the header again, scroll to the top and show the full-screen loader.
     */
    public boolean resetRequested = false;
    public boolean sortApplied = false;

    /**
     * Copied from the host and replaced by "" when null; it picks the listing label, the analytics
     * page name and the prefix of the request key.
     */
    public String resourceType = "";

    /**
     * Number of active filters as reported by the filter screen; above zero it shows the badge and
     * switches to the filtered empty message.
     */
    public int filterCount;

    /**
     * Last response that had results; formatTotalCount reads its total from here, so before any
     * response it yields "".
     */
    Search searchResult = new Search();
    /**
     * True until the first non-empty response and again after filters are applied; while it is
     * true, responses rebuild the list instead of appending to it, and the scroll listener does
     * not load more.
     */
    boolean firstPage = true;
    boolean attributesFetched = false;
    /**
     * Tracks whether the page counter is faded in, so the fade animations start only on a change
     * of state.
     */
    boolean pageCounterShown = false;
    private SearchResultAdapter resultAdapter;
    private GridLayoutManager layoutManager;

    /**
     * Entry 0 is a blank Product used as the header, later entries are results, and a trailing
     * null marks the loading footer while a page is in flight.
     */
    private List<Product> products = new ArrayList<>();
    /**
     * Next page to ask for: incremented after each non-empty page, and replaced by the page number
     * from the filter screen's returned request.
     */
    private int pageNumber = 0;

    ModalRequestSearch searchRequest;
    SharedPrefUtils sharedPrefs;
    /**
     * Facet from the first response with results, kept so the filter screen can offer the
     * unfiltered options; filteredFacet follows the latest response.
     */
    Facet originalFacet;
    Facet filteredFacet;
    ActivityListing listingActivity;
    String listingType = "";
    String listingValue = "";

    /**
     * Passes the current request and both facets to the filter screen as JSON, with mode 1;
     * request code 103 is the code onActivityResult matches to read the result back.
     */
    @OnClick(R.id.filter_product_button)
    public void onClick() {

        trackFilterClick();

        Intent intent = new Intent(contextActivity, ActivityFilters.class);
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", 1);
        bundle.putString("resourceType", resourceType);
        bundle.putString("FILTERMODAL", JsonUtils.getGson().toJson(searchRequest));
        bundle.putString("ORIGINALFACET", JsonUtils.getGson().toJson(originalFacet));
        bundle.putString("FILTEREDFACET", JsonUtils.getGson().toJson(filteredFacet));
        bundle.putBoolean("ATTRIBUTESFETCHED", attributesFetched);
        bundle.putInt("FILTERCOUNT", filterCount);
        intent.putExtras(bundle);
        startActivityForResult(intent, 103);

    }

    public static FragmentProducts newInstance() {
        FragmentProducts fragment = new FragmentProducts();
        return fragment;
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_products;
    }

    /**
     * The order matters: sharedPrefs must exist before initSearchRequest reads the city,
     * resourceType must be set before applyListingType reads it, and the adapter must be built
     * before the fetch callbacks use it.
     */
    @Override
    protected void initViewHere(View view) {

        sharedPrefs = SharedPrefUtils.getInstance(contextActivity);

        if (contextActivity instanceof ActivityListing) {
            listingActivity = (ActivityListing) contextActivity;
        }

        CommonUtils.decodeScaledBitmap(getResources(), R.drawable.x_explore_12, emptyImage);
        emptyStateMessage.setText("Well, that's something unique.\n Couldn't find any product by that name");

        initSearchRequest();

        applyListingType();

        reloadProducts(true);

        fetchSearchResults(contextActivity, searchRequest);

        // Tapping the counter scrolls back to the top and logs the loaded item count against the
        // total; any failure while logging is ignored.
        pageCounterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerViewProducts.smoothScrollToPosition(0);

                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.PAGE_NAME,  "Search Products");
                    jsonObject.put(AnalyticsKeys.ITEM_COUNT, layoutManager.getItemCount());
                    jsonObject.put(AnalyticsKeys.TOTAL_COUNT, totalCount);

                    CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.PAGE_COUNTER_CLICKED);


                } catch (Exception e) {

                }
            }
        });




    }

    /**
     * Maps resourceType to the label and id the adapter receives: for example "collection" gives
     * "Collection" with the host's collectionId, while any other value, "" included, gives
     * "Hashtag" or "Search" with the host's query. An exception, such as a host that is not an
     * ActivityListing, is swallowed and leaves whatever had been assigned up to that point.
     */
    private void applyListingType() {

        try {

            if (resourceType.equals("category")) {

                listingType = "Category";
                listingValue = ((ActivityListing) getActivity()).categoryId;

            } else if (resourceType.equals("subcategory")) {

                listingType = "Subcategory";
                listingValue = ((ActivityListing) getActivity()).categoryId;

            } else if (resourceType.equals("collection")) {

                listingType = "Collection";
                listingValue = ((ActivityListing) getActivity()).collectionId;

            } else {

                if (listingActivity != null && listingActivity.isFromHash) {

                    listingType = "Hashtag";

                } else {

                    listingType = "Search";
                }

                listingValue = ((ActivityListing) getActivity()).query;
            }
        } catch (Exception e) {

        }

    }

    /**
     * Casts the host to ActivityListing directly, so this requires that host; it copies the host's
     * category, collection and query into a fresh request starting at pageNumber.
     */
    private void initSearchRequest() {

        resourceType = ((ActivityListing) getActivity()).resourceType;

        if (resourceType == null) {

            resourceType = "";
        }


        searchRequest = new ModalRequestSearch();
        searchRequest.setCategoryId(((ActivityListing) getActivity()).categoryId);
        searchRequest.setCollectionId(((ActivityListing) getActivity()).collectionId);
        searchRequest.setQuery(((ActivityListing) getActivity()).query);
        searchRequest.setPageNumber(pageNumber);
        // Pages hold 20 results, and the default order is relevance, descending.
        searchRequest.setSize(20);
        searchRequest.setSort("relevance");
        searchRequest.setSortOrder("DESC");
        searchRequest.setCity(sharedPrefs.getValue("MYCITY", ""));

        // Source attribution fields are filled only when the host has an event label; without one
        // they are left unset.
        if (listingActivity != null && listingActivity.eventLabel != null) {

            searchRequest.setSrc(listingActivity.eventLabel);
            searchRequest.setSrc_resource_type(listingActivity.eventType);
            searchRequest.setSrc_resource_id(listingActivity.postKey);
            searchRequest.setAd_id(listingActivity.sourceValue);
        }


    }

    /**
     * Rebuilds the layout manager, adapter and scroll listener through setupRecyclerView.
     */
    public void reloadProducts(boolean showLoader) {
        setupRecyclerView();
    }

    /**
     * Does nothing while another request is in progress, so overlapping calls are dropped rather
     * than queued. The full-screen loader appears only for a first page or a reset, and the filter
     * button stays hidden until a response handler shows it again.
     */
    public void fetchSearchResults(final Context context, ModalRequestSearch searchModal) {

        if (!isOnProcess) {

            if (firstPage || resetRequested) {
                fullscreenloader.setVisibility(View.VISIBLE);
            }

            Call<Search> call = ApiClient.getService(sharedPrefs).searchProducts(0,searchModal);
            // The key is the resource type followed by "-search", for example "category-search",
            // or just "-search" when resourceType is "".
            String searchKey  = resourceType + "-search";

            isOnProcess = true;
            filterProductFl.setVisibility(View.GONE);
            call.enqueue(new ApiCallback(context, false, true, searchKey, "blocking") {
                @Override
                protected void onSuccessStatus200(Object response) {

                    handleSearchResult((Search) response);
                }

                // All view work is skipped once the fragment is no longer on screen; isOnProcess
                // is still cleared so later fetches can run.
                protected void handleSearchResult(Search search) {

                    isOnProcess = false;

                    if (isOnScreen) {

                        hasMorePages = true;

                        if (search.getResults() != null && search.getResults().size() > 0) {

                            searchResult = search;

                            // The screen title is replaced with the response title only for
                            // collection listings.
                            if (!AppUtils.isEmpty(searchRequest.getCollectionId())) {

                                if (listingActivity != null && listingActivity.messageTitle != null)
                                    listingActivity.messageTitle.setText(search.getTitle());
                            }

                            if (originalFacet == null) {

                                originalFacet = search.getFacet();

                            }
                            filteredFacet = search.getFacet();


                            resultAdapter.setProductCount(formatTotalCount());

                            // Trace: the first page clears the list, inserts the header and
                            // appends 20 results, giving 21 entries. The next page arrives after
                            // the scroll listener has added a null, giving 22 entries; that null
                            // is removed, back to 21, and 20 more are appended, giving 41.
                            if (firstPage || resetRequested) {

                                products.clear();
                                products.add(0,new Product());
                            }


                            if (!firstPage) {

                                products.remove(products.size() - 1);
                            }

                            products.addAll(search.getResults());
                            resultAdapter.notifyDataSetChanged();

                            // After filters are applied the list may be shorter than the old
                            // scroll position, so the grid is jumped back to the top.
                            if (resetRequested) {

                                recyclerViewProducts.scrollToPosition(0);
                            }

                            fullscreenloader.setVisibility(View.GONE);
                            recyclerViewProducts.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);

                            if (search.getLast()) {
                                hasMorePages = false;
                            }

                            // Advanced only after a non-empty page, so a failed or empty page is
                            // requested again with the same number.
                            pageNumber++;
                            firstPage = false;
                            resetRequested = false;
                            filterProductFl.setVisibility(View.VISIBLE);
                        } else {

                            fullscreenloader.setVisibility(View.GONE);
                            filterProductFl.setVisibility(View.GONE);

                            // After filtering gives nothing, the filter button stays visible so
                            // the filters can be changed, and the empty view replaces the grid.
                            if (resetRequested) {

                                filterProductFl.setVisibility(View.VISIBLE);

                                if (firstPage) {
                                    // Show no products with this criteria
                                    emptyView.setVisibility(View.VISIBLE);
                                    recyclerViewProducts.setVisibility(View.GONE);

                                }
                            } else if (firstPage) {


                                // An empty first page of a hashtag search switches the host to its
                                // posts tab before the empty view is shown.
                                if (listingActivity != null && listingActivity.isHashtagSearch) {

                                    listingActivity.selectPostsTab();

                                }

                                emptyView.setVisibility(View.VISIBLE);
                                recyclerViewProducts.setVisibility(View.GONE);
                            }

                            // Removes the footer null; after removal the list size equals the
                            // removed index, for example 22 entries become 21 and index 21 is
                            // reported as removed.
                            if (!firstPage) {
                                products.remove(products.size() - 1);
                                resultAdapter.notifyItemRemoved(products.size());
                            }

                            if (search.getLast()) {
                                hasMorePages = false;
                            }
                        }

                    }
                }

                // A successful response with no body only removes the footer on later pages and
                // hides the loader.
                @Override
                protected void onSuccessStatus200Null() {

                    isOnProcess = false;

                    if (isOnScreen) {

                        if (!firstPage) {
                            products.remove(products.size() - 1);
                            resultAdapter.notifyDataSetChanged();
                        }


                        fullscreenloader.setVisibility(View.GONE);
                    }
                }

                // A later page only loses its footer; a first page falls back to the empty view.
                // hasMorePages is left false, so scrolling does not ask again until another fetch
                // succeeds, such as one made after filters are applied.
                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);

                    if (!firstPage && isOnScreen) {
                        products.remove(products.size() - 1);
                        resultAdapter.notifyDataSetChanged();
                    } else if (isOnScreen) {
                        fullscreenloader.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerViewProducts.setVisibility(View.GONE);
                    }

                    isOnProcess = false;
                }

                // Shows the server's message; a first page then gets the empty view with the
                // filter button hidden, and a later page just drops its footer.
                @Override
                protected void onSuccessStatusNon200(int resCode, final String errorMessageText) {
                    super.onSuccessStatusNon200(resCode, errorMessageText);

                    isOnProcess = false;

                    if (isOnScreen) {

                        fullscreenloader.setVisibility(View.GONE);
                        CommonUtils.showMessage(resCode, errorMessageText, contextActivity);

                        if (firstPage) {
                            // LOAD EMPTY VIEW HERE
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerViewProducts.setVisibility(View.GONE);
                            filterProductFl.setVisibility(View.GONE);
                        } else if (!firstPage) {
                            products.remove(products.size() - 1);
                            resultAdapter.notifyDataSetChanged();
                        }
                    }

                }

            });

        }

    }

    /**
     * Builds a fresh two-column grid and adapter over the shared products list, and attaches the
     * listener that drives paging, the page counter and the filter button.
     */
    public void setupRecyclerView() {

        layoutManager = new GridLayoutManager(contextActivity, 2);
        recyclerViewProducts.setLayoutManager(layoutManager);
        // The header is inflated against the grid for layout parameters but not attached, and it
        // is handed to the adapter to show at position 0.
        final View headerView = LayoutInflater.from(contextActivity).inflate(R.layout.category_recommendation_header, recyclerViewProducts, false);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // The header and the loading footer span both columns
            @Override
            public int getSpanSize(int position) {

                // Example: for [header, p1, p2, null] the spans are 2, 1, 1, 2, so the header and
                // footer fill a whole row and products sit two to a row.
                return (position != 0 && products.get(position) != null) ? 1 : 2;
            }
        });


        // On the first setup searchResult is still empty, so the adapter starts with a product
        // count of "".
        resultAdapter = new SearchResultAdapter(headerView, contextActivity, products, formatTotalCount(),isOnScreen,listingType,listingValue,this);
        recyclerViewProducts.setHasFixedSize(false);

        // Animated adapter on Lollipop and above
        if (CommonUtils.sdkVersion >= 21) {

            lib.recyclerview.animation.adapters.AdapterWrapper animAdapter;

            animAdapter = new lib.recyclerview.animation.adapters.AdapterWrapper(resultAdapter);
            animAdapter.setFirstOnly(true);
            // Items in the wrapped adapter animate for 450 ms.
            animAdapter.setDuration(450);
            recyclerViewProducts.setAdapter(animAdapter);

        } else {
            recyclerViewProducts.setAdapter(resultAdapter);
        }

        recyclerViewProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {

                    if (isOnScreen) {

                        int first, last;

                        // Despite the names, last is the total item count and first is the last
                        // visible position; the counter reads, for example, "35 / 120".
                        last = layoutManager.getItemCount();
                        first = layoutManager.findLastVisibleItemPosition();

                        pageCounterTv.setText(first+ " / " + totalCount);


                        // The counter fades in once the last visible position passes 10 and fades
                        // out 1.5 s after it drops below 10; at exactly 10 neither branch runs.
                        if (first > 10 && !pageCounterShown) {

                            pageCounterTv.setEnabled(true);
                            pageCounterShown = true;

                            pageCounterTv.animate().alpha(1f)
                                    .setDuration(300);
                        } else if (first < 10 && pageCounterShown) {

                            pageCounterShown = false;
                            // The counter stays tappable until the delayed fade-out finishes, and
                            // only then is it disabled.
                            pageCounterTv.setEnabled(true);

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (isOnScreen) {

                                        try {

                                            pageCounterTv.animate().alpha(0f)
                                                    .setDuration(300)
                                                    .setListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            super.onAnimationEnd(animation);

                                                            if (isOnScreen) {
                                                                pageCounterTv.setEnabled(false);
                                                            }
                                                        }
                                                    });
                                        } catch (Exception e) {
                                        }
                                    }

                                }
                            }, 1500);
                        }

                        // Loads more when the item count is at most the last visible position plus
                        // one, for example 21 items with position 20 visible. Clearing
                        // hasMorePages first stops further scroll events from starting a second
                        // request, and nothing is loaded while firstPage is still true.
                        if (!isOnProcess && hasMorePages && last <= (first + 1)) {

                            hasMorePages = false;

                            if (!firstPage) {
                                products.add(null);
                                resultAdapter.notifyItemInserted(products.size() - 1);
                                // pageNumber was already advanced by the previous successful page,
                                // so this asks for the page that follows it.
                                searchRequest.setPageNumber(pageNumber);
                                fetchSearchResults(contextActivity, searchRequest);
                            }
                        }
                    }

                } catch (Exception e) {
                }

            }

            // When scrolling stops, the filter button and count badge come back and the counter is
            // set to fade out after 1.5 s; any other scroll state hides the button and fades the
            // badge.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                try {

                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isOnScreen) {
                        if (pageCounterShown && isOnScreen) {
                            pageCounterShown = false;
                            pageCounterTv.setEnabled(true);

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    try {

                                        if (pageCounterTv != null && isOnScreen) {

                                            pageCounterTv.animate().alpha(0f)
                                                    .setDuration(300)
                                                    .setListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            super.onAnimationEnd(animation);

                                                            if (isOnScreen) {

                                                                try {
                                                                    pageCounterTv.setEnabled(false);
                                                                } catch (Exception e) {

                                                                }
                                                            }
                                                        }
                                                    });
                                        }
                                    } catch (Exception e) {

                                    }

                                }
                            }, 1500);
                        }

                        filterProductButton.show();
                        filterCountRl.animate().alpha(1f)
                                .setDuration(300);
                    } else {

                        filterProductButton.hide();
                        filterCountRl.animate().alpha(0f)
                                .setDuration(300);
                    }
                } catch (Exception e) {

                }
            }


        });


    }

    String totalCount = "";
    /**
     * Returns the total from searchResult as text, for example 120 gives "120", and also stores it
     * in totalCount. When the total is null it returns "" but leaves totalCount unchanged.
     */
    private String formatTotalCount() {
        String tc = "";


        if (searchResult.getTotalElements() == null) {

            tc = "";

        } else {

            totalCount = searchResult.getTotalElements().toString();
            tc = searchResult.getTotalElements().toString();

        }

        return tc;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls every bound view, which is why the delayed handlers and animation
        // listeners check isOnScreen or catch exceptions before touching views.
        ButterKnife.unbind(this);

    }

    /**
     * Handles only results with RESULT_OK: code 103 carries the filter screen's updated request
     * and facets, and code 109 carries the position whose like state must be refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (getActivity() == null) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 103 ) {

                if (data != null) {

                    Bundle bundle = data.getExtras();

                    if (bundle != null) {

                        String searchJson = bundle.getString("FILTERMODAL", "");

                        // The request is replaced entirely by the returned one, so its filters,
                        // sort and page number all come from the filter screen.
                        searchRequest = JsonUtils.getGson().fromJson(searchJson, ModalRequestSearch.class);

                        boolean attribFetched = bundle.getBoolean("ATTRIBUTESFETCHED");

                        if (attribFetched) {

                            attributesFetched = true;
                            originalFacet = JsonUtils.getGson().fromJson(bundle.getString("ORIGINALFACET", ""), Facet.class);

                        } else {

                            attributesFetched = false;
                        }

                        // With a price range selected, the request takes its bounds from the
                        // returned facet's selected values. Otherwise the stored facet's selection
                        // is reset to the full min-max range and both price filters are cleared.
                        boolean priceRangeSelected = bundle.getBoolean("PRICERANGESELECTED", false);

                        if (priceRangeSelected) {

                            originalFacet = JsonUtils.getGson().fromJson(bundle.getString("ORIGINALFACET", ""), Facet.class);
                            searchRequest.setPriceFrom(originalFacet.getPrice().getSelectedMin());
                            searchRequest.setPriceTo(originalFacet.getPrice().getSelectedMax());
                        } else {

                            if (originalFacet != null
                                    && originalFacet.getPrice() != null) {

                                originalFacet.getPrice().setSelectedMin(originalFacet.getPrice().getMin().intValue());
                                originalFacet.getPrice().setSelectedMax(originalFacet.getPrice().getMax().intValue());

                            }

                            searchRequest.setPriceFrom(null);
                            searchRequest.setPriceTo(null);
                        }


                        // A non-blank returned facet is parsed last, so it replaces whatever
                        // originalFacet was set to above.
                        String facetJson = bundle.getString("ORIGINALFACET", "");

                        if (facetJson != null && facetJson.trim().length() > 0) {

                            originalFacet = JsonUtils.getGson().fromJson(bundle.getString("ORIGINALFACET", ""), Facet.class);

                        }

                        pageNumber = searchRequest.getPageNumber();

                        // Both flags are set so that the next fetch shows the full-screen loader
                        // and its response replaces the list from the header onward.
                        resetRequested = true;
                        sortApplied = bundle.getBoolean("SORTAPPLIED", false);
                        firstPage = true;
                        filterCount = bundle.getInt("FILTERCOUNT", 0);

                        // The badge shows the count only when above zero; at zero it is removed
                        // from the layout.
                        if (filterCount > 0) {

                            filterCountRl.setVisibility(View.VISIBLE);
                            filterCountValue.setText(filterCount + "");
                        } else {
                            filterCountRl.setVisibility(View.GONE);
                        }

                        if (filterCount > 0) {

                            emptyStateMessage.setText("Couldn\u2019t find any products with the applied filters. Please remove the filters and try again");
                        } else {

                            emptyStateMessage.setText("Well, that's something unique.\n Couldn't find any product by that name");
                        }

                        fetchSearchResults(contextActivity, searchRequest);
                    }

                }

            } else if (requestCode == 109) {

                Bundle bundle = data.getExtras();

                if(bundle != null) {

                    // The position arrives as a string and is parsed to an int before refreshing
                    // the adapter; an empty value is ignored.
                    String pos = bundle.getString("LIKEDPOSITION");
                    if (!AppUtils.isEmpty(pos)) resultAdapter.refreshLikes(Integer.parseInt(pos));
                }
            }


        }

    }

    /**
     * Logs the filter tap with the page label, search value and section; any exception while
     * building or sending the event is swallowed, so the filter screen still opens.
     */
    private void trackFilterClick() {

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalyticsKeys.PAGE_NAME,  CommonUtils.getSearchTypeLabel(resourceType));
            jsonObject.put(AnalyticsKeys.SEARCH_VALUE, CommonUtils.getSearchTypeValue(resourceType, searchRequest));
            jsonObject.put(AnalyticsKeys.SECTION,  "Products");

            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FILTER_CLICKED);


        } catch (Exception e) {

        }
    }

    /**
     * Runs the base behaviour and then returns the product grid to its top.
     */
    @Override
    public void smoothScroll() {
        super.smoothScroll();
        AppUtils.scrollToTop(recyclerViewProducts);
    }


}

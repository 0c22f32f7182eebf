/*
 * Lists shops for a search, category or collection taken from the host ActivityListing, fetching
 * 20 at a time and restarting the search when the filter screen returns a result. initViewHere
 * builds the request and the RecyclerView with its adapter, then makes the first loadShops call.
 * The scroll listener appends a null loading row and calls loadShops again once the last item is
 * fully visible. The API callbacks share shops, pageNumber and the firstPage, filterChanged and
 * hasMore flags with the scroll listener and onActivityResult, and isOnProcess keeps one request
 * in flight. A page counter and the filter button fade with scrolling.
 */
package com.almevo.ui.fragments.listing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import lib.recyclerview.animation.adapters.AdapterWrapper;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.adapters.RecommendationAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Recommendation;
import com.almevo.datamodals.Shop;
import com.almevo.datamodals.requestmodals.ModalRequestSearch;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.ActivityFilters;
import com.almevo.ui.activites.ActivityListing;
import com.almevo.ui.custom_views.decoration.ItemSpacingDecoration;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class FragmentShops extends BaseFragment{


    /**
     * Search kind copied from the host activity; "query" is saved as the Search referrer and other
     * values are capitalized, and it is also sent to the filter screen and analytics.
     */
    String resourceType;
    /**
     * Filter count last reported by the filter screen; it is sent back on the next open and shown
     * in the badge when above zero.
     */
    int filterCount;
    /**
     * Shows the last fully visible position over the total while scrolling; clicking it scrolls
     * the list to the top.
     */
    @Bind(R.id.page_counter_shop_tv)
    TextView pageCounterShopTv;
    /**
     * One request object reused for the first load, every later page and the filter screen;
     * onActivityResult replaces it with the filtered copy.
     */
    ModalRequestSearch searchRequest;
    SharedPrefUtils prefs;

    /**
     * Takes no arguments; all search input is read from the host ActivityListing in
     * initSearchRequest.
     */
    public static FragmentShops newInstance() {
        FragmentShops fragment = new FragmentShops();
        return fragment;
    }

    /**
     * Order matters: prefs must exist before initSearchRequest reads and writes them, and
     * reloadList must create the adapter before loadShops, because the success path calls
     * adapter.setCategoryInfo.
     */
    @Override
    protected void initViewHere(View view) {

        prefs = SharedPrefUtils.getInstance(contextActivity);
        CommonUtils.decodeScaledBitmap(getResources(),R.drawable.x_explore_11,emptyImage);
        emptyStateMessage.setText("That's a tough one. \nCouldn't find any shop by that name.\n Our scouts are on it");
        initSearchRequest();
        reloadList(true);
        loadShops(contextActivity,searchRequest);

        // The scroll starts before the analytics block, whose failures are swallowed, so logging
        // cannot stop the jump to the top.
        pageCounterShopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerViewShops.smoothScrollToPosition(0);
                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(AnalyticsKeys.SCREEN,"Search Shops");
                    jsonObject.put(AnalyticsKeys.ITEM_POSITION,layoutManager.getItemCount());
                    jsonObject.put(AnalyticsKeys.TOTAL_COUNT,totalCount);
                    CommonUtils.trackEvent(contextActivity,jsonObject, AnalyticsEvents.PAGE_COUNTER_CLICKED);

                }catch (Exception e){

                }
            }
        });
    }

    public void reloadList(boolean showShimmer){
        setupRecyclerView();
    }

    /**
     * Requires the host to be an ActivityListing, since each cast throws otherwise. A null
     * resourceType throws inside the try, leaving the referrer pref unwritten without failing.
     */
    private void initSearchRequest() {
        resourceType = ((ActivityListing)getActivity()).resourceType;

        try{
            if(resourceType.equals("query")){
                prefs.saveValue("REFERRERFORSHOPCARD","Search");
            }else{
                prefs.saveValue("REFERRERFORSHOPCARD",CommonUtils.capitalizeFirst(resourceType));
            }
        }catch (Exception e){

        }

        // pageNumber is 0 on first use, so the first call asks for page 0 with 20 results by
        // relevance, descending, for the city saved under MYCITY, or an empty string when unset.
        searchRequest = new ModalRequestSearch();
        searchRequest.setCategoryId(((ActivityListing)getActivity()).categoryId);
        searchRequest.setCollectionId(((ActivityListing)getActivity()).collectionId);
        searchRequest.setQuery(((ActivityListing)getActivity()).query);
        searchRequest.setPageNumber(pageNumber);
        searchRequest.setSize(20);
        searchRequest.setSort("relevance");
        searchRequest.setSortOrder("DESC");
        searchRequest.setCity(prefs.getValue("MYCITY",""));

    }


    @Bind(R.id.recyclerView_shops)
    RecyclerView recyclerViewShops;
    /**
     * Lets the scroll listener request the next page. Each response path sets it, and the listener
     * clears it before fetching, so one scroll burst starts a single request.
     */
    public boolean hasMore = false;
    /**
     * Set by onActivityResult after a filter result; the next non-empty response then replaces the
     * list and scrolls to the top, and clears this flag.
     */
    boolean filterChanged = false;
    /**
     * True until the first non-empty page arrives; while true, shops holds no loading row, so the
     * callbacks remove none.
     */
    boolean firstPage = true;
    /**
     * Last non-empty response, kept so getTotalCountText can read its total.
     */
    Recommendation recommendation = new Recommendation();
    /**
     * Text form of the total result count, cached by getTotalCountText for the page counter and
     * analytics; it stays empty until a response reports a total.
     */
    String totalCount = "";
    /**
     * Returns at once while a request is in flight. The fullscreen loader covers only the first
     * load and filter reloads; later pages rely on the null loading row. The filter frame is
     * hidden meanwhile and restored by the callbacks.
     */
    public void loadShops(final Context context, ModalRequestSearch searchRequest){
        if(isOnProcess){return;}
        else{
            if(firstPage || filterChanged){
                fullscreenloader.setVisibility(View.VISIBLE);
            }
            Call<Recommendation> call = ApiClient.getService(prefs).searchShops(0,searchRequest);

            // Set before enqueue and cleared first in each callback below, so a failed or empty
            // response still frees the next call.
            isOnProcess = true;
            filterShopFl.setVisibility(View.GONE);

            call.enqueue(new ApiCallback(context,false,true,ApiConstants.SEARCH_SHOPS,"blocking") {
                @Override
                protected void onSuccessStatus200(Object response) {
                    handleResponse((Recommendation) response);
                }

                // Trace of a first load with totalPages 3: shops becomes a blank Shop plus 20
                // results, pageNumber goes from 0 to 1, and firstPage and filterChanged clear. On
                // a later page the trailing null row is removed before appending. When totalPages
                // equals pageNumber + 1, as with pageNumber 2 of 3, hasMore turns false and
                // pageNumber stays.
                protected void handleResponse(Recommendation shopList) {

                    isOnProcess = false;
                    // Results that arrive after the view is gone are dropped, but isOnProcess was
                    // already cleared, so later calls are not blocked.
                    if(isOnScreen){
                        hasMore = true;
                        if(shopList.getShops()!=null && shopList.getShops().size()>0){
                            recommendation = shopList;
                            // getTotalCountText also refreshes the cached totalCount here.
                            adapter.setCategoryInfo(getTotalCountText());
                            // A fresh load or filter change discards old rows and puts a blank
                            // Shop at index 0, ahead of the results.
                            if(firstPage || filterChanged){
                                shops.clear();
                                shops.add(0,new Shop());
                            }
                            // Only later pages end with the null loading row; after a filter
                            // change firstPage is true again, so nothing is removed from the
                            // rebuilt list.
                            if(!firstPage){
                                shops.remove(shops.size()-1);
                            }
                            shops.addAll(shopList.getShops());
                            adapter.notifyDataSetChanged();
                            if(filterChanged){
                                recyclerViewShops.scrollToPosition(0);
                            }
                            fullscreenloader.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            recyclerViewShops.setVisibility(View.VISIBLE);
                            if(shopList.getTotalPages() == pageNumber +1){
                                hasMore = false;
                            }else{
                                pageNumber++;
                            }
                            firstPage = false;
                            filterChanged = false;
                            filterShopFl.setVisibility(View.VISIBLE);
                        }
                        else{
                            fullscreenloader.setVisibility(View.GONE);
                            filterShopFl.setVisibility(View.GONE);
                            if(filterChanged){
                                filterShopFl.setVisibility(View.VISIBLE);
                                if(firstPage){
                                    emptyView.setVisibility(View.VISIBLE);
                                    recyclerViewShops.setVisibility(View.GONE);
                                }
                            }else{
                                if(firstPage){
                                    emptyView.setVisibility(View.VISIBLE);
                                    recyclerViewShops.setVisibility(View.GONE);
                                }
                            }
                            // An empty later page ends paging and drops the loading row; the old
                            // last index passed to notifyItemRemoved equals the new size.
                            if(!firstPage){
                                hasMore = false;
                                shops.remove(shops.size()-1);
                                adapter.notifyItemRemoved(shops.size());
                            }
                        }
                    }

                }

                // A 200 with no body: on a later page the loading row is dropped and hasMore
                // reset, so scrolling retries the same pageNumber, which was not advanced.
                @Override
                protected void onSuccessStatus200Null() {
                    isOnProcess = false;
                    if(isOnScreen){
                        if(!firstPage){
                            hasMore = true;
                            shops.remove(shops.size()-1);
                            adapter.notifyDataSetChanged();
                        }
                        fullscreenloader.setVisibility(View.GONE);

                    }
                }

                // As with a null body, pageNumber is unchanged, so the next scroll asks for the
                // same page again.
                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    isOnProcess = false;
                    // The loading row is removed without the isOnScreen check used by the other
                    // response paths.
                    if(!firstPage){
                        hasMore = true;
                        shops.remove(shops.size()-1);
                        adapter.notifyItemRemoved(shops.size());
                    }
                    if(isOnScreen){
                        fullscreenloader.setVisibility(View.GONE);
                        filterShopFl.setVisibility(View.VISIBLE);
                    }
                }

                // Shows the server's message. On the first page the empty view replaces the list;
                // otherwise the loading row is dropped and hasMore lets a later scroll retry.
                @Override
                protected void onSuccessStatusNon200(int code, String message) {
                    super.onSuccessStatusNon200(code, message);
                    isOnProcess = false;
                    if(isOnScreen){
                        fullscreenloader.setVisibility(View.GONE);
                        CommonUtils.showMessage(code, message, contextActivity);
                        if(firstPage){
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerViewShops.setVisibility(View.GONE);
                            filterShopFl.setVisibility(View.GONE);
                        }else{
                            hasMore = true;
                            shops.remove(shops.size()-1);
                            adapter.notifyDataSetChanged();
                        }
                    }

                }
            });
        }
    }

    /**
     * Created in setupRecyclerView; the response callbacks and onActivityResult call it, so it
     * must exist before any response arrives.
     */
    private RecommendationAdapter adapter;
    /**
     * Each call builds a new vertical layout manager and adapter over the shared shops list, with
     * the inflated header view. It also adds a 76 dp spacing decoration and a scroll listener that
     * drives paging, the page counter and the filter button.
     */
    public void setupRecyclerView(){

        layoutManager = new LinearLayoutManager(contextActivity,LinearLayoutManager.VERTICAL,false);

        recyclerViewShops.setLayoutManager(layoutManager);

        View headerView = LayoutInflater.from(contextActivity).inflate(R.layout.category_recommendation_header,recyclerViewShops,false);
        recyclerViewShops.addItemDecoration(new ItemSpacingDecoration((int) AppUtils.dpToPixels(contextActivity,76)));
        adapter = new RecommendationAdapter(headerView,contextActivity, 3,shops,"");

        recyclerViewShops.setHasFixedSize(false);
        // On SDK 21 and up the adapter is wrapped so items animate in over 450 ms, only the first
        // time they appear; the adapter field still holds the inner adapter, which the callbacks
        // notify.
        if ((CommonUtils.sdkVersion >= 21)) {
            AdapterWrapper animationAdapter = new AdapterWrapper(adapter);
            animationAdapter.setFirstOnly(true);
            animationAdapter.setDuration(450);
            recyclerViewShops.setAdapter(animationAdapter);
        } else {
            recyclerViewShops.setAdapter(adapter);
        }
        recyclerViewShops.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    if(!isOnScreen){
                        return;
                    }
                    // firstVisibleItem holds the total item count and visibleItemCount the last
                    // completely visible position, so with row 12 last fully visible and
                    // totalCount 57 the counter reads "12 / 57".
                    int firstVisibleItem = layoutManager.getItemCount();
                    int visibleItemCount = layoutManager.findLastCompletelyVisibleItemPosition() ;
                    pageCounterShopTv.setText(visibleItemCount+" / "+ totalCount);

                    // The counter fades in past position 6, and its fade-out is scheduled 1500 ms
                    // after the position drops below 6; at exactly 6 neither branch runs. The
                    // delayed fade rechecks isOnScreen, since the view may be gone by then.
                    if((visibleItemCount>6) && !pageCounterVisible){
                        pageCounterShopTv.setEnabled(true);
                        pageCounterVisible = true;
                        pageCounterShopTv.animate().alpha(1f).setDuration(300);
                    }else if((visibleItemCount<6) && pageCounterVisible){
                        pageCounterVisible = false;
                        pageCounterShopTv.setEnabled(true);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(isOnScreen){
                                    try{
                                        pageCounterShopTv.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter(){
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                if(isOnScreen) {
                                                    pageCounterShopTv.setEnabled(false);
                                                }
                                            }
                                        });
                                    }catch (Exception e){

                                    }

                                }
                            }
                        },1500);

                    }

                    // Paging starts only when the last completely visible position reaches the
                    // final item: with 21 items and position 20 visible, 21 > 21 is false, so the
                    // fetch goes ahead. hasMore is cleared first so more scroll events queue
                    // nothing; while firstPage is still true it is cleared without a fetch.
                    if (hasMore){
                        if(firstVisibleItem > (visibleItemCount + 1)){
                            return;
                        }
                        hasMore = false;
                        if(!firstPage){
                            // null entry acts as the loading row while the next page is fetched
                            shops.add(null);
                            adapter.notifyItemInserted(shops.size() - 1);
                            // pageNumber was advanced by the last successful response, so this
                            // requests the next unseen page.
                            searchRequest.setPageNumber(pageNumber);
                            loadShops(contextActivity,searchRequest);
                        }
                    }
                }catch (Exception e){

                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try{
                    if(newState == RecyclerView.SCROLL_STATE_IDLE && isOnScreen){
                        if(pageCounterVisible){

                            pageCounterVisible = false;
                            pageCounterShopTv.setEnabled(true);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try{
                                        if(pageCounterShopTv!=null && isOnScreen) {
                                            pageCounterShopTv.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    if (isOnScreen) {
                                                        pageCounterShopTv.setEnabled(false);
                                                    }
                                                }
                                            });
                                        }
                                    }catch (Exception e){

                                    }
                                }
                            },1500);
                        }
                        filterShopButton.show();
                        filterCountRl.animate().alpha(1f).setDuration(300);
                    }else{
                        filterShopButton.hide();
                        filterCountRl.animate().alpha(0).setDuration(300);
                    }
                }catch (Exception e){

                }

            }
        });


    }

    /**
     * Returns "" when the response has no total, which leaves the cached totalCount at its earlier
     * value.
     */
    private String getTotalCountText(){
        if(recommendation.getTotalElements() ==null){
            return "";
        }else{
            totalCount = recommendation.getTotalElements().toString();
            return recommendation.getTotalElements().toString();
        }

    }

    @Bind(R.id.filter_shop_button)
    FloatingActionButton filterShopButton;
    @Bind(R.id.filter_circle)
    RoundedImageView filterCircle;
    @Bind(R.id.filter_count_value)
    TextView filterCountValue;
    @Bind(R.id.filter_count_rl)
    RelativeLayout filterCountRl;
    /**
     * Frame around the filter button; hidden while a request runs, and after an empty result
     * unless filters just changed.
     */
    @Bind(R.id.filter_shop_fl)FrameLayout filterShopFl;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;

    @Bind(R.id.fullscreenloader)
    RelativeLayout fullscreenloader;
    @Bind(R.id.empty_state_message) TextView emptyStateMessage;
    @Bind(R.id.empty_image)
    ImageView emptyImage;
    /**
     * Zero-based page to request next; a non-empty response that is not the last page advances it,
     * and a filter result resets it.
     */
    private int pageNumber = 0;
    /**
     * Backs the adapter. Index 0 holds a blank Shop once a page has loaded, and a trailing null is
     * the loading row while a later page is fetched.
     */
    private List<Shop> shops = new ArrayList<>();
    /**
     * Tracks whether the page counter is shown, so each fade in or fade out starts once per
     * change.
     */
    boolean pageCounterVisible = false;
    private LinearLayoutManager layoutManager;

    /**
     * Layout resource id this fragment supplies to BaseFragment.
     */
    @Override
    protected int getLayoutid() {
        return R.layout.fragment_shops;
    }

    /**
     * Request 102 is the filter screen opened by onClick. Its FILTERMODAL JSON replaces
     * searchRequest, and setting firstPage and filterChanged makes the reload show the fullscreen
     * loader, clear the list and scroll to the top. A blank or absent JSON string leaves the
     * current results as they are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(getActivity()==null){
            return;
        }
        if (resultCode == getActivity().RESULT_OK && requestCode == 102 && data!=null){
            Bundle bundle = data.getExtras();
            if(bundle!=null){
                String filterJSON = bundle.getString("FILTERMODAL","");
                if(filterJSON!= null && filterJSON.trim().length()>0){
                    searchRequest = JsonUtils.getGson().fromJson(filterJSON,ModalRequestSearch.class);
                    if(searchRequest!=null){
                        pageNumber = searchRequest.getPageNumber();
                        filterChanged = true;
                        firstPage = true;
                        // A count above zero shows the badge with that number and records
                        // FILTERAPPLIEDINSHOPS; zero hides the badge.
                        filterCount = bundle.getInt("FILTERCOUNT",0);
                        prefs.saveValue("SORTAPPLIEDINSHOPS",bundle.getBoolean("SORTAPPLIED",false));
                        if(filterCount>0){
                            prefs.saveValue("FILTERAPPLIEDINSHOPS",true);
                            filterCountRl.setVisibility(View.VISIBLE);
                            filterCountValue.setText(""+filterCount);
                        }else{
                            filterCountRl.setVisibility(View.GONE);
                        }
                        loadShops(contextActivity,searchRequest);
                    }
                }
            }
        }else if(resultCode == getActivity().RESULT_OK && requestCode == 103){
            Bundle bundle = data.getExtras();
            if(bundle!=null){
                String pos = bundle. getString("LIKEDPOSITION");
                boolean following = bundle. getBoolean("FOLLOWING");
                if(!AppUtils.isEmpty(pos)){
                    adapter.setFollowState(CommonUtils.parseIntSafe(pos),following);
                }
            }
        }

    }


    /**
     * Opens the filter screen with the current request as JSON and the current filter count, so it
     * starts from what is applied; the result returns to onActivityResult under code 102.
     */
    @OnClick(R.id.filter_shop_button)
    public void onClick() {
        trackFilterOpen();
        Intent myIntent = new Intent(contextActivity, ActivityFilters.class);
        Bundle bundle = new Bundle();
        bundle.putInt("MODE",0);
        bundle.putString("resourceType",resourceType);
        bundle.putString("FILTERMODAL", JsonUtils.getGson().toJson(searchRequest));
        bundle.putInt("FILTERCOUNT",filterCount);
        myIntent.putExtras(bundle);
        startActivityForResult(myIntent, 102);
    }

    /**
     * Logs the opening with a label and value derived from resourceType and the request; errors
     * are swallowed, so a failure here does not stop onClick.
     */
    private void trackFilterOpen() {
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalyticsKeys.SCREEN, CommonUtils.getSearchTypeLabel(resourceType));
            jsonObject.put(AnalyticsKeys.SEARCH_VALUE, CommonUtils.getSearchTypeValue(resourceType,searchRequest));
            jsonObject.put(AnalyticsKeys.SECTION, "Shops");
            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FILTER_OPENED);
        }catch (Exception e){

        }
    }

    /**
     * Runs the base behaviour, then scrolls the shop list back to its top.
     */
    @Override
    public void smoothScroll() {
        super.smoothScroll();
        AppUtils.scrollToTop(recyclerViewShops);
    }
}

/*
 * Searches one user's products by text and shows the paged results in a two-column grid.
 * submitSearch accepts a query longer than two trimmed characters, resets the paging state and
 * increments searchGeneration, then calls loadProducts. loadProducts posts the query, userId, a
 * page size of 20 and pageNumber; its callback appends the results, advances pageNumber and sets
 * hasMore from isLast. A scroll listener requests the next page near the list end, guarded by
 * hasMore and isOnProcess, so only one page request starts at a time. Responses carrying a stale
 * generation are discarded, so a late page from an old query never mixes into newer results.
 */
package com.almevo.ui.activites.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.profile.AllProductsAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.responsemodal.SearchProductsModal;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivitySearchProducts extends BaseActivity {


    @Bind(R.id.search_bar)
    EditText searchBar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.hint_recyclerView)
    RecyclerView hintRecyclerView;
    @Bind(R.id.recent_view)
    RelativeLayout recentView;
    @Bind(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.search_button)
    ImageButton searchButton;
    @Bind(R.id.count_tvcount_tvcount_tvcount_tv)
    TextView countTv;
    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;
    /**
     * True while the next successful response should replace the list and update the result count;
     * it is cleared only after a non-empty page.
     */
    public boolean firstPage = true;
    /**
     * Zero-based page sent with each request; it advances only when a page returns items.
     */
    int pageNumber = 0;
    /**
     * In onScrolled this holds the last visible adapter position, while firstVisibleItem holds the
     * number of attached children.
     */
    int visibleItemCount;
    int firstVisibleItem;
    int totalItemCount;
    /**
     * A new list on each first page and appended to on later pages; the adapter is handed this
     * list on every update.
     */
    List<Product> products=new ArrayList<>();
    AllProductsAdapter productsAdapter;
    GridLayoutManager gridLayoutManager;
    SharedPrefUtils sharedPrefs;
    /**
     * True when the stored USERID equals the intent's userId; it is passed to the adapter.
     */
    boolean isSelf;
    String userId ="";
    /**
     * The last accepted query, which both paging and the refresh handler reuse.
     */
    String query = "";
    private boolean hasMore = true;
    // Incremented on each new search so that responses to an earlier query are ignored
    private int searchGeneration = 0;
    // Reloads the results from the first page when a message arrives
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Resets only firstPage and pageNumber. The query and searchGeneration stay the same,
            // so the reload repeats the current search and its response is accepted.
            if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
                firstPage = true;
                pageNumber = 0;
                loadProducts();
            }
        }
    };


    @Override
    protected int contentViewId() {
        return R.layout.activity_search_products;
    }

    @Override
    protected void viewInitialized() {
        // The result count stays hidden until a first page arrives.
        countTv.setVisibility(View.GONE);
        if (intentBundle!=null){
            // A missing "USERID" key makes userId null, and the equals check below then leaves
            // isSelf false.
            userId = intentBundle.getString("USERID");
            intentBundle.getInt("TOTAL_COUNT");
            String name = intentBundle.getString("USERNAME");
            if (name!=null&&name.trim().length()>0) {
                // Null, empty or whitespace-only names keep the layout's default hint.
                searchBar.setHint("Search in " + name + "'s shop");
            }
        }

        loadmoreLyt.setVisibility(View.GONE);

        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        if (sharedPrefs.getValue("USERID", "").equals(userId)) {
            isSelf = true;
        }

        // Two columns, with item spacing taken from the dp_8 dimension.
        gridLayoutManager = new GridLayoutManager(mContextActivity, 2);
        searchRecyclerView.setLayoutManager(gridLayoutManager);
        searchRecyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_8), false, true));
        searchRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger paging.
                if (dy>0){
                    // Worked case: with 20 items loaded, 6 attached children and last visible
                    // position 14, 6 + 14 = 20 ≥ 20, so the next page is requested if hasMore
                    // holds and no request is running.
                    firstVisibleItem = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    visibleItemCount = gridLayoutManager.findLastVisibleItemPosition();
                    // load the next page once the end of the list is reached
                    if ((firstVisibleItem + visibleItemCount) >= (totalItemCount) && hasMore && !isOnProcess) {
                        loadProducts();
                    }
                }
            }
        });

        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the keyboard's search action submits; any other editor action is reported
                // as unhandled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void loadProducts(){
        // When offline, no request is sent and isOnProcess is left unchanged.
        if (CommonUtils.checkInternetAndNotify(mContextActivity)){
            // Set before the request and cleared in the failure, null-body, non-200 and
            // current-generation success callbacks.
            isOnProcess = true;
            // Captures the generation at send time so handleResults can compare it with the
            // current value.
            final int generation = searchGeneration;
            HashMap<String, Object> body = new HashMap<>();
            body.put("query", query);
            body.put("userId", userId);
            body.put("size", 20);
            body.put("pageNumber", pageNumber);
            body.put("sort", "relevance");
            // The footer spinner is shown only for later pages; a first-page request hides it.
            if (pageNumber>0){
                loadmoreLyt.setVisibility(View.VISIBLE);
            } else {
                loadmoreLyt.setVisibility(View.GONE);
            }

            ApiClient.getService(sharedPrefs).searchProductsFiltered(body).enqueue(new ApiCallback<SearchProductsModal>( mContextActivity,pageNumber==0, true, ApiConstants.SEARCH_PRODUCTS,"blocking") {
                @Override
                protected void onSuccessStatus200(SearchProductsModal response) {
                    handleResults(response);
                }

                @Override
                public void onFailure(Call<SearchProductsModal> call, Throwable t) {
                    super.onFailure(call, t);
                    isOnProcess = false;
                    if (isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    isOnProcess = false;
                    if (isOnScreen){
                        loadmoreLyt.setVisibility(View.GONE);
                    }
                }

                protected void handleResults(SearchProductsModal modal){
                    // A response started before the latest submitSearch belongs to an older query
                    // and is dropped.
                    if (generation != searchGeneration) {
                        return;
                    }
                    isOnProcess = false;
                    // Results arriving after the screen has left are ignored, although isOnProcess
                    // has already been cleared.
                    if (isOnScreen && modal != null && modal.getResults()!=null){
                        // Analytics errors are caught and ignored so they never stop the results
                        // from showing.
                        try {
                            JSONObject map = new JSONObject();
                            map.put(AnalyticsKeys.SOURCE, "Profile");
                            map.put(AnalyticsKeys.PROFILE_TYPE, "Others");
                            map.put(AnalyticsKeys.RESULT_COUNT, modal.getResults().size());
                            if (!AppUtils.isEmpty(query)) {
                                map.put(AnalyticsKeys.SEARCH_QUERY,query);
                            }
                            CommonUtils.trackEvent(mContextActivity, map, AnalyticsEvents.PRODUCT_SEARCH);
                        } catch (Exception e){

                        }

                        loadmoreLyt.setVisibility(View.GONE);

                        if (modal.getResults()!=null){
                            // The first page shows the server's numberOfElements and starts a
                            // fresh list, discarding the previous results.
                            if (firstPage){
                                countTv.setVisibility(View.VISIBLE);
                                countTv.setText(modal.getNumberOfElements()+" Products found");
                                products=new ArrayList<>();
                            }

                            // An empty page leaves firstPage true and pageNumber unchanged, so the
                            // next response is still treated as a first page.
                            if (modal.getResults().size()>0){
                                firstPage = false;
                            }

                            // hasMore follows isLast. For example, page 0 returns 20 items with
                            // isLast false, giving pageNumber 1 and hasMore true. Page 1 then
                            // returns 5 items with isLast true, giving pageNumber 2 and hasMore
                            // false, and scrolling stops requesting pages.
                            if (modal.isLast()){
                                hasMore=false;
                            }else {
                                hasMore=true;
                            }

                            if (modal.getResults().size()>0) {
                                ++pageNumber;
                            }

                            products.addAll(modal.getResults());

                            // The empty view is shown only when the combined list has no items.
                            if (products!=null&&products.size()>0){
                                emptyView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            updateAdapter();
                        }

                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    // Errors are shown only while the screen is visible; isOnProcess is cleared
                    // either way.
                    super.onSuccessStatusNon200(statusCode, message);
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
     * Creates the adapter once, capturing isSelf and isOnScreen as they are at that moment. Later
     * calls only hand it the current list, which may be a new list after a first page.
     */
    private void updateAdapter(){
        if (productsAdapter==null){
            productsAdapter=new AllProductsAdapter(this, isSelf, isOnScreen,"Profile Search");
            productsAdapter.setProducts(products);
            searchRecyclerView.setAdapter(productsAdapter);
        }else {
            productsAdapter.setProducts(products);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the screen and still passes the item on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @OnClick({R.id.search_button, R.id.back_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_button:
                submitSearch();
                break;
            case R.id.back_button:
                finish();
                break;
        }

    }

    /**
     * Checks connectivity first, then requires more than two trimmed characters. For example, "ab
     * " trims to "ab" (length 2) and shows the toast, while "abc" starts a new search from page 0.
     */
    private void submitSearch() {
        if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
            if (searchBar.getText().toString().trim().length() > 2) {
                query = searchBar.getText().toString().trim();
                hasMore=true;
                firstPage = true;
                pageNumber = 0;
                // Incrementing here makes any in-flight response for the previous query stale.
                searchGeneration++;
                loadProducts();
            }else {
                AppUtils.showToast(mContextActivity,getResources().getString(R.string.atleat_three_caharcters));
            }
        }
    }

    @Override
    protected void onResume() {
        // Asks an existing adapter to refresh like state when the screen returns; before any
        // results arrive there is no adapter and nothing happens.
        super.onResume();
        if(productsAdapter!=null){
            productsAdapter.refreshLikes();
        }
    }

}

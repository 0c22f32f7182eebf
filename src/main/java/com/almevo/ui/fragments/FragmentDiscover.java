/*
 * Shows a discover list whose adapter data begins with one categories entry and may later gain a
 * home-feed entry. On setup it first fills the list from the category JSON cached in shared
 * preferences, or from eleven placeholder entries. It then builds the recycler view over that same
 * list and requests fresh categories. Only after categories arrive does it request the home feed,
 * so the home entry is appended after the categories entry. Both responses are written back to
 * preferences as JSON for the next start, and changes made after setup are followed by
 * notifyDataSetChanged because the adapter reads this same list.
 */
package com.almevo.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.adapters.SearchDiscoverAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Category;
import com.almevo.datamodals.ModalCategories;
import com.almevo.datamodals.ourpicks.HomeResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentDiscover extends BaseFragment {
    private List<Object> items = new ArrayList<>();
    private SearchDiscoverAdapter adapter;
    public boolean isLoadingMore = false;
    @Bind(R.id.recyclerView_discover)
    RecyclerView recyclerViewDiscover;
    /**
     * The number of items from the end of the list within which the scroll listener clears
     * isLoadingMore.
     */
    private int loadThreshold = 5;
    SharedPrefUtils prefs;
    HomeResponse homeResponse;
    private LinearLayoutManager layoutManager;

    @Override
    protected void initViewHere(View v) {

        // prefs must be assigned before loadCachedCategories, which reads the cache from it. The
        // cache is loaded before setupRecyclerView so the adapter starts with a categories entry
        // already in the list.
        prefs = SharedPrefUtils.getInstance(getActivity());
        loadCachedCategories();
        setupRecyclerView();
        fetchCategories();
        // Stores "Discover" under the REFERRERFORSHOPCARD key each time this view is set up.
        prefs.saveValue("REFERRERFORSHOPCARD", "Discover");


    }

    private void setupRecyclerView() {
        // The adapter holds the same items list that this fragment clears and appends to, so later
        // changes only need a notifyDataSetChanged call.
        adapter = new SearchDiscoverAdapter(contextActivity, items, null);
        layoutManager = AppUtils.setupLinearLayout(contextActivity, recyclerViewDiscover, adapter);
        recyclerViewDiscover.setHasFixedSize(false);
        recyclerViewDiscover.addItemDecoration(new ListSpacingDecoration(25, false, false));
        recyclerViewDiscover.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // This fires when the last visible position is within loadThreshold of the end.
                // For example, with 20 items and last visible position 16, the check is 20 <= 21,
                // so the flag is cleared.
                if (isLoadingMore && (totalItemCount <= (lastVisibleItemPosition + loadThreshold))) {
                    isLoadingMore = false;
                }
            }
        });

    }

    /**
     * Fills items before the adapter exists. A non-empty cached list becomes the single categories
     * entry; otherwise eleven placeholder categories are used so that the category row still has
     * entries to show.
     */
    void loadCachedCategories() {
        List<Category> categories = new ArrayList<>();
        String catg = prefs.getValue("CATEGORYS", "");
        if (catg != null && catg.trim().length() > 0) {
            try {
                // A malformed cached string is swallowed here, which leaves the empty list so the
                // placeholder branch runs.
                categories = (List<Category>) JsonUtils.getGson().fromJson(catg, new TypeToken<List<Category>>() {
                }.getType());
            } catch (Exception e) {

            }
        }

        if (categories != null && !AppUtils.isEmpty(categories)) {
            ModalCategories modalCategories = new ModalCategories();
            items.clear();
            modalCategories.setCategories(categories);
            items.add(modalCategories);

        } else {
            // Placeholder categories shown until real ones are loaded
            categories = new ArrayList<>();
            Category category = new Category();
            // The same Category instance is added eleven times.
            for (int i = 0; i < 11; i++) {
                categories.add(i, category);
            }
            ModalCategories modalCategories = new ModalCategories();
            modalCategories.setCategories(categories);
            items.add(modalCategories);
        }
    }


    /**
     * Requests categories from the server. A non-empty result replaces the list contents,
     * refreshes the cache and then starts the home-feed request; an empty or null result only
     * shows a toast.
     */
    void fetchCategories() {
        ApiClient.getService(SharedPrefUtils.getInstance(contextActivity)).getCategories().enqueue(new ApiCallback(contextActivity, false, false, ApiConstants.CATEGORIES_API, "async") {
            @Override
            protected void onSuccessStatus200(Object response) {
                onCategoriesLoaded((List<Category>) response);
            }

            @Override
            protected void onSuccessStatus200Null() {
                // Each callback checks isOnScreen before touching the UI, so a response that
                // arrives after the fragment has left the screen is ignored.
                if (isOnScreen) {
                    AppUtils.showToast(contextActivity, R.string.msg_category_not_found);
                }
            }

            protected void onCategoriesLoaded(List<Category> result) {
                if (isOnScreen) {
                    if (!AppUtils.isEmpty(result)) {
                        ModalCategories modalCategories = new ModalCategories();
                        modalCategories.setCategories(result);


                        // Clearing first drops the cached or placeholder entry, so the list holds
                        // exactly one categories entry before the home feed is appended.
                        items.clear();

                        items.add(modalCategories);
                        if (result != null && result.size() > 0) {
                            prefs.saveValue("CATEGORYS", JsonUtils.toJson(result));
                        }
                        adapter.notifyDataSetChanged();
                        // The home feed is requested only after categories succeed, so a failed or
                        // empty category response leaves the home entry out entirely.
                        fetchHomeResponse();
                    } else {
                        AppUtils.showToast(contextActivity, R.string.msg_category_not_found);
                    }
                }
            }
        });
    }

    private void fetchHomeResponse() {
        // Requests the home feed. A response with groups is cached under HOMERESPONSE and appended
        // to the list; a non-200 status clears isOnProcess and shows the server message.
        ApiClient.getService(prefs).getHome().enqueue(new ApiCallback(contextActivity, false, true, ApiConstants.HOME_API, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                onHomeResponseLoaded((HomeResponse) response);
            }

            @Override
            protected void onSuccessStatus200Null() {
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String msg) {
                super.onSuccessStatusNon200(statusCode, msg);
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, msg, contextActivity);
                }
            }

            protected void onHomeResponseLoaded(HomeResponse result) {
                if (result != null && isOnScreen) {
                    homeResponse = result;
                    // A response with no groups is neither cached nor shown.
                    if (!AppUtils.isEmpty(homeResponse.getGroups())) {
                        prefs.saveValue("HOMERESPONSE", JsonUtils.getGson().toJson(homeResponse));
                        items.add(homeResponse);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

        });


    }


    @Override
    protected int getLayoutid() {
        return R.layout.fragment_discover;
    }

    @Override
    public void smoothScroll() {
        super.smoothScroll();
        // Scrolls back to the first item only when the first fully visible position is not 0 and
        // the list has a positive scroll offset; any exception is printed and otherwise ignored.
        try {
            if (recyclerViewDiscover != null) {

                int verticalScrollOffset = recyclerViewDiscover.computeVerticalScrollOffset();
                recyclerViewDiscover.computeVerticalScrollExtent();
                recyclerViewDiscover.computeVerticalScrollRange();
                LinearLayoutManager manager
                        = (LinearLayoutManager) recyclerViewDiscover.getLayoutManager();
                if (manager != null) {
                    boolean canScrollUp = manager.findFirstCompletelyVisibleItemPosition() != 0;
                    if (canScrollUp) {
                        if (verticalScrollOffset > 0) {

                            recyclerViewDiscover.smoothScrollToPosition(0);

                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

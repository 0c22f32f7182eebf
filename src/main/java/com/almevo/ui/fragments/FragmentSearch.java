/*
 * Shows a discovery list made of a categories entry followed by home content, with a search bar
 * that opens a separate search screen. initViewHere first fills the shared items list from
 * categories cached in preferences, or a blank default, then builds the adapter over that list and
 * then requests categories from the API. A successful response replaces the categories entry,
 * saves it back to the cache and chains a home request, whose result is appended as a second item.
 * Callbacks touch the views and the adapter only while isOnScreen is true.
 */
package com.almevo.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.almevo.ui.activites.ActivitySearch;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FragmentSearch extends BaseFragment {
    @Bind(R.id.appbar)
    public AppBarLayout appbar;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.search_bar)
    EditText searchBar;
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;
    public boolean categoriesLoading = true;
    SharedPrefUtils prefs;
    private LinearLayoutManager layoutManager;
    private SearchDiscoverAdapter adapter;
    /**
     * Passed to SearchDiscoverAdapter when it is built. This class changes it only in place, with
     * clear and add, and then calls notifyDataSetChanged.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * How close, in items, the last visible position must get to the item count before the scroll
     * listener clears loadingMore.
     */
    private int loadThreshold = 5;
    public boolean loadingMore = false;

    HomeResponse homeResponse;


    /**
     * Order matters here: prefs must be set before loadCategories reads the cache, items must be
     * filled before setupRecycler hands the list to the adapter, and the adapter must exist before
     * fetchCategories, whose callback calls adapter.notifyDataSetChanged.
     */
    @Override
    protected void initViewHere(View view) {
        prefs = SharedPrefUtils.getInstance(getActivity());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupAppBar();
        loadCategories();
        setupRecycler();
        fetchCategories();

    }

    /**
     * Waits 500 ms, then disables dragging only if the fragment is still on screen and the app bar
     * has been laid out. Otherwise the runnable does nothing and is not scheduled again.
     */
    private void setupAppBar() {
        categoriesLoading = false;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOnScreen) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
                    if (ViewCompat.isLaidOut(appbar)) {
                        // keep the app bar from being dragged by touch
                        ((AppBarLayout.Behavior) params.getBehavior()).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(AppBarLayout appBarLayout) {
                                return false;
                            }
                        });
                    }
                }
            }
        }, 500);
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_search;
    }


    /**
     * Hides the keyboard, then opens ActivitySearch with pageMode 0 as an extra, plus referrer
     * Explore merged in from a bundle. The fade pair is applied right after startActivity so it
     * replaces the default transition.
     */
    @OnClick(R.id.search_bar)
    public void onClick() {
        AppUtils.hideKeyboard(contextActivity, searchBar);
        Intent intent = new Intent(contextActivity, ActivitySearch.class);
        Bundle b = new Bundle();
        intent.putExtra("pageMode", 0);
        b.putString("referrer", "Explore");
        intent.putExtras(b);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);


    }

    private void setupRecycler() {
        adapter = new SearchDiscoverAdapter(contextActivity, items, this);
        layoutManager = AppUtils.setupLinearLayout(contextActivity, recyclerView, adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new ListSpacingDecoration(25, false, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.getItemCount();
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                if (loadingMore) {
                    // loadingMore is cleared once the item count is no more than loadThreshold
                    // past the last visible position. With 20 items and position 16 visible, 20 <=
                    // 21 and the flag becomes false. With position 10 visible, 20 > 15 and it
                    // stays true.
                    if (firstVisibleItem <= visibleItemCount + loadThreshold) {
                        loadingMore = false;
                    }
                }
            }
        });
    }

    void loadCategories() {
        List<Category> categories = null;
        String json = prefs.getValue("CATEGORYS", "");
        if (json != null && json.trim().length() > 0) {//if categories are present in pref
            // Any parse failure is caught and ignored, which leaves categories null so that the
            // default branch below runs.
            try {
                Type type = new TypeToken<List<Category>>() {
                }.getType();
                categories = (List<Category>) JsonUtils.getGson().fromJson(json, type);
            } catch (Exception e) {

            }
        }
        if (categories == null || AppUtils.isEmpty(categories)) {//if no category found in prefs
            categories = new ArrayList<>();
            Category category = new Category();

            // One Category instance is added eleven times, so all eleven slots refer to the same
            // blank object.
            for (int i = 0; i < 11; i++) {
                categories.add(i, category);
            }
            ModalCategories modalCategories = new ModalCategories();
            modalCategories.setCategories(categories);
            // As in the else branch, items is cleared before this add.
            items.clear();
            items.add(modalCategories);
        } else {//load from saved categories
            ModalCategories modalCategories = new ModalCategories();
            items.clear();
            modalCategories.setCategories(categories);
            items.add(modalCategories);
        }


    }

    void fetchCategories() {
        // Called once from initViewHere. A non-empty list replaces the categories entry in items
        // and is written back under CATEGORYS for the next loadCategories. The adapter is then
        // refreshed, and only after that does fetchHomeResponse start. An empty list shows a
        // not-found toast instead.
        ApiClient.getService(SharedPrefUtils.getInstance(contextActivity)).getCategories().enqueue(new ApiCallback(contextActivity, false, false, ApiConstants.CATEGORIES_API, "async") {
            @Override
            protected void onSuccessStatus200(Object data) {
                onCategoriesLoaded((List<Category>) data);
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    AppUtils.showToast(contextActivity, R.string.msg_category_not_found);
                }
            }

            protected void onCategoriesLoaded(List<Category> categories) {
                if (isOnScreen) {
                    if (!AppUtils.isEmpty(categories)) {

                        ModalCategories modalCategories = new ModalCategories();
                        modalCategories.setCategories(categories);
                        // Clearing first keeps the categories entry at index 0 and drops any home
                        // item added earlier. fetchHomeResponse appends a fresh one if its groups
                        // are non-empty.
                        items.clear();
                        items.add(modalCategories);
                        if (categories != null && categories.size() > 0) {
                            prefs.saveValue("CATEGORYS", JsonUtils.toJson(categories));
                        }
                        adapter.notifyDataSetChanged();
                        fetchHomeResponse();
                    } else {
                        AppUtils.showToast(contextActivity, R.string.msg_category_not_found);
                    }


                }

            }
        });
    }


    /**
     * Runs only after a successful category load and appends the home response after the
     * categories entry, so items becomes categories followed by home. A null body or an empty
     * groups list leaves both items and the HOMERESPONSE cache unchanged.
     */
    private void fetchHomeResponse() {

        ApiClient.getService(prefs).getHome().enqueue(new ApiCallback(contextActivity, false, true, ApiConstants.HOME_API, "blocking") {
            @Override
            protected void onSuccessStatus200(Object data) {
                onHomeResponse((HomeResponse) data);
            }

            protected void onHomeResponse(HomeResponse homeRes) {
                if (homeRes != null && isOnScreen) {
                    homeResponse = homeRes;
                    if (!AppUtils.isEmpty(homeResponse.getGroups())) {
                        prefs.saveValue("HOMERESPONSE", JsonUtils.getGson().toJson(homeResponse));
                        items.add(homeResponse);
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            protected void onSuccessStatus200Null() {

            }

            @Override
            protected void onSuccessStatusNon200(int responseCode, String message) {
                super.onSuccessStatusNon200(responseCode, message);
                if (isOnScreen) {
                    // Clears the inherited isOnProcess flag before the status-based message is
                    // shown.
                    isOnProcess=false;
                    CommonUtils.showMessage(responseCode, message, contextActivity);
                }

            }
        });


    }

    @Override
    public void smoothScroll() {
        super.smoothScroll();
        try {
            if (recyclerView != null) {
                final int scrollY = recyclerView.computeVerticalScrollOffset();
                int vextent = recyclerView.computeVerticalScrollExtent();
                int vrange = recyclerView.computeVerticalScrollRange();

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null && manager.findFirstCompletelyVisibleItemPosition() != 0 && scrollY > 0) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}

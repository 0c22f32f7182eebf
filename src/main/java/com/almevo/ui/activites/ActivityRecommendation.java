/*
 * Pages through the shops recommended for the current user. loadPage requests page pageNumber,
 * appends the returned shops to the list given to RecommendationAdapter and advances the page. A
 * scroll listener calls loadPage again when the list is scrolled down to its last item, and
 * hasMore and isOnProcess stop repeated or surplus requests. The adapter is built around an
 * inflated header view.
 */
package com.almevo.ui.activites;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.RecommendationAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Recommendation;
import com.almevo.datamodals.Shop;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All the shops suggested to the user to follow ("view all" of the suggested-shops cards), 20 a
 * page.
 */
public class ActivityRecommendation extends BaseActivity {

    @Bind(R.id.recyclerView_recommendations)
    RecyclerView recyclerViewRecommendations;

    /**
     * Grows page by page; loadPage appends to it and then calls notifyDataSetChanged.
     */
    List<Shop> shops = new ArrayList<>();
    RecommendationAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Zero-based index of the next page to request; it moves on only after a non-empty page
     * arrives.
     */
    int pageNumber = 0;
    /**
     * Turns false once the server reports no further pages or sends a null or empty page; the
     * scroll listener then stops loading.
     */
    boolean hasMore = true;

    @Override
    protected int contentViewId() {
        return R.layout.activity_recommendation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        // The layout manager comes first: the header takes its layout params from the list.
        layoutManager = new LinearLayoutManager(mContextActivity);
        recyclerViewRecommendations.setLayoutManager(layoutManager);
        View header = LayoutInflater.from(mContextActivity).inflate(R.layout.category_recommendation_header, recyclerViewRecommendations, false);
        adapter = new RecommendationAdapter(header, mContextActivity, 1, shops, "");
        recyclerViewRecommendations.setAdapter(adapter);
        recyclerViewRecommendations.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads only on a downward scroll that reaches the final item. With 21 items
                // (positions 0 to 20), seeing position 20 gives 20 + 1 >= 21.
                if (dy > 0 && hasMore && !isOnProcess && layoutManager.findLastVisibleItemPosition() + 1 >= layoutManager.getItemCount())
                    loadPage();
            }
        });
        loadPage();
    }

    private void loadPage() {
        if (!CommonUtils.checkInternetAndNotify(mContextActivity) || isOnProcess)
            return;
        isOnProcess = true;
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(mContextActivity);
        // pageNumber == 0 makes that flag true for the first request only.
        ApiClient.getService(prefs).getRecommendedShops(prefs.getValue("USERID", ""), pageNumber, 20).enqueue(new ApiCallback<Recommendation>(mContextActivity, pageNumber == 0, true, ApiConstants.SEARCH_SHOPS, "blocking") {
            @Override
            protected void onSuccessStatus200(Recommendation response) {
                isOnProcess = false;
                // isOnProcess is cleared before this check, so a response that arrives after the
                // screen is gone still frees the flag.
                if (!isOnScreen)
                    return;
                if (response == null || response.getShops() == null || response.getShops().isEmpty()) {
                    hasMore = false;
                    return;
                }
                pageNumber++;
                // Example: with totalPages 3, pageNumber is 3 after the third page arrives, and 3
                // < 3 sets hasMore to false.
                hasMore = pageNumber < response.getTotalPages();
                shops.addAll(response.getShops());
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onSuccessStatus200Null() {
                isOnProcess = false;
                hasMore = false;
            }
        });
    }
}

/*
 * Fetches analytics for one post, or for the user id stored in shared preferences, flattens the
 * sections of the reply into a single row list and shows it. Every outcome goes through showRows.
 * Offline, a null body or a reply without sections all end in an empty list with the empty label
 * shown. No request is made when there is no connection.
 */
package com.almevo.ui.activites.shopanalytics;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.ShopAnalyticsAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalShopAnalytics;
import com.almevo.datamodals.Section;
import com.almevo.datamodals.ShopAnalyticsSectionRow;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;

/**
 * How a post ("STORY_ID") performed, or without a post how the seller's shop did: the rows of every
 * analytics section (figures and graphs), drawn by ShopAnalyticsAdapter.
 */
public class ActivityShopAnalytics extends BaseActivity {

    @Bind(R.id.recyclerView_analytics)
    RecyclerView recyclerViewAnalytics;
    @Bind(R.id.tv_empty_analytics)
    TextView tvEmptyAnalytics;

    @Override
    protected int contentViewId() {
        return R.layout.activity_shop_analytics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        // The layout manager is set first because every path below ends by attaching an adapter.
        recyclerViewAnalytics.setLayoutManager(new LinearLayoutManager(mContextActivity));
        // Null when there are no extras or no STORY_ID, and that choice picks the endpoint below.
        String storyId = intentBundle == null ? null : intentBundle.getString("STORY_ID");
        if (!CommonUtils.checkInternetAndNotify(mContextActivity)) {
            // Offline, the empty state is shown at once and no request is sent.
            showRows(new ArrayList<ShopAnalyticsSectionRow>());
            return;
        }
        // With no stored USERID, the stats call is made with an empty id.
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(mContextActivity);
        // Without a post, the signed-in seller's shop figures are shown.
        (storyId != null ? ApiClient.getService(prefs).getPostAnalytics(storyId)
                : ApiClient.getService(prefs).getUserStats(prefs.getValue("USERID", ""))).enqueue(new ApiCallback<ModalShopAnalytics>(mContextActivity, true, true, ApiConstants.GET_STORY, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalShopAnalytics response) {
                // A reply after the screen has gone is dropped.
                if (!isOnScreen)
                    return;
                ArrayList<ShopAnalyticsSectionRow> rows = new ArrayList<>();
                // Rows of all sections are joined in order, and sections whose row list is null
                // are skipped: sections of 3, null and 2 rows give 5 rows.
                if (response != null && response.getSections() != null) {
                    for (Section section : response.getSections())
                        if (section.getRows() != null)
                            rows.addAll(section.getRows());
                }
                showRows(rows);
            }

            @Override
            protected void onSuccessStatus200Null() {
                // A null body shows the empty state, again only while on screen.
                if (isOnScreen)
                    showRows(new ArrayList<ShopAnalyticsSectionRow>());
            }
        });
    }

    private void showRows(ArrayList<ShopAnalyticsSectionRow> rows) {
        // Each call attaches a new adapter over the given rows, so the list shows exactly the
        // latest result.
        recyclerViewAnalytics.setAdapter(new ShopAnalyticsAdapter(mContextActivity, rows));
        tvEmptyAnalytics.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

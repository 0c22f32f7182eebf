/*
 * Shows home-feed groups in a list view, filling the adapter from the shared-preferences copy of
 * the home response. On setup it builds the adapter, shows whatever is cached and then requests
 * the home feed. A successful response with groups is written to the cache and reread through
 * loadCachedGroups rather than handed to the adapter directly. smoothScroll and canScrollUp
 * together scroll the list back to its first row when it is not already at the top.
 */
package com.almevo.ui.fragments;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.ActivityFeedAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ourpicks.Group;
import com.almevo.datamodals.ourpicks.HomeResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentOurPicks extends BaseFragment {
    @Bind(R.id.listView)
    ListView listView;
    List<Group> groups = new ArrayList<>();
    ActivityFeedAdapter adapter;
    int screenWidth;
    SharedPrefUtils prefs;
    HomeResponse homeResponse;

    @Override
    protected void initViewHere(View v) {
        prefs = SharedPrefUtils.getInstance(getActivity());

        // The display width is passed to the adapter when it is created.
        WindowManager wm = (WindowManager)
                getActivity().getSystemService(Context.WINDOW_SERVICE);

        screenWidth = wm.getDefaultDisplay().getWidth();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            listView.setNestedScrollingEnabled(true);
        }
        // contextActivity is cast to ActivityHome, so this fragment must be hosted by that
        // activity.
        adapter = new ActivityFeedAdapter(contextActivity, (ActivityHome) contextActivity,
                screenWidth);
        listView.setAdapter(adapter);
        // Cached groups are shown before the network request, so the list has content while the
        // request is pending.
        loadCachedGroups();
        fetchHomeResponse();

    }

    void fetchHomeResponse() {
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
                // A non-200 reply clears isOnProcess and shows the status message, but only while
                // the fragment is on screen.
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, msg, contextActivity);
                }
            }

            protected void onHomeResponseLoaded(HomeResponse result) {
                if (result != null && isOnScreen) {
                    homeResponse = result;
                    // A response without groups is not cached, so the previously cached feed stays
                    // in place.
                    if (!AppUtils.isEmpty(homeResponse.getGroups())) {

                        prefs.saveValue("HOMERESPONSE", JsonUtils.getGson().toJson(homeResponse));

                        // Rereading from preferences means the adapter always shows exactly what
                        // was just cached.
                        loadCachedGroups();

                    }
                }
            }
        });

    }

    private void loadCachedGroups() {
        try {
            // A parse failure is swallowed, and homeResponse keeps whatever value it held before.
            homeResponse = JsonUtils.getGson().fromJson(prefs.getValue("HOMERESPONSE", ""), HomeResponse.class);

        } catch (Exception e) {

        }
        if (homeResponse != null) {
            // The adapter receives the group list from the parsed response each time this method
            // succeeds.
            groups = homeResponse.getGroups();
            adapter.setGroups(groups);

        }
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_our_picks;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void smoothScroll() {
        super.smoothScroll();
        if (listView != null) {

            // Scrolls to the first row only if the list can still scroll toward its top.
            if (canScrollUp(listView)) {

                listView.smoothScrollToPosition(0);
            }
        }
    }

    public boolean canScrollUp(View view) {
        if (view == null) {
            return false;
        }
        // Below API 14, an AbsListView counts as scrolled when its first visible position is past
        // 0 or its first child's top lies above the top padding; any other view uses its scrollY.
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0 && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            }
            if (view.getScrollY() > 0) {
                return true;
            }
            return false;
        }
        // A direction of -1 asks whether the view can scroll upward, toward its start.
        return ViewCompat.canScrollVertically(view, -1);
    }

}

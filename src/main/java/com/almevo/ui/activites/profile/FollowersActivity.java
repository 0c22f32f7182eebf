/*
 * Lists the shops that follow a user, or that the user follows, in pages of 20. viewInitialized
 * reads the extras, sets up the list and asks for page 0, and a scroll listener asks for the next
 * page once the last row is visible. loadPage and its callback share pageNumber, hasMore, the
 * shops list and the inherited isOnProcess flag. loadPage sends nothing while isOnProcess is set,
 * and paging stops after a short page.
 */
package com.almevo.ui.activites.profile;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.profile.FollowersAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModelFollower;
import com.almevo.datamodals.Shop;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The followers ("MODE" "Followers") or the followed shops ("MODE" "Following") of the user
 * "USERID", 20 a page. "COUNT" -1 hides the count.
 */
public class FollowersActivity extends BaseActivity {

    @Bind(R.id.tv_followers_title)
    TextView tvFollowersTitle;
    @Bind(R.id.recyclerView_followers)
    RecyclerView recyclerViewFollowers;
    @Bind(R.id.tv_empty_followers)
    TextView tvEmptyFollowers;

    String userId = "";
    String mode = "Followers";
    /**
     * Index of the next page to fetch, and it advances only when a page actually arrives.
     */
    int pageNumber = 0;
    /**
     * Turns false once a page comes back null or shorter than 20, or the body is null, and after
     * that scrolling no longer loads.
     */
    boolean hasMore = true;
    /**
     * One list grows across pages and is handed to the adapter again after each page.
     */
    List<Shop> shops = new ArrayList<>();
    FollowersAdapter adapter;
    LinearLayoutManager layoutManager;

    @Override
    protected int contentViewId() {
        return R.layout.activity_followers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        int count = -1;
        if (intentBundle != null) {
            userId = intentBundle.getString("USERID", "");
            mode = intentBundle.getString("MODE", "Followers");
            count = intentBundle.getInt("COUNT", -1);
        }
        // Any MODE other than "Following" (case ignored) is treated as followers, and with no
        // COUNT the title is the mode text itself.
        tvFollowersTitle.setText(count == -1 ? mode : CommonUtils.formatCountLabel("Following".equalsIgnoreCase(mode) ? 5 : 4, count));
        adapter = new FollowersAdapter(mContextActivity, CommonUtils.isUserLoggedIn(mContextActivity), mode);
        // The adapter holds the still-empty list until the first page arrives.
        adapter.setShops(shops);
        layoutManager = new LinearLayoutManager(mContextActivity);
        recyclerViewFollowers.setLayoutManager(layoutManager);
        recyclerViewFollowers.setAdapter(adapter);
        recyclerViewFollowers.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads only on a downward scroll with the last row showing. With 20 rows, a last
                // visible index of 19 gives 19 + 1 >= 20, so page 1 is asked for.
                if (dy > 0 && hasMore && !isOnProcess && layoutManager.findLastVisibleItemPosition() + 1 >= layoutManager.getItemCount())
                    loadPage();
            }
        });
        loadPage();
    }

    private void loadPage() {
        // Offline, or with a request already running, nothing is sent, because the scroll listener
        // can call in many times during one fetch.
        if (!CommonUtils.checkInternetAndNotify(mContextActivity) || isOnProcess)
            return;
        // Set before the call is enqueued, so scroll events during the request are ignored.
        isOnProcess = true;
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(mContextActivity);
        Call<ModelFollower> call = "Following".equalsIgnoreCase(mode)
                ? ApiClient.getService(prefs).getFollowing(userId, pageNumber, 20)
                : ApiClient.getService(prefs).getFollowers(userId, pageNumber, 20);
        // The second argument is true only for the first page.
        call.enqueue(new ApiCallback<ModelFollower>(mContextActivity, pageNumber == 0, true, ApiConstants.USER_PROFILE, "blocking") {
            @Override
            protected void onSuccessStatus200(ModelFollower response) {
                // Cleared before the on-screen check, so a reply that arrives after leaving still
                // releases the flag.
                isOnProcess = false;
                if (!isOnScreen)
                    return;
                List<Shop> page = response == null ? null : response.getShops();
                // A page of fewer than 20 is the last one. 13 shops ends paging, while exactly 20
                // lets the next scroll ask again, and that request may return an empty page.
                if (page == null || page.size() < 20)
                    hasMore = false;
                if (page != null) {
                    shops.addAll(page);
                    pageNumber++;
                }
                adapter.setShops(shops);
                // The empty label depends on the whole accumulated list, not just this page.
                tvEmptyFollowers.setVisibility(shops.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onSuccessStatus200Null() {
                isOnProcess = false;
                // A null body is treated as the end of the list.
                hasMore = false;
            }
        });
    }
}

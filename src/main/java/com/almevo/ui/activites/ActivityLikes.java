/*
 * Shows a paged list of shops that liked either a product or a story, chosen by a mode passed in
 * the launching bundle. viewInitialized reads mode, entity id and count from the bundle, sets the
 * header text and prepares the RecyclerView, then setupScrollListener requests the first page and
 * attaches a listener that asks for the next page when scrolling down reaches the last item.
 * loadLikes picks the endpoint by mode and requests 20 items for pageNumber. Its callback clears
 * the inherited isOnProcess guard, advances pageNumber on a non-empty page, sets hasMore to false
 * on an empty one, and appends the results to shops before refreshAdapter redraws the list.
 */
package com.almevo.ui.activites;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.profile.FollowersAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModelFollower;
import com.almevo.datamodals.Shop;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.SpaceItemDecoration;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityLikes extends BaseActivity {

    /**
     * Stays true until a non-empty page arrives; while it is true, each successful response starts
     * a fresh shops list before appending, so an empty first response keeps it true.
     */
    public boolean firstPage = true;
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.custom_toolbar_inner)
    RelativeLayout customToolbarInner;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;
    LinearLayoutManager layoutManager;
    FollowersAdapter adapter;
    /**
     * Zero-based page index sent to the API; it only grows after a non-empty page, so a failed or
     * empty request asks for the same page again.
     */
    int pageNumber = 0;
    int firstVisiblePosition;
    int totalItemCount;
    int visibleItemCount;
    SharedPrefUtils sharedPrefUtils;
    List<Shop> shops = new ArrayList<>();
    /**
     * Becomes false once a page returns no shops, which stops any further scroll-triggered loads.
     */
    private boolean hasMore = true;

    /**
     * 0 selects product likes and any other value selects story likes.
     */
    int mode = 0;
    String entityId = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_likes;
    }

    @Override
    protected void viewInitialized() {
        loadmoreLyt.setVisibility(View.GONE);
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        int count = 0;
        if (intentBundle != null) {

            // When the key is absent the mode becomes 1, meaning story likes, not the field's
            // default of 0.
            mode = intentBundle.getInt("INTENT_KEY_COMMENTS_MODE", 1);
            entityId = intentBundle.getString("INTENT_KEY_ENTITY_ID", "");
            // getInt returns 0 when COUNT is missing, and the header then reads "No Likes".
            count = intentBundle.getInt("COUNT");
            // Any exception while reading or parsing the analytics JSON, for example from a
            // missing string, is ignored so the screen still loads.
            try {
                String jsonObj = intentBundle.getString("JSONOBJ");
                JSONObject jsonObject = new JSONObject(jsonObj);
                if (jsonObject != null) {
                    CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.VIEW_ALL_LIKES);
                    jsonObject.put(AnalyticsKeys.SCREEN_NAME, "All Likes");
                }
            } catch (Exception e) {

            }

        }

        // The formatted label is overwritten for two special counts: 0 shows "No Likes" and -1
        // shows "Likes"; a count of 5 keeps the formatted text.
        textHeadeTitle.setText(CommonUtils.formatCountLabel(2, count));
        if (count == 0) {
            textHeadeTitle.setText("No Likes");
        } else {
            if (count == -1) {
                textHeadeTitle.setText("Likes");
            }
        }

        // The list starts with no adapter; refreshAdapter creates one when the first response
        // arrives.
        layoutManager = AppUtils.setupLinearLayout(mContextActivity, recyclerView, (RecyclerView.Adapter) null);

        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_8), true));
        recyclerView.setNestedScrollingEnabled(false);
        // The empty view stays hidden until a response comes back, since only refreshAdapter
        // decides it from the shop count.
        emptyLayout.setVisibility(View.GONE);
        setupScrollListener();

    }


    private void setupScrollListener() {

        // The first page is requested before the listener exists, so loading begins without any
        // scrolling.
        loadLikes();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can start paging.
                if (dy > 0) {
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.getChildCount();
                    // Example: first visible 15, 5 children, 20 items gives 15 + 5 >= 20, so the
                    // last item is visible and the next page loads unless a request is running or
                    // hasMore is false.
                    if (firstVisiblePosition + visibleItemCount >= totalItemCount) {
                        // End of the items
                        if (hasMore && !isOnProcess) {
                            loadLikes();
                        }
                    }
                }
            }
        });
    }

    private void loadLikes() {
        if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
            // Set before enqueue so scroll events during the request cannot start a second one;
            // the callback methods below clear it again.
            isOnProcess = true;
            Call<ModelFollower> call = null;
            String apiKey = "";
            if (mode == 0) {
                apiKey = ApiConstants.ENTITY_LIKES;
                call = ApiClient.getService(sharedPrefUtils).getProductLikes(entityId, pageNumber, 20);
            } else {
                apiKey = ApiConstants.COMMENT_LIKES;
                call = ApiClient.getService(sharedPrefUtils).getStoryLikes(entityId, pageNumber, 20);
            }
            // The footer loader is shown only when fetching pages after the first.
            if (pageNumber > 0) {
                loadmoreLyt.setVisibility(View.VISIBLE);
            } else {
                loadmoreLyt.setVisibility(View.GONE);
            }
            call.enqueue(new ApiCallback(mContextActivity, pageNumber == 0, true, apiKey, "blocking") {
                @Override
                protected void onSuccessStatus200(Object resObj) {
                    handleSuccess((ModelFollower) resObj);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    if (ActivityLikes.this.isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                    }
                    ActivityLikes.this.isOnProcess = false;
                }

                @Override
                public void non200Process(int statuscode) {
                    super.non200Process(statuscode);
                    if (ActivityLikes.this.isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                    }
                    ActivityLikes.this.isOnProcess = false;
                }

                protected void handleSuccess(ModelFollower userEntity) {
                    ActivityLikes.this.isOnProcess = false;
                    // Responses that arrive after the screen is gone, or carry no shop list,
                    // change nothing beyond clearing the guard.
                    if (ActivityLikes.this.isOnScreen && null != userEntity && null != userEntity.getShops()) {
                        if (firstPage) {
                            shops = new ArrayList<>();
                        }
                        // Example: a first page of 20 shops sets firstPage to false, moves
                        // pageNumber from 0 to 1 and appends 20; a later empty page sets hasMore
                        // to false and leaves pageNumber as it was.
                        if (userEntity.getShops().size() > 0) {
                            firstPage = false;
                        }

                        if (userEntity.getShops().size() == 0) {
                            hasMore = false;
                        }
                        if (userEntity.getShops().size() > 0)
                            pageNumber = pageNumber + 1;
                        loadmoreLyt.setVisibility(View.GONE);

                        shops.addAll(userEntity.getShops());
                        // Called even when the page is empty, so the empty view can appear when no
                        // shops have loaded.
                        refreshAdapter();


                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    ActivityLikes.this.isOnProcess = false;
                }

                @Override
                protected void onSuccessStatusNon200(int code, String msg) {
                    super.onSuccessStatusNon200(code, msg);

                    // On this path the guard is cleared only while the activity is on screen.
                    if (ActivityLikes.this.isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                        ActivityLikes.this.isOnProcess = false;
                        CommonUtils.showMessage(code, msg, ActivityLikes.this.mContextActivity);
                    }
                }

            });
        }
    }

    /**
     * Creates the adapter on the first call and afterwards hands it the current shops list, then
     * shows the empty view only when no shop has been loaded.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new FollowersAdapter(this, isOnScreen, "Likes");
            adapter.setShops(shops);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setShops(shops);

        }

        if (shops.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Closes the screen; the click reaches here through the debouncing listener set during
     * binding.
     */
    @OnClick(R.id.back_button)
    public void onClick() {
        finish();
    }
}

/*
 * Shows a vertical list of posts (stories): either those liked by the stored user, or search
 * results by hashtag or topic, chosen by the MODE argument that newInstance packs. initViewHere
 * reads the arguments, measures the screen width for the adapter, sets up the list, starts the
 * first loadPosts call and adds a scroll listener that loads the next page near the end. loadPosts
 * builds a search request for modes 2 and 3 and a liked-by request otherwise. Its callback appends
 * stories to the shared feeds list, which updateAdapter passes to one ProfileStoriesAdapter. The
 * isOnProcess flag, set before each request and cleared by each callback shown, blocks overlapping
 * loads.
 */
package com.almevo.ui.fragments.listing;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.profile.ProfileStoriesAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Feed;
import com.almevo.datamodals.Story;
import com.almevo.datamodals.responsemodal.GetStoriesResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.ActivityListing;
import com.almevo.ui.custom_views.RotatingDotView;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class FragmentPosts extends BaseFragment {
    /**
     * Scratch values for the scroll check; firstVisibleItem receives the last visible position.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    LinearLayoutManager layoutManager;
    SharedPrefUtils prefs;
    ProfileStoriesAdapter adapter;
    /**
     * Zero-based page index sent with both request types; it advances only after a non-empty page.
     */
    int page = 0;
    /**
     * Set only in modes 2 and 3 when the host is an ActivityListing; it supplies the source fields
     * of the search request.
     */
    ActivityListing listingActivity;

    String userId = "";
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.progressBar)
    RotatingDotView progressBar;
    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;
    @Bind(R.id.empty_image)
    ImageView emptyImage;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.lyt_empty)
    LinearLayout lytEmpty;
    public boolean isFirstPage = true;
    List<Feed> feeds = new ArrayList<>();
    private boolean hasMore = true;
    int screenWidth=0;
    /**
     * 1 by default; 2 and 3 select search, and any other value selects the liked-by request.
     */
    int mode = 1;
    String profileId = "", profileType = "", tag = "";

    public FragmentPosts() {

    }

    /**
     * Stores the values under the same keys initViewHere reads back: MODE, TAG and the two profile
     * keys.
     */
    public static FragmentPosts newInstance(String tag, String profileId, String profileType, int modePosts) {
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", modePosts);
        bundle.putString("TAG", tag);
        bundle.putString(AnalyticsKeys.PROFILE_ID, profileId);
        bundle.putString(AnalyticsKeys.PROFILE_TYPE, profileType);
        FragmentPosts fragmentPosts = new FragmentPosts();
        fragmentPosts.setArguments(bundle);
        return fragmentPosts;
    }

    @Override
    protected void initViewHere(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            profileId = bundle.getString(AnalyticsKeys.PROFILE_ID);
            tag = bundle.getString("TAG");
            profileType = bundle.getString(AnalyticsKeys.PROFILE_TYPE);
            mode = bundle.getInt("MODE");
        }
        prefs = SharedPrefUtils.getInstance(contextActivity);
        userId = prefs.getValue("USERID", "");
        // The screen width in pixels is measured once and passed to the adapter when it is
        // created.
        DisplayMetrics displayerMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayerMetrics);
        screenWidth = displayerMetrics.widthPixels;
        layoutManager = AppUtils.setupLinearLayout(contextActivity, recyclerView,null);
        recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.story_divider_space),false,false));
        // When the view is recreated, an adapter kept from before is reattached at once with its
        // existing feeds.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        if ((mode == 2 || mode == 3)) {
            if (contextActivity instanceof ActivityListing) {
                listingActivity = (ActivityListing) contextActivity;
            }
        }
        // The first page is requested before the scroll listener exists, but isOnProcess still
        // blocks a duplicate load from an early scroll.
        loadPosts();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 items, 5 attached children and last visible position 16, 5 + 16
                // >= 20 requests the next page if more remain.
                if (dy > 0) { //check for scroll down
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        if (hasMore && !isOnProcess)
                            loadPosts();
                    }

                }
            }
        });
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_posts;
    }

    private void loadPosts() {

        // Returns before isOnProcess is set, so a later scroll can retry.
        if (!CommonUtils.checkInternetAndNotify(contextActivity)) {
            return;
        }
        if (isOnProcess) return;
        isOnProcess = true;
        Call<GetStoriesResponse> call = null;

        // The bottom loading row is shown only for follow-up pages.
        if (page > 0) {
            loadmoreLyt.setVisibility(View.VISIBLE);
        } else {
            loadmoreLyt.setVisibility(View.GONE);
        }
        String apiTag = ApiConstants.TAG_STORIES;

        // Search requests ask for 20 items at the current page, sorted by relevance in descending
        // order.
        if (mode == 2 || mode==3) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("size", 20);
            map.put("pageNumber", page);
            map.put("sort", "relevance");
            map.put("sortOrder", "DESC");
            if (listingActivity != null) {
                map.put("src", listingActivity.eventLabel);
                map.put("src_resource_type", listingActivity.eventType);
                map.put("src_resource_id", listingActivity.postKey);
                map.put("ad_id", listingActivity.sourceValue);
            }
            // Mode 3 sends the tag as a one-item topicIds list, and mode 2 sends it as a free-text
            // query. A null tag sends neither, which leaves the search unfiltered.
            if (mode==3 && tag!=null){
                ArrayList<String> list = new ArrayList<>();
                list.add(tag);
                map.put("topicIds", list);
            }else if (tag!=null)
            map.put("query", tag);

            call = ApiClient.getService(prefs)
                    .searchStories(map);
        } else {
            // Liked-by requests use the stored user id, not the profile id from the arguments,
            // with 20 items per page.
            call = ApiClient.getService(prefs)
                    .getStoriesLikedBy(userId, page, 20);

        }


        call.enqueue(new ApiCallback(contextActivity,page==0,true, apiTag,"blocking") {

            @Override
            protected void onSuccessStatus200(Object obj) {
                handleResponse((GetStoriesResponse) obj);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                isOnProcess = false;
                if (isOnScreen) {
                    loadmoreLyt.setVisibility(View.GONE);
                }
            }

            // Copies storyResponse and totalElements into the fields read below, but only while on
            // screen; when off screen it just clears isOnProcess and returns.
            protected void handleResponse(GetStoriesResponse getStoriesResponse) {
                isOnProcess = false;
                if (isOnScreen && getStoriesResponse != null && getStoriesResponse.getStoryResponse() != null) {
                    getStoriesResponse.setStories(getStoriesResponse.getStoryResponse());
                    getStoriesResponse.setTotalCount(getStoriesResponse.getTotalElements());
                }
                if (!isOnScreen) return;
                if (getStoriesResponse == null) {
                    return;
                }
                loadmoreLyt.setVisibility(View.GONE);
                if (getStoriesResponse.getStories() != null) {
                    // On the first page the list is rebuilt, and a header feed whose story has id
                    // "-111" and holds the formatted total count is put first, but only if stories
                    // came back.
                    if (isFirstPage) {
                        feeds = new ArrayList<>();
                        // header item showing the total count
                        Feed feed = new Feed();
                        Story story = new Story();
                        story.setId("-111");
                        story.setText(CommonUtils.formatCountLabel(8, getStoriesResponse.getTotalCount()));
                        feed.setStory(story);
                        if (getStoriesResponse.getStories().size() > 0) {
                            feeds.add(feed);
                        }
                    }
                    if (getStoriesResponse.getStories().size() > 0)
                        isFirstPage = false;
                    // An empty page stops further loads; a non-empty one advances page, so 20
                    // stories on the first page leave 21 feeds and page at 1.
                    if (getStoriesResponse.getStories().size() <= 0) hasMore = false;
                    if (getStoriesResponse.getStories().size() > 0) page += 1;
                    feeds.addAll(getStoriesResponse.getStories());
                    updateAdapter();
                    // Empty only when nothing has loaded, because the header is added only
                    // together with stories.
                    if (feeds != null && feeds.size() > 0) {
                        lytEmpty.setVisibility(View.GONE);
                    } else {
                        showEmptyState();
                        lytEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                isOnProcess = false;
                if (isOnScreen) {
                    loadmoreLyt.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onSuccessStatusNon200(int code, String msg) {
                super.onSuccessStatusNon200(code, msg);
                isOnProcess = false;
                if (isOnScreen) {
                    loadmoreLyt.setVisibility(View.GONE);
                    CommonUtils.showMessage(code, msg, contextActivity);
                }
            }
        });

    }

    /**
     * Creates the adapter once; later calls only hand it the current feeds list.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new ProfileStoriesAdapter(contextActivity, isOnScreen,screenWidth, profileType, profileId);
            recyclerView.setAdapter(adapter);
            adapter.setFeeds(feeds);

            // Runs one full refresh 50 ms after the adapter is attached, skipped if the fragment
            // is no longer on screen by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isOnScreen) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }, 50);
        } else {

            adapter.setFeeds(feeds);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout; binding here fills the @Bind fields that
        // onDestroyView later nulls.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Mode 2 gets the hashtag message, mode 3 the topic message, and any other mode the no-likes
     * message with its own image.
     */
    private void showEmptyState() {
        if (mode == 2) {
            CommonUtils.decodeScaledBitmap(getResources(), R.drawable.x_profile_26, emptyImage);
            emptyTv.setText("Well, that's something unique. \n Couldn't find any post by that hashtag");
        }else if (mode == 3) {
            CommonUtils.decodeScaledBitmap(getResources(), R.drawable.x_profile_26, emptyImage);
            emptyTv.setText("Well, that's something unique. \n Couldn't find any post by that topic");
        } else {
            CommonUtils.decodeScaledBitmap(getResources(), R.drawable.x_profile_23, emptyImage);
            emptyTv.setText("No likes yet. This one is hard to please");
        }

    }
}

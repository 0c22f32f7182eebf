/*
 * Shows a paged list of one user's stories, either the ones the user posted or the ones the user
 * liked, with a title, a count subtitle and an empty-state panel. viewInitialized reads the user
 * and mode from the intent, sets up the header and list, fetches page 0, and installs a scroll
 * listener that fetches the next page near the end of the list. loadStories and its callback share
 * pageIndex, isFirstPage, hasMorePages and the inherited isOnProcess flag, which keeps at most one
 * request in flight. Each successful page is added to feeds and pushed to the adapter. A deletion
 * reported by a child screen resets paging and reloads from page 0.
 */
package com.almevo.ui.activites.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.profile.ProfileStoriesAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Feed;
import com.almevo.datamodals.responsemodal.GetStoriesResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.ui.custom_views.RotatingDotView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ActivityProfileStories extends BaseActivity {

    /**
     * True until a page with stories arrives; while it is true, the next successful response
     * starts a fresh feeds list instead of appending, which is how a reload after deletion
     * replaces the old items.
     */
    public boolean isFirstPage = true;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;
    @Bind(R.id.empty_image)
    ImageView emptyImage;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.lyt_empty)
    LinearLayout lytEmpty;
    @Bind(R.id.message_sub_title)
    TextView messageSubTitle;
    @Bind(R.id.progressBar)
    RotatingDotView progressBar;
    SharedPrefUtils prefUtils;
    ProfileStoriesAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * These three are scratch values for the scroll check and hold what the code assigns, not what
     * their names say: firstVisibleItem gets the attached child count and visibleItemCount gets
     * the last visible position.
     */
    int visibleItemCount;
    int firstVisibleItem;
    int totalItemCount;
    List<Feed> feeds = new ArrayList<>();
    /**
     * Zero-based page requested next; it advances only when a page comes back with stories.
     */
    int pageIndex = 0;
    String userId = "";
    boolean isMyStories = true;
    @Bind(R.id.message_title)
    TextView messageTitle;
    /**
     * This becomes false at the first empty page, so scrolling stops fetching after that until a
     * deletion reloads page 0.
     */
    private boolean hasMorePages = true;
    String userName = "";
    int screenWidth = 0;
    /**
     * Story count shown in the subtitle; -1 hides the subtitle.
     */
    int totalCount = 0;

    @Override
    protected int contentViewId() {
        return R.layout.activity_profile_stories;
    }

    @Override
    protected void viewInitialized() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen width in pixels is passed to the adapter when it is created.
        screenWidth = displayMetrics.widthPixels;

        prefUtils = SharedPrefUtils.getInstance(mContextActivity);
        loadmoreLyt.setVisibility(View.GONE);

        // Missing keys fall back to the Bundle defaults: null strings, 0 for the count and false
        // for isMyStories, so a bundle without that key shows liked stories.
        if (intentBundle != null) {
            userId = intentBundle.getString("USERID");
            totalCount = intentBundle.getInt("TOTAL_COUNT");
            isMyStories = intentBundle.getBoolean("isMyStories");
            userName = intentBundle.getString("USERNAME");
        }
        // Needs userId and prefUtils already set, since it compares userId with the stored user
        // id.
        updateEmptyView();
        messageSubTitle.setVisibility(View.VISIBLE);
        if (userName != null && userName.length() > 0) {
            if (isMyStories) {
                messageTitle.setText("Posted by " + userName);
            } else
                messageTitle.setText("Liked by " + userName);
        } else {
            if (isMyStories) {
                messageTitle.setText("Posts");
            } else
                messageTitle.setText("Liked Posts");
        }
        // The label text is still set below even when the subtitle is hidden.
        if (totalCount == -1) {
            messageSubTitle.setVisibility(View.GONE);
        }
        messageSubTitle.setText(CommonUtils.formatCountLabel(8, totalCount));


        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);

        mToolbar.setNavigationIcon(R.drawable.general_backbutton);

        setSupportActionBar(mToolbar);
        // layoutManager must be assigned here because the scroll listener reads it on every
        // scroll.
        layoutManager = AppUtils.setupLinearLayout(mContextActivity, recyclerView, null);
        recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.story_divider_space), false, true));

        // The first fetch runs with pageIndex 0, so the load-more footer stays hidden and the list
        // starts fresh.
        loadStories();

        // Loads the next page once the end of the list is reached
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a fetch.
                if (dy > 0) {

                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findLastVisibleItemPosition();

                    // Fires a little before the true end: with 20 items, 5 attached children and
                    // the last visible position at 15, 5 + 15 = 20 reaches the total and the next
                    // page is requested.
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                        // No fetch happens after an empty page, nor while another request is still
                        // running.
                        if (hasMorePages) {
                            if (!isOnProcess) {
                                loadStories();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.message_title, R.id.recyclerView})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    /**
     * Requests the page at pageIndex for the current mode. Nothing happens when there is no
     * connection or a request is already in flight, and isOnProcess is set before the call so
     * scroll events during the request are ignored.
     */
    private void loadStories() {

        if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
            if (!isOnProcess) {
                isOnProcess=true;
                String api_name = "";
                Call<GetStoriesResponse> call = null;
                // The footer appears only for pages after the first.
                if (pageIndex > 0) {
                    loadmoreLyt.setVisibility(View.VISIBLE);
                } else {
                    loadmoreLyt.setVisibility(View.GONE);
                }
                if (isMyStories) {
                    api_name = ApiConstants.USER_STORIES;
                    call = ApiClient.getService(prefUtils).getUserStories(userId, pageIndex);
                } else {
                    api_name = ApiConstants.LIKED_STORIES;
                    // The liked-stories endpoint takes an explicit page size of 20; the
                    // posted-stories endpoint gets only the user and the page.
                    call = ApiClient.getService(prefUtils).getStoriesLikedBy(userId, pageIndex,20);
                }
                // The second argument is true only for the first page.
                call.enqueue(new ApiCallback(mContextActivity, pageIndex == 0 ? true : false, true, api_name, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object responseObj) {
                        handleResponse((GetStoriesResponse) responseObj);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        isOnProcess = false;
                        if (isOnScreen) {
                            loadmoreLyt.setVisibility(View.GONE);
                        }
                    }

                    // Clears isOnProcess first, so the next scroll can fetch even when the result
                    // is ignored because the screen is gone or the response is null.
                    protected void handleResponse(GetStoriesResponse response) {
                        isOnProcess=false;
                        if (isOnScreen && response != null) {
                            loadmoreLyt.setVisibility(View.GONE);
                            if (response.getStories() != null) {
                                // On a first page the previous list is dropped, so after a
                                // deletion the reloaded page 0 replaces everything instead of
                                // duplicating it.
                                if (isFirstPage) {
                                    feeds = new ArrayList<>();
                                }

                                // A page with stories ends first-page mode and moves pageIndex on;
                                // an empty page stops further paging. For example, page 0 with 10
                                // stories leaves pageIndex at 1, while an empty page 3 sets
                                // hasMorePages false and keeps pageIndex at 3.
                                if (response.getStories().size() > 0) {
                                    isFirstPage = false;
                                }
                                if (response.getStories().size() > 0) {

                                } else {
                                    hasMorePages = false;
                                }
                                if (response.getStories().size() > 0) {
                                    pageIndex = pageIndex + 1;
                                }
                                feeds.addAll(response.getStories());
                                refreshAdapter();
                                // The empty panel follows the whole list, not just this page.
                                if (feeds != null && feeds.size() > 0) {
                                    lytEmpty.setVisibility(View.GONE);
                                } else {
                                    lytEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen) {
                            isOnProcess = false;
                            loadmoreLyt.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int statusCode, String message) {
                        // Error replies show the status and message to the user through
                        // CommonUtils.
                        super.onSuccessStatusNon200(statusCode, message);
                        if (isOnScreen) {
                            loadmoreLyt.setVisibility(View.GONE);
                            isOnProcess = false;
                            CommonUtils.showMessage(statusCode, message, mContextActivity);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the adapter on the first result, with a source label matching the mode. On later
     * calls it hands the adapter the current feeds list, which may be a new instance after a
     * reload, and redraws everything.
     */
    private void refreshAdapter() {
        String from_where = "";
        if (adapter == null) {
            if (isMyStories) {
                from_where = "Profile Posts";
            } else {
                from_where = "Liked Posts";
            }
            adapter = new ProfileStoriesAdapter(this, isOnScreen, screenWidth, from_where, "Profile");
            adapter.setFeeds(feeds);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setFeeds(feeds);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from the three request codes listed here, and only when they succeeded
        // and carry extras.
        if ((requestCode == 112 || requestCode == 113 || requestCode == 111) && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            if (adapter != null) {
                // COMMENTSCOUNT is passed to the adapter only when positive; a missing key reads
                // as 0 and is skipped.
                int pos = data.getExtras().getInt("COMMENTSCOUNT");
                if (adapter != null) {
                    if (pos > 0) {
                        adapter.updateCommentCount(pos);
                    }
                }
                if (data.getExtras().getBoolean("DELETED")) {
                    // Resetting all three paging fields makes the next load replace the list from
                    // page 0 and re-enables fetches on scroll.
                    pageIndex = 0;
                    isFirstPage = true;
                    hasMorePages = true;
                    totalCount = totalCount - 1;
                    // From a count of 0 the decrement gives -1, which hides the subtitle.
                    if (totalCount == -1) {
                        messageSubTitle.setVisibility(View.GONE);
                    }
                    messageSubTitle.setText(CommonUtils.formatCountLabel(8, totalCount));

                    // Skipped when a request is already in flight, since loadStories checks
                    // isOnProcess.
                    loadStories();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes like state in the existing list each time the screen comes back, without
        // refetching.
        if (adapter != null) {
            adapter.refreshLikes();
        }
    }

    private void updateEmptyView() {
        // Chooses the own-profile or the other-user empty text by comparing userId with the id
        // stored under USERID, which defaults to empty.
        if (userId.equals(prefUtils.getValue("USERID", ""))) {
            CommonUtils.decodeScaledBitmap(getResources(), R.drawable.x_profile_25, emptyImage);
            emptyTv.setText("Posts bring followers back to\nyour Shop. Your road to glory\nstarts here. Write a Post");
        } else {
            CommonUtils.decodeScaledBitmap(getResources(), R.drawable.x_profile_26, emptyImage);
            emptyTv.setText("Not one who shares a lot");
        }
    }
}

/*
 * Shows a paged activity feed in a RecyclerView whose adapter shares the feeds list kept here.
 * initViewHere seeds that list with two loading rows, builds the adapter and starts the first
 * fetch. fetchFeed asks for items before the lastActivityId cursor, where an empty cursor means a
 * first page. On a first page, handleFeedResponse clears the list, adds header rows chosen from
 * preferences, and then appends the filtered items with a block of suggested shops spliced in. The
 * scroll listener requests later pages near the end of the list, and the inherited isOnProcess
 * flag keeps one feed request in flight at a time. Suggestions, new-post checks and dynamic tiles
 * are separate async calls that edit the same list or preferences.
 */
package com.almevo.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalNotifications;
import com.almevo.controller.adapters.NotificationsAdapter;
import com.almevo.controller.adapters.feed.FeedListAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.DynamicTile;
import com.almevo.datamodals.Feed;
import com.almevo.datamodals.ModalFeed;
import com.almevo.datamodals.Recommendation;
import com.almevo.datamodals.Shop;
import com.almevo.datamodals.responsemodal.ResponseDynamicTiles;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.activites.onbording.ActivitySelectYourInterest;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.utility.FeedListUtils;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class FragmentFeed extends BaseFragment {


    @Bind(R.id.tv_newfeed)
    TextView tvNewfeed;
    @Bind(R.id.activity_main_swipe_refresh_layout)
    SwipeRefreshLayout activityMainSwipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.feed_hint_tv)
    TextView feedHintTv;
    @Bind(R.id.button_will_do_later)
    Button buttonWillDoLater;
    @Bind(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Created in setupRecyclerView around the feeds list itself, so every change to feeds here
     * must be followed by a notify call before it shows.
     */
    public FeedListAdapter feedAdapter;

    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;

    /**
     * bottomLoadingFeed is the trailing BOTTOMLOADING row added by setBottomLoading. feedHeader is
     * reused as a scratch row in insertSuggestions.
     */
    Feed bottomLoadingFeed, feedHeader;
    private LinearLayoutManager layoutManager;

    /**
     * Set true only when a response is a first page (empty cursor). The adapter's saved scroll
     * states are then cleared and the new-posts label is hidden.
     */
    boolean reloading;
    ActivityHome activity;
    /**
     * Each row's kind is told by its verb: placeholders such as LOADING, BOTTOMLOADING, CARDS,
     * NEW_POST, OK_GOT_IT, SELECT_INTEREST, FEED_HEADER and SUGGESTED sit alongside server items.
     */
    private List<Feed> feeds = new ArrayList<>();
    /**
     * loadMoreThreshold is the number of rows from the end at which the next page is requested.
     * pageNumber counts pages received since the last refresh and feeds the analytics and
     * suggestion requests.
     */
    private int loadMoreThreshold = 5, pageNumber = 0, suggestionIndex = 4;
    private List<DBModalNotifications> notificationList = new ArrayList<>();
    /**
     * Paging cursor: the activity id of the last raw item received. An empty or blank value makes
     * the next response rebuild the list from scratch.
     */
    private String lastActivityId = "";
    /**
     * Cleared when a page comes back empty, which stops the scroll listener from asking for more.
     * refreshFeed and each non-empty response set it back to true.
     */
    public boolean hasMore = true;
    /**
     * Built by loadNotificationCards. cardCount is its size, including the trailing "see previous
     * updates" entry.
     */
    public List<DBModalNotifications> cards;

    public int cardCount = 0;
    boolean fetchFirst = true;

    /**
     * Screen width minus the dp_48 dimension, handed to the adapter. screenWidth keeps its default
     * of 300 until initViewHere reads the display metrics.
     */
    int cardWidth = 0;
    private NotificationsAdapter listAdapter;
    boolean isSeller = false;
    @Bind(R.id.lyt_personalize_feed)
    LinearLayout lytPersonalizeFeed;

    List<Shop> suggestedShops = new ArrayList<>();

    int screenWidth = 300;
    @Bind(R.id.button_personalize_feed)
    Button buttonPersonalizeFeed;
    SharedPrefUtils prefs;

    @Override
    protected void initViewHere(View rootView) {
        CommonUtils.trackEvent(contextActivity, new JSONObject(), AnalyticsEvents.FEED_SCREEN_VIEWED);
        prefs = SharedPrefUtils.getInstance(getActivity());
        activity = ((ActivityHome) getActivity());
        loadNotificationCards();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        contextActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        loadmoreLyt.setVisibility(View.GONE);
        screenWidth = displaymetrics.widthPixels;
        cardWidth = (displaymetrics.widthPixels - getResources().getDimensionPixelOffset(R.dimen.dp_48));
        isSeller = prefs.getValue("isSeller", false);
        // The same Feed instance is added twice, giving two loading rows that stay visible until
        // the first page clears the list.
        Feed loadingFeed = new Feed();
        loadingFeed.setVerb("LOADING");
        feeds.add(loadingFeed);
        feeds.add(loadingFeed);
        setupRecyclerView();
        recyclerView.setNestedScrollingEnabled(true);
        lytPersonalizeFeed.setVisibility(View.GONE);
        loadFeed();
        tvNewfeed.setVisibility(View.GONE);
        activityMainSwipeRefreshLayout.setColorSchemeResources(R.color.red_color,
                R.color.theam_cyan,
                R.color.white,
                R.color.rating_five_color,
                R.color.rating_four_color,
                R.color.rating_three_color);
        activityMainSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }
        });
        // Tiles are only fetched for signed-in users. The result is stored in preferences and
        // appears the next time loadNotificationCards runs, not straight away.
        if (prefs.getValue("SIGININ", false)) {
            fetchDynamicTiles();
        }


    }

    /**
     * Resets the cursor, hasMore and pageNumber so the next response is treated as a first page
     * and rebuilds the list. If a request is already in flight or there is no network, it only
     * stops the refresh spinner.
     */
    private void refreshFeed() {
        if (!isOnProcess && CommonUtils.isNetworkAvailable(contextActivity)) {
            lastActivityId="";
            hasMore=true;
            pageNumber=0;
            loadFeed();
        } else {
            activityMainSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void loadFeed() {
        // Nothing is fetched when the connectivity check fails. The cursor is left as it is, so
        // this fetches a first page only when lastActivityId is already empty.
        if (CommonUtils.checkInternetAndNotify(contextActivity)) {
            fetchFirst = true;
            lytPersonalizeFeed.setVisibility(View.GONE);
            fetchFeed();
        }
    }

    private void setupRecyclerView() {
        // The adapter receives the feeds list itself and a reference to this fragment. The layout
        // manager comes back from AppUtils.setupStickyLayout and is cast to LinearLayoutManager.
        feedAdapter = new FeedListAdapter(contextActivity, feeds, activity, isOnScreen, cardWidth, this, recyclerView, screenWidth);
        layoutManager = (LinearLayoutManager)AppUtils.setupStickyLayout(contextActivity, recyclerView, feedAdapter);
        recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.story_divider_space),false,false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Despite their names, lastVisibleItem holds the total item count and
                // visibleitemcount holds the last visible position.
                final int lastVisibleItem = layoutManager.getItemCount();
                int visibleitemcount = layoutManager.findLastVisibleItemPosition();


                // Pull-to-refresh is enabled only while the first row is visible, so a downward
                // drag in the middle of the list scrolls instead of refreshing.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    activityMainSwipeRefreshLayout.setEnabled(true);
                } else {
                    activityMainSwipeRefreshLayout.setEnabled(false);
                }
                // load the next page when close to the end of the list
                if (hasMore && lastVisibleItem <= visibleitemcount + loadMoreThreshold && !isOnProcess && CommonUtils.isNetworkAvailable(contextActivity)) {
                    // Reached, for example, with 20 items and the last visible position at 15,
                    // since 20 <= 15 + 5, provided more pages exist and no request is running.
                    loadmoreLyt.setVisibility(View.GONE);
                    // The cursor was set from the last server item when the page arrived; the last
                    // row of feeds is used only when no cursor is held, and fetchFeed then appends.
                    // isOnProcess is set at once inside fetchFeed, so further scroll events do not
                    // start a second request.
                    if (feeds.size() > 0 && (lastActivityId == null || lastActivityId.trim().length() <= 0)) {
                        lastActivityId = feeds.get(feeds.size() - 1).getActivityId();
                    }

                    JSONObject jsonObject = new JSONObject();
                    try {
                        // The current page count is sent under the source key of the load-more
                        // event. JSON errors are swallowed and only skip the event.
                        jsonObject.put(AnalyticsKeys.KEY_SOURCE, pageNumber);
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FEED_LOAD_MORE);
                    } catch (Exception e) {
                    }

                    fetchFeed();

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isSeller && activity != null && isOnScreen) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE)
                        activity.menuLabelsRight.showMenuButton(true);
                    else
                        activity.menuLabelsRight.hideMenuButton(true);
                }

            }
        });

    }

    private void fetchFeed() {
        // The in-flight flag is set before anything else, so scroll events arriving during the
        // request do nothing. With a cursor the call is a later page: a bottom loading row is
        // appended and no connectivity check is made. Without one, the first page needs the check
        // to pass. The request sends the user id, the cursor and the sign-in flag.
        isOnProcess = true;
        boolean isinternet = false;
        if (lastActivityId != null && lastActivityId.trim().length() > 0) {
            setBottomLoading(true);
            isinternet = true;
        } else {
            isinternet = CommonUtils.checkInternetAndNotify(contextActivity);
        }
        if (!isinternet) return;
        Call<ModalFeed> call = ApiClient.getService(prefs).getFeedBefore(
                prefs.getValue("USERID", "")
                , lastActivityId, prefs.getValue("SIGININ", false));
        ApiCallback<ModalFeed> callback = new ApiCallback<ModalFeed>(contextActivity, false, true,
                ApiConstants.FEED_LIST, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalFeed object) {
                handleFeedResponse(object);
            }

            @Override
            public void onFailure(Call<ModalFeed> call, Throwable t) {
                super.onFailure(call, t);
                isOnProcess = false;
                setBottomLoading(false);
                if (feedAdapter != null)
                    feedAdapter.notifyDataSetChanged();
                if (isOnScreen) {
                    loadmoreLyt.setVisibility(View.GONE);
                    activityMainSwipeRefreshLayout.setRefreshing(false);
                }
            }

            protected void handleFeedResponse(ModalFeed response) {
                // If the fragment is off screen or its views are unbound (tvNewfeed is null after
                // unbind), only the in-flight flag is cleared and the page is dropped.
                isOnProcess = false;
                if (isOnScreen && response != null && tvNewfeed != null) {
                    loadmoreLyt.setVisibility(View.GONE);
                    activityMainSwipeRefreshLayout.setRefreshing(false);
                    List<Feed> feedData = response.getFeeds();
                    hasMore = true;
                    if (feedData != null) {
                        reloading = false;
                        pageNumber = pageNumber + 1;
                        // An empty cursor marks a first page. The list is cleared and header rows
                        // are rebuilt: signed-in users with interests get OK_GOT_IT until it is
                        // dismissed, then CARDS if any cards exist; everyone else gets
                        // SELECT_INTEREST; sellers also get NEW_POST. For example, a signed-in
                        // seller who has dismissed the hint and has cards gets CARDS, NEW_POST and
                        // then the items.
                        if ((lastActivityId == null || lastActivityId.trim().length() <= 0)) {
                            reloading = true;
                            feeds.clear();
                            // Cards are reloaded before the CARDS check so that check sees the
                            // current database actions and stored tiles.
                            loadNotificationCards();
                            if (prefs.getValue("SIGININ", false) &&
                                    prefs.getValue("SELECTED_INTEREST", false)) {
                                if (!prefs.getValue("FEED_OK_GOT_IT", false)) {
                                    Feed okGotIt = new Feed();
                                    okGotIt.setVerb("OK_GOT_IT");
                                    feeds.add(okGotIt);
                                } else if (cards != null && cards.size() > 0) {
                                    Feed header = new Feed();
                                    header.setVerb("CARDS");
                                    feeds.add(header);
                                }
                            } else {
                                Feed notLogginFeed = new Feed();
                                notLogginFeed.setVerb("SELECT_INTEREST");
                                feeds.add(notLogginFeed);
                            }
                            if (prefs.getValue("isSeller", false)) {
                                Feed newPostFeed = new Feed();
                                newPostFeed.setVerb("NEW_POST");
                                feeds.add(newPostFeed);
                            }

                        }
                        // The cursor moves to the last raw item, before any filtering, so the next
                        // request continues from what the server sent even if filterFeeds drops
                        // that item.
                        if (AppUtils.isListEmpty(feedData))
                            hasMore = false;
                        else if (feedData.size() > 0)
                            lastActivityId = feedData.get(feedData.size() - 1).getActivityId();
                        // The bottom loading row is removed before appending so new items follow
                        // the last real row. The notifyDataSetChanged below covers that removal.
                        setBottomLoading(false);
                        List<Feed> filtered_list = FeedListUtils.filterFeeds(feedData);
                        // The current size of feeds is passed as the offset, so insertSuggestions
                        // can turn its index into the final position in feeds for loadSuggestions.
                        List<Feed> list = insertSuggestions(filtered_list, feeds.size());
                        if (list != null)
                            feeds.addAll(list);
                        if (reloading) {
                            if (feedAdapter != null) {
                                // Saved scroll states are keyed to the old rows, which no longer
                                // match after a rebuild.
                                feedAdapter.productScrollStates.clear();
                            }
                            tvNewfeed.setVisibility(View.GONE);
                        }
                        feedAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                isOnProcess = false;
                if (isOnScreen) {
                    loadmoreLyt.setVisibility(View.GONE);
                    activityMainSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String body) {
                super.onSuccessStatusNon200(statusCode, body);
                isOnProcess = false;
                if (isOnScreen) {
                    loadmoreLyt.setVisibility(View.GONE);
                    activityMainSwipeRefreshLayout.setRefreshing(false);
                    CommonUtils.showMessage(statusCode, body, contextActivity);
                }
            }
        };
        call.enqueue(callback);

    }

    private void loadSuggestions(final int position) {
        // Asks for 5 recommended shops for page pageNumber - 1. pageNumber was already incremented
        // when the feed page arrived, so the first page asks for page 0. position is the SUGGESTED
        // placeholder's index in feeds at request time.
        Call<Recommendation> call = ApiClient.getService(prefs).getRecommendedShops(
                prefs.getValue("USERID"
                        , ""), pageNumber - 1, 5);
        ApiCallback<Recommendation> callback = new ApiCallback<Recommendation>(contextActivity, false, true,
                ApiConstants.SUGGESTIONS, "blocking") {
            @Override
            protected void onSuccessStatus200(Recommendation object) {
                handleRecommendation(object);
            }

            @Override
            public void onFailure(Call<Recommendation> call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {
                }
            }

            protected void handleRecommendation(Recommendation recommendation) {
                if (isOnScreen && recommendation != null && recommendation.getShops() != null) {
                    // The verb check guards against the list changing before the reply, for
                    // example after a refresh. A non-empty reply fills the placeholder and an
                    // empty one removes it.
                    if (position > 0 && feeds.size() > position && feeds.get(position).getVerb().equals("SUGGESTED")) {
                        if (recommendation.getShops().size() > 0) {
                            feeds.get(position).setShops(recommendation.getShops());
                            feedAdapter.notifyDataSetChanged();
                        } else {
                           feeds.remove(position);
                            feedAdapter.notifyDataSetChanged();
                        }
                    }
                    // From the second page onward, with a cursor held, a reply also triggers a
                    // check for newer posts.
                    if (pageNumber - 1 > 0 && lastActivityId != null && lastActivityId.trim().length() > 0) {
                        checkForNewFeeds();
                    }
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                }
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String body) {
                super.onSuccessStatusNon200(statusCode, body);
                if (isOnScreen) {
                    CommonUtils.showMessage(statusCode, body, contextActivity);
                }
            }
        };
        call.enqueue(callback);
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_feed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields to the view returned by BaseFragment. onDestroyView unbinds them
        // to null, which late callbacks guard against through isOnScreen or tvNewfeed.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private List<Feed> insertSuggestions(List<Feed> feedData, int startValue) {
        // feedData is the filtered page and is edited in place. It counts items whose verbMain
        // starts a section and places the block just after the item where the third section
        // begins, or at index 6 if fewer than three sections start. For example, with sections
        // starting at items 0, 2 and 5, suggestionIndex becomes 6. A FEED_HEADER row goes at 6 and
        // the SUGGESTED row at 7, and with startValue 3 loadSuggestions(10) targets the
        // placeholder's final index in feeds. Any exception returns feedData as it then stands.
        try {
            if (AppUtils.isListEmpty(feedData)) {
                return feedData;
            }
            suggestedShops = new ArrayList<>();
            int index = 0, suggestionIndex = 6;
            for (int i = 0; i < feedData.size(); i++) {
                if (AppUtils.isSectionStart(feedData.get(i).getVerbMain()))
                    index++;
                if (index == 3) {
                    suggestionIndex = i + 1;
                    break;
                }
            }

            if (prefs != null && prefs.getValue("SIGININ", false) && feedData.size() >= suggestionIndex - 1) {
                feedHeader = new Feed();
                feedHeader.setVerb("FEED_HEADER");
                feedHeader.setVerbMain("SUGGESTED");
                feedData.add(suggestionIndex, feedHeader);
                suggestionIndex++;
                feedHeader = new Feed();
                feedHeader.setVerb("SUGGESTED");
                feedData.add(suggestionIndex, feedHeader);
                loadSuggestions(suggestionIndex + startValue);
            }
            return feedData;
        } catch (Exception e) {
            return feedData;
        }
    }

    public void updateAdapterItem(int position) {
        // Position 0 is skipped, as is any call before the adapter exists.
        if (position > 0 && feedAdapter != null)
            feedAdapter.updateCommentCount(position);
    }

    public void scrollToTopAndRefresh() {
        // smoothScroll is posted to the swipe layout's queue so it runs after the current frame.
        // refreshFeed then resets paging, or only stops the spinner if a request is running.
        tvNewfeed.setVisibility(View.GONE);
        if (recyclerView != null && feeds.size() > 0)
            recyclerView.smoothScrollToPosition(0);
        activityMainSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                smoothScroll();
            }
        });
        refreshFeed();
    }

    public void setAdapterFlag(boolean isFollowing) {
        if (feedAdapter != null) {
            feedAdapter.updateSellerFollowing(isFollowing);
        }
    }

    @Override
    public void onResume() {
        // Each resume refreshes the like state of stories and checks whether newer posts exist.
        super.onResume();
        if (feedAdapter != null) {
            feedAdapter.refreshStoryLikes();
        }
        checkForNewFeeds();
    }

    public void removeCardsHeader() {
        // Acts only when the first row is the CARDS header, which is the only place that header is
        // added.
        if (feeds != null && feeds.size() > 0 && feeds.get(0).getVerb().equals("CARDS")) {
            feeds.remove(0);
            if (feedAdapter != null)
                feedAdapter.notifyDataSetChanged();
        }
    }

    private void loadNotificationCards() {
        // Cards are the stored dynamic tiles (a JSON list under DYNAMIC_TILES) placed ahead of the
        // database notification actions, with a type-3 "SEE PREVIOUS UPDATES" entry appended last.
        // For example, 2 tiles and 3 actions give 6 cards and a cardCount of 6. When there are no
        // cards, cardCount keeps its previous value.
        List<DBModalNotifications> dynamicCards = null;
        String dynamicTiles = prefs.getValue("DYNAMIC_TILES", "");
        if (dynamicTiles != null && dynamicTiles.trim().length() > 0) {
            dynamicCards = JsonUtils.getGson().fromJson(dynamicTiles, new TypeToken<List<DBModalNotifications>>() {
            }.getType());
        }
        cards = DBConnectionHelper.getNotificationActions();
        // The adapter's pending notifications are cleared because the cards list is about to be
        // replaced.
        if (feedAdapter != null)
            feedAdapter.clearPendingNotifications();
        if (cards == null)
            cards = new ArrayList<>();
        if (dynamicCards != null && dynamicCards.size() > 0) {
            cards.addAll(0, dynamicCards);
        }
        if (cards != null && cards.size() > 0) {
            DBModalNotifications updates = new DBModalNotifications();
            updates.setNotificationType(3);
            updates.setNotificationAction("SEE PREVIOUS UPDATES");
            updates.setNotificationDeepLink("UPDATE");
            cards.add(updates);
            cardCount = cards.size();
        }
    }

    public void refreshCards() {
        // Cards are reloaded only while the CARDS header is showing, and the header is dropped if
        // nothing is left.
        if (feeds != null && feeds.size() > 0 && feeds.get(0).getVerb().equals("CARDS")) {
            loadNotificationCards();
            if (cards == null || cards.size() <= 0)
                removeCardsHeader();
            if (feedAdapter != null)
                feedAdapter.notifyDataSetChanged();
        }
    }

    private void setBottomLoading(boolean show) {
        // Keeps at most one BOTTOMLOADING row, always at the end. Showing it notifies the
        // insertion. Hiding it does not notify, and the callers in this class follow with
        // notifyDataSetChanged.
        if (feeds != null && feeds.size() > 0) {
            if (show) {
                if (!feeds.get(feeds.size() - 1).getVerb().equals("BOTTOMLOADING")) {
                    bottomLoadingFeed = new Feed();
                    bottomLoadingFeed.setVerb("BOTTOMLOADING");
                    feeds.add(bottomLoadingFeed);
                    if (feedAdapter != null)
                        feedAdapter.notifyItemInserted(feeds.size() - 1);
                }
            } else {
                if (feeds.get(feeds.size() - 1).getVerb().equals("BOTTOMLOADING"))
                    feeds.remove(feeds.size() - 1);
            }
        }
    }

    @OnClick({R.id.tv_newfeed,R.id.button_personalize_feed})
    public void onClick(View view) {
        // The new-posts label logs the last visible position plus one, then scrolls up and
        // refreshes. The personalize button opens interest selection through the home activity.
        switch (view.getId()) {
            case R.id.tv_newfeed:
                JSONObject jsonObject = new JSONObject();
                try {
                    if (layoutManager != null)
                        jsonObject.put(AnalyticsKeys.KEY_POSITION, layoutManager.findLastVisibleItemPosition() + 1);
                } catch (Exception e) {
                }
                CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.FEED_NEW_POSTS_TAPPED);
                scrollToTopAndRefresh();
                break;
            case R.id.button_personalize_feed:
                try {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put(AnalyticsKeys.KEY_SOURCE, "Feed");
                    CommonUtils.trackEvent(contextActivity, jsonObject1, AnalyticsEvents.FEED_PERSONALIZE_TAPPED);
                } catch (Exception e) {
                }
                activity.switchActivity(ActivitySelectYourInterest.class, false);
                break;
        }
    }

    private void checkForNewFeeds() {
        // Runs only for signed-in users with more than 3 rows, while the new-posts label is hidden
        // and the network is up. The newest real item is row 0 unless that row is a header verb.
        // Otherwise it is row 2 when row 1 is NEW_POST, else row 1. For example, OK_GOT_IT,
        // NEW_POST, item gives row 2. Any non-empty reply for items after that id shows the label.
        if (prefs != null && prefs.getValue("SIGININ", false) && feeds != null && feeds.size() > 3 &&
                tvNewfeed.getVisibility() != View.VISIBLE && CommonUtils.isNetworkAvailable(contextActivity)) {
            String activity_id = (!feeds.get(0).getVerb().equals("CARDS") && !feeds.get(0).getVerb().equals("NEW_POST")
                    && !feeds.get(0).getVerb().equals("OK_GOT_IT") && !feeds.get(0).getVerb().equals("SELECT_INTEREST")) ?
                    feeds.get(0).getActivityId() : (feeds.get(1).getVerb().equals("NEW_POST")) ? feeds.get(2).getActivityId() : feeds.get(1).getActivityId();
            Call<ModalFeed> call = ApiClient.getService(prefs).getFeedAfterId(
                    prefs.getValue("USERID", "")
                    , activity_id);
            ApiCallback<ModalFeed> callback = new ApiCallback<ModalFeed>(contextActivity, false, true,
                    ApiConstants.NEW_FEED_COUNT, "async") {
                @Override
                protected void onSuccessStatus200(ModalFeed object) {
                    handleNewFeedCheck(object);
                }

                @Override
                public void onFailure(Call<ModalFeed> call, Throwable t) {
                    super.onFailure(call, t);
                    if (isOnScreen) {
                    }
                }

                protected void handleNewFeedCheck(ModalFeed response) {
                    if (isOnScreen && response != null && response != null && response.getFeeds() != null && response.getFeeds().size() > 0) {
                        tvNewfeed.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String body) {
                    super.onSuccessStatusNon200(statusCode, body);
                    if (isOnScreen) {
                    }
                }
            };
            call.enqueue(callback);
        }
    }

    @Override
    public void smoothScroll() {
        if (feeds != null && feeds.size() > 3 && recyclerView != null && feeds.size() > 0) {
            recyclerView.smoothScrollToPosition(0);
            if (feedAdapter != null)
                feedAdapter.notifyDataSetChanged();
        }
    }

    private void fetchDynamicTiles() {
        // Each tile becomes a notification entry and the whole list is saved as JSON. An empty or
        // missing reply saves an empty list, which loadNotificationCards then treats as no tiles.
        if (CommonUtils.isNetworkAvailable(contextActivity)) {
            Call<ResponseDynamicTiles> call = ApiClient.getService(prefs).getDynamicTiles();
            ApiCallback<ResponseDynamicTiles> callback = new ApiCallback<ResponseDynamicTiles>(contextActivity, false, false,
                    ApiConstants.DYNAMIC_TILES, "async") {
                @Override
                protected void onSuccessStatus200(ResponseDynamicTiles responseDynamicTiles) {
                    handleDynamicTiles(responseDynamicTiles);
                }

                protected void handleDynamicTiles(ResponseDynamicTiles dynamicTiles) {
                    List<DBModalNotifications> dbModalNotifications = new ArrayList<>();
                    if (dynamicTiles != null && dynamicTiles.getDynamicTiles() != null && dynamicTiles.getDynamicTiles().size() > 0) {
                        for (int i = 0; i < dynamicTiles.getDynamicTiles().size(); i++) {
                            dbModalNotifications.add(toNotification(dynamicTiles.getDynamicTiles().get(i)));
                        }
                    }
                    prefs.saveValue("DYNAMIC_TILES", JsonUtils.getGson().toJson(dbModalNotifications));
                }

                @Override
                protected void onSuccessStatus200Null() {

                }

                @Override
                public void onFailure(Call<ResponseDynamicTiles> call, Throwable t) {

                }
            };
            call.enqueue(callback);
        }

    }

    private DBModalNotifications toNotification(DynamicTile dynamicTile) {
        // The tile's call-to-action text is used as both the action and the message, and its
        // resource id becomes the deep link.
        DBModalNotifications dbModalNotifications = new DBModalNotifications();
        dbModalNotifications.setNotification_event_type("DYNAMIC");
        dbModalNotifications.setNotificationAction(dynamicTile.getCta());
        dbModalNotifications.setNotificationDeepLink(dynamicTile.getResourceId());
        dbModalNotifications.setNotificationMessage(dynamicTile.getCta());
        dbModalNotifications.setNotificationImage(dynamicTile.getImage());
        return dbModalNotifications;
    }

    @OnClick(R.id.button_will_do_later)
    public void onClick() {
        if (prefs != null) {
            prefs.saveValue("SELECTED_INTEREST", true);
            loadFeed();
        }
    }

    public void onOkGotIt() {
        // Stores the dismissal so later first pages skip OK_GOT_IT. If that row is first, it is
        // removed and a CARDS header takes its place when cards exist.
        CommonUtils.trackEvent(contextActivity, new JSONObject(), AnalyticsEvents.FEED_OK_GOT_IT_TAPPED);
        prefs.saveValue("FEED_OK_GOT_IT", true);
        if (feeds != null && feeds.size() > 0 && feeds.get(0).getVerb().equals("OK_GOT_IT")) {
            feeds.remove(0);
            if (feedAdapter != null)
                feedAdapter.notifyDataSetChanged();
            loadNotificationCards();
            if (cards != null && cards.size() > 0) {
                Feed header = new Feed();
                header.setVerb("CARDS");
                if (feeds != null)
                    feeds.add(0, header);
            }
            if (feedAdapter != null)
                feedAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Returns the bound frame, which is null once the view has been unbound.
     */
    public FrameLayout getFrameLayout() {
        return frameLayout;
    }
}

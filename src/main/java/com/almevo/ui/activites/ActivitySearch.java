/*
 * Runs a search screen. As the user types, it fetches suggestions after a short pause; when the
 * bar is empty it shows trending searches and a saved list of recent searches. A submitted query
 * or a tapped trend opens the listing screen. viewInitialized must run first, because it creates
 * the preferences and both adapters that later steps use. initSearchSection then loads recent
 * searches and cached trends and attaches the keyboard and text listeners. Recent searches and
 * trends are stored as JSON under the HINTLIST and SEARCH_TRENDS keys, and each search that leaves
 * the screen first sends an analytics event. On Lollipop and later, the content is revealed in a
 * circle once the shared-element transition ends, and it collapses toward the search button on
 * back.
 */
package com.almevo.ui.activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.controller.adapters.AdapterRecentSearch;
import com.almevo.controller.adapters.AdapterSuggestion;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.RevealCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Suggestion;
import com.almevo.datamodals.responsemodal.ModalTrendsResponse;
import com.almevo.datamodals.responsemodal.SuggestionResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.FlowLayout;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ActivitySearch extends BaseActivity {
    /**
     * Position found by the last hasMatchingText or hasMatchingResourceId call. It is static, so
     * it is shared by every instance, and addRecentSearch reads it straight after the check that
     * set it.
     */
    private static int lastMatchIndex = 0;
    public Context context = this;
    public ArrayList<Suggestion> searchResults = new ArrayList<>();
    public List<Suggestion> recentSearches = new ArrayList<>();
    public boolean searchInProgress = true;
    /**
     * Search origin sent with analytics. It stays "Others" until a manual submit sets "Manual" or
     * a trend tap sets "Trending Searches".
     */
    public String searchSource = "Others";
    /**
     * Text and 1-based position of the last tapped trend. Both stay null until a trend is tapped,
     * and sendSearchEvent still reads the position for manual searches.
     */
    public String trendQuery;
    public String trendPosition;
    SharedPrefUtils prefs;
    SuggestionResponse recentResponse;
    Suggestion currentSuggestion;
    String referrer;
    String widget;
    LayoutInflater inflater;
    List<String> trends = new ArrayList<>();
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.non_search_view)
    NestedScrollView nonSearchView;
    @Bind(R.id.recent_clear)
    TextView recentClear;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.recent_view)
    RelativeLayout recentView;
    @Bind(R.id.search_bar)
    public EditText searchBar;
    @Bind(R.id.back_button)
    ImageView backButton;
    @Bind(R.id.search_button)
    ImageView searchButton;
    @Bind(R.id.clear_button)
    ImageView clearButton;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    @Bind(R.id.hint_recyclerView)
    RecyclerView hintRecyclerView;
    @Bind(R.id.tag_container_layout)
    FlowLayout tagContainerLayout;
    @Bind(R.id.trends_view)
    LinearLayout trendsView;
    private AdapterSuggestion suggestionAdapter;
    private AdapterRecentSearch recentAdapter;
    /**
     * Read from the pageMode intent extra in viewInitialized. A value of 0 makes back close with a
     * plain fade; any other value collapses the content first on Lollipop and later.
     */
    private int pageMode = 1;
    /**
     * runs the delayed search; a newer query replaces any pending one
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The query stored in the message is not used: the search reads the bar's text at the
            // moment the message fires.
            runScheduledSearch();
        }
    };

    /**
     * Scans in order and stops at the first entry whose non-null text equals brandName, storing
     * that entry's indexOf position in lastMatchIndex before returning true. With no match it
     * returns false and leaves lastMatchIndex unchanged; a null brandName never matches.
     */
    public static boolean hasMatchingText(List<Suggestion> eventList, String brandName) {
        Iterator<Suggestion> listIterator = eventList.iterator();
        while (listIterator.hasNext()) {
            Suggestion suggestion = listIterator.next();
            if (suggestion.getText() != null && suggestion.getText().equals(brandName)) {
                lastMatchIndex = eventList.indexOf(suggestion);
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as hasMatchingText but compares resource ids, so recent categories and shops are
     * deduplicated by id rather than by their display text.
     */
    public static boolean hasMatchingResourceId(List<Suggestion> eventList, String brandName) {
        Iterator<Suggestion> listIterator = eventList.iterator();
        while (listIterator.hasNext()) {
            Suggestion suggestion = listIterator.next();
            if (suggestion.getResourceId() != null && suggestion.getResourceId().equals(brandName)) {
                lastMatchIndex = eventList.indexOf(suggestion);
                return true;
            }
        }
        return false;
    }

    /**
     * Expands targetView from the point (centreX, centreY), using the centerX argument as the
     * starting radius, up to the view's diagonal so the circle covers all of it; a 1080 by 1920
     * view ends at a radius of about 2203. The colour is applied when the animation really starts,
     * after the 80 ms delay. The view is set visible and the listener notified only at the end.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void animateCircularReveal(final Context context, final View targetView, final int centerX, final int colorId, int centreX, int centreY, final RevealCallback listener) {

        Animator mapReveal = ViewAnimationUtils.createCircularReveal(targetView, centreX, centreY, centerX, (float) Math.hypot(targetView.getWidth(), targetView.getHeight()));
        mapReveal.setDuration(context.getResources().getInteger(R.integer.animation_duration));
        mapReveal.setStartDelay(80);
        mapReveal.setInterpolator(new FastOutSlowInInterpolator());
        mapReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                targetView.setBackgroundColor(ContextCompat.getColor(context, colorId));
            }

            @Override
            public void onAnimationEnd(Animator anim) {
                targetView.setVisibility(View.VISIBLE);
                if (listener != null)
                    listener.onRevealComplete();
            }
        });
        mapReveal.start();
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_search;
    }

    /**
     * Replacing the stored intent lets readIntentExtras see the new extras. Only referrer and
     * widget are refreshed; pageMode keeps the value read at start-up.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntentExtras();
    }

    /**
     * Order matters: prefs and both adapters must exist before initSearchSection, because loading
     * recent searches and trends writes into them. Later code feeds both adapters through
     * removeAll and addtoData rather than by swapping lists.
     */
    @Override
    protected void viewInitialized() {
        readIntentExtras();
        prefs = SharedPrefUtils.getInstance(this);
        suggestionAdapter = new AdapterSuggestion(context, searchResults, this);
        AppUtils.setupLinearLayout(context, searchRecyclerView, suggestionAdapter);
        recentAdapter = new AdapterRecentSearch(context, recentSearches, this);
        AppUtils.setupLinearLayout(context, hintRecyclerView, recentAdapter);
        pageMode = getIntent().getIntExtra("pageMode", 1);
        inflater = LayoutInflater.from(context);
        setupSharedTransition();
        initSearchSection();
    }

    /**
     * Without extras, the previous referrer and widget are kept, and both are null before the
     * first intent that carries them. A missing key gives an empty referrer or the widget
     * "Others".
     */
    private void readIntentExtras() {
        Intent i = getIntent();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            referrer = extras.getString("referrer", "");
            widget = extras.getString("widget", "Others");
        }

    }

    /**
     * Moves the suggestion to the top of the recent list, saves the whole list as JSON under
     * HINTLIST, and refreshes the adapter and views. The resource type must be non-null. Only
     * query, category and shop entries are inserted; any other type leaves the list unchanged, but
     * the list is still saved. Example: given [X, Y], where Y has the same text as a new query,
     * index 1 is removed and the new entry is inserted first, giving [new, X].
     */
    public void addRecentSearch(Suggestion suggestion) {
        // Once the list holds 15 entries, the last (oldest) one is dropped before inserting, so a
        // list of at most 15 never grows beyond 15.
        if (recentSearches.size() >= 15) {
            recentSearches.remove(recentSearches.size() - 1);
        }
        // Queries are matched on text, since the query suggestions built from the search bar have
        // only a type and text set.
        if (suggestion.getResourceType().equals("query")) {
            //Check if Query is already present or not
            if (!hasMatchingText(recentSearches, suggestion.getText())) {
                recentSearches.add(0, suggestion);
            } else {
                //If present, Remove from present index and update to front
                //index of last instance is set.
                recentSearches.remove(lastMatchIndex);
                recentSearches.add(0, suggestion);
            }
        } else if (suggestion.getResourceType().equals("category")) {
            //Check if Category is already present or not
            if (!hasMatchingResourceId(recentSearches, suggestion.getResourceId())) {
                recentSearches.add(0, suggestion);
            } else {
                //If present, Remove from present index and update to front
                //index of last instance is set.
                recentSearches.remove(lastMatchIndex);
                recentSearches.add(0, suggestion);
            }
        } else if (suggestion.getResourceType().equals("shop")) {
            //Check if Shop is already present or not
            if (!hasMatchingResourceId(recentSearches, suggestion.getResourceId())) {
                recentSearches.add(0, suggestion);
            } else {
                //If present, Remove from present index and update to front
                //index of last instance is set.
                recentSearches.remove(lastMatchIndex);
                recentSearches.add(0, suggestion);
            }
        }
        // A fresh response object wraps the current list on every call, so the saved JSON matches
        // the in-memory list after each change.
        recentResponse = new SuggestionResponse();
        recentResponse.setSuggestions(recentSearches);
        //Save Hint list to shared preference
        prefs.saveValue("HINTLIST", JsonUtils.getGson().toJson(recentResponse));
        recentAdapter.notifyDataSetChanged();
        refreshRecentView();
    }

    /**
     * Returns a new list of the entries whose resource type equals type, in their original order.
     * The input is left unchanged, and each entry needs a non-null resource type.
     */
    public List<Suggestion> filterByResourceType(List<Suggestion> allSuggestions, String type) {
        List<Suggestion> filteredList = new ArrayList<>();
        filteredList.clear();
        for (Suggestion suggestion : allSuggestions) {
            if (suggestion.getResourceType().equals(type)) {
                filteredList.add(suggestion);
            }
        }
        return filteredList;
    }

    /**
     * The trends request is asynchronous, so setup continues at once. If parsing the saved
     * HINTLIST yields null, the existing empty list is kept.
     */
    private void initSearchSection() {
        fetchTrends();
        String hintList = prefs.getString("HINTLIST", "");
        recentResponse = JsonUtils.getGson().fromJson(hintList, SuggestionResponse.class);
        if (recentResponse != null) {
            recentSearches = recentResponse.getSuggestions();
        }
        refreshRecentView();
        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed, even when the text is blank and
                // only a toast is shown. Other actions return false, so default handling
                // continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Same path as the search button: the typed text becomes a query suggestion at
                    // the top of the recent list before the listing opens.
                    if (searchBar.getText().toString().trim().length() > 0) {
                        currentSuggestion = new Suggestion();
                        currentSuggestion.setResourceType("query");
                        currentSuggestion.setText(searchBar.getText().toString());
                        addRecentSearch(currentSuggestion);
                        searchSource = "Manual";
                        launchListing();
                    } else {
                        AppUtils.showToast(context, "Please enter search query");
                    }
                    handled = true;
                }
                return handled;
            }
        });
        setupSearchWatcher();
    }

    /**
     * One handler serves the three buttons, told apart by view id; the search branch repeats the
     * keyboard-submit logic.
     */
    @OnClick({R.id.search_button, R.id.back_button, R.id.clear_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_button:
                if (searchBar.getText().toString().trim().length() > 0) {
                    currentSuggestion = new Suggestion();
                    currentSuggestion.setResourceType("query");
                    currentSuggestion.setText(searchBar.getText().toString());
                    addRecentSearch(currentSuggestion);
                    searchSource = "Manual";
                    launchListing();
                } else {
                    AppUtils.showToast(context, "Please enter search query");
                }
                break;
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.clear_button:
                AppUtils.hideKeyboard(context, searchBar);
                clearSearchInput();
                break;
        }
    }

    /**
     * Does nothing when the bar is blank. Otherwise it shows the recent list, drops the current
     * suggestions and clears the text. Setting the empty text also fires the watcher's empty
     * branch, which cancels any pending search and restores the idle views.
     */
    private void clearSearchInput() {
        if (searchBar.getText().toString().trim().length() > 0) {
            searchRecyclerView.setVisibility(View.GONE);
            hintRecyclerView.setVisibility(View.VISIBLE);
            if (AppUtils.isEmpty(recentSearches)) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            searchResults = new ArrayList<>();
            suggestionAdapter.removeAll();
            suggestionAdapter.addtoData(searchResults);
            searchBar.setText("");
        }
    }

    private void setupSearchWatcher() {
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Empty or whitespace-only text cancels any pending search and returns to the idle
            // layout: trends if any are loaded, plus either the recent list or the empty view. Any
            // other text hides the idle views and shows the suggestion list.
            @Override
            public void afterTextChanged(Editable s) {
                String query = s.toString();
                if (query.trim().length() <= 0) {
                    searchHandler.removeMessages(100);
                    nonSearchView.setVisibility(View.VISIBLE);
                    if (!AppUtils.isEmpty(trends)) {
                        trendsView.setVisibility(View.VISIBLE);
                    }
                    searchRecyclerView.setVisibility(View.GONE);
                    if (!AppUtils.isEmpty(recentSearches)) {
                        recentView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        hintRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        hintRecyclerView.setVisibility(View.GONE);
                    }
                    searchResults = new ArrayList<>();
                    suggestionAdapter.addtoData(searchResults);
                    clearButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE);
                } else {
                    searchButton.setVisibility(View.GONE);
                    clearButton.setVisibility(View.VISIBLE);
                    if (query.trim().length() > 0) {
                        nonSearchView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        searchRecyclerView.setVisibility(View.VISIBLE);
                        hintRecyclerView.setVisibility(View.GONE);
                        recentView.setVisibility(View.GONE);
                        trendsView.setVisibility(View.GONE);
                        // Text starting with # sends no request. Any pending search is cancelled,
                        // and the list shows only the static query entry, because addStaticQuery
                        // always adds it to an empty list.
                        if (query.startsWith("#")) {
                            searchHandler.removeMessages(100);
                            searchInProgress = true;
                            suggestionAdapter.removeAll();
                            suggestionAdapter.addtoData(addStaticQuery(new ArrayList<Suggestion>()));
                        } else {
                            // Each further change restarts the delay, so only the last change in a
                            // burst of typing reaches the server.
                            scheduleSearch(s.toString());
                        }
                    } else {
                        suggestionAdapter.removeAll();
                    }
                }
            }
        });
    }

    /**
     * schedule a search for provided query
     *
     * @param query the query to search for
     */
    private void scheduleSearch(String query) {
        // Debounces typing: any pending message 100 is removed and a new one posted 500 ms later.
        // Typing a, ab and abc within half a second therefore gives one search, using the text
        // present when it fires. Blank queries schedule nothing.
        if (query.trim().length() > 0) {
            searchHandler.removeMessages(100);
            searchHandler.sendMessageDelayed(searchHandler.obtainMessage(100, query), 500);
        }
    }

    /**
     * With no network the request is skipped, and the suggestion list keeps its previous contents.
     */
    private void runScheduledSearch() {
        if (CommonUtils.isNetworkAvailable(context)) {
            fetchSuggestions(searchBar.getText().toString().trim());
        }
    }

    /**
     * fetch search suggestions based on a query
     *
     * @param query the query to get suggestions based on.
     */
    private void fetchSuggestions(String query) {
        searchInProgress = true;
        searchRecyclerView.setVisibility(View.VISIBLE);
        ApiClient.getService(prefs).getSearchSuggestions(query).enqueue(new ApiCallback<SuggestionResponse>(context, false, true, ApiConstants.REQUEST_TAG, "blocking") {
            @Override
            protected void onSuccessStatus200(SuggestionResponse responseBody) {
                // Whether or not the server returns suggestions, the adapter is refilled with them
                // plus the static entries, so an empty answer still shows the static query and
                // shop rows.
                if (!AppUtils.isEmpty(responseBody.getSuggestions())) {
                    suggestionAdapter.removeAll();
                    suggestionAdapter.addtoData(addStaticEntries(responseBody.getSuggestions()));
                } else {
                    suggestionAdapter.removeAll();
                    suggestionAdapter.addtoData(addStaticEntries(responseBody.getSuggestions()));
                }
            }

            @Override
            protected void onSuccessStatus200Null() {

            }

            // A non-200 answer shows a message only while the activity is on screen, and then also
            // clears the base activity's isOnProcess flag.
            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                if (ActivitySearch.this.isOnScreen) {
                    ActivitySearch.this.isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, ActivitySearch.this.context);
                }
            }
        });
    }

    /**
     * Changes the given list in place and returns it. A staticQuery row with the bar text goes
     * first when the list is empty or holds at most two query and category entries; a staticShop
     * row with the same text is always appended. Example: 1 query, 1 category and 3 shops count as
     * 2, so the static query is added and the result has 7 entries.
     */
    private List<Suggestion> addStaticEntries(List<Suggestion> data) {
        Suggestion staticQuerysuggestion = new Suggestion();
        staticQuerysuggestion.setText(searchBar.getText().toString());
        staticQuerysuggestion.setResourceType("staticQuery");
        if (!AppUtils.isEmpty(data)) {
            if (shouldAddStaticQuery(data))
                data.add(0, staticQuerysuggestion);
        } else {
            data.add(0, staticQuerysuggestion);
        }
        Suggestion suggestion = new Suggestion();
        suggestion.setText(searchBar.getText().toString());
        suggestion.setResourceType("staticShop");
        data.add(suggestion);
        return data;
    }

    /**
     * Like addStaticEntries but without the shop row. The # path passes an empty list, which
     * always receives the static query.
     */
    private List<Suggestion> addStaticQuery(List<Suggestion> data) {
        Suggestion suggestion = new Suggestion();
        suggestion.setText(searchBar.getText().toString());
        suggestion.setResourceType("staticQuery");
        if (!AppUtils.isEmpty(data)) {
            if (shouldAddStaticQuery(data))
                data.add(0, suggestion);
        } else {
            data.add(0, suggestion);
        }
        return data;
    }

    /**
     * True when query and category entries together number two or fewer; shops are not counted.
     * Three queries alone give false.
     */
    private boolean shouldAddStaticQuery(List<Suggestion> data) {
        boolean shouldAddStaticQuery = false;
        List<Suggestion> searchSuggestions = filterByResourceType(data, "query");
        List<Suggestion> categorySuggestions = filterByResourceType(data, "category");
        if ((searchSuggestions.size() + categorySuggestions.size()) > 2) {
            shouldAddStaticQuery = false;
        } else {
            shouldAddStaticQuery = true;
        }
        return shouldAddStaticQuery;
    }

    /**
     * Refresh the recent searches view with new set of recent searches
     */
    private void refreshRecentView() {
        // Both paths show the search bar only after a 200 ms delay. With entries, the recent
        // adapter is refilled first; after the delay, the current text decides whether suggestions
        // or recent searches show.
        if (AppUtils.isEmpty(recentSearches)) {
            emptyView.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    searchBar.setVisibility(View.VISIBLE);
                }
            }, 200);

        } else {
            emptyView.setVisibility(View.GONE);
            recentAdapter.removeAll();
            recentAdapter.addtoData(recentSearches);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    searchBar.setVisibility(View.VISIBLE);
                    if (searchBar.getText().length() > 0) {
                        searchRecyclerView.setVisibility(View.VISIBLE);
                        hintRecyclerView.setVisibility(View.GONE);
                    } else {
                        recentView.setVisibility(View.VISIBLE);
                        hintRecyclerView.setVisibility(View.VISIBLE);
                        searchRecyclerView.setVisibility(View.GONE);
                    }
                    // The clear-all link appears only once 10 or more recent searches are stored.
                    if (recentSearches.size() >= 10) {
                        recentClear.setVisibility(View.VISIBLE);
                    } else {
                        recentClear.setVisibility(View.GONE);
                    }
                }
            }, 200);

            // Clearing empties the list, the adapter and the stored HINTLIST value, so nothing
            // comes back on the next visit. The listener is set again on each refresh, replacing
            // the previous one.
            recentClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recentSearches.clear();
                    prefs.saveValue("HINTLIST", "");
                    recentAdapter.removeAll();
                    emptyView.setVisibility(View.VISIBLE);

                }
            });
        }

    }

    /**
     * The analytics event goes out before the listing starts, with the keyword taken from the bar
     * text. This activity is not finished here, so it stays below the listing.
     */
    void launchListing() {
        sendSearchEvent(true);
        Intent listingIntent = new Intent(context, ActivityListing.class);
        Bundle bundle = new Bundle();
        bundle.putString("resourceType", "query");
        bundle.putString("query", searchBar.getText().toString());
        listingIntent.putExtras(bundle);
        context.startActivity(listingIntent);

    }

    /**
     * Builds one analytics event. The keyword is the bar text for a non-empty search-bar submit;
     * otherwise it is the last tapped trend. org.json drops a key whose value is null, so unset
     * trend fields are left out. Any exception is caught and ignored, so the caller still
     * navigates. The search counter is bumped only when the application and its analytics object
     * exist.
     */
    public void sendSearchEvent(boolean isSearchBar) {
        try {
            JSONObject object = new JSONObject();
            object.put(AnalyticsKeys.REFERRER, referrer);
            object.put(AnalyticsKeys.SEARCH_SOURCE, searchSource);
            object.put(AnalyticsKeys.WIDGET, widget);
            if (isSearchBar) {
                if (!AppUtils.isEmpty(searchBar.getText().toString()))
                    object.put(AnalyticsKeys.KEYWORD, searchBar.getText().toString());
                else
                    object.put(AnalyticsKeys.KEYWORD, trendQuery);
            } else {
                object.put(AnalyticsKeys.KEYWORD, trendQuery);
            }
            object.put(AnalyticsKeys.POSITION, trendPosition);
            CommonUtils.trackEvent(context, object, AnalyticsEvents.SEARCH);
            if (ApplicationAlmevo.getInstance() != null && ApplicationAlmevo.getInstance().getAnalytics() != null) {
                ApplicationAlmevo.getInstance().getAnalytics().getPeople().increment(AnalyticsKeys.SEARCH_COUNT, 1d);
            }
        } catch (Exception e) {
        }
    }

    private void fetchTrends() {
        // Trends cached from an earlier visit are shown at once. The network result then replaces
        // and re-caches them, and an empty result keeps whatever is already shown.
        if (!AppUtils.isEmpty(prefs.getValue("SEARCH_TRENDS", ""))) {
            String trendList = prefs.getValue("SEARCH_TRENDS", "");
            Type type = new TypeToken<List<String>>() {
            }.getType();
            trends = JsonUtils.getGson().fromJson(trendList, type);
            if (!AppUtils.isEmpty(trends)) {
                renderTrends();
            }
        }

        ApiClient.getService(prefs).getSearchTrends().enqueue(new ApiCallback<ModalTrendsResponse>(context, false, true, ApiConstants.REQUEST_TAG, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalTrendsResponse responseBody) {
                if (!AppUtils.isEmpty(responseBody.getTrends())) {
                    trends.clear();
                    trends = responseBody.getTrends();
                    prefs.saveValue("SEARCH_TRENDS", JsonUtils.toJson(responseBody.getTrends()));
                    renderTrends();
                }
            }

            @Override
            protected void onSuccessStatus200Null() {

            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                if (ActivitySearch.this.isOnScreen) {
                    ActivitySearch.this.isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, ActivitySearch.this.context);
                }
            }
        });
    }

    /**
     * Rebuilds the chips from trends, removing earlier ones first so the cached render and the
     * later fetched render don't stack duplicates.
     */
    private void renderTrends() {
        trendsView.setVisibility(View.VISIBLE);
        if (tagContainerLayout.getChildCount() > 0) {
            tagContainerLayout.removeAllViews();
        }
        for (int i = 0; i < trends.size(); i++) {
            final View tag = inflater.inflate(R.layout.interest_iteam_selected, null);
            TextView tagText = ButterKnife.findById(tag, R.id.sku_text);
            tagText.setBackground(getResources().getDrawable(R.drawable.search_trend_background));
            tagText.setText(trends.get(i));
            tagContainerLayout.addView(tag);
            // The tag holds the chip's index, which the click uses to find the same chip and
            // report a 1-based position: the third chip has tag 2 and reports position 3.
            tag.setTag(i);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    View view = tagContainerLayout.getChildAt(position);
                    TextView tagText = ButterKnife.findById(view, R.id.sku_text);
                    trendQuery = tagText.getText().toString();
                    searchSource = "Trending Searches";
                    widget = "Trending Searches";
                    trendPosition = String.valueOf(position + 1);
                    // Passing false makes the keyword come from trendQuery. The listing opens
                    // without adding the trend to recent searches.
                    sendSearchEvent(false);
                    Intent listingIntent = new Intent(context, ActivityListing.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("resourceType", "query");
                    bundle.putString("query", trendQuery);
                    listingIntent.putExtras(bundle);
                    context.startActivity(listingIntent);
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupSharedTransition() {
        // Only on Lollipop and later: a 300 ms arc transition drives the shared element, and when
        // it ends mainContent is revealed in a circle. Any exception while setting it up is
        // ignored.
        if (CommonUtils.sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.change_bound_with_arc);
                transition.setDuration(300);
                getWindow().setSharedElementEnterTransition(transition);
                transition.addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        revealFromView(mainContent);
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {

                    }

                    @Override
                    public void onTransitionPause(Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(Transition transition) {

                    }
                });
            } catch (Exception e) {

            }
        }
    }

    private void revealFromView(View targetView) {
        // The centre is taken in the parent's coordinates, so a view spanning 0 to 1080
        // horizontally centres at x 540. The reveal starts at half the search bar's width.
        int centerX = (targetView.getLeft() + targetView.getRight()) / 2;
        int centerY = (targetView.getTop() + targetView.getBottom()) / 2;


        animateCircularReveal(this, targetView, (searchBar.getWidth() / 2), R.color.color_orange, centerX, centerY, new RevealCallback() {
            @Override
            public void onRevealComplete() {
            }

            @Override
            public void onRevealFinished() {

            }
        });
    }

    /**
     * collapses the target view with a circular reveal centred near the search button and hides it afterwards
     *
     * @param context    context used to resolve the color and the animation duration
     * @param targetView the target view to which the reveal should be applied
     * @param startArc   the end radius of the collapsing reveal
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void revealFromSearchButton(final Context context, final View targetView, final int colorId, int startArc, final RevealCallback revealListener) {
        // Because the adjustments are added before halving, the centre lands 25 px right of and 75
        // px below the search button's centre: a button from 900 to 1000 gives x 975 instead of
        // 950. The circle shrinks from the target's width down to startArc.
        View button = findViewById(R.id.search_button);
        int centerXAdjust = 50;
        int centerYAdjust = 150;
        int centerX = ((button.getLeft() + button.getRight()) + centerXAdjust) / 2;
        int centerY = ((button.getTop() + button.getBottom()) + centerYAdjust) / 2;
        Animator mapReveal = ViewAnimationUtils.createCircularReveal(targetView, centerX, centerY, targetView.getWidth(), startArc);
        mapReveal.setInterpolator(new FastOutSlowInInterpolator());
        mapReveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                targetView.setBackgroundColor(ContextCompat.getColor(context, colorId));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener runs before the view is hidden, so onBackPressed's finish happens
                // from here at the end of the collapse.
                super.onAnimationEnd(animation);
                if (revealListener != null) {
                    revealListener.onRevealFinished();
                }
                targetView.setVisibility(View.INVISIBLE);
            }
        });
        mapReveal.setDuration(context.getResources().getInteger(R.integer.animation_duration));
        mapReveal.start();
    }

    @Override
    public void onBackPressed() {
        // pageMode 0 closes with a plain fade. Otherwise, Lollipop and later collapse mainContent
        // toward the search button and finish only when that ends, while older versions fade out
        // at once.
        if (pageMode == 0) {
            finish();
            overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
        } else {
            if (CommonUtils.sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                revealFromSearchButton(ActivitySearch.this, mainContent, R.color.color_orange, searchButton.getWidth() / 2, new RevealCallback() {
                    @Override
                    public void onRevealFinished() {
                        finish();
                        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
                    }

                    @Override
                    public void onRevealComplete() {

                    }
                });
            } else {
                finish();
                overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @Bind fields and hooks onClick to the three
        // buttons.
        ButterKnife.bind(this);
    }
}

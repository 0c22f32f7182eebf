/*
 * Lets the user search the Zendesk Help Center and shows matching articles. Input comes from the
 * search bar, through either the keyboard's search action or the search button; both reject blank
 * text, store the query and call performSearch. performSearch logs an analytics event, shows the
 * loader and sends the query to the help-center provider. The callback, only while isOnScreen,
 * hides the loader and either fills the adapter and result count or shows the empty view. The
 * raise-query texts open the issue-report screen with request code 125, and a successful return
 * shows a thank-you dialog.
 */
package com.almevo.ui.activites.Zendesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterZendeskSuggestedArticles;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

public class ActivityZendeskSearchArticle extends BaseActivity {

    @Bind(R.id.back_button)
    ImageView backButton;
    @Bind(R.id.search_bar)
    EditText searchBar;
    @Bind(R.id.search_button)
    ImageView searchButton;
    @Bind(R.id.clear_button)
    ImageView clearButton;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private LinearLayoutManager layoutManager;
    @Bind(R.id.search_view)
    LinearLayout searchView;
    @Bind(R.id.raise_query_tv)
    TextView raiseQueryTv;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.fullscreenloader)
    RelativeLayout fullscreenloader;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.raise_query_results_tv)
    TextView raiseQueryResultsTv;
    @Bind(R.id.search_result_bottom_lyt)
    LinearLayout searchResultBottomLyt;
    @Bind(R.id.result_tv)
    TextView resultTv;
    @Bind(R.id.empty_image_view)
    ImageView emptyImageView;

    /**
     * The adapter is built over this initial empty list; later results reach it through removeAll
     * and addtoData rather than through this field.
     */
    ArrayList<SearchArticle> results = new ArrayList<>();
    AdapterZendeskSuggestedArticles adapter;
    HelpCenterProvider helpCenterProvider = ZendeskConfig.INSTANCE.provider().helpCenterProvider();
    /**
     * Holds the untrimmed text of the last accepted search; it feeds the request, the analytics
     * event and the result caption.
     */
    String searchQuery;


    @Override
    protected int contentViewId() {
        return R.layout.activity_zendesk_search;
    }

    @Override
    protected void viewInitialized() {
        setupRecyclerView();
        setupSearchAction();
        setupTextWatcher();
        // Draws the empty-state image into emptyImageView via CommonUtils.
        CommonUtils.decodeScaledBitmap(getResources(), R.drawable.android_x3_icons_33,emptyImageView);
    }

    private void setupSearchAction(){
        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank means empty after trimming, e.g. three spaces; the stored query keeps
                    // surrounding spaces, so ' tax ' is sent as typed.
                    if (searchBar.getText().toString().trim().length() > 0) {
                        searchQuery = searchBar.getText().toString();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                        performSearch();
                    }else{
                        AppUtils.showToast(mContextActivity,"Please enter search query");
                    }
                    // Returning true consumes the search action even when the query was blank and
                    // only a toast was shown.
                    return true;
                }
                return false;
            }
        });
    }

    private void setupTextWatcher(){
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so it shows the search button and hides
                // clear, matching the blank checks before searching.
                if(s.toString().trim().length()<=0){
                    clearButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.VISIBLE);
                }else{
                    searchButton.setVisibility(View.GONE);
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }



    private void performSearch() {
        // The analytics event is handed to AppUtils.runTask and carries the same searchQuery as
        // the request below.
        AppUtils.runTask(new ActionCallbacks.Task() {
            @Override
            public void runIt() {
                AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.HELP_CENTER_SEARCH)
                        .put(AnalyticsKeys.SEARCH_QUERY,searchQuery).track();
            }
        });
        fullscreenloader.setVisibility(View.VISIBLE);
        // A default-built search with only the query set.
        HelpCenterSearch search = new HelpCenterSearch.Builder()
                .build().withQuery(searchQuery);

        helpCenterProvider.searchArticles(search, new ZendeskCallback<List<SearchArticle>>() {
            @Override
            public void onSuccess(List<SearchArticle> articles) {
                onResultsLoaded(articles);
            }

            @Override
            public void onError(ErrorResponse error) {
                // Updates are skipped if the screen is no longer showing; when it is, the loader
                // is hidden in the error and result paths alike.
                if(isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    AppUtils.showToast(mContextActivity, error.getReason());
                }
            }

            public void onResultsLoaded(List<SearchArticle> searchArticles) {
                if(isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    if (!AppUtils.isEmpty(searchArticles)) {
                        searchView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        results = (ArrayList<SearchArticle>) searchArticles;
                        // removeAll before addtoData makes each search replace the previous
                        // results instead of appending to them.
                        adapter.removeAll();
                        adapter.addtoData(results);
                        // For example 3 results for 'tax' read "3 articles found for 'tax'".
                        resultTv.setText(searchArticles.size()+" articles found for '"+searchQuery+"'");
                    }else{
                        // A null or empty result hides the results panel but leaves the old rows
                        // in the adapter, to be replaced by the next successful search.
                        searchView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new AdapterZendeskSuggestedArticles(mContextActivity, results,this);
        layoutManager = AppUtils.setupLinearLayout(mContextActivity, recyclerview, adapter);
        // Nested scrolling is turned off so scrolling the list does not propagate to scrolling
        // parents.
        recyclerview.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.search_button, R.id.back_button, R.id.clear_button, R.id.raise_query_tv,R.id.raise_query_results_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_button:
                // Same blank check as the IME path. This path leaves the keyboard open.
                if (searchBar.getText().toString().trim().length() > 0) {
                    searchQuery = searchBar.getText().toString();
                    // Deselects the search bar before the search starts.
                    searchBar.setSelected(false);
                    performSearch();
                }else{
                    AppUtils.showToast(mContextActivity,"Please enter search query");
                }
                break;
            case R.id.back_button:
                finish();
                // Called right after finish so the closing uses the fast fade animations.
                overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
                break;
            case R.id.clear_button:
                clearSearchBar();
                break;
            case R.id.raise_query_tv:
            case R.id.raise_query_results_tv:
                // Both raise-query texts open the issue-report screen with MODE 0; request code
                // 125 is what onActivityResult matches to show the thank-you dialog.
                Intent rIntent = new Intent(mContextActivity, ActivityReportIssue.class);
                Bundle rBundle = new Bundle();
                rBundle.putInt("MODE", 0);
                rIntent.putExtras(rBundle);
                startActivityForResult(rIntent, 125);
                break;
        }
    }

    /**
     * Setting the text to empty fires the text watcher, which swaps the clear button back to the
     * search button; already blank text is left as is.
     */
    private void clearSearchBar() {
        if (searchBar.getText().toString().trim().length() > 0) {
            searchBar.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed returns show nothing; only RESULT_OK for request 125 shows the
        // dialog.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                // report issue screen
                case 125:
                    CommonUtils.showInfoDialog(mContextActivity, getResources().getString(R.string.thanks_report_issue_message),"OKAY");
                    break;

            }
        }
    }
}

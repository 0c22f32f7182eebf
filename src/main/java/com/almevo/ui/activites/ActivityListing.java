/*
 * Shows a tabbed listing of shops, products or posts, chosen from intent extras. viewInitialized
 * reads the extras, sends one analytics event, pulls post tracking fields out of the JSON extra
 * and sets the toolbar title. It then fills ListingPagerAdapter with fragments in an order that
 * depends on topic, hashtag and a stored preference, and records where the shops and products
 * pages landed in shopsTabIndex and productsTabIndex. onActivityResult later uses those indices to
 * forward results for request codes 109 and 103 to the matching fragment. The search action either
 * plays a circular reveal and then opens ActivitySearch, or opens it directly on older platform
 * versions.
 */
package com.almevo.ui.activites;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.fragments.listing.FragmentPosts;
import com.almevo.ui.fragments.listing.FragmentProducts;
import com.almevo.ui.fragments.listing.FragmentShops;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivityListing extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tabs)
    SmartTabLayout tabs;
    @Bind(R.id.searchbar_view)
    LinearLayout searchbarView;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.message_title)
    public TextView messageTitle;

    /**
     * Parsed from the JSONOBJ extra and null when that extra is missing or does not parse;
     * sendTrackingEvent and parsePostParams both handle the null case.
     */
    JSONObject jsonParams;

    public String categoryId, shopId, query, resourceType, collectionId;
    String categoryName;
    /**
     * Fragments are appended in viewInitialized, and the adapter is attached to viewpager only
     * after all of them have been added.
     */
    ListingPagerAdapter pagerAdapter = new ListingPagerAdapter(getSupportFragmentManager());
    /**
     * True when the next search tap should reveal the bar; it is cleared while the reveal runs and
     * set again when either the reveal or the hide animation ends.
     */
    boolean searchBarReady = true;
    // tab positions; -1 means the tab is not shown
    int shopsTabIndex = 0, productsTabIndex = 1;
    public boolean isHashtagSearch = false;
    public boolean isFromHash = false;
    public boolean isFromTopicClick = false;
    boolean isFromPost = false;
    /**
     * eventLabel, eventType, postKey and sourceValue stay empty unless parsePostParams finds a
     * qualifying post widget in jsonParams.
     */
    public String eventLabel = "";
    public String eventType = "";
    public String postKey = "";
    public String sourceValue = "";
    public String topicId = "";


    @Override
    protected int contentViewId() {
        return R.layout.activity_listing;
    }

    @Override
    protected void viewInitialized() {
        // Every extra is optional: getString yields null and getBoolean yields false for absent
        // keys, and without a bundle all of these keep their field defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            resourceType = bundle.getString("resourceType");
            categoryName = bundle.getString("categoryName");
            categoryId = bundle.getString("categoryId");
            collectionId = bundle.getString("collectionId");
            query = bundle.getString("query");
            shopId = bundle.getString("shopId");
            isFromHash = bundle.getBoolean("isFromHash");
            isFromPost = bundle.getBoolean("ISFROMPOST");
            isFromTopicClick = bundle.getBoolean("isFromTopicClick");
            topicId = bundle.getString("topicId");
            // If JSONOBJ fails to parse, the exception is swallowed and jsonParams keeps its
            // earlier value, null on first run.
            try {
                String s = bundle.getString("JSONOBJ");
                JSONObject object = new JSONObject(s);
                jsonParams = object;
            } catch (Exception ex) {
            }
        }

        // Both calls must come after the extras are read, because they depend on query,
        // resourceType and jsonParams.
        sendTrackingEvent();
        parsePostParams();

        // A query such as "#sale" makes this a hashtag search, which switches the tab layout below
        // to products plus posts.
        if (query != null && query.length() > 0 && query.startsWith("#")) {
            isHashtagSearch = true;
        }

        // Only a non-blank query sets the title here; setupToolbar, which runs next, may replace
        // it depending on resourceType.
        if (query != null && query.trim().length() > 0) {
            messageTitle.setText(query);
        }

        setupToolbar();

        tabs.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_text);
        // Stored preference, defaulting to true, that decides whether shops or products comes
        // first in the ordinary two-tab case.
        boolean isShopsTabFirst = SharedPrefUtils.getInstance(mContextActivity).getValue("IS_SHOPS_TAB_FIRST", Boolean.valueOf(true));

        // There are four layouts. A topic shows one posts page with the tab strip hidden. A
        // hashtag search shows PRODUCTS then POSTS with no shops page. Otherwise the order is
        // PRODUCTS then SHOPS when the preference is false and the resource is not a collection,
        // and SHOPS then PRODUCTS with the default indices 0 and 1 in all remaining cases.
        if (isFromTopicClick) {
            tabs.setVisibility(View.GONE);
            pagerAdapter.addFragment(FragmentPosts.newInstance(topicId, "Topic", "Post", 3), "POSTS");
        } else if (isHashtagSearch) {
            pagerAdapter.addFragment(FragmentProducts.newInstance(), "PRODUCTS");
            // The posts fragment gets "Hashtag" as its source when opened from a hashtag and
            // "Search" otherwise; all other arguments are identical.
            if (isFromHash)
                pagerAdapter.addFragment(FragmentPosts.newInstance(query, "Hashtag", "Post", 2), "POSTS");
            else
                pagerAdapter.addFragment(FragmentPosts.newInstance(query, "Search", "Post", 2), "POSTS");
            // -1 marks that no shops page exists, which onActivityResult checks before forwarding
            // code 103.
            shopsTabIndex = -1;
            productsTabIndex = 0;
        } else if (!isShopsTabFirst && !resourceType.equals("collection")) {
            pagerAdapter.addFragment(FragmentProducts.newInstance(), "PRODUCTS");
            pagerAdapter.addFragment(FragmentShops.newInstance(), "SHOPS");
            shopsTabIndex = 1;
            productsTabIndex = 0;
        } else {
            pagerAdapter.addFragment(FragmentShops.newInstance(), "SHOPS");
            pagerAdapter.addFragment(FragmentProducts.newInstance(), "PRODUCTS");
        }
        // The adapter is attached only after all pages are added, and the tab strip is linked
        // afterwards so that its titles come from getPageTitle.
        viewpager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewpager);

        // && binds tighter than ||, so page 1 is selected for any collection, or for a hashtag
        // search opened from a post. Page 1 is POSTS in the hashtag layout and PRODUCTS in the
        // default collection layout.
        if (resourceType.equals("collection") || isFromPost && isHashtagSearch) {
            viewpager.setCurrentItem(1);
        }

        tabs.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                int currentItem = viewpager.getCurrentItem();
                // Tapping the tab that is already showing asks its fragment to smoothScroll, but
                // only when that fragment is a BaseFragment.
                if (position > -1 && position == currentItem) {
                    Fragment fragment = pagerAdapter.getItem(position);
                    if (fragment != null) {
                        if (fragment instanceof BaseFragment) {
                            ((BaseFragment) fragment).smoothScroll();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends at most one event. A topic listing reuses jsonParams with the query added, and sends
     * nothing if jsonParams is null. A query listing sends nothing. Collections and other resource
     * types build a fresh object whose screen comes from jsonParams or falls back to a fixed name.
     */
    private void sendTrackingEvent() {
        if (isFromTopicClick) {
            if (jsonParams != null) {
                try {
                    // Writes the query into jsonParams itself, so parsePostParams later reads the
                    // same modified object.
                    jsonParams.put(AnalyticsKeys.QUERY, query);
                } catch (Exception ex) {
                }
                CommonUtils.trackEvent(mContextActivity, jsonParams, AnalyticsEvents.TOPIC_LISTING_VIEWED);
            }
        } else if (!resourceType.equals("query")) {
            if (resourceType.equals("collection")) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    if (jsonParams == null) {
                        jsonObject.put(AnalyticsKeys.SCREEN, "Our Picks");
                    } else {
                        // JSONObject.get throws when SCREEN is absent; the catch then drops the
                        // whole collection event.
                        jsonObject.put(AnalyticsKeys.SCREEN, jsonParams.get(AnalyticsKeys.SCREEN));
                    }
                    jsonObject.put(AnalyticsKeys.COLLECTION_ID, collectionId);
                    CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.COLLECTION_LISTING_VIEWED);
                } catch (Exception ex) {
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    if (jsonParams == null) {
                        jsonObject.put(AnalyticsKeys.SCREEN, "Discover");
                    } else {
                        // Same rule as for collections: a jsonParams without SCREEN means no
                        // category event is sent.
                        jsonObject.put(AnalyticsKeys.SCREEN, jsonParams.get(AnalyticsKeys.SCREEN));
                    }
                    jsonObject.put(AnalyticsKeys.CATEGORY_ID, categoryId);
                    jsonObject.put(AnalyticsKeys.CATEGORY_NAME, categoryName);
                    CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.CATEGORY_LISTING_VIEWED);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * The back arrow finishes the activity. The switch overrides the title set earlier: category
     * and subcategory show categoryName, query shows query, collection clears it, and any other
     * type leaves it unchanged.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_icon_white);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        if (messageTitle != null) {
            switch (resourceType) {
                case "category":
                    messageTitle.setText(categoryName);
                    break;
                case "subcategory":
                    messageTitle.setText(categoryName);
                    break;
                case "query":
                    messageTitle.setText(query);
                    break;
                case "collection":
                    messageTitle.setText("");
                    break;
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_listing, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {

            // On Lollipop and later the search bar animates before ActivitySearch opens; earlier
            // versions open it at once with different transitions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                searchbarView.setVisibility(View.INVISIBLE);

                // get the origin for the clipping circle
                int cx = (searchbarView.getLeft() + searchbarView.getRight());
                int cy = searchbarView.getTop();

                // get the final radius for the clipping circle
                int dx = Math.max(searchbarView.getWidth(), searchbarView.getHeight());
                // The reveal grows from radius 0 to the larger of the bar's width and height, and
                // the hide animator below shrinks back over the same range.
                Animator reveal = ViewAnimationUtils.createCircularReveal(searchbarView, cx, cy, 0, dx);
                reveal.setInterpolator(new AccelerateDecelerateInterpolator());
                reveal.setDuration(300);

                // get the start radius for the hiding circle
                int fx = Math.max(searchbarView.getWidth(), searchbarView.getHeight());
                Animator hide = ViewAnimationUtils.createCircularReveal(searchbarView, cx, cy, fx, 0);

                // searchBarReady alternates taps between reveal and hide. On reveal, tabs and
                // pager fade out over 300 ms alongside the bar. When the reveal ends they fade
                // back in over 600 ms, the flag is set again, the bar is hidden 300 ms later, and
                // search is launched.
                if (searchBarReady) {
                    searchbarView.setAlpha(1);
                    searchbarView.setVisibility(View.VISIBLE);
                    reveal.start();
                    tabs.animate().alpha(0).setDuration(300);
                    viewpager.animate().alpha(0).setDuration(300);
                    searchBarReady = false;
                    reveal.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            tabs.animate().alpha(1).setDuration(600);
                            viewpager.animate().alpha(1).setDuration(600);
                            searchBarReady = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    searchbarView.setVisibility(View.INVISIBLE);
                                }
                            }, 300);

                            // Maps resourceType to the referrer label: for example, subcategory
                            // gives "Subcategory", topics gives "topic", and query or any other
                            // type gives "Search".
                            Intent intent = new Intent(mContextActivity, ActivitySearch.class);
                            Bundle bundle = new Bundle();
                            if (resourceType.equals("category"))
                                bundle.putString("referrer", "Category");
                            else if (resourceType.equals("subcategory"))
                                bundle.putString("referrer", "Subcategory");
                            else if (resourceType.equals("collection"))
                                bundle.putString("referrer", "Collection");
                            else if (resourceType.equals("topics"))
                                bundle.putString("referrer", "topic");
                            else
                                bundle.putString("referrer", "Search");
                            // widget is the current page title, for example PRODUCTS, passed
                            // through toTitleCase.
                            bundle.putString("widget", CommonUtils.toTitleCase(String.valueOf(pagerAdapter.getPageTitle(viewpager.getCurrentItem()))));
                            intent.putExtras(bundle);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
                        }
                    });
                } else {
                    // Hide path: the bar is made visible so the shrinking circle can show; when it
                    // ends, the bar is hidden again and the flag is reset.
                    searchbarView.setVisibility(View.VISIBLE);
                    hide.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            searchbarView.setVisibility(View.INVISIBLE);
                            searchBarReady = true;
                        }
                    });
                    hide.start();
                }

            } else {
                // Builds the same bundle as the reveal path; only the transition animations
                // differ.
                Intent intent = new Intent(mContextActivity, ActivitySearch.class);
                Bundle bundle = new Bundle();
                if (resourceType.equals("category"))
                    bundle.putString("referrer", "Category");
                else if (resourceType.equals("subcategory"))
                    bundle.putString("referrer", "Subcategory");
                else if (resourceType.equals("collection"))
                    bundle.putString("referrer", "Collection");
                else if (resourceType.equals("topics"))
                    bundle.putString("referrer", "topic");
                else
                    bundle.putString("referrer", "Search");
                bundle.putString("widget", CommonUtils.toTitleCase(String.valueOf(pagerAdapter.getPageTitle(viewpager.getCurrentItem()))));
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.stay);
            }

            // Consumes the search item; every other item falls through to the base class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes without calling super so that the fast fade transitions replace the default exit
     * animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards only OK results that carry a non-empty LIKEDPOSITION extra: code 109 goes to
        // the products page and code 103 to the shops page, using the indices fixed in
        // viewInitialized.
        if (resultCode == RESULT_OK) {
            if (requestCode == 109 && data != null) {
                // getItem indexes the fragment list directly, so productsTabIndex must lie within
                // the current page count; the null check covers only null entries.
                if (data.getExtras() != null && pagerAdapter != null && pagerAdapter.getItem(productsTabIndex) != null) {

                    if (!AppUtils.isEmpty(data.getExtras().getString("LIKEDPOSITION"))) {
                        pagerAdapter.getItem(productsTabIndex).onActivityResult(requestCode, resultCode, data);
                    }
                }
            } else if (requestCode == 103 && data != null) {
                // shopsTabIndex is -1 in the hashtag layout, so this check skips forwarding when
                // there is no shops page.
                if (data.getExtras() != null && pagerAdapter != null && shopsTabIndex > -1 && pagerAdapter.getItem(shopsTabIndex) != null) {
                    if (!AppUtils.isEmpty(data.getExtras().getString("LIKEDPOSITION"))) {
                        pagerAdapter.getItem(shopsTabIndex).onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    /**
     * In the hashtag layout page 1 is POSTS; outside a hashtag search this does nothing.
     */
    public void selectPostsTab() {
        if (isHashtagSearch && viewpager != null) {
            viewpager.setCurrentItem(1);
        }
    }

    private void parsePostParams() {
        try {
            // Acts only when WIDGET, POST_KEY and SCREEN are all present and non-null, and the
            // widget is one of the five post-related names below.
            if (jsonParams != null && jsonParams.has(AnalyticsKeys.WIDGET) && !jsonParams.isNull(AnalyticsKeys.WIDGET) && jsonParams.has(AnalyticsKeys.POST_KEY) && !jsonParams.isNull(AnalyticsKeys.POST_KEY) && jsonParams.has(AnalyticsKeys.SCREEN) && !jsonParams.isNull(AnalyticsKeys.SCREEN)) {
                String widgetName = jsonParams.getString(AnalyticsKeys.WIDGET);
                if (widgetName.equals("Like Post Aggregation") || widgetName.equals("Add Post") || widgetName.equals("Liked Posts") || widgetName.equals("Profile Posts") || widgetName.equals("Post")) {
                    eventLabel = jsonParams.getString(AnalyticsKeys.SCREEN);
                    postKey = jsonParams.getString(AnalyticsKeys.POST_KEY);
                    eventType = "Post";

                    // The label is uppercased and stripped of spaces, so a SCREEN of "My Feed"
                    // becomes "MYFEED"; the type always ends up as "POST".
                    eventLabel = eventLabel.toUpperCase();
                    eventLabel = eventLabel.replace(" ", "");
                    eventType = eventType.toUpperCase();

                    // SOURCE is optional; without it sourceValue stays empty.
                    if (jsonParams.has(AnalyticsKeys.SOURCE) && !jsonParams.isNull(AnalyticsKeys.SOURCE))
                        sourceValue = jsonParams.getString(AnalyticsKeys.SOURCE);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment appends to together, so
     * one position indexes both; getItem returns the stored instance rather than creating a new
     * one.
     */
    static class ListingPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ListingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Nothing here notifies an attached pager, so pages need to be added before the adapter is
         * set on the ViewPager.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}

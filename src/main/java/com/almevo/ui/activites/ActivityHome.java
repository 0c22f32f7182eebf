package com.almevo.ui.activites;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.apsalar.sdk.Apsalar;
import com.facebook.FacebookSdk;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.mpmetrics.Tweak;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.ui.fragments.FragmentChatUserListing;
import com.almevo.controller.HomeTabType;
import com.almevo.controller.adapters.HomePagerAdapter;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.listeners.AppVersionListener;
import com.almevo.datamodals.responsemodal.CheckVersion;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.FeedProduct;
import com.almevo.datamodals.Review;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.datamodals.responsemodal.ModalGetOrderDetails;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.reviews.ActivitySellerReviewBlocking;
import com.almevo.ui.fragments.FragmentFeed;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityHome extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.appbar)
    AppBarLayout appbar;

    @Bind(R.id.main_content)
    CoordinatorLayout containerSuper;

    @Bind(R.id.tabs)
    SmartTabLayout tabLayout;

    @Bind(R.id.container)
    ViewPager mViewPager;

    private HomePagerAdapter pagerAdapter;

    boolean backPressedOnce = false;

    @Bind(R.id.button_add_story)
    FloatingActionButton buttonAddStory;
    @Bind(R.id.button_add_product)
    FloatingActionButton buttonAddProduct;
    @Bind(R.id.fab_search_shops_chat)
    FloatingActionButton fab_search_shops_chat;

    int openMode = 0;

    private int[] tabIcons = {
            R.drawable.x_icon_feed_6,
            R.drawable.x_icon_feed_7,
            R.drawable.x_icon_feed_8,
            R.drawable.x_icon_feed_9

    };

    boolean isSignedIn = false,hasSelectedInterest=false;

    boolean isSeller;
    TextView unreadCountView;

    View chatTabView;


    public FloatingActionButton getSearchFab() {
        return fab_search_shops_chat;
    }

    @Bind(R.id.menu_labels_right)
    public FloatingActionMenu menuLabelsRight;

    @Override
    protected int contentViewId() {
        return R.layout.activity_home;
    }

    @Override
    protected void viewInitialized() {
        FacebookSdk.sdkInitialize(mContextActivity);
        menuLabelsRight.setClosedOnTouchOutside(true);

        if (intentBundle != null)
            openMode = intentBundle.getInt("OPENMODE");

        getHomeTabs().customizeTabs(tabLayout);
        prefs = SharedPrefUtils.getInstance(mContextActivity);

        isSignedIn = prefs.getValue("SIGININ", false);
        hasSelectedInterest= prefs.getValue("SELECTED_INTEREST", false);
        isSeller = prefs.getValue("isSeller", false);

        if (isSeller) {
            menuLabelsRight.setVisibility(View.VISIBLE);
        } else {
            menuLabelsRight.setVisibility(View.GONE);
        }

        try {
            Crashlytics.setUserIdentifier(prefs.getValue("USERID", ""));
        } catch (Exception e) {
        }

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        tabLayout.setViewPager(mViewPager);

        handleDeepLinkIntent();

        animateTabsIn();
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float p, int p2) {

            }

            @Override
            public void onPageSelected(int position) {

                setSearchFabVisibility(View.GONE);
                if (position == 2 && pagerAdapter != null && pagerAdapter.chatFragment != null) {
                    pagerAdapter.chatFragment.updateChatThread();
                    pagerAdapter.chatFragment.checkAndSwitchSearchButtonVisiblity();
                }

                if (position == 0) {
                    if (isSeller)
                        menuLabelsRight.setVisibility(View.VISIBLE);
                } else {
                    menuLabelsRight.setVisibility(View.GONE);
                }

                if (position == 3) {
                    tabLayout.setBackgroundColor(getResources().getColor(
                            android.R.color.transparent));

                } else {
                    containerSuper.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_orande_background));
                }

                if(pagerAdapter!=null && position==1 && pagerAdapter.searchFragment!=null) {
                    try {
                        JSONObject data = new JSONObject();
                        CommonUtils.trackEvent(mContextActivity, data, AnalyticsEvents.SEARCH_TAB_SELECTED);
                    }catch (Exception e){}
                    pagerAdapter.searchFragment.appbar.setExpanded(true, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int p) {

            }
        });

        handleNotificationIntent(intentBundle);
        ApplicationAlmevo.initSmackConnection(mContextActivity);

        if (openMode > 0) {
            mViewPager.setCurrentItem(openMode);
        }
        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                if (pagerAdapter != null && position == mViewPager.getCurrentItem()) {
                    pagerAdapter.smoothScrollPage(position);
                }

                if (position == 1 && position == mViewPager.getCurrentItem()) {

                    if (pagerAdapter.searchFragment != null && pagerAdapter.searchFragment.appbar != null) {
                        pagerAdapter.searchFragment.appbar.setExpanded(true, true);
                    }
                }
            }
        });

        new AccountController().fetchConfig(mContextActivity, SharedPrefUtils.getInstance(mContextActivity));
        new AccountController().checkAppVersion(mContextActivity, prefs, new AppVersionListener() {
            @Override
            public void onVersionResult(boolean compulsory, CheckVersion checkVersion) {
                Intent intent = new Intent(mContextActivity, ActivityAlmevoUpdate.class);
                intent.putExtra("compulsoryVersion", compulsory);
                intent.putExtra("CheckVersion", JsonUtils.getGson().toJson(checkVersion));
                startActivity(intent);
            }
        });
        if (ApplicationAlmevo.getInstance() != null) {
            ApplicationAlmevo.getInstance().updatePrefs(prefs);
        }
        saveTabPreferences();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                try {
                    if (isOnScreen) {
                        updateUnreadBadge();
                    }
                }catch (Exception e){}

            }
        }, 900);

        fetchUnratedOrders();
    }

    public void setSearchFabVisibility(int visibility) {
        fab_search_shops_chat.setVisibility(visibility);
    }

    private static Tweak<String> listingTabsConfig = MixpanelAPI.stringTweak("LISTING_PAGE_TABS",
            "SHOPS,PRODUCTS");
    private static Tweak<String> pdpChatConfig = MixpanelAPI.stringTweak("PDP_CHAT",
            "NORMAL");
    private static Tweak<String> twoStepConfig = MixpanelAPI.stringTweak("TWO_STEP",
            "THREE_STEP");

    private void animateTabsIn() {
        tabLayout.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                tabLayout.setVisibility(View.VISIBLE);
                Animation animationSlideInTop = AnimationUtils
                        .loadAnimation(mContextActivity,
                                R.anim.slide_out_down_with_overshoot);
                tabLayout.setAnimation(animationSlideInTop);
                animationSlideInTop.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        checkFeedFragment();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }, 500);
    }

    private void checkFeedFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + mViewPager.getCurrentItem());
        if (mViewPager.getCurrentItem() == 0 && fragment != null && fragment instanceof FragmentFeed) {
        }
    }

    @Override
    public void onBackPressed() {

        if (mViewPager != null && mViewPager.getCurrentItem() > 0) {

            mViewPager.setCurrentItem(0);

        } else if (mViewPager != null) {
            if (backPressedOnce) {
                super.onBackPressed();
            } else {
                backPressedOnce = true;
                Toast.makeText(this,
                        getResources().getString(R.string.press_again),
                        Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }


    public ViewPager getViewPager() {
        return mViewPager;
    }

    SharedPrefUtils prefs;

    private void handleDeepLinkIntent() {
        Intent deepLinkIntent = null;
        Intent i = getIntent();
        String postData = null;
        if (i != null && i.getExtras() != null) {
            Bundle b = i.getExtras();
            String deepHomeUrl =  b.getString("web_url");

            postData = b.getString("post_data");

            if (deepHomeUrl!=null && deepHomeUrl.trim().length() > 0) {

                if(prefs!=null && prefs.getValue("USERID", "").trim().length()>0){
                    deepHomeUrl += (deepHomeUrl.contains("?") ? "&" : "?") + "uid=" + Uri.encode(prefs.getValue("USERID", "").trim());
                    if (prefs != null && prefs.getValue("MobileNumber", "").trim().length() > 0) {
                        deepHomeUrl += "&mobileNumber=" + Uri.encode(prefs.getValue("MobileNumber", "").trim());
                    }
                }

                b.putString("TITLE","Almevo");
                b.putString("LINKURL",deepHomeUrl);
                deepLinkIntent = new Intent(mContextActivity, ActivityWebView.class);
                deepLinkIntent.putExtras(b);
            } else {
                String referralId = b.getString("deep_home_url");

                if (referralId != null && referralId.trim().length() > 0) {
                    String app_id = b.getString("com.android.browser.application_id");


                    JSONObject data = new JSONObject();

                    try {
                        data.put(AnalyticsKeys.SOURCE, "Deeplink");
                        data.put(AnalyticsKeys.SUB_SOURCE, "Others");
                    } catch (Exception e) {
                    }

                    if (app_id != null && app_id.trim().length() > 0) {
                        new AccountController().trackReferral(mContextActivity, prefs, referralId, app_id);
                    } else {
                        DBConnectionHelper.updateNotificationRead(referralId);

                    }

                    String[] deeplinkSplited = referralId.split("\\?");
                    if(deeplinkSplited!=null && deeplinkSplited.length>0 && deeplinkSplited[0]!=null && !referralId.contains("?url=")){
                        referralId = deeplinkSplited[0];
                    }
                    deepLinkIntent = CommonUtils.resolveDeepLinkIntent(referralId, mContextActivity, false, false, false, prefs, data);
                }
            }
        }
        try {
            if (deepLinkIntent != null) {

                if (postData != null && postData.trim().length() > 0)
                    deepLinkIntent.putExtra("post_data", postData);

                if (i != null) {

                    String message = i.getStringExtra("MESSAGE");
                    if (message != null && message.trim().length() > 0) {
                        deepLinkIntent.putExtra("MESSAGE", message);
                    }
                }
                deepLinkIntent.putExtra("ISNOTIFICATION", intentBundle.getBoolean("ISNOTIFICATION"));
                startActivity(deepLinkIntent);
            }
        } catch (Exception e) {
        }
    }


    private HomeTabType getHomeTabs() {
        return HomeTabType.valueOf("homeTabs");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            handleNotificationIntent(intent.getExtras());
        }
    }

    private void handleNotificationIntent(Bundle bundle) {
        if (bundle != null) {
            boolean isFromNotification = bundle.getBoolean("isFromNotification", false);
            boolean isForSingleUser = bundle.getBoolean("IS_FOR_SINGLE_USER", false);
            String userId = bundle.getString("KEY_INTENT_TARGET_USER_ID", "");
            if (isFromNotification) {
                if (mViewPager != null) {
                    try {
                        mViewPager.setCurrentItem(2);

                        if (isForSingleUser) {
                            FragmentChatUserListing.openUserMessageThread(this, userId);
                            try {
                                ActivityChat4.sendEvent(mContextActivity, "Others", "Others", null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 112 || requestCode == 114||requestCode==113 || requestCode==111) && resultCode == Activity.RESULT_OK && data != null) {

            if (data != null && data.getExtras() != null && pagerAdapter != null && pagerAdapter.feedFragment != null) {
                if(requestCode==113 && data.getExtras().getBoolean("DELETED")){
                    pagerAdapter.feedFragment.scrollToTopAndRefresh();
                }else {
                    if (data.getExtras().containsKey("FOLLLOWSSTATE"))
                        pagerAdapter.feedFragment.setAdapterFlag(data.getExtras().getBoolean("FOLLLOWSSTATE"));
                    int commentSize = data.getExtras().getInt("COMMENTSCOUNT");
                    pagerAdapter.feedFragment.updateAdapterItem(commentSize);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.menu_labels_right, R.id.button_add_story, R.id.button_add_product})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_labels_right:
                JSONObject data = new JSONObject();

                try {
                    data.put(AnalyticsKeys.SOURCE, "Feed");
                    CommonUtils.trackEvent(mContextActivity, data, AnalyticsEvents.ADD_MENU_CLICKED);
                } catch (Exception e) {
                }
                break;
            case R.id.button_add_story:
                menuLabelsRight.close(false);
                Intent addStoryIntent = new Intent(mContextActivity, ActivityAddStory.class);
                addStoryIntent.putExtra(AnalyticsKeys.SUB_SOURCE, "Plus button");
                addStoryIntent.putExtra(AnalyticsKeys.SOURCE, "Feed");
                startActivity(addStoryIntent);

                break;

            case R.id.button_add_product:
                menuLabelsRight.close(false);
                switchActivity(ActivityAddProduct.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("KEY_REFFRER", "Feed");
                    }
                });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Apsalar.endSession();

        Apsalar.enableHeartbeat(false);
        Apsalar.unregisterApsalarReceiver();

    }

    /*********************
     * Setting App Tabs global config
     *******************/

    private void saveTabPreferences() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    String listingTabs = listingTabsConfig.get();
                    CommonUtils.ignoreMessage(listingTabs);
                    if (listingTabs != null && listingTabs.length() > 0) {
                        if (listingTabs.startsWith("PRODUCTS")) {
                            prefs.saveValue("IS_SHOPS_TAB_FIRST", false);
                        } else {
                            prefs.saveValue("IS_SHOPS_TAB_FIRST", true);
                        }
                    } else {
                        prefs.saveValue("IS_SHOPS_TAB_FIRST", true);
                    }

                    String startup_chat = pdpChatConfig.get();
                    CommonUtils.ignoreMessage(startup_chat);
                    if (startup_chat != null && startup_chat.length() > 0) {
                        if (startup_chat.startsWith("NORMAL")) {
                            prefs.saveValue("IS_CHAT_NORMAL", true);
                        } else {
                            prefs.saveValue("IS_CHAT_NORMAL", false);
                        }
                    } else {
                        prefs.saveValue("IS_CHAT_NORMAL", true);
                    }


                    String signupVersion = twoStepConfig.get();

                } catch (Exception e) {
                }

            }
        }).start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkLoginState();
        updateUnreadBadge();


    }


    private void checkLoginState() {
        if(isOnScreen){

            if(prefs !=null){
                isSeller = prefs.getValue("isSeller", false);
            }

            if ((!isSignedIn && prefs.getValue("SIGININ", false)) || (!hasSelectedInterest && prefs.getValue("SELECTED_INTEREST", false))) {
                switchActivity(ActivityHome.class, true);

            }
        }

    }

    private void updateUnreadBadge() {

        if(tabLayout!=null && mViewPager!=null && mViewPager.getChildCount()>2){


        chatTabView= tabLayout.getTabAt(2);


            if(chatTabView!=null){
                unreadCountView=(TextView) ButterKnife.findById(chatTabView, R.id.count_tv);


        List<DBModalCommunication> userListItemMasters = DBConnectionHelper
                .getAllUserHavingUnreadMessage();
        int finalCount=0;
        if (!AppUtils.isEmpty(userListItemMasters)) {
            finalCount = userListItemMasters.size();

        }
                if(isOnScreen && unreadCountView!=null) {
                    if (finalCount > 0) {

                        unreadCountView.setText(finalCount + "");
                        unreadCountView.setVisibility(View.VISIBLE);
                    } else {
                        unreadCountView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    private void fetchUnratedOrders() {
        if(CommonUtils.checkInternetAndNotify(mContextActivity)) {
            long lastAPICallTime = prefs.getValue("GETUNRATEORDERLASTTIME", 0l);
            Calendar calendar = Calendar.getInstance();
            // ask the server at most once every 30 minutes
            if (lastAPICallTime == 0l || (calendar.getTimeInMillis() - lastAPICallTime) > (1000l * 60l * 30l)) {


                if (!isOnProcess) {

                    ApiClient.getService(prefs).getUnratedOrder(prefs.getValue("USERID", "")).enqueue(new ApiCallback(mContextActivity, false, true, ApiConstants.GET_UNRATED_ORDER, "blocking") {


                        @Override
                        protected void onSuccessStatus200(Object genericResponseObject) {
                            handleOrderDetails((ModalGetOrderDetails) genericResponseObject);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            super.onFailure(call, t);
                            isOnProcess = false;
                        }

                        protected void handleOrderDetails(ModalGetOrderDetails responseModal) {
                            isOnProcess = false;
                            if (isOnScreen) {
                                prefs.saveValue("GETUNRATEORDERLASTTIME", Calendar.getInstance().getTimeInMillis());
                            }
                            if (isOnScreen && responseModal != null && responseModal.getOrder() != null && responseModal.getUserInfo() != null) {

                                openSellerReview(responseModal.getOrder(), responseModal.getUserInfo().getName());

                            }
                        }

                        @Override
                        protected void onSuccessStatus200Null() {
                            isOnProcess = false;
                        }

                        @Override
                        protected void onSuccessStatusNon200(int responseCode, String responseMessage) {
                            super.onSuccessStatusNon200(responseCode, responseMessage);
                            isOnProcess = false;

                        }
                    });
                }
            }
        }
    }

    private void openSellerReview(Order order,String sellerName) {
        Review review= new Review();
        if(order.getReview()!=null){
            review = order.getReview();
        }
        review.setOrderId(order.getId());
        if (order.getOrderPrice() != null && order.getOrderPrice().trim().length() > 0)
            review.setTotalPrice(order.getOrderPrice());
        else
            review.setTotalPrice(order.getTotalPrice());

        FeedProduct productInfo = new FeedProduct();
        if (order.getOrderProductDetails() != null) {
            productInfo.setName(order.getOrderProductDetails().getProductName());
            productInfo.setPrice(order.getOrderProductDetails().getProductPrice());
            productInfo.setImage(order.getOrderProductDetails().getProductImage());
        }
        review.setProductInfo(productInfo);

        Bundle args = new Bundle();
        if(sellerName!=null)
            args.putString("SELLERNAME",sellerName);
        args.putString("REVIEW", JsonUtils.getGson().toJson(review));
        args.putString(AnalyticsKeys.SOURCE,"Launch Pending");
        Intent reviewIntent = new Intent(mContextActivity,ActivitySellerReviewBlocking.class);
        reviewIntent.putExtras(args);
        startActivityForResult(reviewIntent,5);
    }
}

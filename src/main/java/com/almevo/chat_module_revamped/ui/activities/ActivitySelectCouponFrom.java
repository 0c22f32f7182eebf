/*
 * Lists the current user's coupons with status ACTIVE, page by page, and lets the user open one or
 * start creating a new one. viewInitialized sets up the adapter, spacing, scroll listener and
 * floating add button, then resetAndGetCoupons asks for page 0. Each successful page is added to
 * the adapter, advances pageNumber and, through switchVisiblity, picks one of four layouts. The
 * scroll listener and the request callbacks share isLoadMoreNeeded, which is cleared while a
 * request is pending and set again when another fetch may run, so scrolling does not start a
 * second request in the meantime. Results from child screens can reload the list and are passed on
 * to ActivityCouponDetail.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.almevo.R;
import com.almevo.chat_module_revamped.adapter.AdapterCouponList;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks.Task;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Coupon;
import com.almevo.datamodals.responsemodal.ResponseGetCouponList;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.decoration.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ActivitySelectCouponFrom extends BaseActivity implements BaseListAdapter.ItemClickListener<Coupon> {

    /**
     * True only after a callback has decided another fetch may run; the scroll listener reads it
     * and clears it before fetching.
     */
    public boolean isLoadMoreNeeded = false;
    /**
     * Page size sent with every request.
     */
    int COUNT = 10;
    private AdapterCouponList adapterCoupons;
    /**
     * List given to the adapter when it is built; it is cleared on each reset.
     */
    private ArrayList<Coupon> couponList = new ArrayList<Coupon>();
    /**
     * Zero-based index of the next page to request. It advances only after a 200 response, so a
     * page that failed is asked for again.
     */
    private int pageNumber = 0;

    // header views
    @Bind(R.id.tv_selected_message_count)
    TextView tvSelectedMessageCount;
    @Bind(R.id.iv_copy_text_messages)
    ImageView ivCopyTextMessages;
    @Bind(R.id.iv_fwd_messages)
    ImageView ivFwdMessages;
    @Bind(R.id.container_selected_message_tools)
    RelativeLayout containerSelectedMessageTools;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.container_tool_bar)
    RelativeLayout containerToolBar;

    // data views
    @Bind(R.id.recy_coupons)
    RecyclerView recyCoupons;
    @Bind(R.id.container_coupon_list)
    View containerCouponList;
    @Bind(R.id.container_never_added_coupon)
    View container_never_added_coupon;
    @Bind(R.id.empty_active_coupons)
    View empty_active_coupons;

    // Buttons
    @Bind(R.id.bli_add_coupon)
    ButtonLoadingIndicator bli_add_coupon;
    @Bind(R.id.loadmore_lyt)
    View bottomLoader;

    // Others
    private boolean isFromChat = false;
    /**
     * Layout states for switchVisiblity; ALL hides every container and is used before the first
     * response arrives.
     */
    private static final int ALL = 10;
    private static final int NEVER_ADDED = 11;
    private static final int ZERO_ACTIVE_COUPONS = 12;
    private static final int ACTIVE_COUPONS_AVIALABLE = 13;


    /**
     * Method initialize content-view (used while initializing activity)
     *
     * @return content-view id
     */
    @Override
    protected int contentViewId() {
        return R.layout.activity_list_coupons;
    }

    @Override
    protected void viewInitialized() {
        if (intentBundle != null) {
            isFromChat = intentBundle.getBoolean("INTENT_KEY_IS_FROM_CHAT", false);
        }

        tvTitle.setText("Coupons");

        // setting button text
        bli_add_coupon.setButtonText("+ ADD COUPON");

        // This activity is passed as the adapter's item-click listener, so taps on a coupon reach
        // onItemClick.
        adapterCoupons = new AdapterCouponList(mContextActivity, couponList, this, true);
        AppUtils.setupLinearLayout(mContextActivity, recyCoupons, adapterCoupons);
        // adding space decoration
        recyCoupons.addItemDecoration(new ItemSpacingDecoration(
                (int) AppUtils.dpToPixels(mContextActivity, 10)));


        // initially set initial container visiblity
        switchVisiblity(ALL);

        // scroll listener for loading next page
        setUpScrollListener();

        // setting listener on add-coupons button
        final FloatingActionMenu fb = (FloatingActionMenu) findViewById(R.id.button_add_coupons);

        // The floating menu's own button opens coupon creation directly, with false as the third
        // argument, unlike the inline button, which passes true.
        fb.setOnMenuButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                ActivityCreateCoupon.gotoCreateCouponScreen(ActivitySelectCouponFrom.this, isFromChat, false, ""); 
            }
        });

        // The first fetch runs last so the adapter already exists; otherwise the null checks in
        // the response handler would drop the page.
        resetAndGetCoupons();
    }

    /**
     * Starts over from page 0: empties the adapter's list and the field list, redraws the now
     * empty list, then fetches. Any exception is printed and dropped, so a failure can leave the
     * list empty with no request sent.
     */
    private void resetAndGetCoupons() {
        try {

            pageNumber = 0;

            // clear prev data
            if (adapterCoupons != null) {

                if (adapterCoupons.mDataList != null) {
                    adapterCoupons.mDataList.clear();
                }

                if (couponList != null) {
                    couponList.clear();
                }

                // Redrawing before the request stops the RecyclerView from showing rows whose data
                // was just cleared.
                adapterCoupons.notifyDataSetChanged();

            }

            getAllActiveCoupons();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only delegates; the list is not reloaded on resume, only through resetAndGetCoupons.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * ALL hides all three containers. NEVER_ADDED shows the first-use container.
     * ZERO_ACTIVE_COUPONS shows the list container with its empty message and hides the
     * RecyclerView. ACTIVE_COUPONS_AVIALABLE shows the list. Each state except ALL also sets the
     * title and records an analytics event whose source is Chat or Profile by isFromChat; any
     * other code changes nothing.
     */
    private void switchVisiblity(int visiblityOf) {

        switch (visiblityOf) {

            case ALL:

                container_never_added_coupon.setVisibility(View.GONE);
                containerCouponList.setVisibility(View.GONE);
                empty_active_coupons.setVisibility(View.GONE);

                tvTitle.setText("Coupons");

                break;
            case NEVER_ADDED:
                container_never_added_coupon.setVisibility(View.VISIBLE);
                containerCouponList.setVisibility(View.GONE);
                empty_active_coupons.setVisibility(View.GONE);

                tvTitle.setText("Coupons");

                AppUtils.runTask(new Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker
                                .forEvent(mContextActivity, AnalyticsEvents.ADD_COUPON_EDUCATION)
                                .put(AnalyticsKeys.LABEL, "Add Coupon Education")
                                .put(AnalyticsKeys.SOURCE, isFromChat ? "Chat" : "Profile")
                                .track();

                    }
                });

                break;
            case ZERO_ACTIVE_COUPONS:

                container_never_added_coupon.setVisibility(View.GONE);
                containerCouponList.setVisibility(View.VISIBLE);
                empty_active_coupons.setVisibility(View.VISIBLE);

                // The RecyclerView is hidden on its own because an earlier
                // ACTIVE_COUPONS_AVIALABLE call may have made it visible inside the same
                // container.
                recyCoupons.setVisibility(View.GONE);

                tvTitle.setText("Select Coupon");

                AppUtils.runTask(new Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker
                                .forEvent(mContextActivity, AnalyticsEvents.SELECT_COUPON)
                                .put(AnalyticsKeys.SOURCE, isFromChat ? "Chat" : "Profile")
                                .track();

                    }
                });

                break;
            case ACTIVE_COUPONS_AVIALABLE:

                container_never_added_coupon.setVisibility(View.GONE);

                containerCouponList.setVisibility(View.VISIBLE);
                recyCoupons.setVisibility(View.VISIBLE);

                empty_active_coupons.setVisibility(View.GONE);

                tvTitle.setText("Select Coupon");

                // Every successful page calls switchVisiblity again, so this event is recorded
                // once per loaded page while the list is shown.
                AppUtils.runTask(new Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker
                                .forEvent(mContextActivity, AnalyticsEvents.SELECT_COUPON)
                                .put(AnalyticsKeys.SOURCE, isFromChat ? "Chat" : "Profile")
                                .track();

                    }
                });

                break;
        }
    }

    /**
     * Asks for page pageNumber of COUNT coupons with status ACTIVE for the stored user id. The
     * bottom loader appears only for pages after the first, and the flag is cleared so scrolling
     * cannot start another fetch until a callback sets it again.
     */
    private void getAllActiveCoupons() {

        if (pageNumber > 0) switchVisibilityBottomLoader(true);

        isLoadMoreNeeded = false;

        final Call<ResponseGetCouponList> cal = ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).getSellerCoupons(
                SharedPrefUtils.getUserID(mContextActivity),
                "ACTIVE",
                pageNumber,
                COUNT);

        // The second argument is true only for page 0; the other arguments are fixed.
        cal.enqueue(new ApiCallback<ResponseGetCouponList>(mContextActivity, pageNumber == 0 ? true : false, true, ApiConstants.GET_COUPON_LIST, "async", true) {
            @Override
            protected void onSuccessStatus200(final ResponseGetCouponList response) {
                // Incremented first, so the next request asks for the following index: after pages
                // 0 and 1 succeed, pageNumber is 2.
                pageNumber++;

                isLoadMoreNeeded = false;


                // When response is null, pageNumber has still advanced, the bottom loader keeps
                // its state and isLoadMoreNeeded stays false.
                if (response != null) {
                    final Integer totalCoupons = response.getTotalCoupons();
                    // This local list shadows the field couponList and holds only the page just
                    // received.
                    final List<Coupon> couponList = response.getCoupons();

                    // add coupons to recyclerview if available
                    if (!AppUtils.isEmpty(couponList)) {
                        if (adapterCoupons != null)
                            adapterCoupons.addtoData(couponList);
                    }

                    // switch visiblity
                    if (totalCoupons == null || totalCoupons == 0) {
                        // A null or zero total picks NEVER_ADDED whatever the page held. Otherwise
                        // the adapter's count decides between the empty-list state and the list;
                        // for example, a total of 5 with an empty adapter gives
                        // ZERO_ACTIVE_COUPONS.
                        switchVisiblity(NEVER_ADDED);
                    } else {

                        // if there is no coupon in list
                        if (adapterCoupons == null || adapterCoupons.getItemCount() <= 0) {
                            switchVisiblity(ZERO_ACTIVE_COUPONS);
                        } else {

                            // either pagination or first go
                            if (adapterCoupons != null && adapterCoupons.getItemCount() > 0) {
                                switchVisiblity(ACTIVE_COUPONS_AVIALABLE);
                            }
                        }
                    }

                    // Another page is assumed whenever this one was non-empty, so loading stops
                    // only after an empty page: with exactly 10 coupons, page 1 is fetched, comes
                    // back empty and ends paging.
                    if (AppUtils.isEmpty(couponList)) {
                        isLoadMoreNeeded = false;
                    } else {
                        isLoadMoreNeeded = true;
                    }

                    switchVisibilityBottomLoader(false);
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                // Only the first page resets the layout to ALL; on later pages the list already
                // shown stays.
                if (pageNumber == 0) {
                    switchVisiblity(ALL); // got empty response
                }

                switchVisibilityBottomLoader(false);
                // Setting the flag lets the next scroll to the end request the same page again,
                // since pageNumber did not advance.
                isLoadMoreNeeded = true;
            }

            @Override
            public void onFailure(Call<ResponseGetCouponList> call, Throwable t) {
                super.onFailure(call, t);

                // Failures reuse the empty-response handling: the layout resets on page 0, the
                // loader is hidden and a retry is allowed.
                onSuccessStatus200Null();
                isLoadMoreNeeded = true;
            }

            @Override
            protected void onSuccessStatusNon200(int code, String msg) {
                // Non-200 statuses keep the current layout and pageNumber, hide the loader and let
                // the same page be retried on scroll.
                super.onSuccessStatusNon200(code, msg);

                switchVisibilityBottomLoader(false);
                isLoadMoreNeeded = true;
            }
        });
    }

    /**
     * All three ids come to this one handler, which tells them apart by view id; the two add
     * buttons differ only in the third argument to gotoCreateCouponScreen.
     */
    @OnClick({R.id.button_add_coupons, R.id.bli_add_coupon, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bli_add_coupon:
                ActivityCreateCoupon.gotoCreateCouponScreen(this, isFromChat, true, "");
                break;
            case R.id.button_add_coupons:
                ActivityCreateCoupon.gotoCreateCouponScreen(this, isFromChat, false, "");
                break;
        }
    }

    /**
     * Callback for select coupon.
     *
     * @param item     the item
     * @param position the position
     */
    @Override
    public void onItemClick(Coupon item, int position) {
        // Opens the detail screen for the tapped coupon's id; the source text is Chat when the
        // list was opened from chat and empty otherwise.
        if (item != null) {
            ActivityCouponDetail.gotoCouponDetail(this, item.getId(), false, isFromChat, isFromChat ? "Chat" : "");
        }
    }

    /**
     * The Activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {
        // Nothing below runs unless the inherited isOnScreen is true, so results that arrive then
        // are dropped, reload included.
        super.onActivityResult(requestCode, resultCode, data);

        // if only this module is visible
        if (isOnScreen) {

            // refresh list
            if (data == null && resultCode == RESULT_OK && requestCode == 55) {
                // Only an OK result with request code 55 and null data reloads from page 0. The
                // result is still passed on afterwards.
                resetAndGetCoupons();
            }

            ActivityCouponDetail.activityResultOnCouponSelection(this, requestCode, resultCode, data, isFromChat);
        }
    }

    /**
     * Asks for the next page once the last item is fully visible. With 10 items, last fully
     * visible position 9 gives loaded 10, and 10 <= 10 fires. The flag is cleared before the call,
     * so later scroll events before the response do nothing. Any exception, such as a layout
     * manager of another type, is swallowed.
     */
    void setUpScrollListener() {

        recyCoupons.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView,
                                   final int dx,
                                   final int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {
                    LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int total = l.getItemCount();
                    int loaded = l.findLastCompletelyVisibleItemPosition() + 1;

                    if (isLoadMoreNeeded) {
                        if (total <= loaded) {
                            isLoadMoreNeeded = false;
                            getAllActiveCoupons();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so the loader row takes no space below the list while hidden.
     */
    void switchVisibilityBottomLoader(boolean show) {
        if (show) {
            bottomLoader.setVisibility(View.VISIBLE);
        } else {
            bottomLoader.setVisibility(View.GONE);
        }
    }


}

/*
 * Lists a seller's coupons page by page in a RecyclerView, in the mode taken from the "MODE"
 * argument. initViewHere sets the texts and add button for the mode, builds the adapter and scroll
 * listener, and requests the first page. loadCoupons asks the API for pages of 10, showing the
 * full-screen loader for page 0 and the load-more row afterwards; each non-empty reply is appended
 * to the adapter and advances page. isOnProcess blocks overlapping requests, hasMore stops paging
 * after an empty or null reply, and the callbacks touch views only while isOnScreen is true.
 */
package com.almevo.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.almevo.R;
import com.almevo.chat_module_revamped.adapter.AdapterCouponList;
import com.almevo.chat_module_revamped.ui.activities.ActivityCouponDetail;
import com.almevo.chat_module_revamped.ui.activities.ActivityCreateCoupon;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Coupon;
import com.almevo.datamodals.responsemodal.ResponseGetCouponList;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.ui.activites.ActivityManageCoupons;
import com.almevo.ui.custom_views.decoration.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FragmentCoupon extends BaseFragment implements BaseListAdapter.ItemClickListener {
    @Bind(R.id.recy_coupons)
    RecyclerView recyCoupons;
    @Bind(R.id.empty_active_coupons)
    TextView emptyActiveCoupons;
    @Bind(R.id.button_add_coupons)
    FloatingActionButton buttonAddCoupons;
    @Bind(R.id.container_coupon_list)
    RelativeLayout containerCouponList;

    /**
     * Cleared when a reply has no coupons or no body. Once false, scrolling never requests another
     * page.
     */
    public boolean hasMore = true;
    @Bind(R.id.fullscreenloader)
    RelativeLayout fullscreenloader;
    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;
    /**
     * Sent to the API as the list filter and compared with "ACTIVE" in the reply handler; stays
     * null when no arguments were given.
     */
    String mode;
    private AdapterCouponList adapter;
    private ArrayList<Coupon> coupons = new ArrayList<>();
    /**
     * Zero-based index of the next page to request. It grows by one only after a page that
     * contained coupons.
     */
    private int page = 0;

    @Override
    public void onItemClick(Object data, int pos) {
        openCouponDetail((Coupon) data, pos);
    }

    @Override
    protected void initViewHere(View view) {
        loadmoreLyt.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mode = arguments.getString("MODE");
        }
        // Only INACTIVE hides the add button and uses the expired-coupons text. Any other or
        // missing mode takes the active path and also logs a coupons screen event with source
        // Profile.
        if (mode != null && mode.equals("INACTIVE")) {
            buttonAddCoupons.setVisibility(View.GONE);
            emptyActiveCoupons.setText("When coupons expire, \nyou will see them here.");
        } else {
            AppUtils.runTask(new ActionCallbacks.Task() {
                @Override
                public void runIt() {
                    AnalyticsTracker.forEvent(contextActivity, AnalyticsEvents.COUPONS_SCREEN).put(AnalyticsKeys.SOURCE, "Profile").track();
                }
            });
            buttonAddCoupons.setVisibility(View.VISIBLE);
            emptyActiveCoupons.setText("You don\u2019t have any active" +
                    " coupons \nat the moment. Go ahead and create one.");
        }
        // The adapter is built on the fragment's coupons list, which the empty check in the reply
        // handler also reads.
        adapter = new AdapterCouponList(contextActivity, coupons, this, true);
        AppUtils.setupLinearLayout(contextActivity, recyCoupons, adapter);
        // Adds 10 dp of spacing between items, converted to pixels for the current screen.
        recyCoupons.addItemDecoration(new ItemSpacingDecoration((int) AppUtils.dpToPixels(contextActivity, 10)));
        setupScrollListener();
        // The first request runs with page 0, so it shows the full-screen loader.
        loadCoupons();
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_coupon;
    }

    @OnClick(R.id.button_add_coupons)
    public void onClick() {
        ActivityCreateCoupon.gotoCreateCouponScreen(contextActivity, false, false, "");
    }

    public void openCouponDetail(Coupon coupon, int pos) {
        // A null coupon is ignored. Otherwise the detail screen opens by coupon id with the source
        // label Coupons.
        if (coupon != null) {
            ActivityCouponDetail.gotoCouponDetail(contextActivity, coupon.getId(), false, false, "Coupons");
        }
    }


    void setupScrollListener() {
        recyCoupons.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any error here, such as a layout manager that is not linear, is swallowed so
                // that scrolling continues.
                try {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    int totalItemCount = layoutManager.getItemCount();
                    // Holds the last completely visible position. With 10 items loaded and
                    // position 9 fully shown, 10 <= 9 + 1, so the next page is requested.
                    int firstVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // load the next page once the end of the list comes into view
                    if (hasMore && !isOnProcess && totalItemCount <= (firstVisibleItemPosition + 1)) {
                        loadCoupons();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private void loadCoupons() {
        // Set before the request so the scroll listener cannot start a second one. Each overridden
        // callback below clears it again.
        isOnProcess = true;
        if (page > 0) {
            loadmoreLyt.setVisibility(View.VISIBLE);
        } else {
            fullscreenloader.setVisibility(View.VISIBLE);
        }
        // Requests up to 10 coupons of the current mode for the stored user at the current page
        // index. The second ApiCallback argument is true only for page 0.
        ApiClient.getService(SharedPrefUtils.getInstance(contextActivity)).getSellerCoupons(SharedPrefUtils.getUserID(contextActivity), mode, page, 10)
                .enqueue(new ApiCallback(contextActivity, page == 0 ? true : false, true, ApiConstants.GET_COUPONS, "async") {

                    @Override
                    protected void onSuccessStatus200(Object object) {
                        isOnProcess = false;
                        handleCoupons((ResponseGetCouponList) object);
                    }

                    protected void handleCoupons(ResponseGetCouponList response) {
                        // Nothing happens once the fragment is off screen, so page and hasMore
                        // also stay unchanged then.
                        if (isOnScreen) {
                            if (response != null) {
                                loadmoreLyt.setVisibility(View.GONE);
                                List<Coupon> coupons = response.getCoupons();
                                if (!AppUtils.isListEmpty(coupons)) {
                                    // A non-empty page hides the empty text and shows the list.
                                    // The add button stays visible for ACTIVE (state 12) and is
                                    // hidden for any other mode (state 13).
                                    if (mode.equals("ACTIVE")) {
                                        updateEmptyState(12);
                                    } else {
                                        updateEmptyState(13);
                                    }
                                    if (adapter != null) {
                                        adapter.addtoData(coupons);
                                    }
                                    // Advanced only after coupons arrive, so an empty reply leaves
                                    // page unchanged.
                                    page++;
                                } else {
                                    // The empty state is shown only when the fragment's own list
                                    // is also empty. An empty later page therefore keeps the
                                    // coupons already on screen.
                                    if (AppUtils.isListEmpty(FragmentCoupon.this.coupons)) {
                                        if (mode.equals("ACTIVE")) {
                                            updateEmptyState(11);
                                        } else {
                                            updateEmptyState(10);
                                        }
                                    }
                                }
                                // An empty page ends paging: with 0 coupons returned, hasMore
                                // becomes false and onScrolled stops calling loadCoupons.
                                if (AppUtils.isListEmpty(coupons)) {
                                    hasMore = false;
                                }
                            } else {
                                hasMore = false;
                            }
                        }
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        isOnProcess = false;
                        if (isOnScreen) {
                            fullscreenloader.setVisibility(View.GONE);
                            loadmoreLyt.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int statusCode, String message) {
                        // Only isOnProcess is cleared here, so another request can start; the
                        // loaders are not hidden in this method.
                        super.onSuccessStatusNon200(statusCode, message);
                        isOnProcess = false;
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        isOnProcess = false;
                        if (isOnScreen) {
                            fullscreenloader.setVisibility(View.GONE);
                            loadmoreLyt.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Hides the full-screen loader, then applies one of four layouts. Any other value only hides
     * the loader.
     */
    private void updateEmptyState(int state) {
        fullscreenloader.setVisibility(View.GONE);
        switch (state) {
            // 11: no active coupons, so the empty text invites creating one and the add button is
            // shown.
            case 11:
                emptyActiveCoupons.setText("You don\u2019t have any active coupons" +
                        " \nat the moment. Go ahead and create one.");
                emptyActiveCoupons.setVisibility(View.VISIBLE);
                recyCoupons.setVisibility(View.GONE);
                buttonAddCoupons.setVisibility(View.VISIBLE);
                break;
            // 13: coupons loaded in a non-active mode, so the list is shown without the add
            // button.
            case 13:
                emptyActiveCoupons.setVisibility(View.GONE);
                recyCoupons.setVisibility(View.VISIBLE);
                buttonAddCoupons.setVisibility(View.GONE);
                break;
            // 12: active coupons loaded, so the list and the add button are both shown.
            case 12:
                emptyActiveCoupons.setVisibility(View.GONE);
                recyCoupons.setVisibility(View.VISIBLE);
                buttonAddCoupons.setVisibility(View.VISIBLE);
                break;
            // 10: no coupons in a non-active mode, so the expired-coupons text is shown and the
            // add button is hidden.
            case 10:
                emptyActiveCoupons.setText("When coupons expire, \nyou will see them here.");
                recyCoupons.setVisibility(View.GONE);
                emptyActiveCoupons.setVisibility(View.VISIBLE);
                buttonAddCoupons.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request code 55 returns RESULT_OK, this opens ActivityManageCoupons and finishes
        // the current activity, so the new screen replaces it instead of stacking on top.
        if (getActivity() != null && requestCode == 55 && resultCode == getActivity().RESULT_OK) {
            startActivity(new Intent(contextActivity, ActivityManageCoupons.class));
            getActivity().finish();
        }
    }
}

/*
 * Lists the signed-in user's products awaiting moderation in a two-column grid, paged twenty per
 * request. viewInitialized sets the title and the count subtitle from the intent bundle, loads
 * page zero, and installs a scroll listener that asks for the next page near the end of the grid.
 * Responses are appended to products and pushed into one AllProductsAdapter. A response that
 * arrives while firstPage is still true also shows the server's total in textHeader. pageNumber,
 * firstPage, hasMoreItems and the inherited isOnProcess flag tie the listener to the callback, so
 * only one request runs at a time.
 */
package com.almevo.ui.activites.profile;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.profile.AllProductsAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.responsemodal.GetProfileModeration;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.ui.custom_views.RotatingDotView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ActivityProfileModeration extends BaseActivity {

    SharedPrefUtils sharedPrefs;
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.text_header)
    TextView textHeader;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;
    /**
     * While true, each response resets products and rewrites textHeader; it turns false on the
     * first non-empty page.
     */
    public boolean firstPage = true;
    @Bind(R.id.message_sub_title)
    TextView messageSubTitle;
    /**
     * pageNumber is the zero-based page sent to the API; the other three only hold values for the
     * scroll check.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount, pageNumber = 0;
    List<Product> products = new ArrayList<>();
    @Bind(R.id.progressBar)
    RotatingDotView progressBar;
    AllProductsAdapter adapter;
    GridLayoutManager layoutManager;
    @Bind(R.id.lyt_header)
    LinearLayout lyt_header;
    /**
     * Cleared by any short page, ending further scroll-triggered loads.
     */
    private boolean hasMoreItems = true;

    @Override
    protected int contentViewId() {
        return R.layout.activity_profile_moderation;
    }

    @Override
    protected void viewInitialized() {
        loadmoreLyt.setVisibility(View.GONE);
        // Both header views start hidden. textHeader is shown only once a first-page response
        // arrives, while lyt_header stays hidden throughout.
        lyt_header.setVisibility(View.GONE);
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.general_backbutton);
        setSupportActionBar(toolbar);
        textHeader.setVisibility(View.GONE);
        messageTitle.setText(getResources().getString(R.string.under_moderation));
        int totalProducts = 0;
        if (intentBundle != null) totalProducts = intentBundle.getInt("TOTAL_COUNT");
        messageSubTitle.setVisibility(View.VISIBLE);
        // The subtitle is hidden when the count is unknown (-1). With no bundle the count stays 0
        // and the subtitle is shown.
        if (totalProducts == -1)
            messageSubTitle.setVisibility(View.GONE);
        // The label is set whether or not the subtitle is visible, so the visibility choice above
        // does not affect the text.
        messageSubTitle.setText(CommonUtils.formatCountLabel(3, totalProducts));

        layoutManager = new GridLayoutManager(mContextActivity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_8), false, true));
        recyclerView.setNestedScrollingEnabled(true);
        loadProducts();
        // Loads the next page once the end of the grid is reached
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) {
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findLastVisibleItemPosition();
                    // The sum of child count and last visible position is compared with the item
                    // count. Four children, last position 17 and 20 items give 21 >= 20, which
                    // requests the next page if more may exist and nothing is pending.
                    if (firstVisibleItem + visibleItemCount >= totalItemCount && hasMoreItems && !isOnProcess) {
                        loadProducts();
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

    /**
     * Receives the debounced clicks that the binder attaches to the title, the header and the
     * grid; no id has its own case, so each click returns at once.
     */
    @OnClick({R.id.message_title, R.id.text_header, R.id.recyclerView})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
        }
    }

    private void loadProducts() {
        // Skips the call when offline or while a request is pending; the flag is raised before
        // enqueue so that repeated scroll events cannot load the same page twice.
        if (CommonUtils.checkInternetAndNotify(mContextActivity) && !isOnProcess) {
            isOnProcess = true;
            if (pageNumber > 0)
                loadmoreLyt.setVisibility(View.VISIBLE);
            else
                loadmoreLyt.setVisibility(View.GONE);
            // The user id comes from the stored USERID, not from the intent, so this lists the
            // signed-in user's own pending products.
            Call<GetProfileModeration> call = ApiClient.getService(sharedPrefs).getPendingProducts(sharedPrefs.getValue("USERID", ""), pageNumber, 20);
            call.enqueue(new ApiCallback(mContextActivity, pageNumber == 0, true, ApiConstants.GET_PROFILE_MODERATION, "blocking") {
                @Override
                protected void onSuccessStatus200(Object body) {
                    handleModeration((GetProfileModeration) body);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    // Releases the flag whatever the screen state, so a later scroll can retry.
                    isOnProcess = false;
                    if (isOnScreen)
                        loadmoreLyt.setVisibility(View.GONE);
                }

                protected void handleModeration(GetProfileModeration getProfileModeration) {
                    // The flag is dropped before any check; the body is then ignored if the screen
                    // is gone or the pending list is null.
                    isOnProcess = false;
                    if (isOnScreen && getProfileModeration != null && getProfileModeration.getPendingProducts() != null) {
                        loadmoreLyt.setVisibility(View.GONE);
                        if (getProfileModeration.getPendingProducts() != null) {
                            if (firstPage) {
                                products = new ArrayList<>();
                                textHeader.setVisibility(View.VISIBLE);
                                lyt_header.setVisibility(View.GONE);
                                // Shows the server's total: for example, 37 gives "37 Products".
                                // It is rewritten on every response that arrives while firstPage
                                // is still true.
                                textHeader.setText(getProfileModeration.getTotalProducts() + " Products");
                            }
                            if (getProfileModeration.getPendingProducts().size() > 0)
                                firstPage = false;
                            // Paging stops on any page with fewer than 10 items. Asking for 20 and
                            // getting 8 sets hasMoreItems false, and so does an empty page.
                            if (getProfileModeration.getPendingProducts().size() < 10)
                                hasMoreItems = false;
                            // The page index advances only when items came back, so an empty reply
                            // is not skipped past.
                            if (getProfileModeration.getPendingProducts().size() > 0)
                                pageNumber = pageNumber + 1;
                            products.addAll(getProfileModeration.getPendingProducts());
                            updateAdapter();
                        }
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    // Releases the request flag and hides the footer only while the screen is
                    // shown.
                    if (isOnScreen) {
                        isOnProcess = false;
                        loadmoreLyt.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    // Besides the base handling, shows the status code and message to the user if
                    // the screen is still shown.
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

    private void updateAdapter() {
        if (adapter == null) {
            // Created on the first data, with true as its second argument and the current
            // isOnScreen; afterwards only the list is handed over again.
            adapter = new AllProductsAdapter(ActivityProfileModeration.this, true, isOnScreen, "Profile Moderation");
            adapter.setProducts(products);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setProducts(products);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back icon arrives as android.R.id.home and finishes the screen before the
        // superclass sees the item.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}

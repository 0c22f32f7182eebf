/*
 * Shows one user's liked products in a two-column grid, fetched from the favourites API twenty at
 * a time. viewInitialized reads the user id, name and like count from the intent bundle and fills
 * the title, subtitle and empty-state text. It then requests page zero and installs a scroll
 * listener that requests each further page. Each response is appended to products and pushed into
 * a single ProfileLikesAdapter, which is created on the first page. pageNumber, firstPage,
 * hasMoreItems and the inherited isOnProcess flag are shared by the scroll listener and the
 * callback, and keep at most one request in flight.
 */
package com.almevo.ui.activites.profile;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.profile.ProfileLikesAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.responsemodal.GetFavProducts;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ActivityProfileLikes extends BaseActivity {

    SharedPrefUtils sharedPrefs;
    @Bind(R.id.message_title)
    TextView messageTitle;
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
    /**
     * Stays true until a non-empty page arrives; while it is true, each response replaces products
     * with a fresh list instead of appending to it.
     */
    public boolean firstPage = true;
    @Bind(R.id.message_sub_title)
    TextView messageSubTitle;
    /**
     * The first three are scratch values for the scroll check; pageNumber is the zero-based page
     * sent to the API and advances only after a non-empty page.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount, pageNumber = 0;
    List<Product> products = new ArrayList<>();
    ProfileLikesAdapter adapter;
    GridLayoutManager layoutManager;
    boolean isOwnProfile;
    /**
     * Replaced from the bundle, then compared with the stored USERID to decide isOwnProfile and
     * the empty-state text.
     */
    String userId = "";
    /**
     * Cleared once the server returns an empty page, after which scrolling no longer requests
     * more.
     */
    private boolean hasMoreItems = true;
    String userName = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_profile_likes;
    }

    @Override
    protected void viewInitialized() {
        loadmoreLyt.setVisibility(View.GONE);
        // Default used when no bundle is passed; only -1 hides the subtitle below, so 0 still gets
        // a visible label.
        int likeCount = 0;
        if (intentBundle != null) {
            userId = intentBundle.getString("USERID");
            likeCount = intentBundle.getInt("TOTAL_COUNT");
            userName = intentBundle.getString("USERNAME");
        }
        // A null or blank name falls back to the generic title; for example "  " trims to length
        // 0.
        if (userName != null && userName.trim().length() > 0)
            messageTitle.setText("Liked by " + userName);
        else
            messageTitle.setText("Liked Products");
        messageSubTitle.setVisibility(View.VISIBLE);
        messageSubTitle.setText(CommonUtils.formatCountLabel(3, likeCount));
        if (likeCount == -1) messageSubTitle.setVisibility(View.GONE);

        // sharedPrefs must be set before updateEmptyMessage and the ownership check, because both
        // read the stored USERID.
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        updateEmptyMessage();
        // isOwnProfile is fixed here, before loadProducts, because the adapter reads it once, when
        // it is created on the first response.
        if (sharedPrefs.getValue("USERID", "").equals(userId))
            isOwnProfile = true;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.general_backbutton);
        setSupportActionBar(toolbar);
        layoutManager = new GridLayoutManager(mContextActivity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_8), false, true));
        loadProducts();
        // Loads the next page once the end of the grid is reached
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) {
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findLastVisibleItemPosition();
                    // Adds the number of attached child views to the last visible position and
                    // compares the sum with the item count. With 6 children, last visible position
                    // 15 and 20 items, 6 + 15 = 21 >= 20, so the next page is requested unless
                    // paging has ended or a request is already running.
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

    private void loadProducts() {
        // The connectivity check, which notifies the user when offline, runs first. isOnProcess is
        // raised before enqueue so that a scroll during the call cannot start a second request.
        if (CommonUtils.checkInternetAndNotify(mContextActivity) && !isOnProcess) {
            isOnProcess = true;
            // Asks for page pageNumber with a page size of 20 for the user taken from the bundle.
            Call<GetFavProducts> call = ApiClient.getService(sharedPrefs).getFavorites(userId, pageNumber, 20);
            // The load-more footer is shown only for pages after the first; whether this is page
            // zero is also passed to ApiCallback below.
            if (pageNumber > 0)
                loadmoreLyt.setVisibility(View.VISIBLE);
            else
                loadmoreLyt.setVisibility(View.GONE);
            call.enqueue(new ApiCallback(mContextActivity, pageNumber == 0, true, ApiConstants.GET_FAV_PRODUCTS, "blocking") {
                @Override
                protected void onSuccessStatus200(Object body) {
                    handleProducts((GetFavProducts) body);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // Clears isOnProcess even when the screen is gone, so a later scroll can
                    // retry; the footer is touched only while the screen is shown.
                    super.onFailure(call, t);
                    isOnProcess = false;
                    if (isOnScreen)
                        loadmoreLyt.setVisibility(View.GONE);
                }

                protected void handleProducts(GetFavProducts favProducts) {
                    // The flag is cleared before any check; the body is used only if the screen is
                    // still shown and the product list is non-null.
                    isOnProcess = false;
                    if (isOnScreen && favProducts != null && favProducts.getShowProductsdto() != null) {
                        loadmoreLyt.setVisibility(View.GONE);
                        if (favProducts.getShowProductsdto() != null) {
                            // Example: an empty first page leaves firstPage true, pageNumber 0 and
                            // hasMoreItems false, so the grid stays empty and lytEmpty is shown.
                            if (firstPage)
                                products = new ArrayList<>();
                            if (favProducts.getShowProductsdto().size() > 0)
                                firstPage = false;
                            if (favProducts.getShowProductsdto().size() == 0)
                                hasMoreItems = false;
                            // pageNumber moves on only after items arrive, so the next request
                            // asks for the following page.
                            if (favProducts.getShowProductsdto().size() > 0)
                                pageNumber = pageNumber + 1;
                            products.addAll(favProducts.getShowProductsdto());
                            // products may be a new list after the first-page reset; updateAdapter
                            // hands whichever list is current to the adapter.
                            updateAdapter();
                            if (isOnScreen) {
                                if (products != null && products.size() > 0) {
                                    lytEmpty.setVisibility(View.GONE);
                                } else
                                    lytEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    // Resets isOnProcess and hides the footer only while the screen is shown;
                    // otherwise the flag stays set.
                    if (isOnScreen) {
                        isOnProcess = false;
                        loadmoreLyt.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    // After the base handling, hides the footer, releases the request flag and
                    // shows the server's message with its status code, but only while the screen
                    // is shown.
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
        // The adapter is created once, on the first successful page, with isOwnProfile and
        // isOnScreen as they are at that moment; later pages only hand it the updated list.
        if (adapter == null) {
            adapter = new ProfileLikesAdapter(ActivityProfileLikes.this, isOwnProfile, isOnScreen, "Profile Likes", "Profile");
            adapter.setProducts(products);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setProducts(products);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists only after a successful page, so refreshLikes is skipped when the
        // user returns before any data has arrived.
        if (adapter != null)
            this.adapter.refreshLikes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back icon arrives as android.R.id.home and closes the screen; the item is
        // still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    private void updateEmptyMessage() {
        // The owner gets a prompt to like products; any other user gets a neutral message.
        if (userId.equals(sharedPrefs.getValue("USERID", "")))
            emptyTv.setText("Hit the Heart to collect your\nfavourite products here");
        else
            emptyTv.setText("No likes yet. This one is hard to please");
    }
}

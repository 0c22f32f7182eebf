/*
 * Shows one seller's coupons in a single-column list that loads page by page from the server as
 * the user scrolls. viewInitialized reads the seller id and name from the intent bundle, sets the
 * titles and empty text, builds the adapter and then starts the first loadCoupons request. A
 * scroll listener calls loadCoupons again whenever the end of the list comes into view. Each
 * response is appended both to the adapter and to the coupons list. pageNumber, hasMore and
 * isFirstPage track paging, and the isOnProcess flag keeps requests from overlapping.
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
import com.almevo.chat_module_revamped.adapter.AdapterCouponList;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Coupon;
import com.almevo.datamodals.responsemodal.ResponseGetCouponList;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.ui.custom_views.decoration.ItemSpacingDecoration;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class ActivitySellerCoupons extends BaseActivity implements BaseListAdapter.ItemClickListener {

    SharedPrefUtils sharedPrefUtils;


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
    @Bind(R.id.message_sub_title)
    TextView messageSubTitle;

    GridLayoutManager layoutManager;
    AdapterCouponList adapter;
    /**
     * These scroll measurements are refreshed on each downward scroll; despite its name,
     * firstVisibleItem holds the last visible position.
     */
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    /**
     * Stays true until a page with at least one coupon arrives; while it is true, the next result
     * replaces the coupons list instead of adding to it.
     */
    public boolean isFirstPage = true;
    /**
     * Zero-based page index sent with each request; it advances only after a non-empty page, so an
     * empty reply is asked for again at the same index.
     */
    int pageNumber = 0;
    ArrayList<Coupon> coupons = new ArrayList<>();
    String userId = "";
    /**
     * True when the viewed seller id equals the USERID stored in shared preferences.
     */
    boolean isMyCoupons;
    /**
     * Turned off by an empty page or a null response; once it is false, the scroll listener stops
     * requesting pages.
     */
    private boolean hasMore = true;
    String userName = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_profile_seller_coupons;
    }

    @Override
    protected void viewInitialized() {

        loadmoreLyt.setVisibility(View.GONE);
        if (intentBundle != null) {
            userId = intentBundle.getString("USERID");
            userName = intentBundle.getString("USERNAME");
        }

        if (userName != null && userName.trim()
                .length() > 0) {
            messageTitle.setText(userName);

        }
        messageSubTitle.setVisibility(View.VISIBLE);
        messageSubTitle.setText("Available Coupons");

        // Must be set before updateEmptyText and the USERID comparison below, since both read it.
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        updateEmptyText();

        if (sharedPrefUtils.getValue("USERID", "")
                .equals(userId)) {
            isMyCoupons = true;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.general_backbutton);
        setSupportActionBar(toolbar);


        layoutManager = new GridLayoutManager(mContextActivity, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemSpacingDecoration((int) (AppUtils.dpToPixels(mContextActivity, 10))));

        // The adapter is created before the first request, so the success callback finds it
        // non-null and can append to it.
        setupAdapter();
        loadCoupons();

        // loads the next page once the list is scrolled to its end
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. Example: with 20 items loaded, 5 on screen
                // and last visible position 15, the sum 5 + 15 = 20 reaches the item count and
                // loads the next page if hasMore is true and no request is running.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();

                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount && hasMore) {
                        if (!isOnProcess) {
                            loadCoupons();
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


    private void loadCoupons() {
        // Does nothing when there is no connection or a request is already in flight; isOnProcess
        // is set here and cleared in each of the four callbacks below.
        if (CommonUtils.checkInternetAndNotify(mContextActivity) && !isOnProcess) {
            isOnProcess = true;
            Call<ResponseGetCouponList> call = ApiClient.getService(sharedPrefUtils).getPublicSellerCoupons(this.userId, "desc", "android", 44, pageNumber, 20);
            // The load-more footer appears only for later pages; for the first request, pageNumber
            // == 0 passes true as ApiCallback's second argument instead.
            if (pageNumber > 0) {
                loadmoreLyt.setVisibility(View.VISIBLE);
            } else {
                loadmoreLyt.setVisibility(View.GONE);
            }
            call.enqueue(new ApiCallback(mContextActivity, pageNumber == 0, true, ApiConstants.SELLER_COUPONS, "blocking") {
                @Override
                protected void onSuccessStatus200(Object response) {
                    onCouponsLoaded((ResponseGetCouponList) response);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    isOnProcess = false;
                    if (isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                    }

                }

                protected void onCouponsLoaded(ResponseGetCouponList responseCoupons) {
                    isOnProcess = false;
                    // If the activity is off screen, or the response or its list is null, control
                    // goes to the else branch, which also sets hasMore to false and stops further
                    // paging.
                    if (isOnScreen && responseCoupons != null && responseCoupons.getCoupons() != null) {
                        loadmoreLyt.setVisibility(View.GONE);
                        if (responseCoupons.getCoupons() != null) {

                            if (isFirstPage) {
                                coupons = new ArrayList<>();
                            }

                            // Example: a first page of 20 coupons clears isFirstPage and raises
                            // pageNumber from 0 to 1; a later page of 0 coupons leaves pageNumber
                            // unchanged and sets hasMore to false.
                            if (responseCoupons.getCoupons().size() > 0) {
                                isFirstPage = false;
                            }
                            if (responseCoupons.getCoupons()
                                    .size() == 0) {
                                hasMore = false;
                            }

                            if (responseCoupons.getCoupons()
                                    .size() > 0) {
                                pageNumber++;
                            }

                            if (adapter != null) {
                                // New items go to the adapter through addtoData and separately
                                // into coupons, and the coupons list decides below whether the
                                // empty layout is shown.
                                adapter.addtoData(responseCoupons.getCoupons());
                            }
                            coupons.addAll(responseCoupons.getCoupons());

                            if (isOnScreen) {
                                if (coupons != null && coupons.size() > 0) {
                                    lytEmpty.setVisibility(View.GONE);
                                } else {
                                    lytEmpty.setVisibility(View.VISIBLE);
                                }
                            }


                        }
                    } else {
                        hasMore = false;
                        if (isOnScreen) {
                            loadmoreLyt.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {

                    // The in-flight flag is cleared whether or not the activity is on screen.
                    isOnProcess = false;
                    if (isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int status, String messages) {
                    super.onSuccessStatusNon200(status, messages);
                    // Non-200 replies also hide the footer, and the server message is shown only
                    // while the activity is on screen.
                    isOnProcess = false;
                    if (isOnScreen) {
                        loadmoreLyt.setVisibility(View.GONE);
                        CommonUtils.showMessage(status, messages, mContextActivity);
                    }
                }
            });
        }

    }

    private void setupAdapter() {
        // Builds the adapter only once, over the coupons list held at that moment.
        if (adapter == null) {
            adapter = new AdapterCouponList(mContextActivity, coupons, this, false);
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public void onItemClick(Object object, int position) {
        onCouponSelected((Coupon) object, position);
    }

    public void onCouponSelected(Coupon coupon, int position) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes the activity; the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }


    private void updateEmptyText() {

        // Picks the empty-list message by whether the viewed user id matches the USERID stored in
        // shared preferences, the same key viewInitialized compares.
        if (userId.equals(sharedPrefUtils.getValue("USERID", ""))) {
            emptyTv.setText("Hit the Heart to collect your\nfavourite products here");
        } else {
            emptyTv.setText("No likes yet. This one is hard to please");
        }
    }
}

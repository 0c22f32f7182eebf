/*
 * Shows a two-column grid of products for a profile: either the user's liked products or the
 * recently viewed ones, as chosen by the MODE argument. initViewHere reads the arguments and the
 * stored user id, sets up the grid and a scroll listener, and starts the first loadProducts call.
 * Scrolling near the end calls loadProducts again while hasMore is true and no request is pending.
 * Each response is appended to the shared products list, which updateAdapter hands to one
 * ProfileLikesAdapter. The isOnProcess flag is set before each request and cleared in every
 * callback shown, so a second load cannot start while one is in flight.
 */
package com.almevo.ui.fragments.listing;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.profile.ProfileLikesAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.responsemodal.GetFavProducts;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.ui.custom_views.ListSpacingDecoration;
import com.almevo.ui.custom_views.RotatingDotView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FragmentLikedProducts extends BaseFragment {
    /**
     * Compared against the MODE argument; without arguments mode stays MODE_LIKES.
     */
    int MODE_LIKES = 1;
    int MODE_VIEWED = 2;
    /**
     * Scratch values for the scroll check; firstVisibleItem is filled with the last visible
     * position, not the first.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    GridLayoutManager layoutManager;
    SharedPrefUtils prefs;
    ProfileLikesAdapter adapter;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.progressBar)
    RotatingDotView progressBar;
    @Bind(R.id.loadmore_lyt)
    LinearLayout loadmoreLyt;
    @Bind(R.id.empty_image)
    ImageView emptyImage;
    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.lyt_empty)
    LinearLayout lytEmpty;
    boolean hasHeader;
    public boolean isFirstPage = true;
    /**
     * Read by the span lookup and passed to the adapter; replaced by a new list when the first
     * non-empty page arrives and grown by later pages.
     */
    List<Product> products = new ArrayList<>();
    String userId = "";
    private boolean hasMore = true;
    /**
     * Zero-based page index sent with the favourites request; it advances only after a non-empty
     * page.
     */
    int page = 0;
    int mode=MODE_LIKES;
    String profileId="",profileType="";
    @Override
    protected void initViewHere(View view) {
        Bundle bundle=getArguments();
        if (bundle!=null){
            profileId=bundle.getString(AnalyticsKeys.PROFILE_ID);
            profileType=bundle.getString(AnalyticsKeys.PROFILE_TYPE);
            // Bundle.getInt gives 0 when MODE is absent, which takes the favourites request but
            // skips the span lookup below.
            mode=bundle.getInt("MODE");
        }
        prefs=SharedPrefUtils.getInstance(contextActivity);
        userId=prefs.getValue("USERID","");
        layoutManager = new GridLayoutManager(contextActivity, 2);
        // Position 0 (the count header) and null entries fill both columns, and every other
        // product takes one; a header plus 3 products lays out as one full row, then rows of 2 and
        // 1.
        if (mode==MODE_LIKES) {
            // the header item and empty slots take the full row
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 0 || products.get(position) == null) {
                        return 2;
                    } else {
                        return 1;
                    }
                }

            });
        }
        recyclerView.setLayoutManager(layoutManager);
        if (mode==MODE_LIKES)
        recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_8),false,true));
        else
        recyclerView.addItemDecoration(new ListSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_8),false,true));
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 items, 6 attached children and last visible position 14, 6 + 14
                // >= 20 triggers the next load.
                if (dy > 0) { //check for scroll down
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        if (hasMore && !isOnProcess)
                        loadProducts();
                    }

                }
            }
        });
        loadProducts();
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_liked_products;
    }

    private void loadProducts() {

        // Returns before isOnProcess is set, so a later scroll can retry once the network is back.
        if (!CommonUtils.checkInternetAndNotify(contextActivity)) {
            return;
        }
        if (isOnProcess) return;
        // Set before the call is queued; every callback below clears it, otherwise loading would
        // stay blocked for good.
        isOnProcess = true;
        Call<GetFavProducts> call=null;

        // Recently viewed is one unpaged request, while favourites ask for 20 items at the current
        // page.
        if (mode==MODE_VIEWED){
            call=ApiClient.getService(prefs)
                    .getRecentlyViewedProducts(userId);
        }else {
            call=ApiClient.getService(prefs)
                    .getFavorites(userId,page,20);
        }

        // The bottom loading row is shown only for follow-up pages, not for the first request.
        if(page>0){
            loadmoreLyt.setVisibility(View.VISIBLE);
        }else{
            loadmoreLyt.setVisibility(View.GONE);
        }
        call.enqueue(new ApiCallback(contextActivity,page==0,true, ApiConstants.TAG_LIKED_PRODUCTS,"blocking"){

            @Override
            protected void onSuccessStatus200(Object obj) {
                handleResponse((GetFavProducts) obj);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                isOnProcess = false;
                if(isOnScreen) {
                    loadmoreLyt.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                isOnProcess = false;
                if(isOnScreen) {
                    loadmoreLyt.setVisibility(View.GONE);
                }
            }
            // Clears isOnProcess and updates paging state before the isOnScreen check, so a late
            // response still unblocks loading without touching views.
            protected void handleResponse(GetFavProducts apiSearchResponse) {
                isOnProcess = false;
                if (apiSearchResponse != null && apiSearchResponse.getResults()!=null){
                    // Copies results into showProductsdto, the list the rest of this method reads.
                    apiSearchResponse.setShowProductsdto(apiSearchResponse.getResults());
                    hasMore=false;
                }
                // Recently viewed has no further pages, so scrolling never requests more in that
                // mode.
                if (mode==MODE_VIEWED){
                    hasMore=false;
                }
                if (!isOnScreen) return;
                loadmoreLyt.setVisibility(View.GONE);
                if (apiSearchResponse == null || apiSearchResponse.getShowProductsdto() == null ){
                    return;
                }
                if (apiSearchResponse.getShowProductsdto() != null) {
                    // On the first non-empty page the list is rebuilt and, in likes mode, a header
                    // product with id "-111" whose name holds the formatted total count goes to
                    // index 0. An empty first page adds no header, so isFirstPage stays true and
                    // the empty state shows.
                    if (isFirstPage) {
                        products = new ArrayList<>();
                        if (mode==MODE_LIKES)
                        if(apiSearchResponse.getShowProductsdto().size()>0) {
                            // header item showing the total count
                            Product product = new Product();
                            product.setId("-111");
                            product.setName(CommonUtils.formatCountLabel(3,apiSearchResponse.getTotalCount()));
                            products.add(product);
                        }
                    }
                    if (apiSearchResponse.getShowProductsdto().size()>0)
                        isFirstPage = false;
                    if(apiSearchResponse.getShowProductsdto().size()==0) hasMore = false;
                    // Example: a first page of 20 likes leaves 21 entries (header plus 20) and
                    // page at 1.
                    if(apiSearchResponse.getShowProductsdto().size()>0) page += 1;
                    products.addAll(apiSearchResponse.getShowProductsdto());
                    updateAdapter();
                    if(isOnScreen) {
                        // The list is empty only when nothing has been loaded, because the header
                        // is added only alongside products.
                        if (products != null && products.size() > 0) {
                            lytEmpty.setVisibility(View.GONE);
                        } else {
                            showEmptyState();
                            lytEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            @Override
            protected void onSuccessStatusNon200(int code, String msg) {
                super.onSuccessStatusNon200(code,msg);
                isOnProcess = false;
                if(isOnScreen){
                    loadmoreLyt.setVisibility(View.GONE);
                    CommonUtils.showMessage(code,msg,contextActivity);
                }
            }
        });

    }

    /**
     * Creates the adapter once; afterwards it only passes the current list, and it re-attaches the
     * adapter if the RecyclerView holds a different one.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new ProfileLikesAdapter(contextActivity, hasHeader, isOnScreen,profileType,profileId);
            adapter.setProducts(products);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setProducts(products);
            if (recyclerView.getAdapter() != adapter) recyclerView.setAdapter(adapter);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the layout; binding here fills the @Bind fields, and
        // onDestroyView nulls them again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Recently viewed mode gets the not-viewed message, and every other mode gets the
     * liked-products message.
     */
    private void showEmptyState() {
        if (mode==MODE_VIEWED) {
            CommonUtils.decodeScaledBitmap(getResources(), R.drawable.x_profile_26, emptyImage);
            emptyTv.setText("You have not viewed any products yet");
        }else{
            CommonUtils.decodeScaledBitmap(getResources(), R.drawable.x_profile_23, emptyImage);
            emptyTv.setText("Hit the Heart to collect your\nfavourite products here");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

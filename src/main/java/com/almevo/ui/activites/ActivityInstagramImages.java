/*
 * Shows Instagram photos in a grid and can return a chosen image URL to the caller as the activity
 * result. viewInitialized sets up the header, starts loading through the inherited
 * loadInstagramImages, and builds an adapter with an empty list. Each batch then arrives through
 * addImages, which appends it to the adapter and shows or hides the empty-state view. A scroll
 * listener compares the last visible position with the item count to clear the loading flag near
 * the end of the list.
 */
package com.almevo.ui.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterInstagramGallery;
import com.almevo.datamodals.responsemodal.ModalInstaImageList;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.socialintegration.BaseSocialIntegrationActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityInstagramImages extends BaseSocialIntegrationActivity {
    @Bind(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @Bind(R.id.tv_rlb_title)
    TextView tvRlbTitle;
    @Bind(R.id.tv_header_right)
    TextView tvHeaderRight;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.recycler_fb_gallery)
    RecyclerView recyclerInstaGallery;
    @Bind(R.id.hint)
    TextView hint;
    @Bind(R.id.empty_layout)
    View empty_layout;
    AdapterInstagramGallery galleryAdapter;
    public boolean loading = false;
    private GridLayoutManager layoutManager;
    /**
     * Counts rows of lookahead at first; viewInitialized multiplies it by the grid's span count so
     * it becomes a count of items.
     */
    private int prefetchCount =5;
    private String nextPageUrl = null;


    @Override
    protected int contentViewId() {
        return R.layout.activity_instagram_gallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_header_left)
    public void onClick() {
        finish();
    }

    @Override
    protected void viewInitialized() {
        ivHeaderLeft.setImageResource(R.drawable.x_icon_listing_28);
        empty_layout.setVisibility(View.VISIBLE);
        tvRlbTitle.setText("Instagram Photos");
        loadInstagramImages(true);
        galleryAdapter = new AdapterInstagramGallery(mContextActivity, new ArrayList<ModalInstaImageList.Datum>());

        layoutManager = AppUtils.setupGridLayout(mContextActivity, recyclerInstaGallery, 3, galleryAdapter);
        // Turns rows into items: a span count of 3 turns 5 into 15.
        prefetchCount = prefetchCount * layoutManager.getSpanCount();

        recyclerInstaGallery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.findLastVisibleItemPosition();
                recyclerView.getChildCount();
                int totalItemCount = layoutManager.getItemCount();

                // Example: with 30 items, last visible position 16 and prefetchCount 15, 16 + 15 =
                // 31 is at least 30. If loading is set and a next page URL is known, the flag is
                // reset.
                if (loading && (totalItemCount <= (firstVisibleItem + prefetchCount) && nextPageUrl != null)) {
                    loading = false;
                }
            }
        });

    }

    @Override
    public void addImages(List<ModalInstaImageList.Datum> user) {
        super.addImages(user);
        galleryAdapter.addtoData(user);
        // The empty-state view is shown only while the adapter holds no items, so an empty first
        // batch leaves it visible.
        if (galleryAdapter!=null&&galleryAdapter.getItemCount()>0) {
            empty_layout.setVisibility(View.GONE);
        }
        else {
            empty_layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hands the picked URL back to the calling activity under the key below, marks the result OK,
     * then closes.
     */
    public void returnImageUrl(String url) {
        Intent data = new Intent();
        data.putExtra("INTENT_KEY_ON_RESULT_FACEBOOK_URL", url);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void finishIfEmpty() {
        try {
            if(galleryAdapter==null||galleryAdapter.getItemCount() <=0)
                finish();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

}

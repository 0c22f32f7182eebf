/*
 * Shows FeedProduct items as image-and-price tiles in a RecyclerView, each with a favourite
 * toggle. The constructor loads the liked product ids from SharedPrefUtils. bindHolder uses that
 * list to choose between two icons. The favourite click handler adds or removes the id, saves the
 * list back, asks AccountController to like or unlike, then rebinds every row. Tapping a tile
 * opens the product through CommonUtils.openDeepLinkTarget with analytics properties that carry
 * the 1-based position.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.FeedProduct;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StoryProductsAdapter extends RecyclerView.Adapter {

    BaseActivity activity;
    /**
     * Ids of products the user has liked. The constructor replaces this with the stored list, and
     * the fallback there keeps it non-null afterwards.
     */
    List<String> likedProductIds = new ArrayList<>();
    SharedPrefUtils prefs;
    int cornerRadius;
    private List<FeedProduct> products;
    private Context context;
    boolean isOwner;
    /**
     * Created on the first favourite click that passes the sign-in and connectivity checks, then
     * reused.
     */
    AccountController likeService;
    StringCallback likeCallback = new StringCallback() {
        @Override
        public void onResult(String response) {

        }
    };
    /**
     * Sent as the SOURCE property of like and unlike events.
     */
    String referrer = "";
    String listingSource = "";
    String trackingId = "";
    boolean likesLoaded;
    boolean isLoggedIn = false;
    /**
     * Overwritten by every bindHolder call, so it only refers to the most recently bound row. The
     * click handlers therefore look products up by their view tag instead.
     */
    FeedProduct selectedProduct;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, which only builds SimpleViewHolder, so this cast
        // holds.
        bindHolder((SimpleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;
        @Bind(R.id.button_fav)
        ImageButton button_fav;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.container_product)
        LinearLayout containerProduct;
        @Bind(R.id.top_lyt)
        LinearLayout top_lyt;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public StoryProductsAdapter(Context context, boolean isOwner, List<FeedProduct> products, String listingSource, String trackingId, boolean isLoggedIn) {
        this.context = context;
        this.listingSource = listingSource;
        this.isLoggedIn = isLoggedIn;
        this.trackingId = trackingId;
        // activity stays null when the context is not a BaseActivity, and is passed on as is to
        // openDeepLinkTarget.
        if (this.context instanceof BaseActivity) {
            activity = (BaseActivity) this.context;
        }
        prefs = SharedPrefUtils.getInstance(context);
        if (!likesLoaded) {
            likedProductIds = prefs.getProductsLikes();
        }
        // getDimension returns pixels as a float, truncated here to int.
        cornerRadius = (int) context.getResources().getDimension(R.dimen.dp_12);
        this.products = products;
        this.isOwner = isOwner;
        // Guards against a null stored list, so later contains, add and remove calls have a list
        // to work on.
        if (likedProductIds == null) {
            likedProductIds = new ArrayList<>();
        }

    }

    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_iteam_stroy_product, parent, false);
        return new StoryProductsAdapter.SimpleViewHolder(itemView);
    }

    public void bindHolder(SimpleViewHolder bindHolder, final int position) {
        selectedProduct = products.get(position);
        ImageUtils.loadTransformedLargeImage(context, selectedProduct.getImage(), bindHolder.ivProductFullImg, selectedProduct.getTransImg());
        AppUtils.setText(CommonUtils.formatPrice(selectedProduct.getApplicablePrice()), bindHolder.tvProductPrice);
        // The click handler reads its index from this tag, and its size check keeps a stale tag
        // from reading past the end of the list.
        bindHolder.containerProduct.setTag(position);
        bindHolder.containerProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();
                if (products != null && products.size() > position) {
                    Bundle extras = new Bundle();
                    JSONObject properties = new JSONObject();
                    // A failing put leaves properties partly filled; the exception is dropped and
                    // navigation still goes ahead.
                    try {
                        properties.put(AnalyticsKeys.SCREEN_NAME, "Post");
                        properties.put(AnalyticsKeys.SOURCE, "Post");
                        properties.put(AnalyticsKeys.CLICK_TYPE, "Post Target");
                        // Analytics positions are 1-based: the first tile, index 0, is reported as
                        // 1.
                        properties.put(AnalyticsKeys.POSITION, (position + 1));
                        properties.put(AnalyticsKeys.LISTING_SOURCE, listingSource);
                        // The tracking id is added only when it has non-blank text, so null, empty
                        // or all-space values are left out.
                        if (trackingId != null && trackingId.trim().length() > 0) {
                            properties.put(AnalyticsKeys.TRACKING_ID, trackingId);
                        }
                    } catch (Exception e) {
                    }

                    CommonUtils.openDeepLinkTarget("product", products.get(position).getId(), context, activity, "", properties);

                }
            }

        });

        bindHolder.button_fav.setVisibility(View.VISIBLE);
        // The icon reflects whether this product's id is in likedProductIds, so it changes when
        // notifyDataSetChanged rebinds after a toggle.
        if (likedProductIds.contains(selectedProduct.getId())) {
            bindHolder.button_fav.setImageResource(R.drawable.x_icon_listing_67);
        } else {
            bindHolder.button_fav.setImageResource(R.drawable.x_icon_listing_66);

        }
        bindHolder.button_fav.setTag(position);
        bindHolder.button_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tagPosition = (int) view.getTag();
                // && makes the connectivity check run only after requireSignIn returns true;
                // either returning false stops the toggle.
                if (CommonUtils.requireSignIn(isLoggedIn, context) && CommonUtils.checkInternetAndNotify(context)) {
                    if (products.size() > tagPosition) {
                        if (likeService == null) {
                            likeService = new AccountController();
                        }
                        JSONObject properties = new JSONObject();
                        try {
                            properties.put(AnalyticsKeys.SCREEN_NAME, "Profile");
                            properties.put(AnalyticsKeys.SOURCE, referrer);
                            properties.put(AnalyticsKeys.POSITION, (tagPosition + 1));
                            properties.put(AnalyticsKeys.CLICK_TYPE, "Button");
                            properties.put(AnalyticsKeys.ITEM_TYPE, "Product");
                            properties.put(AnalyticsKeys.PRODUCT_NAME, products.get(tagPosition).getName());
                        } catch (Exception e) {
                        }

                        // The local list and saved preferences change before the like or unlike
                        // request is made, so the rebind below shows the new state straight away.
                        if (likedProductIds.contains(products.get(tagPosition).getId())) {
                            likedProductIds.remove(products.get(tagPosition).getId());
                            prefs.saveProductsLikes(likedProductIds);
                            likeService.unlikeProduct(isOwner, context, products.get(tagPosition).getId(), prefs, likeCallback, properties);
                        } else {
                            likedProductIds.add(products.get(tagPosition).getId());
                            prefs.saveProductsLikes(likedProductIds);
                            likeService.likeProduct(isOwner, context, products.get(tagPosition).getId(), prefs, likeCallback, properties);
                        }
                        // Rebinds every row, not just this one, which refreshes each tile's icon
                        // from the updated list.
                        notifyDataSetChanged();
                    }
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return products.size();
    }
}

/*
 * Lists products for a new story as cards showing an image, a name and a formatted price. A tap on
 * a card opens that product through a deep link, and each card also carries a favourite toggle.
 * Liked product ids are loaded once from SharedPrefUtils into likedIds, which decides the
 * favourite icon on every bind. A toggle updates that list, saves it to preferences, calls
 * AccountController to like or unlike the product, and then redraws all items. Click handlers get
 * their position from view tags set during binding.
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

public class AddStoryProductsAdapter extends RecyclerView.Adapter{
    private List<FeedProduct> products;
    private Context context;
    SharedPrefUtils prefs;
    AccountController likeService;
    /**
     * Passed to every like and unlike request; its body is empty, so the result string is not
     * used.
     */
    StringCallback likeCallback=new StringCallback() {
        @Override
        public void onResult(String result) {

        }
    };
    BaseActivity baseActivity;
    LinearLayout.LayoutParams layoutParams;
    int imagePadding;
    /**
     * Replaced in the constructor by the stored list, and afterwards the only source for which
     * icon each card shows.
     */
    List<String> likedIds = new ArrayList<>();

    public AddStoryProductsAdapter(Context context, List<FeedProduct> products) {
        this.context = context;
        if (this.context instanceof BaseActivity) {
            baseActivity = (BaseActivity) this.context;
        }
        prefs = SharedPrefUtils.getInstance(context);
        // A null result from preferences is replaced by an empty list below, so later contains,
        // add and remove calls need no null check.
        likedIds=prefs.getProductsLikes();
        // getDimension returns pixels as a float, and the cast truncates it, so 12.75 becomes 12.
        imagePadding=(int)context.getResources().getDimension(R.dimen.dp_12);
        this.products=products;
        if(likedIds==null){
            likedIds=new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    /**
     * Holds the product bound last; the click handlers do not use it and read the position tag
     * instead.
     */
    FeedProduct selectedProduct;
    public SimpleViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_iteam_add_story_product, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        bindProduct((SimpleViewHolder) holder_, position);
    }

    public void bindProduct(SimpleViewHolder holder, final int position) {
        selectedProduct = products.get(position);
        // A new params object on each bind, full width with height wrapping content, applied to
        // top_lyt.
        layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.top_lyt.setLayoutParams(layoutParams);
        ImageUtils.loadTransformedSmallImage(this.context, selectedProduct.getImage(), holder.ivProductFullImg, selectedProduct.getTransImg());
        AppUtils.setText(selectedProduct.getName(), holder.tvProductName);

        // The applicable price wins only when it has non-blank text. An applicable price of "  "
        // falls back to getPrice, while "19.99" is formatted and shown.
        if (selectedProduct.getApplicablePrice() != null && selectedProduct.getApplicablePrice().trim().length() > 0) {
            AppUtils.setText(CommonUtils.formatPrice(selectedProduct.getApplicablePrice()), holder.tvProductPrice);
        } else {
            AppUtils.setText(CommonUtils.formatPrice(selectedProduct.getPrice()) , holder.tvProductPrice);
        }
        holder.containerProduct.setTag(position);
        holder.containerProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position from the tag set at bind time. A null list, or a tag at or
                // past the list size, skips the tap.
                int position = (int) v.getTag();
                if (products != null && products.size() > position) {
                    final Bundle bundle = new Bundle();

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(AnalyticsKeys.SCREEN, "Post");
                        jsonObject.put(AnalyticsKeys.SOURCE, "Post");
                        jsonObject.put(AnalyticsKeys.TARGET, "Post Target");
                        // Analytics positions are one-based, so the first card reports 1.
                        jsonObject.put(AnalyticsKeys.POSITION, position + 1);
                    } catch (Exception e) {
                    }

                    // Opens a target of type product for this product's id, passing the context,
                    // the possibly null baseActivity, an empty string and the analytics object to
                    // CommonUtils.
                    CommonUtils.openDeepLinkTarget("product", products.get(position)
                            .getId(), context, baseActivity, "", jsonObject);
                }
            }
        });

        // Hidden on every bind, while the icon and listener below are still kept current.
        holder.button_fav.setVisibility(View.GONE);

        // x_icon_listing_67 is drawn when likedIds holds this product's id, and x_icon_listing_66
        // otherwise.
        if (likedIds.contains(selectedProduct.getId())) {
            holder.button_fav.setImageResource(R.drawable.x_icon_listing_67);
        } else {
            holder.button_fav.setImageResource(R.drawable.x_icon_listing_66);
        }
        holder.button_fav.setTag(position);
        holder.button_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the tag, so the handler acts on the card's current
                // position rather than on a captured value.
                int position = (int) view.getTag();
                boolean isSignIn=CommonUtils.requireSignIn(false, context);
                // Because of &&, the internet check is not called at all for a user who fails the
                // sign-in check.
                boolean isInterNet=isSignIn && CommonUtils.checkInternetAndNotify(context);
                if (isSignIn && isInterNet) {
                    if (products.size() > position) {
                        // The AccountController is created on the first toggle and reused
                        // afterwards.
                        if (likeService == null) {
                            likeService = new AccountController();
                        }
                        // Analytics attributes; if filling them throws, the object stays partly
                        // filled and the toggle still goes ahead.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(AnalyticsKeys.SCREEN, "Profile");
                            jsonObject.put(AnalyticsKeys.POSITION, position + 1);
                            jsonObject.put(AnalyticsKeys.TARGET, "Button");
                            jsonObject.put(AnalyticsKeys.ITEM_TYPE, "Product");

                            jsonObject.put(AnalyticsKeys.ITEM_NAME, products.get(position).getName());
                        } catch (Exception e) {
                        }
                        // The local list and preferences are updated before the request is sent.
                        // For example, tapping a product whose id is in likedIds removes the id,
                        // saves the list, then calls unlikeProduct.
                        if (likedIds.contains(products.get(position).getId())) {
                            likedIds.remove(products.get(position).getId());
                            prefs.saveProductsLikes(likedIds);
                            likeService.unlikeProduct(isProfile, context, products.get(position).getId(), prefs, likeCallback, jsonObject);
                        } else {
                            likedIds.add(products.get(position).getId());
                            prefs.saveProductsLikes(likedIds);
                            likeService.likeProduct(isProfile, context, products.get(position).getId(), prefs, likeCallback, jsonObject);
                        }
                        // Rebinds every item, so the toggled card picks up its new icon from
                        // likedIds.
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

    /**
     * Sent as the first argument of each like and unlike request; it starts as false.
     */
    boolean isProfile = false;

    /**
     * Card views, filled by the matching ViewBinder when the constructor calls ButterKnife.bind.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_product_full_img) SquareImageView ivProductFullImg;
        @Bind(R.id.tv_product_name) TextView tvProductName;
        @Bind(R.id.tv_product_price) TextView tvProductPrice;
        @Bind(R.id.container_product) LinearLayout containerProduct;
        @Bind(R.id.button_fav) ImageButton button_fav;
        @Bind(R.id.top_lyt) LinearLayout top_lyt;
        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

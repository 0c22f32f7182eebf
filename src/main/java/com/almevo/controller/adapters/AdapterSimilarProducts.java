/*
 * Shows similar products as cards with an image, name, price, seller and like button, and routes
 * taps to the product page, the seller profile or a like toggle. Liked ids are read from
 * SharedPrefUtils once in the constructor, kept in likedProductIds, and saved back after each
 * toggle, while AccountController sends the like or unlike. products stays null until setProducts
 * is called, so that must happen before the RecyclerView asks for the item count. Each click
 * listener reads its row index from a view tag set at bind time and sends sourceId and sourceName
 * in a JSON analytics payload.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdapterSimilarProducts extends RecyclerView.Adapter<AdapterSimilarProducts.SimpleViewHolder> {
    private Context context;
    /**
     * Null until setProducts is called; bindProduct and getItemCount use it without a null check.
     */
    private List<Product> products;
    /**
     * Set only when the context is a BaseActivity. The seller tap needs it to start the profile
     * screen and does nothing when it is null.
     */
    BaseActivity activity;
    /**
     * Overwritten on every bind. The click listeners look products up by their tagged position
     * instead of reading this field.
     */
    Product currentProduct;

    /**
     * Ids of liked products; whether a card's id is in this list decides its like icon.
     */
    List<String> likedProductIds = new ArrayList<>();
    SharedPrefUtils sharedPrefs;
    /**
     * Passed to every like and unlike call; it ignores the result string.
     */
    StringCallback callback = new StringCallback() {
        @Override
        public void onResult(String result) {
        }
    };
    String sourceName = "";
    String sourceId = "";
    /**
     * Created on the first like tap and reused after that.
     */
    AccountController likeController;
    /**
     * isLoggedIn is passed unchanged to each AccountController like or unlike call.
     */
    boolean isCompact, isLoggedIn;

    public AdapterSimilarProducts(Context context, boolean isCompactProductView, boolean ISLOGGEDIN, String sourceName, String sourceId) {
        this.isCompact = isCompactProductView;
        this.isLoggedIn = ISLOGGEDIN;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.context = context;
        if (this.context instanceof BaseActivity)
            activity = (BaseActivity) this.context;
        sharedPrefs = SharedPrefUtils.getInstance(context);
        likedProductIds = sharedPrefs.getProductsLikes();
        // A null from preferences becomes an empty list, so contains, add and remove later never
        // run on null.
        if (likedProductIds == null) {
            likedProductIds = new ArrayList<>();
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSimpleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        bindProduct(holder, position);
    }

    public SimpleViewHolder createSimpleViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from the parent but leaves
        // attaching the view to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_iteam_product_simimlar, parent, false);
        return new SimpleViewHolder(view);
    }

    public void bindProduct(final SimpleViewHolder holder, final int position) {
        currentProduct = products.get(position);
        AppUtils.setText(currentProduct.getName(), holder.tvProductName);

        // Seller avatar and shop name are set only when the product has seller info.
        if (currentProduct.getSellerInfo() != null) {
            CommonUtils.loadProfileImage(holder.ivThumbFeedItemHeader, holder.textEmptyProfilePic, currentProduct.getSellerInfo().getName(), currentProduct.getSellerInfo().getProfileImageUrl(), currentProduct.getSellerInfo().getId(), context, currentProduct.getSellerInfo().getTransImg());
            AppUtils.setText(currentProduct.getSellerInfo().getName(), holder.shopNameTv);
        }
        AppUtils.setText(CommonUtils.formatPrice(currentProduct.getApplicablePrice()), holder.tvProductPrice);

        // Only the first image is shown, in its medium size. With no images, an empty URL is
        // passed to ImageUtils.loadImage.
        if (currentProduct.getImages() != null && currentProduct.getImages().size() > 0) {
            ImageUtils.loadTransformedSmallImage(context, currentProduct.getImages().get(0).getMedium(), holder.ivProductFullImg, currentProduct.getImages().get(0).getTransImg());
        } else {
            ImageUtils.loadImage(context, "", holder.ivProductFullImg);
        }


        // Storing the position as a tag lets the listener read the row index when tapped. The
        // index is 0-based, but the analytics POSITION is 1-based, so the third card sends 3.
        holder.containerProduct.setTag(position);
        holder.containerProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = (int) v.getTag();
                if (products != null && products.size() > 0) {
                    // PRODUCTID and JSONOBJ are the extras handed to ActivitySinglelProduct.
                    Bundle bundle = new Bundle();
                    bundle.putString("PRODUCTID", products.get(position).getId());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put(AnalyticsKeys.SOURCE_ID, sourceId);
                        jsonObject.put(AnalyticsKeys.SOURCE_NAME, sourceName);
                        jsonObject.put(AnalyticsKeys.SOURCE_TYPE, "Others");
                        jsonObject.put(AnalyticsKeys.POSITION, position + 1);
                        // If building the JSON throws, the exception is swallowed and JSONOBJ is
                        // left out, but the product page still opens.
                        bundle.putString("JSONOBJ", jsonObject.toString());
                    } catch (Exception e) {
                    }

                    Intent intent = new Intent(context, ActivitySinglelProduct.class);
                    intent.putExtras(bundle);

                    context.startActivity(intent);
                }
            }
        });
        // x_icon_listing_67 marks a liked product and x_icon_listing_66 an unliked one.
        if (likedProductIds.contains(currentProduct.getId())) {
            holder.buttonLike.setImageResource(R.drawable.x_icon_listing_67);
        } else {
            holder.buttonLike.setImageResource(R.drawable.x_icon_listing_66);

        }
        holder.containerShopName.setTag(position);
        holder.containerShopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = (int) v.getTag();
                if (products != null && products.size() > 0) {
                    if (products.get(position).getSellerInfo() != null) {
                        Bundle bundle = new Bundle();
                        // SELECTDUSERID carries the seller id to ActivityProfile. Products without
                        // seller info ignore the tap.
                        bundle.putString("SELECTDUSERID", products.get(position).getSellerInfo().getId());

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject();
                            jsonObject.put(AnalyticsKeys.SOURCE_ID, sourceId);
                            jsonObject.put(AnalyticsKeys.SOURCE_NAME, sourceName);
                            jsonObject.put(AnalyticsKeys.SOURCE_TYPE, "Others");
                            jsonObject.put(AnalyticsKeys.POSITION, position + 1);
                            bundle.putString("JSONOBJ", jsonObject.toString());
                        } catch (Exception e) {
                        }
                        Intent intent = new Intent(context, ActivityProfile.class);
                        intent.putExtras(bundle);
                        if (activity != null) {
                            // Request code 111 lets the hosting activity recognise this result in
                            // its onActivityResult.
                            activity.startActivityForResult(intent, 111);
                        }
                    }
                }
            }
        });
        holder.buttonLike.setTag(position);
        holder.buttonLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int pos = (int) v.getTag();
                // The tap does anything only when both CommonUtils checks return true.
                if (CommonUtils.requireSignIn(false, context) && CommonUtils.checkInternetAndNotify(context)) {
                    // Skips the tap if the tagged index is no longer inside the current list.
                    if (products.size() > pos) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(AnalyticsKeys.SOURCE_ID, sourceId);
                            jsonObject.put(AnalyticsKeys.SOURCE_NAME, sourceName);
                            jsonObject.put(AnalyticsKeys.POSITION, pos + 1);
                            // The like payload adds the seller fields only when seller info
                            // exists. SOURCE_TYPE is Button here, not Others as in the navigation
                            // taps.
                            jsonObject.put(AnalyticsKeys.SOURCE_TYPE, "Button");
                            jsonObject.put(AnalyticsKeys.ENTITY_TYPE, "Product");
                            jsonObject.put(AnalyticsKeys.PRODUCT_NAME, products.get(pos).getName());
                            if (products.get(pos).getSellerInfo() != null) {
                                jsonObject.put(AnalyticsKeys.SELLER_ID, products.get(pos).getSellerInfo().getId());
                                jsonObject.put(AnalyticsKeys.SELLER_NAME, products.get(pos).getSellerInfo().getName());
                                jsonObject.put(AnalyticsKeys.SELLER_USERNAME, products.get(pos).getSellerInfo().getUsername());
                            }
                        } catch (Exception e) {
                        }

                        if (likeController == null) {
                            likeController = new AccountController();
                        }
                        // The local list and the stored preferences change before
                        // AccountController is called, so the icon flips on the rebind below
                        // without waiting for a reply.
                        if (likedProductIds.contains(products.get(pos).getId())) {

                            likedProductIds.remove(products.get(pos).getId());
                            sharedPrefs.saveProductsLikes(likedProductIds);
                            likeController.unlikeProduct(isLoggedIn, context, products.get(position).getId(), sharedPrefs, callback, jsonObject);
                        } else {

                            likedProductIds.add(products.get(pos).getId());
                            sharedPrefs.saveProductsLikes(likedProductIds);
                            likeController.likeProduct(isLoggedIn, context, products.get(position).getId(), sharedPrefs, callback, jsonObject);
                        }
                        // Rebinding every row redraws each like icon from the updated
                        // likedProductIds.
                        notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // setProducts must already have been called, since products starts as null.
        return products.size();
    }

    public void setProducts(List<Product> products) {
        // Keeps the caller's list itself rather than a copy, then rebinds every row.
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Static, so it holds no reference to the adapter. Its constructor binds its own fields
     * through ButterKnife.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;
        @Bind(R.id.button_like)
        ImageButton buttonLike;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.iv_thumb_feed_item_header)
        RoundedImageView ivThumbFeedItemHeader;
        @Bind(R.id.text_empty_profile_pic)
        TextView textEmptyProfilePic;
        @Bind(R.id.feed_item_header)
        RelativeLayout feedItemHeader;
        @Bind(R.id.shop_name_tv)
        TextView shopNameTv;
        @Bind(R.id.container_shop_name)
        LinearLayout containerShopName;
        @Bind(R.id.container_product)
        LinearLayout containerProduct;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

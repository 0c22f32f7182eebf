/*
 * Shows a user's liked products in a RecyclerView. A product whose id is "-111" is drawn as a
 * header row showing its name, and every other product is drawn as a card with image, name, price
 * and seller. Products arrive through setProducts, and the liked-id list is read from
 * SharedPrefUtils in the constructor and again in refreshLikes. Tapping a card opens the product
 * screen and tapping the seller opens that seller's profile. The like button flips the product's
 * id in the local list, saves it, calls AccountController and redraws every row so the like icons
 * follow the list.
 */
package com.almevo.controller.adapters.profile;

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
import com.almevo.datamodals.Image;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProfileLikesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Null until setProducts is called. getItemCount, getItemViewType and onBindViewHolder all
     * read it directly, and the click listeners look products up here by their tagged position.
     */
    private List<Product> products;
    private Context context;
    /**
     * Created on the first like click and reused for later ones.
     */
    AccountController likeManager;
    SharedPrefUtils sharedPrefs;
    /**
     * Ids of liked products, kept in step with shared preferences: each like click edits this list
     * and saves it. A null list read from preferences is replaced with an empty one.
     */
    List<String> likedProductIds = new ArrayList<>();
    boolean ownProfile;
    /**
     * Passed unchanged as the first argument of likeProduct and unlikeProduct.
     */
    boolean tracksLikes;
    StringCallback likeCallback = new StringCallback() {
        @Override
        public void onResult(String obj) {
        }
    };
    /**
     * Sent as the SCREEN_NAME analytics value for both card clicks and like clicks. userId below
     * is sent as the PAGE value when a card is clicked.
     */
    String screenName = "";
    String userId ="";
    /**
     * Set only when the context is a BaseActivity. The seller click needs it to call
     * startActivityForResult and does nothing without it.
     */
    BaseActivity baseActivity;
    /**
     * Holds the product of the row currently being bound and is overwritten by every bind. For
     * that reason the click listeners read from products by tagged position instead of using this
     * field.
     */
    Product currentProduct;


    public ProfileLikesAdapter(Context context,boolean ownProfile,boolean tracksLikes,String screenName,String userId) {
        this.ownProfile = ownProfile;
        this.tracksLikes = tracksLikes;
        this.screenName = screenName;
        this.userId = userId;
        this.context = context;

        if(this.context instanceof BaseActivity){
            baseActivity = (BaseActivity) this.context;
        }

        sharedPrefs = SharedPrefUtils.getInstance(context);
        likedProductIds = sharedPrefs.getProductsLikes();
        if(likedProductIds==null){
            likedProductIds = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        // Type -1 from getItemViewType selects the header layout. Any other type, including the 1
        // given to null entries, gets the product card.
        BaseViewHolder holder=null;
        if (itemViewType == -1) {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.profile_likes_header_view, parent, false);

            holder = new HeaderViewHolder(itemView);


        } else {
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.view_iteam_product_likes, parent, false);

            holder = new SimpleViewHolder(itemView);


        }


        return holder;
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // A null entry leaves the holder showing whatever it showed before, because nothing below
        // runs.
        currentProduct = products.get(position);

        if(currentProduct==null){
            return;
        }

        if (viewHolder.getItemViewType() == -1) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            // The header row displays the marker product's name rather than a product card.
            holder.count_tv.setText(currentProduct.getName());
        } else {
            SimpleViewHolder holder = (SimpleViewHolder) viewHolder;

            AppUtils.setText(currentProduct.getName(), holder.tvProductName);

            // Seller data comes from one of two sources. When sellerName is missing but sellerInfo
            // exists, the name, image URL and transImg come from sellerInfo. Otherwise sellerName
            // and sellerImage are used with a null transImg; this branch is also taken when both
            // sources are missing.
            if (currentProduct.getSellerName() == null && currentProduct.getSellerInfo() != null) {
                AppUtils.setText(currentProduct.getSellerInfo().getName(), holder.shopNameTv);
                CommonUtils.loadProfileImage(holder.ivThumbFeedItemHeader, holder.textEmptyProfilePic, currentProduct.getSellerInfo().getName(),
                        currentProduct.getSellerInfo().getProfileImageUrl(), currentProduct.getUserID(), context, currentProduct.getSellerInfo().getTransImg());

            } else {
                AppUtils.setText(currentProduct.getSellerName(), holder.shopNameTv);
                CommonUtils.loadProfileImage(holder.ivThumbFeedItemHeader, holder.textEmptyProfilePic, currentProduct.getSellerName(),
                        currentProduct.getSellerImage(), currentProduct.getUserID(), context, null);
            }

            AppUtils.setText(CommonUtils.formatPrice(currentProduct.getApplicablePrice()), holder.tvProductPrice);


            /**
             * Set product image onto the image view
             *
             */
            if (currentProduct.getImages() != null && currentProduct.getImages().size() > 0 && currentProduct.getImages().get(0).getMedium() != null) {
                // With no medium URL on the first image, the view is cleared so a recycled
                // holder does not keep its last image.
                ImageUtils.loadImage(context, currentProduct.getImages().get(0).getMedium(), holder.ivProductFullImg);
            } else {
                holder.ivProductFullImg.setImageDrawable(null);
            }

            // The row position is stored in the tag and read back in onClick to pick the product
            // from products.
            holder.containerProduct.setTag(position);
            holder.containerProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = (int) v.getTag();
                    if(products!=null&&products.size()>0) {

                        Bundle bundle = new Bundle();
                        bundle.putString("PRODUCTID", products.get(adapterPosition).getId());
                        try {
                            JSONObject json = new JSONObject();
                            json.put(AnalyticsKeys.PAGE, userId);
                            json.put(AnalyticsKeys.SCREEN_NAME, screenName);
                            json.put(AnalyticsKeys.ACTION_SOURCE, "Others");
                            // Analytics positions are 1-based, so the row at position 0 is
                            // reported as 1.
                            json.put(AnalyticsKeys.POSITION, adapterPosition + 1);
                            bundle.putString("JSONOBJ", json.toString());
                        } catch (Exception e) {

                        }
                        Intent intent = new Intent(context, ActivitySinglelProduct.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });

            // The like icon is chosen from likedProductIds. That is why the like click calls
            // notifyDataSetChanged after editing the list.
            if (likedProductIds.contains(currentProduct.getId())) {
                holder.buttonLike.setImageResource(R.drawable.x_icon_listing_67);
            } else {
                holder.buttonLike.setImageResource(R.drawable.x_icon_listing_66);
            }

            holder.containerShopName.setTag(position);
            holder.containerShopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = (int) v.getTag();
                    if (products != null && products.size() > 0) {
                        Bundle bundle = new Bundle();
                        // The profile opened uses the seller id from sellerInfo when it is
                        // present, and falls back to the product's userID otherwise.
                        if (products.get(adapterPosition).getSellerInfo() != null && products.get(adapterPosition).getSellerInfo().getId() != null) {
                            bundle.putString("SELECTDUSERID", products.get(adapterPosition).getSellerInfo().getId());
                        } else {
                            bundle.putString("SELECTDUSERID", products.get(adapterPosition).getUserID());
                        }
                        Intent intent = new Intent(context, ActivityProfile.class);
                        intent.putExtras(bundle);
                        if (baseActivity != null) {
                            // Launched through the activity with request code 111, so the result
                            // is delivered to that activity.
                            baseActivity.startActivityForResult(intent, 111);
                        }
                    }
                }
            });

            holder.buttonLike.setTag(position);
            holder.buttonLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = (int) v.getTag();
                    // The like action runs only if the sign-in check passes, the internet check
                    // passes and the tagged position is still inside the list. For example, a tag
                    // of 5 on a list that has shrunk to 3 items is ignored.
                    if (CommonUtils.requireSignIn(true, context)) {
                        if (CommonUtils.checkInternetAndNotify(context) && products.size() > adapterPosition) {

                            JSONObject attributes = new JSONObject();
                            try {
                                attributes.put(AnalyticsKeys.PAGE, "Profile");
                                attributes.put(AnalyticsKeys.SCREEN_NAME, screenName);
                                attributes.put(AnalyticsKeys.POSITION, adapterPosition + 1);
                                attributes.put(AnalyticsKeys.ACTION_SOURCE, "Button");
                                attributes.put(AnalyticsKeys.ITEM_TYPE, "Product");
                                attributes.put(AnalyticsKeys.ITEM_NAME, products.get(adapterPosition).getName());
                                if (products.get(adapterPosition).getSellerInfo() != null) {
                                    attributes.put(AnalyticsKeys.SELLER_ID, products.get(adapterPosition).getSellerInfo().getId());
                                    attributes.put(AnalyticsKeys.SELLER_NAME, products.get(adapterPosition).getSellerInfo().getName());
                                    attributes.put(AnalyticsKeys.SELLER_USERNAME, products.get(adapterPosition).getSellerInfo().getUsername());
                                }
                            } catch (Exception e) {

                            }

                            // Created lazily here, so no AccountController exists until someone
                            // taps like.
                            if (likeManager == null) {
                                likeManager = new AccountController();
                            }


                            // The toggle edits and saves the local list before AccountController
                            // is called, so the icon and preferences change straight away.
                            if (likedProductIds.contains(products.get(adapterPosition).getId())) {
                                likedProductIds.remove(products.get(adapterPosition).getId());
                                sharedPrefs.saveProductsLikes(likedProductIds);
                                likeManager.unlikeProduct(tracksLikes, context, products.get(position).getId(), sharedPrefs, likeCallback, attributes);
                            } else {
                                likedProductIds.add(products.get(adapterPosition).getId());
                                sharedPrefs.saveProductsLikes(likedProductIds);
                                likeManager.likeProduct(tracksLikes,context, products.get(position).getId(), sharedPrefs, likeCallback, attributes);
                            }
                            // Redraws every row, not just this one, so every row holding the same
                            // product id also updates its icon.
                            notifyDataSetChanged();


                        }
                    }
                }
            });


        }
    }


    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Stores the given list as is and redraws all rows; a header entry in it must carry the id
     * "-111".
     */
    public void setProducts(List<Product> products){
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Reloads the liked ids from shared preferences and redraws all rows. A null result becomes an
     * empty list so the contains checks in onBindViewHolder keep working.
     */
    public void refreshLikes(){
        if (sharedPrefs != null) {
            likedProductIds=sharedPrefs.getProductsLikes();
            if(likedProductIds==null){
                likedProductIds = new ArrayList<>();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Card holder for one product. ButterKnife.bind in the constructor fills the annotated fields
     * from the item view.
     */
    public  static class SimpleViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;
        @Bind(R.id.button_like)
        ImageButton buttonLike;
        @Bind({R.id.tv_product_name})
        TextView tvProductName;
        @Bind({R.id.tv_product_price})
        TextView tvProductPrice;
        @Bind(R.id.iv_thumb_feed_item_header)
        RoundedImageView ivThumbFeedItemHeader;
        @Bind(R.id.text_empty_profile_pic)
        TextView textEmptyProfilePic;
        @Bind({R.id.feed_item_header})
        RelativeLayout feedItemHeader;
        @Bind({R.id.shop_name_tv})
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

    /**
     * Holder for the header row, which has a single text view.
     */
    public static class HeaderViewHolder extends BaseViewHolder{

        @Bind(R.id.count_tv)
        TextView count_tv;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header is recognised only by the id string "-111". Null products and products with a
        // null id get type 1 and the card layout.
        if (products.get(position) != null && products.get(position).getId() != null && products.get(position).getId().equals("-111")) {
            return -1;
        }
        return 1;

    }
}

/*
 * Feeds a RecyclerView with a header, product cards and a trailing loader row, all driven by one
 * product list whose slot 0 stands for the header. getItemViewType picks the row kind from the
 * position and from whether the list entry is null, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder fills it. A product with no id is drawn as a shimmering skeleton; any other
 * product shows its image, price, discount, seller and a favourite toggle. Liked product ids live
 * in one list that is loaded from SharedPrefUtils, saved back on every toggle, and shared by all
 * cards. Clicks open product or seller screens with analytics JSON built from the tracking strings
 * and the fragment's sort and filter state.
 */
package com.almevo.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.ui.fragments.listing.FragmentProducts;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Uses the raw RecyclerView.Adapter type, so each bind branch tests the holder with instanceof and
 * then casts it.
 */
public class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept by reference: the constructor writes into it, and entries the
     * caller adds later, including null footer markers, appear here once the caller notifies.
     */
    private List<Product> products;
    /**
     * Count text for the header. When not empty, it must parse as an int.
     */
    private String productCount;
    /**
     * View-type codes returned by getItemViewType and branched on in onCreateViewHolder; any code
     * other than header or grid item falls through to the loader row.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_GRID_ITEM = 1;
    private static final int ITEM_VIEW_TYPE_FOOTER = 2;
    /**
     * Supplied by the caller and wrapped by every header holder instead of being inflated.
     */
    private final View headerView;
    private Context context;
    SharedPrefUtils sharedPrefs;
    com.almevo.controller.api.AccountController likeService;
    /**
     * Each card's heart icon depends on whether this list contains the product's id. The click
     * handler toggles entries and saves the whole list to prefs after each change.
     */
    List<String> likedProductIds = new ArrayList<>();
    /**
     * Response sink for like and unlike calls. Results are ignored, because the list and prefs are
     * updated before the request is sent.
     */
    com.almevo.controller.listeners.StringCallback likeListener = new com.almevo.controller.listeners.StringCallback() {
        @Override
        public void onResult(String response) {
        }
    };
    /**
     * Holds only the product of the most recent bind. Click handlers use products.get(position)
     * instead, because this field changes on every bind.
     */
    private Product currentProduct;
    String trackingSource="";
    /**
     * Passed unchanged to likeProduct and unlikeProduct.
     */
    boolean requireLogin;
    /**
     * Supplies sortApplied and filterCount for analytics, and hosts startActivityForResult for the
     * product screen.
     */
    FragmentProducts fragment;
    String trackingReferrer ="";

    public SearchResultAdapter(View header, Context context, List<Product> productList, String productCount, boolean requireLogin, String trackingSource, String trackingReferrer, FragmentProducts fragment) {
        this.products = productList;
        this.context = context;
        // the first slot of a non-empty list is used by the header
        if (!AppUtils.isEmpty(this.products)) {
            // Slot 0 is overwritten, not shifted. For example, a caller list [p1, p2, null]
            // becomes [empty, p2, null], so whatever was at index 0 is lost.
            this.products.set(0, new Product());
        }
        this.productCount = productCount;
        // A null header is rejected because onCreateViewHolder builds every header holder from
        // this view.
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        this.headerView = header;
        this.trackingSource = trackingSource;
        this.trackingReferrer = trackingReferrer;

        sharedPrefs = SharedPrefUtils.getInstance(context);
        likedProductIds = sharedPrefs.getProductsLikes();
        this.requireLogin = requireLogin;
        this.fragment = fragment;
        // getProductsLikes may return null. The empty-list fallback lets contains, add and remove
        // work in the bind and click code.
        if (likedProductIds == null){
            likedProductIds = new ArrayList<>();
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder holder;
        // The header row reuses the caller's view rather than inflating a layout.
        if (i == ITEM_VIEW_TYPE_HEADER) {
            holder = new HeaderViewHolder(headerView);
        } else if (i == ITEM_VIEW_TYPE_GRID_ITEM) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.view_item_product_featured_shop, viewGroup, false);
            holder = new ProductViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.infinite_loader, viewGroup, false);
            holder = new LoaderViewHolder(itemView);
        }

        return holder;

    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // For a loader row this is null, and the loader branch never reads it.
        currentProduct = products.get(position);
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) viewHolder).recommendationHeaderTv.setVisibility(View.GONE);
            ((HeaderViewHolder) viewHolder).seeAllRecommendationsTv.setVisibility(View.GONE);
            ((HeaderViewHolder) viewHolder).shopsCountTv.setVisibility(View.VISIBLE);
            // An empty count hides the label. A non-empty one must be numeric or parseInt throws;
            // for example, "1" gives "1 Product" and "12" gives "12 Products".
            if (!AppUtils.isEmpty(productCount)) {
                ((HeaderViewHolder) viewHolder).shopsCountTv.setVisibility(View.VISIBLE);
                if (Integer.parseInt(productCount) == 1) {
                    ((HeaderViewHolder) viewHolder).shopsCountTv.setText(productCount + " Product");
                } else {
                    ((HeaderViewHolder) viewHolder).shopsCountTv.setText(productCount + " Products");
                }
            } else {
                ((HeaderViewHolder) viewHolder).shopsCountTv.setVisibility(View.GONE);
            }

        } else if (viewHolder instanceof ProductViewHolder) {
            // A product whose id is null is drawn as a skeleton: the real views are hidden and the
            // placeholders shown with shimmer running. Both branches set every toggled view
            // explicitly because holders are recycled between skeleton and real products.
            if (currentProduct.getId() == null) {
                ((ProductViewHolder) viewHolder).productImageRl.setVisibility(View.GONE);
                ((ProductViewHolder) viewHolder).tvProductName.setVisibility(View.GONE);
                ((ProductViewHolder) viewHolder).tvProductPrice.setVisibility(View.GONE);
                ((ProductViewHolder) viewHolder).shopNameTv.setVisibility(View.GONE);

                ((ProductViewHolder) viewHolder).placeholderImage.setVisibility(View.VISIBLE);
                ((ProductViewHolder) viewHolder).placeholderName.setVisibility(View.VISIBLE);
                ((ProductViewHolder) viewHolder).placeholderPrice.setVisibility(View.VISIBLE);
                ((ProductViewHolder) viewHolder).placeholderProductName.setVisibility(View.VISIBLE);

                ((ProductViewHolder) viewHolder).shimmerViewImage.startShimmerAnimation();
                ((ProductViewHolder) viewHolder).shimmerViewName.startShimmerAnimation();
                ((ProductViewHolder) viewHolder).shimmerViewPrice.startShimmerAnimation();
                ((ProductViewHolder) viewHolder).shimmerViewProductName.startShimmerAnimation();
            } else {
                ((ProductViewHolder) viewHolder).productImageRl.setVisibility(View.VISIBLE);
                ((ProductViewHolder) viewHolder).tvProductName.setVisibility(View.VISIBLE);
                ((ProductViewHolder) viewHolder).tvProductPrice.setVisibility(View.VISIBLE);
                ((ProductViewHolder) viewHolder).shopNameTv.setVisibility(View.VISIBLE);

                ((ProductViewHolder) viewHolder).placeholderImage.setVisibility(View.GONE);
                ((ProductViewHolder) viewHolder).placeholderName.setVisibility(View.GONE);
                ((ProductViewHolder) viewHolder).placeholderPrice.setVisibility(View.GONE);
                ((ProductViewHolder) viewHolder).placeholderProductName.setVisibility(View.GONE);

                ((ProductViewHolder) viewHolder).shimmerViewImage.stopShimmerAnimation();
                ((ProductViewHolder) viewHolder).shimmerViewName.stopShimmerAnimation();
                ((ProductViewHolder) viewHolder).shimmerViewPrice.stopShimmerAnimation();
                ((ProductViewHolder) viewHolder).shimmerViewProductName.stopShimmerAnimation();

                ((ProductViewHolder) viewHolder).tvProductPriceMrp.setVisibility(View.GONE);
                ((ProductViewHolder) viewHolder).tvProductDiscount.setVisibility(View.GONE);
                ((ProductViewHolder) viewHolder).tvCouponAvailable.setVisibility(View.GONE);

                // Only the first image's medium URL is shown, and getImages must not be null. When
                // a product has no images, the image view is not touched here.
                if (currentProduct.getImages().size() > 0) {
                    // A tag equal to the medium URL skips the reload. An empty tag or a different
                    // URL starts a new load with that image's transform value.
                    String imgTagURL = (String) ((ProductViewHolder) viewHolder).ivProductFullImg.getTag();
                    String imageURL = currentProduct.getImages().get(0).getMedium();
                    if (!AppUtils.isEmpty(imgTagURL)) {
                        if (!imgTagURL.equals(imageURL)) {
                            ImageUtils.loadTransformedImage(context, currentProduct.getImages().get(0).getMedium(), ((ProductViewHolder) viewHolder).ivProductFullImg, currentProduct.getImages().get(0).getTransImg());
                        }
                    } else {
                        ImageUtils.loadTransformedImage(context, currentProduct.getImages().get(0).getMedium(), ((ProductViewHolder) viewHolder).ivProductFullImg, currentProduct.getImages().get(0).getTransImg());
                    }
                }
                ((ProductViewHolder) viewHolder).tvModeration.setVisibility(View.GONE);
            //Sold
                if(currentProduct.getIsSoldOut()){
                    ((ProductViewHolder) viewHolder).tvModeration.setVisibility(View.VISIBLE);
                    ((ProductViewHolder) viewHolder).tvModeration.setText(context.getResources().getString(R.string.sold_out_all_capd));
                    ((ProductViewHolder) viewHolder).tvModeration.setBackgroundColor(context.getResources().getColor(R.color.reject));
                }else{
                    //Coupon
                    if(currentProduct.isCouponAvailable()){
                        ((ProductViewHolder) viewHolder).tvCouponAvailable.setVisibility(View.VISIBLE);
                    }
                }
                ((ProductViewHolder) viewHolder).tvProductName.setText((currentProduct.getName()));

                ((ProductViewHolder) viewHolder).tvProductPrice.setText("Rs " + String.valueOf(currentProduct.getApplicablePrice()).split("\\.")[0]);

                // The MRP is compared to the applicable price as strings. When they differ, the
                // MRP is shown struck through next to a rounded discount. The price above keeps
                // only the text before the first dot, so 499.50 shows as Rs 499.
                if (currentProduct.getMrp() != null && currentProduct.getMrp().length() > 0 && !currentProduct.getMrp().equals(currentProduct.getApplicablePrice())) {
                    ((ProductViewHolder) viewHolder).tvProductPriceMrp.setVisibility(View.VISIBLE);
                    ((ProductViewHolder) viewHolder).tvProductPriceMrp.setText(CommonUtils.formatPrice(currentProduct.getMrp()));
                    ((ProductViewHolder) viewHolder).tvProductPriceMrp.setPaintFlags(((ProductViewHolder) viewHolder).tvProductPriceMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // The difference is computed first from trimmed strings parsed with
                    // parseDoubleSafe. For example, MRP 1000 and price 750 give 250.
                    discountPercent = ((CommonUtils.parseDoubleSafe(currentProduct.getMrp().trim())) - (CommonUtils.parseDoubleSafe((currentProduct.getApplicablePrice().trim()))));
                    // Dividing by the MRP turns the difference into a percentage: 250 * 100 / 1000
                    // = 25, which shows as 25% after rounding.
                    discountPercent = discountPercent * 100.0 / (CommonUtils.parseDoubleSafe(currentProduct.getMrp().trim()));
                    ((ProductViewHolder) viewHolder).tvProductDiscount.setVisibility(View.VISIBLE);
                    ((ProductViewHolder) viewHolder).tvProductDiscount.setText(AppUtils.formatNumber(Math.round(discountPercent) + "") + "%");
                }

                // The icon is chosen from the shared liked list on every bind, so a rebind is all
                // that is needed to reflect a toggle.
                if (likedProductIds.contains(currentProduct.getId())) {
                    ((ProductViewHolder) viewHolder).buttonFav.setImageResource(R.drawable.x_icon_explore_18);
                } else {
                    ((ProductViewHolder) viewHolder).buttonFav.setImageResource(R.drawable.x_icon_explore_17);
                }
                ((ProductViewHolder) viewHolder).buttonFav.setTag(position);
                ((ProductViewHolder) viewHolder).buttonFav.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        // Nothing happens unless the user is signed in and the network is
                        // available.
                        if (CommonUtils.checkSignIn(false, context) && CommonUtils.isNetworkAvailable(context)) {
                            if (products.size() > position) {
                                // The account controller is created on the first toggle and reused
                                // for later ones.
                                if (likeService == null) {
                                    likeService = new com.almevo.controller.api.AccountController();
                                }
                                // Analytics payload. Position is reported 1-based, and a JSON
                                // error just leaves the object partly filled.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(AnalyticsKeys.SOURCE, trackingSource);
                                    jsonObject.put(AnalyticsKeys.CARD_TYPE,"Shop Card");
                                    jsonObject.put(AnalyticsKeys.POSITION,position+1);
                                    jsonObject.put(AnalyticsKeys.CLICK_TARGET,"Button");
                                    jsonObject.put(AnalyticsKeys.ITEM_TYPE,"Product");
                                }catch (Exception ex){

                                }

                                // Toggle step: an id already in the list is removed, otherwise it
                                // is added. The list is saved to prefs before the request, so the
                                // icon flips whatever the request's outcome.
                                if (likedProductIds.contains(products.get(position).getId())) {
                                    likedProductIds.remove(products.get(position).getId());
                                    sharedPrefs.saveProductsLikes(likedProductIds);
                                    likeService.unlikeProduct(requireLogin, context, products.get(position).getId(), sharedPrefs, likeListener,jsonObject);
                                } else {
                                    likedProductIds.add(products.get(position).getId());
                                    sharedPrefs.saveProductsLikes(likedProductIds);
                                    likeService.likeProduct(requireLogin, context, products.get(position).getId(), sharedPrefs, likeListener,jsonObject);
                                }
                                notifyDataSetChanged(); // To toggle the fav button icon
                            }
                        }
                    }
                });

                // Seller row and click handlers are set up only when seller info exists. Otherwise
                // the else branch clears both listeners, so a recycled holder does not keep the
                // previous product's handlers.
                if (currentProduct.getSellerInfo() != null) {
                    //For seller logo
                    CommonUtils.loadProfileImage(((ProductViewHolder) viewHolder).shopNameIv, ((ProductViewHolder) viewHolder).sellerNameEmptyTv, currentProduct.getSellerInfo().getName(), currentProduct.getSellerInfo().getProfileImageUrl(), currentProduct.getSellerInfo().getId(), context, currentProduct.getSellerInfo().getTransImg());
                    ((ProductViewHolder) viewHolder).shopNameTv.setText(currentProduct.getSellerInfo().getName());
                    ((ProductViewHolder) viewHolder).containerProduct.setTag(position);
                    ((ProductViewHolder) viewHolder).containerProduct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag();
                            if (products.size() > position) {
                                // The extras carry the product id, the position as a string and
                                // the whole product as Gson JSON, plus the analytics JSON under
                                // JSONOBJ.
                                Bundle details = new Bundle();
                                details.putString("PRODUCTID", products.get(position).getId());
                                details.putString("LIKEDPOSITION", String.valueOf(position));
                                details.putString("PRODUCT", JsonUtils.getGson().toJson(products.get(position)));
                                Intent intent = new Intent(context, ActivitySinglelProduct.class);
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(AnalyticsKeys.SOURCE, trackingSource);
                                    // AD_ID is added only for products that carry an ad id.
                                    if(products.get(position).getAdId() != null) {
                                        jsonObject.put(AnalyticsKeys.AD_ID, products.get(position).getAdId());
                                    }
                                    jsonObject.put(AnalyticsKeys.REFERENCE_ID, trackingReferrer);
                                    jsonObject.put(AnalyticsKeys.CARD_TYPE,"Product Card");
                                    jsonObject.put(AnalyticsKeys.IS_RECOMMENDED,false);
                                    jsonObject.put(AnalyticsKeys.SORT_APPLIED,fragment.sortApplied);
                                    // Any filter count above zero reports FILTER_APPLIED as true.
                                    if(fragment.filterCount > 0){
                                        jsonObject.put(AnalyticsKeys.FILTER_APPLIED,true);
                                    } else {
                                        jsonObject.put(AnalyticsKeys.FILTER_APPLIED,false);
                                    }
                                    jsonObject.put(AnalyticsKeys.POSITION,position+1);
                                    details.putString("JSONOBJ",jsonObject.toString());
                                }catch (Exception ex){

                                }
                                intent.putExtras(details);
                                if (fragment != null) {
                                    // Started through the fragment with request code 109, so the
                                    // result returns to the fragment. Without a fragment, nothing
                                    // is started.
                                    fragment.startActivityForResult(intent, 109);
                                }
                            }
                        }
                    });
                    ((ProductViewHolder) viewHolder).containerShopName.setTag(position);
                    ((ProductViewHolder) viewHolder).containerShopName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag();
                            if (products.size() > position) {
                                Bundle details = new Bundle();
                                // Opens the seller's profile by seller id; sellerInfo was non-null
                                // when this listener was attached.
                                details.putString("SELECTDUSERID", products.get(position).getSellerInfo().getId());
                                Intent intent = new Intent(context, ActivityProfile.class);
                                intent.putExtras(details);
                                try{
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put(AnalyticsKeys.SOURCE,trackingSource);
                                    jsonObject.put(AnalyticsKeys.CARD_TYPE,"Product Card");
                                    jsonObject.put(AnalyticsKeys.CLICK_TARGET,"Thumbnail");
                                    // Here the reference id is the product's id, whereas the
                                    // product-card click sends trackingReferrer.
                                    jsonObject.put(AnalyticsKeys.REFERENCE_ID,products.get(position).getId());
                                    if(products.get(position).getAdId() != null) {
                                        jsonObject.put(AnalyticsKeys.AD_ID, products.get(position).getAdId());
                                    }
                                    if (fragment != null) {
                                        jsonObject.put(AnalyticsKeys.SORT_APPLIED,fragment.sortApplied);
                                        if(fragment.filterCount > 0){
                                            jsonObject.put(AnalyticsKeys.FILTER_APPLIED,true);
                                        } else {
                                            jsonObject.put(AnalyticsKeys.FILTER_APPLIED,false);
                                        }
                                    }
                                    jsonObject.put(AnalyticsKeys.IS_RECOMMENDED, false);
                                    jsonObject.put(AnalyticsKeys.POSITION,position+1);
                                    intent.putExtra("JSONOBJ",jsonObject.toString());
                                }catch (Exception ex){

                                }

                                // Started from the context without asking for a result, unlike the
                                // product screen.
                                context.startActivity(intent);
                            }
                        }
                    });
                } else {
                    ((ProductViewHolder) viewHolder).containerProduct.setOnClickListener(null);
                    ((ProductViewHolder) viewHolder).containerShopName.setOnClickListener(null);
                }
            }
        } else if (viewHolder instanceof LoaderViewHolder) {
            ((LoaderViewHolder) viewHolder).loaderLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header. After that, a null entry marks the loader footer and
        // any other entry a product card; for example, [empty, p1, p2, null] gives header, grid,
        // grid, footer.
        return isHeaderPosition(position) ? ITEM_VIEW_TYPE_HEADER : products.get(position) != null ? ITEM_VIEW_TYPE_GRID_ITEM : ITEM_VIEW_TYPE_FOOTER;
    }

    /**
     * Keeps only the last discount computed in onBindViewHolder; each discounted product
     * overwrites it.
     */
    double discountPercent = 0;

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * Does not notify the adapter, so the new text appears the next time the header is bound.
     */
    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    @Override
    public int getItemCount() {
        // Includes slot 0, since that list slot stands for the header row.
        return products.size();
    }

    /**
     * Each holder binds its annotated fields through ButterKnife in its constructor, so the fields
     * are ready as soon as onCreateViewHolder returns it.
     */
    static public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.recommendation_header_tv)
        TextView recommendationHeaderTv;
        @Bind(R.id.see_all_recommendations_tv)
        TextView seeAllRecommendationsTv;
        @Bind(R.id.shops_count_tv)
        TextView shopsCountTv;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static public class ProductViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;
        @Bind(R.id.placeholder_image)
        LinearLayout placeholderImage;
        @Bind(R.id.shimmer_view_image)
        ShimmerFrameLayout shimmerViewImage;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.placeholder_product_name)
        View placeholderProductName;
        @Bind(R.id.shimmer_view_product_name)
        ShimmerFrameLayout shimmerViewProductName;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.tv_product_price_mrp)
        TextView tvProductPriceMrp;
        @Bind(R.id.tv_product_discount)
        TextView tvProductDiscount;
        @Bind(R.id.tv_coupon_available)
        TextView tvCouponAvailable;
        @Bind(R.id.placeholder_price)
        View placeholderPrice;
        @Bind(R.id.shimmer_view_price)
        ShimmerFrameLayout shimmerViewPrice;
        @Bind(R.id.line_horizontal)
        LinearLayout lineHorizontal;
        @Bind(R.id.shop_name_iv)
        RoundedImageView shopNameIv;
        @Bind(R.id.shop_name_tv)
        TextView shopNameTv;
        @Bind(R.id.placeholder_name)
        View placeholderName;
        @Bind(R.id.shimmer_view_name)
        ShimmerFrameLayout shimmerViewName;
        @Bind(R.id.container_shop_name)
        LinearLayout containerShopName;
        @Bind(R.id.container_product)
        LinearLayout containerProduct;
        @Bind(R.id.seller_name_empty_tv)
        TextView sellerNameEmptyTv;
        @Bind(R.id.product_image_rl)
        RelativeLayout productImageRl;
        @Bind(R.id.button_fav)
        ImageButton buttonFav;
        @Bind(R.id.tv_moderation)
        TextView tvModeration;

        public ProductViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    static public class LoaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.progressBar)
        CircleProgressBar progressBar;
        @Bind(R.id.loader_ll)
        LinearLayout loaderLl;

        public LoaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rereads the liked ids from prefs, so ids saved elsewhere are picked up, and rebinds only the
     * given position.
     */
    public void refreshLikes(int position) {
        likedProductIds = sharedPrefs.getProductsLikes();
        if (likedProductIds == null) {
            likedProductIds = new ArrayList<>();
        }
        notifyItemChanged(position);
    }
}

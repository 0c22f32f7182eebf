/*
 * Feeds a RecyclerView with a header row followed by shop cards and loader rows, all taken from
 * one shared shop list whose index 0 is a placeholder for the header. getItemViewType chooses
 * header, card or loader by position and by whether the list entry is null. onCreateViewHolder
 * builds the matching holder, and onBindViewHolder fills it according to sectionType and
 * categoryInfo. bindShopHolder wires card clicks that open a profile or product screen with an
 * analytics JSON string, toggle following through toggleFollow, or, in section 1, remove a shop.
 * Click handlers read the adapter position from view tags and check it against the current list
 * size, because follow changes and removals mutate the same list that drives the counts.
 */
package com.almevo.controller.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Shop;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityListing;
import com.almevo.ui.activites.ActivityRecommendation;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.onbording.ActivitySelectYourInterest;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecommendationAdapter extends RecyclerView.Adapter {

    /**
     * The singleton preferences obtained in the constructor are read for the signed-in user id
     * (USERID), the shop-card referrer, and the sort and filter flags sent with analytics.
     */
    public SharedPrefUtils sharedPrefs;
    /**
     * This list backs every row: index 0 is a placeholder for the header, and a null entry becomes
     * a loader row. It is the caller's list object itself, so the constructor's insert and any
     * removal here also change the caller's list.
     */
    private List<Shop> shops;
    /**
     * initialShops refers to the same list object as shops, not a copy.
     */
    private List<Shop> initialShops;
    private Context context;
    /**
     * Holds "0" to "n-1" for the n shops passed to the constructor, so three shops give "0", "1"
     * and "2".
     */
    private final ArrayList<String> itemIds;
    /**
     * Selects header text and card behaviour. 0 shows suggested shops with a footer, 1 gives cards
     * a remove action, 2 shows a category's top shops with a footer, and 3 shows a shop count in
     * the header. Values other than 0, 2 and 3 hide every header view.
     */
    private int sectionType = 0;
    /**
     * Stays null until the first follow, unfollow or remove click creates it.
     */
    AccountController followRequester;
    /**
     * Holds the last shop bound by bindShopHolder. The click listeners look shops up by position
     * and do not read this field.
     */
    private Shop currentShop;
    /**
     * Every header holder wraps this one view passed to the constructor, and it is never inflated
     * again.
     */
    private final View headerView;
    private String categoryInfo;

    public RecommendationAdapter(View header, Context context, int sectionType, List<Shop> shops, String categoryInfo) {
        this.shops = shops;
        this.initialShops = shops;
        this.context = context;
        this.sectionType = sectionType;
        this.categoryInfo = categoryInfo;
        // The check runs after the fields above are set but before the list is touched, so a null
        // header leaves the caller's list without a placeholder.
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        headerView = header;
        // itemIds is sized and filled before the placeholder is inserted, so it counts only real
        // shops. After the insert every shop moves up one index: shops at 0 to 2 move to 1 to 3,
        // and getItemCount becomes 4.
        itemIds = new ArrayList<>(shops.size());
        for (int i = 0; i < shops.size(); ++i) {
            itemIds.add(String.valueOf(i));
        }
        //placeholder item at position 0 for the headerView
        this.shops.add(0, new Shop());
        this.sharedPrefs = SharedPrefUtils.getInstance(context);
    }

    /**
     * Only index 0 is the header, whatever the list holds there. getItemViewType checks this
     * before it looks at the entry.
     */
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * A view type of 0 wraps the shared headerView, 1 inflates a shop card, and any other value
     * inflates the infinite loader layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // The same headerView object is wrapped on each call. The list has a single header
            // row, at position 0.
            holder = new HeaderViewHolder(headerView);
        } else if (viewType == 1) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_shop_featured, parent, false);
            holder = new ShopViewHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.infinite_loader, parent, false);
            holder = new LoaderViewHolder(view);
        }
        return holder;
    }

    /**
     * Header rows are set up from sectionType and categoryInfo. Card rows choose their footer and
     * listeners and then hand off to bindShopHolder. Loader rows only show their container.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //for category sections categoryInfo is "<categoryId>@name=<categoryName>"
        String[] collName = categoryInfo.split("@name=");
        // Holders are told apart by class, not by view type. Every section branch sets the
        // visibility of all four header views, so a rebind never keeps a previous section's state.
        if (holder instanceof HeaderViewHolder) {
            // Section 0 shows only the fixed title and hides the count, the see-all text and the
            // divider.
            if (sectionType == 0) {
                ((HeaderViewHolder) holder).recommendationHeaderTv.setVisibility(View.VISIBLE);
                ((HeaderViewHolder) holder).shopsCountTv.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).seeAllRecommendationsTv.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).recommendationHeaderTv.setText("Suggested Shops To Follow");
                ((HeaderViewHolder) holder).lineView.setVisibility(View.GONE);
            } else if (sectionType == 2) {
                ((HeaderViewHolder) holder).shopsCountTv.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).seeAllRecommendationsTv.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).recommendationHeaderTv.setVisibility(View.VISIBLE);
                ((HeaderViewHolder) holder).lineView.setVisibility(View.VISIBLE);
                ((HeaderViewHolder) holder).recommendationHeaderTv
                        .setText("Top Shops in ");
                // Example: "12@name=Shoes" splits into "12" and "Shoes", giving "Top Shops in
                // Shoes". A value without "@name=" splits into one part, and the title stays "Top
                // Shops in ".
                if (collName != null && collName.length >= 2) {
                    final String catNames = collName[1];
                    final String catId = collName[0];
                    ((HeaderViewHolder) holder).recommendationHeaderTv
                            .setText("Top Shops in " + catNames);
                }
            } else if (sectionType == 3) {
                ((HeaderViewHolder) holder).recommendationHeaderTv.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).seeAllRecommendationsTv.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).shopsCountTv.setVisibility(View.VISIBLE);
                ((HeaderViewHolder) holder).lineView.setVisibility(View.GONE);
                // Here categoryInfo is read as a number: "1" shows "1 Shop" and "5" shows "5
                // Shops". If AppUtils.isEmpty reports it empty, the count is hidden, and text that
                // is not a decimal integer makes parseInt throw NumberFormatException.
                if (!AppUtils.isEmpty(categoryInfo)) {
                    ((HeaderViewHolder) holder).shopsCountTv.setVisibility(View.VISIBLE);
                    int shopCount = Integer.parseInt(categoryInfo);
                    if (shopCount == 1) {
                        ((HeaderViewHolder) holder).shopsCountTv.setText(categoryInfo + " Shop");
                    } else {
                        ((HeaderViewHolder) holder).shopsCountTv.setText(categoryInfo + " Shops");
                    }
                } else {
                    ((HeaderViewHolder) holder).shopsCountTv.setVisibility(View.GONE);
                }
            } else {
                ((HeaderViewHolder) holder).recommendationHeaderTv.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).shopsCountTv.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).seeAllRecommendationsTv.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).lineView.setVisibility(View.GONE);
            }
        } else if (holder instanceof ShopViewHolder) {
            // Only sections 0 and 2 put a footer on the last card, and every other section always
            // hides it.
            if (sectionType == 0 || sectionType == 2) {
                final Shop shop = shops.get(position);
                // indexOf returns the first element equal to this shop, so the footer shows when
                // that first match is the final index. With a header and four shops, the last card
                // is at position 4.
                if (shops.indexOf(shop) == shops.size() - 1) {
                    ((ShopViewHolder) holder).shopFooterView.setVisibility(View.VISIBLE);
                    // Section 2 hides the manage-interest part of the footer and keeps only
                    // see-all.
                    if (sectionType == 2) {
                        ((ShopViewHolder) holder).manageInterestView.setVisibility(View.GONE);
                    }
                    bindShopHolder((ShopViewHolder) holder, position);
                    if (sectionType == 2) {
                        // These read the parts split above; without an "@name=" part the
                        // category name is left empty.
                        final String catNames = collName.length >= 2 ? collName[1] : "";
                        // Example: "12@name=Shoes" gives categoryId "12" and categoryName "Shoes"
                        // for the listing screen. Without "@name=", the whole string becomes the
                        // id.
                        final String catId = collName[0];
                        ((ShopViewHolder) holder).viewAllSuggested.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                // Opens the listing screen for this category, passing resourceType
                                // "category" along with the id and name.
                                Intent intent = new Intent(context, ActivityListing.class);
                                final Bundle bundle = new Bundle();
                                bundle.putString("resourceType", "category");
                                bundle.putString("categoryId", catId);
                                bundle.putString("categoryName", catNames);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        ((ShopViewHolder) holder).viewAllSuggested.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        // In section 0, see-all opens the recommendations screen
                                        // with no extras.
                                        final Intent intent = new Intent(context, ActivityRecommendation.class);
                                        context.startActivity(intent);
                                    }
                                }
                        );
                        ((ShopViewHolder) holder).manageInterestView.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(final View v) {
                                        // Opens interest selection with UPDATE set to true.
                                        final Intent intent = new Intent(context, ActivitySelectYourInterest.class);
                                        final Bundle args = new Bundle();
                                        args.putBoolean("UPDATE", true);
                                        intent.putExtras(args);
                                        context.startActivity(intent);
                                    }
                                }
                        );
                    }
                } else {
                    ((ShopViewHolder) holder).shopFooterView.setVisibility(View.GONE);
                    // Cards that are not last hide the footer before binding, because a recycled
                    // holder may still show it from an earlier last card.
                    bindShopHolder((ShopViewHolder) holder, position);
                }
            } else {
                ((ShopViewHolder) holder).shopFooterView.setVisibility(View.GONE);
                bindShopHolder((ShopViewHolder) holder, position);
            }
        } else if (holder instanceof LoaderViewHolder) {
            ((LoaderViewHolder) holder).loaderLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header placeholder and any null loader entries as well as the
        // shops.
        return shops.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for [placeholder, shopA, null], positions 0, 1 and 2 give types 0, 1 and 2. A
        // null at position 0 would still be the header.
        if (isHeaderPosition(position)) {
            return 0;
        } else if (shops.get(position) != null) {
            return 1;
        } else {
            return 2;
        }
    }

    //Make header view holder
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.recommendation_header_tv)
        TextView recommendationHeaderTv;
        @Bind(R.id.see_all_recommendations_tv)
        TextView seeAllRecommendationsTv;
        @Bind(R.id.shops_count_tv)
        TextView shopsCountTv;
        @Bind(R.id.line_view)
        View lineView;

        public HeaderViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @Bind fields through the matching ViewBinder, which fails
            // if any of these ids is missing from the view.
            ButterKnife.bind(this, view);
        }
    }

    //Make shop view holder
    public static class ShopViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_shop_item_header)
        RoundedImageView ivShopItemHeader;
        @Bind(R.id.seller_follow_name_tv)
        TextView sellerFollowNameTv;
        @Bind(R.id.seller_follow_city_tv)
        TextView sellerFollowCityTv;
        @Bind(R.id.seller_follow_rate_tv)
        TextView sellerFollowRateTv;
        @Bind(R.id.shop_item_header)
        LinearLayout shopItemHeader;
        @Bind(R.id.iv_shop_product1)
        SquareImageView ivShopProduct1;
        @Bind(R.id.iv_shop_product2)
        SquareImageView ivShopProduct2;
        @Bind(R.id.iv_shop_product3)
        SquareImageView ivShopProduct3;
        @Bind(R.id.iv_shop_product4)
        SquareImageView ivShopProduct4;
        @Bind(R.id.iv_product_item_container)
        LinearLayout ivProductItemContainer;
        @Bind(R.id.shop_featured_products)
        LinearLayout shopFeaturedProducts;
        @Bind(R.id.follow_count_tv)
        TextView followCountTv;
        @Bind(R.id.follow_product_count_tv)
        TextView followProductCountTv;
        @Bind(R.id.follow_tv)
        TextView followTv;
        @Bind(R.id.follow_collection_container)
        LinearLayout followCollectionContainer;
        @Bind(R.id.shop_view)
        RelativeLayout shopView;
        @Bind(R.id.view_all_suggested)
        TextView viewAllSuggested;
        @Bind(R.id.manage_interest)
        LinearLayout manageInterest;
        @Bind(R.id.manage_interest_view)
        LinearLayout manageInterestView;
        @Bind(R.id.shop_footer_view)
        LinearLayout shopFooterView;
        @Bind(R.id.seller_name_empty_tv)
        TextView sellerNameEmptyTv;
        @Bind(R.id.remove_tv)
        TextView removeTv;
        @Bind(R.id.image_dot)
        ImageView imageDot;
        @Bind(R.id.tv_coupons_available)
        TextView tv_coupons_available;

        public ShopViewHolder(View view) {
            super(view);
            // Binds all 24 annotated fields from the inflated card, so the card layout must
            // contain every one of these ids.
            ButterKnife.bind(this, view);
        }

    }

    //Make loader view holder
    public static class LoaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.progressBar)
        CircleProgressBar progressBar;
        @Bind(R.id.loader_ll)
        LinearLayout loaderLl;

        public LoaderViewHolder(View view) {
            super(view);
            // The loader layout must provide both the progressBar and loader_ll ids.
            ButterKnife.bind(this, view);
        }

    }


    /**
     * Opens the single-product screen for productId with an analytics JSON string built from the
     * shop at position. POSITION is position + 1, so the first shop, which sits at adapter
     * position 1 after the header, reports 2.
     */
    private void trackAndOpenProduct(final String productId, int position) {
        final Bundle bundle = new Bundle();
        try {
            final JSONObject jsonObject = new JSONObject();
            if (sectionType == 0) {
                jsonObject.put(AnalyticsKeys.REFERRER, "Discover");
                jsonObject.put(AnalyticsKeys.SECTION, "Suggested Shops");
                jsonObject.put(AnalyticsKeys.CLICKED_ELEMENT, "Suggested Shop");
            } else {
                // Sections other than 0 take the referrer stored under REFERRERFORSHOPCARD, with
                // "" passed as the default.
                jsonObject.put(AnalyticsKeys.REFERRER, sharedPrefs.getValue("REFERRERFORSHOPCARD", ""));
                jsonObject.put(AnalyticsKeys.SECTION, "Shop Card");
                jsonObject.put(AnalyticsKeys.CLICKED_ELEMENT, "Thumbnail");
            }
            jsonObject.put(AnalyticsKeys.SORT_APPLIED, sharedPrefs
                    .getValue("SORTAPPLIEDINSHOPS", false));
            jsonObject.put(AnalyticsKeys.FILTER_APPLIED, sharedPrefs
                    .getValue("FILTERAPPLIEDINSHOPS", false));
            jsonObject.put(AnalyticsKeys.IS_SEARCH_RESULT, false);
            // The shop is read again at click time. Any exception in this block, including an
            // index no longer in the list, is swallowed and only leaves JSONOBJ out.
            jsonObject.put(AnalyticsKeys.SHOP_ID, shops.get(position).getId());
            jsonObject.put(AnalyticsKeys.POSITION, position + 1);
            if (shops.get(position).getAdId() != null) {
                jsonObject.put(AnalyticsKeys.AD_ID, shops.get(position).getAdId());
            }
            bundle.putString("JSONOBJ", jsonObject.toString());
        } catch (Exception e) {

        }
        // PRODUCTID is added after the try, so the screen opens with the product id even when the
        // analytics part failed.
        bundle.putString("PRODUCTID", productId);
        final Intent intent = new Intent(context, ActivitySinglelProduct.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Fills a card from shops[position] and attaches its listeners. Listeners are set again on
     * every bind, so a recycled holder acts on its new position.
     */
    private void bindShopHolder(final ShopViewHolder holder, final int position) {
        currentShop = shops.get(position);
        // With a null shop name nothing below runs, so the holder keeps every text, image and
        // listener from its previous bind.
        if (currentShop.getShopName() != null) {
            CommonUtils.loadProfileImage(holder.ivShopItemHeader,
                    holder.sellerNameEmptyTv, currentShop.getShopName(),
                    currentShop.getProfileImage(), currentShop.getId(), context, currentShop.getTransImg());
            holder.sellerFollowNameTv.setText(currentShop.getShopName());
            // The second line shows "@" followed by the username.
            String shopName = "@" + currentShop.getUsername();
            holder.sellerFollowCityTv.setText(shopName);
            if (currentShop.isCouponAvailable()) {
                holder.tv_coupons_available.setVisibility(View.VISIBLE);
            } else {
                holder.tv_coupons_available.setVisibility(View.GONE);
            }
            holder.followProductCountTv.setText(
                    CommonUtils.formatCountLabel(3, currentShop.getTotalProducts()));
            holder.followCountTv.setText(
                    CommonUtils.formatCountLabel(4, currentShop.getTotalFollowers()));
            CommonUtils.setRatingView(currentShop.getRating(),
                    holder.sellerFollowRateTv, context);
            // The product row is shown and all four thumbnails hidden first. Slots beyond the
            // shop's product count then stay invisible but keep their space, instead of showing a
            // recycled image.
            holder.shopFeaturedProducts.setVisibility(View.VISIBLE);
            holder.ivShopProduct1.setVisibility(View.INVISIBLE);
            holder.ivShopProduct2.setVisibility(View.INVISIBLE);
            holder.ivShopProduct3.setVisibility(View.INVISIBLE);
            holder.ivShopProduct4.setVisibility(View.INVISIBLE);
            // The position goes into the tag, and the listener reads it back from the clicked
            // view.
            holder.shopView.setTag(position);
            holder.shopView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // This position is the clicked view's tag. The size check skips clicks
                            // on positions that no longer exist after removals.
                            final int position = (int) v.getTag();
                            if (shops.size() > position) {
                                final Bundle bundle = new Bundle();
                                bundle.putString("SELECTDUSERID", shops.get(position).getId());
                                bundle.putString("FOLLOWEDPOSITION", String.valueOf(position));
                                final Intent intent = new Intent(context, ActivityProfile.class);
                                try {
                                    final JSONObject jsonObject = new JSONObject();
                                    // The analytics follow trackAndOpenProduct, except that
                                    // CLICKED_ELEMENT is "Others" in sections other than 0.
                                    if (sectionType == 0) {
                                        jsonObject.put(AnalyticsKeys.REFERRER, "Discover");
                                        jsonObject.put(AnalyticsKeys.SECTION, "Suggested Shops");
                                        jsonObject.put(AnalyticsKeys.CLICKED_ELEMENT, "Suggested Shop");
                                    } else {
                                        jsonObject.put(AnalyticsKeys.REFERRER, sharedPrefs
                                                .getValue("REFERRERFORSHOPCARD", ""));
                                        jsonObject.put(AnalyticsKeys.SECTION, "Shop Card");
                                        jsonObject.put(AnalyticsKeys.CLICKED_ELEMENT, "Others");
                                    }
                                    jsonObject.put(AnalyticsKeys.SORT_APPLIED, sharedPrefs
                                            .getValue("SORTAPPLIEDINSHOPS", false));
                                    jsonObject.put(AnalyticsKeys.FILTER_APPLIED, sharedPrefs
                                            .getValue("FILTERAPPLIEDINSHOPS", false));
                                    jsonObject.put(AnalyticsKeys.IS_SEARCH_RESULT, false);
                                    jsonObject.put(AnalyticsKeys.POSITION, position + 1);
                                    jsonObject.put(AnalyticsKeys.SHOP_ID, shops.get(position).getId());
                                    if (shops.get(position).getAdId() != null) {
                                        jsonObject.put(AnalyticsKeys.AD_ID, shops.get(position).getAdId());
                                    }
                                    // JSONOBJ goes in through putExtra and the bundle through
                                    // putExtras, so the profile screen receives SELECTDUSERID,
                                    // FOLLOWEDPOSITION and JSONOBJ together.
                                    intent.putExtra("JSONOBJ", jsonObject.toString());
                                } catch (Exception e) {

                                }
                                // The profile is started for result with request code 103, which
                                // needs context to be an Activity. Any other Context makes the
                                // cast throw ClassCastException.
                                intent.putExtras(bundle);
                                ((Activity) context).startActivityForResult(intent, 103);
                            }
                        }
                    }
            );

            // If AppUtils.isEmpty reports the product list empty, the whole thumbnail row is
            // hidden instead of leaving four blank slots.
            if (!AppUtils.isEmpty(currentShop.getProducts())) {

                // Index i maps to thumbnail slot i + 1, and products past the fourth hit the
                // break. A shop with 6 products fills slots 1 to 4, and one with 2 products fills
                // slots 1 and 2.
                for (int i = 0; i < currentShop.getProducts().size(); i++) {
                    if (i == 0) {
                        holder.ivShopProduct1.setVisibility(View.VISIBLE);
                        ImageUtils.loadTransformedTinyImage(context, currentShop.getProducts().get(i).getImage(),
                                holder.ivShopProduct1, currentShop.getProducts().get(i).getTransImg());
                        // A thumbnail whose product has no id still shows its image, but its
                        // tag and listener are cleared.
                        if (currentShop.getProducts().get(i).getId() != null) {
                            holder.ivShopProduct1.setTag(currentShop.getProducts().get(i).getId());
                            holder.ivShopProduct1.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            // The product id comes from the tag, while position is
                                            // the value captured at bind time.
                                            final String id = (String) v.getTag();
                                            trackAndOpenProduct(id, position);
                                        }
                                    }
                            );
                        } else {
                            holder.ivShopProduct1.setTag(null);
                            holder.ivShopProduct1.setOnClickListener(null);
                        }
                    } else if (i == 1) {
                        // Slot 2 uses the same steps as slot 1, for the second product.
                        holder.ivShopProduct2.setVisibility(View.VISIBLE);
                        ImageUtils.loadTransformedTinyImage(context, currentShop.getProducts().get(i).getImage(),
                                holder.ivShopProduct2, currentShop.getProducts().get(i).getTransImg());
                        if (currentShop.getProducts().get(i).getId() != null) {
                            holder.ivShopProduct2.setTag(currentShop.getProducts().get(i).getId());
                            holder.ivShopProduct2.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            final String id = (String) v.getTag();
                                            trackAndOpenProduct(id, position);
                                        }
                                    }
                            );
                        } else {
                            holder.ivShopProduct2.setTag(null);
                            holder.ivShopProduct2.setOnClickListener(null);
                        }
                    } else if (i == 2) {
                        // Slot 3 takes the third product.
                        holder.ivShopProduct3.setVisibility(View.VISIBLE);
                        ImageUtils.loadTransformedTinyImage(context, currentShop.getProducts().get(i).getImage(),
                                holder.ivShopProduct3, currentShop.getProducts().get(i).getTransImg());
                        if (currentShop.getProducts().get(i).getId() != null) {
                            holder.ivShopProduct3.setTag(currentShop.getProducts().get(i).getId());
                            holder.ivShopProduct3.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            final String id = (String) v.getTag();
                                            trackAndOpenProduct(id, position);
                                        }
                                    }
                            );
                        } else {
                            holder.ivShopProduct3.setTag(null);
                            holder.ivShopProduct3.setOnClickListener(null);
                        }
                    } else if (i == 3) {
                        // Slot 4 takes the fourth product, and any later index breaks out of the
                        // loop.
                        holder.ivShopProduct4.setVisibility(View.VISIBLE);
                        ImageUtils.loadTransformedTinyImage(context, currentShop.getProducts().get(i).getImage(),
                                holder.ivShopProduct4, currentShop.getProducts().get(i).getTransImg());
                        if (currentShop.getProducts().get(i).getId() != null) {
                            holder.ivShopProduct4.setTag(currentShop.getProducts().get(i).getId());
                            holder.ivShopProduct4.setOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            final String id = (String) v.getTag();
                                            trackAndOpenProduct(id, position);
                                        }
                                    }
                            );
                        } else {
                            holder.ivShopProduct4.setTag(null);
                            holder.ivShopProduct4.setOnClickListener(null);
                        }
                    } else {
                        break;
                    }
                }
            } else {
                holder.shopFeaturedProducts.setVisibility(View.GONE);
            }
            // Followed cards get the rounded_corner_unfollow background and the following label,
            // and in section 1 their remove action is hidden.
            if (currentShop.getIsFollowing()) {
                if (sectionType == 1) {
                    holder.removeTv.setVisibility(View.GONE);
                }
                CommonUtils.setBackgroundResourceCompat(holder.followTv,
                        R.drawable.rounded_corner_unfollow, context);
                holder.followTv.setText(context.getResources()
                        .getString(R.string.following));
                holder.followTv.setTextColor(
                        context.getResources().getColor(R.color.opacity_54));
            } else {
                // In section 1, a card the user does not follow shows remove, unless the shop id
                // equals the stored USERID.
                if (sectionType == 1) {
                    if (currentShop.getId().equals(sharedPrefs.getValue("USERID", ""))) {
                        holder.removeTv.setVisibility(View.GONE);
                    } else {
                        holder.removeTv.setVisibility(View.VISIBLE);
                    }
                }
                holder.followTv.setTextColor(Color.WHITE);
                CommonUtils.setBackgroundResourceCompat(holder.followTv,
                        R.drawable.rounded_corner_follow, context);
                holder.followTv.setText(context.getResources()
                        .getString(R.string.follow));
            }
            // The follow button is hidden on the card whose shop id equals the stored USERID and
            // shown on every other card, which overrides the state of a recycled holder.
            if (currentShop.getId().equals(sharedPrefs.getValue("USERID", ""))) {
                holder.followTv.setVisibility(View.GONE);
            } else {
                holder.followTv.setVisibility(View.VISIBLE);
            }


            // toggleFollow reads this tag back and checks it against the current list size.
            holder.followTv.setTag(position);
            holder.followTv.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            toggleFollow((int) v.getTag());
                        }
                    }
            );
            // Only section 1 hides the dot and product count and wires the remove action. Other
            // sections leave those views as they are here.
            if (sectionType == 1) {
                holder.imageDot.setVisibility(View.GONE);
                holder.followProductCountTv.setVisibility(View.GONE);

                holder.removeTv.setTag(position);
                holder.removeTv.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                // The controller is created on first use and shared with
                                // toggleFollow.
                                if (followRequester == null) {
                                    followRequester = new AccountController();
                                }
                                int position = (int) v.getTag();
                                // Nothing happens when the position is gone or
                                // checkInternetAndNotify returns false.
                                if (shops.size() > position && CommonUtils
                                        .checkInternetAndNotify(context)) {
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put(AnalyticsKeys.REFERRER, "Discover");
                                        jsonObject.put(AnalyticsKeys.POSITION, position + 1);
                                        CommonUtils.trackEvent(context, jsonObject, AnalyticsEvents.SHOP_REMOVED);
                                    } catch (Exception e) {
                                    }
                                    // The remove request is sent, and the shop is dropped from the
                                    // list straight away. followCallback, passed with the request,
                                    // ignores every response, so the card stays removed.
                                    followRequester.performResourceAction(true, context, shops
                                            .get(position).getId(), sharedPrefs, followCallback);
                                    shops.remove(position);
                                    // notifyItemRemoved is followed by notifyDataSetChanged, which
                                    // rebinds all cards and rewrites their tags. After removing
                                    // position 2, the card that was at 3 binds with tag 2.
                                    RecommendationAdapter.this.notifyItemRemoved(position);
                                    RecommendationAdapter.this.notifyDataSetChanged();
                                }
                            }
                        }
                );
            }
        }
    }

    public void setCategoryInfo(String categoryInfo) {
        // Only stores the value, so headers already on screen change when they are next bound.
        this.categoryInfo = categoryInfo;
    }

    /**
     * Follows or unfollows the card at this position. It does nothing unless checkSignIn
     * returns true, the position is still in the list and a connection is available.
     */
    private void toggleFollow(final int position) {
        // The controller is created on first use and kept for later calls.
        if (followRequester == null) {
            followRequester = new AccountController();
        }
        if (CommonUtils.checkSignIn(false, context)) {
            if (shops.size() > position && CommonUtils
                    .checkInternetAndNotify(context)) {
                // The analytics object is built before the request. If a put throws, the partly
                // filled object is still sent.
                final JSONObject jsonObject = new JSONObject();
                try {
                    if (sectionType == 0) {
                        jsonObject.put(AnalyticsKeys.REFERRER, "Discover");
                    } else {
                        jsonObject.put(AnalyticsKeys.REFERRER, sharedPrefs.getValue("REFERRERFORSHOPCARD", ""));
                    }
                    jsonObject.put(AnalyticsKeys.SECTION, "Shop Card");
                    jsonObject.put(AnalyticsKeys.CLICKED_ELEMENT, "Button");
                    jsonObject.put(AnalyticsKeys.POSITION, position + 1);
                } catch (Exception e) {

                }
                // The flag flips in the list before the request is made, so the card redraws at
                // once. followCallback does not revert it.
                if (shops.get(position).getIsFollowing()) {
                    shops.get(position).setIsFollowing(false);
                    followRequester.unfollowUser(true, context, shops.get(position)
                            .getId(), sharedPrefs, followCallback, jsonObject);
                } else {
                    shops.get(position).setIsFollowing(true);
                    followRequester.followUser(true, context, shops.get(position)
                            .getId(), sharedPrefs, followCallback, jsonObject);
                }
                // Rebinds every row so the button style, label and remove visibility follow the
                // new flag.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets the follow flag of one row and redraws only that row. Positions at or past the end are
     * ignored, but only the upper bound is checked, so the position must not be negative.
     */
    public void setFollowState(final int position, final boolean isFollowing) {
        if (position < shops.size()) {
            shops.get(position).setIsFollowing(isFollowing);
            notifyItemChanged(position);
        }
    }

    /**
     * The follow, unfollow and remove requests all share this callback. Its onResult is empty, so
     * responses leave the list unchanged.
     */
    StringCallback followCallback = new StringCallback() {
        @Override
        public void onResult(String response) {
        }
    };

}

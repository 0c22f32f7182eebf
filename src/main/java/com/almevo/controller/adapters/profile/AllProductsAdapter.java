/*
 * Fills a RecyclerView with product tiles in one of two modes fixed at construction. In profile
 * mode a tile shows its moderation state and an edit button that opens the add-product screen for
 * a result. Otherwise a like button toggles the product's id in a liked-id list, saves that list
 * through SharedPrefUtils and sends the change through AccountController. onCreateViewHolder
 * inflates the tile layout, and onBindViewHolder fills in the name, image, price, struck-through
 * MRP, discount percent and sold-out or coupon labels. Tapping a tile opens the single-product
 * screen with the product id and a JSON analytics string.
 */
package com.almevo.controller.adapters.profile;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ModerationStatus;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityAddProduct;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllProductsAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<Product> products;
    /**
     * Chooses between the edit branch and the like branch in bindHolder, and whether liked ids are
     * loaded at all.
     */
    boolean profileMode;
    /**
     * Overwritten on every bind, so it only describes the row currently being bound; the click
     * listeners read the product again through the position tag instead.
     */
    Product selectedProduct;
    SharedPrefUtils sharedPrefs;
    /**
     * Ids drawn as liked; the constructor replaces a null from preferences with an empty list.
     */
    List<String> likedProductIds = new ArrayList<>();

    /**
     * Created lazily on the first like tap.
     */
    AccountController likeManager;
    /**
     * Passed to likeProduct and unlikeProduct but ignores the response; the icon state comes from
     * likedProductIds, which is updated before the call.
     */
    StringCallback likeCallback = new StringCallback() {
        @Override
        public void onResult(String response) {

        }
    };
    /**
     * Set only when the context is a BaseActivity; without it the edit button does nothing.
     */
    BaseActivity activity;
    String referrer = "";
    /**
     * Scratch value shared by all binds; it is only read right after being computed in the same
     * bind.
     */
    double discountPercent = 0;

    /**
     * Not used for display; it is handed unchanged to each likeProduct or unlikeProduct call.
     */
    boolean trackingEnabled;


    /**
     * The cast holds because createHolder is the only place holders are created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SimpleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public AllProductsAdapter(Context context, boolean profileMode, boolean trackingEnabled, String referrer) {
        this.context = context;
        this.referrer = referrer;
        this.profileMode = profileMode;
        if (this.context instanceof BaseActivity) {
            activity = (BaseActivity) this.context;
        }
        sharedPrefs = SharedPrefUtils.getInstance(context);
        // In profile mode the list is never loaded from preferences, so it stays empty.
        if (!profileMode) {
            likedProductIds = sharedPrefs.getProductsLikes();
        }
        this.trackingEnabled = trackingEnabled;
        if (likedProductIds == null) {
            likedProductIds = new ArrayList<>();
        }


    }


    public SimpleViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_iteam_all_products, parent, false);
        return new SimpleViewHolder(view);
    }

    /**
     * Recycled holders keep the visibility and listeners of an earlier row, so every optional view
     * is reset here before being shown again for this product.
     */
    public void bindHolder(SimpleViewHolder holder, int position) {
        selectedProduct = products.get(position);

        ImageUtils.loadTransformedSmallImage(context, selectedProduct.getImage(), holder.ivProductFullImg, selectedProduct.getTransImg());

        AppUtils.setText(selectedProduct.getName(), holder.tvProductName);

        AppUtils.setText(CommonUtils.formatPrice(selectedProduct.getApplicablePrice()), holder.tvProductPrice);
        holder.button_edit.setVisibility(View.GONE);


        // The position goes into the tag so the listener reads it when clicked rather than
        // capturing it; the listeners are replaced on every bind.
        holder.containerProduct.setTag(position);
        holder.containerProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag();

                // Guards against an empty or null list between binding and the tap.
                if (products != null && products.size() > 0) {

                    Bundle extras = new Bundle();
                    extras.putString("PRODUCTID", products.get(position).getId());

                    // If building the JSON fails, the exception is swallowed and the JSONOBJ extra
                    // is simply left out.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(AnalyticsKeys.KEY_SCREEN, "Profile");
                        jsonObject.put(AnalyticsKeys.KEY_REFERRER, referrer);
                        jsonObject.put(AnalyticsKeys.KEY_CLICK_TYPE, "Others");
                        jsonObject.put(AnalyticsKeys.KEY_POSITION, position + 1);
                        extras.putString("JSONOBJ", jsonObject.toString());
                    } catch (Exception e) {
                    }

                    Intent productIntent = new Intent(context, ActivitySinglelProduct.class);
                    productIntent.putExtras(extras);
                    context.startActivity(productIntent);
                }
            }
        });

        holder.tvModeration.setVisibility(View.GONE);
        holder.tvCouponAvailable.setVisibility(View.GONE);

        // Sold out takes priority over the coupon: the coupon label appears only for products that
        // are not sold out.
        if (selectedProduct.getIsSoldOut()) {
            holder.tvModeration.setVisibility(View.VISIBLE);
            holder.tvModeration.setText(context.getResources().getString(R.string.sold_out_all_capd));
            holder.tvModeration.setBackgroundColor(context.getResources().getColor(R.color.reject));
        } else if (selectedProduct.isCouponAvailable()) {
            holder.tvCouponAvailable.setVisibility(View.VISIBLE);
        }


        holder.tvProductDiscount.setVisibility(View.GONE);
        holder.tvProductPriceMrp.setVisibility(View.GONE);

        // The MRP is shown only when it is non-empty and its text differs from the applicable
        // price. The comparison is on strings, so "100" and "100.00" count as different.
        if (selectedProduct.getMrp() != null && selectedProduct.getMrp().length() > 0) {
            if (!selectedProduct.getMrp().equals(selectedProduct.getApplicablePrice())) {
                holder.tvProductPriceMrp.setVisibility(View.VISIBLE);
                holder.tvProductPriceMrp.setText(CommonUtils.formatPrice(selectedProduct.getMrp()));
                holder.tvProductPriceMrp.setPaintFlags(holder.tvProductPriceMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Discount is (MRP - price) * 100 / MRP. For example, an MRP of "1000" and a price
                // of "750" give 250 * 100 / 1000 = 25.0, shown as "25%". A result of 24.6 would
                // round to 25.
                discountPercent = ((CommonUtils.parseDoubleSafe(selectedProduct.getMrp().trim()) - CommonUtils.parseDoubleSafe(selectedProduct.getApplicablePrice().trim())) * 100) / CommonUtils.parseDoubleSafe(selectedProduct.getMrp().trim());
                holder.tvProductDiscount.setVisibility(View.VISIBLE);
                holder.tvProductDiscount.setText(CommonUtils.parseIntSafe("" + Math.round(discountPercent)) + "%");
            }
        }


        if (profileMode) {
            // Own products show their moderation state and an edit button instead of the like button
            if (selectedProduct.getModerationStatus() != null) {
                // Statuses are trimmed before comparing. In profile mode a rejected or pending
                // label replaces the sold-out text and colour set above on the same view. Any
                // other status leaves the earlier state untouched.
                if (selectedProduct.getModerationStatus().trim().equals(ModerationStatus.REJECTED) || selectedProduct.getModerationStatus().trim().equals(ModerationStatus.DECLINED)) {
                    holder.tvModeration.setVisibility(View.VISIBLE);
                    holder.tvModeration.setBackgroundColor(context.getResources().getColor(R.color.reject));
                    holder.tvModeration.setText(context.getString(R.string.rejected));
                } else if (selectedProduct.getModerationStatus().trim().equals(ModerationStatus.PENDING) || selectedProduct.getModerationStatus().trim().equals(ModerationStatus.UNDER_REVIEW)
                        || selectedProduct.getModerationStatus().trim().equals(ModerationStatus.AWAITING_APPROVAL)) {
                    holder.tvModeration.setBackgroundColor(context.getResources().getColor(R.color.pending));
                    holder.tvModeration.setText(context.getString(R.string.pending));
                    holder.tvModeration.setVisibility(View.VISIBLE);
                }
            }

            // The fav button is hidden in profile mode, so a recycled holder from the other mode
            // cannot show both buttons.
            holder.button_edit.setVisibility(View.VISIBLE);
            holder.button_fav.setVisibility(View.GONE);
            holder.button_edit.setTag(position);
            holder.button_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    // Checks the tagged position against the current list size, because the list
                    // may have shrunk since this row was bound.
                    if (products.size() > position) {
                        Bundle extras = new Bundle();
                        extras.putString(ActivityAddProduct.productIdKey, products.get(position).getId());
                        Intent intent = new Intent(context, ActivityAddProduct.class);
                        intent.putExtra("KEY_REFFRER", "Profile");
                        intent.putExtras(extras);
                        if (activity != null) {
                            // Request code 111 goes to the host activity's onActivityResult; this
                            // adapter does not handle the result itself.
                            activity.startActivityForResult(intent, 111);
                        }
                    }
                }
            });
        } else {

            holder.button_edit.setVisibility(View.GONE);
            holder.button_fav.setVisibility(View.VISIBLE);

            // One drawable marks a liked product and the other an unliked one, chosen by whether
            // the id is in likedProductIds.
            if (likedProductIds.contains(selectedProduct.getId())) {
                holder.button_fav.setImageResource(R.drawable.x_icon_listing_67);
            } else {
                holder.button_fav.setImageResource(R.drawable.x_icon_listing_66);
            }

            holder.button_fav.setTag(position);
            holder.button_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is ignored when requireSignIn returns false, and then also when
                    // there is no connection or the position is out of range.
                    if (CommonUtils.requireSignIn(true, context)) {
                        int position = (Integer) v.getTag();
                        if (CommonUtils.checkInternetAndNotify(context) && products.size() > position) {


                            if (likeManager == null) {
                                likeManager = new AccountController();
                            }


                            JSONObject jsondata = new JSONObject();
                            try {
                                jsondata.put(AnalyticsKeys.KEY_SCREEN, "Profile");
                                jsondata.put(AnalyticsKeys.KEY_REFERRER, referrer);
                                jsondata.put(AnalyticsKeys.KEY_POSITION, position + 1);
                                jsondata.put(AnalyticsKeys.KEY_CLICK_TYPE, "Button");
                                jsondata.put(AnalyticsKeys.KEY_ITEM_TYPE, "Product");
                                jsondata.put(AnalyticsKeys.KEY_PRODUCT_NAME, products.get(position).getName());
                                if (products.get(position).getSellerInfo() != null) {
                                    jsondata.put(AnalyticsKeys.KEY_SELLER_ID, products.get(position).getSellerInfo().getId());
                                    jsondata.put(AnalyticsKeys.KEY_SELLER_NAME, products.get(position).getSellerInfo().getName());
                                    jsondata.put(AnalyticsKeys.KEY_SELLER_USERNAME, products.get(position).getSellerInfo().getUsername());
                                }
                            } catch (Exception e) {
                            }


                            // The toggle changes the local list and saves it to preferences before
                            // the request is sent, so the icon flips at once whatever the server
                            // later answers.
                            if (likedProductIds.contains(products.get(position).getId())) {
                                likedProductIds.remove(products.get(position).getId());
                                sharedPrefs.saveProductsLikes(likedProductIds);
                                likeManager.unlikeProduct(trackingEnabled, context, products.get(position).getId(), sharedPrefs, likeCallback, jsondata);
                            } else {
                                likedProductIds.add(products.get(position).getId());
                                sharedPrefs.saveProductsLikes(likedProductIds);
                                likeManager.likeProduct(trackingEnabled, context, products.get(position).getId(), sharedPrefs, likeCallback, jsondata);
                            }
                            // Rebinds every row so the tapped button's icon reflects the updated
                            // list.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }

    }


    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.container_product)
        LinearLayout containerProduct;
        @Bind(R.id.tv_moderation)
        TextView tvModeration;
        @Bind(R.id.button_edit)
        ImageButton button_edit;
        @Bind(R.id.button_fav)
        ImageButton button_fav;
        @Bind(R.id.tv_coupon_available)
        TextView tvCouponAvailable;
        @Bind(R.id.tv_product_price_mrp)
        TextView tvProductPriceMrp;
        @Bind(R.id.tv_product_discount)
        TextView tvProductDiscount;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Reads products directly, so setProducts must supply a list before the RecyclerView asks for
     * the count.
     */
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Keeps the caller's list reference; later changes to that list show up on the next notify.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Reloads the liked ids from preferences, for example after likes changed on another screen,
     * and then rebinds all rows so their icons match.
     */
    public void refreshLikes() {
        if (sharedPrefs != null) {
            likedProductIds = sharedPrefs.getProductsLikes();
        }
        notifyDataSetChanged();
    }
}

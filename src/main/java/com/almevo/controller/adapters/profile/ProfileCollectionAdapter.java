/*
 * Shows a profile's product collection in a RecyclerView. A product whose id is "-111" becomes a
 * header row showing that product's name, and every other product becomes a tile with image, name,
 * price and a sold-out badge. setProducts must be called before the list is laid out, because the
 * item count, the view type and the binding all read the products list directly. In edit mode, a
 * tile tap is passed to the hosting ActivityCollectionProducts, whose selectedProducts map also
 * decides which tiles look selected; otherwise a tap opens the product screen with an analytics
 * payload. Outside edit mode, a heart button toggles the like, keeping the liked-id list in shared
 * preferences in step with the AccountController request.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityAddProduct;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.profile.ActivityCollectionProducts;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProfileCollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to start activities and to read strings and colours for the sold-out badge.
     */
    private Context context;
    /**
     * Set only when the context passed in is an ActivityCollectionProducts; with any other context
     * it stays null, and selection toggling and the edit launch are skipped.
     */
    ActivityCollectionProducts collectionActivity;

    boolean isEditMode;
    boolean isLoggedInUser;
    /**
     * Overwritten on every onBindViewHolder call, so by the time a click arrives it holds
     * whichever row was bound last; the listeners therefore read the product through their tag
     * position instead.
     */
    Product currentProduct;
    SharedPrefUtils sharedPrefs;

    AccountController likeManager;
    /**
     * Ids of liked products, loaded from shared preferences in the constructor and written back
     * after each heart toggle; whether an id is in it decides which heart icon the tile shows.
     */
    List<String> productLikes = new ArrayList<>();



    /**
     * Passed to likeProduct and unlikeProduct with an empty body, so the heart state comes only
     * from the local productLikes list and not from the request's result.
     */
    StringCallback likeCallback = new StringCallback() {
        @Override
        public void onResult(String a) {

        }
    };

    /**
     * Null until setProducts is called; getItemCount, getItemViewType and onBindViewHolder all
     * dereference it without a null check.
     */
    private List<Product> products;



    /**
     * Copied into every analytics payload as the SOURCE value.
     */
    String source = "";
    String userId = "";

    public ProfileCollectionAdapter(Context context, boolean isEditMode, boolean isLoggedInUser, String source, String userId) {
        this.isEditMode = isEditMode;
        this.isLoggedInUser = isLoggedInUser;
        this.source = source;
        this.userId = userId;
        this.context = context;

        if (this.context instanceof ActivityCollectionProducts) {
            collectionActivity = (ActivityCollectionProducts) this.context;
        }

        sharedPrefs = SharedPrefUtils.getInstance(context);
        // A null result is replaced with an empty list, so the later contains, add and remove
        // calls need no null checks.
        productLikes = sharedPrefs.getProductsLikes();
        if (productLikes == null) {
            productLikes = new ArrayList<>();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//for creating view holder
        BaseViewHolder viewHolder;
        // -1 is what getItemViewType returns for the "-111" header marker; any other type gets the
        // product tile layout.
        if (viewType == -1) { //for heading
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_likes_header_view, parent, false);
            viewHolder = new HeaderViewHolder(view);
        } else {//for products
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_profile_collection_iteam, parent, false);
            viewHolder = new SimpleViewHolder(view);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, final int position) {//for binding value to views
        currentProduct = products.get(position);

        // A null entry is skipped entirely, so its holder keeps whatever it showed for the
        // position it was last bound to.
        if (currentProduct != null) {

            if (recyclerViewHolder.getItemViewType() == -1) {//for heading
                ((HeaderViewHolder) recyclerViewHolder).count_tv.setText(currentProduct.getName());
            } else {// for product
                SimpleViewHolder viewHolder = (SimpleViewHolder) recyclerViewHolder;

                ImageUtils.loadTransformedSmallImage(context, currentProduct.getImage(), viewHolder.ivProductFullImg, currentProduct.getTransImg());

                AppUtils.setText(currentProduct.getName(), viewHolder.tvProductName);
                AppUtils.setText(CommonUtils.formatPrice(currentProduct.getApplicablePrice()), viewHolder.tvProductPrice);

                // Selected tiles are drawn at 93% scale with the check image visible. The else
                // branch resets both, because a recycled holder may still carry the selected look
                // from another row.
                if (collectionActivity != null && collectionActivity.selectedProducts != null
                        && collectionActivity.selectedProducts.containsKey(currentProduct.getId())) {
                    viewHolder.containerProduct.setScaleX(0.93f);
                    viewHolder.containerProduct.setScaleY(0.93f);
                    viewHolder.imageSelected.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.containerProduct.setScaleX(1.0f);
                    viewHolder.containerProduct.setScaleY(1.0f);
                    viewHolder.imageSelected.setVisibility(View.GONE);
                }

                viewHolder.buttonEdit.setVisibility(View.GONE);

                // The position is kept in the tag, so the listener reads the row this holder was
                // last bound for. For example, a tile bound at position 4 sends POSITION 5,
                // because the analytics position is one-based.
                viewHolder.containerProduct.setTag(position);
                viewHolder.containerProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        // Ignores a tap that arrives after the list has been emptied.
                        if (products == null || products.size() <= 0) {
                            return;
                        }
                        // When edit mode is on but there is no hosting collection activity, the
                        // tap falls through and opens the product instead.
                        if (isEditMode && collectionActivity != null) {
                            collectionActivity.toggleProductSelection(position);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("PRODUCTID", products.get(position).getId());

                            // If building the JSON fails, the JSONOBJ extra is simply left out and
                            // the product screen still opens.
                            try {
                                JSONObject obj = new JSONObject();
                                obj.put(AnalyticsKeys.SCREEN_NAME, "Profile");
                                obj.put(AnalyticsKeys.SOURCE, source);
                                obj.put(AnalyticsKeys.CLICK_TYPE, "Others");
                                obj.put(AnalyticsKeys.POSITION, (position + 1));
                                bundle.putString("JSONOBJ", obj.toString());
                            } catch (Exception m) {
                            }

                            Intent intent = new Intent(context, ActivitySinglelProduct.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });

                // Hidden first, so a recycled holder that showed the sold-out badge does not keep
                // it for an in-stock product.
                viewHolder.tvModeration.setVisibility(View.GONE);
                if (currentProduct.getIsSoldOut()) {
                    viewHolder.tvModeration.setVisibility(View.VISIBLE);
                    viewHolder.tvModeration.setText(context.getResources().getString(R.string.sold_out_all_capd));
                    viewHolder.tvModeration.setBackgroundColor(context.getResources().getColor(R.color.reject));
                }

                if (isEditMode) {
                    viewHolder.buttonEdit.setVisibility(View.GONE);
                    viewHolder.buttonFav.setVisibility(View.GONE);

                    viewHolder.buttonEdit.setTag(position);
                    // Opens the add-product screen for the tapped product's id with request code
                    // 111, and only through the hosting activity, so the result comes back to it;
                    // the size check ignores positions no longer in the list.
                    viewHolder.buttonEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag();
                            if (products.size() > position) {
                                Bundle params = new Bundle();
                                params.putString(ActivityAddProduct.productIdKey, products.get(position).getId());
                                Intent intent = new Intent(context, ActivityAddProduct.class);
                                intent.putExtra("KEY_REFFRER", "Profile");
                                intent.putExtras(params);
                                if (collectionActivity != null) {
                                    collectionActivity.startActivityForResult(intent, 111);
                                }
                            }

                        }
                    });
                } else {
                    viewHolder.buttonEdit.setVisibility(View.GONE);
                    viewHolder.buttonFav.setVisibility(View.VISIBLE);

                    // The _67 icon is shown for ids found in productLikes and the _66 icon for all
                    // others.
                    if (productLikes.contains(currentProduct.getId())) {
                        viewHolder.buttonFav.setImageResource(R.drawable.x_icon_listing_67);
                    } else {
                        viewHolder.buttonFav.setImageResource(R.drawable.x_icon_listing_66);
                    }

                    viewHolder.buttonFav.setTag(position);
                    viewHolder.buttonFav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Stops when requireSignIn returns false, and again below when there
                            // is no connection or the tagged position is past the end of the list.
                            if (!CommonUtils.requireSignIn(true, context)) {
                                return;
                            }

                            int position = (int) v.getTag();
                            if (!CommonUtils.checkInternetAndNotify(context) || products.size() <= position) {
                                return;
                            }
                            // Created on the first heart tap and reused for later ones.
                            if (likeManager == null) {
                                likeManager = new AccountController();
                            }

                            // Seller fields are added only when seller info exists. A JSON error
                            // leaves the object partly filled, and the like request is still sent
                            // with it.
                            JSONObject analyticsObj = new JSONObject();
                            try {
                                analyticsObj.put(AnalyticsKeys.SCREEN_NAME, "Profile");
                                analyticsObj.put(AnalyticsKeys.SOURCE, source);
                                analyticsObj.put(AnalyticsKeys.POSITION, (position + 1));
                                analyticsObj.put(AnalyticsKeys.CLICK_TYPE, "Button");
                                analyticsObj.put(AnalyticsKeys.ITEM_TYPE, "Product");
                                analyticsObj.put(AnalyticsKeys.PRODUCT_NAME, products.get(position).getName());

                                if (products.get(position).getSellerInfo() != null) {
                                    analyticsObj.put(AnalyticsKeys.SELLER_ID, products.get(position).getSellerInfo().getId());
                                    analyticsObj.put(AnalyticsKeys.SELLER_NAME, products.get(position).getSellerInfo().getName());
                                    analyticsObj.put(AnalyticsKeys.SELLER_USERNAME, products.get(position).getSellerInfo().getUsername());
                                }
                            } catch (Exception m) {
                            }


                            // The local list and shared preferences are changed before the request
                            // is made, so the icon flips at once whatever the request's outcome.
                            if (productLikes.contains(products.get(position).getId())) {
                                productLikes.remove(products.get(position).getId());
                                sharedPrefs.saveProductsLikes(productLikes);
                                likeManager.unlikeProduct(isLoggedInUser, context, products.get(position).getId(), sharedPrefs, likeCallback, analyticsObj);
                            } else {
                                productLikes.add(products.get(position).getId());
                                sharedPrefs.saveProductsLikes(productLikes);
                                likeManager.likeProduct(isLoggedInUser, context, products.get(position).getId(), sharedPrefs, likeCallback, analyticsObj);
                            }

                            // Rebinding every row redraws each heart from the updated
                            // productLikes.
                            notifyDataSetChanged();
                        }
                    });
                }


            }
        }
    }


    @Override
    public int getItemCount() {
        // Header markers are entries of the same list, so they count as items here.
        return products.size();
    }


    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up on the next rebind; every row is then refreshed.
     */
    public void setProducts(List<Product> products) {
        this.products = products;

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {//for deciding view type 

        // A null id is checked first and makes the row a product tile; only the exact id "-111"
        // makes it a header.
        if (products.get(position).getId() != null && products.get(position).getId().equals("-111")) {
            return -1;
        }
        return 1;

    }


    /**
     * Holder for the product tile layout; ButterKnife.bind fills its package-visible fields from
     * the matching view ids.
     */
    public static class SimpleViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_product_full_img)
        SquareImageView ivProductFullImg;
        @Bind(R.id.button_edit)
        ImageButton buttonEdit;
        @Bind(R.id.image_selected)
        ImageView imageSelected;
        @Bind(R.id.button_fav)
        ImageButton buttonFav;
        @Bind(R.id.tv_moderation)
        TextView tvModeration;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_price)
        TextView tvProductPrice;
        @Bind(R.id.container_product)
        LinearLayout containerProduct;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * Holder for the header layout, with one text view that shows the marker product's name.
     */
    public static class HeaderViewHolder extends BaseViewHolder {

        @Bind(R.id.count_tv)
        TextView count_tv;


        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}

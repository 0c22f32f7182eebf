/*
 * Loads one product by id, fills the page from it, and only after that load succeeds starts two
 * further requests: one for similar products and one for the seller's coupons. Both of those read
 * the stored product. The fields product, selectedSku, quantity and coupons hold the state that
 * the click handler later packs into the extras for checkout and the other screens. The
 * isOnProcess flag keeps a second product load or sold-out update from starting while one is in
 * flight. Edits, availability changes and like toggles are recorded in flags that finish() hands
 * back to the caller as the activity result.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.adapters.AdapterProductFeatures;
import com.almevo.controller.adapters.AdapterSimilarProducts;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Coupon;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.datamodals.Image;
import com.almevo.datamodals.ModalProduct;
import com.almevo.datamodals.ModalUserProducts;
import com.almevo.datamodals.ProductSKU;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.responsemodal.ResponseGetCouponList;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.checkout.ActivityCheckout;
import com.almevo.ui.activites.profile.ActivityPolicies;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.activites.reviews.ActivityPdpAllReviews;
import com.almevo.ui.fragments.FragmentProductImage;
import com.almevo.utility.AppConstants;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.SocialShare;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The product page. Callers put the product id under "PRODUCTID" and the analytics source under
 * "JSONOBJ"; the product is fetched, its images are paged through FragmentProductImage, and the
 * buyer can pick a quantity and buy, chat with the seller, comment, share, or open the seller.
 * The seller of the product edits it or updates its availability from here.
 */
public class ActivitySinglelProduct extends BaseActivity {

    /**
     * Request codes for the edit and availability screens; onActivityResult reloads the product
     * for these two codes only, and only on RESULT_OK.
     */
    private static final int REQUEST_EDIT_PRODUCT = 1;
    private static final int REQUEST_UPDATE_AVAILABILITY = 2;

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.indicator)
    TextView indicator;
    @Bind(R.id.trasp_lyt)
    LinearLayout traspLyt;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsingBarlayout)
    CollapsingToolbarLayout collapsingBarlayout;
    @Bind(R.id.smooth_app_bar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_name_single_product)
    TextView tvNameSingleProduct;
    @Bind(R.id.tv_price_single_product)
    TextView tvPriceSingleProduct;
    @Bind(R.id.button_like)
    TextView buttonLike;
    @Bind(R.id.button_comments)
    TextView buttonComments;
    @Bind(R.id.button_share)
    TextView buttonShare;
    @Bind(R.id.input_name)
    TextView inputName;
    @Bind(R.id.iv_available)
    ImageView ivAvailable;
    @Bind(R.id.tv_available)
    TextView tvAvailable;
    @Bind(R.id.iv_shipping_time)
    ImageView ivShippingTime;
    @Bind(R.id.tv_shipping_time)
    TextView tvShippingTime;
    @Bind(R.id.shipping_time_lyt)
    LinearLayout shippingTimeLyt;
    @Bind(R.id.iv_courier_delivery)
    ImageView ivCourierDelivery;
    @Bind(R.id.tv_courier_delivery)
    TextView tvCourierDelivery;
    @Bind(R.id.tv_courier_charges)
    TextView tvCourierCharges;
    @Bind(R.id.courier_delivery_lyt)
    LinearLayout courierDeliveryLyt;
    @Bind(R.id.iv_ships_from)
    ImageView ivShipsFrom;
    @Bind(R.id.tv_ships_from)
    TextView tvShipsFrom;
    @Bind(R.id.ships_from_lyt)
    LinearLayout shipsFromLyt;
    @Bind(R.id.available_lyt)
    LinearLayout availableLyt;
    @Bind(R.id.tv_mrp_price_single_product)
    TextView tvMrpPriceSingleProduct;
    @Bind(R.id.button_chat1)
    TextView buttonChat1;
    @Bind(R.id.button_buy1)
    TextView buttonBuy1;
    @Bind(R.id.tv_similar_products)
    TextView tvSimilarProducts;
    @Bind(R.id.button_chat)
    TextView buttonChat;
    @Bind(R.id.button_buy)
    TextView buttonBuy;
    @Bind(R.id.top_lyt)
    LinearLayout topLyt;
    @Bind(R.id.tv_views_count)
    TextView tvViewsCount;
    @Bind(R.id.tv_comments_count)
    TextView tvCommentsCount;
    @Bind(R.id.tv_likes_count)
    TextView tvLikesCount;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.buttons_lyt1)
    TextView buttonsLyt1;
    @Bind(R.id.buttons_lyt)
    LinearLayout buttonsLyt;
    @Bind(R.id.featured_lyt)
    LinearLayout featuredLyt;
    @Bind(R.id.featured_main_lyt)
    LinearLayout featuredMainLyt;
    @Bind(R.id.tv_des_category)
    TextView tvDesCategory;
    @Bind(R.id.tv_des_subcategory)
    TextView tvDesSubcategory;
    @Bind(R.id.tv_description)
    TextView tvDescription;
    @Bind(R.id.des_lyt)
    LinearLayout desLyt;
    @Bind(R.id.iv_shop_item_header)
    ImageView ivShopItemHeader;
    @Bind(R.id.seller_follow_name_tv)
    TextView sellerFollowNameTv;
    @Bind(R.id.seller_follow_city_tv)
    TextView sellerFollowCityTv;
    @Bind(R.id.seller_follow_rate_tv)
    TextView sellerFollowRateTv;
    @Bind(R.id.iv_shop_product1)
    ImageView ivShopProduct1;
    @Bind(R.id.iv_shop_product2)
    ImageView ivShopProduct2;
    @Bind(R.id.iv_shop_product3)
    ImageView ivShopProduct3;
    @Bind(R.id.iv_shop_product4)
    ImageView ivShopProduct4;
    @Bind(R.id.follow_count_tv)
    TextView followCountTv;
    @Bind(R.id.follow_product_count_tv)
    TextView followProductCountTv;
    @Bind(R.id.follow_tv)
    TextView followTv;
    @Bind(R.id.iv_response)
    ImageView ivResponse;
    @Bind(R.id.tv_response)
    TextView tvResponse;
    @Bind(R.id.tv_typically)
    TextView tvTypically;
    @Bind(R.id.response_lyt)
    LinearLayout responseLyt;
    @Bind(R.id.tv_moderation_title)
    TextView tvModerationTitle;
    @Bind(R.id.tv_moderation_comment)
    TextView tvModerationComment;
    @Bind(R.id.tv_moderation_comment1)
    TextView tvModerationComment1;
    @Bind(R.id.moderation_lyt)
    LinearLayout moderationLyt;
    @Bind(R.id.tv_remove)
    TextView tvRemove;
    @Bind(R.id.soldout_layout)
    LinearLayout soldoutLayout;
    @Bind(R.id.shop_item_header)
    TextView shopItemHeader;
    @Bind(R.id.iv_product_item_container)
    LinearLayout ivProductItemContainer;
    @Bind(R.id.shop_featured_products)
    TextView shopFeaturedProducts;
    @Bind(R.id.follow_collection_container)
    LinearLayout followCollectionContainer;
    @Bind(R.id.shop_view)
    LinearLayout shopView;
    @Bind(R.id.button_mark_soldout)
    TextView buttonMarkSoldout;
    @Bind(R.id.button_edit_product)
    TextView buttonEditProduct;
    @Bind(R.id.menu_labels_right)
    TextView menuLabelsRight;
    @Bind(R.id.tag_container_layout)
    LinearLayout tagContainerLayout;
    @Bind(R.id.sku_lyt)
    LinearLayout skuLyt;
    @Bind(R.id.tv_moderation_learn)
    TextView tvModerationLearn;
    @Bind(R.id.tv_sku_name)
    TextView tvSkuName;
    @Bind(R.id.button_update_availability)
    TextView buttonUpdateAvailability;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.similar_rotate_progress)
    View similarRotateProgress;
    @Bind(R.id.lyt_similar_products)
    TextView lytSimilarProducts;
    @Bind(R.id.tv_guarantee)
    TextView tvGuarantee;
    @Bind(R.id.garanti_layout)
    LinearLayout garantiLayout;
    @Bind(R.id.freecharge_lyt)
    LinearLayout freechargeLyt;
    @Bind(R.id.lyt_policies)
    TextView lytPolicies;
    @Bind(R.id.seller_name_empty_tv)
    TextView sellerNameEmptyTv;
    @Bind(R.id.tv_cod_charges)
    TextView tvCodCharges;
    @Bind(R.id.dummy_view)
    View dummy_view;
    @Bind(R.id.iv_shop_product4_lyt)
    LinearLayout iv_shop_product4_lyt;
    @Bind(R.id.image_like7)
    ImageView image_like7;
    @Bind(R.id.tv_like_plus_count)
    TextView tv_like_plus_count;
    @Bind(R.id.shopPolicyExpand)
    TextView shopPolicyExpand;
    @Bind(R.id.people_iv)
    ImageView people_iv;
    @Bind(R.id.image_dot)
    ImageView imageDot;
    @Bind(R.id.remove_tv)
    TextView removeTv;
    @Bind(R.id.cat_image)
    ImageView catImage;
    @Bind(R.id.seller_reviews_lyt)
    LinearLayout sellerReviewsLyt;
    @Bind(R.id.review_count_tv)
    TextView reviewCountTv;
    @Bind(R.id.review_see_all_tv)
    TextView reviewSeeAllTv;
    @Bind(R.id.reviews_lyt)
    LinearLayout reviewsLyt;
    @Bind(R.id.product_reviews_lyt)
    LinearLayout productReviewsLyt;
    @Bind(R.id.avilable_coupons_lyt)
    LinearLayout avilableCouponsLyt;
    @Bind(R.id.coupon_sku_layout)
    LinearLayout couponSkuLayout;
    @Bind(R.id.minus_button)
    TextView minusButton;
    @Bind(R.id.qty_tv)
    TextView qtyTv;
    @Bind(R.id.plus_button)
    TextView plusButton;
    @Bind(R.id.iv_thumb_feed_item_header1)
    ImageView ivThumbFeedItemHeader1;
    @Bind(R.id.text_empty_profile_pic1)
    TextView textEmptyProfilePic1;
    @Bind(R.id.tv_name1)
    TextView tvName1;
    @Bind(R.id.tv_user_name1)
    TextView tvUserName1;
    @Bind(R.id.button_follow1)
    TextView buttonFollow1;
    @Bind(R.id.seller_follow_rate_tv1)
    TextView sellerFollowRateTv1;
    @Bind(R.id.follow_count_tv1)
    TextView followCountTv1;
    @Bind(R.id.follow_product_count_tv1)
    TextView followProductCountTv1;
    @Bind(R.id.sold_by_lyt)
    LinearLayout soldByLyt;
    @Bind(R.id.lyt_qty)
    TextView lytQty;
    @Bind(R.id.ships_charges_lyt)
    LinearLayout shipsChargesLyt;
    @Bind(R.id.tv_change_pin)
    TextView tvChangePin;
    @Bind(R.id.policy_lyt)
    LinearLayout policyLyt;
    @Bind(R.id.see_all_coupons)
    TextView seeAllCoupons;
    @Bind(R.id.all_coupons_lyt)
    LinearLayout allCouponsLyt;
    @Bind(R.id.tv_discount_price_single_product)
    TextView tvDiscountPriceSingleProduct;
    @Bind(R.id.seereturn_lyt)
    LinearLayout seereturnLyt;
    @Bind(R.id.feature_recycler_view)
    RecyclerView featureRecyclerView;
    @Bind(R.id.see_size_chart)
    TextView seeSizeChart;

    /**
     * Created in viewInitialized. It serves every API call here, the like list and the signed-in
     * user id.
     */
    SharedPrefUtils sharedPrefUtils;
    /**
     * Starts empty, so a missing bundle or extra still gives a non-null id for the requests and
     * the like lookups.
     */
    String productId = "";
    /**
     * Never parsed here; it is handed on unchanged to checkout, comments and likes.
     */
    String jsonObj;
    Product product;
    /**
     * Starts at 1, and the minus button never takes it below 1; it is sent to checkout as
     * QUANTITY.
     */
    int quantity = 1;
    /**
     * Set by showProduct and used there to choose between the buyer and seller button rows.
     */
    boolean isOwnProduct;
    /**
     * Read from the extras and echoed back by finish, but only when the like state changed.
     */
    String likedPosition;
    /**
     * Flipped on every toggle, so like then unlike leaves it false and nothing is reported back.
     */
    boolean likeChanged;
    /**
     * Set after an edit, an availability change or a sold-out update; finish returns it as
     * isRefreshNeed.
     */
    boolean productChanged;
    /**
     * Empty until loadCoupons succeeds, and Buy sends whatever is here. A tap before that response
     * therefore gives checkout an empty list.
     */
    List<Coupon> coupons = new ArrayList<>();
    /**
     * Null until a tag is tapped, and reset by every showSkus call; Buy adds the SKU extras only
     * when this is set.
     */
    ProductSKU selectedSku;
    /**
     * Created once with an empty list and refilled by loadSimilarProducts, so the row exists
     * before the request returns.
     */
    AdapterSimilarProducts similarProductsAdapter;

    @Override
    protected int contentViewId() {
        return R.layout.activity_single_product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields to this activity's layout views; every view access below depends
        // on it.
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        // Without a bundle, productId stays empty while jsonObj and likedPosition stay null.
        if (intentBundle != null) {
            productId = intentBundle.getString("PRODUCTID", "");
            jsonObj = intentBundle.getString("JSONOBJ");
            likedPosition = intentBundle.getString("LIKEDPOSITION");
        }
        toolbar.setNavigationIcon(R.drawable.general_backbutton);
        setSupportActionBar(toolbar);
        buttonLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLike();
            }
        });
        // Shows the starting quantity before any plus or minus tap.
        qtyTv.setText(String.valueOf(quantity));
        // Built after the extras are read, so the adapter receives the real productId rather than
        // the empty default.
        similarProductsAdapter = new AdapterSimilarProducts(mContextActivity, true, CommonUtils.isUserLoggedIn(mContextActivity), "Similar Products", productId);
        similarProductsAdapter.setProducts(new ArrayList<Product>());
        // A horizontal list, so similar products scroll sideways in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContextActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(similarProductsAdapter);
        loadProduct();
    }

    /**
     * Fetches the product by productId. On a 200 that carries a product it fills the page and then
     * starts the similar-products and coupon requests; both dereference product, so they must run
     * after showProduct.
     */
    private void loadProduct() {
        // Does nothing without a connection, or while another load or a sold-out update is
        // running; the repeated request is dropped, not queued.
        if (!CommonUtils.checkInternetAndNotify(mContextActivity) || isOnProcess)
            return;
        isOnProcess = true;
        ApiClient.getService(sharedPrefUtils).getProduct(productId).enqueue(new ApiCallback<ModalProduct>(mContextActivity, true, true, ApiConstants.PRODUCT_DETAIL, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalProduct response) {
                // Cleared on every response path, so a later reload or sold-out update can run.
                isOnProcess = false;
                // Skips all view work once the activity has left the screen, or when the body has
                // no product.
                if (isOnScreen && response != null && response.getProduct() != null) {
                    showProduct(response.getProduct());
                    loadSimilarProducts();
                    loadCoupons();
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                // A 200 with no body only releases the flag; the page stays as it was.
                isOnProcess = false;
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                // Released before the 404 check, so the flag is clear whether or not the page is
                // replaced.
                isOnProcess = false;
                // An unknown or deleted product (a stale link) opens the not-found screen, as a story does.
                if (isOnScreen && statusCode == 404)
                    switchActivity(ActivityPageNotFound.class, true);
            }
        });
    }

    /**
     * Stores the product and fills every section from it. It is called again after each reload, so
     * the SKU tags, feature list and image pager are all rebuilt from fresh data.
     */
    private void showProduct(Product p) {
        product = p;
        // With no seller info the product is never treated as the user's own; otherwise the user
        // id stored under USERID is compared with the seller's id.
        isOwnProduct = p.getSellerInfo() != null && sharedPrefUtils.getValue("USERID", "").equals(p.getSellerInfo().getId());
        tvNameSingleProduct.setText(p.getName());
        tvPriceSingleProduct.setText(CommonUtils.formatPrice(p.getApplicablePrice()));
        // The MRP shows only when it is present and differs from the price. An MRP equal to the
        // price gives an empty string, so no struck-through duplicate appears.
        tvMrpPriceSingleProduct.setText(AppUtils.isEmpty(p.getMrp()) || p.getMrp().equals(p.getApplicablePrice()) ? "" : CommonUtils.formatPrice(p.getMrp()));
        // ORs in the strike-through flag, keeping the view's existing paint flags.
        tvMrpPriceSingleProduct.setPaintFlags(tvMrpPriceSingleProduct.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvDescription.setText(p.getDescription());
        // A missing category or parent category leaves its line empty instead of failing.
        tvDesCategory.setText(p.getParentCategory() != null ? p.getParentCategory().getName() : "");
        tvDesSubcategory.setText(p.getCategory() != null ? p.getCategory().getName() : "");
        soldoutLayout.setVisibility(p.getIsSoldOut() ? View.VISIBLE : View.GONE);
        featureRecyclerView.setVisibility(p.getFeatures().isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter gets a new list copied from the product's features.
        AppUtils.setupLinearLayout(mContextActivity, featureRecyclerView, new AdapterProductFeatures(mContextActivity, new ArrayList<>(p.getFeatures())));
        showSkus(p);
        if (p.getSellerInfo() != null) {
            sellerFollowNameTv.setText(p.getSellerInfo().getName());
            tvName1.setText(p.getSellerInfo().getName());
            tvUserName1.setText(p.getSellerInfo().getUsername());
            if (p.getSellerInfo().getProfileImageUrl() != null)
                ImageUtils.loadImage(mContextActivity, p.getSellerInfo().getProfileImageUrl(), ivShopItemHeader);
        }
        // The seller manages the product; everybody else buys or chats.
        buttonsLyt.setVisibility(isOwnProduct ? View.GONE : View.VISIBLE);
        buttonsLyt1.setVisibility(isOwnProduct ? View.VISIBLE : View.GONE);
        buttonEditProduct.setVisibility(isOwnProduct ? View.VISIBLE : View.GONE);
        buttonUpdateAvailability.setVisibility(isOwnProduct ? View.VISIBLE : View.GONE);
        buttonMarkSoldout.setVisibility(isOwnProduct ? View.VISIBLE : View.GONE);
        // Like state comes from the liked ids stored in preferences, not from the product
        // response.
        showLikeState();
        // urls and transImages are filled in step, so index i in both belongs to the same image.
        // With no images both lists are empty and the pager has zero pages.
        final List<String> urls = new ArrayList<>();
        final List<String> transImages = new ArrayList<>();
        if (p.getImages() != null) {
            for (Image image : p.getImages()) {
                urls.add(image.getMedium());
                transImages.add(image.getTransImg());
            }
        }
        // Screen width in pixels, read once and passed to every image page.
        final int width = getResources().getDisplayMetrics().widthPixels;
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position indexes both lists, which is safe because getCount returns urls.size()
                // and transImages always has the same size.
                return FragmentProductImage.newInstance(urls.get(position), width, transImages.get(position));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
    }

    /**
     * One tag per SKU under the attribute's name (sizes, say); a tap picks the SKU that Buy sends.
     * A sold-out SKU can't be picked.
     */
    private void showSkus(Product p) {
        // Resets the pick and removes the old tags first, so a reload never keeps a SKU or tags
        // from earlier data.
        selectedSku = null;
        tagContainerLayout.removeAllViews();
        // The SKU row hides when the product has no SKUs.
        skuLyt.setVisibility(p.getSkuList().isEmpty() ? View.GONE : View.VISIBLE);
        // Only the first attribute's name labels the row.
        if (!p.getAttributeList().isEmpty())
            tvSkuName.setText(p.getAttributeList().get(0).getName());
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        for (final ProductSKU sku : p.getSkuList()) {
            final TextView tag = new TextView(mContextActivity);
            // Labels the tag with the SKU's first attribute value, or with its SKU id when it has
            // none.
            tag.setText(sku.getAttributeValues().isEmpty() ? sku.getSkuId() : sku.getAttributeValues().get(0).getValue());
            tag.setPadding(padding, padding, padding, padding);
            tag.setBackgroundResource(R.drawable.product_sku_tag);
            tag.setEnabled(!sku.isSoldOut());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A right margin equal to the padding spaces the tags along the row.
            params.rightMargin = padding;
            tagContainerLayout.addView(tag, params);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedSku = sku;
                    // Compares every child with the tapped tag, so exactly one tag is shown as
                    // selected.
                    for (int i = 0; i < tagContainerLayout.getChildCount(); i++)
                        tagContainerLayout.getChildAt(i).setSelected(tagContainerLayout.getChildAt(i) == tag);
                }
            });
        }
    }

    /**
     * Requests products similar to productId, filtered by the product's category id, or by null
     * when it has no category. The progress view stays visible until a response arrives on screen.
     */
    private void loadSimilarProducts() {
        similarRotateProgress.setVisibility(View.VISIBLE);
        ApiClient.getService(sharedPrefUtils).getSimilarProducts(productId, product.getCategory() != null ? product.getCategory().getId() : null).enqueue(new ApiCallback<ModalUserProducts>(mContextActivity, false, false, ApiConstants.PRODUCT_DETAIL, "async") {
            @Override
            protected void onSuccessStatus200(ModalUserProducts response) {
                // Once the activity is off screen, returns without touching any view.
                if (!isOnScreen)
                    return;
                similarRotateProgress.setVisibility(View.GONE);
                // A null result list is treated as empty.
                List<Product> similar = response.getResults() != null ? response.getResults() : new ArrayList<Product>();
                similarProductsAdapter.setProducts(similar);
                // The whole similar-products section hides when nothing comes back.
                topLayout.setVisibility(similar.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen)
                    similarRotateProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The seller's public coupons that this product takes; a tap on them lists them, and Buy hands
     * them to checkout.
     */
    private void loadCoupons() {
        // Coupons are looked up by seller id, so without seller info none are requested and
        // coupons stays empty.
        if (product.getSellerInfo() == null)
            return;
        ApiClient.getService(sharedPrefUtils).getSellerProductCoupons(productId, product.getSellerInfo().getId()).enqueue(new ApiCallback<ResponseGetCouponList>(mContextActivity, false, false, ApiConstants.PRODUCT_DETAIL, "async") {
            @Override
            protected void onSuccessStatus200(ResponseGetCouponList response) {
                // A null coupon list keeps the current list rather than clearing it.
                if (!isOnScreen || response.getCoupons() == null)
                    return;
                coupons = response.getCoupons();
                // The coupon section shows only when at least one coupon came back.
                allCouponsLyt.setVisibility(coupons.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            protected void onSuccessStatus200Null() {
            }
        });
    }

    /**
     * The seller marks every SKU sold out, through the same update the availability screen sends.
     */
    private void markSoldOut() {
        // isOnProcess is checked first, so while a request is running the connectivity check and
        // its notice are skipped.
        if (isOnProcess || !CommonUtils.checkInternetAndNotify(mContextActivity))
            return;
        isOnProcess = true;
        // Builds one entry per SKU, each holding isSoldOut true and its skuId; a product with no
        // SKUs sends an empty productSKUs list.
        List<HashMap<String, Object>> skus = new ArrayList<>();
        for (ProductSKU sku : product.getSkuList()) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("isSoldOut", true);
            data.put("skuId", sku.getSkuId());
            skus.add(data);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("productSKUs", skus);
        ApiClient.getService(sharedPrefUtils).patchProduct(productId, params).enqueue(new ApiCallback<GeneralResponse>(mContextActivity, true, true, ApiConstants.UPDATE_AVAILABILITY_REQUEST, "blocking") {
            @Override
            protected void onSuccessStatus200(GeneralResponse response) {
                // Released before loadProduct runs, because loadProduct returns early while the
                // flag is set.
                isOnProcess = false;
                // Makes finish report isRefreshNeed true, so the opener can reload; the product is
                // fetched again to show the sold-out state.
                productChanged = true;
                if (isOnScreen)
                    loadProduct();
            }

            @Override
            protected void onSuccessStatus200Null() {
                isOnProcess = false;
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                // On a non-200 the flag is released and the server's message is shown, but the
                // product is not reloaded.
                isOnProcess = false;
                if (isOnScreen)
                    CommonUtils.showMessage(statusCode, message, mContextActivity);
            }
        });
    }

    /**
     * Reads the liked ids from preferences on every call; a null list counts as not liked.
     */
    private boolean isLiked() {
        List<String> liked = sharedPrefUtils.getProductsLikes();
        return liked != null && liked.contains(productId);
    }

    /**
     * The like button is drawn in its selected state exactly when the product id is in the stored
     * list.
     */
    private void showLikeState() {
        buttonLike.setSelected(isLiked());
    }

    /**
     * Likes or unlikes the product; the liked ids are kept in the preferences, as the lists do.
     */
    private void toggleLike() {
        // Requires a loaded product and a signed-in user through requireSignInOrOtp; otherwise
        // nothing changes.
        if (product == null || !CommonUtils.requireSignInOrOtp(mContextActivity))
            return;
        List<String> liked = sharedPrefUtils.getProductsLikes();
        // With no stored list yet, a new one is started, so the first like creates it.
        if (liked == null)
            liked = new ArrayList<>();
        JSONObject properties = new JSONObject();
        // The preference list is changed and saved before the server call is made, and
        // showLikeState reads that same list, so the button changes at once.
        if (liked.contains(productId)) {
            liked.remove(productId);
            sharedPrefUtils.saveProductsLikes(liked);
            new AccountController().unlikeProduct(true, mContextActivity, productId, sharedPrefUtils, null, properties);
        } else {
            liked.add(productId);
            sharedPrefUtils.saveProductsLikes(liked);
            new AccountController().likeProduct(true, mContextActivity, productId, sharedPrefUtils, null, properties);
        }
        // Flips rather than being set to true. Liking and then unliking returns it to false, and
        // no position is sent back.
        likeChanged = !likeChanged;
        showLikeState();
    }

    /**
     * The list that opened the page refreshes the like of its row ("LIKEDPOSITION"); an order
     * page reloads when the product was edited ("isRefreshNeed").
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        // LIKEDPOSITION is returned only when the like ended up changed and the opener supplied a
        // position.
        if (likeChanged && likedPosition != null)
            data.putExtra("LIKEDPOSITION", likedPosition);
        // Always present: false unless an edit, an availability update or a sold-out update
        // happened.
        data.putExtra("isRefreshNeed", productChanged);
        // The result is RESULT_OK even on a plain back press, so the opener relies on the extras
        // to decide what to refresh.
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow ends the page through finish, so its result extras are set here
        // too.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The product was edited or its availability changed: show it again.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_EDIT_PRODUCT || requestCode == REQUEST_UPDATE_AVAILABILITY)) {
            // Marked as changed before reloading, so finish tells the opener to refresh as well.
            productChanged = true;
            loadProduct();
        }
    }

    /**
     * Called by FragmentProductImage when a product image is tapped: the image area is shown in full.
     */
    public void onProductImageClicked() {
        // Expands the app bar so the collapsing image area is fully visible.
        appbarLayout.setExpanded(true);
    }

    /**
     * garanti_layout's handler: the guarantee text is shown or hidden.
     */
    public void onClick() {
        tvGuarantee.setVisibility(tvGuarantee.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Routes the page's taps by view id, and ignores all of them until the product has loaded. Buy
     * and chat require sign-in first. The seller's profile, policies and chat open only when
     * seller info exists.
     */
    public void onClick(View v) {
        if (product == null)
            return;
        switch (v.getId()) {
            case R.id.button_buy:
            case R.id.button_buy1:
                if (!CommonUtils.requireSignInOrOtp(mContextActivity))
                    return;
                switchActivity(ActivityCheckout.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        Gson gson = JsonUtils.getGson();
                        // The whole product is serialized with the app's Gson instance; coupons is
                        // serialized the same way just below.
                        intent.putExtra("PRODUCT", gson.toJson(product));
                        intent.putExtra("QUANTITY", quantity);
                        // Without seller info, checkout receives an empty seller id.
                        intent.putExtra("SELLERID", product.getSellerInfo() != null ? product.getSellerInfo().getId() : "");
                        intent.putExtra("JSONOBJ", jsonObj);
                        intent.putExtra("COUPONLIST", gson.toJson(coupons));
                        // SKU extras go only when a tag was picked. SKUNAME is empty for a SKU
                        // without attribute values.
                        if (selectedSku != null) {
                            intent.putExtra("SKUID", selectedSku.getSkuId());
                            intent.putExtra("SKUNAME", selectedSku.getAttributeValues().isEmpty() ? "" : selectedSku.getAttributeValues().get(0).getValue());
                        }
                    }
                });
                break;
            case R.id.button_chat:
            case R.id.button_chat1:
                // Chat needs both a signed-in user and a seller to address.
                if (!CommonUtils.requireSignInOrOtp(mContextActivity) || product.getSellerInfo() == null)
                    return;
                switchActivity(ActivityChat4.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        // Chat is opened with the seller's id as the target user.
                        intent.putExtra("KEY_INTENT_TARGET_USER_ID", product.getSellerInfo().getId());
                    }
                });
                break;
            case R.id.button_comments:
            case R.id.tv_comments_count:
                switchActivity(ActivityComments.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        // The comments and likes screens both receive mode 0 with the product id
                        // as the entity.
                        intent.putExtra("INTENT_KEY_COMMENTS_MODE", 0);
                        intent.putExtra("INTENT_KEY_ENTITY_ID", productId);
                        intent.putExtra("JSONOBJ", jsonObj);
                    }
                });
                break;
            case R.id.tv_likes_count:
                switchActivity(ActivityLikes.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("INTENT_KEY_COMMENTS_MODE", 0);
                        intent.putExtra("INTENT_KEY_ENTITY_ID", productId);
                        intent.putExtra("JSONOBJ", jsonObj);
                    }
                });
                break;
            case R.id.button_share:
                // The shared text is the product name, a space, then PRODUCT_BASE_URL followed by
                // the product id.
                SocialShare.shareWithChooser(product.getName() + " " + AppConstants.PRODUCT_BASE_URL + productId, null, mContextActivity);
                break;
            case R.id.shop_view:
            case R.id.sold_by_lyt:
            // Four different views all lead to the seller's profile.
            case R.id.follow_tv:
            case R.id.button_follow1:
                if (product.getSellerInfo() != null)
                    ActivityProfile.launch(mContextActivity, product.getSellerInfo().getId(), product.getSellerInfo().getName());
                break;
            case R.id.seller_reviews_lyt:
            case R.id.review_see_all_tv:
                switchActivity(ActivityPdpAllReviews.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("PRODUCT", JsonUtils.getGson().toJson(product));
                        // The USERID extra carries productId here, next to the serialized product
                        // and its review count.
                        intent.putExtra("USERID", productId);
                        intent.putExtra("TOTAL_COUNT", product.getReviewCount());
                    }
                });
                break;
            case R.id.lyt_policies:
            case R.id.policy_lyt:
            case R.id.seereturn_lyt:
                // Policies belong to the seller, so without seller info the tap does nothing.
                if (product.getSellerInfo() != null)
                    switchActivity(ActivityPolicies.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("USERID", product.getSellerInfo().getId());
                        }
                    });
                break;
            case R.id.plus_button:
                quantity++;
                qtyTv.setText(String.valueOf(quantity));
                break;
            case R.id.minus_button:
                // Quantity never goes below 1: at 1 a tap leaves it at 1 and only redraws the
                // text.
                if (quantity > 1)
                    quantity--;
                qtyTv.setText(String.valueOf(quantity));
                break;
            case R.id.button_edit_product:
                // Started with a request code, so a RESULT_OK return reloads the product through
                // onActivityResult.
                switchActivity(ActivityAddProduct.class, REQUEST_EDIT_PRODUCT, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra(ActivityAddProduct.productIdKey, productId);
                    }
                });
                break;
            case R.id.avilable_coupons_lyt:
            case R.id.see_all_coupons:
                // Shows whatever coupons are loaded so far, which may be an empty list.
                CommonUtils.showAvailableCouponsDialog(mContextActivity, coupons);
                break;
            case R.id.button_mark_soldout:
                markSoldOut();
                break;
            case R.id.button_update_availability:
                // Sends the current SKU list as JSON, together with the id; a RESULT_OK return
                // triggers a reload.
                switchActivity(ActivityUpdateAvailability.class, REQUEST_UPDATE_AVAILABILITY, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("SKULLIST", JsonUtils.getGson().toJson(product.getSkuList()));
                        intent.putExtra("PRODUCTID", productId);
                    }
                });
                break;
            default:
                break;
        }
    }
}

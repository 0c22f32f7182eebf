/*
 * Builds a user's or shop's profile page. viewInitialized reads the caller's extras, decides which
 * controls are owner-only, gives three horizontal lists empty adapters and starts loadProfile.
 * loadProfile fetches the profile by id, or by user name when only a link name is known. On
 * success it fills the header and the responsiveness badge, then starts three separate requests:
 * active products, similar shops and the featured collection. onClick routes taps to following,
 * chat and the detail pages, passing userId and the loaded user's counts. A net change of follow
 * state is sent back to the opener in finish.
 */
package com.almevo.ui.activites.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.adapters.profile.AdapterSimilarShops;
import com.almevo.controller.adapters.profile.AllProductsAdapter;
import com.almevo.controller.adapters.profile.ProfileCollectionAdapter;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.PageMode;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.FeedUser;
import com.almevo.datamodals.ModalUserProducts;
import com.almevo.datamodals.ResponsiveScoresResponse;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.PostFilterCollection;
import com.almevo.datamodals.responsemodal.ModalPostFiltterCatageories;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.responsemodal.GetSimilarShops;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityAddProduct;
import com.almevo.ui.activites.ActivityAddStory;
import com.almevo.ui.activites.ActivityEditProfile;
import com.almevo.ui.activites.ActivityPickProducts;
import com.almevo.ui.activites.reviews.ActivityPdpAllReviews;
import com.almevo.utility.AppConstants;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.SocialShare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * A user's or shop's profile. Callers put the user id under "SELECTDUSERID" (and the analytics
 * source under "JSONOBJ"); the profile, the user's products and similar shops are fetched, and the
 * visitor can follow, chat, and open the followers, products, likes, posts, reviews and about pages.
 * The owner gets the edit, add-product and add-post buttons instead.
 */
public class ActivityProfile extends BaseActivity {

    @Bind(R.id.post_text)
    TextView postText;
    @Bind(R.id.tv_empty_likes)
    TextView tvEmptyLikes;
    @Bind(R.id.tv_other_guy_following)
    TextView tvOtherGuyFollowing;
    @Bind(R.id.about_lyt)
    LinearLayout aboutLyt;
    @Bind(R.id.review_tv)
    TextView reviewTv;
    @Bind(R.id.rating_layout)
    LinearLayout ratingLayout;
    @Bind(R.id.button_add_coupon)
    TextView buttonAddCoupon;
    @Bind(R.id.tv_title_count_create_stories_recycler)
    RecyclerView tvTitleCountCreateStoriesRecycler;
    @Bind(R.id.button_create_stories)
    TextView buttonCreateStories;
    @Bind(R.id.recyclerView_created_stories)
    RecyclerView recyclerViewCreatedStories;
    @Bind(R.id.button_view_create_stories)
    TextView buttonViewCreateStories;
    @Bind(R.id.lyt_created_stories)
    TextView lytCreatedStories;
    @Bind(R.id.rating_lyt)
    LinearLayout ratingLyt;
    @Bind(R.id.follow_lyt)
    LinearLayout followLyt;
    @Bind(R.id.tv_count_special_total_products_liked)
    TextView tvCountSpecialTotalProductsLiked;
    @Bind(R.id.tv_count_special_total_products_liked_text)
    TextView tvCountSpecialTotalProductsLikedText;
    @Bind(R.id.total_special_products_liked_lyt)
    LinearLayout totalSpecialProductsLikedLyt;
    @Bind(R.id.tv_count_special_total_post_liked)
    TextView tvCountSpecialTotalPostLiked;
    @Bind(R.id.tv_count_special_total_posts_liked_text)
    TextView tvCountSpecialTotalPostsLikedText;
    @Bind(R.id.total_special_posts_liked_lyt)
    LinearLayout totalSpecialPostsLikedLyt;
    @Bind(R.id.lyt_special_handel_count_lyt)
    LinearLayout lytSpecialHandelCountLyt;
    @Bind(R.id.order_count_tv)
    TextView orderCountTv;
    @Bind(R.id.ordercount_lyt)
    LinearLayout ordercountLyt;
    @Bind(R.id.tv_about_shop_head)
    TextView tvAboutShopHead;
    @Bind(R.id.tv_user_about)
    TextView tvUserAbout;
    @Bind(R.id.lyt_user_about)
    TextView lytUserAbout;
    @Bind(R.id.review_dot_iv)
    ImageView reviewDotIv;
    @Bind(R.id.iv_user_banner)
    ImageView ivUserBanner;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.search_iv)
    ImageView search_iv;
    @Bind(R.id.button_promote)
    TextView buttonPromote;
    @Bind(R.id.share_iv)
    ImageView share_iv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbarLayout;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.tv_unique_username)
    TextView tvUniqueUsername;
    /**
     * The promoteButton id holds the follow button. The owner's promote control is the separate
     * button_promote.
     */
    @Bind(R.id.promoteButton)
    TextView followButton;
    @Bind(R.id.rating_tv)
    TextView rating_tv;
    @Bind(R.id.tv_count_rating_and_review)
    TextView tvCountRatingAndReview;
    @Bind(R.id.location_tv)
    TextView tv_location;
    @Bind(R.id.following_tv)
    TextView followerCount;
    @Bind(R.id.followers_tv)
    TextView followingCount;
    @Bind(R.id.response_iv)
    ImageView responseIv;
    @Bind(R.id.response_tv)
    TextView responseTv;
    @Bind(R.id.howtogetgetResponsiveness)
    TextView howtogetgetResponsiveness;
    @Bind(R.id.getResponsiveness)
    TextView getResponsiveness;
    @Bind(R.id.tipically_tv)
    TextView tipically_tv;
    @Bind(R.id.tv_about_shop_desc)
    TextView tvAboutShopDescription;
    @Bind(R.id.tv_go_to_chat)
    TextView tvGoToChat;
    @Bind(R.id.tv_count_total_products)
    TextView tvCountTotalProducts;
    @Bind(R.id.product_text)
    TextView product_text;
    @Bind(R.id.totla_products_lyt)
    LinearLayout totlaProductsLyt;
    @Bind(R.id.tv_count_total_stories)
    TextView tvCountTotalStories;
    @Bind(R.id.totla_stories_lyt)
    LinearLayout totlaStoriesLyt;
    @Bind(R.id.tv_count_total_collections)
    TextView tvCountTotalCollections;
    @Bind(R.id.like_text)
    TextView like_text;
    @Bind(R.id.totla_likes_lyt)
    LinearLayout totlaLikesLyt;
    @Bind(R.id.lyt_seller_count_lyt)
    LinearLayout lytSellerCountLyt;
    @Bind(R.id.tv_title_count_all_likes)
    TextView tvTitleCountAllLikes;
    @Bind(R.id.button_all_likes)
    TextView buttonAllLikes;
    @Bind(R.id.image_like1)
    ImageView imageLike1;
    @Bind(R.id.image_like2)
    ImageView imageLike2;
    @Bind(R.id.image_like3)
    ImageView imageLike3;
    @Bind(R.id.image_like4)
    ImageView imageLike4;
    @Bind(R.id.image_like5)
    ImageView imageLike5;
    @Bind(R.id.image_like6)
    ImageView imageLike6;
    @Bind(R.id.image_like7)
    ImageView imageLike7;
    @Bind(R.id.tv_like_plus_count)
    TextView tvLikePlusCount;
    @Bind(R.id.like_image_lyt)
    LinearLayout likeImageLyt;
    @Bind(R.id.like_empty_lyt)
    LinearLayout likeEmptyLyt;
    @Bind(R.id.lyt_likes)
    TextView lytLikes;
    @Bind(R.id.tv_title_count_all_follow_shops_recycler)
    RecyclerView tvTitleCountAllFollowShopsRecycler;
    @Bind(R.id.button_follow_shops)
    TextView buttonFollowShops;
    @Bind(R.id.recyclerView_follow_shops)
    RecyclerView recyclerViewFollowShops;
    @Bind(R.id.lyt_follow_shops)
    TextView lytFollowShops;
    @Bind(R.id.tv_percentage_complete)
    TextView tvPercentageComplete;
    @Bind(R.id.lyt_shop_complete)
    TextView lytShopComplete;
    @Bind(R.id.tv_title_count_all_products_recycler)
    RecyclerView tvTitleCountAllProductsRecycler;
    @Bind(R.id.button_all_products)
    TextView buttonAllProducts;
    @Bind(R.id.recyclerView_all_products)
    RecyclerView recyclerViewAllProducts;
    @Bind(R.id.lyt_all_products)
    TextView lytAllProducts;
    @Bind(R.id.lyt_catalog)
    TextView lytCatalog;
    @Bind(R.id.tv_title_count_all_suggestions_recycler)
    RecyclerView tvTitleCountAllSuggestionsRecycler;
    @Bind(R.id.button_newly_products)
    TextView buttonNewlyProducts;
    @Bind(R.id.recyclerView_suggestion_products)
    RecyclerView recyclerViewSuggestionProducts;
    @Bind(R.id.lyt_newly_products)
    TextView lytNewlyProducts;
    @Bind(R.id.tv_title_count_stories_recycler)
    RecyclerView tvTitleCountStoriesRecycler;
    @Bind(R.id.button_liked_stories)
    TextView buttonLikedStories;
    @Bind(R.id.recyclerView_stories)
    RecyclerView recyclerViewStories;
    @Bind(R.id.button_view_stories)
    TextView buttonViewStories;
    @Bind(R.id.lyt_stories)
    TextView lytStories;
    @Bind(R.id.tv_title_count_moderation_recycler)
    RecyclerView tv_title_count_moderation_recycler;
    @Bind(R.id.recyclerView_moderation)
    RecyclerView recyclerViewModeration;
    @Bind(R.id.button_all_moderation_products)
    TextView buttonAllModerationProducts;
    @Bind(R.id.lyt_moderation_lyt)
    LinearLayout lytModerationLyt;
    @Bind(R.id.iv_user)
    ImageView ivUser;
    @Bind(R.id.name_empty_tv)
    TextView nameEmptyTv;
    @Bind(R.id.container_content)
    LinearLayout containerContent;
    @Bind(R.id.container_scroll)
    NestedScrollView containerScroll;
    @Bind(R.id.main_content)
    LinearLayout mainContent;
    @Bind(R.id.button_add_story)
    TextView buttonAddStory;
    @Bind(R.id.button_add_product)
    TextView buttonAddProduct;
    @Bind(R.id.button_edit_shop)
    TextView buttonEditShop;
    @Bind(R.id.menu_labels_right)
    LinearLayout menuLabelsRight;
    @Bind(R.id.button_edit_profile)
    TextView buttonEditProfile;
    @Bind(R.id.fullscreenloader)
    LinearLayout mFullScreenLoader;
    @Bind(R.id.no_rating_iv)
    ImageView noRatingIv;
    @Bind(R.id.top_empty_view)
    View top_empty_view;
    @Bind(R.id.top_empty_view1)
    View topEmptyView1;
    @Bind(R.id.tipically_iv)
    ImageView tipicallyIv;
    @Bind(R.id.tipically_lyt)
    LinearLayout tipicallyLyt;
    @Bind(R.id.tv_user_about_text)
    TextView tvUserAboutText;
    @Bind(R.id.recyclerView_more_shops)
    RecyclerView recyclerViewMoreShops;
    @Bind(R.id.lyt_more_shops)
    TextView lytMoreShops;
    @Bind(R.id.data_loader)
    View data_loader;
    @Bind(R.id.tv_title_count_collection_recycler)
    RecyclerView tvTitleCountCollectionRecycler;
    @Bind(R.id.button_collection_edit)
    TextView buttonCollectionEdit;
    @Bind(R.id.button_collection_products)
    TextView buttonCollectionProducts;
    @Bind(R.id.recyclerView_collection_products)
    RecyclerView recyclerViewCollectionProducts;
    @Bind(R.id.button_collection_add)
    TextView buttonCollectionAdd;
    @Bind(R.id.lyt_collection_products)
    TextView lytCollectionProducts;
    @Bind(R.id.collection_empty_view_lyt)
    LinearLayout collectionEmptyViewLyt;
    @Bind(R.id.all_coupons_yt)
    TextView allCouponsYt;
    @Bind(R.id.lyt_coupons)
    TextView lytCoupons;

    /**
     * One request code is shared by the collection view, edit and pick screens, so
     * onActivityResult reloads the collection after any of them.
     */
    private static final int REQUEST_COLLECTION = 113;

    SharedPrefUtils sharedPrefUtils;
    /**
     * Empty until known. For a name-only opener, showUser fills it from the loaded profile, and
     * every later request and extra uses that value.
     */
    String userId = "";
    /**
     * The caller's display name. It fills the header before the profile loads and is the fallback
     * for child screens while user is null.
     */
    String userName;
    /**
     * JSON text of analytics properties, passed on to the follow and unfollow calls. If it is
     * absent or unparsable, an empty JSONObject is used instead.
     */
    String jsonObj;
    /**
     * Null until loadProfile succeeds. Until then, the click cases fall back to -1 counts or to
     * userName, or ignore the tap.
     */
    User user;
    /**
     * True only when userId is non-empty and equals the stored "USERID". setOwnerViews recomputes
     * it.
     */
    boolean isSelf;
    /**
     * An opaque row marker from the opener, echoed back unchanged in finish.
     */
    String followedPosition;
    /**
     * Flipped on every follow toggle, so following and then unfollowing leaves it false and finish
     * reports nothing.
     */
    boolean followChanged;
    AllProductsAdapter productsAdapter;
    AdapterSimilarShops similarShopsAdapter;
    ProfileCollectionAdapter collectionAdapter;
    /**
     * The user's featured collection; null until it is loaded, and while the user has none.
     */
    PostFilterCollection collection;
    /**
     * A profile link carries the user name ("SELECTDUSERNAME") instead of the id.
     */
    String selectedUserName;

    /**
     * Opens the profile of userId; userName may be null.
     */
    public static void launch(Context context, String userId, String userName) {
        Intent intent = new Intent(context, ActivityProfile.class);
        intent.putExtra("SELECTDUSERID", userId);
        // Stored under "USERNAME", the key viewInitialized reads to fill the header early.
        intent.putExtra("USERNAME", userName);
        context.startActivity(intent);
    }

    @Override
    protected int contentViewId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @Bind field; each view field is null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        if (intentBundle != null) {
            // The "" default keeps userId non-null, so the isEmpty checks in loadProfile, showUser
            // and setOwnerViews can run.
            userId = intentBundle.getString("SELECTDUSERID", "");
            selectedUserName = intentBundle.getString("SELECTDUSERNAME");
            userName = intentBundle.getString("USERNAME");
            jsonObj = intentBundle.getString("JSONOBJ");
            followedPosition = intentBundle.getString("FOLLOWEDPOSITION");
        }
        setSupportActionBar(mToolbar);
        // This only pre-fills the header; showUser overwrites it with the loaded name.
        if (userName != null)
            tvUserName.setText(userName);
        // Runs before the profile loads, with only the intent id. A name-only opener therefore
        // sees the visitor controls until showUser learns the id and calls this again.
        setOwnerViews();

        // The products adapter receives isSelf as computed just above.
        productsAdapter = new AllProductsAdapter(mContextActivity, isSelf, true, "Profile");
        // Each adapter starts with an empty list, so the lists can render before their requests
        // return.
        productsAdapter.setProducts(new ArrayList<Product>());
        recyclerViewAllProducts.setLayoutManager(new LinearLayoutManager(mContextActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewAllProducts.setAdapter(productsAdapter);
        similarShopsAdapter = new AdapterSimilarShops(mContextActivity, true, CommonUtils.isUserLoggedIn(mContextActivity), 0);
        similarShopsAdapter.setShops(new ArrayList<FeedUser>());
        recyclerViewMoreShops.setLayoutManager(new LinearLayoutManager(mContextActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewMoreShops.setAdapter(similarShopsAdapter);
        collectionAdapter = new ProfileCollectionAdapter(mContextActivity, false, CommonUtils.isUserLoggedIn(mContextActivity), "Profile", userId);
        collectionAdapter.setProducts(new ArrayList<Product>());
        recyclerViewCollectionProducts.setLayoutManager(new LinearLayoutManager(mContextActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewCollectionProducts.setAdapter(collectionAdapter);
        loadProfile();
    }

    private void loadProfile() {
        // Nothing is sent offline or while a profile request is pending. Each callback below
        // clears the flag again.
        if (!CommonUtils.checkInternetAndNotify(mContextActivity) || isOnProcess)
            return;
        // Example: a link with SELECTDUSERNAME and no SELECTDUSERID leaves userId "", so the
        // profile is fetched by name. Any non-empty userId is used in preference to the name.
        isOnProcess = true;
        (userId.isEmpty() && selectedUserName != null ? ApiClient.getService(sharedPrefUtils).getUserProfileByName(selectedUserName)
                : ApiClient.getService(sharedPrefUtils).getUserProfile(userId)).enqueue(new ApiCallback<ModalUserProfile>(mContextActivity, true, true, ApiConstants.USER_PROFILE, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalUserProfile response) {
                // Cleared before the screen check, so a later reload is not blocked even if this
                // response is ignored.
                isOnProcess = false;
                // The three follow-up loads start only here, once showUser has set userId, even
                // for an opener that gave only a name.
                if (isOnScreen && response != null && response.getUserProfileResponse() != null) {
                    showUser(response.getUserProfileResponse());
                    showResponsiveness(response.getResponsiveScoresResponse());
                    loadProducts();
                    loadSimilarShops();
                    loadCollection();
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                isOnProcess = false;
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                isOnProcess = false;
                // The status message is shown only while the screen is still up.
                if (isOnScreen)
                    CommonUtils.showMessage(statusCode, message, mContextActivity);
            }
        });
    }

    private void showUser(User u) {
        user = u;
        // For a name-only opener, this is the first point where the id is known. setOwnerViews
        // runs again so the owner gets their controls.
        if (userId.isEmpty()) {
            userId = u.getId();
            setOwnerViews();
        }
        tvUserName.setText(u.getName());
        titleTv.setText(u.getName());
        // Example: username "shopa" shows "@shopa"; a null username leaves the line empty.
        tvUniqueUsername.setText(u.getUsername() != null ? "@" + u.getUsername() : "");
        tv_location.setText(u.getCity());
        // following_tv is bound to followerCount and followers_tv to followingCount: each view is
        // filled by what its id shows.
        followerCount.setText(String.valueOf(u.getFollowingCount() == null ? 0 : u.getFollowingCount()) + " Following");
        followingCount.setText(String.valueOf(u.getFollowersCount() == null ? 0 : u.getFollowersCount()) + " Followers");
        // The average is printed with String.valueOf, so 4.5 shows as "4.5".
        rating_tv.setText(String.valueOf(u.getAverageRating()));
        // Example: 12 ratings and 5 reviews give "12 Ratings & 5 Reviews".
        tvCountRatingAndReview.setText(u.getRatingCount() + " Ratings & " + u.getReviewCount() + " Reviews");
        tvCountTotalProducts.setText(String.valueOf(u.getListingCount()));
        tvCountTotalStories.setText(String.valueOf(u.getStoryCount()));
        // The collections counter shows the favorites count.
        tvCountTotalCollections.setText(String.valueOf(u.getFavoritesCount()));
        // The summary arrives Base64-encoded and is decoded before display.
        tvUserAbout.setText(CommonUtils.decodeBase64(u.getSummary()));
        followButton.setText(u.isFollowing() ? "Following" : "Follow");
        // Each image is loaded only when its URL is present; otherwise the view keeps its layout
        // image.
        if (u.getProfileImageUrl() != null)
            ImageUtils.loadImage(mContextActivity, u.getProfileImageUrl(), ivUser);
        if (u.getCoverImageUrl() != null)
            ImageUtils.loadImage(mContextActivity, u.getCoverImageUrl(), ivUserBanner);
    }

    /**
     * The owner edits the profile and adds to it; others follow and chat.
     */
    private void setOwnerViews() {
        // Example: a stored USERID of "u1" and a userId of "u1" make this the owner. An empty
        // userId is never treated as the owner.
        isSelf = !userId.isEmpty() && sharedPrefUtils.getValue("USERID", "").equals(userId);
        // One value drives all owner-only controls; the follow and chat controls get the opposite
        // visibility.
        int ownerViews = isSelf ? View.VISIBLE : View.GONE;
        menuLabelsRight.setVisibility(ownerViews);
        buttonEditProfile.setVisibility(ownerViews);
        buttonPromote.setVisibility(ownerViews);
        lytShopComplete.setVisibility(ownerViews);
        buttonCreateStories.setVisibility(ownerViews);
        lytModerationLyt.setVisibility(ownerViews);
        buttonAddCoupon.setVisibility(ownerViews);
        buttonCollectionAdd.setVisibility(ownerViews);
        buttonCollectionEdit.setVisibility(ownerViews);
        followButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        tvGoToChat.setVisibility(isSelf ? View.GONE : View.VISIBLE);
    }

    /**
     * The featured collection (the user's first) and its first products.
     */
    private void loadCollection() {
        ApiClient.getService(sharedPrefUtils).getPostFilters(userId).enqueue(new ApiCallback<ModalPostFiltterCatageories>(mContextActivity, false, false, ApiConstants.USER_PROFILE, "async") {
            @Override
            protected void onSuccessStatus200(ModalPostFiltterCatageories response) {
                if (!isOnScreen)
                    return;
                // Only the first collection is featured. A null or empty list leaves collection
                // null and shows the empty state.
                collection = response.getCollections() == null || response.getCollections().isEmpty() ? null : response.getCollections().get(0);
                if (collection == null) {
                    showCollection(new ArrayList<Product>());
                    return;
                }
                HashMap<String, Object> query = new HashMap<>();
                query.put("collectionId", collection.getId());
                // Requests the first page, of up to 10 products, in the featured collection.
                query.put("size", 10);
                query.put("pageNumber", 0);
                // Nested because it needs the collection id from the outer response.
                ApiClient.getService(sharedPrefUtils).getUserAllProducts(userId, query).enqueue(new ApiCallback<ModalUserProducts>(mContextActivity, false, false, ApiConstants.COLLECTION_PRODUCTS, "async") {
                    @Override
                    protected void onSuccessStatus200(ModalUserProducts products) {
                        // Null results leave whatever products are already shown.
                        if (isOnScreen && products.getResults() != null)
                            showCollection(products.getResults());
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                    }
                });
            }

            @Override
            protected void onSuccessStatus200Null() {
            }
        });
    }

    private void showCollection(List<Product> products) {
        collectionAdapter.setProducts(products);
        // Example: no products for the owner hides the list and button but shows the empty view
        // and the section, so the owner can add. No products for a visitor hides the whole
        // section. Any products show the list, button and section and hide the empty view.
        recyclerViewCollectionProducts.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
        buttonCollectionProducts.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
        collectionEmptyViewLyt.setVisibility(products.isEmpty() && isSelf ? View.VISIBLE : View.GONE);
        lytCollectionProducts.setVisibility(products.isEmpty() && !isSelf ? View.GONE : View.VISIBLE);
    }

    /**
     * The responsiveness badge: the seller's response rate; a tap opens the badge's details.
     */
    private void showResponsiveness(final ResponsiveScoresResponse scores) {
        // Without a thread score, no text and no click handler are set, and the badge keeps its
        // layout state.
        if (scores == null || scores.getThreadScore() == null)
            return;
        // Example: a score of 80 gives "80% Response rate".
        responseTv.setText(scores.getThreadScore() + "% Response rate");
        tipicallyLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchActivity(ResponsivenessActivity.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        // The whole scores object is serialized to JSON for the details screen.
                        intent.putExtra("ResponsiveScore", JsonUtils.getGson().toJson(scores));
                    }
                });
            }
        });
    }

    private void loadProducts() {
        // Requests page 0 with 10 active products for the header list.
        ApiClient.getService(sharedPrefUtils).getActiveProducts(userId, 0, 10).enqueue(new ApiCallback<ModalUserProducts>(mContextActivity, false, false, ApiConstants.USER_PROFILE, "async") {
            @Override
            protected void onSuccessStatus200(ModalUserProducts response) {
                if (isOnScreen && response != null && response.getResults() != null) {
                    productsAdapter.setProducts(response.getResults());
                    // The section is hidden when the user has no active products; null results
                    // leave it unchanged.
                    lytAllProducts.setVisibility(response.getResults().isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
            }
        });
    }

    private void loadSimilarShops() {
        // Sends both the profile's id and the viewer's stored "USERID", which is "" when none is
        // stored.
        ApiClient.getService(sharedPrefUtils).getSimilarShops(userId, sharedPrefUtils.getValue("USERID", "")).enqueue(new ApiCallback<GetSimilarShops>(mContextActivity, false, false, ApiConstants.USER_PROFILE, "async") {
            @Override
            protected void onSuccessStatus200(GetSimilarShops response) {
                // A non-empty list fills the adapter and shows the section. An empty or missing
                // list hides it, but only while the screen is up.
                if (isOnScreen && response != null && response.getValues() != null && !response.getValues().isEmpty()) {
                    similarShopsAdapter.setShops(response.getValues());
                    lytMoreShops.setVisibility(View.VISIBLE);
                } else if (isOnScreen) {
                    hideMoreShops();
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
            }
        });
    }

    /**
     * Called by AdapterSimilarShops when its last shop was removed.
     */
    public void hideMoreShops() {
        lytMoreShops.setVisibility(View.GONE);
    }

    /**
     * The full-screen loader's handler: a tap while it shows does nothing but keep it above the page.
     */
    public void onClick() {
        // Shows the loader while a profile request is pending and hides it otherwise.
        mFullScreenLoader.setVisibility(isOnProcess ? View.VISIBLE : View.GONE);
    }

    public void onClick(View v) {
        // Several ids share one destination. Cases that need loaded data check user or collection
        // first.
        switch (v.getId()) {
            case R.id.promoteButton:
                toggleFollow();
                break;
            case R.id.following_tv:
                openFollowers("Following");
                break;
            case R.id.followers_tv:
                openFollowers("Followers");
                break;
            case R.id.tv_go_to_chat:
                // Chat opens only when requireSignInOrOtp returns true, targeting the profile's
                // userId.
                if (CommonUtils.requireSignInOrOtp(mContextActivity))
                    switchActivity(ActivityChat4.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("KEY_INTENT_TARGET_USER_ID", userId);
                        }
                    });
                break;
            case R.id.totla_products_lyt:
            case R.id.button_all_products:
            case R.id.lyt_catalog:
                switchActivity(ActivityProfileAllProducts.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("USERID", userId);
                        // -1 stands for an unknown total when the profile has not loaded.
                        intent.putExtra("TOTAL_COUNT", user != null ? user.getListingCount() : -1);
                    }
                });
                break;
            case R.id.totla_likes_lyt:
            case R.id.button_all_likes:
            case R.id.lyt_likes:
            // The seventh like thumbnail opens the full likes page, just like the section buttons.
            case R.id.image_like7:
            case R.id.total_special_products_liked_lyt:
                switchActivity(ActivityProfileLikes.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("USERID", userId);
                        intent.putExtra("USERNAME", user != null ? user.getName() : userName);
                        intent.putExtra("TOTAL_COUNT", user != null ? user.getFavoritesCount() : -1);
                    }
                });
                break;
            case R.id.totla_stories_lyt:
            case R.id.button_view_stories:
            case R.id.button_view_create_stories:
            case R.id.button_liked_stories:
            case R.id.total_special_posts_liked_lyt:
                // Example: button_liked_stories gives liked true, so isMyStories is false.
                // totla_stories_lyt gives isMyStories true.
                final boolean liked = v.getId() == R.id.button_liked_stories || v.getId() == R.id.total_special_posts_liked_lyt;
                switchActivity(ActivityProfileStories.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("USERID", userId);
                        intent.putExtra("USERNAME", user != null ? user.getName() : userName);
                        intent.putExtra("isMyStories", !liked);
                        intent.putExtra("TOTAL_COUNT", -1);
                    }
                });
                break;
            case R.id.button_all_moderation_products:
                switchActivity(ActivityProfileModeration.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        // The moderation page receives only a -1 count and no user id.
                        intent.putExtra("TOTAL_COUNT", -1);
                    }
                });
                break;
            case R.id.lyt_user_about:
                // The about page needs the whole user as JSON, so the tap is ignored before the
                // profile loads.
                if (user != null)
                    switchActivity(ActivityAboutHub.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("USEROBJ", JsonUtils.getGson().toJson(user));
                            intent.putExtra("USERNAME", user.getName());
                        }
                    });
                break;
            case R.id.search_iv:
                switchActivity(ActivitySearchProducts.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("USERID", userId);
                        intent.putExtra("USERNAME", user != null ? user.getName() : userName);
                        intent.putExtra("TOTAL_COUNT", user != null ? user.getListingCount() : -1);
                    }
                });
                break;
            case R.id.lyt_coupons:
                switchActivity(ActivitySellerCoupons.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("USERID", userId);
                        intent.putExtra("USERNAME", user != null ? user.getName() : userName);
                    }
                });
                break;
            case R.id.button_collection_products:
            case R.id.button_collection_edit:
                // Ignored until a featured collection has loaded; the result returns under
                // REQUEST_COLLECTION.
                if (collection != null)
                    switchActivity(ActivityCollectionProducts.class, REQUEST_COLLECTION, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("collectionId", collection.getId());
                            intent.putExtra("USERID", userId);
                            intent.putExtra("NAME", collection.getName());
                        }
                    });
                break;
            case R.id.button_collection_add:
                switchActivity(ActivityPickProducts.class, REQUEST_COLLECTION, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        // Picking works without a featured collection; collectionId is then null.
                        intent.putExtra("collectionId", collection != null ? collection.getId() : null);
                        intent.putExtra("PAGEMODE", PageMode.COLLECTION.getValue());
                    }
                });
                break;
            case R.id.review_tv:
                switchActivity(ActivityPdpAllReviews.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("USERID", userId);
                        intent.putExtra("ISPROFILE", true);
                        if (user != null) {
                            // The cast makes the extra a double.
                            intent.putExtra("RATING", (double) user.getAverageRating());
                            intent.putExtra("TOTAL_COUNT", user.getReviewCount());
                            intent.putExtra("SELLERNAME", user.getName());
                        }
                    }
                });
                break;
            case R.id.share_iv:
                // The shared link is profileBaseUrl followed by userId.
                SocialShare.shareWithChooser(AppConstants.profileBaseUrl + userId, null, mContextActivity);
                break;
            case R.id.button_promote:
                switchActivity(ActivityPromoteYourSelf.class, false);
                break;
            case R.id.button_edit_profile:
            case R.id.button_edit_shop:
                switchActivity(ActivityEditProfile.class, false);
                break;
            case R.id.button_add_product:
                switchActivity(ActivityAddProduct.class, false);
                break;
            case R.id.button_add_story:
            case R.id.button_create_stories:
                switchActivity(ActivityAddStory.class, false);
                break;
            case R.id.menu_labels_right:
                // The add-product button's current visibility decides. All three buttons are set
                // to its opposite, so they always show and hide together.
                int visibility = buttonAddProduct.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                buttonAddProduct.setVisibility(visibility);
                buttonAddStory.setVisibility(visibility);
                buttonEditShop.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    private void openFollowers(final String mode) {
        switchActivity(FollowersActivity.class, false, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra("USERID", userId);
                intent.putExtra("MODE", mode);
                // -1 is passed as the count; no known total is supplied.
                intent.putExtra("COUNT", -1);
            }
        });
    }

    private void toggleFollow() {
        // Does nothing before the profile loads or when the sign-in check fails.
        if (user == null || !CommonUtils.requireSignInOrOtp(mContextActivity))
            return;
        // The target state is the opposite of the loaded state.
        final boolean follow = !user.isFollowing();
        JSONObject properties = new JSONObject();
        try {
            // Parses the analytics JSON when present. If parsing fails, properties stays the empty
            // object created above.
            if (jsonObj != null)
                properties = new JSONObject(jsonObj);
        } catch (Exception e) {
        }
        StringCallback callback = null;
        if (follow)
            new AccountController().followUser(true, mContextActivity, userId, sharedPrefUtils, callback, properties);
        else
            new AccountController().unfollowUser(true, mContextActivity, userId, sharedPrefUtils, callback, properties);
        // The local state and the counters change right after the call is made, not from a
        // callback.
        user.setFollowing(follow);
        // Example: 10 followers become 11 on follow and 9 on unfollow. A null count is treated as
        // 0.
        user.setFollowersCount((user.getFollowersCount() == null ? 0 : user.getFollowersCount()) + (follow ? 1 : -1));
        // Toggled rather than set, so an even number of taps leaves nothing to report.
        followChanged = !followChanged;
        followButton.setText(follow ? "Following" : "Follow");
        // followingCount is the view bound to followers_tv, so it shows the follower total.
        followingCount.setText(user.getFollowersCount() + " Followers");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Products were added to or removed from the featured collection: show it again.
        if (requestCode == REQUEST_COLLECTION && resultCode == RESULT_OK)
            loadCollection();
    }

    /**
     * A changed follow goes back to the opener: the feed reads "FOLLLOWSSTATE", a shop list the
     * row it passed as "FOLLOWEDPOSITION" (returned as "LIKEDPOSITION") and "FOLLOWING".
     */
    @Override
    public void finish() {
        // A result is set only for a net follow change with a loaded user. Otherwise the opener
        // gets no data.
        if (followChanged && user != null) {
            Intent data = new Intent();
            data.putExtra("FOLLLOWSSTATE", user.isFollowing());
            data.putExtra("FOLLOWING", user.isFollowing());
            if (followedPosition != null)
                data.putExtra("LIKEDPOSITION", followedPosition);
            // The result is set before super.finish, so the opener receives it.
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}

/*
 * Shows the account home screen, with one arrangement for sellers and another for buyers or
 * guests, and sends each row tap to its screen. During view setup, a stored user id starts a
 * network profile fetch. On every resume, the profile cached as JSON in shared preferences is
 * parsed instead. Both paths end in updateProfileUi, which fills in the name and photo and toggles
 * rows based on the seller flag and feature switches stored in the same preferences. The user
 * field both paths fill is what the click handlers later read to pick screens and build extras.
 */
package com.almevo.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityAboutAlmevo;
import com.almevo.ui.activites.ActivityAddProduct;
import com.almevo.ui.activites.ActivityConnectedAccounts;
import com.almevo.ui.activites.ActivityDeliveryHelp;
import com.almevo.ui.activites.ActivityEditProfile;
import com.almevo.ui.activites.ActivityInviteFriends;
import com.almevo.ui.activites.ActivityManageCoupons;
import com.almevo.ui.activites.ActivityManageShop;
import com.almevo.ui.activites.ActivityNotificationSettings;
import com.almevo.ui.activites.ActivityRecentlyViewed;
import com.almevo.ui.activites.ActivityReferAlmevo;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.ui.activites.MyLikesActivity;
import com.almevo.ui.activites.Zendesk.ActivityHelpCenter;
import com.almevo.ui.activites.checkout.ActivityBuyerOrders;
import com.almevo.ui.activites.checkout.ActivitySellerOrders;
import com.almevo.ui.activites.onbording.ActivitySelectYourInterest;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.activites.profile.ActivityUserAddress;
import com.almevo.ui.activites.reviews.ActivityPdpAllReviews;
import com.almevo.ui.activites.shopanalytics.ActivityShopAnalytics;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

/**
 * Depends on BaseFragment for contextActivity, isOnScreen and isOnProcess. The code below reads
 * and sets these but does not declare them.
 */
public class FragmentUserProfileHome extends BaseFragment {


    /**
     * Profile picture. This view and sellerNameEmptyTv are passed together to loadProfileImage
     * along with the display name.
     */
    @Bind(R.id.iv_user)
    RoundedImageView ivUser;

    @Bind(R.id.seller_name_empty_tv)
    TextView sellerNameEmptyTv;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.profile_link)
    RelativeLayout profileLink;
    @Bind(R.id.tv_my_orders)
    TextView tvMyOrders;
    @Bind(R.id.tv_my_likes)
    TextView tvMyLikes;
    @Bind(R.id.tv_my_reviews)
    TextView tvMyReviews;
    @Bind(R.id.tv_recently_viewed)
    TextView tvRecentlyViewed;
    @Bind(R.id.help_center_buyer)
    TextView helpCenterBuyer;
    @Bind(R.id.sell_on_almevo)
    TextView sellOnAlmevo;
    /**
     * Buyer-only block. updateProfileUi hides it for sellers and shows sellerBuyerSection instead.
     */
    @Bind(R.id.buyer_top_section)
    LinearLayout buyerTopSection;

    @Bind(R.id.orders_header)
    TextView ordersHeader;
    @Bind(R.id.tv_orders_received)
    TextView tvOrdersReceived;
    @Bind(R.id.tv_orders_placed)
    TextView tvOrdersPlaced;
    @Bind(R.id.order_section)
    LinearLayout orderSection;

    @Bind(R.id.reviews_header)
    TextView reviewsHeader;
    @Bind(R.id.tv_reviews_received)
    TextView tvReviewsReceived;
    @Bind(R.id.tv_reviews_placed)
    TextView tvReviewsPlaced;
    @Bind(R.id.reviews_section)
    LinearLayout reviewsSection;

    @Bind(R.id.refer_almevo)
    TextView referAlmevo;
    @Bind(R.id.profile_header)
    TextView profileHeader;
    @Bind(R.id.tv_manage_shop)
    TextView tvManageShop;
    /**
     * Divider next to the interests row. It is shown and hidden together with tvManageIntrest.
     */
    @Bind(R.id.tv_manage_line)
    View tvManageLine;
    @Bind(R.id.tv_manage_intrest)
    TextView tvManageIntrest;
    /**
     * This row and the coupon row below are whole-row LinearLayouts used as buttons. Their
     * visibility also depends on feature flags in shared preferences.
     */
    @Bind(R.id.tv_my_analytics)
    LinearLayout tvMyAnalytics;
    @Bind(R.id.tv_manage_coupon)
    LinearLayout tvManageCoupon;
    @Bind(R.id.manage_coupon_line)
    View manageCouponLine;
    @Bind(R.id.tv_saved_address)
    TextView tvSavedAddress;
    @Bind(R.id.tv_connected_accounts)
    TextView tvConnectedAccounts;
    @Bind(R.id.tv_notifications)
    TextView tvNotifications;
    @Bind(R.id.tv_seller_manage_interest)
    TextView tvSellerManageInterest;
    @Bind(R.id.tv_seller_recently_viewed)
    TextView tvSellerRecentlyViewed;
    @Bind(R.id.seller_buyer_section)
    LinearLayout sellerBuyerSection;

    @Bind(R.id.tv_help)
    TextView tvHelp;
    @Bind(R.id.tv_delivery_help)
    TextView tvDeliveryHelp;
    @Bind(R.id.delivery_help_ll)
    LinearLayout deliveryHelpLl;
    @Bind(R.id.seller_help_ll)
    LinearLayout sellerHelpLl;

    @Bind(R.id.tv_almevo_blog)
    TextView tvAlmevoBlog;
    @Bind(R.id.tv_view_profile)
    TextView tvViewProfile;
    @Bind(R.id.tv_invite_friends)
    TextView tvInviteFriends;
    @Bind(R.id.tv_rate_us)
    TextView tvRateUs;
    @Bind(R.id.tv_about_almevo)
    TextView tvAboutAlmevo;
    @Bind(R.id.tv_sign_out)
    TextView tvSignOut;


    /**
     * Assigned in initViewHere and read by the loading, UI and click code. Those paths need
     * initViewHere to have run first.
     */
    public SharedPrefUtils sharedPrefs;
    /**
     * Id of the signed-in user, read from preferences. It is empty when none is stored, and it is
     * the id the profile link opens.
     */
    String userId;
    /**
     * Current profile, replaced by loadCachedProfile on each resume and by each successful fetch.
     * It stays null until one of these succeeds; updateProfileUi and several click cases check for
     * that.
     */
    User user;

    @Override
    protected void initViewHere(View rootView) {
        sharedPrefs = SharedPrefUtils.getInstance(contextActivity);
        userId = sharedPrefs.getValue("USERID", "");
        // The fetch runs only for a non-empty stored id. Without one, the screen shows only what
        // the cache and the defaults provide.
        if (userId != null && !userId.equalsIgnoreCase("")) {
            fetchUserProfile(userId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cache on every resume instead of once, so the screen reflects whichever
        // profile JSON and seller flag were stored last.
        loadCachedProfile();
    }

    private void loadCachedProfile() {
        try {
            // Gson returns null for the empty default, so with nothing cached user becomes null
            // and updateProfileUi returns without touching the views. Malformed JSON throws and is
            // swallowed by the catch, which leaves user as it was and skips the UI update.
            String cachedProfile = sharedPrefs.getValue("USERPROFILE", "");
            user = JsonUtils.getGson().fromJson(cachedProfile, User.class);
            if (user != null) {
                // The seller flag comes from its own preference key and overrides any value inside
                // the cached JSON. A stored role change is therefore seen even when the cached
                // profile is older.
                user.setIsSeller(SharedPrefUtils.getInstance(contextActivity).getValue("isSeller",false));
            }
            updateProfileUi();
        }catch (Exception ex){

        }
    }

    private void updateProfileUi() {

        // Both checks are needed. user is null until a profile is loaded, and the fetch callback
        // can arrive after the fragment has left the screen.
        if(user==null || !isOnScreen)
            return;

        user.getCoverImageUrl();

        // Sign-in state decides the name. With SIGININ false, the screen shows Guest User and
        // hides sign out, whatever name is cached. An empty name leaves tvUserName showing its
        // previous text.
        String name = "Guest User";
        if (sharedPrefs.getValue("SIGININ", false)) {
            name = user.getName();
            tvSignOut.setVisibility(View.VISIBLE);
        } else {
            tvSignOut.setVisibility(View.GONE);
        }

        if (!AppUtils.isEmpty(name)) {
            tvUserName.setText(name);
        }
        // Passes the name, image URL, id and getTransImg through unchanged. How the picture or the
        // fallback text is chosen is left to CommonUtils.
        CommonUtils.loadProfileImage(ivUser, sellerNameEmptyTv, name,
                user.getProfileImageUrl(), user.getId(), contextActivity,user.getTransImg());

        // Seller branch: shows the seller section, the headers and the order and review sections.
        // It hides the buyer block and the My Orders and My Reviews rows, and gives the shared row
        // and header shop wording.
        if (user.getIsSeller()) {
            sellerBuyerSection.setVisibility(View.VISIBLE);
            sellerHelpLl.setVisibility(View.VISIBLE);
            buyerTopSection.setVisibility(View.GONE);
            sellOnAlmevo.setVisibility(View.GONE);
            ordersHeader.setVisibility(View.VISIBLE);
            orderSection.setVisibility(View.VISIBLE);
            reviewsSection.setVisibility(View.VISIBLE);
            tvMyOrders.setVisibility(View.GONE);
            tvMyReviews.setVisibility(View.GONE);
            // tvManageShop is one row with two labels. The tv_manage_shop case in onClick tests
            // the same isSeller flag, so the label and the screen it opens always match.
            tvManageShop.setText("Manage Shop");
            profileHeader.setText("SHOP");
            tvViewProfile.setText("View Shop");
            reviewsHeader.setVisibility(View.VISIBLE);
            // The coupon row and its divider follow is_coupon_on together. The default is false,
            // so both are hidden when the value was never stored.
            boolean isCouponOn = sharedPrefs.getValue("is_coupon_on", false);

            if(!isCouponOn) {
                tvManageCoupon.setVisibility(View.GONE);
                manageCouponLine.setVisibility(View.GONE);
            }else{
                tvManageCoupon.setVisibility(View.VISIBLE);
                manageCouponLine.setVisibility(View.VISIBLE);
            }
            // The referral row is set only in this branch. The buyer branch leaves it as the
            // layout or an earlier seller pass set it.
            if(!sharedPrefs.getValue("isAppReferralEnable", false)){
                referAlmevo.setVisibility(View.GONE);
            } else {
                referAlmevo.setVisibility(View.VISIBLE);
            }
            tvManageIntrest.setVisibility(View.GONE);
            tvManageLine.setVisibility(View.GONE);
            deliveryHelpLl.setVisibility(View.VISIBLE);
            // The analytics row defaults to hidden when isAnalyticsEnable was never stored.
            if(sharedPrefs.getValue("isAnalyticsEnable", false)){
                tvMyAnalytics.setVisibility(View.VISIBLE);
            }else
                tvMyAnalytics.setVisibility(View.GONE);

        } else {
            // Buyer branch: mostly the reverse of the seller settings. Coupons, delivery help and
            // analytics are hidden whatever their flags say.
            sellerBuyerSection.setVisibility(View.GONE);
            sellerHelpLl.setVisibility(View.GONE);
            buyerTopSection.setVisibility(View.VISIBLE);
            sellOnAlmevo.setVisibility(View.VISIBLE);
            ordersHeader.setVisibility(View.GONE);
            reviewsHeader.setVisibility(View.GONE);
            orderSection.setVisibility(View.GONE);
            reviewsSection.setVisibility(View.GONE);
            tvMyOrders.setVisibility(View.VISIBLE);
            tvMyReviews.setVisibility(View.VISIBLE);
            tvManageCoupon.setVisibility(View.GONE);
            manageCouponLine.setVisibility(View.GONE);
            // Same row as Manage Shop with a different label. For non-sellers, its click opens the
            // edit-profile screen.
            tvManageShop.setText("Edit Profile");
            profileHeader.setText("PROFILE");
            tvViewProfile.setText("View Profile");
            tvManageIntrest.setVisibility(View.VISIBLE);
            tvManageLine.setVisibility(View.VISIBLE);
            deliveryHelpLl.setVisibility(View.GONE);
            tvMyAnalytics.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutid() {
        // Layout for this fragment. It must contain every id bound above, because each binding is
        // required and a missing id throws during bind.
        return R.layout.fragment_user_profile_home;
    }

    @OnClick(R.id.profile_link)
    public void onClick() {
        // Does nothing when the user is not logged in. Otherwise it opens the profile screen for
        // userId, which is the empty string if no id was stored.
        if (CommonUtils.isUserLoggedIn(contextActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("SELECTDUSERID", userId);
            Intent sendIntent = new Intent(contextActivity, ActivityProfile.class);
            sendIntent.putExtras(bundle);
            try {
                // Analytics context travels as a JSON string extra. If building it throws, the
                // catch drops only that extra and the screen still opens.
                JSONObject jsonObject=new JSONObject();
                jsonObject.put(AnalyticsKeys.REFERRER, "More");
                jsonObject.put(AnalyticsKeys.SECTION, "Others");
                jsonObject.put(AnalyticsKeys.CLICK_TYPE, "Thumbnail");
                jsonObject.put(AnalyticsKeys.IS_SELLER, false);
                sendIntent.putExtra("JSONOBJ",jsonObject.toString());
            }catch (Exception e){

            }
            contextActivity.startActivity(sendIntent);
        }
    }

    /**
     * Requests the profile for the given id. The call is queued and the callback methods below run
     * later, by which time the screen may have changed. Only a 200 response with a body replaces
     * user; every other outcome keeps the current profile.
     */
    void fetchUserProfile(String sellerId) {
        final ApiCallback apiCallback = new ApiCallback(
                contextActivity, false, true, ApiConstants.GET_USER_PROFILE, "async") {
            @Override
            protected void onSuccessStatus200Null() {
                // A 200 response with no body only clears the busy flag; the profile already on
                // screen stays.
                FragmentUserProfileHome.this.isOnProcess = false;
            }

            @Override
            protected void onSuccessStatus200(Object response) {
                handleProfile((ModalUserProfile) response);
            }

            @Override
            protected void onSuccessStatusNon200(int errorCode, String errorMessage) {
                // The base handling runs first. The error message is shown only while the fragment
                // is on screen, so a late error on a hidden fragment shows nothing here.
                super.onSuccessStatusNon200(errorCode, errorMessage);
                if (FragmentUserProfileHome.this.isOnScreen) {
                    FragmentUserProfileHome.this.isOnProcess = false;
                    CommonUtils.showMessage(errorCode, errorMessage, FragmentUserProfileHome.this.contextActivity);
                }
            }

            protected void handleProfile(ModalUserProfile modalUserProfile) {
                // A response without a profile object changes nothing. Otherwise the profile
                // becomes the fragment's user, is saved through CommonUtils, is tracked, and is
                // drawn. Drawing is skipped when off screen, but the field and the saved copy are
                // still updated. The local user hides the field, so the field is written through
                // FragmentUserProfileHome.this.
                User user = modalUserProfile.getUserProfileResponse();

                if (user != null) {
                    FragmentUserProfileHome.this.user = modalUserProfile.getUserProfileResponse();
                    CommonUtils.saveUserProfile(FragmentUserProfileHome.this.sharedPrefs, FragmentUserProfileHome.this.user);
                    CommonUtils.trackUserAttributes(user);
                    FragmentUserProfileHome.this.updateProfileUi();
                }
            }
        };
        // initViewHere passes the stored user id here as sellerId.
        ApiClient.getService(sharedPrefs).getUserProfile(sellerId)
                .enqueue(apiCallback);
    }

    /**
     * One handler for every row, chosen by view id. jsonObject stays empty and is passed to each
     * tracking call. Tracking errors are swallowed so a failed event never blocks navigation. Rows
     * gated by isUserLoggedIn do nothing in this method when that check fails.
     */
    @OnClick({R.id.tv_manage_coupon, R.id.tv_saved_address, R.id.tv_recently_viewed, R.id.tv_almevo_blog,
            R.id.tv_invite_friends, R.id.tv_rate_us, R.id.tv_about_almevo, R.id.tv_sign_out,
            R.id.tv_my_orders, R.id.tv_my_likes, R.id.tv_my_reviews, R.id.tv_notifications,
            R.id.tv_connected_accounts, R.id.tv_seller_recently_viewed, R.id.tv_manage_shop, R.id.tv_orders_received,
            R.id.tv_orders_placed, R.id.tv_reviews_received, R.id.tv_reviews_placed, R.id.tv_seller_manage_interest,
            R.id.tv_manage_intrest, R.id.tv_my_analytics, R.id.refer_almevo,
            R.id.help_center_buyer, R.id.tv_help, R.id.tv_delivery_help,R.id.sell_on_almevo})
    public void onClick(View v) {
        JSONObject jsonObject=new JSONObject();
        switch (v.getId()) {
            case R.id.tv_manage_shop:
                // Requires login. The seller flag on user then picks the shop screen or the
                // edit-profile screen. If user is still null, the edit-profile branch is taken.
                if (CommonUtils.isUserLoggedIn(contextActivity)) {
                    if (user != null && user.getIsSeller()) {
                        try {
                            CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.MANAGE_SHOP_CLICKED);
                        }catch (Exception e){}
                        Intent intent = new Intent(contextActivity, ActivityManageShop.class);
                        if (user != null) {
                            // The shop screen receives the profile under the key user, and the
                            // edit screen under USER; the two keys differ only in case.
                            String userStr = JsonUtils.getGson().toJson(user);
                            intent.putExtra("user", userStr);
                        }
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(contextActivity, ActivityEditProfile.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("USER", JsonUtils.getGson().toJson(user));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_orders_received:
                startActivity(new Intent(contextActivity, ActivitySellerOrders.class));
                break;
            // This id and tv_my_orders open the same buyer order list.
            case R.id.tv_orders_placed:
                startActivity(new Intent(contextActivity, ActivityBuyerOrders.class));
                break;
            case R.id.tv_my_orders:
                startActivity(new Intent(contextActivity, ActivityBuyerOrders.class));
                break;
            case R.id.tv_recently_viewed:
                startActivity(new Intent(contextActivity, ActivityRecentlyViewed.class));
                break;
            case R.id.tv_notifications:
                // This event is logged before the login check, so it fires even when the screen
                // then does not open. Connected accounts, below, logs only after its check passes.
                try {
                    CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.NOTIFICATION_SETTINGS_CLICKED);
                }catch (Exception e){}
                if (CommonUtils.isUserLoggedIn(contextActivity)) {
                    startActivity(new Intent(contextActivity, ActivityNotificationSettings.class));
                }
                break;
            case R.id.tv_my_likes:
                startActivity(new Intent(contextActivity, MyLikesActivity.class));
                break;
            case R.id.tv_connected_accounts:
                if (CommonUtils.isUserLoggedIn(contextActivity)) {
                    try {
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.CONNECTED_ACCOUNTS_CLICKED);
                    }catch (Exception e){}
                    Intent intent = new Intent(contextActivity, ActivityConnectedAccounts.class);
                    Bundle bundle = new Bundle();
                    // The profile is serialized into the bundle each time, so the target screen
                    // gets whatever user holds at the moment of the tap.
                    bundle.putString("USER", JsonUtils.getGson().toJson(user));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // Same destination and UPDATE flag as the tv_manage_intrest case further down.
            case R.id.tv_seller_manage_interest:
                if (CommonUtils.isUserLoggedIn(contextActivity)) {
                    Intent intent = new Intent(contextActivity, ActivitySelectYourInterest.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("UPDATE", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // Fall-through: both help rows log the same event and open the same help screen.
            case R.id.help_center_buyer:
            case R.id.tv_help:
                try {
                    CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.HELP_CENTER_CLICKED);
                }catch (Exception e){}
                startActivity(new Intent(contextActivity, ActivityHelpCenter.class));
                break;
            case R.id.tv_delivery_help:
                // Unlike most rows, this one sends the referrer inside a bundle under the
                // analytics referrer key.
                Bundle mBundle = new Bundle();
                mBundle.putString(AnalyticsKeys.REFERRER, "Help Center");
                Intent intentHelp = new Intent(contextActivity, ActivityDeliveryHelp.class);
                intentHelp.putExtras(mBundle);
                startActivity(intentHelp);
                break;
            case R.id.tv_manage_intrest:
                if (CommonUtils.isUserLoggedIn(contextActivity)) {
                    Intent intent = new Intent(contextActivity, ActivitySelectYourInterest.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("UPDATE", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_my_analytics:
                if (CommonUtils.isUserLoggedIn(contextActivity)) {
                    try {
                        CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.MY_ANALYTICS_CLICKED);
                    }catch (Exception e){}
                    startActivity(new Intent(contextActivity, ActivityShopAnalytics.class));
                }
                break;
            case R.id.tv_manage_coupon:
                if (CommonUtils.isUserLoggedIn(contextActivity)) {
                    startActivity(new Intent(contextActivity, ActivityManageCoupons.class));
                }
                break;
            case R.id.tv_saved_address:
                if (CommonUtils.isUserLoggedIn(contextActivity)) {
                    startActivity(new Intent(contextActivity, ActivityUserAddress.class));
                }
                break;
            case R.id.tv_seller_recently_viewed:
                startActivity(new Intent(contextActivity, ActivityRecentlyViewed.class));
                break;
            case R.id.tv_almevo_blog:
                try {
                    CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.BLOG_CLICKED);
                }catch (Exception e){}

                // Opens the in-app web view with a fixed title and address, passed as TITLE and
                // LINKURL.
                Intent intent = new Intent(contextActivity, ActivityWebView.class);
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "Storefront Blog");
                bundle.putString("LINKURL", "http://blog.storefront.example");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_invite_friends:
                try {
                    CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.INVITE_FRIENDS_CLICKED);
                }catch (Exception e){}
                startActivity(new Intent(contextActivity, ActivityInviteFriends.class));
                break;
            case R.id.refer_almevo:
                // Logged-in users only. The referrer extra is put directly on the intent.
                if (CommonUtils.isUserLoggedIn(contextActivity)) {
                    Intent referIntent=new Intent(contextActivity, ActivityReferAlmevo.class);
                    referIntent.putExtra(AnalyticsKeys.REFERRER, "More");
                    startActivity(referIntent);
                }
                break;
            case R.id.tv_rate_us:
                try {
                    CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.RATE_US_CLICKED);
                }catch (Exception e){}
                // If no app handles the store URI, the ActivityNotFoundException is caught. The
                // transition override is then skipped as well, and the tap has no visible effect.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.almevo")));
                    contextActivity.overridePendingTransition(R.anim.fast_slide_in_from_left,R.anim.stay);
                }catch (ActivityNotFoundException e){}
                break;
            case R.id.tv_about_almevo:
                try {
                    CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.ABOUT_CLICKED);
                }catch (Exception e){}
                startActivity(new Intent(contextActivity, ActivityAboutAlmevo.class));
                break;
            case R.id.tv_sign_out:
                try {
                    CommonUtils.trackEvent(contextActivity, jsonObject, AnalyticsEvents.SIGN_OUT_CLICKED);
                }catch (Exception e){}
                // The actual sign out happens only after the dialog is confirmed.
                confirmSignOut();
                break;
            // Fall-through: both ids open the user's own reviews through openMyReviews.
            case R.id.tv_my_reviews:
            case R.id.tv_reviews_placed:
                openMyReviews();
                break;
            case R.id.tv_reviews_received:
                // Opens the review screen in profile mode for the stored user id. Rating, count
                // and seller name are added only when a profile is loaded; without one, the screen
                // gets just the id and the flags.
                Intent sendIntent = new Intent(contextActivity, ActivityPdpAllReviews.class);
                sendIntent.putExtra("USERID", sharedPrefs.getValue("USERID", ""));
                sendIntent.putExtra("ISPROFILE", true);
                if (user != null) {
                    sendIntent.putExtra("RATING", user.getAverageRating());
                    sendIntent.putExtra("TOTAL_COUNT", user.getReviewCount());
                    sendIntent.putExtra("SELLERNAME", sharedPrefs.getValue("USER_NAME", ""));
                }
                sendIntent.putExtra(AnalyticsKeys.REFERRER, "More");
                sendIntent.putExtra("reviews_received", true);
                startActivity(sendIntent);
                break;
            case R.id.sell_on_almevo:
                if (CommonUtils.isUserLoggedIn(contextActivity)) {
                    // Logged-in users only. switchActivity starts the add-product screen, and the
                    // IntentArgsSetter is how the KEY_REFFRER extra reaches its intent.
                    contextActivity.switchActivity(ActivityAddProduct.class, false, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("KEY_REFFRER", "Profile");
                        }
                    });
                }
                break;
            // Any other id, including one added to @OnClick without a matching case, is ignored.
            default:
                break;
        }
    }

    /**
     * Shows a yes/no dialog with an empty title. Sign out runs only when the callback reports true
     * and a network is available; with no network, a no-connection toast is shown instead. A false
     * result does nothing.
     */
    private void confirmSignOut() {
        CommonUtils.showYesNoDialog(
                contextActivity,
                "",
                getResources().getString(R.string.are_yousure_signout),
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.sign_out),
                new DialogClickListener() {

                    @Override
                    public void clickonButton(boolean value) {
                        if (value) {
                            if (CommonUtils.isNetworkAvailable(contextActivity)) {
                                AccountController.signOut(contextActivity);
                            } else {
                                AppUtils.showToast(contextActivity, getResources().getString(R.string.no_internet_message));
                            }

                        }
                    }
                });

    }


    /**
     * Returns the inflated view after binding it with ButterKnife.
     */
    @Override
    public View onCreateView(LayoutInflater inflater1, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class produces the root view. Binding has to follow, so that every @Bind field
        // and click listener is in place before the view is returned.
        View rootView = super.onCreateView(inflater1, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, the view fields stay null until the next onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    /**
     * Opens the review screen for the stored id with ISMYREVIEWS true and ISPROFILE false, the
     * reverse of the reviews-received case.
     */
    private void openMyReviews() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ISPROFILE", false);
        bundle.putBoolean("ISMYREVIEWS", true);
        bundle.putString("USERID", sharedPrefs.getValue("USERID", ""));
        bundle.putString(AnalyticsKeys.REFERRER, "More");
        Intent sendIntent = new Intent(contextActivity, ActivityPdpAllReviews.class);
        sendIntent.putExtras(bundle);
        startActivity(sendIntent);
    }
}

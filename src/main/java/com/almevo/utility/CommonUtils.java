/*
 * Collects the app's shared helpers in one class whose members, besides the nested enums, are all
 * static. It covers enums for stored order, payment, shipping and activation strings, input
 * checks, and parsing of numbers, dates and Base64 with fall-back defaults. It also covers rating
 * and avatar rendering, a family of modal dialogs, share-image download, deep-link routing and
 * analytics fan-out. Deep links go through resolveDeepLinkIntent, which splits a link into host
 * and path segments and maps the first segment to a screen Intent; reservedPaths guards its
 * fallback, which reads any other segment as a username, and openDeepLinkTarget calls it for the
 * "deeplink" target. The only shared mutable state is pendingShareTargets, which keeps image-load
 * targets reachable between loadShareImage and its callbacks, and the sign-in checks here all read
 * the SIGININ flag from SharedPrefUtils.
 */
package com.almevo.utility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.apsalar.sdk.Apsalar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.ui.activities.ActivityCouponDetail;
import com.almevo.chat_module_revamped.ui.activities.ActivityCreateCoupon;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.controller.adapters.AdapterFilterAttributes;
import com.almevo.controller.adapters.AdapterPdpCoupons;
import com.almevo.controller.adapters.shop_setup.AdapterHandelTime;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.listeners.FilterSelectListener;
import com.almevo.controller.listeners.OnDomainSelectedListener;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Coupon;
import com.almevo.datamodals.Feed;
import com.almevo.datamodals.FeedProduct;
import com.almevo.datamodals.Story;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.requestmodals.ModalRequestSearch;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivityAddNewStory;
import com.almevo.ui.activites.ActivityAddProduct;
import com.almevo.ui.activites.ActivityAddStory;
import com.almevo.ui.activites.ActivityCashbackSuccess;
import com.almevo.ui.activites.ActivityComments;
import com.almevo.ui.activites.ActivityConnectedAccounts;
import com.almevo.ui.activites.ActivityDeliveryHelp;
import com.almevo.ui.activites.ActivityEditProfile;
import com.almevo.ui.activites.ActivityFilters;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.activites.ActivityInviteFriends;
import com.almevo.ui.activites.ActivityLikes;
import com.almevo.ui.activites.ActivityListing;
import com.almevo.ui.activites.ActivityManageCoupons;
import com.almevo.ui.activites.ActivityManageShop;
import com.almevo.ui.activites.ActivityRecentlyViewed;
import com.almevo.ui.activites.ActivityReferAlmevo;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.ActivityStory;
import com.almevo.ui.activites.ActivityWebView;
import com.almevo.ui.activites.Zendesk.ActivityHelpCenter;
import com.almevo.ui.activites.checkout.ActivityBuyerOrders;
import com.almevo.ui.activites.checkout.ActivityOrderDeliveryConformation;
import com.almevo.ui.activites.checkout.ActivityOrderDetails;
import com.almevo.ui.activites.checkout.ActivitySellerOrders;
import com.almevo.ui.activites.onbording.ActivityCreateOtp;
import com.almevo.ui.activites.onbording.ActivitySelectYourInterest;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.activites.profile.ActivityProfileAllProducts;
import com.almevo.ui.activites.profile.ActivityProfileLikes;
import com.almevo.ui.activites.profile.ActivityProfileModeration;
import com.almevo.ui.activites.profile.ActivityProfileStories;
import com.almevo.ui.activites.profile.ActivityPromoteYourSelf;
import com.almevo.ui.activites.profile.FollowersActivity;
import com.almevo.ui.activites.shop_setup.ActivityCourierDeliverySettings;
import com.almevo.ui.activites.shop_setup.ActivityPaymentSettings;
import com.almevo.ui.activites.shop_setup.ActivitySetupyourShop;
import com.almevo.ui.activites.shop_setup.ActivityShopPolicies;
import com.almevo.ui.activites.shopanalytics.ActivityShopAnalytics;
import com.almevo.ui.custom_views.CustomTypefaceSpan;
import com.almevo.ui.custom_views.simplelinkabletext.LinkSpanBuilder;
import com.almevo.ui.custom_views.simplelinkabletext.LinkableTextView;
import com.almevo.ui.fragments.profile.ShareBotamDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CommonUtils {

    /**
     * Maps each shipping option to its stored string; SHIPPING is stored as SPECIFICCOURIER, so
     * code that reads or writes the field should go through matches or toString, never name().
     */
    public enum ShippingType {
        ALLINDIA("ALLINDIA"),LOCAL("LOCAL"),SHIPPING("SPECIFICCOURIER");

        private final String text;

        ShippingType(final String text) {
            this.text = text;
        }

        /**
         * Exact, case-sensitive test against the stored string; a null column gives false rather
         * than a NullPointerException, and "allindia" gives false as well.
         */
        public boolean matches(String column) {
            if (column == null) return false;
            return text.equals(column);
        }

        /**
         * Returns the stored string, so concatenation such as "type=" + LOCAL produces type=LOCAL,
         * and SHIPPING produces SPECIFICCOURIER.
         */
        @Override
        public String toString() {
            return text;
        }
    }


    /**
     * Order states as stored strings; AUTOCONFIRMED is stored as PENDING, so
     * AUTOCONFIRMED.matches("PENDING") is true while OrderStatus.valueOf("PENDING") throws,
     * because valueOf looks up constant names, not the stored text.
     */
    public enum OrderStatus {
        PLACED("PLACED"),
        CONFIRMED("CONFIRMED"),
        SHIPPED("SHIPPED"),
        DELIVERED("DELIVERED"),
        CANCELLED("CANCELLED"),
        AUTOCONFIRMED("PENDING"),
        RETURNED("RETURNED"),
        REQUESTFORCANCELLATION("REQUESTFORCANCELLATION");

        private final String text;

        OrderStatus(final String text) {
            this.text = text;
        }

        /**
         * Null-safe exact comparison; use it rather than valueOf when checking a status string
         * from a response, since the stored text and the constant name can differ.
         */
        public boolean matches(String column) {
            if (column == null) return false;
            return text.equals(column);
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Payment choices whose stored strings equal their constant names, so name() and toString()
     * agree here; matches still rejects lowercase input such as "cod".
     */
    public enum PaymentMethod {
        ONLINE("ONLINE"),
        MOJO("MOJO"),
        COD("COD"),
        FREECHARGE("FREECHARGE");

        private final String text;

        PaymentMethod(final String text) {
            this.text = text;
        }

        public boolean matches(String column) {
            if (column == null) return false;
            return text.equals(column);
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Activation states with the same null-safe, case-sensitive matches and stored-string toString
     * as the other enums in this class.
     */
    public enum ActivationStatus {
        PENDING("PENDING"),
        ACTIVE("ACTIVE"),
        INACTIVE("INACTIVE");

        private final String text;

        ActivationStatus(final String text) {
            this.text = text;
        }

        public boolean matches(String column) {
            if (column == null) return false;
            return text.equals(column);
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Delivery choices; matches("PICKUP") is true only for PICKUP, and null or any other spelling,
     * such as "Pickup", is false.
     */
    public enum DeliveryMethod {
        PICKUP("PICKUP"),
        DELIVERY("DELIVERY");

        private final String text;

        DeliveryMethod(final String text) {
            this.text = text;
        }

        public boolean matches(String column) {
            if (column == null) return false;
            return text.equals(column);
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Verification modes, compared and printed by their stored strings like the enums above.
     */
    public enum VerifyMode {
        VERIFY("VERIFY"),
        REDIRECT("REDIRECT");

        private final String text;

        VerifyMode(final String text) {
            this.text = text;
        }

        public boolean matches(String column) {
            if (column == null) return false;
            return text.equals(column);
        }

        @Override
        public String toString() {
            return text;
        }
    }




    public static boolean flag;

    /**
     * Holds strong references to Picasso targets between loadShareImage and the load callback, and
     * each target removes itself on success or failure. Picasso keeps targets only weakly, so
     * without this list an anonymous Target could be garbage-collected mid-load and its callback
     * would never run.
     */
    private static final List<Target> pendingShareTargets = new ArrayList<>();

    /**
     * Accepts names that start with a letter or digit and continue with letters, digits, spaces
     * and the marks & . ' , - ; the leading lookahead rejects any two of those marks in a row
     * anywhere. Traced: "A.B" and "A. B" pass, "A..B" and "A.-B" fail, and ".A" fails on its first
     * character.
     */
    public static final Pattern namePattern = Pattern.compile("^(?!.*[&.',-]{2})^[a-zA-Z0-9][ a-zA-Z0-9&.',-]*$");

    /**
     * Read once when the class loads; the value cannot change while the process runs, so this
     * gives the same answer as reading Build.VERSION.SDK_INT each time.
     */
    public static int sdkVersion = android.os.Build.VERSION.SDK_INT;

    /**
     * Placeholder circle backgrounds for avatars; loadProfileImage picks one by the numeric user
     * id modulo the array length, so the same user always gets the same circle, e.g. id 13 gives
     * index 13 % 8 = 5.
     */
    public static int[] profileCircleDrawables = new int[]{R.drawable.profilecircles1, R.drawable.profilecircles2,
            R.drawable.profilecircles3, R.drawable.profilecircles4, R.drawable.profilecircles5, R.drawable.profilecircles6,
            R.drawable.profilecircles7, R.drawable.profilecircles8};

    /**
     * First path segments that resolveDeepLinkIntent must not read as usernames. Its fallback
     * branch opens a profile by name only when the segment, after dropping an .html, .pdf, .doc or
     * .docx extension, is absent from this list. Matching is case-sensitive through
     * Arrays.asList(...).contains, so adding a route name here keeps links to it from opening a
     * profile.
     */
    public static final String[] reservedPaths={
            "app_faqs",
            "about",
            "aboutus",
            "account",
            "add",
            "admin",
            "api",
            "app",
            "apps",
            "archive",
            "archives",
            "auth",
            "better",
            "billing",
            "blog",
            "cache",
            "cdn",
            "chat",
            "changelog",
            "codereview",
            "compare",
            "config",
            "connect",
            "contact",
            "contest",
            "create",
            "delete",
            "dev",
            "direct_messages",
            "downloads",
            "edit",
            "education",
            "email",
            "enterprise",
            "faq",
            "faqs",
            "favorites",
            "featured",
            "feed",
            "feeds",
            "follow",
            "followers",
            "following",
            "ftp",
            "gist",
            "guide",
            "guidepage",
            "help",
            "home",
            "hosting",
            "imap",
            "invitations",
            "invite",
            "jobs",
            "listing",
            "listings",
            "lists",
            "log",
            "login",
            "logout",
            "logs",
            "mail",
            "map",
            "maps",
            "master",
            "messages",
            "mine",
            "news",
            "next",
            "notify",
            "oauth",
            "oauth_clients",
            "openid",
            "organizations",
            "plans",
            "pop",
            "popular",
            "privacy",
            "product",
            "products",
            "production",
            "projects",
            "register",
            "remove",
            "replies",
            "rss",
            "rsync",
            "save",
            "search",
            "security",
            "sell",
            "seller",
            "sellers",
            "session",
            "sessions",
            "settings",
            "sftp",
            "shop",
            "almevo",
            "shopoangel",
            "signup",
            "sitemap",
            "snapdeal",
            "ssh",
            "ssl",
            "staging",
            "status",
            "stories",
            "styleguide",
            "subscribe",
            "support",
            "terms",
            "tour",
            "translations",
            "trends",
            "unfollow",
            "uninstall",
            "unsubscribe",
            "url",
            "user",
            "widget",
            "widgets",
            "wiki",
            "www",
            "xfn",
            "xmpp",
            "sell",
            "app_terms",
            "app_aboutus"

    };


    /**
     * Builds a geo URI with the coordinates both as the map centre and as the query. Text that
     * does not parse becomes 0.0, e.g. latitude "abc" with longitude "77.5" yields
     * geo:0.0,77.5?q=0.0,77.5. If no app handles the URI, startActivity throws and the catch
     * absorbs it.
     */
    public static void openMap(Context context, String latitude, String longitude) {
        try {
            String geoUri = "geo:" + parseDoubleSafe(latitude) + "," + parseDoubleSafe(longitude) + "?q="
                    + parseDoubleSafe(latitude) + "," + parseDoubleSafe(longitude);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)));
        } catch (Exception e) {
            if (e != null) {
                e.getMessage();
            }
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call is placed. Unlike
     * openMap, a failure to find a dialer propagates to the caller.
     */
    public static void dialNumber(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    /**
     * Colours and re-types the first case-insensitive occurrence of query inside the view's
     * current text. Offsets are found in fullText but applied to the view's text, so the caller
     * must pass the text already shown; an empty or null query leaves the view untouched.
     */
    public static void highlightText(TextView textView, String fullText, String query, Typeface typeface, int color) {
        if (!AppUtils.isEmpty(query)) {
            // Re-setting the same text with BufferType.SPANNABLE makes getText return a Spannable,
            // which the cast on the next line requires.
            textView.setText(textView.getText(), TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) textView.getText();
            if (query != null && query.length() > 0 && fullText != null
                    && fullText.toLowerCase().contains(query.toLowerCase())) {
                // Both indices come from the lowercased strings: fullText "Red Shoes" with query
                // "SHO" gives start 4 and end 4 + 3 = 7, covering "Sho".
                int start = fullText.toLowerCase().indexOf(query.toLowerCase());
                int end = fullText.toLowerCase().indexOf(query.toLowerCase()) + query.length();
                try {
                    // If the view holds text shorter than these offsets, setSpan throws
                    // IndexOutOfBoundsException and the empty catch leaves the text unhighlighted
                    // rather than crashing.
                    if (fullText.length() > start && fullText.length() > end - 1) {
                        spannable.setSpan(new ForegroundColorSpan(color), start, end, 0);
                        // The typeface span is exclusive at its start and inclusive at its end, so
                        // text inserted right after the match takes the typeface too.
                        spannable.setSpan(new CustomTypefaceSpan("", typeface), start, end,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } catch (IndexOutOfBoundsException e) {

                }
            }
        }
    }

    /**
     * Allows only lowercase ASCII letters, digits and dots. Because the class is followed by *,
     * the empty string passes, so callers needing a non-empty username must check length
     * themselves; "shop.42" passes and "Shop" fails on the capital.
     */
    public static boolean isValidUsername(String value) {
        return value.matches("^[a-z0-9.]*$");
    }

    /**
     * Null or empty input fails before the regex runs; otherwise the whole string must match
     * namePattern.
     */
    public static final boolean isValidName(String value) {
        return AppUtils.isEmpty(value) ? false : namePattern.matcher(value).matches();
    }

    /**
     * Four bands by score: below 40, 40 to 59, 60 to 79, and 80 or more each return their own hex
     * colour string. For example, 59 falls in the second band and 60 in the third.
     */
    public static String getScoreColor(int score) {
        return score < 40 ? "#e67828" : score < 60 ? "#fcaa29" : score < 80 ? "#aac83c" : "#5dc250";
    }

    /**
     * Paints the first of five rating views in the one-star colour with white text and resets the
     * other four to the neutral rating_drawable background with black text. Callers pass the views
     * in left-to-right order. Each selectN method resets the views after position N, so moving
     * from a higher rating to a lower one clears the extra views.
     */
    public static void selectOneStar(Context context, TextView first, TextView second, TextView third, TextView fourth,
                                     TextView fifth) {
        setBackgroundResourceCompat(second, R.drawable.rating_drawable, context);
        setBackgroundResourceCompat(third, R.drawable.rating_drawable, context);
        setBackgroundResourceCompat(fourth, R.drawable.rating_drawable, context);
        setBackgroundResourceCompat(fifth, R.drawable.rating_drawable, context);
        second.setTextColor(context.getResources().getColor(R.color.pure_black));
        third.setTextColor(context.getResources().getColor(R.color.pure_black));
        fourth.setTextColor(context.getResources().getColor(R.color.pure_black));
        fifth.setTextColor(context.getResources().getColor(R.color.pure_black));
        first.setBackgroundColor(context.getResources().getColor(R.color.rating_one_color));
        first.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Two-star state: views one and two take rating_two_color with white text, and views three to
     * five return to the neutral background with black text.
     */
    public static void selectTwoStars(Context context, TextView first, TextView second, TextView third, TextView fourth,
                                      TextView fifth) {
        third.setTextColor(context.getResources().getColor(R.color.pure_black));
        fourth.setTextColor(context.getResources().getColor(R.color.pure_black));
        fifth.setTextColor(context.getResources().getColor(R.color.pure_black));
        setBackgroundResourceCompat(third, R.drawable.rating_drawable, context);
        setBackgroundResourceCompat(fourth, R.drawable.rating_drawable, context);
        setBackgroundResourceCompat(fifth, R.drawable.rating_drawable, context);
        first.setBackgroundColor(context.getResources().getColor(R.color.rating_two_color));
        first.setTextColor(context.getResources().getColor(R.color.white));
        second.setBackgroundColor(context.getResources().getColor(R.color.rating_two_color));
        second.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Three-star state: the first three views take rating_three_color, and only the fourth and
     * fifth views are reset.
     */
    public static void selectThreeStars(Context context, TextView first, TextView second, TextView third,
                                        TextView fourth, TextView fifth) {
        setBackgroundResourceCompat(fourth, R.drawable.rating_drawable, context);
        fourth.setTextColor(context.getResources().getColor(R.color.pure_black));
        setBackgroundResourceCompat(fifth, R.drawable.rating_drawable, context);
        fifth.setTextColor(context.getResources().getColor(R.color.pure_black));
        first.setBackgroundColor(context.getResources().getColor(R.color.rating_three_color));
        first.setTextColor(context.getResources().getColor(R.color.white));
        second.setBackgroundColor(context.getResources().getColor(R.color.rating_three_color));
        second.setTextColor(context.getResources().getColor(R.color.white));
        third.setBackgroundColor(context.getResources().getColor(R.color.rating_three_color));
        third.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Four-star state: the first four views take rating_four_color, and only the fifth view is
     * reset.
     */
    public static void selectFourStars(Context context, TextView first, TextView second, TextView third,
                                       TextView fourth, TextView fifth) {
        setBackgroundResourceCompat(fifth, R.drawable.rating_drawable, context);
        fifth.setTextColor(context.getResources().getColor(R.color.pure_black));
        first.setBackgroundColor(context.getResources().getColor(R.color.rating_four_color));
        first.setTextColor(context.getResources().getColor(R.color.white));
        second.setBackgroundColor(context.getResources().getColor(R.color.rating_four_color));
        second.setTextColor(context.getResources().getColor(R.color.white));
        third.setBackgroundColor(context.getResources().getColor(R.color.rating_four_color));
        third.setTextColor(context.getResources().getColor(R.color.white));
        fourth.setBackgroundColor(context.getResources().getColor(R.color.rating_four_color));
        fourth.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Five-star state colours all five views, so nothing is reset.
     */
    public static void selectFiveStars(Context context, TextView first, TextView second, TextView third,
                                       TextView fourth, TextView fifth) {
        first.setBackgroundColor(context.getResources().getColor(R.color.rating_five_color));
        first.setTextColor(context.getResources().getColor(R.color.white));
        second.setBackgroundColor(context.getResources().getColor(R.color.rating_five_color));
        second.setTextColor(context.getResources().getColor(R.color.white));
        third.setBackgroundColor(context.getResources().getColor(R.color.rating_five_color));
        third.setTextColor(context.getResources().getColor(R.color.white));
        fourth.setBackgroundColor(context.getResources().getColor(R.color.rating_five_color));
        fourth.setTextColor(context.getResources().getColor(R.color.white));
        fifth.setBackgroundColor(context.getResources().getColor(R.color.rating_five_color));
        fifth.setTextColor(context.getResources().getColor(R.color.white));
    }


    /**
     * Any null or non-numeric input returns 0.0; Double.parseDouble throws NullPointerException
     * for null, which is why both exceptions are caught. Surrounding spaces are accepted, e.g. "
     * 2.5" gives 2.5.
     */
    public static double parseDoubleOrZero(String input) {
        try {
            return Double.parseDouble(input);
        } catch (NullPointerException e) {
            return 0.0;
        } catch (NumberFormatException e) {
            return 0.0;
        }

    }

    /**
     * Shows the average on a coloured badge whose background depends on its band, and hides the
     * badge when the average is zero or below.
     */
    public static void setRatingView(double average, TextView ratingText, Context context) {

        AppUtils.setText(average + "", ratingText);

        if (average > 0) {
            ratingText.setVisibility(View.VISIBLE);
        } else {
            ratingText.setVisibility(View.GONE);
        }

        // Rounds to one decimal place, e.g. 4.24 shows as 4.2 and 4.26 as 4.3.
        String formated = String.format("%.1f", average);
        ratingText.setText(formated);

        // Bands are upper-inclusive: 1.0 and below uses the one-star background, 1.5 the two-star
        // and 4.2 the five-star. An average above 5 matches no branch and keeps whatever
        // background the view already had.
        if (average <= 1) {

            setBackgroundResourceCompat(ratingText, R.drawable.rating_one_star_rating, context);

        } else if (average <= 2) {

            setBackgroundResourceCompat(ratingText, R.drawable.rating_two_rounded_corner, context);

        } else if (average <= 3) {

            setBackgroundResourceCompat(ratingText, R.drawable.rating_three_star_rating, context);

        } else if (average <= 4) {

            setBackgroundResourceCompat(ratingText, R.drawable.rating_four_star_background, context);

        } else if (average <= 5) {

            setBackgroundResourceCompat(ratingText, R.drawable.rating_five_star_background, context);
        }

    }

    /**
     * Formats a numeric string to at most one decimal place and prefixes "Rs ".
     * DecimalFormat("#.#") drops a trailing zero and rounds, so "1250.0" gives "Rs 1250" and
     * "99.99" gives "Rs 100". Non-numeric text is kept as is ("Rs abc"), and null becomes "Rs ".
     */
    public static String formatPrice(String value) {
        String price;
        try {
            NumberFormat format = new DecimalFormat("#.#");
            price = value != null ? format.format(Double.valueOf(value)) : value;
        } catch (Exception e) {
            price = value;
        }
        if (price == null) {
            price = "";
        }
        return price != null ? "Rs " + price : price;
    }

    /**
     * Same rounding as formatPrice without the currency prefix: "12.50" gives "12.5", unparsable
     * text is returned unchanged, and null gives "".
     */
    public static String formatDecimal(String value) {
        String formatted;
        try {
            NumberFormat format = new DecimalFormat("#.#");
            formatted = value != null ? format.format(Double.valueOf(value)) : value;
        } catch (Exception e) {
            formatted = value;
        }
        return formatted == null ? "" : formatted;
    }

    /**
     * Starts an asynchronous Picasso download of imageurl and, when the bitmap arrives, writes it
     * to the shared share-image file and passes that file path to imageBitmap. The method itself
     * returns null at once, so the path reaches the caller only through the callback. On download
     * failure the callback is not called at all.
     */
    public static String loadShareImage(String imageurl, final Context context, final StringCallback imageBitmap) {
        Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Removing the target first releases it from pendingShareTargets whether
                        // or not the save below succeeds.
                        pendingShareTargets.remove(this);


                        try {
                            // saveShareImage catches its own errors and returns null, so onResult
                            // can receive null; anything thrown by onResult itself is swallowed
                            // here.
                            String path = CommonUtils.saveShareImage(bitmap, context);
                            imageBitmap.onResult(path);
                        } catch (Exception e) {

                        } catch (OutOfMemoryError e) {

                        }


                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        pendingShareTargets.remove(this);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
        // The target is added before into() runs because Picasso can deliver a memory-cached
        // bitmap synchronously inside into(). The remove in onBitmapLoaded must find the target
        // already in the list.
        pendingShareTargets.add(target);
        Picasso.with(context)
                .load(imageurl)
                .into(target);


        return null;

    }

    /**
     * Writes the bitmap as a JPEG to one fixed file name, on external storage when it is mounted
     * and in the app's private files directory otherwise. It returns the absolute path, or null on
     * any error including OutOfMemoryError. Every call overwrites the same file, so a second share
     * started before the first is used replaces the first image.
     */
    private static String saveShareImage(Bitmap picBitmap, Context context) {

        String path = null;
        try {

            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) {
                path = Environment.getExternalStorageDirectory()
                        .toString();
                path = path + "/" + "marketly_share" + ".jpg";
            } else {
                // external storage is not available, use internal storage
                path = context.getFilesDir().toString();
                path = path + "/" + "marketly_share" + ".jpg";
            }

            if (path != null) {
                File file = new File(path);
                FileOutputStream ostream = new FileOutputStream(file);
                try {
                    // Quality 100 is the highest JPEG quality; the finally block closes the stream
                    // even when compress or flush throws, and the outer catch then turns the
                    // failure into null.
                    picBitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                    ostream.flush();
                } finally {
                    ostream.close();
                }
            } else {
                path = "";
            }

        } catch (Exception e) {
            path = null;
        } catch (OutOfMemoryError e) {
            path = null;
        }
        return path;
    }


    /**
     * Returns the flat device map: the API level as a string under osVersion, the model from
     * AppUtils under deviceModel, and a fixed referer value.
     */
    public static HashMap<String, String> buildDeviceInfoMap(Context context) {
        HashMap<String, String> deviceMap = new HashMap<String, String>();
        deviceMap.put("osVersion", Build.VERSION.SDK_INT + "");
        deviceMap.put("deviceModel", AppUtils.getDeviceModel());
        deviceMap.put("referer", "Android");

        HashMap<String, Object> deviceInfo = new HashMap<String, Object>();
        deviceInfo.put("version", "2.6.2");
        deviceInfo.put("device", deviceMap);
        return deviceMap;
    }


    /**
     * View.setBackground exists only from API 16, so older devices use the deprecated
     * setBackgroundDrawable; both apply the same drawable.
     */
    public static void setBackgroundResourceCompat(View view, int resourceId, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(context.getResources().getDrawable(resourceId));
        } else {
            view.setBackground(context.getResources().getDrawable(resourceId));
        }
    }

    /**
     * Null is rejected before matching; otherwise the platform's EMAIL_ADDRESS pattern must match
     * the whole sequence.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Shows a two-button confirmation sized to 84% of the activity's visible area and reports the
     * choice through dialogClickListener: true for proceed and false for cancel. Both buttons
     * dismiss before calling back, so the dialog is already closing when the listener runs. The
     * context is cast to Activity to read its window, so any other kind of Context throws
     * ClassCastException.
     */
    public static void showYesNoDialog(final Context context, String title, String message, String noText, String yesText,
                                       final DialogClickListener dialogClickListener) {
        Activity activity = (Activity) context;
        final Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        // getWindowVisibleDisplayFrame fills displayRectangle with the visible part of the
        // activity window; its width and height drive the dialog size set below.
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_yes_no, null);

        final TextView mainMessage = (TextView) mView.findViewById(R.id.main_message);
        final TextView buttonProceed = (TextView) mView.findViewById(R.id.button_proceed);
        final TextView buttonCancel = (TextView) mView.findViewById(R.id.button_cancel);

        mainMessage.setText(message);
        buttonProceed.setText(yesText);
        buttonCancel.setText(noText);

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.clickonButton(true);
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.clickonButton(false);
            }
        });

        dialog.show();
        dialog.setContentView(mView);
        // The size is set on the dialog window after it has been shown with its content, at 84% of
        // the visible frame each way: a 1080 by 1920 frame gives (int) 907.2 = 907 wide and (int)
        // 1612.8 = 1612 high.
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
        dialog.show();

    }

    /**
     * Variant of showYesNoDialog on the end-coupon layout. Proceed dismisses and reports true, but
     * cancel only dismisses, so the listener never receives false.
     */
    public static void showYesNoEndCouponDialog(final Context context, String title, String message, String noText, String yesText,
                                                final DialogClickListener dialogClickListener) {
        Activity activity = (Activity) context;
        final Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_yes_no_end_coupon, null);

        final TextView mainMessage = (TextView) mView.findViewById(R.id.main_message);
        final TextView buttonProceed = (TextView) mView.findViewById(R.id.button_proceed);
        final TextView buttonCancel = (TextView) mView.findViewById(R.id.button_cancel);

        mainMessage.setText(message);
        buttonProceed.setText(yesText);
        buttonCancel.setText(noText);

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.clickonButton(true);
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.setContentView(mView);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
        dialog.show();

    }

    /**
     * One-button notice on the yes/no layout; the proceed button only dismisses, and no listener
     * is involved.
     */
    public static void showInfoDialog(Context context, String message, String yesText) {
        Activity activity = (Activity) context;
        final Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_yes_no, null);

        final TextView mainMessage = (TextView) mView.findViewById(R.id.main_message);
        final TextView buttonProceed = (TextView) mView.findViewById(R.id.button_proceed);
        final TextView buttonCancel = (TextView) mView.findViewById(R.id.button_cancel);

        mainMessage.setText(message);
        buttonProceed.setText(yesText);

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // INVISIBLE rather than GONE hides the cancel button while keeping its space in the
        // layout, so the proceed button keeps the position it has in the two-button design.
        buttonCancel.setVisibility(View.INVISIBLE);
        dialog.show();
        dialog.setContentView(mView);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
        dialog.show();

    }

    /**
     * Shows a copy-to-caption notice with a "don't show again" checkbox saved under
     * NOT_SHOW_INSTAGRAMDIALOG and an optional help link. Proceed reports true, and cancel only
     * dismisses.
     */
    public static void showInstagramDialog(final Context context, String message, String source, boolean isMine,
                                           final DialogClickListener dialogClickListener) {
        Activity activity = (Activity) context;
        final Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_instagram, null);

        final TextView mainMessage = (TextView) mView.findViewById(R.id.tv_message);
        final TextView buttonProceed = (TextView) mView.findViewById(R.id.button_proceed);
        final TextView buttonCancel = (TextView) mView.findViewById(R.id.button_cancel);
        final TextView linkText = (TextView) mView.findViewById(R.id.link_tv);
        final TextView messageText = (TextView) mView.findViewById(R.id.message_tv);
        // The help link shows only when source equals "profile", ignoring case, and isMine is
        // true; both branches set the same message text.
        if (source != null && source.equalsIgnoreCase("profile") && isMine) {
            linkText.setVisibility(View.VISIBLE);
            messageText.setText("The above text has been copied to Instagram. You can paste this as the caption of your photo on Instagram");
        } else {
            linkText.setVisibility(View.GONE);
            messageText.setText("The above text has been copied to Instagram. You can paste this as the caption of your photo on Instagram");
        }

        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ActivityWebView.class);
                intent.putExtra("TITLE", "Instagram Bio");
                intent.putExtra("LINKURL", "http://support.marketly.example/hc/en-us/articles/209488909");

                context.startActivity(intent);
            }
        });

        final CheckBox checkBox = (CheckBox) mView.findViewById(R.id.check_box_dont_show);

        mainMessage.setText(message);

        linkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityWebView.class);

                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "Instagram Bio");
                bundle.putString("LINKURL", "http://support.marketly.example/hc/en-us/articles/209488909");
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The preference is written only when the box is ticked, so an unticked box leaves
                // any earlier value in place rather than resetting it to false.
                if (checkBox.isChecked())
                    SharedPrefUtils.getInstance(context).saveValue("NOT_SHOW_INSTAGRAMDIALOG", true);


                if (dialogClickListener != null)
                    dialogClickListener.clickonButton(true);


            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.setContentView(mView);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
        dialog.show();

    }

    /**
     * Order-confirmation prompt with a "don't show again" checkbox; proceed reports true and
     * cancel reports false.
     */
    public static void showConfirmOrderDialog(final Context context, final DialogClickListener dialogClickListener) {
        Activity activity = (Activity) context;
        final Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_order, null);

        final TextView buttonProceed = (TextView) mView.findViewById(R.id.button_proceed);
        final TextView buttonCancel = (TextView) mView.findViewById(R.id.button_cancel);
        final CheckBox checkBox = (CheckBox) mView.findViewById(R.id.check_box_dont_show);

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    // IS_CONFORM_DIALOG_NEED is stored as false only on proceed, only when the box
                    // is ticked, and only when a listener was passed; cancelling never stores the
                    // choice.
                    if (checkBox.isChecked())
                        SharedPrefUtils.getInstance(context).saveValue("IS_CONFORM_DIALOG_NEED", false);
                    dialogClickListener.clickonButton(true);

                }

            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.clickonButton(false);
            }
        });

        dialog.show();
        dialog.setContentView(mView);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
        dialog.show();

    }

    /**
     * Shipment confirmation with a single proceed button. Its message mixes bold HTML text with a
     * tappable Delivery Help span that opens ActivityDeliveryHelp and tags the referrer for
     * analytics.
     */
    public static void showShipmentConfirmationDialog(final Context context, final DialogClickListener dialogClickListener) {
        Activity activity = (Activity) context;
        final Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_shipment_conformation, null);

        final TextView buttonProceed = (TextView) mView.findViewById(R.id.button_proceed);
        final CheckBox checkBox = (CheckBox) mView.findViewById(R.id.check_box_dont_show);
        final TextView messageText = (TextView) mView.findViewById(R.id.message_tv);
        final LinkableTextView messageText1 = (LinkableTextView) mView.findViewById(R.id.message_tv1);

        // Html.fromHtml renders the font colours and bold tags in this string; passing the raw
        // string to setText would show the tags literally.
        String text = "<font color=#000000>Select the  </font><font color=#000000><b>courier</b></font>" +
                "<font color=#000000> you have used and provide the  </font><font color=#000000><b>tracking number</b></font>" +
                "<font color=#000000> for the shipment. </font>";

        messageText.setText(Html.fromHtml(text));
        String message = "Please note that Marketly does not  manage any Courier Services. To find a courier in your city, please check Delivery Help";

        messageText1.setLinkableText(message);
        // Builds the Delivery Help span as bold, not underlined and in a fixed accent colour; a
        // tap starts ActivityDeliveryHelp with the referrer extra set to the shipping dialog.
        LinkSpanBuilder linkSpanBuilder1 = new LinkSpanBuilder("Delivery Help")
                .setTextStyle(LinkSpanBuilder.LinkStyle.BOLD)
                .setUnderlined(false).setTextColor(Color.parseColor("#E45D42"))
                .setClickListener(new LinkSpanBuilder.LinkClickListener() {
                    @Override
                    public void onClick(String text) {
                        Intent intent = new Intent(context, ActivityDeliveryHelp.class);
                        intent.putExtra(AnalyticsKeys.REFERRER, "Shipping Dialog");
                        context.startActivity(intent);

                    }
                });
        messageText1.addLink(linkSpanBuilder1);
        messageText1.build();

        // There is no cancel button, so the only callback is true; closing the dialog with Back
        // dismisses it without calling the listener.
        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null) {
                    if (checkBox.isChecked())
                        SharedPrefUtils.getInstance(context).saveValue("IS_SHIPPPING_DIALOG_NEED", false);
                    dialogClickListener.clickonButton(true);
                }

            }
        });

        dialog.show();
        dialog.setContentView(mView);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
        dialog.show();

    }

    /**
     * Two-button warning on its own layout, measured and sized like showYesNoDialog; proceed
     * reports true and cancel reports false.
     */
    public static void showBuyerCancelWarningDialog(Context context, final DialogClickListener dialogClickListener) {
        Activity activity = (Activity) context;
        final Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_buyer_cancelation_request_shipping_warning, null);

        final TextView buttonProceed = (TextView) mView.findViewById(R.id.button_proceed);
        final TextView buttonCancel = (TextView) mView.findViewById(R.id.button_cancel);

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.clickonButton(true);
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.clickonButton(false);
            }
        });

        dialog.show();
        dialog.setContentView(mView);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
        dialog.show();

    }

    /**
     * Same two-button pattern on the seller cancellation layout, with true for proceed and false
     * for cancel.
     */
    public static void showSellerCancelDialog(Context context, final DialogClickListener dialogClickListener) {
        Activity activity = (Activity) context;
        final Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_seller_cancel_order_conformation, null);

        final TextView buttonProceed = (TextView) mView.findViewById(R.id.button_proceed);
        final TextView buttonCancel = (TextView) mView.findViewById(R.id.button_cancel);

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.clickonButton(true);
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.clickonButton(false);
            }
        });

        dialog.show();
        dialog.setContentView(mView);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
        dialog.show();

    }

    /**
     * Same two-button pattern on the cancellation-request layout, with true for proceed and false
     * for cancel.
     */
    public static void showRequestCancelDialog(Context context, final DialogClickListener dialogClickListener) {
        Activity activity = (Activity) context;
        final Rect displayRectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mView;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_request_cancelation_warning, null);

        final TextView buttonProceed = (TextView) mView.findViewById(R.id.button_proceed);
        final TextView buttonCancel = (TextView) mView.findViewById(R.id.button_cancel);

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.clickonButton(true);
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (dialogClickListener != null)
                    dialogClickListener.clickonButton(false);
            }
        });

        dialog.show();
        dialog.setContentView(mView);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
        dialog.show();

    }

    /**
     * Info card built from fixed texts and an optional picture; its size comes from its layout,
     * since it is not measured against the activity window, and nothing is cast to Activity. The
     * single button only dismisses.
     */
    public static void showCourierPartnersDialog(Context context, String title, String miniMessage, String textMessage,
                                                 String textMessage1, int drawableResource) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setContentView runs before the lookups because ButterKnife.findById searches the
        // dialog's content, which would be empty earlier.
        dialog.setContentView(R.layout.dialog_courier_partners);

        final TextView buttonProceed = (TextView) ButterKnife.findById(dialog, R.id.button_proceed);
        final TextView titleText = (TextView) ButterKnife.findById(dialog, R.id.tv_title);
        final TextView messageText = (TextView) ButterKnife.findById(dialog, R.id.tv_message);
        final TextView messageText1 = (TextView) ButterKnife.findById(dialog, R.id.tv_message1);
        final TextView messageText2 = (TextView) ButterKnife.findById(dialog, R.id.tv_message2);

        titleText.setText(title);
        messageText.setText(miniMessage);
        messageText1.setText(textMessage);

        // An empty or null third message hides its view, so the card shrinks instead of showing a
        // blank line.
        if (AppUtils.isEmpty(textMessage1)) {
            messageText2.setVisibility(View.GONE);
        } else {
            messageText2.setVisibility(View.VISIBLE);
            messageText2.setText(textMessage1);
        }

        ImageView imageView = (ImageView) ButterKnife.findById(dialog, R.id.image);

        // -1 means no picture and hides the image view; any other value is set as the view's
        // background resource, not its image source.
        if (drawableResource == -1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(drawableResource);
        }

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();

    }

    /**
     * Reuses the courier card layout with the third message and the picture always hidden; the
     * second message is hidden when empty.
     */
    public static void showCourierInfoDialog(Context context, String title, String miniMessage, String textMessage) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_courier_partners);

        final TextView buttonProceed = (TextView) ButterKnife.findById(dialog, R.id.button_proceed);
        final TextView titleText = (TextView) ButterKnife.findById(dialog, R.id.tv_title);
        final TextView messageText = (TextView) ButterKnife.findById(dialog, R.id.tv_message);
        final TextView messageText1 = (TextView) ButterKnife.findById(dialog, R.id.tv_message1);
        final TextView messageText2 = (TextView) ButterKnife.findById(dialog, R.id.tv_message2);

        titleText.setText(title);
        messageText.setText(miniMessage);
        if (AppUtils.isEmpty(textMessage)) {
            messageText1.setVisibility(View.GONE);
        } else {
            messageText1.setVisibility(View.VISIBLE);
            messageText1.setText(textMessage);
        }
        messageText2.setVisibility(View.GONE);

        ImageView imageView = (ImageView) ButterKnife.findById(dialog, R.id.image);
        imageView.setVisibility(View.GONE);

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();

    }

    /**
     * Same card style on its own layout; proceed dismisses first and then forwards the click to
     * buttonProceedOnClickListener when one is given.
     */
    public static void showAttestedProofDialog(Context context, String title, String miniMessage, String textMessage, View.OnClickListener buttonProceedOnClickListener) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_submit_attested_proff);

        final TextView buttonProceed = (TextView) ButterKnife.findById(dialog, R.id.button_proceed);
        final TextView titleText = (TextView) ButterKnife.findById(dialog, R.id.tv_title);
        final TextView messageText = (TextView) ButterKnife.findById(dialog, R.id.tv_message);
        final TextView messageText1 = (TextView) ButterKnife.findById(dialog, R.id.tv_message1);

        titleText.setText(title);
        messageText.setText(miniMessage);
        if (AppUtils.isEmpty(textMessage)) {
            messageText1.setVisibility(View.GONE);
        } else {
            messageText1.setVisibility(View.VISIBLE);
            messageText1.setText(textMessage);
        }

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The caller's listener receives the proceed view itself, as if it had been
                // registered on that button directly.
                if (buttonProceedOnClickListener != null)
                    buttonProceedOnClickListener.onClick(v);

            }
        });
        dialog.show();

    }

    /**
     * Title-and-message card with a single button that only dismisses.
     */
    public static void showCodPartnersDialog(Context context, String title, String miniMessage) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_cod_partners_nor_support);

        final TextView buttonProceed = (TextView) ButterKnife.findById(dialog, R.id.button_proceed);
        final TextView titleText = (TextView) ButterKnife.findById(dialog, R.id.tv_title);
        final TextView messageText = (TextView) ButterKnife.findById(dialog, R.id.tv_message);

        titleText.setText(title);
        messageText.setText(miniMessage);

        buttonProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();


    }


    /**
     * Fills the courier card with fixed chat tips and an icon; the three texts go to the second,
     * third and fourth text views in that order.
     */
    public static void showChatTipsDialog(Context context) {

        SharedPrefUtils.isUserSeller(context);
        String titleString = "Chat on Marketly";
        String miniMessage = "Chat allows buyers & sellers to easily talk to each other. You can share photos, products & more over chat.";

        String textMessage = "To be covered by Marketly Guarantee, place orders using FreeCharge & avoid bank transfer. " +
                "Also, keep your chats on Marketly, and avoid taking it to WhatsApp.";
        String textMessage1 = "To learn about new products from the seller, follow him. You will then see products & posts from seller in your feed.";
        int drawableResource = R.drawable.android_x4_icon_18;
        showCourierPartnersDialog(context, titleString, miniMessage, textMessage, textMessage1, drawableResource);
    }


    /**
     * A null message shows nothing, while an empty string still shows an empty toast.
     */
    public static void showToast(Context context, String toast) {
        if (toast != null) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Single-choice list in a window-measured dialog: proceed hands the chosen string and its
     * index to listener, and cancel only dismisses. A null list shows nothing. The context is cast
     * to BaseActivity, so it must be one.
     */
    public static void showListSelectionDialog(Context context, String title, final String[] list, int selectedIndex, final OnDomainSelectedListener listener) {

        if (list != null) {

            BaseActivity activity = (BaseActivity) context;
            final Rect displayRectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View mView = LayoutInflater.from(context).inflate(R.layout.dialog_list_iteam_selection, null);
            final TextView buttonProceed = (TextView) mView.findViewById(R.id.button_proceed);
            final TextView buttonCancel = (TextView) mView.findViewById(R.id.button_cancel);
            final TextView titleTextView = (TextView) mView.findViewById(R.id.tv_title);

            final RecyclerView mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
            final AdapterHandelTime adapter = new AdapterHandelTime(context, list, selectedIndex);
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            mRecyclerView.setAdapter(adapter);

            titleTextView.setText(title);
            buttonProceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A negative selectedPosition from the adapter means nothing is chosen, so the
                    // dialog stays open and the title itself is shown as a toast. Otherwise
                    // list[selectedPosition] and the position go to the listener.
                    if (adapter.selectedPosition > -1) {
                        dialog.dismiss();
                        if (listener != null)
                            listener.onSelected(list[adapter.selectedPosition], adapter.selectedPosition);
                    } else {
                        AppUtils.showToast(context, title);
                    }

                }
            });

            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            dialog.setContentView(mView);
            dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
            dialog.show();

        }

    }


    /**
     * Read-only coupon list with a single close button; a null list shows nothing, and the context
     * must be a BaseActivity.
     */
    public static void showAvailableCouponsDialog(Context context, List<Coupon> list) {

        if (list != null) {

            BaseActivity activity = (BaseActivity) context;
            final Rect displayRectangle = new Rect();
            Window window = activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View mView = LayoutInflater.from(context).inflate(R.layout.dialog_pdp_available_coupons, null);
            final TextView buttonProceed = (TextView) mView.findViewById(R.id.button_proceed);

            final RecyclerView mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
            final AdapterPdpCoupons adapter = new AdapterPdpCoupons(context, list, false);
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            mRecyclerView.setAdapter(adapter);


            buttonProceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            dialog.setContentView(mView);
            dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.84), (int) (displayRectangle.height() * 0.84));
            dialog.show();

        }

    }


    /**
     * Multi-select filter dialog that shows nothing for a null or empty list. On proceed, the
     * adapter's per-row selected flags are copied back into the caller's Value objects before
     * listener runs, so the caller sees the choices in its own list.
     */
    public static void showFilterDialog(Context context, String title, final List<com.almevo.datamodals.searchmodals.Value> list, final ActivityFilters filterActivity, final FilterSelectListener listener) {

        if (!AppUtils.isListEmpty(list)) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_list_iteam_selection);
            final TextView buttonProceed = (TextView) ButterKnife.findById(dialog, R.id.button_proceed);
            final TextView buttonCancel = (TextView) ButterKnife.findById(dialog, R.id.button_cancel);
            final TextView titleTextView = (TextView) ButterKnife.findById(dialog, R.id.tv_title);

            final RecyclerView mRecyclerView = (RecyclerView) ButterKnife.findById(dialog, R.id.recyclerView);
            final AdapterFilterAttributes adapter = new AdapterFilterAttributes(context, list);
            mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            mRecyclerView.setAdapter(adapter);

            titleTextView.setText(title);
            buttonProceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty adapter list counts as nothing to apply: the dialog stays open and
                    // the title is shown as a toast.
                    if (!AppUtils.isListEmpty(adapter.attributesList)) {
                        dialog.dismiss();
                        if (listener != null) {

                            // Copies by index, so adapter.attributesList must hold at least
                            // list.size() entries in the same order; with fewer entries, get(i)
                            // throws.
                            for (int i = 0; i < list.size(); i++) {
                                com.almevo.datamodals.searchmodals.Value value = list.get(i);
                                value.setIsSelected(adapter.attributesList.get(i).getSelected());
                            }
                            listener.onFilterSelected(list, adapter.selectedPosition);
                        }

                    } else {
                        AppUtils.showToast(context, title);
                    }
                    // The adapter's list is cleared whether or not the filter was applied; values
                    // already copied into list are unaffected.
                    adapter.attributesList.clear();

                }
            });

            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Cancelling also clears the adapter's list, so no half-made selection is kept
                    // in the adapter.
                    adapter.attributesList.clear();

                }
            });

            dialog.show();

        }

    }

    /**
     * From KitKat on, the single LOCATION_MODE setting decides. Older versions count location as
     * on when the allowed-providers list is non-empty, e.g. "gps,network".
     */
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        String locationProviders;
        boolean isEnabled;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // If the setting is missing, the exception is logged and locationMode keeps 0,
                // which equals LOCATION_MODE_OFF, so location reads as disabled.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            isEnabled = locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            isEnabled = !TextUtils.isEmpty(locationProviders);
        }


        return isEnabled;
    }

    /**
     * Upper-cases only the first character and keeps the rest: "hello World" gives "Hello World".
     * The blank test uses trim but the substring does not, so " hello" is returned unchanged, and
     * null gives "".
     */
    public static String capitalizeFirst(String string) {
        if (string != null && string.trim().length() > 0)
            string = string.substring(0, 1).toUpperCase() + string.substring(1);
        if (string == null)
            string = "";

        return string;
    }

    /**
     * Upper-cases the first character and lower-cases the rest, e.g. "hELLO" gives "Hello". A
     * string whose trimmed length is 1 or less is returned as given, so "a" stays "a", and null
     * gives "".
     */
    public static String toTitleCase(String string) {
        if (string != null && string.trim().length() > 1)
            string = string.substring(0, 1).toUpperCase() + string.substring(1).toLowerCase();
        if (string == null)
            string = "";

        return string;
    }


    /**
     * Decodes NO_WRAP Base64 into UTF-8 text. Null input, or malformed input that makes
     * Base64.decode throw IllegalArgumentException, returns "".
     */
    public static String decodeBase64(String base64String) {
        String data = "";
        byte[] bytes;
        if (base64String != null) {
            try {
                bytes = Base64.decode(base64String, Base64.NO_WRAP);
                data = new String(bytes, "UTF-8");

            } catch (UnsupportedEncodingException e) {

            } catch (Exception e) {

            }
        }
        if (data == null)
            data = "";
        return data;
    }


    /**
     * Trims before encoding, so " hi " and "hi" produce the same output. NO_WRAP keeps the result
     * on one line with no trailing newline, and null input returns "".
     */
    public static String encodeBase64(String plainText) {
        String base64 = "";
        if (plainText != null) {
            try {
                byte[] data = plainText.trim().getBytes("UTF-8");
                base64 = Base64.encodeToString(data, Base64.NO_WRAP);

            } catch (UnsupportedEncodingException e) {

            } catch (Exception e) {

            }
        }
        if (base64 == null) base64 = "";
        return base64;
    }

    /**
     * True when any network whose type name is WIFI or MOBILE reports connected; networks of other
     * types are not counted.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean hasWifi = false;
        boolean hasMobile = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] allNetworks = connectivityManager.getAllNetworkInfo();
        // Type names are compared ignoring case, and a network counts only when isConnected is
        // true, not while it is still connecting.
        for (NetworkInfo info2 : allNetworks) {

            if (info2.getTypeName().equalsIgnoreCase("WIFI")) {
                if (info2.isConnected()) {
                    hasWifi = true;
                }
            } else if (info2.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (info2.isConnected()) {
                    hasMobile = true;
                }
            }
        }
        return hasWifi || hasMobile;
    }

    /**
     * Returns the same answer as isNetworkAvailable and, when offline, also shows the
     * no_internet_message string as a toast, so callers can simply return on false.
     */
    public static boolean checkInternetAndNotify(Context context) {
        if (isNetworkAvailable(context)) {
            return true;
        } else {
            String warningMessage = context.getResources().getString(R.string.no_internet_message);
            AppUtils.showToast(context, warningMessage);
            return false;
        }
    }

    /**
     * Converts "yyyy-MM-dd HH:mm:ss.S" text to "dd MMM yyyy, hh:mm a" in the default locale and
     * time zone. Text that does not parse is returned unchanged, and null is returned as null.
     */
    public static final String reformatTimestamp(String rawTimestamp) {
        String timestamp = rawTimestamp;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            Date date = sdf.parse(timestamp);
            SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
            timestamp = df.format(date);
        } catch (Exception e) {

        }
        return timestamp;
    }


    /**
     * Formats epoch milliseconds with the same pattern that parseTimestampMillis reads, in the
     * default time zone; any failure gives "".
     */
    public static final String formatTimestamp(long timeLong) {
        String timestamp = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            Date date = new Date(timeLong);
            timestamp = sdf.format(date);

        } catch (Exception e) {

        }
        return timestamp;
    }

    /**
     * Returns epoch milliseconds for "yyyy-MM-dd HH:mm:ss.S" text, or 0 when the text is null or
     * does not parse, so 0 doubles as the failure value.
     */
    public static final long parseTimestampMillis(String rawTimestamp) {
        long timestamp = 0;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            timestamp = sdf.parse(rawTimestamp).getTime();

        } catch (Exception e) {

        }
        return timestamp;
    }

    /**
     * Returns epoch milliseconds like parseTimestampMillis but reads text without the fractional
     * part. Text that has a fraction still parses, because parse stops after the seconds and
     * ignores the rest; failure returns 0.
     */
    public static final long parseTimestampSeconds(String rawTimestamp) {

        long timestamp = 0;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            timestamp = sdf.parse(rawTimestamp).getTime();

        } catch (Exception e) {

        }
        return timestamp;
    }

    /**
     * Reformats to "MMM dd yyyy, hh:mma"; null becomes "", and unparsable text is returned as
     * given.
     */
    public static final String formatStoryDate(String timestamp) {

        String reformatedDate = timestamp == null ? "" : timestamp;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            Date date = sdf.parse(reformatedDate);
            SimpleDateFormat df = new SimpleDateFormat("MMM dd yyyy, hh:mma");

            reformatedDate = df.format(date);
        } catch (Exception e) {

        }
        return reformatedDate;
    }


    /**
     * Stores the whole profile as JSON under USERPROFILE and then mirrors selected fields under
     * their own keys. Each field key is written only when that field is present, so a profile
     * without a city leaves the previously stored city in place; isSeller is always written. A
     * null profile changes nothing.
     */
    public static final void saveUserProfile(SharedPrefUtils sharedPrefUtils, User userProfile) {
        if (userProfile != null) {

            // The full profile JSON is replaced on every call, while the single-field keys below
            // are only ever added or updated, never cleared.
            sharedPrefUtils.saveValue("USERPROFILE", JsonUtils.getGson().toJson(userProfile));

            if (userProfile.getCity() != null)
                sharedPrefUtils.saveValue("MYCITY", userProfile.getCity());

            if (userProfile.getCityId() != null)
                sharedPrefUtils.saveValue("MYCITY_ID", userProfile.getCityId());

            if (userProfile.getGender() != null)
                sharedPrefUtils.saveValue("USER_GENDER", userProfile.getGender());

            if (userProfile.getName() != null)
                sharedPrefUtils.saveValue("USER_NAME", userProfile.getName());

            if (userProfile.getProfileImageUrl() != null)
                sharedPrefUtils.saveValue("USER_IMAGE", userProfile.getProfileImageUrl());

            // The mobile number is skipped when blank as well as when null, so an empty value
            // never overwrites a stored number.
            if (userProfile.getMobileNumber() != null && userProfile.getMobileNumber().trim().length() > 0) {
                sharedPrefUtils.saveValue("MobileNumber", userProfile.getMobileNumber());
            }

            if (userProfile.getUsername() != null)
                sharedPrefUtils.saveValue("USER_UNIQUE_NAME", userProfile.getUsername());

            if (userProfile.getEmail() != null)
                sharedPrefUtils.saveValue("USEREMAIL", userProfile.getEmail());

            sharedPrefUtils.saveValue("isSeller", userProfile.isSeller());

        }
    }

    /**
     * Both branches set the scale as well as the background, so a view switched from selected back
     * to unselected returns from 1.25 to its normal size.
     */
    public static void updateCircleDot(Context context, boolean isSelected, ImageView imageView) {

        if (!isSelected) {
            imageView.setBackground(context.getResources().getDrawable(R.drawable.circle_dot_grey_send_chat_button));
            imageView.setScaleX(1.0f);
            imageView.setScaleY(1.0f);

        } else {
            imageView.setBackground(context.getResources().getDrawable(R.drawable.circle_dot_grey_green));
            imageView.setScaleX(1.25f);
            imageView.setScaleY(1.25f);
        }
    }


    /**
     * Shows message as a toast through AppUtils when it is non-null.
     */
    public static void showMessage(int resultcode, String message, Context context) {
        if (message != null) {
            AppUtils.showToast(context, message);
        }
    }

    // Intentionally does nothing
    public static void ignoreMessage(String value) {

    }


    /**
     * Null or non-numeric input gives 0. Double.valueOf also accepts forms such as "1e3" (1000.0)
     * and surrounding whitespace.
     */
    public static double parseDoubleSafe(String value) {
        double votes = 0;
        if (value != null) {
            try {
                votes = Double.valueOf(value);
            } catch (NumberFormatException e) {

            }
        }
        return votes;
    }

    /**
     * Float counterpart of parseDoubleSafe, returning a boxed Float that is 0 for null or
     * non-numeric input.
     */
    public static Float parseFloatSafe(String value) {
        Float votes = 0f;
        if (value != null) {
            try {
                votes = Float.valueOf(value);
            } catch (NumberFormatException e) {

            }
        }
        return votes;
    }

    /**
     * Parses as a double and casts, so decimal text works and is truncated toward zero: "12.7"
     * gives 12, "-3.9" gives -3, and bad input gives 0. By contrast, parseIntSafe returns 0 for
     * "12.7".
     */
    public static int parseIntViaDouble(String value) {
        int vote = 0;
        try {

            vote = (int) parseDoubleSafe(value);
        } catch (Exception e) {

        }
        return vote;
    }


    /**
     * Integer.valueOf accepts only whole-number text without spaces, so "12.7", " 5" and values
     * beyond the int range all give 0.
     */
    public static int parseIntSafe(String value) {
        int votes = 0;
        if (value != null) {
            try {
                votes = Integer.valueOf(value);
            } catch (NumberFormatException e1) {

            }
        }
        return votes;
    }

    /**
     * Parses whole-number text as a long and returns it widened to double; "12.7" or null gives 0.
     */
    public static double parseLongSafe(String value) {
        long votes = 0;
        if (value != null) {
            try {
                votes = Long.valueOf(value);
            } catch (NumberFormatException e) {

            }
        }
        return votes;
    }

    /**
     * Adds 0.5 so that a later (int) cast rounds to the nearest pixel instead of truncating. For 3
     * dp at density 2.75, 8.25 + 0.5 = 8.75 casts to 8; at density 2.85, 8.55 + 0.5 = 9.05 casts
     * to 9.
     */
    public static float dpToPx(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * Uses scaledDensity, which includes the user's font-size setting, and returns the raw product
     * with no rounding offset.
     */
    public static float spToPx(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

    /**
     * Returns the name of the first device account that looks like an email address, or "" when
     * none does or when the account lookup throws.
     */
    public static String getAccountEmail(Context context) {
        String possibleEmail = "";
        try {
            Pattern emailPattern = android.util.Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(context).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    return account.name;
                }
            }
        } catch (Exception e) {

        }
        return possibleEmail;
    }

    /**
     * Formats epoch milliseconds as "MMM dd,yyyy" with US month names regardless of device
     * language; any failure gives "".
     */
    public static String formatDateOnlyMillis(long timeLong) {
        String dateOnly = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy", Locale.US);
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(timeLong);
            dateOnly = dateFormat.format(mCalendar.getTime());
        } catch (Exception e) {

        }
        return dateOnly;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and returns only the date part as "MMM dd,yyyy" in US English;
     * null or unparsable input gives "".
     */
    public static String formatDateOnly(String timestamp) {

        String reformatedDate = "";

        try {

            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timestamp);

            SimpleDateFormat df = new SimpleDateFormat("MMM dd,yyyy", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());
            reformatedDate = df.format(calendar.getTime());

        } catch (Exception e) {

        }
        return reformatedDate;
    }


    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into a relative label: "at 03:15PM" for today, "Yesterday
     * at 03:15PM" for yesterday, and otherwise "on" plus the date and the time. Unlike the helpers
     * above, it throws ParseException for bad input, so callers must handle it.
     */
    public static String formatRelativeTime(String fetchedTime) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(fetchedTime);

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        Calendar current = Calendar.getInstance();

        Calendar yesterday = Calendar.getInstance();
        // Subtracting a day through Calendar crosses month and year boundaries, so on the first
        // day of a year, yesterday is the last day of the previous year.
        yesterday.add(Calendar.DATE, -1);

        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mma");

        // The year is compared along with the day of the year, so the same calendar day in another
        // year is not taken for today.
        if (mCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR) && mCalendar.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR)) {
            return "at " + dateFormat.format(mCalendar.getTime());

        } else if (mCalendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) && mCalendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday at " + dateFormat.format(mCalendar.getTime());

        } else {
            return "on " + formatDateOnly(fetchedTime) + " at " + dateFormat.format(mCalendar.getTime());
        }


    }

    /**
     * Fills an avatar. The official account gets the launcher icon; a usable image URL is loaded
     * through ImageUtils with a coloured circle passed along; otherwise a coloured circle is drawn
     * and textView shows the first letter of askedName, or "S". If either view is null, the method
     * returns before touching anything.
     */
    public static void loadProfileImage(final RoundedImageView roundedImageView, final TextView textView, final String askedName, String imageURL, String userId, final Context context,
                                        String defaultImageURL) {

        int drawableId;

        // The colour index is the numeric id modulo the number of circles, so id "13" gives 5; an
        // id that is not a whole number parses as 0 and gets the first circle.
        if (userId != null && userId.trim().length() > 0)
            drawableId = parseIntSafe(userId) % profileCircleDrawables.length;
        else
            drawableId = 0;

        if (roundedImageView == null || textView == null) {
            return;
        }
        String imgURL;
        // imageURL wins whenever it is non-null. defaultImageURL is used only for null, so an
        // empty or "null" URL goes to the letter fallback through the check below.
        if (imageURL == null) {
            imgURL = defaultImageURL;

        } else {

            imgURL = imageURL;
        }

        if (userId != null && userId.equals(AppConstants.OFFICIAL_USER_ID)) {
            textView.setVisibility(View.GONE);
            textView.setText("");
            roundedImageView.setImageResource(R.drawable.ic_launcher);
        } else if (imgURL != null && !imgURL.trim().equalsIgnoreCase("null") && imgURL.trim().length() > 0) {

            textView.setText("");
            textView.setVisibility(View.GONE);
            ImageUtils.loadTransformedMicroImage(context, imgURL, roundedImageView, profileCircleDrawables[drawableId], defaultImageURL);


        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.WHITE);
            try {

                // The circle is decoded with a growing sample size under memory pressure; any
                // error here leaves the view's previous image and still shows the letter.
                decodeScaledBitmap(context.getResources(), profileCircleDrawables[drawableId], roundedImageView);

            } catch (OutOfMemoryError e) {

            } catch (Exception e) {

            }

            // Shows the first character of the name, upper-cased, e.g. "shop" gives "S"; a blank
            // or null name shows "S".
            if (askedName != null && askedName.trim().length() > 0) {
                String sub = askedName.substring(0, 1);
                sub = sub.toUpperCase();
                textView.setText(sub);
            } else {
                textView.setText("S");
            }

        }


    }

    /**
     * Decodes a drawable resource into imageView, retrying with a larger inSampleSize each time
     * decoding runs out of memory. Sample sizes go 1, 2, 3 and so on up to 32; if every attempt
     * fails, null is returned and the view is left as it was.
     */
    public static Bitmap decodeScaledBitmap(Resources resource, int id, ImageView imageView) {
        Bitmap bitmap = null;
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inSampleSize = 1;
        // Retry with a larger sample size while decoding runs out of memory
        while (bmpFactoryOptions.inSampleSize <= 32) {
            try {
                bitmap = BitmapFactory.decodeResource(resource, id, bmpFactoryOptions);

                // A successful decode ends the loop; the catch below handles only
                // OutOfMemoryError, so other exceptions propagate to the caller.
                break;

            } catch (OutOfMemoryError e) {
                bmpFactoryOptions.inSampleSize++;
            }
        }

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }


        return bitmap;
    }

    /**
     * Loads the avatar as loadProfileImage does with no default URL, then adds a white border of
     * width 5. The border is applied even when loadProfileImage returned early because textView
     * was null.
     */
    public static void loadProfileImageWithBorder(final RoundedImageView roundedImageView, final TextView textView, final String askedName, String imageURL, String userId,
                                                  final Context context) {

        CommonUtils.loadProfileImage(roundedImageView, textView, askedName, imageURL, userId, context, null);

        if (roundedImageView != null) {
            roundedImageView.setBorderWidth(5.0f);
            roundedImageView.setBorderColor(context.getResources().getColor(R.color.white));

        }
    }

    /**
     * Whether a user is signed in; unlike requireSignInOrOtp it opens nothing.
     */
    public static boolean isUserLoggedIn(Context context) {
        // The flag defaults to false, so a device that never signed in counts as signed out.
        return SharedPrefUtils.getInstance(context).getValue("SIGININ", false);
    }

    /**
     * Returns true when signed in. Otherwise it starts ActivityCreateOtp with ISSKIPUSER true and
     * ISINTERESTNEED false and returns false, so callers abandon their action while the user lands
     * on sign-in.
     */
    public static boolean requireSignInOrOtp(Context context) {

        boolean isSignedIn = SharedPrefUtils.getInstance(context).getValue("SIGININ", false);

        if (!isSignedIn) {
            Intent createIntent = new Intent(context, ActivityCreateOtp.class);
            createIntent.putExtra("ISSKIPUSER", true);
            createIntent.putExtra("ISINTERESTNEED", false);
            context.startActivity(createIntent);
            return false;
        } else {
            return true;
        }
    }

    /**
     * The outcome depends only on the stored SIGININ flag, through requireSignInOrOtp, which also
     * opens sign-in when the flag is false.
     */
    public static boolean requireSignIn(boolean isSignedInAgram, Context context) {
        return requireSignInOrOtp(context);
    }

    /**
     * Same delegation as requireSignIn, with the same side effect of opening sign-in when signed
     * out.
     */
    public static boolean checkSignIn(boolean isSignedInAgram, Context context) {
        return requireSignInOrOtp(context);
    }

    /**
     * Builds the share arguments for a post and shows the share dialog through the activity's
     * fragment manager, registering the dialog on the activity. userId must be non-null because
     * equals is called on it; a null context does nothing.
     */
    public static void shareStory(Story storyData, BaseActivity context, String from, String userId) {
        if (context != null) {
            ShareBotamDialog shareBotamDialog = new ShareBotamDialog(context);
            try {
                context.setShareBotamDialog(shareBotamDialog);
            } catch (Exception e) {

            }

            Bundle arguments = new Bundle();
            String name = context.getResources().getString(R.string.share_post_extra_without_name);
            String parsedUrl = AppConstants.POST_LINK_BASE + storyData.getId();
            String storyNameStr = storyData.getText();

            arguments.putString("URL", parsedUrl);
            arguments.putString("NAME", storyNameStr);
            arguments.putString("copyText", name);
            arguments.putBoolean("isFromAddProduct", false);

            String mySelfIDNotConfirmed = userId;

            // self marks the post as the current user's own when userId matches the post owner;
            // pagemode is set to 8 either way.
            if (mySelfIDNotConfirmed.equals(storyData.getUserId())) {
                arguments.putBoolean("self", true);
                arguments.putInt("pagemode", 8);

            } else {
                arguments.putBoolean("self", false);
                arguments.putInt("pagemode", 8);

            }

            arguments.putString("page", from);
            arguments.putString("type", "Post");
            arguments.putString("eventID", storyData.getId());

            // The preview image is the cover image if there is one, else the first attached
            // product's image, else no image key at all.
            if (storyData.getCoverImageURL() != null) {
                arguments.putString("image", storyData.getCoverImageURL());
            } else if (storyData.getProducts() != null && storyData.getProducts().size() > 0 && storyData.getProducts().get(0).getImage() != null) {
                arguments.putString("image", storyData.getProducts().get(0).getImage());
            }
            arguments.putString("TITLE", "Share Post");
            arguments.putString("emailSubject", name);
            shareBotamDialog.setShareArguments(arguments);
            shareBotamDialog.showDialog(context.getSupportFragmentManager(), shareBotamDialog.getDialogTag());
            context.setShareBotamDialog(shareBotamDialog);

        }
    }


    /**
     * Opens the screen for a server-sent action: target names the kind, and type carries its id,
     * URL or link. Nothing happens unless target, type, activity and context are all non-null.
     * Product, profile and article screens start for a result with their own request codes, so
     * results return to the passing activity's onActivityResult. eventObj, when given, is
     * forwarded as a JSON string under JSONOBJ.
     */
    public static void openDeepLinkTarget(String target, String type, Context context, AppCompatActivity activity, String referer, JSONObject eventObj) {

        if (target != null && type != null && activity != null && context != null) {

            if (target.equalsIgnoreCase("collection")) {
                Intent intent = new Intent(context, ActivityListing.class);
                Bundle bundle = new Bundle();
                bundle.putString("resourceType", "collection");
                String collectionName = "Marketly";
                bundle.putString("collectionName", collectionName);
                bundle.putString("collectionId", type);
                if (eventObj != null) {
                    bundle.putString("JSONOBJ", eventObj.toString());
                }
                intent.putExtras(bundle);
                context.startActivity(intent);

            } else if (target.equalsIgnoreCase("webview")) {

                Bundle arguments = new Bundle();
                arguments.putString("TITLE", "Marketly");
                arguments.putString("LINKURL", type);
                Intent intent = new Intent(context, ActivityWebView.class);
                intent.putExtras(arguments);
                activity.startActivity(intent);

            } else if (target.equalsIgnoreCase("deeplink")) {
                SharedPrefUtils prefUtils = SharedPrefUtils.getInstance(context);
                // Deep links are resolved with all three source flags false and started on the
                // activity; a null intent from an unknown or gated link does nothing, and a start
                // failure is swallowed.
                Intent intent = resolveDeepLinkIntent(type, context, false, false, false, prefUtils, eventObj);
                if (intent != null) {
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {

                    }
                }

            } else if (target.equalsIgnoreCase("category")) {
                Intent intent = new Intent(context, ActivityListing.class);
                Bundle bundle = new Bundle();
                bundle.putString("resourceType", "category");
                String categoryName = "Marketly";
                bundle.putString("categoryName", categoryName);
                bundle.putString("categoryId", type);
                if (eventObj != null) {
                    bundle.putString("JSONOBJ", eventObj.toString());
                }
                intent.putExtras(bundle);
                context.startActivity(intent);

            } else if (target.equalsIgnoreCase("profile")) {

                if (type != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SELECTDUSERID", type);
                    if (eventObj != null) {
                        bundle.putString("JSONOBJ", eventObj.toString());
                    }
                    Intent intent = new Intent(context, ActivityProfile.class);
                    intent.putExtras(bundle);
                    if (activity != null)
                        activity.startActivityForResult(intent, 114);
                    else
                        context.startActivity(intent);
                }

            } else if (target.equalsIgnoreCase("product")) {
                Bundle bundle = new Bundle();
                if (referer != null)
                    bundle.putString("PDP_REFERRER_TYPE", referer);
                // PDP_REFERRER_TYPE is added only when a referer is given; PRODUCTID is always set
                // from type.
                bundle.putString("PRODUCTID", type);
                if (eventObj != null) {
                    bundle.putString("JSONOBJ", eventObj.toString());
                }
                Intent intent = new Intent(context, ActivitySinglelProduct.class);
                intent.putExtras(bundle);
                if (activity != null)
                    activity.startActivityForResult(intent, 111);
                else
                    context.startActivity(intent);

            } else if (target.equalsIgnoreCase("article")) {
                Bundle bundle = new Bundle();
                bundle.putString("STORYID", type);
                if (eventObj != null) {
                    bundle.putString("JSONOBJ", eventObj.toString());
                }
                Intent intent = new Intent(context, ActivityStory.class);
                intent.putExtras(bundle);
                if (activity != null)
                    activity.startActivityForResult(intent, 113);
                else
                    context.startActivity(intent);

            } else if (target.equalsIgnoreCase("call")) {
                if (type != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // A fixed dialling prefix is put in front of type, so type is expected to
                        // be the bare local number.
                        intent.setData(Uri.parse("tel:+91" + type));
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            } else if (target.equalsIgnoreCase("share_loaction")) {

            } else if (target.equalsIgnoreCase("order")) {

                Bundle bundle = new Bundle();
                bundle.putString("ORDERID", type);
                if (eventObj != null) {
                    try {
                        // Only the referrer is forwarded for orders, not the whole event object,
                        // and only when it is present and not JSON null.
                        if (eventObj.has(AnalyticsKeys.REFERRER) && !eventObj.isNull(AnalyticsKeys.REFERRER)) {
                            bundle.putString(AnalyticsKeys.REFERRER, eventObj.getString(AnalyticsKeys.REFERRER));
                        }
                    } catch (Exception e) {

                    }
                }
                Intent intent = new Intent(context, ActivityOrderDetails.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }

        }

    }

    public static Intent resolveDeepLinkIntent(String link, Context context, boolean isFromNotification, boolean
            isFromReferralShare, boolean isForEmailNotifications, SharedPrefUtils sharedPrefUtils, JSONObject extraObject) {
        Intent intent = null;
        Bundle bundle = null;
        try {

            // A null link becomes "" and then fails the "/" test below, so the result is null.
            String source = link != null ? link.trim() : "";

            // Drops the query string before routing; the original link keeps it for branches that
            // need the query or the full text, such as webview and refer.
            String[] linArry = source.split("\\?");
            if (linArry != null && linArry.length > 0 && linArry[0] != null) {
                source = linArry[0];
            }


            // All whitespace is removed, so a link with spaces inside still routes: "host/
            // products /12" becomes "host/products/12".
            String modifiedLink = source.trim().replaceAll("\\s+", "");

            if (modifiedLink != null && modifiedLink.contains("/")) {

                modifiedLink = stripQuery(modifiedLink);

                String[] link1 = modifiedLink.replace("//", "/").split("/");
                if (link1 != null && link1.length > 2) {

                    // A bundle exists from here on, so branches that only create an Intent still
                    // get an empty extras bundle attached at the end.
                    bundle = new Bundle();

                    // Only the app's own domain, its www form, or a host with the app-scheme
                    // prefix tested here is routed; any other host leaves intent null.
                    if ((link1[1] != null) && (link1[1].equalsIgnoreCase("marketly.example") || link1[1].equalsIgnoreCase("www.marketly.example") || link1[1].startsWith("marketly-app"))) {

                        // /products/{id} opens the product page; a fifth segment of comments,
                        // likes or share opens that view of product {id} instead.
                        if (link1[2].equals("products")) {

                            if (link1.length > 4) {

                                if (link1[4].equals("comments")) {
                                    bundle = new Bundle();
                                    bundle.putString("PRODUCTID", link1[3]);
                                    if (extraObject != null) {
                                        bundle.putString("JSONOBJ", extraObject.toString());
                                    }
                                    bundle.putInt("INTENT_KEY_COMMENTS_MODE", 0);
                                    bundle.putString("INTENT_KEY_ENTITY_ID", link1[3]);
                                    bundle.putInt("COUNT", -1);
                                    // The current user's id comes from preferences and is "" when
                                    // none is stored.
                                    bundle.putString("USERID", sharedPrefUtils.getValue("USERID", ""));
                                    intent = new Intent(context, ActivityComments.class);


                                } else if (link1[4].equals("likes")) {

                                    bundle = new Bundle();
                                    bundle.putString("PRODUCTID", link1[3]);
                                    if (extraObject != null) {
                                        bundle.putString("JSONOBJ", extraObject.toString());
                                    }
                                    bundle.putInt("INTENT_KEY_COMMENTS_MODE", 0);

                                    bundle.putString("INTENT_KEY_ENTITY_ID", link1[3]);
                                    bundle.putInt("COUNT", -1);
                                    bundle.putString("USERID", sharedPrefUtils.getValue("USERID", ""));
                                    intent = new Intent(context, ActivityLikes.class);


                                } else if (link1[4].equals("share")) {

                                    bundle = new Bundle();
                                    bundle.putString("PRODUCTID", link1[3]);
                                    bundle.putBoolean("SHARE", true);
                                    if (extraObject != null) {
                                        bundle.putString("JSONOBJ", extraObject.toString());
                                    }
                                    intent = new Intent(context, ActivitySinglelProduct.class);


                                } else {

                                    String productId;

                                    // For links with both a slug and an id, the id may sit in
                                    // either segment. In /products/red-shoes/456, "red-shoes"
                                    // parses as 0, so 456 is used; if neither parses above 0, the
                                    // fourth segment is used as is.
                                    if (parseDoubleSafe(link1[3]) > 0) {
                                        productId = link1[3];
                                    } else if (parseDoubleSafe(link1[4]) > 0) {
                                        productId = link1[4];
                                    } else {

                                        productId = link1[3];
                                    }

                                    bundle = new Bundle();
                                    bundle.putString("PRODUCTID", productId);
                                    if (extraObject != null) {
                                        bundle.putString("JSONOBJ", extraObject.toString());
                                    }
                                    intent = new Intent(context, ActivitySinglelProduct.class);

                                }

                            } else if (link1.length > 3) {
                                bundle = new Bundle();
                                bundle.putString("PRODUCTID", link1[3]);
                                if (extraObject != null) {
                                    bundle.putString("JSONOBJ", extraObject.toString());
                                }
                                intent = new Intent(context, ActivitySinglelProduct.class);


                            }

                        } else if (link1[2].equals("coupons")) {

                            // A coupon id opens that coupon's details, while a bare /coupons opens
                            // the coupon manager.
                            if (link1.length > 3) {
                                bundle = new Bundle();
                                bundle.putBoolean("INTENT_KEY_IS_NEWLY_CREATED", false);
                                bundle.putString("INTENT_KEY_COUPON_ID", link1[3]);
                                bundle.putBoolean("INTENT_KEY_IS_FROM_CHAT", false);
                                // For coupons the referrer is stored under INTENT_KEY_REFFRER
                                // rather than the analytics key, and "" is stored when none was
                                // given.
                                if (extraObject != null && extraObject.has(AnalyticsKeys.REFERRER)) {
                                    String reffer = extraObject.getString(AnalyticsKeys.REFERRER);
                                    bundle.putString("INTENT_KEY_REFFRER", reffer);
                                } else {
                                    bundle.putString("INTENT_KEY_REFFRER", "");
                                }
                                intent = new Intent(context, ActivityCouponDetail.class);

                            } else {
                                bundle = new Bundle();
                                intent = new Intent(context, ActivityManageCoupons.class);

                            }

                        } else if (link1[2].equals("create_coupon")) {

                            bundle = new Bundle();
                            bundle.putBoolean("INTENT_KEY_IS_FROM_CHAT", false);
                            bundle.putBoolean("INTENT_KEY_IS_FROM_INTRO", false);
                            if (extraObject != null && extraObject.has(AnalyticsKeys.REFERRER)) {
                                String reffer = extraObject.getString(AnalyticsKeys.REFERRER);
                                bundle.putString(AnalyticsKeys.REFERRER, reffer);
                            } else {
                                bundle.putString(AnalyticsKeys.REFERRER, "");
                            }
                            intent = new Intent(context, ActivityCreateCoupon.class);

                        } else if (link1[2].equals("article")) {
                            if (link1.length > 3) {
                                bundle = new Bundle();
                                bundle.putString("STORYID", link1[3]);
                                if (extraObject != null) {
                                    bundle.putString("JSONOBJ", extraObject.toString());
                                }
                                intent = new Intent(context, ActivityStory.class);

                            }
                        } else if (link1[2].equals("under_moderation")) {

                            bundle = new Bundle();
                            bundle.putInt("TOTAL_COUNT", -1);
                            intent = new Intent(context, ActivityProfileModeration.class);


                        } else if (link1[2].equals("categories")) {

                            // Category, search and hashtag routes all open ActivityListing; they
                            // differ in resourceType and in whether link1[3] is sent as categoryId
                            // or as query.
                            if (link1.length > 3) {

                                bundle = new Bundle();
                                bundle.putString("resourceType", "category");
                                String categoryName = "Marketly";
                                bundle.putString("categoryName", categoryName);
                                bundle.putString("categoryId", link1[3]);
                                if (extraObject != null) {
                                    bundle.putString("JSONOBJ", extraObject.toString());
                                }
                                intent = new Intent(context, ActivityListing.class);

                            }

                        } else if (link1[2].equals("search")) {
                            if (link1.length > 3) {

                                bundle = new Bundle();
                                bundle.putString("resourceType", "query");
                                String categoryName = "Marketly";
                                bundle.putString("categoryName", categoryName);
                                bundle.putString("query", link1[3]);
                                if (extraObject != null) {
                                    bundle.putString("JSONOBJ", extraObject.toString());
                                }

                                intent = new Intent(context, ActivityListing.class);


                            }

                        } else if (link1[2].equals("hashtag")) {
                            if (link1.length > 3) {

                                bundle = new Bundle();
                                // A fifth segment of posts also sets ISFROMPOST, while isFromHash
                                // is set on every hashtag listing.
                                if (link1.length > 4) {
                                    if (link1[4].equals("posts")) {
                                        bundle.putBoolean("ISFROMPOST", true);
                                    }
                                }

                                bundle.putBoolean("isFromHash", true);
                                bundle.putString("resourceType", "query");
                                String categoryName = "Marketly";
                                bundle.putString("categoryName", categoryName);
                                bundle.putString("query", link1[3]);
                                if (extraObject != null) {
                                    bundle.putString("JSONOBJ", extraObject.toString());
                                }

                                intent = new Intent(context, ActivityListing.class);


                            }

                        } else if (link1[2].equals("invite_friends")) {
                            bundle = new Bundle();
                            bundle.putInt("TOTAL_COUNT", -1);
                            intent = new Intent(context, ActivityInviteFriends.class);


                        } else if (link1[2].equals("promote")) {
                            bundle = new Bundle();
                            if (extraObject != null) {
                                if (extraObject.has(AnalyticsKeys.REFERRER) && !extraObject.isNull(AnalyticsKeys.REFERRER)) {
                                    String reffer = extraObject.getString(AnalyticsKeys.REFERRER);
                                    bundle.putString(AnalyticsKeys.REFERRER, reffer);
                                }
                            }
                            intent = new Intent(context, ActivityPromoteYourSelf.class);

                        } else if (link1[2].equals("profile")) {
                            bundle = new Bundle();
                            // This profile route always opens the current user's profile, with the
                            // id read from preferences rather than taken from the link.
                            bundle.putString("SELECTDUSERID", sharedPrefUtils.getValue("USERID", ""));
                            if (extraObject != null) {
                                bundle.putString("JSONOBJ", extraObject.toString());
                            }
                            intent = new Intent(context, ActivityProfile.class);

                        } else if (link1[2].equals("story")) {
                            if (link1.length > 3) {
                                bundle = new Bundle();
                                bundle.putString("STORYID", link1[3]);
                                if (extraObject != null) {
                                    bundle.putString("JSONOBJ", extraObject.toString());
                                }
                                intent = new Intent(context, ActivityStory.class);

                            }
                        } else if (link1[2].equals("manage_interests")) {

                            bundle = new Bundle();
                            bundle.putBoolean("UPDATE", true);
                            intent = new Intent(context, ActivitySelectYourInterest.class);

                        } else if (link1[2].equals("following")) {

                            bundle = new Bundle();
                            bundle.putString("USERID", sharedPrefUtils.getValue("USERID", ""));
                            bundle.putString("MODE", "Following");
                            bundle.putInt("COUNT", -1);
                            intent = new Intent(context, FollowersActivity.class);


                        } else if (link1[2].equals("followers")) {
                            bundle = new Bundle();
                            bundle.putString("USERID", sharedPrefUtils.getValue("USERID", ""));
                            bundle.putString("MODE", "Followers");
                            bundle.putInt("COUNT", -1);
                            intent = new Intent(context, FollowersActivity.class);


                        } else if (link1[2].equals("manage_shop")) {

                            // Routes checked against SIGININ, like this one, return null for a
                            // signed-out user rather than redirecting to sign-in; callers that
                            // want a prompt must use requireSignInOrOtp first.
                            if (sharedPrefUtils.getValue("SIGININ", false)) {
                                bundle = new Bundle();
                                intent = new Intent(context, ActivityManageShop.class);

                            }


                        } else if (link1[2].equals("recently_viewed")) {
                            bundle = new Bundle();
                            intent = new Intent(context, ActivityRecentlyViewed.class);


                        } else if (link1[2].equals("analytics")) {
                            bundle = new Bundle();
                            intent = new Intent(context, ActivityShopAnalytics.class);


                        } else if (link1[2].equals("app_referral_new_user")) {
                            bundle = new Bundle();
                            if (extraObject != null && extraObject.has(AnalyticsKeys.REFERRER) && !extraObject.isNull(AnalyticsKeys.REFERRER)) {
                                String reffer = extraObject.getString(AnalyticsKeys.REFERRER);
                                bundle.putString(AnalyticsKeys.REFERRER, reffer);
                            } else {
                                bundle.putString(AnalyticsKeys.REFERRER, "Deeplink");
                            }
                            intent = new Intent(context, ActivityCashbackSuccess.class);


                        } else if (link1[2].equals("refer_user")) {

                            bundle = new Bundle();
                            if (extraObject != null && extraObject.has(AnalyticsKeys.REFERRER) && !extraObject.isNull(AnalyticsKeys.REFERRER)) {
                                String reffer = extraObject.getString(AnalyticsKeys.REFERRER);
                                bundle.putString(AnalyticsKeys.REFERRER, reffer);
                            } else {
                                bundle.putString(AnalyticsKeys.REFERRER, "Deeplink");
                            }
                            intent = new Intent(context, ActivityReferAlmevo.class);


                        } else if (link1[2].equals("refer")) {
                            bundle = new Bundle();
                            bundle.putString("TITLE", "Refer a User");
                            // The unstripped link, query string included, is handed to the web
                            // view.
                            bundle.putString("LINKURL", link);
                            intent = new Intent(context, ActivityWebView.class);

                        } else if (link1[2].equals("connected_accounts")) {

                            if (sharedPrefUtils.getValue("SIGININ", false)) {
                                bundle = new Bundle();
                                intent = new Intent(context, ActivityConnectedAccounts.class);


                            }

                        } else if (link1[2].equals("add_post")) {

                            if (sharedPrefUtils.getValue("SIGININ", false)) {
                                bundle = new Bundle();
                                intent = new Intent(context, ActivityAddStory.class);
                                // The referrer goes straight onto the intent; the empty bundle
                                // attached at the end merges with it rather than replacing it.
                                intent.putExtra(AnalyticsKeys.REFERRER, "Deep Link");

                            }

                        } else if (link1[2].equals("add_almevo_post")) {

                            if (sharedPrefUtils.getValue("SIGININ", false)) {
                                bundle = new Bundle();
                                intent = new Intent(context, ActivityAddNewStory.class);
                                intent.putExtra(AnalyticsKeys.REFERRER, "Deep Link");

                            }

                        } else if (link1[2].equals("messages_hub")) {

                            // Home tabs are chosen by OPENMODE: messages_hub uses 2, discover and
                            // our_picks use 1, and more uses 3.
                            bundle = new Bundle();
                            bundle.putInt("OPENMODE", 2);
                            intent = new Intent(context, ActivityHome.class);

                        } else if (link1[2].equals("discover")) {
                            bundle = new Bundle();

                            bundle.putInt("OPENMODE", 1);
                            intent = new Intent(context, ActivityHome.class);


                        } else if (link1[2].equals("more")) {
                            bundle = new Bundle();

                            bundle.putInt("OPENMODE", 3);

                            intent = new Intent(context, ActivityHome.class);

                        } else if (link1[2].equals("our_picks")) {
                            bundle = new Bundle();

                            bundle.putInt("OPENMODE", 1);
                            intent = new Intent(context, ActivityHome.class);

                        } else if (link1[2].equals("setup_shop")) {
                            bundle = new Bundle();
                            bundle.putInt("OPENMODE", 3);

                            intent = new Intent(context, ActivitySetupyourShop.class);


                        } else if (link1[2].equals("edit_profile")) {


                            if (sharedPrefUtils.getValue("SIGININ", false)) {
                                bundle = new Bundle();
                                bundle.putInt("OPENMODE", 3);

                                intent = new Intent(context, ActivityEditProfile.class);


                            }
                        } else if (link1[2].equals("chats")) {

                            // A chat needs both sign-in and a target user id segment; if either is
                            // missing, the result is null.
                            if (sharedPrefUtils.getValue("SIGININ", false)) {

                                if (link1.length > 3) {

                                    bundle = new Bundle();
                                    bundle.putString("KEY_INTENT_TARGET_USER_ID", link1[3]);
                                    intent = new Intent(context, ActivityChat4.class);


                                }
                            }


                        } else if (link1[2].equals("rating")) {

                            if (sharedPrefUtils.getValue("SIGININ", false)) {

                                if (sharedPrefUtils.getValue("SIGININ", false)) {

                                    if (link1.length > 3) {

                                        bundle = new Bundle();
                                        bundle.putString("ORDERID", link1[3]);
                                        bundle.putBoolean("ISRATINNG", true);
                                        if (extraObject != null && extraObject.has(AnalyticsKeys.REFERRER) && !extraObject.isNull(AnalyticsKeys.REFERRER)) {
                                            bundle.putString(AnalyticsKeys.REFERRER, extraObject.getString(AnalyticsKeys.REFERRER));
                                        }
                                        intent = new Intent(context, ActivityOrderDetails.class);

                                    }
                                }


                            }
                        } else if (link1[2].equals("add_product")) {

                            if (sharedPrefUtils.getValue("SIGININ", false)) {
                                bundle = new Bundle();
                                intent = new Intent(context, ActivityAddProduct.class);

                            }

                        } else if (link1[2].equals("likes")) {

                            bundle = new Bundle();
                            bundle.putInt("TOTAL_COUNT", -1);
                            bundle.putString("USERID", sharedPrefUtils.getValue("USERID", ""));
                            bundle.putString("USERNAME", sharedPrefUtils.getValue("USER_NAME", ""));
                            intent = new Intent(context, ActivityProfileLikes.class);


                        } else if (link1[2].equals("posts")) {
                            if (sharedPrefUtils.getValue("SIGININ", false)) {
                                bundle = new Bundle();
                                bundle.putInt("TOTAL_COUNT", -1);
                                bundle.putString("USERID", sharedPrefUtils.getValue("USERID", ""));
                                bundle.putBoolean("isMyStories", true);
                                intent = new Intent(context, ActivityProfileStories.class);

                            }

                        } else if (link1[2].equals("post")) {

                            // Post links mirror product links: comments and likes open those
                            // screens with mode 1 instead of 0, and any other fifth segment, or
                            // none, opens the post itself.
                            if (link1.length > 4) {

                                if (link1[4].equals("comments")) {
                                    bundle = new Bundle();
                                    bundle.putString("PRODUCTID", link1[3]);
                                    if (extraObject != null) {
                                        bundle.putString("JSONOBJ", extraObject.toString());
                                    }
                                    bundle.putInt("INTENT_KEY_COMMENTS_MODE", 1);
                                    bundle.putString("INTENT_KEY_ENTITY_ID", link1[3]);
                                    bundle.putInt("COUNT", -1);
                                    bundle.putString("USERID", sharedPrefUtils.getValue("USERID", ""));
                                    intent = new Intent(context, ActivityComments.class);


                                } else if (link1[4].equals("likes")) {

                                    bundle = new Bundle();
                                    bundle.putString("PRODUCTID", link1[3]);
                                    if (extraObject != null) {
                                        bundle.putString("JSONOBJ", extraObject.toString());
                                    }
                                    bundle.putInt("INTENT_KEY_COMMENTS_MODE", 1);

                                    bundle.putString("INTENT_KEY_ENTITY_ID", link1[3]);
                                    bundle.putInt("COUNT", -1);
                                    bundle.putString("USERID", sharedPrefUtils.getValue("USERID", ""));
                                    intent = new Intent(context, ActivityLikes.class);


                                } else {

                                    bundle = new Bundle();

                                    if (extraObject != null) {
                                        bundle.putString("JSONOBJ", extraObject.toString());
                                    }
                                    bundle.putString("STORYID", link1[3]);
                                    intent = new Intent(context, ActivityStory.class);


                                }


                            } else if (link1.length > 3) {

                                bundle = new Bundle();

                                if (extraObject != null) {
                                    bundle.putString("JSONOBJ", extraObject.toString());
                                }
                                bundle.putString("STORYID", link1[3]);
                                intent = new Intent(context, ActivityStory.class);

                            }

                        } else if (link1[2].equals("users")) {

                            // /users/{id} opens that user's profile; a fifth segment of
                            // all_products, posts or likes opens that list for {id} instead.
                            if (link1.length > 4) {

                                if (link1[4].equals("all_products")) {

                                    bundle = new Bundle();
                                    bundle.putString("USERID", link1[3]);
                                    bundle.putInt("TOTAL_COUNT", -1);
                                    intent = new Intent(context, ActivityProfileAllProducts.class);


                                } else if (link1[4].equals("posts")) {
                                    bundle = new Bundle();
                                    bundle.putInt("TOTAL_COUNT", -1);
                                    bundle.putString("USERID", link1[3]);
                                    bundle.putBoolean("isMyStories", true);
                                    intent = new Intent(context, ActivityProfileStories.class);


                                } else if (link1[4].equals("likes")) {
                                    bundle = new Bundle();
                                    bundle.putInt("TOTAL_COUNT", -1);
                                    bundle.putString("USERID", link1[3]);
                                    intent = new Intent(context, ActivityProfileLikes.class);


                                } else {
                                    bundle = new Bundle();
                                    bundle.putString("SELECTDUSERID", link1[3]);
                                    if (extraObject != null) {
                                        bundle.putString("JSONOBJ", extraObject.toString());
                                    }

                                    intent = new Intent(context, ActivityProfile.class);

                                }

                            } else if (link1.length > 3) {
                                bundle = new Bundle();
                                bundle.putString("SELECTDUSERID", link1[3]);
                                if (extraObject != null) {
                                    bundle.putString("JSONOBJ", extraObject.toString());
                                }
                                intent = new Intent(context, ActivityProfile.class);
                            }

                        } else if (link1[2].equals("orders_received")) {
                            bundle = new Bundle();
                            intent = new Intent(context, ActivitySellerOrders.class);


                        } else if (link1[2].equals("my_orders")) {

                            bundle = new Bundle();
                            intent = new Intent(context, ActivityBuyerOrders.class);


                        } else if (link1[2].equals("sell")) {

                            // sell creates the add-product intent directly, and the empty bundle
                            // from above is attached at the end.
                            if (sharedPrefUtils.getValue("SIGININ", false)) {

                                intent = new Intent(context, ActivityAddProduct.class);

                            }

                        } else if (link1[2].equals("chat")) {

                            intent = null;

                        } else if (link1[2].equals("orders")) {

                            // Order links need sign-in and an order id; the referrer is copied
                            // only when present and not JSON null.
                            if (sharedPrefUtils.getValue("SIGININ", false)) {

                                if (link1.length > 3) {

                                    bundle = new Bundle();
                                    bundle.putString("ORDERID", link1[3]);
                                    if (extraObject != null && extraObject.has(AnalyticsKeys.REFERRER) && !extraObject.isNull(AnalyticsKeys.REFERRER)) {
                                        bundle.putString(AnalyticsKeys.REFERRER, extraObject.getString(AnalyticsKeys.REFERRER));
                                    }
                                    intent = new Intent(context, ActivityOrderDetails.class);


                                }
                            }


                        } else if (link1[2].equals("order_delivery_confirmation")) {

                            if (sharedPrefUtils.getValue("SIGININ", false)) {

                                if (link1.length > 3) {

                                    bundle = new Bundle();
                                    bundle.putString("ORDERID", link1[3]);
                                    if (extraObject != null && extraObject.has(AnalyticsKeys.REFERRER) && !extraObject.isNull(AnalyticsKeys.REFERRER)) {
                                        bundle.putString(AnalyticsKeys.REFERRER, extraObject.getString(AnalyticsKeys.REFERRER));
                                    }
                                    intent = new Intent(context, ActivityOrderDeliveryConformation.class);


                                }
                            }


                        } else if (link1[2].equals("chats")) {

                            intent = null;

                        } else if (link1[2].equals("invite_friends")) {

                            intent = null;

                        } else if (link1[2].equals("sell_onboarding")) {

                            intent = null;

                        } else if (link1[2].equals("shop_setup_details")) {

                            intent = null;

                        } else if (link1[2].equals("shop_setup_preferences")) {

                            intent = null;

                        } else if (link1[2].equals("payment_preferences")) {

                            intent = null;

                        } else if (link1[2].equals("payment_delivery_preferences")) {

                            intent = null;

                        } else if (link1[2].equals("order")) {
                            if (sharedPrefUtils.getValue("SIGININ", false)) {

                                if (link1.length > 3) {

                                    bundle = new Bundle();
                                    bundle.putString("ORDERID", link1[3]);
                                    if (extraObject != null && extraObject.has(AnalyticsKeys.REFERRER) && !extraObject.isNull(AnalyticsKeys.REFERRER)) {
                                        bundle.putString(AnalyticsKeys.REFERRER, extraObject.getString(AnalyticsKeys.REFERRER));
                                    }
                                    intent = new Intent(context, ActivityOrderDetails.class);


                                }
                            }
                        } else if (link1[2].equals("profile")) {

                            if (sharedPrefUtils.getValue("SIGININ", false)) {
                                bundle = new Bundle();
                                if (extraObject != null) {
                                    bundle.putString("JSONOBJ", extraObject.toString());
                                }
                                bundle.putString("SELECTDUSERID", sharedPrefUtils.getValue("USERID", ""));
                                intent = new Intent(context, ActivityProfile.class);


                            }
                        } else if (link1[2].equals("collections")) {

                            // Collections open the shared listing screen with a fixed collection
                            // name and the id from the link.
                            if (link1.length > 3) {
                                bundle = new Bundle();
                                bundle.putString("resourceType", "collection");
                                String collectionName = "Marketly";
                                bundle.putString("collectionName", collectionName);
                                bundle.putString("collectionId", link1[3]);
                                if (extraObject != null) {
                                    bundle.putString("JSONOBJ", extraObject.toString());
                                }
                                intent = new Intent(context, ActivityListing.class);


                            }

                        } else if (link1[2].equals("manage_shop")) {
                            bundle = new Bundle();

                            intent = new Intent(context, ActivityManageShop.class);
                            intent.putExtras(bundle);

                        } else if (link1[2].equals("webview")) {

                            try {
                                // The target URL comes from the url query parameter, which only
                                // the original link still carries; a missing parameter passes null
                                // as LINKURL.
                                Uri uri = Uri.parse(link);
                                String modifiedUrl = uri.getQueryParameter("url");

                                bundle = new Bundle();
                                bundle = new Bundle();
                                bundle.putString("TITLE", "Marketly");
                                bundle.putString("LINKURL", modifiedUrl);
                                intent = new Intent(context, ActivityWebView.class);
                                intent.putExtras(bundle);


                            } catch (Exception e) {

                            }

                        } else if (link1[2].equals("search")) {

                            intent = null;

                        } else if (link1[2].equals("delivery_help")) {

                            try {

                                bundle = new Bundle();
                                intent = new Intent(context, ActivityDeliveryHelp.class);

                            } catch (Exception e) {
                                intent = null;
                            }


                        } else if (link1[2].equals("settings")) {

                            if (link1.length > 3) {

                                if (link1[3].equals("policies")) {

                                    bundle = new Bundle();
                                    intent = new Intent(context, ActivityShopPolicies.class);
                                    intent.putExtras(bundle);


                                } else if (link1[3].equals("payment_settings")) {

                                    bundle = new Bundle();
                                    intent = new Intent(context, ActivityPaymentSettings.class);
                                    intent.putExtras(bundle);


                                } else if (link1[3].equals("courier_delivery")) {

                                    bundle = new Bundle();
                                    intent = new Intent(context, ActivityCourierDeliverySettings.class);
                                    intent.putExtras(bundle);


                                }

                            }


                        } else if (link1[2].equals("appstore")) {

                            try {

                                // Opens the app's store listing through an ACTION_VIEW market URI;
                                // the system resolves it when the intent is started.
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.almevo"));


                            } catch (Exception e) {

                            }


                        } else if (link1[2].equals("webview")) {

                            try {


                                if (link1.length > 2) {

                                    String message = "";

                                    for (int j = 3; j < link1.length; j++) {
                                        message = message + link1[j] + "/";
                                    }

                                    bundle = new Bundle();
                                    bundle.putString("TITLE", "Marketly");
                                    bundle.putString("LINKURL", message);
                                    intent = new Intent(context, ActivityWebView.class);
                                    intent.putExtras(bundle);

                                } else {
                                    intent = null;
                                }


                            } catch (Exception e) {

                            }


                        } else if (link1[2].equals("help_center")) {

                            try {

                                bundle = new Bundle();
                                intent = new Intent(context, ActivityHelpCenter.class);


                            } catch (Exception e) {
                                intent = null;
                            }


                        } else {


                            // Fallback that reads the route segment as a username. A document
                            // extension is stripped only for the reserved check, e.g. "about.html"
                            // is checked as "about" and stays unrouted, while the bundle receives
                            // the full segment.
                            String recievedFirst = link1[2];
                            String contains[] = recievedFirst.split("\\.");
                            String first = recievedFirst;
                            // Strip a document extension before checking reserved paths
                            if (contains != null && contains.length >= 2 && contains[0] != null && contains[1] != null) {

                                if (contains[1].equalsIgnoreCase("html") || contains[1].equalsIgnoreCase("pdf") || contains[1].equalsIgnoreCase("doc") || contains[1].equalsIgnoreCase("docx")) {


                                    first = contains[0];

                                }


                            }


                            // Any segment not in reservedPaths, e.g. "someshop", opens
                            // ActivityProfile by username under SELECTDUSERNAME.
                            if (!Arrays.asList(reservedPaths).contains(first)) {

                                bundle = new Bundle();
                                bundle.putString("SELECTDUSERNAME", link1[2]);
                                if (extraObject != null) {
                                    bundle.putString("JSONOBJ", extraObject.toString());
                                }
                                intent = new Intent(context, ActivityProfile.class);

                            }

                        }
                    }

                }
            }


            // Bundles are attached here for every branch that left both set; branches that already
            // called putExtras get the same extras again.
            if (intent != null && bundle != null) {
                intent.putExtras(bundle);
            }

        } catch (Exception e) {
            // Any exception during routing is logged, and the intent is returned as it stood at
            // that moment; in the referrer lookups that throw before the intent is created, this
            // is null.
            e.printStackTrace();
        }


        return intent;

    }

    /**
     * Keeps everything before the first "?": "a/b?x=1&y=2" gives "a/b", and text without "?" is
     * returned unchanged.
     */
    public static String stripQuery(String url) {
        String almevoLink = url.contains("?") ? url.split("\\?")[0] : url;

        return almevoLink;
    }


    /**
     * Opens a product from a chat message, with analytics properties that mark the source as chat.
     */
    public static void openProductFromChat(Context context, String productId, int position) {
        Intent intent = new Intent(context, ActivitySinglelProduct.class);
        intent.putExtra("PRODUCTID", productId);
        try {
            JSONObject properties = new JSONObject();
            properties.put(AnalyticsKeys.REFERRER, "Chat");
            properties.put(AnalyticsKeys.SECTION, "Others");
            properties.put(AnalyticsKeys.SUB_SECTION, "Others");
            // Analytics positions are 1-based, so list position 0 is reported as 1.
            properties.put(AnalyticsKeys.POSITION, position + 1);
            intent.putExtra("JSONOBJ", properties.toString());
        } catch (Exception e) {

        }
        context.startActivity(intent);
    }


    /**
     * Sends one event to up to three trackers: the app's analytics object, Apsalar and MoEHelper,
     * each only when the application instance it needs exists. A null properties object sends
     * nothing.
     */
    public static void trackEvent(Context context, JSONObject properties, String event) {
        if (properties != null) {
            if (ApplicationAlmevo.getInstance() != null && ApplicationAlmevo.getInstance().getAnalytics() != null) {
                ApplicationAlmevo.getInstance().getAnalytics().track(event, properties);
            }

            if (ApplicationAlmevo.getInstance() != null && context != null) {
                try {
                    String userId = SharedPrefUtils.getInstance(context).getValue("USERID", "");
                    // put adds "user id" to the caller's own JSONObject after the first tracker
                    // was called, so the later trackers get it and the caller's object keeps the
                    // extra key afterwards.
                    properties.put("user id", userId);
                } catch (Exception e) {

                }
                Apsalar.event(event, properties);
            }

            if (ApplicationAlmevo.getInstance() != null && ApplicationAlmevo.getInstance().getApplicationContext() != null) {

                com.moe.pushlibrary.MoEHelper.getInstance(ApplicationAlmevo.getInstance().getApplicationContext()).trackEvent(event, properties);
            }

            ignoreMessage(event + "---" + properties.toString());
        }
    }

    /**
     * Tracks an event with no properties through trackMap, when both the application and its
     * analytics object exist.
     */
    public static void trackSimpleEvent(String event) {
        if (ApplicationAlmevo.getInstance() != null && ApplicationAlmevo.getInstance().getAnalytics() != null) {
            ApplicationAlmevo.getInstance().getAnalytics().trackMap(event, null);
        }
    }

    /**
     * Passes the bare event name to the analytics object's track, under the same null checks.
     */
    public static void trackLegacyEvent(String event) {
        if (ApplicationAlmevo.getInstance() != null && ApplicationAlmevo.getInstance().getAnalytics() != null) {
            ApplicationAlmevo.getInstance().getAnalytics().track(event);
        }
    }

    /**
     * Passes the event name to the analytics object's timeEvent, under the same null checks.
     */
    public static void trackLegacyAction(String event) {
        if (ApplicationAlmevo.getInstance() != null && ApplicationAlmevo.getInstance().getAnalytics() != null) {
            ApplicationAlmevo.getInstance().getAnalytics().timeEvent(event);
        }
    }


    /**
     * Stores the connected network's kind under NETWORK_TYPE: WIFI, or for mobile data one of 3G,
     * 4G, GPRS or 2G from the radio type. Networks are visited in array order, and a later
     * connected one overwrites an earlier one.
     */
    public static void saveNetworkType(Context context, SharedPrefUtils sharedPrefUtils) {

        if (sharedPrefUtils != null && context != null) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] allNetworks = connectivityManager.getAllNetworkInfo();

                if (allNetworks != null) {
                    for (NetworkInfo info2 : allNetworks) {
                        if (info2 != null) {
                            if (info2.getTypeName().equalsIgnoreCase("WIFI")) {
                                if (info2.isConnected()) {

                                    sharedPrefUtils.saveValue("NETWORK_TYPE", "WIFI");
                                }
                            } else if (info2.getTypeName().equalsIgnoreCase("MOBILE")) {
                                if (info2.isConnected()) {

                                    TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                                    if (mTelephonyManager != null) {
                                        // Only HSDPA, HSPAP, GPRS and EDGE are mapped; any other
                                        // radio type, LTE or UMTS for example, writes nothing and
                                        // keeps the previous value.
                                        int networkType = mTelephonyManager.getNetworkType();
                                        if (networkType == TelephonyManager.NETWORK_TYPE_HSDPA) {

                                            sharedPrefUtils.saveValue("NETWORK_TYPE", "3G");
                                        } else if (networkType == TelephonyManager.NETWORK_TYPE_HSPAP) {

                                            sharedPrefUtils.saveValue("NETWORK_TYPE", "4G");
                                        } else if (networkType == TelephonyManager.NETWORK_TYPE_GPRS) {

                                            sharedPrefUtils.saveValue("NETWORK_TYPE", "GPRS");
                                        } else if (networkType == TelephonyManager.NETWORK_TYPE_EDGE) {

                                            sharedPrefUtils.saveValue("NETWORK_TYPE", "2G");
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Chooses an analytics label for a feed item. Each verb is checked first on getVerb and then
     * on getVerbMain, in the order FEATURE_PRODUCT, CREATE_PRODUCT, POST_STORY, FAVORITE_STORY,
     * with product likes as the default. Product labels gain " Aggregation" unless exactly one
     * product is attached, e.g. CREATE_PRODUCT with three products gives "Add Product
     * Aggregation". getVerb must be non-null, because equals is called on it directly.
     */
    public static String feedActionLabel(Feed feed) {
        String verb = "Like Product";
        if (feed.getVerb().equals("FEATURE_PRODUCT")) {
            if (feed.getProducts() != null && feed.getProducts().size() == 1) {
                verb = "Add Collection";
            } else {
                verb = "Add Collection Aggregation";
            }
        } else if (feed.getVerbMain() != null && feed.getVerbMain().equals("FEATURE_PRODUCT")) {

            if (feed.getProducts() != null && feed.getProducts().size() == 1) {
                verb = "Add Collection";
            } else {
                verb = "Add Collection Aggregation";
            }

        } else if (feed.getVerb().equals("CREATE_PRODUCT")) {

            if (feed.getProducts() != null && feed.getProducts().size() == 1) {
                verb = "Add Product";
            } else {
                verb = "Add Product Aggregation";
            }

        } else if (feed.getVerbMain() != null && feed.getVerbMain().equals("CREATE_PRODUCT")) {

            if (feed.getProducts() != null && feed.getProducts().size() == 1) {
                verb = "Add Product";
            } else {
                verb = "Add Product Aggregation";
            }

        } else if (feed.getVerb().equals("POST_STORY")) {
            verb = "Add Post";

        } else if (feed.getVerbMain() != null && feed.getVerbMain().equals("POST_STORY")) {
            verb = "Add Post";
        } else if (feed.getVerb().equals("FAVORITE_STORY")) {
            verb = "Like Post Aggregation";
        } else if (feed.getVerbMain() != null && feed.getVerbMain().equals("FAVORITE_STORY")) {
            verb = "Like Post Aggregation";
        } else {
            if (feed.getProducts() != null && feed.getProducts().size() == 1) {
                verb = "Like Product";
            } else {
                verb = "Like Product Aggregation";
            }
        }
        return verb;
    }


    /**
     * Sets a MoEHelper user attribute named eventName when the application instance and its
     * context exist.
     */
    public static void sendPushEvent(String eventName, String value) {

        if (ApplicationAlmevo.getInstance() != null && ApplicationAlmevo.getInstance().getApplicationContext() != null) {

            com.moe.pushlibrary.MoEHelper.getInstance(ApplicationAlmevo.getInstance().getApplicationContext()).setUserAttribute(eventName, value);
            com.moe.pushlibrary.MoEHelper.getInstance(ApplicationAlmevo.getInstance().getApplicationContext()).setUserAttribute(eventName, value);

        }

    }

    /**
     * Registers the JSON as super properties on the app's analytics object when that object
     * exists.
     */
    public static void sendUserAttributes(JSONObject jsonObject) {

        if (ApplicationAlmevo.getInstance() != null && ApplicationAlmevo.getInstance().getAnalytics() != null) {
            ApplicationAlmevo.getInstance().getAnalytics().registerSuperProperties(jsonObject);
        }

    }


    /**
     * Sends a user's seller flag and gender to the analytics super properties, then name, email,
     * city, listing count and gender to MoEHelper user attributes. A null user sends nothing.
     */
    public static void trackUserAttributes(User user) {

        if (user != null) {
            JSONObject properties = new JSONObject();

            try {
                if (user.isSeller()) {
                    properties.put(AnalyticsKeys.IS_SELLER, true);
                } else {
                    properties.put(AnalyticsKeys.IS_SELLER, false);
                }

                String gender = user.getGender();

                if (gender != null && gender.trim().length() > 0) {
                    // Gender "M" maps to Male and any other non-blank code to Female; a blank or
                    // null gender is not sent.
                    if (gender.equals("M")) properties.put(AnalyticsKeys.GENDER, "Male");
                    else properties.put(AnalyticsKeys.GENDER, "Female");
                }

                CommonUtils.sendUserAttributes(properties);
            } catch (Exception e) {

            }

            if (user.getName() != null) {

                CommonUtils.sendPushEvent("USER_ATTRIBUTE_USER_NAME", user.getName());

            }

            if (user.getEmail() != null) {

                CommonUtils.sendPushEvent("USER_ATTRIBUTE_USER_EMAIL", user.getEmail());

            }

            if (user.getCity() != null) {

                CommonUtils.sendPushEvent("last_known_location", user.getCity());

            }

            // The listing count is always sent, as a string made by concatenation.
            CommonUtils.sendPushEvent(AnalyticsKeys.LISTING_COUNT, "" + user.getListingCount());

            String gender = user.getGender();

            if (gender != null && gender.trim().length() > 0) {
                if (gender.equals("M")) {
                    CommonUtils.sendPushEvent("USER_ATTRIBUTE_USER_GENDER", "Male");

                } else {
                    CommonUtils.sendPushEvent("USER_ATTRIBUTE_USER_GENDER", "Female");

                }


            }

        }

    }

    /**
     * Returns the milliseconds since lastTapTime, reduced by 49 when above 80: 100 ms gives 51, 80
     * ms stays 80, and 81 ms gives 32.
     */
    public static long adjustedElapsedMillis(long lastTapTime) {
        long elapsed = System.currentTimeMillis() - lastTapTime;

        if (elapsed > 80l) elapsed = elapsed - 49l;
        return elapsed;
    }

    /**
     * Builds count labels such as "3 Likes": countType picks the noun from 1 to 11, and a value of
     * 1 takes the singular. Negative values are shown as 0, e.g. (2, -4) gives "0 Likes"; an
     * unknown countType gives "".
     */
    public static String formatCountLabel(int countType, int value) {
        String countLabel = "";


        if (value < 0) {

            value = 0;
        }
        if (countType == 1) {


            if (value == 1) {
                countLabel = value + " Comment";

            } else {
                countLabel = value + " Comments";
            }

        } else if (countType == 2) {
            if (value == 1) {
                countLabel = value + " Like";

            } else {
                countLabel = value + " Likes";
            }

        } else if (countType == 3) {

            if (value == 1) {
                countLabel = value + " Product";

            } else {
                countLabel = value + " Products";
            }
        } else if (countType == 4) {

            if (value == 1) {
                countLabel = value + " Follower";

            } else {
                countLabel = value + " Followers";
            }
        } else if (countType == 5) {

            // Following has one form for every count, e.g. "1 Following" and "5 Following".
            if (value == 1) {
                countLabel = value + " Following";

            } else {
                countLabel = value + " Following";
            }
        } else if (countType == 6) {

            if (value == 1) {
                countLabel = value + " Rating";

            } else {
                countLabel = value + " Ratings";
            }
        } else if (countType == 7) {

            if (value == 1) {
                countLabel = value + " View";

            } else {
                countLabel = value + " Views";
            }

        } else if (countType == 8) {

            if (value == 1) {
                countLabel = value + " Post";

            } else {
                countLabel = value + " Posts";
            }
        } else if (countType == 9) {

            if (value == 1) {
                countLabel = value + " Review";

            } else {
                countLabel = value + " Reviews";
            }
        } else if (countType == 10) {

            // Types 10 and 11 drop the number when there is nothing to count, so 0 gives "Reviews
            // Shared" or "Reviews Received" alone.
            if (value <= 0) {
                countLabel = "Reviews Shared";

            } else {
                if (value == 1) {
                    countLabel = value + " Review Shared";

                } else
                    countLabel = value + " Reviews Shared";
            }
        } else if (countType == 11) {

            if (value <= 0) {
                countLabel = "Reviews Received";

            } else {
                if (value == 1) {
                    countLabel = value + " Review Received";

                } else
                    countLabel = value + " Reviews Received";
            }

        }
        return countLabel;
    }

    /**
     * Copies name, id and price into a new FeedProduct. Image fields come from the first entry of
     * the image list when there is one, otherwise from the product's own image fields. A null
     * product yields an empty FeedProduct rather than null.
     */
    public static FeedProduct toFeedProduct(Product product) {

        FeedProduct feedProduct = new FeedProduct();
        if (product != null) {
            feedProduct.setName(product.getName());
            feedProduct.setId(product.getId());
            feedProduct.setApplicablePrice(product.getApplicablePrice());

            if (product.getImages() != null && product.getImages().size() > 0) {
                feedProduct.setImage(product.getImages().get(0).getMedium());
                feedProduct.setTransImg(product.getImages().get(0).getTransImg());
            } else {
                feedProduct.setImage(product.getImage());
                feedProduct.setTransImg(product.getTransImg());
            }

        }
        return feedProduct;
    }


    /**
     * Returns a display label for a listing type; an unknown type gives "", and null throws
     * NullPointerException because a switch on a String calls its hashCode.
     */
    public static String getSearchTypeLabel(String typeString) {

        String typeKey = "";
        switch (typeString) {
            case "collection":
                typeKey = "Collection";
                break;
            case "category":
                typeKey = "Category";
                break;
            case "subcategory":
                typeKey = "Subcategory";
                break;
            case "query":
                typeKey = "Search";
                break;
        }
        return typeKey;
    }

    /**
     * Picks the request field that identifies the listing; subcategory reads the category id just
     * as category does. Unknown types give "", and typeString must be non-null.
     */
    public static String getSearchTypeValue(String typeString, ModalRequestSearch requestSearch) {

        String typeKey = "";
        switch (typeString) {
            case "collection":
                typeKey = requestSearch.getCollectionId();
                break;
            case "category":
                typeKey = requestSearch.getCategoryId();
                break;
            case "subcategory":
                typeKey = requestSearch.getCategoryId();
                break;
            case "query":
                typeKey = requestSearch.getQuery();
                break;
        }
        return typeKey;
    }

    /**
     * Percent Encoding for form params
     */


    public static byte[] encodeFormParams(HashMap<String, String> params, String paramsEncoding) {
        // Encodes params as key=value pairs joined by "&", with each key and value percent-encoded
        // using paramsEncoding, in the HashMap's iteration order; {q: "red shoes"} gives
        // q=red+shoes. If encoding throws, for example on a null value or an unknown encoding
        // name, the pairs built so far are returned.
        StringBuilder encodedParams = new StringBuilder();
        try {
            List<String> keys = new ArrayList<>(params.keySet());
            for (int i = 0; i < keys.size(); i++) {
                encodedParams.append(URLEncoder.encode(keys.get(i), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(params.get(keys.get(i)), paramsEncoding));
                if (i != keys.size() - 1) {
                    encodedParams.append('&');
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // URLEncoder output is pure ASCII, so the platform default charset used by getBytes yields
        // the same bytes as the named encoding would.
        return encodedParams.toString().getBytes();
    }


    /**
     * Records the screen name as a Crashlytics string key, replacing the previous value on each
     * call, so the key holds the last screen set; any error is swallowed.
     */
    public static void trackScreenName(String screenName) {
        try {
            if (screenName != null)
                com.crashlytics.android.Crashlytics.setString("Screen Name", screenName);
            ignoreMessage(screenName);
        } catch (Exception e) {

        }
    }

}

/*
 * Tests the profile screens against the backend. It covers a shop as a visitor and as its owner,
 * followers, the about page, profile links, likes, addresses, editing a profile, seller reviews, a
 * featured collection, search inside one shop, moderation, the responsiveness badge and posts.
 * Data is seeded through the API with call, addProduct, order and chat. Each screen is then
 * started with the extras the app would send, and the test waits for the view text or store entry
 * the flow should produce. The helpers text, rows and row read a TextView, count a list's rows,
 * and lay out a list to reach its first row.
 */
package com.almevo.profile;

import com.almevo.start.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.search.SearchProfileTestBase;
import com.almevo.ui.activites.ActivityCitySelection;
import com.almevo.ui.activites.ActivityEditProfile;
import com.almevo.ui.activites.profile.ActivityAboutHub;
import com.almevo.ui.activites.profile.ActivityCollectionProducts;
import com.almevo.ui.activites.profile.ActivityProfile;
import com.almevo.ui.activites.profile.ActivityProfileLikes;
import com.almevo.ui.activites.profile.ActivityProfileModeration;
import com.almevo.ui.activites.profile.ActivityProfileStories;
import com.almevo.ui.activites.profile.ActivitySearchProducts;
import com.almevo.ui.activites.profile.ActivityUserAddress;
import com.almevo.ui.activites.profile.ResponsivenessActivity;
import com.almevo.ui.activites.profile.FollowersActivity;
import com.almevo.ui.activites.reviews.ActivityPdpAllReviews;
import com.almevo.ui.activites.reviews.ActivitySellerReview;
import com.almevo.ui.activites.reviews.ActivitySellerReviewBlocking;
import com.almevo.utility.CommonUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

/** Profiles, follows, about, likes, addresses, edit profile and reviews. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends SearchProfileTestBase {

    /**
     * Casts the view to TextView, so the id must belong to a TextView or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Promote, "Complete your shop", "Create a post", "Products under review" and "Create a coupon". */
    private static final int[] OWNER_VIEWS = {R.id.button_promote, R.id.lyt_shop_complete, R.id.button_create_stories,
            R.id.lyt_moderation_lyt, R.id.button_add_coupon};

    /**
     * Counts zero while the list has no adapter yet, so waitFor can poll it before data arrives.
     */
    private static int rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The first row of a list, laid out as on a phone. */
    private static View row(Activity activity, int listId) {
        // Measuring and laying out at phone size makes the list bind view holders; without this,
        // findViewHolderForAdapterPosition returns null and itemView throws.
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void followingAShopCountsAndListsTheFollower() throws Exception {
        // One product, so the shop's product count reads 1.
        addProduct("Blue cotton kurta", 499, "1", "101");
        Intent intent = new Intent(app, ActivityProfile.class);
        intent.putExtra("SELECTDUSERID", SELLER);
        intent.putExtra("USERNAME", "Meera Crafts");
        ActivityProfile profile = start(ActivityProfile.class, intent);
        // All three checks must hold together: the profile has loaded, and its one product is both
        // counted and listed.
        waitFor(() -> text(profile, R.id.followers_tv).equals("0 Followers") && text(profile, R.id.tv_count_total_products).equals("1")
                && rows(profile, R.id.recyclerView_all_products) == 1);
        // A visitor sees the like button on the shop's product, not the owner's edit square.
        View product = row(profile, R.id.recyclerView_all_products);
        assertEquals(View.VISIBLE, product.findViewById(R.id.button_fav).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.button_edit).getVisibility());

        // On another user's shop, promoteButton is the follow button, and its text becomes
        // Following.
        click(profile, R.id.promoteButton);
        // The follow is stored under a follower:shop key, with BUYER first.
        waitFor(() -> backend.store.get("follows", BUYER + ":" + SELLER) != null);
        assertEquals("Following", text(profile, R.id.promoteButton));
        assertEquals("1 Followers", text(profile, R.id.followers_tv));

        // Tapping the follower count opens the list in Followers mode.
        click(profile, R.id.followers_tv);
        Intent followers = nextStarted(FollowersActivity.class);
        assertEquals("Followers", followers.getStringExtra("MODE"));
        FollowersActivity list = start(FollowersActivity.class, followers);
        waitFor(() -> rows(list, R.id.recyclerView_followers) == 1);
        // The buyer has no username: the row names him instead.
        assertEquals("@Ravi Kumar", ((TextView) row(list, R.id.recyclerView_followers).findViewById(R.id.seller_follow_city_tv)).getText().toString());
    }

    @Test
    public void aMissingProfileShowsTheServersMessage() throws Exception {
        Intent intent = new Intent(app, ActivityProfile.class);
        intent.putExtra("SELECTDUSERID", "nobody-9");
        ActivityProfile profile = start(ActivityProfile.class, intent);
        // For an unknown id, the server's error message is what the screen shows as a toast.
        waitFor(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAboutPageDecodesTheSummary() throws Exception {
        // The summary is stored as Base64 of its UTF-8 bytes, and the about page must show the
        // text decoded.
        String summary = Base64.getEncoder().encodeToString("Hand block prints from Jaipur".getBytes("UTF-8"));
        // signUp returns the new user together with a token and phone number, which the check
        // below looks for in the intent.
        JsonObject seller = TestDevice.signUp(backend, "Meera Rao", "9812345678");
        String id = seller.get("id").getAsString();
        // The new user sets their own summary and city.
        call("POST", "users/" + id, id, "{\"summary\":\"" + summary + "\",\"city\":\"Jaipur\"}");
        ActivityProfile profile = start(ActivityProfile.class, new Intent(app, ActivityProfile.class).putExtra("SELECTDUSERID", id));
        waitFor(() -> text(profile, R.id.tv_userName).equals("Meera Rao"));
        // The about row starts the about screen, passing the profile as JSON under USEROBJ.
        click(profile, R.id.lyt_user_about);
        Intent intent = nextStarted(ActivityAboutHub.class);
        // Another user's profile as the app got it: public fields only, and reading it stored nothing.
        String got = intent.getStringExtra("USEROBJ");
        // The assertion message is the whole JSON, so any leak is printed.
        assertFalse(got, got.contains(seller.get("token").getAsString()) || got.contains("9812345678"));
        assertFalse(backend.store.get("users", id).has("shopCompleteStatus"));
        ActivityAboutHub about = start(ActivityAboutHub.class, intent);
        assertEquals("Hand block prints from Jaipur", text(about, R.id.tv_about));
        assertEquals("Jaipur", text(about, R.id.tv_city));
    }

    @Test
    public void aProfileLinkOpensTheShopByItsUserNameWithItsSummary() throws Exception {
        String summary = Base64.getEncoder().encodeToString("Hand block prints from Jaipur".getBytes("UTF-8"));
        // Stores a summary on the seller so the profile opened from the link has text to show.
        call("POST", "users/" + SELLER, SELLER, "{\"summary\":\"" + summary + "\"}");
        // The link's path is the shop's username, and the intent it resolves to opens that shop's
        // profile.
        Intent link = CommonUtils.resolveDeepLinkIntent("https://www.marketly.example/meeracrafts", app, false, false, false,
                SharedPrefUtils.getInstance(app), null);
        ActivityProfile profile = start(ActivityProfile.class, link);
        // The username is shown with a leading @.
        waitFor(() -> text(profile, R.id.tv_unique_username).equals("@meeracrafts"));
        assertEquals("Hand block prints from Jaipur", text(profile, R.id.tv_user_about));
        // A visitor sees none of the owner's tools.
        for (int id : OWNER_VIEWS)
            assertEquals(View.GONE, profile.findViewById(id).getVisibility());
        click(profile, R.id.tv_go_to_chat);
        // The chat button targets the shop's user id.
        assertEquals(SELLER, shadowOf(app).getNextStartedActivity().getStringExtra("KEY_INTENT_TARGET_USER_ID"));
    }

    @Test
    public void likedProductsAreListed() throws Exception {
        String kurta = addProduct("Blue cotton kurta", 499, "1", "101");
        addProduct("Brass table lamp", 899, "2", "202");
        // The buyer likes one of the two products.
        call("POST", "users/" + BUYER + "/favorites", BUYER, "{\"productId\":\"" + kurta + "\"}");
        Intent intent = new Intent(app, ActivityProfileLikes.class);
        intent.putExtra("USERID", BUYER);
        intent.putExtra("USERNAME", "Ravi Kumar");
        // TOTAL_COUNT is passed as 1, while the list check below only bounds the rows between one
        // and two.
        intent.putExtra("TOTAL_COUNT", 1);
        ActivityProfileLikes likes = start(ActivityProfileLikes.class, intent);
        waitFor(() -> rows(likes, R.id.recyclerView) >= 1);
        assertTrue(rows(likes, R.id.recyclerView) <= 2);
    }

    @Test
    public void savedAddressesAreListed() throws Exception {
        // One saved address should give one row.
        call("POST", "users/" + BUYER + "/addresses", BUYER, "{\"name\":\"Ravi Kumar\",\"street\":\"12 MG Road\",\"city\":\"Pune\","
                + "\"state\":\"Maharashtra\",\"pin\":\"411001\",\"phone\":\"9876543210\"}");
        ActivityUserAddress addresses = start(ActivityUserAddress.class, new Intent(app, ActivityUserAddress.class));
        waitFor(() -> rows(addresses, R.id.recyclerView) == 1);
    }

    @Test
    public void aPickedCityIsSavedByName() throws Exception {
        // Without a USER extra, the screen loads the signed-in user, and the test expects the
        // buyer's name.
        ActivityEditProfile edit = start(ActivityEditProfile.class, new Intent(app, ActivityEditProfile.class));
        waitFor(() -> text(edit, R.id.tv_name_value).equals("Ravi Kumar"));
        click(edit, R.id.ll_city);
        // The city row starts the city picker, and its result is fed back with both a name and an
        // id.
        Intent cityPicker = nextStarted(ActivityCitySelection.class);
        Intent picked = new Intent();
        picked.putExtra("MYCITY", "Pune");
        picked.putExtra("MYCITY_ID", "7");
        shadowOf(edit).receiveResult(cityPicker, Activity.RESULT_OK, picked);
        // Waits for the id to be saved, then checks the name was saved with it.
        waitFor(() -> backend.store.get("users", BUYER).has("cityId"));
        assertEquals("Pune", backend.store.get("users", BUYER).get("city").getAsString());
        waitFor(() -> text(edit, R.id.tv_city_value).equals("Pune"));
    }

    @Test
    public void editProfileShowsTheProfileTabsUserWhenTheServerNoLongerHasIt() throws Exception {
        // The profile tab hands on the user it got; the server has since lost the account.
        String user = call("GET", "users/" + BUYER, BUYER, null).getAsJsonObject("userProfileResponse").toString();
        // The account is removed from the store after its JSON was taken, so the screen's own
        // fetch now fails.
        backend.store.collection("users").remove(BUYER);
        ActivityEditProfile edit = start(ActivityEditProfile.class, new Intent(app, ActivityEditProfile.class).putExtra("USER", user));
        // The not-found reply only shows a toast.
        waitFor(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        // The name still comes from the USER extra, and the screen stays open.
        assertEquals("Ravi Kumar", text(edit, R.id.tv_name_value));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aStoredColourTheAppCannotReadGivesWayToTheTickedOneOnOk() throws Exception {
        // The stored colour has no leading #.
        call("POST", "users/" + BUYER, BUYER, "{\"color\":\"e55b41\"}");
        ActivityEditProfile edit = start(ActivityEditProfile.class, new Intent(app, ActivityEditProfile.class));
        waitFor(() -> text(edit, R.id.tv_name_value).equals("Ravi Kumar"));
        click(edit, R.id.ll_theme);
        // Pressing proceed without picking another colour saves the ticked one, and the store then
        // holds it with the # added.
        TestDevice.click(ShadowDialog.getLatestDialog().findViewById(R.id.button_proceed));
        waitFor(() -> "#e55b41".equals(backend.store.get("users", BUYER).get("color").getAsString()));
    }

    @Test
    public void theBuyerReviewsTheSellerOfAnOrderAndTheReviewIsListed() throws Exception {
        String orderId = order(addProduct("Blue cotton kurta", 499, "1", "101"));
        Intent intent = new Intent(app, ActivitySellerReview.class);
        intent.putExtra("SELLERNAME", "Meera Crafts");
        // REVIEW carries the order id and a rating of 0, so the screen starts with no stars
        // chosen.
        intent.putExtra("REVIEW", "{\"orderId\":\"" + orderId + "\",\"rating\":0}");
        ActivitySellerReview review = start(ActivitySellerReview.class, intent);

        // Done with no rating chosen sends nothing, so no review exists for the order.
        click(review, R.id.top_done_button);
        assertEquals(null, backend.store.get("reviews", orderId));

        // The fourth star gives a stored rating of 4.0.
        click(review, R.id.rating4);
        ((EditText) review.findViewById(R.id.input_review)).setText("Lovely print, quick delivery");
        click(review, R.id.top_done_button);
        waitFor(() -> backend.store.get("reviews", orderId) != null);
        assertEquals(4.0, backend.store.get("reviews", orderId).get("rating").getAsDouble(), 0);

        Intent list = new Intent(app, ActivityPdpAllReviews.class);
        // With ISPROFILE, the list shows the reviews the seller received.
        list.putExtra("USERID", SELLER);
        list.putExtra("ISPROFILE", true);
        list.putExtra("SELLERNAME", "Meera Crafts");
        ActivityPdpAllReviews reviews = start(ActivityPdpAllReviews.class, list);
        waitFor(() -> rows(reviews, R.id.recyclerView) >= 1);

        Intent mine = new Intent(app, ActivityPdpAllReviews.class);
        mine.putExtra("USERID", BUYER);
        // With ISMYREVIEWS, the list shows the reviews the buyer wrote.
        mine.putExtra("ISMYREVIEWS", true);
        ActivityPdpAllReviews myReviews = start(ActivityPdpAllReviews.class, mine);
        waitFor(() -> rows(myReviews, R.id.recyclerView) >= 1);
    }

    @Test
    public void theOwnerRemovesAProductFromTheFeaturedCollection() throws Exception {
        String kurta = addProduct("Blue cotton kurta", 499, "1", "101");
        String lamp = addProduct("Brass table lamp", 899, "2", "202");
        // The collection is created with both products in it, kurta first.
        String collection = call("POST", "users/" + SELLER + "/collections", SELLER,
                "{\"name\":\"Featured\",\"productIds\":[\"" + kurta + "\",\"" + lamp + "\"]}").get("id").getAsString();
        // Signs in as the shop's owner so that the owner-only views show.
        signIn(SELLER);
        ActivityProfile profile = start(ActivityProfile.class, new Intent(app, ActivityProfile.class).putExtra("SELECTDUSERID", SELLER));
        // Both the collection list and the full product list show the two products.
        waitFor(() -> rows(profile, R.id.recyclerView_collection_products) == 2 && rows(profile, R.id.recyclerView_all_products) == 2);
        assertEquals(View.VISIBLE, row(profile, R.id.recyclerView_all_products).findViewById(R.id.button_edit).getVisibility());
        // Every one of the owner's tools is visible on the owner's own shop.
        for (int id : OWNER_VIEWS)
            assertEquals(View.VISIBLE, profile.findViewById(id).getVisibility());
        click(profile, R.id.button_collection_edit);
        Intent intent = nextStarted(ActivityCollectionProducts.class);
        assertEquals(collection, intent.getStringExtra("collectionId"));
        ActivityCollectionProducts screen = start(ActivityCollectionProducts.class, intent);
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The screen lists three rows for the collection's two products.
        waitFor(() -> rows(screen, R.id.recyclerView) == 3);

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 1 is the kurta: once it is ticked and removed, only the lamp remains.
        TestDevice.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container_product));
        click(screen, R.id.remove_button);
        waitFor(() -> backend.store.get("collections", collection).getAsJsonArray("productIds").size() == 1);
        assertEquals(lamp, backend.store.get("collections", collection).getAsJsonArray("productIds").get(0).getAsString());
    }

    @Test
    public void theForcedRatingScreenAsksBeforeDiscardingAndSendsTheRatingWithItsText() throws Exception {
        String orderId = order(addProduct("Blue cotton kurta", 499, "1", "101"));
        Intent intent = new Intent(app, ActivitySellerReviewBlocking.class);
        intent.putExtra("SELLERNAME", "Meera Crafts");
        intent.putExtra("REVIEW", "{\"orderId\":\"" + orderId + "\",\"rating\":0}");
        intent.putExtra("ORDER_ID", orderId);
        ActivitySellerReviewBlocking rate = start(ActivitySellerReviewBlocking.class, intent);

        // After a rating is chosen, back does not close the screen but opens a discard dialog.
        click(rate, R.id.rating3);
        rate.onBackPressed();
        assertFalse(rate.isFinishing());
        Dialog discard = ShadowDialog.getLatestDialog();
        assertTrue(discard.isShowing());
        // Waits until the dialog is laid out and the cancel button has a width, then clicks it.
        waitFor(() -> discard.findViewById(R.id.button_cancel).getWidth() > 0);
        TestDevice.click(discard.findViewById(R.id.button_cancel));
        // Cancel keeps the screen open with its rating.
        assertFalse(rate.isFinishing());

        ((EditText) rate.findViewById(R.id.input_review)).setText("Colour ran after one wash");
        click(rate, R.id.submit_tv);
        // Submitting marks the order as rated by the buyer and stores the typed text as the
        // review.
        waitFor(() -> backend.store.get("orders", orderId).has("isBuyerRated")
                && backend.store.get("orders", orderId).get("isBuyerRated").getAsBoolean());
        assertEquals("Colour ran after one wash", backend.store.get("reviews", orderId).get("review").getAsString());
    }

    @Test
    public void searchingInsideOneShopFindsOnlyItsProducts() throws Exception {
        addProduct("Blue cotton kurta", 499, "1", "101");
        addProduct("Brass table lamp", 899, "2", "202");
        Intent intent = new Intent(app, ActivitySearchProducts.class);
        intent.putExtra("USERID", SELLER);
        intent.putExtra("USERNAME", "Meera Crafts");
        ActivitySearchProducts search = start(ActivitySearchProducts.class, intent);
        EditText bar = search.findViewById(R.id.search_bar);

        // A two-letter query is refused with a toast.
        bar.setText("ku");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(app.getString(R.string.atleat_three_caharcters), ShadowToast.getTextOfLatestToast());

        bar.setText("kurta");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the kurta matches in this shop.
        waitFor(() -> text(search, R.id.count_tvcount_tvcount_tvcount_tv).equals("1 Products found"));
    }

    @Test
    public void theSellerSeesProductsUnderModeration() throws Exception {
        addProduct("Blue cotton kurta", 499, "1", "101");
        signIn(SELLER);
        Intent intent = new Intent(app, ActivityProfileModeration.class);
        // With TOTAL_COUNT -1 the subtitle starts hidden, and the list still loads the one
        // product.
        intent.putExtra("TOTAL_COUNT", -1);
        ActivityProfileModeration moderation = start(ActivityProfileModeration.class, intent);
        assertEquals(View.GONE, moderation.findViewById(R.id.message_sub_title).getVisibility());
        waitFor(() -> rows(moderation, R.id.recyclerView) == 1);
    }

    @Test
    public void theResponsivenessBadgeComesFromTheSellersReplies() throws Exception {
        // Three archived messages: the seller replied to the buyer but not to buyer-33. That is
        // one of two threads answered, which the profile shows as 50%.
        chat("m1", BUYER, SELLER);
        chat("m2", SELLER, BUYER);
        chat("m3", "buyer-33", SELLER);
        Intent intent = new Intent(app, ActivityProfile.class);
        intent.putExtra("SELECTDUSERID", SELLER);
        ActivityProfile profile = start(ActivityProfile.class, intent);
        waitFor(() -> text(profile, R.id.response_tv).equals("50% Response rate"));

        click(profile, R.id.tipically_lyt);
        Intent badge = nextStarted(ResponsivenessActivity.class);
        // The badge screen receives the score as JSON, with threadScore 50 as a string.
        assertTrue(badge.getStringExtra("ResponsiveScore").contains("\"threadScore\":\"50\""));
        assertNotNull(start(ResponsivenessActivity.class, badge));
    }

    @Test
    public void aShopsPostsAreListed() throws Exception {
        // One post by the seller, so the list should show one row.
        call("POST", "story", SELLER, "{\"userId\":\"" + SELLER + "\",\"text\":\"New block prints this week\"}");
        Intent intent = new Intent(app, ActivityProfileStories.class);
        intent.putExtra("USERID", SELLER);
        intent.putExtra("USERNAME", "Meera Crafts");
        // Opens the list as the seller's own posts, with TOTAL_COUNT -1.
        intent.putExtra("isMyStories", true);
        intent.putExtra("TOTAL_COUNT", -1);
        ActivityProfileStories posts = start(ActivityProfileStories.class, intent);
        waitFor(() -> rows(posts, R.id.recyclerView) == 1);
    }

    /** A chat message as the chat server archives it. */
    private static void chat(String id, String from, String to) throws Exception {
        // body is a JSON object written as an escaped string, so it sits as a string value inside
        // the outer JSON; it repeats the id, sender and receiver under the archive's field names.
        String body = "{\\\"message_id\\\":\\\"" + id + "\\\",\\\"actor_id\\\":\\\"" + from + "\\\",\\\"target_id\\\":\\\"" + to + "\\\"}";
        // Posted as the sender, with the same from, to and id as the inner body.
        call("POST", "chats/archive", from, "{\"from\":\"" + from + "\",\"to\":\"" + to + "\",\"id\":\"" + id + "\",\"body\":\"" + body + "\"}");
    }

    /** An order the buyer places through the API for the seller's product; its id. */
    private static String order(String productId) throws Exception {
        JsonObject order = call("POST", "orders", BUYER, "{\"buyerId\":\"" + BUYER + "\",\"sellerId\":\"" + SELLER + "\",\"productId\":\""
                + productId + "\",\"quantity\":1,\"totalPrice\":499,\"paymentMode\":\"COD\",\"orderAddress\":{\"name\":\"Ravi Kumar\","
                + "\"street\":\"12 MG Road\",\"city\":\"Pune\",\"state\":\"Maharashtra\",\"pin\":\"411001\",\"phone\":\"9876543210\"}}");
        // Takes the id from the top level of the reply, or from a nested order object when the top
        // level has none.
        return order.has("id") ? order.get("id").getAsString() : order.getAsJsonObject("order").get("id").getAsString();
    }
}

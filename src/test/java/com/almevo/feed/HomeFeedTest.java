package com.almevo.feed;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.controller.adapters.feed.FeedListAdapter;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Feed;
import com.almevo.start.TestDevice;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.fragments.FragmentFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the launcher, the home feed shows the posts and new products of the shops the buyer follows;
 * its got-it prompt gives way to the pushed notification cards; its suggested-shops row follows or removes a shop. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends FeedTestBase {

    @Test
    public void feedShowsFollowedShopsPostsAndProducts() throws Exception {
        post(seller, "Weekend sale on all lamps");
        product("Brass diya lamp");
        call("POST", "users/" + buyer + "/following", buyer, "{\"followeeId\":\"" + seller + "\"}");

        ActivityHome home = launchHome();
        TestDevice.waitFor("the feed", () -> feedEntry(home, "POST_STORY") != null && feedEntry(home, "CREATE_PRODUCT") != null);
        assertTrue(feedEntry(home, "POST_STORY").getStory().getText().equals("Weekend sale on all lamps"));
        assertTrue(feedEntry(home, "CREATE_PRODUCT").getProducts().get(0).getName().equals("Brass diya lamp"));
        // each entry comes under a header with its author and how long ago it was
        assertTrue(((TextView) feedButton(home, R.id.tv_name_title_feed_item_header)).getText().toString().startsWith("Meera Crafts"));
        assertTrue(((TextView) feedButton(home, R.id.tv_ago_time_feed_item_header)).getText().toString().matches("\\d+s"));
    }

    @Test
    public void gotItPromptGivesWayToNotificationCards() throws Exception {
        post(seller, "Weekend sale on all lamps");
        call("POST", "users/" + buyer + "/following", buyer, "{\"followeeId\":\"" + seller + "\"}");
        push("Order shipped", "Your lamp is on its way", "http://marketly.example/orders/55", true);

        ActivityHome home = launchHome();
        TestDevice.waitFor("the got-it prompt", () -> feedEntry(home, "OK_GOT_IT") != null && feedButton(home, R.id.okgotit_b) != null);
        TestDevice.click(feedButton(home, R.id.okgotit_b));
        TestDevice.waitFor("the cards row", () -> feedEntry(home, "CARDS") != null);
        assertTrue(feedEntry(home, "OK_GOT_IT") == null);
        assertTrue(SharedPrefUtils.getInstance(app).getValue("FEED_OK_GOT_IT", false));
    }

    /** A seller's feed offers the shop-setup steps not done yet as tiles among the cards. */
    @Test
    public void sellersFeedOffersTheOpenSetupStepsAsTiles() throws Exception {
        product("Brass diya lamp");
        signIn(seller);
        ActivityHome home = launchHome();
        TestDevice.waitFor("the tiles", () -> !SharedPrefUtils.getInstance(app).getValue("DYNAMIC_TILES", "").isEmpty()
                && feedButton(home, R.id.okgotit_b) != null);
        TestDevice.click(feedButton(home, R.id.okgotit_b));
        TestDevice.waitFor("the tile", () -> feedButton(home, R.id.tv_card_count) != null
                && shows(feedList(home), "Basic details: Name, username and email of the shop"));
    }

    /** The suggested row goes after the third entry of a page, so the page here has more entries than that. */
    @Test
    public void followAndRemoveSuggestedShops() throws Exception {
        post(seller, "Weekend sale on all lamps");
        post(seller, "Open late on Friday");
        post(seller, "New stock of brass bells");
        post(seller, "Free delivery this week");
        product("Brass diya lamp");
        call("POST", "users/" + buyer + "/following", buyer, "{\"followeeId\":\"" + seller + "\"}");
        String pottery = TestDevice.signUp(backend, "Kiran Pottery", "9000000103").get("id").getAsString();
        String weaves = TestDevice.signUp(backend, "Lata Weaves", "9000000104").get("id").getAsString();
        product(pottery, "Clay planter");
        product(weaves, "Jute floor rug");

        ActivityHome home = launchHome();
        TestDevice.waitFor("the suggested shops", () -> suggestedButton(home, R.id.button_follow) != null);
        TestDevice.click(suggestedButton(home, R.id.button_follow));
        TestDevice.waitFor("the follow", () -> backend.store.get("follows", buyer + ":" + pottery) != null);
        TestDevice.waitFor("the other suggestion", () -> suggestedButton(home, R.id.button_remove) != null);
        TestDevice.click(suggestedButton(home, R.id.button_remove));
        TestDevice.waitFor("the removal", () -> backend.store.get("discardedShops", buyer + ":" + weaves) != null);
    }

    /** A button of the first card in the feed's suggested-shops row, once the row is laid out. */
    private static View suggestedButton(ActivityHome home, int id) {
        Feed row = feedEntry(home, "SUGGESTED");
        if (row == null || row.getShops() == null) return null;
        return feedButton(home, id);
    }

    /** The first view of that id in the feed, laid out at full height. */
    private static View feedButton(ActivityHome home, int id) {
        RecyclerView list = feedList(home);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewById(id);
    }

    private static RecyclerView feedList(ActivityHome home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentFeed && f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    private static Feed feedEntry(ActivityHome home, String verb) {
        RecyclerView list = feedList(home);
        if (list == null || !(list.getAdapter() instanceof FeedListAdapter)) return null;
        for (Feed feed : ((FeedListAdapter) list.getAdapter()).getFeeds()) {
            if (feed != null && verb.equals(feed.getVerb())) return feed;
        }
        return null;
    }
}

/*
 * Two screen tests that first seed the backend through the helper calls, then start a screen and
 * wait for the expected text. The likes test has the buyer favourite a product, follow the seller
 * and like the seller's post. It then turns the likes pager to its second page to find that post.
 * The hashtag test posts two differently tagged posts and opens the listing for one tag.
 */
package com.almevo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.almevo.R;
import com.almevo.start.TestDevice;
import com.almevo.ui.activites.ActivityListing;
import com.almevo.ui.activites.MyLikesActivity;
import com.almevo.ui.fragments.listing.FragmentPosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The products and posts a user liked, and the posts under a hashtag (as a tap on a post's hashtag opens them). */
@RunWith(RobolectricTestRunner.class)
public class ListingsTest extends FeedTestBase {

    @Test
    public void likedProductsAreListed() throws Exception {
        String productId = product("Block print dupatta");
        // The buyer favourites the product under its own user path, which gives the first likes
        // page a product to list.
        call("POST", "users/" + buyer + "/favorites", buyer, "{\"productId\":\"" + productId + "\"}");
        String story = post(seller, "Festive collection is live");
        // The buyer follows the seller here, and the final check expects follow_tv on the posts
        // page to be gone.
        call("POST", "users/" + buyer + "/following", buyer, "{\"followeeId\":\"" + seller + "\"}");
        call("POST", "story/" + story + "/like/users/" + buyer, buyer, null);

        MyLikesActivity screen = start(MyLikesActivity.class, null);
        TestDevice.waitFor("the liked product", () -> screenShows(screen, "Block print dupatta"));
        ((ViewPager) screen.findViewById(R.id.viewpager_likes)).setCurrentItem(1);
        TestDevice.waitFor("the liked post under its author", () -> screenShows(screen, "Meera Crafts shared a post"));
        // This takes the first FragmentPosts among the activity's fragments. get() throws when
        // none exists, which fails the test.
        View posts = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentPosts).findFirst().get().getView();
        assertEquals(View.GONE, posts.findViewById(R.id.follow_tv).getVisibility());
    }

    @Test
    public void postsUnderAHashtag() throws Exception {
        post(seller, "Cotton sarees for the heat #summer");
        post(seller, "Woollen shawls are here #winter");

        // The extras describe a query for "#summer" reached from a hashtag inside a post, the same
        // extras a tap on that hashtag would send.
        ActivityListing screen = start(ActivityListing.class, new Intent(app, ActivityListing.class)
                .putExtra("resourceType", "query").putExtra("query", "#summer")
                .putExtra("isFromHash", true).putExtra("ISFROMPOST", true));
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        TestDevice.waitFor("the tagged post", () -> screenShows(screen, "Cotton sarees for the heat #summer"));
        // The winter post is stored as well, so its absence shows that the listing is filtered by
        // the tag rather than listing every post.
        assertFalse(screenShows(screen, "Woollen shawls are here #winter"));
    }
}

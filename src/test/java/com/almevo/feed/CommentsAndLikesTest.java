/*
 * Works as the buyer, whom FeedTestBase signs in, against content the seller creates through the
 * backend. One test reads a seller's comment on a product and adds the buyer's own. The other
 * opens a post's like count and the list of likers.
 */
package com.almevo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.almevo.R;
import com.almevo.start.TestDevice;
import com.almevo.ui.activites.ActivityComments;
import com.almevo.ui.activites.ActivityLikes;
import com.almevo.ui.activites.ActivityStory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comments on a product (read and add) and who liked a post. */
@RunWith(RobolectricTestRunner.class)
public class CommentsAndLikesTest extends FeedTestBase {

    @Test
    public void readAndAddProductComments() throws Exception {
        final String productId = product("Indigo kurta");
        call("POST", "comments/product", seller, "{\"userId\":\"" + seller + "\",\"productId\":\"" + productId + "\",\"comment\":\"Sizes S to XL\"}");
        // Mode 0, with the product id and a count of 1, opens the product's comment list.
        ActivityComments screen = start(ActivityComments.class, new Intent(app, ActivityComments.class)
                .putExtra("INTENT_KEY_COMMENTS_MODE", 0).putExtra("INTENT_KEY_ENTITY_ID", productId).putExtra("COUNT", 1));
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Each pass lays the list out again, since rows are bound only on layout. shows then
        // matches the text exactly in any text view below the list.
        TestDevice.waitFor("the seller's comment", () -> {
            layout(list);
            return shows(list, "Sizes S to XL");
        });

        ((EditText) screen.findViewById(R.id.input_comment)).setText("Is XL in stock?");
        clickIn(screen, R.id.send_button);
        // The new comment is stored second, after the seller's, tagged as a product comment by the
        // buyer.
        TestDevice.waitFor("the new comment", () -> backend.store.all("comments").size() == 2);
        JsonObject added = backend.store.all("comments").get(1);
        assertEquals("Is XL in stock?", added.get("comment").getAsString());
        assertEquals("product", added.get("entityType").getAsString());
        assertEquals(buyer, added.get("userId").getAsString());
    }

    @Test
    public void seeWhoLikedAPost() throws Exception {
        String story = post(seller, "Festive collection is live");
        // The buyer likes the post through the backend, so the page should read "1 Like".
        call("POST", "story/" + story + "/like/users/" + buyer, buyer, null);
        ActivityStory page = start(ActivityStory.class, new Intent(app, ActivityStory.class).putExtra("STORYID", story));
        final RecyclerView post = page.findViewById(R.id.recyclerView);
        TestDevice.waitFor("the likes count", () -> {
            layout(post);
            return shows(post, "1 Like");
        });
        // The likes label is tapped on the post's laid-out row; the recorded intent then starts
        // the likes list.
        TestDevice.click(post.findViewById(R.id.text_likes));
        ActivityLikes screen = start(ActivityLikes.class, nextStarted(ActivityLikes.class));
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestDevice.waitFor("the liker", () -> {
            layout(list);
            return shows(list, "Ravi Kumar");
        });
        // The liker appears by name and also as the name with an @ prefix.
        assertTrue(shows(list, "@Ravi Kumar"));
    }
}

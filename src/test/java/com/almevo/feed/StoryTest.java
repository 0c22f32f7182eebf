/*
 * open starts the story page for an id and waits until its list adapter holds at least one row.
 * Each test seeds posts or products through the helper calls and clicks on the page. It then waits
 * for the backend store to change: likes are keyed "buyer:story", favourites "buyer:product", and
 * comments sit in their own collection. The link test copies the share link, resolves it as a
 * browser intent, and follows the screens it starts to the story page. The deleted-post test
 * expects the not-found screen.
 */
package com.almevo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.almevo.R;
import com.almevo.start.TestDevice;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.activites.ActivityPageNotFound;
import com.almevo.ui.activites.ActivityStory;
import com.almevo.ui.fragments.profile.ShareBotamDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buyer opens a seller's post, likes and unlikes it and its product, comments and copies its link; a deleted post is not found. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest extends FeedTestBase {

    private ActivityStory open(String storyId) throws Exception {
        ActivityStory screen = start(ActivityStory.class, new Intent(app, ActivityStory.class).putExtra("STORYID", storyId));
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The adapter is set and filled only after the story arrives, so a missing adapter or a
        // zero count means the post is not yet shown.
        TestDevice.waitFor("the post", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return screen;
    }

    @Test
    public void likeAndUnlikeAPost() throws Exception {
        final String story = post(seller, "New brass lamps in the shop today #lamps");
        ActivityStory screen = open(story);
        assertTrue(screenShows(screen, "Meera Crafts shared a post"));

        clickIn(screen, R.id.like_button);
        // The like is stored under "buyerId:storyId". Waiting for that key to appear and then
        // vanish checks that the first click likes and the second click unlikes.
        TestDevice.waitFor("the like", () -> backend.store.get("storyLikes", buyer + ":" + story) != null);
        clickIn(screen, R.id.like_button);
        TestDevice.waitFor("the unlike", () -> backend.store.get("storyLikes", buyer + ":" + story) == null);
    }

    @Test
    public void likeAndUnlikeATaggedProduct() throws Exception {
        final String productId = product("Brass diya lamp");
        // The story is created directly with a productIds array, so the page shows a tagged
        // product row that has its own favourite button.
        String story = call("POST", "story", seller, "{\"userId\":\"" + seller + "\",\"text\":\"Diwali lamps are in\",\"productIds\":[\""
                + productId + "\"]}").get("id").getAsString();
        ActivityStory screen = open(story);
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestDevice.waitFor("the tagged product", () -> {
            layout(list);
            return list.findViewById(R.id.button_fav) != null;
        });

        TestDevice.click(list.findViewById(R.id.button_fav));
        TestDevice.waitFor("the product like", () -> backend.store.get("favorites", buyer + ":" + productId) != null);
        // The list is laid out again before the second tap, so findViewById searches the rows as
        // they are now.
        layout(list);
        TestDevice.click(list.findViewById(R.id.button_fav));
        TestDevice.waitFor("the product unlike", () -> backend.store.get("favorites", buyer + ":" + productId) == null);
    }

    @Test
    public void commentOnAPost() throws Exception {
        final String story = post(seller, "Which colour should we stock next?");
        ActivityStory screen = open(story);

        ((EditText) screen.findViewById(R.id.input_comment)).setText("Indigo please");
        clickIn(screen, R.id.button_send);
        // Sending the comment is asynchronous, so the comments collection stays empty until the
        // request arrives.
        TestDevice.waitFor("the comment", () -> !backend.store.all("comments").isEmpty());
        // Only one comment is sent in this test, so the first entry is that comment.
        JsonObject comment = backend.store.all("comments").get(0);
        assertEquals("Indigo please", comment.get("comment").getAsString());
        assertEquals(story, comment.get("entityId").getAsString());
        assertEquals(buyer, comment.get("userId").getAsString());
    }

    @Test
    public void blankCommentIsNotSent() throws Exception {
        ActivityStory screen = open(post(seller, "Open on Sunday too"));
        ((EditText) screen.findViewById(R.id.input_comment)).setText("   ");
        clickIn(screen, R.id.button_send);
        assertEquals(app.getString(R.string.enter_comment), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.all("comments").isEmpty());
    }

    @Test
    public void copiedLinkOpensThePost() throws Exception {
        String story = post(seller, "Hand-painted lamp shades, made to order");
        clickIn(open(story), R.id.button_share);
        TestDevice.click(ShadowDialog.getLatestDialog().findViewById(R.id.b_cancel)); // "Not now" to the storage prompt over the share sheet
        // The share dialog is picked by type from all shown dialogs, because the latest dialog was
        // the storage prompt that has just been dismissed.
        TestDevice.click(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShareBotamDialog).findFirst().get().findViewById(R.id.lyt_copy_clipboard));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is the text of the clipboard's first item.
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();

        // Opened from outside the app, as a browser would: the link goes to the activity that the manifest's filter names.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity finds the activity whose manifest filter accepts the link. It is then
        // started by class name with the intent's component set to it.
        ActivityInfo handler = app.getPackageManager().resolveActivity(view, 0).activityInfo;
        start(Class.forName(handler.name).asSubclass(Activity.class), view.setClassName(handler.packageName, handler.name));
        // The link handler is expected to start home first, and home, started with that intent, is
        // expected to start the story page next.
        start(ActivityHome.class, nextStarted(ActivityHome.class));
        Intent opened = nextStarted(ActivityStory.class);
        // The link is the assertion message, so a failure shows which link resolved to the wrong
        // id.
        assertEquals(link, story, opened.getStringExtra("STORYID"));
        ActivityStory page = start(ActivityStory.class, opened);
        TestDevice.waitFor("the post", () -> screenShows(page, "Hand-painted lamp shades, made to order"));
    }

    @Test
    public void deletedPostShowsNotFound() throws Exception {
        String story = post(seller, "This one goes away soon");
        // The delete must answer with httpStatus 200, and the store must no longer hold the story
        // before the page is opened.
        assertEquals(200, call("DELETE", "story/" + story, seller, null).get("httpStatus").getAsInt());
        assertNull(backend.store.get("stories", story));
        start(ActivityStory.class, new Intent(app, ActivityStory.class).putExtra("STORYID", story));
        // Opening the removed id is expected to start the not-found screen next.
        nextStarted(ActivityPageNotFound.class);
    }
}

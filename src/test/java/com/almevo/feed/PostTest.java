/*
 * compose signs in the seller, starts the post-type chooser, and opens the intro that the chooser
 * launches. It then picks shop update, starts the composer, waits for the text box, types the text
 * and presses done. The success test presses done once more, then reads the started story page's
 * id to check the stored story. The short-text test checks for the refusal toast and an empty
 * stories store.
 */
package com.almevo.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.almevo.R;
import com.almevo.start.TestDevice;
import com.almevo.ui.activites.ActivityAddNewStory;
import com.almevo.ui.activites.ActivityAddStory;
import com.almevo.ui.activites.ActivityIntroducingPost;
import com.almevo.ui.activites.ActivityStory;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A seller opens the post-type chooser (the intro shows once), writes a shop update; it is stored and its page opens. */
@RunWith(RobolectricTestRunner.class)
public class PostTest extends FeedTestBase {

    private ActivityAddNewStory compose(String text) throws Exception {
        signIn(seller);
        ActivityAddStory chooser = start(ActivityAddStory.class, null);
        // The intro must be the next started screen, so it is shown before the chooser's option is
        // tapped.
        start(ActivityIntroducingPost.class, nextStarted(ActivityIntroducingPost.class));
        clickIn(chooser, R.id.shop_update_post);
        ActivityAddNewStory screen = start(ActivityAddNewStory.class, nextStarted(ActivityAddNewStory.class));
        final RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The text box lives in a list row, so the list is laid out again on every poll until that
        // row's view exists.
        TestDevice.waitFor("the text box", () -> {
            layout(list);
            return list.findViewById(R.id.input_story_text) != null;
        });
        ((EditText) list.findViewById(R.id.input_story_text)).setText(text);
        clickIn(screen, R.id.button_done);
        return screen;
    }

    @Test
    public void shopUpdateIsPostedAndOpens() throws Exception {
        ActivityAddNewStory screen = compose("Hand-block printed kurtas are back #summer");
        // After compose's press, done is pressed again, and the story page is then expected as the
        // next started screen.
        clickIn(screen, R.id.button_done);

        Intent opened = nextStarted(ActivityStory.class);
        // The STORYID extra keys the stored story, so the text and author are checked exactly as
        // the backend saved them.
        JsonObject stored = backend.store.get("stories", opened.getStringExtra("STORYID"));
        assertEquals("Hand-block printed kurtas are back #summer", stored.get("text").getAsString());
        assertEquals(seller, stored.get("userId").getAsString());
    }

    @Test
    public void shortTextIsRefused() throws Exception {
        // "hi there" has 8 characters, and the test expects it to be refused with the
        // atleast_ten_characters toast.
        compose("hi there");
        assertEquals(app.getString(R.string.atleast_ten_characters), ShadowToast.getTextOfLatestToast());
        // The empty stories collection shows that no story was created.
        assertTrue(backend.store.all("stories").isEmpty());
    }
}

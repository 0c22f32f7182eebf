/*
 * Stores a push that links to a product's comments, opens home, turns to page 2 and then the inbox
 * tab, and waits for the pushed row. It taps the row and checks that the comments screen receives
 * the product id and that the stored notification reads as read. container returns the inbox
 * container fragment only once its view exists. find searches a view tree depth-first for a
 * TextView with exactly the given text.
 */
package com.almevo.feed;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.ui.fragments.FragmentChatAndNotificationContainer;
import com.almevo.start.TestDevice;
import com.almevo.ui.activites.ActivityComments;
import com.almevo.ui.activites.ActivityHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A push is kept in the local inbox; the inbox tab lists it, and tapping it opens its target and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends FeedTestBase {

    @Test
    public void inboxRowOpensItsTarget() throws Exception {
        String productId = product("Indigo kurta");
        // The link ends in the product id followed by /comments, and the tap below is expected to
        // start the comments screen with that id.
        push("New comment", "Ravi asked about Indigo kurta", "http://marketly.example/products/" + productId + "/comments", false);

        ActivityHome home = launchHome();
        home.getViewPager().setCurrentItem(2);
        // The wait polls because the container's view may not exist yet right after the page
        // changes; until it does, container returns null.
        TestDevice.waitFor("the inbox tab", () -> container(home) != null);
        TestDevice.click(container(home).getView().findViewById(R.id.tv_tab_notifications));
        TestDevice.waitFor("the pushed row", () -> screenShows(home, "Ravi asked about Indigo kurta"));

        // The tappable row is the ancestor with id parent_lyt, so the loop climbs from the matched
        // text view through its parents until it finds that id.
        View row = find(home.getWindow().getDecorView(), "Ravi asked about Indigo kurta");
        while (row.getId() != R.id.parent_lyt) row = (View) row.getParent();
        TestDevice.click(row);
        Intent opened = nextStarted(ActivityComments.class);
        assertEquals(productId, opened.getStringExtra("INTENT_KEY_ENTITY_ID"));
        // With a single push stored, the first entry of getNotifications(0) is this row, and a
        // value of 1 marks it read.
        assertEquals(Integer.valueOf(1), DBConnectionHelper.getNotifications(0).get(0).getNotification_is_read());
    }

    private static Fragment container(ActivityHome home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentChatAndNotificationContainer && f.getView() != null) return f;
        }
        return null;
    }

    /**
     * Checks the view's own text before its children, visits the children in index order, returns
     * the first match, and returns null when nothing matches.
     */
    private static View find(View view, String text) {
        // contentEquals compares characters, so the match still holds when getText returns a
        // styled CharSequence rather than a String.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

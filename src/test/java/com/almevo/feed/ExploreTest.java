/*
 * Adds one product, launches home from the launcher, switches to the explore page and waits for a
 * category and the shops group to show. Its search bar should open search with Explore as the
 * referrer.
 */
package com.almevo.feed;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;

import com.almevo.R;
import com.almevo.start.TestDevice;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.activites.ActivitySearch;
import com.almevo.ui.fragments.FragmentSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The explore tab shows the categories and the home groups made from the shops; its search bar opens search. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends FeedTestBase {

    @Test
    public void exploreShowsCategoriesAndGroups() throws Exception {
        product("Indigo kurta");
        ActivityHome home = launchHome();
        // The test relies on the second pager page holding the FragmentSearch found below.
        home.getViewPager().setCurrentItem(1);
        TestDevice.waitFor("the categories and groups", () -> screenShows(home, "Women") && screenShows(home, "Shops to follow"));

        TestDevice.click(explore(home).getView().findViewById(R.id.search_bar));
        assertEquals("Explore", nextStarted(ActivitySearch.class).getStringExtra("referrer"));
    }

    /**
     * Returns the first FragmentSearch the home screen holds, or null if it holds none.
     */
    private static Fragment explore(ActivityHome home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentSearch) return f;
        }
        return null;
    }
}

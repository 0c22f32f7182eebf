/*
 * Checks the shop checklist's completion figure and the what's-left screen it leads to. The test
 * stores a profile with name, username and email plus a courier charge. It then expects the
 * checklist to show "45% Complete" and to pass 45 on in the SHOP_COMPLETE_STATUS extra. On the
 * what's-left screen the list is laid out by hand until a "Payment settings" row exists. Tapping
 * that row must start the payment settings screen for result. withText and text are static so
 * other tests can reuse them.
 */
package com.almevo.shop;

import com.almevo.start.TestDevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.ui.activites.shop_setup.ActivityPaymentSettings;
import com.almevo.ui.activites.shop_setup.ActivitySetupyourShop;
import com.almevo.ui.activites.shop_setup.ActivityShopSetupWhstsLeft;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checklist's percentage, and "what's left" opening the missing step. */
@RunWith(RobolectricTestRunner.class)
public class ShopChecklistTest extends ShopTestBase {

    /** The view showing exactly that text under root, or null. */
    static View withText(View root, String text) {
        // Depth-first search: a TextView whose text equals the string exactly is returned, and
        // children are tried in order with the first match winning.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void checklistShowsPercentageAndWhatsLeftOpensTheMissingStep() throws Exception {
        call("POST", "users/" + SELLER, SELLER, "{\"name\":\"Kavya Crafts\",\"username\":\"kavya\",\"email\":\"k@shop.example\"}");
        call("PUT", "users/" + SELLER + "/delivery-preferences", SELLER, "{\"courierCharges\":50}");

        ActivitySetupyourShop checklist = start(ActivitySetupyourShop.class, new Intent(app, ActivitySetupyourShop.class));
        // The figure depends on replies from the backend, so the test polls for the text rather
        // than reading it once.
        waitFor(() -> "45% Complete".equals(text(checklist, R.id.textview_percentage)));
        click(checklist, R.id.button_whats_left);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityShopSetupWhstsLeft.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the comparison with 45.
        assertEquals(45, next.getIntExtra(AnalyticsKeys.SHOP_COMPLETE_STATUS, 0));

        ActivityShopSetupWhstsLeft left = start(ActivityShopSetupWhstsLeft.class, next);
        assertEquals("45% Complete", text(left, R.id.textview_percentage));
        View list = left.findViewById(R.id.recyclerview);
        waitFor(() -> {
            // A RecyclerView creates rows only when measured and laid out, so each poll does both
            // at 1080 wide and at most 4000 tall before searching. Rows bound after a late reply
            // are then found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            return withText(list, "Payment settings") != null;
        });
        // The matching title's parent is the row, and its top_lyt is the part that takes the tap.
        TestDevice.click(((View) withText(list, "Payment settings").getParent()).findViewById(R.id.top_lyt));

        // The payment screen is started for result, so it is read from the what's-left screen's
        // shadow rather than the application queue.
        assertEquals(ActivityPaymentSettings.class.getName(), shadowOf(left).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}

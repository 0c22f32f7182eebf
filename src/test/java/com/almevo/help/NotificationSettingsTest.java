/*
 * Drives the notification settings screen through Robolectric against the backend held by the test
 * base, and checks that one toggle is saved and that a failed save can be retried. Each test
 * starts the activity and waits until rows reports three entries in the outer list. It then lays
 * the list out by hand and clicks a button in a row of the first medium's inner list. The Done
 * button is hidden until something changes and hidden again after a save succeeds, so the tests
 * wait on it before reading the stored settings.
 */
package com.almevo.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.almevo.R;
import com.almevo.stubs.backend.Backend;
import com.almevo.ui.activites.ActivityNotificationSettings;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Notification settings per medium and event, toggled and saved. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest extends HelpTestBase {

    /**
     * Reads one flag by position from the saved JSON:
     * settings.notificationMediumSettings[medium].notificationEventsSetting[event].selected.
     */
    private static boolean selected(JsonObject settings, int medium, int event) {
        JsonArray mediums = settings.getAsJsonObject("settings").getAsJsonArray("notificationMediumSettings");
        return mediums.get(medium).getAsJsonObject().getAsJsonArray("notificationEventsSetting")
                .get(event).getAsJsonObject().get("selected").getAsBoolean();
    }

    @Test
    public void turningAnEventOffIsSavedForThatMediumOnly() throws Exception {
        ActivityNotificationSettings settings = start(ActivityNotificationSettings.class, new Intent(app, ActivityNotificationSettings.class));
        RecyclerView mediums = settings.findViewById(R.id.recyclerView_notification_settings);
        // Rows arrive asynchronously from the backend, so nothing can be clicked until the count
        // reaches three.
        waitFor(() -> rows(mediums) == 3);
        View done = settings.findViewById(R.id.top_done_button);
        assertEquals(View.GONE, done.getVisibility());

        // A layout pass with tall bounds (1080 by 4000) makes the adapter bind row 0, so the
        // holder lookup below finds it instead of returning null.
        mediums.measure(0, 0);
        mediums.layout(0, 0, 1080, 4000);
        // The first medium's inner event list carries the id recyclerView_email. Clicking
        // page_button in its row 1 flips that single event.
        RecyclerView pushEvents = mediums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView_email);
        clickInRow(pushEvents, 1, R.id.page_button);
        assertEquals(View.VISIBLE, done.getVisibility());
        click(done);

        waitFor(() -> done.getVisibility() == View.GONE);
        JsonObject saved = backend.store.get("notificationSettings", USER);
        // Event 1 is now off for medium 0, while event 0 of the same medium and event 1 of medium
        // 1 stay selected, so the change did not spread.
        assertFalse(selected(saved, 0, 1));
        assertTrue(selected(saved, 0, 0));
        assertTrue(selected(saved, 1, 1));
    }

    @Test
    public void aFailedSaveLeavesDoneForAnotherTry() throws Exception {
        ActivityNotificationSettings settings = start(ActivityNotificationSettings.class, new Intent(app, ActivityNotificationSettings.class));
        RecyclerView mediums = settings.findViewById(R.id.recyclerView_notification_settings);
        waitFor(() -> rows(mediums) == 3);
        mediums.measure(0, 0);
        mediums.layout(0, 0, 1080, 4000);
        clickInRow(mediums.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView_email), 1, R.id.page_button);
        View done = settings.findViewById(R.id.top_done_button);

        backend.stop(); // the save cannot reach the server
        click(done);
        // The failed save shows a dialog. Once that dialog is closed the error path has run, and
        // Done is clicked again below.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The restarted backend is stored back into the shared field, so later store reads use the
        // new instance.
        backend = Backend.start(Backend.DEFAULT_PORT);
        click(done);
        waitFor(() -> done.getVisibility() == View.GONE);
    }
}

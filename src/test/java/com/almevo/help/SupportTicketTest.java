/*
 * Files a help-centre support ticket through the UI and checks what the backend stores.
 * openFromHelpCentre clicks contact support and picks feedback in the dialog that opens. It checks
 * that the report screen was started for a result with request code 124, then starts it with that
 * intent. The tests pick a category and a reason from list dialogs, fill in the email and query,
 * and submit. A complete form finishes the screen with RESULT_OK and stores one ticket. A missing
 * query shows a field error and stores nothing.
 */
package com.almevo.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.almevo.R;
import com.almevo.ui.activites.Zendesk.ActivityHelpCenter;
import com.almevo.ui.activites.Zendesk.ActivityReportIssue;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A general support ticket from the help centre's contact dialog is stored by the help centre. */
@RunWith(RobolectricTestRunner.class)
public class SupportTicketTest extends HelpTestBase {

    /** Picks row position of the list dialog open now and confirms it. */
    private static void pickInDialog(int position) {
        // Uses the dialog Robolectric recorded most recently, so this must follow directly after
        // the click that opened the list. Clicking top_layout selects the row and button_proceed
        // confirms it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickInRow((RecyclerView) dialog.findViewById(R.id.recyclerView), position, R.id.top_layout);
        click(dialog.findViewById(R.id.button_proceed));
    }

    private ActivityReportIssue openFromHelpCentre() {
        ActivityHelpCenter home = start(ActivityHelpCenter.class, new Intent(app, ActivityHelpCenter.class));
        click(home.findViewById(R.id.contact_support));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_feedback));
        Intent intent = nextStarted(ActivityReportIssue.class);
        // The help centre starts the report screen for a result with request code 124.
        assertEquals(124, shadowOf(home).getNextStartedActivityForResult().requestCode);
        return start(ActivityReportIssue.class, intent);
    }

    @Test
    public void generalTicketIsFiledWithCategoryReasonAndQuery() throws Exception {
        ActivityReportIssue report = openFromHelpCentre();
        click(report.findViewById(R.id.select_category_btn));
        // Category row 0 and, below, reason row 1 are expected to be the Account category and the
        // change-number reason asserted later.
        pickInDialog(0);
        click(report.findViewById(R.id.select_reason_btn));
        pickInDialog(1);
        ((EditText) report.findViewById(R.id.input_email)).setText("asha@example.com");
        ((EditText) report.findViewById(R.id.input_review)).setText("My number changed last week");
        click(report.findViewById(R.id.submit_tv));

        // Submission completes asynchronously, so the test waits for the screen to finish before
        // reading its result code and the store.
        waitFor(() -> report.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        List<JsonObject> tickets = backend.store.all("hcRequests");
        assertEquals(1, tickets.size());
        JsonObject ticket = tickets.get(0);
        // The subject is the fixed prefix followed by USER, and the first tag is Support.
        assertEquals("Support for User Id - " + USER, ticket.get("subject").getAsString());
        assertEquals("Support", ticket.getAsJsonArray("tags").get(0).getAsString());
        String description = ticket.get("description").getAsString();
        // The description is one string holding the query, category and reason as labelled lines,
        // so it is checked with contains.
        assertTrue(description.contains("Query : My number changed last week"));
        assertTrue(description.contains("Category : Account"));
        assertTrue(description.contains("Reason : I want to change my number"));
        assertEquals("asha@example.com", ticket.getAsJsonObject("requester").get("email").getAsString());
    }

    @Test
    public void emptyQueryOrMissingReasonKeepsTheTicketBack() throws Exception {
        ActivityReportIssue report = openFromHelpCentre();
        click(report.findViewById(R.id.select_reason_btn));
        // Asking for a reason before any category is picked is refused with a toast.
        assertEquals("Select a Category First", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(report.findViewById(R.id.select_category_btn));
        pickInDialog(0);
        ((EditText) report.findViewById(R.id.input_email)).setText("asha@example.com");
        click(report.findViewById(R.id.submit_tv));

        // Category and email are present but the query is empty, so the error appears on the query
        // field's layout.
        assertEquals("Please enter your query", ((TextInputLayout) report.findViewById(R.id.input_review_layout)).getError().toString());
        assertFalse(report.isFinishing());
        // The pause lets a ticket sent in the background reach the store before the emptiness
        // check, so the check cannot pass by timing alone.
        Thread.sleep(300);
        assertTrue(backend.store.all("hcRequests").isEmpty());
    }
}

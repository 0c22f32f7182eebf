/*
 * Robolectric tests that drive the social photo pickers and the report-issue screen's permission
 * sheet through activities started by the shared test base. The first test checks two things: the
 * Facebook gallery hands off to Facebook's own activity, and the Instagram picker, opened with
 * source code 4, is already finishing. The second test walks the gallery permission flow in order.
 * It opens the chooser dialog, picks gallery, reads the explanation sheet, proceeds to the system
 * request, returns a double denial and then follows the sheet to the settings page.
 */
package com.almevo.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.help.HelpTestBase;
import com.almevo.ui.activites.ActivityFacebookGallery;
import com.almevo.ui.activites.ActivityInstagramImages;
import com.almevo.ui.activites.Zendesk.ActivityReportIssue;
import com.almevo.ui.fragments.FragmentAskPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Facebook and Instagram photo pickers (sign-in services: Facebook's own screen is asked
 * for the photo permission; Instagram has no account here, so its picker closes), and the permission sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosAndPermissionTest extends HelpTestBase {

    @Test
    public void facebookGalleryAsksFacebookForThePhotosAndInstagramClosesWithoutAnAccount() {
        start(ActivityFacebookGallery.class, new Intent(app, ActivityFacebookGallery.class));
        // The gallery fires this launch while it starts up, so Robolectric's record of started
        // activities already holds it when the test reads it.
        assertEquals("com.facebook.FacebookActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ActivityInstagramImages instagram = start(ActivityInstagramImages.class,
                new Intent(app, ActivityInstagramImages.class).putExtra("INTENT_KEY_OPEN_CAMERA_GALLERY_FB_IG", 4));
        assertTrue(instagram.isFinishing());
    }

    /**
     * Idles the main looper first because fragment transactions run asynchronously; without that,
     * the sheet added by the last click would not be in the manager yet. Only fragments that are
     * still added count, and a missing sheet fails the test with an AssertionError instead of
     * returning null.
     */
    private FragmentAskPermission sheet(ActivityReportIssue activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentAskPermission && f.isAdded()) return (FragmentAskPermission) f;
        }
        throw new AssertionError("no permission sheet");
    }

    @Test
    public void galleryPermissionIsExplainedThenAskedAndARefusalOffersTheSettings() {
        ActivityReportIssue report = start(ActivityReportIssue.class, new Intent(app, ActivityReportIssue.class).putExtra("MODE", 0));
        // The products layout opens a dialog whose gallery option is what brings up the sheet.
        click(report.findViewById(R.id.first_products_lyt));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));

        FragmentAskPermission explain = sheet(report);
        assertEquals(app.getString(R.string.ask_read_right_permission_title),
                ((TextView) explain.getView().findViewById(R.id.tv_title)).getText().toString());
        click(explain.getView().findViewById(R.id.b_proceed));
        ShadowActivity.PermissionsRequest asked = shadowOf(report).getLastRequestedPermission();
        // The code 11 and the two storage permissions are fed back unchanged to the result
        // callback below.
        assertEquals(11, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);

        // Refused with "don't ask again": the sheet now leads to the app's settings.
        report.onRequestPermissionsResult(11, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The sheet is looked up afresh after the result, so the explanation instance found
        // earlier is not reused.
        FragmentAskPermission settings = sheet(report);
        assertEquals("Go to app settings", ((TextView) settings.getView().findViewById(R.id.b_proceed)).getText().toString());
        click(settings.getView().findViewById(R.id.b_proceed));
        Intent open = shadowOf(app).getNextStartedActivity();
        // The app-details action plus a package URI built from this app's package name is how
        // Android opens one app's settings page.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", open.getAction());
        assertEquals("package:" + app.getPackageName(), open.getDataString());
        // False is the fallback, so the check fails if the key was never written.
        assertTrue(prefs.getValue("APP_PERMISSION_GALLERY_CLICK_NEVER_ASK", false));
    }
}

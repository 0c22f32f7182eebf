/*
 * Robolectric tests that drive the chat screen as the signed-in user and check what the other
 * user's Smack client receives: photos from the gallery or camera, coupons, products, saved or new
 * addresses, a phone number, map locations, canned replies, and copy, forward and clear on a sent
 * text. Each test builds screens with the base class helpers and plays back the results that
 * picker or started activities would return. It then polls with waitFor until a body of the
 * expected chat_type lands in otherReceived. lastBodyOfType parses those bodies and is the common
 * assertion point, while row and DBConnectionHelper check the local database for remote status,
 * stored media and message counts.
 */
package com.almevo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.DBConstants;
import com.almevo.chat_module_revamped.ui.activities.ActivityChatMediaGallery;
import com.almevo.chat_module_revamped.ui.activities.ActivityChatUserList;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.ui.bottomsheetDialogs.BottomSheetDialogFragmentPreText;
import com.almevo.start.TestDevice;
import com.almevo.stubs.backend.Backend;
import com.almevo.ui.activites.ActivityGallery;
import com.almevo.ui.activites.shop_setup.ActivityAddNewAddress;
import com.almevo.utility.JsonUtils;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.JsonObject;

import org.jivesoftware.smack.packet.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Photos, products and the mobile number shared in a chat; forward, copy, clear. */
@RunWith(RobolectricTestRunner.class)
public class ChatSharingTest extends ChatTestBase {

    /**
     * Scans the other phone's messages in arrival order and returns the first whose JSON chat_type
     * matches, so with several of one type the earliest wins. Messages without a body, such as
     * delivery receipts, are skipped. It returns null when nothing matches, which callers use as
     * the not-yet signal.
     */
    private JsonObject lastBodyOfType(int chatType) {
        for (Message m : otherReceived) {
            if (m.getBody() == null) continue;
            JsonObject body = JsonUtils.fromJson(m.getBody(), JsonObject.class);
            // Assumes every non-null body parses as a JSON object that has a chat_type field.
            if (body.get("chat_type").getAsInt() == chatType) return body;
        }
        return null;
    }

    /**
     * Polls through waitFor until lastBodyOfType finds a match, so a missing message fails with a
     * timeout that names the type instead of a null pointer later on.
     */
    private void waitForType(int chatType) throws InterruptedException {
        waitFor("a message of type " + chatType + " on the other phone", () -> lastBodyOfType(chatType) != null);
    }

    /** A photo on the phone, picked through the app's gallery screen (request 45): the system picker answers it. */
    private Intent galleryResult() throws Exception {
        // Writes a real 64x64 JPEG into the app cache so the later upload has bytes to read behind
        // the file URI.
        File photo = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityGallery gallery = open(ActivityGallery.class, new Intent(app, ActivityGallery.class));
        // Plays the system picker's answer into the gallery screen under request 56, which makes
        // that screen set its own result. That result intent is what the chat screen is then
        // handed under request 45.
        shadowOf(gallery).callOnActivityResult(56, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return shadowOf(gallery).getResultIntent();
    }

    @Test
    public void photoPickedFromTheGalleryIsUploadedThenSent() throws Exception {
        otherComesOnline();
        ActivityChat4 chat = openChat(other);
        // Feeds the chat screen the gallery's result as if it had launched the gallery with
        // request 45. The upload then runs, and the photo message follows it.
        shadowOf(chat).callOnActivityResult(45, Activity.RESULT_OK, galleryResult());

        waitForType(5);
        String url = lastBodyOfType(5).get("media_url").getAsString();
        // The media URL must point at the local backend's upload path, which shows that the upload
        // finished before the message went out.
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/cloudinary/"));
        String messageId = lastBodyOfType(5).get("message_id").getAsString();
        // The condition used for sent is the stored row's remote status reaching zero or more.
        waitFor("sent", () -> row(messageId).getRemoteStatus() >= 0);
        // Rebuilds the message object from the stored row to check that the database kept the same
        // URL the other phone received.
        assertEquals(url, DBConnectionHelper.createSuperChatMessageObject(row(messageId)).getRowMedia().getMediaUrl());

        // a tap on the photo opens the full-screen viewer on it
        click(firstRow(chat.findViewById(R.id.chat_recyclerView)).findViewById(R.id.iv_image));
        // The tap only records the viewer's intent. The test opens the viewer itself from that
        // intent, because Robolectric does not launch started activities.
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(messageId, viewer.getStringExtra("INTENT_KEY_MESSAGE_ID"));
        ActivityChatMediaGallery gallery = open(ActivityChatMediaGallery.class, viewer);
        // There is one page, because this thread holds only the one photo.
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** The camera button: the camera app writes its photo where the intent points, and the chat sends it. */
    @Test
    public void photoTakenWithTheCameraIsSent() throws Exception {
        // Grants camera and storage permissions up front so the button does not stop at a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        otherComesOnline();
        ActivityChat4 chat = openChat(other);
        StrictMode.enableDeathOnFileUriExposure(); // as Android 7 and later do for an app that targets them
        try {
            click(chat.findViewById(R.id.iv_choose_open_camera));
        } finally {
            StrictMode.disableDeathOnFileUriExposure();
        }
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Plays the camera app by writing a JPEG through the content resolver to the EXTRA_OUTPUT
        // location the chat supplied.
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult matches the started intent to its request code, so the test does not need
        // to know the camera request number.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitForType(5);
    }

    /** Share on the gallery screen before its photos load (no gallery permission yet) asks for a photo. */
    @Test
    public void shareBeforeTheGalleryLoadsAsksForAPhoto() throws Exception {
        ActivityGallery gallery = open(ActivityGallery.class, new Intent(app, ActivityGallery.class));
        // No storage permission is granted here, so no photos load and the proceed tap finds no
        // selection. The screen shows the toast and stays open.
        click(gallery.findViewById(R.id.proceed_interests));
        assertEquals("Select at least one image.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!gallery.isFinishing());
    }

    @Test
    public void couponHandedToTheChatIsSentAsACouponCard() throws Exception {
        otherComesOnline();
        // as the coupon screen's "share in chat" opens the chat
        Robolectric.buildActivity(ActivityChat4.class, new Intent(app, ActivityChat4.class)
                .putExtra("KEY_INTENT_TARGET_USER_ID", id(other))
                .putExtra("COUPON", "{\"id\":\"77\",\"code\":\"DIWALI50\",\"action\":\"VALUE\",\"actionValue\":\"50\"}")).setup();
        // The COUPON extra is a JSON string, and the chat sends it as soon as the screen is set
        // up, with no tap. The other phone sees a type 14 body that carries the coupon code.
        waitForType(14);
        assertEquals("DIWALI50", lastBodyOfType(14).get("couponCode").getAsString());
    }

    @Test
    public void photoThatFailedToUploadIsSentOnRetry() throws Exception {
        otherComesOnline();
        ActivityChat4 chat = openChat(other);
        // Stopping the backend makes the photo upload fail, while the chat connection runs
        // separately on the local XMPP server and stays up.
        backend.stop(); // the upload cannot reach the server
        shadowOf(chat).callOnActivityResult(45, Activity.RESULT_OK, galleryResult());
        // This thread holds only the photo, so the first row returned is that photo; its status
        // must reach ONLY_IMAGE_SENDING_FAILED.
        waitFor("the failed photo", () -> DBConnectionHelper.getAllCommunicationMessages(id(other), 0).get(0).getRemoteStatus()
                == DBConstants.CHAT_REMOTE_STATUS.ONLY_IMAGE_SENDING_FAILED);
        // No photo body reached the other phone, so a failed upload sends nothing.
        assertTrue(lastBodyOfType(5) == null);

        // A new backend on the same port replaces the stopped one. It is stored back in the field
        // so that tearDown stops it.
        backend = Backend.start(Backend.DEFAULT_PORT);
        // The retry control shows on the failed row, and tapping it redoes the upload and then
        // sends.
        View retry = firstRow(chat.findViewById(R.id.chat_recyclerView)).findViewById(R.id.tv_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        click(retry);
        waitForType(5);
    }

    @Test
    public void cannedReplyFillsTheMessageField() throws Exception {
        ActivityChat4 chat = openChat(other);
        // Shows the canned-reply sheet directly under a known tag so the test can find its dialog;
        // idle lets the fragment transaction commit and the dialog build.
        new BottomSheetDialogFragmentPreText().show(chat.getSupportFragmentManager(), "canned");
        idle();
        click(firstRow(((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("canned")).getDialog()
                .findViewById(R.id.recyclerView)));
        // The first canned reply's text lands in the message field rather than being sent.
        assertEquals("We don't offer any discount", ((EditText) chat.findViewById(R.id.edt_txt_msg)).getText().toString());
    }

    private Dialog openShareSheet(ActivityChat4 chat) throws Exception {
        // Opens the share sheet through its button and returns that sheet's dialog.
        click(chat.findViewById(R.id.iv_choose_address_to_share));
        return shownSheet(chat);
    }

    /**
     * Returns the dialog of the last DialogFragment the manager lists, or null when none is there,
     * so after a reopen the last one listed wins.
     */
    private static Dialog shownSheet(ActivityChat4 chat) {
        Dialog sheet = null;
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) sheet = ((DialogFragment) f).getDialog();
        }
        return sheet;
    }

    @Test
    public void pickedProductAddressAndMobileNumberAreSharedAsCards() throws Exception {
        otherComesOnline();
        JsonObject address = TestDevice.json("name", "Asha Rao");
        for (String[] kv : new String[][]{{"street", "12 MG Road"}, {"city", "Bengaluru"}, {"state", "Karnataka"}, {"pin", "560001"}, {"phone", "9876543210"}}) {
            address.addProperty(kv[0], kv[1]);
        }
        address.addProperty("skipValidation", true);
        // Saves one address for the signed-in user on the backend first, so the share sheet has an
        // address to list.
        TestDevice.call("POST", "users/" + id(me) + "/addresses", address);
        ActivityChat4 chat = openChat(other);
        // as the product picker (request 12121) hands the chosen products back
        shadowOf(chat).callOnActivityResult(12121, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PRODUCTS_CHAT_SHARE",
                "[{\"id\":\"p-7\",\"name\":\"Blue kurta\",\"image\":\"http://127.0.0.1:8089/k.jpg\",\"applicablePrice\":\"499\"}]"));
        // The product picker's result is a JSON array string under SELECTED_PRODUCTS_CHAT_SHARE,
        // and the chosen product arrives as a type 6 body with its name.
        waitForType(6);
        assertEquals("Blue kurta", lastBodyOfType(6).get("product_name").getAsString());

        // the share sheet: the saved address, then send
        Dialog sheet = openShareSheet(chat);
        RecyclerView addresses = sheet.findViewById(R.id.recycler_view_adresses);
        // Two rows: the saved address plus one more row, which the next test taps at position 1 to
        // add a new address.
        waitFor("the saved address", () -> addresses.getAdapter().getItemCount() == 2);
        // Selecting the first row picks the saved address, whose street the type 10 body then
        // carries.
        click(firstRow(addresses));
        click(sheet.findViewById(R.id.iv_send_button));
        waitForType(10);
        assertEquals("12 MG Road", lastBodyOfType(10).get("street").getAsString());

        // again: the mobile tab, then send
        sheet = openShareSheet(chat);
        // A fresh sheet is used for the second share, and its mobile tab makes send go out as a
        // type 4 body with contact_number.
        click(sheet.findViewById(R.id.container_mobile_text));
        click(sheet.findViewById(R.id.iv_send_button));
        waitForType(4);
        assertEquals("9876543210", lastBodyOfType(4).get("contact_number").getAsString());
    }

    /** An address added from the share sheet comes back to a sheet with that address selected, not the first one. */
    @Test
    public void addressAddedFromTheShareSheetIsTheOneSent() throws Exception {
        otherComesOnline();
        // Stores one address, so the sheet lists it plus the add row.
        TestDevice.call("POST", "users/" + id(me) + "/addresses", id(me), "{\"name\":\"Asha Rao\",\"street\":\"12 MG Road\","
                + "\"city\":\"Pune\",\"state\":\"Maharashtra\",\"pin\":\"411001\",\"phone\":\"9876543210\"}");
        ActivityChat4 chat = openChat(other);
        RecyclerView addresses = openShareSheet(chat).findViewById(R.id.recycler_view_adresses);
        waitFor("the saved address", () -> addresses.getAdapter().getItemCount() == 2);
        // Called only for its side effect: it idles and lays out the list so that the view holder
        // at position 1 exists.
        firstRow(addresses);
        click(addresses.findViewHolderForAdapterPosition(1).itemView); // "add new address"
        Intent add = shadowOf(app).getNextStartedActivity();
        // Opened from the captured intent, and add is kept so that receiveResult can route this
        // screen's result back to the chat.
        ActivityAddNewAddress screen = open(ActivityAddNewAddress.class, add);
        ((EditText) screen.findViewById(R.id.input_name)).setText("Asha Rao");
        ((EditText) screen.findViewById(R.id.input_pin_code)).setText("411001");
        // Typing the pin code starts a lookup that fills the city field, and the wait covers that
        // lookup.
        waitFor("the pin lookup", () -> ((TextView) screen.findViewById(R.id.input_city)).getText().length() > 0);
        ((EditText) screen.findViewById(R.id.input_reenter_address_line1)).setText("7 FC Road");
        ((EditText) screen.findViewById(R.id.input_mobile_number)).setText("9876543210");
        click(screen.findViewById(R.id.top_done_button));
        // The screen finishes after saving, and its result code and intent are then played back to
        // the chat.
        waitFor("the saved address", screen::isFinishing);
        shadowOf(chat).receiveResult(add, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        // The chat shows the sheet again by itself. Three rows means both saved addresses plus the
        // add row, and send is tapped with no further selection.
        waitFor("the sheet with both addresses", () -> shownSheet(chat) != null
                && ((RecyclerView) shownSheet(chat).findViewById(R.id.recycler_view_adresses)).getAdapter().getItemCount() == 3);
        click(shownSheet(chat).findViewById(R.id.iv_send_button));
        waitForType(10);
        // The street typed on the add screen shows that the new address, not the first, was the
        // one selected.
        assertEquals("7 FC Road", lastBodyOfType(10).get("street").getAsString());
    }

    @Test
    public void aPlacePickedOnTheMapIsSentAsALocation() throws Exception {
        otherComesOnline();
        ActivityChat4 chat = openChat(other);
        // The location row starts the map picker rather than sending anything.
        click(openShareSheet(chat).findViewById(R.id.container_location_text));
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.getAction());
        // the map screen answers with the place the user tapped
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_LATITUDE, 12.9763).putExtra(PlacePicker.EXTRA_LONGITUDE, 77.5929));
        // The coordinates are compared as text, so 12.9763 must come back as exactly "12.9763".
        waitForType(2);
        assertEquals("12.9763", lastBodyOfType(2).get("location_latitude").getAsString());
        assertEquals("77.5929", lastBodyOfType(2).get("location_longitude").getAsString());
    }

    @Test
    public void selectedTextIsCopiedForwardedAndTheChatCleared() throws Exception {
        otherComesOnline();
        ActivityChat4 chat = openChat(other);
        EditText field = chat.findViewById(R.id.edt_txt_msg);
        field.setText("Sharing the size chart");
        // Sends a plain text first so the thread has one row to select.
        click(chat.findViewById(R.id.iv_send_button));
        RecyclerView thread = chat.findViewById(R.id.chat_recyclerView);

        // long press selects, copy puts the text on the clipboard
        firstRow(thread).performLongClick();
        idle(); // the selection bar is laid out on the next frame
        click(chat.findViewById(R.id.iv_copy_text_messages));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the message text preceded by a newline.
        assertEquals("\nSharing the size chart", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // forward: pick the user on the chat list, a new thread opens and sends it there
        firstRow(thread).performLongClick();
        idle(); // the selection bar is laid out on the next frame
        click(chat.findViewById(R.id.iv_fwd_messages));
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityChatUserList.class.getName(), pick.getComponent().getClassName());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("KEY_FWD_MESSAGE_LIST_TARGET_USER", id(other)));
        // After the user list's answer, the chat starts another chat screen for the named user.
        // That screen sends the forwarded copy once it is opened.
        Intent forward = shadowOf(app).getNextStartedActivity();
        assertEquals(id(other), forward.getStringExtra("KEY_INTENT_TARGET_USER_ID"));
        open(ActivityChat4.class, forward);
        // Two messages with a body on the other phone: the original and the forwarded copy.
        waitFor("the forwarded copy", () -> otherReceived.stream().filter(m -> m.getBody() != null).count() == 2);

        // clear: the menu, then CLEAR in the dialog
        click(chat.findViewById(R.id.iv_menu_over_flow)); // the menu opens from its icon
        // The clear item is looked up on the chat screen once the overflow menu has opened.
        click(chat.findViewById(R.id.menu_clear_chat));
        // Confirms through the latest dialog's proceed button, after which both the list and the
        // stored rows for this user are empty.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_proceed));
        assertEquals(0, thread.getAdapter().getItemCount());
        assertEquals(0, DBConnectionHelper.getTotalMessageCount(id(other)));
    }
}

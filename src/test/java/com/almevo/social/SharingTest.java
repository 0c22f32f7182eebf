/*
 * Robolectric tests for the sharing screens. Each screen is started from a hand-built intent and
 * checked against the in-memory backend's store, the clipboard, toasts and the intents the app
 * fires. Post shares go through ActivityShareOnOtherSocials with the extras that sharePost builds,
 * while product sharing, referrals, invites and Facebook auto-share each start their own activity.
 * Where a network reply is involved, the tests poll with waitFor until the backend record or the
 * view text appears. Launched intents are read off Robolectric's record of started activities.
 */
package com.almevo.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.help.HelpTestBase;
import com.almevo.ui.activites.ActivityAutoShareFb;
import com.almevo.ui.activites.ActivityInviteFriends;
import com.almevo.ui.activites.ActivityReferAlmevo;
import com.almevo.ui.activites.ActivityShareOnOtherSocials;
import com.almevo.ui.activites.ActivityShareProductOnSocial;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.utility.AppConstants;
import com.facebook.AccessToken;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sharing a post to other apps (the share is recorded), a product's share, auto-share, inviting and referring. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest extends HelpTestBase {

    /**
     * Returns the first clip item as text, or null when nothing has been copied yet.
     */
    private String clipboard() {
        ClipboardManager manager = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return manager.getPrimaryClip() == null ? null : manager.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The extras a post's page sends when the user shares it (ActivityStory). */
    private Intent sharePost() {
        // The post id 55 appears in both the URL and eventID. The tests expect it back as the
        // share record's resourceId and in the copied link.
        Bundle b = new Bundle();
        b.putString("URL", AppConstants.POST_LINK_BASE + "55");
        b.putString("NAME", "New summer kurtas");
        b.putBoolean("self", true);
        b.putInt("pagemode", 8);
        b.putString("page", "Add Post");
        b.putString("type", "Post");
        b.putString("eventID", "55");
        b.putString("TITLE", "Share Post");
        b.putString("copyText", "Look at this");
        b.putString("emailSubject", "Look at this");
        // putExtras copies the bundle's entries onto the intent, so the activity reads them as
        // plain extras, for example TITLE for its heading.
        return new Intent(app, ActivityShareOnOtherSocials.class).putExtras(b);
    }

    @Test
    public void copyingAPostLinkRecordsTheShare() throws Exception {
        ActivityShareOnOtherSocials share = start(ActivityShareOnOtherSocials.class, sharePost());
        assertEquals("Share Post", ((TextView) share.findViewById(R.id.tv_title)).getText().toString());
        click(share.findViewById(R.id.lyt_copy_clipboard));

        // Only the start of the link is pinned, up to the question mark that opens its query
        // string. Passing the clipboard text as the message shows the actual link if the check
        // fails.
        assertTrue(clipboard(), clipboard().startsWith(AppConstants.POST_LINK_BASE + "55?"));
        // The share is recorded by a network call, so the test polls until the shares collection
        // has an entry and then reads the first one.
        waitFor(() -> !backend.store.all("shares").isEmpty());
        JsonObject event = backend.store.all("shares").get(0);
        assertEquals("55", event.get("resourceId").getAsString());
        assertEquals("POST", event.get("resourceType").getAsString());
        assertEquals("Copy Clipboard", event.get("shareMedium").getAsString());
        assertEquals(USER, event.get("userId").getAsString());
    }

    @Test
    public void otherAppsGetThePostTextThroughTheSystemShare() throws Exception {
        // Registers a fake mail app that handles plain-text ACTION_SEND, which gives the system
        // share exactly one known target.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);

        ActivityShareOnOtherSocials share = start(ActivityShareOnOtherSocials.class, sharePost());
        click(share.findViewById(R.id.lyt_other));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The started intent is a chooser, and the real share intent travels inside it as
        // EXTRA_INTENT, aimed at the registered package.
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.mail", target.getPackage());
        String text = target.getStringExtra(Intent.EXTRA_TEXT);
        // The message is copyText, a spaced dash, the post's NAME and then the link, all taken
        // from the extras of sharePost.
        assertTrue(text, text.startsWith("Look at this - New summer kurtas " + AppConstants.POST_LINK_BASE + "55?"));
    }

    @Test
    public void sharedProductOpensTheOtherAppsWithItsNameAndLink() throws Exception {
        // Sets a current Facebook session before the product screen starts; the remaining
        // constructor arguments are null.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", app.getString(R.string.facebook_app_id), "fb-42",
                null, null, null, null, null));
        // The product detail arrives as a JSON string. Its name and applicablePrice become the
        // shared NAME "Shirt Rs. 499", and its id p9 goes into the shared URL.
        String detail = "{\"product\":{\"id\":\"p9\",\"name\":\"Shirt\",\"applicablePrice\":\"499\"}}";
        ActivityShareProductOnSocial product = start(ActivityShareProductOnSocial.class,
                new Intent(app, ActivityShareProductOnSocial.class).putExtra("INTENT_KEY_SINGLE_PRODUCT_DETAIL", detail));
        click(product.findViewById(R.id.iv_share));

        Intent others = nextStarted(ActivityShareOnOtherSocials.class);
        assertEquals("Shirt Rs. 499", others.getStringExtra("NAME"));
        // The link holds the product path and a referrerid equal to the signed-in user's id, so it
        // identifies who shared it.
        assertTrue(others.getStringExtra("URL").contains("/products/p9?referrerid=" + USER));
    }

    @Test
    public void referralDetailsComeFromTheServerAndAreCopied() throws Exception {
        // A help article is created first so the terms link has a server id to open. The returned
        // JSON supplies that id for the last check.
        JsonObject terms = helpArticle("General Help", "Referrals", "Referral terms", "referral-terms", "Rewards once per friend");
        ActivityReferAlmevo refer = start(ActivityReferAlmevo.class, new Intent(app, ActivityReferAlmevo.class));
        assertEquals("", refer.getSupportActionBar().getTitle().toString());
        TextView promo = refer.findViewById(R.id.promo_code);
        // The promo code is filled in only after a server reply, so the test waits for non-empty
        // text rather than reading it at once.
        waitFor(() -> promo.getText().length() > 0);
        assertEquals("127.0.0.1:8089/invite/" + USER, promo.getText().toString());

        click(refer.findViewById(R.id.copy_clipboard));
        // The copied text is not the shown code as it stands: it adds a greeting with the user's
        // name and an https scheme in front of the same invite path.
        assertEquals("Asha invites you to Almevo: https://127.0.0.1:8089/invite/" + USER, clipboard());

        click(refer.findViewById(R.id.terms_conditions));
        // getLongExtra falls back to 0, so a missing ARTICLEID fails against the article's real id
        // instead of matching by chance.
        assertEquals(terms.get("id").getAsLong(), nextStarted(ActivityZendeskArticleDetail.class).getLongExtra("ARTICLEID", 0));
    }

    @Test
    public void inviteBySmsCarriesTheUsersReferrerId() {
        ActivityInviteFriends invite = start(ActivityInviteFriends.class, new Intent(app, ActivityInviteFriends.class));
        click(invite.findViewById(R.id.sms));
        Intent sms = shadowOf(app).getNextStartedActivity();
        // Only containment is checked, so the wording around the referrerid may change without
        // breaking the test.
        assertTrue(sms.getStringExtra("sms_body").contains("referrerid=" + USER));
    }

    @Test
    public void autoShareNeedsFacebookThenPostsToTheConnectedPage() throws Exception {
        Intent intent = new Intent(app, ActivityAutoShareFb.class).putExtra("SHARESTRING", "Shirt #Marketly")
                .putExtra("SHAREURL", "http://127.0.0.1:8089/products/p9").putExtra("page", "Add Product").putExtra("type", "product");
        // The same intent is started twice. First there is no Facebook session, so proceeding only
        // shows a toast and the connect button launches Facebook's activity.
        ActivityAutoShareFb signedOut = start(ActivityAutoShareFb.class, intent);
        click(signedOut.findViewById(R.id.button_proceed));
        assertEquals("Please connect Facebook to share", ShadowToast.getTextOfLatestToast());
        click(signedOut.findViewById(R.id.facebook_connect));
        assertEquals("com.facebook.FacebookActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AccessToken.setCurrentAccessToken(new AccessToken("fb-token", app.getString(R.string.facebook_app_id), "fb-42",
                null, null, null, null, null));
        // The second start finds a token plus the page flag and page name in preferences, which
        // the screen shows in its "Posting to" label.
        prefs.saveValue("ISFBPAGECONNECTED", true);
        prefs.saveValue("FBPAGENAME", "Asha Crafts");
        ActivityAutoShareFb page = start(ActivityAutoShareFb.class, intent);
        assertEquals("Posting to Asha Crafts", ((TextView) page.findViewById(R.id.fb_connected_value)).getText().toString());
        // Copying puts the SHARESTRING extra on the clipboard, and the input field shows that same
        // text unchanged.
        click(page.findViewById(R.id.copy_button));
        assertEquals("Shirt #Marketly", clipboard());
        assertEquals("Shirt #Marketly", ((TextView) page.findViewById(R.id.share_input)).getText().toString());
    }
}

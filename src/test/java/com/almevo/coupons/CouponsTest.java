/*
 * Covers a seller's coupon work from the manage screen: creating a percentage coupon, the form's
 * refusals, and then listing, opening, sharing and ending a coupon. openCreateFromManage signs the
 * seller in, waits for the manage screen to load, taps add and starts the create screen from the
 * recorded intent. Outcomes are read from the backend store, the form's error fields, toasts and
 * the intents the app starts.
 */
package com.almevo.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivityCouponDetail;
import com.almevo.chat_module_revamped.ui.activities.ActivityCreateCoupon;
import com.almevo.checkout.CheckoutTestBase;
import com.almevo.ui.activites.ActivityManageCoupons;
import com.almevo.ui.fragments.profile.ShareBotamDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A seller creates a coupon, lists, opens and shares it, and ends it. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends CheckoutTestBase {

    /**
     * The add button is tapped only once it is shown, after the seller's coupons have loaded.
     */
    private ActivityCreateCoupon openCreateFromManage() throws Exception {
        signIn(SELLER);
        ActivityManageCoupons manage = start(ActivityManageCoupons.class, new Intent(app, ActivityManageCoupons.class));
        waitFor(() -> manage.findViewById(R.id.bli_add_coupon).isShown()); // once the seller's coupons have loaded
        tap(manage, R.id.bli_add_coupon);
        return start(ActivityCreateCoupon.class, nextStarted(ActivityCreateCoupon.class));
    }

    /**
     * Sets the three text fields only; the product choice is left to the caller.
     */
    private static void fill(ActivityCreateCoupon screen, String name, String discount, String limit) {
        ((EditText) screen.findViewById(R.id.edt_coupon_name)).setText(name);
        ((EditText) screen.findViewById(R.id.edt_discount_value)).setText(discount);
        ((EditText) screen.findViewById(R.id.edt_usage_limit)).setText(limit);
    }

    @Test
    public void sellerCreatesAPercentageCouponForAllProducts() throws Exception {
        ActivityCreateCoupon screen = openCreateFromManage();
        fill(screen, "DIWALI20", "20", "50");
        tap(screen, R.id.rb_all_product);
        // The discount type is not set here, yet the stored action is PERCENTAGE. Its value is
        // kept as the string "20" while the use limit is read as an int.
        tap(screen, R.id.tv_add);
        waitFor(() -> backend.store.all("coupons").size() == 1);

        JsonObject coupon = backend.store.all("coupons").get(0);
        assertEquals("DIWALI20", coupon.get("code").getAsString());
        assertEquals("PERCENTAGE", coupon.get("action").getAsString());
        assertEquals("20", coupon.get("actionValue").getAsString());
        assertEquals(50, coupon.get("maxAllowdPerCoupon").getAsInt());
        // The request names its rules couponRuleVaues, but the stored coupon carries them as
        // couponRules.
        assertEquals("ALL_PRODUCT", coupon.getAsJsonArray("couponRules").get(0).getAsJsonObject().get("ruleType").getAsString());
        // After saving, the app opens the new coupon's detail screen by id.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = nextStarted(ActivityCouponDetail.class);
        assertEquals(coupon.get("id").getAsString(), detail.getStringExtra("INTENT_KEY_COUPON_ID"));
    }

    @Test
    public void theFormRefusesAShortNameAZeroDiscountAndNoProductChoice() throws Exception {
        ActivityCreateCoupon screen = openCreateFromManage();
        // A two-letter name and a zero discount each set an error on their own input layout.
        fill(screen, "AB", "0", "50");
        tap(screen, R.id.tv_add);
        assertTrue(((TextInputLayout) screen.findViewById(R.id.edt_coupon_name_container)).getError() != null);
        assertTrue(((TextInputLayout) screen.findViewById(R.id.edt_discount_value_container)).getError() != null);

        // A valid form still needs a product choice.
        fill(screen, "FLAT100", "20", "50");
        // With a valid form, the missing product choice is reported by a toast. Neither attempt
        // stores a coupon.
        tap(screen, R.id.tv_add);
        assertEquals("Please select Product for this coupon", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.store.all("coupons").size());
    }

    @Test
    public void sellerListsOpensSharesAndEndsACoupon() throws Exception {
        String productId = sellerProductAndBuyerAddress();
        // A 15% coupon limited to the single product made above, so the share text can name that
        // product.
        String id = call("POST", "coupons", SELLER, "{\"code\":\"WINTER15\",\"sellerId\":\"" + SELLER + "\",\"action\":\"PERCENTAGE\","
                + "\"actionValue\":15,\"maxAllowdPerCoupon\":20,\"isActive\":true,\"isPublic\":true,"
                + "\"couponRuleVaues\":[{\"ruleType\":\"SINGLE_PRODUCT\",\"value\":\"" + productId + "\"}]}").getAsJsonObject("coupon").get("id").getAsString();
        signIn(SELLER);
        ActivityManageCoupons manage = start(ActivityManageCoupons.class, new Intent(app, ActivityManageCoupons.class));
        // The list is looked up again on each pass, since it may be absent or empty before the
        // screen has loaded.
        waitFor(() -> {
            RecyclerView list = manage.findViewById(R.id.recy_coupons);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView list = manage.findViewById(R.id.recy_coupons);
        clickRow(list, 0, 0);
        Intent open = nextStarted(ActivityCouponDetail.class);
        assertEquals(id, open.getStringExtra("INTENT_KEY_COUPON_ID"));

        ActivityCouponDetail detail = start(ActivityCouponDetail.class, open);
        TextView name = detail.findViewById(R.id.tv_coupon_name);
        waitFor(() -> name.getText().toString().equals("WINTER15"));
        // Robolectric's package manager starts empty, so the messaging package is installed and a
        // text/plain ACTION_SEND handler is registered. Without them, both share targets would
        // have nothing to open.
        PackageInfo whatsapp = new PackageInfo(); // the seller's phone has WhatsApp and a mail app
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), mail);
        tap(detail, R.id.tv_share); // the share sheet, then WhatsApp, then Other apps
        // Picks the share sheet out of all shown dialogs; get() throws if none is a
        // ShareBotamDialog.
        ShareBotamDialog sheet = (ShareBotamDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShareBotamDialog).findFirst().get();
        tap(sheet, R.id.lyt_whatsapp);
        // getNextStartedActivity takes the intent off the queue, so the next call sees the
        // other-apps share.
        String text = shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The link is the product URL with utm tags: source and campaign are the seller id, medium
        // names the target and content is Coupon.
        assertEquals("Buy Blue kurta from Asha Crafts (Rs 500) on Almevo. Use coupon WINTER15 for 15% off. http://marketly.example/products/"
                + productId + "?utm_source=" + SELLER + "&utm_medium=WhatsApp&utm_campaign=" + SELLER + "&utm_content=Coupon", text);
        tap(sheet, R.id.lyt_other);
        // Other apps are reached through an intent wrapping the share in EXTRA_INTENT. Its text
        // differs only in the utm medium, Others instead of the messaging target.
        Intent other = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text.replace("WhatsApp", "Others"), other.getStringExtra(Intent.EXTRA_TEXT));
        tap(detail, R.id.tv_end_this_offer);
        // Ending asks for confirmation first. Once confirmed, the stored coupon turns inactive and
        // gets an end date.
        tap(ShadowDialog.getLatestDialog(), R.id.button_proceed);
        waitFor(() -> !backend.store.get("coupons", id).get("isActive").getAsBoolean());
        assertFalse(backend.store.get("coupons", id).get("toDate").isJsonNull());
    }
}

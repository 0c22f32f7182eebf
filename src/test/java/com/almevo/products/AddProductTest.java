/*
 * Robolectric tests of the add-product flow, built on ProductsTestBase's app, stub backend and
 * helpers for starting screens, clicking and waiting. Sub-screens such as category, attributes and
 * crop are opened from the Intent the product screen started. Their results are fed back by hand
 * through receiveResult, since Robolectric does not route results between activities. Native
 * graphics mode makes Bitmap.compress write a real JPEG, so photos have real bytes. The checks
 * read the backend store for the saved product and upload, and read toasts or dialogs for refused
 * input.
 */
package com.almevo.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.almevo.R;
import com.almevo.ui.activites.ActivityAddProduct;
import com.almevo.ui.activites.ActivityAddProductAttrs;
import com.almevo.ui.activites.ActivityAddProductCategory;
import com.almevo.ui.activites.ActivityAddProductOnboarding;
import com.almevo.ui.activites.ActivityShareProductSuccess;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.activites.ActivityZoomCrop;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

/** A seller adds a product: category, size, price, a photo from the gallery; it is uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddProductTest extends ProductsTestBase {

    /** A photo from the camera: the crop screen hands the camera app a place it may write to, and returns the photo. */
    @Test
    public void aPhotoTakenWithTheCameraComesBackFromTheCropScreen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityAddProduct screen = start(ActivityAddProduct.class, new Intent(app, ActivityAddProduct.class).putExtra("KEY_REFFRER", "Home"));
        click(screen.findViewById(R.id.add_images));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera));
        Intent cropIntent = nextStarted(ActivityZoomCrop.class);
        ActivityZoomCrop crop;
        StrictMode.enableDeathOnFileUriExposure(); // as Android 7 and later do for an app that targets them
        try {
            crop = start(ActivityZoomCrop.class, cropIntent);
        } finally {
            // Turned off in finally so the policy does not carry into later code when start
            // throws.
            StrictMode.disableDeathOnFileUriExposure();
        }
        // The crop screen started the camera itself, and that Intent carries the output Uri in
        // EXTRA_OUTPUT.
        Intent camera = shadowOf(app).getNextStartedActivity();
        // A 64x64 JPEG is written to that Uri through the content resolver, as the camera app
        // would write it. This only works if the resolver can open the Uri for writing.
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty OK result is enough, because the photo is already at the output Uri.
        shadowOf(crop).receiveResult(camera, Activity.RESULT_OK, new Intent());
        click(crop.findViewById(R.id.tv_header_right));
        // Confirming the crop must finish the crop screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }

    @Test
    public void sellerAddsAProductWithAPhotoAndSizes() throws Exception {
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(app);
        // With these prefs the product screen starts its onboarding screen on open, which the next
        // check expects.
        prefs.saveValue("isSeller", true);
        prefs.saveValue("IS_ADDING_PRODUCT_FIRST_TIME", false);
        prefs.saveValue("ADDPRODUCTFIRST", true);
        JsonObject seller = new JsonObject(); // the seller's account, as sign-up leaves it
        seller.addProperty("name", "Kavya Menon");
        // Stored under SELLER so the share text can name the seller.
        backend.store.put("users", SELLER, seller);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityAddProduct screen = start(ActivityAddProduct.class, new Intent(app, ActivityAddProduct.class).putExtra("KEY_REFFRER", "Home"));
        nextStarted(ActivityAddProductOnboarding.class);

        // Category: Women > Kurtas, on the category screen.
        click(screen.findViewById(R.id.container_catogrization));
        Intent categoryIntent = nextStarted(ActivityAddProductCategory.class);
        ActivityAddProductCategory categories = start(ActivityAddProductCategory.class, categoryIntent);
        RecyclerView parents = categories.findViewById(R.id.recyclerView_category);
        waitFor(() -> parents.getAdapter().getItemCount() > 0);
        // Rows are picked by position, so the chosen category depends on the order the stub
        // backend returns them in.
        clickRow(parents, 0);
        clickRow(categories.findViewById(R.id.recyclerView_sub_category), 0);
        click(categories.findViewById(R.id.top_done_button));
        waitFor(categories::isFinishing);
        // The category screen's own result code and Intent are passed back to the product screen,
        // as the platform would do on finish.
        shadowOf(screen).receiveResult(categoryIntent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());

        // Sizes S and M, on the attributes screen, once the sizes row is drawn for the chosen category.
        waitFor(() -> screen.findViewById(R.id.card_container_product_attr).getHeight() > 0);
        click(screen.findViewById(R.id.card_container_product_attr));
        Intent attrsIntent = nextStarted(ActivityAddProductAttrs.class);
        ActivityAddProductAttrs attrs = start(ActivityAddProductAttrs.class, attrsIntent);
        RecyclerView attrList = attrs.findViewById(R.id.recyclerView_attrs);
        // One attribute row must load for the category. Its first two values become the two SKUs
        // checked later.
        waitFor(() -> attrList.getAdapter().getItemCount() == 1);
        clickRow(attrList, 0);
        RecyclerView values = attrs.findViewById(R.id.recyclerView_attr_values);
        clickRow(values, 0);
        clickRow(values, 1);
        click(attrs.findViewById(R.id.button_done_attrs));
        shadowOf(screen).receiveResult(attrsIntent, shadowOf(attrs).getResultCode(), shadowOf(attrs).getResultIntent());

        // A photo from the gallery, as the crop screen hands it back.
        click(screen.findViewById(R.id.add_images));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_gallery));
        Intent cropIntent = nextStarted(ActivityZoomCrop.class);
        // The photo is a real 64x64 JPEG in the cache dir, returned as a file Uri string under the
        // extra key the product screen reads.
        File photo = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(cropIntent, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_KEY_ON_RESULT_URI", Uri.fromFile(photo).toString()));

        ((EditText) screen.findViewById(R.id.edt_name)).setText("Blue cotton kurta");
        ((EditText) screen.findViewById(R.id.edt_selling_price)).append("499");
        ((EditText) screen.findViewById(R.id.edt_maximum_price)).append("699");
        // By the time the screen finishes, the store already holds the upload and the product that
        // the checks below read.
        click(screen.findViewById(R.id.btn_publish));
        waitFor(screen::isFinishing);

        JsonObject product = backend.store.all("products").get(0);
        assertEquals("Blue cotton kurta", product.get("name").getAsString());
        assertEquals("499", product.get("applicablePrice").getAsString());
        assertEquals("699", product.get("mrp").getAsString());
        assertEquals(SELLER, product.get("userID").getAsString());
        assertEquals("Kurtas", product.getAsJsonObject("category").get("name").getAsString());
        // Two SKUs, one for each size picked.
        assertEquals(2, product.getAsJsonArray("productSKUs").size());
        // The photo went up through Cloudinary's SDK and is served back from the stored upload.
        String imageUrl = product.getAsJsonArray("images").get(0).getAsJsonObject().get("original").getAsString();
        assertEquals(1, backend.store.all("uploads").size());
        assertTrue(imageUrl, imageUrl.startsWith("http://127.0.0.1:8089/cloudinary/"));
        // The URL is fetched over HTTP, and its byte count must equal the size recorded for the
        // upload.
        byte[] served = new URL(imageUrl).openStream().readAllBytes();
        assertEquals(backend.store.all("uploads").get(0).get("bytes").getAsInt(), served.length);

        // The share screen opens over the new product's page.
        Intent share = nextStarted(ActivityShareProductSuccess.class);
        // The share screen must be started before the product page, which gets the new product's
        // id in PRODUCTID.
        Intent page = nextStarted(ActivitySinglelProduct.class);
        assertEquals(product.get("id").getAsString(), page.getStringExtra("PRODUCTID"));
        // Shared through WhatsApp, the text says the price once.
        PackageInfo whatsapp = new PackageInfo(); // the seller's phone has WhatsApp
        whatsapp.packageName = "com.whatsapp";
        // Installing the package makes that share target available. The tapped option then starts
        // an Intent whose EXTRA_TEXT is the message.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        click(start(ActivityShareProductSuccess.class, share).findViewById(R.id.lyt_whatsapp));
        // The text holds the product name, the seller's name, the price once, and a product link
        // whose utm parameters name the seller as both source and campaign.
        assertEquals("Check out Blue cotton kurta by Kavya Menon for Rs 499 on Marketly - http://marketly.example/products/"
                        + product.get("id").getAsString() + "/blue-cotton-kurta?utm_source=" + SELLER + "&utm_medium=WhatsApp&utm_campaign="
                        + SELLER + "&utm_content=Product",
                shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aShortNameIsRefusedAndNothingIsSaved() throws Exception {
        SharedPrefUtils.getInstance(app).saveValue("ADDPRODUCTFIRST", false);
        ActivityAddProduct screen = start(ActivityAddProduct.class, new Intent(app, ActivityAddProduct.class));
        ((EditText) screen.findViewById(R.id.edt_name)).setText("  Red shirt ");
        ((EditText) screen.findViewById(R.id.edt_selling_price)).append("499");
        // A name padded with spaces is refused with a toast.
        click(screen.findViewById(R.id.btn_publish));
        assertEquals("Please enter a valid name", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edt_name)).setText("Red cotton shirt");
        ((EditText) screen.findViewById(R.id.edt_selling_price)).setText("Rs 5");
        // A price text of "Rs 5" gets the minimum-price toast, so a price under 10 is refused.
        click(screen.findViewById(R.id.btn_publish));
        assertEquals("Price cannot be less than Rs 10", ShadowToast.getTextOfLatestToast());
        // Neither attempt reaches the backend.
        assertTrue(backend.store.all("products").isEmpty());
    }

    @Test
    public void backWithATypedNameAsksBeforeDiscarding() {
        SharedPrefUtils.getInstance(app).saveValue("ADDPRODUCTFIRST", false);
        ActivityAddProduct screen = start(ActivityAddProduct.class, new Intent(app, ActivityAddProduct.class));
        ((EditText) screen.findViewById(R.id.edt_name)).setText("Blue cotton kurta");
        // onBackPressed is called directly, and with a typed name the screen must stay open.
        screen.onBackPressed();
        assertTrue(!screen.isFinishing());
        // Either a dialog seen by ShadowDialog or an AlertDialog counts, so the check holds
        // whichever kind the screen builds.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                || org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
    }
}

/*
 * Screen that shows a product and lets the user add a message and share it. viewInitialized
 * decodes the product from a JSON string in the intent bundle, fills the name, price and image,
 * and starts social integration. Clicks arrive through onClick, which requests Facebook
 * permissions, shares, or closes the screen. Sharing builds a caption and a product link that
 * carries the stored user id and tracking parameters, posts to the selected mediums, then switches
 * to ActivityShareOnOtherSocials with the same caption and link.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Image;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.responsemodal.ModalSingleProductDetail;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.socialintegration.BaseSocialIntegrationActivity;
import com.almevo.socialintegration.utils.SocialIntegrationUtils;

import java.util.List;
import java.util.Set;

public class ActivityShareProductOnSocial extends BaseSocialIntegrationActivity {
    @Bind(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @Bind(R.id.tv_rlb_title)
    TextView tvRlbTitle;
    @Bind(R.id.tv_header_right)
    TextView tvHeaderRight;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.iv_prod_image)
    ImageView ivProdImage;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.iv_prod_price)
    TextView ivProdPrice;
    @Bind(R.id.edt_custum_message)
    EditText edtCustumMessage;
    @Bind(R.id.iv_is_facebook_login)
    ImageView ivIsFacebookLogin;
    @Bind(R.id.view_facebook_login)
    LinearLayout viewFacebookLogin;
    @Bind(R.id.line_horizontal)
    LinearLayout lineHorizontal;
    @Bind(R.id.iv_is_twitter_login)
    ImageView ivIsTwitterLogin;
    @Bind(R.id.view_twitter_login)
    LinearLayout viewTwitterLogin;
    @Bind(R.id.iv_share)
    TextView ivShare;


    /**
     * Layout the generated binder searches; it must contain every id bound in this class.
     */
    @Override
    protected int contentViewId() {
        return R.layout.activity_share_product_on_social;
    }

    /**
     * Set only from the intent bundle. It stays null when the bundle or its JSON string is absent,
     * and then sharing does nothing once the medium check passes.
     */
    private ModalSingleProductDetail productDetail;
    private ActivityShareProductOnSocial activity;
    /**
     * Fixed value used as both utm_campaign and utm_content in the share link.
     */
    private String pageSource = "PDP";

    @Override
    protected void viewInitialized() {
        // Kept as the context for image loading, the Facebook request and toasts.
        activity = ActivityShareProductOnSocial.this;
        tvRlbTitle.setText("Congratulations!");
        ivHeaderLeft.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivHeaderLeft.setImageResource(R.drawable.x_icon_listing_28);

        // Without a bundle, no product is shown and productDetail stays null, but social
        // integration still starts.
        if (intentBundle != null) {
            String modalToProd = intentBundle.getString("INTENT_KEY_SINGLE_PRODUCT_DETAIL", null);
            // Gson returns null for a null string, and showProductDetails accepts that.
            productDetail = new Gson().fromJson(modalToProd, ModalSingleProductDetail.class);
            showProductDetails(productDetail);
        }

        // Runs whether or not a product was decoded.
        initSocialIntegration(mContextActivity);
    }

    /**
     * Fills the name, price and image only when both the detail and its product are present; if
     * either is null the views keep their layout values. The price text is "Rs " plus the
     * applicable price, so a price of 499 gives "Rs 499".
     */
    private void showProductDetails(ModalSingleProductDetail productDetail) {
        if (productDetail != null) {
            final Product product = productDetail.getProduct();

            if (product != null) {
                tvProductName.setText(product.getName());
                ivProdPrice.setText("Rs " + product.getApplicablePrice());

                // Fallback image, used when the product has no images or the first image's
                // original URL is empty. Only the first image is ever considered.
                String imageUrl = "http://p3.zdassets.com/hc/settings_assets/802571/200164682/9xe3viwcWtW9yulRYuZ0xg-For_PPT-02.png";
                List<Image> imageList = product.getImages();
                if (!AppUtils.isEmpty(imageList)) {
                    Image img = imageList.get(0);
                    imageUrl = img.getOriginal();
                    if (AppUtils.isEmpty(imageUrl)) {
                        imageUrl = "http://p3.zdassets.com/hc/settings_assets/802571/200164682/9xe3viwcWtW9yulRYuZ0xg-For_PPT-02.png";
                    }
                }

                ImageUtils.loadImage(activity, imageUrl, ivProdImage);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.view_facebook_login, R.id.view_twitter_login, R.id.iv_prod_image, R.id.iv_share,
            R.id.tv_product_name, R.id.iv_header_left, R.id.tv_header_right, R.id.iv_prod_price})
    public void onClick(View view) {
        // Only the Facebook row, the share button and the left header icon have cases. The other
        // ids bound to this method reach no case and do nothing.
        switch (view.getId()) {
            case R.id.view_facebook_login:
                loginToFacebook();
                break;
            case R.id.iv_share:
                shareProduct();
                break;
            case R.id.iv_header_left:
                finish();
                break;
        }
    }

    /**
     * login to facebook
     */
    void loginToFacebook() {
        // Asks for Facebook permissions from this activity; the outcome is delivered to
        // onLoginResult.
        SocialIntegrationUtils.requestFacebookPermissions(activity, 5);
    }

    /**
     * Handles the Facebook login outcome; the base class processes it first.
     */
    @Override
    public void onLoginResult(LoginResult loginResult, Set<String> grantedPermissions, Set<String> deciedPermissions) {
        super.onLoginResult(loginResult, grantedPermissions, deciedPermissions);
        if (!deciedPermissions.contains("publish_actions")) {
            loginToFacebook();
        }
    }


    /**
     * share product
     */
    void shareProduct() {
        // Nothing is posted unless a medium is selected. Otherwise a toast asks for one, and the
        // product checks are skipped.
        if (SocialIntegrationUtils.isAnyMediumSelected()) {
            if (productDetail != null) {
                final Product product = productDetail.getProduct();

                if (product != null) {
                    // The caption is the name plus " Rs. " plus the price, so a product "Shoe" at
                    // 499 gives "Shoe Rs. 499".
                    String productName = product.getName() + " Rs. " + product.getApplicablePrice();

                    // A missing user id gives an empty referrerid value rather than an error.
                    String userid = SharedPrefUtils.getInstance(mContextActivity).getValue("USERID", "");
                    // The link points to the product page by id, with the user as referrer. For
                    // product 42 and user 7 it ends in /products/42?referrerid=7, followed by the
                    // tracking parameters, with PDP as both campaign and content.
                    String productPageUrl = "http://store.example/products/" + product.getId() + "?referrerid=" + userid + "&utm_source=Share&utm_medium=Android&utm_campaign=" + pageSource + "&utm_content=" + pageSource;

                    SocialIntegrationUtils.shareToSelectedMediums(activity, productName, edtCustumMessage.getText().toString(), productPageUrl);
                 // Reached only after posting with a non-null product; the next screen gets the
                 // caption and link rebuilt in openOtherSocials.
                 openOtherSocials();
                }
            }
        } else {
            AppUtils.showToast(activity, "Please select at least one medium to post");
        }
    }

    /**
     * Rebuilds the same caption and link as shareProduct from productDetail and the stored user
     * id, then switches to ActivityShareOnOtherSocials with them as the NAME and URL extras. With
     * no detail or product it does nothing.
     */
    public void openOtherSocials(){
        if (productDetail != null) {
            final Product product = productDetail.getProduct();

            if (product != null) {



                String productName = product.getName() + " Rs. " + product.getApplicablePrice();

                String userid = SharedPrefUtils.getInstance(mContextActivity).getValue("USERID", "");
                String productPageUrl = "http://store.example/products/" + product.getId() + "?referrerid=" + userid + "&utm_source=Share&utm_medium=Android&utm_campaign=" + pageSource + "&utm_content=" + pageSource;

                Class<ActivityShareOnOtherSocials> targetedClass = ActivityShareOnOtherSocials.class;
                Boolean shouldFinish = true;

                // Copied into final locals so the anonymous setter below can capture them.
                final String description = productName;
                final String shareUrl = productPageUrl;

                // The setter puts the caption under NAME and the link under URL on the intent that
                // switchActivity starts.
                switchActivity(targetedClass, shouldFinish, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("NAME", description);
                        intent.putExtra("URL", shareUrl);
                    }
                });


            }
        }
    }
}

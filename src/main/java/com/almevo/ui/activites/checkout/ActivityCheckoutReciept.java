/*
 * Shows an order confirmation. It decodes the order and seller details from the launching intent,
 * fills in the product, shop, order number, price and payment-mode text, then reveals the details
 * block and the continue-shopping button with a staggered animation. The click handler closes the
 * screen, opens the buyer's orders, or sends a follow request for the seller and swaps the follow
 * block for the orders link. The ISFOLLOW extra decides which of those two starts out visible.
 */
package com.almevo.ui.activites.checkout;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivityCheckoutReciept extends BaseActivity {

    /**
     * Decoded from the ORDER extra; stays null when that extra is absent, and then none of the
     * order text is filled.
     */
    Order order;


    @Bind(R.id.view_from)
    View viewFrom;
    @Bind(R.id.ll_container_data)
    LinearLayout llContainerData;
    @Bind(R.id.tv_continue_shopping)
    TextView tvContinueShopping;
    @Bind(R.id.iv_shop_logo)
    RoundedImageView ivShopLogo;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;

    @Bind(R.id.iv_product_logo)
    RoundedImageView ivProductLogo;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.empty_profile_tv)
    TextView empty_profile_tv;
    @Bind(R.id.mode_tv)
    TextView mode_tv;
    @Bind(R.id.myorders_tv)
    TextView myordersTv;
    @Bind(R.id.promoteButton)
    TextView promoteButton;

    @Bind(R.id.follow_lyt)
    LinearLayout followLyt;
    SharedPrefUtils sharedPrefUtils;
    /**
     * Starts from the ISFOLLOW extra and is set to true once a follow request is sent from this
     * screen.
     */
    boolean isFollow = false;

    String sellerId;


    @Override
    protected int contentViewId() {
        return R.layout.activity_checkout_success_reciept;
    }

    @Override
    protected void viewInitialized() {
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        String orderStr = intentBundle.getString("ORDER");
        String image = intentBundle.getString("USERIMAGE");
        isFollow = intentBundle.getBoolean("ISFOLLOW");
        sellerId = intentBundle.getString("SELLERID");
        String name = intentBundle.getString("USERNAME");

        if (orderStr != null) {
            order = JsonUtils.getGson().fromJson(orderStr, new TypeToken<Order>() {
            }.getType());
        }
        // Only one of the follow block and the orders link is shown: if already following, the
        // follow block is hidden and the orders link shown; otherwise the reverse.
        if (order != null) {
            if (isFollow) {
                followLyt.setVisibility(View.GONE);
                myordersTv.setVisibility(View.VISIBLE);
            } else {
                followLyt.setVisibility(View.VISIBLE);
                myordersTv.setVisibility(View.GONE);
            }
            if (order.getOrderProductDetails() != null) {
                ImageUtils.loadImage(mContextActivity, order.getOrderProductDetails().getProductImage(), ivProductLogo);
                String attrValue = "";
                if (order.getOrderProductDetails().getAttributeDetails() != null && order.getOrderProductDetails().getAttributeDetails().size() > 0) {
                    // The loop exits after its first pass, so attrValue holds a comma plus the
                    // first attribute value in key-set order, and any further attributes are left
                    // out. Example: product "Shirt", quantity 2 and attributes {Size=M} give
                    // "Shirt - Qty 2,M"; with no attributes the text is "Shirt - Qty 2".
                    List<String> keyList = new ArrayList<String>(order.getOrderProductDetails().getAttributeDetails().keySet());
                    for (int i = 0; i < keyList.size(); i++) {
                        attrValue = "," + order.getOrderProductDetails().getAttributeDetails().get(keyList.get(i));
                        break;
                    }
                }
                AppUtils.setText(order.getOrderProductDetails().getProductName() + " - Qty " + order.getQuantity() + attrValue,tvProductName);
            }
            // Html.fromHtml treats the "\n" as ordinary whitespace, so the message does not break
            // there; the font tags colour the lead-in black and show "My Orders" in bold.
            myordersTv.setText(Html.fromHtml("<font color=#000000>" + "You can track your orders"
                    + "\n" + "from " + "</font>" + "<font color=#E45b42> <b> My Orders" + "</b></font>"));
            CommonUtils.loadProfileImage(ivShopLogo, empty_profile_tv, name, image, sellerId, mContextActivity, null);
            AppUtils.setText(name,tvShopName);
            tvOrderNo.setText("Order No. #" + order.getId());
            AppUtils.setText(CommonUtils.formatPrice(order.getOrderPrice()), tvTotalPrice);
            // ONLINE orders show the wallet text only when the payment details have a vendor type
            // equal to "FC" ignoring case, and show the card text otherwise. MOJO orders also show
            // the card text, and any other mode shows cash on delivery.
            if (CommonUtils.PaymentMethod.ONLINE.matches(order.getPaymentMode())) {
                if (order.getOrderPaymentDetails() != null && order.getOrderPaymentDetails().getVendorType() != null &&
                        order.getOrderPaymentDetails().getVendorType().equalsIgnoreCase("FC")) {
                    mode_tv.setText("Payment Mode - " + getResources().getString(R.string.freecharge_wallet));
                } else {
                    mode_tv.setText("Payment Mode - " + getResources().getString(R.string.paid_online_using_credit_card));
                }
            } else {
                if (CommonUtils.PaymentMethod.MOJO.matches(order.getPaymentMode())) {
                    mode_tv.setText("Payment Mode - " + getResources().getString(R.string.paid_online_using_credit_card));
                } else {
                    mode_tv.setText("Payment Mode - " + getResources().getString(R.string.cash_on_delivery));
                }
            }
        }


        // INVISIBLE rather than GONE keeps both views' space in the layout, so revealing them
        // later does not shift the screen.
        llContainerData.setVisibility(View.INVISIBLE);
        tvContinueShopping.setVisibility(View.INVISIBLE);
        // After 500 ms the details block slides down into view; only when that animation ends does
        // the continue-shopping button appear with a 500 ms slide-up, so the two arrive one after
        // the other.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llContainerData.setVisibility(View.VISIBLE);
                Animation slideDown = AnimationUtils.loadAnimation(mContextActivity,
                        R.anim.slide_down_in);
                slideDown.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvContinueShopping.setVisibility(View.VISIBLE);
                        Animation slideUp = AnimationUtils.loadAnimation(mContextActivity,
                                R.anim.slide_in_up);
                        slideUp.setDuration(500);
                        tvContinueShopping.setAnimation(slideUp);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // setAnimation attaches the animation without an explicit start; it plays when the
                // view is next drawn, and making the view visible just above brings that draw
                // about.
                llContainerData.setAnimation(slideDown);
            }
        }, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.view_from, R.id.tv_continue_shopping, R.id.myorders_tv, R.id.promoteButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_from:
                break;
            case R.id.tv_continue_shopping:
                // The analytics call is wrapped so that a failure there cannot stop finish() from
                // closing the receipt.
                try {
                    JSONObject jsonObject = new JSONObject();
                    CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.CONTINUE_SHOPPING);
                } catch (Exception e) {

                }
                finish();
                break;
            case R.id.myorders_tv:
                switchActivity(ActivityBuyerOrders.class, true);
                break;
            case R.id.promoteButton:
                // When the connectivity check fails, the tap does nothing further: no flag is
                // saved, no request is sent and the layout is unchanged.
                if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(AnalyticsKeys.SOURCE_SCREEN, "Order Success");
                        jsonObject.put(AnalyticsKeys.SOURCE_ELEMENT, "Button");
                    } catch (Exception e) {

                    }
                    // The flag is saved before the request is sent, whatever the request's
                    // outcome.
                    sharedPrefUtils.saveValue("PDP_REFRESH_NEEDED", true);
                    new AccountController().followUser(isOnScreen,mContextActivity, sellerId, sharedPrefUtils, callback, jsonObject);
                    // The layout is switched at once, without waiting for the request's result;
                    // because isFollow was just set to true, the follow block is hidden and the
                    // orders link shown.
                    isFollow = true;
                    if (isFollow) {
                        followLyt.setVisibility(View.GONE);
                        myordersTv.setVisibility(View.VISIBLE);
                    } else {
                        followLyt.setVisibility(View.VISIBLE);
                        myordersTv.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Receives the follow request's result string and does nothing with it.
     */
    StringCallback callback = new StringCallback() {
        @Override
        public void onResult(String result) {

        }
    };
}

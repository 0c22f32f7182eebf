/*
 * Shows a confirmation of an added product, filling its name, image and formatted price from the
 * launch extras. Back closes the screen. Proceed logs an analytics event and then moves to
 * ActivityShopSetup, tagging the move with the source "Shop Setup". There is no other state: the
 * screen only reads the extras once and reacts to the two buttons.
 */
package com.almevo.ui.activites.shop_setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.custom_views.SquareImageView;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

public class ActivityProductAddedSuccessfully extends BaseActivity {
    // View holders
    @Bind(R.id.container_product)
    LinearLayout containerProduct;

    @Bind(R.id.button_back)
    ImageButton buttonBack;
    @Bind(R.id.iv_product_full_img)
    SquareImageView ivProductFullImg;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_price)
    TextView tvProductPrice;

    @Bind(R.id.button_proceed)
    TextView buttonProceed;



    @Override
    protected int contentViewId() {
        return R.layout.activity_product_added_successfully;
    }

    @Override
    protected void viewInitialized() {
        // With no extras, the views keep their layout defaults. The PRODUCTNAME, PRODUCTIMAGE and
        // PRODUCTPRICE keys are all read from the same bundle, and the price string goes through
        // CommonUtils.formatPrice before display.
        if (intentBundle != null) {

            AppUtils.setText(intentBundle.getString("PRODUCTNAME"), tvProductName);
            String productImage=(intentBundle.getString("PRODUCTIMAGE"));

            ImageUtils.loadImageWithOptions(mContextActivity,productImage,ivProductFullImg);
            String productPrice = CommonUtils.formatPrice(intentBundle.getString("PRODUCTPRICE"));
            AppUtils.setText(productPrice,tvProductPrice);

        }





    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({ R.id.button_back,R.id.button_proceed  })
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.button_back:
                finish();
                break;

            // An error while logging the proceed event is caught and ignored, so the move to shop
            // setup still happens.
            case R.id.button_proceed:
                try {
                    JSONObject properties = new JSONObject();
                    CommonUtils.trackEvent(mContextActivity, properties, AnalyticsEvents.PRODUCT_ADDED_PROCEED);
                }catch (Exception ex){

                }
                // The IntentArgsSetter adds the SOURCE extra to the starting intent before
                // ActivityShopSetup is launched.
                switchActivity(ActivityShopSetup.class, true, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent startingIntent) {
                        startingIntent.putExtra(AnalyticsKeys.SOURCE,"Shop Setup");
                    }
                });
                break;
        }
    }
}

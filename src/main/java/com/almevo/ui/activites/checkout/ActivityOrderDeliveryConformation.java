/*
 * Asks whether an order arrived and acts on the answer. viewInitialized reads the order id, wires
 * both buttons and fetches the order details only to put the product name into the question. The
 * No button goes straight to openOrder. The Yes button sends a CONFIRMED deliveryStatus update and
 * calls openOrder after a 200 reply with a body. Both paths open ActivityOrderDetails with the
 * same order id.
 */
package com.almevo.ui.activites.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.responsemodal.ModalGetOrderDetails;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

/**
 * Opened from the "order delivery confirmation" link with "ORDERID": asks the buyer whether the
 * order arrived. "Yes" confirms the delivery (deliveryStatus CONFIRMED) and opens the order;
 * "No" leaves it as it is and opens the order.
 */
public class ActivityOrderDeliveryConformation extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_delivery_question)
    TextView tvDeliveryQuestion;
    @Bind(R.id.button_delivery_yes)
    Button buttonDeliveryYes;
    @Bind(R.id.button_delivery_no)
    Button buttonDeliveryNo;

    /**
     * Empty when no ORDERID is passed, and that empty id is still used for the details request,
     * the update and the order screen.
     */
    String orderId = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_order_delivery_conformation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        if (intentBundle != null)
            orderId = intentBundle.getString("ORDERID", "");
        // The listeners are set before the connectivity check, so both buttons work even when the
        // question could not be loaded.
        buttonDeliveryYes.setOnClickListener(this);
        buttonDeliveryNo.setOnClickListener(this);
        if (!CommonUtils.checkInternetAndNotify(mContextActivity))
            return;
        ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).getOrderDetails(orderId).enqueue(new ApiCallback<ModalGetOrderDetails>(mContextActivity, true, true, ApiConstants.ORDER_DETAILS, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalGetOrderDetails response) {
                // Every step of the chain is null-checked; if any step is missing, the question
                // keeps the layout's text.
                if (isOnScreen && response != null && response.getOrder() != null && response.getOrder().getOrderProductDetails() != null)
                    tvDeliveryQuestion.setText(getString(R.string.did_you_receive_order, response.getOrder().getOrderProductDetails().getProductName()));
            }

            @Override
            protected void onSuccessStatus200Null() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // No sends nothing to the server, so it skips the isOnProcess guard and the connectivity
        // check.
        if (v.getId() == R.id.button_delivery_no) {
            openOrder();
            return;
        }
        // isOnProcess keeps a second Yes tap from sending a second update while one is pending.
        if (isOnProcess || !CommonUtils.checkInternetAndNotify(mContextActivity))
            return;
        isOnProcess = true;
        HashMap<String, Object> body = new HashMap<>();
        body.put("deliveryStatus", "CONFIRMED");
        ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).updateDeliveryStatus(orderId, body).enqueue(new ApiCallback<Order>(mContextActivity, true, true, ApiConstants.ORDER_DELIVERY_UPDATE, "blocking") {
            @Override
            protected void onSuccessStatus200(Order order) {
                isOnProcess = false;
                if (isOnScreen)
                    openOrder();
            }

            @Override
            protected void onSuccessStatus200Null() {
                isOnProcess = false;
            }
        });
    }

    private void openOrder() {
        // Both buttons end here, so the details screen always shows the order that was just
        // answered.
        switchActivity(ActivityOrderDetails.class, true, new IntentArgsSetter() {
            @Override
            public void setArgsIntent(Intent intent) {
                intent.putExtra("ORDERID", orderId);
            }
        });
    }
}

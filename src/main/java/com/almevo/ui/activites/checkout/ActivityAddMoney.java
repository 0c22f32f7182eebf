/*
 * Shows an amount passed in the intent and, when the button is tapped, posts it to the add-money
 * endpoint for the user stored under USERID. isOnProcess blocks a second request while one is in
 * flight, and each of the three reply handlers here resets it. A 200 reply with a body sets
 * RESULT_OK and closes the screen; a non-200 reply shows the status message and keeps the screen
 * open.
 */
package com.almevo.ui.activites.checkout;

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
import com.almevo.datamodals.responsemodal.GetMoneyModal;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

import java.util.HashMap;

/**
 * Tops up the FreeCharge wallet by the checkout's shortfall ("AMOUNT"): the add-money request is
 * sent for that amount and RESULT_OK goes back once it is accepted.
 */
public class ActivityAddMoney extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_add_money_amount)
    TextView tvAddMoneyAmount;
    @Bind(R.id.button_add_money)
    Button buttonAddMoney;

    /**
     * Stays 0.0 when there are no extras or no AMOUNT, and 0.0 is then both shown and sent.
     */
    double amount;

    @Override
    protected int contentViewId() {
        return R.layout.activity_add_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        if (intentBundle != null)
            amount = intentBundle.getDouble("AMOUNT", 0);
        // formatPrice receives the double's string form; for example, 250.5 is passed as "250.5".
        tvAddMoneyAmount.setText(CommonUtils.formatPrice(String.valueOf(amount)));
        buttonAddMoney.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap while a request is pending returns silently; the connectivity check notifies the
        // user itself when offline.
        if (isOnProcess || !CommonUtils.checkInternetAndNotify(mContextActivity))
            return;
        isOnProcess = true;
        SharedPrefUtils prefs = SharedPrefUtils.getInstance(mContextActivity);
        HashMap<String, Object> request = new HashMap<>();
        // The amount goes into the body as a Double, not as the formatted text shown on screen.
        request.put("amount", amount);
        ApiClient.getService(prefs).getAddMoneyParams(prefs.getValue("USERID", ""), request).enqueue(new ApiCallback<GetMoneyModal>(mContextActivity, true, true, ApiConstants.WALLET_BALANCE, "blocking") {
            @Override
            protected void onSuccessStatus200(GetMoneyModal response) {
                isOnProcess = false;
                // Only a screen that is still showing returns RESULT_OK and closes; otherwise the
                // success just clears the flag.
                if (isOnScreen) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                isOnProcess = false;
            }

            // The payment service's unpaid answer: the wallet is not topped up, the buyer stays here.
            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                isOnProcess = false;
                if (isOnScreen)
                    CommonUtils.showMessage(statusCode, message, mContextActivity);
            }
        });
    }
}

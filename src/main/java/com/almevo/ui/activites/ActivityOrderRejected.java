/*
 * A one-message screen: viewInitialized shows the rejection reason from the intent bundle when
 * present and wires the OK button, whose click finishes the activity.
 */
package com.almevo.ui.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseActivity;

/**
 * Shown when the server refuses an order at checkout: its reason ("REJECTEDMESSAGE") and a button
 * back to the product.
 */
public class ActivityOrderRejected extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_rejected_message)
    TextView tvRejectedMessage;
    @Bind(R.id.button_rejected_ok)
    Button buttonRejectedOk;

    @Override
    protected int contentViewId() {
        return R.layout.activity_order_rejected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        // Without a bundle or that key, the text view keeps its layout text; the key is read
        // twice, once for the check and once for the value.
        if (intentBundle != null && intentBundle.getString("REJECTEDMESSAGE") != null)
            tvRejectedMessage.setText(intentBundle.getString("REJECTEDMESSAGE"));
        buttonRejectedOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

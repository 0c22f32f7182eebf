/*
 * Shows an order's tracking number and its tracking history as plain text rows. viewInitialized
 * reads the order id and an optional tracking number from intentBundle, then requests the order
 * from the tracking endpoint. Both 200 handlers pass the order's status list, or null, to
 * showSteps. showSteps builds the rows and shows the empty notice when there are none.
 */
package com.almevo.ui.activites.checkout;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.OrderTimeline;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Order;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shipment tracking of the order "ORDERID": the tracking number ("AWBNUM") and the tracked
 * steps, newest last.
 */
public class ActivityTrackingDetails extends BaseActivity {

    @Bind(R.id.tv_awb_number)
    TextView tvAwbNumber;
    @Bind(R.id.list_tracking_steps)
    ListView listTrackingSteps;
    @Bind(R.id.tv_no_tracking)
    TextView tvNoTracking;

    /**
     * Empty when no ORDERID extra is given; the tracking request is still made with it.
     */
    String orderId = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_tracking_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        String awb = null;
        if (intentBundle != null) {
            orderId = intentBundle.getString("ORDERID", "");
            awb = intentBundle.getString("AWBNUM");
        }
        // With no AWBNUM the line is left blank instead of filling the template with null; an
        // AWBNUM such as ABC123 is formatted into R.string.tracking_number.
        tvAwbNumber.setText(awb == null ? "" : getString(R.string.tracking_number, awb));
        // When offline, showSteps never runs, so the list stays empty and the notice keeps its
        // layout visibility.
        if (!CommonUtils.checkInternetAndNotify(mContextActivity))
            return;
        ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).trackOrder(orderId).enqueue(new ApiCallback<Order>(mContextActivity, true, true, ApiConstants.ORDER_DETAILS, "blocking") {
            @Override
            protected void onSuccessStatus200(Order order) {
                if (isOnScreen)
                    showSteps(order == null ? null : order.getOrderStatus());
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen)
                    showSteps(null);
            }
        });
    }

    private void showSteps(List<OrderTimeline> steps) {
        List<String> rows = new ArrayList<>();
        if (steps != null) {
            for (OrderTimeline step : steps)
                rows.add(step.getStatus() + "\n" + (step.getMessage() == null ? "" : step.getMessage() + "\n") + (step.getTimestamp() == null ? "" : step.getTimestamp()));
        }
        // A new adapter is set on each call, so a repeated call replaces the rows instead of
        // adding to them.
        listTrackingSteps.setAdapter(new ArrayAdapter<>(mContextActivity, android.R.layout.simple_list_item_1, rows));
        // A null or empty step list leaves no rows, and the no-tracking notice is shown in their
        // place.
        tvNoTracking.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows a read-only list of order fulfilment steps under a title, choosing buyer or seller wording
 * from the ISBUYER extra in intentBundle. viewInitialized hides the back button and builds the
 * step strings, some with fragments wrapped by AppUtils.highlight. It then hands them to
 * AdapterFullFillMent on the RecyclerView through AppUtils.setupLinearLayout. The okay button
 * closes the screen.
 */
package com.almevo.ui.activites.order_full_fillment_info;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.adapters.AdapterFullFillMent;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;

import java.util.ArrayList;

public class ActivityFullFillMentHow extends BaseActivity {



    @Override
    protected int contentViewId() {
        return R.layout.activity_order_fullfillment_info;
    }

    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.recy_steps)
    RecyclerView recySteps;
    @Bind(R.id.okey_got_it)
    ButtonLoadingIndicator okeyGotIt;



    @Override
    protected void viewInitialized() {

        backButton.setVisibility(View.GONE);
        // This default title survives only when intentBundle is null, because both branches below
        // replace it.
        textHeadeTitle.setText("Order fulfillment on Tradevale");
        ArrayList<String> data = new ArrayList<>();
        // Without an intentBundle no step is added, so the adapter still gets set up but receives
        // an empty list.
        if (intentBundle != null) {
            // A missing ISBUYER key reads as false and selects the seller wording. The buyer
            // branch adds eight steps and the seller branch six.
            if (intentBundle.getBoolean("ISBUYER", false)) {
                textHeadeTitle.setText("How are orders fulfilled");
                data.add("Seller is notified about your order. For online orders, money is held with " + AppUtils.highlight("FreeCharge"));
                data.add("Seller has upto " + AppUtils.highlight("2-3 days") + " to confirm your order");
                data.add("Seller will ask you for additional details over chat if required");
                data.add(
                        "Seller ships the order and provides " + AppUtils.highlight("tracking details. ") + "You can see the details on the order page"
                );
                data.add("For select couriers, you can track the order delivery status. Order will be automatically marked as delivered for these couriers.");
                data.add("For other couriers, please mark the order as delivered once you receive it");
                data.add("For online orders, money will be paid to the seller once order is delivered");
                data.add("Help the seller by leaving a good rating & review");
            } else {
                textHeadeTitle.setText("How to fulfil orders on Tradevale");
                data.add("Buyer places an order. You are informed via notification & SMS. For online orders, money is held " + AppUtils.highlight("with FreeCharge"));
                data.add("You have up to " + AppUtils.highlight("2 days") + " to confirm the order using app or MyShop");
                data.add("Ship the order & enter the " + AppUtils.highlight("tracking details")  + " on the app");
                data.add(
                        "For select couriers, order is tracked & automatically marked as " + AppUtils.highlight("delivered.")
                                + " Otherwise, ask the buyer to mark order as delivered"
                );
                data.add(
                        "For online orders, money will be released to your FreeCharge Wallet/bank account 2-3 days after order is delivered"
                );
                data.add("Ask buyer for a good rating & review. Reviews help build trust with new buyers.");
            }
        }

        // Steps reach the adapter in the order of the add calls above, so reordering those calls
        // reorders the list.
        AdapterFullFillMent adapterNotification = new AdapterFullFillMent(mContextActivity, data);
        AppUtils.setupLinearLayout(mContextActivity, recySteps, adapterNotification);


    }

    @OnClick(R.id.okey_got_it)
    public void onClick() {
        // The only action is closing; no result is set for the caller.
        finish();
    }

    //===============================================================================================
    //                          WIDGET LIFE CYCLE
    //===============================================================================================


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewInitialized dereferences all four bound fields, so it needs this binding to be done
        // first.
        ButterKnife.bind(this);
    }
}

/*
 * Runs a multi-step checkout in one activity. It reads the product, coupons, quantity and seller
 * from the launching intent, then swaps one step fragment at a time into a single container and
 * repaints a row of step indicators to match. currentStep is the shared position: each show method
 * sets it, replaces the fragment and then repaints. goToPreviousStep is reached from both the
 * on-screen back button and the system back key, and walks that position down. A stored preference
 * chooses between three visible steps with a separate summary, or two steps with payment and
 * summary combined.
 */
package com.almevo.ui.activites.checkout;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Coupon;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Address;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.responsemodal.GetBalanceModal;
import com.almevo.datamodals.responsemodal.GetCheckoutPayment;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.fragments.checkout.FragmentCheckoutAddress;
import com.almevo.ui.fragments.checkout.FragmentCheckoutPayment;
import com.almevo.ui.fragments.checkout.FragmentCheckoutSummery;
import com.almevo.ui.fragments.checkout.FragmentPaymentAndSummery;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.List;

import org.json.JSONObject;

public class ActivityCheckout extends BaseActivity {

    /**
     * The public fields hold the checkout state for the session; most are filled in
     * viewInitialized from the intent extras, and the rest keep the defaults given here.
     */
    public GetBalanceModal balance;
    public String referenceId = "";
    public Address address;

    public Product product;

    public List<Coupon> coupons;

    public JSONObject jsonObject;
    public GetCheckoutPayment checkoutPayment;
    /**
     * Overwritten from the QUANTITY extra; a missing extra reads as 0, which stops set-up in
     * viewInitialized.
     */
    public int quantity = 1;
    public String sellerId = "";
    public String skuId = "";
    public String skuName = "";
    public boolean isFollow = false;
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.tc_textview)
    TextView tcTextview;
    @Bind(R.id.deatils_textview)
    TextView deatilsTextview;
    @Bind(R.id.remittance_textview)
    TextView remittanceTextview;
    @Bind(R.id.complete_textview)
    TextView completeTextview;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.tc_line)
    View tcLine;
    @Bind(R.id.deatils_line)
    View deatilsLine;
    @Bind(R.id.remittance_line)
    View remittanceLine;
    @Bind(R.id.complete_line)
    View completeLine;
    @Bind(R.id.summery_lyt)
    LinearLayout summeryLyt;
    SharedPrefUtils sharedPrefUtils;
    Typeface mediumTypeface;
    public Typeface semiBoldTypeface;
    public int pendingCount = 0;
    /**
     * Each indicator compares against this value; a step counts as reached when currentStep is at
     * or past its index.
     */
    int currentStep = 0; // 0=address,1=payment,2=summary,3=complete
    /**
     * True unless the stored checkout preference says "three_step"; when true, the summary
     * indicator is hidden and the payment step uses the combined payment-and-summary fragment.
     */
    boolean hideSummary = false;
    Handler handler = new Handler();

    @Override
    protected int contentViewId() {
        return R.layout.activity_checkout;
    }

    @Override
    protected void viewInitialized() {
        // With no extras nothing is set up, so no fragment is shown and the indicators keep their
        // layout values.
        if (intentBundle != null) {
            mediumTypeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_medium));
            semiBoldTypeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_semi_bold));

            String productstr = intentBundle.getString("PRODUCT");
            if (productstr != null) {
                // The TypeToken carries the full generic type to Gson; for List<Coupon> it keeps
                // the element type, so entries come back as Coupon objects and not as generic
                // maps.
                product = JsonUtils.getGson().fromJson(productstr, new TypeToken<Product>() {
                }.getType());
            }
            String couponStr = intentBundle.getString("COUPONLIST");
            if (couponStr != null && couponStr.length() > 0) {
                coupons = JsonUtils.getGson().fromJson(couponStr, new TypeToken<List<Coupon>>() {
                }.getType());
            }

            // Missing extras give the Bundle defaults: false for ISFOLLOW, 0 for QUANTITY, and
            // null for the three strings.
            isFollow = intentBundle.getBoolean("ISFOLLOW");
            quantity = intentBundle.getInt("QUANTITY");
            sellerId = intentBundle.getString("SELLERID");
            skuId = intentBundle.getString("SKUID");
            skuName = intentBundle.getString("SKUNAME");
            try {
                // A missing or malformed JSONOBJ string makes the constructor throw; the exception
                // is swallowed and the null check below puts in an empty object, so jsonObject is
                // never null after this block.
                String jsonObjectStr = intentBundle.getString("JSONOBJ");
                jsonObject = new JSONObject(jsonObjectStr);
            } catch (Exception e) {

            }
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            // Without a product, a non-blank seller id and a positive quantity, set-up stops here:
            // no step fragment is shown and the header keeps its layout values. Example: a
            // QUANTITY of 0, or a seller id of "  ", returns here.
            if (product == null || sellerId == null || sellerId.trim().length() <= 0 || quantity <= 0) {
                return;
            }
            sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
            // The comparison ignores case, so "THREE_STEP" also selects three steps; the default
            // "" and any other value select two.
            if (sharedPrefUtils.getValue("CHECKOUT_THREE_STEP", "").equalsIgnoreCase("three_step")) {
                hideSummary = false;
            } else {
                hideSummary = true;
            }
            // Painted once before the first fragment so the indicators reflect the preference;
            // showAddressStep then repaints them again.
            updateStepIndicators();
            backButton.setImageResource(R.drawable.x_icon_listing_29);
            textHeadeTitle.setText(getResources().getString(R.string.checkout));

            // start with address
            showAddressStep();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated view binder and attaches the back-button
        // click handler.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.back_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // The on-screen back button goes through the same step logic as the system back
                // key.
                goToPreviousStep();
                break;
        }
    }

    /**
     * Repaints all four indicators from currentStep and hideSummary. A reached step gets black
     * 15sp semi-bold text and a cyan underline; an unreached step gets dim 14sp medium text and a
     * violet underline. Example: with currentStep 1 in three-step mode, Address and Payment are
     * active, while Summary and Complete are dim.
     */
    private void updateStepIndicators() {
        // STEP 1 — Address
        tcTextview.setText("Address");
        // Address is step 0, so its indicator is always painted as reached.
        tcTextview.setTextColor(Color.BLACK);
        tcTextview.setTextSize(15);
        tcTextview.setTypeface(semiBoldTypeface);
        tcLine.setBackgroundColor(getResources().getColor(R.color.cyan));

        // STEP 2 — Payment
        if (currentStep > 0) {
            deatilsTextview.setText("Payment");
            deatilsTextview.setTextColor(Color.BLACK);
            deatilsTextview.setTextSize(15);
            deatilsLine.setBackgroundColor(getResources().getColor(R.color.cyan));
            deatilsTextview.setTypeface(semiBoldTypeface);

        } else {
            deatilsTextview.setText("Payment");
            deatilsTextview.setTextColor(getResources().getColor(R.color.new_opacity_26));
            deatilsTextview.setTextSize(14);
            deatilsTextview.setTypeface(mediumTypeface);
            deatilsLine.setBackgroundColor(getResources().getColor(R.color.violet_color));

        }

        // STEP 3 — Summary (only if three-step)
        if (!hideSummary) {
            // In two-step mode the whole summary block is GONE, so the row shows three indicators
            // and the others close up.
            summeryLyt.setVisibility(View.VISIBLE);
            if (currentStep > 1) {
                remittanceTextview.setText("Summary");
                remittanceTextview.setTextColor(Color.BLACK);
                remittanceTextview.setTextSize(15);
                remittanceLine.setBackgroundColor(getResources().getColor(R.color.cyan));
                remittanceTextview.setTypeface(semiBoldTypeface);

            } else {
                remittanceTextview.setText("Summary");
                remittanceTextview.setTextColor(getResources().getColor(R.color.new_opacity_26));
                remittanceTextview.setTextSize(14);
                remittanceTextview.setTypeface(mediumTypeface);
                remittanceLine.setBackgroundColor(getResources().getColor(R.color.violet_color));
            }
        } else {
            summeryLyt.setVisibility(View.GONE);
        }

        // STEP 4 — Complete
        if (currentStep > 2) {
            completeTextview.setText("Complete");
            completeTextview.setTextColor(Color.BLACK);
            completeTextview.setTextSize(15);
            completeLine.setBackgroundColor(getResources().getColor(R.color.cyan));
            completeTextview.setTypeface(semiBoldTypeface);

        } else {

            completeTextview.setText("Complete");
            completeTextview.setTextColor(getResources().getColor(R.color.new_opacity_26));
            completeTextview.setTextSize(14);
            completeTextview.setTypeface(mediumTypeface);
            completeLine.setBackgroundColor(getResources().getColor(R.color.violet_color));
        }
    }

    // =============================================================
    //  FRAGMENT NAVIGATION FLOW
    // =============================================================

    public void showAddressStep() {
        // Set before the repaint at the end of the method so the indicators match the new
        // fragment.
        currentStep = 0;

        // Logged each time the address step is shown, including when the user returns to it with
        // back.
        CommonUtils.trackLegacyAction(AnalyticsEvents.CHECKOUT_ADDRESS_STEP);

        FragmentCheckoutAddress fragment = new FragmentCheckoutAddress();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        // replace removes whatever step fragment is already in the container, so only one step is
        // attached at a time; the transaction is not added to the back stack, so back presses are
        // left to goToPreviousStep.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();

        updateStepIndicators();
    }

    public void showPaymentStep() {
        // Both branches set step 1; they differ only in which fragment fills it, and the same
        // preference that hides the summary indicator makes the choice.
        if (hideSummary) {
            currentStep = 1;
            FragmentPaymentAndSummery fragment = new FragmentPaymentAndSummery();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();

        } else {
            currentStep = 1;
            FragmentCheckoutPayment fragment = new FragmentCheckoutPayment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }

        updateStepIndicators();
    }

    /**
     * Sets step 2 and shows the standalone summary fragment, which belongs to the three-step flow.
     */
    public void showSummaryStep() {
        currentStep = 2;
        FragmentCheckoutSummery fragment = new FragmentCheckoutSummery();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
        updateStepIndicators();
    }



    @Override
    public void onBackPressed() {
        // super is not called, so the system back key never closes the activity directly; the
        // activity finishes only from the address step, through goToPreviousStep.
        goToPreviousStep();
    }


    // =============================================================
    //  UNIVERSAL BACK NAVIGATION
    // =============================================================
    private void goToPreviousStep() {

        // From the address step (0) or below, back leaves checkout.
        if (currentStep <= 0) {

            finish();
            return;
        }

        // Example: from payment (1) this gives 0, and showAddressStep swaps in the address
        // fragment; from summary (2) it gives 1, and showPaymentStep replaces the summary with the
        // payment fragment. The show method then repaints the indicators a second time.
        currentStep--;
        updateStepIndicators();

        if (currentStep == 0) {
            showAddressStep();
        } else if (currentStep == 1) {
            showPaymentStep();
        }
        // stepping back onto the summary step (2) shows no fragment
    }
}

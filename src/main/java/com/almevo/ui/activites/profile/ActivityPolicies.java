/*
 * Shows one seller's shop policies. viewInitialized reads the user id, an optional display name
 * and a scroll flag from the intent bundle, sets the title and calls loadPolicies. loadPolicies
 * requests the policies for that id once the connection check passes. Its success callback fills
 * the three text views and, if the flag is set, scrolls to the refund section.
 */
package com.almevo.ui.activites.profile;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.responsemodal.ModalGetPolicies;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

/**
 * A seller's shop policies (payment and delivery, refund and exchange, handling time) for the
 * user "USERID" ("USERNAME" in the title). With "SCROLLTO RETURN" the page opens at the refund
 * and exchange policy.
 */
public class ActivityPolicies extends BaseActivity {

    @Bind(R.id.tv_policies_title)
    TextView tvPoliciesTitle;
    @Bind(R.id.scroll_policies)
    NestedScrollView scrollPolicies;
    @Bind(R.id.tv_payment_shipping_policy)
    TextView tvPaymentShippingPolicy;
    @Bind(R.id.tv_refund_exchange_policy)
    TextView tvRefundExchangePolicy;
    @Bind(R.id.tv_handling_time)
    TextView tvHandlingTime;

    /**
     * Starts as an empty string, so a missing bundle still sends a request with a non-null id.
     */
    String userId = "";
    /**
     * Stays false when there is no bundle or the key is absent, because getBoolean defaults to
     * false.
     */
    boolean scrollToReturn;

    @Override
    protected int contentViewId() {
        return R.layout.activity_policies;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        String userName = null;
        if (intentBundle != null) {
            userId = intentBundle.getString("USERID", "");
            userName = intentBundle.getString("USERNAME");
            scrollToReturn = intentBundle.getBoolean("SCROLLTO RETURN");
        }
        // Example: a USERNAME of "Shop A" gives "Shop A - " followed by the shop policies string.
        // Without a name, only the string is shown.
        tvPoliciesTitle.setText(userName != null ? userName + " - " + getString(R.string.shop_policies) : getString(R.string.shop_policies));
        loadPolicies();
    }

    private void loadPolicies() {
        // Offline, no request is sent and the views keep their layout text.
        if (!CommonUtils.checkInternetAndNotify(mContextActivity))
            return;
        ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).getShopPolicies(userId).enqueue(new ApiCallback<ModalGetPolicies>(mContextActivity, true, true, ApiConstants.USER_PROFILE, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalGetPolicies response) {
                // A response that arrives after the screen has gone, or a null body, changes
                // nothing.
                if (!isOnScreen || response == null)
                    return;
                tvPaymentShippingPolicy.setText(decode(response.getPaymentShiping()));
                tvRefundExchangePolicy.setText(decode(response.getRefundExchange()));
                // Handling time is shown as sent, without the Base64 decoding applied to the two
                // policy texts.
                tvHandlingTime.setText(response.getHandlingTime());
                if (scrollToReturn) {
                    // Posting defers the scroll until the new texts are laid out. getTop then
                    // includes the filled payment text above the refund view.
                    scrollPolicies.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollPolicies.scrollTo(0, tvRefundExchangePolicy.getTop());
                        }
                    });
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
            }
        });
    }

    // The policy texts travel Base64-encoded, as ActivityShopPolicies saves them.
    private String decode(String text) {
        // A null text becomes an empty string, so decodeBase64 never receives null and setText
        // never shows "null".
        return text == null ? "" : CommonUtils.decodeBase64(text);
    }
}

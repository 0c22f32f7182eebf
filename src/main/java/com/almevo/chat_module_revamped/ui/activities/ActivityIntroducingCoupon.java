/*
 * Shows a coupon introduction screen with a back icon and an add-coupon button. viewInitialized
 * reads whether the screen was opened from chat. That flag is passed on when the coupon creation
 * screen is opened and when activity results are handed to ActivityCouponDetail.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;

public class ActivityIntroducingCoupon extends BaseActivity {

    // header views
    @Bind(R.id.tv_selected_message_count)
    TextView tvSelectedMessageCount;
    @Bind(R.id.iv_copy_text_messages)
    ImageView ivCopyTextMessages;
    @Bind(R.id.iv_fwd_messages)
    ImageView ivFwdMessages;
    @Bind(R.id.container_selected_message_tools)
    RelativeLayout containerSelectedMessageTools;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.container_tool_bar)
    RelativeLayout containerToolBar;

    // data veriables
    private boolean isFromChat = false;

    // Buttons
    @Bind(R.id.bli_add_coupon)
    ButtonLoadingIndicator bliAddCoupon;

    // initialize Content-veiw
    @Override
    protected int contentViewId() {
        return R.layout.activity_introducing_coupons;
    }

    @Override
    protected void viewInitialized() {

        // intentBundle may be null or may lack the key, and in either case isFromChat stays false.
        if (intentBundle != null) {
            isFromChat = intentBundle.getBoolean("INTENT_KEY_IS_FROM_CHAT", false);
        }
    }

    @OnClick({R.id.iv_back, R.id.bli_add_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bli_add_coupon:

                // Opens coupon creation with the current isFromChat flag, true as the third
                // argument and an empty string as the fourth, the same values the coupon list
                // passes from its inline add button.
                ActivityCreateCoupon.gotoCreateCouponScreen(this, isFromChat, true, ""); 

                break;
        }
    }

    /**
     * The Activity result.
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {
        // The superclass runs first. Then every result, whatever its request code, is passed to
        // ActivityCouponDetail together with isFromChat, with no filtering here.
        super.onActivityResult(requestCode, resultCode, data);

        ActivityCouponDetail.activityResultOnCouponSelection(this, requestCode, resultCode, data, isFromChat);
    }
}

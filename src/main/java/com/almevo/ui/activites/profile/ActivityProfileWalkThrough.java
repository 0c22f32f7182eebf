/*
 * Shows a walkthrough overlay that explains where the shop is and how to add content, with the
 * floating action menu already open. viewInitialized builds help text with two inline icons, hides
 * the coupon button unless the stored flag is on, opens the menu and finishes the activity once
 * the menu closes. Taps on the background, on the menu or on any of the three wired buttons also
 * just finish the activity.
 */
package com.almevo.ui.activites.profile;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.almevo.R;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.BaseActivity;

public class ActivityProfileWalkThrough extends BaseActivity {

    @Bind(R.id.tv_access)
    TextView tvAccess;
    @Bind(R.id.button_add_story)
    FloatingActionButton buttonAddStory;
    @Bind(R.id.button_add_product)
    FloatingActionButton buttonAddProduct;
    @Bind(R.id.button_edit_shop)
    FloatingActionButton buttonEditShop;
    @Bind(R.id.menu_labels_right)
    FloatingActionMenu menuLabelsRight;
    @Bind(R.id.button_add_coupon)
    FloatingActionButton buttonAddCoupon;

    @Override
    protected int contentViewId() {
        return R.layout.activity_profile_walkthrough;
    }

    @Override
    protected void viewInitialized() {

        menuLabelsRight.open(true);
        // SpannableStringBuilder.append with a span argument exists only from API 21, so older
        // devices append plain text and attach each ImageSpan to the last character with setSpan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            SpannableStringBuilder builder = new SpannableStringBuilder();

            builder.append("Access your Shop from the ").append(" ", new ImageSpan(mContextActivity, R.drawable.x_icon_walkthrough_8), 0).append("  Tab. \nTap on the  ").append(" ", new ImageSpan(mContextActivity, R.drawable.x_icon_walkthrough_9), 0).append("  icon to add a product or a post which your followers will see in their feed");

            tvAccess.setText(builder);

        } else {

            SpannableStringBuilder builder = new SpannableStringBuilder();

            builder.append("Access your Shop from the ").append(" ");
            // The span covers the single space appended just before, so the icon takes that
            // space's place.
            builder.setSpan(new ImageSpan(mContextActivity, R.drawable.x_icon_walkthrough_8), builder.length() - 1, builder.length(), 0);
            builder.append(" Tab. Tap on the ");
            // Here the icon replaces the trailing space of the text appended just before.
            builder.setSpan(new ImageSpan(mContextActivity, R.drawable.x_icon_walkthrough_9), builder.length() - 1, builder.length(), 0);
            builder.append(" icon to add a product or a post which your followers will see in their feed");

            tvAccess.setText(builder);

        }

        // The flag defaults to false, so the coupon button stays hidden unless the preference was
        // stored as true.
        if (!SharedPrefUtils.getInstance(mContextActivity).getValue("is_coupon_on", false))
            buttonAddCoupon.setVisibility(View.GONE);

        menuLabelsRight.open(true);


        // Any close of the menu, whether by its toggle or otherwise, ends the walkthrough.
        menuLabelsRight.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (!opened)
                    finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.lyt_parent)
    public void onClick() {
        finish();
    }

    /**
     * Every handled id finishes the activity, so any action button simply dismisses the
     * walkthrough.
     */
    @OnClick({R.id.button_add_story, R.id.button_add_product, R.id.button_edit_shop, R.id.menu_labels_right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.menu_labels_right:
                finish();
                break;
            case R.id.button_add_story:
                finish();
                break;
            case R.id.button_add_product:
                finish();
                break;
            case R.id.button_edit_shop:
                finish();
                break;
        }
    }
}

/*
 * Shop management menu. viewInitialized styles the custom toolbar with an icon, a title and a
 * white background. onClick maps the back button to finish and each row to its own screen. The
 * courier, payment and policy screens open through switchActivity with an IntentArgsSetter that
 * adds extras to the launching Intent, each tagging SOURCE as Settings.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.shop_setup.ActivityCourierDeliverySettings;
import com.almevo.ui.activites.shop_setup.ActivityPaymentSettings;
import com.almevo.ui.activites.shop_setup.ActivityShopPolicies;

public class ActivityManageShop extends BaseActivity {


	@Bind(R.id.text_heade_title)
	TextView textHeadeTitle;
	@Bind(R.id.back_button)
	ImageButton backButton;
	@Bind(R.id.top_done_button)
	Button topDoneButton;
	@Bind(R.id.top_image)
	ImageView topImage;
	@Bind(R.id.custom_toolbar_inner)
	RelativeLayout customToolbarInner;
	@Bind(R.id.custom_toolbar_header)
	RelativeLayout customToolbarHeader;
	@Bind(R.id.ll_editprofile)
	LinearLayout llEditprofile;
	@Bind(R.id.ll_courier)
	LinearLayout llCourier;
	@Bind(R.id.ll_payment)
	LinearLayout llPayment;
	@Bind(R.id.ll_about)
	LinearLayout llAbout;

	/**
	 * The edit-profile row is started directly with startActivity. The other rows go through
	 * switchActivity with false and an IntentArgsSetter that fills the Intent's extras.
	 */
	@OnClick({R.id.back_button, R.id.ll_editprofile, R.id.ll_courier, R.id.ll_payment, R.id.ll_about})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_button:
				finish();
				break;
			case R.id.ll_editprofile:
				startActivity(new Intent(mContextActivity, ActivityEditProfile.class));
				break;
			case R.id.ll_courier:
				switchActivity(ActivityCourierDeliverySettings.class, false,
						new IntentArgsSetter() {
							@Override
							public void setArgsIntent(Intent intent) {
								intent.putExtra(AnalyticsKeys.SOURCE, "Settings");
							}
						});
				break;
			case R.id.ll_payment:
				switchActivity(ActivityPaymentSettings.class, false, new IntentArgsSetter() {
					@Override
					public void setArgsIntent(Intent intent) {
						intent.putExtra(AnalyticsKeys.SOURCE, "Settings");
					}
				});
				break;
			case R.id.ll_about:
				switchActivity(ActivityShopPolicies.class, false, new IntentArgsSetter() {
					@Override
					public void setArgsIntent(Intent intent) {
						// The policy screen gets the stored USERID, or an empty string when none
						// is saved, plus MODE 1 and SOURCE Settings.
						intent.putExtra("USERID",
								SharedPrefUtils.getInstance(mContextActivity).getValue("USERID", ""));
						intent.putExtra("MODE", 1);
						intent.putExtra(AnalyticsKeys.SOURCE, "Settings");
					}
				});
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding after super.onCreate relies on the layout from contentViewId being set by then;
		// otherwise findRequiredView throws at the first id.
		ButterKnife.bind(this);
	}

	@Override
	protected int contentViewId() {
		return R.layout.activity_manage_shop;
	}

	@Override
	protected void viewInitialized() {
		// Replaces the back button image and the title text in the custom toolbar; the back
		// button's click behavior comes from onClick.
		backButton.setImageResource(R.drawable.x_icon_listing_29);
		textHeadeTitle.setText(getResources().getString(R.string.manage_shop));
		customToolbarInner.setBackgroundColor(Color.WHITE);
	}
}

/*
 * Shows the seller's coupons. On view setup it requests the seller's active coupons and covers the
 * screen with a full-screen loader while the request runs. The response picks one of two layouts
 * through showScreen: 10 builds a tabbed ViewPager of coupon pages, and 11 shows an empty-state
 * panel and logs a screen-view event. Page changes log per-tab analytics only in the pager layout.
 * The add-coupon button opens the coupon creation screen, and a RESULT_OK result for request code
 * 55 reopens this activity.
 */
package com.almevo.ui.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivityCreateCoupon;
import com.almevo.controller.adapters.CouponPagerAdapter;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.responsemodal.ResponseGetCouponList;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityManageCoupons extends BaseActivity{




	@Bind(R.id.message_title)
	TextView messageTitle;
	@Bind(R.id.message_sub_title)
	TextView messageSubTitle;

	@Bind(R.id.button_search)
	ImageButton buttonSearch;
	@Bind(R.id.save_button)
	TextView saveButton;
	@Bind(R.id.tabs)
	SmartTabLayout tabs;
	@Bind(R.id.container)
	ViewPager container;
	@Bind(R.id.bli_add_coupon)
	ButtonLoadingIndicator bliAddCoupon;
	@Bind(R.id.info_container)
	LinearLayout infoContainer;
	@Bind(R.id.container_never_added_coupon)
	RelativeLayout containerNeverAddedCoupon;
	@Bind(R.id.fullscreenloader)
	RelativeLayout fullscreenloader;
	@Bind(R.id.container_manage_coupons)
	LinearLayout containerManageCoupons;

	SharedPrefUtils sharedPrefs;

	/**
	 * A single handler serves the bound click views; any id other than the add-coupon button falls
	 * to the empty default.
	 */
	@OnClick({R.id.bli_add_coupon})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bli_add_coupon:
				ActivityCreateCoupon.gotoCreateCouponScreen(ActivityManageCoupons.this, false, true, "");
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @Bind fields after super.onCreate, so the layout named by contentViewId must
		// be in place by then or findRequiredView throws.
		ButterKnife.bind(this);
	}

	@Override
	protected int contentViewId() {
		return R.layout.activity_manage_coupons;
	}

	@Override
	protected void viewInitialized() {
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		// The navigation icon and background color are set on the toolbar before
		// setSupportActionBar installs it; taps on that icon arrive as android.R.id.home in
		// onOptionsItemSelected.
		toolbar.setNavigationIcon(R.drawable.general_backbutton);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setElevation(0f);
		}
		// Each tab uses custom_tab_layout with its text in custom_text. This must be set before
		// tabs.setViewPager runs in showScreen, since that call creates the tabs.
		tabs.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_text);
		toolbar.setBackgroundColor(getResources().getColor(R.color.violet_color));
		setSupportActionBar(toolbar);

		sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
		// Starts the request; the pager has no adapter until showScreen(10) runs from the
		// response.
		loadCoupons();

		container.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Only the pager layout logs tab views; while containerNeverAddedCoupon is
				// visible, selections are ignored. Positions other than 0 and 1 log nothing.
				if (containerNeverAddedCoupon.getVisibility() == View.GONE) {
					if (position == 0) {
						// The first tab's event goes through AnalyticsTracker inside
						// AppUtils.runTask, with SOURCE set to Profile.
						AppUtils.runTask(new ActionCallbacks.Task() {
							@Override
							public void runIt() {
								AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.COUPONS_FIRST_TAB_VIEWED)
										.put(AnalyticsKeys.SOURCE, "Profile")
										.track();
							}
						});
					} else if (position == 1) {
						// The second tab logs through CommonUtils.trackEvent with a JSONObject.
						// JSONObject.put can throw JSONException, and any exception here is
						// dropped so a failed event never interrupts paging.
						try {
							JSONObject propMap = new JSONObject();
							propMap.put(AnalyticsKeys.SOURCE, "Profile");
							CommonUtils.trackEvent(mContextActivity, propMap, AnalyticsEvents.COUPONS_SECOND_TAB_VIEWED);
						} catch (Exception ignore) {

						}
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		bliAddCoupon.setButtonText("+ ADD COUPON");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// No break follows, but there is no other case, so execution still reaches
				// super.onOptionsItemSelected after finish.
				finish();
		}
		return super.onOptionsItemSelected(item);
	}

	private void loadCoupons() {
		// The loader stays visible until showScreen hides it in either layout.
		fullscreenloader.setVisibility(View.VISIBLE);
		// Requests the current user's coupons with status ACTIVE and the arguments 0 and 10; the
		// result comes back asynchronously to the callback below.
		ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity))
				.getSellerCoupons(SharedPrefUtils.getUserID(mContextActivity),
						"ACTIVE", 0, 10)
				.enqueue(new ApiCallback<ResponseGetCouponList>(
						mContextActivity, true, true, ApiConstants.GET_COUPON_LIST, "async") {

					@Override
					protected void onSuccessStatus200(ResponseGetCouponList responseModal) {
						showCoupons(responseModal);
					}

					@Override
					protected void onSuccessStatus200Null() {
						// An empty 200 body still opens the pager layout rather than the empty
						// state.
						if (isOnScreen) {
							showScreen(10);
						}
					}

					protected void showCoupons(ResponseGetCouponList responseModal) {
						// Nothing runs once isOnScreen is false, so views are not touched after
						// the screen is left.
						if (isOnScreen && responseModal != null) {
							Integer totalCoupons = responseModal.getTotalCoupons();
							if (!AppUtils.isEmpty(responseModal.getCoupons())) {

							} else {

							}

							// Only the total decides the layout, not the coupon list. A total of
							// null or 0 gives the empty state (11); any other total, say 3, gives
							// the pager (10).
							if (totalCoupons == null || totalCoupons == 0) {
								showScreen(11);
							}
							else {
								showScreen(10);
							}
						}
					}

					@Override
					public void onFailure(Call call, Throwable t) {
						// super.onFailure runs only while the screen is shown. The pager layout
						// then opens, so a failed request also hides the loader.
						if(isOnScreen) {
							super.onFailure(call, t);
							showScreen(10);
						}
					}
				});
	}

	/**
	 * screenType 10 shows the coupon pager and 11 the never-added-coupon panel. Any other value
	 * matches no case and changes nothing.
	 */
	private void showScreen(int screenType) {
		switch (screenType) {
			case 10:
				// A new adapter is built on each call. setViewPager must follow setAdapter because
				// the tab strip is built from the adapter's pages.
				CouponPagerAdapter pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager());
				container.setAdapter(pagerAdapter);
				tabs.setViewPager(container);
				// The offscreen limit equals the number of titles, so every coupon page stays
				// alive once created; with two titles the limit is 2.
				container.setOffscreenPageLimit(pagerAdapter.titles.length);

				containerNeverAddedCoupon.setVisibility(View.GONE);
				containerManageCoupons.setVisibility(View.VISIBLE);
				messageTitle.setText("Manage Coupons");
				fullscreenloader.setVisibility(View.GONE);
				break;
			case 11:
				containerNeverAddedCoupon.setVisibility(View.VISIBLE);
				containerManageCoupons.setVisibility(View.GONE);
				messageTitle.setText("Coupons");
				fullscreenloader.setVisibility(View.GONE);
				// Logs the education screen view with SCREEN_NAME and SOURCE through
				// AppUtils.runTask each time the empty state is shown.
				AppUtils.runTask(new ActionCallbacks.Task() {
					@Override
					public void runIt() {
						AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.SCREEN_VIEWED).put(AnalyticsKeys.SCREEN_NAME,
								"Add Coupon Education").put(AnalyticsKeys.SOURCE, "Profile").track();
					}

				});
				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 55 with RESULT_OK triggers a reaction: switchActivity with this same
		// class and true reopens the coupon screen.
		if (requestCode == 55
				&& resultCode == Activity.RESULT_OK) {
			switchActivity(ActivityManageCoupons.class, true);
		}
	}
}

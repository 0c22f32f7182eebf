/*
 * Hosts sign-up and sign-in pages in a ViewPager driven by a SmartTabLayout and builds on
 * GcmHelper. viewInitialized sets the custom tab view, creates an AuthPagerAdapter, links the tabs
 * to the pager and runs the SMS permission check with no listener. Closing records which tab was
 * showing and finishes. showPhoneInput jumps to the sign-in page and fills its phone field.
 */
package com.almevo.ui.activites.onbording;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.almevo.R;
import com.almevo.controller.GcmHelper;
import com.almevo.controller.adapters.AuthPagerAdapter;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

public class ActivitySignUpSignIn extends GcmHelper {


    public static String phoneNumberKey = "PHONENUMBER";
    public static String nameKey = "NAME";
    public static String emailKey = "EMAIL";
    public static String modeKey = "MODE";


    @Bind(R.id.container)
    public ViewPager mViewPager;
    @Bind(R.id.tabs)
    SmartTabLayout tabs;
    @Bind(R.id.button_close)
    ImageButton buttonClose;

    public AuthPagerAdapter pagerAdapter;


    @Override
    protected int contentViewId() {
        return R.layout.activity_sign_up_sign_in;
    }

    @Override
    protected void viewInitialized() {
        // The custom tab layout is set before setViewPager, which builds the tabs.
        tabs.setCustomTabView(R.layout.custom_tab_sigin, R.id.custom_text);
        CommonUtils.trackLegacyAction(AnalyticsEvents.LOGIN_SIGNUP_OPENED);
        pagerAdapter = new AuthPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        tabs.setViewPager(mViewPager);
        AppUtils.checkSmsPermission((BaseActivity) ActivitySignUpSignIn.this, (DialogClickListener) null);
    }

    /**
     * Back finishes with a stay and slide-down transition, while the close button finishes with
     * the default one.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @OnClick(R.id.button_close)
    public void onClick() {
        try {
            JSONObject obj = new JSONObject();
            obj.put(AnalyticsKeys.ACTION, "Dismiss Login Signup");
            // Page 0 is reported as Signup and any other page as Login.
            if (mViewPager.getCurrentItem() == 0) {
                obj.put(AnalyticsKeys.CURRENT_TAB, "Signup");
            } else {
                obj.put(AnalyticsKeys.CURRENT_TAB, "Login");
            }
            CommonUtils.trackEvent(mContextActivity, obj, AnalyticsEvents.LOGIN_SIGNUP_CLOSED);
        } catch (Exception e) {
        }
        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Does nothing until the adapter exists and has its signInFragment. Otherwise it moves to page
     * 1 and writes the number into that fragment's phone input.
     */
    public void showPhoneInput(String phoneNumber) {
        if (pagerAdapter != null && pagerAdapter.signInFragment != null) {
            mViewPager.setCurrentItem(1);
            pagerAdapter.signInFragment.inputPhone.setText(phoneNumber);
        }
    }
}

/*
 * Shows a three-page onboarding pager with a circle indicator under it. Each page is a
 * FragmentAddProductOnboarding told its index through a "position" argument. Pages are created on
 * demand by the inner adapter and cached in `fragments`. The back and add-product buttons both
 * simply close the screen.
 */
package com.almevo.ui.activites;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.viewpagerindicator.CirclePageIndicator;
import com.almevo.ui.fragments.FragmentAddProductOnboarding;

import java.util.ArrayList;

public class ActivityAddProductOnboarding extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.back_button)
    ImageView backButton;
    @Bind(R.id.message_title)
    public TextView messageTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    @Bind(R.id.trasp_lyt)
    LinearLayout traspLyt;
    @Bind(R.id.add_product)
    TextView addProduct;
    /**
     * Fixes the page count the adapter reports, so pages run from 0 to 2.
     */
    int pageCount = 3;
    /**
     * Holds pages already built by the adapter, in the order they were first requested.
     */
    ArrayList<FragmentAddProductOnboarding> fragments = new ArrayList<>();

    @Override
    protected int contentViewId() {
        return R.layout.activity_add_product_onboarding;
    }


    @Override
    protected void viewInitialized() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The pager gets its adapter before the indicator is attached, so the indicator sees the
        // pages when it connects.
        viewpager.setAdapter(new OnboardingPagerAdapter(getSupportFragmentManager()));
        indicator.setFillColor(getResources().getColor(R.color.white));
        indicator.setPageColor(getResources().getColor(R.color.grey_line_light));
        indicator.setViewPager(viewpager);
        // Refreshes the indicator's dots after it is attached to the pager.
        indicator.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_button, R.id.add_product})
    public void onClick(View view) {
        // Both handled ids close the activity the same way. Any other id does nothing.
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.add_product:
                finish();
                break;

        }
    }

    /**
     * Builds onboarding pages lazily and reuses cached ones. Inner so it can read `fragments` and
     * `pageCount`.
     */
    private class OnboardingPagerAdapter extends FragmentPagerAdapter {

        public OnboardingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Reuses the cached fragment when the list already reaches this index. Otherwise it
            // builds a new one. For example, with one cached page a request for position 1 creates
            // a page with position=1 and appends it at index 1.
            if (fragments.size() > position)
                fragment = fragments.get(position);
            else {
                fragment = new FragmentAddProductOnboarding();
                final Bundle args = new Bundle();
                args.putInt("position", position);
                fragment.setArguments(args);
                fragments.add((FragmentAddProductOnboarding) fragment);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Reports `pageCount` (3), so the pager asks `getItem` only for positions 0 to 2.
            return pageCount;
        }
    }

}

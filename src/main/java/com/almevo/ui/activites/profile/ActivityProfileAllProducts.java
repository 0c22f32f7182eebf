/*
 * Shows one user's products split into category tabs. The title comes from the extras, and the
 * category list is fetched through AccountController. When the list arrives, a
 * CategoryPagerAdapter built with that user's id feeds the ViewPager, and the TabLayout then
 * mirrors its pages.
 */
package com.almevo.ui.activites.profile;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.controller.adapters.profile.CategoryPagerAdapter;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.datamodals.Category;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.utility.CommonUtils;

import java.util.List;

/**
 * All products of the user "USERID", one tab (FragmentAllProducts) per category. "TOTAL_COUNT"
 * -1 hides the count.
 */
public class ActivityProfileAllProducts extends BaseActivity {

    @Bind(R.id.tv_all_products_title)
    TextView tvAllProductsTitle;
    @Bind(R.id.tabs_categories)
    TabLayout tabsCategories;
    @Bind(R.id.viewpager_categories)
    ViewPager viewpagerCategories;

    /**
     * Empty until viewInitialized reads the extras, and the callback reads this field only when
     * the categories arrive.
     */
    String userId = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_profile_all_products;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields are looked up among this activity's views, so this must run after the
        // layout is set, and viewInitialized relies on those fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        // -1 means no count: it stays -1 without extras or without TOTAL_COUNT, and the title then
        // falls back to the plain all_products string.
        int count = -1;
        if (intentBundle != null) {
            userId = intentBundle.getString("USERID", "");
            count = intentBundle.getInt("TOTAL_COUNT", -1);
        }
        tvAllProductsTitle.setText(count == -1 ? getString(R.string.all_products) : CommonUtils.formatCountLabel(3, count));
        AccountController.loadCategories(mContextActivity, true, new ActionCallbacks.ResponseCallback<List<Category>>() {
            @Override
            public void onSuccessResponse(List<Category> categories) {
                // A reply that lands after the screen is gone, or a null list, changes nothing,
                // and the tabs then stay empty.
                if (!isOnScreen || categories == null)
                    return;
                viewpagerCategories.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), categories, userId));
                // setupWithViewPager builds one tab per adapter page, so it has to follow
                // setAdapter.
                tabsCategories.setupWithViewPager(viewpagerCategories);
            }
        });
    }
}

/*
 * Shows one onboarding page whose image background is picked from the POS bundle value.
 * initViewHere stores the hosting activity, and processBundle then loads the drawable through that
 * activity's resources, so processBundle relies on the activity already being set.
 */
package com.almevo.ui.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.ActivityAddProductOnboarding;
import com.almevo.ui.custom_views.SquareImageView;

public class FragmentOnboardingDrawable extends BaseFragment {
    @Bind(R.id.iv_splash_image)
    SquareImageView ivSplashImage;

    ActivityAddProductOnboarding activity;


    @Override
    public void processBundle(Bundle b) {

        super.processBundle(b);
        // POS 0 and 2 use one gradient, and 1 and 3 use the other. A missing POS reads as 0, and
        // any other value leaves the background unchanged.
        if (b.getInt("POS",0) == 0) {
            ivSplashImage.setBackground(activity.getResources().getDrawable(R.drawable
                    .gradient_story_education));
        } else if (b.getInt("POS",0) == 1) {
            ivSplashImage.setBackground(activity.getResources().getDrawable(R.drawable
                    .gradient_orande_background));
        } else if (b.getInt("POS",0) == 2) {
            ivSplashImage.setBackground(activity.getResources().getDrawable(R.drawable
                    .gradient_story_education));
        } else if (b.getInt("POS",0) == 3) {
            ivSplashImage.setBackground(activity.getResources().getDrawable(R.drawable
                    .gradient_orande_background));
        }
    }

    @Override
    protected void initViewHere(View v) {
        activity = (ActivityAddProductOnboarding) getActivity();

    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_singel_product_image;
    }
}

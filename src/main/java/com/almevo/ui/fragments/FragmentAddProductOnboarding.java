/*
 * Shows one of three fixed seller testimonials on an onboarding page, chosen by the "position"
 * argument. onCreateView binds the annotated views on the view that BaseFragment returns, and
 * onDestroyView unbinds them.
 */
package com.almevo.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.utility.CommonUtils;

public class FragmentAddProductOnboarding extends BaseFragment {

    @Bind(R.id.seller_image)
    ImageView sellerImage;
    @Bind(R.id.shop_name)
    TextView shopName;
    @Bind(R.id.onboarding_desc)
    TextView onboardingDesc;
    /**
     * Page index read from the arguments; only 0, 1 and 2 show content.
     */
    int position;

    @Override
    protected void initViewHere(View view) {
        // getArguments must be non-null here, so the fragment has to be created with a bundle. A
        // missing "position" key reads as 0 and shows the first testimonial.
        position = getArguments().getInt("position");
        // Each case loads a scaled drawable into sellerImage, sets a fixed shop caption and sets a
        // testimonial string resource. Any other position leaves the views as the layout defines
        // them.
        switch (position) {
            case 0:
                CommonUtils.decodeScaledBitmap(contextActivity.getResources(), R.drawable.bigsmall, sellerImage);
                shopName.setText("Sam & Alex, CraftCorner");
                onboardingDesc.setText(contextActivity.getResources().getString(R.string.testimonial_bigsmall));
                break;
            case 1:
                CommonUtils.decodeScaledBitmap(contextActivity.getResources(), R.drawable.voguenation, sellerImage);
                shopName.setText("Priya, StyleHouse");
                onboardingDesc.setText(contextActivity.getResources().getString(R.string.testimonial_vouge));
                break;
            case 2:
                CommonUtils.decodeScaledBitmap(contextActivity.getResources(), R.drawable.dhara, sellerImage);
                shopName.setText("Mira, ArtNook");
                onboardingDesc.setText(contextActivity.getResources().getString(R.string.testimonial_dhara));
                break;
        }

    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_add_product_onboarding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView means the fields refer to views inside the returned
        // layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the fragment does not keep references into the destroyed view
        // tree.
        ButterKnife.unbind(this);
    }
}

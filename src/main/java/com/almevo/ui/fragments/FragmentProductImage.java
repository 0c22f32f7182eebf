/*
 * Shows one product image loaded from a URL at a width passed in through the fragment arguments,
 * and forwards taps on it to the hosting single-product activity. newInstance packs the URL, the
 * second URL and the width into the arguments, and processBundle reads them back. initViewHere
 * stores the activity that the click handler calls.
 */
package com.almevo.ui.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.modules.com.appbase.ImageUtils;
import com.almevo.ui.activites.ActivitySinglelProduct;
import com.almevo.ui.custom_views.SquareImageView;

public class FragmentProductImage extends BaseFragment {
    /**
     * These bundle keys are shared by newInstance, which writes the arguments, and processBundle,
     * which reads them.
     */
    private static String IMAGE_KEY = "KEY_IMAGE", TRANS_IMAGE_KEY = "KEY_TRANS_IMAGE"
            , IMAGE_WIDTH_KEY = "KEY_IMAGE_WIDTH";
    @Bind(R.id.iv_splash_image)
    SquareImageView ivSplashImage;
    ActivitySinglelProduct activity;

    public static FragmentProductImage newInstance(String url, int width, String tansImageUrl) {
        FragmentProductImage frag = new FragmentProductImage();
        Bundle b = new Bundle();
        b.putString(IMAGE_KEY, url);
        b.putString(TRANS_IMAGE_KEY, tansImageUrl);
        b.putInt(IMAGE_WIDTH_KEY, width);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public void processBundle(Bundle b) {
        super.processBundle(b);
        // A width of 10 or less becomes 400, and any width above 200 then loses 50. For example, 0
        // gives 350, 180 stays 180, and 300 gives 250.
        int width = b.getInt(IMAGE_WIDTH_KEY);
        if (width <= 10) {
            width = 400;
        }
        if (width > 200) {
            width = width - 50;
        }
        ImageUtils.loadTransformedSizedImage(getActivity(), b.getString(IMAGE_KEY), ivSplashImage, width, b.getString(TRANS_IMAGE_KEY));
        ivSplashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps rely on activity having been set in initViewHere, and the hosting activity
                // must be an ActivitySinglelProduct.
                activity.onProductImageClicked();
            }
        });
    }

    @Override
    protected void initViewHere(View v) {
        activity = (ActivitySinglelProduct) getActivity();

    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_singel_product_image;
    }
}

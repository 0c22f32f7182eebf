/*
 * Shows one guide page whose image and header text come from resource ids passed in the Bundle
 * given to processBundle.
 */
package com.almevo.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseFragment;

public class FragmentSplashGuide extends BaseFragment {

    private static String IMAGE_KEY = "KEY_IMAGE";
    private static String TEXT_KEY = "KEY_TEXT";
    @Bind(R.id.iv_splash_image)
    ImageView ivSplashImage;

    @Bind(R.id.tv_header)
    TextView tvHeader;

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_splash_guide;
    }

    @Override
    public void processBundle(Bundle bundle) {
        super.processBundle(bundle);
        // A missing image id falls back to the placeholder drawable. The text key has no default,
        // so callers must supply a valid string resource id.
        ivSplashImage.setImageResource(bundle.getInt(IMAGE_KEY, R.drawable.placeholder));
        tvHeader.setText(bundle.getInt(TEXT_KEY));
    }

    @Override
    protected void initViewHere(View view) {

    }
}

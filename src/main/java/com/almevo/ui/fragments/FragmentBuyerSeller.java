/*
 * Shows one image and one text taken from a bundle. Nothing else needs setting up, so initViewHere
 * is empty.
 */
package com.almevo.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;

public class FragmentBuyerSeller extends BaseFragment {

    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.text)
    TextView textView;


    @Override
    public void processBundle(Bundle bundle) {
        super.processBundle(bundle);
        // A missing KEY_TEXT gives an empty string, and a missing KEY_INT falls back to the
        // placeholder drawable.
        AppUtils.setText(bundle.getString("KEY_TEXT", ""),textView);
        image.setImageResource(bundle.getInt("KEY_INT", R.drawable.placeholder));
    }


    @Override
    protected void initViewHere(View view) {

    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_buyer_seller;
    }
}

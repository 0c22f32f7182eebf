/*
 * Shows the add-product walkthrough layout and closes the screen when the back or proceed button
 * is tapped, without setting a result.
 */
package com.almevo.ui.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseActivity;

public class ActivityAddproductWalkThrough extends BaseActivity{
    @Bind(R.id.button_back)
    ImageButton buttonBack;
    @Override
    protected int contentViewId() {
        return R.layout.activity_addproduct_walkthrough;
    }

    @Override
    protected void viewInitialized() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.button_back, R.id.button_proceed})
    public void onClick(View view) {
        // Both handled ids finish the activity in the same way, and any other id is ignored.
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.button_proceed:
                finish();
                break;
        }
    }
}

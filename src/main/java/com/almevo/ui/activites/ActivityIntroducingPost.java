/*
 * Shows the introduction layout with a single get-started button. The layout comes from
 * contentViewId, views are bound in onCreate after the superclass call, and tapping the button
 * closes the screen.
 */
package com.almevo.ui.activites;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseActivity;

/**
 * Introduction Activity to explain User about New Post Module
 */

public class ActivityIntroducingPost extends BaseActivity {


    @Bind(R.id.btn_get_started)
    Button btnGetStarted;

    @Override
    protected int contentViewId() {
        return R.layout.activity_introducing_post;
    }

    @Override
    protected void viewInitialized() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btn_get_started)
    public void onClick() {
        finish();
    }
}

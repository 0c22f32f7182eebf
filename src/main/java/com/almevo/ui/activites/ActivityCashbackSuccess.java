/*
 * A confirmation screen whose single button closes it: the layout comes from contentViewId,
 * onCreate binds the views, and viewInitialized hooks the button to onClick, which finishes the
 * activity.
 */
package com.almevo.ui.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseActivity;

/**
 * Opened from the cashback link: tells the user the cashback was credited.
 */
public class ActivityCashbackSuccess extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.button_cashback_continue)
    Button buttonCashbackContinue;

    @Override
    protected int contentViewId() {
        return R.layout.activity_cashback_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewInitialized dereferences buttonCashbackContinue, so this binding must have happened
        // before that hook runs, or the field is still null.
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        buttonCashbackContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

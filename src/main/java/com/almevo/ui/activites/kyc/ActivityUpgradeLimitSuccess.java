/*
 * Confirmation screen for the limit upgrade, restyled with a white toolbar and a different back
 * icon. Both the back and proceed buttons close the screen. Proceed first hands an analytics event
 * for the proceed action to AppUtils.runTask. No result is set, so any caller waiting for a result
 * receives RESULT_CANCELED.
 */
package com.almevo.ui.activites.kyc;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;

public class ActivityUpgradeLimitSuccess extends BaseActivity {

    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;

    @Override
    protected int contentViewId() {
        return R.layout.activity_upgrade_limit_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields that viewInitialized and onClick use.
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {
        textHeadeTitle.setText(getResources().getString(R.string.upgarde_limit));
        customToolbarHeader.setBackgroundColor(Color.WHITE);
        // Swaps the back button's icon; a click on it still just finishes.
        backButton.setImageResource(R.drawable.x_icon_chat_4);

    }


    @OnClick({R.id.back_button, R.id.button_proceed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.button_proceed:
                // The event is passed to runTask and finish is called right after, without
                // depending on the task's outcome.
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.UPGRADE_LIMIT_PROCEED).track();
                    }
                });

                finish();

                break;
        }
    }
}

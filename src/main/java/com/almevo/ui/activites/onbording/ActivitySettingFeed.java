/*
 * Shows a short transition screen. The hidden container slides up into view after 500 ms, and
 * after 3000 ms the screen switches to ActivityHome with a slide-up transition. Both delayed tasks
 * share one Handler so onDestroy can cancel them together.
 */
package com.almevo.ui.activites.onbording;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.activites.ActivityHome;

public class ActivitySettingFeed extends BaseActivity {
    @Bind(R.id.container)
    LinearLayout container;

    private final Handler handler = new Handler();

    @Override
    protected int contentViewId() {
        return R.layout.activity_setting_feed;
    }

    @Override
    protected void viewInitialized() {

        this.container.setVisibility(View.INVISIBLE);
        handler.postDelayed(new Runnable() {
            public void run() {
                container.setVisibility(View.VISIBLE);
                container.setAnimation(AnimationUtils.loadAnimation(mContextActivity, R.anim.slide_in_up));
            }
        }, 500L);
        handler.postDelayed(new Runnable() {
            public void run() {
                switchActivity(ActivityHome.class, true);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
            }
        }, 3000L);
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback stops the switch to ActivityHome if this screen is
        // destroyed before the 3 seconds pass.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

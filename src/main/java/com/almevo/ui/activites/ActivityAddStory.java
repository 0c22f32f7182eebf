/*
 * Lets the user choose what kind of post to create. It reads the feed section and plan from the
 * launch bundle, falling back to "Feed" and "Plus". It launches the introduction screen once,
 * tracked by a shared-preference flag, and logs a view event. Each button logs its own event and
 * then opens the product picker, the new-story screen or a help article, or simply closes.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.post.activities.ActivityPickProductsPost;
import com.almevo.ui.activites.Zendesk.ActivityZendeskArticleDetail;
import com.almevo.utility.CommonUtils;

import org.json.JSONObject;

public class ActivityAddStory extends BaseActivity {

    /**
     * Start empty and are filled in `viewInitialized` from the launch bundle or defaults. They are
     * sent with the view event.
     */
    String plan = "";
    String feedSection = "";

    @Override
    protected int contentViewId() {
        return R.layout.activity_new_post_info;
    }


    @Override
    protected void viewInitialized() {
        // `intentBundle` may be null when no extras were passed. The defaults below then apply.
        if (intentBundle != null) {
            feedSection = intentBundle.getString(AnalyticsKeys.FEED_SECTION);
            plan = intentBundle.getString(AnalyticsKeys.PLAN);
        }
        // Null, empty and whitespace-only values all fall back to the default. For example, "  "
        // trims to length 0 and becomes "Feed".
        if (feedSection == null || feedSection.trim().length() <= 0) {
            feedSection = "Feed";
        }
        if (plan == null || plan.trim().length() <= 0) {
            plan = "Plus";
        }
        SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);

        // The introduction screen is shown only the first time
        boolean firsttime = sharedPrefUtils.getValue("POSTEDUCTIONS", false);
        // The flag is saved as true before the intro launches, so only the first visit shows it.
        if (!firsttime) {
            sharedPrefUtils.saveValue("POSTEDUCTIONS", true);
            switchActivity(ActivityIntroducingPost.class, false);
        }
        // The catch covers both `put` and `trackEvent`. A failure here drops the analytics event
        // but leaves the screen working.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(AnalyticsKeys.FEED_SECTION, feedSection);
            jsonObject.put(AnalyticsKeys.PLAN, plan);
            CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.POST_INFO_VIEWED);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.close_iv, R.id.product_post, R.id.shop_update_post, R.id.learn_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.product_post:
                CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.PRODUCT_POST_CLICKED);
                // The extras ask the picker to add products to a post in "MODE_MULTIPLE" mode.
                switchActivity(ActivityPickProductsPost.class, true, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        intent.putExtra("isAddProductToPost", true);
                        intent.putExtra("MODE_TYPE", "MODE_MULTIPLE");

                    }
                });
                break;
            case R.id.shop_update_post:
                CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.SHOP_UPDATE_POST_CLICKED);
                switchActivity(ActivityAddNewStory.class, true);
                break;

            case R.id.learn_more:
                // Only the event logging sits in the try, so the help article still opens when
                // tracking fails.
                try{
                    final JSONObject eventSplashData = new JSONObject();
                    eventSplashData.put(AnalyticsKeys.TOPIC, "Posts");
                    CommonUtils.trackEvent(mContextActivity, eventSplashData, AnalyticsEvents.LEARN_MORE_CLICKED);
                }catch (Exception e){}
                switchActivity(ActivityZendeskArticleDetail.class, false, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        // The `L` suffix stores the id as a long extra, so the receiver must read
                        // it as a long.
                        intent.putExtra("ARTICLEID", 207907325L);
                        intent.putExtra("CATEGORYNAME", "What are posts?");
                    }
                });
                break;
        }
    }


}

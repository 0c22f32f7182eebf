/*
 * Lets the user pick interest topics, either during onboarding or, when launched with the "UPDATE"
 * extra set, to edit them later. viewInitialized lays out the screen for the chosen mode, starts
 * the entrance animations and requests the topic list. A successful response fills topics, and
 * populateTags draws one tappable tag per topic, seeding selectedTopicIds from topics already
 * marked selected. Taps toggle ids in selectedTopicIds. Either button calls submitInterests, which
 * needs at least two ids, sends them, and on success either finishes or moves on to
 * ActivitySettingFeed. isOnProcess stops a second submit while one is pending.
 */
package com.almevo.ui.activites.onbording;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Topics;
import com.almevo.datamodals.responsemodal.ModalGetInterest;
import com.almevo.datamodals.responsemodal.UpdateInterestResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;
import com.almevo.ui.custom_views.FlowLayout;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivitySelectYourInterest extends BaseActivity {

    @Bind(R.id.tag_container_layout)
    FlowLayout tagContainerLayout;
    @Bind(R.id.main_content)
    LinearLayout mainContent;
    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.botam_layout)
    LinearLayout botamLayout;
    @Bind(R.id.message_sub_title)
    TextView messageSubTitle;
    @Bind(R.id.save_button)
    TextView saveButton;
    @Bind(R.id.btn_get_started)
    ButtonLoadingIndicator btnGetStarted;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.interest_layout)
    ScrollView interestLayout;
    @Bind(R.id.container_bottom_lyout)
    View container_bottom_lyout;
    @Bind(R.id.container_top_lyout)
    View container_top_lyout;
    /**
     * Ids of the chosen topics in the order they were picked. populateTags and the tag listeners
     * add and remove ids here, and submitInterests sends a copy.
     */
    public ArrayList<String> selectedTopicIds = new ArrayList<>();
    /**
     * Topic list from the last successful load. Each tag view carries its index into this list as
     * its view tag, so the list and the tag container's children must stay in the same order.
     */
    List<Topics> topics;
    SharedPrefUtils sharedPrefs;
    LayoutInflater inflater;
    /**
     * Set from the "UPDATE" extra and false without a bundle. It chooses the toolbar-and-SAVE
     * layout or the onboarding layout, the analytics screen source, and whether a successful save
     * just finishes.
     */
    boolean updateMode = false;
    /**
     * Counts submit attempts that passed the two-topic check and is reported as the attempt count
     * on success. For example, one failed request followed by a successful one reports 2.
     */
    int submitCount = 0;

    @Override
    protected int contentViewId() {
        return R.layout.activity_select_interest1;
    }


    @Override
    protected void viewInitialized() {
        // Runs first so both containers are hidden before their delayed slide-in.
        animateContainers();
        // sharedPrefs must be set before loadInterests, which reads USERID and USER_GENDER from
        // it. inflater is needed later by populateTags.
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        inflater = LayoutInflater.from(mContextActivity);
        CommonUtils.trackLegacyAction(AnalyticsEvents.INTERESTS_SELECTED);
        if (intentBundle != null)
            updateMode = intentBundle.getBoolean("UPDATE");
        // Analytics errors are caught and ignored, so tracking cannot stop the screen setup.
        try {
            JSONObject obj = new JSONObject();
            if (updateMode)
                obj.put(AnalyticsKeys.SCREEN_SOURCE, "Discover");
            else
                obj.put(AnalyticsKeys.SCREEN_SOURCE, "Welcome");
            CommonUtils.trackEvent(mContextActivity, obj, AnalyticsEvents.INTEREST_SCREEN_OPENED);
        } catch (Exception e) {
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.general_backbutton);
        setSupportActionBar(toolbar);

        btnGetStarted.setButtonText("I AM READY!");
        // Update mode shows the toolbar and the SAVE button and hides the top and bottom layouts.
        // Onboarding mode does the reverse and leaves saveButton at its layout default.
        if (updateMode) {
            toolbar.setVisibility(View.VISIBLE);
            botamLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setText("SAVE");
            messageTitle.setText("Manage Interests");
        } else {
            toolbar.setVisibility(View.GONE);
            botamLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
        }
        loadInterests();
    }

    /**
     * Hides both containers, then after 500 ms shows each with a slide. The top container slides
     * in from the right over 300 ms, and the bottom container slides up using the animation's own
     * duration. Both Handlers are created on the calling thread, so the runnables run there.
     */
    private void animateContainers() {
        this.container_bottom_lyout.setVisibility(View.INVISIBLE);
        this.container_top_lyout.setVisibility(View.INVISIBLE);
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                ActivitySelectYourInterest.this.container_top_lyout.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(ActivitySelectYourInterest.this.mContextActivity, R.anim.slide_in_right);
                animation.setDuration(300L);
                ActivitySelectYourInterest.this.container_top_lyout.setAnimation(animation);
            }
        }, 500L);


        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                ActivitySelectYourInterest.this.container_bottom_lyout.setVisibility(View.VISIBLE);
                ActivitySelectYourInterest.this.container_bottom_lyout.setAnimation(AnimationUtils.loadAnimation(ActivitySelectYourInterest.this.mContextActivity, R.anim.slide_in_up));
            }
        }, 500L);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @Bind fields stay null until ButterKnife.bind runs after super.onCreate returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Requests the user's topics for the stored user id and gender, sorted "asc", using an empty
     * string when a preference is missing. Only a 200 response with a body reaches
     * onInterestsLoaded. The failure and null-body overrides add nothing beyond the base class, so
     * the tag area then stays empty.
     */
    private void loadInterests() {

        ApiClient.getService(sharedPrefs).getUserTopicInterests(sharedPrefs.getValue("USERID", ""), sharedPrefs.getValue("USER_GENDER", ""), "asc").enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.GET_INTERESTS, "blocking") {
            @Override
            protected void onSuccessStatus200(Object responseBody) {
                onInterestsLoaded((ModalGetInterest) responseBody);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {


                }
            }

            protected void onInterestsLoaded(ModalGetInterest responseBody) {
                // Fills the tags only while the screen is still shown and the body carries a topic
                // list.
                if (isOnScreen && responseBody != null & responseBody.getTopics() != null) {
                    topics = responseBody.getTopics();
                    populateTags();
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {


                }
            }
        });
    }


    public void populateTags() {
        // Clears any earlier tags so repeated calls do not stack duplicate views.
        if (tagContainerLayout.getChildCount() > 0)
            tagContainerLayout.removeAllViews();
        for (int i = 0; i < topics.size(); i++) {
            // Topics the server already marks as selected start selected. For example, topics [A
            // selected, B] give selectedTopicIds [A], with tag 0 highlighted and tag 1 in the
            // default style.
            if (topics.get(i).getIsSelected())
                selectedTopicIds.add(topics.get(i).getId());
            View view = inflater.inflate(R.layout.interest_iteam_selected, null);
            TextView textView = (TextView) ButterKnife.findById(view, R.id.sku_text);
            if (selectedTopicIds.contains(topics.get(i).getId())) {
                textView.setBackgroundResource(R.drawable.interest_selected);
                textView.setTextColor(Color.WHITE);
            }
            textView.setText(topics.get(i).getName());
            tagContainerLayout.addView(view);
            // The index tag lets the shared listener find its topic. Because each view is added at
            // the position equal to its index, getChildAt(index) returns the tapped view itself.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPoisition = (int) v.getTag();
                    View v1 = tagContainerLayout.getChildAt(selectedPoisition);
                    // Toggles the topic. A selected id is removed and its tag gets the unselected
                    // look. Otherwise the id is added, the tag is highlighted, and a tap event is
                    // tracked with a 1-based position and the new count. For example, tapping the
                    // third tag while two are selected reports position 3 and count 3.
                    if (selectedTopicIds.contains(topics.get(selectedPoisition).getId())) {
                        selectedTopicIds.remove(topics.get(selectedPoisition).getId());
                        TextView textView = ButterKnife.findById(v1, R.id.sku_text);
                        textView.setBackgroundResource(R.drawable.interest_iteam);
                        textView.setTextColor(Color.BLACK);
                    } else {
                        selectedTopicIds.add(topics.get(selectedPoisition).getId());
                        TextView textView = ButterKnife.findById(v1, R.id.sku_text);
                        textView.setBackgroundResource(R.drawable.interest_selected);
                        textView.setTextColor(Color.WHITE);
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put(AnalyticsKeys.INTEREST_NAME, topics.get(selectedPoisition).getName());
                            obj.put(AnalyticsKeys.INTEREST_ID, topics.get(selectedPoisition).getId());
                            obj.put(AnalyticsKeys.POSITION, (selectedPoisition + 1));
                            obj.put(AnalyticsKeys.INTEREST_COUNT, selectedTopicIds.size());
                            CommonUtils.trackEvent(mContextActivity, obj, AnalyticsEvents.INTEREST_TAPPED);
                        } catch (Exception e) {
                        }
                    }

                }

            });
        }
    }

    /**
     * Reached through the ViewBinder listeners. Both button ids lead to the same submit path.
     */
    @OnClick({R.id.save_button, R.id.btn_get_started})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_button:
                submitInterests();
                break;
            case R.id.btn_get_started:
                submitInterests();
                break;
        }
    }

    private void submitInterests() {
        // A request is still pending, so the tap is ignored.
        if (isOnProcess) return;

        // With fewer than two topics picked, only a toast is shown. Nothing is sent and
        // submitCount is unchanged.
        if (selectedTopicIds.size() < 2) {
            AppUtils.showToast(mContextActivity, getResources().getString(R.string.please_pick_five_interests));
            return;
        }
        isOnProcess = true;
        submitCount++;
        HashMap<String, Object> params = new HashMap<>();
        // The request gets its own copy of the ids, so taps made while it is pending do not change
        // the list sent.
        ArrayList<String> newList = new ArrayList<>();

        for (int i = 0; i < selectedTopicIds.size(); i++) {
            newList.add(selectedTopicIds.get(i));
        }
        final int topicCount = newList.size();
        params.put("topicIds", newList);


        btnGetStarted.showLoading();
        ApiClient.getService(sharedPrefs).saveShopTopicInterests(sharedPrefs.getValue("USERID", ""), params).enqueue(new ApiCallback(mContextActivity, updateMode, true, ApiConstants.UPDATE_INTERESTS, "blocking") {
            @Override
            protected void onSuccessStatus200(Object responseBody) {
                onInterestsUpdated((UpdateInterestResponse) responseBody);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Every non-success path that reaches the screen hides the loading state and
                // clears isOnProcess so the user can submit again.
                super.onFailure(call, t);
                if (isOnScreen) {
                    btnGetStarted.hideLoading();
                    isOnProcess = false;
                }
            }

            // On success, saves SELECTED_INTEREST, sets RESULT_OK, sends one push event per topic,
            // tracks the attempt and topic counts, then leaves the screen.
            protected void onInterestsUpdated(UpdateInterestResponse responseBody) {
                if (isOnScreen && responseBody != null) {
                    btnGetStarted.hideLoading();
                    isOnProcess = false;
                    sharedPrefs.saveValue("SELECTED_INTEREST", true);
                    setResult(RESULT_OK);
                    // Each topic is reported as "true" or "false" by whether it is selected. For
                    // example, topics 7 and 9 with only 7 picked send Interest_7 "true" and
                    // Interest_9 "false".
                    for (int i = 0; i < topics.size(); i++) {
                        if (selectedTopicIds.contains(topics.get(i).getId()))
                            CommonUtils.sendPushEvent("Interest_" + topics.get(i).getId(), "true");
                        else
                            CommonUtils.sendPushEvent("Interest_" + topics.get(i).getId(), "false");
                    }
                    try {
                        JSONObject obj = new JSONObject();
                        if (updateMode)
                            obj.put(AnalyticsKeys.SCREEN_SOURCE, "Discover");
                        else
                            obj.put(AnalyticsKeys.SCREEN_SOURCE, "Welcome");
                        obj.put(AnalyticsKeys.ATTEMPT_COUNT, submitCount);
                        obj.put(AnalyticsKeys.INTEREST_COUNT, topicCount);
                        CommonUtils.trackEvent(mContextActivity, obj, AnalyticsEvents.INTERESTS_SELECTED);
                    } catch (Exception e) {
                    }
                    if (updateMode) {
                        finish();
                    } else {
                        setResult(RESULT_OK);
                        Intent intent = new Intent(mContextActivity, ActivitySettingFeed.class);
                        // NEW_TASK together with CLEAR_TASK starts ActivitySettingFeed as the root
                        // of a fresh task, so Back cannot return to this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                    btnGetStarted.hideLoading();
                    isOnProcess = false;

                }
            }

            // Shows the server's status and message through CommonUtils after resetting the button
            // state.
            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                if (isOnScreen) {
                    btnGetStarted.hideLoading();
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, mContextActivity);

                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's back arrow closes the screen. The item is still passed to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}

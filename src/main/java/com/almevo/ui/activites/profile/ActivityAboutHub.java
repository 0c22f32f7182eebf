/*
 * Shows a user's About page, built from a User passed as JSON in the USEROBJ extra: city, join
 * date, an about text, an optional social block and an optional shop-policies row. viewInitialized
 * parses that user and closes the screen if none arrives. It shows the edit button only when the
 * user's id matches the logged-in id from SharedPrefUtils. Returning to request code 22 refetches
 * the profile through ApiClient and redraws the about text. After such a refresh, leaving the
 * screen hands the updated user back as USEROBJ with RESULT_OK.
 */
package com.almevo.ui.activites.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.activites.ActivityEditProfile;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;
import com.twitter.sdk.android.core.TwitterCore;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityAboutHub extends BaseActivity {


    @Override
    protected int contentViewId() {
        return R.layout.activity_about_hub;
    }

    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.button_search)
    ImageButton buttonSearch;
    @Bind(R.id.edit_button)
    View edit_button;
    @Bind(R.id.tv_about)
    TextView tvAbout;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_joinedon)
    TextView tvJoinedon;
    @Bind(R.id.line_social)
    View lineSocial;
    @Bind(R.id.tv_facebbok)
    TextView tvFacebbok;
    @Bind(R.id.tv_twiter)
    TextView tvTwiter;
    @Bind(R.id.lyt_social)
    LinearLayout lytSocial;
    @Bind(R.id.line_shoppolicies)
    View lineShoppolicies;
    @Bind(R.id.lyt_shoppolicies)
    LinearLayout lytShoppolicies;
    @Bind(R.id.about_lyt)
    LinearLayout aboutLyt;
    @Bind(R.id.top_lyt)
    ScrollView topLyt;


    /**
     * Null until viewInitialized parses USEROBJ, and later replaced by a successful profile
     * refresh. updateAboutText and the exit handlers use it without a null check.
     */
    public User currentUser;
    /**
     * Filled from the USERNAME extra, used in the title and forwarded to ActivityPolicies.
     */
    String username = "";


    @Override
    protected void viewInitialized() {
        // sharedPrefs is read later in onActivityResult and refreshProfile, so those paths rely on
        // viewInitialized having run first.
        sharedPrefs = SharedPrefUtils.getInstance(mContextActivity);
        messageTitle.setText(getResources().getString(R.string.about_fashionstat_hub));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.general_backbutton);
        setSupportActionBar(toolbar);
        edit_button.setVisibility(View.GONE);

        if (intentBundle != null) {
            username = intentBundle.getString("USERNAME");
            String usrString = intentBundle.getString("USEROBJ");
            if(usrString!=null){
                // The TypeToken gives Gson the User target type. If the USEROBJ extra is absent,
                // currentUser stays null and the screen closes below.
                currentUser = JsonUtils.getGson().fromJson(usrString, new TypeToken<User>() {}.getType());
            }

        }

        messageTitle.setText("About " + username);

        if (currentUser == null) {
            // Without a user there is nothing to show, so the screen closes before touching any
            // data-driven view.
            finish();
        } else {
            userId = currentUser.getId();
            // The edit button appears only when the viewed user's id matches the stored user id,
            // compared ignoring case.
            if (SharedPrefUtils.getUserID(mContextActivity).equalsIgnoreCase(userId)) {
                edit_button.setVisibility(View.VISIBLE);
            } else {
                edit_button.setVisibility(View.GONE);
            }

            CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.ABOUT_PROFILE_VIEWED);

            AppUtils.setText(currentUser.getCity(), tvCity);
            AppUtils.setText(CommonUtils.reformatTimestamp(currentUser.getCreatedAt()), tvJoinedon);
            // Both the connected flag and a non-null friends count are needed. For example, a
            // count of 120 shows "120 Friends", and otherwise the social block and its divider are
            // hidden together.
            if (currentUser.getIsFbConnected() && currentUser.getFbFriendsCount() != null) {
                lytSocial.setVisibility(View.VISIBLE);
                lineSocial.setVisibility(View.VISIBLE);
                tvFacebbok.setText(currentUser.getFbFriendsCount() + " Friends");
            } else {
                lytSocial.setVisibility(View.GONE);
                lineSocial.setVisibility(View.GONE);
            }
            // The policies row and its divider are shown or hidden together, shown only for
            // sellers.
            if (currentUser.isSeller()) {
                lytShoppolicies.setVisibility(View.VISIBLE);
                lineShoppolicies.setVisibility(View.VISIBLE);
            } else {
                lytShoppolicies.setVisibility(View.GONE);
                lineShoppolicies.setVisibility(View.GONE);
            }


            updateAboutText();


            // The Twitter text comes from the active Twitter session on this device, not from
            // currentUser; with no session the row is hidden.
            if (TwitterCore.getInstance().getSessionManager().getActiveSession() != null) {
                tvTwiter.setVisibility(View.VISIBLE);
                AppUtils.setText("Connected @" + (TwitterCore.getInstance().getSessionManager().getActiveSession()).getUserName(), tvTwiter);
            } else {
                tvTwiter.setVisibility(View.GONE);
            }
        }
    }

    private void updateAboutText() {
        // The summary is Base64-encoded and counts as present only when it decodes to a non-empty
        // string.
        if (currentUser.getSummary() != null && CommonUtils.decodeBase64(currentUser.getSummary()).length() > 0) {
            tvAbout.setText(CommonUtils.decodeBase64(currentUser.getSummary()));
            aboutLyt.setVisibility(View.VISIBLE);
        } else {
            // With no summary the about block is hidden, but tvAbout still gets a prompt when the
            // viewed user is the stored user and a placeholder otherwise.
            aboutLyt.setVisibility(View.GONE);


            if (SharedPrefUtils.getInstance(mContextActivity).getValue("USERID", "").equals(currentUser.getId())) {
                tvAbout.setText(getResources().getString(R.string.update_about_shop));
            } else {
                tvAbout.setText(getResources().getString(R.string.no_about));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.lyt_shoppolicies)
    public void onClick() {
        // Does nothing without a user. It passes 22, the same value onActivityResult checks, so
        // returning from policies also reaches the refresh path.
        if (currentUser != null) {
            switchActivity(ActivityPolicies.class, 22, new IntentArgsSetter() {
                @Override
                public void setArgsIntent(Intent intent) {
                    intent.putExtra("USERID", currentUser.getId());
                    intent.putExtra("USERNAME", username);
                    intent.putExtra(AnalyticsKeys.SOURCE, "Profile");
                }
            });
        }
    }

    @OnClick(R.id.edit_button)
    public void onClickEdit_button() {
        // Started with 22 so that on return onActivityResult refetches the profile.
        startActivityForResult(new Intent(mContextActivity, ActivityEditProfile.class), 22);
    }

    SharedPrefUtils sharedPrefs;

    boolean profileEdited = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22) {
            // resultCode is not checked, so any return with code 22 refetches, but only when the
            // viewed user is the stored user. userId stays empty until viewInitialized sets it.
            if (userId.equals(sharedPrefs.getValue("USERID", ""))) {
                // The flag is set before the request finishes, so leaving early still returns
                // currentUser, which may be the copy from before the refresh.
                profileEdited = true;
                refreshProfile();
            }
        }
    }


    //===============================================================================================
    //                                    MAIN LOGIC
    //===============================================================================================
    String userId = "";

    private void refreshProfile() {
        // A 200 response with a body goes to applyProfile. A failure, a null body or a non-200
        // status closes the screen, but only while isOnScreen is true.
        ApiClient.getService(sharedPrefs).getUserProfile(userId).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.USER_PROFILE, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                applyProfile((ModalUserProfile) response);
                return;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen)
                    finish();
            }

            protected void applyProfile(ModalUserProfile response) {
                // Only the about text is redrawn here; city, join date and the social and policy
                // rows keep the values set in viewInitialized.
                if (!isOnScreen)
                    return;
                if (response != null && response.getUserProfileResponse() != null) {
                    currentUser = response.getUserProfileResponse();
                    updateAboutText();
                }

            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen)
                    finish();
            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                if (isOnScreen) {
                    // isOnProcess is reset, then the status message is shown and the screen
                    // closes.
                    isOnProcess = false;
                    CommonUtils.showMessage(statusCode, message, mContextActivity);
                    finish();
                }


            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //respond to menu item selection
        if (item.getItemId() == android.R.id.home) {
            // After a refresh the caller receives the refreshed user as USEROBJ JSON, the same key
            // this screen reads on start.
            if (profileEdited) {
                Bundle bundle = new Bundle();
                bundle.putString("USEROBJ", JsonUtils.toJson(currentUser));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
        // super is still called after finish, and its result is returned for the home item as
        // well.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Uses the same result handling as the home button, so both ways out report an edited
        // profile.
        if (profileEdited) {
            Bundle bundle = new Bundle();
            bundle.putString("USEROBJ", JsonUtils.toJson(currentUser));
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}

/*
 * Shows and changes a linked social account. In Facebook mode it shows the timeline row, lists the
 * user's Facebook pages from the Graph API and can unlink the account through the backend. In
 * Twitter or Instagram mode it shows only the connected username and a logout row. viewInitialized
 * reads the launch extras and shared preferences to set mode, page and user, then sets which rows
 * are visible. Connecting a page runs as a chain: permission request, then onLoginResult, then
 * requestFacebookProfile, then loadFacebookPages, then setupPageList. The back key and the back,
 * save and logout rows all go through onBackPressed, which builds the "CONNECTED" result extra.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.almevo.R;
import com.almevo.controller.adapters.FbPageAdapter;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.facebook.FacebookPage;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.socialintegration.BaseSocialIntegrationActivity;
import com.almevo.socialintegration.utils.SocialIntegrationUtils;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;
import com.twitter.sdk.android.core.TwitterCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityConnectFacebook extends BaseSocialIntegrationActivity {

    /**
     * Read from the "MODE" extra and defaults to 0 when the extra is absent. The branches in
     * viewInitialized, onClick and onBackPressed all switch on it.
     */
    public int mode; //0 facebook, 1 twitter, otherwise instagram
    /**
     * When true, onBackPressed returns RESULT_OK with a "CONNECTED" extra before finishing. When
     * false, it finishes with no result.
     */
    public boolean needsResult = true;
    /**
     * True when the timeline, rather than a page, is the share target. onBackPressed reports
     * "PROFILE" or "PAGE" from this flag, and a page-connected flag in preferences sets it to
     * false at startup.
     */
    public boolean profileSelected = true;
    /**
     * Taken from the "USERID" extra and sent to the unlink call. confirmProfileLink reads the
     * "USERID" preference instead.
     */
    public String userId;
    /**
     * Loaded from the "FBNAME" preference and shown as "<name>'s Timeline". For example, "Sam" is
     * shown as "Sam's Timeline".
     */
    public String fbName;

    @Bind(R.id.fullscreenloader)
    public RelativeLayout fullscreenloader;
    @Bind(R.id.fb_profile_check)
    public ImageView fbProfileCheck;
    @Bind(R.id.back_button)
    ImageButton backButton;
	@Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.custom_toolbar_inner)
    RelativeLayout customToolbarInner;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.facebook_profile)
    LinearLayout facebookProfile;
    @Bind(R.id.facebook_connected_value)
    TextView facebookConnectedValue;
    @Bind(R.id.connect_fb_page)
    LinearLayout connectFbPage;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_share_to)
    TextView tvShareTo;
    @Bind(R.id.fb_page_header)
    TextView fbPageHeader;
    @Bind(R.id.fb_details)
    LinearLayout fbDetails;
    @Bind(R.id.tv_connected)
    TextView tvConnected;
    @Bind(R.id.delink_fb)
    TextView delinkFb;
    @Bind(R.id.delink_account)
    TextView delinkAccount;
    @Bind(R.id.save_button)
    TextView saveButton;
    SharedPrefUtils prefs;
    FbPageAdapter pageAdapter;
    LinearLayoutManager layoutManager;
    User user;
    /**
     * Names the screen that opened this one. It starts as "" so the equals calls and the switch on
     * it are safe when the activity is launched without extras.
     */
    String page = "";

    /**
     * The one list instance that FbPageAdapter receives. loadFacebookPages clears and refills it
     * in place rather than replacing it.
     */
    private ArrayList<FacebookPage> pages = new ArrayList<>();

    @Override
    protected int contentViewId() {
        return R.layout.activity_connect_facebook;
    }

    /**
     * A user passed in the "USER" extra takes priority. The stored "USERPROFILE" preference is
     * parsed only when user is still null after that.
     */
    @Override
    protected void viewInitialized() {
        initSocialIntegration(mContextActivity);
        setAutoConnect(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            userId = extras.getString("USERID", "");
            String userProfile = extras.getString("USER", "");
            mode = extras.getInt("MODE", 0);
            if (userProfile != null) {
                user = JsonUtils.getGson().fromJson(userProfile, User.class);
            }
            page = extras.getString("PAGE", "");
            user = JsonUtils.getGson().fromJson(userProfile, User.class);
        }
        prefs = SharedPrefUtils.getInstance(mContextActivity);
        if (user == null) {
            try {
                user = JsonUtils.getGson().fromJson(prefs.getValue("USERPROFILE", ""), User.class);
            } catch (Exception e) {
                // a stored profile that cannot be parsed is ignored
            }
        }
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        textHeadeTitle.setText("Connect Facebook");
        fbName = prefs.getValue("FBNAME", "");
        // In Facebook mode, flows other than ShopSetup, AddStory, SharePage and GetFbProfilePhotos
        // show the unlink row. Those four flows show the save button instead.
        if (mode == 0) {
            String fbName = this.fbName + "'s Timeline";
            facebookConnectedValue.setText(fbName);
            delinkAccount.setVisibility(View.GONE);
            if (!page.equals("ShopSetup") && !page.equals("AddStory") && !page.equals("SharePage") && !page.equals("GetFbProfilePhotos")){
                delinkFb.setVisibility(View.VISIBLE);
                saveButton.setVisibility(View.GONE);
            }
            else{
                delinkFb.setVisibility(View.GONE);
                saveButton.setVisibility(View.VISIBLE);
            }
            // A stored page connection deselects the profile and fetches the page list. Otherwise
            // the profile row gets the selected icon.
            if (prefs.getValue("ISFBPAGECONNECTED", false)) {
                profileSelected = false;
                loadFacebookPages();
            } else {
                profileSelected = true;
                fbProfileCheck.setImageDrawable(mContextActivity.getResources().getDrawable(R.drawable.x_icon_more_36));
            }
        } else {
            fbDetails.setVisibility(View.GONE);
            tvConnected.setVisibility(View.VISIBLE);
            delinkFb.setVisibility(View.GONE);
            delinkAccount.setVisibility(View.VISIBLE);
            if (mode == 1) {
                textHeadeTitle.setText("Twitter");
                tvConnected.setText("Connected as @" + TwitterCore.getInstance().getSessionManager().getActiveSession().getUserName());
            } else {
                textHeadeTitle.setText("Instagram");
                tvConnected.setText("Connected as " + instagramSession.getUsername());
            }
        }
    }


    @OnClick({R.id.back_button, R.id.connect_fb_page, R.id.save_button, R.id.facebook_profile, R.id.delink_fb, R.id.delink_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            // The analytics screen label is getPostLabel() in Facebook mode and "Shop Setup Basic
            // Details" otherwise. The permission request uses request code 1, and its outcome
            // comes back through onLoginResult.
            case R.id.connect_fb_page:
                // Analytics is handed to AppUtils.runTask so sending it does not hold up
                // the click.
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.CONNECT_FB_PAGE_CLICKED).put(AnalyticsKeys.SCREEN, mode == 0 ? getPostLabel() : "Shop Setup Basic Details").track();
                    }
                });
                SocialIntegrationUtils.requestFacebookPermissions(this, 1);
                break;
            // Acts only while a page is selected. It switches back to the profile and clears the
            // stored page flag and profile confirmation, so the next onBackPressed asks the
            // backend to confirm again. It then redraws the page list.
            case R.id.facebook_profile:
                if (!profileSelected) {
                    profileSelected = true;
                    needsResult = true;
                    prefs.saveValue("ISFBPAGECONNECTED", false);
                    prefs.saveValue("CONFIRMFBPROFILE", false);
                    fbProfileCheck.setImageDrawable(mContextActivity.getResources().getDrawable(R.drawable.x_icon_more_36));
                    if (pageAdapter != null) {
                        pageAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.delink_fb:
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.UNLINK_FB_CLICKED).track();
                    }
                });
                unlinkFacebook();
                break;
            // Saving has no request of its own. onBackPressed builds the result from the current
            // selection.
            case R.id.save_button:
                onBackPressed();
                break;
            // Mode 1 logs out of Twitter and every other mode logs out of Instagram, then the
            // screen is left with a "DISCONNECTED" result.
            case R.id.delink_account:
                if (mode == 1) {
                    TwitterCore.getInstance().logOut();
                    needsResult = true;
                    onBackPressed();
                } else {
                    instagramSession.logout();
                    needsResult = true;
                    onBackPressed();
                }
                break;
        }
    }

    /**
     * Maps page to an analytics screen label. For example, "SharePage" gives "Share", while
     * "Connected Accounts" and "Product Add Success" are passed through unchanged. An empty page
     * gives "", and any other value leaves the label null.
     */
    public String getPostLabel() {
        String label = null;
        if (!AppUtils.isEmpty(page)) {
            switch (page) {
                case "AddStory":
                    label = "New Post";
                    break;
                case "SharePage":
                    label = "Share";
                    break;
                case "GetFbProfilePhotos":
                    label = "Add Photo";
                    break;
                case "Connected Accounts":
                    label = page;
                    break;
                case "Product Add Success":
                    label = page;
                    break;
            }
        } else {
            label = "";
        }


        return label;
    }

    /**
     * Shows the full-screen loader and requests the "me" node's accounts with a limit of 50, so at
     * most 50 pages come back in one response. Both callback branches hide the loader again.
     */
    private void loadFacebookPages() {
        fullscreenloader.setVisibility(View.VISIBLE);
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                // The local list shadows the field, so the field is reached through
                // ActivityConnectFacebook.this. Clearing comes before the emptiness check so that
                // pages from an earlier load never remain.
                ArrayList<FacebookPage> pages = SocialIntegrationUtils.parsePages(object);
                ActivityConnectFacebook.this.pages.clear();
                if (!AppUtils.isEmpty(pages)) {
                    ActivityConnectFacebook.this.pages.addAll(pages);
                    connectFbPage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    fbPageHeader.setVisibility(View.VISIBLE);
                    setupPageList();
                } else {
                    connectFbPage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    fbPageHeader.setVisibility(View.VISIBLE);
                    fbPageHeader.setText("You don't seem to have any Facebook Page.");
                }
                fullscreenloader.setVisibility(View.GONE);
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "accounts.limit(50)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Any declined permission triggers another request with the same code. Only a result with
     * nothing declined goes on to fetch the profile.
     */
    @Override
    public void onLoginResult(LoginResult loginResult, Set<String> declined, Set<String> granted) {
        super.onLoginResult(loginResult, declined, granted);
        if (declined.size() > 0) {
            SocialIntegrationUtils.requestFacebookPermissions(this, 1);
        } else {
            requestFacebookProfile();
        }
    }

    /**
     * Cancelling the login leaves the screen unchanged.
     */
    @Override
    protected void onLoginCancelled() {

    }

    /**
     * The profile fields come back but are not read. Finishing this request only triggers
     * loadFacebookPages, so the page load always waits for it.
     */
    private void requestFacebookProfile() {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                loadFacebookPages();
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,cover,picture,friends");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Creates a new layout manager and adapter on every call. The adapter receives this activity
     * and the shared pages list.
     */
    private void setupPageList() {
        layoutManager = new LinearLayoutManager(mContextActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        pageAdapter = new FbPageAdapter(mContextActivity, pages, this);
        recyclerView.setAdapter(pageAdapter);
    }

    /**
     * Asks the backend to disconnect userId, sending an empty parameter map. A 200 response, with
     * or without a body, clears the link and finishes. A non-200 response shows the message and
     * stays, except for code 452. A network failure only hides the loader.
     */
    private void unlinkFacebook() {
        fullscreenloader.setVisibility(View.VISIBLE);
        HashMap<String, Object> params = new HashMap<>();
        Call<GeneralResponse> unlinkFacebook = ApiClient.getService(prefs).disconnectFacebook(userId, params);

        unlinkFacebook.enqueue(new ApiCallback(mContextActivity, false, true, ApiConstants.UNLINK_FACEBOOK, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                handleSuccess((GeneralResponse) response);
            }

            protected void handleSuccess(GeneralResponse result) {
                fullscreenloader.setVisibility(View.GONE);
                needsResult = true;
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.UNLINK_FB_SUCCESS).track();
                    }
                });
                disconnectAndFinish();
            }

            @Override
            protected void onSuccessStatus200Null() {
                fullscreenloader.setVisibility(View.GONE);
                SocialIntegrationUtils.logConnectResult(mContextActivity, "Unlink Facebook", "");
                disconnectAndFinish();
            }

            @Override
            protected void onSuccessStatusNon200(int code, String message) {
                super.onSuccessStatusNon200(code, message);
                CommonUtils.showMessage(code, message, mContextActivity);
                fullscreenloader.setVisibility(View.GONE);
                SocialIntegrationUtils.logConnectResult(mContextActivity, "Unlink Facebook", String.valueOf(code));
                // 452 is the only non-200 code that still clears the local link and finishes.
                if (code == 452) {
                    disconnectAndFinish();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // The response can arrive after the activity has left the screen, so the loader is
                // touched only while it is still shown.
                if (isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                }
                SocialIntegrationUtils.logConnectResult(mContextActivity, "Unlink Facebook", "");
            }
        });
    }

    /**
     * The Facebook SDK logout always runs. Clearing the stored page settings and the confirmation,
     * and returning "DISCONNECTED", happen only while the activity is on screen.
     */
    public void disconnectAndFinish() {
        LoginManager.getInstance().logOut();
        if (isOnScreen) {
            prefs.saveValue("FBPAGENAME", "");
            prefs.saveValue("ISFBPAGECONNECTED", false);
            prefs.saveValue("FBPAGEID", "");
            prefs.saveValue("FBPAGETOKEN", "");
            prefs.saveValue("CONFIRMFBPROFILE", false);
            Intent i = new Intent();
            Bundle b = new Bundle();
            b.putString("CONNECTED", "DISCONNECTED");
            i.putExtras(b);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    /**
     * The back key is consumed and routed to onBackPressed so the result logic runs. All other
     * keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: mode 0 with the profile selected and "CONFIRMFBPROFILE" false does not finish here.
     * confirmProfileLink finishes later, and only after a successful response. Mode 0 with a page
     * selected returns "PAGE", and any other mode returns "DISCONNECTED".
     */
    @Override
    public void onBackPressed() {
        if (needsResult) {
            Intent i = new Intent();
            Bundle b = new Bundle();
            if (mode == 0) {
                if (profileSelected) {
                    if (!prefs.getValue("CONFIRMFBPROFILE", false)) {
                        confirmProfileLink();
                        // The return keeps the screen open until the backend confirms. If
                        // confirmation fails, the user stays on this screen.
                        return;
                    } else {
                        b.putString("CONNECTED", "PROFILE");
                    }

                } else {
                    b.putString("CONNECTED", "PAGE");
                }
            } else {
                b.putString("CONNECTED", "DISCONNECTED");
            }
            i.putExtras(b);
            setResult(RESULT_OK, i);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Uses the stored "USERID" preference. A 200 response with a body stores the confirmation, so
     * later back presses skip this call, and then finishes with "PROFILE". An empty 200 response
     * or a network failure leaves the screen open.
     */
    private void confirmProfileLink() {
        Call<GeneralResponse> confnFbProfile = ApiClient.getService(prefs).getFacebookSaveStatus(prefs.getValue("USERID", ""));
        confnFbProfile.enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.CONFIRM_FB_PROFILE, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                handleSuccess((GeneralResponse) response);
            }

            protected void handleSuccess(GeneralResponse result) {
                if (isOnScreen) {
                    prefs.saveValue("CONFIRMFBPROFILE", true);
                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    b.putString("CONNECTED", "PROFILE");
                    i.putExtras(b);
                    setResult(RESULT_OK, i);
                    finish();
                }

            }

            @Override
            public void onSuccessStatus200Null() {
            }

            @Override
            public void onSuccessStatusNon200(int code, String message) {
                // A non-200 response shows its message and keeps the screen open without setting a
                // result.
                super.onSuccessStatusNon200(code, message);
                CommonUtils.showMessage(code, message, mContextActivity);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }

}

/*
 * Shows which Facebook, Twitter and Instagram accounts are linked for the signed-in user, and lets
 * the user link one or open the screen that manages it. After setup, the activity loads the user
 * profile from the API, caches it, paints each row from that service's session state, and sets the
 * Twitter login callback. Tapping an unlinked Facebook row starts a permission request. The
 * callbacks that follow, counted in connectAttempts, lead to a Graph me-request and then a server
 * connect call. onActivityResult repaints rows from returned results and passes every result on to
 * the Facebook callback manager and the Twitter button.
 */
package com.almevo.ui.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.requestmodals.ModalRequestConnectFb;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.socialintegration.BaseSocialIntegrationActivity;
import com.almevo.socialintegration.models.InstagramResult;
import com.almevo.socialintegration.utils.SocialIntegrationUtils;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.TwitterCore;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ActivityConnectedAccounts extends BaseSocialIntegrationActivity {
    /**
     * Assigned in viewInitialized before loadUserProfile runs. Every later read of USERID, FBNAME,
     * FBPAGENAME or ISFBPAGECONNECTED depends on that order.
     */
    SharedPrefUtils prefs;
    // set to 2 when a Facebook connect is started from this screen
    int connectMode = 10;
    // counts permission callbacks; the Facebook profile is fetched on the second one
    int connectAttempts = 0;
    /**
     * First parsed from the USER intent extra, then replaced by the profile the API returns.
     * onClick and connectFacebook call user.getId(), so they need one of those two sources to have
     * set it.
     */
    User user;
    /**
     * These annotated fields are filled by the generated ViewBinder. They are null before bind
     * runs and again after unbind.
     */
    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.top_image)
    ImageView topImage;
    @Bind(R.id.custom_toolbar_inner)
    RelativeLayout customToolbarInner;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.facebook_connected_value)
    TextView facebookConnectedValue;
    @Bind(R.id.fb_tick)
    ImageView fbTick;
    @Bind(R.id.facebook)
    LinearLayout facebook;
    @Bind(R.id.twitter_login_button)
    TwitterLoginButton twitterLoginButton;
    @Bind(R.id.twitter_connected_value)
    TextView twitterConnectedValue;
    @Bind(R.id.twitter_tick)
    ImageView twitterTick;
    @Bind(R.id.twitter)
    LinearLayout twitter;
    @Bind(R.id.instagram_connected_value)
    TextView instagramConnectedValue;
    @Bind(R.id.instagram_tick)
    ImageView instagramTick;
    @Bind(R.id.instagram)
    LinearLayout instagram;
    @Bind(R.id.fullscreenloader)
    RelativeLayout fullscreenloader;
    /**
     * Set together in the Graph request callback. connectFacebook reads them to build the server
     * request, so they only hold values after a me-request has completed.
     */
    String facebookId, facebookName, email;

    /**
     * Layout id handed to the base class. It must contain every id the ViewBinder requires, or
     * binding fails.
     */
    @Override
    protected int contentViewId() {
        return R.layout.activity_connected_accounts;
    }

    @Override
    protected void viewInitialized() {
        initSocialIntegration(mContextActivity);
        setInstagramPending(false);
        // prefs has to exist before loadUserProfile, which reads USERID from it at once.
        prefs = SharedPrefUtils.getInstance(mContextActivity);

        // The back button shows a close icon instead of an arrow, and the header gets the fixed
        // title.
        backButton.setImageResource(R.drawable.x_icon_listing_29);
        textHeadeTitle.setText("Connected Accounts");

        loadUserProfile();
    }

    @Override
    protected void onReset() {
    }

    private void loadUserProfile() {
        // A missing USER key returns an empty string. Gson turns that into null rather than
        // throwing, so user stays null until the API answers.
        Bundle bcd = this.getIntent().getExtras();
        if (bcd != null) {
            String jsonString = bcd.getString("USER", "");
            user = JsonUtils.getGson().fromJson(jsonString, User.class);
        }

        // With no stored USERID the request is still sent, using an empty string as the id.
        String userid = prefs.getValue("USERID", "");
        // Rows are painted only after this call succeeds. On any other outcome every row keeps its
        // layout defaults and the Twitter button never gets its login callback.
        ApiClient.getService(prefs).getUserProfile(userid).enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.GET_USER_PROFILE, "blocking") {
            @Override
            protected void onSuccessStatus200(Object response) {
                handleUserProfile((ModalUserProfile) response);
            }

            @Override
            protected void onSuccessStatus200Null() {

            }

            @Override
            protected void onSuccessStatusNon200(int repscode, String errorbodystr) {
                super.onSuccessStatusNon200(repscode, errorbodystr);
                // isOnScreen stops UI work after the activity has left the screen. The error
                // message is shown, and isOnProcess cleared, only while it is still visible.
                if (isOnScreen) {
                    isOnProcess = false;
                    CommonUtils.showMessage(repscode, errorbodystr, mContextActivity);
                }
            }

            protected void handleUserProfile(ModalUserProfile rsp) {
                // A response without a profile changes nothing. Otherwise the profile replaces the
                // intent copy, is cached as JSON under USERPROFILE, and only then are the rows
                // refreshed.
                if (rsp.getUserProfileResponse() != null) {
                    user = rsp.getUserProfileResponse();
                    prefs.saveValue("USERPROFILE", JsonUtils.getGson().toJson(user));
                    refreshConnectionStatus();
                }
            }
        });

    }

    private void refreshConnectionStatus() {
        // This method only switches rows to the linked state and never resets them, so an unlinked
        // account keeps the look the layout gives it.
        if (SocialIntegrationUtils.isFacebookConnected()) {
            facebookConnectedValue.setVisibility(View.VISIBLE);
            // x_icon_more_36 marks a linked row and x_icon_more_35 an unlinked one;
            // onActivityResult swaps back to 35 when a service disconnects.
            fbTick.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_more_36));
            // When a page was chosen (ISFBPAGECONNECTED true) the row shows FBPAGENAME. Otherwise
            // it shows FBNAME, which fetchFacebookProfile saves.
            if (prefs.getValue("ISFBPAGECONNECTED", false)) {
                facebookConnectedValue.setText(prefs.getValue("FBPAGENAME", ""));
            } else {
                facebookConnectedValue.setText(prefs.getValue("FBNAME", ""));
            }
        }

        // Instagram is judged linked by the base class's instagramSession, and the row shows that
        // session's username.
        if (instagramSession.isConnected()) {
            instagramConnectedValue.setVisibility(View.VISIBLE);
            instagramConnectedValue.setText(instagramSession.getUsername());
            instagramTick.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_more_36));
        }

        // A non-null TwitterCore.getInstance().getSessionManager().getActiveSession() counts as a Twitter link here, in onClick and in
        // onActivityResult.
        if (TwitterCore.getInstance().getSessionManager().getActiveSession() != null) {
            refreshTwitterStatus();
        }

        // The callback is set each time the profile loads, replacing any earlier one. It is
        // reached when the Twitter row presses the hidden SDK button.
        twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // The success event is logged through AppUtils.runTask. The row is then repainted
                // from the session that is now active.
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.TWITTER_CONNECTED)
                                .put(AnalyticsKeys.PAGE, "Connected Accounts")
                                .track();
                    }
                });
                refreshTwitterStatus();
            }

            @Override
            public void failure(TwitterException exception) {
                // A failed Twitter login only shows a toast. The row is left as it was.
                AppUtils.showToast(mContextActivity, "Error Connecting to Twitter");
            }

        });

    }

    @OnClick({R.id.back_button, R.id.facebook, R.id.twitter, R.id.instagram})
    public void onClick(View view) {
        Intent profilesIntent = new Intent(mContextActivity, ActivityConnectFacebook.class);
        Bundle bundle = new Bundle();
        bundle.putString("PAGE", "Connected Accounts");
        switch (view.getId()) {
            case R.id.facebook:
                if (SocialIntegrationUtils.isFacebookConnected()) {
                    bundle.putString("USER",
                            JsonUtils.getGson().toJson(user));
                    bundle.putString("USERID",
                            user.getId());
                    bundle.putInt("MODE", 0);
                    profilesIntent.putExtras(bundle);
                    startActivityForResult(profilesIntent, 103);
                } else {
                    AppUtils.runTask(new ActionCallbacks.Task() {
                        @Override
                        public void runIt() {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.FACEBOOK_CONNECT_CLICKED)
                                    .put(AnalyticsKeys.PAGE, "Connected Accounts")
                                    .track();
                        }
                    });
                    // connectMode is set before the permission request, so the login callbacks and
                    // the Graph callback that follow take the connect path.
                    connectMode = 2;
                    SocialIntegrationUtils.requestFacebookPermissions(this, 2);
                }
                break;
            case R.id.twitter:
                // Uses the same active-session test as refreshConnectionStatus. A linked Twitter
                // account opens the management screen instead of logging in again.
                if (TwitterCore.getInstance().getSessionManager().getActiveSession() != null) {
                    bundle.putString("USER",
                            JsonUtils.getGson().toJson(user));
                    bundle.putString("USERID",
                            user.getId());
                    bundle.putInt("MODE", 1);
                    profilesIntent.putExtras(bundle);
                    startActivityForResult(profilesIntent, 104);
                } else {
                    AppUtils.runTask(new ActionCallbacks.Task() {
                        @Override
                        public void runIt() {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.TWITTER_CONNECT_CLICKED)
                                    .put(AnalyticsKeys.PAGE, "Connected Accounts")
                                    .track();
                        }
                    });
                    // Presses the hidden SDK button so its login flow runs with the callback set
                    // in refreshConnectionStatus.
                    twitterLoginButton.performClick();
                }
                break;
            case R.id.instagram:
                if (instagramSession.isConnected()) {
                    bundle.putString("USER",
                            JsonUtils.getGson().toJson(user));
                    bundle.putString("USERID",
                            user.getId());
                    bundle.putInt("MODE", 2);
                    profilesIntent.putExtras(bundle);
                    startActivityForResult(profilesIntent, 105);
                } else {
                    AppUtils.runTask(new ActionCallbacks.Task() {
                        @Override
                        public void runIt() {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.INSTAGRAM_CONNECT_CLICKED)
                                    .put(AnalyticsKeys.PAGE, "Connected Accounts")
                                    .track();
                        }
                    });
                    // For Instagram only a pending flag is set here; no activity is started from
                    // this branch.
                    setInstagramPending(true);
                }
                break;
            case R.id.back_button:
                onBackPressed();
                break;
        }

    }

    @Override
    public void onLoginResult(LoginResult loginResult, Set<String> granted, Set<String> declined) {
        super.onLoginResult(loginResult, granted, declined);
        if (granted.size() > 0) {
            SocialIntegrationUtils.requestFacebookPermissions(this, 2);
        } else if (connectMode == 2) {
            connectAttempts++;
            if (connectAttempts == 2) {
                fetchFacebookProfile();
            }
        }
    }

    private void fetchFacebookProfile() {
        // Sends a Graph me-request with the current access token. The callback runs when the
        // request finishes, and the fields asked for are set below before the request runs.
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object,
                                  GraphResponse response) {
                        try {
                            // getString throws JSONException when a field is missing. A reply
                            // without an email therefore jumps to the catch and connectFacebook is
                            // never called, even though FBNAME may already have been saved.
                            facebookId = object.getString("id");
                            facebookName = object.getString("name");
                            // A blank name is not saved, so FBNAME keeps its previous value.
                            if (facebookName != null && facebookName.trim().length() > 0) {
                                prefs.saveValue("FBNAME", facebookName);
                            }
                            email = object.getString("email");
                            // Only connectMode 2, which is set by a Facebook tap on this screen,
                            // goes on to the server connect.
                            if (connectMode == 2) {
                                connectFacebook();
                            } else if (connectMode == 1) {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,cover,picture,friends");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Sends email, Facebook id and the current token to the server, with the loader shown first.
     * Every non-success outcome calls LoginManager.getInstance().logOut() and, while on screen, hides
     * the loader and resets connectAttempts so a later attempt can reach the fetch again.
     */
    private void connectFacebook() {
        // The loader is shown before the request is built, so the screen is covered for the whole
        // server round trip.
        fullscreenloader.setVisibility(View.VISIBLE);
        ModalRequestConnectFb requestConnectFb = new ModalRequestConnectFb();
        requestConnectFb.setEmail(email);
        requestConnectFb.setFacebookId(facebookId);
        // The token is read again at send time, so the request carries whatever token is current
        // then, not the one from the permission step.
        requestConnectFb.setAccessToken(AccessToken.getCurrentAccessToken().getToken());
        // The ApiCallback is built with both boolean flags false and tagged async. Unlike the
        // blocking profile load, each outcome here hides the loader itself.
        AccountController.connectFacebook(isOnScreen, mContextActivity, prefs, user.getId(), requestConnectFb, fullscreenloader, new ApiCallback(mContextActivity, false, false, ApiConstants.CONNECT_FACEBOOK, "async") {
            @Override
            protected void onSuccessStatus200(Object response) {
                // A 200 with a body is handled by handleConnectResponse. The other three callbacks
                // log the user out of Facebook, log the outcome and reset the screen.
                handleConnectResponse((GeneralResponse) response);
            }

            @Override
            public void onSuccessStatus200Null() {
                LoginManager.getInstance().logOut();
                SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", "");
                if (isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    connectAttempts = 0;
                }
            }

            @Override
            public void onSuccessStatusNon200(int repscode, String errorbodystr) {
                super.onSuccessStatusNon200(repscode, errorbodystr);
                CommonUtils.showMessage(repscode, errorbodystr, mContextActivity);
                LoginManager.getInstance().logOut();
                // The response code is recorded as text, while the empty-body and failure paths
                // record an empty string.
                SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", String.valueOf(repscode));
                if (isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    connectAttempts = 0;
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                LoginManager.getInstance().logOut();
                SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", "");
                if (isOnScreen) {
                    fullscreenloader.setVisibility(View.GONE);
                    connectAttempts = 0;
                }
            }

            protected void handleConnectResponse(GeneralResponse rsp) {
                // Off screen, a successful connect does nothing visible: no event is logged and no
                // screen opens.
                if (isOnScreen) {
                    AppUtils.runTask(new ActionCallbacks.Task() {
                        @Override
                        public void runIt() {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.FACEBOOK_CONNECTED)
                                    .put(AnalyticsKeys.PAGE, "Connected Accounts")
                                    .track();
                        }
                    });
                    fullscreenloader.setVisibility(View.GONE);
                    // Request code 102 marks the screen opened after a new connect, apart from 103
                    // for tapping an already linked row. onActivityResult handles both the same
                    // way.
                    Intent profilesIntent = new Intent(mContextActivity, ActivityConnectFacebook.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("USER", JsonUtils.getGson().toJson(user));
                    bundle.putString("USERID", user.getId());
                    bundle.putInt("MODE", 0);
                    bundle.putString("PAGE", "Connected Accounts");
                    profilesIntent.putExtras(bundle);
                    startActivityForResult(profilesIntent, 102);
                }
            }

        });
    }

    @Override
    public void onInstagramInfo(InstagramResult ir) {
        super.onInstagramInfo(ir);
        AppUtils.runTask(new ActionCallbacks.Task() {
            @Override
            public void runIt() {
                AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.INSTAGRAM_CONNECTED)
                        .put(AnalyticsKeys.PAGE, "Connected Accounts")
                        .track();
            }
        });

        if (ir != null && !AppUtils.isBlank(ir.getUsername())) {
            instagramConnectedValue.setVisibility(View.VISIBLE);
            instagramConnectedValue.setText(ir.getUsername());
            instagramTick.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_more_36));
        }
    }

    /**
     * Callers check that TwitterCore.getInstance().getSessionManager().getActiveSession() is non-null first. The value is cast to TwitterSession, and
     * "@" is prefixed to its a().
     */
    private void refreshTwitterStatus() {
        // The handle is shown with an @ prefix. The text is set before the row becomes visible, so
        // the row never appears empty.
        twitterConnectedValue.setText("@" + TwitterCore.getInstance().getSessionManager().getActiveSession().getUserName());
        twitterConnectedValue.setVisibility(View.VISIBLE);
        twitterTick.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_more_36));
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102 || requestCode == 103) {
                // The count goes back to 0, so a later connect again waits for two callbacks
                // before fetching.
                connectAttempts = 0;
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // When AccessToken.getCurrentAccessToken() is null, the row is reset to the unconnected icon
                        // whatever CONNECTED says.
                        if(AccessToken.getCurrentAccessToken()!=null){
                        String connected = extras.getString("CONNECTED", "");
                        // A blank CONNECTED leaves the row as it was. PROFILE shows FBNAME and any
                        // other value shows FBPAGENAME.
                        if (!AppUtils.isBlank(connected)) {
                            facebookConnectedValue.setVisibility(View.VISIBLE);
                            fbTick.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_more_36));
                            if (connected.equals("PROFILE")) {
                                facebookConnectedValue.setText(prefs.getValue("FBNAME", ""));
                            } else {
                                facebookConnectedValue.setText(prefs.getValue("FBPAGENAME", ""));
                            }
                        }}else {
                            facebookConnectedValue.setVisibility(View.GONE);
                            fbTick.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_more_35));
                        }
                    }

                }
            } else if (requestCode == 104 || requestCode == 105) {

                // For Twitter and Instagram a result can only unlink. The row is reset when the
                // service no longer reports a session, and a still-linked row is left as painted.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        if (requestCode == 105) {
                            if (!instagramSession.isConnected()) {
                                instagramConnectedValue.setVisibility(View.GONE);
                                instagramTick.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_more_35));
                            }
                        } else if (requestCode == 104) {
                            if (TwitterCore.getInstance().getSessionManager().getActiveSession() == null) {
                                twitterConnectedValue.setVisibility(View.GONE);
                                twitterTick.setImageDrawable(getResources().getDrawable(R.drawable.x_icon_more_35));
                            }
                        }
                    }
                }
            }
        }

        // Every request and result code is passed on, including cancelled ones. This lets the
        // Facebook login and the Twitter button's login started from this screen receive their
        // results even when no branch above matched.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterLoginButton.onActivityResult(requestCode, resultCode, data);
    }

}

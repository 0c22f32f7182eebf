/*
 * Runs the first shop-setup screen. It shows whether a Facebook account is already linked and lets
 * the user go on to ActivityShopSetupBasicDetails or link Facebook first. Linking runs through
 * several asynchronous steps: the button click, the permission request, onLoginResult, a Graph
 * "me" request, AccountController.connectFacebook, then ActivityConnectFacebook. That activity's
 * result, on request code 102, updates the label and moves on to the basic details screen.
 * pendingAction and loginAttempts are shared by these callbacks and decide when each step may
 * start. Every failure path resets loginAttempts.
 */
package com.almevo.ui.activites.shop_setup;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.GraphResponse;
import com.almevo.R;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.requestmodals.ModalRequestConnectFb;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.socialintegration.BaseSocialIntegrationActivity;
import com.almevo.socialintegration.utils.SocialIntegrationUtils;
import com.almevo.ui.activites.ActivityConnectFacebook;
import com.almevo.utility.CommonUtils;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ActivityShopSetup extends BaseSocialIntegrationActivity {

    @Bind(R.id.button_back)
    ImageButton buttonBack;

    @Bind(R.id.button_facebook)
    RelativeLayout buttonFacebook;

    @Bind(R.id.button_proceed)
    TextView buttonProceed;

    @Bind(R.id.fb_header)
    TextView fbHeader;

    @Bind(R.id.fullscreenloader)
    RelativeLayout fullscreenloader;

    @Bind(R.id.fb_text)
    TextView fbText;

    /**
     * Set in viewInitialized and read afterwards for the stored user id and Facebook names, so
     * nothing may use it before that method runs.
     */
    SharedPrefUtils prefs;

    /**
     * Only origin starts as an empty string; the other three stay null until the profile fetch
     * fills them. origin comes from the intent's ORIGIN extra and is forwarded to the next screen.
     */
    String fbUserId, fbEmail, fbName, origin = "";

    // Set to 2 while a Facebook connect started from this screen is in progress
    int pendingAction = 10;

    /**
     * Counts login results that had no declined permission while pendingAction is 2. The profile
     * fetch starts only when it reaches 2. It goes back to 0 on every failure and on a result for
     * request 102.
     */
    int loginAttempts = 0;

    @Override
    protected int contentViewId() {
        return R.layout.activity_shop_setup;
    }

    @Override
    protected void viewInitialized() {
        // With no bundle, origin keeps its empty default. A bundle without the key yields null
        // instead.
        if(intentBundle!=null)
            origin = intentBundle.getString(AnalyticsKeys.ORIGIN);
        initSocialIntegration(mContextActivity);
        prefs = SharedPrefUtils.getInstance(mContextActivity);
        // When connected, the header is hidden and the button disabled. The label shows the page
        // name when the ISFBPAGECONNECTED preference is true, otherwise the profile name. The else
        // branch matches the reset done in onAccessTokenChanged.
        if(SocialIntegrationUtils.isFacebookConnected()){
            fbHeader.setVisibility(View.GONE);
            buttonFacebook.setEnabled(false);
            fbText.setTextSize(13);
            if(prefs.getValue("ISFBPAGECONNECTED", false))
                fbText.setText("Connected as "+prefs.getValue("FBPAGENAME", ""));
            else
                fbText.setText("Connected as "+prefs.getValue("FBNAME", ""));
        }else{
            fbHeader.setVisibility(View.VISIBLE);
            buttonFacebook.setEnabled(true);
            fbText.setTextSize(15);
            fbText.setText("CONNECT FACEBOOK");
        }
    }

    @OnClick({R.id.button_proceed,
            R.id.button_facebook, R.id.button_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_proceed:
                // Passes SHOPSETUPFLOW true and the origin. These are the same extras as the
                // delayed switch in onActivityResult, so both routes open the next screen the same
                // way.
                switchActivity(ActivityShopSetupBasicDetails.class, true, new IntentArgsSetter() {
                    @Override
                    public void setArgsIntent(Intent intent) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("SHOPSETUPFLOW", true);
                        bundle.putString(AnalyticsKeys.ORIGIN, origin);
                        intent.putExtras(bundle);
                    }
                });
                break;
            case R.id.button_facebook:
                // The analytics event goes through AppUtils.runTask, apart from the click handling
                // below.
                AppUtils.runTask(new ActionCallbacks.Task() {
                    @Override
                    public void runIt() {
                        AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.FB_CONNECT_CLICK)
                                .put(AnalyticsKeys.SCREEN_NAME, "Shop Setup Basic Details").track();
                     }
                });
                // Set before the permission request so that onLoginResult and the Graph callback
                // treat the coming login as started here.
                pendingAction = 2;
                SocialIntegrationUtils.requestFacebookPermissions(this, 2);
                break;
            case R.id.button_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        super.onAccessTokenChanged(oldAccessToken, currentAccessToken);
        // Reads the SDK's current token rather than the argument. Only a logout changes this
        // screen, putting it back into the connect state; a new token leaves the UI as it is.
        if(AccessToken.getCurrentAccessToken() == null){
            fbHeader.setVisibility(View.VISIBLE);
            buttonFacebook.setEnabled(true);
            fbText.setTextSize(15);
            fbText.setText("CONNECT FACEBOOK");
        }
    }

    @Override
    public void onLoginResult(LoginResult facebookLoginResult, Set<String> declinedPermissions, Set<String> grantedPermissions) {
        super.onLoginResult(facebookLoginResult, declinedPermissions, grantedPermissions);
        // Any declined permission restarts the login; only results with none declined advance the
        // counter.
        if(declinedPermissions.size() > 0){

            SocialIntegrationUtils.requestFacebookPermissions(this, 2);

        }else{
            // Example: the first clean result makes loginAttempts 1 and nothing happens; the
            // second makes it 2 and starts the fetch; a third makes it 3 and does not fetch again
            // until a reset.
            if(pendingAction == 2){
                loginAttempts++;
                if(loginAttempts == 2) {
                    fetchFacebookProfile();
                }
            }
        }
    }

    private void fetchFacebookProfile(){
        // Uses the SDK's current token. The callback runs later, so fbName and the other fields
        // are not set when this method returns.
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null profile resets the counter so a later pair of clean logins can
                        // try again.
                        if(object == null){
                            loginAttempts = 0;
                            return;
                        }
                        try {
                            // getString throws JSONException for a missing key, for example email
                            // when it was not granted. The catch then logs out and resets the
                            // counter, and no connect call is made. FBNAME is saved before email
                            // is read, so it is kept even in that case, and only when the name is
                            // not blank.
                            fbUserId = object.getString("id");
                            fbName = object.getString("name");
                            if(fbName != null && fbName.trim().length() > 0)
                                prefs.saveValue("FBNAME", fbName);
                            fbEmail = object.getString("email");

                            if(pendingAction == 2){
                                connectFacebookAccount();
                            }else if(pendingAction == 1){
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LoginManager.getInstance().logOut();
                            loginAttempts = 0;
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Six fields are requested, but only id, name and email are read in the callback.
        parameters.putString("fields", "id,name,email,cover,picture,friends");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void connectFacebookAccount(){
        // The loader is shown before the request and is also handed to connectFacebook. Each
        // callback below hides it again, but only while isOnScreen is true.
        fullscreenloader.setVisibility(View.VISIBLE);

        ModalRequestConnectFb requestConnectFb = new ModalRequestConnectFb();
        requestConnectFb.setEmail(fbEmail);
        requestConnectFb.setFacebookId(fbUserId);
        // The token is read again from the SDK at call time, not taken from the login result.
        requestConnectFb.setAccessToken(AccessToken.getCurrentAccessToken().getToken());

        // The user id comes from preferences and is an empty string if none is stored.
        AccountController.connectFacebook(isOnScreen, mContextActivity, prefs, prefs.getValue("USERID", ""),
                requestConnectFb, fullscreenloader, new ApiCallback(mContextActivity, false, false, ApiConstants.CONNECT_FACEBOOK, "async") {
                    @Override
                    protected void onSuccessStatus200(Object object) {
                        // Casts the response body to GeneralResponse. Only a 200 response with a
                        // body arrives here.
                        onConnectSuccess((GeneralResponse) object);
                    }

                    protected void onConnectSuccess(GeneralResponse generalResponse){
                        // Every step after success depends on isOnScreen. If the screen has been
                        // left, no analytics event is sent, the label is not updated and
                        // ActivityConnectFacebook is not opened.
                        if(isOnScreen){
                            AppUtils.runTask(new ActionCallbacks.Task() {
                                @Override
                                public void runIt() {
                                    AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.FB_CONNECTED)
                                            .put(AnalyticsKeys.SCREEN_NAME, "Shop Setup Basic Details").track();
                                }
                            });
                            fullscreenloader.setVisibility(View.GONE);
                            fbHeader.setVisibility(View.GONE);
                            buttonFacebook.setEnabled(false);
                            fbText.setTextSize(13);
                            fbText.setText("Connected as "+fbName);
                            // Opens ActivityConnectFacebook with the stored profile, user id, MODE
                            // 0 and PAGE ShopSetup. Request code 102 is what onActivityResult
                            // matches to finish the flow.
                            Intent i = new Intent(mContextActivity, ActivityConnectFacebook.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("USER", prefs.getValue("USERPROFILE", ""));
                            bundle.putString("USERID", prefs.getValue("USERID", ""));
                            bundle.putInt("MODE", 0);
                            bundle.putString("PAGE", "ShopSetup");
                            i.putExtras(bundle);
                            startActivityForResult(i, 102);
                        }
                    }

                    @Override
                    public void onSuccessStatus200Null() {
                        // A 200 response without a body is handled like a failure: logout, log the
                        // result with an empty code, and, if still on screen, hide the loader and
                        // reset the counter so the next connect again needs two clean logins.
                        LoginManager.getInstance().logOut();
                        SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", "");
                        if(isOnScreen) {
                            fullscreenloader.setVisibility(View.GONE);
                            loginAttempts = 0;
                        }
                    }

                    @Override
                    public void onSuccessStatusNon200(int responseCode, String errorData) {
                        // Differs from the other failure paths in showing the server's message and
                        // logging the actual response code.
                        super.onSuccessStatusNon200(responseCode, errorData);
                        CommonUtils.showMessage(responseCode, errorData, mContextActivity);
                        LoginManager.getInstance().logOut();
                        SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", String.valueOf(responseCode));
                        if(isOnScreen) {
                            fullscreenloader.setVisibility(View.GONE);
                            loginAttempts = 0;
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        // A network failure takes the same path as the null-body case.
                        LoginManager.getInstance().logOut();
                        SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", "");
                        if(isOnScreen) {
                            fullscreenloader.setVisibility(View.GONE);
                            loginAttempts = 0;
                        }
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 102 is handled. A CONNECTED value of "PROFILE" shows
        // FBNAME, any other non-empty value shows FBPAGENAME, and an empty value leaves the label
        // unchanged. A missing bundle skips the delayed switch below.
        if(resultCode == RESULT_OK && requestCode == 102){
            loginAttempts = 0;
            if(data!=null){
                Bundle bundle = data.getExtras();
                if(bundle!=null){
                    String result = bundle.getString("CONNECTED", "");
                    if(!AppUtils.isEmpty(result)){
                        if(result.equals("PROFILE"))
                            fbText.setText("Connected as "+prefs.getValue("FBNAME", ""));
                        else
                            fbText.setText("Connected as "+prefs.getValue("FBPAGENAME", ""));
                    }
                    // Proceed stays disabled for the 1000 ms delay so it cannot also open the next
                    // screen. After the delay it is re-enabled and the switch happens only if the
                    // screen is still shown.
                    buttonProceed.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isOnScreen) {
                                buttonProceed.setEnabled(true);
                                ActivityShopSetup.this.switchActivity(ActivityShopSetupBasicDetails.class, true, new IntentArgsSetter() {
                                    @Override
                                    public void setArgsIntent(Intent intent) {
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putBoolean("SHOPSETUPFLOW", true);
                                        bundle1.putString(AnalyticsKeys.ORIGIN, origin);
                                        intent.putExtras(bundle1);
                                    }
                                });
                            }
                        }
                    }, 1000);
                }
            }
        }
        // Every result, including 102 and non-OK ones, is also passed to the Facebook callback
        // manager, so login results reach the SDK and trigger onLoginResult.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}

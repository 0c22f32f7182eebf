/*
 * Lets the user add text to a prepared share message and post it to a connected Facebook Page, and
 * runs the Facebook connect flow when no account is linked. viewInitialized reads the message,
 * link and tracking values from the launch bundle and chooses page or timeline mode from stored
 * preferences. onClick then posts, copies, connects or opens account management. Connecting moves
 * permissionStage from 2 to 0 to 1 across successive onLoginResult calls, after which
 * fetchFacebookProfile reads the profile and connectFacebookAccount registers it with the server
 * before opening ActivityConnectFacebook. That screen's result, returned under request code 117,
 * updates postToPage, postToTimeline and the status label.
 */
package com.almevo.ui.activites;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.almevo.R;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.requestmodals.ModalRequestConnectFb;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.socialintegration.BaseSocialIntegrationActivity;
import com.almevo.socialintegration.utils.SocialIntegrationUtils;
import com.almevo.ui.custom_views.LoadingDialogFactory;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.SocialShare;

import java.util.Arrays;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ActivityAutoShareFb extends BaseSocialIntegrationActivity {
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
    @Bind(R.id.top_line)
    View topLine;
    @Bind(R.id.container_custom_toolbar_header)
    LinearLayout containerCustomToolbarHeader;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.copy_button)
    TextView copyButton;
    @Bind(R.id.share_input)
    EditText shareInput;
    @Bind(R.id.fb_connected_value)
    TextView fbConnectedValue;
    @Bind(R.id.facebook_connect)
    TextView facebookConnect;
    @Bind(R.id.view_facebook_login)
    LinearLayout viewFacebookLogin;
    @Bind(R.id.top_layout)
    ScrollView topLayout;
    @Bind(R.id.button_proceed)
    Button buttonProceed;
    @Bind(R.id.edit_connected_account)
    ImageView editConnectedAccount;


    /**
     * Preferences holding USERID, FBNAME, FBPAGENAME and the ISFBPAGECONNECTED flag, all read in
     * several places below.
     */
    SharedPrefUtils prefs;
    /**
     * Taken from the launch bundle's "type" key and sent with analytics and with the page post.
     */
    String shareType;

    /**
     * Filled by fetchFacebookProfile and sent to the server by connectFacebookAccount.
     */
    String facebookId;
    String facebookName;
    String facebookEmail;
    /**
     * Taken from the "SHARESTRING" and "SHAREURL" bundle keys, each defaulting to "" when absent.
     */
    String shareString;
    String shareUrl;
    /**
     * Bundle "self" flag, false when absent, passed unchanged to postToFacebookPage.
     */
    boolean shareSelf;
    /**
     * The two flags are always set as a pair with opposite values. Proceed posts only when
     * postToPage is true.
     */
    boolean postToTimeline;
    boolean postToPage;
    String pageName;
    /**
     * A new non-cancelable dialog is created on each proceed tap that posts, and handed to
     * SocialShare.postToFacebookPage.
     */
    Dialog loadingDialog;
    /**
     * Starts at 10, which no case in onLoginResult handles. A login result with nothing declined
     * is therefore ignored here until the connect tap sets the stage to 2.
     */
    int permissionStage=10;

    @Override
    protected int contentViewId() {
        return R.layout.activity_autoshare_facebookpage;
    }

    /**
     * Fills the header and message from intentBundle, which may be null. It then shows either the
     * edit-account icon or the connect button, depending on whether Facebook is connected.
     */
    @Override
    protected void viewInitialized() {
        textHeadeTitle.setText("Facebook Share");
        prefs= SharedPrefUtils.getInstance(mContextActivity);
        if(intentBundle!=null){
            shareString=intentBundle.getString("SHARESTRING","");
            shareUrl=intentBundle.getString("SHAREURL","");
            shareSelf=intentBundle.getBoolean("self");
            // pageName and shareType have no default, so they stay null when the key is missing.
            pageName=intentBundle.getString("page");
            shareType=intentBundle.getString("type");
            // The message view keeps its layout text when shareString is empty.
            if(!AppUtils.isEmpty(shareString)){
                tvMessage.setText(shareString);

            }



        }
        // Social integration is initialised before the connection check below and before any
        // permission request that onClick can start.
        initSocialIntegration(mContextActivity);

        if(SocialIntegrationUtils.isFacebookConnected()){
            editConnectedAccount.setVisibility(View.VISIBLE);
            facebookConnect.setVisibility(View.GONE);
            // A stored page connection takes priority over the timeline. For example,
            // ISFBPAGECONNECTED true with FBPAGENAME "Shop" shows "Posting to Shop" and lets
            // proceed post, while false shows the stored FBNAME followed by "'s Timeline".
            if(prefs.getValue("ISFBPAGECONNECTED",false)){
                postToPage=true;
                postToTimeline=false;
                fbConnectedValue.setText("Posting to "+prefs.getValue("FBPAGENAME",""));

            }else{
                postToPage=false;
                postToTimeline=true;
                fbConnectedValue.setText("Posting to "+prefs.getValue("FBNAME","")+"'s Timeline");


            }


        }else{
            editConnectedAccount.setVisibility(View.GONE);
            facebookConnect.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and wires the click listeners through the generated view binder.
        ButterKnife.bind(this);
    }



    @OnClick({R.id.button_proceed, R.id.facebook_connect, R.id.back_button, R.id.copy_button,R.id.edit_connected_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_proceed:
                // There are three outcomes: connected in page mode posts, connected in timeline
                // mode only shows a toast, and not connected shows a different toast.
                if(SocialIntegrationUtils.isFacebookConnected()){
                    if(postToPage){
                        loadingDialog = LoadingDialogFactory.create(mContextActivity);
                        loadingDialog.setCancelable(false);
                        // The user's extra text is sent as "" when the field is blank, and
                        // otherwise as typed.
                        SocialShare.postToFacebookPage(loadingDialog,prefs,shareString,shareUrl,
                                AppUtils.isEmpty(String.valueOf(shareInput.getText()))?"":shareInput.getText().toString(),this,pageName,shareType,shareSelf);
                    }else{
                        AppUtils.showToast(mContextActivity,"Please connect your Facebook Page to Share");

                    }

                }else{
                    AppUtils.showToast(mContextActivity,"Please connect Facebook to share");

                }


                break;
            case R.id.facebook_connect:
                // Does nothing when already connected. Otherwise it logs the click through runTask
                // and starts the permission flow at stage 2, setting permissionStage before the
                // request so onLoginResult sees the right stage.
                if(!SocialIntegrationUtils.isFacebookConnected()){
                    AppUtils.runTask(new ActionCallbacks.Task() {
                        @Override
                        public void runIt() {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.FACEBOOK_CONNECT_CLICK)
                                    .put(AnalyticsKeys.PAGE, pageName)
                                    .put(AnalyticsKeys.TYPE, shareType)
                                    .track();
                        }
                    });     permissionStage=2;
                    SocialIntegrationUtils.requestFacebookPermissions(this,2);
                }

                break;
            case R.id.back_button:
                this.finish();
                break;
            case R.id.copy_button:
                // With a non-empty share text, the text is copied to the clipboard and also placed
                // in the input with the cursor at its end. With an empty share text the tap does
                // nothing.
                if(!AppUtils.isEmpty(shareString)){
                    AppUtils.runTask(new ActionCallbacks.Task() {
                        @Override
                        public void runIt() {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.COPY_SHARE_TEXT)
                                    .track();
                        }
                    });
                                SocialShare.copyToClipboard(shareString,mContextActivity);
                                shareInput.setText(shareString);
                                shareInput.setSelection(shareString.length());

                }
                break;

            case R.id.edit_connected_account:
                // Opens account management with MODE 0 and PAGE "SharePage". The choice made there
                // comes back to onActivityResult under request code 117.
                Intent intentManageAccount=new Intent(mContextActivity,ActivityConnectFacebook.class);
                Bundle dataManageAccount=new Bundle();
                dataManageAccount.putString("USERID",prefs.getValue("USERID",""));
                dataManageAccount.putInt("MODE",0);
                dataManageAccount.putString("PAGE","SharePage");
                intentManageAccount.putExtras(dataManageAccount);
                startActivityForResult(intentManageAccount, 117);
                break;



        }
    }

    /**
     * Advances the permission state machine after each Facebook login result, once the base class
     * has handled the result.
     */
    @Override
    public void onLoginResult(LoginResult loginResult, Set<String> declinePermissions, Set<String> grantedPermissions) {
        super.onLoginResult(loginResult, declinePermissions, grantedPermissions);
        // Any declined permission repeats the request for the current stage without advancing it.
        if(declinePermissions.size()>0){
            SocialIntegrationUtils.requestFacebookPermissions(this,permissionStage);

        }else{
            switch (permissionStage){


                case 2:
                    // Stage 2 advances only when both user_friends and email were granted. It then
                    // issues the next request and moves to stage 0.
                    if(grantedPermissions.containsAll(Arrays.asList("user_friends", "email"))){

                        SocialIntegrationUtils.requestFacebookPermissions(this,1);
                        permissionStage=0;
                    }
                    break;
                case 0:
                    // Stage 0 needs manage_pages and publish_pages. The stage becomes 1 before the
                    // fetch because the fetch callback only connects at stage 1.
                    if(grantedPermissions.containsAll(Arrays.asList("manage_pages", "publish_pages"))){
                        permissionStage=1;
                        fetchFacebookProfile(loginResult, declinePermissions, grantedPermissions);
                    }
                    break;

            }
        }


    }
    /**
     * Asks the Graph API for the current user asynchronously. loginResult and the permission sets
     * are not read here.
     */
    private void fetchFacebookProfile(LoginResult loginResult,  Set<String> declinePermissions, Set<String> grantedPermissions) {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject me, GraphResponse response) {
                try {
                    // Reads "id", "name" and "email" from the profile response
                    facebookId = me.getString("id");
                    facebookName = me.getString("name");
                    // A blank name leaves any previously stored FBNAME unchanged.
                    if (facebookName != null && facebookName.trim().length() > 0) {
                        prefs.saveValue("FBNAME", facebookName);
                    }

                    // getString throws JSONException when the key is missing. A profile without
                    // email therefore jumps to the catch, and connectFacebookAccount is not
                    // called.
                    facebookEmail = me.getString("email");


                    if (permissionStage==1) {
                        connectFacebookAccount();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        Bundle parameters = new Bundle();
        // More fields are requested than the callback reads; only id, name and email are used.
        parameters.putString("fields", "id,name,email,cover,picture,friends");
        request.setParameters(parameters);
        request.executeAsync();
    }
    /**
     * Sends the email, id and current access token to the server under the stored USERID. Every
     * non-success path logs out of Facebook and records the outcome through logConnectResult.
     */
    private void connectFacebookAccount() {
        ModalRequestConnectFb modalRequestConnectFb = new ModalRequestConnectFb();
        modalRequestConnectFb.setEmail(facebookEmail);   // Sets The facebook email
        modalRequestConnectFb.setFacebookId(facebookId); // Sets The facebook ID
        // Requires a current access token, which the completed login leaves in place.
        modalRequestConnectFb.setAccessToken(AccessToken.getCurrentAccessToken().getToken());
        Call<GeneralResponse> apiCall = ApiClient.getService(prefs).connectFacebook(prefs.getValue("USERID", ""), modalRequestConnectFb);
        apiCall.enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.CONNECT_FACEBOOK, "blocking") {
            @Override
            protected void onSuccessStatus200(Object data1) {
                GeneralResponse data = (GeneralResponse) data1;
                handleSuccess(data);
            }

            protected void handleSuccess(GeneralResponse generalResponse) {
                // The account screen is only opened while the activity is on screen, so a late
                // response starts nothing after the user has left.
                if (ActivityAutoShareFb.this.isOnScreen) {
                    AppUtils.runTask(new ActionCallbacks.Task() {
                        @Override
                        public void runIt() {
                            AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.FACEBOOK_CONNECTED)
                                    .put(AnalyticsKeys.PAGE,pageName)
                                    .track();
                        }
                    });
                    Intent intentManageAccount = new Intent(mContextActivity, ActivityConnectFacebook.class);
                    Bundle dataManageAccount = new Bundle();
                    dataManageAccount.putString("USERID", prefs.getValue("USERID", ""));
                    dataManageAccount.putInt("MODE", 0);
                    dataManageAccount.putString("PAGE", "SharePage");

                    intentManageAccount.putExtras(dataManageAccount);
                    // Uses the same request code as the edit-account tap, so onActivityResult
                    // handles both alike.
                    startActivityForResult(intentManageAccount, 117);
                }
            }

            @Override
            public void onSuccessStatus200Null() {
                // A 200 response with no body is treated as failure: the user is logged out and
                // the result is recorded with an empty status.
                LoginManager.getInstance().logOut();
                SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", "");
            }

            @Override
            public void onSuccessStatusNon200(int status, String message) {
                super.onSuccessStatusNon200(status, message);
                // Shows the server's message, logs out and records the status as text, for example
                // 409 becomes "409".
                CommonUtils.showMessage(status, message, mContextActivity);
                LoginManager.getInstance().logOut();
                SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", String.valueOf(status));
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                // A network or parsing failure logs out and records an empty status.
                LoginManager.getInstance().logOut();
                SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", "");
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callback manager, which lets Facebook login
        // results reach onLoginResult.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from ActivityConnectFacebook that carries extras changes the
        // screen.
        if(resultCode==RESULT_OK&&requestCode==117&& data != null && data.getExtras() != null) {
            Bundle result = data.getExtras();
            // "DISCONNECTED" resets the label to "Facebook" and shows the connect button again.
            if (result.getString("CONNECTED", "").equals("DISCONNECTED")) {
                fbConnectedValue.setText("Facebook");
                editConnectedAccount.setVisibility(View.GONE);
                facebookConnect.setVisibility(View.VISIBLE);
            }else{
                facebookConnect.setVisibility(View.GONE);
                editConnectedAccount.setVisibility(View.VISIBLE);
                // "PAGE" selects page mode. Any other value, including a missing key read as "",
                // selects timeline mode.
                if(result.getString("CONNECTED", "").equals("PAGE")){
                    fbConnectedValue.setText("Posting to "+prefs.getValue("FBPAGENAME",""));
                    postToTimeline=false;
                    postToPage=true;


                }else{
                    fbConnectedValue.setText("Posting to "+prefs.getValue("FBNAME","")+"'s Timeline");

                    postToPage=false;
                    postToTimeline=true;

                }
            }


        }

    }
}

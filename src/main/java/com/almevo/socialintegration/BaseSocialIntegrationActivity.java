package com.almevo.socialintegration;

import android.content.Context;

import com.almevo.datamodals.responsemodal.ModalInstaImageList;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.socialintegration.models.InstagramResult;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base of the screens that connect Facebook (and Instagram): it sets up the Facebook SDK, a
 * CallbackManager that subclasses feed from onActivityResult, the login callback and an access
 * token tracker, and hands their results to the hooks below.
 */
public abstract class BaseSocialIntegrationActivity extends BaseActivity {

    protected CallbackManager callbackManager;
    protected InstagramSession instagramSession;
    private AccessTokenTracker accessTokenTracker;
    private boolean autoConnect = true;

    /**
     * Sets up the Facebook SDK, the login callback and the token tracker; subclasses call it from
     * viewInitialized.
     */
    protected void initSocialIntegration(Context context) {
        if (!FacebookSdk.isInitialized())
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Set<String> declined = loginResult.getRecentlyDeniedPermissions() == null ? new HashSet<String>() : loginResult.getRecentlyDeniedPermissions();
                Set<String> granted = loginResult.getRecentlyGrantedPermissions() == null ? new HashSet<String>() : loginResult.getRecentlyGrantedPermissions();
                onLoginResult(loginResult, declined, granted);
            }

            @Override
            public void onCancel() {
                onLoginCancelled();
            }

            @Override
            public void onError(FacebookException error) {
                onLoginCancelled();
            }
        });
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                onAccessTokenChanged(oldAccessToken, currentAccessToken);
            }
        };
        instagramSession = new InstagramSession();
    }

    @Override
    protected void onDestroy() {
        if (accessTokenTracker != null)
            accessTokenTracker.stopTracking();
        super.onDestroy();
    }

    /**
     * A Facebook login finished; the permissions the user declined and granted in it.
     */
    public void onLoginResult(LoginResult loginResult, Set<String> declined, Set<String> granted) {
    }

    /**
     * The Facebook login was cancelled or failed.
     */
    protected void onLoginCancelled() {
    }

    public void onAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
    }

    /**
     * A screen that only shows or removes a connected account turns this off: it then starts no
     * connect itself.
     */
    protected void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    /**
     * Starts or stops connecting Instagram. Instagram sign-in has no service here
     * (InstagramSession), so a connect ends with no account.
     */
    protected void setInstagramPending(boolean pending) {
        if (pending && autoConnect)
            onInstagramInfo(instagramSession.isConnected() ? new InstagramResult(instagramSession.getUsername()) : null);
        else
            onReset();
    }

    /**
     * The Instagram account that was connected, or null when none was.
     */
    public void onInstagramInfo(InstagramResult result) {
    }

    /**
     * Called when a pending connect is cleared.
     */
    protected void onReset() {
    }

    /**
     * Loads the connected Instagram account's photos into addImages; without an account the
     * screen has nothing to show and finishIfEmpty runs.
     */
    protected void loadInstagramImages(boolean firstPage) {
        if (instagramSession == null)
            instagramSession = new InstagramSession();
        List<ModalInstaImageList.Datum> images = instagramSession.getImages();
        if (!images.isEmpty())
            addImages(images);
        else
            finishIfEmpty();
    }

    public void addImages(List<ModalInstaImageList.Datum> images) {
    }

    protected void finishIfEmpty() {
    }
}

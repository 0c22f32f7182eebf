package com.almevo.socialintegration.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.datamodals.facebook.FacebookPage;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Facebook helpers shared by the social screens: the connection state, the permission requests
 * of each connect stage, the pages list, posting a share, and the connect-result analytics.
 */
public class SocialIntegrationUtils {

    /**
     * True while a Facebook access token is held and not expired.
     */
    public static boolean isFacebookConnected() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null && !token.isExpired();
    }

    /**
     * Starts a Facebook login for a connect stage: 2 asks the profile, friends and email, 1 the
     * pages the user manages, 5 the right to post; the result reaches the activity's
     * BaseSocialIntegrationActivity.onLoginResult.
     */
    public static void requestFacebookPermissions(Activity activity, int stage) {
        LoginManager loginManager = LoginManager.getInstance();
        switch (stage) {
            case 1:
                loginManager.logInWithPublishPermissions(activity, Arrays.asList("manage_pages", "publish_pages"));
                break;
            case 5:
                loginManager.logInWithPublishPermissions(activity, Arrays.asList("publish_actions"));
                break;
            default:
                loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "user_friends", "email"));
                break;
        }
    }

    /**
     * The pages listed under "accounts.data" of a Graph "me" reply.
     */
    public static ArrayList<FacebookPage> parsePages(JSONObject object) {
        ArrayList<FacebookPage> pages = new ArrayList<>();
        if (object == null)
            return pages;
        JSONObject accounts = object.optJSONObject("accounts");
        if (accounts != null && accounts.optJSONArray("data") != null) {
            ArrayList<FacebookPage> parsed = JsonUtils.getGson().fromJson(accounts.optJSONArray("data").toString(), new TypeToken<ArrayList<FacebookPage>>() {
            }.getType());
            if (parsed != null)
                pages.addAll(parsed);
        }
        return pages;
    }

    /**
     * Facebook is the one medium a product is posted to, so one is selected once Facebook is
     * connected.
     */
    public static boolean isAnyMediumSelected() {
        return isFacebookConnected();
    }

    /**
     * Posts the product name, the user's message and the product's link to the user's Facebook feed.
     */
    public static void shareToSelectedMediums(Activity activity, String productName, String message, String url) {
        if (!isFacebookConnected())
            return;
        Bundle parameters = new Bundle();
        parameters.putString("message", message == null || message.length() == 0 ? productName : message + "\n" + productName);
        parameters.putString("link", url);
        new GraphRequest(AccessToken.getCurrentAccessToken(), "me/feed", parameters, HttpMethod.POST).executeAsync();
    }

    /**
     * Logs the outcome of a connect or unlink call: the action and, when it failed with one, the
     * status code.
     */
    public static void logConnectResult(Context context, String action, String code) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(AnalyticsKeys.ACTION, action);
            properties.put(AnalyticsKeys.ERROR_CODE, code);
        } catch (Exception e) {
        }
        CommonUtils.trackEvent(context, properties, AnalyticsEvents.API_ERROR);
    }
}

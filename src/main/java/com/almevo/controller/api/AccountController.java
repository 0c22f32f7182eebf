/*
 * Wraps the app's Retrofit service for device registration, catalog lookups, profiles, chat-thread
 * sync, likes, follows, shares, version checks, session upkeep and remote config. Most methods
 * enqueue an ApiCallback subclass whose onSuccessStatus200 forwards to a local handleResponse,
 * which either hands the result to a caller-supplied callback or writes it into SharedPrefUtils
 * keys such as "USERID", "DEVICEID", "userToken", "CATEGORYS" and
 * "CHAT_SYNC_LAST_TIME_USER_THREAD". Those keys are state shared across methods: one method writes
 * them and others read them later. signOut chains registerDevice, clearUserSession and
 * unregisterDevice in that order. syncChatUsers and ProductSaveTask use blocking execute() calls,
 * and the two AsyncTask classes move image uploads and product saves off the main thread.
 */
package com.almevo.controller.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.RequestGetChatUserList;
import com.almevo.chat_module_revamped.database.Modal.ResponseGetChatUserList;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalBaseSmackChat;
import com.almevo.chat_module_revamped.utils.DbSyncUtility;
import com.almevo.chat_module_revamped.utils.DbUserBuilder;
import com.almevo.chating_module.smackChat.updatedd.AlmevoChatSmackConnector;
import com.almevo.controller.adapters.ProductImagePagerAdapter;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.listeners.ActivityResultCallback;
import com.almevo.controller.listeners.AppVersionListener;
import com.almevo.controller.listeners.StringCallback;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.controller.upload.CloudinaryUploader;
import com.almevo.datamodals.AttrBute;
import com.almevo.datamodals.Category;
import com.almevo.datamodals.Image;
import com.almevo.datamodals.ModalResponseRegisterOrUpdateDevice;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.requestmodals.ModalRequestAddProduct;
import com.almevo.datamodals.requestmodals.ModalRequestConnectFb;
import com.almevo.datamodals.requestmodals.ModalRequestRegisterDevice;
import com.almevo.datamodals.responsemodal.CheckVersion;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.datamodals.responsemodal.GetConfig;
import com.almevo.datamodals.responsemodal.GetFavResponse;
import com.almevo.datamodals.responsemodal.ModalProductAttr;
import com.almevo.datamodals.responsemodal.ModalSingleProductDetail;
import com.almevo.datamodals.responsemodal.ResponseKYCProofOptions;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.socialintegration.utils.SocialIntegrationUtils;
import com.almevo.ui.activites.ActivitySplashGuide;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds no fields, so the instance methods keep no state between calls and any instance behaves
 * the same; everything they remember goes through SharedPrefUtils.
 */
public class AccountController {

    /**
     * Sends a logout for one user and device pair through the caller's SharedPrefUtils. The
     * response body is ignored, and a non-200 status gets only the base ApiCallback handling, so a
     * failed logout is not reported to the user. signOut calls this with the ids it read before
     * re-registration overwrote them.
     */
    public static void unregisterDevice(String userID, String deviceID, SharedPrefUtils sharedPrefUtils, final Context context) {
        // The keys "userId" and "deviceId" are the field names the logout endpoint receives in its
        // body.
        final HashMap<String, Object> request = new HashMap<>();
        request.put("userId", userID);
        request.put("deviceId", deviceID);
        ApiClient.getService(sharedPrefUtils).logout(request).enqueue(new ApiCallback<GeneralResponse>(context, true, true, ApiConstants.API_LOGOUT, "async") {
            @Override
            protected void onSuccessStatus200(GeneralResponse response) {
                handleResponse(response);
            }

            protected void handleResponse(GeneralResponse generalResponse) {
            }

            // The null-body hook is left empty, so that outcome is silently accepted.
            @Override
            protected void onSuccessStatus200Null() {

            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
            }
        });
    }

    /**
     * Registers the device and passes the response on to callback. Analytics for the first
     * registration are sent once per install. The callback runs even when responseRegister is
     * null, so callers such as signOut must null-check it. A non-200 status shows the server
     * message and never calls callback.
     */
    public static void registerDevice(final Context context, ModalRequestRegisterDevice request, final ActionCallbacks.ResponseCallback callback) {
        // The cast picks the getService overload that takes SharedPrefUtils rather than the one
        // taking Context (see loadKycOptions); a bare null would match both and fail to compile.
        ApiClient.getService((SharedPrefUtils) null).registerDevice(request).enqueue(new ApiCallback<ModalResponseRegisterOrUpdateDevice>(context, true, true, ApiConstants.API_REGISTER_DEVICE, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalResponseRegisterOrUpdateDevice response) {
                handleResponse(response);
            }

            protected void handleResponse(ModalResponseRegisterOrUpdateDevice responseRegister) {
                if (responseRegister != null) {
                    // JSONObject.put can throw JSONException. Any failure while building or
                    // sending the analytics is swallowed, so the callback call below still runs.
                    try {
                        JSONObject properties = new JSONObject();
                        JSONObject attributes = new JSONObject();

                        attributes.put(AnalyticsKeys.KEY_FIRST_REGISTER, true);
                        attributes.put(AnalyticsKeys.KEY_DEVICE_ID, responseRegister.getDeviceId());

                        properties.put(AnalyticsKeys.KEY_CLIENT_TYPE, "Android App");
                        properties.put(AnalyticsKeys.KEY_DEVICE_ID, responseRegister.getDeviceId());

                        // The flag defaults to true and is switched to false before the analytics
                        // are sent, so only the first successful registration on an install
                        // reports KEY_FIRST_REGISTER. clearUserSession does not reset this key, so
                        // registrations after a sign-out skip it.
                        if (mSharedPrefUtils.getValue("FIRST_TIME_REGISTER_DEVICE", true)) {
                            mSharedPrefUtils.saveValue("FIRST_TIME_REGISTER_DEVICE", false);

                            CommonUtils.sendUserAttributes(properties);

                            CommonUtils.trackEvent(context, attributes, AnalyticsEvents.EVENT_DEVICE_REGISTERED);
                        }
                    } catch (Exception ignored) {
                    }
                }

                // Sits outside the try, so the analytics step cannot stop the caller from getting
                // the response.
                callback.onSuccessResponse(responseRegister);
            }

            // The callback is not called from this hook, so a caller waiting for registration,
            // such as signOut, never continues in this case.
            @Override
            protected void onSuccessStatus200Null() {

            }

            // After the base handling, the status and server message are shown to the user through
            // CommonUtils.showMessage; callback is not invoked.
            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                CommonUtils.showMessage(statusCode, message, context);
            }
        });
    }

    /**
     * Sends the same request type as registerDevice, but with the stored session's
     * SharedPrefUtils. It skips the analytics and hands the response straight to callback. The
     * second ApiCallback argument is false here, where registerDevice passes true. Non-200
     * statuses show the server message and do not reach callback.
     */
    public static void updateDevice(final Context context, ModalRequestRegisterDevice request, final ActionCallbacks.ResponseCallback callback) {
        ApiClient.getService(SharedPrefUtils.getInstance(context)).updateDevice(request).enqueue(new ApiCallback<ModalResponseRegisterOrUpdateDevice>(context, false, true, ApiConstants.API_REGISTER_DEVICE, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalResponseRegisterOrUpdateDevice response) {
                handleResponse(response);
            }

            protected void handleResponse(ModalResponseRegisterOrUpdateDevice responseRegister) {
                callback.onSuccessResponse(responseRegister);
            }

            @Override
            protected void onSuccessStatus200Null() {

            }

            @Override
            protected void onSuccessStatusNon200(int statusCode, String message) {
                super.onSuccessStatusNon200(statusCode, message);
                CommonUtils.showMessage(statusCode, message, context);
            }
        });
    }

    /**
     * Returns categories through callback, from cache or network. With isMinimal true, the list
     * cached as JSON under "CATEGORYS" is used when it parses to a non-empty list. Otherwise a
     * network fetch replaces the cache. isMinimal is unboxed, so it must not be null.
     */
    public static void loadCategories(final Context context, Boolean isMinimal, final ActionCallbacks.ResponseCallback<List<Category>> callback) {
        if (isMinimal) {
            String json = SharedPrefUtils.getInstance(context).getValue("CATEGORYS", "");
            if (!AppUtils.isEmpty(json)) {
                try {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type List<Category> at
                    // runtime, which Gson needs to build Category objects instead of maps.
                    List<Category> categories = gson.fromJson(json, new TypeToken<List<Category>>() {
                    }.getType());
                    if (!AppUtils.isListEmpty(categories)) {
                        callback.onSuccessResponse(categories);
                    } else {
                        // Each fallback calls back with isMinimal false, which goes straight to
                        // the network branch, so the recursion is at most one level deep.
                        loadCategories(context, false, callback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // JSON that does not parse is logged and ignored; a successful network fetch
                    // then overwrites it in the cache.
                    loadCategories(context, false, callback);
                }
            } else {
                loadCategories(context, false, callback);
            }
        } else {
            Call<List<Category>> call = ApiClient.getService(SharedPrefUtils.getInstance(context)).getCategories();
            call.enqueue(new ApiCallback<List<Category>>(context, true, false, ApiConstants.API_GET_CATEGORIES, "async") {
                @Override
                protected void onSuccessStatus200(List<Category> response) {
                    handleResponse(response);
                }

                protected void handleResponse(List<Category> categories) {
                    // An empty or null list from the server is neither cached nor passed to
                    // callback; the user gets a not-found toast and any earlier cached list stays
                    // in place.
                    if (!AppUtils.isListEmpty(categories)) {
                        SharedPrefUtils.getInstance(context).saveValue("CATEGORYS", JsonUtils.toJson(categories));
                        callback.onSuccessResponse(categories);
                    } else {
                        AppUtils.showToast(context, R.string.msg_category_not_found);
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    AppUtils.showToast(context, R.string.msg_category_not_found);
                }
            });
        }
    }

    /**
     * Fetches the attribute definitions for categoryId and passes callback the response's values
     * list. The null-body hook calls callback with null, so callers must accept a null list.
     */
    public static void loadProductAttributes(final Context context, final String categoryId, Boolean isMinimal, final ActionCallbacks.ResponseCallback callback) {
        final Call<ModalProductAttr> call = ApiClient.getService(SharedPrefUtils.getInstance(context)).getCategoryAttributes(categoryId);
        call.enqueue(new ApiCallback<ModalProductAttr>(context, true, true, ApiConstants.API_CATEGORY_ATTRIBUTES, "blocking") {
            @Override
            protected void onSuccessStatus200(ModalProductAttr response) {
                handleResponse(response);
            }

            protected void handleResponse(ModalProductAttr modalProductAttr) {
                List<AttrBute> attributes = modalProductAttr.getValues();

                callback.onSuccessResponse(attributes);
            }

            @Override
            protected void onSuccessStatus200Null() {
                callback.onSuccessResponse(null);
            }
        });
    }

    /**
     * Only forwards thing and request to the connectFacebook endpoint. All success and error
     * handling belongs to the apiCallback the caller supplies.
     */
    public static void connectFacebook(boolean show100ms, Context context, SharedPrefUtils sharedPrefUtils, String thing, ModalRequestConnectFb request, RelativeLayout relativeLayout, ApiCallback<GeneralResponse> apiCallback) {
        ApiClient.getService(sharedPrefUtils).connectFacebook(thing, request).enqueue(apiCallback);
    }

    /**
     * Fetches a profile and copies the user's name and profile image URL into the local user table
     * before notifying callback. If the response carries no user, neither the database write nor
     * the callback happens. The minimal and cache flags are passed straight into ApiCallback.
     */
    public static void loadUserProfile(Context context, final String userId, boolean isMinimal, boolean isCache, final ActionCallbacks.ResponseCallback<ModalUserProfile> callback) {
        final Call<ModalUserProfile> call = ApiClient.getService(SharedPrefUtils.getInstance(context)).getUserProfile(userId);
        call.enqueue(new ApiCallback<ModalUserProfile>(context, isMinimal, isCache, ApiConstants.API_USER_PROFILE, "async") {
            @Override
            protected void onSuccessStatus200(ModalUserProfile response) {
                handleResponse(response);
            }

            protected void handleResponse(ModalUserProfile modalResultUserProfile) {
                User user = modalResultUserProfile.getUserProfileResponse();
                if (user != null) {
                    // The row is keyed by the requested userId rather than any id inside the
                    // response, so the local row matches what the caller asked for.
                    DbUserBuilder.builder(userId)
                            .setName(user.getName())
                            .setProfileImageUrl(user.getProfileImageUrl())
                            .saveOrUpdate();

                    // callback is optional; the database update happens even when it is null.
                    if (callback != null)
                        callback.onSuccessResponse(modalResultUserProfile);
                }
            }

            @Override
            protected void onSuccessStatus200Null() {
            }
        });
    }

    /**
     * Pulls chat threads in pages of 20 using a blocking execute(), so it must run off the main
     * thread, and an IOException propagates to the caller. It returns the value from
     * updateThreadInDb only for an incremental sync of this page, otherwise null. It also returns
     * null for a null context, a non-200 status or a missing body.
     */
    public static ModalBaseSmackChat syncChatUsers(final Context context, final int pageNumber, final ActionCallbacks.ResponseCallback callback) throws IOException {
        if (context == null) return null;

        SharedPrefUtils prefUtils = SharedPrefUtils.getInstance(context);
        ModalBaseSmackChat smackChat = null;
        // Read again on each recursive call, but written only after the last page. Every page of
        // one run therefore sends the same latestSyncTime, and an empty value means a full sync.
        String lastSyncedTime = prefUtils.getValue("CHAT_SYNC_LAST_TIME_USER_THREAD", "");
        int PAGE_SIZE = 20;

        RequestGetChatUserList chatRequest = new RequestGetChatUserList();
        chatRequest.setPageNumber(pageNumber);
        chatRequest.setSize(PAGE_SIZE);
        if (!AppUtils.isEmpty(lastSyncedTime)) {
            chatRequest.setLatestSyncTime(lastSyncedTime);
        }

        // Requests the threads for the stored user id; the server receives page number, page size
        // and, for incremental syncs, the last sync time.
        Response<ResponseGetChatUserList> response = ApiClient.getService(SharedPrefUtils.getInstance(context)).getChatThreads(SharedPrefUtils.getUserID(context), chatRequest).execute();
        if (response != null) {
            Integer code = response.code();
            boolean isSuccessful = response.isSuccessful();
            ResponseGetChatUserList chatThreadsResponse = response.body();

            if (isSuccessful && code == 200 && chatThreadsResponse != null) {
                List<com.almevo.chat_module_revamped.database.Modal.Thread> threadList = (chatThreadsResponse).getThreads();

                if (!AppUtils.isListEmpty(threadList)) {
                    smackChat = DbSyncUtility.updateThreadInDb(context, true, threadList);

                    // Only an incremental sync returns the updated chat
                    if (context == null || AppUtils.isEmpty(lastSyncedTime)) {
                        smackChat = null;
                    }
                }

                // Fires only for page 0, and before any later page is fetched, because recursive
                // calls pass a null callback. It receives the page number 0, not the threads.
                if (callback != null && pageNumber == 0) {
                    callback.onSuccessResponse(pageNumber);
                }

                // A full page means more threads may follow. For example, 45 threads load as pages
                // 0 and 1 with 20 each and page 2 with 5, and only page 2 stores the timestamp.
                // With exactly 20 threads, page 1 comes back empty and stores it.
                if (!AppUtils.isListEmpty(threadList) && threadList.size() >= PAGE_SIZE) {
                    syncChatUsers(context, pageNumber + 1, null);
                } else {
                    // Storing the timestamp only on the final page means a run that fails midway
                    // keeps the old value, and the next run repeats the whole range. An empty
                    // server value leaves the stored one unchanged.
                    String lastSyncedValue = chatThreadsResponse.getLatestSyncTime();
                    if (!AppUtils.isEmpty(lastSyncedValue)) {
                        prefUtils.saveValue("CHAT_SYNC_LAST_TIME_USER_THREAD", lastSyncedValue);
                    }
                }

                return smackChat;
            }
        }

        return null;
    }

    /**
     * Re-registers the device with only its uuid and push token, then switches to the identity the
     * server returns. Only when that response has a non-empty device id does it save the new user
     * id, device id and token, clear the session, restart at ActivitySplashGuide and log the old
     * device out. If registration yields no device id, nothing is cleared and the user stays
     * signed in.
     */
    public static void signOut(Context context) {
        final SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance(context);

        ModalRequestRegisterDevice registerDevice = new ModalRequestRegisterDevice();
        registerDevice.setUuid(AppUtils.getDeviceId(context));
        registerDevice.setPushId(sharedPrefUtils.getValue("DEVICE_TOKEN", ""));

        // Captured before the callback runs, because the callback overwrites "USERID" and
        // "DEVICEID"; unregisterDevice then logs out the previous session, not the new one.
        final String userId = sharedPrefUtils.getValue("USERID", "");
        final String deviceId = sharedPrefUtils.getValue("DEVICEID", "");

        AccountController.registerDevice(context, registerDevice, new ActionCallbacks.ResponseCallback() {
            @Override
            public void onSuccessResponse(Object response) {
                ModalResponseRegisterOrUpdateDevice responseRegister = (ModalResponseRegisterOrUpdateDevice) response;
                handleResponse(responseRegister);
            }

            public void handleResponse(ModalResponseRegisterOrUpdateDevice responseRegister) {
                if (responseRegister != null) {
                    String newDeviceId = responseRegister.getDeviceId();
                    if (!AppUtils.isEmpty(newDeviceId)) {

                        SharedPrefUtils.getInstance(context).saveValue("DEVICEID", newDeviceId);

                        String token = responseRegister.getToken();
                        // syncAppSession treats non-empty "USERID" and "userToken" as a signed-in
                        // session, so these values decide how the app behaves after sign-out.
                        sharedPrefUtils.saveValue("userToken", token);

                        sharedPrefUtils.saveValue("USERID", responseRegister.getUid());

                        sharedPrefUtils.saveValue("DEVICEID", responseRegister.getDeviceId());

                        // Runs after the new identity is stored. clearUserSession does not touch
                        // "USERID", "DEVICEID" or "userToken", so those new values survive the
                        // wipe.
                        AccountController.clearUserSession(sharedPrefUtils, context);

                        try {
                            if (context != null) {
                                Intent intentSplash = new Intent(context, ActivitySplashGuide.class);
                                // NEW_TASK with CLEAR_TASK drops the whole back stack, so no
                                // signed-in screen can be reached with Back. When context is not
                                // an Activity, the cast throws; the catch swallows that so the
                                // logout call and toast still happen.
                                intentSplash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(intentSplash);
                                ((Activity) context).finish();
                            }
                        } catch (Exception ignored) {

                        }

                        // This logout is enqueued asynchronously, so it can finish after the
                        // splash screen has already opened.
                        AccountController.unregisterDevice(userId, deviceId, sharedPrefUtils, context);

                        AppUtils.showToast(context, "SignOut Successful");

                        try {
                            JSONObject properties = new JSONObject();

                            CommonUtils.trackEvent(context, properties, AnalyticsEvents.EVENT_SIGN_OUT);
                        } catch (Exception ignored) {

                        }
                    }
                }
            }
        });
    }

    /**
     * Resets per-user preference flags and strings to their defaults and empties the liked-story
     * and liked-product caches. It also signs out of Facebook when connected, clears every local
     * database through DBConnectionHelper and disconnects the chat connector. Device identity keys
     * are left alone.
     */
    public static void clearUserSession(SharedPrefUtils sharedPrefUtils, Context context) {
        sharedPrefUtils.saveValue("SKIPP_USER", false);
        sharedPrefUtils.saveValue("SIGININ", false);
        sharedPrefUtils.saveValue("MYCITY", "");
        sharedPrefUtils.saveValue("MYCITY_ID", "");
        sharedPrefUtils.saveValue("USER_GENDER", "");
        sharedPrefUtils.saveValue("isSeller", false);
        sharedPrefUtils.saveValue("USEREMAIL", "");
        sharedPrefUtils.saveValue("SELECTED_INTEREST", false);

        // The long cast makes saveValue store this key as a long rather than an int.
        sharedPrefUtils.saveValue("GETUNRATEORDERLASTTIME", (long) 0);
        sharedPrefUtils.saveValue("SELECTED_SHOP_SETIP", false);

        // Set back to true rather than false, so the next user is treated as adding a product for
        // the first time.
        sharedPrefUtils.saveValue("IS_ADDING_PRODUCT_FIRST_TIME", true);
        sharedPrefUtils.saveValue("DYNAMIC_TILES", "");

        sharedPrefUtils.saveValue("USER_IMAGE", "");
        sharedPrefUtils.saveValue("XMPPPASSWORD", "");
        sharedPrefUtils.saveValue("IS_SEEN_HAS_TAG_FEATURE", false);

        sharedPrefUtils.saveStoriesLikes(new ArrayList<String>());
        sharedPrefUtils.saveProductsLikes(new ArrayList<String>());
        sharedPrefUtils.saveValue("HINTLIST", "");
        // Clearing the chat sync timestamp makes the next syncChatUsers a full sync, which matches
        // the local databases being wiped below.
        sharedPrefUtils.saveValue("CHAT_SYNC_LAST_TIME_USER_THREAD", "");

        if (SocialIntegrationUtils.isFacebookConnected()) {
            LoginManager.getInstance().logOut();
        }

        DBConnectionHelper.clearAllDB();
        AlmevoChatSmackConnector.disconnectAndResetInstance(null);
    }

    /**
     * Records a like on a story: it tags properties with the item id, tracks EVENT_LIKE, then
     * calls likeStory for the stored user. When checkInternetAndNotify returns false, nothing is
     * tracked or sent. A null properties makes put throw, and the catch absorbs it. No response
     * path changes local state; the liked-story cache is refreshed only by loadLikedStories.
     */
    public void logUserAction(final boolean isNotify, final Context context, final String linkageId, final SharedPrefUtils sharedPrefUtils, final StringCallback callback,
                              final JSONObject properties) {
        if (CommonUtils.checkInternetAndNotify(context)) {

            try {
                properties.put(AnalyticsKeys.KEY_ITEM_ID, linkageId);
            } catch (Exception ignored) {
            }
            CommonUtils.trackEvent(context, properties, AnalyticsEvents.EVENT_LIKE);

            Call<GeneralResponse> call = ApiClient.getService(sharedPrefUtils).likeStory(sharedPrefUtils.getValue("USERID", ""), linkageId);

            // All ApiCallback overrides below only defer to the base class; nothing is written
            // back locally.
            call.enqueue(new ApiCallback<GeneralResponse>(context, false, false, ApiConstants.API_LIKE_STORY, "async") {
                @Override
                protected void onSuccessStatus200(GeneralResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);

                    if (isNotify) {
                        ;
                    }
                }

                protected void handleResponse(GeneralResponse generalResponse) {
                    if (isNotify && generalResponse != null) {
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isNotify) {
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                    if (isNotify) {
                    }
                }
            });
        }
    }

    /**
     * Calls unlikeStory for the stored user, with the same connectivity gate as logUserAction.
     * properties is tracked without the item id and under the same EVENT_LIKE event. The local
     * liked-story cache is not changed here.
     */
    public void removeUserAction(final boolean isNotify, final Context context, final String linkageId, final SharedPrefUtils sharedPrefUtils, final StringCallback callback,
                                 final JSONObject properties) {
        if (CommonUtils.checkInternetAndNotify(context)) {

            CommonUtils.trackEvent(context, properties, AnalyticsEvents.EVENT_LIKE);

            Call<GeneralResponse> call = ApiClient.getService(sharedPrefUtils).unlikeStory(sharedPrefUtils.getValue("USERID", ""), linkageId);

            call.enqueue(new ApiCallback<GeneralResponse>(context, false, false, ApiConstants.API_UNLIKE_STORY, "async") {
                @Override
                protected void onSuccessStatus200(GeneralResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);

                    if (isNotify) {
                        ;
                    }
                }

                protected void handleResponse(GeneralResponse generalResponse) {
                    if (isNotify && generalResponse != null) {
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isNotify) {
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                    if (isNotify) {
                    }
                }
            });
        }
    }

    /**
     * Adds a product to the stored user's favorites. The body holds the productId and the stored
     * "DEVICEID". Unlike logUserAction, properties may be null: the item id is added only when it
     * is present.
     */
    public void likeProduct(final boolean isNotify, final Context context, final String productId, final SharedPrefUtils sharedPrefUtils, final StringCallback callback,
                            final JSONObject properties) {
        if (CommonUtils.checkInternetAndNotify(context)) {

            if (properties != null) {
                try {
                    properties.put(AnalyticsKeys.KEY_ITEM_ID, productId);
                } catch (Exception ignored) {
                }
            }
            CommonUtils.trackEvent(context, properties, AnalyticsEvents.EVENT_LIKE);

            final HashMap<String, Object> request = new HashMap<>();
            request.put("productId", productId);
            request.put("deviceId", sharedPrefUtils.getValue("DEVICEID", ""));

            Call<GeneralResponse> call = ApiClient.getService(sharedPrefUtils).addFavorite(sharedPrefUtils.getValue("USERID", ""), request);

            call.enqueue(new ApiCallback<GeneralResponse>(context, false, false, ApiConstants.API_ADD_FAVORITE, "async") {
                @Override
                protected void onSuccessStatus200(GeneralResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);

                    if (isNotify) {
                        ;
                    }
                }

                protected void handleResponse(GeneralResponse generalResponse) {
                    if (isNotify && generalResponse != null) {
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isNotify) {
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                    if (isNotify) {
                    }
                }
            });
        }
    }

    /**
     * Removes a favorite by passing productId directly in the call; no analytics event is sent.
     * The local liked-product cache is updated only by loadLikedProducts.
     */
    public void unlikeProduct(final boolean isNotify, final Context context, final String productId, final SharedPrefUtils sharedPrefUtils, final StringCallback callback,
                              final JSONObject properties) {
        if (CommonUtils.checkInternetAndNotify(context)) {

            Call<GeneralResponse> call = ApiClient.getService(sharedPrefUtils).removeFavorite(sharedPrefUtils.getValue("USERID", ""), productId);

            call.enqueue(new ApiCallback<GeneralResponse>(context, false, false, ApiConstants.API_REMOVE_FAVORITE, "async") {
                @Override
                protected void onSuccessStatus200(GeneralResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);

                    if (isNotify) {
                        ;
                    }
                }

                protected void handleResponse(GeneralResponse generalResponse) {
                    if (isNotify && generalResponse != null) {
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isNotify) {
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                    if (isNotify) {
                    }
                }
            });
        }
    }

    /**
     * Sends resourceId to the discardShop endpoint for the stored user. Of all outcomes, only a
     * non-200 status with isNotify true shows anything: the server message.
     */
    public void performResourceAction(final boolean isNotify, final Context context, final String resourceId, final SharedPrefUtils sharedPrefUtils, final StringCallback callback) {
        if (CommonUtils.checkInternetAndNotify(context)) {

            Call<GeneralResponse> call = ApiClient.getService(sharedPrefUtils).discardShop(sharedPrefUtils.getValue("USERID", ""), resourceId);

            call.enqueue(new ApiCallback<GeneralResponse>(context, false, false, ApiConstants.API_RESOURCE_ACTION, "async") {
                @Override
                protected void onSuccessStatus200(GeneralResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);

                    if (isNotify) {
                        ;
                    }
                }

                protected void handleResponse(GeneralResponse generalResponse) {
                    if (isNotify && generalResponse != null) {
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isNotify) {
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                    if (isNotify) {
                        CommonUtils.showMessage(statusCode, message, context);
                    }
                }
            });
        }
    }

    /**
     * Tracks EVENT_FOLLOW and posts a body whose only field, "followeeId", is the target user.
     */
    public void followUser(final boolean isNotify, final Context context, final String userId, final SharedPrefUtils sharedPrefUtils, final StringCallback callback,
                           final JSONObject properties) {

        if (CommonUtils.checkInternetAndNotify(context)) {

            CommonUtils.trackEvent(context, properties, AnalyticsEvents.EVENT_FOLLOW);

            Call<GeneralResponse> call;

            HashMap<String, Object> request = new HashMap<>();
            request.put("followeeId", userId);

            call = ApiClient.getService(sharedPrefUtils).followUser(sharedPrefUtils.getValue("USERID", ""), request);

            call.enqueue(new ApiCallback<GeneralResponse>(context, false, false, ApiConstants.API_FOLLOW_USER, "async") {
                @Override
                protected void onSuccessStatus200(GeneralResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);

                    if (isNotify) {
                        ;
                    }
                }

                protected void handleResponse(GeneralResponse generalResponse) {
                    if (isNotify && generalResponse != null) {
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isNotify) {
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                    if (isNotify) {
                    }
                }
            });
        }
    }

    /**
     * Posts the same "followeeId" body shape as followUser, but to updateFollowing and under
     * EVENT_UNFOLLOW, so the endpoint alone tells the two actions apart.
     */
    public void unfollowUser(final boolean isNotify, final Context context, final String userId, final SharedPrefUtils sharedPrefUtils, final StringCallback callback,
                             final JSONObject properties) {

        if (CommonUtils.checkInternetAndNotify(context)) {

            CommonUtils.trackEvent(context, properties, AnalyticsEvents.EVENT_UNFOLLOW);

            Call<GeneralResponse> call;

            HashMap<String, Object> request = new HashMap<>();
            request.put("followeeId", userId);

            call = ApiClient.getService(sharedPrefUtils).updateFollowing(sharedPrefUtils.getValue("USERID", ""), request);

            call.enqueue(new ApiCallback<GeneralResponse>(context, false, false, ApiConstants.API_UNFOLLOW_USER, "async") {
                @Override
                protected void onSuccessStatus200(GeneralResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);

                    if (isNotify) {
                        ;
                    }
                }

                protected void handleResponse(GeneralResponse generalResponse) {
                    if (isNotify && generalResponse != null) {
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isNotify) {
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                    if (isNotify) {
                    }
                }
            });
        }
    }

    /**
     * Reports a share to the server; nothing changes locally.
     */
    public void shareContent(final boolean isNotify, final Context context, final SharedPrefUtils sharedPrefUtils, final String objectId, String objectTypes, boolean isOwnObject, String shareMedium,
                             final String shareFrom) {
        if (CommonUtils.checkInternetAndNotify(context)) {
            final HashMap<String, Object> request = new HashMap<>();
            request.put("userId", sharedPrefUtils.getValue("USERID", ""));

            // "resourceId" is left out of the body entirely when objectId is null, rather than
            // being sent as null.
            if (objectId != null) {
                request.put("resourceId", objectId);
            }

            // Upper-cases the type, so "story" is sent as "STORY"; a null type is sent as null
            // without calling toUpperCase.
            request.put("resourceType", objectTypes != null ? objectTypes.toUpperCase() : objectTypes);

            // The ownership flag goes out as the integer 1 or 0, not a boolean.
            if (isOwnObject) {
                request.put("ownResource", 1);
            } else {
                request.put("ownResource", 0);
            }

            request.put("shareMedium", shareMedium);

            request.put("shareFrom", shareFrom);

            ApiClient.getService(sharedPrefUtils).shareEvent(request).enqueue(new ApiCallback<GeneralResponse>(context, false, false, ApiConstants.API_SHARE_EVENT, "async") {
                @Override
                protected void onSuccessStatus200(GeneralResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);

                    if (isNotify) {
                        ;
                    }
                }

                protected void handleResponse(GeneralResponse generalResponse) {
                    if (isNotify && generalResponse != null) {
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isNotify) {
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                    // Only a non-200 status with isNotify true is shown to the user; every other
                    // outcome is silent.
                    if (isNotify) {
                        CommonUtils.showMessage(statusCode, message, context);
                    }
                }
            });
        }
    }

    /**
     * Reports an incoming URL and its referrer package for the stored user, with a fixed
     * clientType of "Android". Every response path is ignored.
     */
    public void trackReferral(final Context context, final SharedPrefUtils sharedPrefUtils, final String urlWithReferer, final String source) {
        if (CommonUtils.checkInternetAndNotify(context)) {
            final HashMap<String, Object> request = new HashMap<>();
            request.put("userId", sharedPrefUtils.getValue("USERID", ""));
            request.put("clientType", "Android");
            request.put("url", urlWithReferer);
            request.put("referrerPackage", source);

            ApiClient.getService(sharedPrefUtils).trackShare(request).enqueue(new ApiCallback<GeneralResponse>(context, false, false, ApiConstants.API_TRACK_SHARE, "async") {
                @Override
                protected void onSuccessStatus200(GeneralResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);
                }

                protected void handleResponse(GeneralResponse generalResponse) {
                }

                @Override
                protected void onSuccessStatus200Null() {
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                }
            });
        }
    }

    /**
     * Uses the getService overload that takes a Context. The proof options reach callback only
     * when the response, its options list and callback are all non-null; otherwise nothing
     * happens, including on the null-body hook.
     */
    public static void loadKycOptions(final Context context, final ActivityResultCallback callback) {
        Call<ResponseKYCProofOptions> call = ApiClient.getService(context).getKycProofOptions();
        call.enqueue(new ApiCallback<ResponseKYCProofOptions>(context, true, false, ApiConstants.API_KYC_PROOF_OPTIONS, "blocking") {
            @Override
            protected void onSuccessStatus200(ResponseKYCProofOptions response) {
                handleResponse(response);
            }

            protected void handleResponse(ResponseKYCProofOptions responseKYCProofOptions) {
                if (responseKYCProofOptions != null && responseKYCProofOptions.getOptions() != null && callback != null) {
                    callback.showProofOptions(responseKYCProofOptions.getOptions());
                }
            }


            @Override
            protected void onSuccessStatus200Null() {

            }
        });
    }

    /**
     * Replaces the locally cached liked-product ids with the server's getProductIds list. A null
     * list leaves the cache as it was, which clearUserSession empties at sign-out.
     */
    public void loadLikedProducts(final Context context, final SharedPrefUtils sharedPrefUtils) {
        if (CommonUtils.checkInternetAndNotify(context)) {
            ApiClient.getService(sharedPrefUtils).getFavoriteProducts(sharedPrefUtils.getValue("USERID", "")).enqueue(new ApiCallback<GetFavResponse>(context, false, false, ApiConstants.API_FAVORITE_PRODUCTS, "async") {
                @Override
                protected void onSuccessStatus200(GetFavResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);
                }

                protected void handleResponse(GetFavResponse getFavoriteList) {
                    if (getFavoriteList != null && getFavoriteList.getProductIds() != null) {
                        sharedPrefUtils.saveProductsLikes(getFavoriteList.getProductIds());
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                }
            });
        }
    }

    /**
     * Same pattern as loadLikedProducts, but it reads getIds and writes the liked-story cache.
     */
    public void loadLikedStories(final Context context, final SharedPrefUtils sharedPrefUtils) {
        if (CommonUtils.checkInternetAndNotify(context)) {
            ApiClient.getService(sharedPrefUtils).getUserLikedStories(sharedPrefUtils.getValue("USERID", "")).enqueue(new ApiCallback<GetFavResponse>(context, false, false, ApiConstants.API_LIKED_STORIES, "async") {
                @Override
                protected void onSuccessStatus200(GetFavResponse response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);
                }

                protected void handleResponse(GetFavResponse getFavoriteList) {
                    if (getFavoriteList != null && getFavoriteList.getIds() != null) {
                        sharedPrefUtils.saveStoriesLikes(getFavoriteList.getIds());
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                }
            });
        }
    }

    /**
     * A chatCompulsoryVersion above zero is saved. A compulsory update takes precedence, and the
     * listener is then called every time with true.
     */
    public void checkAppVersion(final Context context, final SharedPrefUtils sharedPrefUtils, final AppVersionListener listener) {
        // A recommended update is offered at most once every two days. The time of the last prompt
        // is saved under "recommendedVersionTIMEDIFF", and is written only when the prompt is
        // shown. A compulsory update bypasses that throttle.
        if (CommonUtils.checkInternetAndNotify(context)) {
            Call<CheckVersion> call = ApiClient.getService(sharedPrefUtils).checkAppVersion();
            call.enqueue(new ApiCallback<CheckVersion>(context, false, false, ApiConstants.API_CHECK_VERSION, "async") {
                @Override
                protected void onSuccessStatus200(CheckVersion response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);
                }

                protected void handleResponse(CheckVersion checkVersion) {
                    if (checkVersion != null) {

                        if (checkVersion.getChatCompulsoryVersion() > 0) {
                            sharedPrefUtils.saveValue("chatCompulsoryVersion", checkVersion.getChatCompulsoryVersion());
                        }

                        boolean isRecommendedThresHold = false;
                        long timeDiffInMillis = 0;

                        // 44 is the app's own version code
                        if (44 < checkVersion.getCompulsoryVersion()) {
                            listener.onVersionResult(true, checkVersion);

                        } else if (44 < checkVersion.getRecommendedVersion()) {
                            if (sharedPrefUtils != null) {
                                // Zero means no prompt has been recorded, which leaves
                                // timeDiffInMillis at 0 and lets the prompt through.
                                long lastTimeStamp = sharedPrefUtils.getValue("recommendedVersionTIMEDIFF", (long) 0);
                                if (lastTimeStamp > 0) {
                                    Calendar mCalendarNow = Calendar.getInstance();
                                    timeDiffInMillis = mCalendarNow.getTimeInMillis() - lastTimeStamp;
                                } else {
                                    timeDiffInMillis = 0;
                                }
                            }

                            long DAYS_TWO_IN_MILLIS = TimeUnit.DAYS.toMillis(2);
                            // With 2 days equal to 172,800,000 ms: a prompt 1 day ago (86,400,000)
                            // is suppressed; 3 days ago, or never (0), prompts and restamps. A
                            // negative difference, as after a clock change, also prompts. If
                            // sharedPrefUtils is null the difference stays 0, so it prompts on
                            // every check.
                            if (!(timeDiffInMillis > 0 && timeDiffInMillis <= DAYS_TWO_IN_MILLIS)) {
                                isRecommendedThresHold = true;
                            }

                            if (isRecommendedThresHold) {
                                if (sharedPrefUtils != null) {
                                    Calendar mCalendarNow = Calendar.getInstance();
                                    sharedPrefUtils.saveValue("recommendedVersionTIMEDIFF", mCalendarNow.getTimeInMillis());
                                }
                                listener.onVersionResult(false, checkVersion);
                            }
                        }
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                }
            });
        }
    }

    /**
     * Runs only for a signed-in session, meaning non-empty "USERID" and "userToken". It reports
     * the app version to the server when due. Separately, it tracks an app-open event at most
     * every 30 minutes; that step sits outside the connectivity check.
     */
    public void syncAppSession(final Context context) {
        // Shared Pref
        final SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance(context);

        // User logged in
        if (sharedPrefUtils.getValue("USERID", "").length() > 0
                && sharedPrefUtils.getValue("userToken", "").length() > 0) {

            if (CommonUtils.checkInternetAndNotify(context)) {

                // Time Diff Calculation
                boolean bool = false;
                final Calendar mCalendarNow = Calendar.getInstance();
                long lastTimeStamp = sharedPrefUtils.getValue("UPDATETIME", (long) 0);
                long timeDifferenceMilliseconds = mCalendarNow.getTimeInMillis() - lastTimeStamp;
                long SIX_HOURS = TimeUnit.HOURS.toMillis(6); // 21600000

                // Example: a report 7 hours ago gives 25,200,000 ms, which is over 21,600,000, so
                // it reports again. A report 2 hours ago with 44 stored is skipped, but a stored 0
                // (never reported) or any value below 44 forces a report.
                if (timeDifferenceMilliseconds > SIX_HOURS) {
                    bool = true;
                } else {
                    if (sharedPrefUtils.getValue("SERVERUPDATEVERSION", 0) == 0
                            || sharedPrefUtils.getValue("SERVERUPDATEVERSION", 0) < 44) {
                        bool = true;
                    }
                }

                if (bool) {
                    // Sends the stored user id, device id, pincode and advertising id as the
                    // update payload.
                    final Call<GeneralResponse> call = ApiClient.getService(sharedPrefUtils).updateAppVersion(sharedPrefUtils.getValue("USERID", ""),
                            sharedPrefUtils.getValue("DEVICEID", ""), sharedPrefUtils.getValue("USERPINCODE", ""),
                            sharedPrefUtils.getValue("AdvertisingIdClient", ""));

                    call.enqueue(new ApiCallback<GeneralResponse>(context, false, false, ApiConstants.API_ADD_FAVORITE, "async") {
                        @Override
                        protected void onSuccessStatus200(GeneralResponse response) {
                            handleResponse(response);
                        }

                        @Override
                        public void onFailure(Call call, Throwable throwable) {
                            super.onFailure(call, throwable);
                        }

                        protected void handleResponse(GeneralResponse generalResponse) {

                            if (generalResponse != null) {
                                sharedPrefUtils.saveValue("SERVERUPDATEVERSION", 44);
                                // Saves the time captured before the request was sent, not when it
                                // finished, so the six-hour window counts from the request start.
                                // A failed call stores nothing, so the next launch retries.
                                sharedPrefUtils.saveValue("UPDATETIME", mCalendarNow.getTimeInMillis());
                            }

                        }

                        @Override
                        protected void onSuccessStatus200Null() {
                        }

                        @Override
                        protected void onSuccessStatusNon200(int statusCode, String message) {
                            super.onSuccessStatusNon200(statusCode, message);
                        }
                    });
                }
            }

            try {
                long open_app_update_time = sharedPrefUtils.getValue("OPENAPPUPDATETIME", (long) 0);
                long timeDifferenceMillisec = Calendar.getInstance().getTimeInMillis() - open_app_update_time;
                if (timeDifferenceMillisec > (60000 * 30)) {
                    // 30 mins
                    JSONObject properties = new JSONObject();
                    properties.put(AnalyticsKeys.KEY_APP_OPEN_CAMPAIGN, "NA");
                    properties.put(AnalyticsKeys.KEY_APP_OPEN_SOURCE, "Direct");
                    properties.put(AnalyticsKeys.KEY_APP_OPEN_MEDIUM, "NA");

                    // The timestamp is saved before the event is sent. If tracking throws, the
                    // 30-minute throttle still holds, and the catch keeps any exception from
                    // escaping syncAppSession.
                    sharedPrefUtils.saveValue("OPENAPPUPDATETIME", System.currentTimeMillis());

                    CommonUtils.trackEvent(context, properties, AnalyticsEvents.EVENT_APP_OPEN);

                    CommonUtils.sendUserAttributes(properties);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Copies the server's feature flags into preferences; when data is null, nothing is written
     * and earlier values stay.
     */
    public void fetchConfig(final Context context, final SharedPrefUtils sharedPrefUtils) {
        if (CommonUtils.checkInternetAndNotify(context)) {
            Call<GetConfig> call = ApiClient.getService(sharedPrefUtils).getAppConfig();

            call.enqueue(new ApiCallback<GetConfig>(context, false, false, ApiConstants.API_APP_CONFIG, "async") {
                @Override
                protected void onSuccessStatus200(GetConfig response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    super.onFailure(call, throwable);
                }

                protected void handleResponse(GetConfig getConfig) {
                    if (getConfig != null && getConfig.getData() != null) {
                        sharedPrefUtils.saveValue("guaranteeAvailable", getConfig.getData().isGuaranteeAvailable());
                        sharedPrefUtils.saveValue("is_coupon_on", getConfig.getData().isCouponOn());
                        sharedPrefUtils.saveValue("isAnalyticsEnable", getConfig.getData().isAnalyticsEnabled());
                        sharedPrefUtils.saveValue("isAppReferralEnable", getConfig.getData().isAppReferralEnabled());

                        // The image transformation is stored twice: through
                        // saveImageTransFormation and as JSON under "IMAGE_TRANSFORMATION". When
                        // it is absent, both earlier copies are kept.
                        if (getConfig.getData().getImageTransformation() != null) {
                            sharedPrefUtils.saveImageTransFormation(getConfig.getData().getImageTransformation());
                            sharedPrefUtils.saveValue("IMAGE_TRANSFORMATION", JsonUtils.toJson(getConfig.getData().getImageTransformation()));
                        }


                        // Unlike the image transformation, a missing checkout value is written as
                        // an empty string, so a stale value is cleared.
                        if (getConfig.getData().getCheckoutThreeStep() != null) {
                            sharedPrefUtils.saveValue("CHECKOUT_THREE_STEP", getConfig.getData().getCheckoutThreeStep());
                        } else {
                            sharedPrefUtils.saveValue("CHECKOUT_THREE_STEP", "");
                        }

                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                }

                @Override
                protected void onSuccessStatusNon200(int statusCode, String message) {
                    super.onSuccessStatusNon200(statusCode, message);
                }
            });
        }
    }

    /**
     * Shows a progress dialog on the main thread, uploads one image with CloudinaryUploader in the
     * background, then closes the dialog and passes the uploaded URL to callback on the main
     * thread. callback receives whatever uploadImage returns, with no check for empty results. As
     * an AsyncTask, each instance can be executed only once.
     */
    public static class ImageUploadTask extends AsyncTask<Void, Void, String> {

        private Context context;
        private Uri imageUri;

        ProgressDialogHelper progressDialog;
        private final ActionCallbacks.ResponseCallback callback;

        public ImageUploadTask(Context context, Uri imageUri, ActionCallbacks.ResponseCallback callback) {
            this.context = context;
            this.imageUri = imageUri;
            this.callback = callback;
            progressDialog = new ProgressDialogHelper(context, false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setDialog();
        }

        @Override
        protected String doInBackground(Void... params) {
            SharedPrefUtils prefUtils = SharedPrefUtils.getInstance(context);
            // Reads preferences inside doInBackground, so the lookup happens on the worker thread.
            String url = CloudinaryUploader.uploadImage(context, imageUri, prefUtils, true);
            return url;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.stopDialog();
            callback.onSuccessResponse(s);
        }
    }

    /**
     * Uploads any local product images, then adds or updates the product with a blocking call on
     * the worker thread. callback receives the saved product detail, or null on any failure, after
     * the dialog closes. Elapsed time is also sent as an analytics timing hit.
     */
    public static class ProductSaveTask extends AsyncTask<Void, Void, ModalSingleProductDetail> {

        private final Context context;
        SharedPrefUtils prefs;
        private final ModalRequestAddProduct request;
        private final List<ProductImagePagerAdapter.ImageItem> imageItems;
        private final ActionCallbacks.ResponseCallback callback;
        ProgressDialogHelper progressDialog;
        private final boolean isEdit;
        private final String productId;
        /**
         * Set in the constructor, so the reported time also covers any delay before execute() and
         * all image uploads.
         */
        long startTime = 0;

        public ProductSaveTask(Context context, ModalRequestAddProduct request, List<ProductImagePagerAdapter.ImageItem> imageItems, ActionCallbacks.ResponseCallback callback, boolean isEdit, String productId) {
            this.context = context;
            this.prefs = SharedPrefUtils.getInstance(context);
            this.request = request;
            this.imageItems = imageItems;
            this.callback = callback;
            progressDialog = new ProgressDialogHelper(context, false);
            this.isEdit = isEdit;
            this.productId = productId;
            this.startTime = System.currentTimeMillis();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setDialog();
        }

        @Override
        protected ModalSingleProductDetail doInBackground(Void... params) {
            // Only items marked local are uploaded, and setImages replaces the request's images
            // with just the uploads that succeeded. Example: three local items with one failed
            // upload sends two images. If no upload succeeds, the method returns null without
            // contacting the server. An empty or null imageItems list leaves the request's images
            // untouched.
            if (!AppUtils.isListEmpty(imageItems)) {
                List<Image> images = new ArrayList<>();
                for (ProductImagePagerAdapter.ImageItem item : imageItems) {
                    if (item.local) {
                        String uploadedImageUrl = CloudinaryUploader.uploadImage(context, Uri.parse(item.uri), prefs, true);
                        if (!AppUtils.isEmpty(uploadedImageUrl)) {
                            Image image = new Image();
                            // 480 by 480 is the default size; setImageDimensions then changes it
                            // to the screen width, and any exception leaves the 480 values in
                            // place.
                            image.setOriginalHeight(480);
                            image.setOriginalWidth(480);
                            image.setOriginal(uploadedImageUrl);
                            images.add(image);
                            try {
                                setImageDimensions(Uri.parse(item.uri), image);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                request.setImages(images);
                if (AppUtils.isListEmpty(images)) {
                    return null;
                }
            }

            Call<ModalSingleProductDetail> call = null;
            // isEdit chooses between updating productId and creating a new product; productId is
            // used only on the edit path.
            if (isEdit) {
                call = ApiClient.getService(SharedPrefUtils.getInstance(context)).updateProduct(productId, request);
            } else {
                call = ApiClient.getService(SharedPrefUtils.getInstance(context)).addProduct(request);
            }

            if (call == null) {
                return null;
            }
            Response<ModalSingleProductDetail> response = null;

            try {
                // Retrofit gives a null body for non-2xx responses, so server errors, network
                // exceptions and empty bodies all end up returning null.
                response = call.execute();
                if (response != null) {
                    ModalSingleProductDetail productDetail = response.body();
                    if (productDetail != null) {
                        return productDetail;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Makes the image square at the device's screen width in pixels. For example, a
         * 1080-pixel-wide screen gives 1080 by 1080; with a null context it stays 480 by 480.
         */
        private void setImageDimensions(Uri fileUri, Image image) {
            if (image == null) {
                return;
            }
            image.setOriginalHeight(480);
            image.setOriginalWidth(480);

            if (context != null) {
                int imageSize = AppUtils.getScreenWidth(context);
                image.setOriginalHeight(imageSize);
                image.setOriginalWidth(imageSize);
            }
        }

        @Override
        protected void onPostExecute(ModalSingleProductDetail productDetail) {
            super.onPostExecute(productDetail);
            progressDialog.stopDialog();

            // The timing hit is sent only when the application instance and its default tracker
            // both exist; otherwise this step is skipped.
            if (ApplicationAlmevo.getInstance() == null || ApplicationAlmevo.getInstance().getDefaultTracker() == null) {
            } else {
                // Time Calculation
                long estimatedTime = System.currentTimeMillis() - startTime;
                String category = isEdit ? ApiConstants.API_UPDATE_PRODUCT : ApiConstants.API_ADD_PRODUCT;

                String label = "blocking";
                // Builds a Google Analytics timing hit: the network type saved in preferences is
                // the variable, the elapsed milliseconds the value, the add or update API constant
                // the category and "blocking" the label.
                ApplicationAlmevo.getInstance().getDefaultTracker().send((new com.google.android.gms.analytics.HitBuilders.TimingBuilder()).setVariable(SharedPrefUtils.getInstance(context).getValue("NETWORK_TYPE", "")).setValue(estimatedTime).setCategory(category).setLabel(label).build());
            }

            // Every failure path in doInBackground delivers null here, so callers must treat a
            // null productDetail as a failed save.
            callback.onSuccessResponse(productDetail);
        }
    }
}

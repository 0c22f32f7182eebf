/*
 * Shows the photos uploaded by a connected Facebook account or page in a three-column grid, and
 * returns a chosen image URL to the caller. On start it either loads photos at once or, with no
 * connection, runs a chain: login for user_photos, a Graph profile fetch, a backend connect call,
 * then a connect screen whose result picks page or user photos. Each loader requests up to 20
 * photos, appends them to the adapter and stores the next cursor. hasMorePages and nextCursor are
 * the paging state shared by both loaders and the scroll listener, which requests the next page
 * with that cursor.
 */
package com.almevo.ui.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.GraphResponse;
import com.google.gson.Gson;
import com.almevo.R;
import com.almevo.controller.adapters.AdapterFBGallery;
import com.almevo.controller.analytics.AnalyticsTracker;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.api.ProgressDialogHelper;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.facebook.Cursor;
import com.almevo.datamodals.facebook.Data;
import com.almevo.datamodals.facebook.FacebookUserPhotos;
import com.almevo.datamodals.facebook.Paging;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.datamodals.requestmodals.ModalRequestConnectFb;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.socialintegration.BaseSocialIntegrationActivity;
import com.almevo.socialintegration.utils.SocialIntegrationUtils;
import com.almevo.utility.JsonUtils;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ActivityFacebookGallery extends BaseSocialIntegrationActivity {

    /**
     * Only assigned in viewInitialized and appended to by each load callback, so pages accumulate
     * in one list.
     */
    AdapterFBGallery fbGalleryAdapter;
    @Bind(R.id.iv_header_left)
    ImageView ivHeaderLeft;
    @Bind(R.id.tv_rlb_title)
    TextView tvRlbTitle;
    @Bind(R.id.tv_header_right)
    TextView tvHeaderRight;
    @Bind(R.id.custom_toolbar_header)
    RelativeLayout customToolbarHeader;
    @Bind(R.id.recycler_fb_gallery)
    RecyclerView recyclerFbGallery;
    @Bind(R.id.empty_layout)
    View empty_layout;
    @Bind(R.id.hint)
    TextView hint;

    private GridLayoutManager gridLayoutManager;
    private ProgressDialogHelper progressDialog;
    /**
     * A load callback sets this true only when its response carried paging cursors. The scroll
     * listener clears it before requesting a page, so no second request starts while one is in
     * flight.
     */
    public boolean hasMorePages = false;
    /**
     * Used only as the look-ahead margin in the scroll check; the Graph request size is fixed
     * separately at 20.
     */
    private int pageSize = 5;
    /**
     * The after cursor of the last loaded page. It is null before any load and after any response
     * without cursors, and a null value stops further paging.
     */
    private String nextCursor = null;

    SharedPrefUtils sharedPrefUtils;
    String facebookId, facebookName, facebookEmail;

    @Override
    protected int contentViewId() {
        return R.layout.activity_facebook_gallery;
    }

    @Override
    protected void viewInitialized() {
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);

        ivHeaderLeft.setImageResource(R.drawable.x_icon_listing_28);
        tvRlbTitle.setText("Facebook Photos");

        // Three start paths: a connected account with the stored page flag loads photos for the
        // stored page id; a connected account without it loads the user's own uploads; no
        // connection starts the login chain, which ends in onActivityResult.
        if (SocialIntegrationUtils.isFacebookConnected()) {
            if (sharedPrefUtils.getBoolean("ISFBPAGECONNECTED", false)) {
                loadPagePhotos(sharedPrefUtils.getValue("FBPAGEID", ""));
            } else {
                loadUserPhotos();
            }
        } else {
            requestPhotosPermission(ActivityFacebookGallery.this);
        }

        fbGalleryAdapter = new AdapterFBGallery(mContextActivity, new ArrayList<Data>());
        // The returned manager is kept because the scroll listener reads the item count and the
        // last visible position from it.
        gridLayoutManager = AppUtils.setupGridLayout(mContextActivity, recyclerFbGallery, 3, fbGalleryAdapter);
        // Scaled once from the starting value of 5. For example, if getSpanCount() returns 3, pageSize
        // becomes 15.
        pageSize = pageSize * gridLayoutManager.getSpanCount();
        recyclerFbGallery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The check below compares the adapter's item count (firstVisibleItemPos) with the
                // last visible position (totalItemCount) plus pageSize. For example, with pageSize
                // 15, last visible position 10 and 20 items, 20 <= 25, so the next page loads.
                int totalItemCount = gridLayoutManager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                int firstVisibleItemPos = gridLayoutManager.getItemCount();

                // Fetch the next page when nearing the end of the loaded photos
                if (hasMorePages && firstVisibleItemPos <= totalItemCount + pageSize && nextCursor != null) {
                    // Cleared before the request so that later scroll events skip the check until
                    // a load callback reads new cursors.
                    hasMorePages = false;
                    if (sharedPrefUtils.getBoolean("ISFBPAGECONNECTED", false)) {
                        loadPagePhotos(sharedPrefUtils.getValue("FBPAGEID", ""));
                    } else {
                        loadUserPhotos();
                    }
                }
            }
        });
    }

    protected void onActivityReady() {

    }

    /**
     * Tracks the connect-request event through AppUtils.runTask, then asks LoginManager for the
     * user_photos read permission; the outcome arrives in onLoginResult.
     */
    public void requestPhotosPermission(Activity activity) {
        AppUtils.runTask(new ActionCallbacks.Task() {
            @Override
            public void runIt() {
                AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.FACEBOOK_CONNECT_REQUESTED)
                        .put(AnalyticsKeys.SOURCE, "Add Photo")
                        .track();
            }
        });

        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("user_photos"));
    }

    @Override
    public void onLoginResult(LoginResult loginResult, Set<String> grantedPermissions, Set<String> declinedPermissions) {
        super.onLoginResult(loginResult, grantedPermissions, declinedPermissions);

        // The profile fetch and backend connect run only when user_photos is in the
        // granted set.
        if (grantedPermissions.contains("user_photos")) {
            fetchFacebookProfile();
        } else {
            // A declined permission reopens the same login request straight away, so the user is
            // prompted again after each decline.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_photos"));
        }
    }

    private void fetchFacebookProfile() {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null object means the me request returned no profile, and the method
                        // stops without connecting.
                        if (object == null) {
                            return;
                        }

                        try {
                            // getString throws JSONException when id or name is absent, which
                            // skips the connect call. Email uses optString, so a missing email
                            // becomes an empty string and the connect still runs.
                            facebookId = object.getString("id");
                            facebookName = object.getString("name");
                            // The name is saved to preferences only when it has non-blank text, so
                            // an empty name never overwrites a stored one.
                            if (facebookName != null && facebookName.trim().length() > 0) {
                                sharedPrefUtils.saveValue("FBNAME", facebookName);
                            }

                            facebookEmail = object.optString("email");
                            connectFacebookAccount();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // These fields decide what the me request returns; the callback reads only id, name and
        // email.
        parameters.putString("fields", "id,name,email,cover,picture,friends");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void connectFacebookAccount() {
        ModalRequestConnectFb modalRequestConnect = new ModalRequestConnectFb();
        modalRequestConnect.setEmail(facebookEmail);
        modalRequestConnect.setFacebookId(facebookId);
        // Sends the Facebook id, email and current access token for the stored USERID. Only a 200
        // response with a body goes on to handleConnectResponse.
        modalRequestConnect.setAccessToken(AccessToken.getCurrentAccessToken().getToken());
        ApiClient.getService(sharedPrefUtils).connectFacebook(sharedPrefUtils.getValue("USERID", ""), modalRequestConnect)
                .enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.CONNECT_FACEBOOK, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object obj) {
                        GeneralResponse response = (GeneralResponse) obj;
                        handleConnectResponse(response);
                    }

                    // Every failure path runs the same LoginManager log-out and reports the failure. The
                    // error code is passed when there is one, otherwise "".
                    @Override
                    public void onSuccessStatus200Null() {
                        LoginManager.getInstance().logOut();
                        SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", "");
                    }

                    @Override
                    public void onSuccessStatusNon200(int errorCode, String errorMessage) {
                        super.onSuccessStatusNon200(errorCode, errorMessage);
                        CommonUtils.showMessage(errorCode, errorMessage, mContextActivity);
                        LoginManager.getInstance().logOut();
                        SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", errorCode + "");
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        LoginManager.getInstance().logOut();
                        SocialIntegrationUtils.logConnectResult(mContextActivity, "Connect Facebook", "");
                    }
                });
    }

    protected void handleConnectResponse(GeneralResponse generalResponse) {
        // Acts only while the activity is on screen. Otherwise the backend connect stands, but no
        // connect screen opens and no photos load.
        if (isOnScreen) {
            AppUtils.runTask(new ActionCallbacks.Task() {
                @Override
                public void runIt() {
                    AnalyticsTracker.forEvent(mContextActivity, AnalyticsEvents.FACEBOOK_CONNECTED)
                            .put(AnalyticsKeys.SOURCE, "Add Photo")
                            .track();
                }
            });

            Intent connectFacebookIntent = new Intent(mContextActivity, ActivityConnectFacebook.class);
            Bundle extras = new Bundle();
            extras.putString("USERID", sharedPrefUtils.getValue("USERID", ""));
            extras.putInt("MODE", 0);
            extras.putString("PAGE", "GetFbProfilePhotos");
            connectFacebookIntent.putExtras(extras);
            // Request code 116 is matched in onActivityResult, where the returned CONNECTED extra
            // chooses between page photos and user photos.
            startActivityForResult(connectFacebookIntent, 116);
        }
    }

    public void loadUserPhotos() {
        // Each load creates a fresh progress dialog in the shared field, and the callback stops
        // whichever dialog the field holds when it completes.
        progressDialog = new ProgressDialogHelper(mContextActivity, true);
        progressDialog.setDialog();

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        Bundle params = new Bundle();
        params.putString("fields", "images");
        params.putString("limit", "20");

        GraphRequest request = GraphRequest.newGraphPathRequest(accessToken, "/me/photos/uploaded", new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                progressDialog.stopDialog();

                // Paging state is reset before parsing. A response without cursors, or one that
                // Gson parses to null, leaves hasMorePages false and ends paging.
                hasMorePages = false;
                nextCursor = null;

                String user = response.getRawResponse();
                FacebookUserPhotos facebookUserPhotos = new Gson().fromJson(user, FacebookUserPhotos.class);

                if (facebookUserPhotos != null) {
                    Paging temp = facebookUserPhotos.getPaging();
                    if (temp != null) {
                        Cursor cursors = temp.getCursors();
                        if (cursors != null) {
                            hasMorePages = true;
                            nextCursor = cursors.getAfter();
                        }
                    }

                    List<Data> dataList = facebookUserPhotos.getData();
                    // Data is appended, not replaced, so each page adds to the grid; an empty list
                    // adds nothing.
                    if (!AppUtils.isEmpty(dataList))
                        fbGalleryAdapter.addtoData(dataList);

                    // The empty view follows the adapter's total count, so an empty later page
                    // keeps the earlier photos visible.
                    if (fbGalleryAdapter != null && fbGalleryAdapter.getItemCount() > 0) {
                        empty_layout.setVisibility(View.GONE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                    }
                }

            }

        });

        // This runs before executeAsync, while nextCursor still holds the previous page's cursor,
        // because the callback that resets it has not run yet. The first load has no cursor and
        // fetches the first page.
        if (nextCursor != null)
            params.putString("after", nextCursor);

        request.setParameters(params);
        request.executeAsync();
    }

    /**
     * Uses the same request, parsing and paging as loadUserPhotos, but for the uploads of the
     * given page id. Both loaders share hasMorePages, nextCursor, the dialog field and the
     * adapter.
     */
    private void loadPagePhotos(String page_id) {
        progressDialog = new ProgressDialogHelper(mContextActivity, true);
        progressDialog.setDialog();

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        Bundle params = new Bundle();
        params.putString("fields", "images");
        params.putString("limit", "20");

        GraphRequest request = GraphRequest.newGraphPathRequest(accessToken, "/" + page_id + "/photos/uploaded", new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                progressDialog.stopDialog();

                hasMorePages = false;
                nextCursor = null;

                String user = response.getRawResponse();
                FacebookUserPhotos facebookUserPhotos = new Gson().fromJson(user, FacebookUserPhotos.class);

                if (facebookUserPhotos != null) {
                    Paging temp = facebookUserPhotos.getPaging();
                    if (temp != null) {
                        Cursor cursors = temp.getCursors();
                        if (cursors != null) {
                            hasMorePages = true;
                            nextCursor = cursors.getAfter();
                        }
                    }

                    List<Data> dataList = facebookUserPhotos.getData();
                    if (!AppUtils.isEmpty(dataList))
                        fbGalleryAdapter.addtoData(dataList);

                    if (fbGalleryAdapter != null && fbGalleryAdapter.getItemCount() > 0) {
                        empty_layout.setVisibility(View.GONE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                    }
                }

            }

        });

        if (nextCursor != null)
            params.putString("after", nextCursor);

        request.setParameters(params);
        request.executeAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_header_left, R.id.tv_header_right})
    public void onClick(View view) {
        // Only the left header icon has a case, so a click on the right header text reaches here
        // and does nothing.
        switch (view.getId()) {
            case R.id.iv_header_left:
                onBackPressed();
                break;

        }
    }

    /**
     * Hands the chosen image URL back under INTENT_KEY_ON_RESULT_FACEBOOK_URL with RESULT_OK and
     * closes the gallery.
     */
    public void returnFacebookUrl(String fbImageUrl) {
        Intent facebookImageUrlIntent = new Intent();
        facebookImageUrlIntent.putExtra("INTENT_KEY_ON_RESULT_FACEBOOK_URL", fbImageUrl);
        setResult(Activity.RESULT_OK, facebookImageUrlIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Leaving logs out of Facebook unless the stored profile says a page is connected. If the
        // stored profile does not parse into a user, the session is kept.
        String userString = sharedPrefUtils.getValue("USERPROFILE", "");
        User user = JsonUtils.getGson().fromJson(userString, User.class);

        if (user != null && !user.getIsFbPageConnected()) {
            LoginManager.getInstance().logOut();
        }

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result with any request code, including 116, closes the gallery.
        if (resultCode == Activity.RESULT_CANCELED) {
            empty_layout.setVisibility(View.VISIBLE);
            finish();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 116) {
            // A RESULT_OK with no extras does nothing, which leaves the grid as it is.
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                // A missing CONNECTED extra matches neither value and falls through to loading the
                // user's own photos.
                if (bundle.getString("CONNECTED", "").equals("DISCONNECTED")) {
                    empty_layout.setVisibility(View.VISIBLE);
                    finish();
                } else if (bundle.getString("CONNECTED", "").equals("PAGE")) {
                    loadPagePhotos(sharedPrefUtils.getValue("FBPAGEID", ""));
                } else {
                    loadUserPhotos();
                }
            }
        }
    }
}

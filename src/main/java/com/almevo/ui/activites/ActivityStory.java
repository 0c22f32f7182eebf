/*
 * Shows one story with its comments, lets the user like, comment on, share, report or delete it,
 * and hands the comment count back to the caller on leaving. viewInitialized reads the intent
 * extras, derives analytics tags in parseExtras and calls loadStory. Its success path builds or
 * refreshes an adapter whose first item is the story, and on the first load after creation it
 * opens the share screen and auto-posts to Facebook or Twitter. postComment, deleteComment and
 * deleteStory all check and set the inherited isOnProcess flag, so a second one is refused while
 * one is in flight. The result data is set in finishWithResult, or in the delete callback after a
 * story is deleted.
 */
package com.almevo.ui.activites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivityBaseReport;
import com.almevo.controller.adapters.StoryCommentsAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Comments;
import com.almevo.datamodals.FeedProduct;
import com.almevo.datamodals.ModelGetStory;
import com.almevo.datamodals.Story;
import com.almevo.datamodals.facebook.FacebookPage;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.ui.custom_views.SpacingDecoration;
import com.almevo.utility.AppConstants;
import com.almevo.utility.CommonUtils;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.StatusesService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityStory extends BaseActivity {

    @Bind(R.id.message_title)
    TextView messageTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    StoryCommentsAdapter storyAdapter;
    /**
     * Adapter data: index 0 holds the loaded ModelGetStory and later entries are comment rows.
     * This is why the like, likes and comments actions address position 0.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * Set from the STORYID extra and used for loading, deleting, commenting and reporting.
     */
    public String storyId = "";
    int commentOffset = 0;
    /**
     * True until a story response is handled. It is passed to the load callback and gates the
     * one-time share flow, and it is set back to true before the reload that follows a posted
     * comment.
     */
    public boolean initialLoad = true;
    private boolean canLoadMore = true;
    /**
     * Latest story response. It stays null until a load succeeds, which is why the click handlers
     * and finishWithResult check it.
     */
    ModelGetStory storyResponse;
    @Bind(R.id.button_search)
    ImageButton buttonSearch;
    boolean pendingRefresh = true;
    /**
     * Read from the isFromCreation extra and cleared once the share flow has run, so later reloads
     * skip that flow.
     */
    boolean isFromCreation;
    SharedPrefUtils sharedPrefUtils;
    @Bind(R.id.iv_thumb_feed_item_header)
    RoundedImageView ivThumbFeedItemHeader;
    @Bind(R.id.text_empty_profile_pic)
    TextView textEmptyProfilePic;
    @Bind(R.id.input_comment)
    EditText inputComment;
    @Bind(R.id.feed_item_header)
    RelativeLayout feedItemHeader;
    @Bind(R.id.button_send)
    ImageButton buttonSend;
    @Bind(R.id.likes_count_tv)
    TextView likesCountTv;
    @Bind(R.id.comment_count_tv)
    TextView commentCountTv;
    @Bind(R.id.button_share)
    ImageButton buttonShare;


    /**
     * Display width in pixels, measured once in viewInitialized and passed to the adapter.
     */
    int screenWidth;
    int visibleItemCount;
    int firstVisibleItem;
    int totalItemCount;

    @Bind(R.id.like_button)
    ImageButton like_button;
    @Bind(R.id.bottam_layout)
    LinearLayout bottam_layout;
    /**
     * Read from the autoPostMode extra; the load callback and trackShare compare it with 6 and 7.
     */
    int autoPostMode;
    /**
     * Analytics payload parsed from the JSONOBJ extra; null when parsing did not succeed.
     */
    JSONObject extraJson;
    boolean autoPostTwitter;

    boolean storyDeleted = false;
    /**
     * These four tags go with every story load request and stay empty unless parseExtras finds a
     * matching origin.
     */
    String analyticsSource = "";
    String analyticsMode = "";
    String analyticsEvent = "";
    String analyticsId = "";

    /**
     * Layout resource id handed to the base activity for this screen.
     */
    @Override
    protected int contentViewId() {
        return R.layout.activity_story;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and @OnClick handlers through the generated view binder; before
        // this call those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void viewInitialized() {

        // Missing extras read as null, false or 0. Without STORYID, storyId therefore becomes null
        // rather than staying empty.
        if (getIntent().getExtras() != null) {
            storyId = getIntent().getExtras().getString("STORYID");
            isFromCreation = getIntent().getExtras().getBoolean("isFromCreation");
            autoPostMode = getIntent().getExtras().getInt("autoPostMode");
            autoPostTwitter = getIntent().getExtras().getBoolean("autoPostTwitter");

            // Any exception while reading or parsing JSONOBJ is swallowed and leaves extraJson
            // null. STORY_VIEWED is tracked only after a successful parse.
            try {
                String json = getIntent().getExtras().getString("JSONOBJ");
                extraJson = new JSONObject(json);
                if (extraJson != null) {
                    CommonUtils.trackEvent(mContextActivity, extraJson, AnalyticsEvents.STORY_VIEWED);
                }
            } catch (Exception ex) {
            }
        }

        // Must run after extraJson is set and before loadStory, because the tags it fills are sent
        // with the load request.
        parseExtras();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;

        // The search button gets a different icon and serves as the story's options menu; see
        // onClick.
        buttonShare.setVisibility(View.VISIBLE);
        buttonSearch.setVisibility(View.VISIBLE);
        buttonSearch.setImageResource(R.drawable.x_icon_chat_7);

        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.general_backbutton);
        setSupportActionBar(toolbar);

        messageTitle.setText("Post");
        gridLayoutManager = new GridLayoutManager(mContextActivity, 1);
        // The list stays hidden until the first accepted story response makes it visible.
        recyclerView.setVisibility(View.INVISIBLE);

        // On downward scrolls, the list counts as at its end when the child count plus the last
        // visible position reaches the item count. For example, 4 + 12 >= 16 passes, and then
        // canLoadMore and isOnProcess are checked. firstVisibleItem holds the child count and
        // visibleItemCount holds the last visible position.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) { //check for scroll down
                    firstVisibleItem = gridLayoutManager.getChildCount();
                    totalItemCount = gridLayoutManager.getItemCount();
                    visibleItemCount = gridLayoutManager.findLastVisibleItemPosition();
                    if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                        if (canLoadMore && !isOnProcess) {
                        }
                    }
                }
            }
        });

        // Fills the avatar next to the comment input from the user name, image and id stored in
        // shared preferences.
        CommonUtils.loadProfileImage(ivThumbFeedItemHeader, textEmptyProfilePic, sharedPrefUtils.getValue("USER_NAME", ""), sharedPrefUtils.getValue("USER_IMAGE", ""), sharedPrefUtils.getValue("USERID", ""), mContextActivity, null);

        loadStory();
    }

    /**
     * Requests the story together with the analytics tags. The current initialLoad value is passed
     * when the callback is created, so it is the value at request start that counts, not the value
     * when the reply arrives.
     */
    private void loadStory() {
        Call call = ApiClient.getService(sharedPrefUtils).getStoryWithSource(storyId, analyticsSource, analyticsMode, analyticsEvent, analyticsId);
        call.enqueue(new ApiCallback(mContextActivity, initialLoad, true, ApiConstants.GET_STORY, "blocking") {
            @Override
            protected void onSuccessStatus200(Object object) {
                onStoryLoaded((ModelGetStory) object);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                if (isOnScreen) {

                }
            }

            @Override
            protected void onSuccessStatus200Null() {
                if (isOnScreen) {
                }
            }

            @Override
            protected void onSuccessStatusNon200(int responseCode, String message) {
                super.onSuccessStatusNon200(responseCode, message);
                if (isOnScreen) {
                    isOnProcess = false;
                    // A 404 moves to the not-found screen; any other non-200 code is shown as a
                    // message.
                    if (responseCode == 404) {
                        switchActivity(ActivityPageNotFound.class, true);
                    } else {
                        CommonUtils.showMessage(responseCode, message, mContextActivity);
                    }
                }
            }

            // Ignores replies that arrive after the screen is gone or that carry no story. The
            // first accepted reply creates items as [story, new Comments], along with the adapter,
            // the layout manager and the spacing decoration. Later replies only replace index 0
            // and notify, so the decoration is added just once.
            protected void onStoryLoaded(ModelGetStory response) {
                if (isOnScreen && response != null && response.getStory() != null) {
                    storyResponse = response;

                    recyclerView.setVisibility(View.VISIBLE);

                    if (storyAdapter == null) {
                        items.add(response);
                        items.add(new Comments());

                        // The adapter receives this activity, the screen width and the story
                        // author's id.
                        storyAdapter = new StoryCommentsAdapter(mContextActivity, items, isOnScreen, ActivityStory.this, screenWidth, storyResponse.getStory().getUserId());
                        recyclerView.setLayoutManager(gridLayoutManager);

                        recyclerView.addItemDecoration(new SpacingDecoration(36, ActivityStory.this));
                        recyclerView.setAdapter(storyAdapter);
                    } else {
                        items.set(0, response);
                        storyAdapter.notifyDataSetChanged();
                    }

                    bottam_layout.setVisibility(View.VISIBLE);

                    // like action
                    if (storyResponse!=null && storyResponse.getStory()!=null){
                        // Refreshes the like icon and the likes label, then the comments label,
                        // from the new story counts.
                        updateLikeState(storyResponse.getStory().getLikes());

                        commentCountTv.setText(CommonUtils.formatCountLabel(1, storyResponse.getStory().getComments()));
                        likesCountTv.setText(CommonUtils.formatCountLabel(2, storyResponse.getStory().getLikes()));
                    }

                    // Runs once per initialLoad cycle. Because isFromCreation is also cleared
                    // here, the share screen and auto-posts happen only on the first load after
                    // the story was created.
                    if (initialLoad) {
                        initialLoad = false;

                        if (isFromCreation) {
                            isFromCreation = false;
                            openShareScreen(storyResponse.getStory());
                            // Mode 6 posts to the Facebook page stored in preferences and mode 7
                            // to the current Facebook user's feed; other values post to neither.
                            if (autoPostMode == 6) {
                                shareToFacebookPage(storyResponse.getStory());
                            } else if (autoPostMode == 7) {
                                shareToFacebookProfile(storyResponse.getStory());
                            }

                            if (autoPostTwitter) {
                                // Takes the active Twitter session from TwitterCore to get the
                                // statuses service that sends the tweet.
                                TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                                StatusesService statusesService = TwitterCore.getInstance().getApiClient(session).getStatusesService();
                                shareToTwitter(statusesService, storyResponse.getStory());
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * Tweets a preview of the story text, then the post link with a tracking query, then a fixed
     * hashtag; nothing is sent when the text is empty. Text over 80 characters is cut to its first
     * 80, so a 120-character story sends characters 0 to 79, while a 50-character story is sent
     * whole, and "..." follows in both cases. Success records an auto-post share and shows a
     * toast; failure only shows a toast.
     */
    private void shareToTwitter(StatusesService statusesService, Story story) {
        if (!AppUtils.isEmpty(story.getText())) {

            String description;
            if (story.getText().length() > 80) {
                description = story.getText().substring(0, Math.min(story.getText().length(), 80));
            } else {
                description = story.getText();
            }

            String postLink = AppConstants.POST_LINK_BASE + story.getId();

            String storeName = sharedPrefUtils.getValue("USERID", "");

            // The query string fills the utm_tag resource with the user id twice, the platform
            // name and the content type.
            final String symbollink = "?" + String.format(mContextActivity.getResources().getString(R.string.utm_tag),
                    storeName, "Twitter", storeName, "Post");

            String sharing = description + "...\n" + postLink + symbollink + " #Marketly";

            // Only the status text is given; every other optional update argument is null.
            statusesService.update(sharing, null, null, null, null, null, null, null, null, new Callback<Tweet>() {
                @Override
                public void success(Result<Tweet> result) {
                    trackShare(true, false);
                    AppUtils.showToast(mContextActivity, "Tweeted successfully");
                }

                @Override
                public void failure(TwitterException exception) {
                    AppUtils.showToast(mContextActivity, "Error sharing the post");
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Home sets the comment-count result and finishes before the event also reaches the
            // superclass; every other item goes only to the superclass.
            case android.R.id.home:
                finishWithResult();
                break;
            case R.id.action_report:

                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a one-item popup for reporting a comment, only when requireSignInOrOtp returns true.
     * Choosing the item starts the report screen with request code 0 and the comment id.
     * onActivityResult then shows a thank-you dialog if that screen returns RESULT_OK.
     */
    public void showCommentMenu(int position, View v, Comments comment) {
        if (CommonUtils.requireSignInOrOtp(mContextActivity)) {
            if (CommonUtils.requireSignInOrOtp(mContextActivity)) {
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(mContextActivity, v);
                popup.getMenu().add(999, 1, 1, getResources().getString(R.string.report_comment));

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == 1) {

                            switchActivity(ActivityBaseReport.class, 0, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent i) {
                                    i.putExtra("INTENT_KEY_REPORT_MODE", ActivityBaseReport.REPORT_MODE_COMMENT);
                                    i.putExtra("INTENT_KEY_REPORT_NAME", "STORY_COMMENT");
                                    i.putExtra("INTENT_KEY_REPORT_ID", comment.getId());
                                }
                            });
                        }
                        return false;
                    }
                });

                popup.show();
            }
        }
    }

    /**
     * Offers to delete a comment behind a yes/no dialog. position is the adapter index captured
     * when the menu opened, and it is passed on unchanged to deleteComment.
     */
    public void showDeleteCommentMenu(int position, View v, Comments comment) {

        PopupMenu popup = new PopupMenu(mContextActivity, v);
        popup.getMenu().add(999, 1, 1, getResources().getString(R.string.delete_comment));

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    CommonUtils.showYesNoDialog(mContextActivity, getResources().getString(R.string.delete_comment), getResources().getString(R.string.are_you_sure_delete_comment), getResources().getString(R.string.cancel), getResources().getString(R.string.delete), new DialogClickListener() {
                        @Override
                        public void clickonButton(boolean isSuccessful) {
                            if (isSuccessful) {
                                deleteComment(comment.getId(), position);
                            }
                        }
                    });
                }
                return false;
            }
        });

        popup.show();
    }

    /**
     * The single menu item is "delete" for the story's author, matched against the stored USERID,
     * and "report" for anyone else. The same author check is repeated on click to choose the
     * action. The click is ignored unless requireSignInOrOtp returns true. Delete asks for
     * confirmation first; report opens the report screen with request code 0 and storyId.
     */
    public void showStoryMenu(View v, Story story) {
        PopupMenu popup = new PopupMenu(mContextActivity, v);
        if (story.getUserId().equals(sharedPrefUtils.getValue("USERID", ""))) {
            popup.getMenu().add(999, 1, 1, getResources().getString(R.string.delete_story));
        } else {
            popup.getMenu().add(999, 1, 1, getResources().getString(R.string.report_story));
        }

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (CommonUtils.requireSignInOrOtp(mContextActivity)) {
                    if (item.getItemId() == 1) {
                        if (story.getUserId().equals(sharedPrefUtils.getValue("USERID", ""))) {
                            CommonUtils.showYesNoDialog(mContextActivity,
                                    getResources().getString(R.string.delete_story),
                                    getResources().getString(R.string.are_you_sure_delete_post),
                                    getResources().getString(R.string.cancel),
                                    getResources().getString(R.string.delete),
                                    new DialogClickListener() {
                                        @Override
                                        public void clickonButton(boolean isSuccessful) {
                                            if (isSuccessful) {
                                                deleteStory();
                                            }
                                        }
                                    });
                        } else {

                            switchActivity(ActivityBaseReport.class, 0, new IntentArgsSetter() {
                                @Override
                                public void setArgsIntent(Intent i) {
                                    i.putExtra("INTENT_KEY_REPORT_MODE", ActivityBaseReport.REPORT_MODE_STORY);
                                    i.putExtra("INTENT_KEY_REPORT_NAME", "STORY");
                                    i.putExtra("INTENT_KEY_REPORT_ID", storyId);

                                }
                            });
                        }
                    }
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Runs only when the device is online and no other request is in flight. On success it removes
     * items[position] if that index exists and hands the list to the adapter. For example,
     * position 3 in a 3-item list removes nothing.
     */
    private void deleteComment(String comment, int position) {
        if (CommonUtils.checkInternetAndNotify(mContextActivity) && !isOnProcess) {
            isOnProcess = true;
            Call call = ApiClient.getService(sharedPrefUtils).deleteStoryComment(comment);
            call.enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.DELETE_COMMENT, "blocking") {
                @Override
                protected void onSuccessStatus200(Object object) {
                    onCommentDeleted((GeneralResponse) object);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    isOnProcess = false;
                    if (isOnScreen) {
                    }
                }

                protected void onCommentDeleted(GeneralResponse response) {
                    isOnProcess = false;
                    if (isOnScreen && response != null) {
                        if (items.size() > position) {
                            items.remove(position);
                            storyAdapter.setItems(items);
                        }
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int responseCode, String message) {
                    super.onSuccessStatusNon200(responseCode, message);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(responseCode, message, mContextActivity);
                    }
                }
            });
        }
    }

    /**
     * Deletes the whole story under the same online and isOnProcess guards. On success it tracks
     * the deletion, returns RESULT_OK with DELETED set to true and finishes, so this result
     * carries no COMMENTSCOUNT.
     */
    private void deleteStory() {
        if (CommonUtils.checkInternetAndNotify(mContextActivity) && !isOnProcess) {
            isOnProcess = true;
            Call call = ApiClient.getService(sharedPrefUtils).deleteStory(storyId);
            call.enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.DELETE_STORY, "blocking") {
                @Override
                protected void onSuccessStatus200(Object object) {
                    onStoryDeleted((GeneralResponse) object);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    isOnProcess = false;
                    if (isOnScreen) {
                    }
                }

                protected void onStoryDeleted(GeneralResponse response) {
                    isOnProcess = false;
                    if (isOnScreen && response != null) {
                        CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.STORY_DELETED);

                        Bundle b = new Bundle();
                        b.putBoolean("DELETED", true);

                        Intent in = new Intent();
                        in.putExtras(b);
                        setResult(RESULT_OK, in);

                        finish();
                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int responseCode, String message) {
                    super.onSuccessStatusNon200(responseCode, message);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(responseCode, message, mContextActivity);
                    }
                }
            });
        }
    }

    /**
     * Request code 0 comes from the report screens started by the menus, and RESULT_OK there means
     * a report was sent. Any other combination, such as a cancelled report or a result from
     * another screen, reloads the story.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0 && resultCode == RESULT_OK) {
            CommonUtils.showInfoDialog(mContextActivity, getResources().getString(R.string.thanks_report_product_message), "OKAY");
        } else {
            loadStory();
        }
    }

    /**
     * Sends the raw input text, the user id and the story id. onClick has already required
     * non-blank text, so " hi " is posted with its spaces.
     */
    private void postComment() {
        if (CommonUtils.checkInternetAndNotify(mContextActivity) && !isOnProcess) {
            isOnProcess = true;
            HashMap<String, Object> postData = new HashMap<String, Object>();
            postData.put("comment", inputComment.getText().toString());
            postData.put("userId", sharedPrefUtils.getValue("USERID", ""));
            postData.put("storyId", storyId);

            Call call = ApiClient.getService(sharedPrefUtils).addStoryComment(postData);
            call.enqueue(new ApiCallback(mContextActivity, true, true, ApiConstants.ADD_COMMENT, "blocking") {
                @Override
                protected void onSuccessStatus200(Object object) {
                    onCommentPosted((GeneralResponse) object);
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    super.onFailure(call, t);
                    isOnProcess = false;
                    if (isOnScreen) {
                    }
                }

                // A successful post clears the input and bumps the locally held comment count by
                // one. That count is what finishWithResult hands back as COMMENTSCOUNT.
                // initialLoad is set back to true and the story is reloaded to show the new
                // comment; isFromCreation is already false, so no share flow reruns.
                protected void onCommentPosted(GeneralResponse response) {
                    isOnProcess = false;
                    if (isOnScreen && response != null) {
                        inputComment.setText("");
                        commentOffset = 0;
                        initialLoad = true;
                        CommonUtils.trackEvent(mContextActivity, extraJson, AnalyticsEvents.COMMENT_ADDED);
                        if (storyResponse != null) {
                            storyResponse.getStory().setComments(storyResponse.getStory().getComments() + 1);
                        }
                        loadStory();

                    }
                }

                @Override
                protected void onSuccessStatus200Null() {
                    if (isOnScreen) {
                        isOnProcess = false;
                    }
                }

                @Override
                protected void onSuccessStatusNon200(int responseCode, String message) {
                    super.onSuccessStatusNon200(responseCode, message);
                    if (isOnScreen) {
                        isOnProcess = false;
                        CommonUtils.showMessage(responseCode, message, mContextActivity);
                    }
                }
            });
        }
    }


    /**
     * Each case first checks that the story or the adapter exists, so taps before the first load
     * do nothing. Like, likes and comments all act on adapter position 0, which is the story
     * itself.
     */
    @OnClick({R.id.like_button, R.id.likes_count_tv, R.id.comment_count_tv
            , R.id.button_send, R.id.button_share, R.id.button_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_search:
                if (storyResponse!=null && storyResponse.getStory()!=null) {
                    showStoryMenu(buttonSearch, storyResponse.getStory());
                }
                break;

            case R.id.like_button:
                if (storyAdapter != null && storyResponse != null) {
                    storyAdapter.toggleLike(0);
                }
                break;

            case R.id.likes_count_tv:
                if (storyAdapter != null) {
                    storyAdapter.openLikes(0);
                }
                break;

            case R.id.comment_count_tv:
                if (storyAdapter != null) {
                    storyAdapter.openComments(0, false, "Stats");
                }
                break;

            case R.id.button_send:

                // The blank check trims first: "   " shows the enter-comment toast while " ok " is
                // sent. While a request is in flight, the tap is ignored without any message.
                if (!isOnProcess) {
                    if (inputComment.getText().toString().trim().length() > 0) {
                        postComment();
                    } else {
                        AppUtils.showToast(mContextActivity, getResources().getString(R.string.enter_comment));
                    }
                }

                break;
            case R.id.button_share:

                // Shares through CommonUtils with the content type "Post" and the current user id.
                if (storyResponse != null) {
                    CommonUtils.shareStory(storyResponse.getStory(), ActivityStory.this, "Post", sharedPrefUtils.getValue("USERID", ""));
                }

                break;
        }
    }

    /**
     * The result is set before super.onBackPressed runs, so the caller receives it.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * Returns RESULT_OK with the locally held comment count, which each comment posted here raises
     * by one, and adds DELETED when storyDeleted is set. If no story has loaded, it finishes
     * without setting a result, and the caller gets the default RESULT_CANCELED.
     */
    private void finishWithResult() {
        if (storyResponse != null && storyResponse.getStory() != null) {
            Bundle conData = new Bundle();
            conData.putInt("COMMENTSCOUNT", storyResponse.getStory().getComments());
            if (storyDeleted) {
                conData.putBoolean("DELETED", true);
            }

            Intent intent = new Intent();
            intent.putExtras(conData);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Bound to the share button together with onClick(View); the binder calls it after
     * onClick(View), which does the sharing.
     */
    @OnClick(R.id.button_share)
    public void onClick() {

    }

    /**
     * Starts the share screen with the post link, the story text and a message naming the author
     * taken from storyResponse, so storyResponse must already be loaded. The image is the cover
     * URL if set, otherwise the first product's image if there is one, otherwise none.
     */
    public void openShareScreen(Story story) {
        Bundle b = new Bundle();
        String shareText = String.format(getResources().getString(R.string.share_post_extra), storyResponse.getUser().getName());
        String x = story.getText();
        String y = AppConstants.POST_LINK_BASE + story.getId();

        b.putString("URL", y);
        b.putString("NAME", x);
        b.putBoolean("isFromAddProduct", false);
        b.putBoolean("self", true);
        b.putInt("pagemode", 8);
        b.putString("page", "Add Post");
        b.putString("type", "Post");
        b.putString("eventID", story.getId());

        if (story.getCoverImageURL() != null) {
            b.putString("image", story.getCoverImageURL());
        } else {
            if (story.getProducts() != null && story.getProducts().size() > 0) {
                if (story.getProducts().get(0).getImage() != null) {
                    b.putString("image", story.getProducts().get(0).getImage());
                }
            }
        }

        b.putString("TITLE", "Share Post");
        b.putString("copyText", shareText);
        b.putString("emailSubject", shareText);

        Intent i = new Intent(mContextActivity, ActivityShareOnOtherSocials.class);
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * Fills the tags only when ORIGIN, EVENT and PAGE are all present and non-null and ORIGIN is
     * one of the five listed origins. PAGE is upper-cased with its spaces removed, so "Liked
     * Posts" becomes "LIKEDPOSTS". The mode is always "POST" and the item id is optional. Any
     * exception is swallowed.
     */
    private void parseExtras() {
        try {
            if (extraJson != null) {
                if (extraJson.has(AnalyticsKeys.ORIGIN) && !extraJson.isNull(AnalyticsKeys.ORIGIN)) {
                    if (extraJson.has(AnalyticsKeys.EVENT) && !extraJson.isNull(AnalyticsKeys.EVENT)) {
                        if (extraJson.has(AnalyticsKeys.PAGE) && !extraJson.isNull(AnalyticsKeys.PAGE)) {
                            String entityKey = extraJson.getString(AnalyticsKeys.ORIGIN);
                            if (entityKey.equals("Like Post Aggregation") || entityKey.equals("Add Post") || entityKey.equals("Liked Posts") || entityKey.equals("Profile Posts") || entityKey.equals("Post")) {
                                analyticsSource = extraJson.getString(AnalyticsKeys.PAGE);
                                analyticsEvent = extraJson.getString(AnalyticsKeys.EVENT);
                                analyticsMode = "Post";
                                analyticsSource = analyticsSource.toUpperCase();
                                analyticsSource = analyticsSource.replace(" ", "");
                                analyticsMode = analyticsMode.toUpperCase();
                                if (extraJson.has(AnalyticsKeys.ITEM_ID) && !extraJson.isNull(AnalyticsKeys.ITEM_ID)) {
                                    analyticsId = extraJson.getString(AnalyticsKeys.ITEM_ID);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Posts the story text with a fixed hashtag, plus the post link, to the current Facebook
     * user's feed through an asynchronous Graph API request. Nothing is sent when the text is
     * empty. The outcome is reported only by a toast, and only while the screen is showing.
     */
    private void shareToFacebookProfile(Story story) {
        if (!AppUtils.isEmpty(story.getText())) {

            String postLink = AppConstants.POST_LINK_BASE + story.getId();
            Bundle params = new Bundle();
            params.putString("message", story.getText() + " #Marketly");
            params.putString("link", postLink);
            GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/feed", params, HttpMethod.POST, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    if (isOnScreen) {
                        if (response.getError() == null) {
                            AppUtils.showToast(mContextActivity, "Your post was shared successfully");

                        } else {
                            String err = "Error sharing your post";
                            AppUtils.showToast(mContextActivity, err);
                        }
                    }
                }
            });
            request.executeAsync();
        }
    }

    /**
     * Posts the same message to the page whose id and token are stored in preferences. It builds
     * an AccessToken from the page token, the app's Facebook id and the page id as user id, then
     * targets that page's feed.
     */
    private void shareToFacebookPage(Story story) {
        FacebookPage facebookPage = new FacebookPage();
        facebookPage.setAccess_token(sharedPrefUtils.getValue("FBPAGETOKEN", ""));
        facebookPage.setId(sharedPrefUtils.getValue("FBPAGEID", ""));
        if (!AppUtils.isEmpty(story.getText())) {

            String postLink = AppConstants.POST_LINK_BASE + story.getId();
            Bundle params = new Bundle();
            params.putString("message", story.getText() + " #Marketly");
            params.putString("link", postLink);
            AccessToken fbPageToken = new AccessToken(facebookPage.getAccess_token(), mContextActivity.getString(R.string.facebook_app_id), facebookPage.getId(), null, null, null, null, null);
            GraphRequest request = new GraphRequest(fbPageToken, "/" + facebookPage.getId() + "/feed", params, HttpMethod.POST, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    // The share is tracked as soon as the request completes, before the error is
                    // inspected and whether or not the screen is still showing.
                    trackShare(false, true);
                    if (isOnScreen) {
                        if (response.getError() == null) {
                            AppUtils.showToast(mContextActivity, "Your post was shared successfully");

                        } else {
                            String err = "Error sharing your post";
                            AppUtils.showToast(mContextActivity, err);
                        }
                    }
                }
            });
            request.executeAsync();
        }
    }

    /**
     * Records an auto-posted STORY_SHARED event. Twitter takes precedence when both flags are set.
     * The page flag labels the platform "Facebook Page" when autoPostMode is 6 and "Facebook"
     * otherwise. With neither flag, the platform key is left out. JSON errors are swallowed.
     */
    private void trackShare(boolean isTwitter, boolean isFbPage) {
        try {
            JSONObject evData = new JSONObject();
            evData.put(AnalyticsKeys.PAGE, "Add Post");
            evData.put(AnalyticsKeys.TYPE, "Post");
            evData.put(AnalyticsKeys.SHARED, true);

            if (isTwitter) {
                evData.put(AnalyticsKeys.PLATFORM, "Twitter");
            } else if (isFbPage) {
                evData.put(AnalyticsKeys.PLATFORM, autoPostMode == 6 ? "Facebook Page" : "Facebook");
            }

            evData.put(AnalyticsKeys.AUTO_POSTED, true);

            CommonUtils.trackEvent(mContextActivity, evData, AnalyticsEvents.STORY_SHARED);
        } catch (Exception ex) {
        }
    }

    /**
     * Sets the likes label from storyResponse's count, so the story must already be loaded. It
     * then picks feed_like or feed_like_unselected depending on whether the adapter's
     * likedStoryIds contains this story's id; the icon stays as it is until the adapter exists.
     */
    public void updateLikeState(int likeCount) {
        likesCountTv.setText(CommonUtils.formatCountLabel(2, storyResponse.getStory().getLikes()));

        if (storyAdapter != null && storyResponse != null) {
            if (storyAdapter.likedStoryIds.contains(storyResponse.getStory().getId())) {
                like_button.setImageResource(R.drawable.feed_like);
            } else {
                like_button.setImageResource(R.drawable.feed_like_unselected);
            }
        }
    }
}

/*
 * Shows the comment thread for one product or story and lets the user page through, post, delete
 * and report comments. Startup reads the mode, entity id, count and analytics JSON from the
 * launching bundle, then requests the first page. Each network call goes through an ApiCallback
 * and is guarded by the inherited isOnProcess flag, so only one load, post or delete runs at a
 * time. Every result handler clears that flag. The paging fields are shared by the scroll
 * listener, loadComments and the post handler, which resets them to reload from page zero. The
 * running comment count drives the header title and is returned to the caller on exit.
 */
package com.almevo.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.chat_module_revamped.ui.activities.ActivityBaseReport;
import com.almevo.controller.adapters.CommentsAdapter;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.AnalyticsEvents;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.DialogClickListener;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.Comments;
import com.almevo.datamodals.responsemodal.GeneralResponse;
import com.almevo.datamodals.responsemodal.GetCommentsModal;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.utility.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class ActivityComments extends BaseActivity {
    int commentsMode = 0;       // 0 for Product, 1 for Story
    String entityId = "";
    /**
     * Zero-based index of the next page to request; it advances only when a page comes back with
     * at least one comment.
     */
    int pageIndex = 0;

    /**
     * Cleared once a page returns fewer than 20 comments, which stops the scroll listener from
     * requesting more. It is set back to true whenever the first page is reloaded.
     */
    private boolean hasMore = true;
    /**
     * While true, the next successful load replaces the list instead of appending to it. It stays
     * true until a non-empty page arrives, so an empty first response does not move the pager
     * forward.
     */
    public boolean isFirstPage = true;
    boolean showKeyboard = false;

    /**
     * Taken from the intent. A value of -1 shows the plain "Comments" title. Posting increments
     * it, and deleting decrements it but never below zero. It is returned to the caller under
     * COMMENTSCOUNT.
     */
    int commentsCount = 0;
    /**
     * Filled in by loadComments for the current mode and sent as the report name when a comment is
     * reported.
     */
    String commentType = "";
    String userId = "";
    /**
     * Set to false after the keyboard is first shown, so later page loads do not raise it again.
     */
    boolean keyboardPending = true;

    @Bind(R.id.back_button)
    ImageButton backButton;
    @Bind(R.id.text_heade_title)
    TextView textHeadeTitle;
    @Bind(R.id.top_done_button)
    Button topDoneButton;
    @Bind(R.id.empty_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.iv_thumb_feed_item_header)
    RoundedImageView ivThumbFeedItemHeader;
    @Bind(R.id.text_empty_profile_pic)
    TextView textEmptyProfilePic;
    @Bind(R.id.feed_item_header)
    RelativeLayout feedItemHeader;
    @Bind(R.id.send_button)
    ImageButton sendButton;
    @Bind(R.id.input_comment)
    EditText inputComment;
    @Bind(R.id.dummy_view)
    View dummyView;


    LinearLayoutManager layoutManager;
    /**
     * Written on every scroll event; only totalItemCount and firstVisibleItem are read when
     * deciding whether to load more.
     */
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;

    CommentsAdapter commentsAdapter;
    List<Comments> comments;
    JSONObject jsonObject;
    SharedPrefUtils sharedPrefUtils;


    @Override
    protected int contentViewId() {
        return R.layout.activity_comments;
    }

    /**
     * Runs the screen's setup from the bound views and intent extras, then starts the first page
     * load and applies the sign-in state to the input box.
     */
    @Override
    protected void viewInitialized() {
        sharedPrefUtils = SharedPrefUtils.getInstance(mContextActivity);
        emptyLayout.setVisibility(View.GONE);
        if (intentBundle != null) {
            // A missing mode extra defaults to 1, so the story branch is used unless the caller
            // passes 0.
            commentsMode = intentBundle.getInt("INTENT_KEY_COMMENTS_MODE", 1);
            entityId = intentBundle.getString("INTENT_KEY_ENTITY_ID", "");
            // Defaults to false, so the keyboard only opens automatically when the caller asks for
            // it.
            showKeyboard = intentBundle.getBoolean("INTENT_KEY_KEYBORD");
            intentBundle.getString("INTENT_KEY_ENTITY_ID", "");
            commentsCount = intentBundle.getInt("COUNT");
            userId = intentBundle.getString("USERID");
            // If the JSONOBJ extra is missing or is not valid JSON, the constructor throws and the
            // catch swallows it, leaving jsonObject null. The opened event is tracked before
            // SCREEN_NAME is added, so only later events carry that key.
            try {
                String json = intentBundle.getString("JSONOBJ");
                jsonObject = new JSONObject(json);
                if (jsonObject != null) {
                    CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.COMMENTS_OPENED);
                    jsonObject.put(AnalyticsKeys.SCREEN_NAME, "All Comments");
                }
            } catch (Exception e) {
            }
        }

        // The formatted count is set first, then replaced by fixed text for the two special
        // values. For example, -1 gives "Comments" and 0 gives "No Comments".
        textHeadeTitle.setText(CommonUtils.formatCountLabel(1, commentsCount));
        if (commentsCount == -1) {
            textHeadeTitle.setText("Comments");
        }
        else if (commentsCount == 0) {
            textHeadeTitle.setText("No Comments");
        }

        layoutManager = AppUtils.setupLinearLayout(mContextActivity, recyclerView, null);
        // Items are laid out from the bottom of the view upward.
        layoutManager.setStackFromEnd(true);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                // This field receives the last visible adapter position, not the first.
                firstVisibleItem = layoutManager.findLastVisibleItemPosition();

                // The next page loads when the last item is on screen, more pages exist and no
                // request is running. For example, with 20 items loaded, showing position 19
                // triggers page 1.
                if ((firstVisibleItem == totalItemCount - 1) && hasMore && !isOnProcess) {
                    loadComments();
                }

            }
        });
        // Fills the header avatar from the signed-in user's stored name, image and id.
        CommonUtils.loadProfileImage(ivThumbFeedItemHeader, textEmptyProfilePic,
                sharedPrefUtils.getValue("USER_NAME",""), sharedPrefUtils.getValue("USER_IMAGE",""), sharedPrefUtils.getValue("USERID",""), mContextActivity, null);

        loadComments();
        updateInputState();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the activity's content, so it must run after super.onCreate.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.back_button, R.id.send_button})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_button:
                finishWithResult();
                break;
            case R.id.send_button:
                // Taps are ignored while a request is running. Whitespace-only input counts as
                // empty, but postComment sends the text untrimmed.
                if (!isOnProcess) {
                    if (inputComment.getText().toString().trim().length() > 0) {
                        postComment();
                    } else {
                        AppUtils.showToast(mContextActivity,getResources().getString(R.string.enter_comment));
                    }
                }


                break;


        }

    }


    /**
     * Shows the list when it has entries and otherwise shows the empty layout with "No Comments".
     * The adapter is created once and refreshed with the whole list on every call.
     */
    private void showComments() {

        if (comments != null && comments.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            // The adapter receives this activity twice and the list owner's userId, then is
            // attached to the RecyclerView once.
            if (commentsAdapter == null) {
                commentsAdapter = new CommentsAdapter(this, this, userId);
                recyclerView.setAdapter(commentsAdapter);
            }


            commentsAdapter.setComments(comments);
            textHeadeTitle.setText(CommonUtils.formatCountLabel(1, commentsCount));


        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            textHeadeTitle.setText("No Comments");
        }
    }


    /**
     * Opens a one-item menu anchored to the tapped view. Choosing it starts the report screen with
     * request code 0, which onActivityResult matches to show a thank-you dialog.
     */
    public void showReportPopup(final int position, View view) {
        PopupMenu popupMenu = new PopupMenu(mContextActivity, view);
        popupMenu.getMenu().add(999, 1, 1, getResources().getString(R.string.report_comment));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int mid = item.getItemId();
                if (mid == 1) {
                    switchActivity(ActivityBaseReport.class, 0, new IntentArgsSetter() {
                        @Override
                        public void setArgsIntent(Intent intent) {
                            intent.putExtra("INTENT_KEY_REPORT_MODE", ActivityBaseReport.REPORT_MODE_COMMENT);
                            intent.putExtra("INTENT_KEY_REPORT_NAME", commentType);
                            // position is the index captured when the popup was opened, read from
                            // comments at the time of the click.
                            intent.putExtra("INTENT_KEY_REPORT_ID", comments.get(position).getId());

                        }
                    });
                }

                return false;
            }


        });

        popupMenu.show();
    }

    /**
     * Opens a one-item menu whose only choice asks for confirmation before deleteComment runs with
     * the comment id and list position captured when the popup was opened.
     */
    public void showDeletePopup(final int position, View view) {
        PopupMenu popupMenu = new PopupMenu(mContextActivity, view);
        popupMenu.getMenu().add(999, 1, 1, getResources().getString(R.string.delete_comment));
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                int mid = item.getItemId();


                if (mid == 1) {

                    CommonUtils.showYesNoDialog(mContextActivity, getResources().getString(R.string.delete_comment),
                            getResources().getString(R.string.are_you_sure_delete_comment),
                            getResources().getString(R.string.cancel),
                            getResources().getString(R.string.delete),
                            new DialogClickListener() {
                                @Override
                                public void clickonButton(boolean isPositive) {
                                    if (isPositive) {

                                        deleteComment(comments.get(position).getId(), position);
                                    }
                                }
                            });


                }

                return false;
            }

        });

        popupMenu.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one the report flow uses, so a successful report shows the
        // thank-you dialog.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            CommonUtils.showInfoDialog(mContextActivity,getResources().getString(R.string.thanks_report_product_message),"OKAY");
        }
    }

    /**
     * Requests page pageIndex of up to 20 comments in descending order for the current mode. It
     * does nothing without a connection or while another request is running. The success handler
     * merges the page into comments and refreshes the screen.
     */
    private void loadComments() {
        if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
            if (!isOnProcess) {
                isOnProcess = true;

                Call<GetCommentsModal> call;
                String urlType = "";
                if (commentsMode == 0) {

                    // The mode also decides commentType, which the report popup later uses.
                    commentType = "PRODUCT_COMMENT";
                    urlType = ApiConstants.GET_PRODUCT_COMMENTS;
                    call = ApiClient.getService(sharedPrefUtils).getProductComments(entityId, pageIndex, 20, "DESC");

                } else {
                    commentType = "STORY_COMMENT";
                    urlType = ApiConstants.GET_STORY_COMMENTS;
                    call = ApiClient.getService(sharedPrefUtils).getStoryComments(entityId, pageIndex, 20, "DESC");

                }


                call.enqueue(new ApiCallback(mContextActivity, true, true, urlType, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object modal) {
                        handleComments((GetCommentsModal) modal);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        // A transport failure clears the busy flag even when the screen is gone,
                        // so later actions are not blocked.
                        isOnProcess = false;
                        if (isOnScreen) {
                        }
                    }

                    // Always clears the busy flag first. The rest is skipped if the screen has
                    // closed or the response or its list is null.
                    protected void handleComments(GetCommentsModal commentsModal) {
                        isOnProcess = false;
                        if (isOnScreen && commentsModal != null) {
                            if (commentsModal.getComments() == null || commentsModal.getComments() == null)
                                return;
                            // On the first page the list is replaced, which also discards old
                            // entries after a post resets paging.
                            if (isFirstPage) {
                                comments = new ArrayList<>();
                                hasMore = true;
                            }
                            if (commentsModal.getComments().size() > 0) {
                                isFirstPage = false;
                            }
                            // For example, a first page of 20 keeps hasMore and moves pageIndex to
                            // 1. A second page of 7 clears hasMore and moves pageIndex to 2. An
                            // empty page clears hasMore and leaves pageIndex unchanged.
                            if (commentsModal.getComments().size() < 20) hasMore = false;
                            if (commentsModal.getComments().size() > 0) {
                                pageIndex++;
                            }
                            comments.addAll(commentsModal.getComments());
                            showComments();
                            // The keyboard is raised only after comments arrive, and at most once.
                            requestInputFocus();
                        }
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        // A successful response with no body clears the flag only while the screen
                        // is showing.
                        if (isOnScreen) {
                            isOnProcess = false;
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int statusCode, String message) {
                        super.onSuccessStatusNon200(statusCode, message);
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(statusCode, message, mContextActivity);
                        }
                    }
                });
            }

        }
    }

    /**
     * Sends the typed comment with the stored user id and either productId or storyId, depending
     * on commentsMode. On success it clears the input and reloads the thread from page zero.
     */
    private void postComment() {

        if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
            if (!isOnProcess) {
                isOnProcess = true;
                String urlType = "";
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("comment", inputComment.getText().toString());
                params.put("userId", sharedPrefUtils.getValue("USERID", ""));
                Call<GeneralResponse> call;
                if (commentsMode == 0) {
                    params.put("productId", entityId);
                    urlType = ApiConstants.ADD_PRODUCT_COMMENT;
                    call = ApiClient.getService(sharedPrefUtils).addProductComment(params);

                } else {
                    params.put("storyId", entityId);
                    urlType = ApiConstants.ADD_STORY_COMMENT;
                    call = ApiClient.getService(sharedPrefUtils).addStoryComment(params);

                }
                call.enqueue(new ApiCallback(mContextActivity, true, true, urlType, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object modal) {
                        handleCommentPosted((GeneralResponse) modal);

                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        isOnProcess = false;
                        if (isOnScreen) {
                        }
                    }

                    protected void handleCommentPosted(GeneralResponse commentsModal) {
                        isOnProcess = false;
                        if (isOnScreen && commentsModal != null) {
                            inputComment.setText("");
                            // Resetting pageIndex and isFirstPage makes the next load fetch page 0
                            // and replace the list, so the new comment appears in server order.
                            pageIndex = 0;
                            commentsCount++;
                            textHeadeTitle.setText(CommonUtils.formatCountLabel(1, commentsCount));
                            isFirstPage = true;
                            CommonUtils.trackEvent(mContextActivity, jsonObject, AnalyticsEvents.COMMENT_ADDED);
                            // This call passes loadComments' guard because the busy flag was
                            // cleared at the start of this handler.
                            loadComments();
                        }
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen) {
                            isOnProcess = false;
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int statusCode, String message) {
                        super.onSuccessStatusNon200(statusCode, message);
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(statusCode, message, mContextActivity);
                        }
                    }
                });


            }
        }
    }

    /**
     * Deletes the comment on the server, then removes it from the local list by position without
     * reloading, and adjusts the count and title.
     */
    private void deleteComment(final String commentId, final int pos) {
        if (CommonUtils.checkInternetAndNotify(mContextActivity)) {
            if (!isOnProcess) {
                isOnProcess = true;

                Call<GeneralResponse> call;
                String urlType = "";
                if (commentsMode == 0) {

                    urlType = ApiConstants.DELETE_PRODUCT_COMMENT;
                    call = ApiClient.getService(sharedPrefUtils).deleteProductComment(commentId);

                } else {
                    urlType = ApiConstants.DELETE_STORY_COMMENT;
                    call = ApiClient.getService(sharedPrefUtils).deleteStoryComment(commentId);

                }


                call.enqueue(new ApiCallback(mContextActivity, true, true, urlType, "blocking") {
                    @Override
                    protected void onSuccessStatus200(Object modal) {
                        handleCommentDeleted((GeneralResponse) modal);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        super.onFailure(call, t);
                        isOnProcess = false;
                        if (isOnScreen) {
                        }
                    }

                    protected void handleCommentDeleted(GeneralResponse commentsModal) {
                        isOnProcess = false;
                        if (isOnScreen && commentsModal != null) {

                            // The size check guards against a position beyond the current list,
                            // which can happen if the list was replaced after the popup opened.
                            if (comments.size() > pos) {
                                comments.remove(pos);
                                commentsAdapter.setComments(comments);

                            }
                            // The count is clamped at zero, so a starting value of -1 becomes 0
                            // rather than -2. A count that reaches 0 switches the title to "No
                            // Comments".
                            commentsCount--;
                            if (commentsCount <= 0) {
                                commentsCount = 0;
                            }
                            textHeadeTitle.setText(CommonUtils.formatCountLabel(1, commentsCount));
                            if (commentsCount == 0) {
                                textHeadeTitle.setText("No Comments");
                            }
                            // The deletion event is tracked with an empty property object rather
                            // than the screen's analytics JSON.
                            CommonUtils.trackEvent(mContextActivity, new JSONObject(), AnalyticsEvents.COMMENT_DELETED);

                        }
                    }

                    @Override
                    protected void onSuccessStatus200Null() {
                        if (isOnScreen) {
                            isOnProcess = false;
                        }
                    }

                    @Override
                    protected void onSuccessStatusNon200(int statusCode, String message) {
                        super.onSuccessStatusNon200(statusCode, message);
                        if (isOnScreen) {
                            isOnProcess = false;
                            CommonUtils.showMessage(statusCode, message, mContextActivity);
                        }
                    }
                });
            }

        }

    }
    /**
     * Stores the current count as the result before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }
    /**
     * Returns the current comment count under COMMENTSCOUNT with RESULT_OK, so the caller can
     * update its own count.
     */
    private void finishWithResult()
    {
        Bundle conData = new Bundle();
        conData.putInt("COMMENTSCOUNT",commentsCount);
        Intent intent = new Intent();
        intent.putExtras(conData);
        setResult(RESULT_OK, intent);
        finish();
    }
    /**
     * Focuses the input and asks for the soft keyboard, but only when the caller requested it and
     * it has not been shown yet.
     */
    private void requestInputFocus() {

        if (keyboardPending && showKeyboard) {
            inputComment.setFocusableInTouchMode(true);
            inputComment.requestFocus();
            keyboardPending = false;
            InputMethodManager keyboard = (InputMethodManager) mContextActivity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            keyboard.showSoftInput(inputComment, InputMethodManager.SHOW_IMPLICIT);

        }

    }



    /**
     * Rechecks sign-in each time the screen resumes, so returning from sign-in enables the input.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateInputState();
    }
    /**
     * When the stored SIGININ flag is false, the input is disabled and the dummy view is shown
     * over it. Tapping the dummy view then prompts for sign-in instead of typing.
     */
    private void updateInputState()
    {
        if (!sharedPrefUtils.getValue("SIGININ",false))
        {
            inputComment.setEnabled(false);
            dummyView.setVisibility(View.VISIBLE);
        }
        else
        {
            dummyView.setVisibility(View.GONE);
            inputComment.setEnabled(true);
        }
    }

    /**
     * Handles taps on the dummy view that covers the input while the user is signed out.
     */
    @OnClick(R.id.dummy_view)
    public void onClick() {
        CommonUtils.requireSignIn(false,mContextActivity);

    }
}

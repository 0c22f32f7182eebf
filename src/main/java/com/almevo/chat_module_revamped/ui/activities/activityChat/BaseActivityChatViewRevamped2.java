/*
 * Drives a one-to-one chat screen. On view setup it reads the target user id from the intent and
 * builds the message list. It then fills the header from the local database and from a profile
 * request, marks stored messages read, sends seen receipts, and loads messages from the database
 * while syncing with the server. Server paging uses syncChats with pages of 20: a forward chain
 * that repeats while full pages arrive, and a backward request started when the list is scrolled
 * to its top. Each server page is written to the database and its bounds are saved on the user
 * row, and the adapter is then filled from the database, not from the response. The flags
 * isLowerSyncingIsInProcess, isLowerThanFullySynced and isGreaterThanFullySynced are shared by the
 * scroll listener and the request callbacks to prevent overlapping or needless requests.
 */
package com.almevo.chat_module_revamped.ui.activities.activityChat;

import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import lib.recyclerview.animation.adapters.AdapterWrapper;

import com.makeramen.roundedimageview.RoundedImageView;
import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.adapter.messagethread.AdapterChat;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.DBConstants;
import com.almevo.chat_module_revamped.database.Modal.ModalSuperChatMessage;
import com.almevo.chat_module_revamped.database.Modal.ResponseGetChatUserList;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalUser;
import com.almevo.chat_module_revamped.database.Modal.smack.ModalBaseSmackChat;
import com.almevo.chat_module_revamped.ui.custumView.ViewChatBottomSheetHeader;
import com.almevo.chat_module_revamped.ui.fragments.FragmentChatUserListing;
import com.almevo.chat_module_revamped.utils.DbSyncUtility;
import com.almevo.chat_module_revamped.utils.DbUserBuilder;
import com.almevo.chat_module_revamped.utils.IsUserBlocked;
import com.almevo.chating_module.smackChat.modalandother.ReadReceipt;
import com.almevo.chating_module.smackChat.updatedd.AlmevoChatSmackConnector;
import com.almevo.controller.AppLog;
import com.almevo.controller.api.AccountController;
import com.almevo.controller.api.ApiCallback;
import com.almevo.controller.api.ApiClient;
import com.almevo.controller.constants.ApiConstants;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.controller.storagecontroller.sharedpref.SharedPrefUtils;
import com.almevo.datamodals.ModalUserProfile;
import com.almevo.datamodals.ResponsiveScoresResponse;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.Product;
import com.almevo.datamodals.general_modal_inherit_db_table_modals.User;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.ui.custom_views.decoration.ItemSpacingDecoration;
import com.almevo.utility.CommonUtils;
import com.almevo.utility.JsonUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.jivesoftware.smack.packet.Message;

import retrofit2.Call;

/**
 * Abstract base for the chat activity. viewInitialized reads the bound fields below, so it must
 * run only after view binding has filled them.
 */
public abstract class BaseActivityChatViewRevamped2 extends BaseChatBottomSheetUtilsRevamped1 {

    /**
     * Profile image URL last read from the user row; it is handed to the adapter together with the
     * target's id and name.
     */
    String userImageUrl;


    /**
     * Holds the chat messages. adapterChatAnimated wraps it and is the adapter set on the list, so
     * insert and change notifications go through the wrapper.
     */
    AdapterChat adapterChat;
    public static final String KEY_INTENT_TARGET_PRODUCT_INFO = "KEY_INTENT_TARGET_PRODUCT_INFO";
    /**
     * Target id taken from the intent; it keys every database lookup and sync request in this
     * class.
     */
    String target_user_id;
    /**
     * Form of the target id returned by getUserIdForSmackServer, used to address read receipts and
     * last-seen queries on the chat server.
     */
    String target_user_id_smack;
    /**
     * Parsed from the optional product JSON extra; null when that extra is missing or empty.
     */
    public Product productFromPdpPage;
    AdapterWrapper adapterChatAnimated;
    SharedPrefUtils mPreferences;
    int pageNo = 0;

    @Bind(R.id.chat_recyclerView)
    RecyclerView chatRecyclerView;
    @Bind(R.id.container_chat_list)
    RelativeLayout containerChatList;
    @Bind(R.id.container_thread_score_response)
    LinearLayout containerThreadScoreResponse;
    @Bind(R.id.container_user_profile_chat_header)
    View containerUserProfileChatHeader;
    @Bind(R.id.container_bottom)
    View container_bottom;
    @Bind(R.id.container_header)
    View container_header;
    @Bind(R.id.container_menu)
    View container_menu;
    @Bind(R.id.container_pic_and_initial_name_char)
    View container_pic_and_initial_name_char;
    @Bind(R.id.container_selected_message_tools)
    RelativeLayout container_selected_message_tools;
    @Bind(R.id.edt_txt_msg)
    EditText edtTxtMsg;
    @Bind(R.id.iv_chat_back)
    ImageView ivChatBack;
    @Bind(R.id.iv_choose_address_to_share)
    ImageView ivChooseAddressToShare;
    @Bind(R.id.iv_choose_gallery)
    ImageView ivChooseGallery;
    @Bind(R.id.iv_choose_open_camera)
    ImageView ivChooseOpenCamera;
    @Bind(R.id.iv_choose_product_to_share)
    ImageView ivChooseProductToShare;
    @Bind(R.id.iv_copy_text_messages)
    ImageView ivCopyTextMessages;
    @Bind(R.id.iv_fwd_messages)
    ImageView ivFwdMessages;
    @Bind(R.id.iv_menu_over_flow)
    ImageView ivMenuOverFlow;
    @Bind(R.id.iv_user)
    RoundedImageView ivUserImage;
    @Bind(R.id.menu_block_user)
    TextView menuBlockUser;
    @Bind(R.id.menu_clear_chat)
    TextView menuClearChat;
    @Bind(R.id.menu_report_user)
    TextView menuReportUser;
    @Bind(R.id.menu_safety_tips)
    TextView menuSafetyTips;
    @Bind(R.id.text_empty_profile_pic)
    TextView text_empty_profile_pic;
    @Bind(R.id.tv_followers_count)
    TextView tvFollowerCount;
    @Bind(R.id.tv_how_much_responsive)
    TextView tvHowMuchResponsive;
    @Bind(R.id.tv_rating)
    TextView tvRating;
    @Bind(R.id.tv_rating_count)
    TextView tvRatingCount;
    @Bind(R.id.tv_response_time)
    TextView tvResponseTime;
    @Bind(R.id.tv_selected_message_count)
    TextView tvSelectedMessageCount;
    @Bind(R.id.tv_user_status)
    TextView tvUserLastSeenStatus;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.tv_status_connection)
    TextView tv_status_connection;
    @Bind(R.id.view_chat_bottom_sheet_header)
    ViewChatBottomSheetHeader viewchatbottomsheetheader;


    @Override
    protected void viewInitialized() {

        // Preferences are read later in sendMessageSeenReciept, so they are loaded before any
        // receipt can be sent.
        mPreferences = SharedPrefUtils.getInstance(mContextActivity);

        // Without extras there is no target, so the screen closes. finish() does not end this
        // method, which is why all remaining setup sits in the else branch.
        if (null == intentBundle) {
            AppUtils.showToast(mContextActivity, "not a valid user");
            finish();
        } else {
            target_user_id = intentBundle.getString("KEY_INTENT_TARGET_USER_ID", "");
            // The product extra is optional; an empty string keeps productFromPdpPage null, and
            // any other value is parsed with Gson.
            String productJsonFromPdpPage = intentBundle.getString(KEY_INTENT_TARGET_PRODUCT_INFO, "");
            if (AppUtils.isEmpty(productJsonFromPdpPage)) {
                productFromPdpPage = null;
            } else {
                productFromPdpPage = JsonUtils.getGson().fromJson(productJsonFromPdpPage, Product.class);
            }


            // Hidden until a last-seen result arrives through setLastSeenTime.
            tvUserLastSeenStatus.setVisibility(View.GONE);

            // A tap on the input is forwarded to edtHasFocus only when the host is an
            // ActivityChat4; any other host ignores it.
            edtTxtMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContextActivity == null)
                        return;
                    if (mContextActivity instanceof ActivityChat4) {
                        ((ActivityChat4) mContextActivity).edtHasFocus(true);
                    }
                }
            });


            chatRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                }
            });

            try {
                {//Update the open chat list screen
                    ApplicationAlmevo applicationInstance = (ApplicationAlmevo) getApplicationContext();
                    if (applicationInstance != null) {
                        FragmentChatUserListing fragmentChatUsersList = applicationInstance.getFragmentChatUsersList();
                        if (fragmentChatUsersList != null) {
                            fragmentChatUsersList.resetCountFor(target_user_id);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty target id also closes the screen; the checks below all assume a non-empty
            // id.
            if (AppUtils.isEmpty(target_user_id)) {
                AppUtils.showToast(mContextActivity, "not a valid user");
                finish();
            } else {


                target_user_id_smack = AlmevoChatSmackConnector.getUserIdForSmackServer(target_user_id);

                // The profile header is shown only when no stored communication object is found
                // for this id.
                if (DBConnectionHelper.getCommunicationObjWithSessionId(target_user_id) == null) {
                    containerUserProfileChatHeader.setVisibility(View.VISIBLE);
                } else {
                    containerUserProfileChatHeader.setVisibility(View.GONE);
                }


                // Tapping the menu overlay closes it, and the menu starts hidden.
                container_menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        container_menu.setVisibility(View.GONE);
                    }
                });
                container_menu.setVisibility(View.GONE);


                animateBottomAndHeader();

                // The raw adapter is created before the wrapper, and updateTargetUserInfoFromDb
                // below needs it to pass the target's details in.
                adapterChat = new AdapterChat(mContextActivity);
                adapterChatAnimated = new AdapterWrapper(adapterChat);

                adapterChatAnimated.setFirstOnly(true);

                // The list stays invisible for 500 ms and then slides in, after the 700 ms header
                // and bottom animations have begun.
                chatRecyclerView.setVisibility(View.INVISIBLE);

                LinearLayoutManager layoutManager = AppUtils.setupLinearLayout(mContextActivity, chatRecyclerView, adapterChatAnimated);

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        chatRecyclerView.setVisibility(View.VISIBLE);
                        Animation slide_in_up = AnimationUtils.loadAnimation(mContextActivity, R.anim.slide_in_up);
                        chatRecyclerView.setAnimation(slide_in_up);
                    }
                }, 500);

                chatRecyclerView.addItemDecoration(new ItemSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_10)));
                // Writes the user row for this id before the reads below, including the getUser
                // call that chooses the sync path.
                DbUserBuilder.builder(target_user_id).saveOrUpdate();
                // Fetches the block state in the background and refreshes the menu label when the
                // result arrives; the direct call after it first sets the label from the value
                // already stored.
                new IsUserBlocked(mContextActivity, target_user_id, new ActionCallbacks.ResponseCallback<Boolean>() {
                    @Override
                    public void onSuccessResponse(Boolean isBlocked) {
                        DBConnectionHelper.getIsUserBlocked(target_user_id);
                        updateMenuTextUserBlockedOrNot();
                    }
                }).execute();
                updateMenuTextUserBlockedOrNot();
                // Order matters here. The header is filled from the database first, then unread
                // rows are marked read and receipts sent, and finally a network profile refresh
                // may overwrite the name.
                updateTargetUserInfoFromDb(target_user_id);
                markAllMessagesRead(target_user_id);
                sendSeenConfirmation(target_user_id);
                updateThisUserWithWebService(target_user_id);


                chatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // Position 0 as the first visible item means the list is at its top. The
                        // next older local page is loaded first; a backward server sync starts
                        // only if history is not exhausted and none is running. The flag is set
                        // before the call because syncMessageThreadLowerThan clears it and sets it
                        // again only when it actually sends a request.
                        int firstVisibleItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        if (firstVisibleItemPos == 0) {//top reached, load older messages
                            getMessageOfUserFromLocal(target_user_id);
                            if (!isLowerThanFullySynced && !isLowerSyncingIsInProcess) {
                                isLowerSyncingIsInProcess = true;
                                syncMessageThreadLowerThan();
                            }
                        }

                    }
                });

                // false requests an actual last-seen query, provided a network is available.
                getLastSeen(false);

                edtTxtMsg.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // The send button's dot is on while the input holds non-empty text and off
                        // otherwise.
                        ImageView sendButton = viewchatbottomsheetheader.getSendButton();
                        if (sendButton != null) {
                            CommonUtils.updateCircleDot(
                                    mContextActivity,
                                    !AppUtils.isEmpty(edtTxtMsg.getText().toString()),
                                    sendButton);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


                // Shows whatever is stored locally before deciding which server sync to run.
                getMessageOfUserFromLocal(target_user_id);
                DBModalUser dbModalUser = DBConnectionHelper.getUser(target_user_id);
                if (dbModalUser != null) {
                    String greaterSyncedId = dbModalUser.getGreaterSyncedId();
                    String lowerSyncedId = dbModalUser.getLowerSyncedId();
                    // With neither bound stored, a first-time sync runs. With a greater bound, the
                    // forward chain runs. With only a lower bound, or no user row, no sync starts
                    // here.
                    if (AppUtils.isEmpty(greaterSyncedId) && AppUtils.isEmpty(lowerSyncedId)) {
                        //No sync ids stored yet: first load for this user
                        syncMessageForFistTimeOnly();
                    } else if (!AppUtils.isEmpty(greaterSyncedId)) {
                        syncMessageThreadGreaterThan();
                    }
                }
            }
        }

    }

    void onResumeThreadUpdate(String jsonMessage) {
        if (adapterChat != null) {
            HashMap<String, ModalSuperChatMessage> chatList = adapterChat.getChatHashMap();
        }
    }


    /**
     * Null before viewInitialized reads the intent or when there were no extras; empty when the
     * extra was absent.
     */
    public String getCurrentTargetUserId() {
        return target_user_id;
    }

    /**
     * The first argument chooses the path. true shows a last-seen result in tvUserLastSeenStatus
     * and hides the connection line; false shows text in tv_status_connection and ignores the time
     * value. Any exception is printed and ignored.
     */
    private void setLastSeenTime(boolean isUserOnline, long lastSeenTimeInMilli, String text) {
        try {
            CommonUtils.ignoreMessage("LATSEEN :" + lastSeenTimeInMilli);
            if (isUserOnline) {
                tvUserLastSeenStatus.setVisibility(View.VISIBLE);
                tv_status_connection.setVisibility(View.GONE);
                // These two exact values clear the status line and hide it.
                if (lastSeenTimeInMilli == 1001000L || lastSeenTimeInMilli == 1001L) {
                    tvUserLastSeenStatus.setText("");
                    tvUserLastSeenStatus.setTextColor(getResources().getColor(R.color.green_30BDAF));
                    tvUserLastSeenStatus.setVisibility(View.GONE);
                } else if (lastSeenTimeInMilli == 0L) {
                    tvUserLastSeenStatus.setText("Online");
                    tvUserLastSeenStatus.setTextColor(getResources().getColor(R.color.green_30BDAF));
                } else {
                    // The difference between now and the argument is formatted as yyyy-MM-dd
                    // HH:mm:ss and passed to formatRelativeTime to build the "Last Seen" text.
                    long before_miliSec = System.currentTimeMillis() - lastSeenTimeInMilli;
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(before_miliSec);
                    String lastSeenTime = formatter.format(calendar.getTime())
                            .toString();
                    tvUserLastSeenStatus.setText("Last Seen " + CommonUtils.formatRelativeTime(lastSeenTime));
                    tvUserLastSeenStatus.setTextColor(getResources().getColor(R.color.white_opa_54));
                    Typeface tf = TypefaceUtils.load(getAssets(), getResources().getString(R.string.font_medium));
                    tvUserLastSeenStatus.setTypeface(tf);
                }
            } else {
                tv_status_connection.setVisibility(View.VISIBLE);
                tv_status_connection.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses what the status area shows, given the flag and whether a network is available.
     */
    public void getLastSeen(final boolean isShowAnimator) {

        try {
            // With the flag set and a network, only "Connecting..." is shown and no query is made.
            // Without a network, "Waiting for network..." is shown whatever the flag. The query
            // runs only when the flag is false and a network is available. The 1L is ignored on
            // both message paths.
            if (isShowAnimator && CommonUtils.isNetworkAvailable(mContextActivity)) {
                setLastSeenTime(false, 1L, "Connecting...");
            } else if (!CommonUtils.isNetworkAvailable(mContextActivity)) {
                setLastSeenTime(false, 1L, "Waiting for network...");
            } else {
                Observable
                        .create(new Observable.OnSubscribe<Object>() {
                            @Override
                            public void call(Subscriber<? super Object> subscriber) {
                                // The connector call runs on the io scheduler. A missing connector
                                // means no query and no status change.
                                AlmevoChatSmackConnector smackConnector = ApplicationAlmevo.getSmackConnectorInstance(mContextActivity);
                                if (smackConnector != null) {
                                    smackConnector.getLastSeen(target_user_id_smack, new ActionCallbacks.ResponseCallback<Long>() {
                                        @Override
                                        public void onSuccessResponse(final Long aLong) {
                                            // The result is posted to the main thread because
                                            // setLastSeenTime changes views; a null result leaves
                                            // the status unchanged.
                                            AppUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (aLong != null) {
                                                        setLastSeenTime(true, aLong, "");
                                                    }
                                                }
                                            });

                                        }
                                    });

                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Prepends the next page of stored messages for the user and scrolls to keep the view steady.
     * Does nothing if either adapter is missing. isLowerSyncingIsInProcess holds the same value
     * on return as on entry.
     */
    public void getMessageOfUserFromLocal(String targetUserId) {
        //effect only for scroll up
        final boolean wasLowerSyncingInProcess = this.isLowerSyncingIsInProcess;
        // The flag stays true for the whole call and is restored in finally, even on early return
        // or exception.
        this.isLowerSyncingIsInProcess = true;

        try {
            if (adapterChat == null || adapterChatAnimated == null) {
                return;
            }

            // The adapter's current item count is the offset, so each call fetches the page just
            // older than what is shown. With 20 messages shown, reading starts at offset 20.
            List<DBModalCommunication> localList = DBConnectionHelper.getAllCommunicationMessages(targetUserId, adapterChat.getItemCount());

            if (!AppUtils.isListEmpty(localList)) {
                int totalItem = 0;
                // totalItem is the index of the last row before insertion, or 0 when the adapter
                // is empty.
                if (adapterChat != null && adapterChat.getItemCount() > 0) {
                    totalItem = adapterChat.getItemCount();
                    totalItem = totalItem - 1;
                }

                for (DBModalCommunication communication : localList) {
                    ModalSuperChatMessage message = DBConnectionHelper.createSuperChatMessageObject(communication);
                    adapterChat.addToTop(message);
                }

                if (!AppUtils.isListEmpty(localList)) {
                    // Notifies through the wrapper for the inserted range starting at 0, matching
                    // the rows added to the top.
                    adapterChatAnimated.notifyItemRangeInserted(0, localList.size());
                }

                //create logic to compensate message list size & give better scroll activity
                int scrollTo = totalItem;
                // First load: 0 existing rows plus 20 loaded gives scrollTo 19, the newest row.
                // Loading more: 20 existing plus 20 loaded gives totalItem 19 and scrollTo 20, the
                // row that was at the top before, so the view does not jump. With exactly 1
                // existing row, both branches give the same position.
                if (totalItem == 0) {
                    //we are loading fist time
                    if (adapterChat != null && adapterChat.getItemCount() > 0) {
                        scrollTo = adapterChat.getItemCount() - 1;
                    }
                } else {
                    //we are loading more
                    scrollTo = localList.size();
                }
                //Scroll in to position
                chatRecyclerView.scrollToPosition(scrollTo);


            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Restores the caller's flag so the scroll listener's check that follows this call
            // sees the value from before the call.
            this.isLowerSyncingIsInProcess = wasLowerSyncingInProcess;
        }

    }

    /**
     * Loads the header and bottom-bar animations and overrides both durations to 700 ms.
     */
    private void animateBottomAndHeader() {
        Animation slide_out_down = AnimationUtils.loadAnimation(mContextActivity, R.anim.slide_out_down_with_overshoot);
        slide_out_down.setDuration(700);
        container_header.setAnimation(slide_out_down);

        Animation slide_in_up = AnimationUtils.loadAnimation(mContextActivity, R.anim.slide_in_up);
        slide_in_up.setDuration(700);
        container_bottom.setAnimation(slide_in_up);
    }

    /**
     * Used only when the profile header is visible. A non-null user has its non-empty name and
     * image URL saved to the user row, and the header is then refilled from that row. A null user
     * hides the rating and follower row. Thread scores, when present, control the responsiveness
     * badge and text.
     */
    private void updateUserHeader(User user, ResponsiveScoresResponse threadScores) {
        String name = "";
        String userProfileUrl = "";

        if (user != null) {
            //update values
            userProfileUrl = user.getProfileImageUrl();
            name = user.getName();
            float rating = user.getAverageRating();
            Integer followersCount = user.getFollowersCount();
            int ratingCount = user.getRatingCount();

            DbUserBuilder userBuilder = DbUserBuilder.builder(target_user_id);

            // Empty values are not written, so a blank response cannot erase a stored name or
            // image.
            if (!AppUtils.isEmpty(userProfileUrl))
                userBuilder.setProfileImageUrl(userProfileUrl);

            if (!AppUtils.isEmpty(name))
                userBuilder.setName(name);
            userBuilder.saveOrUpdate();
            updateTargetUserInfoFromDb(target_user_id);

            CommonUtils.setRatingView(rating, tvRating, mContextActivity);
            findViewById(R.id.container_folower_count_rating_count).setVisibility(View.VISIBLE);
            // A count of 0 gives "No Ratings " and a count of 5 gives "5 Ratings ".
            tvRatingCount.setText((ratingCount == 0 ? "No" : "" + ratingCount) + " Ratings ");
            tvFollowerCount.setText(" " + followersCount + " Followers");
        } else {
            findViewById(R.id.container_folower_count_rating_count).setVisibility(View.GONE);
        }

        if (threadScores != null) {
            String responsiveText = threadScores.getResponsiveMessage();
            String threadScore = threadScores.getThreadScore();
            String responseTimeScore = threadScores.getTimeScore();
            // timeScoreFL holds the parsed thread score. The badge is hidden when the time score
            // exceeds 1 or the thread score is below 90. With thread "95" and time "0.5" it shows;
            // with thread "85" it hides.
            float timeScoreFL = CommonUtils.parseFloatSafe(threadScore);
            if (CommonUtils.parseFloatSafe(responseTimeScore) > 1 || timeScoreFL < 90) {
                findViewById(R.id.container_thread_score_response).setVisibility(View.GONE);
            } else {
                findViewById(R.id.container_thread_score_response).setVisibility(View.VISIBLE);
            }

            // Empty responsive text hides the response-time line instead of showing a blank one.
            if (AppUtils.isEmpty(responsiveText)) {
                tvResponseTime.setVisibility(View.GONE);
            } else {

                tvResponseTime.setVisibility(View.VISIBLE);
                tvResponseTime.setText(responsiveText);

            }
        }
    }

    /**
     * Does nothing when the user row is missing, so the header keeps its previous content.
     */
    private void updateTargetUserInfoFromDb(String targetUserId) {
        DBModalUser dbUser = DBConnectionHelper.getUser(targetUserId);
        if (dbUser != null) {
            String name = dbUser.getName();
            userImageUrl = dbUser.getProfileImageUrl();
            tvUserName.setText(AppUtils.toTitleCase(name, (char[]) null));

            CommonUtils.loadProfileImageWithBorder(
                    ivUserImage,
                    text_empty_profile_pic,
                    dbUser.getName(),
                    userImageUrl,
                    targetUserId,
                    mContextActivity);

            // The adapter is given the target's id, image URL and name; before the adapter exists
            // only the header is updated.
            if (adapterChat != null) {
                adapterChat.setTargetUserId(targetUserId);
                adapterChat.setTargetUserImageUrl(userImageUrl);
                adapterChat.setTargetUserName(name);
            }
        }
    }

    /**
     * Null rows and rows already marked READ are skipped, so only changed rows are saved.
     */
    private void markAllMessagesRead(String targetUserId) {
        //Mark all as not to notify
        List<DBModalCommunication> unreadMsgs = DBConnectionHelper.getAllUnreadMessages(targetUserId);
        for (DBModalCommunication c : unreadMsgs) {
            if (c != null && DBConstants.CHAT_LOCAL_STATUS.READ != c.getLocalStatus()) {
                c.setLocalStatus(DBConstants.CHAT_LOCAL_STATUS.READ);
                c.save();
            }
        }
    }

    /**
     * Sends a receipt for each stored unseen message whose remote status is not READ and logs the
     * row. sendMessageSeenReciept sends nothing without a valid connection, and nothing here
     * retries those receipts.
     */
    private void sendSeenConfirmation(String targetUserId) {
        List<DBModalCommunication> localList = DBConnectionHelper.getAllUnseenMessages(targetUserId);
        if (!AppUtils.isListEmpty(localList)) {
            for (DBModalCommunication communication : localList) {
                if (communication != null) {
                    if (DBConstants.CHAT_REMOTE_STATUS.READ != communication.getRemoteStatus()) {
                        sendMessageSeenReciept(communication);
                        AppLog.logJson("2_STORE", JsonUtils.toJson(communication));
                    }
                }
            }
        }
    }

    /**
     * Fetches the profile over the network. The header is updated only while it is visible. The
     * title is replaced only by a non-empty name, and that change is posted to the main thread.
     */
    void updateThisUserWithWebService(final String targetUserId) {
        AccountController.loadUserProfile(mContextActivity, targetUserId, false, false, new ActionCallbacks.ResponseCallback<ModalUserProfile>() {
            @Override
            public void onSuccessResponse(final ModalUserProfile modalUserProfile) {
                if (modalUserProfile != null) {
                    final User userProfileResponse = modalUserProfile.getUserProfileResponse();
                    if (userProfileResponse != null) {

                        if (containerUserProfileChatHeader.getVisibility() == View.VISIBLE) {
                            updateUserHeader(userProfileResponse, modalUserProfile.getResponsiveScoresResponse());
                        }

                        AppUtils.runOnMainThread(new ActionCallbacks.Task() {
                            @Override
                            public void runIt() {
                                if (userProfileResponse != null) {
                                    String name = userProfileResponse.getName();
                                    if (!AppUtils.isEmpty(name)) {
                                        tvUserName.setText(name);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * Shows "Unblock" when the stored flag says the user is blocked and "Block" otherwise. An
     * exception leaves the label as it was.
     */
    void updateMenuTextUserBlockedOrNot() {
        try {
            boolean isUserBlocked = DBConnectionHelper.getIsUserBlocked(target_user_id);
            if (isUserBlocked) {
                menuBlockUser.setText("Unblock");
            } else {
                menuBlockUser.setText("Block");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends nothing unless the connector exists and reports a valid connection. The receipt
     * carries the current user's id from preferences and the message id, and the stanza id is set
     * to that same message id.
     */
    void sendMessageSeenReciept(DBModalCommunication currentMessage) {

        AlmevoChatSmackConnector smackConnector = ApplicationAlmevo.getSmackConnectorInstance(mContextActivity);
        if (smackConnector != null && smackConnector.isValidConnection()) {
            String currentSessionId = mPreferences.getValue("USERID", "");
            String currentUserName = mPreferences.getValue("USER_NAME", "");
            String to_jabId = target_user_id;
            Message scoope_msg = new Message(target_user_id_smack);
            ReadReceipt readReceipt = new ReadReceipt(currentSessionId, "" + currentMessage.getMessageId(), 12, "chat");
            scoope_msg.addExtension(readReceipt);
            scoope_msg.setStanzaId("" + currentMessage.getMessageId());
            smackConnector.sendMessage(scoope_msg, true);
        }
    }


    /**
     * Fetches the newest page of 20 with neither bound set, storing both bounds. The loader is
     * hidden on success, on an empty 200 response and on failure.
     */
    private void syncMessageForFistTimeOnly() {
        switchLoader(true);
        String userID = SharedPrefUtils.getUserID(mContextActivity);
        Call<ResponseGetChatUserList> chatThreads = ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).syncChats(userID, target_user_id, null, null, 20, 0);
        chatThreads.enqueue(new ApiCallback<ResponseGetChatUserList>(mContextActivity, false, false, ApiConstants.CHAT_LIST_TAG, "async") {
            @Override
            protected void onSuccessStatus200(ResponseGetChatUserList body) {
                switchLoader(false);
                if (body != null) {
                    // After the page is stored, the adapter is cleared and refilled from the
                    // database starting at offset 0, replacing what the earlier local load showed.
                    updateMessages_lower_greate_sync_time_IntoDb(body, SYNC_CALL_FOR_BOTH);
                    resetChatAdapter();
                    getMessageOfUserFromLocal(target_user_id);
                }
                Log.e("Sync greater than", JsonUtils.getGson().toJson(body));
            }

            @Override
            protected void onSuccessStatus200Null() {
                switchLoader(false);

            }

            @Override
            public void onFailure(Call<ResponseGetChatUserList> call, Throwable t) {
                switchLoader(false);
                super.onFailure(call, t);
            }
        });
    }

    @Bind(R.id.loader_loading_chat)
    View loader_loading_chat;

    private void switchLoader(boolean isLoaderShow) {
        if (isLoaderShow) {
            loader_loading_chat.setVisibility(View.VISIBLE);
        } else {
            loader_loading_chat.setVisibility(View.GONE);
        }
    }

    /**
     * Both adapters must already exist. Clearing sets the item count to 0, so the next
     * getMessageOfUserFromLocal starts again from the first page.
     */
    public void resetChatAdapter() {
        adapterChat.clearAll();
        adapterChatAnimated.notifyDataSetChanged();
    }

    /**
     * The first thread in the list gives the greater bound and the last gives the lower one. With
     * threads [a, ..., z], a's message_id becomes the greater id, last message id and last time,
     * and z's message_id becomes the lower id. A one-item list gives the same id for both bounds.
     * An empty list saves nothing.
     */
    private void updateLowerGreaterSyncedIdInUserTable(List<com.almevo.chat_module_revamped.database.Modal.Thread> body, int syncCallFor) {
        if (!AppUtils.isListEmpty(body)) {
            DbUserBuilder userBuilder = DbUserBuilder.builder(target_user_id);
            com.almevo.chat_module_revamped.database.Modal.Thread mGreaterSyncId = body.get(0);
            com.almevo.chat_module_revamped.database.Modal.Thread mLowerSyncId = body.get(body.size() - 1);
            String lowerSyncedId = null;
            String greaterSyncedId = null;
            String lastMessageID = null;
            String message_date = null;
            if (mLowerSyncId != null) {
                String jsonBody = mLowerSyncId.getJsonBody();
                if (jsonBody != null) {
                    ModalBaseSmackChat modalBaseSmackChat = JsonUtils.getGson().fromJson(jsonBody, ModalBaseSmackChat.class);
                    if (modalBaseSmackChat != null) {
                        lowerSyncedId = modalBaseSmackChat.getMessage_id();
                    }
                }
            }


            if (mGreaterSyncId != null) {
                String jsonBody = mGreaterSyncId.getJsonBody();
                if (jsonBody != null) {
                    ModalBaseSmackChat modalBaseSmackChat = JsonUtils.getGson().fromJson(jsonBody, ModalBaseSmackChat.class);
                    if (modalBaseSmackChat != null) {
                        greaterSyncedId = modalBaseSmackChat.getMessage_id();
                        lastMessageID = modalBaseSmackChat.getMessage_id();
                        message_date = modalBaseSmackChat.getMessage_date();
                    }
                }
            }

            // syncCallFor chooses which bounds are written; an empty id never overwrites a stored
            // bound.
            switch (syncCallFor) {
                case SYNC_CALL_FOR_GREATER_THAN:
                    if (!AppUtils.isEmpty(greaterSyncedId)) {
                        userBuilder.setGreaterSyncedID(greaterSyncedId);
                        userBuilder.setLastMessageId(lastMessageID);
                        userBuilder.setLastMessageTime(message_date);
                    }

                    break;
                case SYNC_CALL_FOR_LOWER_THAN:
                    if (!AppUtils.isEmpty(lowerSyncedId)) {
                        userBuilder.setLowerSyncedID(lowerSyncedId);
                    }
                    break;
                case SYNC_CALL_FOR_BOTH:
                    if (!AppUtils.isEmpty(greaterSyncedId)) {
                        userBuilder.setGreaterSyncedID(greaterSyncedId);
                        userBuilder.setLastMessageId(lastMessageID);
                        userBuilder.setLastMessageTime(message_date);
                    }
                    if (!AppUtils.isEmpty(lowerSyncedId)) {
                        userBuilder.setLowerSyncedID(lowerSyncedId);
                    }

                    break;
            }
            userBuilder.saveOrUpdate();
        }


    }

    /**
     * Select which bounds updateLowerGreaterSyncedIdInUserTable writes: the greater, the lower, or
     * both.
     */
    private static final int SYNC_CALL_FOR_GREATER_THAN = 1;
    private static final int SYNC_CALL_FOR_LOWER_THAN = 2;
    private static final int SYNC_CALL_FOR_BOTH = 3;
    /**
     * A page shorter than 20 marks a direction as done. isLowerThanFullySynced stops the scroll
     * listener from requesting older pages again.
     */
    private boolean isGreaterThanFullySynced = false;
    private boolean isLowerThanFullySynced = false;

    /**
     * Forward sync from the stored greater bound. It expects the user row to exist, as
     * viewInitialized ensures before calling it. Each full page repeats the call with the newly
     * stored bound: 45 new messages arrive as pages of 20, 20 and 5, so three requests are made.
     * On failure no flag changes and the chain stops.
     */
    void syncMessageThreadGreaterThan() {
        String userID = SharedPrefUtils.getUserID(mContextActivity);
        DBModalUser dbUser = DBConnectionHelper.getUser(target_user_id);
        String greaterSyncedId = dbUser.getGreaterSyncedId();
        if (!AppUtils.isEmpty(greaterSyncedId)) {
            Call<ResponseGetChatUserList> chatThreads = ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).syncChats(userID, target_user_id, greaterSyncedId, null, 20, 0);
            chatThreads.enqueue(new ApiCallback<ResponseGetChatUserList>(mContextActivity, false, false, ApiConstants.CHAT_LIST_TAG, "async") {
                @Override
                protected void onSuccessStatus200(ResponseGetChatUserList body) {
                    if (body != null) {
                        updateMessages_lower_greate_sync_time_IntoDb(body, SYNC_CALL_FOR_GREATER_THAN);
                        // Each page refreshes the whole list from the database, so the newest
                        // messages appear at the bottom after every step.
                        resetChatAdapter();
                        List<com.almevo.chat_module_revamped.database.Modal.Thread> messages = body.getMessages();
                        if (AppUtils.isListEmpty(messages)) {
                            isGreaterThanFullySynced = true;
                        } else {
                            // Exactly 20 messages means more may follow; 19 or fewer ends the
                            // chain.
                            isGreaterThanFullySynced = (messages.size() >= 20 ? false : true);
                        }
                        getMessageOfUserFromLocal(target_user_id);
                    } else {
                        isGreaterThanFullySynced = true;
                    }

                    if (!isGreaterThanFullySynced) {
                        syncMessageThreadGreaterThan();
                    }
                    Log.e("Sync greater than", JsonUtils.getGson().toJson(body));
                }

                @Override
                protected void onSuccessStatus200Null() {
                    // An empty 200 response also ends the chain.
                    isGreaterThanFullySynced = true;
                }
            });
        }
    }


    /**
     * True while a backward server request is in flight; the scroll listener checks it before
     * starting another.
     */
    private boolean isLowerSyncingIsInProcess = false;

    void syncMessageThreadLowerThan() {
        // Cleared first so that every early return below leaves no request marked as running; it
        // is set again only when a request is sent.
        isLowerSyncingIsInProcess = false;

        String userID = SharedPrefUtils.getUserID(mContextActivity);
        DBModalUser dbUser = DBConnectionHelper.getUser(target_user_id);

        if (dbUser == null) {
            return;
        }

        String lowerSyncedId = dbUser.getLowerSyncedId();
        if (!AppUtils.isEmpty(lowerSyncedId) && adapterChat != null) {
            //need to check is lower synced id already present
            HashMap<String, ModalSuperChatMessage> chatHashMap = adapterChat.getChatHashMap();
            // Returns when the stored lower bound is not among the loaded messages, so server
            // paging backwards starts only after local paging has reached that message.
            if (chatHashMap == null || !chatHashMap.containsKey(lowerSyncedId)) {
                return;
            }

            isLowerSyncingIsInProcess = true;
            switchLoader(true);
            Call<ResponseGetChatUserList> chatThreads = ApiClient.getService(SharedPrefUtils.getInstance(mContextActivity)).syncChats(userID, target_user_id, null, lowerSyncedId, 20, 0);
            chatThreads.enqueue(new ApiCallback<ResponseGetChatUserList>(mContextActivity, false, false, ApiConstants.CHAT_LIST_TAG, "async") {
                @Override
                protected void onSuccessStatus200(ResponseGetChatUserList body) {
                    switchLoader(false);
                    if (body != null) {
                        updateMessages_lower_greate_sync_time_IntoDb(body, SYNC_CALL_FOR_LOWER_THAN);
                        // The next older local page is loaded from the database, and since the
                        // adapter is not reset the rows already shown stay in place.
                        getMessageOfUserFromLocal(target_user_id);
                        isLowerSyncingIsInProcess = false;
                        List<com.almevo.chat_module_revamped.database.Modal.Thread> messages = body.getMessages();
                        if (AppUtils.isListEmpty(messages)) {
                            isLowerThanFullySynced = true;
                        } else {
                            // Same page-size rule as the forward sync: fewer than 20 older
                            // messages means history is exhausted.
                            isLowerThanFullySynced = (messages.size() >= 20 ? false : true);
                        }
                    } else {
                        isLowerThanFullySynced = true;
                    }

                    Log.e("Sync greater than", JsonUtils.getGson().toJson(body));
                }

                // An empty 200 response marks older history as exhausted and clears the running
                // flag.
                @Override
                protected void onSuccessStatus200Null() {
                    switchLoader(false);
                    isLowerThanFullySynced = true;
                    isLowerSyncingIsInProcess = false;

                }

                // After a failure the running flag is cleared, so the next scroll to the top can
                // try again.
                @Override
                public void onFailure(Call<ResponseGetChatUserList> call, Throwable t) {
                    switchLoader(false);
                    super.onFailure(call, t);
                    isLowerSyncingIsInProcess = false;

                }
            });
        }
    }


    /**
     * body must be non-null. An empty message list writes nothing and leaves both bounds
     * unchanged.
     */
    private void updateMessages_lower_greate_sync_time_IntoDb(ResponseGetChatUserList body, int actualCallFor) {
        List<com.almevo.chat_module_revamped.database.Modal.Thread> messages = body.getMessages();
        if (!AppUtils.isListEmpty(messages)) {
            DbSyncUtility.updateThreadInDb(mContextActivity, false, messages);
            updateLowerGreaterSyncedIdInUserTable(messages, actualCallFor);
        }
    }

    /**
     * Only when the newest row is completely visible is the list scrolled back to it after 200 ms.
     * With 30 rows and row 29 fully visible, it scrolls to 29; if the last fully visible row is
     * 27, nothing happens.
     */
    public void edtHasFocus(boolean isHasFocus) {
        if (isHasFocus) {
            int itemCount = 0;
            if (adapterChat != null) {
                itemCount = adapterChat.getItemCount();
            }
            if (itemCount != 0) {
                final int listSize = itemCount - 1;
                LinearLayoutManager layoutManager = (LinearLayoutManager) chatRecyclerView.getLayoutManager();
                final int completelyVisibleItemis = layoutManager.findLastCompletelyVisibleItemPosition();
                if (completelyVisibleItemis == listSize ) {
                    chatRecyclerView.postDelayed(new Runnable() {
                        public void run() {
                            chatRecyclerView.scrollToPosition(completelyVisibleItemis);
                        }
                    }, 200);
                }
            }
        }
    }
}

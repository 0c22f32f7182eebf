/*
 * Lets the user search chat contacts by text and pick one. The pick then opens a chat with that
 * user, opens the chat with a coupon attached, or hands the user id back to the screen that
 * started this one. On setup the screen loads a short row of quick contacts from the local
 * database and starts watching the search box. Each edit runs searchShopFromDb, which uses
 * switchVisibility to show the quick contacts row, a no-match message or a result list. Taps in
 * both lists go to moveToActivity, which picks the outcome from the "IS_FOR_FWD_MESSAGES" and
 * "COUPON" launch extras.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.chat_module_revamped.adapter.AdapterChatQuickSearch;
import com.almevo.chat_module_revamped.adapter.AdapterChatUserList;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.ModalUserAndLastMessageAndUnreadCount;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalCommunication;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalUser;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.datamodals.Coupon;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.listeners.IntentArgsSetter;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityChatSearch extends BaseActivity implements BaseListAdapter.ItemClickListener<ModalUserAndLastMessageAndUnreadCount> {

    @Bind(R.id.iv_chat_back)
    ImageView ivChatBack;

    @Bind(R.id.edt_shop_search)
    EditText edtShopSearch;

    @Bind(R.id.iv_chat_search_shops)
    ImageView ivChatSearchShops;

    @Bind(R.id.recycler_quick_contacts)
    RecyclerView recyclerQuickContacts;

    @Bind(R.id.container_quick_contacts)
    LinearLayout containerQuickContacts;

    @Bind(R.id.tv_no_matches_found)
    TextView tvNoMatchesFound;

    @Bind(R.id.rcycler_view_searched_shops)
    RecyclerView rcyclerViewSearchedShops;

    /**
     * Only created when at least one quick contact was loaded, so it stays null otherwise.
     */
    private AdapterChatQuickSearch adapterQuickSearch;
    /**
     * Starts empty and is filled only by searchShopFromDb.
     */
    private AdapterChatUserList adapterShopSearched;

    /**
     * Display modes for switchVisibility; each one decides which of the three areas is visible:
     * quick contacts, the no-match text or the results list.
     */
    private final int ALL = 0;
    private final int QUICK_CONTACTS = 1;
    private final int NO_MATCH = 2;
    private final int SEARCHED_SHOPS_FOUND = 3;

    /**
     * The same list object is handed to adapterQuickSearch; getQuickContactsFromDb appends to this
     * list and returns it.
     */
    private ArrayList<DBModalUser> listQuickContacts = new ArrayList<>();
    private ArrayList<ModalUserAndLastMessageAndUnreadCount> listOfShopUsers = new ArrayList<>();
    /**
     * Parsed from couponString; moveToActivity forwards a coupon only when both are set.
     */
    private Coupon coupon;
    private String couponString;

    @Override
    protected int contentViewId() {
        return R.layout.activity_chat_search;
    }

    @Override
    protected void viewInitialized() {

        // The coupon is parsed only when the "COUPON" extra is non-empty, so a missing or empty
        // extra leaves coupon null and keeps the plain chat path in use.
        if(intentBundle != null) {
            couponString = intentBundle.getString("COUPON", "");
            if (!AppUtils.isEmpty(couponString)) {
                coupon = JsonUtils.getGson().fromJson(couponString, Coupon.class);
            }
        }

        adapterShopSearched = new AdapterChatUserList(mContextActivity, listOfShopUsers, this, true);
        AppUtils.setupLinearLayout(mContextActivity, rcyclerViewSearchedShops, adapterShopSearched);
        listQuickContacts = getQuickContactsFromDb();

        // With no quick contacts the adapter is not built, and visibility stays as the layout
        // defines it until the first edit.
        if (!AppUtils.isEmpty(listQuickContacts)) {
            switchVisibility(QUICK_CONTACTS);

            adapterQuickSearch = new AdapterChatQuickSearch(mContextActivity, listQuickContacts, new BaseListAdapter.ItemClickListener<DBModalUser>() {
                @Override
                public void onItemClick(DBModalUser data, int position) {
                    if (data != null) {
                        // Position is reported one-based, so the first quick contact is sent as 1.
                        ActivityChat4.sendEvent(mContextActivity, "Messages", "Quick Contacts", (position + 1), data.getUser_id());
                        moveToActivity(data.getUser_id());
                    }
                }
            });
            AppUtils.setupHorizontalLayout(mContextActivity, recyclerQuickContacts, adapterQuickSearch);
        }

        // Every edit reruns the search, including the clearing done by onClick, so the display
        // always follows the current text.
        edtShopSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchShopFromDb();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the quick contacts in three steps: fetch chatted users, collect their last message
     * ids, and load those messages. It then adds each user whose last message id matches one of
     * the first five loaded messages. The result follows the order in which those messages come
     * back. It returns listQuickContacts itself, so new entries are appended to whatever that list
     * already holds.
     */
    private ArrayList<DBModalUser> getQuickContactsFromDb(){

        // This is the same list object as listQuickContacts, so the catch returns the list as
        // filled up to the point of failure, not an empty one.
        ArrayList<DBModalUser> listQuickContactsFromDb = this.listQuickContacts;
        try {
            int pageNo = 0;
            int offet = 5;
            // Requests page 0 with 5 as the second argument and null as the third.
            List<DBModalUser> listOfChatedUsers = DBConnectionHelper.getAllChatedUsers(pageNo, offet, null);
            if(AppUtils.isEmpty(listOfChatedUsers)) {
                return listQuickContacts;
            }else{
                // Ids are joined with " , " between them: last message ids a, b and c become "a ,
                // b , c", which getCommunicationInIds receives as one string.
                String tripplePipeConjoinedIds = null;
                for(DBModalUser dbModalUser: listOfChatedUsers){
                    String userLastMessageId = AppUtils.nullSafe(dbModalUser.getLastMessageId());
                    if(tripplePipeConjoinedIds != null){
                        tripplePipeConjoinedIds = tripplePipeConjoinedIds + " , " + userLastMessageId;
                    }else{
                        tripplePipeConjoinedIds = userLastMessageId;
                    }
                }
                if(AppUtils.isEmpty(tripplePipeConjoinedIds)){
                    return listQuickContacts;
                }
                List<DBModalCommunication> listOfChatMessages = DBConnectionHelper.getCommunicationInIds(tripplePipeConjoinedIds);
                if(AppUtils.isEmpty(listOfChatMessages)) {
                    // When no message rows come back, every fetched user is added in the order
                    // they were fetched.
                    listQuickContacts.addAll(listOfChatedUsers);
                    return listQuickContacts;
                }

                // Caps the scan at five messages, or fewer when fewer came back: with 3 messages
                // the loop runs 3 times.
                int loopLimit = 5;
                if(loopLimit >= listOfChatMessages.size()){
                    loopLimit = listOfChatMessages.size();
                }
                for(int i=0;i<loopLimit;i++){
                    DBModalCommunication dbModalCommunication = listOfChatMessages.get(i);
                    String messageId = dbModalCommunication.getMessageId();
                    // A user is added once for each scanned message whose id equals their last
                    // message id, so the output order follows listOfChatMessages, not
                    // listOfChatedUsers.
                    for(DBModalUser dbModalUser: listOfChatedUsers){
                        if(messageId.equals(dbModalUser.getLastMessageId())){
                            listQuickContacts.add(dbModalUser);
                        }
                    }
                }

                return listQuickContacts;
            }

        }catch (Exception e){
            return listQuickContactsFromDb;
        }

    }

    /**
     * While the box has text, the search button acts as a clear button. Tapping it empties the
     * box, and the text watcher reruns the search, which falls back to quick contacts. With an
     * empty box, the tap runs the search directly.
     */
    @OnClick({R.id.iv_chat_back, R.id.iv_chat_search_shops})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_chat_back:
                finish();
                break;

            case R.id.iv_chat_search_shops:
                String currentTextInTappedButton = edtShopSearch.getText().toString().trim();
                if(currentTextInTappedButton.length() > 0){
                    edtShopSearch.getText().clear();
                }else {
                    searchShopFromDb();
                }
                break;
        }
    }

    /**
     * Searches only when the trimmed text has at least three characters: "ab" or "  ab " resets to
     * quick contacts, while "abc" runs a query. The untrimmed text is what reaches the query and
     * the adapter.
     */
    private void searchShopFromDb(){
        String matchString = edtShopSearch.getText().toString();
        if(matchString.trim().length() >= 3 ){

            // The icon swap shows that the button now clears the search; the other icon is
            // restored below when the text is too short.
            ivChatSearchShops.setImageResource(R.drawable.x_icon_chat_26);

            // Passes the raw text, with 0 and 0 as the remaining arguments.
            List<ModalUserAndLastMessageAndUnreadCount> userLastMessageUnreadCountList =
                    ChatUtility.getUserLastMessageUnreadCountList(matchString, 0, 0);

            if(AppUtils.isEmpty(userLastMessageUnreadCountList)){
                switchVisibility(NO_MATCH);
            }else {
                // Old results are removed before new ones are added, so each search replaces the
                // list instead of extending it. The stored match string is later read back by
                // onItemClick.
                adapterShopSearched.removeAll();
                adapterShopSearched.setStringToMatchWith(matchString);
                adapterShopSearched.addtoData(userLastMessageUnreadCountList);
                adapterShopSearched.notifyDataSetChanged();
                switchVisibility(SEARCHED_SHOPS_FOUND);
            }

        } else{
            ivChatSearchShops.setImageResource(R.drawable.x_icon_chat_25);
            // Clearing the results here keeps stale matches from reappearing the next time the
            // list becomes visible.
            adapterShopSearched.removeAll();
            adapterShopSearched.notifyDataSetChanged();
            switchVisibility(QUICK_CONTACTS);
        }
    }

    /**
     * Each mode sets all three areas at once, so nothing from an earlier mode is left over; an
     * unknown mode hides all three.
     */
    void switchVisibility(int mode){
        switch (mode){
            case ALL:
                containerQuickContacts.setVisibility(View.VISIBLE);
                tvNoMatchesFound.setVisibility(View.VISIBLE);
                rcyclerViewSearchedShops.setVisibility(View.VISIBLE);
                break;

            case QUICK_CONTACTS:
                containerQuickContacts.setVisibility(View.VISIBLE);
                tvNoMatchesFound.setVisibility(View.GONE);
                rcyclerViewSearchedShops.setVisibility(View.GONE);
                break;

            case NO_MATCH:
                containerQuickContacts.setVisibility(View.GONE);
                tvNoMatchesFound.setVisibility(View.VISIBLE);
                rcyclerViewSearchedShops.setVisibility(View.GONE);
                break;

            case SEARCHED_SHOPS_FOUND:
                containerQuickContacts.setVisibility(View.GONE);
                tvNoMatchesFound.setVisibility(View.GONE);
                rcyclerViewSearchedShops.setVisibility(View.VISIBLE);
                break;

            default:
                containerQuickContacts.setVisibility(View.GONE);
                tvNoMatchesFound.setVisibility(View.GONE);
                rcyclerViewSearchedShops.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(ModalUserAndLastMessageAndUnreadCount data, int position) {
        if (data != null) {
            final String userId = data.getUserId();
            moveToActivity(userId);
            try {
                String searchKey = adapterShopSearched.getStringToMatchWith();
                String source = "Search";
                // A tap counts as a search hit only when the adapter holds a non-empty match
                // string; otherwise it is reported as "Others".
                if(AppUtils.isEmpty(searchKey)){
                    source = "Others";
                }
                ActivityChat4.sendEvent(mContextActivity, "Messages", source, (position + 1), userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Empty or null user ids are ignored. Without a launch bundle, the method goes straight to the
     * plain chat path at the end.
     */
    private void moveToActivity(final String userId) {
        if(!AppUtils.isEmpty(userId)) {

            if(intentBundle != null ){
                boolean isForFwdMessages = intentBundle.getBoolean("IS_FOR_FWD_MESSAGES", false);
                // Forwarding takes precedence over coupons: when "IS_FOR_FWD_MESSAGES" is true,
                // the coupon is never used.
                if(isForFwdMessages){
                    gobackAndFedMessagesToSelectedUser(userId);
                    return;
                }else {
                    // Starts the chat with both the target user id and the raw coupon JSON, then
                    // finishes so this screen is not left on the back stack.
                    if (coupon != null && !AppUtils.isEmpty(couponString)) {
                        Intent intent = new Intent(mContextActivity, ActivityChat4.class);
                        intent.putExtra("KEY_INTENT_TARGET_USER_ID", userId);
                        intent.putExtra("COUPON", couponString);
                        startActivity(intent);
                        finish();
                        return;
                    }
                }
            }

            // Fallback used when not forwarding and no coupon is set; only the target user id is
            // passed.
            switchActivity(ActivityChat4.class, true, new IntentArgsSetter() {
                @Override
                public void setArgsIntent(Intent intent) {
                    intent.putExtra("KEY_INTENT_TARGET_USER_ID", userId);
                }
            });
        }
    }

    /**
     * Returns RESULT_OK with the picked user id under KEY_FWD_MESSAGE_LIST_TARGET_USER. It reuses
     * the launch intent, so that intent's other extras travel back with the result.
     */
    private void gobackAndFedMessagesToSelectedUser(final String userId){
        Intent intent = getIntent();
        intent.putExtra(ActivityChatUserList.KEY_FWD_MESSAGE_LIST_TARGET_USER, userId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

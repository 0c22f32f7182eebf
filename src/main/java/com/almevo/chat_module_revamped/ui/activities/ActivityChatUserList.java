/*
 * Shows the user's chat threads as a list loaded 20 at a time and acts on the one picked.
 * viewInitialized reads an optional coupon, sets up the list, attaches a scroll listener and loads
 * the first page. Scrolling down near the end loads the next page, but only while the previous
 * page was full. A tap either opens the chat with the coupon or sets RESULT_OK with the user id
 * for the caller. The search button either opens ActivityChatSearch with the coupon or returns an
 * empty user id.
 */
package com.almevo.chat_module_revamped.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.chat_module_revamped.adapter.AdapterChatUserList;
import com.almevo.chat_module_revamped.database.Modal.ModalUserAndLastMessageAndUnreadCount;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.controller.constants.AnalyticsKeys;
import com.almevo.datamodals.Coupon;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseActivity;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.utility.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityChatUserList extends BaseActivity implements BaseListAdapter.ItemClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.recyclerView_chat_listing)
    RecyclerView recyclerViewChatListing;

    private AdapterChatUserList adapterChatUserListing;

    ArrayList<ModalUserAndLastMessageAndUnreadCount> listChatUserListing = new ArrayList<>();

    Coupon coupon;
    String couponString;

    public static final int REQUEST_CODE_FWD_MSG = 22;
    /**
     * Extra key for the picked user id in the result intent; ActivityChatSearch uses the same key
     * when it returns a pick.
     */
    public static final String KEY_FWD_MESSAGE_LIST_TARGET_USER = "KEY_FWD_MESSAGE_LIST_TARGET_USER";

    /**
     * flag to know whether the last page was full, so more items may be loaded
     */
    boolean mHasRequestedMore = false;

    @Override
    protected int contentViewId () {
        return R.layout.activity_fwd_msg_user_list;
    }

    @Override
    protected void viewInitialized() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String reference = bundle.getString(AnalyticsKeys.REFERENCE, "");
            // The coupon is read only when the reference extra is exactly "ShareCoupon"; any other
            // reference leaves coupon null and the screen in picking mode.
            if ((!AppUtils.isEmpty(reference)) && reference.equals("ShareCoupon")) {
                couponString = bundle.getString("COUPON", "");
                if (!AppUtils.isEmpty(couponString)) {
                    coupon = JsonUtils.getGson().fromJson(couponString, Coupon.class);
                }
            }
        }

        adapterChatUserListing = new AdapterChatUserList(mContextActivity, listChatUserListing, this);
        AppUtils.setupLinearLayout(mContextActivity, recyclerViewChatListing, adapterChatUserListing);

        // Runs after setupLinearLayout because it reads the list's layout manager once, at the
        // moment it is called.
        setUpRecyclerViewScroll();

        getUserThreadPaginated();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * The screen finishes either way; without a coupon, the caller receives RESULT_OK with an
     * empty string as the target user.
     */
    @OnClick(R.id.fab_search_shops_chat)
    public void onFabClick() {
        if (coupon != null) {
            Intent intent = new Intent(mContextActivity, ActivityChatSearch.class);
            intent.putExtra("COUPON", couponString);
            startActivity(intent);
        } else {
            Intent intent = getIntent();
            intent.putExtra(KEY_FWD_MESSAGE_LIST_TARGET_USER, "");
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * The item is taken from listChatUserListing by position rather than from data; a null entry
     * yields an empty user id.
     */
    @Override
    public void onItemClick(Object data, int position) {

        if (coupon != null) {
            Intent intent = new Intent(mContextActivity, ActivityChat4.class);
            ModalUserAndLastMessageAndUnreadCount modalUserAndLastMessageAndUnreadCount = listChatUserListing.get(position);
            intent.putExtra("KEY_INTENT_TARGET_USER_ID", modalUserAndLastMessageAndUnreadCount == null ? "" : modalUserAndLastMessageAndUnreadCount.getUserId());
            intent.putExtra("COUPON", couponString);
            startActivity(intent);
            finish();
        } else {
            Intent intent = getIntent();
            ModalUserAndLastMessageAndUnreadCount modalUserAndLastMessageAndUnreadCount = listChatUserListing.get(position);
            intent.putExtra(KEY_FWD_MESSAGE_LIST_TARGET_USER, modalUserAndLastMessageAndUnreadCount == null ? "" : modalUserAndLastMessageAndUnreadCount.getUserId());
            // finish() does not end this method, so the event below is still sent after the result
            // is set.
            setResult(Activity.RESULT_OK, intent);
            finish();

            try {
                // Only the picking path reports the tap; for a null entry getUserId throws, and
                // the catch logs the exception.
                ActivityChat4.sendEvent(mContextActivity, "Messages", "Others", (position + 1), modalUserAndLastMessageAndUnreadCount.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void setUpRecyclerViewScroll() {
        if (recyclerViewChatListing != null) {
            /**
             * get the layout manager from the recyclerView to apply pagination
             */
            final LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerViewChatListing
                    .getLayoutManager();
            /**
             * scroll listener for recyclerView to load more items
             */
            recyclerViewChatListing.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // number of pixels scrolled down
                    int numberOfPixelsDown = dy;
                    if (numberOfPixelsDown > 0) {
                        {
                            int pastVisiblesItems = mLayoutManager.getChildCount();

                            int totalItemCount = mLayoutManager.getItemCount();

                            // Triggers when the visible child count plus the last visible index
                            // reaches the item total. Example: with 20 items, 8 children shown and
                            // item 12 last visible, 8 + 12 = 20, so a page is requested.
                            boolean loadMore = (pastVisiblesItems + mLayoutManager.findLastVisibleItemPosition()) >= totalItemCount;

                            if (loadMore) {
                                // Skips the load after a short or empty page, so once the end of
                                // the data is reached, scrolling makes no further queries.
                                if (mHasRequestedMore) {
                                    getUserThreadPaginated();
                                }
                            }
                        }

                    }
                }
            });
        }

    }

     /**
      * Loads the next page, using the adapter's current data size as the start offset and 20 as
      * the page size. It appends the rows to listChatUserListing and refreshes the adapter. The
      * method is synchronized on the activity, so overlapping calls run one at a time. Any
      * exception is logged and leaves the list as it stood before the failing step.
      */
     synchronized void getUserThreadPaginated() {
        try {
            final List<ModalUserAndLastMessageAndUnreadCount> userThreadList =
                    ChatUtility.getUserLastMessageUnreadCountList(null, adapterChatUserListing.mDataList.size(), 20);

            // A page of fewer than 20 rows marks the end: 20 rows set mHasRequestedMore so
            // scrolling may load more, while 19 rows clear it.
            if (AppUtils.isEmpty(userThreadList) || userThreadList.size() < 20) {
                mHasRequestedMore = false;
            } else {
                mHasRequestedMore = true;
            }

            if (!AppUtils.isEmpty(userThreadList)) {
                listChatUserListing.addAll(userThreadList);
            }

            adapterChatUserListing.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Pages the inbox into listChatUserListing through loadPage, which asks ChatUtility for up to 20
 * rows starting at the current list size and appends them. The scroll listener fetches the next
 * page when the last row comes into view and the previous page was full. updateCount clears the
 * list and reloads from offset zero on the UI thread. It runs at view setup, after the server load
 * task reports back, and from callers that reach this fragment through the application while its
 * view exists.
 */
package com.almevo.chat_module_revamped.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.application.ApplicationAlmevo;
import com.almevo.chat_module_revamped.adapter.AdapterChatUserList;
import com.almevo.chat_module_revamped.database.Modal.ModalUserAndLastMessageAndUnreadCount;
import com.almevo.chat_module_revamped.ui.activities.activityChat.ActivityChat4;
import com.almevo.chat_module_revamped.utils.ChatUtility;
import com.almevo.controller.ChatMessageLoadTask;
import com.almevo.controller.listeners.ActionCallbacks;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.modules.com.appbase.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat inbox: one row per user with the last message and the unread count, read from the
 * local chat tables 20 at a time. A tap opens the thread. The application holds this fragment so
 * that the XMPP listener and the chat screens can refresh the counts.
 */
public class FragmentChatUserListing extends BaseFragment implements BaseListAdapter.ItemClickListener {

    @Bind(R.id.recyclerView_chat_listing)
    RecyclerView recyclerViewChatListing;
    @Bind(R.id.tv_empty_chat)
    TextView tvEmptyChat;

    /**
     * The same list instance is given to the adapter, so changing it and calling
     * notifyDataSetChanged is enough. Its size is the offset of the next page, so clearing it
     * restarts paging at row 0.
     */
    ArrayList<ModalUserAndLastMessageAndUnreadCount> listChatUserListing = new ArrayList<>();
    AdapterChatUserList adapterChatUserListing;
    /**
     * True only when the last page came back with 20 rows. For example, 45 stored rows arrive as
     * pages of 20, 20 and 5, and the third page sets this to false, which stops further loads.
     */
    boolean hasMore = false;

    /**
     * Opens the chat thread with userId.
     */
    public static void openUserMessageThread(Context context, String userId) {
        Intent intent = new Intent(context, ActivityChat4.class);
        intent.putExtra("KEY_INTENT_TARGET_USER_ID", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_chat_user_listing;
    }

    @Override
    protected void initViewHere(View v) {
        adapterChatUserListing = new AdapterChatUserList(contextActivity, listChatUserListing, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(contextActivity);
        recyclerViewChatListing.setLayoutManager(layoutManager);
        recyclerViewChatListing.setAdapter(adapterChatUserListing);
        recyclerViewChatListing.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads only while scrolling down, only when another page may exist, and only once
                // the last row shows. With 20 rows and last visible index 19, 19 + 1 >= 20
                // triggers the next page.
                if (dy > 0 && hasMore && layoutManager.findLastVisibleItemPosition() + 1 >= layoutManager.getItemCount())
                    loadPage();
            }
        });
        Activity activity = getActivity();
        // The instanceof check skips registration under any other Application class, so outside
        // callers then cannot reach this fragment.
        if (activity != null && activity.getApplication() instanceof ApplicationAlmevo)
            ((ApplicationAlmevo) activity.getApplication()).setfragmentChatUsersList(this);
        // Shows the rows already stored locally at once, before the server reply arrives.
        updateCount();
        // the inbox from the server; once its first page is stored, this list is read again
        new ChatMessageLoadTask(contextActivity, 0, new ActionCallbacks.ResponseCallback() {
            @Override
            public void onSuccessResponse(Object pageNumber) {
                updateCount();
            }
        }).execute();
    }

    @Override
    public void onDestroyView() {
        // Clears the application's reference only while it still points at this instance, so a
        // newer fragment's registration is kept.
        Activity activity = getActivity();
        if (activity != null && activity.getApplication() instanceof ApplicationAlmevo
                && ((ApplicationAlmevo) activity.getApplication()).getFragmentChatUsersList() == this)
            ((ApplicationAlmevo) activity.getApplication()).setfragmentChatUsersList(null);
        super.onDestroyView();
    }

    /**
     * Reloads the inbox from the first page (new messages, changed unread counts).
     */
    public synchronized void updateCount() {
        // Before initViewHere the adapter is null, and a detached fragment has no activity; in
        // either case nothing reloads.
        if (adapterChatUserListing == null || getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing before loadPage makes it read from offset 0. Both steps run in one
                // posted runnable, so the reload starts from an empty list.
                listChatUserListing.clear();
                loadPage();
            }
        });
    }

    /**
     * Clears the unread count of userId's row once its thread was read.
     */
    public void resetCountFor(String userId) {
        if (adapterChatUserListing != null)
            adapterChatUserListing.resetCountfor(userId);
    }

    private void loadPage() {
        List<ModalUserAndLastMessageAndUnreadCount> page = ChatUtility.getUserLastMessageUnreadCountList(null, listChatUserListing.size(), 20);
        // A null page counts as the end of data and adds nothing.
        hasMore = page != null && page.size() >= 20;
        if (page != null)
            listChatUserListing.addAll(page);
        // Notifies even when the page is empty, so a cleared list redraws with no rows.
        adapterChatUserListing.notifyDataSetChanged();
        if (tvEmptyChat != null)
            tvEmptyChat.setVisibility(listChatUserListing.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(Object data, int position) {
        // The clicked position indexes the shared list directly.
        ModalUserAndLastMessageAndUnreadCount row = listChatUserListing.get(position);
        if (row != null) {
            openUserMessageThread(contextActivity, row.getUserId());
            // Reports the row's position counted from 1, together with the user id.
            ActivityChat4.sendEvent(contextActivity, "Messages", "Others", (position + 1), row.getUserId());
        }
    }
}

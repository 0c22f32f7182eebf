/*
 * Lists notifications read from the local database in pages, with an empty-state layout and a help
 * button. onResume resets paging and loads the first page; scrolling down near the end loads the
 * next page, using the current list size as the offset, until a page comes back empty. The
 * isOnProcess flag, set by the scroll listener and cleared at the end of loadNotifications, lets
 * only one page load start at a time. A load takes effect only while isOnScreen holds and the
 * adapter exists.
 */
package com.almevo.ui.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevo.R;
import com.almevo.chat_module_revamped.database.DBConnectionHelper;
import com.almevo.chat_module_revamped.database.Modal.db.DBModalNotifications;
import com.almevo.chat_module_revamped.ui.fragments.FragmentChatAndNotificationContainer;
import com.almevo.controller.adapters.notifications.NotificationAdapter;
import com.almevo.modules.com.appbase.AppUtils;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.ActivityWebView;

import java.util.ArrayList;
import java.util.List;

public class FragmentNotifications extends BaseFragment {


    LinearLayoutManager layoutManager;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.empty_tv)
    TextView emptyTv;
    @Bind(R.id.lyt_empty)
    LinearLayout lytEmpty;
    @Bind(R.id.click_button)
    TextView clickButton;
    /**
     * firstVisibleItem holds the number of attached child views from getChildCount, not a
     * position. All three values are refreshed only on downward scrolls.
     */
    int firstVisibleItem, totalItemCount, lastVisibleItem;
    List<DBModalNotifications> notificationsPage;
    /**
     * isFirstPage selects a full reload from offset 0. hasMore turns false once a page comes back
     * empty, which stops scroll loads until the next onResume.
     */
    boolean isFirstPage = true, hasMore = true;
    List<DBModalNotifications> notifications = new ArrayList<>();
    NotificationAdapter adapter;


    @Override
    protected void initViewHere(View v) {
        layoutManager = AppUtils.setupLinearLayout(contextActivity, recyclerView, null);

        recyclerView.addItemDecoration(new BottomSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_16)));
        adapter = new NotificationAdapter(contextActivity, notifications);
        recyclerView.setAdapter(adapter);


        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (dy > 0) //check for scroll down
                {
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Loads when the visible child count plus the last visible position reaches
                    // the total. For example, with 8 visible, last position 17 and 25 items, 25 >=
                    // 25 triggers a load.
                    if ((firstVisibleItem + lastVisibleItem) >= totalItemCount) {
                        if (hasMore) {
                            if (!isOnProcess) {
                                // Setting isOnProcess before the call stops later scroll events
                                // from starting a second load.
                                isFirstPage = false;

                                isOnProcess = true;
                                loadNotifications();
                            }

                        }

                    }

                }
            }
        });


    }


    @Override
    protected int getLayoutid() {
        return R.layout.fragment_notifiactions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume discards paging state and reloads from offset 0, so rows added to the
        // database while away appear at once.
        hasMore = true;
        isFirstPage = true;
        loadNotifications();
        FragmentChatAndNotificationContainer.switchUnReadIndicator(this,1);

    }

    private void loadNotifications() {

        if (isOnScreen && adapter != null) {

            if (isFirstPage) {
                // Offset 0 reads the first page, and the result is copied into a new list so that
                // later appends do not change the returned page.
                notificationsPage = DBConnectionHelper.getNotifications(0);

                if (notificationsPage != null && notificationsPage.size() == 0)
                    hasMore = false;
                if (notificationsPage != null)
                    notifications = new ArrayList<>(notificationsPage);
            } else {
                // The next page starts at the number of rows already held, so pages are fetched
                // back to back.
                notificationsPage = DBConnectionHelper.getNotifications(notifications.size());
                if (notificationsPage != null && notificationsPage.size() == 0)
                    hasMore = false;
                if (notificationsPage != null)
                    notifications.addAll(notificationsPage);
            }

            if (notifications != null)
                adapter.setNotifications(notifications);
            // The empty-state layout is shown exactly when no rows are held after this load.
            if (notifications.size() > 0) {
                lytEmpty.setVisibility(View.GONE);
            } else {
                lytEmpty.setVisibility(View.VISIBLE);

            }


        }
        // This is cleared even when the screen or adapter check fails, so a skipped load never
        // blocks later scroll loads.
        isOnProcess = false;
    }

    @OnClick(R.id.click_button)
    public void onClick() {
        // Opens the web view activity with a fixed title and the link held in the
        // empty_notification_link string resource.
        Intent intent = new Intent(contextActivity, ActivityWebView.class);
        intent.putExtra("TITLE", "Not receiving notifications");
        intent.putExtra("LINKURL", getResources().getString(R.string.empty_notification_link));
        startActivity(intent);
    }


    /**
     * Adds bottom padding only below the adapter's last item, leaving spacing between the other
     * rows unchanged.
     */
    public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
        private int bottomSpacing;

        public BottomSpacingDecoration(int bottomSpacing) {
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = bottomSpacing;
            }
        }
    }

    @Override
    public void smoothScroll() {
        super.smoothScroll();
        AppUtils.scrollToTop(recyclerView);
    }
}

package com.almevo.chat_module_revamped.ui.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.almevo.R;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.activites.ActivityHome;
import com.almevo.ui.fragments.FragmentNotifications;

/**
 * The Home screen's chat tab: two pages, the chat inbox (FragmentChatUserListing) and the
 * notifications (FragmentNotifications), switched by two tab labels. Each label carries an unread
 * dot that a page clears once it is shown.
 */
public class FragmentChatAndNotificationContainer extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_tab_chat)
    TextView tvTabChat;
    @Bind(R.id.tv_tab_notifications)
    TextView tvTabNotifications;
    @Bind(R.id.unread_dot_chat)
    View unreadDotChat;
    @Bind(R.id.unread_dot_notifications)
    View unreadDotNotifications;
    @Bind(R.id.viewpager_chat_notifications)
    ViewPager viewPager;

    FragmentChatUserListing fragmentChatUserListing;
    FragmentNotifications fragmentNotifications;

    /**
     * Clears the unread dot of page (0 chat, 1 notifications) of the container that holds fragment.
     */
    public static void switchUnReadIndicator(Fragment fragment, int page) {
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof FragmentChatAndNotificationContainer)
            ((FragmentChatAndNotificationContainer) parent).setUnread(page, false);
    }

    @Override
    protected int getLayoutid() {
        return R.layout.fragment_chat_notification_container;
    }

    @Override
    protected void initViewHere(View v) {
        fragmentChatUserListing = new FragmentChatUserListing();
        fragmentNotifications = new FragmentNotifications();
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? fragmentChatUserListing : fragmentNotifications;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                checkAndSwitchSearchButtonVisiblity();
            }
        });
        tvTabChat.setOnClickListener(this);
        tvTabNotifications.setOnClickListener(this);
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        viewPager.setCurrentItem(v.getId() == R.id.tv_tab_notifications ? 1 : 0);
    }

    void selectTab(int position) {
        tvTabChat.setSelected(position == 0);
        tvTabNotifications.setSelected(position == 1);
    }

    void setUnread(int page, boolean unread) {
        View dot = page == 0 ? unreadDotChat : unreadDotNotifications;
        if (dot != null)
            dot.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the inbox (Home calls it when the chat tab is shown).
     */
    public void updateChatThread() {
        if (fragmentChatUserListing != null)
            fragmentChatUserListing.updateCount();
    }

    /**
     * Home's search button finds chat users: it shows while the inbox page is the one on screen.
     */
    public void checkAndSwitchSearchButtonVisiblity() {
        if (getActivity() instanceof ActivityHome && viewPager != null)
            ((ActivityHome) getActivity()).setSearchFabVisibility(viewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
    }
}

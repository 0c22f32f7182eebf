/*
 * Serves four fixed home pages in order: feed, search, chat-and-notifications and user profile.
 * getItem creates each fragment and also keeps it in a public field. smoothScrollPage later uses
 * those fields to ask the fragment at a given position to scroll. A field is set only once getItem
 * has run for its page, so until then smoothScrollPage does nothing for that position.
 */
package com.almevo.controller.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.almevo.chat_module_revamped.ui.fragments.FragmentChatAndNotificationContainer;
import com.almevo.modules.com.appbase.BaseFragment;
import com.almevo.ui.fragments.FragmentFeed;
import com.almevo.ui.fragments.FragmentSearch;
import com.almevo.ui.fragments.FragmentUserProfileHome;

public class HomePagerAdapter extends FragmentPagerAdapter {

    public FragmentFeed feedFragment;
    public FragmentUserProfileHome profileFragment;
    public FragmentSearch searchFragment;
    public FragmentChatAndNotificationContainer chatFragment;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {

            feedFragment = new FragmentFeed();
            return feedFragment;
        } else if (position == 1) {
            searchFragment = new FragmentSearch();
            return searchFragment;
        } else if (position == 2) {
            chatFragment = new FragmentChatAndNotificationContainer();
            return chatFragment;
        } else {
            profileFragment = new FragmentUserProfileHome();
            return profileFragment;
        }
    }


    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void smoothScrollPage(int position) {
        // Each stored fragment type is assigned to BaseFragment here, and a position outside 0 to
        // 3 leaves it null so nothing is called.
        BaseFragment fragment = null;

        switch (position) {
            case 0:
                fragment = feedFragment;
                break;
            case 1:
                fragment = searchFragment;
                break;
            case 2:
                fragment = chatFragment;
                break;
            case 3:
                fragment = profileFragment;
                break;
            default:
                break;
        }

        if (fragment != null) {
            try {
                fragment.smoothScroll();
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

}

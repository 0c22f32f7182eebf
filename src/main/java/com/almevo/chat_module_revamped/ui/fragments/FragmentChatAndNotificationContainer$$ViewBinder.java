/*
 * Fills the container fragment's two tab labels, two unread dots and view pager from its layout in
 * bind, and clears the same five fields in unbind.
 */
package com.almevo.chat_module_revamped.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class FragmentChatAndNotificationContainer$$ViewBinder<T extends FragmentChatAndNotificationContainer> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_tab_chat, "field 'tvTabChat'");
        // castView casts to the field's declared type. A view of the wrong class in the layout
        // throws IllegalStateException naming the field, rather than a bare ClassCastException.
        target.tvTabChat = finder.castView(view, R.id.tv_tab_chat, "field 'tvTabChat'");
        view = finder.findRequiredView(source, R.id.tv_tab_notifications, "field 'tvTabNotifications'");
        target.tvTabNotifications = finder.castView(view, R.id.tv_tab_notifications, "field 'tvTabNotifications'");
        view = finder.findRequiredView(source, R.id.unread_dot_chat, "field 'unreadDotChat'");
        target.unreadDotChat = finder.castView(view, R.id.unread_dot_chat, "field 'unreadDotChat'");
        view = finder.findRequiredView(source, R.id.unread_dot_notifications, "field 'unreadDotNotifications'");
        target.unreadDotNotifications = finder.castView(view, R.id.unread_dot_notifications, "field 'unreadDotNotifications'");
        view = finder.findRequiredView(source, R.id.viewpager_chat_notifications, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager_chat_notifications, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
        // lives on. From here until the next bind, these fields are null.
        target.tvTabChat = null;
        target.tvTabNotifications = null;
        target.unreadDotChat = null;
        target.unreadDotNotifications = null;
        target.viewPager = null;
    }
}

/*
 * Binds ActivityNotificationSettings' Done button and settings list by id into the target's
 * fields, and unbind clears both so the activity stops referencing them.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class ActivityNotificationSettings$$ViewBinder<T extends ActivityNotificationSettings> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'");
        // topDoneButton is declared as a plain View, so any view with that id casts, whereas the
        // list field needs a RecyclerView.
        target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
        view = finder.findRequiredView(source, R.id.recyclerView_notification_settings, "field 'recyclerViewNotificationSettings'");
        target.recyclerViewNotificationSettings = finder.castView(view, R.id.recyclerView_notification_settings, "field 'recyclerViewNotificationSettings'");
    }

    @Override
    public void unbind(T target) {
        target.topDoneButton = null;
        target.recyclerViewNotificationSettings = null;
    }
}

/*
 * Connects the article-list activity to its layout: bind looks up each required view in the source
 * by resource id, casts it into the matching field of the target, and routes taps on the back
 * button to the target's onClick. unbind sets the same five fields back to null so the activity
 * stops holding the views.
 */
package com.almevo.ui.activites.Zendesk;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityZendeskArticles$$ViewBinder<T extends ActivityZendeskArticles> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is kept in a local because it both fills backButton and receives the click
        // listener; findRequiredView fails with the given description if the id is absent from the
        // layout.
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.messageTitle = finder.castView(finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'"), R.id.message_title, "field 'messageTitle'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.fullscreenloader = finder.castView(finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'"), R.id.fullscreenloader, "field 'fullscreenloader'");
    }

    @Override
    public void unbind(T target) {
        target.backButton = null;
        target.messageTitle = null;
        target.toolbar = null;
        target.recyclerview = null;
        target.fullscreenloader = null;
    }
}

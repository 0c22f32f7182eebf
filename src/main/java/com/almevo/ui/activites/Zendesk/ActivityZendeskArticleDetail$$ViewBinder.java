/*
 * Connects ActivityZendeskArticleDetail's view fields to its layout. bind looks up each required
 * view by id, casts it to the field's type and stores it on the target, and gives the back button
 * a debounced listener that calls the activity's onClick. unbind clears the same five fields.
 */
package com.almevo.ui.activites.Zendesk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityZendeskArticleDetail$$ViewBinder<T extends ActivityZendeskArticleDetail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when back_button is absent from the
        // layout, so binding stops before any later field is set.
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        // The debouncing listener ignores a click that comes right after one it has handled, so a
        // quick double tap reaches onClick, and so finish, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitle'");
        target.messageTitle = finder.castView(view, R.id.message_title, "field 'messageTitle'");
        view = finder.findRequiredView(source, R.id.tv_article_title, "field 'tvArticleTitle'");
        target.tvArticleTitle = finder.castView(view, R.id.tv_article_title, "field 'tvArticleTitle'");
        view = finder.findRequiredView(source, R.id.webview_article_body, "field 'webviewArticleBody'");
        target.webviewArticleBody = finder.castView(view, R.id.webview_article_body, "field 'webviewArticleBody'");
        view = finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'");
        target.fullscreenloader = finder.castView(view, R.id.fullscreenloader, "field 'fullscreenloader'");
    }

    /**
     * Has to null exactly the fields bind set; a field bound above but left out here would still
     * reference its view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.backButton = null;
        target.messageTitle = null;
        target.tvArticleTitle = null;
        target.webviewArticleBody = null;
        target.fullscreenloader = null;
    }
}

/*
 * Binds the back button, title, web view and loading layout onto the target activity. Only the
 * back button gets a listener, and it calls the target's no-argument onClick. unbind clears the
 * four fields.
 */
package com.almevo.ui.activites;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityWebView$$ViewBinder<T extends ActivityWebView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is discarded because the target's handler takes no arguments.
                target.onClick();
            }
        });
        target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
        // The field webvie is filled from the view with id webview_lyt and cast to the field's
        // WebView type.
        target.webvie = finder.castView(finder.findRequiredView(source, R.id.webview_lyt, "field 'webvie'"), R.id.webview_lyt, "field 'webvie'");
        target.loadmoreLyt = finder.castView(finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'"), R.id.loadmore_lyt, "field 'loadmoreLyt'");
    }

    @Override
    public void unbind(T target) {
        target.backButton = null;
        target.textHeadeTitle = null;
        target.webvie = null;
        target.loadmoreLyt = null;
    }
}

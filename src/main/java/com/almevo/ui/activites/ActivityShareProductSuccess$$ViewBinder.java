/*
 * Wires the share screen's views into an ActivityShareProductSuccess instance and routes their
 * taps back to it. bind looks up each view by ID in the given source, casts it into the matching
 * field of the target, and for clickable views attaches a DebouncingOnClickListener that forwards
 * to target.onClick. unbind clears the same fields afterwards. The two methods share the rule that
 * every field set in bind is cleared in unbind, so a field added to one must be added to the
 * other.
 */
package com.almevo.ui.activites;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * T is bounded by the activity type so bind can write its package-private view fields directly;
 * the same binder serves that activity or any subclass of it.
 */
public class ActivityShareProductSuccess$$ViewBinder <T extends ActivityShareProductSuccess> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it holds the raw View until castView assigns the
        // typed field and the listener is attached.
        View view;
        // findRequiredView throws when the ID is absent from the source; the quoted description is
        // used only to build that error message, so it should name the field accurately.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The description names both the field and onClick because this view feeds both, so a
        // missing view fails with a message pointing at both.
        view = finder.findRequiredView(source, R.id.lyt_facebook, "field 'lytFacebook' and method 'onClick'");
        target.lytFacebook = finder.castView(view, R.id.lyt_facebook, "field 'lytFacebook'");
        // The debouncing listener filters rapid repeat taps before calling doClick, so a quick
        // double tap does not launch a share twice; every clickable view forwards to the one
        // target.onClick, which switches on the view ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lyt_whatsapp, "field 'lytWhatsapp' and method 'onClick'");
        target.lytWhatsapp = finder.castView(view, R.id.lyt_whatsapp, "field 'lytWhatsapp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lyt_messenger, "field 'lytMessenger' and method 'onClick'");
        target.lytMessenger = finder.castView(view, R.id.lyt_messenger, "field 'lytMessenger'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lyt_instagram, "field 'lytInstagram' and method 'onClick'");
        target.lytInstagram = finder.castView(view, R.id.lyt_instagram, "field 'lytInstagram'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lyt_twitter, "field 'lytTwitter' and method 'onClick'");
        target.lytTwitter = finder.castView(view, R.id.lyt_twitter, "field 'lytTwitter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lyt_pintrest, "field 'lytPintrest' and method 'onClick'");
        target.lytPintrest = finder.castView(view, R.id.lyt_pintrest, "field 'lytPintrest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lyt_email, "field 'lytEmail' and method 'onClick'");
        target.lytEmail = finder.castView(view, R.id.lyt_email, "field 'lytEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lyt_other, "field 'lytOther' and method 'onClick'");
        target.lytOther = finder.castView(view, R.id.lyt_other, "field 'lytOther'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_skip_this, "field 'tvSkipThis' and method 'onClick'");
        target.tvSkipThis = finder.castView(view, R.id.tv_skip_this, "field 'tvSkipThis'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvListingSharedOn gets no listener; the activity only changes its text and visibility.
        view = finder.findRequiredView(source, R.id.tv_listing_shared_on, "field 'tvListingSharedOn'");
        target.tvListingSharedOn = finder.castView(view, R.id.tv_listing_shared_on, "field 'tvListingSharedOn'");
        view = finder.findRequiredView(source, R.id.lyt_copy_clipboard, "field 'lytCopyClipboard' and method 'onClick'");
        target.lytCopyClipboard = finder.castView(view, R.id.lyt_copy_clipboard, "field 'lytCopyClipboard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // textHeadeTitle is display-only as well, so it is cast and stored without a click
        // listener.
        view = finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'");
        target.textHeadeTitle = finder.castView(view, R.id.text_heade_title, "field 'textHeadeTitle'");
        view = finder.findRequiredView(source, R.id.lyt_facebook_pages, "field 'lytFacebookPages' and method 'onClick'");
        target.lytFacebookPages = finder.castView(view, R.id.lyt_facebook_pages, "field 'lytFacebookPages'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulling the fields drops the activity's references to its views; the listeners set in bind
     * stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        // The order of these assignments does not matter, but the list must match the fields bound
        // above one for one.
        target.tvTitle = null;
        target.lytFacebook = null;
        target.lytWhatsapp = null;
        target.lytMessenger = null;
        target.lytInstagram = null;
        target.lytTwitter = null;
        target.lytPintrest = null;
        target.lytEmail = null;
        target.lytOther = null;
        target.tvSkipThis = null;
        target.tvListingSharedOn = null;
        target.lytCopyClipboard = null;
        target.backButton = null;
        target.textHeadeTitle = null;
        target.lytFacebookPages = null;
    }
}

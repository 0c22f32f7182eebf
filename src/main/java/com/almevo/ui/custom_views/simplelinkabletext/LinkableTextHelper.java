/*
 * Attaches one hashtag watcher per text view and rebuilds its spans after every text change: old
 * hashtag spans are removed, then each match of the pattern gets a bold, non-underlined span in
 * the hashtag colour. A weak map holds the watcher, so calling applyLinks again updates its
 * settings instead of adding a second watcher. A click goes through the span's LinkSpanBuilder to
 * the watcher, which calls the caller's listener or opens the listing screen for the tag. A
 * TextView's spans take taps only after the one-argument applyLinks has been called.
 */
package com.almevo.ui.custom_views.simplelinkabletext;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.almevo.datamodals.Story;
import com.almevo.ui.activites.ActivityListing;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Highlights the #hashtags of a TextView or EditText whenever its text changes, and makes them clickable.
 * A click goes to the given listener or, with none, opens the hashtag's listing when openOnClick is set.
 */
public final class LinkableTextHelper {

    /**
     * A '#' followed by one or more ASCII letters, digits or underscores. A lone '#' doesn't
     * match, and "#tag-two" yields only "#tag".
     */
    private static final Pattern HASHTAG = Pattern.compile("#[A-Za-z0-9_]+");
    private static final int HASHTAG_COLOR = Color.parseColor("#E45D42");
    /**
     * Weak keys let a discarded view be collected. The view holds its watcher strongly through its
     * listener list, so the watcher lives as long as the view.
     */
    private static final Map<TextView, WeakReference<HashtagWatcher>> WATCHERS = new WeakHashMap<>();

    private LinkableTextHelper() {
    }

    /**
     * Sets the view up; the text may be set before or after. clickable is false for an EditText, whose
     * hashtags are only coloured. source and story name where the text is shown.
     */
    public static void applyLinks(Context context, TextView textView, LinkSpanBuilder.LinkClickListener listener,
                                  boolean openOnClick, String source, boolean clickable, Story story) {
        WeakReference<HashtagWatcher> ref = WATCHERS.get(textView);
        HashtagWatcher watcher = ref != null ? ref.get() : null;
        // On the first call for a view a new watcher is registered; later calls reuse it and
        // change only its settings below.
        if (watcher == null) {
            watcher = new HashtagWatcher();
            WATCHERS.put(textView, new WeakReference<>(watcher));
            textView.addTextChangedListener(watcher);
        }
        // Settings are read at each rebuild and click. clickable affects only spans made by the
        // next rebuild.
        watcher.context = context;
        watcher.listener = listener;
        watcher.openOnClick = openOnClick;
        watcher.clickable = clickable;
        // Editable text is styled at once. Other non-empty text is set again as EDITABLE, which
        // runs the watcher with an Editable. Empty text is left alone, and the watcher styles
        // whatever text is set later.
        CharSequence text = textView.getText();
        if (text instanceof Editable) {
            watcher.afterTextChanged((Editable) text);
        } else if (text != null && text.length() > 0) {
            textView.setText(text, TextView.BufferType.EDITABLE);
        }
    }

    /** Lets the hashtag spans of a TextView take clicks. */
    public static void applyLinks(TextView textView) {
        // LinkMovementMethod passes taps on ClickableSpans to their onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static boolean containsHashTag(EditText editText) {
        // True when the pattern matches anywhere in the text.
        return editText.getText() != null && HASHTAG.matcher(editText.getText()).find();
    }

    private static class HashtagWatcher implements TextWatcher {
        Context context;
        LinkSpanBuilder.LinkClickListener listener;
        boolean openOnClick;
        boolean clickable;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removing only HashtagSpans keeps other spans in place and stops old hashtag spans
            // from piling up over repeated changes.
            for (HashtagSpan old : s.getSpans(0, s.length(), HashtagSpan.class)) {
                s.removeSpan(old);
            }
            // Setting spans doesn't change the text, so this loop doesn't start the watcher again.
            Matcher matcher = HASHTAG.matcher(s);
            while (matcher.find()) {
                final String tag = matcher.group();
                LinkSpanBuilder link = new LinkSpanBuilder(tag).setTextStyle(LinkSpanBuilder.LinkStyle.BOLD)
                        .setUnderlined(false).setTextColor(HASHTAG_COLOR);
                // Without a click listener the span still draws but does nothing when clicked, as
                // for an EditText.
                if (clickable) {
                    link.setClickListener(new LinkSpanBuilder.LinkClickListener() {
                        @Override
                        public void onClick(String text) {
                            onHashtagClicked(text);
                        }
                    });
                }
                // With EXCLUSIVE_EXCLUSIVE, text typed just before or after a tag isn't absorbed
                // into its span; the rebuild that follows that change covers any new match.
                s.setSpan(new HashtagSpan(link, tag), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        private void onHashtagClicked(String tag) {
            // The caller's listener takes precedence. The listing is opened only when there is no
            // listener, openOnClick is set and a context is present.
            if (listener != null) {
                listener.onClick(tag);
            } else if (openOnClick && context != null) {
                // The tag, '#' included, is passed as the query extra.
                Intent intent = new Intent(context, ActivityListing.class);
                intent.putExtra("resourceType", "query");
                intent.putExtra("query", tag);
                intent.putExtra("isFromHash", true);
                intent.putExtra("ISFROMPOST", true);
                context.startActivity(intent);
            }
        }
    }

    /** A hashtag's span, told apart from the phrases a LinkableTextView adds itself. */
    private static class HashtagSpan extends LinkableTextView.LinkSpan {
        /**
         * Only this type tells hashtag spans apart, so afterTextChanged can find and remove them
         * by class.
         */
        HashtagSpan(LinkSpanBuilder link, String tag) {
            super(link, tag);
        }
    }
}

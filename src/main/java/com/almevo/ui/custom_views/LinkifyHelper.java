/*
 * Turns matching text in a TextView into links. A click first passes the URL to an optional
 * listener and then opens the link as a normal URLSpan.
 */
package com.almevo.ui.custom_views;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.almevo.controller.listeners.ActionCallbacks;

/** Makes the links of a TextView clickable and tells a listener before the link opens. */
public final class LinkifyHelper {

    /**
     * Static use only.
     */
    private LinkifyHelper() {
    }

    /** mask is a Linkify mask (1 = web addresses). */
    public static void addLinks(TextView textView, int mask, final ActionCallbacks.LinkClickListener listener) {
        SpannableString text = new SpannableString(textView.getText());
        // Without a match, the TextView keeps its text and its movement method unchanged.
        if (!Linkify.addLinks(text, mask)) {
            return;
        }
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // Each span is replaced by a subclass over the same range, so Linkify's matches are
            // kept and only the click changes.
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onLinkClicked(getURL());
                    }
                    // The listener is told before the link opens, and a null listener only skips
                    // that step.
                    super.onClick(widget);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod the spans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

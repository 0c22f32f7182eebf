/*
 * Turns a plain string into text with styled, clickable phrases in three steps. setLinkableText
 * stores and shows the string and clears the link list. addLink queues phrase descriptions. build
 * marks every occurrence of each phrase with a LinkSpan and turns on link clicks. The text shows
 * unstyled until build is called after the addLink calls.
 */
package com.almevo.ui.custom_views.simplelinkabletext;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView whose text has clickable phrases: set the text with setLinkableText, add one
 * LinkSpanBuilder per phrase with addLink, then build() styles every occurrence of each phrase.
 */
public class LinkableTextView extends AppCompatTextView {

    /**
     * The raw string that build() searches, kept apart from getText() so phrases are always sought
     * in the plain text.
     */
    private String linkableText = "";
    private final List<LinkSpanBuilder> links = new ArrayList<>();

    public LinkableTextView(Context context) {
        super(context);
    }

    public LinkableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the plain text and forgets the links added for an earlier text; build() styles the new ones. */
    public LinkableTextView setLinkableText(String text) {
        linkableText = text == null ? "" : text;
        // Because this clears the list, addLink calls must come after setLinkableText.
        links.clear();
        setText(linkableText);
        return this;
    }

    public LinkableTextView addLink(LinkSpanBuilder link) {
        links.add(link);
        return this;
    }

    public void build() {
        SpannableString spannable = new SpannableString(linkableText);
        for (LinkSpanBuilder link : links) {
            String phrase = link.getText();
            // An empty phrase would match at every index, so it is skipped.
            if (phrase == null || phrase.length() == 0) {
                continue;
            }
            // The search resumes after each match, so matches never overlap: phrase "aa" in "aaaa"
            // gives spans at 0 and 2. Where phrases of two links overlap in the text, both spans
            // are set there.
            int start = linkableText.indexOf(phrase);
            while (start >= 0) {
                spannable.setSpan(new LinkSpan(link, phrase), start, start + phrase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = linkableText.indexOf(phrase, start + phrase.length());
            }
        }
        // Each build starts from the plain string, so calling it again doesn't stack spans.
        setText(spannable);
        // Without this movement method the spans are drawn but taps don't reach onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** A clickable phrase drawn in its LinkSpanBuilder's look. */
    static class LinkSpan extends ClickableSpan {

        private final LinkSpanBuilder link;
        private final String clickedText;

        LinkSpan(LinkSpanBuilder link, String clickedText) {
            this.link = link;
            this.clickedText = clickedText;
        }

        @Override
        public void onClick(View widget) {
            // A link without a listener ignores the click.
            if (link.getClickListener() != null) {
                link.getClickListener().onClick(clickedText);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Colour and underline come from the link. BOLD adds bold to the current typeface;
            // NORMAL leaves the typeface as it is.
            paint.setColor(link.getTextColor());
            paint.setUnderlineText(link.isUnderlined());
            if (link.getTextStyle() == LinkSpanBuilder.LinkStyle.BOLD) {
                paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
            }
        }
    }
}

/*
 * Holds the text, style, underline flag, colour and click listener of one link. Setters return
 * this so calls can chain, and LinkSpan reads the getters when it draws and when it is clicked.
 */
package com.almevo.ui.custom_views.simplelinkabletext;

import android.graphics.Color;

/** Describes one clickable phrase of a LinkableTextView: its text, look and click action. */
public class LinkSpanBuilder {

    public enum LinkStyle {
        NORMAL, BOLD
    }

    /**
     * Receives the text of the phrase that was clicked.
     */
    public interface LinkClickListener {
        void onClick(String text);
    }

    private final String text;
    /**
     * Defaults are normal weight, underlined, blue and no listener; a link without a listener
     * looks like a link but does nothing when clicked.
     */
    private LinkStyle textStyle = LinkStyle.NORMAL;
    private boolean underlined = true;
    private int textColor = Color.BLUE;
    private LinkClickListener clickListener;

    /**
     * text is the phrase LinkableTextView searches for; build() skips null or empty phrases.
     */
    public LinkSpanBuilder(String text) {
        this.text = text;
    }

    public LinkSpanBuilder setTextStyle(LinkStyle textStyle) {
        this.textStyle = textStyle;
        return this;
    }

    public LinkSpanBuilder setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public LinkSpanBuilder setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public LinkSpanBuilder setClickListener(LinkClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public String getText() {
        return text;
    }

    public LinkStyle getTextStyle() {
        return textStyle;
    }

    public boolean isUnderlined() {
        return underlined;
    }

    public int getTextColor() {
        return textColor;
    }

    public LinkClickListener getClickListener() {
        return clickListener;
    }
}

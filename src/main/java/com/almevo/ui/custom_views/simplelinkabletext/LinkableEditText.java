package com.almevo.ui.custom_views.simplelinkabletext;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/** An EditText whose #hashtags are highlighted while typing, once LinkableTextHelper.applyLinks has set it up. */
public class LinkableEditText extends AppCompatEditText {

    public LinkableEditText(Context context) {
        super(context);
    }

    public LinkableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinkableText(String text) {
        setText(text == null ? "" : text);
        setSelection(length());
    }
}

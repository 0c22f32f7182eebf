/*
 * Keeps a fixed prefix at the start of an editable field's text, keeps the cursor out of it, and
 * passes other edits to an optional listener. setTag stores the prefix and prepends it to the
 * current text. The text watcher puts the prefix back whenever an edit removes it, and
 * onSelectionChanged moves any selection start or end back to just after it. getValue strips the
 * prefix for callers.
 */
package com.almevo.ui.custom_views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.almevo.controller.listeners.EditableChangeListener;

/**
 * An EditText whose text starts with a fixed prefix (such as "Rs " or "+91 "), set through setTag(String).
 * The prefix can't be deleted; getValue() returns the text without it.
 */
public class PrefixEditTexMine extends AppCompatEditText {

    /**
     * An empty prefix turns off both the text rewrite and the selection clamp.
     */
    private String prefix = "";
    private EditableChangeListener editableChangeListener;

    public PrefixEditTexMine(Context context) {
        this(context, null);
    }

    public PrefixEditTexMine(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (prefix.length() > 0 && !s.toString().startsWith(prefix)) {
                    String rest = s.toString();
                    // A backspace at the end of the prefix leaves all of it but its last character.
                    String cut = prefix.substring(0, prefix.length() - 1);
                    // Example: prefix "Rs " and text "Rs 12"; a backspace just after the space
                    // leaves "Rs12", cut is "Rs", so rest becomes "12" and the text is rewritten
                    // to "Rs 12". Text that doesn't start with the cut part is kept whole behind
                    // the prefix.
                    if (cut.length() > 0 && rest.startsWith(cut)) {
                        rest = rest.substring(cut.length());
                    }
                    // replace calls this watcher again; the rewritten text now starts with the
                    // prefix, so that nested pass reaches the listener, which is why this pass
                    // returns without calling it.
                    s.replace(0, s.length(), prefix + rest);
                    return;
                }
                if (editableChangeListener != null) {
                    editableChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    public void setTag(String prefix) {
        // A null prefix is stored as empty, which turns the prefix handling off.
        this.prefix = prefix == null ? "" : prefix;
        Editable text = getText();
        String current = text == null ? "" : text.toString();
        if (!current.startsWith(this.prefix)) {
            setText(this.prefix + current);
        }
        // Puts the cursor at the end, past the prefix.
        setSelection(length());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Acts only once the text is at least as long as the prefix, so the clamped position never
        // lies past the end. Example: prefix "+91 " (length 4) and a tap at index 1 moves the
        // cursor to 4.
        if (prefix != null && prefix.length() > 0 && length() >= prefix.length()
                && (selStart < prefix.length() || selEnd < prefix.length())) {
            // setSelection calls back into this method with both ends at or past the prefix, so
            // that nested call reaches super.
            setSelection(Math.max(selStart, prefix.length()), Math.max(selEnd, prefix.length()));
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    /** The text without the prefix. */
    public CharSequence getValue() {
        Editable text = getText();
        String value = text == null ? "" : text.toString();
        // Text that doesn't start with the prefix is returned unchanged.
        if (prefix.length() > 0 && value.startsWith(prefix)) {
            return value.substring(prefix.length());
        }
        return value;
    }

    public void setEditableChangeListener(EditableChangeListener listener) {
        this.editableChangeListener = listener;
    }
}

/*
 * Adds two hooks to the prefixed field. Focus changes also go to a second listener, separate from
 * the standard one. A released back key, seen before the input method handles it, clears focus and
 * calls the screen's handleBack.
 */
package com.almevo.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.almevo.ui.activites.onbording.ActivityCreateOtp;

/**
 * A PrefixEditTexMine that hands the back key, pressed while the keyboard is up, to its screen's
 * handleBack(), and reports focus changes to a second listener.
 */
public class PrefixEditTexMineBackPressOverride extends PrefixEditTexMine {

    private ActivityCreateOtp searchActivity;
    private View.OnFocusChangeListener onFocusChangeListener2;

    public PrefixEditTexMineBackPressOverride(Context context) {
        super(context);
    }

    public PrefixEditTexMineBackPressOverride(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchActivity(ActivityCreateOtp activity) {
        this.searchActivity = activity;
    }

    public void setOnFocusChangeListener2(View.OnFocusChangeListener listener) {
        this.onFocusChangeListener2 = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        // The standard focus handling runs before the second listener is told.
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (onFocusChangeListener2 != null) {
            onFocusChangeListener2.onFocusChange(this, focused);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Acts only on ACTION_UP, so one press calls handleBack once, and only after
        // setSearchActivity has been called. The event still goes on to super, so the keyboard
        // handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && searchActivity != null) {
            clearFocus();
            searchActivity.handleBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}

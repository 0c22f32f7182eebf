/*
 * Once given an ActivityCreateOtp, this AppCompatEditText clears its focus and calls that
 * activity's handleBack when the back key is released while the keyboard is up. Without an
 * activity it behaves as a plain EditText.
 */
package com.almevo.ui.custom_views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.almevo.ui.activites.onbording.ActivityCreateOtp;

/**
 * An EditText that hands the back key, pressed while the keyboard is up, to its screen's handleBack().
 */
public class EditTexMineBackPressOverride extends AppCompatEditText {

    private ActivityCreateOtp searchActivity;

    public EditTexMineBackPressOverride(Context context) {
        super(context);
    }

    public EditTexMineBackPressOverride(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchActivity(ActivityCreateOtp activity) {
        this.searchActivity = activity;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP counts, so one press calls handleBack once instead of on both down and
        // up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && searchActivity != null) {
            clearFocus();
            searchActivity.handleBack();
        }
        // The key still goes on to the default handling afterwards.
        return super.onKeyPreIme(keyCode, event);
    }
}

/*
 * A clickable FrameLayout that stacks a centred label over a centred indeterminate spinner.
 * showLoading and hideLoading flip which of the two is visible and set the loading flag that
 * performClick checks, so a click during a request is swallowed.
 */
package com.almevo.ui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A button that swaps its label for a spinner while a request runs. Clicks go to the view itself and
 * are ignored while loading.
 */
public class ButtonLoadingIndicator extends FrameLayout {

    private TextView buttonText;
    private ProgressBar progressBar;
    private boolean loading;

    public ButtonLoadingIndicator(Context context) {
        this(context, null);
    }

    public ButtonLoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the frame itself the click target, since neither child is set up to take clicks.
        setClickable(true);
        setBackgroundColor(Color.parseColor("#E45D42"));
        buttonText = new TextView(context);
        buttonText.setGravity(Gravity.CENTER);
        buttonText.setTextColor(Color.WHITE);
        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 12 dp in pixels: at a density of 2.0 this is 24 px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        buttonText.setPadding(pad, pad, pad, pad);
        if (attrs != null) {
            // Reads android:text from the XML. The one-entry attribute array puts its value at
            // index 0, and the TypedArray is recycled afterwards.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            buttonText.setText(a.getText(0));
            a.recycle();
        }
        addView(buttonText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // Hidden until showLoading, so the button starts out showing its label.
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setButtonText(String text) {
        buttonText.setText(text);
    }

    public void setButtonTextSuze(float sizeSp) {
        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    /** White button with a coloured label, for the less important of two actions. */
    public void setSecondaryStyle() {
        setBackgroundColor(Color.WHITE);
        buttonText.setTextColor(Color.parseColor("#E45D42"));
    }

    public void showLoading() {
        loading = true;
        // INVISIBLE rather than GONE keeps the label's space, so the button keeps its size while
        // the spinner shows.
        buttonText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        buttonText.setVisibility(View.VISIBLE);
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean performClick() {
        if (loading) {
            // Returning false skips the click listener while loading is set.
            return false;
        }
        return super.performClick();
    }
}

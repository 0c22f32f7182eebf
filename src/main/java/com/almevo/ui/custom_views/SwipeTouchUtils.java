package com.almevo.ui.custom_views;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.almevo.modules.com.appbase.BaseActivity;

/** Touch helpers for the feed's swipe cards. */
public final class SwipeTouchUtils {

    private SwipeTouchUtils() {
    }

    /**
     * Keeps the given container (and the lists above it) from taking a card drag for a scroll, from the
     * touch down until it ends. The touch itself is left to the view.
     */
    public static View.OnTouchListener createTouchListener(BaseActivity activity, final FrameLayout container) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean inGesture = event.getActionMasked() != MotionEvent.ACTION_UP
                        && event.getActionMasked() != MotionEvent.ACTION_CANCEL;
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(inGesture);
                }
                if (container != null) {
                    container.requestDisallowInterceptTouchEvent(inGesture);
                }
                return false;
            }
        };
    }
}

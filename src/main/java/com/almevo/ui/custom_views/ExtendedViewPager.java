package com.almevo.ui.custom_views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** A ViewPager that leaves horizontal drags to a zoomed-in TouchImageView page instead of turning the page. */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView && ((TouchImageView) v).isZoomed()) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}

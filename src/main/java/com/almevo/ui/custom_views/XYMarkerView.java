/*
 * Builds a chart marker in code: a dark grey box holding one white text view, refreshed for each
 * touched entry with that entry's y value.
 */
package com.almevo.ui.custom_views;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.almevo.mpChartingLib.components.MarkerView;
import com.almevo.mpChartingLib.data.Entry;

/** The chart marker: a small box with the touched point's value. */
public class XYMarkerView extends MarkerView {

    private final TextView tvContent;

    public XYMarkerView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.WHITE);
        // 4dp of padding converted to pixels.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        tvContent.setPadding(pad, pad, pad, pad);
        addView(tvContent);
    }

    @Override
    public void refreshContent(Entry entry) {
        float y = entry.getY();
        // Whole values are shown without a decimal part: 12.0 shows as "12" and 12.5 as "12.5".
        tvContent.setText(y == (int) y ? String.valueOf((int) y) : String.valueOf(y));
    }
}

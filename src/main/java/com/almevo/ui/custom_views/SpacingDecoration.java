/*
 * Converts a dp gap to pixels once, then gives that gap as bottom offset to each list item whose
 * adapter position is before the last.
 */
package com.almevo.ui.custom_views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/** A gap of spaceDp density-independent pixels below every item but the last. */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacingDecoration(int spaceDp, Context context) {
        // The result is truncated to whole pixels; 8dp at density 2.75 gives 22.
        this.space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter there is no gap. NO_POSITION (-1) is below the last index, so such a
        // view still gets the gap.
        if (parent.getAdapter() != null && position < parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}

/*
 * Draws dividers below and to the right of grid cells and reserves the same space through item
 * offsets, so the lines sit in gaps instead of over content. onDraw and getItemOffsets apply the
 * same two tests. A cell gets a bottom divider unless it lies in the last row, and a right divider
 * unless its position ends a row of numColumns. Either drawable may be null to leave that
 * direction out.
 */
package com.almevo.ui.custom_views.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines between the cells of a grid of numColumns columns: the horizontal drawable under each
 * row but the last, the vertical one right of each column but the last.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable horizontalDivider;
    private final Drawable verticalDivider;
    /**
     * numColumns must be at least 1; the modulo tests throw ArithmeticException on 0.
     */
    private final int numColumns;

    public GridDividerItemDecoration(Drawable horizontalDivider, Drawable verticalDivider, int numColumns) {
        this.horizontalDivider = horizontalDivider;
        this.verticalDivider = verticalDivider;
        this.numColumns = numColumns;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        // A missing adapter counts as zero items.
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Views with no adapter position, such as ones being removed, are skipped.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (horizontalDivider != null && !isLastRow(position, itemCount)) {
                int top = child.getBottom();
                // The bottom divider spans the child's width from its bottom edge, in the space
                // getItemOffsets reserved below it.
                horizontalDivider.setBounds(child.getLeft(), top, child.getRight(), top + horizontalDivider.getIntrinsicHeight());
                horizontalDivider.draw(c);
            }
            // Assumes cells fill rows left to right, one per position. Position 2 in a 3-column
            // grid gives (2 + 1) % 3 == 0, so the last column of each row gets no vertical line.
            if (verticalDivider != null && (position + 1) % numColumns != 0) {
                int left = child.getRight();
                verticalDivider.setBounds(left, child.getTop(), left + verticalDivider.getIntrinsicWidth(), child.getBottom());
                verticalDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no known position gets no offsets in this pass.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        if (horizontalDivider != null && !isLastRow(position, itemCount)) {
            outRect.bottom = horizontalDivider.getIntrinsicHeight();
        }
        if (verticalDivider != null && (position + 1) % numColumns != 0) {
            outRect.right = verticalDivider.getIntrinsicWidth();
        }
    }

    private boolean isLastRow(int position, int itemCount) {
        // Finds the first position of the last row from how many items that row holds. Example: 7
        // items in 3 columns gives (7 - 1) % 3 = 0, so 7 - 0 - 1 = 6 and only position 6 is in the
        // last row. With 9 items, 8 % 3 = 2 and 9 - 2 - 1 = 6, so positions 6 to 8 are.
        int lastRowStart = itemCount - ((itemCount - 1) % numColumns) - 1;
        return position >= lastRowStart;
    }
}

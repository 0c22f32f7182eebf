/*
 * Builds each category row in code as a single padded TextView. A row is highlighted when its
 * position equals the public selectedPosition. A tap hands the position to selectFilterCategory on
 * the ActivityPostProductDataManagement reached through the context. The adapter itself neither
 * changes selectedPosition nor redraws rows.
 */
package com.almevo.post;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almevo.datamodals.PostFilterCategory;
import com.almevo.modules.com.appbase.BaseListAdapter;
import com.almevo.modules.com.appbase.BaseViewHolder;
import com.almevo.post.activities.ActivityPostProductDataManagement;

import java.util.ArrayList;

/** The product filter categories of the post product picker; the one at selectedPosition is highlighted. */
public class AdapterPostCategory extends BaseListAdapter<AdapterPostCategory.CategoryHolder, PostFilterCategory> {

    /**
     * Starts at 0, so the first category is highlighted until it is set; nothing here redraws the
     * rows when it changes.
     */
    public int selectedPosition;

    public AdapterPostCategory(Context context, ArrayList<PostFilterCategory> categories) {
        super(context, categories);
    }

    @Override
    protected int getChildLayoutID() {
        return 0;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(null);
    }

    @Override
    protected CategoryHolder createViewHolder(View view) {
        TextView name = new TextView(context);
        // Gives 12 dp of padding on all sides; at density 3 this is 36 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        name.setPadding(pad, pad, pad, pad);
        name.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CategoryHolder(name);
    }

    @Override
    protected void setValuesOnView(CategoryHolder holder, PostFilterCategory category, final int position) {
        // The cast holds because createViewHolder makes the TextView itself the item view.
        TextView name = (TextView) holder.itemView;
        name.setText(category.getName());
        boolean selected = position == selectedPosition;
        // The colour is set in both cases so that a reused row loses an earlier highlight.
        name.setTextColor(selected ? Color.parseColor("#E45D42") : Color.DKGRAY);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When fromContext returns null, the tap does nothing.
                ActivityPostProductDataManagement activity = ActivityPostProductDataManagement.fromContext(context);
                if (activity != null) {
                    activity.selectFilterCategory(position);
                }
            }
        });
    }

    public static class CategoryHolder extends BaseViewHolder {
        CategoryHolder(View itemView) {
            super(itemView);
        }
    }
}

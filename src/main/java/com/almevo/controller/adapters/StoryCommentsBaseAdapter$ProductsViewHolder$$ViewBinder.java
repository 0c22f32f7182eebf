/*
 * Finds the single RecyclerView with id recyclerview in the source, casts it into the
 * ProductsViewHolder field, and clears that field on unbind.
 */
package com.almevo.controller.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.almevo.R;

public class StoryCommentsBaseAdapter$ProductsViewHolder$$ViewBinder<T extends StoryCommentsBaseAdapter.ProductsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        holder.recyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview,
                "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    }

    @Override
    public void unbind(T holder) {
        // Drops the holder's only view reference.
        holder.recyclerview = null;
    }
}

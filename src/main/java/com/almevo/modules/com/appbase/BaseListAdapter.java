/*
 * Supplies a RecyclerView with rows built from a shared list. onCreateViewHolder inflates the
 * subclass's layout and passes the view to createViewHolder. onBindViewHolder fetches the item at
 * the position, wires the click listener when one was given, then lets setValuesOnView fill the
 * row. The constructor keeps the list it is given rather than a copy, and the add and remove
 * methods change that list in place before sending the matching notify call, so the RecyclerView's
 * positions stay in step with it.
 */
package com.almevo.modules.com.appbase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list of items: each subclass names its row layout, makes its holder
 * and fills a row; the base inflates rows, holds the list and forwards row taps to the listener.
 */
public abstract class BaseListAdapter<VH extends BaseViewHolder, T> extends RecyclerView.Adapter<VH> {

    public interface ItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    protected Context context;
    /**
     * The list is public and shared with the caller, so changing it directly without a notify call
     * leaves the RecyclerView out of step with it.
     */
    public List<T> mDataList;
    protected ItemClickListener<T> itemClickListener;

    public BaseListAdapter(Context context, List<T> dataList) {
        // Rows built through this constructor get no click handling, because the listener stays
        // null.
        this(context, dataList, null);
    }

    public BaseListAdapter(Context context, List<T> dataList, ItemClickListener<T> itemClickListener) {
        this.context = context;
        this.mDataList = dataList;
        this.itemClickListener = itemClickListener;
    }

    protected abstract int getChildLayoutID();

    protected abstract VH createViewHolder(View view);

    protected abstract void setValuesOnView(VH holder, T item, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(getChildLayoutID(), parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        final T item = mDataList.get(position);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, because items added above this
                    // row shift it after binding; NO_POSITION means the row is being removed or
                    // the data changed since the last layout, so the tap is dropped. The item
                    // reported is still the one captured at bind time.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemClickListener.onItemClick(item, currentPosition);
                }
            });
        }
        setValuesOnView(holder, item, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, though the add and remove methods call it without a
        // null check.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Appends the items at the end of the list.
     */
    public void addtoData(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The start is the old size: with 5 items and 3 added, positions 5 to 7 are reported as
        // inserted.
        int start = mDataList.size();
        mDataList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void addtoTop(T item) {
        // Every existing row moves down by one, which is why clicks read the live position.
        mDataList.add(0, item);
        notifyItemInserted(0);
    }

    public void addtoTop(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        mDataList.addAll(0, items);
        notifyItemRangeInserted(0, items.size());
    }

    public void removeAll() {
        mDataList.clear();
        // Every holder is rebound rather than a removed range being reported.
        notifyDataSetChanged();
    }
}

/*
 * After every layout and vertical scroll, updateStickyHeader finds the nearest header at or above
 * the first visible row in the source's feeds. When that header changes, it creates and binds a
 * holder for it and adds the view to the list's parent. It then shifts the pinned view up by as
 * far as the next header intrudes. removeStickyHeader undoes this when pinning is disabled, a
 * check fails, or the list detaches, and it resets stickyHolder and stickyPosition together.
 */
package com.almevo.controller.stickyheader;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.almevo.controller.stickyheader.interfaces.StickyHeaderSource;
import com.almevo.datamodals.Feed;

import java.util.List;

/**
 * A vertical list whose header rows (verbs FEED_HEADER and FEED_TITLE_HEADER) stay pinned at the
 * top of the list while their section scrolls under them; the next header pushes the pinned one
 * up. The pinned copy is a view holder of the adapter, bound to the header row and placed over the
 * list in the list's parent, which must be a FrameLayout (with any other parent nothing is pinned).
 */
public class StickyLayoutManager extends LinearLayoutManager {

    private final StickyHeaderSource headerSource;
    private boolean stickyHeadersEnabled;
    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder stickyHolder;
    /**
     * NO_POSITION means nothing is pinned. Otherwise it is compared with the current header index
     * to avoid rebuilding the same holder.
     */
    private int stickyPosition = RecyclerView.NO_POSITION;

    public StickyLayoutManager(Context context, StickyHeaderSource headerSource) {
        super(context, LinearLayoutManager.VERTICAL, false);
        this.headerSource = headerSource;
    }

    /**
     * Disabling removes the pinned view at once. Enabling takes effect at the next layout or
     * scroll.
     */
    public void setStickyHeadersEnabled(boolean enabled) {
        stickyHeadersEnabled = enabled;
        if (!enabled) {
            removeStickyHeader();
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Kept for reaching the parent and the adapter; cleared again on detach.
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        removeStickyHeader();
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Updated after the children are placed, so the first visible position and the view tops
        // are current.
        updateStickyHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updateStickyHeader();
        return scrolled;
    }

    private boolean isHeader(List<Feed> feeds, int position) {
        Feed feed = feeds.get(position);
        return feed != null && ("FEED_HEADER".equals(feed.getVerb()) || "FEED_TITLE_HEADER".equals(feed.getVerb()));
    }

    private void updateStickyHeader() {
        List<Feed> feeds = headerSource != null ? headerSource.getFeeds() : null;
        int first = findFirstVisibleItemPosition();
        // The feeds list must cover the first visible position; with any failed check, the pinned
        // view is removed.
        if (!stickyHeadersEnabled || recyclerView == null || feeds == null || first == RecyclerView.NO_POSITION
                || first >= feeds.size() || !(recyclerView.getParent() instanceof FrameLayout)) {
            removeStickyHeader();
            return;
        }
        int header = RecyclerView.NO_POSITION;
        // Walks back from the first visible row to its section's header. With headers at 0 and 8
        // and first visible row 12, the header is 8.
        for (int i = first; i >= 0; i--) {
            if (isHeader(feeds, i)) {
                header = i;
                break;
            }
        }
        View firstView = findViewByPosition(first);
        // A header still fully in place needs no pinned copy.
        if (header == RecyclerView.NO_POSITION || (header == first && firstView != null && firstView.getTop() >= 0)) {
            removeStickyHeader();
            return;
        }
        // Rebuilds only when the section changes; otherwise the existing holder is just moved.
        if (header != stickyPosition) {
            removeStickyHeader();
            showStickyHeader(header);
        }
        View stickyView = stickyHolder.itemView;
        float offset = 0;
        // Checks only the first header after the first visible row, among visible rows. With a
        // pinned height of 60 and the next header's top at 40, the offset is -20, so the pinned
        // view rises 20 px.
        for (int i = first + 1; i < feeds.size() && i <= findLastVisibleItemPosition(); i++) {
            if (isHeader(feeds, i)) {
                View next = findViewByPosition(i);
                if (next != null && next.getTop() < stickyView.getHeight()) {
                    offset = next.getTop() - stickyView.getHeight();
                }
                break;
            }
        }
        // Offsets the view by the list's left and top within the parent, so the pinned view sits
        // over the list.
        stickyView.setTranslationX(recyclerView.getLeft());
        stickyView.setTranslationY(recyclerView.getTop() + offset);
    }

    private void showStickyHeader(int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        // A fresh holder created outside the recycler, bound to the header's data.
        stickyHolder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(stickyHolder, position);
        stickyPosition = position;
        View view = stickyHolder.itemView;
        // Measured at exactly the list's width and at its own unconstrained height.
        view.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ((ViewGroup) recyclerView.getParent()).addView(view, new ViewGroup.LayoutParams(
                recyclerView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void removeStickyHeader() {
        // Detaches the view only when it still has a parent; the fields are cleared in every case.
        if (stickyHolder != null && stickyHolder.itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) stickyHolder.itemView.getParent()).removeView(stickyHolder.itemView);
        }
        stickyHolder = null;
        stickyPosition = RecyclerView.NO_POSITION;
    }
}

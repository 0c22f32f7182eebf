package com.almevo.controller.stickyheader.interfaces;

import com.almevo.datamodals.Feed;

import java.util.List;

/**
 * An adapter whose feed rows StickyLayoutManager reads to find the header rows.
 */
public interface StickyHeaderSource {
    List<Feed> getFeeds();
}

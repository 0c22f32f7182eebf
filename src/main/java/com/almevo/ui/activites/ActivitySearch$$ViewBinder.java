/*
 * Connects ActivitySearch's view fields to the views of its layout and routes button clicks back
 * to it. bind looks up each required view by id in the given source, casts it to the field's type
 * and stores it on the target. The back, search and clear buttons also get a debouncing listener
 * that forwards to the target's single onClick method. unbind sets every one of those fields back
 * to null, so bind must run before the activity touches any of them.
 */
package com.almevo.ui.activites;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivitySearch$$ViewBinder<T extends com.almevo.ui.activites.ActivitySearch> implements ButterKnife.ViewBinder<T> {
  /**
   * The same local view is reused for each lookup. The string passed with each id names the field,
   * and the method where there is one, in the error raised when that id is missing from the
   * layout, so every listed view is mandatory.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener drops repeat clicks that arrive too close together; doClick then
    // hands the view to onClick, which tells the three buttons apart by their id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClick'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClick'");
    target.clearButton = finder.castView(view, R.id.clear_button, "field 'clearButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Only the three buttons above receive listeners; the remaining eleven views are just looked
    // up, cast and assigned.
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.search_recyclerView, "field 'searchRecyclerView'");
    target.searchRecyclerView = finder.castView(view, R.id.search_recyclerView, "field 'searchRecyclerView'");
    view = finder.findRequiredView(source, R.id.tag_container_layout, "field 'tagContainerLayout'");
    target.tagContainerLayout = finder.castView(view, R.id.tag_container_layout, "field 'tagContainerLayout'");
    view = finder.findRequiredView(source, R.id.trends_view, "field 'trendsView'");
    target.trendsView = finder.castView(view, R.id.trends_view, "field 'trendsView'");
    view = finder.findRequiredView(source, R.id.hint_recyclerView, "field 'hintRecyclerView'");
    target.hintRecyclerView = finder.castView(view, R.id.hint_recyclerView, "field 'hintRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.recent_clear, "field 'recentClear'");
    target.recentClear = finder.castView(view, R.id.recent_clear, "field 'recentClear'");
    view = finder.findRequiredView(source, R.id.recent_view, "field 'recentView'");
    target.recentView = finder.castView(view, R.id.recent_view, "field 'recentView'");
    view = finder.findRequiredView(source, R.id.non_search_view, "field 'nonSearchView'");
    target.nonSearchView = finder.castView(view, R.id.non_search_view, "field 'nonSearchView'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
  }

  /**
   * Clears all fourteen bound fields so the target no longer holds on to the views; listeners
   * already set on the buttons are not removed here.
   */
  @Override public void unbind(T target) {
    target.searchBar = null;
    target.backButton = null;
    target.searchButton = null;
    target.clearButton = null;
    target.appbar = null;
    target.searchRecyclerView = null;
    target.tagContainerLayout = null;
    target.trendsView = null;
    target.hintRecyclerView = null;
    target.emptyView = null;
    target.recentClear = null;
    target.recentView = null;
    target.nonSearchView = null;
    target.mainContent = null;
  }
}

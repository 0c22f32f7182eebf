/*
 * Connects the product-search screen's layout views to the activity's annotated fields, and routes
 * clicks on the back and search buttons to the activity's onClick(View). bind finds each required
 * view by id, casts it to the field's type and assigns it. unbind nulls all eleven fields
 * afterwards. The search bar's keyboard action is not bound here; the activity wires that up
 * itself.
 */
package com.almevo.ui.activites.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivitySearchProducts$$ViewBinder<T extends ActivitySearchProducts> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws with the quoted field description if the id is absent from the layout, and
   * the cast fails if the element's class doesn't match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.searchBar = finder.castView(finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'"), R.id.search_bar, "field 'searchBar'");
    target.appbar = finder.castView(finder.findRequiredView(source, R.id.appbar, "field 'appbar'"), R.id.appbar, "field 'appbar'");
    target.hintRecyclerView = finder.castView(finder.findRequiredView(source, R.id.hint_recyclerView, "field 'hintRecyclerView'"), R.id.hint_recyclerView, "field 'hintRecyclerView'");
    target.recentView = finder.castView(finder.findRequiredView(source, R.id.recent_view, "field 'recentView'"), R.id.recent_view, "field 'recentView'");
    target.searchRecyclerView = finder.castView(finder.findRequiredView(source, R.id.search_recyclerView, "field 'searchRecyclerView'"), R.id.search_recyclerView, "field 'searchRecyclerView'");
    target.emptyView = finder.castView(finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
    target.mainContent = finder.castView(finder.findRequiredView(source, R.id.main_content, "field 'mainContent'"), R.id.main_content, "field 'mainContent'");
    // Only these two views get debounced click listeners, and both call the same onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClick'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The resource id is used exactly as it is named in the layout resources.
    target.countTv = finder.castView(finder.findRequiredView(source, R.id.count_tvcount_tvcount_tvcount_tv, "field 'countTv'"), R.id.count_tvcount_tvcount_tvcount_tv, "field 'countTv'");
    target.loadmoreLyt = finder.castView(finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'"), R.id.loadmore_lyt, "field 'loadmoreLyt'");
  }

  /**
   * Clears every field assigned in bind; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.searchBar = null;
    target.appbar = null;
    target.hintRecyclerView = null;
    target.recentView = null;
    target.searchRecyclerView = null;
    target.emptyView = null;
    target.mainContent = null;
    target.backButton = null;
    target.searchButton = null;
    target.countTv = null;
    target.loadmoreLyt = null;
  }
}

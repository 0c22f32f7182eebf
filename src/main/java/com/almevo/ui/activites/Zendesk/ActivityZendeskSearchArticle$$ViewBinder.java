/*
 * Connects the article-search activity to its layout. bind fills fifteen view fields of the target
 * by resource id and attaches a debouncing click listener to five of them: back, search, clear and
 * the two raise-query texts. Each listener forwards the tapped view to the target's single
 * onClick(View), which tells them apart by id. unbind nulls all fifteen fields.
 */
package com.almevo.ui.activites.Zendesk;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityZendeskSearchArticle$$ViewBinder<T extends ActivityZendeskSearchArticle> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // For clickable views the found view is held in the shared local so the same instance gets
        // the field and the listener; it is reassigned before each such view.
        view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
        target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
        // DebouncingOnClickListener ignores further taps until the main thread has run its posted
        // re-enable step, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The search bar is only bound as a field; its key and text listeners are set up by the
        // activity itself.
        target.searchBar = finder.castView(finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'"), R.id.search_bar, "field 'searchBar'");
        view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClick'");
        target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
        // The search button passes itself as p0, which the activity's switch matches against
        // R.id.search_button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClick'");
        target.clearButton = finder.castView(view, R.id.clear_button, "field 'clearButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.appbar = finder.castView(finder.findRequiredView(source, R.id.appbar, "field 'appbar'"), R.id.appbar, "field 'appbar'");
        target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.searchView = finder.castView(finder.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'");
        // Both raise-query texts lead to the same branch in the activity's onClick, which starts
        // the issue-report screen.
        view = finder.findRequiredView(source, R.id.raise_query_tv, "field 'raiseQueryTv' and method 'onClick'");
        target.raiseQueryTv = finder.castView(view, R.id.raise_query_tv, "field 'raiseQueryTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // emptyView and searchView are toggled against each other by the activity after a search.
        target.emptyView = finder.castView(finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
        target.fullscreenloader = finder.castView(finder.findRequiredView(source, R.id.fullscreenloader, "field 'fullscreenloader'"), R.id.fullscreenloader, "field 'fullscreenloader'");
        target.mainContent = finder.castView(finder.findRequiredView(source, R.id.main_content, "field 'mainContent'"), R.id.main_content, "field 'mainContent'");
        view = finder.findRequiredView(source, R.id.raise_query_results_tv, "field 'raiseQueryResultsTv' and method 'onClick'");
        target.raiseQueryResultsTv = finder.castView(view, R.id.raise_query_results_tv, "field 'raiseQueryResultsTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchResultBottomLyt = finder.castView(finder.findRequiredView(source, R.id.search_result_bottom_lyt, "field 'searchResultBottomLyt'"), R.id.search_result_bottom_lyt, "field 'searchResultBottomLyt'");
        target.resultTv = finder.castView(finder.findRequiredView(source, R.id.result_tv, "field 'resultTv'"), R.id.result_tv, "field 'resultTv'");
        // Every lookup here is required, so the layout must contain all fifteen ids or binding
        // fails at the first missing one.
        target.emptyImageView = finder.castView(finder.findRequiredView(source, R.id.empty_image_view, "field 'emptyImageView'"), R.id.empty_image_view, "field 'emptyImageView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the activity's references to the views; the click listeners
        // stay on the views themselves.
        target.backButton = null;
        target.searchBar = null;
        target.searchButton = null;
        target.clearButton = null;
        target.appbar = null;
        target.recyclerview = null;
        target.searchView = null;
        target.raiseQueryTv = null;
        target.emptyView = null;
        target.fullscreenloader = null;
        target.mainContent = null;
        target.raiseQueryResultsTv = null;
        target.searchResultBottomLyt = null;
        target.resultTv = null;
        target.emptyImageView = null;
    }
}

/*
 * Connects the views of an ActivityAddTopics layout to the activity's fields and clears them
 * again. bind looks up each required view by id in the given source, casts it to the field's type
 * and stores it on the target. The back and done buttons also get debounced click listeners that
 * forward to target.onClick. unbind sets every field that bind filled back to null, so the fields
 * hold views only between a bind call and the matching unbind.
 */
package com.almevo.ui.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

/**
 * The type parameter lets the same binder fill any subclass of ActivityAddTopics, because every
 * assignment goes through the target reference.
 */
public class ActivityAddTopics$$ViewBinder<T extends ActivityAddTopics> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, and findRequiredView puts it in
    // the error it raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener drops taps that arrive right after another one, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one expression; castView reports the
    // description if the view is not of the field's type.
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    view = finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton' and method 'onClick'");
    target.topDoneButton = finder.castView(view, R.id.top_done_button, "field 'topDoneButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customToolbarInner = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'"), R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.searchView = finder.castView(finder.findRequiredView(source, R.id.searchView, "field 'searchView'"), R.id.searchView, "field 'searchView'");
    target.lineHorizontal = finder.castView(finder.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'"), R.id.line_horizontal, "field 'lineHorizontal'");
    target.topicsRecyclerView = finder.castView(finder.findRequiredView(source, R.id.topics_recycler_view, "field 'topicsRecyclerView'"), R.id.topics_recycler_view, "field 'topicsRecyclerView'");
    target.suggestionsRecyclerView = finder.castView(finder.findRequiredView(source, R.id.suggestions_recycler_view, "field 'suggestionsRecyclerView'"), R.id.suggestions_recycler_view, "field 'suggestionsRecyclerView'");
    target.emptyText = finder.castView(finder.findRequiredView(source, R.id.empty_text, "field 'emptyText'"), R.id.empty_text, "field 'emptyText'");
    target.emptyView = finder.castView(finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"), R.id.empty_view, "field 'emptyView'");
    target.suggestedView = finder.castView(finder.findRequiredView(source, R.id.suggested_view, "field 'suggestedView'"), R.id.suggested_view, "field 'suggestedView'");
    target.selectedTopicsView = finder.castView(finder.findRequiredView(source, R.id.selected_topics_view, "field 'selectedTopicsView'"), R.id.selected_topics_view, "field 'selectedTopicsView'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Clears the same fourteen fields that bind assigns; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.searchView = null;
    target.lineHorizontal = null;
    target.topicsRecyclerView = null;
    target.suggestionsRecyclerView = null;
    target.emptyText = null;
    target.emptyView = null;
    target.suggestedView = null;
    target.selectedTopicsView = null;
    target.progressBar = null;
  }
}

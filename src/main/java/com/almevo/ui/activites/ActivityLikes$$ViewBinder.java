/*
 * Connects the likes screen's views to fields of an ActivityLikes instance and releases them
 * again. bind finds each required view by id through the finder, casts it to the field's type and
 * assigns it. The back button also gets a debouncing click listener that calls target.onClick.
 * unbind sets the same nine fields back to null, so the fields hold views only between a bind call
 * and the matching unbind.
 */
package com.almevo.ui.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;

public class ActivityLikes$$ViewBinder<T extends ActivityLikes> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button view is looked up once and then used both for the field cast and for
    // attaching the click listener.
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    // DebouncingOnClickListener filters rapid repeated taps, so a burst of clicks on the back
    // button does not call onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    // The remaining views need no listener and are found and cast in a single expression each; the
    // string only labels the field in the finder's error report.
    target.textHeadeTitle = finder.castView(finder.findRequiredView(source, R.id.text_heade_title, "field 'textHeadeTitle'"), R.id.text_heade_title, "field 'textHeadeTitle'");
    target.topDoneButton = finder.castView(finder.findRequiredView(source, R.id.top_done_button, "field 'topDoneButton'"), R.id.top_done_button, "field 'topDoneButton'");
    target.customToolbarInner = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_inner, "field 'customToolbarInner'"), R.id.custom_toolbar_inner, "field 'customToolbarInner'");
    target.customToolbarHeader = finder.castView(finder.findRequiredView(source, R.id.custom_toolbar_header, "field 'customToolbarHeader'"), R.id.custom_toolbar_header, "field 'customToolbarHeader'");
    target.emptyTv = finder.castView(finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'"), R.id.empty_tv, "field 'emptyTv'");
    target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.loadmoreLyt = finder.castView(finder.findRequiredView(source, R.id.loadmore_lyt, "field 'loadmoreLyt'"), R.id.loadmore_lyt, "field 'loadmoreLyt'");
  }

  /**
   * Clears every field assigned in bind so the activity stops referencing the views; reading any
   * of them after this returns null.
   */
  @Override public void unbind(T target) {
    target.backButton = null;
    target.textHeadeTitle = null;
    target.topDoneButton = null;
    target.customToolbarInner = null;
    target.customToolbarHeader = null;
    target.emptyTv = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.loadmoreLyt = null;
  }
}

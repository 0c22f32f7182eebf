/*
 * Wires the views of ActivityPickProducts through ButterKnife. bind looks up each required view by
 * id in the source, casts it into the matching activity field, and sends clicks on the close,
 * search and proceed views to the activity's single onClick. unbind sets the same nine fields back
 * to null, so the activity keeps no view references after unbinding.
 */
package com.almevo.ui.activites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevo.R;
import com.almevo.ui.custom_views.ButtonLoadingIndicator;

public class ActivityPickProducts$$ViewBinder<T extends ActivityPickProducts> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is held in a local so that one instance both fills the field and gets the click
    // listener. findRequiredView fails with the given description text when the id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onClick'");
    target.closeButton = finder.castView(view, R.id.close_button, "field 'closeButton'");
    // All three click listeners forward to the same target.onClick, which tells the buttons apart
    // by view id. The debouncing base class filters rapid repeat clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClick'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single expression.
    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.searchBar = finder.castView((View) finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'"), R.id.search_bar, "field 'searchBar'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.textMessages = finder.castView((View) finder.findRequiredView(source, R.id.text_messages, "field 'textMessages'"), R.id.text_messages, "field 'textMessages'");
    view = finder.findRequiredView(source, R.id.proceed_interests, "field 'proceedInterests' and method 'onClick'");
    target.proceedInterests = finder.castView(view, R.id.proceed_interests, "field 'proceedInterests'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
    // lyt_empty is declared as a plain View, so it needs no cast.
    target.lyt_empty = finder.findRequiredView(source, R.id.lyt_empty, "field 'lyt_empty'");
  }

  @Override public void unbind(T target) {
    target.closeButton = null;
    target.searchButton = null;
    target.titleTv = null;
    target.searchBar = null;
    target.recyclerView = null;
    target.textMessages = null;
    target.proceedInterests = null;
    target.bottomLayout = null;
    target.lyt_empty = null;
  }
}
